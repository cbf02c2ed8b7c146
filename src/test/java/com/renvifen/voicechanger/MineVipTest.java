/*
 * Robolectric tests drive the mine tab, the screens it opens, the VIP purchase screen and the
 * permission prompts through real activities, a backend reached over HTTP, and values stored
 * through SpUtil. Each test first makes sure Backend runs and resets TestPayTask's static order
 * list and paid flag. Tests either sign in through LoginActivity with loginByPhone or store values
 * and launch MainActivity with openMainWith. They then move around by visible text with pressText
 * and fromMine. Results are read from views, toasts, started intents, the clipboard or the
 * server's JSON, and asynchronous answers are awaited for up to ten seconds.
 */
package com.renvifen.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvifen.voicechanger.support.Backend;
import com.renvifen.voicechanger.support.Driver;
import com.renvifen.voicechanger.support.Screen;
import com.renvifen.voicechanger.ui.activities.LoginActivity;
import com.renvifen.voicechanger.ui.activities.MainActivity;
import com.renvifen.voicechanger.ui.activities.VipActivity;
import com.renvifen.voicechanger.utils.PermissionUtil;
import com.renvifen.voicechanger.utils.SpUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/** The mine page and what it opens, VIP purchase, and the permission rationale. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineVipTest.TestPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
public class MineVipTest {
  /**
   * JUnit makes a new instance of the class for each test method, so every test gets its own
   * Driver and its own phone value.
   */
  private final Driver driver = new Driver();
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set by loginByPhone and newUser to the last number they were given; later assertions on the
   * user name and the feedback contact read it, so it must be set before them.
   */
  private String phone;

  /**
   * The statics of TestPayTask outlive a single test, so they are reset here; without this, an
   * order recorded earlier would satisfy the waits for a non-empty order list, and paid=true would
   * carry into the next test.
   */
  @Before
  public void backend() {
    Backend.ensureRunning();
    TestPayTask.orders.clear();
    TestPayTask.paid = false;
  }

  @Test
  public void minePageShowsThePhoneUser() {
    loginByPhone(randomPhone());
    pressText("我的");
    // A freshly signed-in phone user shows the number as the name, the not-opened VIP rows, and an
    // empty end-time text.
    assertEquals(List.of(phone, "未开通VIP", "立即开通", ""),
        texts(R.id.user_name, R.id.vip_desc, R.id.btn_open_vip, R.id.vip_end_time));
    assertEquals(View.INVISIBLE, view(R.id.img_vip).getVisibility());
  }

  @Test
  public void minePageFollowsTheStoredValues() {
    // With nothing stored, the page shows a default name, and tapping the header starts
    // LoginActivity.
    openMainWith(Map.of());
    pressText("我的");
    assertEquals("用户", texts(R.id.user_name).get(0));
    press(view(R.id.user_header));
    assertEquals(LoginActivity.class.getName(), started());
    // A millisecond timestamp; the expected end-time row formats it to a day with yyyy-MM-dd in
    // the JVM's default time zone.
    long end = 1_900_000_000_000L;
    // key_vip_end_time is stored as a string of digits built by concatenation, not as a long.
    openMainWith(Map.of("key_user_login_state", true, "key_login_platform", "qq", "key_nickname", "QQ 昵称",
        "KEY_USER_TELEPHONE", "13800000000", "key_user_is_vip", true, "key_vip_end_time", "" + end));
    pressText("我的");
    assertEquals(List.of("QQ 昵称", "已开通VIP", "点击续费",
            "到期时间:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(end))),
        texts(R.id.user_name, R.id.vip_desc, R.id.btn_open_vip, R.id.vip_end_time));
    assertEquals(View.VISIBLE, view(R.id.img_vip).getVisibility());
    // Once the login flag is stored, tapping the header starts nothing, so started() gives null.
    press(view(R.id.user_header));
    assertNull(started());
  }

  @Test
  public void writeInviteCodeFromTheMinePage() throws Exception {
    // The friend is created directly on the server; newUser sets phone, and the loginByPhone call
    // that follows replaces it with the second number.
    String friendsCode = newUser(randomPhone()).get("myInvCode").getAsString();
    loginByPhone(randomPhone());
    fromMine("填写邀请码");
    setText(R.id.wcode_edit, friendsCode);
    assertEquals("填写成功", answerToTap("确定"));
  }

  @Test
  public void inviteCodeAnswersAndEmptyInput() throws Exception {
    JsonObject me = newUser(randomPhone());
    String friendsCode = newUser(randomPhone()).get("myInvCode").getAsString();
    // Only the user id is stored, with no login flag, and the invite-code screen still submits for
    // that id.
    openMainWith(Map.of("key_user_id", me.get("id").getAsString()));
    fromMine("填写邀请码");
    // With the field empty, a tap on the confirm button must show no toast, which is checked by
    // the toast count staying the same.
    int shown = ShadowToast.shownToastCount();
    pressText("确定");
    assertEquals(shown, ShadowToast.shownToastCount());
    setText(R.id.wcode_edit, "NO-SUCH-CODE");
    assertEquals("邀请码不存在", answerToTap("确定"));
    setText(R.id.wcode_edit, me.get("myInvCode").getAsString());
    assertEquals("不能填写自己的邀请码", answerToTap("确定"));
    setText(R.id.wcode_edit, friendsCode);
    assertEquals("填写成功", answerToTap("确定"));
    // The order of these checks matters: only after one successful submit does the same user get
    // the already-filled answer.
    assertEquals("您已填写过邀请码", answerToTap("确定"));
  }

  @Test
  public void inviteShowsCountCodeAndLinkAndCopiesThem() throws Exception {
    String myPhone = randomPhone();
    String myCode = newUser(myPhone).get("myInvCode").getAsString();
    String friend = newUser(randomPhone()).get("id").getAsString();
    // Records the friend on the server as invited with my code, so the invite page should count
    // one person.
    server("/fuzhu_web/appUser/upUserCodeNumber.action?appid=21&id=" + friend + "&myInvCode=" + myCode);
    // The server's rule data supplies both the share link and the invite threshold that the page's
    // rule text is built from.
    JsonObject rule = server("/fuzhu_web/app/getAppInvCode.action?appid=21").getAsJsonObject("datas");
    String link = rule.get("apkurl").getAsString();
    loginByPhone(myPhone);
    press(view(R.id.img_inv_user));
    driver.follow();
    // The link shows up only after the page's request returns, so the other texts are checked only
    // once it is there.
    Screen.waitFor(() -> driver.texts().contains(link), 10_000);
    assertTrue(driver.texts().containsAll(List.of("您已邀请1人加入变声器App", myCode,
        "1、成功邀请用户满" + rule.get("invCodeNumber").getAsString() + "人，即可获得一个月VIP会员。")));
    pressText("复制邀请码");
    assertEquals(myCode, clipboard());
    assertEquals("复制成功！", Screen.toast());
    pressText("复制链接");
    assertEquals(link, clipboard());
  }

  @Test
  public void aboutShowsTheVersionAndOpensBothDocuments() throws Exception {
    openMainWith(Map.of());
    Activity about = fromMine("关于我们");
    // The expected version text comes from the installed package's versionName, not from a fixed
    // value.
    String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
    assertEquals("版本：" + version, texts(R.id.version).get(0));
    tapLink(about.findViewById(R.id.terms_of_use));
    // driver.follow moves to the started web activity; document reads its title and the last URL
    // its WebView loaded.
    assertEquals(List.of("服务条款", "http://voice.example/ys/yhxy.txt"), document(driver.follow()));
    tapLink(about.findViewById(R.id.privacy_policy));
    assertEquals(List.of("隐私协议", "http://voice.example/ys/ysxybs1.txt"), document(driver.follow()));
  }

  @Test
  public void feedbackReachesTheServer() {
    loginByPhone(randomPhone());
    fromMine("意见反馈");
    setText(R.id.et_feedback, "变声很好用");
    // The counter shows characters typed over the limit of 200; the five characters typed give
    // 5/200.
    assertEquals("5/200", texts(R.id.text_counter).get(0));
    setText(R.id.et_email, phone);
    assertEquals("反馈成功", answerToTap("提交"));
  }

  @Test
  public void feedbackCounterAndChecks() {
    openMainWith(Map.of());
    Activity feedback = fromMine("意见反馈");
    assertEquals("请输入反馈内容!", answerToTap("提交"));
    setText(R.id.et_feedback, "好");
    assertEquals("请输入手机号或邮箱!", answerToTap("提交"));
    setText(R.id.et_email, "me@example.com");
    TextView counter = view(R.id.text_counter);
    setText(R.id.et_feedback, "好".repeat(200));
    // At exactly 200 characters the counter keeps its normal color; one more turns it red and
    // makes submitting fail with the limit message.
    assertEquals("200/200", counter.getText().toString());
    assertEquals(feedback.getColor(R.color.feedback_text_color), counter.getCurrentTextColor());
    setText(R.id.et_feedback, "好".repeat(201));
    assertEquals("201/200", counter.getText().toString());
    assertEquals(feedback.getColor(R.color.color_red), counter.getCurrentTextColor());
    assertEquals("反馈内容字数超过限制!", answerToTap("提交"));
    // Nobody is stored: nothing can be sent, and the feedback fails at once.
    setText(R.id.et_feedback, "好");
    assertEquals("反馈失败", answerToTap("提交"));
    // No fragment tagged LoadingDialog may remain after the failed submit.
    assertNull(((FragmentActivity) feedback).getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
  }

  @Test
  public void feedbackPhotoGridAddsAPickedImageAndDeletesIt() {
    // Registers Gallery under the authority media, so the content URI handed back as the picker's
    // result can be queried.
    Robolectric.setupContentProvider(Gallery.class, "media");
    openMainWith(Map.of());
    Activity feedback = fromMine("意见反馈");
    RecyclerView grid = view(R.id.feedback_grid);
    pressText("添加图片");
    pressText("从相册选择");
    // Choosing the album first asks for permissions; answerPermissions grants all of them and
    // delivers the result, after which the pick intent is queued.
    answerPermissions(feedback, PackageManager.PERMISSION_GRANTED, true);
    Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_PICK, album.getAction());
    // Delivers a content URI under Gallery's authority as the picker's result.
    shadowOf(feedback).receiveResult(album, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    driver.settle();
    // Two items: the picked picture in front and the add cell after it; deleting the picture
    // leaves only the add cell.
    assertEquals(2, grid.getAdapter().getItemCount());
    View cell = grid.getLayoutManager().findViewByPosition(0);
    assertTrue(cell.findViewById(R.id.feedback_img).isShown());
    assertFalse(cell.findViewById(R.id.tv_pic).isShown());
    press(cell.findViewById(R.id.feedback_img_delete));
    assertEquals(1, grid.getAdapter().getItemCount());
    assertTrue(driver.texts().contains("添加图片"));
  }

  /** The album app's answer: one picture, by its file in the DATA column. */
  public static class Gallery extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * Ignores the URI, projection and selection and returns one row in the _data column, so any
     * query for the picked image gives that one path.
     */
    @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
      MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
      cursor.addRow(new Object[] {"/sdcard/DCIM/picked.png"});
      return cursor;
    }
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void teachShowsThePictureOfTheChosenTab() throws Exception {
    openMainWith(Map.of());
    View picture = fromMine("使用教程").findViewById(R.id.teach_img);
    assertTrue(driver.texts().containsAll(List.of("微信教程", "QQ教程")));
    // The zoomable view keeps the picture as a URI ending in the drawable's resource id, so the
    // chosen tab is checked by that suffix.
    assertTrue(shownUri(picture).endsWith("/" + R.drawable.teach_wx));
    pressText("QQ教程");
    assertTrue(shownUri(picture).endsWith("/" + R.drawable.teach_qq));
  }

  @Test
  public void phoneLogoutClearsTheUserAtOnce() {
    MainActivity main = loginByPhone(randomPhone());
    // A token stored after login checks that logout also empties key_access_token.
    SpUtil.INSTANCE.put("key_access_token", "token of an earlier sign-in");
    pressText("我的");
    pressText("退出登录");
    // The label appears again on the confirmation; click, unlike press, does not settle, so the
    // checks below prove the user is cleared at once.
    click(Screen.shown("退出登录"));
    assertFalse(SpUtil.INSTANCE.getBoolean("key_user_login_state", true));
    assertEquals("", SpUtil.INSTANCE.getString("KEY_USER_TELEPHONE", null));
    assertEquals("", SpUtil.INSTANCE.getString("key_access_token", null));
    assertEquals(LoginActivity.class.getName(), started());
    assertTrue(main.isFinishing());
  }

  @Test
  public void qqLogoutClearsTheUserAfterDeleteOauth() {
    driver.launch(LoginActivity.class, new Intent());
    press(view(R.id.cb_agree));
    press(view(R.id.login_qq));
    // The QQ login path lands in MainActivity with the name the login answer carries.
    MainActivity main = (MainActivity) followWhenStarted();
    pressText("我的");
    assertEquals("QQ user", texts(R.id.user_name).get(0));
    pressText("退出登录");
    click(Screen.shown("退出登录"));
    // Right after confirming, the user is still logged in and nothing is started; the clearing
    // happens only after driver.settle below.
    assertTrue(SpUtil.INSTANCE.getBoolean("key_user_login_state", false));
    assertNull(started());
    driver.settle();
    assertFalse(SpUtil.INSTANCE.getBoolean("key_user_login_state", true));
    assertEquals("", SpUtil.INSTANCE.getString("key_nickname", null));
    assertEquals(LoginActivity.class.getName(), started());
    assertTrue(main.isFinishing());
  }

  @Test
  public void destroyAccountDeletesTheUserAndOpensLogin() throws Exception {
    MainActivity main = loginByPhone(randomPhone());
    String id = SpUtil.INSTANCE.getString("key_user_id", null);
    pressText("我的");
    pressText("注销账号");
    pressText("确定注销");
    // The server's delete answers asynchronously, so the test waits for the next started activity.
    Screen.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000);
    assertEquals(LoginActivity.class.getName(), started());
    assertTrue(main.isFinishing());
    // A code of 0 from the lookup by id shows the server no longer has the user.
    assertEquals(0, server("/fuzhu_web/appUser/getAppUserId.action?appid=21&id=" + id).get("code").getAsInt());
    // The id stays stored; destroying it again answers 0, and the page stays.
    MainActivity again = openMainWith(Map.of());
    pressText("我的");
    pressText("注销账号");
    pressText("确定注销");
    driver.settle();
    // The second destroy starts no activity and leaves the main screen open.
    assertNull(started());
    assertFalse(again.isFinishing());
  }

  @Test
  public void vipPacksAndBothPayWaysStayUnpaid() throws Exception {
    loginByPhone(randomPhone());
    pressText("我的");
    pressText("立即开通");
    ActivityController<VipActivity> controller =
        Robolectric.buildActivity(VipActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    VipActivity vip = controller.get();
    RecyclerView packs = vip.findViewById(R.id.rv_recharge_opt);
    // The packs come from the server; at least three rows must be bound before their states are
    // read.
    Screen.waitFor(() -> packs.getChildCount() >= 3, 10_000);
    assertTrue(packs.getLayoutManager().canScrollHorizontally());
    // The first pack starts checked; pressing the second moves the check to it alone.
    assertEquals(List.of(true, false, false), checkedPacks(packs));
    press(packs.getChildAt(1));
    assertEquals(List.of(false, true, false), checkedPacks(packs));
    // The second pack's shown price is kept to compare with the amount in the Alipay order.
    String price = ((TextView) packs.getChildAt(1).findViewById(R.id.sj_price)).getText().toString();
    Checkable wechat = vip.findViewById(R.id.rb_wechat);
    Checkable alipay = vip.findViewById(R.id.rb_zfb);
    press((View) alipay);
    assertTrue(alipay.isChecked() && !wechat.isChecked());
    press((View) wechat);
    assertTrue(wechat.isChecked() && !alipay.isChecked());
    // WeChat: toWXWrapPayXX's order goes to the WeChat stand-in, which answers unpaid.
    List<PayReq> wechatOrders = recordWeChat(vip);
    pressText("立即支付");
    Screen.waitFor(() -> !wechatOrders.isEmpty(), 10_000);
    assertEquals("Sign=WXPay", wechatOrders.get(0).packageValue);
    // The prepay id comes from the server's order answer and is expected to start with wx.
    assertTrue(wechatOrders.get(0).prepayId.startsWith("wx"));
    // The button stays disabled until the screen is back in front.
    press((View) alipay);
    pressText("立即支付");
    // No Alipay order was recorded, so this tap reached no PayTask call.
    assertTrue(TestPayTask.orders.isEmpty());
    // Pausing and resuming brings the screen back to the front, after which paying works again.
    controller.pause().resume();
    // Alipay: toPay's order string for the chosen pack goes to PayTask, which answers unpaid.
    pressText("立即支付");
    Screen.waitFor(() -> !TestPayTask.orders.isEmpty(), 10_000);
    driver.settle();
    // The order string is URL-encoded; decoding it lets the test look for the method name and the
    // JSON amount.
    String order = URLDecoder.decode(TestPayTask.orders.get(0), "UTF-8");
    assertTrue(order, order.contains("method=alipay.trade.app.pay"));
    // total_amount must equal the chosen pack's price, which shows the order follows the
    // selection.
    assertTrue(order, order.contains("\"total_amount\":\"" + price + "\""));
    assertFalse(driver.texts().contains("支付成功"));
    assertFalse(SpUtil.INSTANCE.getBoolean("key_user_is_vip", false));
    // An unpaid answer leaves both the stored VIP flag and the screen's VIP text unchanged.
    assertEquals("未开通VIP", ((TextView) vip.findViewById(R.id.vip_desc)).getText().toString());
  }

  @Test
  public void paidByTheTestShowsSuccessAndReadsTheUserAgain() throws Exception {
    JsonObject user = newUser(randomPhone());
    SpUtil.INSTANCE.put("key_user_id", user.get("id").getAsString());
    SpUtil.INSTANCE.put("KEY_USER_TELEPHONE", phone);
    // A stale user number shows that a paid answer reloads the user from the server and stores the
    // real number.
    SpUtil.INSTANCE.put("key_user_number", "stale");
    // payV2 then answers paid without calling the SDK.
    TestPayTask.paid = true;
    driver.launch(VipActivity.class, new Intent());
    press(view(R.id.rb_zfb));
    pressText("立即支付");
    Screen.waitFor(() -> driver.texts().contains("支付成功"), 10_000);
    String number = user.get("userNumber").getAsString();
    Screen.waitFor(() -> number.equals(SpUtil.INSTANCE.getString("key_user_number", null)), 10_000);
  }

  @Test
  public void failedOrderShowsAMessageAndEnablesPayAfterASecond() {
    // User id 0 with an empty phone and number makes the order request fail.
    SpUtil.INSTANCE.put("key_user_id", "0");
    SpUtil.INSTANCE.put("KEY_USER_TELEPHONE", "");
    SpUtil.INSTANCE.put("key_user_number", "");
    VipActivity vip = driver.launch(VipActivity.class, new Intent());
    press(view(R.id.rb_zfb));
    // click, not press, so the toast is awaited by answerTo instead of by a settle.
    assertEquals("请求支付失败", answerTo(() -> click(Screen.shown("立即支付"))));
    assertTrue(vip.isClickable());
    // idleFor moves the main looper's clock; isClickable stays true through 999 ms and turns false
    // at exactly 1000 ms, so a delay of one second is posted after the failure.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
    assertTrue(vip.isClickable());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertFalse(vip.isClickable());
  }

  /** Test-only: the PayTask stand-in, recording each order and answering paid when told to. */
  @Implements(PayTask.class)
  public static class TestPayTask {
    /**
     * Filled by payV2 in call order and cleared before each test; tests read element 0 as the
     * first order.
     */
    static final List<String> orders = new ArrayList<>();
    /**
     * Set by the test thread and read inside payV2; volatile makes the latest value visible to
     * whichever thread runs the payment.
     */
    static volatile boolean paid;
    /**
     * The real PayTask this shadow belongs to, needed to call its own payV2.
     */
    @RealObject private PayTask real;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
      orders.add(orderInfo);
      // resultStatus 9000 is what the screen is made to treat as paid; otherwise the real payV2
      // runs through the reflector, whose @Direct call skips this shadow so it does not call
      // itself.
      return paid ? Map.of("resultStatus", "9000")
          : Reflector.reflector(PayTaskReflector.class, real).payV2(orderInfo, showPayLoading);
    }
  }

  @ForType(PayTask.class)
  interface PayTaskReflector {
    @Direct
    Map<String, String> payV2(String orderInfo, boolean showPayLoading);
  }

  @Test
  public void refusedRecordPermissionShowsWhyAndWhich() {
    MainActivity main = openMainWith(Map.of());
    pressText("变声");
    View record = view(R.id.btn_recording);
    // The record button is driven by touch events, not a click; without the permission, the touch
    // gives this toast and asks for the permissions.
    assertEquals("没有录音权限", answerTo(() -> touch(record)));
    // askAgain true means the system could still show a rationale, so the dialog lists the refused
    // permission names.
    List<String> refused = answerPermissions(main, PackageManager.PERMISSION_DENIED, true);
    assertTrue(driver.texts().toString(), driver.texts().contains("请提供以下权限以正常使用"));
    assertTrue(driver.texts().toString(), driver.texts().containsAll(refused));
    pressText("取消");
    // Refused for good: the dialog sends the person to the settings.
    touch(record);
    // With askAgain false the refusal counts as final, and the dialog points to the settings
    // instead.
    answerPermissions(main, PackageManager.PERMISSION_DENIED, false);
    assertTrue(driver.texts().toString(), driver.texts().contains("您需要去设置中手动开启以下权限,以正常使用"));
  }

  /** The sign-in SDK's permissions, all granted already, run what waits on them at once. */
  @Test
  public void grantedSignInPermissionsRunTheWaitingStep() {
    AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    // All ten permissions are granted before the call, so no request is made.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
        Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.WRITE_APN_SETTINGS);
    // An array so the lambda can write the flag; it is checked right after the call with no
    // settle, so the step must run before uMengPermissions returns.
    boolean[] ran = {false};
    PermissionUtil.INSTANCE.uMengPermissions(activity, () -> {
      ran[0] = true;
      return kotlin.Unit.INSTANCE;
    });
    assertTrue(ran[0]);
  }

  // ---------------------------------------------------------------- helpers

  /** Logs in with this number through LoginActivity as a person does, and follows to MainActivity. */
  private MainActivity loginByPhone(String number) {
    phone = number;
    LoginActivity login = driver.launch(LoginActivity.class, new Intent());
    setText(R.id.et_phone, number);
    pressText("获取验证码");
    // getYzm becomes non-empty once the server has answered the code request.
    Screen.waitFor(() -> !login.getYzm().isEmpty(), 10_000);
    setText(R.id.et_yzm, login.getYzm()); // the code the SMS brings; the stand-in server answers it
    // The agreement box must be checked before login goes ahead.
    press(view(R.id.cb_agree));
    pressText("登录");
    return (MainActivity) followWhenStarted();
  }

  private Activity followWhenStarted() {
    Screen.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10_000);
    Activity next = driver.follow();
    // An optional prompt may appear on the main screen; it is closed so later text lookups hit the
    // main screen.
    if (driver.texts().contains("以后再说")) {
      pressText("以后再说");
    }
    return next;
  }

  /** MainActivity started with these values stored, as after an earlier run. */
  private MainActivity openMainWith(Map<String, ?> stored) {
    // Adds each entry to SpUtil without clearing others, so values from earlier in the same test
    // stay.
    stored.forEach(SpUtil.INSTANCE::put);
    MainActivity main = driver.launch(MainActivity.class, new Intent());
    if (driver.texts().contains("以后再说")) {
      pressText("以后再说");
    }
    // Drops intents queued by the launch, so started() sees only those the test's own taps cause.
    shadowOf(app).clearNextStartedActivities();
    return main;
  }

  private Activity fromMine(String row) {
    pressText("我的");
    pressText(row);
    // The row's tap starts an activity, which driver.follow moves to and returns.
    return driver.follow();
  }

  private String started() {
    // Takes the next started intent off the queue; two calls in a row read two different intents,
    // and null means none is left.
    Intent next = shadowOf(app).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  private static String randomPhone() {
    // 138 followed by eight zero-padded digits: nextInt giving 4521 yields 13800004521; being
    // random makes a clash with an existing server user unlikely.
    return String.format("138%08d", new Random().nextInt(100_000_000));
  }

  /** A user made on the server directly, as another phone would. */
  private JsonObject newUser(String number) throws Exception {
    phone = number;
    // Calling the login action directly registers or signs in that number and returns its user
    // object, including id and myInvCode.
    return server("/fuzhu_web/appUser/appUserLogin.action?userTelephone=" + number
        + "&equipment=test&appid=21&channelid=26").getAsJsonObject("user");
  }

  private static JsonObject server(String call) throws Exception {
    // Prepends the fixed server host to the path and parses the UTF-8 body as one JSON object;
    // try-with-resources closes the stream even when parsing fails.
    try (Reader in = new InputStreamReader(new URL("http://www.service.example" + call).openStream(),
        StandardCharsets.UTF_8)) {
      return new JsonParser().parse(in).getAsJsonObject();
    }
  }

  /** The view with this id in the topmost window that has one. */
  @SuppressWarnings("unchecked")
  private <T extends View> T view(int id) {
    List<View> windows = Screen.windows();
    // Scans windows from last to first, so a dialog's view wins over a view with the same id in
    // the activity below it.
    for (int i = windows.size() - 1; i >= 0; i--) {
      if (windows.get(i).findViewById(id) != null) {
        return (T) windows.get(i).findViewById(id);
      }
    }
    // Names the missing id by its resource entry name to make a failed lookup readable.
    throw new AssertionError("no view " + app.getResources().getResourceEntryName(id));
  }

  private List<String> texts(int... ids) {
    List<String> texts = new ArrayList<>();
    // Values come back in the order of the ids given, matching the expected lists in the tests.
    Arrays.stream(ids).forEach(id -> texts.add(this.<TextView>view(id).getText().toString()));
    return texts;
  }

  private void setText(int id, String text) {
    this.<TextView>view(id).setText(text);
    // Settles after the text changes so watchers such as the feedback counter have updated before
    // the next check.
    driver.settle();
  }

  private void pressText(String text) {
    press(Screen.shown(text));
  }

  private void press(View view) {
    // press is click plus settle; tests use bare click where they check the state before queued
    // work runs.
    click(view);
    driver.settle();
  }

  /** A tap reaches the first clickable view under the finger, from the view outwards. */
  private static void click(View view) {
    // Climbs the parents until one is clickable; a text inside a clickable row clicks the row, and
    // with no clickable ancestor nothing happens.
    while (view != null && !view.isClickable()) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    if (view != null) {
      view.performClick();
    }
  }

  /** A finger put down on the view and lifted. */
  private void touch(View view) {
    long now = SystemClock.uptimeMillis();
    // Down and up at view-local point (5, 5), the up 100 ms after the down, with no meta keys.
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
    driver.settle();
  }

  private void tapLink(TextView view) {
    Spanned text = (Spanned) view.getText();
    // Fires the first ClickableSpan of the text; the text must be Spanned and hold at least one
    // such span, or the cast or the index fails.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    driver.settle();
  }

  private static List<String> document(Activity web) {
    return List.of(((TextView) web.findViewById(R.id.web_title)).getText().toString(),
        shadowOf((WebView) web.findViewById(R.id.webContainer)).getLastLoadedUrl());
  }

  /** The system answers the app's last permission request; returns the names PermissionDialog lists. */
  private List<String> answerPermissions(Activity activity, int result, boolean askAgain) {
    // Reads the names from the request intent recorded when the activity asked for permissions.
    Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
    String[] permissions = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    int[] results = new int[permissions.length];
    List<String> names = new ArrayList<>();
    for (int i = 0; i < permissions.length; i++) {
      results[i] = result;
      shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[i], askAgain);
      // Short names are what follows the last dot, e.g. android.permission.RECORD_AUDIO gives
      // RECORD_AUDIO.
      names.add(permissions[i].substring(permissions[i].lastIndexOf('.') + 1));
    }
    if (result == PackageManager.PERMISSION_GRANTED) {
      // Granted before the result is delivered, so permission checks made in the callback already
      // see the grant.
      shadowOf(app).grantPermissions(permissions);
    }
    shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    driver.settle();
    return names;
  }

  private String answerToTap(String text) {
    return answerTo(() -> pressText(text));
  }

  /** The next toast after the action, waiting for the server's answer. */
  private String answerTo(Runnable action) {
    // Counting toasts first means only a toast shown after the action counts; the wait times out
    // after ten seconds.
    int shown = ShadowToast.shownToastCount();
    action.run();
    Screen.waitFor(() -> ShadowToast.shownToastCount() > shown, 10_000);
    return Screen.toast();
  }

  private String clipboard() {
    ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
    // Reads the first item of the primary clip, which the copy buttons set.
    return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
  }

  private static List<Boolean> checkedPacks(RecyclerView packs) {
    List<Boolean> checked = new ArrayList<>();
    for (int i = 0; i < packs.getAdapter().getItemCount(); i++) {
      // Rows must be laid out, since findViewByPosition gives null for positions without a bound
      // view.
      View row = packs.getLayoutManager().findViewByPosition(i);
      // A row counts as checked when its background was created from the checked drawable
      // resource.
      checked.add(shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.vip_recharge_options_bg_checked);
    }
    return checked;
  }

  /** Test-only: the screen's WeChat stand-in, recording each order handed to it. */
  private static List<PayReq> recordWeChat(VipActivity vip) throws Exception {
    Field field = field(vip, "wxApi");
    // The screen's own wxApi, kept so every call still reaches it after recording.
    IWXAPI standIn = (IWXAPI) field.get(vip);
    List<PayReq> orders = new ArrayList<>();
    field.set(vip, new IWXAPI() {
      @Override public boolean registerApp(String appId) { return standIn.registerApp(appId); }
      @Override public boolean sendReq(PayReq req) {
        orders.add(req);
        // Records the request first, then delegates, so the screen gets the same answer as before.
        return standIn.sendReq(req);
      }
    });
    return orders;
  }

  /** The picture the zoomable view was given (it decodes it off the main thread). */
  private static String shownUri(View picture) throws Exception {
    // String.valueOf gives the text null when the field is unset, so the endsWith checks then
    // fail.
    return String.valueOf(field(picture, "uri").get(picture));
  }

  private static Field field(Object owner, String name) throws Exception {
    // getDeclaredField looks only at the runtime class itself, not its superclasses.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }
}
