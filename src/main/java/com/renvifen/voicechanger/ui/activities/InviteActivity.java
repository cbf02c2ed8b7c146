/*
 * Runs the invitation screen. It shows a locally stored invite count and invite code, fetches the
 * share URL and the reward threshold from the server, and lets the user copy the code or URL to
 * the clipboard. onCreate sets the layout, hides the action bar and wires the back button, then
 * initView binds the views and starts the request. The request callback writes into tvUrl and
 * tvOverNum, so those views must be bound before getInvInformation runs. Both copy buttons share
 * onClick, which picks its action by view id.
 */
package com.renvifen.voicechanger.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.net.model.InvInfoResponse;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.utils.SpUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请
 */
public class InviteActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvUrl;
    private TextView tvCode;
    private TextView tvCountNum;
    private TextView tvCopyCode;
    private TextView tvCopyUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        initBar();
        findViewById(R.id.inv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteActivity.this.finish();
            }
        });

        initView();
    }

    private TextView tvOverNum;

    private void initView() {
        tvCopyCode = findViewById(R.id.tv_copy_code);
        tvCopyCode.setOnClickListener(this::onClick);
        tvCopyUrl = findViewById(R.id.tv_copy_url);
        tvCopyUrl.setOnClickListener(this::onClick);
        tvUrl = findViewById(R.id.inv_url);
        tvCode = findViewById(R.id.inv_code);
        tvCountNum = findViewById(R.id.inv_count_num);
        tvOverNum = findViewById(R.id.inv_num);
        // When nothing is stored, the count shows as 0 and the code as the text "0".
        int num = SpUtil.INSTANCE.getInt("all_inv_num", 0);
        tvCountNum.setText("您已邀请" + num + "人加入变声器App");
        tvCode.setText(SpUtil.INSTANCE.getString("inv_code", "0"));
        getInvInformation();
    }

    void initBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // On API 21 and up, lays the content under a transparent status bar and asks for dark
        // status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void getInvInformation() {
        VoiceChangerService voiceChangerService = KtRetrofit.INSTANCE.getService(VoiceChangerService.class);
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // callbacks below can update views directly.
        voiceChangerService.getInvInfo("21").enqueue(new Callback<InvInfoResponse>() {
            @Override
            public void onResponse(Call<InvInfoResponse> call, Response<InvInfoResponse> response) {
                // Counts as success only with a non-null body, code 1 and non-null datas. Any
                // other case, including an error response whose body is null, shows a toast and
                // leaves the URL text as the layout set it.
                if (response != null && response.body() != null && response.body().getCode() == 1 && response.body().getDatas() != null) {
                    tvUrl.setText(response.body().getDatas().getApkurl());
                    tvOverNum.setText("1、成功邀请用户满" + response.body().getDatas().getInvCodeNumber() + "人，即可获得一个月VIP会员。");
                } else {
                    ToastUtils.showShort("未获取到数据");
                }
            }

            @Override
            public void onFailure(Call<InvInfoResponse> call, Throwable t) {
                // Called for network or conversion failures, not for HTTP error codes.
                ToastUtils.showShort("请求失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two copy buttons fall through and do nothing.
        switch (view.getId()) {
            case R.id.tv_copy_code:
                // Copies whatever the view shows right now. Before the request returns, the URL
                // copy button copies the layout's initial text.
                copyString(view, tvCode.getText().toString());
                break;
            case R.id.tv_copy_url:
                copyString(view, tvUrl.getText().toString());
                break;
        }
    }

    private void copyString(View view, String text) {
        ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The plain-text clip replaces the current primary clip. "Label" is only the clip's
        // user-visible description.
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功！");
    }

}
