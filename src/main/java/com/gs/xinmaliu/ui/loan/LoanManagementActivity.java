/*
 * Shows a paged list of the user's loan records with unpaid-amount totals, and lets the user add,
 * edit or delete records. onCreate wires the list to an adapter over the shared loanInfoDtos list
 * and installs the listeners. onResume then resets to page 1 and requests both the totals and the
 * first page. Pull-to-refresh and load-more both go through getLoanInfoList, where isRefresh and
 * currentPage tell the response handler whether to replace or append rows. totalPage, recomputed
 * on each successful load, bounds further load-more requests, and deletion confirms through a
 * dialog, removes the row locally and reloads the totals.
 */
package com.gs.xinmaliu.ui.loan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.BillUnpaidInfoBean;
import com.gs.xinmaliu.bean.lnea.LoanInfoList;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.loan.adapter.DkcsLoanInfoDtoBeanAdapter;
import com.gs.xinmaliu.ui.view.dialog.PromptDialog;
import com.gs.xinmaliu.utils.MoneyHelper;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  借款管理
 */

public class LoanManagementActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.total_liability_content)
    TextView totalLiabilityContent;
    @BindView(R.id.seven_repay_content)
    TextView sevenRepayContent;
    @BindView(R.id.thirty_repay_content)
    TextView thirtyRepayContent;
    @BindView(R.id.ninety_repay_content)
    TextView ninetyRepayContent;
    @BindView(R.id.loan_product_recycle)
    RecyclerView loanProductRecycle;
    @BindView(R.id.loan_product_refreshLayout)
    SmartRefreshLayout loanProductRefreshLayout;
    @BindView(R.id.add_loan_btn)
    Button addLoanBtn;
    @BindView(R.id.loan_order_detail)
    TextView loanOrderDetail;

    /**
     * Rows requested per page; also the divisor when totalPage is computed from the server's
     * record count.
     */
    public static final int pageSize = 10;
    /**
     * 1-based page last requested; moved forward by load more, reset to 1 by refresh and stepped
     * back when a load more fails.
     */
    private int currentPage = 1;
    /**
     * Starts at 1, so a load more before any response has arrived finds no further page; replaced
     * on each successful list load.
     */
    private int totalPage = 1;
    /**
     * Set by whichever request started last; the success handler in getLoanInfoList reads it to
     * choose between clearing the list and appending to it.
     */
    private boolean isRefresh = true;


    private DkcsLoanInfoDtoBeanAdapter dkcsLoanInfoDtoBeanAdapter;
    /**
     * Backing list shared by reference with the adapter, so changes here show after
     * notifyDataSetChanged; item-click positions index into it.
     */
    private List<LoanInfoList.DkcsLoanInfoDto> loanInfoDtos;

    @Override
    protected void onCreate() {
        initView();
        initData();
        // Runs after initData because it attaches the child-click listener to the adapter created
        // there; in the other order the adapter would still be null.
        initListener();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.loan_management_title));
    }

    private void initData() {
        loanInfoDtos = new ArrayList<>();
        dkcsLoanInfoDtoBeanAdapter = new DkcsLoanInfoDtoBeanAdapter(loanInfoDtos);
        loanProductRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        loanProductRecycle.setAdapter(dkcsLoanInfoDtoBeanAdapter);
    }

    private void initListener() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loanProductRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                // This check runs before the increment: currentPage is the page last requested,
                // so once it reaches totalPage there is nothing more to load.
                if (currentPage >= totalPage) {
                    stopLoading();
                    UIUtils.showToastShort(getString(R.string.no_more));
                    return;
                }
                currentPage++;
                getLoanInfoList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and flags the response to replace the list instead
                // of appending to it.
                isRefresh = true;
                currentPage = 1;
                getLoanInfoList();
                loanProductRecycle.scrollToPosition(0);
            }
        });

        addLoanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddOrModifyActivity.class));
            }
        });

        loanOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, LoanBillActivity.class));
            }
        });

        dkcsLoanInfoDtoBeanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child's id picks edit or delete for the row at position.
                switch (view.getId()) {
                    case R.id.modify_btn:
                        // Edit opens the same screen as the add button, but passes the row's id
                        // through getReturnIntent.
                        startActivity(AddOrModifyActivity.getReturnIntent(mContext, loanInfoDtos.get(position).getId()));
                        break;
                    case R.id.delete_btn:
                        delete(loanInfoDtos.get(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume covers the first display and also the return from the add,
        // edit or bill screens, so changes made there appear here.
        refreshData();
    }

    private void refreshData() {
        isRefresh = true;
        currentPage = 1;
        getBillUnpaidInfo();
        getLoanInfoList();
        loanProductRecycle.scrollToPosition(0);
    }

    /**
     * Ends whichever indicator is showing, so it can be called after any outcome of a refresh or
     * load more, including the early return when no page is left.
     */
    private void stopLoading() {
        if(loanProductRefreshLayout.isRefreshing()) {
            loanProductRefreshLayout.finishRefresh();
        }
        if(!loanProductRefreshLayout.isLoadmoreFinished()) {
            loanProductRefreshLayout.finishLoadmore();
        }
    }
    /**
     * 获取借款信息
     */
    private void getLoanInfoList() {
        ApiImplement.getInstance(mContext).getLoanInfoList(currentPage, pageSize, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                // A refresh replaces the rows; a load more keeps them and appends the new page.
                if(isRefresh) {
                    loanInfoDtos.clear();
                }
                LoanInfoList bean = (LoanInfoList)baseResponseBean;
                // Rounded up: 25 records give 3 pages, 20 give 2 and 0 give none.
                totalPage = (bean.getTotalRecords() + pageSize - 1) / pageSize;
                // A null or empty page adds nothing, but the adapter is still notified, so a list
                // cleared by a refresh shows as empty.
                if(bean.getLoanInfoList() != null && bean.getLoanInfoList().size() > 0) {
                    loanInfoDtos.addAll(bean.getLoanInfoList());
                }
                dkcsLoanInfoDtoBeanAdapter.notifyDataSetChanged();
                stopLoading();
            }

            @Override
            public void onFailure(String code, String msg) {
                UIUtils.showToastShort(msg);
                // A failed load more asks for the same page again next time.
                if (currentPage > 1) {
                    currentPage--;
                }
                stopLoading();
            }
        });
    }

    /**
     * 获取账单信息
     */
    private void getBillUnpaidInfo() {
        ApiImplement.getInstance(mContext).getBillUnpaidInfo(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                BillUnpaidInfoBean bean = (BillUnpaidInfoBean)baseResponseBean;
                // Empty amounts fall back to "0.00" before formatting; the total goes through
                // changeMoneyYi while the seven, thirty and ninety day figures use changeMoneyWan.
                totalLiabilityContent.setText(MoneyHelper.changeMoneyYi(TextUtils.isEmpty(bean.getUnpaidTotal()) ? "0.00" : bean.getUnpaidTotal()));
                sevenRepayContent.setText(MoneyHelper.changeMoneyWan(TextUtils.isEmpty(bean.getUnpaidSeven()) ? "0.00" : bean.getUnpaidSeven()));
                thirtyRepayContent.setText(MoneyHelper.changeMoneyWan(TextUtils.isEmpty(bean.getUnpaidThirty()) ? "0.00" : bean.getUnpaidThirty()));
                ninetyRepayContent.setText(MoneyHelper.changeMoneyWan(TextUtils.isEmpty(bean.getUnpaidNinety()) ? "0.00" : bean.getUnpaidNinety()));
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed summary load only shows the message; the figures already on screen
                // stay.
                UIUtils.showToastShort(msg);
            }
        });
    }

    private void delete(final LoanInfoList.DkcsLoanInfoDto dto) {
        // Declared final so the click callbacks below can dismiss it.
        final PromptDialog dialog = new PromptDialog(mContext);
        dialog.setContent(getString(R.string.delete_loan_order_notice))
                .setButtonLeft(getString(R.string.think_again))
                .setButtonRight(getString(R.string.sure))
                .setButtonBlue(false)
                .setDialogClickInface(new PromptDialog.OnDialogClickInface() {
                    @Override
                    public void onClickLeft() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRight() {
                        // Dismissed before the request starts; nothing is removed from the list
                        // until the server reports success.
                        dialog.dismiss();
                        ApiImplement.getInstance(mContext).deleteLoanInfo(dto.getId(), new ApiImplement.OnApiImplementInface() {
                            @Override
                            public void onSuccess(BaseResponseBean baseResponseBean) {
                                // After a delete the totals are fetched again and the matching row
                                // object is removed from the shared list, without reloading the
                                // page from the server.
                                getBillUnpaidInfo();
                                loanInfoDtos.remove(dto);
                                dkcsLoanInfoDtoBeanAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // On failure the row stays in the list and only the message is
                                // shown.
                                UIUtils.showToastShort(msg);
                            }
                        });
                    }
                })
                .show();


    }


    @Override
    public int getLayoutId() {
        // Layout for this screen; it must contain each id named in the @BindView fields, or the
        // required lookups in the binding class throw.
        return R.layout.activity_loan_management;
    }
}
