/*
 * Robolectric tests that drive the app's voice-pack screens against a live backend: pack grids per
 * type, a pack's voice list, downloading and playing voices, favourites, delayed sharing through
 * another app, and the reward-video gate. setUp brings the backend up, grants storage access, lets
 * any source play, and records every MediaPlayer the app creates in `players`, so later checks can
 * count plays and inspect each one. Each test logs a fresh user in through the service, stores its
 * id in SpUtil, opens MainActivity through `launchMain` (which sets the `main` field), and then
 * taps through views. The helpers `press`, `pull` and `run` advance the main looper in step with
 * real time, so replies from background network threads can reach the UI before anything is
 * asserted.
 */
package com.renvifen.voicechanger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.net.model.FavoriteListResponse;
import com.renvifen.voicechanger.net.model.PackListResponse;
import com.renvifen.voicechanger.net.model.UserResponse;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Driver;
import com.renvifen.voicechanger.support.Screen;
import com.renvifen.voicechanger.ui.activities.FavoriteDetailActivity;
import com.renvifen.voicechanger.ui.activities.MainActivity;
import com.renvifen.voicechanger.ui.activities.PackDetailActivity;
import com.renvifen.voicechanger.ui.activities.VipActivity;
import com.renvifen.voicechanger.ui.fragments.FavoriteHistoryFragment;
import com.renvifen.voicechanger.ui.fragments.PackageListFragment;
import com.renvifen.voicechanger.utils.SpUtil;
import com.renvifen.voicechanger.utils.VoicePlayer;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Voice packs from the main screen's first page: pack lists by type, pack detail with its voices,
 * playing, favourites, sharing with a delay, and the favourites on the records page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicePackTest {
  /**
   * Shared by every test and helper; whatever `follow()` returns is cast to the screen a tap is
   * expected to open.
   */
  private final Driver driver = new Driver();
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Tests call this synchronously with execute() on the test thread, either to set up server state
   * before a screen loads or to check what a tap changed on the server.
   */
  private final VoiceChangerService service = KtRetrofit.INSTANCE.getService(VoiceChangerService.class);
  /** Every MediaPlayer the app made, in order (each voice play makes one). */
  private final List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());

  /**
   * Runs before each test so that every request, file write and play in the test has what it
   * needs.
   */
  @Before
  public void setUp() {
    // Every test talks to this backend over the network, so it must be up before the first login.
    Backend.ensureRunning();
    // Voices are saved under the public Music directory, and several tests read those files
    // directly.
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Gives every data source a 1000 ms duration and no preparation delay, so the shadow accepts
    // whatever file the app downloaded and plays it at once.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // The list is synchronized because a voice that has just been downloaded may create its player
    // from a background thread.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    // Stops any voice left playing by an earlier test, so that `isPlay()` and the player counts
    // reflect only this test.
    VoicePlayer.Companion.getInstance().stopVoice();
  }

  // ---------------------------------------------------------------- the lists' flows

  @Test
  public void packPageListsEachTypeInThreeColumnsAndPagesToTheEnd() {
    login();
    launchMain();
    // The tabs must appear in this fixed order, and the loop checks each title by its index.
    com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.mTabLay);
    assertEquals(4, tabs.getTabCount());
    for (int i = 0; i < 4; i++) {
      assertEquals(List.of("热门", "搞笑", "游戏", "恋爱").get(i), tabs.getTabAt(i).getText().toString());
    }
    // `press` switches tabs, and `shownList` returns only a resumed list, so `list` is the
    // fragment of the tab now in front.
    press("游戏");
    PackageListFragment list = shownList();
    // The type reaches the fragment through its arguments; the request for its packs depends on
    // that value.
    assertEquals("游戏", list.getArguments().getString("KEY_PACK_TYPE"));
    RecyclerView rv = list.getView().findViewById(R.id.pack_rv);
    assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
    String[] names = {"王者语音", "吃鸡喊话", "队友互动"};
    int[] colours = {0xFF1E88E5, 0xFF3949AB, 0xFF5E35B1};
    // For each of the first three cells the test checks title, voice count and cover centre
    // colour. Equal tops put all three cells in one row of the three-column grid.
    for (int i = 0; i < 3; i++) {
      View cell = rv.getChildAt(i);
      assertEquals(names[i], text(cell, R.id.pack_item_title));
      assertEquals("4", text(cell, R.id.pack_count));
      assertEquals(colours[i], colour(cell.findViewById(R.id.pack_item_img)));
      assertEquals(rv.getChildAt(0).getTop(), cell.getTop());
    }
    // Strictly increasing left edges show that the three cells sit side by side in list order.
    assertTrue(rv.getChildAt(0).getLeft() < rv.getChildAt(1).getLeft());
    assertTrue(rv.getChildAt(1).getLeft() < rv.getChildAt(2).getLeft());

    View refresh = list.getView().findViewById(R.id.smart_refresh);
    // Pulling up asks for the next page. The first page already held all three packs, so the
    // end-of-data toast appears and the data keeps its size of 3.
    pull(refresh, false);
    assertEquals("没有更多数据了", Screen.toast());
    assertEquals(3, list.getPackListData().size());
    // The counter is an array so the anonymous observer can change it.
    int[] redrawn = {0};
    // onChanged fires only for a whole-set change, so it counts full redraws and ignores
    // item-range updates.
    rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        redrawn[0]++;
      }
    });
    // A refresh reloads page 1 and replaces the data in exactly one full redraw. The count stays
    // at 3 rather than 6, so nothing is appended twice.
    pull(refresh, true);
    assertNull("a refresh asks for page 1 again", Screen.toast());
    assertEquals(1, redrawn[0]);
    assertEquals(3, rv.getAdapter().getItemCount());
    // After the refresh, loading more reaches the end again, which shows the paging went back to
    // its start.
    pull(refresh, false);
    assertEquals("没有更多数据了", Screen.toast());
  }

  @Test
  public void afterTheRewardVideoAPackOpensWithItsVoices() {
    login();
    launchMain();
    // launchMain waits until the main screen has turned `ad_all` off, so the ad switches are
    // turned on again here to bring the reward gate into play.
    rewardSwitchesOn();
    // With the gate on, tapping a pack only shows the video offer; no activity may start until it
    // is accepted.
    openPack("开黑必备");
    assertTrue(driver.texts().contains("观看视频"));
    assertNull(shadowOf(app).peekNextStartedActivity());
    press("观看视频");
    // The detail screen opens only after the video option is pressed.
    PackDetailActivity detail = (PackDetailActivity) driver.follow();
    assertEquals("开黑必备", text(detail.getWindow().getDecorView(), R.id.pack_detail_name));
    assertEquals("4", text(detail.getWindow().getDecorView(), R.id.voice_count));
    assertEquals(0xFFE53935, colour(detail.findViewById(R.id.pack_detail_img)));
    RecyclerView rv = detail.findViewById(R.id.pack_detail_rv);
    String[] voices = {"大家好，我来了", "快上车，带你飞", "稳住，我们能赢", "这波操作太秀了"};
    assertEquals(4, rv.getChildCount());
    for (int i = 0; i < 4; i++) {
      // Row numbers count from 1 while the index i counts from 0.
      assertEquals(String.valueOf(i + 1), text(rv.getChildAt(i), R.id.detail_list_num));
      assertEquals(voices[i], text(rv.getChildAt(i), R.id.detail_voice_text));
    }
    // The voice list pages like the pack list: loading more ends with the toast, and a refresh
    // keeps 4 rows.
    pull(detail.findViewById(R.id.detail_refresh), false);
    assertEquals("没有更多数据了", Screen.toast());
    assertEquals(4, detail.getDetailList().size());
    pull(detail.findViewById(R.id.detail_refresh), true);
    assertNull("a refresh asks for page 1 again", Screen.toast());
    assertEquals(4, rv.getAdapter().getItemCount());
  }

  @Test
  public void tappingAVoiceDownloadsItOnceAndPlaysIt() {
    login();
    launchMain();
    openPack("开黑必备");
    driver.follow();
    // Before the first tap there must be no file for this voice.
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "2.mp3");
    assertFalse(saved.exists());
    driver.tap("快上车，带你飞");
    waitForPlay();
    // More than 1000 bytes shows that a real body was written, not an empty file.
    assertTrue(saved.length() > 1000);
    assertPlaying(0, saved);
    // Marks the file with a known timestamp of 1000 ms; a second download would rewrite the file
    // and change this value.
    assertTrue(saved.setLastModified(1000));
    driver.tap("快上车，带你飞");
    // No wait is needed here: the second tap creates its player straight away, because the file is
    // already on disk.
    assertEquals(2, players.size());
    assertPlaying(1, saved);
    assertEquals("the saved file is played, not fetched again", 1000, saved.lastModified());
  }

  @Test
  public void theFavouriteButtonShowsAndTogglesTheServerState() throws Exception {
    String user = login();
    launchMain();
    openPack("经典台词");
    PackDetailActivity detail = (PackDetailActivity) driver.follow();
    ImageView favourite = detail.findViewById(R.id.detail_favorite);
    // `icon` compares by the resource id the drawable was made from, not by pixels.
    assertEquals(R.mipmap.ic_unfavorite, icon(favourite));
    favourite.performClick();
    driver.settle();
    assertEquals("收藏成功！", Screen.toast());
    assertEquals(R.mipmap.ic_favorite, icon(favourite));
    // Code 1 from the server goes with the filled icon, and code 0 after cancelling goes with the
    // empty one.
    assertEquals(1, service.getIsFavorite(user, 3).execute().body().getCode());

    // Leaving and opening the pack again means the icon must come from the server's answer, not
    // from the screen's earlier state.
    detail.findViewById(R.id.go_back).performClick();
    openPack("经典台词");
    detail = (PackDetailActivity) driver.follow();
    favourite = detail.findViewById(R.id.detail_favorite);
    assertEquals("the state comes from the server", R.mipmap.ic_favorite, icon(favourite));
    favourite.performClick();
    driver.settle();
    assertEquals("已取消收藏！", Screen.toast());
    assertEquals(R.mipmap.ic_unfavorite, icon(favourite));
    assertEquals(0, service.getIsFavorite(user, 3).execute().body().getCode());
  }

  @Test
  public void aSharedVoiceOpensQqAndPlaysAfterTheDelay() {
    // Registers a launcher activity for that package, so the share entry finds an app to open.
    install("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
    login();
    launchMain();
    openPack("每日问候");
    PackDetailActivity detail = (PackDetailActivity) driver.follow();
    driver.tap("中午好，记得吃饭");
    // The voice is played first so its file exists when the delayed replay needs it.
    waitForPlay();
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "6.mp3");

    share(detail, "中午好，记得吃饭", "发送到QQ");
    assertTrue(driver.texts().contains("选择延迟播放时间"));
    // Choosing a delay starts the other app, closes the dialog and toasts the number of seconds.
    driver.tap("3秒");
    Intent qq = shadowOf(app).getNextStartedActivity();
    assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
    assertFalse(driver.texts().contains("选择延迟播放时间"));
    assertTrue(Screen.toast().matches("语音将在\\d秒后播放"));
    // 2900 ms of looper time stays under the 3 s delay, so there is still only one player. The
    // next 200 ms reach 3100 ms, and the replay creates a second player on the same file.
    idle(2900);
    assertEquals(1, players.size());
    idle(200);
    assertEquals(2, players.size());
    assertPlaying(1, saved);
  }

  @Test
  public void theFavouritesPageOpensAFavouritePackToPlayShareAndUnfavourite() throws Exception {
    install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    String user = login();
    // Favourites a pack on the server before the app loads anything; the favourites page should
    // then list exactly that pack.
    assertEquals(1, service.favoriteOrNo(user, 10, "26", "21").execute().body().getCode());
    launchMain();
    press("记录");
    press("我的收藏");
    // Searches nested fragments for the resumed favourites page inside the records screen.
    FavoriteHistoryFragment page = fragment(driver.activity(), FavoriteHistoryFragment.class);
    RecyclerView grid = page.getView().findViewById(R.id.pack_rv);
    assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    // The user has a single favourite, so the grid has one cell.
    assertEquals(1, grid.getChildCount());
    assertEquals("甜蜜情话", text(grid.getChildAt(0), R.id.pack_item_title));
    assertEquals("4", text(grid.getChildAt(0), R.id.pack_count));
    assertEquals(0xFFD81B60, colour(grid.getChildAt(0).findViewById(R.id.pack_item_img)));
    grid.getChildAt(0).performClick();
    FavoriteDetailActivity detail = (FavoriteDetailActivity) driver.follow();
    assertEquals("甜蜜情话", text(detail.getWindow().getDecorView(), R.id.pack_detail_name));
    RecyclerView rv = detail.findViewById(R.id.pack_detail_rv);
    assertEquals(4, rv.getChildCount());
    assertEquals("想你了", text(rv.getChildAt(1), R.id.detail_voice_text));
    ImageView favourite = detail.findViewById(R.id.detail_favorite);
    assertEquals(R.mipmap.ic_favorite, icon(favourite));
    // The favourites' voice list pages too, and it ends at 4 voices.
    pull(detail.findViewById(R.id.detail_refresh), false);
    assertEquals("没有更多数据了", Screen.toast());
    assertEquals(4, rv.getAdapter().getItemCount());

    driver.tap("想你了");
    waitForPlay();
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "38.mp3");
    assertPlaying(0, saved);
    share(detail, "想你了", "发送到微信");
    // A 1 s delay, so idling 1100 ms passes it and the replay makes the second player.
    driver.tap("1秒");
    assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    idle(1100);
    assertEquals(2, players.size());
    assertPlaying(1, saved);

    // Unfavouriting from this screen must also reach the server, which then answers 0 for the same
    // pack.
    favourite.performClick();
    driver.settle();
    assertEquals(R.mipmap.ic_unfavorite, icon(favourite));
    assertEquals(0, service.getIsFavorite(user, 10).execute().body().getCode());
  }

  // ---------------------------------------------------------------- rules and branches

  @Test
  public void aVipGoesStraightInAndDecliningTheVideoOffersVip() throws Exception {
    String user = login();
    launchMain();
    rewardSwitchesOn();
    press("搞笑");
    openPack("搞笑日常");
    // Declining the video through the VIP entry opens VipActivity.
    press("开通VIP");
    assertEquals(VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    // After makeVip, the main screen is opened again so it fetches the new VIP state and stores it
    // under `key_user_is_vip`.
    makeVip(user);
    launchMain();
    assertTrue(SpUtil.INSTANCE.getBoolean("key_user_is_vip", false));
    // Turned on again because launchMain waits for the main screen to turn `ad_all` off.
    rewardSwitchesOn();
    press("搞笑");
    openPack("搞笑日常");
    // A VIP gets no video offer, and the pack's detail opens directly.
    assertFalse(driver.texts().contains("观看视频"));
    assertEquals(PackDetailActivity.class, driver.follow().getClass());
  }

  @Test
  public void failuresAndAMissingUserEndTheLoading() {
    // A bare host with no main screen around the list. The unknown type below makes the pack
    // request end in the error toast.
    FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
    PackageListFragment list = PackageListFragment.Companion.getInstance();
    android.os.Bundle args = new android.os.Bundle();
    args.putString("KEY_PACK_TYPE", "没有的分类");
    list.setArguments(args);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
    // Waits up to 10 s of real time for the first toast.
    Screen.waitFor(() -> Screen.toast() != null, 10_000);
    assertEquals("加载失败，请检查网络后重试", Screen.toast());
    // After a failure the fragment's loading dialog reference is null and no packs were added.
    assertNull("the loading dialog is closed", list.getLoadingDialog());
    assertEquals(0, list.getPackListData().size());
    // A page already left when the error comes says so all the same.
    ShadowToast.reset();
    PackageListFragment left = PackageListFragment.Companion.getInstance();
    left.setArguments(args);
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
    // The fragment is removed before its reply comes; the error toast must still appear.
    host.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
    Screen.waitFor(() -> Screen.toast() != null, 10_000);
    assertEquals("加载失败，请检查网络后重试", Screen.toast());
    // Nobody is stored: the favourites page asks nothing and its loading ends.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new FavoriteHistoryFragment()).commitNow();
    driver.settle();
    // With no user id, the favourites page sends no request, and no fragment tagged "loading" is
    // left.
    assertNull(host.getSupportFragmentManager().findFragmentByTag("loading"));

    ShadowToast.reset();
    // The pack is built from made-up values, so its voice request fails and shows the error toast.
    Intent intent = new Intent(app, PackDetailActivity.class)
        .putExtra("key_pack_detail", new PackListResponse.Data(99999, "", 0, "无", 0, 0, "热门"));
    FragmentActivity detail = driver.launch(PackDetailActivity.class, intent);
    Screen.waitFor(() -> Screen.toast() != null, 10_000);
    assertEquals("加载失败，请检查网络后重试", Screen.toast());
    // Nobody is stored: a favourite tap on either voice list ends its loading at once.
    detail.findViewById(R.id.detail_favorite).performClick();
    driver.settle();
    assertNull(detail.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
    // The favourites' voice list with no stored user: its favourite tap must end its loading just
    // as the pack detail's did.
    detail = driver.launch(FavoriteDetailActivity.class, new Intent(app, FavoriteDetailActivity.class)
        .putExtra("KEY_PACK_DETAIL_FAVORITE", new FavoriteListResponse.Data(21, 1, 26, 1, "", 0, "无", 1, null, 4, 1)));
    detail.findViewById(R.id.detail_favorite).performClick();
    driver.settle();
    assertNull(detail.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
  }

  /** A first page that comes while its screen is in the background closes the loading all the same. */
  @Test
  public void aFirstPageAnsweredInTheBackgroundClosesTheLoading() throws Exception {
    login();
    // The same check runs once for each voice-list screen, both built straight from intents
    // without going through the main screen.
    Intent[] screens = {
        new Intent(app, PackDetailActivity.class)
            .putExtra("key_pack_detail", new PackListResponse.Data(1, "", 0, "开黑必备", 0, 4, "游戏")),
        new Intent(app, FavoriteDetailActivity.class)
            .putExtra("KEY_PACK_DETAIL_FAVORITE", new FavoriteListResponse.Data(21, 1, 26, 1, "", 0, "开黑必备", 1, null, 4, 1))};
    for (Intent intent : screens) {
      CountDownLatch answer = new CountDownLatch(1);
      // The voice-list reply is held back on the latch, so it can only arrive after the screen has
      // stopped.
      try (AutoCloseable held = Backend.holding(answer, "/getBSMp3.action")) {
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type, intent).setup();
        // After onSaveInstanceState, FragmentManager refuses plain commits, so the dialog is
        // closed while that rule applies.
        screen.pause().stop().saveInstanceState(new android.os.Bundle());
        answer.countDown();
        // Waits up to 10 s for the loading dialog to disappear, and then for the 4 voices to be
        // listed.
        Screen.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("LoadingDialog") == null, 10_000);
        assertEquals(4, ((RecyclerView) screen.get().findViewById(R.id.pack_detail_rv)).getAdapter().getItemCount());
      }
    }
  }

  /**
   * A download that fails or breaks off leaves nothing that counts as the voice, and the next tap
   * fetches it whole; a voice without audio shares nothing.
   */
  @Test
  public void aVoiceWhoseDownloadFailsIsFetchedWholeTheNextTime() throws Exception {
    login();
    launchMain();
    openPack("开黑必备");
    PackDetailActivity detail = (PackDetailActivity) driver.follow();
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "2.mp3");
    // The full bytes of this voice, fetched directly, are kept to compare against the file the app
    // later saves.
    byte[] whole = ChangeHistoryTest.download("http://voice.example/media/voices/2.mp3");
    // A failed download must leave no file and no loading dialog.
    try (AutoCloseable failing = Backend.failing("/2.mp3")) {
      driver.tap("快上车，带你飞");
      assertFalse(saved.exists());
      assertNull(detail.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
    }
    // Reads the whole reply, keeps only its first whole.length / 2 bytes, and makes reaching their
    // end throw instead of ending the stream. The app sees a body cut off mid-transfer.
    try (AutoCloseable broken = Backend.intercepting(chain -> {
      okhttp3.Response answer = chain.proceed(chain.request());
      okio.Buffer half = new okio.Buffer().write(answer.body().bytes(), 0, whole.length / 2);
      okio.Source dropped = new okio.ForwardingSource(half) {
        @Override public long read(okio.Buffer sink, long count) throws java.io.IOException {
          long read = super.read(sink, count);
          if (read == -1) {
            throw new java.io.IOException("connection dropped");
          }
          return read;
        }
      };
      // A null content type and a length of -1 mean the reader cannot tell from a declared size
      // that the body is short.
      return answer.newBuilder().body(okhttp3.ResponseBody.create(null, -1, okio.Okio.buffer(dropped))).build();
    }, "/2.mp3")) {
      driver.tap("快上车，带你飞");
    }
    // As after a restart: the screen again, and the voice fetched whole.
    detail = driver.launch(PackDetailActivity.class, detail.getIntent());
    driver.tap("快上车，带你飞");
    waitForPlay();
    // A byte-for-byte match shows that the half body from before was not kept as the voice.
    assertArrayEquals(whole, java.nio.file.Files.readAllBytes(saved.toPath()));

    sharesNothingWithoutAudio(detail.getIntent(), "稳住，我们能赢", "http://voice.example/media/voices/3.mp3");
  }

  /** On the favourites' voice list a failed download says so, and a voice without audio shares nothing. */
  @Test
  public void aFavouriteVoiceWhoseDownloadFailsSaysSo() throws Exception {
    String user = login();
    assertEquals(1, service.favoriteOrNo(user, 10, "26", "21").execute().body().getCode());
    Intent intent = new Intent(app, FavoriteDetailActivity.class).putExtra("KEY_PACK_DETAIL_FAVORITE",
        service.getFavoriteList(user).execute().body().getDatas().get(0));
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "38.mp3");
    // The screen is launched inside the failing block, so its only download attempt fails.
    try (AutoCloseable failing = Backend.failing("/38.mp3")) {
      FragmentActivity detail = driver.launch(FavoriteDetailActivity.class, intent);
      driver.tap("想你了");
      // Unlike the pack's list, this list shows the error toast on a failed download.
      assertEquals("加载失败，请检查网络后重试", Screen.toast());
      assertFalse(saved.exists());
      assertNull(detail.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
    }
    sharesNothingWithoutAudio(intent, "想你了", "http://voice.example/media/voices/38.mp3");
  }

  @Test
  public void theRewardVideoEarnsOneShareOnBothVoiceLists() throws Exception {
    String user = login();
    // Favourites a pack so that the favourites list below has it as its first entry.
    assertEquals(1, service.favoriteOrNo(user, 5, "26", "21").execute().body().getCode());
    launchMain();
    rewardSwitchesOn();
    press("搞笑");
    openPack("吐槽大会");
    press("观看视频");
    Activity detail = driver.follow();
    // The gate is checked on the pack's own voice list first and then, below, on the favourites'
    // list.
    shareThroughTheGate(detail, "就这？");

    Intent intent = new Intent(app, FavoriteDetailActivity.class).putExtra("KEY_PACK_DETAIL_FAVORITE",
        service.getFavoriteList(user).execute().body().getDatas().get(0));
    shareThroughTheGate(driver.launch(FavoriteDetailActivity.class, intent), "我真的会谢");
  }

  /** Share asks for the video; watching earns one share; the next share asks again. */
  private void shareThroughTheGate(Activity detail, String voice) {
    // The first share asks for the video.
    share(detail, voice, "发送到QQ");
    assertTrue(driver.texts().contains("观看视频"));
    press("观看视频");
    // Pressing it shows the toast for an earned share.
    assertEquals("恭喜您现在可以去分享啦", Screen.toast());
    // The earned share skips the offer and goes straight to the delay choice.
    share(detail, voice, "发送到QQ");
    assertFalse(driver.texts().contains("观看视频"));
    driver.tap("1秒");
    // `toasts()` keeps every shown toast, because the missing-app message may already have been
    // replaced by a later toast.
    assertTrue(toasts().contains("请先安装QQ客户端"));
    // Past the 1 s delay, the voice was never played on this screen, so there is no file to
    // replay.
    idle(1100);
    assertEquals("the voice was never played, so never saved", "语音未下载", Screen.toast());
    // The earned share is used up, so the next share asks for the video again.
    share(detail, voice, "发送到微信");
    assertTrue(driver.texts().contains("观看视频"));
    press("开通VIP");
    // Clears the VipActivity start so it does not linger for a later getNextStartedActivity.
    shadowOf(app).clearNextStartedActivities();
  }

  // ---------------------------------------------------------------- helpers

  /** With the server's voice list leaving out the voice's audio, sharing it plays nothing and says so. */
  private void sharesNothingWithoutAudio(Intent intent, String voice, String url) throws Exception {
    // Rewrites the voice-list reply before the app parses it.
    try (AutoCloseable noAudio = Backend.intercepting(chain -> {
      okhttp3.Response answer = chain.proceed(chain.request());
      // Removes the key, the exact URL and the comma after it. This matches only where audioUrl is
      // not the last field of its object; otherwise the reply is left unchanged.
      String json = answer.body().string().replace("\"audioUrl\":\"" + url + "\",", "");
      // The body was used up by string(), so a new one is built with the original content type.
      return answer.newBuilder().body(okhttp3.ResponseBody.create(answer.body().contentType(), json)).build();
    }, "/getBSMp3.action")) {
      @SuppressWarnings("unchecked")
      Activity detail = driver.launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
      share(detail, voice, "发送到QQ");
      driver.tap("1秒");
      // 1100 ms passes the 1 s delay chosen above.
      idle(1100);
      assertEquals("语音未下载", Screen.toast());
    }
  }

  private static UserResponse.User newUser() {
    // "13" plus nine zero-padded digits makes an 11-digit number; for example nextInt 4217 gives
    // "13000004217". The random part makes each call log a new user in.
    String phone = "13" + String.format("%09d", new Random().nextInt(1_000_000_000));
    try {
      return KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
          .phoneLogin(phone, "robolectric", "21", "26").execute().body().getUser();
    } catch (java.io.IOException e) {
      // Wrapped as an unchecked error so static callers need no throws clause.
      throw new AssertionError(e);
    }
  }

  /** Logs a new user in (appUserLogin) and stores the keys SpUtil keeps for it. */
  private static String login() {
    // The stored id and login flag are the keys the app reads to treat this user as logged in.
    String id = String.valueOf(newUser().getId());
    SpUtil.INSTANCE.put("key_user_id", id);
    SpUtil.INSTANCE.put("key_user_login_state", true);
    return id;
  }

  /** Three new users write this user's invite code, which earns it VIP on the server. */
  private void makeVip(String user) throws Exception {
    // The user's own invite code is what the new users write.
    String code = service.getUserInfoByUserId(user, "21").execute().body().getUser().getMyInvCode();
    for (int i = 0; i < 3; i++) {
      // Each pass makes another new user and writes the code once, three times in all.
      service.writeInvCode("21", String.valueOf(newUser().getId()), code).execute();
    }
  }

  /** Opens the main screen and waits until the ad switches and the user are stored. */
  private MainActivity main;

  private void launchMain() {
    // Set to values the main screen replaces, so the wait below ends only after it has written its
    // own.
    SpUtil.INSTANCE.put("ad_all", true);
    SpUtil.INSTANCE.put("inv_code", "");
    main = driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
    // Passes once `ad_all` is false and `inv_code` is not empty, waiting at most 10 s.
    Screen.waitFor(() -> !SpUtil.INSTANCE.getBoolean("ad_all", true)
        && !SpUtil.INSTANCE.getString("inv_code", "").isEmpty(), 10_000);
  }

  private static void rewardSwitchesOn() {
    // Both switches are turned on together; the gated tests set them after each launchMain.
    SpUtil.INSTANCE.put("ad_all", true);
    SpUtil.INSTANCE.put("ad_jili_video", true);
  }

  private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
    // Copied because getFragments cannot be appended to, and the loop grows this list with child
    // fragments.
    List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
    // The index loop keeps going over the children added while it runs, so nested fragments are
    // searched level by level.
    for (int i = 0; i < all.size(); i++) {
      // Only a resumed instance counts, so among several fragments of the type the one in front is
      // chosen.
      if (type.isInstance(all.get(i)) && all.get(i).isResumed()) {
        return type.cast(all.get(i));
      }
      all.addAll(all.get(i).getChildFragmentManager().getFragments());
    }
    throw new AssertionError("no " + type.getSimpleName());
  }

  private PackageListFragment shownList() {
    return fragment(main, PackageListFragment.class);
  }

  /** Taps a pack's cell in the list shown on the voice-pack page. */
  private void openPack(String name) {
    RecyclerView rv = shownList().getView().findViewById(R.id.pack_rv);
    row(rv, R.id.pack_item_title, name).performClick();
    driver.settle();
  }

  /** Opens a voice's menu (the button at the end of its row) and taps an entry. */
  private void share(Activity detail, String voice, String entry) {
    RecyclerView rv = detail.findViewById(R.id.pack_detail_rv);
    row(rv, R.id.detail_voice_text, voice).findViewById(R.id.detail_more).performClick();
    driver.settle();
    driver.tap(entry);
  }

  /**
   * Only attached children are searched, so a row scrolled out of view is not found.
   */
  private static View row(RecyclerView rv, int id, String text) {
    for (int i = 0; i < rv.getChildCount(); i++) {
      if (text.equals(text(rv.getChildAt(i), id))) {
        return rv.getChildAt(i);
      }
    }
    throw new AssertionError("no row " + text);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Taps what shows this text where a person would: the nearest clickable view around it. */
  private void press(String text) {
    // Climbs from the view showing the text to its nearest clickable ancestor.
    View found = Screen.shown(text);
    while (!found.isClickable() && found.getParent() instanceof View) {
      found = (View) found.getParent();
    }
    found.performClick();
    // 1500 ms of real time lets network replies started by the click arrive.
    run(1500);
  }

  /** Drags the list down (refresh) or up (load more) by finger, then lets it settle. */
  private static void pull(View view, boolean down) {
    // Cleared so a toast read afterwards comes from this gesture alone.
    ShadowToast.reset();
    // A refresh drags 60 to 300 (240 px down), and a load-more drags 300 to 20 (280 px up).
    int from = down ? 60 : 300;
    int to = down ? 300 : 20;
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
    // Ten evenly spaced moves, 16 ms of looper time apart; for a refresh, move 5 lands at 60 + 240
    // * 5 / 10 = 180.
    for (int i = 1; i <= 10; i++) {
      idle(16);
      view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
          100, from + (to - from) * i / 10, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, to, 0));
    com.scwang.smart.refresh.layout.SmartRefreshLayout layout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) view;
    run(300);
    long end = System.currentTimeMillis() + 10_000;
    // Waits until the layout is idle again, for at most 10 s, and then runs 300 ms more so the
    // result reaches the list.
    while (layout.getState() != com.scwang.smart.refresh.layout.constant.RefreshState.None
        && System.currentTimeMillis() < end) {
      run(100);
    }
    run(300);
  }

  /** Runs the main looper for ms of real time, moving its clock on as well. */
  private static void run(long ms) {
    // The loop alternates 20 ms of looper time with 20 ms of sleep, so background threads can post
    // results while the clock moves on.
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      idle(20);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  private static void idle(long ms) {
    // Advances only the paused main looper's clock and runs the tasks that fall due; no real time
    // passes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private static List<String> toasts() {
    // Every toast since the last reset, oldest first, read from each toast's message view.
    List<String> out = new ArrayList<>();
    for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
      out.add(text(toast.getView(), android.R.id.message));
    }
    return out;
  }

  private static int icon(ImageView view) {
    // The resource id the drawable was built from, 0 if it did not come from a resource.
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  /** The colour in the middle of the picture the view shows, once Glide has loaded it. */
  private static int colour(ImageView view) {
    // Waits up to 10 s for the image to be a loaded bitmap.
    Screen.waitFor(() -> view.getDrawable() instanceof BitmapDrawable, 10_000);
    android.graphics.Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    // The centre pixel; for a 100 by 100 bitmap that is (50, 50).
    return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
  }

  /** Waits until the first voice plays (a download plays from a background thread). */
  private void waitForPlay() {
    // Requires exactly one player, so it only fits a test's first play.
    Screen.waitFor(() -> players.size() == 1
        && players.get(0).getState() == ShadowMediaPlayer.State.STARTED, 10_000);
  }

  private void assertPlaying(int index, File file) {
    ShadowMediaPlayer player = players.get(index);
    // The player must be reading the saved file's path, be started, and the app's player must
    // report that it is playing.
    assertEquals(DataSource.toDataSource(file.getAbsolutePath()), player.getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    assertTrue(VoicePlayer.Companion.getInstance().isPlay());
  }

  /** Puts a stand-in app with a launcher activity on the device. */
  private void install(String pkg, String activity) {
    ComponentName component = new ComponentName(pkg, activity);
    // Registers the component and a MAIN/LAUNCHER filter, so a lookup of the package's launch
    // activity resolves.
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    // addIntentFilterForActivity declares a checked exception, which is rethrown as an assertion
    // error.
    try {
      shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }
}
