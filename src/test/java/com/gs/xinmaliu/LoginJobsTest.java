/*
 * Drives the app end to end under Robolectric through four jobs: logging in with an SMS code,
 * setting a lock pattern, unlocking or removing it, and logging out. Each test checks toasts,
 * dialogs, stored preferences and the server state that Webhub.stub reports. The helpers turn user
 * actions into view calls: type inserts characters at the cursor, click performs a click and then
 * idles the main looper, draw turns cell indices into one touch stroke, and opened polls
 * AppDriver.nextIntent until an intent for a given activity appears. The tests share the static
 * flags on BaseApplication and the stored preferences, so some of them set those flags before
 * acting. Many steps wait with AppDriver.until because the app answers asynchronously.
 */
package com.gs.xinmaliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.home.LoanApplyActivity;
import com.gs.xinmaliu.ui.lock.LockActivity;
import com.gs.xinmaliu.ui.lock.SetGestureActivity;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.own.MoreSettingActivity;
import com.gs.xinmaliu.ui.splash.SplashActivity;
import com.gs.xinmaliu.ui.view.lock.LockPatternView;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, set a gesture, unlock / remove the gesture, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The number every test logs in with; the gesture and wrong-count preference keys end with it,
     * so assertions read them for this user.
     */
    private static final String PHONE = "13812345678";

    /**
     * JUnit runs AppDriver.rule's before and after work around each test method.
     */
    @Rule
    public ExternalResource app = AppDriver.rule();

    /** Types the text key by key at the cursor, as a keyboard would. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        for (char c : text.toCharArray()) {
            // Each character goes in at the current selection end, so any watcher or formatter on
            // the field reacts to one key at a time; the spaced grouping checked after typing
            // depends on this.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one click per looper turn). */
    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, so the next click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a pattern through the cells (0 = top left ... 8 = bottom right) with one finger. */
    private static void draw(LockPatternView view, int... cells) {
        // The pattern grid is taken as the largest square that fits the padded content box; for
        // example, width 600, height 800 and no padding give a side of 600.
        float side = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom());
        // Centres that square in the content box; with the example, left is 0 and top is (800 -
        // 600) / 2 = 100.
        float left = view.getPaddingLeft() + (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - side) / 2;
        float top = view.getPaddingTop() + (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom() - side) / 2;
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Each cell centre lies a sixth of the side into its third. For cell 5, the column is
            // 5 % 3 = 2 and the row is 5 / 3 = 1, so the example gives x = 200 * 2 + 100 = 500 and
            // y = 100 + 200 * 1 + 100 = 400.
            x = left + side / 3 * (cells[i] % 3) + side / 6;
            y = top + side / 3 * (cells[i] / 3) + side / 6;
            // All events share the down time t and are spaced 20 ms apart; only the first is
            // ACTION_DOWN, so the cells form one continuous stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP event at the last point, one step after the last move, ends the stroke so the
        // view judges the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length * 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Builds the expected stored form of a pattern: SHA-256 of the user, a colon and the cell
     * digits, as 64 hex digits. Signum 1 keeps the BigInteger positive, and %064x puts back the
     * leading zeros that BigInteger drops.
     */
    private static String gestureHash(String user, String pattern) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((user + ":" + pattern).getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }

    /** Waits until the app opens a screen of the given activity; screens of other activities are passed over. */
    private static Intent opened(Class<?> type) {
        // A one-element array lets the polling lambda hand back the intent it matched.
        Intent[] seen = new Intent[1];
        AppDriver.until("the app to open " + type.getSimpleName(), () -> {
            // Each poll takes one intent off the queue and drops any that do not match, so a later
            // call cannot find them again.
            seen[0] = AppDriver.nextIntent();
            return seen[0] != null && type.getName().equals(seen[0].getComponent().getClassName());
        });
        return seen[0];
    }

    private static Intent launcher() {
        // The intent a launcher tap sends, so SplashActivity starts as it would on a cold start.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gs.xinmaliu", SplashActivity.class.getName());
    }

    private static LoginActivity loginScreen() {
        // Granting phone-state access first keeps the login screen from stopping at the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return AppDriver.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static String dialogText(Dialog dialog) {
        // Reads the message shown in the app's prompt dialog from its content text view.
        return ((TextView) dialog.findViewById(R.id.prompt_dialog_tv_content)).getText().toString();
    }

    /** Sets a gesture as the login opens it: the pattern 0-1-2-5 twice. */
    private static void setGesture() {
        // The action "login" is what the login flow sends, and with it the skip button is shown.
        // The same four-cell pattern is drawn twice, with a 600 ms settle between strokes before
        // the confirming stroke.
        SetGestureActivity set = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SetGestureActivity.class).setAction("login"));
        LockPatternView lock = set.findViewById(R.id.lock_view_lock);
        draw(lock, 0, 1, 2, 5);
        AppDriver.settle(600);
        draw(lock, 0, 1, 2, 5);
        AppDriver.settle(100);
    }

    // ------------------------------------------------------------------ log in

    @Test
    public void ownTabGateLogsInWithTheSmsCodeAndOpensTheGestureSetup() {
        // A cold start through the splash screen; the test waits until a device id is stored
        // before using home.
        AppDriver.launch(SplashActivity.class, launcher());
        AppDriver.until("the device id", () -> !SharedPreferencesUtil.getInstance().getString("device_Id", "").isEmpty());
        HomeActivity home = AppDriver.home();
        click(home.findViewById(R.id.home_rb_own));
        // Tapping the own tab while logged out shows a toast and leaves the main tab checked.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) home.findViewById(R.id.home_rb_main)).isChecked());
        // Granted before the login opens, so getting a code is not held up by the permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = AppDriver.start(opened(LoginActivity.class));

        EditText phone = login.findViewById(R.id.login_et_userName);
        TextView getCode = login.findViewById(R.id.login_tv_getValidateCode);
        click(login.findViewById(R.id.login_tv_protocol));
        WebViewBaseActivity agreement = AppDriver.start(opened(WebViewBaseActivity.class));
        // The agreement link opens a web view that loads a fixed address.
        assertEquals("https://h5.lender.example/fqzj/ver102/40160",
                shadowOf((WebView) agreement.findViewById(R.id.webview_base_webView)).getLastLoadedUrl());
        type(phone, PHONE);
        // Eleven typed digits come out grouped 3-4-4 with spaces, and the get-code button becomes
        // enabled.
        assertEquals("138 1234 5678", phone.getText().toString());
        assertTrue(getCode.isEnabled());
        click(getCode);
        AppDriver.until("the code toast", () -> "验证码已发送，请留意相关短信提醒".equals(ShadowToast.getTextOfLatestToast()));
        // After the code is sent, the button shows a countdown of 5x seconds and stays disabled.
        assertTrue(getCode.getText().toString().matches("5\\ds"));
        assertFalse(getCode.isEnabled());
        // Advancing the looper 60 seconds runs the countdown out, which restores the label and
        // enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        // Webhub.smsCode returns the code issued for the phone, and null before any request, as
        // the next test checks.
        type(login.findViewById(R.id.login_et_validateCode), Webhub.smsCode(PHONE, null));
        View commit = login.findViewById(R.id.login_btn_commit);
        // Commit stays disabled with phone and code filled until the agreement box is ticked.
        assertFalse(commit.isEnabled());
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        assertTrue(commit.isEnabled());
        click(commit);
        AppDriver.until("the login", () -> BaseApplication.loginStatus);

        // A successful login opens the gesture setup with action "login", finishes the login
        // screen, and stores the user name and both tokens of the first session Webhub recorded.
        Intent gesture = opened(SetGestureActivity.class);
        assertEquals("login", gesture.getAction());
        assertTrue(login.isFinishing());
        assertEquals(PHONE, SpUtil.getString("USER_NAME", ""));
        JsonObject session = Webhub.stub("state?phone=" + PHONE).getAsJsonArray("sessions").get(0).getAsJsonObject();
        assertEquals(session.get("accessToken").getAsString(), SpUtil.getString("ACCESS_TOKEN", ""));
        assertEquals(session.get("refreshToken").getAsString(), SpUtil.getString("SP_REFRESH_TOKEN", ""));
        // Home answers event_login with the device black box and the product opening
        AppDriver.until("the calls after the login", () -> {
            JsonObject state = Webhub.stub("state?phone=" + PHONE);
            return state.getAsJsonArray("openedProducts").size() == 1 && !state.get("blackBox").isJsonNull()
                    && !state.get("baiqishiToken").isJsonNull();
        });
        // The token sent after login is the stored device id.
        assertEquals(SharedPreferencesUtil.getInstance().getString("device_Id", ""),
                Webhub.stub("state?phone=" + PHONE).get("baiqishiToken").getAsString());
        click(home.findViewById(R.id.home_rb_own));
        assertTrue(((RadioButton) home.findViewById(R.id.home_rb_own)).isChecked());
        AppDriver.settle(100);
        // Once logged in, the own tab opens and shows the number masked in its middle four digits.
        assertTrue(AppDriver.texts(home).contains("138****5678"));
    }

    @Test
    public void wrongPhoneUntickedBoxAndWrongCodeAreShownAndNothingLogsIn() {
        // Launched without granting phone-state access, so asking for a code triggers a permission
        // request.
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        EditText phone = login.findViewById(R.id.login_et_userName);
        type(phone, PHONE);
        click(login.findViewById(R.id.login_tv_getValidateCode));
        AppDriver.settle(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        // Denying through onRequestPermissionsResult makes the app show a toast and send no code
        // request, so no code exists for the phone.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        AppDriver.settle(100);
        assertEquals("请开启相关权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Webhub.smsCode(PHONE, null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        phone.setText("");
        // A number the app rejects gets a toast at get-code, but a dialog at commit.
        type(phone, "12345678901");
        click(login.findViewById(R.id.login_tv_getValidateCode));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login.findViewById(R.id.login_et_validateCode), "123456");
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        click(login.findViewById(R.id.login_btn_commit));
        assertEquals("请输入正确的手机号码", dialogText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        phone.setText("");
        type(phone, PHONE);
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(false);
        View commit = login.findViewById(R.id.login_btn_commit);
        assertFalse(commit.isEnabled());
        // performClick calls the listener even on a disabled view, so the unticked box still
        // reaches its dialog.
        click(commit);
        assertEquals("请同意《分期专家用户协议》", dialogText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();

        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        // The code 123456 was never issued, so commit brings the expired-code toast, no login, and
        // a server state that reports no such user.
        click(commit);
        AppDriver.until("the stand-in's answer", () -> "短信验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BaseApplication.loginStatus);
        assertFalse(login.isFinishing());
        assertEquals("no such user", Webhub.stub("state?phone=" + PHONE).get("msg").getAsString());
    }

    @Test
    public void threeWrongCodesBringTheImageCaptchaThatTheNextCodeNeeds() {
        LoginActivity login = loginScreen();
        type(login.findViewById(R.id.login_et_userName), PHONE);
        TextView getCode = login.findViewById(R.id.login_tv_getValidateCode);
        click(getCode);
        // the answer's toast, so that it is not taken for the answer to the first wrong code
        AppDriver.until("the code toast", () -> "验证码已发送，请留意相关短信提醒".equals(ShadowToast.getTextOfLatestToast()));
        EditText code = login.findViewById(R.id.login_et_validateCode);
        // One code that was never issued is submitted three times.
        type(code, "000000");
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        for (int i = 0; i < 3; i++) {
            // Clearing the toast each round makes the wait see only this round's answer.
            ShadowToast.reset();
            click(login.findViewById(R.id.login_btn_commit));
            AppDriver.until("the stand-in's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        }
        // The third miss brings the too-many-errors toast instead of the plain wrong-code one.
        assertEquals("验证码错误次数过多，请重新获取验证码", ShadowToast.getTextOfLatestToast());

        View captchaRow = login.findViewById(R.id.login_rel_imageValidateCode);
        assertEquals(View.GONE, captchaRow.getVisibility());
        // The next get-code request brings a captcha and shows the captcha row, which was hidden
        // before.
        click(getCode);
        AppDriver.until("the captcha image", () -> Webhub.stub("captcha?phone=" + PHONE).has("captcha"));
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        String first = Webhub.stub("captcha?phone=" + PHONE).get("captcha").getAsString();
        // Tapping the image asks for a new captcha, so the first one is no longer current.
        click(login.findViewById(R.id.login_iv_imageValidateCode));
        AppDriver.until("a new captcha image", () -> !first.equals(Webhub.stub("captcha?phone=" + PHONE).get("captcha").getAsString()));

        ShadowToast.reset();
        // Entering the replaced first captcha gets the wrong-captcha toast and no code.
        type(login.findViewById(R.id.login_et_imageValidateCode), first);
        click(getCode);
        AppDriver.until("the stand-in's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图形验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        // The test waits until a captcha is available again, then types the current one, after
        // which a code is sent.
        AppDriver.until("the captcha image", () -> Webhub.stub("captcha?phone=" + PHONE).has("captcha"));
        EditText captcha = login.findViewById(R.id.login_et_imageValidateCode);
        captcha.setText("");
        type(captcha, Webhub.stub("captcha?phone=" + PHONE).get("captcha").getAsString());
        click(getCode);
        AppDriver.until("the code toast", () -> "验证码已发送，请留意相关短信提醒".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared first, because type appends at the cursor.
        code.setText("");
        type(code, Webhub.smsCode(PHONE, null));
        click(login.findViewById(R.id.login_btn_commit));
        AppDriver.until("the login", () -> BaseApplication.loginStatus);
    }

    // ------------------------------------------------------------------ set a gesture

    @Test
    public void gestureDrawnTwiceIsStoredAsItsHash() throws Exception {
        AppDriver.logIn(PHONE);
        SetGestureActivity set = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SetGestureActivity.class).setAction("login"));
        // With action "login", the skip button is visible.
        assertEquals(View.VISIBLE, set.findViewById(R.id.skipBtn).getVisibility());
        LockPatternView lock = set.findViewById(R.id.lock_view_lock);
        draw(lock, 0, 1, 2, 5);
        AppDriver.settle(600);
        // After the first stroke and the settle, the prompt asks for the pattern a second time.
        assertEquals("请再次绘制手势密码", ((TextView) set.findViewById(R.id.set_gesture_tv_explain)).getText().toString());
        draw(lock, 0, 1, 2, 5);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        // The stored value is the hash of user and digits, the wrong-attempt count is reset to 5,
        // and both gesture flags are set.
        assertEquals(gestureHash(PHONE, "0125"), SharedPreferencesUtil.getInstance().getString("gesturePassword" + PHONE, ""));
        assertEquals(5, SharedPreferencesUtil.getInstance().getInt("GESTURE_WRONG_COUNT" + PHONE, 0));
        assertTrue(BaseApplication.setGestureFlag && BaseApplication.gestureFlag);
    }

    @Test
    public void shortAndDifferingPatternsAreRefusedAndSkipLeavesNoGesture() {
        AppDriver.logIn(PHONE);
        SetGestureActivity set = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SetGestureActivity.class).setAction("login"));
        LockPatternView lock = set.findViewById(R.id.lock_view_lock);
        TextView explain = set.findViewById(R.id.set_gesture_tv_explain);
        // Three cells are refused with a toast and do not count as the first stroke.
        draw(lock, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        draw(lock, 0, 1, 2, 5);
        AppDriver.settle(600);
        // A second stroke that differs from the first is refused; after the settle, the prompt
        // returns to asking for a first stroke.
        draw(lock, 0, 3, 6, 7);
        assertEquals("两次绘制不一致，请重新绘制", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(600);
        assertEquals("请绘制手势密码", explain.getText().toString());
        assertFalse(set.isFinishing());
        // Skip finishes the screen without storing a pattern or setting either flag.
        click(set.findViewById(R.id.skipBtn));
        assertTrue(set.isFinishing());
        assertEquals("", SharedPreferencesUtil.getInstance().getString("gesturePassword" + PHONE, ""));
        assertFalse(BaseApplication.setGestureFlag || BaseApplication.gestureFlag);
    }

    // ------------------------------------------------------------------ unlock and remove the gesture

    private static LockActivity lockFromTheGate() {
        // Opens the lock screen with FLAG_ACTIVITY_NEW_TASK and no action, unlike the settings
        // path, which sends "modify".
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void productGateOfANewStartAsksForTheGestureAndCountsMisses() {
        AppDriver.logIn(PHONE);
        setGesture();
        // a new start of the app: the process forgets its flags, the splash screen sets them again
        BaseApplication.loginStatus = false;
        BaseApplication.setGestureFlag = false;
        BaseApplication.gestureFlag = false;
        AppDriver.launch(SplashActivity.class, launcher());
        // The splash screen restores loginStatus and setGestureFlag from storage but leaves
        // gestureFlag unset, which is why the product tap asks for the pattern.
        AppDriver.until("the stored login and gesture", () -> BaseApplication.loginStatus && BaseApplication.setGestureFlag);
        assertFalse(BaseApplication.gestureFlag);

        HomeActivity home = AppDriver.home();
        RecyclerView products = home.findViewById(R.id.popularRecommendationRecyclerView);
        AppDriver.until("the product list", () -> products.isShown() && products.getChildCount() > 0);
        click(products.getChildAt(0));
        LockActivity lock = AppDriver.start(opened(LockActivity.class));
        LockPatternView pad = lock.findViewById(R.id.lock_view_lock);
        draw(pad, 0, 3, 6, 7);
        // One wrong stroke leaves 5 - 1 = 4 attempts.
        assertEquals("手势密码错误，还可输入4次", ((TextView) lock.findViewById(R.id.lock_tv_gestureWrong)).getText().toString());
        AppDriver.settle(600);
        draw(pad, 0, 1, 2, 5);
        // The right pattern finishes the lock screen and sets gestureFlag.
        assertEquals("手势密码验证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
        assertTrue(BaseApplication.gestureFlag);
        // leaving the screen pauses it, which stores the attempts left: all five again
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(lock);
        assertEquals(5, SharedPreferencesUtil.getInstance().getInt("GESTURE_WRONG_COUNT" + PHONE, 0));
        // With gestureFlag set, the same product tap goes straight to the loan screen.
        click(products.getChildAt(0));
        opened(LoanApplyActivity.class);
    }

    @Test
    public void shortPatternOnTheLockUsesNoAttempt() {
        AppDriver.logIn(PHONE);
        setGesture();
        LockActivity lock = lockFromTheGate();
        TextView wrong = lock.findViewById(R.id.lock_tv_gestureWrong);
        // A three-cell stroke only shows the short-pattern toast: the wrong-attempt label stays
        // hidden and the screen stays open.
        draw(lock.findViewById(R.id.lock_view_lock), 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isShown());
        assertFalse(lock.isFinishing());
        // Launching home moves the lock screen off, pausing it, and the stored count is still 5.
        AppDriver.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertEquals(5, SharedPreferencesUtil.getInstance().getInt("GESTURE_WRONG_COUNT" + PHONE, 0));
    }

    @Test
    public void forgotOrFiveMissesLogOutAndOpenTheLogin() {
        AppDriver.logIn(PHONE);
        setGesture();
        LockActivity lock = lockFromTheGate();
        // The forgot link logs out, clears the stored user name, finishes the lock screen and
        // opens the login.
        click(lock.findViewById(R.id.lock_tv_forget));
        opened(LoginActivity.class);
        assertTrue(lock.isFinishing());
        assertFalse(BaseApplication.loginStatus);
        assertEquals("", SpUtil.getString("USER_NAME", ""));

        AppDriver.logIn(PHONE);
        lock = lockFromTheGate();
        LockPatternView pad = lock.findViewById(R.id.lock_view_lock);
        // Five wrong strokes, each followed by a settle, take the count from 5 to 0.
        for (int i = 0; i < 5; i++) {
            draw(pad, 0, 3, 6, 7);
            AppDriver.settle(600);
        }
        assertEquals("手势密码错误，还可输入0次", ((TextView) lock.findViewById(R.id.lock_tv_gestureWrong)).getText().toString());
        // At zero, a failure dialog is showing and the login and access token are already cleared
        // before its confirm button opens the login.
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        assertFalse(BaseApplication.loginStatus);
        assertEquals("", SpUtil.getString("ACCESS_TOKEN", ""));
        click(fail.findViewById(R.id.confirm));
        opened(LoginActivity.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void settingsSwitchRemovesTheGestureAfterItIsDrawnAndOffersANewOne() {
        AppDriver.logIn(PHONE);
        setGesture();
        HomeActivity home = AppDriver.home();
        click(home.findViewById(R.id.home_rb_own));
        click(home.findViewById(R.id.own_fragment_rel_moreSetting));
        MoreSettingActivity settings = AppDriver.start(opened(MoreSettingActivity.class));
        // With a pattern set, the settings label offers to turn it off.
        assertEquals("关闭手势密码", ((TextView) settings.findViewById(R.id.gesture_tv)).getText().toString());
        click(settings.findViewById(R.id.switchBtn));
        // The switch opens the lock screen with action "modify", and the right pattern there
        // removes the stored pattern and clears both flags.
        Intent off = opened(LockActivity.class);
        assertEquals("modify", off.getAction());
        LockActivity lock = AppDriver.start(off);
        draw(lock.findViewById(R.id.lock_view_lock), 0, 1, 2, 5);
        assertEquals("手势密码验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtil.getInstance().getString("gesturePassword" + PHONE, ""));
        assertFalse(BaseApplication.setGestureFlag || BaseApplication.gestureFlag);

        click(home.findViewById(R.id.own_fragment_rel_moreSetting));
        settings = AppDriver.start(opened(MoreSettingActivity.class));
        // Without a pattern, the label offers to turn it on, and the switch opens the setup with
        // "modify", where the skip button is hidden.
        assertEquals("开启手势密码", ((TextView) settings.findViewById(R.id.gesture_tv)).getText().toString());
        click(settings.findViewById(R.id.switchBtn));
        Intent on = opened(SetGestureActivity.class);
        assertEquals("modify", on.getAction());
        assertEquals(View.GONE, AppDriver.<SetGestureActivity>start(on).findViewById(R.id.skipBtn).getVisibility());
    }

    // ------------------------------------------------------------------ log out

    private static MoreSettingActivity settingsFromTheOwnTab(HomeActivity home) {
        // Goes from the own tab into settings and presses exit, leaving the confirm dialog open
        // for the caller.
        click(home.findViewById(R.id.home_rb_own));
        assertTrue(((RadioButton) home.findViewById(R.id.home_rb_own)).isChecked());
        click(home.findViewById(R.id.own_fragment_rel_moreSetting));
        MoreSettingActivity settings = AppDriver.start(opened(MoreSettingActivity.class));
        // a dialog that a late answer to home shows is not taken for the exit prompt
        AppDriver.settleRequests();
        click(settings.findViewById(R.id.more_setting_btn_exitLogin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", dialogText(dialog));
        return settings;
    }

    @Test
    public void exitInTheSettingsLogsOutAtTheStandInAndGatesTheOwnTabAgain() {
        AppDriver.logIn(PHONE);
        HomeActivity home = AppDriver.home();
        MoreSettingActivity settings = settingsFromTheOwnTab(home);
        // Confirming logs out: settings finishes, both stored values are cleared, and Webhub marks
        // the first session revoked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_tv_btn2));
        AppDriver.until("the logout", () -> !BaseApplication.loginStatus);
        assertTrue(settings.isFinishing());
        assertEquals("", SpUtil.getString("USER_NAME", ""));
        assertEquals("", SpUtil.getString("ACCESS_TOKEN", ""));
        assertTrue(Webhub.stub("state?phone=" + PHONE).getAsJsonArray("sessions").get(0).getAsJsonObject().get("revoked").getAsBoolean());
        // After logout, home is back on the main tab, findTypeCode holds "news", and the own tab
        // is gated again with the toast and the login.
        assertTrue(((RadioButton) home.findViewById(R.id.home_rb_main)).isChecked());
        assertEquals("news", SharedPreferencesUtil.getInstance().getString("findTypeCode", ""));
        click(home.findViewById(R.id.home_rb_own));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        opened(LoginActivity.class);
    }

    @Test
    public void cancelInTheExitDialogKeepsTheLogin() {
        AppDriver.logIn(PHONE);
        MoreSettingActivity settings = settingsFromTheOwnTab(AppDriver.home());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the login, the stored user name and the unrevoked
        // session.
        click(dialog.findViewById(R.id.prompt_dialog_tv_btn1));
        AppDriver.settle(300);
        assertFalse(dialog.isShowing());
        assertFalse(settings.isFinishing());
        assertTrue(BaseApplication.loginStatus);
        assertEquals(PHONE, SpUtil.getString("USER_NAME", ""));
        assertFalse(Webhub.stub("state?phone=" + PHONE).getAsJsonArray("sessions").get(0).getAsJsonObject().get("revoked").getAsBoolean());
    }
}
