/*
 * Drives MainActivity's records page like a user would, through Driver taps and Robolectric's
 * looper clock, while the test itself makes HTTP calls to the server at API to log users in,
 * upload tones to be changed and read the history back. Each test logs in a fresh user, so the
 * only rows it sees are that user's own uploads. Playback goes through ShadowMediaPlayer, which
 * records each player the app creates, so shares are judged by that player's file and state. Tones
 * and their lengths come from the machine's ffmpeg and ffprobe, which must be on the path.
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
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Driver;
import com.renvifen.voicechanger.support.Screen;
import com.renvifen.voicechanger.ui.activities.MainActivity;
import com.renvifen.voicechanger.ui.activities.VoiceEditActivity;
import com.renvifen.voicechanger.ui.fragments.ChangeHistoryFragment;
import com.renvifen.voicechanger.ui.fragments.VoiceChangeFragment;
import com.renvifen.voicechanger.utils.SpUtil;
import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The records page: tabs, the change history list, and each row's share, edit and
 * delete, from the main screen against the backend stand-in, on recordings changed by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeHistoryTest {
  /**
   * One client for the test's own calls to the server, separate from the app's network setup.
   */
  private static final OkHttpClient HTTP = new OkHttpClient();
  /**
   * The login, upload, history and delete action paths are appended to this base.
   */
  private static final String API = "http://www.service.example/fuzhu_web/";
  private final Driver driver = new Driver();
  /** Players the app creates; Robolectric has no decoder, so every file reads as 2 s of sound. */
  private final List<ShadowMediaPlayer> players = new ArrayList<>();
  /**
   * Set by openRecords; the tab test reads views straight from it.
   */
  private MainActivity main;

  @Before
  public void setUp() {
    Backend.ensureRunning();
    // Lets the app write to the public Music folder without a prompt, which the shares and the
    // editor's download need.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Every source reports 2000 ms of sound and no preparation delay, so the app's players can be
    // prepared and started.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    // Players are recorded in creation order; assertPlaying expects exactly one.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
  }

  @Test
  public void recordsPageSwitchesBetweenItsTwoTabs() throws Exception {
    // false skips waiting for rows, because this new user has none.
    ChangeHistoryFragment history = openRecords(login(), false);
    ViewPager2 pager = main.findViewById(R.id.recording_vp2);
    TextView changes = main.findViewById(R.id.tv_change_history);
    TextView favourites = main.findViewById(R.id.tv_favorite_history);
    assertTrue(history.isResumed());
    driver.tap("我的收藏");
    assertEquals(1, pager.getCurrentItem());
    // The chosen tab's text takes nav_text_press and the other takes pack_title_color; both
    // directions are checked.
    assertEquals(color(R.color.nav_text_press), favourites.getCurrentTextColor());
    assertEquals(color(R.color.pack_title_color), changes.getCurrentTextColor());
    driver.tap("变声记录");
    assertEquals(0, pager.getCurrentItem());
    assertEquals(color(R.color.nav_text_press), changes.getCurrentTextColor());
    assertEquals(color(R.color.pack_title_color), favourites.getCurrentTextColor());
  }

  @Test
  public void historyListsRecordingsNewestFirstPageByPage() throws Exception {
    String user = login();
    List<String> made = new ArrayList<>();
    // Sixteen uploads is one more than the first page, as the checks below show: 15 rows at first,
    // then all 16 after a pull at the end.
    for (int i = 0; i < 16; i++) {
      made.add(upload(user, "大叔"));
    }
    // Reversed so that made lists newest first, the order the list shows.
    Collections.reverse(made);
    // Robolectric's retriever knows only the metadata it is given, so the tone's real length is
    // registered as the duration of every uploaded address.
    long ms = durationMs(tone());
    for (String url : made) {
      ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url, Collections.emptyMap()),
          MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
    }
    ChangeHistoryFragment history = openRecords(user);
    assertEquals(made.subList(0, 15), addresses(history));
    // The row date is rebuilt from the server's upTime millis in the pattern the row shows, so the
    // check is tied to the server's time rather than the test's clock.
    JsonObject newest = historyOnServer(user).get(0).getAsJsonObject();
    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm")
        .format(new Date(newest.getAsJsonObject("upTime").get("time").getAsLong()));
    // The duration label is whole seconds by integer division, e.g. 2090 ms shows "2s"; it is
    // filled in after the row appears, so the test waits for it.
    Screen.waitFor(() -> (ms / 1000 + "s").equals(rowText(history, 0, R.id.voice_time)), 10_000);
    assertEquals(name(made.get(0)), rowText(history, 0, R.id.voice_name));
    assertEquals(date, rowText(history, 0, R.id.voice_date));

    // Pulling past the end loads the next page, taking the row count from 15 to 16.
    pull(history, -1);
    animateUntil(() -> history.getChangeHistoryData().size() == 16);
    assertEquals(made, addresses(history));
    // A second pull finds nothing more: the toast says so and the 16 rows stay.
    pull(history, -1);
    animateUntil(() -> getString(R.string.no_more_data).equals(Screen.toast()));
    assertEquals(16, history.getChangeHistoryData().size());

    String latest = upload(user, "萝莉");
    // Pulling down at the top reloads from the first page: the new upload comes first and the list
    // drops back to 15 rows, so a refresh replaces the rows rather than adding to them.
    pull(history, 1);
    animateUntil(() -> latest.equals(addresses(history).get(0)));
    assertEquals(15, history.getChangeHistoryData().size());
    assertEquals(name(latest), rowText(history, 0, R.id.voice_name));
  }

  @Test
  public void tappingRowSendsItToWeChatAndPlaysItAfterTheDelay() throws Exception {
    String user = login();
    upload(user, "萝莉");
    String url = upload(user, "大叔");
    // Makes PackageUtils.isAppInstalled's getPackageInfo call succeed for this package, so the
    // 发送到微信 share goes on to start it; the QQ share in a later test gets the install prompt
    // instead.
    installApp("com.tencent.mm");
    ChangeHistoryFragment history = openRecords(user);
    // Tapping the row body opens the share sheet with edit, the two share targets and delete.
    tapRow(history, 0, R.id.itemBody);
    assertTrue(driver.texts().containsAll(List.of("编辑", "发送到微信", "发送到QQ", "删除")));
    driver.tap("发送到微信");
    // The file is expected in the public Music folder under the last part of the URL, as share in
    // OptSelectListenerImpl names it.
    File file = music(url);
    waitToast(getString(R.string.save_ok));
    // The saved file must match the server's copy byte for byte.
    assertSameBytes(download(url), file);
    // Picking a delay starts the target app at once, but nothing is played yet.
    driver.tap("1秒");
    assertEquals("com.tencent.mm", startedPackage());
    assertTrue(players.isEmpty());
    // 1100 ms of looper time passes the one-second delay, after which exactly one player plays the
    // saved file.
    idle(1100);
    assertPlaying(file);
  }

  @Test
  public void editOpensVoiceEditWithTheRowAndDownloadsIt() throws Exception {
    String user = login();
    String url = upload(user, "搞怪");
    ChangeHistoryFragment history = openRecords(user);
    tapRow(history, 0, R.id.itemBody);
    driver.tap("编辑");
    Activity edit = driver.follow();
    assertTrue(edit instanceof VoiceEditActivity);
    ChangeHistoryResponse.Data row = (ChangeHistoryResponse.Data)
        edit.getIntent().getSerializableExtra("key_change_history_data");
    assertEquals(url, row.getMp3Address());
    // Waits up to 15 s for the editor fragment, then checks that the file it fetched matches the
    // server's copy.
    Screen.waitFor(() -> ((FragmentActivity) edit).getSupportFragmentManager()
        .findFragmentById(R.id.voice_edit_fragment_container) instanceof VoiceChangeFragment, 15_000);
    assertSameBytes(download(url), music(url));
  }

  @Test
  public void moreMenuSharesThatRowOrDeletesIt() throws Exception {
    String user = login();
    String older = upload(user, "萝莉");
    String newer = upload(user, "大叔");
    ChangeHistoryFragment history = openRecords(user);
    // img_more opens the smaller ShareDialog menu, here for the older row at position 1; 分享 then
    // leads on to the share sheet.
    tapRow(history, 1, R.id.img_more);
    driver.tap("分享");
    driver.tap("发送到QQ");
    waitToast(getString(R.string.save_ok));
    // Only the chosen row's file is downloaded and the newer one stays absent, which shows
    // curPosition followed the more button.
    assertTrue(music(older).exists());
    assertFalse(music(newer).exists());
    assertTrue(driver.texts().contains("选择延迟播放时间"));
    driver.tap("1秒");
    // The QQ package is not installed here, so the install prompt shows; the delayed playback
    // below still happens.
    assertEquals("请先安装QQ客户端", Screen.toast());
    idle(1100);
    assertPlaying(music(older));

    tapRow(history, 0, R.id.img_more);
    driver.tap("删除");
    // The newer row leaves the list once the server has dropped it, and the older address stays.
    Screen.waitFor(() -> addresses(history).equals(List.of(older)), 10_000);
    assertEquals(1, historyOnServer(user).size());
    assertEquals(1, ((RecyclerView) history.getView().findViewById(R.id.change_history_rv))
        .getAdapter().getItemCount());
  }

  /** A row already gone on the server fails to delete; an unreachable server fails to load. */
  @Test
  public void failuresShowTheirMessages() throws Exception {
    String user = login();
    String url = upload(user, "空灵");
    ChangeHistoryFragment history = openRecords(user);
    int id = history.getChangeHistoryData().get(0).getId();
    // Deletes the row on the server through the same action, outside the app, so the app's own
    // delete of that row then fails.
    call(new Request.Builder().url(API + "bianshen/deleteAppBianShen.action?idlist=" + id).build());
    tapRow(history, 0, R.id.img_more);
    driver.tap("删除");
    waitToast("删除失败");
    assertEquals(List.of(url), addresses(history));
    // The failed delete leaves the list unchanged and closes the loading dialog.
    assertFalse(history.getLoadingDialog().isAdded());

    // An error answer to the download saves nothing and says so, on the list and in the editor.
    try (AutoCloseable failing = Backend.failing(url.substring(url.lastIndexOf('/')))) {
      tapRow(history, 0, R.id.itemBody);
      driver.tap("发送到微信");
      waitToast(getString(R.string.loadding_error));
      assertFalse(music(url).exists());
      assertFalse(history.getLoadingDialog().isAdded());
      // Cleared so the next waitToast cannot match the loadding_error toast the share already
      // showed.
      ShadowToast.reset();
      tapRow(history, 0, R.id.itemBody);
      driver.tap("编辑");
      FragmentActivity edit = (FragmentActivity) driver.follow();
      waitToast(getString(R.string.loadding_error));
      // The editor must not leave its loading dialog behind after the failed download.
      assertNull(edit.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
    }
    // The editor's download done while its screen is in the background shows the editor all the same.
    String kept = upload(user, "萝莉");
    CountDownLatch answer = new CountDownLatch(1);
    // The answer for this file is held until the latch opens.
    try (AutoCloseable held = Backend.holding(answer, kept.substring(kept.lastIndexOf('/')))) {
      ActivityController<VoiceEditActivity> edit = Robolectric.buildActivity(VoiceEditActivity.class, new Intent()
          .putExtra("key_change_history_data", new ChangeHistoryResponse.Data(1, 0, kept, 1, null, 1))).setup();
      // The editor is paused, stopped and has saved its state before the answer is released.
      edit.pause().stop().saveInstanceState(new android.os.Bundle());
      // Releases the held answer only now, so the download finishes after the activity has saved
      // its state.
      answer.countDown();
      Screen.waitFor(() -> edit.get().getSupportFragmentManager()
          .findFragmentById(R.id.voice_edit_fragment_container) instanceof VoiceChangeFragment, 15_000);
      assertNull(edit.get().getSupportFragmentManager().findFragmentByTag("loadingDialog"));
    }

    // Points the app's client at an unreachable host so the fragment's first load fails; the
    // finally block puts the usual base back for later tests.
    KtRetrofit.INSTANCE.initConfig("http://offline.example/");
    try {
      FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
      ChangeHistoryFragment offline = new ChangeHistoryFragment();
      // A bare host with only this fragment, added with commitNow so its load starts at once.
      host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, offline).commitNow();
      waitToast(getString(R.string.loadding_error));
      assertTrue(offline.getChangeHistoryData().isEmpty());
      // Once the failure is handled, the list stays empty and the loading dialog goes away.
      Screen.waitFor(() -> !offline.getLoadingDialog().isAdded(), 5_000);
    } finally {
      KtRetrofit.INSTANCE.initConfig("http://www.service.example/");
    }
  }

  /** With video ads on, a non-VIP user shares nothing until a video has been watched. */
  @Test
  public void adGateAsksNonVipForAVideoBeforeSharing() throws Exception {
    String user = login();
    String url = upload(user, "肥仔");
    ChangeHistoryFragment history = openRecords(user);
    SpUtil.INSTANCE.put("ad_all", true);
    // With both ad switches on, a user not marked VIP and with no share earned yet takes share's
    // video branch.
    SpUtil.INSTANCE.put("ad_jili_video", true);
    tapRow(history, 0, R.id.itemBody);
    driver.tap("发送到微信");
    // Choosing 开通VIP instead of the video leaves the share undone: after 6 s nothing is
    // downloaded, started or played.
    driver.tap("开通VIP");
    idle(6000);
    assertFalse(music(url).exists());
    assertNull(startedPackage());
    assertTrue(players.isEmpty());
    tapRow(history, 0, R.id.itemBody);
    driver.tap("发送到微信");
    // Watching the video earns a share, which the toast confirms.
    driver.tap("观看视频");
    assertEquals("恭喜您现在可以去分享啦", Screen.toast());
    // The next share skips the video and goes on to the download and the delay picker.
    tapRow(history, 0, R.id.itemBody);
    driver.tap("发送到微信");
    waitToast(getString(R.string.save_ok));
    driver.tap("3秒");
    assertEquals("请先安装微信客户端", Screen.toast());
    // With a 3 s delay, 2 s of looper time leaves no player yet and 1.1 s more passes the mark, so
    // playback waits for the delay instead of starting at the tap.
    idle(2000);
    assertTrue(players.isEmpty());
    idle(1100);
    assertPlaying(music(url));
  }

  // ------------------------------------------------------------------ helpers

  /** Stores the logged-in user as login does, opens the main screen and taps its 记录 tab. */
  private ChangeHistoryFragment openRecords(String user) {
    return openRecords(user, true);
  }

  private ChangeHistoryFragment openRecords(String user, boolean rows) {
    SpUtil.INSTANCE.put("key_user_id", user);
    main = driver.launch(MainActivity.class, new Intent());
    main.findViewById(R.id.nav_recording).performClick();
    driver.settle();
    ChangeHistoryFragment history = null;
    // The records page is looked for among the activity's fragments; the last match is kept.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof ChangeHistoryFragment) history = (ChangeHistoryFragment) f;
    }
    assertNotNull(history);
    ChangeHistoryFragment found = history;
    // With rows asked for, the first page has loaded before the test touches the list.
    if (rows) Screen.waitFor(() -> !found.getChangeHistoryData().isEmpty(), 10_000);
    driver.settle();
    return history;
  }

  private static List<String> addresses(ChangeHistoryFragment history) {
    List<String> out = new ArrayList<>();
    for (ChangeHistoryResponse.Data d : history.getChangeHistoryData()) out.add(d.getMp3Address());
    return out;
  }

  private static RecyclerView.ViewHolder row(ChangeHistoryFragment history, int position) {
    RecyclerView rv = history.getView().findViewById(R.id.change_history_rv);
    // Null when the row is not laid out, e.g. scrolled out of view; the assertion names the
    // position.
    RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
    assertNotNull("row " + position, holder);
    return holder;
  }

  private static String rowText(ChangeHistoryFragment history, int position, int id) {
    return ((TextView) row(history, position).itemView.findViewById(id)).getText().toString();
  }

  private void tapRow(ChangeHistoryFragment history, int position, int id) {
    row(history, position).itemView.findViewById(id).performClick();
    driver.settle();
  }

  /**
   * The title a row shows, e.g. an address ending in abc.mp3 gives "abc".
   */
  private static String name(String url) {
    return url.substring(url.lastIndexOf('/') + 1).replace(".mp3", "");
  }

  private static File music(String url) {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
        url.substring(url.lastIndexOf('/') + 1));
  }

  private void assertPlaying(File file) {
    // Exactly one player: an extra player from an earlier step would also fail this.
    assertEquals(1, players.size());
    ShadowMediaPlayer player = players.get(0);
    // The player's source must be the saved file's path parsed as a Uri.
    assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
        Uri.parse(file.getAbsolutePath())), player.getDataSource());
    // STARTED and not just prepared: playback has actually begun.
    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
  }

  private static void assertSameBytes(byte[] expected, File file) throws Exception {
    assertTrue(file + " missing", file.exists());
    assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
  }

  /** The package of the last activity the app started outside itself. */
  private static String startedPackage() {
    String pkg = null;
    // Drains the queue of started intents, keeping the last one with an explicit component; null
    // when there are none, as in the ad test after declining.
    for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
      if (i.getComponent() != null) pkg = i.getComponent().getPackageName();
    }
    return pkg;
  }

  private static void installApp(String pkg) {
    // A PackageInfo with only the name set is enough for getPackageInfo to succeed.
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  private void waitToast(String text) {
    // Waits up to 15 s for the latest toast to read text, then lets pending UI work settle.
    Screen.waitFor(() -> text.equals(Screen.toast()), 15_000);
    driver.settle();
  }

  /** Runs the pull animations (clock moved on) until the server's answer is shown. */
  private static void animateUntil(BooleanSupplier done) {
    Screen.waitFor(() -> {
      // Each try moves the clock 50 ms, so the pull animation and its timers advance between
      // checks.
      idle(50);
      return done.getAsBoolean();
    }, 15_000);
  }

  /** Scrolls the list to its top (direction 1) or end (-1) and pulls on past it with a finger. */
  private static void pull(ChangeHistoryFragment history, int direction) {
    RecyclerView list = history.getView().findViewById(R.id.change_history_rv);
    // A second of looper time first lets earlier animations and loads finish.
    idle(1000);
    // Brings the list to its first or last row, so the refresh layout sees it at an edge.
    list.scrollToPosition(direction > 0 ? 0 : list.getAdapter().getItemCount() - 1);
    idle(100);
    View view = history.getView().findViewById(R.id.refresh);
    long start = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    float y = view.getHeight() / 2f;
    // Ten moves 30 px apart and 16 ms apart, then a release 300 px from the start, e.g. direction
    // -1 drags 300 px upward, a pull past the end.
    view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      idle(16);
      view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(),
          MotionEvent.ACTION_MOVE, x, y + direction * 30 * i, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(),
        MotionEvent.ACTION_UP, x, y + direction * 300, 0));
  }

  /** Runs the main looper with its clock moved on, for timers. */
  private static void idle(long ms) {
    // idleFor moves the paused looper's clock forward and runs everything due within that span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private static int color(int id) {
    return RuntimeEnvironment.getApplication().getColor(id);
  }

  private static String getString(int id) {
    return RuntimeEnvironment.getApplication().getString(id);
  }

  // ------------------------------------------------------------------ the server

  /** Logs a new user in on the server with a random phone number; returns the user id. */
  static String login() throws Exception {
    // The number is 13 followed by nine random zero-padded digits, e.g. 5 gives 13000000005, so
    // each call logs in a different user.
    String phone = "13" + String.format("%09d", new SecureRandom().nextInt(1_000_000_000));
    JsonObject out = call(new Request.Builder().url(API + "appUser/appUserLogin.action?userTelephone="
        + phone + "&equipment=test&appid=21&channelid=26").build());
    return out.getAsJsonObject("user").get("id").getAsString();
  }

  /** Has the server change a tone into typeName for this user, as the voice-change page does. */
  static String upload(String user, String typeName) throws Exception {
    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("upload_file", "tone.mp3",
            RequestBody.create(MediaType.parse("multipart/form-data"), tone()))
        .addFormDataPart("userid", user)
        .addFormDataPart("channelid", "26")
        .addFormDataPart("appid", "21")
        .addFormDataPart("typeName", typeName)
        .build();
    JsonObject out = call(new Request.Builder()
        .url(API + "bianshen/uploadBianShen.action").post(body).build());
    // Any code other than 1 fails the test with the whole answer as the message.
    assertEquals(out.toString(), 1, out.get("code").getAsInt());
    // address is the changed file's URL, the value the list later shows for that row.
    return out.get("address").getAsString();
  }

  static JsonArray historyOnServer(String user) throws Exception {
    // One page of up to 100 rows covers every upload a test makes; element 0 is treated as the
    // newest.
    return call(new Request.Builder().url(API + "bianshen/getBianShenUser.action?userid=" + user
        + "&page=1&limit=100").build()).getAsJsonArray("datas");
  }

  static byte[] download(String url) throws Exception {
    try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
      // The body is returned whatever the status code is.
      return response.body().bytes();
    }
  }

  /**
   * Made once and then reused by every test in the run.
   */
  private static File tone;

  /** A 2 s sine tone as MP3, made by the machine's ffmpeg. */
  static synchronized File tone() throws Exception {
    // synchronized around the null check, so the tone is generated once even if several threads
    // ask for it.
    if (tone == null) {
      File f = new File("target/history-tone.mp3");
      // lavfi's sine source gives a 440 Hz tone lasting 2 s; -q:a 9 keeps the MP3 small, and -y
      // overwrites the file from an earlier run.
      Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
          "sine=frequency=440:duration=2", "-q:a", "9", f.getPath()).inheritIO().start();
      // A nonzero exit from ffmpeg fails the test.
      assertEquals(0, p.waitFor());
      tone = f;
    }
    return tone;
  }

  /** What the platform reads as the file's length, measured by ffprobe. */
  static long durationMs(File f) throws Exception {
    // csv=p=0 prints only the duration in seconds, e.g. 2.064.
    Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
        "-of", "csv=p=0", f.getPath()).start();
    String out = new String(p.getInputStream().readAllBytes()).trim();
    assertEquals(0, p.waitFor());
    // Seconds to rounded milliseconds, e.g. 2.064 becomes 2064.
    return Math.round(Double.parseDouble(out) * 1000);
  }

  static JsonObject call(Request request) throws Exception {
    try (Response response = HTTP.newCall(request).execute()) {
      // Every answer is parsed as one JSON object, and the body is read before the response
      // closes.
      return new JsonParser().parse(response.body().string()).getAsJsonObject();
    }
  }
}
