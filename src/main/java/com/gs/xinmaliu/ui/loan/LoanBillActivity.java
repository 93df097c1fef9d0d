/*
 * Shows the user's loan bills as a paged list with pull-to-refresh. onCreate sets the title,
 * attaches an adapter over billInfoItems, requests page one and then installs the back and
 * refresh/load-more listeners. parseData flattens each response into a group row per repayment
 * date followed by that date's child rows. These rows are appended to billInfoItems and the
 * adapter is notified. currentPage and totalPage are shared by the listeners and the response
 * callback, and they decide whether load more sends another request.
 */
package com.gs.xinmaliu.ui.loan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.BillInfoChild;
import com.gs.xinmaliu.bean.lnea.BillInfoGroup;
import com.gs.xinmaliu.bean.lnea.BillInfoItem;
import com.gs.xinmaliu.bean.lnea.QueryBillInfoList;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.loan.adapter.LoanBillAdapter;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class LoanBillActivity extends BaseActivity {


    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loan_bill_recycle)
    RecyclerView loanBillRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LoanBillAdapter loanBillAdapter;
    private List<BillInfoItem> billInfoItems;
    /**
     * 1-based page index sent with each request; refresh resets it to 1 and load more advances it.
     */
    private int currentPage =1;
    public static final int pageSize = 10;
    /**
     * Starts at 1, so load more refuses before any response arrives; each success recomputes it.
     */
    private int totalPage = 1;//总页数

    @Override
    protected void onCreate() {
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.loan_bill));
    }

    private void initData() {
        billInfoItems = new ArrayList<>();
        // billInfoItems is created once and later only cleared or appended to, never reassigned,
        // so the list passed to the adapter here stays the one the screen updates.
        loanBillAdapter = new LoanBillAdapter(mContext, billInfoItems);
        loanBillRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        loanBillRecycle.setAdapter(loanBillAdapter);
        getBillInfoList();
    }

    private void initListener() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: 23 records give totalPage 3, so with currentPage 3 the listener only
                // ends the spinner and shows a toast. A response reporting 0 records gives
                // totalPage 0, which also lands here.
                if(currentPage>=totalPage){
                    stopLoading();
                    UIUtils.showToastShort(getString(R.string.no_more));
            }else {
                currentPage++;
                getBillInfoList();
            }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before the request, so the old rows
                // disappear even if the request then fails.
                currentPage = 1;
                billInfoItems.clear();
                loanBillAdapter.notifyDataSetChanged();
                getBillInfoList();
            }
        });

    }

    private void getBillInfoList() {
        ApiImplement.getInstance(mContext).getBillInfoList(currentPage,pageSize,new ApiImplement.OnApiImplementInface(){
            @Override
            public void onSuccess(BaseResponseBean baseBean) {
                stopLoading();
                // The cast assumes the bill-list call answers with a QueryBillInfoList.
                QueryBillInfoList queryBillInfoList = (QueryBillInfoList) baseBean;
                // Rounded up: 23 records with a pageSize of 10 give 3 pages, 20 give 2.
                totalPage = (queryBillInfoList.getTotalRecords() + pageSize - 1) / pageSize;
               // A page that is null or empty leaves the items unchanged and only shows a toast;
               // results are appended, never replaced, so refresh depends on the clear in
               // onRefresh.
               if(queryBillInfoList.getBillInfoDateList()!=null&&queryBillInfoList.getBillInfoDateList().size()>0){
                   billInfoItems.addAll(parseData(queryBillInfoList.getBillInfoDateList()));
                   loanBillAdapter.notifyDataSetChanged();

               } else {
                   UIUtils.showToastShort(getString(R.string.bill_detail_no));
                   loanBillAdapter.notifyDataSetChanged();
               }
            }

            @Override
            public void onFailure(String errCode, String errMessage) {
                UIUtils.showToastShort(errMessage);
                // A failed load more asks for the same page again next time.
                if (currentPage > 1) {
                    currentPage--;
                }
                stopLoading();
            }
        });
    }

    /**
     * Ends whichever indicator is active; it is called on success, on failure and in the no-more
     * case, so no spinner is left running.
     */
    private void stopLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (!refreshLayout.isLoadmoreFinished()) {
            refreshLayout.finishLoadmore();
        }
    }


    
    private List<BillInfoItem> parseData(List<QueryBillInfoList.DkcsBillInfoDateResp> list){
        List<BillInfoItem> billInfoItems = new ArrayList<BillInfoItem>();
        // Each group is added before its children, so the flat list is already in display order:
        // two dates with 2 and 1 bills give group, child, child, group, child.
        for (BillInfoGroup billInfoGroup : getGroupDatas(list)) {
            billInfoItems.add(billInfoGroup);
            for (BillInfoChild billInfoChild : billInfoGroup.getBillInfoChildList()) {
         
                billInfoItems.add(billInfoChild);
            }
        }
        return billInfoItems;
    }

    /**
     * 创建组数据
     */
    private static List<BillInfoGroup> getGroupDatas(List<QueryBillInfoList.DkcsBillInfoDateResp> list) {
        // Builds one group per date entry, copying its unpaid total, intraday flag and repay date.
        // Each entry's bill list must be non-null, and an empty one yields a group with no
        // children.
        List<BillInfoGroup> billInfoGroups = new ArrayList<BillInfoGroup>();
            for (int i = 0; i < list.size(); i++) {
                List<BillInfoChild> billInfoChildList = new ArrayList<>();
                BillInfoGroup billInfoGroup = new BillInfoGroup();
                billInfoGroup.setTotalUnpaid(list.get(i).getTotalUnpaid());
                billInfoGroup.setIsIntraday(list.get(i).getIsIntraday());
                billInfoGroup.setRepayDate(list.get(i).getRepayDate());
                // 1: group row
                billInfoGroup.setItemType(LoanBillAdapter.TYPE_GROUP);
                for(int childIndex=0;childIndex<list.get(i).getBillInfoList().size();childIndex++){
                    BillInfoChild billInfoChild = new BillInfoChild();
                    // Each bill element is cast to DkcsBillInfoDto before its platform, type and
                    // unpaid amount are read.
                    billInfoChild.setLoanPlatform(((QueryBillInfoList.DkcsBillInfoDto) list.get(i).getBillInfoList().get(childIndex)).getLoanPlatform());
                    billInfoChild.setLoanType(((QueryBillInfoList.DkcsBillInfoDto) list.get(i).getBillInfoList().get(childIndex)).getLoanType());
                    billInfoChild.setUnpaid(((QueryBillInfoList.DkcsBillInfoDto) list.get(i).getBillInfoList().get(childIndex)).getUnpaid());
                    // 2: child row
                    billInfoChild.setItemType(LoanBillAdapter.TYPE_CHILD);
                    billInfoChildList.add(billInfoChild);
                }
                billInfoGroup.setBillInfoChildList(billInfoChildList);
                billInfoGroups.add(billInfoGroup);
            }
        return billInfoGroups;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_bill;
    }


}
