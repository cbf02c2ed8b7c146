/*
 * Turns typed text into synthesized speech through a server call, then downloads, plays and shares
 * the resulting audio. onCreate builds the views, the voice-type grid, the ad setup and the share
 * dialogs, in that order. The seek bars and the grid fill voiceType, vspeed and vvolume, which
 * turnToVoice sends with the text. When ads are on, the start button first shows a reward-video
 * dialog, and a finished video posts message 10 to mHandler to start the conversion. A successful
 * reply posts message 0 with the audio address; the handler downloads it and sets vFile, which
 * play, share and the delayed playback all read.
 */
package com.renvifen.voicechanger.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.cgf.ad.ad.CSJAdvHelper;
import com.cgf.ad.ad.OnSuccessListener;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.net.model.SynVoiceResponse;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog;
import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment;
import com.renvifen.voicechanger.ui.fragments.dialog.SelectDelayDialogFragment;
import com.renvifen.voicechanger.ui.fragments.dialog.ShareDialogFragment;
import com.renvifen.voicechanger.ui.windows.adapter.LayoutCallBack;
import com.renvifen.voicechanger.ui.windows.adapter.RequestVoiceChanger;
import com.renvifen.voicechanger.ui.windows.adapter.VoicePepAdapter;
import com.renvifen.voicechanger.utils.SpUtil;
import com.renvifen.voicechanger.utils.ThirdAppNavigator;
import com.renvifen.voicechanger.utils.VoicePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TextToVoiceActivity extends AppCompatActivity {

    /**
     * Sent as the voice type; it stays 0 until a grid item is clicked, and then holds that item's
     * value from voiceTypeList.
     */
    private int voiceType = 0;//音频类型
    /**
     * Speed sent to the server, from -2.0 to 2.0; 0 matches the bar's starting progress of 20.
     */
    private float vspeed = 0;
    /**
     * Volume sent to the server, equal to the volume bar's progress, 0 to 10.
     */
    private int vvolume = 0;
    /**
     * Voice values from the voice_type resource array, in the same order as the grid items, so a
     * clicked position indexes straight into it.
     */
    private List<Integer> voiceTypeList = new ArrayList<>();
    /**
     * One selection flag per grid item, 1 for the highlighted item and 0 for the rest; the adapter
     * reads this list to draw the highlight.
     */
    private List<Integer> clickItemList = new ArrayList<>();

    ImageView synBack;
    TextView playVoice, startVoiceChange, shareVoice;
    SeekBar voiceSpeed, voiceVolume;//语速和音量
    TextView synEdCount;
    EditText synTextEd;
    RecyclerView synRecycler;
    private VoicePepAdapter adapter;
    private List<String> voiceTypeNameList = new ArrayList<>();
    private VoicePlayer voicePlayer;
    private LoadingDialog loadingDialog;
    private LookVideoDialogFragment videoDialog = null;
    private SelectDelayDialogFragment delayDialog = null;
    private ShareDialogFragment shareDialog = null;

    /**
     * Downloaded audio; null until the first download completes, and play, share and the delayed
     * playback all check it before use.
     */
    private File vFile = null;
    /**
     * True only when the reward-video dialog was built, which makes the start button show it
     * before converting.
     */
    private boolean isAdShow = false;
    /**
     * Only "qq" opens QQ; any other value opens WeChat.
     */
    private String shareTo = "";//分享到哪里，wx，qq

    private int shareCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_voice);
        initView();
        initData();
        initAd();
        initDialog();
    }

    /**
     * Ads run only for non-VIP users while the ad_all flag is set, and the interstitial and
     * reward-video ads each have their own flag. Declining the video opens VipActivity, and
     * agreeing loads the video ad.
     */
    private void initAd() {
        if (!SpUtil.INSTANCE.getBoolean("key_user_is_vip", false) && SpUtil.INSTANCE.getBoolean("ad_all", false)) {
            if (SpUtil.INSTANCE.getBoolean("ad_insert_ad", false)) {
                loadCPAd();
            }
            if (SpUtil.INSTANCE.getBoolean("ad_jili_video", false)) {
                isAdShow = true;
                videoDialog = new LookVideoDialogFragment(new LookVideoDialogFragment.LookVideoOptListener() {
                    @Override
                    public void noLook() {
                        startActivity(new Intent(TextToVoiceActivity.this, VipActivity.class));
                    }

                    @Override
                    public void look() {
                        loadVideoAd();
                    }
                });
            }
        } else {
            isAdShow = false;
            videoDialog = null;
        }
    }

    private void initView() {
        loadingDialog = new LoadingDialog();
        // Shared player instance that every playback path in this screen goes through.
        voicePlayer = VoicePlayer.Companion.getInstance();
        playVoice = findViewById(R.id.play_voice);
        // Every button routes to onClick, which branches on the view id.
        playVoice.setOnClickListener(this::onClick);
        playVoice.setVisibility(View.VISIBLE);
        synBack = findViewById(R.id.syn_back);
        synBack.setOnClickListener(this::onClick);

        startVoiceChange = findViewById(R.id.start_voice_change);
        startVoiceChange.setOnClickListener(this::onClick);
        shareVoice = findViewById(R.id.share_voice);
        shareVoice.setOnClickListener(this::onClick);

        voiceSpeed = findViewById(R.id.voice_speed);
        voiceSpeed.setMax(40);
        // The midpoint of 0 to 40, which the listener below maps to speed 0.
        voiceSpeed.setProgress(20);
        voiceVolume = findViewById(R.id.voice_volume);
        voiceVolume.setMax(10);


        synEdCount = findViewById(R.id.syn_ed_count);

        synTextEd = findViewById(R.id.syn_text_ed);
        synTextEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast fires only when the length equals 110 exactly.
                synEdCount.setText(synTextEd.getText().length() + " / " + 110);
                if (!synTextEd.getText().toString().isEmpty()) {
                    if (synTextEd.getText().toString().length() == 110) {
                        ToastUtils.showShort("转换内容限制110个字符");
                    }
                }
            }
        });
        voiceSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The float cast keeps the fraction. Progress 25 gives (25 - 20) / 10 = 0.5,
                // progress 0 gives -2.0 and progress 40 gives 2.0.
                vspeed = (float) (seekBar.getProgress() - 20) / 10;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        voiceVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                vvolume = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initData() {
        // Names and values come from two resource arrays matched by index. The loop runs over the
        // value array, so the grid shows the names while clicks read the values.
        voiceTypeNameList = Arrays.asList(getResources().getStringArray(R.array.voice_type_name));
        int[] voiceTypeArray = getResources().getIntArray(R.array.voice_type);
        for (int i = 0; i < voiceTypeArray.length; i++) {
            voiceTypeList.add(voiceTypeArray[i]);
            // The first item starts highlighted.
            if (i == 0) {
                clickItemList.add(1);
            } else {
                clickItemList.add(0);
            }
        }

        synRecycler = findViewById(R.id.syn_recycler);
        synRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VoicePepAdapter(TextToVoiceActivity.this, voiceTypeNameList, clickItemList);
        synRecycler.setAdapter(adapter);
        adapter.setClickBack(new LayoutCallBack() {
            @Override
            public void layoutBack(int position, String content) {
                // A click stores that position's voice value, then sets the clicked flag and
                // clears any other set flag. With flags [1,0,0], clicking position 2 gives
                // [0,0,1]. notifyDataSetChanged then redraws the whole grid.
                voiceType = voiceTypeList.get(position);
                for (int i = 0; i < clickItemList.size(); i++) {
                    if (position == i) {
                        clickItemList.set(position, 1);
                    } else if (clickItemList.get(i) == 1) {
                        clickItemList.set(i, 0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_voice:
                if (vFile != null)
                    voicePlayer.playVoice(vFile);
                else
                    ToastUtils.showShort("暂无可播放文件");
                break;

            case R.id.share_voice:
                // Sharing needs a downloaded file, since the delay dialog later plays vFile.
                if (vFile != null)
                    shareDialog.show(getSupportFragmentManager(), "shareDialog");
                else
                    ToastUtils.showShort("暂无可分享的音频文件");
                break;
            case R.id.start_voice_change:
                if (!synTextEd.getText().toString().isEmpty()) {
                    // With ads on, the conversion waits for the video dialog; the video's
                    // completion starts it through message 10.
                    if (isAdShow && videoDialog != null) {
                        videoDialog.show(getSupportFragmentManager(), "VideoDialog");
                    } else
                        turnToVoice();
                } else
                    ToastUtils.showShort("请输入转换内容");
                break;
            case R.id.syn_back:
                finish();
                break;
        }
    }


    /**
     * Both dialogs are built once and reused. QQ and WeChat record the target and open the delay
     * picker; edit and delete do nothing here.
     */
    private void initDialog() {
        shareDialog = new ShareDialogFragment(false, new ShareDialogFragment.OptSelectListener() {
            @Override
            public void onEdit() {
            }

            @Override
            public void onDelete() {
            }

            @Override
            public void onQQ() {
                shareTo = "qq";
                delayDialog.show(getSupportFragmentManager(), "delayDialog");
            }

            @Override
            public void onWx() {
                shareTo = "wx";
                delayDialog.show(getSupportFragmentManager(), "delayDialog");
            }
        });
        delayDialog = new SelectDelayDialogFragment(new SelectDelayDialogFragment.DelaySelectListener() {
            @Override
            public void onDelaySelected(int time) {
                // Opens the chosen app, then plays vFile once after the chosen number of seconds.
                // For example, 5 gives a 5000 ms countdown whose per-second ticks do nothing.
                ToastUtils.showShort("语音将于" + time + "秒后播放");
                if (shareTo.equals("qq")) {
                    ThirdAppNavigator.startQQApp(TextToVoiceActivity.this);
                } else {
                    ThirdAppNavigator.startWxApp(TextToVoiceActivity.this);
                }
                new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (vFile != null)
                            voicePlayer.playVoice(vFile);
                    }
                }.start();
                // The countdown keeps running after the dialog closes, because it is not tied to
                // the dialog.
                delayDialog.dismiss();
            }
        });
    }

    /**
     * Sends the fixed "21", the stored user id (or "0" when none is stored), the text, the volume,
     * the speed, the voice type and a fixed "1". The loading dialog stays up until the reply or
     * the failure callback closes it.
     */
    private void turnToVoice() {
        if (loadingDialog != null)
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
        KtRetrofit.INSTANCE.getService(VoiceChangerService.class).uploadAudioText("21", SpUtil.INSTANCE.getString("key_user_id", "0"), synTextEd.getText().toString(), vvolume, vspeed, voiceType, "1")
                .enqueue(new Callback<SynVoiceResponse>() {
                    @Override
                    public void onResponse(Call<SynVoiceResponse> call, Response<SynVoiceResponse> response) {
                        // A screen already left takes no answer.
                        if (isFinishing()) return;
                        // Only a body with code 1 starts the download. Other codes close the
                        // loading dialog and say the conversion failed.
                        if (response.body() != null && response.body().getCode() == 1) {
                            // Only the address is passed on. The message is queued rather than
                            // handled here, and the handler shows the loading dialog again for the
                            // download after the dismiss below.
                            Message message = Message.obtain();
                            message.obj = response.body().getAddress();
                            message.what = 0;
                            mHandler.sendMessage(message);
                        } else {
                            ToastUtils.showShort("转换失败，请重试!");
                        }
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<SynVoiceResponse> call, Throwable t) {
                        // A network or parse failure gets the same message as a rejected
                        // conversion.
                        if (isFinishing()) return;
                        ToastUtils.showShort("转换失败，请重试!");
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
    }

    // 0: 下载并播放合成的音频；10: 看完激励视频后开始转换
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Message 0 carries the audio address in obj; message 10 has no payload.
            switch (message.what) {
                case 0:
                    // String.valueOf turns a null address into the text "null" instead of
                    // throwing.
                    String address = String.valueOf(message.obj);
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    RequestVoiceChanger.getInstance().downloadFile(TextToVoiceActivity.this, address);
                    // The download reports back through layoutBack, with content as the local file
                    // path and position unused. The file is stored for play and share and played
                    // at once.
                    RequestVoiceChanger.getInstance().setLayoutCallBack(new LayoutCallBack() {
                        @Override
                        public void layoutBack(int position, String content) {
                            if (isFinishing()) return;
                            loadingDialog.dismiss();
                            vFile = new File(content);
                            voicePlayer.playVoice(vFile);
                        }
                    });
                    break;
                case 10:
                    // Starts the same request as pressing the start button without ads.
                    turnToVoice();
            }
            // Returning false lets the Handler's own handleMessage run as well, which this plain
            // Handler leaves empty.
            return false;
        }
    });

    //插屏广告
    private void loadCPAd() {
        String advId = "YOUR_CSJ_INTERSTITIAL_AD_ID";
        // Both callbacks are empty, so the interstitial's result does not affect the screen.
        CSJAdvHelper.loadCSJCPAdv(this, advId, 0,
                new OnSuccessListener() {
                    @Override
                    public void onComplete(int type, int gold, boolean isNormal) {
                    }

                    @Override
                    public void onFail(int type) {

                    }
                });
    }

    //激励视频广告
    private void loadVideoAd() {
        String advId = "YOUR_CSJ_REWARD_VIDEO_AD_ID";
        CSJAdvHelper.loadCSJVideo(this, advId, 0,
                new OnSuccessListener() {
                    @Override
                    public void onComplete(int type, int gold, boolean isNormal) {
                        // The conversion starts only when the video completes, one second later
                        // through mHandler. onFail does nothing, so a failed video leaves the
                        // conversion unstarted.
                        mHandler.sendEmptyMessageDelayed(10, 1000);
                    }

                    @Override
                    public void onFail(int type) {
                    }
                });
    }

}
