/*
 * Robolectric tests that drive the loan bookkeeping screens. Each test logs in as PHONE through
 * AppDriver, seeds records with save() through Webhub.api, and then moves between screens by
 * clicking views and starting the intent AppDriver.awaitIntent() returns. Results are checked
 * twice: in the texts the screens show, and in the records that Webhub.stub reports for the phone.
 * The helpers find and tap views by id or label, confirm the bottom-sheet popups, and dispatch
 * synthetic drag gestures for paging. AppDriver.logIn must come before save() and before any
 * screen that needs a login, because save() sends the access token that the login stored.
 */
package com.gs.xinmaliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.loan.AddOrModifyActivity;
import com.gs.xinmaliu.ui.loan.LoanBillActivity;
import com.gs.xinmaliu.ui.loan.LoanManagementActivity;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Loan bookkeeping: the overview with delete (LoanManagementActivity), adding or
 * modifying a record (AddOrModifyActivity) and the bills (LoanBillActivity), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BookkeepingJobsTest {

    /**
     * The same number is used for logIn and for the state query in records(), so the records read
     * back are the ones saved as this user.
     */
    private static final String PHONE = "13800000015";
    /**
     * Read once when the class loads; every apply date passed to save() and every expected date
     * text is derived from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Rule
    public ExternalResource app = AppDriver.rule();

    /**
     * Tapping before login opens LoginActivity; after logIn and two saves, the same tap opens the
     * overview. Deleting asks for confirmation: btn1 keeps the record and btn2 removes it.
     */
    @Test
    public void overviewBehindTheLoginShowsSumsAndRecordsAndDeletesOnlyAfterConfirming() {
        HomeActivity home = AppDriver.home();
        home.findViewById(R.id.loan_management_ll).performClick();
        // While logged out, the overview row leads to the login screen instead of the overview.
        assertEquals(LoginActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());

        AppDriver.logIn(PHONE);
        // A 1200 loan applied ten days ago, repaid over 12 monthly terms at 1% a month with
        // repayType 3; a 1000 loan with a 7-day term at a total rate of 10%, repaid at once.
        save("", "招商银行", "3", "1200", TODAY.minusDays(10), "12", "1", "m", "0.0100", "mRate", "3");
        save("", "花呗", "1", "1000", TODAY, "1", "7", "d", "0.1000", "tRate", "1");
        home.findViewById(R.id.loan_management_ll).performClick();
        Intent intent = AppDriver.awaitIntent();
        assertEquals(LoanManagementActivity.class.getName(), intent.getComponent().getClassName());
        LoanManagementActivity screen = AppDriver.start(intent);
        AppDriver.until("the records", () -> rows(screen) == 2 && text(screen, R.id.total_liability_content).length() > 0);
        // 2379.44 is 1100.00 (1000 plus 10%) plus 1279.44, and 1279.44 is twelve payments of
        // 106.62, the equal payment for 1200 at 1% a month over 12 months.
        assertEquals("2379.44", text(screen, R.id.total_liability_content));
        // Within seven days only the short loan's 1100.00 falls due.
        assertEquals("1100.00", text(screen, R.id.seven_repay_content));
        // Thirty days also take in the first 106.62, due one month after an apply date ten days
        // back: 1100.00 + 106.62 = 1206.62.
        assertEquals("1206.62", text(screen, R.id.thirty_repay_content));
        // Ninety days take in three monthly payments: 1100.00 + 3 × 106.62 = 1419.86.
        assertEquals("1419.86", text(screen, R.id.ninety_repay_content));
        View row = row(screen, 0);
        assertEquals("花呗", text(row, R.id.item_dkcs_loan_info_tv_platform));
        assertEquals("小额贷", text(row, R.id.item_dkcs_loan_info_tv_typeName));
        assertEquals("1000.00", text(row, R.id.item_dkcs_loan_info_tv_loanAmount));
        assertEquals("1100.00", text(row, R.id.item_dkcs_loan_info_tv_unpaid));
        // The short loan's single repay date is its apply date plus its 7-day term.
        assertEquals(TODAY.plusDays(7).toString(), text(row, R.id.item_dkcs_loan_info_tv_repayDate));

        // btn1 cancels: the dialog closes, and both the stored records and the list still hold two
        // entries.
        row.findViewById(R.id.delete_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该条借款记录吗？", text(dialog.getWindow().getDecorView(), R.id.prompt_dialog_tv_content));
        dialog.findViewById(R.id.prompt_dialog_tv_btn1).performClick();
        AppDriver.settle(300);
        assertFalse(dialog.isShowing());
        assertEquals(2, records().size());
        assertEquals(2, rows(screen));

        // btn2 confirms; the wait needs both the row count and the recomputed total, since they
        // update from the same reload.
        row(screen, 0).findViewById(R.id.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_tv_btn2).performClick();
        AppDriver.until("the row to go", () -> rows(screen) == 1 && "1279.44".equals(text(screen, R.id.total_liability_content)));
        JsonArray left = records();
        assertEquals(1, left.size());
        assertEquals("招商银行", left.get(0).getAsJsonObject().get("loanPlatform").getAsString());
        // The seven-day sum drops to 0.00 because the remaining loan's first payment is about
        // twenty days away.
        assertEquals("0.00", text(screen, R.id.seven_repay_content));
        assertEquals("招商银行", text(row(screen, 0), R.id.item_dkcs_loan_info_tv_platform));

        row(screen, 0).findViewById(R.id.modify_btn).performClick();
        Intent modify = AppDriver.awaitIntent();
        assertEquals(AddOrModifyActivity.class.getName(), modify.getComponent().getClassName());
        // The modify intent carries the record's id as the "id" extra.
        assertEquals(left.get(0).getAsJsonObject().get("id").getAsString(), modify.getStringExtra("id"));
    }

    /**
     * With eleven records, the first page shows ten and a load-more shows the eleventh. A further
     * load-more only toasts, and a pull-down reloads page one so that paging starts again.
     */
    @Test
    public void loadMorePastTheLastRecordPageToastsNoMoreAndPullDownStartsOver() {
        AppDriver.logIn(PHONE);
        for (int i = 0; i < 11; i++) {
            // Each platform name ends with character i of the eleven-character string, so all
            // eleven names differ.
            save("", "平台" + "一二三四五六七八九十甲".charAt(i), "1", "100", TODAY, "1", "7", "d", "0.0100", "tRate", "1");
        }
        LoanManagementActivity screen = openManagement();
        View layout = screen.findViewById(R.id.loan_product_refreshLayout);
        AppDriver.until("page 1", () -> rows(screen) == 10);

        pull(layout, screen.findViewById(R.id.loan_product_recycle), false);
        AppDriver.until("page 2", () -> rows(screen) == 11);
        // The reset makes the asserted toast the one from the third pull, not an earlier one.
        ShadowToast.reset();
        pull(layout, screen.findViewById(R.id.loan_product_recycle), false);
        AppDriver.settle(1000);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, rows(screen));

        // Pulling down returns the list to 10 rows, and the next load-more reaches 11 again, which
        // shows the page counter was reset.
        pull(layout, screen.findViewById(R.id.loan_product_recycle), true);
        AppDriver.until("page 1 again", () -> rows(screen) == 10);
        pull(layout, screen.findViewById(R.id.loan_product_recycle), false);
        AppDriver.until("page 2 again", () -> rows(screen) == 11);
    }

    @Test
    public void addChoosesTypeDateRateAndRepayTypeSavesAndTheOverviewShowsIt() {
        AppDriver.logIn(PHONE);
        LoanManagementActivity screen = openManagement();
        screen.findViewById(R.id.add_loan_btn).performClick();
        AddOrModifyActivity add = AppDriver.start(AppDriver.awaitIntent());
        AppDriver.settle(500);
        assertEquals("添加借款", text(add, R.id.tv_title));

        ((EditText) add.findViewById(R.id.platform)).setText("京东金条");
        // Choosing this type also fills the each-term field with its default, 1个月.
        choose(add, R.id.loan_type_rl, "消费分期");
        assertEquals("消费分期", text(add, R.id.loan_type));
        assertEquals("1个月", text(add, R.id.loan_eachTerm));
        ((EditText) add.findViewById(R.id.loan_amount)).setText("12000.456");
        // The amount field keeps two decimals by cutting, not rounding: 12000.456 becomes
        // 12000.45.
        assertEquals("12000.45", text(add, R.id.loan_amount));
        add.findViewById(R.id.loan_date_rl).performClick();
        // Only the year is changed in the date popup, so the expected date keeps the current month
        // and day 01.
        tap(popup().findViewById(R.id.year), (TODAY.getYear() - 1) + "年");
        popup().findViewById(R.id.sure_btn).performClick();
        String date = String.format("%d-%02d-01", TODAY.getYear() - 1, TODAY.getMonthValue());
        assertEquals(date, text(add, R.id.loan_date));
        ((EditText) add.findViewById(R.id.loan_periods)).setText("12");
        add.findViewById(R.id.loan_rate_rl).performClick();
        // The monthly-rate tab is tapped first so that its 0.50% option is shown.
        tap(popup(), "月利率");
        tap(popup(), "0.50%");
        popup().findViewById(R.id.sure_btn).performClick();
        assertEquals("0.50%", text(add, R.id.loan_rate));
        choose(add, R.id.loan_repay_type_rl, "等额本金");
        add.findViewById(R.id.summit_btn).performClick();

        // Waiting for the screen to finish lets the save answer arrive before records() is read.
        AppDriver.until("the add screen to close", add::isFinishing);
        JsonObject saved = records().get(0).getAsJsonObject();
        assertEquals("京东金条", saved.get("loanPlatform").getAsString());
        // The chosen type is stored as "2", the chosen repay type as "4", and 0.50% as the
        // fraction 0.0050 with rateType mRate.
        assertEquals("2", saved.get("loanType").getAsString());
        assertEquals("12000.45", saved.get("loanAmount").getAsString());
        assertEquals(date, saved.get("applyDate").getAsString());
        assertEquals(12, saved.get("periods").getAsInt());
        assertEquals("1/m", saved.get("eachTerm").getAsString() + "/" + saved.get("termType").getAsString());
        assertEquals("0.0050/mRate", saved.get("loanRate").getAsString() + "/" + saved.get("rateType").getAsString());
        assertEquals("4", saved.get("repayType").getAsString());

        // A pull-down refresh is what brings the new record into the overview list here.
        pull(screen.findViewById(R.id.loan_product_refreshLayout), screen.findViewById(R.id.loan_product_recycle), true);
        AppDriver.until("the new record", () -> rows(screen) == 1);
        assertEquals("京东金条", text(row(screen, 0), R.id.item_dkcs_loan_info_tv_platform));
    }

    /**
     * A saved short loan is opened for modification, its fields are filled back, and its platform,
     * type, periods and repay type are locked. The changed amount, term and rate are then saved
     * onto the same id.
     */
    @Test
    public void modifyLoadsTheSmallLoanLocksItsKeyFieldsAndSavesTheChange() {
        AppDriver.logIn(PHONE);
        // save() returns the answer; its id is compared after the modification to show the record
        // was updated in place.
        String id = save("", "花呗", "1", "1000", TODAY, "1", "7", "d", "0.1000", "tRate", "1").get("id").getAsString();
        LoanManagementActivity screen = openManagement();
        AppDriver.until("the record", () -> rows(screen) == 1);
        row(screen, 0).findViewById(R.id.modify_btn).performClick();
        AddOrModifyActivity edit = AppDriver.start(AppDriver.awaitIntent());
        // The fields are filled after the screen opens, so the test waits for the platform text
        // first.
        AppDriver.until("the back-fill", () -> text(edit, R.id.platform).length() > 0);
        assertEquals("修改借款", text(edit, R.id.tv_title));
        // Filled back from the stored values: 0.1000 appears as 10.00%, term 7/d as 7天, and
        // repayType 1 as 一次还清.
        assertEquals("小额贷|1000.00|" + TODAY + "|1|7天|10.00%|一次还清", text(edit, R.id.loan_type) + "|" + text(edit, R.id.loan_amount)
                + "|" + text(edit, R.id.loan_date) + "|" + text(edit, R.id.loan_periods) + "|" + text(edit, R.id.loan_eachTerm)
                + "|" + text(edit, R.id.loan_rate) + "|" + text(edit, R.id.loan_repay_type));
        assertFalse(edit.findViewById(R.id.platform).isEnabled());
        assertFalse(edit.findViewById(R.id.loan_type_rl).isEnabled());
        assertFalse(edit.findViewById(R.id.loan_periods).isEnabled());
        assertFalse(edit.findViewById(R.id.loan_repay_type_rl).isEnabled());

        ((EditText) edit.findViewById(R.id.loan_amount)).setText("1500");
        edit.findViewById(R.id.loan_eachTerm_rl).performClick();
        tap(popup(), "14天");
        popup().findViewById(R.id.sure_btn).performClick();
        edit.findViewById(R.id.loan_rate_rl).performClick();
        // For this loan type the rate popup hides the daily and monthly tabs, leaving only the
        // total rate.
        assertEquals(View.GONE, popup().findViewById(R.id.dRate).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.mRate).getVisibility());
        tap(popup(), "20.00%");
        popup().findViewById(R.id.sure_btn).performClick();
        edit.findViewById(R.id.summit_btn).performClick();

        AppDriver.until("the modify screen to close", edit::isFinishing);
        JsonArray all = records();
        // Still one record with the same id, so modifying did not add a second record.
        assertEquals(1, all.size());
        JsonObject saved = all.get(0).getAsJsonObject();
        assertEquals(id, saved.get("id").getAsString());
        // Stored as 1500.00, 14/d and 0.2000/tRate; platform and repay type are unchanged.
        assertEquals("花呗|1500.00|14/d|0.2000/tRate|1", saved.get("loanPlatform").getAsString() + "|" + saved.get("loanAmount").getAsString()
                + "|" + saved.get("eachTerm").getAsString() + "/" + saved.get("termType").getAsString() + "|" + saved.get("loanRate").getAsString()
                + "/" + saved.get("rateType").getAsString() + "|" + saved.get("repayType").getAsString());
    }

    /**
     * Each tap on save reports only the first rule that fails, in a fixed order. Each step below
     * fixes that rule and checks the next toast, and nothing is ever stored.
     */
    @Test
    public void saveChecksEachRuleFirstOneFirstAndSendsNothing() {
        AppDriver.logIn(PHONE);
        AddOrModifyActivity add = AppDriver.launch(AddOrModifyActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddOrModifyActivity.class));
        AppDriver.settle(500);
        // The rate, each-term and repay-type rows all refuse to open before a loan type is chosen;
        // the reset inside the loop checks each tap on its own.
        for (int rowId : new int[]{R.id.loan_rate_rl, R.id.loan_eachTerm_rl, R.id.loan_repay_type_rl}) {
            ShadowToast.reset();
            add.findViewById(rowId).performClick();
            assertEquals("请先选择贷款类型", ShadowToast.getTextOfLatestToast());
        }
        EditText platform = add.findViewById(R.id.platform);
        // Latin letters set directly are dropped by the field, leaving it empty.
        platform.setText("ab");
        assertEquals("", platform.getText().toString());
        submit(add, "请填写贷款平台");
        // Composing text through an input connection, as a keyboard does, does put "jd" into the
        // field, and the save check then rejects it with the Chinese-only message.
        platform.onCreateInputConnection(new EditorInfo()).setComposingText("jd", 1);
        submit(add, "贷款平台只支持汉字且不能超过15个字");
        platform.setText("京东");
        submit(add, "请选择借款类型");
        // For this type the checks run: amount, amount limit, date, each term, rate.
        choose(add, R.id.loan_type_rl, "小额贷");
        submit(add, "请填写借款金额");
        ((EditText) add.findViewById(R.id.loan_amount)).setText("10000000.01");
        submit(add, "借款金额限额1000万");
        ((EditText) add.findViewById(R.id.loan_amount)).setText("500");
        submit(add, "请选择借款日期");
        add.findViewById(R.id.loan_date_rl).performClick();
        // Confirming the date popup without changing anything is enough to set a date.
        popup().findViewById(R.id.sure_btn).performClick();
        submit(add, "请选择每期期限");
        add.findViewById(R.id.loan_eachTerm_rl).performClick();
        tap(popup(), "7天");
        popup().findViewById(R.id.sure_btn).performClick();
        submit(add, "请选择借款利率");

        // After switching to the installment type, the period checks come before the rate check.
        choose(add, R.id.loan_type_rl, "消费分期");
        EditText periods = add.findViewById(R.id.loan_periods);
        periods.setText("");
        submit(add, "请填写借款期数");
        periods.setText("0");
        submit(add, "借款期数不能小于1");
        periods.setText("3");
        submit(add, "请选择借款利率");
        add.findViewById(R.id.loan_rate_rl).performClick();
        tap(popup(), "0.05%");
        popup().findViewById(R.id.sure_btn).performClick();
        // The repay type is never chosen, so this is the last toast.
        submit(add, "请选择还款方式");
        AppDriver.settle(300);
        // After a short settle the screen is still open and no record exists, so no failed check
        // sent a save.
        assertFalse(add.isFinishing());
        assertEquals(0, records().size());
    }

    /**
     * One loan gives twelve 100.00 bills (1200 at rate 0), the first a month after TODAY. The
     * other is 1100.00 due today (applied 7 days back with a 7-day term). That makes thirteen
     * dates, each shown as a group row followed by one child row.
     */
    @Test
    public void billsGroupTheUnpaidBillsByRepayDateAndLoadMoreStopsAfterTheLastPage() {
        AppDriver.logIn(PHONE);
        save("", "招商银行", "3", "1200", TODAY, "12", "1", "m", "0", "mRate", "3");
        save("", "花呗", "1", "1000", TODAY.minusDays(7), "1", "7", "d", "0.1000", "tRate", "1");
        LoanManagementActivity screen = openManagement();
        screen.findViewById(R.id.loan_order_detail).performClick();
        LoanBillActivity bills = AppDriver.start(AppDriver.awaitIntent());
        RecyclerView list = bills.findViewById(R.id.loan_bill_recycle);
        // 20 rows are the first ten dates, each as a group row plus its child row.
        AppDriver.until("the first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("借款账单", text(bills, R.id.tv_title));
        View today = list.findViewHolderForAdapterPosition(0).itemView;
        // Position 0 is today's group, with the intraday marker; position 1 is its child; position
        // 2 is the next month's group.
        assertEquals(TODAY + "|1100.00元", text(today, R.id.item_loan_bill_group_tv_repayDate) + "|" + text(today, R.id.item_loan_bill_group_tv_totalUnpaid));
        assertTrue(today.findViewById(R.id.item_loan_bill_group_tv_intraday).isShown());
        View child = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("花呗|小额贷|1100.00元", text(child, R.id.item_loan_bill_child_tv_loanPlatform) + "|"
                + text(child, R.id.item_loan_bill_child_tv_loanType) + "|" + text(child, R.id.item_loan_bill_child_tv_unpaid));
        View next = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(TODAY.plusMonths(1) + "|100.00元", text(next, R.id.item_loan_bill_group_tv_repayDate) + "|" + text(next, R.id.item_loan_bill_group_tv_totalUnpaid));
        assertFalse(next.findViewById(R.id.item_loan_bill_group_tv_intraday).isShown());

        pull(bills.findViewById(R.id.refreshLayout), list, false);
        // The second page adds the remaining three dates: 20 + 3 × 2 = 26 rows.
        AppDriver.until("the second page", () -> list.getAdapter().getItemCount() == 26);
        ShadowToast.reset();
        pull(bills.findViewById(R.id.refreshLayout), list, false);
        AppDriver.settle(1000);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(26, list.getAdapter().getItemCount());
    }

    /**
     * Scrolling the list while its refresh is still waiting for an answer must still end with the
     * first page of 20 rows.
     */
    @Test
    public void billsPulledDownScrollWhileTheirFirstPageIsAskedAgain() {
        AppDriver.logIn(PHONE);
        save("", "招商银行", "3", "1200", TODAY, "12", "1", "m", "0", "mRate", "3");
        save("", "花呗", "1", "1000", TODAY.minusDays(7), "1", "7", "d", "0.1000", "tRate", "1");
        // Launched directly, without going through the overview.
        LoanBillActivity bills = AppDriver.launch(LoanBillActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoanBillActivity.class));
        RecyclerView list = bills.findViewById(R.id.loan_bill_recycle);
        AppDriver.until("the first page", () -> list.getAdapter().getItemCount() == 20);
        pull(bills.findViewById(R.id.refreshLayout), list, true);
        // the answer has not come yet
        list.scrollBy(0, 1000);
        AppDriver.until("the first page again", () -> list.getAdapter().getItemCount() == 20);
    }

    /**
     * With no records, the bills screen toasts 暂无账单明细 and its list stays empty.
     */
    @Test
    public void billsWithoutRecordsToastNoBills() {
        AppDriver.logIn(PHONE);
        LoanManagementActivity screen = openManagement();
        screen.findViewById(R.id.loan_order_detail).performClick();
        LoanBillActivity bills = AppDriver.start(AppDriver.awaitIntent());
        AppDriver.until("the answer", () -> "暂无账单明细".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) bills.findViewById(R.id.loan_bill_recycle)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Home (logged in) -> loan_management_ll -> the overview. */
    private static LoanManagementActivity openManagement() {
        // Callers log in first; when logged out, the same tap leads to LoginActivity, as the first
        // test shows.
        HomeActivity home = AppDriver.home();
        home.findViewById(R.id.loan_management_ll).performClick();
        return AppDriver.start(AppDriver.awaitIntent());
    }

    private static int rows(LoanManagementActivity screen) {
        // Counts adapter items, including rows that are not laid out.
        return ((RecyclerView) screen.findViewById(R.id.loan_product_recycle)).getAdapter().getItemCount();
    }

    private static View row(LoanManagementActivity screen, int position) {
        // Only works for positions with a laid-out view holder; any other position gives null and
        // this throws.
        return ((RecyclerView) screen.findViewById(R.id.loan_product_recycle)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root, or the cast or the call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The content of the bottom sheet (PopupWindow) the screen opened last. */
    private static View popup() {
        // The settle lets the popup show before it is read; the latest popup is app-wide, so a
        // stale one is returned if none opened since.
        AppDriver.settle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the shown view with this text under root. */
    private static void tap(View root, String label) {
        // Fails with an AssertionError that names the label when no visible view carries it.
        View view = find(root, label);
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" shown");
        }
        view.performClick();
    }

    private static View find(View view, String label) {
        // Searches depth-first in child order, skips any view that is not VISIBLE together with
        // all its children, and returns the first exact text match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a chooser row (loan type or repay type), taps the choice and confirms. */
    private static void choose(AddOrModifyActivity screen, int rowId, String label) {
        // The condition taps the row each time it is checked, until a popup is showing.
        AppDriver.until("the chooser", () -> {
            screen.findViewById(rowId).performClick();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        tap(popup(), label);
        popup().findViewById(R.id.sure_btn).performClick();
    }

    private static void submit(AddOrModifyActivity screen, String expectedToast) {
        // The reset makes the assertion see only the toast from this tap; with no toast the latest
        // text is null.
        ShadowToast.reset();
        screen.findViewById(R.id.summit_btn).performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * A finger drag on a pull-to-refresh layout after scrolling its list to the end (up = load
     * more) or to the top (down = refresh).
     */
    private static void pull(View layout, RecyclerView list, boolean down) {
        // The list is scrolled to the matching edge first, because the drag below is meant to
        // start once the list cannot scroll any further in that direction.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        AppDriver.settle(300);
        while (list.canScrollVertically(down ? -1 : 1)) {
            list.scrollBy(0, down ? -1000 : 1000);
            AppDriver.settle(100);
        }
        // The gesture starts 2 px inside the top edge (down) or the bottom edge (up), makes 20
        // moves of 20 px at 10 ms intervals, and lifts at 300 ms: a 400 px drag.
        float x = layout.getWidth() / 2f;
        float from = down ? 2 : layout.getHeight() - 2;
        float step = down ? 20 : -20;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, from + 20 * step, 0));
    }

    /** Saves a record through the stand-in's own lnea/dkcs/saveLoanInfo, as the logged-in user. */
    private static JsonObject save(String id, String platform, String type, String amount, LocalDate date, String periods,
                                   String eachTerm, String termType, String rate, String rateType, String repayType) {
        // names and values line up by index; keyValues interleaves them as name, value, name,
        // value, and so on, so 11 pairs give 22 entries.
        String[] names = {"id", "loanPlatform", "loanType", "loanAmount", "applyDate", "periods", "eachTerm", "termType",
                "loanRate", "rateType", "repayType"};
        String[] values = {id, platform, type, amount, date.toString(), periods, eachTerm, termType, rate, rateType, repayType};
        String[] keyValues = new String[names.length * 2];
        for (int i = 0; i < names.length; i++) {
            keyValues[2 * i] = names[i];
            keyValues[2 * i + 1] = values[i];
        }
        // Sends the access token stored by the login, so it only works after AppDriver.logIn.
        JsonObject answer = Webhub.api("lnea/dkcs/saveLoanInfo", SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, null), keyValues);
        // Fails with the whole answer as the message unless code is "000000".
        assertEquals(answer.toString(), "000000", answer.get("code").getAsString());
        return answer;
    }

    /** The user's bookkeeping records as the stand-in holds them. */
    private static JsonArray records() {
        // Reads the "records" array from the state that Webhub.stub reports for PHONE.
        return Webhub.stub("state?phone=" + PHONE).getAsJsonArray("records");
    }
}
