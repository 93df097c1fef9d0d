/*
 * Lists loan products page by page under one of four sort tabs, with pull-to-refresh and load-more
 * from a SmartRefreshLayout. The fields tab, currentPage, totalPage and isRefresh are shared
 * between the listeners and the request callback. A refresh or tab change resets to page one and
 * clears the list on success, while load-more appends the next page until currentPage passes
 * totalPage. The loan status from the starting intent goes with every request, and finishload
 * stops whichever indicator is running after each result.
 */
package com.gs.xinmaliu.ui.creditcard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.home.adapter.DiscoverCreditCardAdapter;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MoreCreditCardActivity extends BaseActivity {
	@BindView(R.id.iv_finish)
	ImageView ivFinish;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.most_popular)
	TextView mostPopular;
	@BindView(R.id.lowest_interest_rate)
	TextView lowestInterestRate;
	@BindView(R.id.fastest_loan)
	TextView fastestLoan;
	@BindView(R.id.highest_pass_rate)
	TextView highestPassRate;
	@BindView(R.id.card_recycle)
	RecyclerView cardRecycle;
	@BindView(R.id.card_refreshLayout)
	SmartRefreshLayout cardRefreshLayout;

	/**
	 * Starts as maxCredit; changeTab reads it to know which tab label to grey out.
	 */
	private String tab = "maxCredit";
	private List<QueryProductItem.ProductInfo> creditCardInfoList;
	private DiscoverCreditCardAdapter discoverCreditCardAdapter;
	/**
	 * Next page to request, counting from 1; it is increased after each successful response.
	 */
	private int currentPage = 1;
	/**
	 * Page count from the last response. It starts at 1, so load-more is allowed before any reply
	 * arrives.
	 */
	private int totalPage = 1;
	/**
	 * True when the next successful response should replace the list rather than append to it.
	 */
	private boolean isRefresh = true;
	private String loanStatus = "";
	public static final String maxCredit = "maxCredit";
	public static final int pageSize = 10;


	@Override
	public int getLayoutId() {
		return R.layout.activity_more_credit_card;
	}

	@Override
	protected void onCreate() {
		initView();
		initData();
		initListener();
	}

	private void initView() {
		tvTitle.setText(getString(R.string.more_credit_card));
	}

	private void initListener() {
		ivFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		cardRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				isRefresh = false;
				// After the last page loads, currentPage is one past totalPage. With 25 records
				// there are 3 pages, so loading page 3 moves currentPage to 4 and 4 > 3 stops
				// further requests. With 0 records totalPage is 0, so the first reply already ends
				// loading.
				if (currentPage > totalPage) {
					UIUtils.showToastShort(getString(R.string.no_more));
					finishload();
				} else {
					getCreditCard();
				}
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				onRefreshData();
			}
		});

		mostPopular.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the active tab does nothing, so it sends no repeated request.
				if (!tab.equals(maxCredit)) {
					changeTab(maxCredit);
				}
			}
		});

		lowestInterestRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!tab.equals(easyCredit)) {
					changeTab(easyCredit);
				}
			}
		});

		fastestLoan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!tab.equals(noviceCredit)) {
					changeTab(noviceCredit);
				}
			}
		});

		highestPassRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!tab.equals(quickCredit)) {
					changeTab(quickCredit);
				}
			}
		});
	}

	private void initData() {
		loanStatus = getIntent().getStringExtra("loanStatus");
		creditCardInfoList = new ArrayList<>();
		discoverCreditCardAdapter = new DiscoverCreditCardAdapter(creditCardInfoList);
		cardRecycle.setLayoutManager(new LinearLayoutManager(mContext));
		cardRecycle.setAdapter(discoverCreditCardAdapter);
		onRefreshData();
	}

	/**
	 * One method ends both indicators because refresh and load-more share the same request
	 * callbacks; the checks skip any state that is not active.
	 */
	private void finishload() {
		if (!cardRefreshLayout.isLoadmoreFinished()) {
			cardRefreshLayout.finishLoadmore();
		}
		if (cardRefreshLayout.isRefreshing()) {
			cardRefreshLayout.finishRefresh();
		}
	}

	private void changeTab(String tab) {
		// The old tab, still in this.tab, is greyed first, then the new one is highlighted.
		// Switching on strings works here because all four keys are compile-time constants
		// declared in this class.
		switch (this.tab) {
			case maxCredit: {
				mostPopular.setTextColor(getResources().getColor(R.color.text_FF888888));
				break;
			}
			case easyCredit: {
				lowestInterestRate.setTextColor(getResources().getColor(R.color.text_FF888888));
				break;
			}
			case noviceCredit: {
				fastestLoan.setTextColor(getResources().getColor(R.color.text_FF888888));
				break;
			}
			case quickCredit: {
				highestPassRate.setTextColor(getResources().getColor(R.color.text_FF888888));
				break;
			}
		}
		switch (tab) {
			case maxCredit: {
				mostPopular.setTextColor(getResources().getColor(R.color.text_FF2372FF));
				break;
			}
			case easyCredit: {
				lowestInterestRate.setTextColor(getResources().getColor(R.color.text_FF2372FF));
				break;
			}
			case noviceCredit: {
				fastestLoan.setTextColor(getResources().getColor(R.color.text_FF2372FF));
				break;
			}
			case quickCredit: {
				highestPassRate.setTextColor(getResources().getColor(R.color.text_FF2372FF));
				break;
			}
		}
		// Storing the new key before refreshing makes the request use it.
		this.tab = tab;
		onRefreshData();
	}

	private void onRefreshData() {
		isRefresh = true;
		currentPage = 1;
		getCreditCard();
	}

	private void getCreditCard() {

		ApiImplement.getInstance(mContext).getQueryProductList(tab, loanStatus, currentPage,
				pageSize, new ApiImplement
						.OnApiImplementInface() {
			@Override
			public void onSuccess(BaseResponseBean responseBean) {
				// Clearing here, not before the request, keeps the old items on screen until the
				// new page arrives.
				if (isRefresh) {
					creditCardInfoList.clear();
				}
				QueryProductItem productItem = (QueryProductItem) responseBean;
				// Rounded up. For example, 25 records give 3 pages, 20 give 2 and 0 give none.
				totalPage = (productItem.getTotalRecords() + pageSize - 1) / pageSize;
				if (productItem.getProductInfoList() != null && productItem.getProductInfoList
						().size() > 0) {
					creditCardInfoList.addAll(productItem.getProductInfoList());
				}
				// Advanced even when the page came back empty.
				currentPage++;
				discoverCreditCardAdapter.notifyDataSetChanged();
				finishload();
			}

			@Override
			public void onFailure(String code, final String message) {
				UIUtils.showToastShort(message);
				finishload();
			}
		});
	}

	/**
	 * With maxCredit these are the four tab keys; they must stay distinct for the switches in
	 * changeTab to pick one label each.
	 */
	public static final String easyCredit = "easyCredit";
	public static final String noviceCredit = "noviceCredit";
	public static final String quickCredit = "quickCredit";
}
