/*
 * Shows a web page under a title bar. The page address and the header text both come from the
 * intent extras. onCreate binds the header views and makes the back button finish the screen. It
 * then sets the title and loads the page.
 */
package com.renvifen.voicechanger.ui.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renvifen.voicechanger.R

class WebViewActivity : AppCompatActivity() {
    private lateinit var protocolUrl: String
    private lateinit var titleStr: String
    private lateinit var webView: WebView
    private lateinit var title: TextView
    private lateinit var goBack: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        title = findViewById(R.id.web_title)
        webView = findViewById(R.id.webContainer)
        goBack = findViewById(R.id.web_go_back)
        goBack.setOnClickListener { finish() }
        // Both values are read once here and are not updated later, so the page starts loading as
        // soon as the activity is created.
        protocolUrl = intent.getStringExtra("key_protocol_url")
        titleStr = intent.getStringExtra("key_protocol_title")
        title.text = titleStr
        webView.loadUrl(protocolUrl)

    }
}
