/*
 * Builds a home-screen section from the view_home_recommend layout that holds three lists: a
 * vertical list of ExtendInfo rows, a vertical list of card products, and a four-column grid of
 * "another batch" products under a header row. initView inflates the layout, binds each
 * RecyclerView to its adapter once and wires the click handlers. After that the host pushes data
 * in through setData, setCardList and setBatchData, and each of these swaps the contents of one
 * adapter. Taps on the loan entry and the refuse banner are posted as TotalEvent objects on the
 * shared bus. The card entry opens MoreCreditCardActivity with loanStatus, and the batch button is
 * passed to the registered OnRecommendViewClickInface.
 */
package com.gs.xinmaliu.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.ui.creditcard.MoreCreditCardActivity;
import com.gs.xinmaliu.ui.home.adapter.DiscoverCreditCardAdapter;
import com.gs.xinmaliu.ui.home.adapter.HomeMidAnotherBatchAdapter;
import com.gs.xinmaliu.ui.home.adapter.HomeMidRefuseStatusAdapter;
import com.gs.xinmaliu.ui.home.inface.OnRecommendViewClickInface;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendView extends LinearLayout {

    private RecyclerView home_mid_status_refuse_recycle;
    private RecyclerView home_mid_id_card_recycle;
    private RecyclerView homeMidStatusBatchRecycle;
    private TextView tvAnotherBatch;

    private ImageView refuse_banner;
    private RelativeLayout hot_loan_rl;
    private RelativeLayout hot_card_rl;

    private RelativeLayout rlBatchInfo;

    private HomeMidRefuseStatusAdapter adapter;
    private DiscoverCreditCardAdapter discoverCreditCardAdapter;
    private HomeMidAnotherBatchAdapter anotherBatchAdapter;

    /**
     * Empty list handed to the refuse-status adapter at start-up, so the list begins with no rows.
     */
    private List<GetContentInfoPageListBean.ExtendInfo> list;
    private List<GetContentInfoPageListBean.ExtendInfo> anotherList;

    private List<QueryProductItem.ProductInfo> cardInfoList;

    private Context mContext;

    private OnRecommendViewClickInface onRecommendViewClickInface;

    /**
     * Sent as the loanStatus extra when the card entry is tapped. It is read at tap time, so
     * setLoanStatus can be called at any point before the tap. It starts as an empty string, not
     * null.
     */
    private String loanStatus = "";
    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }
    /**
     * Receives taps on the batch button; if it stays null, those taps do nothing.
     */
    public void setOnRecommendViewClickInface(OnRecommendViewClickInface onRecommendViewClickInface) {
        this.onRecommendViewClickInface = onRecommendViewClickInface;
    }
    /**
     * Delegates to the three-argument constructor with a default style of 0, which already sets
     * mContext and inflates the layout.
     */
    public HomeRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public HomeRecommendView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public HomeRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * The adapters and child views are only created here, so it has to run before any setter
     * touches an adapter; each constructor path reaches it exactly once.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_home_recommend, this);
        home_mid_status_refuse_recycle = findViewById(R.id.home_mid_status_refuse_recycle);
        home_mid_id_card_recycle = findViewById(R.id.home_mid_id_card_recycle);
        homeMidStatusBatchRecycle = findViewById(R.id.home_mid_status_batch_recycle);
        refuse_banner = findViewById(R.id.refuse_banner);

        hot_loan_rl = findViewById(R.id.hot_loan_rl);
        hot_card_rl = findViewById(R.id.hot_card_rl);
        rlBatchInfo = findViewById(R.id.rl_batch_info);
        tvAnotherBatch = findViewById(R.id.tv_another_batch);


        list = new ArrayList<>();
        cardInfoList = new ArrayList<>();
        adapter = new HomeMidRefuseStatusAdapter();
        home_mid_status_refuse_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        home_mid_status_refuse_recycle.setAdapter(adapter);
        // Nested scrolling and touch focus are turned off so scrolling is left to the enclosing
        // container.
        home_mid_status_refuse_recycle.setNestedScrollingEnabled(false);
        home_mid_status_refuse_recycle.setFocusableInTouchMode(false);

        adapter.openLoadAnimation();
        // With isUseEmpty(true) the adapter may show its empty view while it has no rows, and
        // replacing its data with the empty list starts it in that state.
        adapter.isUseEmpty(true);
        adapter.replaceData(list);

        hot_loan_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is only broadcast; whatever subscribes to the bus decides what to do for
                // this key.
                BusFactory.getBus().post(new Event.TotalEvent("DISCOVER_LOAN"));
            }
        });

        refuse_banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BusFactory.getBus().post(new Event.TotalEvent("DISCOVER_LOAN_REFUSE"));
            }
        });

         hot_card_rl.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View view) {
                 Intent intent=new Intent(mContext, MoreCreditCardActivity.class);
                 intent.putExtra("loanStatus",loanStatus);
                 // NEW_TASK is added because mContext is not guaranteed to be an Activity, and
                 // starting an activity from a non-Activity context needs this flag.
                 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 mContext.startActivity(intent);
             }
         });

        // Starts on the empty cardInfoList; setCardList later replaces the contents.
        discoverCreditCardAdapter=new DiscoverCreditCardAdapter(cardInfoList);

        home_mid_id_card_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        home_mid_id_card_recycle.setAdapter(discoverCreditCardAdapter);
        home_mid_id_card_recycle.setNestedScrollingEnabled(false);
        home_mid_id_card_recycle.setFocusableInTouchMode(false);



        anotherBatchAdapter = new HomeMidAnotherBatchAdapter();
        // Four columns, so six batch products, for example, fill one row of four and a second row
        // of two.
        homeMidStatusBatchRecycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        homeMidStatusBatchRecycle.setAdapter(anotherBatchAdapter);
        homeMidStatusBatchRecycle.setNestedScrollingEnabled(false);
        homeMidStatusBatchRecycle.setFocusableInTouchMode(false);
        tvAnotherBatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null check, because a listener may never be registered.
                if (onRecommendViewClickInface!=null){
                    onRecommendViewClickInface.anotherBatch();
                }
            }
        });
    }

    /**
     * 填充换一批数据
     */
    public void setBatchData(final List<QueryProductItem.ProductInfo> batchList) {
        // batchList must not be null because size() is called on it. An empty list hides the
        // header row and the grid but leaves the adapter's old items in place, only hidden.
        if (batchList.size() == 0) {
            rlBatchInfo.setVisibility(GONE);
            homeMidStatusBatchRecycle.setVisibility(GONE);
        } else {
            anotherBatchAdapter.replaceData(batchList);
            rlBatchInfo.setVisibility(VISIBLE);
            homeMidStatusBatchRecycle.setVisibility(VISIBLE);
            // The listener is set again on each non-empty call and captures this call's batchList,
            // so position indexes the list the adapter was just given. For example, tapping the
            // third cell reads batchList.get(2) for both the tracking event and the URL.
            anotherBatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Logs the tap with the product id, then opens the product's extension URL in
                    // WebViewBaseActivity.
                    BuriedPointHelper.acquisition(BuriedPointConstant.anotherBatchPeriodRecommend, null, "",batchList.get(position).getProductId());
                    Intent intent = WebViewBaseActivity.getAcIntent(mContext, batchList.get(position).getExtensionUrl());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }
    }


    public void setData(List<GetContentInfoPageListBean.ExtendInfo> list) {
        // Replaces every row of the status list; visibility is not changed.
        adapter.replaceData(list);
    }

    /**
     * 设置销卡信息
     *
     */
    public void setCardList(List<QueryProductItem.ProductInfo> cardInfoList){
        // Replaces every row of the card list with the given products.
        discoverCreditCardAdapter.replaceData(cardInfoList);
    }
}
