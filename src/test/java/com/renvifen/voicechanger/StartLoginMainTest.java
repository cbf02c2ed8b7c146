/*
 * Drives the app under Robolectric from its launcher entry to the login and main screens, checking
 * what each step stores in SpUtil and which activity it opens next. Each test uses the Backend
 * test server, which is started before every test, and one shared Driver that launches activities,
 * taps shown texts, settles the looper and follows started activities. A test's usual order is:
 * start, act, wait with Screen.waitFor, then follow. toLogin and toMain preset the stored flags so
 * the splash skips its dialog and lands on the wanted screen. serverLogin creates users directly
 * through the app's own Retrofit service, so main-screen tests need no login through the UI.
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
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.renvifen.network.network.KtRetrofit;
import com.renvifen.voicechanger.net.model.UserResponse;
import com.renvifen.voicechanger.net.service.VoiceChangerService;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Driver;
import com.renvifen.voicechanger.support.Screen;
import com.renvifen.voicechanger.ui.activities.InviteActivity;
import com.renvifen.voicechanger.ui.activities.LoginActivity;
import com.renvifen.voicechanger.ui.activities.MainActivity;
import com.renvifen.voicechanger.ui.activities.SplashActivity;
import com.renvifen.voicechanger.ui.activities.TeachActivity;
import com.renvifen.voicechanger.ui.activities.WebViewActivity;
import com.renvifen.voicechanger.utils.SpUtil;
import com.renvifen.voicechanger.viewmodel.MainViewModel;
import java.util.Random;
import okhttp3.ResponseBody;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** First start, phone / QQ / WeChat login and the main screen, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginMainTest {
  /**
   * Shared by randomPhone; random numbers keep runs apart, because a phone login makes a new
   * server user only the first time a number is seen.
   */
  private static final Random RANDOM = new Random();
  /**
   * Holds the activity the test is on; follow moves it to whatever that activity started.
   */
  private final Driver driver = new Driver();
  /**
   * The app's stored values; tests seed and read them under the same key strings the app uses.
   */
  private final SpUtil sp = SpUtil.INSTANCE;

  @Before
  public void backend() {
    // The splash's switch request, the logins and the main screen's refreshes all reach the
    // server, so it must be up before any activity starts.
    Backend.ensureRunning();
  }

  // ---------------------------------------------------------------- from the launcher

  @Test
  public void firstStartAgreeStoresFlagAndSwitchesThenLogin() {
    // Stored as on, so the false values read back later can only come from the server's answer
    // overwriting them.
    sp.put("ad_all", true);
    sp.put("ad_splash", true);
    Activity splash = start();
    assertTrue(driver.texts().contains("服务条款与隐私协议"));
    driver.tap("同意");
    // The splash finishes itself once its requests after agreement have answered; the 10 s wait
    // covers those asynchronous calls.
    Screen.waitFor(splash::isFinishing, 10_000);
    assertTrue(sp.getBoolean("key_agree_protocol", false));
    // Agreement must trigger the initialisation that writes under the UMConfigure log tag.
    assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
    // The server's switches (all off by default) replace what was stored.
    assertFalse(sp.getBoolean("ad_all", true));
    assertFalse(sp.getBoolean("ad_splash", true));
    assertTrue(driver.follow() instanceof LoginActivity);

    // A second start asks no more and goes on by itself.
    Activity again = start();
    assertFalse(driver.texts().contains("同意"));
    Screen.waitFor(again::isFinishing, 10_000);
    assertTrue(driver.follow() instanceof LoginActivity);
  }

  @Test
  public void firstStartExitClosesWithoutAgreeing() {
    Activity splash = start();
    driver.tap("不同意并退出");
    assertTrue(splash.isFinishing());
    assertFalse(sp.getBoolean("key_agree_protocol", false));
    // Exiting must start nothing: the shadow application has no started intent queued.
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void splashAdsSwitchedOnByTheServerCompleteThenLogin() throws Exception {
    // The server's switches are off; this client turns the splash ones on in getGG's answer.
    try (AutoCloseable switches = Backend.intercepting(chain -> {
      // string() consumes the real body, so a new body with the same content type has to be built
      // for the app to read.
      okhttp3.Response answer = chain.proceed(chain.request());
      String json = answer.body().string()
          .replace("\"editiongg\":0", "\"editiongg\":1").replace("\"openScreen\":0", "\"openScreen\":1");
      return answer.newBuilder().body(ResponseBody.create(answer.body().contentType(), json)).build();
    }, "/getGG.action")) {
      Activity splash = start();
      driver.tap("同意");
      Screen.waitFor(splash::isFinishing, 10_000);
      // True values prove the splash stores the server's switches, not just a default of off.
      assertTrue(sp.getBoolean("ad_all", false));
      assertTrue(sp.getBoolean("ad_splash", false));
      assertTrue(driver.follow() instanceof LoginActivity);
    }
  }

  @Test
  public void protocolLinksOpenTheirDocuments() {
    start();
    // clickLink fires the dialog's ClickableSpan directly, so follow then returns the document
    // screen it started.
    clickLink("《服务条例》");
    WebViewActivity web = (WebViewActivity) driver.follow();
    assertEquals("服务条款", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
    // lastUrl is the shadow WebView's last loaded URL, i.e. the document each link chose.
    assertEquals("http://docs.example/ys/yhxy.txt", lastUrl(web));

    web.finish();
    clickLink("《隐私协议》");
    web = (WebViewActivity) driver.follow();
    assertEquals("隐私协议", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
    assertEquals("http://docs.example/ys/ysxybs1.txt", lastUrl(web));
  }

  @Test
  public void phoneLoginStoresUserAndOpensMain() {
    String phone = randomPhone();
    LoginActivity login = toLogin();
    type(login, R.id.et_phone, phone);
    driver.tap("获取验证码");
    // getYzm holds the code the server sent; six digits means the answer arrived, and the button
    // then counts down.
    Screen.waitFor(() -> login.getYzm().matches("\\d{6}"), 10_000);
    assertTrue(text(login, R.id.get_yzm).startsWith("重新获取("));
    // Typing the server's own code makes the login check pass.
    type(login, R.id.et_yzm, login.getYzm());
    click(login, R.id.cb_agree);
    driver.tap("登录");
    Screen.waitFor(login::isFinishing, 10_000);

    // The number is already known to the server, so logging it in again returns the same user
    // whose fields the app should have stored.
    UserResponse.User user = serverLogin(phone);
    assertEquals(String.valueOf(user.getId()), sp.getString("key_user_id", null));
    assertEquals(user.getUserNumber(), sp.getString("key_user_number", null));
    assertEquals(phone, sp.getString("KEY_USER_TELEPHONE", null));
    assertEquals(user.getMyInvCode(), sp.getString("inv_code", null));
    // A new user has no invites; -1 as default tells "never stored" apart from a stored 0.
    assertEquals(0, sp.getInt("inv_num", -1));
    assertEquals(0, sp.getInt("all_inv_num", -1));
    assertEquals(0, sp.getInt("inv_type", -1));
    assertTrue(sp.getBoolean("key_user_login_state", false));
    assertEquals("tel", sp.getString("key_login_platform", null));
    assertTrue(driver.follow() instanceof MainActivity);
  }

  @Test
  public void qqAndWechatLoginReachServerAndOpenMain() {
    // Each pair is the platform key the app stores and the prefix of the open id it builds, e.g.
    // qq gives "qq_openid".
    String[][] ways = {{"qq", "qq"}, {"wx", "weixin"}};
    for (String[] way : ways) {
      LoginActivity login = toLogin();
      click(login, R.id.cb_agree);
      click(login, way[0].equals("qq") ? R.id.login_qq : R.id.login_wechat);
      Screen.waitFor(login::isFinishing, 10_000);
      assertEquals(way[0], sp.getString("key_login_platform", null));
      assertEquals(way[1] + "_openid", sp.getString("key_open_id", null));
      assertTrue(sp.getBoolean("key_user_login_state", false));
      String id = sp.getString("key_user_id", "");
      assertTrue(id, id.matches("\\d+"));
      assertNotNull(sp.getString("inv_code", null));
      assertTrue(driver.follow() instanceof MainActivity);
      // Clears the login so the next round's start ends on the login screen again, not on main.
      sp.cleanAllUserInfo();
    }
  }

  @Test
  public void mainScreenPagesUserInfoSwitchesAndButtons() {
    // Creates a server user and stores only its id and login flag, which is enough for the splash
    // to open main.
    loggedIn(serverLogin(randomPhone()));
    // Stale VIP values: the main screen's user refresh must replace them with the new user's, not
    // VIP and an empty end time.
    sp.put("key_user_is_vip", true);
    sp.put("key_vip_end_time", "stale");
    // Runs after the splash finished and before main opens, so main's own switch request is what
    // turns ad_all off again.
    MainActivity main = toMain(() -> sp.put("ad_all", true));
    assertEquals(4, ((ViewPager2) main.findViewById(R.id.vp2_main)).getAdapter().getItemCount());
    Screen.waitFor(() -> !sp.getBoolean("key_user_is_vip", true), 10_000);
    assertEquals("", sp.getString("key_vip_end_time", null));
    assertFalse(sp.getBoolean("ad_all", true));
    // Closes the update dialog that toMain waited for, by its other button.
    driver.tap("以后再说");

    MainViewModel vm = main.getMBinding().getVm();
    String[] tabs = {"语音包", "变声", "记录", "我的"};
    int[] bar = {R.id.nav_voice_package, R.id.nav_change, R.id.nav_recording, R.id.nav_mine};
    // Ends on 0 so every click changes page; page 0 is where main opens, so clicking it first
    // would change nothing.
    for (int page : new int[] {1, 2, 3, 0}) {
      click(main, bar[page]);
      assertEquals(page, ((ViewPager2) main.findViewById(R.id.vp2_main)).getCurrentItem());
      assertEquals(tabs[page], vm.getTitle().getValue());
      // Only page 2 marks the view model as recording.
      assertEquals(page == 2, vm.isRecording().getValue());
      assertEquals(tabs[page], text(main, R.id.title));
      assertNav(main, page);
    }

    click(main, R.id.img_inv_user);
    assertTrue(driver.follow() instanceof InviteActivity);
    click(main, R.id.uhelp);
    assertTrue(driver.follow() instanceof TeachActivity);
  }

  @Test
  public void updateDownloadsOfferedVersionAndInstallsIt() {
    // As on a device, Download lies inside the external storage that FileProvider shares.
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    loggedIn(serverLogin(randomPhone()));
    MainActivity main = toMain();
    // Version and notes come from the server's update answer, shown in the dialog toMain waited
    // for.
    assertTrue(driver.texts().contains("1.1.0"));
    assertTrue(driver.texts().contains("修复已知问题，新增变声类型"));
    driver.tap("立即更新");

    DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
    // getDownloadId is the id the activity got when it enqueued; the shadow DownloadManager keeps
    // the request under it.
    DownloadManager.Request request = shadowOf(dm).getRequest(main.getDownloadId());
    assertEquals("http://app.example/apk/voicechanger-1.1.0.apk",
        shadowOf(request).getUri().toString());
    // Completes the download as the system would: status successful, storage permissions granted,
    // then the completion broadcast with the same id.
    shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    shadowOf(app()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, main.getDownloadId()));
    // Runs the activity's completion receiver, which starts the install screen.
    driver.settle();

    Intent install = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The APK is handed over as a content URI of the app's FileProvider, not as a file path.
    assertEquals("com.renvifen.voicechanger.fileprovider", install.getData().getAuthority());
    assertTrue(install.getData().getPath().endsWith("/voicechanger-1.1.0.apk"));
  }

  // ---------------------------------------------------------------- rules and branches

  @Test
  public void loginRefusalsShowTheirMessageAndSendNothing() {
    LoginActivity login = toLogin();
    // With no number each button refuses; then "12345678901" has eleven digits but still fails the
    // format check.
    assertRefused(login, "获取验证码", "请输入手机号码");
    assertRefused(login, "登录", "请输入手机号码");
    type(login, R.id.et_phone, "12345678901");
    assertRefused(login, "获取验证码", "手机号码格式有误");
    assertRefused(login, "登录", "手机号码格式有误");
    // Nothing was sent: the button shows no countdown and no code arrived.
    assertEquals("获取验证码", text(login, R.id.get_yzm));
    assertEquals("", login.getYzm());

    type(login, R.id.et_phone, randomPhone());
    driver.tap("获取验证码");
    Screen.waitFor(() -> login.getYzm().matches("\\d{6}"), 10_000);
    // Any six digits other than the server's code; if the server sent 000000 the test types
    // 000001.
    type(login, R.id.et_yzm, login.getYzm().equals("000000") ? "000001" : "000000");
    click(login, R.id.cb_agree);
    assertRefused(login, "登录", "验证码错误");
    // The checkbox toggles, so this click unchecks it and the right code is then refused for the
    // missing agreement.
    click(login, R.id.cb_agree);
    type(login, R.id.et_yzm, login.getYzm());
    assertRefused(login, "登录", "请勾选同意用户协议和隐私协议");
    // Clears the previous toast so only the quick-login refusal can satisfy the check.
    ShadowToast.reset();
    click(login, R.id.login_qq);
    assertRefusedToast(login, "请勾选同意用户协议和隐私协议");
    ShadowToast.reset();
    click(login, R.id.login_wechat);
    assertRefusedToast(login, "请勾选同意用户协议和隐私协议");
    // No number and code built into the app log in without the code the server sent.
    click(login, R.id.cb_agree);
    type(login, R.id.et_phone, "17123456789");
    type(login, R.id.et_yzm, "666666");
    assertRefused(login, "登录", "验证码错误");
    assertFalse(login.isFinishing());
  }

  /** An error answer logs nobody in, and an error answer to the code request is no code. */
  @Test
  public void serverErrorsLogNobodyIn() throws Exception {
    // Backend.failing makes both login paths answer with an error while the code request still
    // works.
    try (AutoCloseable failing = Backend.failing("/appUserLogin.action", "/insertWXUser.action")) {
      LoginActivity login = toLogin();
      type(login, R.id.et_phone, randomPhone());
      driver.tap("获取验证码");
      Screen.waitFor(() -> login.getYzm().matches("\\d{6}"), 10_000);
      type(login, R.id.et_yzm, login.getYzm());
      click(login, R.id.cb_agree);
      driver.tap("登录");
      assertEquals("登陆失败", Screen.toast());
      click(login, R.id.login_qq);
      assertEquals("快捷登陆失败", Screen.toast());
      // The failed quick login leaves the open id empty and nobody logged in.
      assertEquals("", sp.getString("key_open_id", null));
      assertFalse(sp.getBoolean("key_user_login_state", false));
      assertFalse(login.isFinishing());
    }
    // Here the code request fails: no code is stored, and typing the text "null" must still not
    // match it.
    try (AutoCloseable failing = Backend.failing("/sampleTest.action")) {
      LoginActivity login = toLogin();
      type(login, R.id.et_phone, randomPhone());
      driver.tap("获取验证码");
      assertEquals("", login.getYzm());
      type(login, R.id.et_yzm, "null");
      click(login, R.id.cb_agree);
      assertRefused(login, "登录", "验证码错误");
    }
  }

  @Test
  public void vipUserStoresVipFlagAndEndTime() {
    // The inviter is created first; each of three new users then writes the inviter's code through
    // writeInvCode.
    UserResponse.User inviter = serverLogin(randomPhone());
    VoiceChangerService service = KtRetrofit.INSTANCE.getService(VoiceChangerService.class);
    for (int i = 0; i < 3; i++) {
      String id = String.valueOf(serverLogin(randomPhone()).getId());
      call(service.writeInvCode("21", id, inviter.getMyInvCode()));
    }
    loggedIn(inviter);
    toMain();
    // After the inviter has three invitees, the main screen's refresh must report the inviter as
    // VIP.
    Screen.waitFor(() -> sp.getBoolean("key_user_is_vip", false), 10_000);
    String end = sp.getString("key_vip_end_time", "");
    // The end time is stored as a millisecond timestamp, which must lie in the future.
    assertTrue(end, Long.parseLong(end) > System.currentTimeMillis());
  }

  // ---------------------------------------------------------------- helpers

  private static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Starts the manifest's launcher activity as Android does. */
  private Activity start() {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app().getPackageName());
    // The first activity matching the launcher intent is the one Android would open; it must be
    // the splash.
    ResolveInfo info = app().getPackageManager().queryIntentActivities(launch, 0).get(0);
    assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
    launch.setClassName(app(), info.activityInfo.name);
    // Driver.launch starts the splash with the launcher intent itself, as Android would hand it
    // over.
    return driver.launch(SplashActivity.class, launch);
  }

  /** A later start (the protocol agreed to, nobody logged in) ends on the login screen. */
  private LoginActivity toLogin() {
    sp.put("key_agree_protocol", true);
    start();
    // driver.activity() is still the splash here; its finishing means it has started the next
    // screen.
    Screen.waitFor(() -> driver.activity().isFinishing(), 10_000);
    return (LoginActivity) driver.follow();
  }

  private MainActivity toMain() {
    // A Runnable that does nothing, for starts that need no change before main opens.
    return toMain(() -> { });
  }

  /** A start with a login stored ends on the main screen; before runs as the splash closes. */
  private MainActivity toMain(Runnable before) {
    sp.put("key_agree_protocol", true);
    start();
    Screen.waitFor(() -> driver.activity().isFinishing(), 10_000);
    // The splash has finished but MainActivity is not created until follow, so values set here are
    // what main reads at startup.
    before.run();
    MainActivity main = (MainActivity) driver.follow();
    // The update dialog's button appearing shows main's startup requests have answered.
    Screen.waitFor(() -> driver.texts().contains("立即更新"), 10_000);
    return main;
  }

  private void loggedIn(UserResponse.User user) {
    sp.put("key_user_login_state", true);
    sp.put("key_user_id", String.valueOf(user.getId()));
  }

  /** Logs a phone number in on the server (a new user the first time) through the app's service. */
  private static UserResponse.User serverLogin(String phone) {
    // Calls the service synchronously with fixed values for the other three parameters.
    return call(KtRetrofit.INSTANCE.getService(VoiceChangerService.class)
        .phoneLogin(phone, "123", "21", "26")).getUser();
  }

  private static <T> T call(retrofit2.Call<T> call) {
    try {
      // Synchronous call; body() is null for an error status, which callers then fail on.
      return call.execute().body();
    } catch (java.io.IOException e) {
      // A network failure fails the test instead of being thrown as a checked exception.
      throw new AssertionError(e);
    }
  }

  private static String randomPhone() {
    // "139" plus eight zero-padded digits gives eleven digits, e.g. 42 gives 13900000042.
    return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
  }

  private void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private void click(Activity activity, int id) {
    // settle runs the work the click posted, such as toasts, dialogs and started screens.
    activity.findViewById(id).performClick();
    driver.settle();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private void assertRefused(LoginActivity login, String button, String message) {
    ShadowToast.reset();
    driver.tap(button);
    assertRefusedToast(login, message);
  }

  /** The message shows, no request waits (no loading dialog) and no screen opens. */
  private void assertRefusedToast(LoginActivity login, String message) {
    assertEquals(message, ShadowToast.getTextOfLatestToast());
    // The loading dialog, added under this tag, shows a request is in progress.
    assertNull(login.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
    assertNull(shadowOf(app()).getNextStartedActivity());
    assertFalse(sp.getBoolean("key_user_login_state", false));
  }

  /** Taps a link of the protocol dialog's text, as LinkMovementMethod does on a touch. */
  private void clickLink(String title) {
    // Each dialog has its own window root, so the content view is searched in every root.
    for (View root : Screen.windows()) {
      TextView content = root.findViewById(R.id.dialog_content);
      if (content == null) {
        continue;
      }
      Spanned text = (Spanned) content.getText();
      for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
        // The span's covered text must equal the title, e.g. "《隐私协议》".
        if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(title)) {
          span.onClick(content);
          driver.settle();
          return;
        }
      }
    }
    throw new AssertionError("no link " + title);
  }

  private static String lastUrl(WebViewActivity web) {
    return shadowOf((WebView) web.findViewById(R.id.webContainer)).getLastLoadedUrl();
  }

  /** The bar shows the page's pressed icon and colour, the other three unpressed. */
  private static void assertNav(MainActivity main, int page) {
    // Each row is image id, text id, pressed drawable, unpressed drawable, in bar order.
    int[][] navs = {
        {R.id.nav_voice_package_img, R.id.nav_voice_package_text, R.mipmap.nav_package_press, R.mipmap.nav_package_unpress},
        {R.id.nav_change_img, R.id.nav_change_text, R.mipmap.nav_change_press, R.mipmap.nav_change_unpress},
        {R.id.nav_recording_img, R.id.nav_recording_text, R.mipmap.nav_recording_press, R.mipmap.nav_recording_unpress},
        {R.id.nav_mine_img, R.id.nav_mine_text, R.mipmap.nav_mine_press, R.mipmap.nav_mine_unpress}};
    for (int i = 0; i < 4; i++) {
      boolean on = i == page;
      ImageView img = main.findViewById(navs[i][0]);
      // Drawables are compared by fill colour, since the image's drawable and a freshly loaded one
      // are different objects.
      assertEquals("icon " + i, color(main.getDrawable(navs[i][on ? 2 : 3])), color(img.getDrawable()));
      assertEquals("text " + i, Color.parseColor(on ? "#677DE0" : "#ABABAB"),
          ((TextView) main.findViewById(navs[i][1])).getCurrentTextColor());
    }
  }

  private static int color(android.graphics.drawable.Drawable d) {
    // Works only on GradientDrawables; the default colour of their fill is what's compared.
    return ((GradientDrawable) d).getColor().getDefaultColor();
  }
}
