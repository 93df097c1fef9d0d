/*
 * Runs the bank-card binding screen for the loan order passed in the intent, then hands off to a
 * contract signing screen. At start it queries the customer's bound cards. A first card that
 * passes authentication is shown read-only. A card that fails is loaded into the form with the
 * bank and account locked. With no card, an empty form is shown. The form flow runs bindCardApply,
 * which sends the SMS code and returns an order id, then bindCardConfirm, which returns a
 * transaction id, then queryBankCard polling, after which the bind list is queried again. The
 * steps pass mBankCode, mBindCardId, mOrderId, mTransId, cardBind and queryBankInfoBean between
 * them, so each step relies on the fields the earlier one set.
 */
package com.gs.xinmaliu.ui.bindcard;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;
import com.gs.xinmaliu.bean.cip.AuthenticationBean;
import com.gs.xinmaliu.bean.cip.BindCardApplyBean;
import com.gs.xinmaliu.bean.cip.BindCardConfirmBean;
import com.gs.xinmaliu.bean.cip.QueryBankCardBean;
import com.gs.xinmaliu.bean.cip.QueryBankCardBindListBean;
import com.gs.xinmaliu.bean.cip.QueryBankInfoBean;
import com.gs.xinmaliu.bean.cip.QuerySupportBanksBean;
import com.gs.xinmaliu.bean.lnea.QueryCurrentLoanOrderNewBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.home.LoanSignActivity;
import com.gs.xinmaliu.ui.home.LoanSignOtherActivity;
import com.gs.xinmaliu.ui.view.textview.AutoSizeTextView;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.ChannelUtil;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.WeakHandler;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * des:绑卡
 */

public class BindCardActivity extends BaseActivity {


    //支持银行
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.bank_cl)
    ConstraintLayout bankCl;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.arrow_icon)
    ImageView arrowIcon;
    @BindView(R.id.bank_account_ed)
    EditText bankAccountEd;
    @BindView(R.id.pre_phone_ed)
    EditText prePhoneEd;
    @BindView(R.id.verification_code_ed)
    EditText verificationCodeEd;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @BindView(R.id.open_bank_desc)
    TextView openBankDesc;
    @BindView(R.id.getValidateCode_tv)
    TextView getValidateCodeTv;
    @BindView(R.id.versionNameTv)
    TextView versionNameTv;
    @BindView(R.id.confirm_bank_info_notice)
    TextView confirmBankInfoNotice;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.bind_bank_name)
    TextView bindBankName;
    @BindView(R.id.bind_bank_account)
    AutoSizeTextView bindBankAccount;
    @BindView(R.id.bank_icon)
    ImageView bankIcon;
    @BindView(R.id.get_money_btn)
    Button getMoneyBtn;
    @BindView(R.id.my_bank_iv_bankLogo)
    ImageView myBankIvBankLogo;
    //首次绑卡View
    @BindView(R.id.bind_ll)
    LinearLayout bindLl;
    //之前绑卡
    @BindView(R.id.complete_bind_ll)
    LinearLayout completeBindLl;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.have_bind_notice_tv)
    TextView haveBindNoticeTv;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * Banks offered in the picker, filled by querySupportBanks; the picker labels are built from
     * it in the same order, so a picker index is also an index here.
     */
    private List<QuerySupportBanksBean.SupportBankInfo> list; //银行列表
    /**
     * Empty until a bank is picked or an existing card is loaded; both getVerificationCode and
     * isCanSubmit refuse to go on while it is empty.
     */
    private String mBankCode; //银行code
    /**
     * Sent to bindCardApply. It stays empty for a brand-new card, holds the existing card's id
     * when an unauthenticated card is reused, and is overwritten with the id the apply call
     * returns.
     */
    private String mBindCardId = ""; //绑卡id
    private SweetAlertDialog mDialog; //加载框
    /**
     * Set by queryBankInfoByCode; goSign reads its icon URL, so signing is only possible after
     * this query has succeeded.
     */
    private QueryBankInfoBean queryBankInfoBean;

    /**
     * Upper bound on re-queries while the bind result is still pending; with a 3 s delay the
     * polling can wait up to about 45 s.
     */
    private static final int MAX_QUERY_TIME = 15;
    /**
     * Count of re-queries made so far; bindCardConfirm resets it to 0, so each confirmation gets
     * the full budget.
     */
    private int queryCount = 0;
    private Disposable mDisposable;
    /**
     * First entry of the bind list. Both queryBankInfoByCode and goSign read it, so it must be set
     * before either runs.
     */
    private QueryBankCardBindListBean.CustomerBankCardBind cardBind;
    /**
     * Length of the SMS resend countdown in one-second ticks.
     */
    private static final int MAX_COUNT_TIME = 60;
    /**
     * Order id returned by bindCardApply; bindCardConfirm does nothing while it is empty, so a
     * code must be requested before confirming.
     */
    private String mOrderId = "";
    private String mTransId; //从绑卡确认接口获取

    private String mAppChannel = "010"; //进件通道码：(两位渠道码+3位应用编码)
    private String mPlatformChannel = ""; //申请渠道码:(两位渠道码+3位应用编码)
    private String mChannelFrom = ""; //渠道来源
    /**
     * Taken from the first loan detail. It selects the product configuration and is sent with
     * every bind call; "KPLOAN-005" picks the special signing path in goSign.
     */
    private String mLoanProductId;
    /**
     * Loan order received through the intent; it is passed on to the signing screens.
     */
    private QueryCurrentLoanOrderNewBean mQueryCurrentLoanOrderBean;

    /**
     * First loan detail of the order; goSign reads its order id, amount and period values.
     */
    private QueryCurrentLoanOrderNewBean.LastLoanDetailInfo mLastLoanDetailInfo;

    @Override
    protected void onCreate() {

        // initView must run first, because it reads the loan product id from the intent that
        // initData uses for the configuration lookup and the bind list query. Without a loan order
        // initView finishes the screen and nothing else runs.
        initView();
        if (isFinishing()) {
            return;
        }
        initData();
        initListener();
    }


    /**
     * Builds the progress dialog, loads the loan order and sets the first view state; a missing
     * order, or an order without a usable first detail, finishes the screen.
     */
    private void initView() {

        // The dialog cannot be cancelled by touch or back, so it stays up until hideDialog runs
        // after the polling ends.
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.getProgressHelper().setBarColor(mContext.getResources().getColor(R.color.colorPrimary));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setTitleText("loading");

        mQueryCurrentLoanOrderBean = (QueryCurrentLoanOrderNewBean) getIntent().getSerializableExtra("queryCurrentLoanOrderBean");


        // With no order there is nothing to bind against; the return stops any view setup from
        // running.
        if (mQueryCurrentLoanOrderBean == null) {
            finish();
            return;
        }
        List<QueryCurrentLoanOrderNewBean.LastLoanDetailInfo> detailInfos = mQueryCurrentLoanOrderBean.getDetailInfos();
        // Only the first detail is used, and its product id is copied into the order bean so the
        // signing screens receive it too.
        if (detailInfos != null && detailInfos.size() > 0 && detailInfos.get(0) != null) {
            mLastLoanDetailInfo = detailInfos.get(0);
            mLoanProductId = mLastLoanDetailInfo.getLoanProductId();
            mQueryCurrentLoanOrderBean.setLoanProductId(mLoanProductId);
        } else {
            // No return follows, so the view setup below still runs; onCreate's isFinishing check
            // then stops initData and initListener.
            finish();
        }
        // Default channel values; initData replaces all three when the stored product
        // configuration has an entry for this product.
        mAppChannel = "010";
        mPlatformChannel = "01010";
        mChannelFrom = ChannelUtil.getAppMetaData(mContext);

        tvTitle.setText(getString(R.string.bind_card_title));

        tvMenu.setText(getString(R.string.support_bank_desc));
        tvMenu.setTextColor(getResources().getColor(R.color.text_2372FF));
        tvMenu.setVisibility(View.VISIBLE);

        getValidateCodeTv.setEnabled(true);
        getValidateCodeTv.setBackgroundResource(R.drawable.share_2372ff_radius_white_bg);
        getValidateCodeTv.setTextColor(getResources().getColor(R.color.text_2372FF));

        confirmBankInfoNotice.setVisibility(View.VISIBLE);


    }


    /**
     * Resolves the channel codes for this product and then starts the bind list query, which sends
     * mAppChannel, so this order of steps matters.
     */
    private void initData() {

        // The stored configuration JSON is read, with ProductConfigureUtil's value used when
        // nothing is stored, and parsed into a list of products.
        String productConfigure = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
        List<ProductConfigureInfoBean> productConfigureInfoBeanList = new Gson().fromJson(productConfigure, new TypeToken<List<ProductConfigureInfoBean>>() {
        }.getType());
        // The first entry whose loan product id matches wins; with no match the defaults from
        // initView stay in place.
        for (ProductConfigureInfoBean configureInfoBean : productConfigureInfoBeanList) {
            if (configureInfoBean.getLoanProductId().equals(mLoanProductId)) {
                mPlatformChannel = configureInfoBean.getProductConfigureInfo().getPlatformChannel();
                mChannelFrom = configureInfoBean.getProductConfigureInfo().getChannelFrom();
                mAppChannel = configureInfoBean.getProductConfigureInfo().getAppChannel();

                break;

            }
        }

        queryBankCardBindList();
    }


    /**
     * Decides which state the screen shows. It is called at start and again after a successful
     * bind, so the screen refreshes to the newly bound card.
     */
    private void queryBankCardBindList() {
        //查询客户绑卡列表
        ApiImplement.getInstance(mContext).queryBankCardBindList("N", mLoanProductId, mAppChannel, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                QueryBankCardBindListBean queryBankCardBindListBean = (QueryBankCardBindListBean) baseResponseBean;
                List<QueryBankCardBindListBean.CustomerBankCardBind> customerBankCardBindList = queryBankCardBindListBean.getCustomerBankCardBindList();
                // Only the first bound card is considered; an empty, missing or null-first list
                // falls through to a fresh bind.
                if (customerBankCardBindList != null && customerBankCardBindList.size() > 0 && customerBankCardBindList.get(0) != null) {
                    cardBind = customerBankCardBindList.get(0);
                    //继续鉴权
                    authentication(cardBind);
                } else { //走首次绑卡
                    newBindCard();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On failure the form is still made usable as a fresh bind, and only then is the
                // error message shown.
                newBindCard();
                UIUtils.showToastShort(errorMessage);
            }
        });

    }

    /**
     * Wires the clicks. Only the verification code field has a text watcher, so the commit
     * button's state is recalculated only when that field changes.
     */
    private void initListener() {

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BuriedPointHelper.acquisition(BuriedPointConstant.cardBindPageSupportBank);
                // The support-bank screen gets the product id so it can list the banks for this
                // product.
                startActivity(new Intent(mContext, SupportBankActivity.class).putExtra("loanProductId", mLoanProductId));
            }
        });

        bankCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBankChoose();
            }
        });

        getValidateCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerificationCode();
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bindCardConfirm();
            }
        });

        getMoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goSign();
            }
        });


        verificationCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                isCanSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 已绑卡鉴权
     */
    private void authentication(@NonNull final QueryBankCardBindListBean.CustomerBankCardBind cardBind) {

        ApiImplement.getInstance(mContext).authentication("02", cardBind.getBankCardNum(), mLoanProductId, mAppChannel, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                // Only the string "T" counts as valid; any other value, including null, shows the
                // card in the editable form instead.
                AuthenticationBean authenticationBean = (AuthenticationBean) baseResponseBean;
                //鉴权成功
                if ("T".equals(authenticationBean.getIsValid())) {
                    queryBankInfoByCode(true);

                } else {
                    queryBankInfoByCode(false);

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                UIUtils.showToastShort(errorMessage);
            }
        });
    }

    /**
     * Puts the screen into the empty first-bind state. It clears every piece of bind state,
     * including mBindCardId, so the next apply starts a new card rather than reusing an old one.
     */
    private void newBindCard() {
        myBankIvBankLogo.setVisibility(View.INVISIBLE);
        mBindCardId = "";
        mBankCode = "";
        bankName.setText("");
        bankAccountEd.setText("");
        prePhoneEd.setText("");
        getValidateCodeTv.setEnabled(true);
        getValidateCodeTv.setText(getString(R.string.get_verification_code));
        verificationCodeEd.setText("");
        bindLl.setVisibility(View.VISIBLE);
        tvMenu.setVisibility(View.VISIBLE);
        completeBindLl.setVisibility(View.GONE);
        bankCl.setEnabled(true);
        bankAccountEd.setEnabled(true);
        // The bank list is replaced before the query, so running this again, for example after
        // error 215622, does not duplicate banks; the picker stays closed until the response
        // arrives.
        list = new ArrayList<>();
        querySupportBanks();

    }

    /**
     * 查询支持银行列表
     */
    private void querySupportBanks() {

        ApiImplement.getInstance(mContext).querySupportBanks(mLoanProductId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                QuerySupportBanksBean querySupportBanksBean = (QuerySupportBanksBean) baseResponseBean;
                if (querySupportBanksBean != null && querySupportBanksBean.getSupportBankInfoList() != null && querySupportBanksBean.getSupportBankInfoList().size() > 0) {
                    list.addAll(querySupportBanksBean.getSupportBankInfoList());

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                UIUtils.showToastShort(errorMessage);
            }
        });
    }

    /**
     * 选择银行
     */
    private void showBankChoose() {

        if (list == null || list.size() < 1) {
            return;
        }

        // The labels are a copy taken when the picker opens, in the same order as list.
        final List<String> listBank = new ArrayList<>();
        for (QuerySupportBanksBean.SupportBankInfo bankInfo : list) {
            listBank.add(bankInfo.getBankName());
        }


        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                bankName.setText(listBank.get(options1));
                // list may have been replaced by newBindCard while the picker was open, so the
                // index is checked before it is used; the name is set from the copied labels
                // either way.
                if (options1 < list.size()) {
                    QuerySupportBanksBean.SupportBankInfo supportBankInfo = list.get(options1);
                    mBankCode = supportBankInfo.getBankCode();
                    myBankIvBankLogo.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(supportBankInfo.getLogUrl()).into(myBankIvBankLogo);
                    bankAccountEd.setEnabled(true);
                }

            }
        })
                .build();
        pvOptions.setPicker(listBank);
        pvOptions.show();

    }

    /**
     * 根据银行code查询
     * isValid   鉴权是否通过
     */
    private void queryBankInfoByCode(final boolean isValid) {
        ApiImplement.getInstance(mContext).queryBankInfoByCode(cardBind.getBankCode(), new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                queryBankInfoBean = (QueryBankInfoBean) baseResponseBean;
                if (queryBankInfoBean != null && !TextUtils.isEmpty(queryBankInfoBean.getIcoUrl())) {
                    // A valid card shows the completed-binding layout with the masked number. An
                    // invalid card shows the form with the bank and account locked, so only the
                    // phone and code can be entered.
                    if (isValid) {
                        completeBindLl.setVisibility(View.VISIBLE);
                        tvMenu.setVisibility(View.GONE);
                        bindLl.setVisibility(View.GONE);
                        bindBankName.setText(cardBind.getBankName());
                        bindBankAccount.setText(cardBind.getBankCardNumMask());
                        haveBindNoticeTv.setVisibility(View.VISIBLE);

                        //用银行code从后台拿的bankIcoUrl
                        Glide.with(mContext).load(queryBankInfoBean.getIcoUrl()).error(R.mipmap.bank_default_logo_icon).into(bankIcon);

                    } else {
                        bindLl.setVisibility(View.VISIBLE);
                        tvMenu.setVisibility(View.VISIBLE);
                        completeBindLl.setVisibility(View.GONE);
                        bankAccountEd.setText(cardBind.getBankCardNumMask());
                        bankAccountEd.setEnabled(false);
                        bankCl.setEnabled(false);
                        bankName.setText(cardBind.getBankName());
                        mBankCode = cardBind.getBankCode();
                        // Keeping the existing card's bank code and bind id means the next apply
                        // refers to this card. The account field then holds the masked number, and
                        // that text is what bindCardApply sends.
                        mBindCardId = cardBind.getBindCardId();

                        myBankIvBankLogo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(queryBankInfoBean.getIcoUrl()).error(R.mipmap.bank_default_logo_icon).into(myBankIvBankLogo);
                    }

                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                UIUtils.showToastShort(errorMessage);
            }
        });
    }


    //验证码发送前判断条件
    private void isCanGetVerificationCode() {

        if (!TextUtils.isEmpty(mBankCode) && !TextUtils.isEmpty(bankAccountEd.getText().toString().trim()) && !TextUtils.isEmpty(prePhoneEd.getText().toString().trim()) && prePhoneEd.getText().toString().length() > 10) {
            getValidateCodeTv.setEnabled(true);
            getValidateCodeTv.setBackgroundResource(R.drawable.share_2372ff_radius_white_bg);
            getValidateCodeTv.setTextColor(getResources().getColor(R.color.text_2372FF));

            confirmBankInfoNotice.setVisibility(View.VISIBLE);

        } else {
            getValidateCodeTv.setEnabled(false);
            getValidateCodeTv.setBackgroundResource(R.drawable.share_dd_radius_white_bg);
            getValidateCodeTv.setTextColor(getResources().getColor(R.color.text_99));
            confirmBankInfoNotice.setVisibility(View.GONE);

        }
    }

    //提交按钮的判断条件
    private void isCanSubmit() {

        // Enables the commit button only when the bank code, account, phone and code are all
        // non-empty after trimming; for example, a code of "   " keeps it disabled.
        if (!TextUtils.isEmpty(mBankCode) && !TextUtils.isEmpty(bankAccountEd.getText().toString().trim()) && !TextUtils.isEmpty(prePhoneEd.getText().toString().trim()) && !TextUtils.isEmpty(verificationCodeEd.getText().toString().trim())) {
            btnCommit.setEnabled(true);
            btnCommit.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg);
        } else {
            btnCommit.setEnabled(false);
            btnCommit.setBackgroundResource(R.drawable.share_no_radius_dd_bg);
        }

    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {

        if (TextUtils.isEmpty(mBankCode)) {
            UIUtils.showToastShort(getString(R.string.input_bank_name_hint));
            return;
        }
        if (TextUtils.isEmpty(bankAccountEd.getText().toString().trim())) {
            UIUtils.showToastShort(getString(R.string.input_bank_account_hint));
            return;
        }
        if (TextUtils.isEmpty(prePhoneEd.getText().toString().trim())) {
            UIUtils.showToastShort(getString(R.string.input_phone));
            return;
        }


        BuriedPointHelper.acquisition(BuriedPointConstant.cardBindPageGetValidateCode);

        // The account text is sent untrimmed while the phone is trimmed; mBindCardId is empty for
        // a new card and holds the card's id when an existing card is reused.
        ApiImplement.getInstance(mContext).bindCardApply("", "", "", bankAccountEd.getText().toString(), "", mBankCode, bankName.getText().toString(), prePhoneEd.getText().toString().trim(), mBindCardId, mLoanProductId, mPlatformChannel, mAppChannel, mChannelFrom, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                BindCardApplyBean bindCardApplyBean = (BindCardApplyBean) baseResponseBean;

                // Both ids are kept for the confirm step, and the code field is enabled only once
                // the apply has succeeded.
                mBindCardId = bindCardApplyBean.getBankCardId();
                mOrderId = bindCardApplyBean.getOrderId();

                verificationCodeEd.setEnabled(true);
                getValidateCodeTv.setEnabled(false);
                UIUtils.showToastShort(getString(R.string.send_verification_code_success_notice_sms));

                countDown();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On this error code the form is reset to a fresh bind before the message is
                // shown.
                if ("215622".equals(errorCode)) {
                    newBindCard();
                }
                UIUtils.showToastShort(errorMessage);
            }
        });
    }

    /**
     * 绑卡确认
     */
    private void bindCardConfirm() {
        // It returns without any message while no code has been requested yet or the code field is
        // blank.
        if (TextUtils.isEmpty(mOrderId) || TextUtils.isEmpty(verificationCodeEd.getText().toString().trim())) {
            return;
        }
        BuriedPointHelper.acquisition(BuriedPointConstant.cardBindPageConfirmBind);
        ApiImplement.getInstance(mContext).bindCardConfirm(mOrderId, verificationCodeEd.getText().toString(), new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                BindCardConfirmBean bindCardConfirmBean = (BindCardConfirmBean) baseResponseBean;
                mTransId = bindCardConfirmBean.getTransId();
                // The counter is reset before the first poll so this confirmation gets all 15
                // re-queries.
                queryCount = 0;
                queryBankCard();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                UIUtils.showToastShort(errorMessage);
            }
        });
    }


    /**
     * 查询绑卡结果
     */
    private void queryBankCard() {
        // Each poll calls show again; the dialog stays up across the 3 s gaps until one of the end
        // states calls hideDialog.
        mDialog.show();
        ApiImplement.getInstance(mContext).queryBankCard(mTransId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                QueryBankCardBean queryBankCardBean = (QueryBankCardBean) baseResponseBean;
                if ("N".equals(queryBankCardBean.getStatus())) {
                    hideDialog();
                    //查询客户绑卡列表刷新界面
                    queryBankCardBindList();

                } else if ("D".equals(queryBankCardBean.getStatus())) {
                    // 结果为待处理  进行轮询   最多轮询15次   间隔3s
                    if (queryCount < MAX_QUERY_TIME) {
                        // Example: queryCount goes 0 to 15 across the pending replies, so there
                        // are at most 16 queries; on the 16th "D" the dialog is hidden without a
                        // message.
                        queryCount++;
                        WeakHandler handler = new WeakHandler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryBankCard();
                            }
                        }, 3 * 1000);
                    } else {
                        // The polling budget is used up: the dialog closes, no message is shown,
                        // and the screen does not change.
                        hideDialog();
                    }

                } else {
                    // Any status other than "N" or "D" ends the polling and shows the message from
                    // the response.
                    hideDialog();
                    UIUtils.showToastShort(queryBankCardBean.getMsg());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A network or server failure also ends the polling, so the dialog never stays up
                // after an error.
                hideDialog();
                UIUtils.showToastShort(errorMessage);
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    private void countDown() {

        // The subscription is kept so onDestroy can stop the countdown from updating views after
        // the activity is gone; a countdown still running from an earlier send is stopped first.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // The interval first fires after 1 s and take stops it after 60 ticks; the ticks are
        // handled on the main thread so they can update the views.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(MAX_COUNT_TIME)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // aLong runs from 0 to 59, so count runs from 60 down to 1. The label
                        // shows "60s" through "2s", and the tick where count is 1 restores the
                        // button so a new code can be requested.
                        long count = MAX_COUNT_TIME - aLong;
                        if (count > 1) {
                            getValidateCodeTv.setText(count + "s");
                            getValidateCodeTv.setEnabled(false);
                        } else {
                            getValidateCodeTv.setBackgroundResource(R.drawable.share_2372ff_radius_white_bg);
                            getValidateCodeTv.setTextColor(getResources().getColor(R.color.text_2372FF));
                            getValidateCodeTv.setText(getString(R.string.retry_get));
                            getValidateCodeTv.setEnabled(true);//能点击
                        }
                    }
                });
    }


    /**
     * 签署合同
     */
    private void goSign() {

        if ("KPLOAN-005".equals(mLoanProductId)) {

            // For this product the repayment values are derived from the order's detail list; both
            // amounts default to "0".
            String currentPeriods = mQueryCurrentLoanOrderBean.getNumPeriods(); //一.传参：累计归还期数
            String currentTotalRepayAmount="0";
            String firstToRepayAmount="0";
            // With no periods repaid, the first detail's amount serves as both the first repayment
            // and the total. For example, if the first detail's amount is 300, both values are
            // that amount formatted by AccountUtil.
            if (TextUtils.isEmpty(currentPeriods) || "0".equals(currentPeriods)) { //没有累计还款期数
                currentPeriods = "0";
                if (mQueryCurrentLoanOrderBean.getDetailList() != null && mQueryCurrentLoanOrderBean.getDetailList().size() > 0) {
                    firstToRepayAmount = AccountUtil.doubleToStringWithPoint2Zero(mQueryCurrentLoanOrderBean.getDetailList().get(0).getCurrentRepayTotalAmount()); //一.首次还款金额（DetailList 第一组的还款应还总额）
                    currentTotalRepayAmount = firstToRepayAmount; //一.传参：累计归还金额与首次还款一样

                }

            } else {
                int accuRepayPeriods = AccountUtil.parseInt(currentPeriods);
                // Only a count strictly between 0 and the list size is used. Example: "2" with 4
                // details takes the first amount from index 0 and the total from index 3; "5" with
                // 4 details leaves both at "0".
                if (accuRepayPeriods > 0 && accuRepayPeriods < mQueryCurrentLoanOrderBean.getDetailList().size()) { //有累计还款期数

                    QueryCurrentLoanOrderNewBean.ApplyDetail currentRepayApplyDetail = mQueryCurrentLoanOrderBean.getDetailList().get(0); //第一期信息
                    firstToRepayAmount = AccountUtil.doubleToStringWithPoint2Zero(currentRepayApplyDetail.getCurrentRepayTotalAmount()); //一.首次还款金额（DetailList 第一组的还款应还总额）

                    QueryCurrentLoanOrderNewBean.ApplyDetail lastRepayApplyDetail = mQueryCurrentLoanOrderBean.getDetailList().get(mQueryCurrentLoanOrderBean.getDetailList().size() - 1); //最后一期信息
                    currentTotalRepayAmount = AccountUtil.doubleToStringWithPoint2Zero(lastRepayApplyDetail.getCurrentRepayTotalAmount()); //一.传参：累计归还金额取最后一期的还款应还总额
                }

            }

            // The period values are passed as strings, and the loan amount and credit limit are
            // converted with toString, so both must be present on the order.
            startActivity(LoanSignActivity.getReturnIntent(mContext, mLastLoanDetailInfo.getLoanOrderId(), mLastLoanDetailInfo.getLoanAmount().toString(),
                    mQueryCurrentLoanOrderBean.getCreditLimit().toString(),
                    cardBind.getBankName(), cardBind.getBankCardNumMask(), queryBankInfoBean.getIcoUrl(), mLastLoanDetailInfo.getPeriodsTotal() + "", mLastLoanDetailInfo.getPeriodsTerm() + "",
                    currentTotalRepayAmount, currentPeriods, firstToRepayAmount));
            finish();

        } else {

            //标准配置去签署页面
            Intent intent = new Intent(mContext, LoanSignOtherActivity.class); //标准配置签署
            // Other products get the whole order bean, the bank name and icon URL, and only the
            // last four characters of the masked card number.
            intent.putExtra("queryCurrentLoanOrderBean", mQueryCurrentLoanOrderBean);
            intent.putExtra("bankName", cardBind.getBankName());
            // Example: "6222****1234" gives "1234"; a mask shorter than four characters makes
            // substring throw.
            intent.putExtra("bankCard", cardBind.getBankCardNumMask().substring(cardBind.getBankCardNumMask().length() - 4, cardBind.getBankCardNumMask().length()));
            intent.putExtra("bankIconUrl", queryBankInfoBean.getIcoUrl());
            startActivity(intent);
            finish();
        }
    }

    private void hideDialog() {
        // It dismisses the dialog only when it is showing, so it can be called from any end state
        // and from onDestroy.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps its ticks from updating the views after the screen is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        hideDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card;
    }
}
