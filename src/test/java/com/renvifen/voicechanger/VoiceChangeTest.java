/*
 * Drives the voice-change page end to end under Robolectric against a running backend, logging in
 * a fresh user per test and tapping views as a user would. setUp feeds the shadow recorder a
 * generated tone in real time and logs every source handed to a MediaPlayer, so helpers wait on
 * playback rather than on fixed timers. openPage must run first, because every view lookup goes
 * through the fragment it stores in page. change needs the MP3 that record leaves behind. Pitch
 * checks decode output files with an external ffmpeg process and count zero crossings against the
 * tone's 440 Hz.
 */
package com.renvifen.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Driver;
import com.renvifen.voicechanger.support.Screen;
import com.renvifen.voicechanger.ui.activities.MainActivity;
import com.renvifen.voicechanger.ui.activities.SplashActivity;
import com.renvifen.voicechanger.ui.activities.TextToVoiceActivity;
import com.renvifen.voicechanger.ui.activities.VipActivity;
import com.renvifen.voicechanger.ui.activities.VoiceEditActivity;
import com.renvifen.voicechanger.ui.fragments.DownFileCallback;
import com.renvifen.voicechanger.ui.fragments.VoiceChangeFragment;
import com.renvifen.voicechanger.ui.windows.VoiceWindowService;
import com.renvifen.voicechanger.utils.SpUtil;
import com.renvifen.voicechanger.utils.VoicePlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The voice-change page of the main screen records a 440 Hz tone fed to AudioRecord,
 * converts it with ffmpeg, changes it on stubs/server, and saves, deletes, shares it and opens the
 * floating window and text to voice; VoiceEditActivity re-changes a history row.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceChangeTest {
  /**
   * Shadow application used to grant permissions, read colors and strings, and inspect started
   * activities and services.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Driver driver = new Driver();
  /** Every file the app handed to a MediaPlayer, in order. */
  private final List<DataSource> played = new CopyOnWriteArrayList<>();
  /**
   * The fragment under test; openPage sets it, and the edit test points it at the edit screen's
   * fragment so the same helpers work there.
   */
  private VoiceChangeFragment page;
  /**
   * Id of the user logged in by setUp, used to query that user's change history from the server.
   */
  private String userId;

  @Before
  public void setUp() throws Exception {
    // The tests make real HTTP calls, so the backend has to be up before login.
    Backend.ensureRunning();
    // nextInt(89_999_999) plus 10_000_000 gives 10,000,000 to 99,999,998, always eight digits, so
    // the phone has 11 digits and each run usually gets a new account.
    String phone = "137" + (10_000_000 + new Random().nextInt(89_999_999));
    userId = String.valueOf(KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
        .phoneLogin(phone, "robolectric", "21", "26").execute().body().getUser().getId());
    // Stored under the key the app reads for the logged-in user, so the page's requests carry this
    // id.
    SpUtil.INSTANCE.put("key_user_id", userId);
    // Every source is logged before its info is returned: 3000 ms of duration and no preparation
    // delay, so playback starts as soon as the app asks.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(source);
      return new ShadowMediaPlayer.MediaInfo(3000, 0);
    });
    // A one-element array so the anonymous source can advance the sample index; it carries across
    // reads, keeping the sine's phase continuous between buffers.
    long[] sample = {0};
    // A 440 Hz tone at the recorder's 44100 Hz, 16-bit little endian, delivered in real time.
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] b, int offset, int size, boolean blocking) {
        // Two bytes per sample; the i + 1 < size test leaves a trailing odd byte unwritten instead
        // of overrunning the buffer.
        for (int i = 0; i + 1 < size; i += 2) {
          // Amplitude 8000 keeps the wave well inside the 16-bit range; for example, sample 25
          // gives sin(2π·440·25/44100) ≈ 0.999, about 7997.
          short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample[0]++ / 44100.0));
          // Low byte first, then the high byte from s >> 8, which is little endian.
          b[offset + i] = (byte) s;
          b[offset + i + 1] = (byte) (s >> 8);
        }
        try {
          // 44100 samples of 2 bytes is 88200 bytes per second, so a 4096-byte read sleeps 46 ms;
          // this paces the data like a live microphone, and the one-second holds below yield about
          // a second of audio.
          Thread.sleep(size * 1000L / 88200);
        } catch (InterruptedException e) {
          // An interrupted read reports zero bytes rather than a partly slept buffer.
          return 0;
        }
        return size;
      }
    });
  }

  @After
  public void tearDown() {
    // Puts back the normal base URL, since the failure test points the client at an unreachable
    // host and a failed assertion could skip its own reset.
    KtRetrofit.INSTANCE.initConfig("http://www.service.example/");
  }

  /** Opens the main screen's voice-change page, as a logged-in user with or without permissions. */
  private void openPage(boolean permissions) {
    // Without these grants the page's recording path shows its no-permission message, which
    // withoutPermissionNothingRecords relies on.
    if (permissions) {
      shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }
    // A returning user: the launcher's splash goes on to the main screen.
    SpUtil.INSTANCE.put("key_agree_protocol", true);
    SpUtil.INSTANCE.put("key_user_login_state", true);
    // Starts from the launcher activity so the real startup path runs, then follows it to the main
    // screen.
    driver.launch(SplashActivity.class, null);
    MainActivity main = (MainActivity) driver.follow();
    // A dismissable prompt may or may not appear at startup, so it is tapped only when its label
    // is on screen.
    if (driver.texts().contains("以后再说")) {
      driver.tap("以后再说");
    }
    main.findViewById(R.id.nav_change).performClick();
    driver.settle();
    // The voice-change fragment is found by the tag "f1"; asserting it is resumed guarantees
    // getView() is non-null for the helpers.
    page = (VoiceChangeFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
    assertTrue(page.isResumed());
  }

  private View view(int id) {
    return page.getView().findViewById(id);
  }

  /**
   * The event lands at (60, 60) inside the button; the wait afterwards lets the main looper handle
   * what the touch posted before the test reads state.
   */
  private void touch(int action) {
    view(R.id.btn_recording).dispatchTouchEvent(
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 60, 60, 0));
    Screen.waitFor(() -> true, 0);
  }

  /** The text on the record button. */
  private TextView stateText() {
    // The label is the record button's fourth child; the tests read its text and color to tell the
    // page's states apart.
    return (TextView) ((ViewGroup) view(R.id.btn_recording)).getChildAt(3);
  }

  private boolean playedFile(File file) {
    // Compares with the DataSource built from the absolute path, the same form the media-info
    // provider logs.
    return played.contains(DataSource.toDataSource(file.getAbsolutePath()));
  }

  private File pcm() {
    // The raw recording sits beside the MP3 under the same name with a .pcm extension.
    return new File(page.getToFile$voicechanger().getPath().replace(".mp3", ".pcm"));
  }

  /** Holds the record button for a second of real time and waits for the MP3 to play. */
  private void record() throws Exception {
    // Cleared so the wait below matches only playback from this recording, not from an earlier
    // one.
    played.clear();
    touch(MotionEvent.ACTION_DOWN);
    Thread.sleep(1000);
    touch(MotionEvent.ACTION_UP);
    // Waits up to 30 s for both the MP3's playback and the loading dialog's removal, so the next
    // step sees a finished conversion.
    Screen.waitFor(() -> playedFile(page.getToFile$voicechanger())
        && !driver.texts().contains("加载中..."), 30_000);
  }

  /** Taps a voice-type icon and waits until a changed voice is downloaded and played. */
  private File change(int icon) {
    File before = page.getDownFile$voicechanger();
    view(icon).performClick();
    // Compares references: the page has to assign a new downloaded File, and that file has to be
    // played, before the wait ends; up to 60 s because the server does the change.
    Screen.waitFor(() -> page.getDownFile$voicechanger() != before
        && playedFile(page.getDownFile$voicechanger()), 60_000);
    return page.getDownFile$voicechanger();
  }

  /** The text of the latest toast, once the main looper has run what it holds. */
  private static String toast() {
    Screen.waitFor(() -> true, 0);
    return Screen.toast();
  }

  /** Decodes an audio file with ffmpeg to 44100 Hz mono 16-bit samples. */
  private static short[] decode(File audio) throws Exception {
    // Any input format is resampled to raw signed 16-bit little-endian mono at 44100 Hz on stdout,
    // matching the rate pitch() divides by.
    Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-i",
        audio.getPath(), "-f", "s16le", "-ac", "1", "-ar", "44100", "-").start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream in = p.getInputStream()) {
      // Output is read fully before waitFor, so a full pipe cannot block the process.
      in.transferTo(out);
    }
    // A nonzero exit fails the test here instead of yielding a short sample array.
    assertEquals(0, p.waitFor());
    byte[] b = out.toByteArray();
    short[] s = new short[b.length / 2];
    for (int i = 0; i < s.length; i++) {
      // The low byte is masked to 0..255 and the high byte keeps its sign through the shift; bytes
      // 0x40, 0x1F give 0x1F40 = 8000.
      s[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
    }
    return s;
  }

  /** The pitch of a tone, from its zero crossings. */
  private static double pitch(File audio) throws Exception {
    short[] s = decode(audio);
    int crossings = 0;
    for (int i = 1; i < s.length; i++) {
      // A crossing is any change of sign between neighbours, with zero counted as positive.
      if ((s[i - 1] < 0) != (s[i] < 0)) {
        crossings++;
      }
    }
    // A sine crosses zero twice per cycle, so a second holding 880 crossings gives 880 / 2 / 1.0 =
    // 440 Hz.
    return crossings / 2.0 / (s.length / 44100.0);
  }

  // ---------------------------------------------------------------- the page's flows

  @Test
  public void holdToRecordConvertsToMp3AndPlaysIt() throws Exception {
    openPage(true);
    assertEquals("按住录音", stateText().getText().toString());
    touch(MotionEvent.ACTION_DOWN);
    // While held, the label switches to its recording text in white.
    assertEquals("松开结束录音", stateText().getText().toString());
    assertEquals(app.getColor(R.color.white), stateText().getCurrentTextColor());
    Thread.sleep(1000);
    touch(MotionEvent.ACTION_UP);
    // Release starts the conversion, and the loading dialog is up at once.
    assertTrue(driver.texts().contains("加载中..."));
    File mp3 = page.getToFile$voicechanger();
    Screen.waitFor(() -> playedFile(mp3), 30_000);
    assertEquals("导出", stateText().getText().toString());
    assertEquals(app.getColor(R.color.white), stateText().getCurrentTextColor());
    assertEquals(View.VISIBLE, view(R.id.btn_delete).getVisibility());
    assertFalse(driver.texts().contains("加载中..."));
    // The length is read twice, 300 ms apart; an unchanged size shows the recorder stopped writing
    // on release.
    long length = pcm().length();
    Thread.sleep(300);
    assertEquals("the recorder stopped", length, pcm().length());
    // About a second of 16-bit mono PCM at 44100 Hz, and an MP3 of the same tone.
    assertTrue(pcm().length() > 60_000 && pcm().length() % 2 == 0);
    // A 15 Hz tolerance allows for the encoder and the recording's start and end.
    assertEquals(440, pitch(mp3), 15);
  }

  @Test
  public void voiceTypeUploadsAndPlaysTheChangedVoice() throws Exception {
    openPage(true);
    record();
    File changed = change(R.id.loli_img);
    // 萝莉 raises the pitch 1.45 times on the server; the answer's file is downloaded and played.
    assertEquals(440 * 1.45, pitch(changed), 25);
    assertTrue(view(R.id.loli_img).isSelected());
    assertFalse(view(R.id.original_img).isSelected());
    List<ChangeHistoryResponse.Data> rows = KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
        .getChangeHistory(userId, 1, 15).execute().body().getDatas();
    // The newest history row points at a file with the downloaded name, showing the server stored
    // this change for the user.
    assertTrue(rows.get(0).getMp3Address().endsWith(changed.getName()));
    // 原声 plays the local MP3 at once, without a request.
    played.clear();
    view(R.id.original_img).performClick();
    assertTrue(playedFile(page.getToFile$voicechanger()));
    // An unchanged row count shows 原声 added no history entry.
    assertEquals(rows.size(), KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
        .getChangeHistory(userId, 1, 15).execute().body().getDatas().size());
  }

  @Test
  public void saveReportsTheFileAndDeleteRemovesBoth() throws Exception {
    openPage(true);
    record();
    File mp3 = page.getToFile$voicechanger();
    view(R.id.btn_save).performClick();
    // The toast carries the MP3's absolute path, and saving resets the button to its idle label.
    assertEquals("录音文件以保存到 " + mp3.getAbsolutePath(), toast());
    assertEquals("按住录音", stateText().getText().toString());
    assertTrue(mp3.exists());
    record();
    // A second recording is changed before deleting, so the delete has two files to remove.
    File changed = change(R.id.dashu_img);
    view(R.id.btn_delete).performClick();
    assertEquals("删除成功", toast());
    assertFalse(mp3.exists());
    assertFalse(changed.exists());
    assertEquals("按住录音", stateText().getText().toString());
    // After a delete the idle label uses the pressed navigation color instead of white.
    assertEquals(app.getColor(R.color.nav_text_press), stateText().getCurrentTextColor());
    assertEquals(View.INVISIBLE, view(R.id.btn_delete).getVisibility());
  }

  @Test
  public void shareOpensQqAndPlaysTheChangedVoiceAfterTheDelay() throws Exception {
    // Installs a package with a launcher activity so the share option has an app to open and the
    // started component can be checked.
    PackageInfo qq = new PackageInfo();
    qq.packageName = "com.tencent.mobileqq";
    shadowOf(app.getPackageManager()).installPackage(qq);
    ComponentName qqMain = new ComponentName(qq.packageName, "com.tencent.mobileqq.activity.SplashActivity");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(qqMain);
    android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(qqMain, launcher);
    openPage(true);
    record();
    File changed = change(R.id.gaoguai_img);
    // Tapping the button once the voice is changed brings up the share choices rather than a new
    // recording.
    touch(MotionEvent.ACTION_DOWN);
    touch(MotionEvent.ACTION_UP);
    assertTrue(driver.texts().contains("发送到QQ"));
    driver.tap("发送到QQ");
    // Picking the three-second delay opens the other app at once and closes the delay dialog.
    driver.tap("3秒");
    assertEquals(qqMain, shadowOf(app).getNextStartedActivity().getComponent());
    assertFalse(driver.texts().contains("3秒"));
    played.clear();
    // Nothing plays after 2.5 s of looper time, and the file plays once 3.5 s have passed,
    // bracketing the three-second countdown.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertTrue(played.isEmpty());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertTrue(playedFile(changed));
  }

  @Test
  public void floatingWindowAsksForOverlayPermissionThenStartsAndStops() {
    // With overlays denied, turning the switch on leads to the dialog that sends the user to
    // settings.
    ShadowSettings.setCanDrawOverlays(false);
    openPage(true);
    CompoundButton floating = (CompoundButton) view(R.id.sw_float_window);
    floating.setChecked(true);
    driver.settle();
    driver.tap("去设置");
    Intent settings = shadowOf(driver.activity()).getNextStartedActivityForResult().intent;
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    // No service starts until settings come back with overlay permission.
    assertNull(shadowOf(app).getNextStartedService());
    ShadowSettings.setCanDrawOverlays(true);
    // Returning from settings with permission granted starts the window service; turning the
    // switch off stops it.
    shadowOf(driver.activity()).receiveResult(settings, Activity.RESULT_OK, null);
    driver.settle();
    assertEquals(VoiceWindowService.class.getName(),
        shadowOf(app).getNextStartedService().getComponent().getClassName());
    floating.setChecked(false);
    assertEquals(VoiceWindowService.class.getName(),
        shadowOf(app).getNextStoppedService().getComponent().getClassName());
  }

  @Test
  public void textToVoiceButtonOpensTextToVoice() {
    openPage(true);
    driver.tap("文字转语音");
    // The button opens the text-to-voice screen.
    assertTrue(driver.follow() instanceof TextToVoiceActivity);
  }

  @Test
  public void editOpensAHistoryRowAndEachTypeChangesItAgain() throws Exception {
    openPage(true);
    record();
    change(R.id.kongling_img);
    // The records page, pulled to refresh, lists the change; its row opens the edit screen.
    Activity main = driver.activity();
    // The records page must be refreshed to fetch the new change from the server.
    main.findViewById(R.id.nav_recording).performClick();
    ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
    RecyclerView rows = main.findViewById(R.id.change_history_rv);
    // Each pass advances the main looper 100 ms so the refresh's delayed work runs, until the list
    // shows at least one row.
    Screen.waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return rows.getChildCount() > 0;
    }, 30_000);
    rows.getChildAt(0).findViewById(R.id.itemBody).performClick();
    driver.settle();
    // Opening a row shows its actions; the edit action starts the edit screen.
    driver.tap("编辑");
    VoiceEditActivity editor = (VoiceEditActivity) driver.follow();
    // The edit screen's fragment may attach late, so it is awaited before page is pointed at it.
    Screen.waitFor(() -> editor.getFragment() != null && editor.getFragment().isResumed(), 30_000);
    page = editor.getFragment();
    File original = editor.getAudioFile();
    assertEquals("导出", stateText().getText().toString());
    // The edit screen starts in the export state with no save button.
    assertEquals(View.INVISIBLE, view(R.id.btn_save).getVisibility());
    File changed = change(R.id.dashu_img);
    // Expects about 363 Hz (440 × 1.1 × 0.75), give or take 25 Hz.
    assertEquals(440 * 1.1 * 0.75, pitch(changed), 25);
    view(R.id.original_img).performClick();
    // 原声 on the edit screen plays the history row's own audio file.
    assertTrue(playedFile(original));
  }

  // ---------------------------------------------------------------- rules and branches

  @Test
  public void sixtySecondLimitEndsTheRecordingStateButReleaseStillConverts() throws Exception {
    openPage(true);
    touch(MotionEvent.ACTION_DOWN);
    // Sixty seconds of looper time pass while the recorder runs only in real time, so the page's
    // timer ends recording with a toast, the export label and the loading dialog.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    assertEquals("支持最长录音60秒", toast());
    assertEquals("导出", stateText().getText().toString());
    assertTrue(driver.texts().contains("加载中..."));
    // Releasing after the limit still converts the recording and closes the loading dialog.
    touch(MotionEvent.ACTION_UP);
    Screen.waitFor(() -> playedFile(page.getToFile$voicechanger()), 30_000);
    assertFalse(driver.texts().contains("加载中..."));
  }

  @Test
  public void withoutPermissionNothingRecords() {
    // Without the grants a press shows a toast, the label stays idle and no PCM file is written.
    openPage(false);
    touch(MotionEvent.ACTION_DOWN);
    assertEquals("没有录音权限", toast());
    touch(MotionEvent.ACTION_UP);
    assertEquals("按住录音", stateText().getText().toString());
    assertFalse(pcm().exists());
  }

  @Test
  public void eachIconShowsOnlyItsOwnMask() {
    openPage(true);
    int[] icons = {R.id.original_img, R.id.loli_img, R.id.dashu_img, R.id.gaoguai_img,
        R.id.feizai_img, R.id.kongling_img, R.id.red_girl_img, R.id.kunshou_img, R.id.baby_img,
        R.id.mantuntun_img, R.id.robot_img, R.id.ganmao_img};
    String[] names = {"原声", "萝莉", "大叔", "搞怪", "肥仔", "空灵", "网红女", "困兽", "熊孩子", "慢吞吞",
        "重机械", "感冒"};
    // Each of the 12 icons is clicked in turn and all 144 icon pairs are checked, so exactly the
    // clicked icon is selected and its name becomes the current type.
    for (int i = 0; i < icons.length; i++) {
      view(icons[i]).performClick();
      assertEquals(names[i], page.getCurTypeName());
      for (int j = 0; j < icons.length; j++) {
        assertEquals(names[i] + " / " + names[j], i == j, view(icons[j]).isSelected());
      }
    }
  }

  @Test
  public void failedUploadOrMissingFileShowsItsMessageAndClosesLoading() throws Exception {
    openPage(true);
    record();
    // An unreachable host makes the upload fail outright; the error toast shows and loading
    // closes.
    KtRetrofit.INSTANCE.initConfig("http://offline.invalid/");
    view(R.id.baby_img).performClick();
    Screen.waitFor(() -> app.getString(R.string.loadding_error).equals(toast()), 30_000);
    driver.settle();
    assertFalse(driver.texts().contains("加载中..."));
    KtRetrofit.INSTANCE.initConfig("http://www.service.example/");
    // The server answers the upload with an error: it says so and the loading ends too.
    try (AutoCloseable failing = Backend.failing("/uploadBianShen.action")) {
      // Toasts are cleared so the earlier identical message cannot satisfy the next wait.
      ShadowToast.reset();
      view(R.id.loli_img).performClick();
      Screen.waitFor(() -> app.getString(R.string.loadding_error).equals(toast()), 30_000);
      driver.settle();
      assertFalse(driver.texts().contains("加载中..."));
    }
    // The download callback takes an error answer as a failure as well.
    ShadowToast.reset();
    // The loading dialog is shown by hand so the test can see the callback close it.
    page.getLoadingDialog().show(page.getParentFragmentManager(), "LoadingDialog");
    driver.settle();
    // The callback is given an HTTP 500 response directly, which it treats as a failure.
    new DownFileCallback(new File(page.getToFile$voicechanger().getParent(), "changed.mp3"), page)
        .onResponse(KtRetrofit.INSTANCE.getService(VoiceChangerService.class).downAudio("http://voice.example/changed.mp3"),
            retrofit2.Response.error(500, okhttp3.ResponseBody.create(null, "")));
    Screen.waitFor(() -> app.getString(R.string.loadding_error).equals(toast()), 10_000);
    driver.settle();
    assertFalse(driver.texts().contains("加载中..."));
    // With the local MP3 deleted, picking a type reports that the audio file is missing and closes
    // loading.
    assertTrue(page.getToFile$voicechanger().delete());
    view(R.id.robot_img).performClick();
    Screen.waitFor(() -> "音频文件不存在".equals(toast()), 10_000);
    driver.settle();
    assertFalse(driver.texts().contains("加载中..."));
  }

  /**
   * A clip played again during its countdown gets a countdown of its own; one the player cannot
   * decode says so and the page starts over.
   */
  @Test
  public void aReplayCountsDownAfreshAndAnUndecodableRecordingSaysSo() throws Exception {
    openPage(true);
    record();
    // The clip is replayed half a second after recording; after 3.5 s of real time the player
    // still reports playing.
    Thread.sleep(500);
    view(R.id.original_img).performClick();
    Thread.sleep(3500);
    assertTrue(VoicePlayer.Companion.getInstance().isPlay());
    // A null media info makes the next source undecodable, so the page shows its invalid-audio
    // message and returns to idle.
    ShadowMediaPlayer.setMediaInfoProvider(source -> null);
    ShadowToast.reset();
    view(R.id.original_img).performClick();
    assertEquals("音频无效或录音时间太短", toast());
    assertEquals("按住录音", stateText().getText().toString());
  }

  @Test
  public void shareGateAsksForAVideoWhenNoShareIsEarned() throws Exception {
    openPage(true);
    // These two flags make sharing ask the user to watch a video first.
    SpUtil.INSTANCE.put("ad_all", true);
    SpUtil.INSTANCE.put("ad_jili_video", true);
    record();
    touch(MotionEvent.ACTION_DOWN);
    touch(MotionEvent.ACTION_UP);
    driver.tap("发送到微信");
    driver.tap("观看视频");
    assertEquals("恭喜您现在可以去分享啦", toast());
    // Watching earns one share, and sending with the one-second delay uses it up, returning the
    // count to 0.
    assertEquals(1, page.getShareCount());
    touch(MotionEvent.ACTION_DOWN);
    touch(MotionEvent.ACTION_UP);
    driver.tap("发送到微信");
    driver.tap("1秒");
    // The target app is not installed, so a toast says so, yet the countdown still plays the file
    // after 2 s.
    assertEquals("请先安装微信客户端", toast());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(playedFile(page.getToFile$voicechanger()));
    assertEquals(0, page.getShareCount());
    record();
    touch(MotionEvent.ACTION_DOWN);
    touch(MotionEvent.ACTION_UP);
    driver.tap("发送到微信");
    // With no share left the user is sent to the VIP screen, and the recording file is deleted.
    driver.tap("开通VIP");
    assertTrue(driver.follow() instanceof VipActivity);
    assertFalse(page.getToFile$voicechanger().exists());
  }

  @Test
  public void floatingWindowForNonVipWaitsForTheVideoAndCancelTurnsItOff() {
    ShadowSettings.setCanDrawOverlays(true);
    openPage(true);
    SpUtil.INSTANCE.put("ad_all", true);
    SpUtil.INSTANCE.put("ad_jili_video", true);
    CompoundButton floating = (CompoundButton) view(R.id.sw_float_window);
    floating.setChecked(true);
    driver.settle();
    // For a user who is not VIP, the window service waits until the video is watched.
    assertNull(shadowOf(app).getNextStartedService());
    driver.tap("观看视频");
    assertNotNull(shadowOf(app).getNextStartedService());
    floating.setChecked(false);
    // With overlays now denied, cancelling the permission dialog turns the switch back off.
    ShadowSettings.setCanDrawOverlays(false);
    floating.setChecked(true);
    driver.settle();
    driver.tap("取消");
    assertFalse(floating.isChecked());
  }
}
