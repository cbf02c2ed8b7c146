package com.renvifen.voicechanger.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.material.tabs.TabLayout
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.ActivityTeachBinding

/**
 * 使用教程: one tab per app the voice is sent into; the picture of the chosen tab is shown below,
 * zoomable. ActivityTeachBinding is a plain view binding, so this is not a BaseActivity.
 */
class TeachActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTeachBinding

    /**
     * Tab titles and their pictures, in tab order.
     */
    private val teachPages = listOf(
        "微信教程" to R.drawable.teach_wx,
        "QQ教程" to R.drawable.teach_qq
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeachBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.teachBack.setOnClickListener { finish() }

        val tabLayout = binding.teachTabLayout
        // The listener is added before the tabs, so adding the first tab (which selects it) shows
        // its picture.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showPicture(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        teachPages.forEach { (title, _) ->
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
    }

    private fun showPicture(position: Int) {
        binding.teachImg.setImage(ImageSource.resource(teachPages[position].second))
    }
}
