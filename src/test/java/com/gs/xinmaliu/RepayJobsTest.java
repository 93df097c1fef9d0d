/*
 * Drives the app's loan and repayment screens end to end under Robolectric against Webhub, whose
 * state and behaviour the tests set and read through `Webhub.stub` and `Webhub.api`. Each test
 * logs in, puts the user's order into a state through direct API calls and stubs, then reaches
 * screens as a user would: a click builds an Intent, `AppDriver.awaitIntent` collects it and
 * `AppDriver.start` launches it. `shows` polls until the expected texts appear, because the
 * screens fill from answers that arrive later. Order data is read back from Webhub's `state` stub,
 * always taking the newest order and the newest session of `PHONE`.
 */
package com.gs.xinmaliu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.home.SignCompleteActivity;
import com.gs.xinmaliu.ui.own.LoanDetailActivity;
import com.gs.xinmaliu.ui.own.LoanListActivity;
import com.gs.xinmaliu.ui.own.RepayPlanActivity;
import com.gs.xinmaliu.ui.repay.RepayActivity;
import com.gs.xinmaliu.ui.repay.RepayResultActivity;
import com.gs.xinmaliu.ui.repay.RepayTypeActivity;
import com.gs.xinmaliu.ui.webview.AlipayWebViewActivity;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders, plan/records/contract, repay, my bank card, the app's QR code. */
@RunWith(RobolectricTestRunner.class)
public class RepayJobsTest {

    /**
     * The one account every test logs in with; `api`, `order` and the SMS-code lookups all key on
     * it.
     */
    private static final String PHONE = "13800138012";

    @Rule
    public ExternalResource app = AppDriver.rule();

    @Test
    public void ownTabListsOrdersWithTheirStatusAndOpensTheirDetail() {
        // With no order yet, the list shows its empty text, and its button closes the list and
        // leaves the home pager on its first page.
        AppDriver.logIn(PHONE);
        HomeActivity home = ownTab();
        LoanListActivity list = open(home, R.id.own_fragment_lin_loanList);
        shows(list, "暂无借款记录");
        AppDriver.tap(list, R.id.tv_loan);
        assertTrue(list.isFinishing());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem());

        // Applying without an audit stub leaves the order under review; the detail then shows the
        // amount, period count and per-period figure from the application.
        api("lnea/loanApply", "intentAmount", "3000", "periods", "3");
        home = ownTab();
        list = open(home, R.id.own_fragment_lin_loanList);
        shows(list, "审核中", "3000.00", "3", "期");
        shows(AppDriver.start(row(list, 0)), "订单详情", "3000元", "3期", "信用评估中", "1030.00");

        // Stubbing a refused audit changes the same order, so reopening from the same home shows
        // the refused state and a detail with its `linearLayout` hidden.
        Webhub.stub("audit?phone=" + PHONE + "&result=refuse");
        list = open(home, R.id.own_fragment_lin_loanList);
        shows(list, "审核被拒");
        LoanDetailActivity detail = shows(AppDriver.start(row(list, 0)), "审核未通过");
        assertEquals(View.GONE, detail.findViewById(R.id.linearLayout).getVisibility());
    }

    @Test
    public void repayPlanShowsEachPeriodNoRecordsAndTheSignedContract() {
        AppDriver.logIn(PHONE);
        orderInRepayment();
        RepayPlanActivity plan = planFromTheOrderList();
        // A fresh order in repayment has three unpaid periods and no repayment records, so no row
        // may read as paid yet.
        shows(plan, "1/3期", "2/3期", "3/3期", "1045.00元", "待还款", "暂无还款记录", "提前结清", "立即还款");
        assertFalse(AppDriver.texts(plan).contains("已还款"));

        WebViewBaseActivity contract = open(plan, R.id.tv_menu);
        // The contract URL is built from the order id read back from Webhub, so it checks that the
        // menu passes the current order's id.
        assertEquals("https://static.app.example/contract/HT" + orderId() + ".html",
                shadowOf((WebView) contract.findViewById(R.id.webview_base_webView)).getLastLoadedUrl());
    }

    @Test
    public void planRecreatedByTheSystemLoadsAndRefreshes() {
        AppDriver.logIn(PHONE);
        orderInRepayment();
        RepayPlanActivity before = planFromTheOrderList();
        // as after a rotation: the pager's pages come back from the saved state
        RepayPlanActivity plan = shows(AppDriver.controller(before).recreate().get(), "1/3期", "暂无还款记录");
        SmartRefreshLayout layout = plan.findViewById(R.id.repay_plan_refreshLayout);
        AppDriver.drag(layout, layout.getHeight() / 4f, 400);
        // Fails the test if the refresh started by the pull never finishes.
        AppDriver.until("the refreshed plan", () -> !layout.isRefreshing());
    }

    @Test
    public void planLeftWhileItsRefreshIsOnItsWayClosesQuietly() {
        AppDriver.logIn(PHONE);
        orderInRepayment();
        RepayPlanActivity plan = planFromTheOrderList();
        View layout = plan.findViewById(R.id.repay_plan_refreshLayout);
        AppDriver.drag(layout, layout.getHeight() / 4f, 400);
        // the user leaves at once; the answer lands on the closed page
        AppDriver.controller(plan).pause().stop().destroy();
        // No assertion follows: the test passes as long as delivering the late answer to the
        // destroyed screen throws nothing.
        AppDriver.settle(1000);
    }

    @Test
    public void partnerOrderAndItsPlanShowWithoutACachedProductConfiguration() {
        AppDriver.logIn(PHONE);
        // as after an update, or a login handed over by an H5 page: the login screen never stored it
        SharedPreferencesUtil.getInstance().remove(SharepreferencesConstant.PRODUCT_CONFIGURE);
        // A partner product instead of the default one, so titles and service text come from the
        // order and not from the removed configuration.
        orderInRepayment("JX-006");
        // The list is launched directly, not from home, so nothing on the own tab can fill the
        // configuration first.
        LoanListActivity list = shows(AppDriver.launch(LoanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoanListActivity.class)), "随时花", "还款中");
        shows(AppDriver.start(row(list, 0)), "随时花还款计划", "如有疑问请联系随时花客服");
    }

    @Test
    public void auditCardDetailOfAPartnerOrderCallsTheProductsServicePhone() {
        AppDriver.logIn(PHONE);
        api("lnea/loanApply", "intentAmount", "3000", "periods", "3", "loanProductId", "JX-006");
        HomeActivity home = AppDriver.home();
        // The audit card's button exists only once home has loaded the order, so it is polled for
        // rather than looked up at once.
        AppDriver.until("the audit card", () -> home.findViewById(R.id.home_mid_status_audit_btn_checkDetail) != null);
        LoanDetailActivity detail = shows(open(home, R.id.home_mid_status_audit_btn_checkDetail), "信用评估中", "合作产品");
        // Granting `CALL_PHONE` first lets the tap dial at once instead of raising a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppDriver.tap(detail, R.id.call_customer);
        assertEquals("tel:4000000001", AppDriver.awaitIntent().getDataString());
    }

    @Test
    public void contractNotFinishedCannotBeViewed() {
        AppDriver.logIn(PHONE);
        orderInRepayment();
        // Stubs the signing result as unfinished after the order is already in repayment, so only
        // the contract check is affected.
        Webhub.stub("signContract?phone=" + PHONE + "&result=P");
        RepayPlanActivity plan = planFromTheOrderList();
        AppDriver.tap(plan, R.id.tv_menu);
        AppDriver.until("the refusal toast", () -> ShadowToast.showedToast("合同暂时无法查看"));
        // The refusal must be a toast only; no screen may be started.
        assertNull(AppDriver.nextIntent());
    }

    @Test
    public void cardRepayFromThePlanPaysThePeriodAndThePlanAndRecordsShowIt() {
        AppDriver.logIn(PHONE);
        orderInRepayment();
        RepayPlanActivity plan = planFromTheOrderList();
        RepayTypeActivity type = open(plan, R.id.repay_plan_fragment_btn_repay);
        shows(type, "1045.00", "工商银行", "尾号3445");
        // Selects the bank-card row; without a choice, commit is refused (see the next test).
        AppDriver.tap(type, R.id.repay_type_rel_bankCard);
        RepayActivity repay = open(type, R.id.repay_type_tv_commit);
        shows(repay, "1045.00元", "工商银行（3445）", "138****8012");
        AppDriver.tap(repay, R.id.repay_tv_getValidateCode);
        // The SMS code is sent after a network round trip, so the test waits until Webhub has
        // recorded one.
        AppDriver.until("the repay SMS code", () -> Webhub.smsCode(PHONE, "repay") != null);
        ((EditText) repay.findViewById(R.id.repay_et_validateCode)).setText(Webhub.smsCode(PHONE, "repay"));
        RepayResultActivity result = open(repay, R.id.repay_tv_commit);
        shows(result, "支付成功", "支付金额：1045.00元");
        // Only the first period moves to status 2; the second keeps status 1, so one repayment
        // pays exactly one period.
        assertEquals("2", plans().get(0).getAsJsonObject().get("repayPlanStatus").getAsString());
        assertEquals("1", plans().get(1).getAsJsonObject().get("repayPlanStatus").getAsString());
        AppDriver.tap(result, R.id.sure_btn);
        assertEquals(HomeActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());

        // A fresh plan screen reloads, now showing a paid and an unpaid period and a record of the
        // amount.
        plan = shows(planFromTheOrderList(), "已还款", "待还款", "还款金额", "1045.00元");
        assertFalse(AppDriver.texts(plan).contains("暂无还款记录"));
    }

    @Test
    public void repayWithoutPayTypeOrWithABlankCodeIsRefused() {
        AppDriver.logIn(PHONE);
        orderInRepayment();
        RepayTypeActivity type = shows(open(planFromTheOrderList(), R.id.repay_plan_fragment_btn_repay), "尾号3445");
        // Commit before any pay type is chosen must toast and open nothing.
        AppDriver.tap(type, R.id.repay_type_tv_commit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextIntent());

        AppDriver.tap(type, R.id.repay_type_cb_bank);
        RepayActivity repay = open(type, R.id.repay_type_tv_commit);
        AppDriver.tap(repay, R.id.repay_tv_getValidateCode);
        AppDriver.until("the repay SMS code", () -> Webhub.smsCode(PHONE, "repay") != null);
        ((EditText) repay.findViewById(R.id.repay_et_validateCode)).setText("  ");
        AppDriver.tap(repay, R.id.repay_tv_commit);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextIntent());
        // After both refusals the first period is still unpaid on Webhub.
        assertEquals("1", plans().get(0).getAsJsonObject().get("repayPlanStatus").getAsString());
    }

    @Test
    public void alipayRepayFromTheHomeCardOpensTheCashierAndItsPaymentPaysThePeriod() {
        AppDriver.logIn(PHONE);
        orderInRepayment();
        HomeActivity home = AppDriver.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppDriver.until("the repay card", () -> AppDriver.texts(home).contains("立即还款"));
        // Discards the intents home fired while loading, so `open` below collects the one the
        // repay button builds.
        AppDriver.drainIntents();
        RepayTypeActivity type = shows(open(home, R.id.home_mid_status_repay_btn_repay), "尾号3445");
        // The Alipay row starts hidden and appears only after the more-pay-types entry is tapped.
        assertEquals(View.GONE, type.findViewById(R.id.repay_type_rel_zfb).getVisibility());
        AppDriver.tap(type, R.id.repay_type_lin_morePayType);
        AppDriver.tap(type, R.id.repay_type_rel_zfb);
        AlipayWebViewActivity cashier = open(type, R.id.repay_type_tv_commit);
        String url = cashier.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("https://webhub.service.example/webhub/alipay/pay?transId="));
        assertEquals(url, shadowOf((WebView) cashier.findViewById(R.id.webview_base_webView)).getLastLoadedUrl());
        // Opening the cashier alone pays nothing.
        assertEquals("1", plans().get(0).getAsJsonObject().get("repayPlanStatus").getAsString());

        // `indexOf("transId=") + 8` skips the 8 characters of `transId=`, so a URL ending
        // `?transId=abc` yields `abc`; paying that transaction on Webhub marks the period paid.
        Webhub.stub("payTrans?transId=" + url.substring(url.indexOf("transId=") + 8));
        assertEquals("2", plans().get(0).getAsJsonObject().get("repayPlanStatus").getAsString());
    }

    @Test
    public void myBankCardShowsTheUnboundViewThenTheBoundCard() {
        AppDriver.logIn(PHONE);
        HomeActivity home = ownTab();
        Activity unbound = open(home, R.id.own_fragment_rel_myBankCard);
        // The bank-card screen loads its card state over the network, so the unbound view is
        // waited for before the bound view is checked hidden.
        AppDriver.until("the unbound view", () -> unbound.findViewById(R.id.my_bank_frame_unbind).isShown());
        assertFalse(unbound.findViewById(R.id.my_bank_lin_bind).isShown());

        bindCard();
        // After binding, the number shows masked, keeping its first four and last four digits.
        Activity bank = shows(open(home, R.id.own_fragment_rel_myBankCard), "我的银行卡", "工商银行", "6222***********3445");
        assertFalse(bank.findViewById(R.id.my_bank_frame_unbind).isShown());
    }

    @Test
    public void qrCodeDialogSavesTheCodeAfterAskingAndCopiesTheAppName() throws Exception {
        AppDriver.logIn(PHONE);
        HomeActivity home = ownTab();
        AppDriver.tap(home, R.id.own_fragment_rel_mywechat);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_tv_btn1).performClick();
        // The first button asks for storage permission; answering it granted must trigger the
        // save.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, answerPermission(home, PackageManager.PERMISSION_GRANTED));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "fqzj").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("_code.png"));
        try (InputStream asset = home.getAssets().open("code.png")) {
            // The saved file must match the bundled `code.png` byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppDriver.tap(home, R.id.own_fragment_rel_mywechat);
        // The second button copies the app name instead of saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_tv_btn2).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("借款助手", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // the same code on the sign-complete page of a KPLOAN-005 order, storage already allowed
        SignCompleteActivity sign = AppDriver.start(SignCompleteActivity.getReturnIntent(home, "100001", "KPLOAN-005"));
        AppDriver.tap(sign, R.id.tv_save_code);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Two files show the second save added a file rather than overwriting the first.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "fqzj").listFiles().length);
    }

    @Test
    public void refusedStoragePermissionToastsAndSavesNothing() {
        AppDriver.logIn(PHONE);
        HomeActivity home = ownTab();
        AppDriver.tap(home, R.id.own_fragment_rel_mywechat);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_tv_btn1).performClick();
        // The rationale flag is set before the denial is answered, so the screen takes its
        // refused-with-rationale path.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answerPermission(home, PackageManager.PERMISSION_DENIED);
        assertEquals("您拒绝了存储权限，无法保存图片", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "fqzj").exists());
        // After a refusal the dialog stays open for another try.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ------------------------------------------------------------------ helpers

    /** HomeActivity as the splash opens it, with the own tab tapped. */
    private static HomeActivity ownTab() {
        // Launched as the splash opens it, so home starts its own loading and its permission
        // request.
        HomeActivity home = AppDriver.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        AppDriver.settle(500);
        // Drops the intents home fired at launch so later `awaitIntent` calls see only the tests'
        // own taps.
        AppDriver.drainIntents();
        // Denies the permission request home makes once launched, so it is settled before the tab
        // is tapped.
        answerPermission(home, PackageManager.PERMISSION_DENIED);
        home.findViewById(R.id.home_rb_own).performClick();
        AppDriver.settle(200);
        return home;
    }

    /** The plan screen as the order list's row of the (only) order opens it. */
    private static RepayPlanActivity planFromTheOrderList() {
        // Launched fresh on each call so the list reloads the order's current state.
        LoanListActivity list = AppDriver.launch(LoanListActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanListActivity.class));
        Intent intent = row(list, 0);
        // An order in repayment opens the plan, not the detail screen.
        assertEquals(RepayPlanActivity.class.getName(), intent.getComponent().getClassName());
        RepayPlanActivity plan = AppDriver.start(intent);
        return shows(plan, "1/3期");
    }

    /** Taps the row of the order list and returns the Intent it builds. */
    private static Intent row(LoanListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.loan_list_recyclerView);
        // The adapter's empty view also sits at position 0 while rows load, so a holder alone is
        // not enough; its type must not be `EMPTY_VIEW`.
        AppDriver.until("the order rows", () -> rows.findViewHolderForAdapterPosition(position) != null
                && rows.getAdapter().getItemViewType(position) != BaseQuickAdapter.EMPTY_VIEW);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = AppDriver.awaitIntent();
        // Every row tap is checked against the newest order's id, so the list must show that order
        // at `position`.
        assertEquals(String.valueOf(orderId()), intent.getStringExtra("loanOrderId"));
        return intent;
    }

    /** Taps a view and starts the screen it opens. */
    private static <T extends Activity> T open(Activity on, int id) {
        on.findViewById(id).performClick();
        // The click's Intent is started and returned as the activity type the caller's variable
        // expects.
        return AppDriver.start(AppDriver.awaitIntent());
    }

    /** Runs the app until the screen shows all the texts (its answers have come); returns it. */
    private static <T extends Activity> T shows(T screen, String... texts) {
        // The label names the texts and the screen in the failure message if they never all
        // appear.
        AppDriver.until(List.of(texts) + " on " + screen.getClass().getSimpleName(),
                () -> AppDriver.texts(screen).containsAll(List.of(texts)));
        return screen;
    }

    /**
     * Answers the app's last permission request as the system's dialog does (through the
     * activity's result dispatch); returns what was asked.
     */
    private static String[] answerPermission(Activity activity, int result) {
        AppDriver.settle(100);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every permission in the request gets the same result.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting on the application too makes later permission checks report granted, as the
            // sign-complete save later relies on.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // These extra keys and the `@android:requestPermissions:` target are what Android's result
        // dispatch reads to call `onRequestPermissionsResult`.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        AppDriver.settle(200);
        // Returned so a test can check which permissions the app asked for.
        return request.requestedPermissions;
    }

    private static JsonObject order() {
        JsonArray orders = Webhub.stub("state?phone=" + PHONE).getAsJsonArray("orders");
        // The last entry is the newest order, the one every helper and assertion here works on.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    private static long orderId() {
        return order().get("loanOrderId").getAsLong();
    }

    private static JsonArray plans() {
        // One entry per period, in period order, each with its `repayPlanStatus`.
        return order().getAsJsonArray("repayPlanList");
    }

    private static void bindCard() {
        // The apply step returns the bind order id; the confirm step needs it with the SMS code
        // Webhub recorded for binding.
        String bindOrder = api("cip/bindCardApply", "bankCardNum", "6222020200112233445", "bankCode", "ICBC",
                "bankName", "工商银行", "telephone", PHONE).get("orderId").getAsString();
        api("cip/bindCardConfirm", "orderId", bindOrder, "verifyCode", Webhub.smsCode(PHONE, "bindCard"));
    }

    private static void orderInRepayment() {
        // The default product for orders in repayment.
        orderInRepayment("KPLOAN-005");
    }

    /** The logged-in user's order taken to repayment through the stand-in: apply, audit, card, contract, draw down. */
    private static void orderInRepayment(String productId) {
        // Each step acts on the order the previous step left: apply, pass the audit, bind a card,
        // confirm and stub the contract signing, then draw down, which puts the order into
        // repayment.
        String orderId = api("lnea/loanApply", "intentAmount", "3000", "periods", "3", "loanProductId", productId).get("loanOrderId").getAsString();
        Webhub.stub("audit?phone=" + PHONE + "&result=pass");
        bindCard();
        api("lnmts/loanContractSignConfirm", "loanOrderId", orderId);
        Webhub.stub("signContract?phone=" + PHONE);
        api("lnmts/loanLimitExtract", "loanOrderId", orderId);
    }

    /** POSTs an API call to the stand-in in the logged-in user's session, as the app does. */
    private static JsonObject api(String path, String... params) {
        JsonArray sessions = Webhub.stub("state?phone=" + PHONE).getAsJsonArray("sessions");
        // The newest session's token, so calls run as the most recent login.
        String token = sessions.get(sessions.size() - 1).getAsJsonObject().get("accessToken").getAsString();
        return Webhub.api(path, token, params);
    }
}
