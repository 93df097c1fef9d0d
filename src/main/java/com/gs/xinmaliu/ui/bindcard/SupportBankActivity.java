/*
 * Shows the banks supported for the loan product id from the starting intent, in a three-column
 * grid, loaded by one request when the screen is created. onCreate sets up the title, the back
 * button and an empty list handed to the adapter, then calls querySupportBanks. That method fills
 * the same list from the response and asks the adapter to redraw.
 */
package com.gs.xinmaliu.ui.bindcard;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.cip.QuerySupportBanksBean;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.bindcard.adapter.SupportBankItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SupportBankActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.support_bank_recycle)
    RecyclerView supportBankRecycle;

    private SupportBankItemAdapter adapter;
    /**
     * Backing list handed to the adapter. It is filled in place rather than replaced, and the
     * adapter is told to redraw after each fill.
     */
    private List<QuerySupportBanksBean.SupportBankInfo> list;
    private String loanProductId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_support_bank;
    }

    @Override
    protected void onCreate() {
        tvTitle.setText(getString(R.string.support_bank_desc));
        // May be null when the extra is absent; it is passed to the request unchanged.
        loanProductId = getIntent().getStringExtra("loanProductId");
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list = new ArrayList<>();
        adapter = new SupportBankItemAdapter(list);
        supportBankRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
        supportBankRecycle.setAdapter(adapter);

        querySupportBanks();
    }

    private void querySupportBanks() {
        ApiImplement.getInstance(mContext).querySupportBanks(loanProductId, new ApiImplement
                .OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean responseBean) {
                QuerySupportBanksBean bean = (QuerySupportBanksBean) responseBean;
                // A null bean, null list or empty list leaves any earlier items in place; only a
                // non-empty result replaces them.
                if (bean != null && bean.getSupportBankInfoList() != null && bean
                        .getSupportBankInfoList().size() > 0) {
                    list.clear();
                    list.addAll(bean.getSupportBankInfoList());
                }
                adapter.notifyDataSetChanged();
            }

            // Failures are ignored: the grid stays as it was and no message is shown.
            @Override
            public void onFailure(String code, final String message) {

            }
        });
    }
}
