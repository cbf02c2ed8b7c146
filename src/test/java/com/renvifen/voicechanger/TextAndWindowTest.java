/*
 * Tests text to voice and the floating voice windows against the Backend server with real audio
 * files. ShadowMediaPlayer gets a provider that asks ffprobe for each file's length, lets only
 * audio files play, and appends every file the app prepares to played, in order. Tests reach the
 * screens from MainActivity's voice page through Driver, then tap texts, press or drag views on
 * window roots found by Screen.windows, and wait for played to grow. The microphone is fed through
 * ShadowAudioRecord with speech made by espeak-ng and ffmpeg, paced at real time so recording
 * lengths match. All three command-line tools must be on the path.
 */
package com.renvifen.voicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Driver;
import com.renvifen.voicechanger.support.Screen;
import com.renvifen.voicechanger.ui.activities.MainActivity;
import com.renvifen.voicechanger.ui.activities.TextToVoiceActivity;
import com.renvifen.voicechanger.ui.activities.VipActivity;
import com.renvifen.voicechanger.ui.windows.VoiceWindowService;
import com.renvifen.voicechanger.ui.windows.WindowService;
import com.renvifen.voicechanger.utils.FloatWindowVoicePlayer;
import com.renvifen.voicechanger.utils.SpUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** Text to voice (TextToVoiceActivity) and the floating window (VoiceWindowService), end to end. */
@RunWith(RobolectricTestRunner.class)
public class TextAndWindowTest {
  private final Driver driver = new Driver();
  /**
   * The application whose shadow records started activities and services and whose package manager
   * gets the fake installs.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /** Files the app handed to a MediaPlayer, in order. */
  private final List<String> played = Collections.synchronizedList(new ArrayList<>());

  @Before
  public void setUp() {
    // The text conversion, voice change and favourites all come from the server, so it must be
    // running first.
    Backend.ensureRunning();
    // The media decoder: a file ffprobe reads as audio plays for its length; anything else fails.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      // The path string the app gave the player, read from the data source by reflection.
      String path = ReflectionHelpers.getField(source, "dataSource");
      int ms = durationMs(path);
      // Returning no MediaInfo makes the shadow player fail, as a device would on a file it cannot
      // decode.
      if (ms < 0) {
        return null;
      }
      // Added on preparation, not completion, so played grows as soon as the app starts a file.
      played.add(path);
      // The real length as duration, with no preparation delay.
      return new ShadowMediaPlayer.MediaInfo(ms, 0);
    });
  }

  // ------------------------------------------------------------------ text to voice

  @Test
  public void textToVoiceConvertsPlaysAndShares() throws Exception {
    Activity tts = openTextToVoice();
    String text = "今天天气不错，一起去公园吧";
    ((EditText) tts.findViewById(R.id.syn_text_ed)).setText(text);
    // The counter shows typed length against the limit, e.g. "13 / 110".
    assertTrue(driver.texts().contains(text.length() + " / 110"));
    press("磁性男声");
    RecyclerViewRows grid = new RecyclerViewRows(tts.findViewById(R.id.syn_recycler));
    // After pressing the second voice only row 1 has the selected background.
    assertEquals(R.drawable.voice_pep_cbg, grid.background(1));
    assertEquals(R.drawable.voice_pep_bg, grid.background(0));
    ((SeekBar) tts.findViewById(R.id.voice_speed)).setProgress(30);
    ((SeekBar) tts.findViewById(R.id.voice_volume)).setProgress(8);
    // The conversion is a server request followed by a download, hence the long wait.
    driver.tap("开始转换");
    Screen.waitFor(() -> played.size() == 1, 30000);
    // What played is what the server speaks for this text with voice type 1, speed 1.0, volume 8.
    String address = KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
        .uploadAudioText("21", "0", text, 8, 1.0f, 1, "1").execute().body().getAddress();
    // The file the app played must be the same bytes the server serves for that address.
    assertArrayEquals(download(address), Files.readAllBytes(new File(played.get(0)).toPath()));

    driver.tap("播放");
    // Playing again prepares the same file, so it appears twice.
    assertEquals(Arrays.asList(played.get(0), played.get(0)), played);

    // Makes the two share targets look installed, including a launcher activity for the second
    // one.
    installWeChatAndQq();
    driver.tap("分享");
    driver.tap("发送到微信");
    driver.tap("3秒");
    assertEquals("语音将于3秒后播放", Screen.toast());
    assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    // A 3 s delay: after 2.9 s of looper time nothing new has played, and 0.2 s more brings the
    // third play.
    ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
    assertEquals(2, played.size());
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    assertEquals(3, played.size());

    driver.tap("分享");
    driver.tap("发送到QQ");
    driver.tap("1秒");
    // This share intent names only a package, hence getPackage rather than the component.
    assertEquals("com.tencent.mobileqq", shadowOf(app).getNextStartedActivity().getPackage());
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(4, played.size());
  }

  @Test
  public void textToVoiceMessagesAndLimit() {
    Activity tts = openTextToVoice();
    driver.tap("开始转换");
    // With no text, no converted file and nothing to share, each button only shows a toast.
    assertEquals("请输入转换内容", Screen.toast());
    driver.tap("播放");
    assertEquals("暂无可播放文件", Screen.toast());
    driver.tap("分享");
    assertEquals("暂无可分享的音频文件", Screen.toast());
    EditText field = tts.findViewById(R.id.syn_text_ed);
    char[] longText = new char[130];
    Arrays.fill(longText, '好');
    field.setText(new String(longText));
    // 130 characters go in but the field keeps 110, and the counter and a toast report the limit.
    assertEquals(110, field.length());
    assertTrue(driver.texts().contains("110 / 110"));
    assertEquals("转换内容限制110个字符", Screen.toast());
    assertTrue(played.isEmpty());
  }

  @Test
  public void rewardVideoLeadsOnToConversionForNonVip() {
    openVoicePage();
    // Ad switches on and no VIP stored: converting shows the reward-video dialog instead of
    // converting.
    SpUtil.INSTANCE.put("ad_all", true);
    SpUtil.INSTANCE.put("ad_jili_video", true);
    driver.tap("文字转语音");
    Activity tts = driver.follow();
    ((EditText) tts.findViewById(R.id.syn_text_ed)).setText("hello from the reward video");
    driver.tap("开始转换");
    assertTrue(driver.texts().contains("观看视频"));
    assertTrue(played.isEmpty());
    driver.tap("观看视频");
    // Advances the clock so the video's completion leads on to the conversion.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    Screen.waitFor(() -> played.size() == 1, 30000);

    // Each conversion asks again; the VIP button opens VipActivity.
    driver.tap("开始转换");
    driver.tap("开通VIP");
    assertEquals(VipActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  /** Back pressed while the text converts: the answer that comes later shows and plays nothing. */
  @Test
  public void leavingWhileTheTextConvertsEndsQuietly() throws Exception {
    CountDownLatch answer = new CountDownLatch(1);
    // Backend.holding keeps the conversion's answer back until the latch counts down, i.e. after
    // the activity is gone.
    try (AutoCloseable held = Backend.holding(answer, "/textToVoice.action")) {
      // Built directly with ActivityController so the test can drive the lifecycle to destroy.
      ActivityController<TextToVoiceActivity> tts = Robolectric.buildActivity(TextToVoiceActivity.class).setup();
      ((EditText) tts.get().findViewById(R.id.syn_text_ed)).setText("see you soon");
      tts.get().findViewById(R.id.start_voice_change).performClick();
      tts.get().onBackPressed();
      tts.pause().stop().destroy();
      answer.countDown();
      // Two settles: one lets the held answer arrive, the next runs what it posted.
      driver.settle();
      driver.settle();
      assertTrue(played.isEmpty());
    }
  }

  // ------------------------------------------------------------------ floating window

  @Test
  public void floatingWindowRecordsChangesAndPlays() throws Exception {
    ServiceController<VoiceWindowService> service = startWindow();
    View bubble = bubble();
    View icon = bubble.findViewById(R.id.window_img);
    WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getLayoutParams();
    int x = at.x;
    int y = at.y;
    // The window's layout position follows the finger by the same 30 and 40 pixels.
    drag(icon, 0, 0, 30, 40);
    at = (WindowManager.LayoutParams) bubble.getLayoutParams();
    assertEquals(x + 30, at.x);
    assertEquals(y + 40, at.y);
    // A drag far past the right edge stops the window at the screen width minus its own width.
    drag(icon, 0, 0, 5000, 0);
    assertEquals(app.getResources().getDisplayMetrics().widthPixels - bubble.getWidth(),
        ((WindowManager.LayoutParams) bubble.getLayoutParams()).x);
    assertEquals(View.GONE, bubble.findViewById(R.id.more_layout).getVisibility());
    // A drag that does not move counts as a tap and opens the more layout.
    drag(icon, 0, 0, 0, 0);
    assertEquals(View.VISIBLE, bubble.findViewById(R.id.more_layout).getVisibility());

    // The delay row of the favourites list sets 2 s and stores it.
    press("收藏");
    press("播放延时: 0S");
    press("延迟2s播放");
    // The chosen delay is stored in seconds and shown on the row.
    assertEquals(2, SpUtil.INSTANCE.getInt("delay_times", 0));
    assertTrue(driver.texts().contains("播放延时: 2S"));

    byte[] voice = speech("hello, can you hear me now");
    // fed[0] counts bytes handed to the recorder, so the test knows when the whole voice has been
    // heard.
    int[] fed = feedMicrophone(voice);
    View record = bubble.findViewById(R.id.window_layout1);
    TextView label = bubble.findViewById(R.id.window_tv1);
    // Pressing and holding starts recording and shows the recording window.
    touch(record, MotionEvent.ACTION_DOWN, 0, 0);
    driver.settle();
    assertTrue(driver.texts().contains("松开停止录音"));
    assertTrue(find(Screen.windows(), R.id.recording_vwv).isShown());
    // Waits until the recorder has read every byte of the voice before lifting the finger.
    Screen.waitFor(() -> fed[0] >= voice.length, 20000);
    touch(record, MotionEvent.ACTION_UP, 0, 0);
    driver.settle();
    assertFalse(driver.texts().contains("松开停止录音"));
    assertEquals("播放", label.getText().toString());
    assertTrue(driver.texts().contains("重新录音"));

    // Play: the recording as MP3, after the stored delay with the countdown shown.
    drag(record, 0, 0, 0, 0);
    Screen.waitFor(() -> label.getText().toString().equals("倒计时：2s"), 20000);
    long shown = System.currentTimeMillis();
    Screen.waitFor(() -> played.size() == 1, 10000);
    // The countdown showed at least 2 s before the play began.
    assertTrue(System.currentTimeMillis() - shown >= 2000);
    assertEquals("播放", label.getText().toString());
    File mp3 = new File(played.get(0));
    // The recorded raw file lies beside the MP3: drop the name's first two characters and replace
    // "}.mp3" with ".pcm".
    File pcm = new File(mp3.getParent(), mp3.getName().substring(2).replace("}.mp3", ".pcm"));
    byte[] recorded = Files.readAllBytes(pcm.toPath());
    // The recording starts with the fed voice; after it only silence was fed.
    assertArrayEquals(voice, Arrays.copyOf(recorded, voice.length));
    // 44100 samples per second × 2 bytes = 88200 bytes per second, so bytes / 88.2 is ms; the MP3
    // must match within 100 ms.
    assertEquals(recorded.length / 88.2, durationMs(mp3.getPath()), 100);

    // Played again during its countdown, the voice plays once, when the new countdown ends.
    drag(record, 0, 0, 0, 0);
    Screen.waitFor(() -> label.getText().toString().equals("倒计时：2s"), 20000);
    // A second tap during the countdown restarts it; after the new countdown one more play, then 3
    // s with nothing more.
    drag(record, 0, 0, 0, 0);
    Screen.waitFor(() -> played.size() == 2, 10000);
    long quiet = System.currentTimeMillis() + 3000;
    Screen.waitFor(() -> System.currentTimeMillis() > quiet, 5000);
    assertEquals(2, played.size());
    assertEquals("播放", label.getText().toString());

    // Change: pick a voice type, then play uploads, changes and plays the changed voice.
    press("变声");
    // Choosing a voice type makes the next play upload, change and play the changed file.
    press("萝莉");
    RecyclerViewRows types = new RecyclerViewRows(bubble.findViewById(R.id.window_recycler));
    assertEquals(R.drawable.window_item_bg, types.background(0));
    drag(record, 0, 0, 0, 0);
    Screen.waitFor(() -> played.size() == 3, 30000);
    // The changed file's name starts with "bs", unlike the plain recording.
    assertTrue(played.get(2), new File(played.get(2)).getName().startsWith("bs"));

    press("重新录音");
    assertEquals("按住录音", label.getText().toString());

    // Tapping the voice page's switch again stops the service; destroying it removes the window.
    driver.tap("悬浮窗");
    assertEquals(VoiceWindowService.class.getName(),
        shadowOf(app).getNextStoppedService().getComponent().getClassName());
    service.destroy();
    assertNull(find(Screen.windows(), R.id.window_img));
  }

  @Test
  public void floatingWindowPlaysFavouritePackVoices() throws Exception {
    VoiceChangerService server = KtRetrofit.INSTANCE.getService(VoiceChangerService.class);
    // "139" plus a number from 10000000 to 99999998 gives eleven digits.
    String phone = "139" + (10000000 + new Random().nextInt(89999999));
    String user = String.valueOf(server.phoneLogin(phone, "robolectric", "21", "26").execute()
        .body().getUser().getId());
    // Marks packs 2 and 3 as favourites; code 1 is the server's success answer.
    assertEquals(1, server.favoriteOrNo(user, 2, "26", "21").execute().body().getCode());
    assertEquals(1, server.favoriteOrNo(user, 3, "26", "21").execute().body().getCode());
    SpUtil.INSTANCE.put("key_user_id", user);
    startWindow();
    View bubble = bubble();
    drag(bubble.findViewById(R.id.window_img), 0, 0, 0, 0);
    press("收藏");
    assertTrue(driver.texts().contains("播放延时: 0S"));
    // Each favourite row shows its pack name and voice count.
    assertTrue(driver.texts().toString(), driver.texts().contains("每日问候 (4)"));
    press("每日问候 (4)");
    TextView title = bubble.findViewById(R.id.wr_tv);
    assertEquals("语音包", title.getText().toString());
    assertTrue(driver.texts().contains("早上好，今天也要加油"));
    press("周末愉快");
    // Pressing a voice downloads it and plays the file named after it.
    Screen.waitFor(() -> played.size() == 1, 15000);
    assertEquals("8.mp3", new File(played.get(0)).getName());
    // Back returns from a pack's voice list to the favourites list.
    bubble.findViewById(R.id.window_back).performClick();
    driver.settle();
    assertEquals("收藏", title.getText().toString());
    // Another collection opens at its own first page.
    press("经典台词 (4)");
    assertTrue(driver.texts().contains("我太难了"));
    assertFalse(driver.texts().contains("周末愉快"));
  }

  /** The icon window moves with the finger and closes, also when it never showed. */
  @Test
  public void theIconWindowMovesAndCloses() {
    // With overlay permission the icon window shows; without it, create and destroy must still run
    // without a window.
    ShadowSettings.setCanDrawOverlays(true);
    ServiceController<WindowService> service = Robolectric.buildService(WindowService.class).create();
    View icon = find(Screen.windows(), R.id.fw_icon);
    View window = icon.getRootView();
    int x = ((WindowManager.LayoutParams) window.getLayoutParams()).x;
    int y = ((WindowManager.LayoutParams) window.getLayoutParams()).y;
    drag(icon, 0, 0, 30, 40);
    assertEquals(x + 30, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
    assertEquals(y + 40, ((WindowManager.LayoutParams) window.getLayoutParams()).y);
    service.destroy();
    assertNull(find(Screen.windows(), R.id.fw_icon));
    ShadowSettings.setCanDrawOverlays(false);
    Robolectric.buildService(WindowService.class).create().destroy();
  }

  /** The floating window's player plays nothing from a file it cannot decode, and says so. */
  @Test
  public void theFloatingPlayerRefusesAFileItCannotDecode() throws Exception {
    File noise = File.createTempFile("noise", ".mp3");
    Files.write(noise.toPath(), "no audio here".getBytes());
    FloatWindowVoicePlayer player = FloatWindowVoicePlayer.Companion.getInstance();
    // The provider finds no audio in the text file, so the player stays stopped.
    player.playVoice(noise);
    assertFalse(player.isPlay());
    assertEquals("音频无效或录音时间太短", Screen.toast());
  }

  // ------------------------------------------------------------------ helpers

  private MainActivity openVoicePage() {
    // Opens main directly and jumps to page 1, the voice page, without scrolling.
    MainActivity main = driver.launch(MainActivity.class, new Intent());
    ((ViewPager2) main.findViewById(R.id.vp2_main)).setCurrentItem(1, false);
    driver.settle();
    return main;
  }

  private Activity openTextToVoice() {
    openVoicePage();
    driver.tap("文字转语音");
    Activity tts = driver.follow();
    assertTrue(tts instanceof TextToVoiceActivity);
    return tts;
  }

  /** Turns on the voice page's floating-window switch and starts the service it asks for. */
  private ServiceController<VoiceWindowService> startWindow() {
    // Storage, microphone and overlay permission, so the switch starts the service instead of
    // asking.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    ShadowSettings.setCanDrawOverlays(true);
    openVoicePage();
    driver.tap("悬浮窗");
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(VoiceWindowService.class.getName(), started.getComponent().getClassName());
    ServiceController<VoiceWindowService> service =
        Robolectric.buildService(VoiceWindowService.class, started).create().startCommand(0, 1);
    driver.settle();
    return service;
  }

  private static View bubble() {
    // The bubble is the root view of the window holding the icon.
    View icon = find(Screen.windows(), R.id.window_img);
    assertNotNull(icon);
    return icon.getRootView();
  }

  private static View find(List<View> roots, int id) {
    View hit = null;
    for (View root : roots) {
      View v = root.findViewById(id);
      // Later roots win, so the most recently added window holding the id is returned.
      hit = v != null ? v : hit;
    }
    return hit;
  }

  private void installWeChatAndQq() {
    for (String name : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
      PackageInfo info = new PackageInfo();
      info.packageName = name;
      shadowOf(app.getPackageManager()).installPackage(info);
    }
    ResolveInfo qq = new ResolveInfo();
    qq.activityInfo = new ActivityInfo();
    qq.activityInfo.packageName = "com.tencent.mobileqq";
    qq.activityInfo.name = "com.tencent.mobileqq.activity.SplashActivity";
    // The second package needs a resolvable launcher activity as well as being installed.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mobileqq"), qq);
  }

  /** Taps where the text shows: the nearest view that takes the click gets it. */
  private void press(String text) {
    View hit = Screen.shown(text);
    // Climbs from the view showing the text to the nearest ancestor with a click listener.
    while (!hit.hasOnClickListeners()) {
      hit = (View) hit.getParent();
    }
    hit.performClick();
    driver.settle();
  }

  /** A finger down at one point, moved to another and lifted there. */
  private void drag(View v, float x0, float y0, float x1, float y1) {
    touch(v, MotionEvent.ACTION_DOWN, x0, y0);
    touch(v, MotionEvent.ACTION_MOVE, x1, y1);
    touch(v, MotionEvent.ACTION_UP, x1, y1);
    // Runs what the touch handling posted, such as window moves and shown layouts.
    ShadowLooper.idleMainLooper();
  }

  /**
   * A finger event on the window that shows v, at v's centre moved by (dx, dy): the window hands
   * it on as Android would, so a view that does not take the press gets nothing more.
   */
  private static void touch(View v, int action, float dx, float dy) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    // The view's centre in window coordinates, moved by the offset.
    float x = at[0] + v.getWidth() / 2f + dx;
    float y = at[1] + v.getHeight() / 2f + dy;
    MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
    // Dispatching to the root lets the window route the event as Android would.
    v.getRootView().dispatchTouchEvent(e);
    e.recycle();
  }

  /** The microphone hears the voice, then silence, at the recorder's real rate. */
  private static int[] feedMicrophone(byte[] voice) {
    int[] fed = {0};
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
        // At most 4410 bytes per read; at 88200 bytes per second that is 50 ms of sound.
        int n = Math.min(size, 4410);
        for (int i = 0; i < n; i++) {
          // Past the end of the voice the recorder hears zeros, i.e. silence.
          buf[off + i] = fed[0] < voice.length ? voice[fed[0]++] : 0;
        }
        try {
          // Sleeps as long as the bytes would take to record, e.g. 4410 bytes for 50 ms.
          Thread.sleep(n * 1000L / 88200);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
        return n;
      }
    });
    return fed;
  }

  /** Spoken English as the recorder writes it: 16-bit mono PCM at 44.1 kHz. */
  private static byte[] speech(String text) throws Exception {
    File wav = File.createTempFile("speech", ".wav");
    File pcm = File.createTempFile("speech", ".pcm");
    // espeak-ng writes a WAV; ffmpeg turns it into raw 16-bit little-endian mono at 44100 Hz.
    run("espeak-ng", "-v", "en", "-w", wav.getPath(), text);
    run("ffmpeg", "-nostdin", "-v", "error", "-y", "-i", wav.getPath(), "-f", "s16le", "-ar", "44100",
        "-ac", "1", pcm.getPath());
    return Files.readAllBytes(pcm.toPath());
  }

  private static String run(String... command) throws Exception {
    // Standard error is merged into the output; a nonzero exit gives null.
    Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes()).trim();
    return p.waitFor() == 0 ? out : null;
  }

  /** The length of an audio file in ms, or -1 when it is no audio. */
  private static int durationMs(String path) {
    try {
      String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path);
      // ffprobe prints seconds, e.g. 2.5 becomes 2500 ms; no output or any failure gives -1.
      return out == null || out.isEmpty() ? -1 : (int) (Double.parseDouble(out) * 1000);
    } catch (Exception e) {
      return -1;
    }
  }

  private static byte[] download(String url) throws Exception {
    // A plain client, outside the app, fetches the file the server serves at the address.
    try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
      return r.body().bytes();
    }
  }

  /** The rows a RecyclerView shows, and the drawable each row's background was made from. */
  private static final class RecyclerViewRows {
    private final ViewGroup list;

    RecyclerViewRows(ViewGroup list) {
      this.list = list;
    }

    int background(int row) {
      View item = list.getChildAt(row).findViewById(R.id.vlist_layout);
      // The shadow drawable reports the resource id it was loaded from.
      return shadowOf(item.getBackground()).getCreatedFromResId();
    }
  }
}
