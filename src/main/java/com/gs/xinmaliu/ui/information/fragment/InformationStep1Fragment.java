package com.gs.xinmaliu.ui.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.GetUserInfoBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.XLazyFragment;
import com.gs.xinmaliu.ui.information.EmergencyContactActivity;
import com.gs.xinmaliu.ui.information.IdPassActivity;
import com.gs.xinmaliu.ui.information.InformationActivity;
import com.gs.xinmaliu.ui.information.SignSuccessActivity;
import com.gs.xinmaliu.ui.information.faceid.FaceIdPromptActivity;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资料认证 (step 1 of InformationActivity): the identity row and the emergency-contact row, each
 * showing passed or not passed, and the commit button, usable once both have passed.
 * The identity state comes from getUserInfo (idCardAuth and idFaceAuth both "success"). The
 * contact state is not part of that answer, so it is the result of EmergencyContactActivity in
 * this session ("eventContactSuccess").
 */
public class InformationStep1Fragment extends XLazyFragment {

    @BindView(R.id.information_step1_btn_commit)
    Button informationStep1BtnCommit;
    @BindView(R.id.information_step1_rel_idCardNotPass)
    RelativeLayout informationStep1RelIdCardNotPass;
    @BindView(R.id.information_step1_rel_idCardPass)
    RelativeLayout informationStep1RelIdCardPass;
    @BindView(R.id.information_step1_rel_doIdCardPass)
    RelativeLayout informationStep1RelDoIdCardPass;
    @BindView(R.id.information_step1_rel_contactNotPass)
    RelativeLayout informationStep1RelContactNotPass;
    @BindView(R.id.information_step1_rel_contactPass)
    RelativeLayout informationStep1RelContactPass;
    @BindView(R.id.information_step1_rel_doContactPass)
    RelativeLayout informationStep1RelDoContactPass;
    @BindView(R.id.information_step1_refreshLayout)
    SmartRefreshLayout informationStep1RefreshLayout;

    private String loanOrderId;
    private String money;
    private String limit;
    private String productType;

    /**
     * Identity of the last getUserInfo answer; null until one arrives.
     */
    private GetUserInfoBean.Model.Identity identity;
    private boolean idCardPass = false;
    private boolean contactPass = false;

    public static InformationStep1Fragment newInstance(String loanOrderId, String money, String limit) {
        InformationStep1Fragment fragment = new InformationStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("loanOrderId", loanOrderId);
        bundle.putString("money", money);
        bundle.putString("limit", limit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by InformationActivity right after newInstance, before the fragment is attached.
     */
    public void setProductType(String productType) {
        this.productType = productType;
        if (getArguments() != null) {
            getArguments().putString("productType", productType);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_step1;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreateView() {
        initData();
        initView();
        getUserInfo();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            loanOrderId = bundle.getString("loanOrderId");
            money = bundle.getString("money");
            limit = bundle.getString("limit");
            if (productType == null) {
                productType = bundle.getString("productType");
            }
        }
    }

    private void initView() {
        informationStep1RefreshLayout.setEnableLoadmore(false);
        informationStep1RefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getUserInfo();
            }
        });
        showStatus();
    }

    /**
     * Once the face flow has ended (see onMessageEvent), the identity state is asked again when
     * this step is back in front.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (getActivity() instanceof InformationActivity) {
            InformationActivity activity = (InformationActivity) getActivity();
            if (InformationActivity.FACE_ACTION.equals(activity.getAction())) {
                activity.setAction(null);
                getUserInfo();
            }
        }
    }

    /**
     * 查询身份认证状态
     */
    private void getUserInfo() {
        ApiImplement.getInstance(mContext).getUserInfo(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                GetUserInfoBean bean = (GetUserInfoBean) baseResponseBean;
                identity = bean.getModel() == null ? null : bean.getModel().getIdentity();
                idCardPass = identity != null
                        && "success".equals(identity.getIdCardAuth())
                        && "success".equals(identity.getIdFaceAuth());
                showStatus();
                stopRefresh();
            }

            @Override
            public void onFailure(String code, String msg) {
                UIUtils.showToastShort("" + msg);
                stopRefresh();
            }
        });
    }

    private void stopRefresh() {
        if (informationStep1RefreshLayout != null && informationStep1RefreshLayout.isRefreshing()) {
            informationStep1RefreshLayout.finishRefresh();
        }
    }

    /**
     * Shows the passed or the not-passed mark of each row, and enables commit when both passed.
     */
    private void showStatus() {
        if (informationStep1BtnCommit == null) {
            return;
        }
        informationStep1RelIdCardPass.setVisibility(idCardPass ? View.VISIBLE : View.GONE);
        informationStep1RelIdCardNotPass.setVisibility(idCardPass ? View.GONE : View.VISIBLE);
        informationStep1RelContactPass.setVisibility(contactPass ? View.VISIBLE : View.GONE);
        informationStep1RelContactNotPass.setVisibility(contactPass ? View.GONE : View.VISIBLE);
        if (idCardPass && contactPass) {
            informationStep1BtnCommit.setEnabled(true);
            informationStep1BtnCommit.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg);
        } else {
            informationStep1BtnCommit.setEnabled(false);
            informationStep1BtnCommit.setBackgroundResource(R.drawable.share_no_radius_dd_bg);
        }
    }

    @OnClick({R.id.information_step1_btn_commit, R.id.information_step1_rel_doIdCardPass, R.id.information_step1_rel_doContactPass})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.information_step1_rel_doIdCardPass:
                // A passed identity is only shown; otherwise the ID card and face flow starts.
                if (idCardPass) {
                    startActivity(IdPassActivity.getReturnIntent(mContext, identity));
                } else {
                    startActivity(new Intent(mContext, FaceIdPromptActivity.class));
                }
                break;
            case R.id.information_step1_rel_doContactPass:
                BuriedPointHelper.acquisition(BuriedPointConstant.contactsAuthenticationButtonTry);
                startActivity(EmergencyContactActivity.getReturnIntent(mContext, loanOrderId));
                break;
            case R.id.information_step1_btn_commit:
                // Records the order's data once more now that it is complete, then shows the
                // result page; its back posts eventLoanSignSuccess, which closes the flow.
                InformationActivity.recordLoanInfo(loanOrderId, limit, money);
                startActivity(new Intent(mContext, SignSuccessActivity.class));
                break;
        }
    }

    /**
     * eventFaceIdSuccess / eventFaceIdFail end the face flow (FaceIdConfirmActivity); the identity
     * is queried again when this step resumes (FACE_ACTION). eventContactSuccess comes from
     * EmergencyContactActivity after the contacts were saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }
        if (event.name.equals("eventFaceIdSuccess") || event.name.equals("eventFaceIdFail")) {
            if (getActivity() instanceof InformationActivity) {
                ((InformationActivity) getActivity()).setAction(InformationActivity.FACE_ACTION);
            }
            if (isResumed()) {
                onResumeLazy();
            }
        } else if (event.name.equals("eventContactSuccess")) {
            contactPass = true;
            showStatus();
        }
        LogUtils.getInstance().logE("InformationStep1Fragment", "eventTag = " + event.name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
