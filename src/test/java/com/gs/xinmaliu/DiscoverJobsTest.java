/*
 * Robolectric tests that drive the home screen's discover tab, hot-spot list, feedback screen,
 * info pages and the H5 bridge of the discover and sign-complete web views. They check rows,
 * toasts, stored preferences and the Intents each tap launches. A test first sets server answers
 * with data(), which URL-encodes a JSON value into a Webhub.stub query, then acts through
 * AppDriver and the private helpers at the end. Those helpers scroll or fire an event, let
 * AppDriver settle, and only then read views. Each bridge test reports its page as loaded before
 * it sends the first message with pageSays.
 */
package com.gs.xinmaliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.gs.xinmaliu.bean.base.PopularRecommendationProductBean;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.creditcard.MoreCreditCardActivity;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.home.LoanApplyActivity;
import com.gs.xinmaliu.ui.home.SignCompleteActivity;
import com.gs.xinmaliu.ui.home.view.DiscoverLoanAndCardView;
import com.gs.xinmaliu.ui.home.view.DiscoverWebViewView;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.own.QuestionActivity;
import com.gs.xinmaliu.ui.own.VoucherActivity;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Discover, hot spots, feedback, info pages, the H5 bridges. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Every logged-in test signs in with this number; the feedback lookup, the invite-friends URL
     * and the USER_NAME checks in the loginToken tests are all keyed on it.
     */
    private static final String PHONE = "13800138014";
    /**
     * Discover URLs are checked against this base by prefix or by contained fragments, because
     * parts of their query (token, channel, device) are not fixed by the tests.
     */
    private static final String DISCOVER = "https://h5.discover-app.example/fqzj/ver102/";

    @Rule
    public ExternalResource appRule = AppDriver.rule();

    // ------------------------------------------------------------------ discover

    @Test
    public void discoverIsH5LoggedOutAndListsLoansAndCardsAfterLogin() {
        // Logged out, the discover tab shows the H5 view; only the start and end of its URL are
        // compared, since the middle of the query varies.
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_discover);
        BridgeWebView web = discoverWeb(home);
        assertTrue(web.getUrl(), web.getUrl().startsWith(DISCOVER + "40060?hidden_navbar=true&newsPageMark=newmark&findTypeCode=news"));
        assertTrue(web.getUrl(), web.getUrl().endsWith("&platformChannel=01010&server=prod"));

        // Tapping main first makes the next discover tap a real change of the checked RadioButton;
        // clicking one that is already checked leaves it checked and fires no change.
        AppDriver.logIn(PHONE);
        AppDriver.tap(home, R.id.home_rb_main);
        AppDriver.tap(home, R.id.home_rb_discover);
        // After login the H5 view is replaced by the native loan and card view, and the stored
        // findTypeCode switches from news to load.
        AppDriver.until("the native discover view", () -> content(home) instanceof DiscoverLoanAndCardView);
        assertEquals("load", SharedPreferencesUtil.getInstance().getString("findTypeCode", ""));
        RecyclerView loans = home.findViewById(R.id.loan_product_recycle);
        assertRows(loans, R.id.item_home_product_tv_productName, "极速钱包", "薪享贷", "安心分期");
        assertRows(loans, R.id.item_home_product_tv_monthRate, "月利率0.03%起", "月利率0.02%起", "月利率0.02%起");

        // Each tab reloads the list with its own products, so the row counts differ: two for the
        // lowest-rate tab, three for the highest-pass tab.
        AppDriver.tap(home, R.id.lowest_interest_rate);
        assertRows(loans, R.id.item_home_product_tv_productName, "薪享贷", "安心分期");
        AppDriver.tap(home, R.id.highest_pass_rate);
        assertRows(loans, R.id.item_home_product_tv_productName, "极速钱包", "闪电借", "小满花");
        // Pulling up past the last highest-pass row finds no further page and toasts no_more,
        // leaving the three rows in place.
        pullUp(home.findViewById(R.id.loan_product_refreshLayout), loans);
        assertEquals(string(R.string.no_more), ShadowToast.getTextOfLatestToast());
        AppDriver.tap(home, R.id.refuse_tv);
        assertEquals("https://h5.loanapp.example/fqzj/ver102/40137", webUrl(AppDriver.awaitIntent()));
        // Row 1 of the highest-pass list is 闪电借, whose link opens as p003 in the web screen.
        row(loans, 1).performClick();
        assertEquals("https://h5.portal-three.example/lyb/app/p003", webUrl(AppDriver.awaitIntent()));

        // The bank tab fills two lists from the same cards: the card list shows three and the bank
        // centre four. Row 3 of the banks is 中信颜卡, which opens c004, and row 1 of the cards is
        // 工行环球旅行卡, which opens c002.
        AppDriver.tap(home, R.id.discover_check_bank);
        RecyclerView cards = home.findViewById(R.id.credit_card_recycle);
        RecyclerView banks = home.findViewById(R.id.bank_center_recycle);
        assertRows(cards, R.id.name, "招行青春卡", "工行环球旅行卡", "建行龙卡");
        assertRows(banks, R.id.bank_name, "招行青春卡", "工行环球旅行卡", "建行龙卡", "中信颜卡");
        row(banks, 3).performClick();
        assertEquals("https://static.app.example/sumi/h5/card/c004", webUrl(AppDriver.awaitIntent()));
        row(cards, 1).performClick();
        assertEquals("https://static.app.example/sumi/h5/card/c002", webUrl(AppDriver.awaitIntent()));
    }

    @Test
    public void hotCardsOpensMoreCreditCardWithItsFourTabs() {
        // The screen opens on its first list with two cards. The three taps below cover the other
        // tabs, which makes the four named in the test.
        AppDriver.logIn(PHONE);
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_discover);
        AppDriver.until("the native discover view", () -> content(home) instanceof DiscoverLoanAndCardView);
        AppDriver.tap(home, R.id.discover_check_bank);
        AppDriver.tap(home, R.id.hot_card_rl);
        MoreCreditCardActivity more = AppDriver.start(AppDriver.awaitIntent());
        RecyclerView cards = more.findViewById(R.id.card_recycle);
        assertRows(cards, R.id.name, "工行环球旅行卡", "中信颜卡");
        // tabs and lists are parallel arrays: index i pairs a tab id with the card names that tab
        // must show.
        int[] tabs = {R.id.lowest_interest_rate, R.id.fastest_loan, R.id.highest_pass_rate};
        String[][] lists = {{"招行青春卡", "建行龙卡"}, {"招行青春卡", "中信颜卡"}, {"建行龙卡", "中信颜卡"}};
        for (int i = 0; i < tabs.length; i++) {
            AppDriver.tap(more, tabs[i]);
            assertRows(cards, R.id.name, lists[i]);
        }
        // The last tab tapped was highest pass, so row 0 is 建行龙卡, which opens c003.
        row(cards, 0).performClick();
        assertEquals("https://static.app.example/sumi/h5/card/c003", webUrl(AppDriver.awaitIntent()));

        // With the products replaced by a single card, a pull-down refresh shows only that card,
        // so a refresh replaces the rows rather than appending to them.
        data("products", "[{\"productId\":\"C009\",\"productName\":\"浦发梦卡\",\"recommendReasons\":\"新卡\","
                + "\"extensionUrl\":\"https://static.app.example/sumi/h5/card/c009\",\"modules\":[\"quickCredit\"]}]");
        pullDown(more.findViewById(R.id.card_refreshLayout), cards);
        assertRows(cards, R.id.name, "浦发梦卡");
    }

    @Test
    public void anEmptyFirstLoanPageToastsNoMoreAndRefresh() {
        // An empty first page of loans toasts no_more_and_refresh instead of no_more, and the
        // adapter holds zero items.
        data("products", "[]");
        AppDriver.logIn(PHONE);
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_discover);
        awaitToast(R.string.no_more_and_refresh);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.loan_product_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void aSettingNotOnKeepsTheH5ViewAfterLogin() {
        // With the setting's default OFF, login does not switch to the native view. findTypeCode
        // stays news, and the H5 URL now carries the access token, followed directly by deviceNum.
        data("settings", "{\"default\":\"OFF\"}");
        AppDriver.logIn(PHONE);
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_discover);
        String url = discoverWeb(home).getUrl();
        assertEquals("news", SharedPreferencesUtil.getInstance().getString("findTypeCode", ""));
        assertTrue(url, url.contains("&findTypeCode=news&channelFrom="));
        assertTrue(url, url.contains("&accessToken=" + SpUtil.getString("ACCESS_TOKEN", "") + "&deviceNum="));
    }

    @Test
    public void discoverShownBeforeItsViewExistsOrAnsweredAfterItIsGoneDoesNotCrash() {
        // Both phases pass as long as nothing throws. The only check is discoverWeb waiting for
        // the H5 view in the first phase.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // a push opened while home is still coming up: the pager shows discover at its first layout
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, intent).create();
        // The event is posted after create but before start and resume, so discover is asked for
        // before the home pager has laid out its views.
        BusFactory.getBus().post(new Event.TotalEvent("eventGoDiscover"));
        first.start().postCreate(null).resume().visible();
        discoverWeb(first.get());
        AppDriver.settleRequests();
        first.pause().stop().destroy();

        // the user leaves home before the discover setting is answered
        AppDriver.logIn(PHONE);
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // home's own requests are answered while it is open; only the discover setting's is not
        AppDriver.settleRequests();
        // The click sends the discover setting request, and the activity is destroyed before that
        // request is answered. The final settleRequests then delivers the answer to a home that is
        // gone.
        second.get().findViewById(R.id.home_rb_discover).performClick();
        second.pause().stop().destroy();
        AppDriver.settleRequests();
    }

    // ------------------------------------------------------------------ hot spots

    @Test
    public void hotSpotsListTheActivitiesAndOpenTheTappedLink() {
        // Three activities are listed by default. Row 2, 信用卡专区, opens the card page of the portal.
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_active);
        RecyclerView list = home.findViewById(R.id.active_fragment_recyclerView);
        assertRows(list, R.id.item_active_tv_title, "新人福利", "邀请好友", "信用卡专区");
        row(list, 2).performClick();
        assertEquals("https://h5.portal-two.example/hgz/app/card", webUrl(AppDriver.awaitIntent()));

        // Builds a JSON array of twelve activities titled 活动1 to 活动12, linking to a1 to a12. The
        // comma is skipped before the first element so the array stays valid.
        StringBuilder twelve = new StringBuilder();
        String[] titles = new String[12];
        for (int i = 1; i <= 12; i++) {
            titles[i - 1] = "活动" + i;
            twelve.append(i == 1 ? "" : ",").append("{\"title\":\"活动").append(i)
                    .append("\",\"resourceLink\":\"https://h5.portal-one.example/a").append(i).append("\"}");
        }
        // A pull-down shows only the first ten titles, and the next pull-up appends the last two,
        // so the list loads pages of ten.
        data("contents", "{\"content_activity\":[" + twelve + "]}");
        View layout = home.findViewById(R.id.active_fragment_refreshLayout);
        pullDown(layout, list);
        assertRows(list, R.id.item_active_tv_title, java.util.Arrays.copyOf(titles, 10));
        pullUp(layout, list);
        assertRows(list, R.id.item_active_tv_title, titles);
        // A third pull finds nothing after item twelve and toasts no_more. Row 11 is 活动12, which
        // opens a12.
        pullUp(layout, list);
        awaitToast(R.string.no_more);
        row(list, 11).performClick();
        assertEquals("https://h5.portal-one.example/a12", webUrl(AppDriver.awaitIntent()));
    }

    @Test
    public void anEmptyHotSpotPageToastsNoMore() {
        // An empty first page of activities toasts no_more, unlike the loan list, which uses
        // no_more_and_refresh.
        data("contents", "{\"content_activity\":[]}");
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_active);
        awaitToast(R.string.no_more);
    }

    // ------------------------------------------------------------------ feedback

    @Test
    public void feedbackWithATagIsStoredOnTheServer() {
        // The 还款问题 tag is sent as the label code Q02. The stored feedback is read back through
        // Webhub.stub, and toString on the JSON array gives its literal text.
        QuestionActivity question = questionScreen();
        TextView tag = tag(question, "还款问题");
        tag.performClick();
        ((EditText) question.findViewById(R.id.et_feedback)).setText("还款后额度没有恢复，请帮忙处理");
        question.findViewById(R.id.bt_submit).performClick();
        awaitToast(R.string.submit_success);
        assertTrue(question.isFinishing());
        JsonObject stored = Webhub.stub("feedback?phone=" + PHONE).getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("还款后额度没有恢复，请帮忙处理", stored.get("feedback").getAsString());
        assertEquals("[\"Q02\"]", stored.get("labelCodes").toString());
    }

    @Test
    public void tagDeselectedAfterARefusedSubmitIsNotSentAgain() {
        // Both tags are selected before the server's tag list shrinks to Q02 alone. The first
        // submit is refused with the toast 请选择问题类型, and clicking 借款问题 again deselects it, so the
        // retry stores only Q02.
        QuestionActivity question = questionScreen();
        tag(question, "借款问题").performClick();
        tag(question, "还款问题").performClick();
        ((EditText) question.findViewById(R.id.et_feedback)).setText("还款后额度没有恢复，请帮忙处理");
        // the server has dropped the first tag since the screen loaded: the submit is refused
        data("questionTags", "[{\"labelCode\":\"Q02\",\"labelDesc\":\"还款问题\"}]");
        AppDriver.tap(question, R.id.bt_submit);
        AppDriver.until("the refusal", () -> "请选择问题类型".equals(ShadowToast.getTextOfLatestToast()));
        tag(question, "借款问题").performClick();
        AppDriver.tap(question, R.id.bt_submit);
        awaitToast(R.string.submit_success);
        JsonObject stored = Webhub.stub("feedback?phone=" + PHONE).getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("[\"Q02\"]", stored.get("labelCodes").toString());
    }

    @Test
    public void submitStaysOffUntilATagAndTenCharacters() {
        // Submit is enabled only with a selected tag and at least ten characters. The text
        // "0123456789" has ten, "012345678" has nine and disables it, and a second click on the
        // same tag deselects it and disables it again.
        QuestionActivity question = questionScreen();
        View submit = question.findViewById(R.id.bt_submit);
        EditText text = question.findViewById(R.id.et_feedback);
        text.setText("0123456789");
        assertFalse(submit.isEnabled());
        TextView tag = tag(question, "其他");
        tag.performClick();
        assertTrue(submit.isEnabled());
        text.setText("012345678");
        assertFalse(submit.isEnabled());
        text.setText("0123456789");
        tag.performClick();
        assertFalse(submit.isEnabled());
    }

    // ------------------------------------------------------------------ info pages

    @Test
    public void infoPagesOpenTheUrlsTheAppBuilds() {
        // The protocol link on the login screen opens page 40160 before any login.
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = AppDriver.launch(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.login_tv_protocol).performClick();
        assertEquals("https://h5.lender.example/fqzj/ver102/40160", webUrl(AppDriver.awaitIntent()));

        AppDriver.logIn(PHONE);
        HomeActivity home = AppDriver.home();
        View banner = home.findViewById(R.id.home_fragment_banner);
        // The banner's first child holds the page views; the test waits until it has at least one
        // and then clicks the first page.
        AppDriver.until("the banner", () -> ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("https://h5.portal-one.example/fqzj/ver102/40135", webUrl(AppDriver.awaitIntent()));
        // The welfare card opens 40135 on a different host than the banner. Invite friends appends
        // the access token and the mobile number to 40136.
        AppDriver.tap(home, R.id.welfare_card_ll);
        assertEquals("https://h5.lender.example/fqzj/ver102/40135", webUrl(AppDriver.awaitIntent()));
        AppDriver.tap(home, R.id.invite_friends_ll);
        assertEquals("https://h5.lender.example/fqzj/ver102/40136?accessToken=" + SpUtil.getString("ACCESS_TOKEN", "")
                + "&mobile=" + PHONE, webUrl(AppDriver.awaitIntent()));

        AppDriver.tap(home, R.id.home_rb_own);
        AppDriver.tap(home, R.id.own_fragment_rel_helpCenter);
        Intent help = AppDriver.awaitIntent();
        assertEquals("https://h5.helpcenter.example/page/ver102/40134", webUrl(help));
        // Starting the help-center Intent loads its url extra unchanged into the base activity's
        // WebView.
        WebViewBaseActivity page = AppDriver.start(help);
        assertEquals("https://h5.helpcenter.example/page/ver102/40134",
                ((android.webkit.WebView) page.findViewById(R.id.webview_base_webView)).getUrl());
        AppDriver.tap(home, R.id.own_fragment_lin_voucher);
        VoucherActivity voucher = AppDriver.start(AppDriver.awaitIntent());
        assertTrue(AppDriver.texts(voucher).contains(string(R.string.my_vouchers)));
    }

    @Test
    public void aBannerLinkNotStartingWithHttpIsIgnored() {
        // The only banner links to a scheme other than http, so clicking it must start nothing.
        data("banners", "[{\"bannerShowNo\":\"B009\",\"bannerStatus\":\"1\","
                + "\"imageUrl\":\"https://static.app.example/banner/b009.png\",\"bannerUrl\":\"weixin://dl/business\"}]");
        HomeActivity home = AppDriver.home();
        View banner = home.findViewById(R.id.home_fragment_banner);
        AppDriver.until("the banner", () -> ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildCount() > 0);
        AppDriver.settle(200);
        // screens the home page opened on its own
        AppDriver.drainIntents();
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        // Waits after the click, then expects an empty Intent queue; the drain before the click
        // keeps earlier screens out of this check.
        AppDriver.settle(200);
        assertNull(AppDriver.nextIntent());
    }

    // ------------------------------------------------------------------ bridge on the discover page

    @Test
    public void discoverPageMessagesReachTheBridgeHandler() throws Exception {
        // CALL_PHONE is granted up front so that the tel message below ends in an ACTION_CALL
        // Intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_discover);
        BridgeWebView web = discoverWeb(home);
        pageLoaded(web);

        // needLogin opens the login screen. After login, the JavaScript last run in the page and
        // the page URL both carry the new token.
        pageSays(web, "needLogin", null);
        assertEquals(LoginActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
        AppDriver.logIn(PHONE);
        String token = SpUtil.getString("ACCESS_TOKEN", "");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), shadowOf(web).getLastEvaluatedJavascript().contains(token));
        assertTrue(web.getUrl(), web.getUrl().contains("accessToken=" + token));

        // loginToken stores userName as USER_NAME, and the following h5Ready passes the page's own
        // token value back through JavaScript.
        pageSays(web, "loginToken", new JSONObject().put("userName", "13900000000").put("value", "h5-token"));
        assertEquals("13900000000", SpUtil.getString("USER_NAME", ""));
        pageSays(web, "h5Ready", null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("h5-token"));

        // The number is sent with a dash and a space and is dialled as tel:4000000000, so
        // separators are stripped.
        pageSays(web, "tel", new JSONObject().put("value", "400-000 0000"));
        Intent call = AppDriver.awaitIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        // A webPagePush with value and args builds DISCOVER + value + "?" + args +
        // "&hidden_navbar=true…". One with url opens that URL as given, as does pushWebDirectUrl
        // with value.
        pageSays(web, "webPagePush", new JSONObject().put("value", "40061").put("args", "id=7"));
        assertTrue(webUrl(AppDriver.awaitIntent()).startsWith(DISCOVER + "40061?id=7&hidden_navbar=true"));
        pageSays(web, "webPagePush", new JSONObject().put("url", "https://h5.portal-one.example/x"));
        assertEquals("https://h5.portal-one.example/x", webUrl(AppDriver.awaitIntent()));
        pageSays(web, "pushWebDirectUrl", new JSONObject().put("value", "https://h5.portal-two.example/y"));
        assertEquals("https://h5.portal-two.example/y", webUrl(AppDriver.awaitIntent()));
        // The buried point renames fields: currentUrl becomes pageId, previousUrl becomes
        // previousPageId, and productName is kept as it is.
        pageSays(web, "buryingPoint", new JSONObject().put("eventId", "0060801").put("currentUrl", "00603")
                .put("previousUrl", "00601").put("productName", "极速钱包"));
        AppDriver.until("the buried point", () -> Webhub.stub("buriedPoints").toString().contains("0060801"));
        // The loop keeps the body of the last point that mentions the event id. The until call
        // above ensures at least one exists, so point is not null.
        JsonObject point = null;
        for (com.google.gson.JsonElement p : Webhub.stub("buriedPoints").getAsJsonArray("buriedPoints")) {
            if (p.toString().contains("0060801")) {
                point = p.getAsJsonObject().getAsJsonObject("body");
            }
        }
        assertEquals("00603", point.get("pageId").getAsString());
        assertEquals("00601", point.get("previousPageId").getAsString());
        assertEquals("极速钱包", point.get("productName").getAsString());
        // pagePush with value home switches the home pager back to the main tab.
        pageSays(web, "pagePush", new JSONObject().put("value", "home"));
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.home_rb_main)).isChecked());
    }

    @Test
    public void aDiscoverPageAskingForTheLocationIsNotGrantedIt() {
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_discover);
        BridgeWebView web = discoverWeb(home);
        // allowed[0] stays null if the callback is never called. The assert accepts null or false
        // and fails only on true.
        Boolean[] allowed = new Boolean[1];
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://h5.discover-app.example",
                (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(Boolean.TRUE.equals(allowed[0]));
    }

    @Test
    public void aMessageFromAPageOutsideTheDiscoverSiteIsOnlyLogged() throws Exception {
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_discover);
        BridgeWebView web = discoverWeb(home);
        // The page is moved to another host before the messages. Neither message starts a screen,
        // logs in or stores a token.
        web.loadUrl("https://h5.portal-one.example/fqzj/ver102/40135");
        pageLoaded(web);
        pageSays(web, "needLogin", null);
        pageSays(web, "loginToken", new JSONObject().put("userName", "13900000000").put("value", "h5-token"));
        assertNull(AppDriver.nextIntent());
        assertFalse(BaseApplication.loginStatus);
        assertEquals("", SpUtil.getString("ACCESS_TOKEN", ""));
    }

    // ------------------------------------------------------------------ bridge on the sign-complete page

    @Test
    public void signCompletePageMessagesReachTheBridgeHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted so that tel and save_image run without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.logIn(PHONE);
        SignCompleteActivity sign = signComplete();
        BridgeWebView web = sign.findViewById(R.id.bridgeWebView);

        // clipboard_paste puts its value into the primary clip. save_image downloads the image,
        // toasts save_code_success and writes at least one file under fqzj in external storage.
        pageSays(web, "clipboard_paste", new JSONObject().put("value", "XMLIU2024"));
        assertEquals("XMLIU2024", clipboard());
        pageSays(web, "save_image", new JSONObject().put("value", "https://static.app.example/qrcode/gzh.png"));
        awaitToast(R.string.save_code_success);
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "fqzj").list().length > 0);

        // On this page tel first shows a confirmation dialog titled 客服电话, and only its second
        // button dials. Separators are stripped here as well.
        pageSays(web, "tel", new JSONObject().put("value", "400-000-0000"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("客服电话", ((TextView) confirm.findViewById(R.id.prompt_dialog_tv_title)).getText().toString());
        confirm.findViewById(R.id.prompt_dialog_tv_btn2).performClick();
        assertEquals("tel:4000000000", AppDriver.awaitIntent().getDataString());

        // A resolver is registered for text/plain ACTION_SEND so the share flow has a target app
        // to find.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo shareApp = new ResolveInfo();
        shareApp.activityInfo = new android.content.pm.ActivityInfo();
        shareApp.activityInfo.packageName = "com.tencent.mm";
        shareApp.activityInfo.name = "com.tencent.mm.ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, shareApp);
        pageSays(web, "share", new JSONObject().put("shareTitle", "借款到账").put("shareDesc", "来看看")
                .put("shareUrl", "https://h5.app-host.example/share/1"));
        // A granted result for request code 123 is delivered before the share dialog's option is
        // clicked.
        sign.onRequestPermissionsResult(123, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowDialog.getLatestDialog().findViewById(R.id.share_lin_wechat).performClick();
        // The share goes out as an ACTION_CHOOSER whose wrapped Intent has title, description and
        // URL joined by newlines.
        Intent chooser = AppDriver.awaitIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("借款到账\n来看看\nhttps://h5.app-host.example/share/1", shared.getStringExtra(Intent.EXTRA_TEXT));

        pageSays(web, "closeCurrentPage", null);
        assertTrue(sign.isFinishing());

        // A fresh sign-complete screen is needed because closeCurrentPage finished the first one.
        // topSpeedBorrow opens loan apply with a product of type T02 and finishes the page.
        SignCompleteActivity again = signComplete();
        pageSays(again.findViewById(R.id.bridgeWebView), "topSpeedBorrow", null);
        Intent apply = AppDriver.awaitIntent();
        assertEquals(LoanApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("T02", ((PopularRecommendationProductBean) apply.getSerializableExtra("loadProduct")).getProductType());
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginTokenWithAnEmptyUserNameIsIgnored() throws Exception {
        AppDriver.logIn(PHONE);
        String token = SpUtil.getString("ACCESS_TOKEN", "");
        SignCompleteActivity sign = signComplete();
        // An empty userName leaves both the token and USER_NAME as they were. The same message
        // with a name then replaces the token.
        pageSays(sign.findViewById(R.id.bridgeWebView), "loginToken", new JSONObject().put("userName", "").put("value", "h5-token"));
        assertEquals(token, SpUtil.getString("ACCESS_TOKEN", ""));
        assertEquals(PHONE, SpUtil.getString("USER_NAME", ""));
        pageSays(sign.findViewById(R.id.bridgeWebView), "loginToken", new JSONObject().put("userName", "13900000000").put("value", "h5-token"));
        assertEquals("h5-token", SpUtil.getString("ACCESS_TOKEN", ""));
    }

    // ------------------------------------------------------------------ helpers

    /** Replaces an entry of the stand-in's data (see /webhub/stub/data). */
    private static void data(String key, String json) {
        // The JSON is UTF-8 URL-encoded so that quotes, brackets and Chinese text survive the
        // query. The key is not encoded, so callers pass plain words.
        Webhub.stub("data?" + key + "=" + URLEncoder.encode(json, StandardCharsets.UTF_8));
    }

    private static void awaitToast(int id) {
        // Only the latest toast is compared on each check, so a toast followed by another one
        // before the wait runs would not be found.
        AppDriver.until("the toast " + string(id), () -> string(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String string(int id) {
        // Expected texts are read from resources through the application, so assertions follow the
        // app's own strings.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static View content(HomeActivity home) {
        FrameLayout content = home.findViewById(R.id.content_fl);
        // Returns null when content_fl is empty, so the instanceof checks in the waits are false
        // instead of throwing.
        return content.getChildCount() == 0 ? null : content.getChildAt(0);
    }

    private static BridgeWebView discoverWeb(HomeActivity home) {
        // Fails through the until timeout if the native view stays in place; the bridgeWebView is
        // then looked up inside the H5 view.
        AppDriver.until("the discover H5 view", () -> content(home) instanceof DiscoverWebViewView);
        return content(home).findViewById(R.id.bridgeWebView);
    }

    /** The url extra of a WebViewBaseActivity Intent. */
    private static String webUrl(Intent intent) {
        // Checking the target class first makes a wrong screen fail here rather than as a null url
        // comparison.
        assertEquals(WebViewBaseActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    /** Waits until the rows show these texts (one view of each row), then compares them. */
    private static void assertRows(RecyclerView list, int textId, String... expected) {
        List<String> want = List.of(expected);
        List<String> seen = new ArrayList<>();
        try {
            // Each attempt clears seen and scrolls to every position so its holder is bound,
            // recording null where none is. Comparing whole lists checks the count and the order.
            AppDriver.until("rows " + want, () -> {
                seen.clear();
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    AppDriver.settle(100);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    seen.add(holder == null ? null : ((TextView) holder.itemView.findViewById(textId)).getText().toString());
                }
                return want.equals(seen);
            });
        } catch (AssertionError timedOut) {
            // Reached only when until gives up. It reports the wanted rows against the last rows
            // seen, instead of just a timeout.
            assertEquals(want, seen);
        }
    }

    /** The row view at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.settle(100);
        // Throws NullPointerException if no holder is bound at the position, for example when it
        // is past the adapter's end.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pullUp(View layout, RecyclerView list) {
        // The last row is shown first so the upward drag from mid-height reads as load-more. The
        // 600 ms settle gives the next page time to arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.settle(100);
        AppDriver.drag(layout, layout.getHeight() / 2f, -400);
        AppDriver.settle(600);
    }

    private static void pullDown(View layout, RecyclerView list) {
        // The list is at its top before a 400-pixel downward drag from a quarter of its height,
        // which triggers refresh.
        list.scrollToPosition(0);
        AppDriver.settle(100);
        AppDriver.drag(layout, layout.getHeight() / 4f, 400);
        AppDriver.settle(600);
    }

    private static QuestionActivity questionScreen() {
        AppDriver.logIn(PHONE);
        HomeActivity home = AppDriver.home();
        AppDriver.tap(home, R.id.home_rb_own);
        AppDriver.tap(home, R.id.own_fragment_rel_feedbacks);
        QuestionActivity question = AppDriver.start(AppDriver.awaitIntent());
        ViewGroup tags = question.findViewById(R.id.fl_question);
        // The feedback screen is treated as loaded once all six tags are shown, and submit must
        // start disabled.
        AppDriver.until("the question tags", () -> tags.getChildCount() == 6);
        assertFalse(question.findViewById(R.id.bt_submit).isEnabled());
        return question;
    }

    private static TextView tag(QuestionActivity question, String text) {
        ViewGroup tags = question.findViewById(R.id.fl_question);
        for (int i = 0; i < tags.getChildCount(); i++) {
            TextView tag = (TextView) tags.getChildAt(i);
            // contentEquals compares the tag's CharSequence directly. A missing text fails with an
            // AssertionError naming it.
            if (text.contentEquals(tag.getText())) {
                return tag;
            }
        }
        throw new AssertionError("no tag " + text);
    }

    /** SignCompleteActivity as LoanSignOtherActivity opens it for a partner product's order. */
    private static SignCompleteActivity signComplete() {
        // Builds the Intent through getReturnIntent with an order number and a product code, then
        // waits until the page URL is set before reporting it loaded.
        SignCompleteActivity sign = AppDriver.start(SignCompleteActivity.getReturnIntent(
                RuntimeEnvironment.getApplication(), "100001", "JX-006"));
        BridgeWebView web = sign.findViewById(R.id.bridgeWebView);
        AppDriver.until("the product page", () -> web.getUrl() != null);
        pageLoaded(web);
        return sign;
    }

    /** The web engine reports the page shown as loaded: the bridge's page side is then ready. */
    private static void pageLoaded(BridgeWebView web) {
        // Calls onPageFinished on the client the view installed, with the current URL, as the web
        // engine would.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        AppDriver.settle(100);
    }

    /** The page sends {name, ...} to the app's h5ToApp handler through the bridge. */
    private static void pageSays(BridgeWebView web, String name, JSONObject fields) throws Exception {
        // A null fields becomes an empty object. The name is added in place, so a passed object is
        // changed.
        JSONObject data = fields == null ? new JSONObject() : fields;
        data.put("name", name);
        BridgeWebView.JsInterface bridge = (BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeUtil.JAVASCRIPT_INTERFACE);
        // Sends the message through the bridge's JavaScript interface as if the page had sent it:
        // handlerName h5ToApp, with data as a JSON string inside the outer JSON.
        bridge.send(new JSONObject().put("handlerName", "h5ToApp").put("data", data.toString()).toString());
        AppDriver.settle(200);
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip. It throws if nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
