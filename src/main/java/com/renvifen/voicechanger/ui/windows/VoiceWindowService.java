/*
 * Runs a draggable floating bubble over other apps that records the user's voice, converts it, and
 * plays it back either unchanged, through a chosen voice effect, or as a downloaded clip from a
 * collected voice pack. Touches on the bubble move it or open a menu. Holding the first menu entry
 * records to fromFile, and releasing it switches the menu into playback mode. Playback converts
 * the recording to toFile, optionally requests a changed voice, then starts a per-second countdown
 * of the saved delay before mHandler plays toFile. mHandler is the hub: list clicks, callbacks and
 * the countdown all post numbered messages to it, and it updates the shared lists, the page
 * counter and toFile.
 */
package com.renvifen.voicechanger.ui.windows;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.yllds.audiorecorddemo.recoder.AudioRecordRecorderService;
import com.renvifen.voicechanger.R;
import com.renvifen.voicechanger.ui.windows.adapter.ContBean;
import com.renvifen.voicechanger.ui.windows.adapter.LayoutCallBack;
import com.renvifen.voicechanger.ui.windows.adapter.ObjectCallBack;
import com.renvifen.voicechanger.ui.windows.adapter.RequestVoiceChanger;
import com.renvifen.voicechanger.ui.windows.adapter.VListAdapter;
import com.renvifen.voicechanger.utils.FFMPEGUtil;
import com.renvifen.voicechanger.utils.SpUtil;
import com.renvifen.voicechanger.utils.VoicePlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own touch and click listener, telling the source views apart by id.
 */
public class VoiceWindowService extends Service implements View.OnTouchListener, View.OnClickListener {
    /**
     * Raw screen position at ACTION_DOWN, compared with the position at release to tell a tap from
     * a drag.
     */
    private int downX, downY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private LayoutInflater inflater;
    private RelativeLayout relativeLayout;
    private CircleImageView imageView;
    private LinearLayout lin1, lin2, lin3;
    private ImageView img1, img2, img3, back;
    private TextView tv1, tv2, tv3, wrTv;

    private RelativeLayout contentLayout;
    private LinearLayout moreLayout;

    private RecyclerView voiceRecycler;
    /**
     * Labels for the voice-change grid; the picked label becomes typeName and is sent with the
     * change request.
     */
    private List<String> voiceTypeList = Arrays.asList("萝莉", "大叔", "肥仔", "空灵", "困兽", "熊孩子", "重机械", "感冒");
    /**
     * The position in this list equals the delay in seconds, which the VOICE_DELAY click handler
     * relies on.
     */
    private List<String> delayList = Arrays.asList("不延迟", "延迟1s播放", "延迟2s播放", "延迟3s播放", "延迟4s播放", "延迟5s播放");

    /**
     * Static, so it is shared by every instance; the value "原声" makes playback skip the change
     * request and use message 12 instead of 11.
     */
    private static String typeName = "原声";
    /**
     * Playback delay in seconds, persisted under "delay_times" and restored in initData.
     */
    private static int delayTimes;
    private VListAdapter vListAdapter;
    /**
     * Entry 0 is the delay label and the remaining entries are collection names, so entry n
     * matches integerList entry n-1.
     */
    private List<String> collectList = new ArrayList<>();
    private List<String> vnameList = new ArrayList<>();
    private List<String> pathList = new ArrayList<>();
    /**
     * Collection ids in the same order as the names in collectList after its first entry.
     */
    private List<Integer> integerList = new ArrayList<>();
    /**
     * One 0/1 selection flag per voiceTypeList entry, with at most one set to 1, passed to the
     * grid adapter.
     */
    private List<Integer> clickList = new ArrayList<>();
    private List<ContBean> contBeanList = new ArrayList<>();

    /**
     * Next page to request for the open collection; static, so all instances share it.
     */
    private static int page = 1;


    /**
     * Modes for initRecycler, each choosing which list the content panel shows.
     */
    private final int VOICE_CHANGE = 0;
    private final int VOICE_PACK = 1;
    private final int VOICE_COLLECT = 2;
    private final int VOICE_DELAY = 3;


    /**
     * Non-null while a countdown is running; delayTips uses this to decide whether tv1's label
     * still needs saving.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * tv1's label from before the countdown took it over, restored when the countdown ends.
     */
    private String tipsLabel;
    /**
     * Seconds left in the countdown; it goes down once per tick and the countdown ends when it
     * drops below 0.
     */
    private int ds;
    private Vibrator vibrator;
    private Context context;

    /**
     * Raw position of the previous move event; each move shifts the window by the difference from
     * it.
     */
    private int lastX;
    private int lastY;

    private VoicePlayer voicePlayer;


    /**
     * Recording target, named from the time in milliseconds when the service object was created;
     * every recording of this instance writes to the same path.
     */
    private File fromFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
            "${" + System.currentTimeMillis() + "}" + ".pcm");


    /**
     * Derived from fromFile's name: for "${123}.pcm", stripping ".pcm" gives "${123}", so this
     * starts as "${${123}}.mp3". Later callbacks may point it at other files.
     */
    private File toFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
            "${" + fromFile.getName().replace(".pcm", "") + "}" + ".mp3");

    /**
     * Screen size in pixels, with the status bar added to the height, used to keep the dragged
     * window on screen.
     */
    private int width;
    private int heigth;
    private AudioRecordRecorderService recorderService;
    private boolean isStarted = false;

    private RecordingDialog dialog;

    @Override
    public IBinder onBind(Intent intent) {
        // Only starting the service is supported; any attempt to bind throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The overlay is built and added as soon as the service is created.
        showView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay added in showView, so the bubble does not outlive the service, and
        // stops a running countdown, so nothing plays after it.
        windowManager.removeViewImmediate(relativeLayout);
        if (timer != null) {
            timer.cancel();
        }
    }

    private void showView() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        inflater = LayoutInflater.from(this);
        context = VoiceWindowService.this;
        // Inflated with no parent because this layout becomes the root of its own overlay window.
        relativeLayout = (RelativeLayout) inflater.inflate(R.layout.window_voice, null);
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);

        imageView = relativeLayout.findViewById(R.id.window_img);
        // The bubble handles raw touches so one listener can both drag it and detect taps.
        imageView.setOnTouchListener(VoiceWindowService.this);

        lin1 = relativeLayout.findViewById(R.id.window_layout1);
        // A touch listener rather than a click listener, because recording needs separate press
        // and release events.
        lin1.setOnTouchListener(VoiceWindowService.this);
        lin2 = relativeLayout.findViewById(R.id.window_layout2);
        lin2.setOnClickListener(VoiceWindowService.this);
        lin3 = relativeLayout.findViewById(R.id.window_layout3);
        lin3.setOnClickListener(VoiceWindowService.this);

        tv1 = relativeLayout.findViewById(R.id.window_tv1);
        img1 = relativeLayout.findViewById(R.id.window_img1);
        tv2 = relativeLayout.findViewById(R.id.window_tv2);
        img2 = relativeLayout.findViewById(R.id.window_img2);
        tv3 = relativeLayout.findViewById(R.id.window_tv3);
        img3 = relativeLayout.findViewById(R.id.window_img3);

        back = relativeLayout.findViewById(R.id.window_back);
        back.setOnClickListener(VoiceWindowService.this);


        wrTv = relativeLayout.findViewById(R.id.wr_tv);


        voiceRecycler = relativeLayout.findViewById(R.id.window_recycler);

        moreLayout = relativeLayout.findViewById(R.id.more_layout);
        contentLayout = relativeLayout.findViewById(R.id.content_layout);


        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        // Adding the status bar height lets the drag clamp reach the bottom edge of the screen.
        int h = dm.heightPixels + getStatusBarHeight();
        width = w;
        heigth = h;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        // With top-left gravity, x and y are offsets from the top-left corner, so the bubble
        // starts at the left edge, halfway down.
        layoutParams.y = heigth / 2;

        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.format = PixelFormat.TRANSLUCENT;


        // From Android O on, overlays over other apps must use TYPE_APPLICATION_OVERLAY; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable, so keys stay with the app underneath; not touch modal, so touches outside
        // the bubble reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.addView(relativeLayout, layoutParams);



        // Runs after addView, so the views it resets already belong to the visible window.
        initData();



    }

    private void initData() {
        // Defaults to 0 seconds when nothing was saved.
        delayTimes = SpUtil.INSTANCE.getInt("delay_times", 0);

        dialog = new RecordingDialog(this, "松开停止录音");


        moreLayout.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.ic_launch);
        if (contentLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.GONE);
        }
        initMoreLayout();
        voicePlayer = VoicePlayer.Companion.getInstance();
        initRecycler(VOICE_CHANGE);
        // Asks for the collection list now so that collectList is filled before the user opens it;
        // message 0 later writes into its entry 0.
        mHandler.sendEmptyMessage(13);
        clickList.clear();
        // Gives clickList exactly one flag per voice type, which the selection loop in
        // initRecycler indexes by position.
        for (int i = 0; i < voiceTypeList.size(); i++) {
            clickList.add(0);
        }


    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.window_img:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Both the drag anchor and the tap origin start from the press position.
                        lastX = (int) motionEvent.getRawX();
                        lastY = (int) motionEvent.getRawY();
                        downX = lastX;
                        downY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("icon", "move w=" + motionEvent.getRawX());
                        Log.d("icon", "move lw=" + relativeLayout.getWidth());

                        int nowX = (int) motionEvent.getRawX();
                        int nowY = (int) motionEvent.getRawY();
                        // Movement since the previous event; x = 300 with a previous x of 280
                        // gives dx = 20.
                        int dx = (int) motionEvent.getRawX() - lastX;
                        int dy = (int) motionEvent.getRawY() - lastY;
                        // When the finger passes the right limit, the window snaps to it: width
                        // 1080, window width 200 and raw x 950 give x = 880. Otherwise x moves by
                        // dx.
                        if (nowX > (width - relativeLayout.getWidth())) {
                            dx = width - relativeLayout.getWidth();
                            layoutParams.x = dx;
                        } else {
                            layoutParams.x += dx;
                        }


                        // Same clamp for the bottom edge, using the height that includes the
                        // status bar.
                        if (nowY > (heigth - relativeLayout.getHeight())) {
                            dy = heigth - relativeLayout.getHeight();
                            layoutParams.y = dy;
                        } else {
                            layoutParams.y += dy;
                        }


                        windowManager.updateViewLayout(relativeLayout, layoutParams);
                        // Stores this event's position so the next move adds only the new
                        // distance.
                        lastX = (int) motionEvent.getRawX();
                        lastY = (int) motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Any net movement, even one pixel, counts as a drag and leaves the menu
                        // as it is.
                        int ux = downX - (int) motionEvent.getRawX();
                        int uy = downY - (int) motionEvent.getRawY();
                        // A release without movement is a tap: toggle the menu
                        if (ux == 0 && uy == 0) {
                            // Closing the menu also hides the content panel and switches the icon
                            // back; opening shows the close icon.
                            if (moreLayout.getVisibility() == View.VISIBLE) {
                                moreLayout.setVisibility(View.GONE);
                                imageView.setImageResource(R.mipmap.ic_launch);
                                if (contentLayout.getVisibility() == View.VISIBLE) {
                                    contentLayout.setVisibility(View.GONE);
                                }

                            } else {
                                moreLayout.setVisibility(View.VISIBLE);

                                imageView.setImageResource(R.mipmap.icon_vm_close);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.window_layout1:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("icon", "ly-down");
                        // tv1's label acts as the mode flag: "按住录音" means record mode, anything
                        // else means playback mode.
                        if (tv1.getText().toString().equals("按住录音")) {
                            dialog.show();
                            contentLayout.setVisibility(View.GONE);
                            recorderService = AudioRecordRecorderService.Companion.getInstance();
                            recorderService.initMeta();
                            // Each recording restarts the recorder on the same fromFile path,
                            // replacing the previous take.
                            recorderService.start(fromFile.getAbsolutePath());


                            // A new recording starts as the original voice until a type is picked
                            // in the grid.
                            typeName = "原声";
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d("icon", "ly-move");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Log.d("icon", "ly-up");
                        if (tv1.getText().toString().equals("按住录音")) {
                            // Releasing stops the recording and switches the menu to playback
                            // mode, so the next release plays instead of recording.
                            dialog.close();
                            freshMoreLayout();
                            recorderService.stop();
                        } else {
                            Toast.makeText(context, "播放音频", Toast.LENGTH_LONG).show();
                            playVoice();
                        }

                        break;
                    default:
                        break;
                }
                break;
        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    /**
     * Shows a countdown on tv1 and, when it runs out, has mHandler play toFile. With delay 0 the
     * label shows "0s", the first tick a second later takes ds to -1, and playback starts, so a
     * delay of n plays after about n+1 seconds.
     */
    private void delayTips(int delay) {
        // A countdown still running is replaced by this one, which restores the label it saved.
        if (timer != null) {
            timer.cancel();
        } else {
            tipsLabel = tv1.getText().toString();
        }
        ds = delay;
        // Captured for the timer callback, which restores it when the countdown ends.
        String tvStr = tipsLabel;
        tv1.setText("倒计时：" + ds + "s");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // The Timer calls this on its own thread; the label update and the check run on
                // the UI thread.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ds--;
                        tv1.setText("倒计时：" + ds + "s");
                        // Message 101 is sent only when toFile is not null; it cancels the timer
                        // and plays the file.
                        if (ds < 0) {
                            tv1.setText(tvStr);
                            if (toFile != null) {
                                mHandler.sendEmptyMessage(101);
                            }
                        }
                    }
                }, 0);
            }
        };
        // First tick after one second, then one every second until message 101 cancels the timer.
        timer.schedule(task, 1000, 1000);

    }

    /**
     * Runs on the thread that created the service. Codes: 0 saves the delay, 1 shows the delay
     * list, 11 requests a changed voice, 12 plays the original, 13 loads collections, 14 loads a
     * page of a collection, 15 downloads a pack clip, 101 plays toFile.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 0:
                    // Saves the delay, rewrites the label in entry 0 and returns to the collection
                    // list; this needs the entry 0 that message 13's callback adds.
                    SpUtil.INSTANCE.put("delay_times", delayTimes);
                    collectList.set(0, "播放延时: " + delayTimes + "S");
                    initRecycler(VOICE_COLLECT);
                    break;
                case 1:
                    initRecycler(VOICE_DELAY);
                    break;
                case 11:
                    // The countdown starts once the changed voice has arrived, so playback at 101
                    // plays it.
                    RequestVoiceChanger.getInstance().requestVoice(context, toFile, typeName);
                    // The result path becomes the new toFile, and the countdown then plays it.
                    RequestVoiceChanger.getInstance().setLayoutCallBack(new LayoutCallBack() {
                        @Override
                        public void layoutBack(int pos, String str) {
                            toFile = new File(str);
                            delayTips(delayTimes);
                        }
                    });
                    break;
                case 12:
                    // Original voice: no request is made, so the countdown plays the converted
                    // toFile.
                    delayTips(delayTimes);
                    break;
                case 13:
                    // The callback rebuilds integerList and collectList together so their indexes
                    // stay aligned.
                    RequestVoiceChanger.getInstance().getCollectVoice();
                    RequestVoiceChanger.getInstance().setObjectCallBack(new ObjectCallBack() {
                        @Override
                        public void obCallBack(Object ids, Object names) {
                            integerList.clear();
                            // The callback contract is relied on here: ids holds collection ids
                            // and names holds their names, in matching order.
                            integerList.addAll((List<Integer>) ids);
                            collectList.clear();
                            collectList.add("播放延时: " + delayTimes + "S");
                            collectList.addAll((List<String>) names);
                        }
                    });
                    break;
                case 14:
                    // arg1 is an index into integerList, and each request asks for 15 items of the
                    // current page.
                    RequestVoiceChanger.getInstance().getIdVoice(integerList.get(message.arg1), page, 15);
                    RequestVoiceChanger.getInstance().setObjectCallBack(new ObjectCallBack() {
                        @Override
                        public void obCallBack(Object paths, Object names) {
                            // Page 1 starts a fresh list and later pages append. page is static
                            // and goes back to 1 when a collection is opened or window_layout3 is
                            // clicked.
                            if (page == 1) {
                                pathList.clear();
                                vnameList.clear();
                            }
                            pathList.addAll((List<String>) paths);
                            vnameList.addAll((List<String>) names);
                            // Advances to the next page after each response and redraws the
                            // voice-pack list with everything loaded so far.
                            page++;
                            initRecycler(VOICE_PACK);
                        }
                    });
                    break;
                case 15:
                    File desFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                            "" + System.currentTimeMillis());
                    // arg1 is the tapped row, which indexes pathList because the pack list shows
                    // vnameList in the same order.
                    RequestVoiceChanger.getInstance().downloadFile(context, pathList.get(message.arg1));
                    RequestVoiceChanger.getInstance().setLayoutCallBack(new LayoutCallBack() {
                        @Override
                        public void layoutBack(int pos, String path) {
                            // The downloaded clip replaces toFile, so the countdown plays it
                            // instead of the recording.
                            toFile = new File(path);
                            delayTips(delayTimes);
                        }
                    });
                    break;
                case 101:
                    // Stops the countdown before playing so no further ticks run; clearing timer
                    // lets the next delayTips save a fresh label.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                    voicePlayer.playVoice(toFile);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        // Handles the back arrow and the second and third menu entries.
        switch (v.getId()) {
            case R.id.window_back:
                initRecycler(VOICE_COLLECT);
                break;
            case R.id.window_layout2:
                if (contentLayout.getVisibility() == View.VISIBLE) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    // tv2 reads "收藏" in record mode, which opens the collection list; in playback
                    // mode it opens the voice-change grid.
                    if (tv2.getText().toString().equals("收藏")) {
                        initRecycler(VOICE_COLLECT);
                    } else {
                        initRecycler(VOICE_CHANGE);
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                    relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                break;
            case R.id.window_layout3:
                // Returns the menu to record mode and resets paging for the next collection that
                // is opened.
                lin3.setVisibility(View.GONE);
                if (contentLayout.getVisibility() == View.VISIBLE) {
                    contentLayout.setVisibility(View.GONE);
                }
                initMoreLayout();

                page = 1;
                break;
            default:
                break;
        }


    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    /**
     * Record mode: tv1 becomes "按住录音", which onTouch checks, and the third entry is hidden.
     */
    private void initMoreLayout() {
        img1.setImageResource(R.mipmap.icon_record);
        tv1.setText("按住录音");
        img2.setImageResource(R.mipmap.icon_vcollect);
        tv2.setText("收藏");
        lin3.setVisibility(View.GONE);
    }

    /**
     * Playback mode: tv1 no longer reads the record label, so releasing it plays, and the third
     * entry appears for going back.
     */
    private void freshMoreLayout() {
        img1.setImageResource(R.mipmap.icon_vplay);
        tv1.setText("播放");
        img2.setImageResource(R.mipmap.icon_vt);
        tv2.setText("变声");
        lin3.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the system status_bar_height dimension and returns 0 if the resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void playVoice() {
        // Converts the raw recording into toFile; on success the chosen type decides whether to
        // request a changed voice or count down straight to playback.
        FFMPEGUtil.INSTANCE.pcmToMp3(fromFile, toFile, new FFMPEGUtil.PcmToMp3Listener() {
            @Override
            public void onSuccess(String message) {
                if (typeName.equals("原声")) {
                    mHandler.sendEmptyMessage(12);
                } else {
                    mHandler.sendEmptyMessage(11);
                }

            }

            @Override
            public void onFailure(String error) {
                // A failed conversion only shows a toast; no countdown starts.
                ToastUtils.showShort("录音失败!");
            }
        });
    }

    /**
     * Each call builds a new adapter and click callback for the chosen mode, replacing the
     * previous ones.
     */
    private void initRecycler(int type) {
        switch (type) {
            case VOICE_CHANGE:
                wrTv.setText("变声");
                back.setVisibility(View.GONE);
                // Voice types show as a three-column grid with their selection flags.
                voiceRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                vListAdapter = new VListAdapter(context, voiceTypeList, clickList);
                voiceRecycler.setAdapter(vListAdapter);
                vListAdapter.notifyDataSetChanged();
                vListAdapter.setClickBack(new LayoutCallBack() {
                    @Override
                    public void layoutBack(int pos, String str) {
                        ToastUtils.showShort(str);
                        typeName = str;
                        // Marks only the tapped type: tapping position 2 in eight types leaves
                        // clickList as 0,0,1,0,0,0,0,0.
                        for (int i = 0; i < voiceTypeList.size(); i++) {
                            if (pos == i) {
                                clickList.set(i, 1);
                            } else {
                                if (clickList.get(i) == 1) {
                                    clickList.set(i, 0);
                                }
                            }
                        }
                        vListAdapter.notifyDataSetChanged();
                    }
                });

                break;
            case VOICE_PACK:
                wrTv.setText("语音包");
                back.setVisibility(View.VISIBLE);
                voiceRecycler.setLayoutManager(new LinearLayoutManager(context));
                // Shows the names loaded by message 14; a tap sends the row position to message 15
                // for download.
                vListAdapter = new VListAdapter(context, vnameList);
                voiceRecycler.setAdapter(vListAdapter);
                vListAdapter.notifyDataSetChanged();
                vListAdapter.setClickBack(new LayoutCallBack() {
                    @Override
                    public void layoutBack(int pos, String str) {
                        Message message = Message.obtain();
                        message.arg1 = pos;
                        message.what = 15;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case VOICE_COLLECT:
                wrTv.setText("收藏");
                back.setVisibility(View.GONE);
                voiceRecycler.setLayoutManager(new LinearLayoutManager(context));
                // collectList is shared with mHandler, so its label and entries change when
                // messages 0 and 13 rebuild it.
                vListAdapter = new VListAdapter(context, collectList);
                voiceRecycler.setAdapter(vListAdapter);
                vListAdapter.notifyDataSetChanged();
                vListAdapter.setClickBack(new LayoutCallBack() {
                    @Override
                    public void layoutBack(int pos, String str) {
                        // The first entry is the delay setting, the rest are collections
                        if (pos == 0) {
                            mHandler.sendEmptyMessage(1);
                        } else {
                            // Each collection opens at its first page.
                            page = 1;
                            Message message = Message.obtain();
                            // Shifts past the delay entry: tapping row 3 asks for integerList
                            // entry 2.
                            message.arg1 = pos - 1;
                            message.what = 14;
                            mHandler.sendMessage(message);
                        }
                    }
                });
                break;
            case VOICE_DELAY:
                wrTv.setText("延时设置");
                back.setVisibility(View.VISIBLE);
                voiceRecycler.setLayoutManager(new LinearLayoutManager(context));
                vListAdapter = new VListAdapter(context, delayList);
                voiceRecycler.setAdapter(vListAdapter);
                vListAdapter.notifyDataSetChanged();
                vListAdapter.setClickBack(new LayoutCallBack() {
                    @Override
                    public void layoutBack(int pos, String str) {
                        // The row position becomes the delay in seconds: row 3, "延迟3s播放", sets a 3
                        // second delay.
                        delayTimes = pos;
                        mHandler.sendEmptyMessage(0);
                    }
                });
                break;
            default:
                break;
        }
    }

}
