/*
 * Robolectric tests of the loan flow from the fast-loan card through apply, the information steps,
 * card binding, the SMS check and contract signing to the drawdown. The private helpers build on
 * each other: applyScreen opens the apply screen from home, assessment submits it, bindCardScreen
 * passes the audit, bindCard binds a card and signScreen opens signing. So a test that starts at
 * signing runs the whole flow before it from a fresh login. Pickers are worked through their
 * WheelView and their confirm text. What the server recorded is read back through state() and
 * order() and compared with what the screens show.
 */
package com.gs.xinmaliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.gs.xinmaliu.bean.lnea.GetUserInfoBean;
import com.gs.xinmaliu.bean.lnea.QueryCurrentLoanOrderNewBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.ui.bindcard.BindCardActivity;
import com.gs.xinmaliu.ui.bindcard.SupportBankActivity;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.home.LoanApplyActivity;
import com.gs.xinmaliu.ui.home.LoanSignActivity;
import com.gs.xinmaliu.ui.home.LoanSignOtherActivity;
import com.gs.xinmaliu.ui.home.SignCompleteActivity;
import com.gs.xinmaliu.ui.information.EmergencyContactActivity;
import com.gs.xinmaliu.ui.information.IdPassActivity;
import com.gs.xinmaliu.ui.information.InformationActivity;
import com.gs.xinmaliu.ui.information.faceid.FaceIdConfirmActivity;
import com.gs.xinmaliu.ui.information.faceid.FaceIdPromptActivity;
import com.gs.xinmaliu.ui.view.dialog.LoadingDialog;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.megvii.idcardlib.IDCardScanActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Apply, identity, bind a card, sign and draw down. */
@RunWith(RobolectricTestRunner.class)
public class LoanApplyJobsTest {

    /**
     * Account logged in for the flow and named in each Webhub stub and state request.
     */
    private static final String PHONE = "13800138011";

    @Rule
    public ExternalResource app = AppDriver.rule();

    @Test
    public void productCardAppliesWithTheChosenAmountAndPeriodThenContactsAreSaved() {
        AppDriver.logIn(PHONE);
        LoanApplyActivity apply = applyScreen();
        TextView amount = apply.findViewById(R.id.home_mid_status_loan_tv_loanAmount);
        // The seek bar is pressed at its left end again on every poll, because its range only
        // arrives with the loan setting; once it has, the minimum shows as 1000.00.
        AppDriver.until("the loan setting's range", () -> {
            slideTo(apply.findViewById(R.id.home_mid_status_loan_seek), 0);
            return "1000.00".equals(amount.getText().toString());
        });
        // Index 1 of the term picker is the six-month term that the texts below expect.
        choose(apply.findViewById(R.id.home_mid_status_loan_tv_loanLimit_rl), 1);
        assertTrue(AppDriver.texts(apply).containsAll(List.of("极速贷", "1000.00", "6个月", "60.00元", "176.67~186.67元")));
        apply.findViewById(R.id.home_mid_status_loan_btn_commit).performClick();

        Intent infoIntent = AppDriver.awaitIntent();
        // The submitted order is the first in the server's order list; its amount and term must
        // match the choices made on screen.
        JsonObject order = state().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("2", order.get("loanStatus").getAsString());
        assertEquals(1000, order.get("loanAmount").getAsInt());
        assertEquals(6, order.get("periodsTotal").getAsInt());
        String orderId = order.get("loanOrderId").getAsString();
        // The assessment screen is opened for that same order and with the fast-loan product type.
        assertEquals(orderId, infoIntent.getStringExtra("loanOrderId"));
        assertEquals("T02", infoIntent.getStringExtra("productType"));
        InformationActivity info = AppDriver.start(infoIntent);
        AppDriver.until("the identity state", () -> AppDriver.texts(info).contains("去认证 >"));
        assertTrue(AppDriver.texts(info).containsAll(List.of("资料评估", "去填写 >")));

        EmergencyContactActivity contacts = openContacts(info);
        ((EditText) contacts.findViewById(R.id.emergency_contact_et_phoneNumber2)).setText("13700137001");
        contacts.findViewById(R.id.emergency_contact_btn_commit).performClick();
        AppDriver.until("the contacts to be saved", contacts::isFinishing);
        AppDriver.settle(100);
        assertTrue(AppDriver.texts(info).contains("已完成"));
        JsonObject saved = state().getAsJsonObject("contacts");
        assertEquals(orderId, saved.get("loanOrderId").getAsString());
        // Picker index 1 of the first relation is stored as relativesType "2" and index 0 of the
        // second as socialType "1".
        assertEquals("2", saved.get("relativesType").getAsString());
        assertEquals("13900139001", saved.get("relativesMobile").getAsString());
        assertEquals("1", saved.get("socialType").getAsString());
        assertEquals("13700137001", saved.get("socialPhone").getAsString());

        // With contacts done, the identity row leads to the face-ID prompt.
        info.findViewById(R.id.information_step1_rel_doIdCardPass).performClick();
        assertEquals(FaceIdPromptActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
    }

    @Test
    public void anApplyAnswerWithoutOrderIdToastsRetryAndOpensNothing() {
        AppDriver.logIn(PHONE);
        // The apply answer carries an empty order id; the screen must toast and open nothing.
        Webhub.stub("loanOrderId?answer=");
        applyScreen().findViewById(R.id.home_mid_status_loan_btn_commit).performClick();
        AppDriver.until("the retry toast", () -> ShadowToast.showedToast("网络异常，请重试"));
        assertNull(AppDriver.nextIntent());
    }

    @Test
    public void firstStepAsksBeforeLeavingAndAnEmptyContactFieldIsRefused() {
        AppDriver.logIn(PHONE);
        InformationActivity info = assessment();
        EmergencyContactActivity contacts = openContacts(info);
        // Saving with the social phone empty names the missing field and keeps the form open;
        // nothing is saved on the server.
        contacts.findViewById(R.id.emergency_contact_btn_commit).performClick();
        AppDriver.settle(200);
        assertEquals("请填写联系人手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(contacts.isFinishing());
        assertTrue(state().get("contacts").isJsonNull());

        info.findViewById(R.id.iv_finish).performClick();
        // Leaving the first step asks first through a dialog.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_continue_loan).performClick();
        AppDriver.settle(0);
        // Continuing closes the dialog and keeps the screen.
        assertFalse(ask.isShowing());
        assertFalse(info.isFinishing());
        info.findViewById(R.id.iv_finish).performClick();
        // The second tap shows the same dialog object again.
        assertTrue(ask.isShowing());
        // Going back from the dialog finishes the screen.
        ask.findViewById(R.id.tv_cruel_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void idCardScanFillsNameAndNumberButLivenessStaysBehindTheRefusedLicence() throws Exception {
        AppDriver.logIn(PHONE);
        // The server will answer the card upload with this name and number, URL-encoded in the
        // stub.
        Webhub.stub("idcard?phone=" + PHONE + "&name=" + URLEncoder.encode("李娜", "UTF-8") + "&idNo=310115198805152327");
        FaceIdConfirmActivity confirm = scanIdCard(assessment());
        EditText name = confirm.findViewById(R.id.face_id_confirm_et_name);
        AppDriver.until("the card upload", () -> name.length() > 0);
        assertEquals("李娜", name.getText().toString());
        assertEquals("310115198805152327", ((EditText) confirm.findViewById(R.id.face_id_confirm_et_number)).getText().toString());
        // licenceRequests counts the LicenseManager log lines: one after the card upload.
        AppDriver.until("the licence request", () -> licenceRequests() == 1);

        confirm.findViewById(R.id.face_id_confirm_tv_commit).performClick();
        // Confirming asks for the liveness licence a second time, and the refusal opens no
        // liveness screen and leaves faceAuth false.
        AppDriver.until("the licence to be asked again", () -> licenceRequests() == 2);
        AppDriver.settle(200);
        assertNull(AppDriver.nextIntent());
        assertFalse(confirm.isFinishing());
        assertFalse(state().get("faceAuth").getAsBoolean());
    }

    @Test
    public void idCardAnswerWithoutModelToastsItsMessageAndCloses() throws Exception {
        AppDriver.logIn(PHONE);
        // An ID-card stub without name or number makes the upload answer carry no model.
        Webhub.stub("idcard?phone=" + PHONE);
        FaceIdConfirmActivity confirm = scanIdCard(assessment());
        AppDriver.until("the confirm page to close", confirm::isFinishing);
        assertEquals("未能识别身份证信息，请重新拍摄", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passCardBindsANewCardWithTheSmsCodeAndShowsItBound() {
        BindCardActivity bind = bindCardScreen();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_ll).getVisibility());
        // The menu link lists the banks supported for the order's product, KPLOAN-005.
        bind.findViewById(R.id.tv_menu).performClick();
        Intent banksIntent = AppDriver.awaitIntent();
        assertEquals("KPLOAN-005", banksIntent.getStringExtra("loanProductId"));
        SupportBankActivity banks = AppDriver.start(banksIntent);
        AppDriver.until("the supported banks", () -> AppDriver.texts(banks).containsAll(List.of("工商银行", "建设银行", "邮储银行")));

        bindCard(bind);
        assertEquals(View.GONE, bind.findViewById(R.id.bind_ll).getVisibility());
        // The bound panel masks the 19-digit number to its first and last four digits with 11
        // stars between.
        assertTrue(AppDriver.texts(bind).containsAll(List.of("建设银行", "6217***********4567", "去提现")));
        // The bound card is the first on the server, with status N and the code of the bank
        // picked.
        JsonObject card = state().getAsJsonArray("cards").get(0).getAsJsonObject();
        assertEquals("N", card.get("status").getAsString());
        assertEquals("CCB", card.get("bankCode").getAsString());
        assertEquals("6217000010001234567", card.get("bankCardNum").getAsString());
    }

    @Test
    public void bindCardOpenedWithoutItsOrderCloses() {
        // Without the order extra the screen finishes at once.
        BindCardActivity bind = AppDriver.launch(BindCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindCardActivity.class));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void getCodeWithAnEmptyFieldNamesItAndSendsNothing() {
        BindCardActivity bind = bindCardScreen();
        View getCode = bind.findViewById(R.id.getValidateCode_tv);
        // Requesting a code checks bank, account, then phone, in that order, and toasts the first
        // empty one each time.
        getCode.performClick();
        assertEquals(bind.getString(R.string.input_bank_name_hint), ShadowToast.getTextOfLatestToast());
        chooseBank(bind, 0);
        getCode.performClick();
        assertEquals(bind.getString(R.string.input_bank_account_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.bank_account_ed)).setText("6222020012345678");
        getCode.performClick();
        assertEquals(bind.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        AppDriver.settle(200);
        // None of the three taps may send a code or bind a card.
        assertNull(Webhub.smsCode(PHONE, "bindCard"));
        assertEquals(0, state().getAsJsonArray("cards").size());
    }

    @Test
    public void boundCardSignsTheContractAndDrawsDown() throws Exception {
        LoanSignActivity sign = signScreen();
        // The sign screen shows amount, term and the bank with the card's last four digits.
        assertTrue(AppDriver.texts(sign).containsAll(List.of("¥3000.00", "3期(每期30天)", "建设银行(4567)")));
        View commit = sign.findViewById(R.id.loan_sign_btn_commit);
        // Signing stays disabled until the SMS check has passed.
        assertFalse(commit.isEnabled());
        verifyPhone(sign);

        Activity page = signPage(sign);
        // While the contract page is open, the contract is pending as P.
        assertEquals("P", order().get("contractStatus").getAsString());
        signOnPage(page.findViewById(R.id.webview_base_webView));
        // The return page closes the signing page and moves on to the completion screen, closing
        // the sign screen as well.
        assertTrue(page.isFinishing());

        Intent done = AppDriver.awaitIntent();
        assertEquals(SignCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(sign.isFinishing());
        Activity complete = AppDriver.start(done);
        assertTrue(AppDriver.texts(complete).contains("签约完成"));
        JsonObject order = order();
        assertEquals("6", order.get("loanStatus").getAsString());
        assertEquals("S", order.get("contractStatus").getAsString());
        // The drawdown writes a repayment plan of one entry per period, three here.
        assertEquals(3, order.getAsJsonArray("repayPlanList").size());
    }

    @Test
    public void signingAgainAfterGivingUpTheWaitForTheResultDrawsDown() throws Exception {
        LoanSignActivity sign = signScreen();
        verifyPhone(sign);
        // the page returns while the contract is still being signed; the person gives up waiting
        WebView page = signPage(sign).findViewById(R.id.webview_base_webView);
        // The WebViewClient is handed the loading return URL, as when the page comes back before
        // signing has ended.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://h5.lender.example/app/ver102/loading_fdd");
        AppDriver.until("the wait for the contract", () -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // Backing out of the wait dialog gives up waiting; signing again must still lead to the
        // drawdown.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppDriver.until("the give-up toast", () -> ShadowToast.showedToast("已放弃提额"));

        signOnPage(signPage(sign).findViewById(R.id.webview_base_webView));
        assertEquals(SignCompleteActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
        assertEquals("6", order().get("loanStatus").getAsString());
    }

    @Test
    public void partnerSignScreenWithoutAStoredProductConfigurationNamesTheProductAndOpensItsProtocol() {
        AppDriver.logIn(PHONE);
        // Removing the stored product configuration makes the partner screen rely on the order
        // alone.
        SharedPreferencesUtil.getInstance().remove(SharepreferencesConstant.PRODUCT_CONFIGURE);
        QueryCurrentLoanOrderNewBean order = new QueryCurrentLoanOrderNewBean();
        QueryCurrentLoanOrderNewBean.LastLoanDetailInfo info = new QueryCurrentLoanOrderNewBean.LastLoanDetailInfo();
        info.setLoanOrderId("100001");
        info.setLoanProductId("JX-006");
        info.setLoanAmount(new BigDecimal("2000.00"));
        info.setPeriodsTerm(14);
        order.setDetailInfos(new ArrayList<>(List.of(info)));
        // The inner ApplyDetail needs an enclosing order instance, hence order.new.
        order.setDetailList(new ArrayList<>(List.of(order.new ApplyDetail())));
        // as BindCardActivity opens it for a partner product's order
        LoanSignOtherActivity sign = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoanSignOtherActivity.class)
                .putExtra("queryCurrentLoanOrderBean", order).putExtra("bankName", "建设银行").putExtra("bankCard", "4567"));
        // The screen shows the order's amount, the bank with the last four digits and the partner
        // text.
        assertTrue(AppDriver.texts(sign).containsAll(List.of("¥2000.00", "建设银行(4567)", "本次借款由随时花提供")));

        sign.findViewById(R.id.loan_sign_tv_platformContract).performClick();
        // The platform contract link opens the partner's protocol page for order 100001.
        assertTrue(AppDriver.awaitIntent().getStringExtra("url").startsWith("https://h5.lender-b.example/xjsyh/app/serviceProtocol.html?loanOrderId=100001&"));
    }

    @Test
    public void signCompletePageShowsWhenItsReloadLoads() {
        AppDriver.logIn(PHONE);
        SignCompleteActivity complete = AppDriver.start(SignCompleteActivity.getReturnIntent(RuntimeEnvironment.getApplication(), "100001", "JX-006"));
        BridgeWebView web = complete.findViewById(R.id.bridgeWebView);
        View reload = complete.findViewById(R.id.discover_fragment_new_lin_reload);
        AppDriver.until("the product page", () -> web.getUrl() != null);
        WebViewClient engine = shadowOf(web).getWebViewClient();
        // An error reported before onPageFinished makes the finished page hide the web view and
        // show the reload panel.
        engine.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", web.getUrl());
        engine.onPageFinished(web, web.getUrl());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, reload.getVisibility());

        // Tapping reload clears the error, so the next onPageFinished shows the web view again.
        AppDriver.tap(complete, R.id.discover_fragment_new_lin_reload);
        engine.onPageFinished(web, web.getUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void smsCodeShorterThanFourIsRefusedBeforeAnyCheck() {
        LoanSignActivity sign = signScreen();
        ((CheckBox) sign.findViewById(R.id.loan_sign_cb_contract)).setChecked(true);
        sign.findViewById(R.id.loan_sign_btn_commit).performClick();
        View code = smsDialog(sign);
        ((EditText) code.findViewById(R.id.smsCode)).setText("123");
        code.findViewById(R.id.confirmButton).performClick();
        assertEquals("请输入正确的短信验证码", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(200);
        // The dialog stays up and the contract stays unsigned as N.
        assertTrue(sign.getFragmentManager().findFragmentByTag("verificationDialog").isAdded());
        assertEquals("N", order().get("contractStatus").getAsString());
    }

    @Test
    public void codeDialogClosedBeforeItsAnswerStartsNoCountdownAndLoadsNoCaptcha() {
        LoanSignActivity sign = signScreen();
        ((CheckBox) sign.findViewById(R.id.loan_sign_cb_contract)).setChecked(true);
        // five codes are sent; the sixth request is answered that it needs the image captcha
        for (int i = 0; i < 6; i++) {
            sign.findViewById(R.id.loan_sign_btn_commit).performClick();
            View code = smsDialog(sign);
            code.findViewById(R.id.getSmsTv).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            code.findViewById(R.id.cancelButton).performClick();
            AppDriver.until("the answer", () -> !loading.isShowing());
            // Advances the main looper's clock by 61 s, so any countdown started in a round has
            // run out before the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        // The sixth answer, needing the image captcha, toasts; no dialog is left open to start a
        // countdown or load a captcha.
        assertNull(sign.getFragmentManager().findFragmentByTag("verificationDialog"));
    }

    @Test
    public void identityScreenShowsTheCardCheckAndTheFaceCheckEachUnderItsOwnMark() {
        GetUserInfoBean.Model.Identity identity = new GetUserInfoBean.Model.Identity();
        identity.setRealName("李娜");
        identity.setIdCardNo("310115198805152327");
        // Card check passed and face check empty; each icon is checked by the resource it was made
        // from.
        identity.setIdCardAuth("success");
        identity.setIdFaceAuth("");
        IdPassActivity screen = AppDriver.launch(IdPassActivity.class, IdPassActivity.getReturnIntent(RuntimeEnvironment.getApplication(), identity));
        assertEquals(R.mipmap.icon_id_passed, shadowOf(((ImageView) screen.findViewById(R.id.id_pass_iv_idPass)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_face_no_pass, shadowOf(((ImageView) screen.findViewById(R.id.id_pass_iv_facePass)).getDrawable()).getCreatedFromResId());
    }

    // ---------------------------------------------------------------- the app's flow up to a screen

    /** Home after its status card has loaded; the screens Home asks for at start are dropped. */
    private static HomeActivity home(String card) {
        HomeActivity home = AppDriver.home();
        // Waits for the card's own text, then drops the intents home queued at start so
        // awaitIntent returns the screens asked for later.
        AppDriver.until("the home status card", () -> AppDriver.texts(home).contains(card));
        AppDriver.drainIntents();
        return home;
    }

    /** The apply screen that the home page's fast-loan card opens. */
    private static LoanApplyActivity applyScreen() {
        HomeActivity home = home("极速贷");
        ((RecyclerView) home.findViewById(R.id.popularRecommendationRecyclerView)).getChildAt(0).performClick();
        return AppDriver.start(AppDriver.awaitIntent());
    }

    /** Applies with the fast-loan card's defaults and returns the assessment screen it opens. */
    private static InformationActivity assessment() {
        LoanApplyActivity apply = applyScreen();
        // Submits with the defaults the apply screen shows when it opens.
        apply.findViewById(R.id.home_mid_status_loan_btn_commit).performClick();
        return AppDriver.start(AppDriver.awaitIntent());
    }

    /** The contact form from the first step, filled but for the social contact's phone. */
    private static EmergencyContactActivity openContacts(InformationActivity info) {
        info.findViewById(R.id.information_step1_rel_doContactPass).performClick();
        EmergencyContactActivity contacts = AppDriver.start(AppDriver.awaitIntent());
        // Index 1 of the first relation picker and index 0 of the second are the choices checked
        // in the saved contacts.
        choose(contacts.findViewById(R.id.emergency_contact_rel_relation1), 1);
        ((EditText) contacts.findViewById(R.id.emergency_contact_et_name1)).setText("王芳");
        ((EditText) contacts.findViewById(R.id.emergency_contact_et_phoneNumber1)).setText("13900139001");
        choose(contacts.findViewById(R.id.emergency_contact_rel_relation2), 0);
        ((EditText) contacts.findViewById(R.id.emergency_contact_et_name2)).setText("刘洋");
        return contacts;
    }

    /** Identity row → prompt → ID-card scan (a picked picture) → the confirm page. */
    private static FaceIdConfirmActivity scanIdCard(InformationActivity info) throws Exception {
        info.findViewById(R.id.information_step1_rel_doIdCardPass).performClick();
        FaceIdPromptActivity prompt = AppDriver.start(AppDriver.awaitIntent());
        // The explain dialog's next button starts the ID-card scan.
        ShadowDialog.getLatestDialog().findViewById(R.id.idcard_pass_explain_dialog_btn_next).performClick();
        Intent scanIntent = AppDriver.awaitIntent();
        IDCardScanActivity scan = AppDriver.start(scanIntent);
        // A blank 640 by 400 PNG in a temp file plays the picked picture; deleteOnExit cleans it
        // up.
        File picture = File.createTempFile("idcard", ".png");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The scan screen gets back the picture-picking intent it queued, answered with the file's
        // URI.
        shadowOf(scan).receiveResult(AppDriver.awaitIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The scan's result is then handed to the prompt as the answer to the scan intent, as if
        // the scan had returned.
        shadowOf(prompt).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("身份证识别完成", ShadowToast.getTextOfLatestToast());
        return AppDriver.start(AppDriver.awaitIntent());
    }

    /** An applied order approved by the stand-in's audit, and the bind-card screen of Home's "去提现". */
    private static BindCardActivity bindCardScreen() {
        AppDriver.logIn(PHONE);
        assessment();
        // Set after the order exists, so the audit that home polls answers pass and the card shows
        // the pass text.
        Webhub.stub("audit?phone=" + PHONE + "&result=pass");
        HomeActivity home = home("额度审核已通过");
        home.findViewById(R.id.home_mid_status_pass_btn_getNow).performClick();
        return AppDriver.start(AppDriver.awaitIntent());
    }

    /** Binds 建设银行 6217000010001234567 with the SMS code; the bound panel shows then. */
    private static void bindCard(BindCardActivity bind) {
        // Index 3 of the bank picker is 建设银行.
        chooseBank(bind, 3);
        ((EditText) bind.findViewById(R.id.bank_account_ed)).setText("6217000010001234567");
        ((EditText) bind.findViewById(R.id.pre_phone_ed)).setText(PHONE);
        TextView getCode = bind.findViewById(R.id.getValidateCode_tv);
        getCode.performClick();
        // A text such as 59s shows the countdown has started, which means the code was sent.
        AppDriver.until("the code's countdown", () -> getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isEnabled());
        ((EditText) bind.findViewById(R.id.verification_code_ed)).setText(Webhub.smsCode(PHONE, "bindCard"));
        bind.findViewById(R.id.btn_commit).performClick();
        AppDriver.until("the bound card", () -> bind.findViewById(R.id.complete_bind_ll).getVisibility() == View.VISIBLE);
    }

    private static LoanSignActivity signScreen() {
        BindCardActivity bind = bindCardScreen();
        bindCard(bind);
        // The bound panel's drawdown button opens the sign screen.
        bind.findViewById(R.id.get_money_btn).performClick();
        return AppDriver.start(AppDriver.awaitIntent());
    }

    /** Ticks the agreement, taps 去签约 and passes the SMS check it asks for. */
    private static void verifyPhone(LoanSignActivity sign) {
        ((CheckBox) sign.findViewById(R.id.loan_sign_cb_contract)).setChecked(true);
        sign.findViewById(R.id.loan_sign_btn_commit).performClick();
        View code = smsDialog(sign);
        code.findViewById(R.id.getSmsTv).performClick();
        // Waits for the code the server recorded for this phone under liftingAmount.
        AppDriver.until("the SMS code", () -> Webhub.smsCode(PHONE, "liftingAmount") != null);
        ((EditText) code.findViewById(R.id.smsCode)).setText(Webhub.smsCode(PHONE, "liftingAmount"));
        code.findViewById(R.id.confirmButton).performClick();
        // The dialog fragment is removed once the check has passed.
        AppDriver.until("the code check", () -> sign.getFragmentManager().findFragmentByTag("verificationDialog") == null);
    }

    /** Taps 去签约 again, confirms the prompt to sign and opens the signing page it leads to. */
    private static Activity signPage(LoanSignActivity sign) {
        sign.findViewById(R.id.loan_sign_btn_commit).performClick();
        // Waits until the latest dialog is the prompt, recognized by its btn1; btn1 confirms
        // signing.
        AppDriver.until("the prompt to sign", () -> ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_tv_btn1) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_tv_btn1).performClick();
        return AppDriver.start(AppDriver.awaitIntent());
    }

    /** The content of the SMS check dialog the sign screen opened. */
    private static View smsDialog(LoanSignActivity sign) {
        // The dialog fragment is added after the tap, so the looper runs first; a missing fragment
        // fails with a NullPointerException.
        AppDriver.settle(100);
        DialogFragment dialog = (DialogFragment) sign.getFragmentManager().findFragmentByTag("verificationDialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Does what a person does on the stand-in's signing page: follows its sign link to the return page. */
    private static void signOnPage(WebView web) throws Exception {
        URL page = new URL(shadowOf(web).getLastLoadedUrl());
        String html;
        // Fetches the signing page's HTML over real HTTP from the URL the web view last loaded.
        try (InputStream in = page.openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("id=\"sign\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        // The href is read from HTML, so &amp; is turned back into & before it is resolved against
        // the page URL.
        HttpURLConnection sign = (HttpURLConnection) new URL(page, link.group(1).replace("&amp;", "&")).openConnection();
        // Redirects are not followed, so the return page can be read from the Location header.
        sign.setInstanceFollowRedirects(false);
        String returnPage = sign.getHeaderField("Location");
        // The return page goes to the WebViewClient as if the web view were navigating there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, returnPage);
        AppDriver.settle(100);
    }

    // ---------------------------------------------------------------- views and the stand-in

    /** Taps the opener, waits for its picker and confirms the option at index. */
    private static void choose(View opener, int index) {
        // The picker counts as open once the latest dialog is no longer the one from before the
        // tap.
        Dialog before = ShadowDialog.getLatestDialog();
        opener.performClick();
        AppDriver.until("a picker", () -> ShadowDialog.getLatestDialog() != before);
        confirmOption(index);
    }

    /** The bank picker opens once the supported banks have come; a person taps until it does. */
    private static void chooseBank(BindCardActivity bind, int index) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Taps inside the wait, again on every poll, because the picker does not open until the
        // supported banks have loaded.
        AppDriver.until("the bank picker", () -> {
            bind.findViewById(R.id.bank_cl).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        confirmOption(index);
    }

    private static void confirmOption(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) find(root, WheelView.class, null)).setCurrentItem(index);
        find(root, TextView.class, "确定").performClick();
        AppDriver.settle(100);
    }

    /**
     * Depth-first and in preorder, returning the first match; a non-null text is compared on a
     * TextView cast, so text is only given with TextView types.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void slideTo(View bar, float x) {
        long now = SystemClock.uptimeMillis();
        // A press and release at x, 50 ms apart, sets the bar where it is touched; x 0 is the left
        // end.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static int licenceRequests() {
        return ShadowLog.getLogsForTag("LicenseManager").size();
    }

    private static JsonObject state() {
        // The server's recorded state for PHONE, holding its orders, contacts, cards and face
        // check.
        return Webhub.stub("state?phone=" + PHONE);
    }

    private static JsonObject order() {
        return state().getAsJsonArray("orders").get(0).getAsJsonObject();
    }
}
