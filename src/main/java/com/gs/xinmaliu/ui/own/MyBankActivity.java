/*
 * Shows the signed-in user's bound bank card, or an unbound panel, based on one user-info request
 * made when the screen is created. onCreate records the page for tracking, sets the title, then
 * fetches user info; the success callback picks which of two containers is visible and fills in
 * the logo, bank name and account number. The screen also listens on the event bus and closes
 * itself when a login or logout event arrives.
 */
package com.gs.xinmaliu.ui.own;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.GetUserInfoBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBankActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.my_bank_iv_bankLogo)
    ImageView myBankIvBankLogo;
    @BindView(R.id.my_bank_tv_bankName)
    TextView myBankTvBankName;
    @BindView(R.id.my_bank_tv_bankCard)
    TextView myBankTvBankCard;
    @BindView(R.id.my_bank_lin_bind)
    LinearLayout myBankLinBind;
    @BindView(R.id.my_bank_frame_unbind)
    FrameLayout myBankFrameUnbind;
    /**
     * Set only when the response carries a non-empty bank name; it stays null while the unbound
     * panel is shown.
     */
    private GetUserInfoBean.Model.BankInfo bankInfo;

    @Override
    protected void onCreate() {
        // Stores this screen as the current page for the tracking helpers before the tracking
        // event in initData is sent.
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.myCardPage);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.my_bank_card));
    }

    private void initData() {
        // The request is asynchronous, so the tracking event at the end of this method is sent as
        // soon as the request is issued, not after the reply arrives.
        ApiImplement.getInstance(mContext).getUserInfo(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                GetUserInfoBean getUserInfoBean = (GetUserInfoBean) bean;
                // A missing model, a missing bank record and an empty bank name all count as no
                // bound card, so a bank record with a null or empty name still shows the unbound
                // panel.
                if (getUserInfoBean.getModel() == null || getUserInfoBean.getModel().getBankInfo() == null || TextUtils.isEmpty(getUserInfoBean.getModel().getBankInfo().getBankName())) {
                    myBankLinBind.setVisibility(View.GONE);
                    myBankFrameUnbind.setVisibility(View.VISIBLE);
                    return;
                }
                // The two containers are switched as a pair so that only one of them is visible at
                // a time.
                myBankLinBind.setVisibility(View.VISIBLE);
                myBankFrameUnbind.setVisibility(View.GONE);
                bankInfo = getUserInfoBean.getModel().getBankInfo();
                // Glide loads the logo into the image view in the background, while the name and
                // account number are set right away exactly as they arrive.
                Glide.with(mContext).load(bankInfo.getBankImgUrl()).into(myBankIvBankLogo);
                myBankTvBankName.setText(bankInfo.getBankName());
                myBankTvBankCard.setText(bankInfo.getAccNo());
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // Prefixing an empty string turns a null description into the text "null" instead
                // of passing null to the toast.
                UIUtils.showToastShort("" + errDesc);
            }
        });
        BuriedPointHelper.acquisition(BuriedPointConstant.myCardPageViewMyCard);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Events that have no name are ignored and are not logged.
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }
        // Login and logout both close this screen, and the isFinishing check skips finish when the
        // screen is already closing. Any other named event is only logged.
        if (event.name.equals("event_login")) {
            if (!isFinishing()) finish();
        } else if (event.name.equals("event_login_out")) {
            if (!isFinishing()) finish();
        }
        LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
    }

    @OnClick(R.id.iv_finish)
    public void clickEvent(View view) {
        // Only the back icon is bound to this handler.
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank;
    }


    @Override
    public boolean useEventBus() {
        // Opts this screen in to event bus delivery, which onMessageEvent depends on.
        return true;
    }
}
