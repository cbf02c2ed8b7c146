/*
 * Screen for entering an invitation code: OK sends a non-empty code, with the stored user id, to
 * the server and shows a toast for the reply code, and back closes the screen. The status bar is
 * made transparent with dark icons.
 */
package com.renvifen.voicechanger.ui.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.net.model.WCodeResponse;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.utils.SpUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteCodeActivity extends AppCompatActivity {

	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_code);
		initBar();
		findViewById(R.id.wcode_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// editText is assigned below, still inside onCreate, before any click can arrive.
				// Empty input is ignored without a message.
				if (!editText.getText().toString().isEmpty())
					writeInvCode(editText.getText().toString());
			}
		});
		editText = findViewById(R.id.wcode_edit);
	}

	void initBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		// Layout-fullscreen with a transparent status bar draws the screen under the status bar,
		// and the light flag asks for dark status-bar icons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR//白底黑字
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}

	private void writeInvCode(String invCode) {
		// Sends the fixed "21", the stored user id (or "0" when none is stored) and the code.
		KtRetrofit.INSTANCE.getService(VoiceChangerService.class).writeInvCode("21",
				SpUtil.INSTANCE.getString("key_user_id", "0"), invCode)
				.enqueue(new Callback<WCodeResponse>() {
					@Override
					public void onResponse(Call<WCodeResponse> call, Response<WCodeResponse> response) {
						// A missing body or a null result counts as a failure whatever the code
						// is. Codes 0 to 3 each get their own message, and any other code shows
						// nothing.
						if (response == null || response.body() == null || response.body().getResult() == null) {
							ToastUtils.showShort("填写失败");
						} else switch (response.body().getCode()) {
							case 0:
								ToastUtils.showShort("邀请码不存在");
								break;
							case 1:
								ToastUtils.showShort("填写成功");
								break;
							case 2:
								ToastUtils.showShort("不能填写自己的邀请码");
								break;
							case 3:
								ToastUtils.showShort("您已填写过邀请码");
								break;
						}
					}

					@Override
					public void onFailure(Call<WCodeResponse> call, Throwable t) {
						ToastUtils.showShort("填写失败");
					}
				});
	}

}
