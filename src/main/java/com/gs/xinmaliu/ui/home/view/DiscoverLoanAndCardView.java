/*
 * Compound view with two tabs: a paged loan product list ordered by one of four sort flags, and a
 * credit card panel with a bank grid and a short card list. Tab taps go through changeTitleTab,
 * which swaps colours and visibility, and sort taps go through changeLoanFlag, which resets paging
 * and calls getLoanList. All three lists are fetched with the same getQueryProductList call, told
 * apart by a flag string, and each response clears or extends a backing list before notifying its
 * adapter. The first loan page is not requested during construction: loanFlag already starts as
 * popular, so tapping that sort does nothing, and a caller must invoke changeLoanFlag to load it.
 */
package com.gs.xinmaliu.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.ui.creditcard.MoreCreditCardActivity;
import com.gs.xinmaliu.ui.home.adapter.DiscoverBankItemAdapter;
import com.gs.xinmaliu.ui.home.adapter.DiscoverCreditCardAdapter;
import com.gs.xinmaliu.ui.home.adapter.DiscoverLoanProductAdapter;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverLoanAndCardView extends LinearLayout {
    public static final String TAG = "DiscoverLoanAndCardView";
    /**
     * Type strings sent to getQueryProductList: the first four pick a loan sort, hotCredit the
     * card list and bankHot the bank grid. They also serve as switch case labels in
     * changeLoanFlag, so they must stay compile-time constants.
     */
    public static final String popular = "popular",
            lowRate = "lowRate",
            loanFast = "loanFast",
            passHigh = "passHigh",
            hotCredit = "hotCredit",
            bankHot = "bankHot";
    /**
     * Page size for loan requests and the divisor used to turn the record count into a page count.
     */
    public static final int pageSize = 10;
    private Context mContext;

    private RelativeLayout discover_check_loan, discover_check_bank, hot_card_rl;
    private TextView net_loan_title, net_loan_desc, apply_card_title, apply_card_desc;
    private ImageView net_loan_icon, apply_card_icon;
    private LinearLayout net_loan_content_ll;
    private TextView most_popular, lowest_interest_rate, fastest_loan, highest_pass_rate, recommend_tv, refuse_tv;
    private RecyclerView loan_product_recycle;
    private SmartRefreshLayout loan_product_refreshLayout;
    private NestedScrollView apply_card_content_ll;
    private RecyclerView bank_center_recycle;
    private TextView bank_more_tv;
    private RecyclerView credit_card_recycle;

    private List<QueryProductItem.ProductInfo> productInfoList, bankInfoList, creditCardInfoList;
    private DiscoverLoanProductAdapter loanProductAdapter;
    private DiscoverBankItemAdapter discoverBankItemAdapter;
    private DiscoverCreditCardAdapter discoverCreditCardAdapter;

    /**
     * titleTab is true while the credit card tab is shown and false while the loan tab is shown.
     */
    private boolean isLoadApplyCard = false, titleTab = false;
    private String loanFlag = popular;
    /**
     * loanCurrentPage is 1-based; loanTotalPage stays 0 until a loan response arrives, which makes
     * load-more refuse to fetch.
     */
    private int loanCurrentPage = 1, loanTotalPage = 0;
    /**
     * Decides whether the next loan response replaces the list (true) or is appended to it
     * (false).
     */
    private boolean isFirstPage = true;
    /**
     * Record count from the latest bank response; the "more" button reuses it as the page size so
     * all banks arrive in one page.
     */
    private int totalBanks = 0;
    /**
     * Once true, bank responses keep the "more" button hidden; switching to the card tab resets
     * it.
     */
    private boolean isBankMoreClicked = false;
    /**
     * Sent with every product request and passed on to the more-cards screen; changing it
     * refetches nothing by itself, it only affects later requests.
     */
    private String loanStatus = "";


    /**
     * All three constructors end in initView, so the layout is inflated whether the view is built
     * in code or from XML, with or without a default style.
     */
    public DiscoverLoanAndCardView(Context context) {
        super(context);
        initView();
    }

    public DiscoverLoanAndCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoverLoanAndCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    /**
     * Views must be looked up after inflation, and each adapter is bound to a list object that is
     * later only cleared and refilled, never replaced, so notifying the adapter is enough to
     * redraw it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mContext = getContext();

        // Passing this as the root attaches the layout's children to this LinearLayout, which is
        // what lets the findViewById calls below find them.
        inflate(getContext(), R.layout.view_discover_loan_and_card, this);

        discover_check_loan = findViewById(R.id.discover_check_loan);
        net_loan_title = findViewById(R.id.net_loan_title);
        net_loan_desc = findViewById(R.id.net_loan_desc);
        net_loan_icon = findViewById(R.id.net_loan_icon);
        discover_check_bank = findViewById(R.id.discover_check_bank);
        apply_card_title = findViewById(R.id.apply_card_title);
        apply_card_desc = findViewById(R.id.apply_card_desc);
        apply_card_icon = findViewById(R.id.apply_card_icon);
        // 网络贷款
        net_loan_content_ll = findViewById(R.id.net_loan_content_ll);
        most_popular = findViewById(R.id.most_popular);
        lowest_interest_rate = findViewById(R.id.lowest_interest_rate);
        fastest_loan = findViewById(R.id.fastest_loan);
        highest_pass_rate = findViewById(R.id.highest_pass_rate);
        loan_product_recycle = findViewById(R.id.loan_product_recycle);
        loan_product_refreshLayout = findViewById(R.id.loan_product_refreshLayout);
        // 申请信用卡
        apply_card_content_ll = findViewById(R.id.apply_card_content_ll);
        bank_center_recycle = findViewById(R.id.bank_center_recycle);
        bank_more_tv = findViewById(R.id.bank_more_tv);
        hot_card_rl = findViewById(R.id.hot_card_rl);
        credit_card_recycle = findViewById(R.id.credit_card_recycle);
        // 贷款产品列表
        productInfoList = new ArrayList<>();
        loanProductAdapter = new DiscoverLoanProductAdapter(productInfoList);
        // Starts with the popular tracking id to match the initial popular flag; each sort tap
        // overwrites it.
        loanProductAdapter.setBuriedPointId(BuriedPointConstant.discoverMostPopularClick);
        loan_product_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        loan_product_recycle.setAdapter(loanProductAdapter);

        bankInfoList = new ArrayList<>();
        discoverBankItemAdapter = new DiscoverBankItemAdapter(bankInfoList);
        // Four columns, so the initial request for 8 banks fills exactly two rows.
        bank_center_recycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        bank_center_recycle.setAdapter(discoverBankItemAdapter);

        creditCardInfoList = new ArrayList<>();
        discoverCreditCardAdapter = new DiscoverCreditCardAdapter(creditCardInfoList);
        credit_card_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        credit_card_recycle.setAdapter(discoverCreditCardAdapter);

        recommend_tv = findViewById(R.id.recommend_tv);
        refuse_tv = findViewById(R.id.refuse_tv);
        initListener();
        // titleTab is still false here, so this paints the loan tab as selected and shows its
        // content; the loan branch makes no request.
        changeTitleTab(titleTab);
        // Only pull-up load-more is used; pull-down refresh is disabled.
        loan_product_refreshLayout.setEnableRefresh(false);
        loan_product_refreshLayout.setEnableLoadmore(true);
        loan_product_refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with 25 records loanTotalPage is 3, so pulls fetch pages 2 and then 3,
                // and a pull on page 3 just ends the spinner and toasts. Setting isFirstPage false
                // makes the response append rather than replace.
                if (loanCurrentPage < loanTotalPage) {
                    loanCurrentPage += 1;
                    isFirstPage = false;
                    getLoanList();
                } else {
                    loan_product_refreshLayout.finishLoadmore();
                    UIUtils.showToastShort(mContext.getString(R.string.no_more));
                }

            }
        });
    }

    /**
     * Stores the new tab first so the tab click guards see the current state, then swaps both
     * tabs' background, text colours and icon and shows only the selected content.
     */
    public void changeTitleTab(boolean titleTab) {
        this.titleTab = titleTab;
        if (titleTab) {
            // 申请信用卡

            discover_check_loan.setBackgroundResource(R.mipmap.discover_uncheck_bg);
            discover_check_bank.setBackgroundResource(R.mipmap.discover_check_bg);

            net_loan_title.setTextColor(getResources().getColor(R.color.text_FF555A5F));
            net_loan_desc.setTextColor(getResources().getColor(R.color.text_FF9B9B9B));
            net_loan_icon.setImageResource(R.mipmap.net_loan_uncheck_icon);

            apply_card_title.setTextColor(getResources().getColor(R.color.text_FF2372FF));
            apply_card_desc.setTextColor(getResources().getColor(R.color.text_FFA7C6FF));
            apply_card_icon.setImageResource(R.mipmap.apply_card_check_icon);

            net_loan_content_ll.setVisibility(View.GONE);
            apply_card_content_ll.setVisibility(View.VISIBLE);

            // Returns the bank grid to the top and clears the "more" flag so the short 8-bank list
            // can show its button again.
            bank_center_recycle.scrollToPosition(0);
            isBankMoreClicked = false;
            // While isLoadApplyCard is false, every switch to the card tab refetches the three hot
            // cards and the first 8 banks.
            if (!isLoadApplyCard) {
                getCreditCard();
                getBankList(8);
            }
        } else {
            // 网络贷款
            discover_check_loan.setBackgroundResource(R.mipmap.discover_check_bg);
            discover_check_bank.setBackgroundResource(R.mipmap.discover_uncheck_bg);

            net_loan_title.setTextColor(getResources().getColor(R.color.text_FF2372FF));
            net_loan_desc.setTextColor(getResources().getColor(R.color.text_FFA7C6FF));
            net_loan_icon.setImageResource(R.mipmap.net_loan_check_icon);

            apply_card_title.setTextColor(getResources().getColor(R.color.text_FF555A5F));
            apply_card_desc.setTextColor(getResources().getColor(R.color.text_FF9B9B9B));
            apply_card_icon.setImageResource(R.mipmap.apply_card_uncheck_icon);

            // Switching back to loans only changes visuals; the loan list, sort and page state are
            // kept and no request is made.
            net_loan_content_ll.setVisibility(View.VISIBLE);
            apply_card_content_ll.setVisibility(View.GONE);
        }
    }

    public void initListener() {
        discover_check_loan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing.
                if (titleTab) {
                    changeTitleTab(false);
                }

            }
        });

        discover_check_bank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!titleTab) {
                    changeTitleTab(true);
                }

            }
        });

        most_popular.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each sort tap logs its event and sets the adapter's tracking id even if that
                // sort is already active; only a different sort clears the list and reloads.
                BuriedPointHelper.acquisition(BuriedPointConstant.discoverMostPopular);
                loanProductAdapter.setBuriedPointId(BuriedPointConstant.discoverMostPopularClick);
                if (!loanFlag.equals(popular)) {
                    // Clearing and notifying before the request keeps the old sort's items off
                    // screen while the new page loads.
                    productInfoList.clear();
                    loanProductAdapter.notifyDataSetChanged();
                    changeLoanFlag(popular);
                }

            }
        });

        lowest_interest_rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointHelper.acquisition(BuriedPointConstant.discoverLowestInterestRate);
                loanProductAdapter.setBuriedPointId(BuriedPointConstant.discoverLowestInterestRateClick);
                if (!loanFlag.equals(lowRate)) {
                    productInfoList.clear();
                    loanProductAdapter.notifyDataSetChanged();
                    changeLoanFlag(lowRate);
                }
            }
        });

        fastest_loan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointHelper.acquisition(BuriedPointConstant.discoverFastestLoan);
                loanProductAdapter.setBuriedPointId(BuriedPointConstant.discoverFastestLoanClick);
                if (!loanFlag.equals(loanFast)) {
                    productInfoList.clear();
                    loanProductAdapter.notifyDataSetChanged();
                    changeLoanFlag(loanFast);
                }
            }
        });

        highest_pass_rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointHelper.acquisition(BuriedPointConstant.discoverHighestPassRate);
                loanProductAdapter.setBuriedPointId(BuriedPointConstant.discoverHighestPassRateClick);
                if (!loanFlag.equals(passHigh)) {
                    productInfoList.clear();
                    loanProductAdapter.notifyDataSetChanged();
                    changeLoanFlag(passHigh);
                }

            }
        });

        bank_more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the request so its response hides the button. Example: totalBanks 13
                // asks for page 1 with size 13, returning every bank at once.
                isBankMoreClicked = true;
                getBankList(totalBanks);
            }
        });

        hot_card_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MoreCreditCardActivity.class);
                intent.putExtra("loanStatus", loanStatus);
                // NEW_TASK lets startActivity work even when the view's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        refuse_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This link is only reachable under the highest-pass-rate sort, the only case
                // where changeLoanFlag shows refuse_tv.
                mContext.startActivity(WebViewBaseActivity.getAcIntent(mContext, "https://h5.loanapp.example/fqzj/ver102/40137"));
            }
        });
    }


    /**
     * The first switch reads the old this.loanFlag to grey its tab, the second highlights the new
     * one, so the field must be assigned only after both. Both notes are hidden first, then
     * recommend_tv returns for the first three sorts and refuse_tv for passHigh. Passing the
     * current flag still reloads page 1; an unknown flag highlights nothing but is still
     * requested.
     */
    public void changeLoanFlag(String loanFlag) {
        recommend_tv.setVisibility(View.GONE);
        refuse_tv.setVisibility(GONE);
        switch (this.loanFlag) {
            case popular:
                most_popular.setTextColor(getResources().getColor(R.color.text_FF888888));
                break;

            case lowRate:
                lowest_interest_rate.setTextColor(getResources().getColor(R.color.text_FF888888));
                break;

            case loanFast:
                fastest_loan.setTextColor(getResources().getColor(R.color.text_FF888888));
                break;

            case passHigh:
                highest_pass_rate.setTextColor(getResources().getColor(R.color.text_FF888888));
                break;
        }

        switch (loanFlag) {
            case popular:
                most_popular.setTextColor(getResources().getColor(R.color.text_FF2372FF));
                recommend_tv.setVisibility(View.VISIBLE);
                break;

            case lowRate:
                lowest_interest_rate.setTextColor(getResources().getColor(R.color.text_FF2372FF));
                recommend_tv.setVisibility(View.VISIBLE);
                break;

            case loanFast:
                fastest_loan.setTextColor(getResources().getColor(R.color.text_FF2372FF));
                recommend_tv.setVisibility(View.VISIBLE);
                break;

            case passHigh:
                highest_pass_rate.setTextColor(getResources().getColor(R.color.text_FF2372FF));
                refuse_tv.setVisibility(View.VISIBLE);
                break;
        }
        this.loanFlag = loanFlag;
        // Resetting to page 1 with isFirstPage true makes the response replace the list instead of
        // appending.
        loanCurrentPage = 1;
        isFirstPage = true;
        getLoanList();
    }

    private void getLoanList() {
        // The flag is captured at request time so a response can be compared with the sort active
        // when it arrives.
        final String flag = this.loanFlag;
        ApiImplement.getInstance(mContext).getQueryProductList(this.loanFlag, loanStatus, loanCurrentPage, pageSize, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                // The load-more spinner is ended before the staleness check, so it stops even when
                // the response is dropped.
                if (!loan_product_refreshLayout.isLoadmoreFinished()) {
                    loan_product_refreshLayout.finishLoadmore();
                }
                // A late answer for a sort the user has since left is dropped.
                if (!flag.equals(loanFlag)) {
                    return;
                }

                QueryProductItem item = (QueryProductItem) bean;
                // Rounded up: 25 records -> 3 pages, 20 -> 2, and 0 -> 0.
                loanTotalPage = (item.getTotalRecords() + pageSize - 1) / pageSize;

                LogUtils.getInstance().logW(TAG, "总页数--》" + loanTotalPage + "总条数--》" + item.getTotalRecords());
                // Page 1 replaces the list; later pages are appended after it.
                if (isFirstPage) {
                    productInfoList.clear();
                }

                // An empty first page leaves an empty list and a toast; an empty later page
                // changes nothing visible.
                if (item.getProductInfoList() != null && item.getProductInfoList().size() > 0) {
                    productInfoList.addAll(item.getProductInfoList());

                } else {
                    if (isFirstPage) {
                        UIUtils.showToastShort(mContext.getString(R.string.no_more_and_refresh));
                    }
                }

                loanProductAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure the server message is toasted and the spinner ends; the list and page
                // counters are left as they are.
                UIUtils.showToastShort(message);
                if (!loan_product_refreshLayout.isLoadmoreFinished()) {
                    loan_product_refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void getCreditCard() {
        // Always page 1 with size 3, so at most three cards are shown. The list is replaced on
        // success, and there is no staleness check.
        ApiImplement.getInstance(mContext).getQueryProductList(hotCredit, loanStatus, 1, 3, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                creditCardInfoList.clear();

                QueryProductItem item = (QueryProductItem) bean;
                if (item.getProductInfoList() != null && item.getProductInfoList().size() > 0) {
                    creditCardInfoList.addAll(item.getProductInfoList());
                }

                discoverCreditCardAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String code, String message) {
                UIUtils.showToastShort(message);
            }
        });
    }

    /**
     * num becomes the page size for page 1: 8 for the short grid, or totalBanks for the full list.
     */
    private void getBankList(int num) {
        ApiImplement.getInstance(mContext).getQueryProductList(bankHot, loanStatus, 1, num, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                QueryProductItem item = (QueryProductItem) bean;

                totalBanks = item.getTotalRecords();
                // Example: 12 banks shows the button after the 8-bank request; after a tap, the
                // 12-bank response hides it. With 8 or fewer the button stays hidden.
                if (totalBanks > 8) {
                    if (!isBankMoreClicked) {
                        bank_more_tv.setVisibility(View.VISIBLE);
                    } else {
                        bank_more_tv.setVisibility(View.GONE);
                    }
                } else {
                    bank_more_tv.setVisibility(View.GONE);
                }

                // Replacing rather than appending lets the full response take the place of the
                // first 8 instead of repeating them.
                bankInfoList.clear();
                if (item.getProductInfoList() != null && item.getProductInfoList().size() > 0) {
                    bankInfoList.addAll(item.getProductInfoList());
                }

                discoverBankItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed request leaves the current banks and button state unchanged.
                UIUtils.showToastShort(message);
            }
        });
    }
}
