/*
 * Screen for creating a new loan record or editing an existing one, chosen by whether the
 * launching intent carries a non-empty id extra. onCreate runs initView, initData and initListener
 * in that order: initView decides add versus edit and, for an edit, starts the fetch whose
 * callback refills the form through backFill. initData builds the bottom-sheet dialogs and fetches
 * loan types only when adding, and initListener wires the rows that open them. Each dialog writes
 * its choice both into a visible label and into a private string field, and saveOrModify sends
 * those string fields, not the label text, once canSubmit accepts them. Choosing a loan type
 * resets the dependent choices through clear and locks or unlocks the periods, each-term and
 * repay-type rows.
 */
package com.gs.xinmaliu.ui.loan;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.LoanInfoByIdBean;
import com.gs.xinmaliu.bean.lnea.LoanTypeListBean;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.loan.adapter.LoanTypeAdapter;
import com.gs.xinmaliu.ui.loan.dialog.LoanRateBottomDialog;
import com.gs.xinmaliu.ui.loan.dialog.LoanTermBottomDialog;
import com.gs.xinmaliu.ui.loan.dialog.LoanTypeChooseBottomDialog;
import com.gs.xinmaliu.ui.view.dialog.TimePickerBottomDialog;
import com.gs.xinmaliu.ui.view.edittext.MoneyValueFilter;
import com.gs.xinmaliu.utils.InputFilterHelp;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.Regutils;
import com.gs.xinmaliu.utils.UIUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增/修改订单
 */
public class AddOrModifyActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.platform)
    EditText platform;
    @BindView(R.id.loan_type_rl)
    RelativeLayout loanTypeRl;
    @BindView(R.id.loan_type)
    TextView loanType;
    @BindView(R.id.loan_type_iv)
    ImageView loanTypeIv;
    @BindView(R.id.loan_amount)
    EditText loanAmount;
    @BindView(R.id.loan_amount_rl)
    RelativeLayout loanAmountRl;
    @BindView(R.id.loan_date)
    TextView loanDate;
    @BindView(R.id.loan_date_iv)
    ImageView loanDateIv;
    @BindView(R.id.loan_date_rl)
    RelativeLayout loanDateRl;
    @BindView(R.id.loan_periods)
    EditText loanPeriods;
    @BindView(R.id.loan_eachTerm)
    TextView loanEachTerm;
    @BindView(R.id.loan_eachTerm_iv)
    ImageView loanEachTermIv;
    @BindView(R.id.loan_eachTerm_rl)
    RelativeLayout loanEachTermRl;
    @BindView(R.id.loan_rate)
    TextView loanRate;
    @BindView(R.id.loan_rate_iv)
    ImageView loanRateIv;
    @BindView(R.id.loan_rate_rl)
    RelativeLayout loanRateRl;
    @BindView(R.id.loan_repay_type)
    TextView loanRepayType;
    @BindView(R.id.loan_repay_type_iv)
    ImageView loanRepayTypeIv;
    @BindView(R.id.loan_repay_type_rl)
    RelativeLayout loanRepayTypeRl;
    @BindView(R.id.summit_btn)
    Button submitBtn;
    /**
     * Bottom-sheet dialogs built in initData or createLoanTypeDialog and released in onDestroy.
     * loanTypeDialog stays null until the loan type list arrives, and the loan type row checks for
     * that before showing it.
     */
    private TimePickerBottomDialog timePickerBottomDialog;
    private LoanTypeChooseBottomDialog loanTypeDialog;
    private LoanTypeChooseBottomDialog repayTypeDialog;
    private LoanRateBottomDialog loanRateBottomDialog;
    private LoanTermBottomDialog loanTermBottomDialog;
    //判断是新增还是修改
    private boolean isADD;
    //贷款ID
    private String id;
    //贷款实体类
    private LoanInfoByIdBean loanInfoByIdBean;
    //是否是小额贷
    private boolean isXiaoEDai;
    //一次性还清
    public static final String PAY_OFF_ONCE = "1";
    //先息后本
    public static final String PRE_INTEREST_ID = "2";
    //每期等额还款
    public static final String EQUAL_AMOUNT_PER_PERIOD = "3";
    //等额本金
    public static final String EQUAL_PRINCIPAL_ID = "4";
    //贷款类型
    private String loanTypeString;
    //每期期限
    private String eachTermString;
    //期限类型
    private String termTypeString;
    //贷款利率
    private String loanRateString;
    //利率类型
    private String rateTypeString;
    //还款方式
    private String repayTypeString;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_modify;
    }

    /**
     * The order matters: initView sets isADD, and initData reads it to decide whether to fetch the
     * loan type list.
     */
    @Override
    protected void onCreate() {
        initView();
        initData();
        initListener();
    }

    /**
     * 页面跳转
     *
     * @param context 跳转的上下文
     * @param id      ID
     * @return 返回跳转到新增编辑界面的意图
     */
    public static Intent getReturnIntent(Context context, String id) {
        // Passing null or an empty id opens the screen in add mode, because initView treats an
        // empty extra as a new record.
        Intent intent = new Intent(context, AddOrModifyActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * 初始化View布局
     */
    private void initView() {
        // A fresh bean is created even in edit mode; getLoanInfoById's success callback replaces
        // it with the fetched one.
        loanInfoByIdBean = new LoanInfoByIdBean();
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            //如果是新增需要将ID赋值""
            isADD = true;
            // The empty id is what saveOrModify later sends for a new record, so one save call
            // serves both creating and updating.
            id = "";
            loanInfoByIdBean.setId(id);
        } else {
            isADD = false;
            // The fetch is asynchronous, so the form stays blank until backFill runs in the
            // callback. On failure only a toast appears, and loanTypeString stays empty, so
            // canSubmit rejects any save.
            getLoanInfoById();
        }
        if (isADD) {
            tvTitle.setText(getString(R.string.add_loan_order));
            //新增时平台和贷款类型可编辑
            platform.setEnabled(true);
            loanTypeRl.setEnabled(true);
        } else {
            tvTitle.setText(getString(R.string.modify_loan_order));
            // In edit mode the platform and loan type cannot be changed; the greyed text and the
            // hidden arrow show this to the user.
            platform.setEnabled(false);
            platform.setTextColor(getResources().getColor(R.color.text_FFD1D3D9));
            loanTypeRl.setEnabled(false);
            loanTypeIv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //日期选择控件
        timePickerBottomDialog = new TimePickerBottomDialog.Builder(mContext)
                .setTitle(getString(R.string.loan_date_title))
                .setClickListener(new TimePickerBottomDialog.ClickListener() {
                    @Override
                    public void click(int year, int month, int day) {
                        LogUtils.getInstance().logD("日期：" + year + "-" + month + "-" + day);
                        String monthStr;
                        String dayStr;
                        // Month and day are padded to two digits so the label always has the same
                        // width, for example month 3 becomes 03 while 11 stays 11.
                        if (month < 10) {
                            monthStr = "0" + month;
                        } else {
                            monthStr = String.valueOf(month);
                        }
                        if (day < 10) {
                            dayStr = "0" + day;
                        } else {
                            dayStr = String.valueOf(day);
                        }
                        // saveOrModify reads this label back as the apply date, so this format is
                        // exactly what is sent.
                        AddOrModifyActivity.this.loanDate.setText(year + "-" + monthStr + "-" + dayStr);
                    }
                }).create();
        //贷款类型
        if (isADD) {
            // Only needed when adding, since the loan type row is disabled in edit mode and its
            // dialog is never opened there.
            getLoanTypeInfoList();
        }
        //还款方式
        createRepayTypeDialog();
        //贷款利率
        loanRateBottomDialog = new LoanRateBottomDialog.Builder(mContext)
                .setRateClickListener(new LoanRateBottomDialog.RateClickListener() {
                    @Override
                    public void click(String type, String value) {
                        // The dialog returns a percentage string. Dividing by 100 gives the
                        // fraction that is stored, rounded half-up to four places, while the label
                        // multiplies the unrounded fraction back and shows two places. For
                        // example, 12.345 stores 0.1235 (from 0.12345) and shows 12.35%.
                        BigDecimal decimal = new BigDecimal(value).divide(new BigDecimal(100));
                        AddOrModifyActivity.this.loanRateString = decimal.setScale(4, BigDecimal.ROUND_HALF_UP).toString();
                        AddOrModifyActivity.this.rateTypeString = type;
                        AddOrModifyActivity.this.loanRate.setText(decimal.multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%");
                    }
                }).create();
        //每期期限
        loanTermBottomDialog = new LoanTermBottomDialog.Builder(mContext)
                .setTermClickListener(new LoanTermBottomDialog.TermClickListener() {
                    @Override
                    public void click(String type, String value) {
                        // Type and value are stored even when the type is neither m nor d; in that
                        // case the label is simply left unchanged.
                        AddOrModifyActivity.this.termTypeString = type;
                        AddOrModifyActivity.this.eachTermString = value;
                        if ("m".equals(type)) {
                            AddOrModifyActivity.this.loanEachTerm.setText(value + getString(R.string.ge_month));
                        } else if ("d".equals(type)) {
                            AddOrModifyActivity.this.loanEachTerm.setText(value + getString(R.string.day));
                        }
                    }
                }).create();
    }

    /**
     * 监听
     */
    private void initListener() {
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loanDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOrModifyActivity.this.showTime();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOrModifyActivity.this.saveOrModify();
            }
        });
        //只允许输入两位小数，最多12个字符
        loanAmount.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2), new InputFilter.LengthFilter(12)});
        //选择贷款类型
        loanTypeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the loan type list has not loaded yet (dialog null), or the dialog is
                // already showing, the click shows a toast and retries the fetch. A successful
                // retry replaces loanTypeDialog.
                if (loanTypeDialog != null && !loanTypeDialog.isShowing()) {
                    loanTypeDialog.showAtLocation(AddOrModifyActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    UIUtils.showToastShort("获取数据失败，请重试");
                    AddOrModifyActivity.this.getLoanTypeInfoList();
                }
            }
        });
        //选择还款方式
        loanRepayTypeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repay type, rate and each-term all depend on the loan type, so each of these
                // rows refuses to open until loanTypeString is set, either by the loan type dialog
                // or by backFill.
                if (TextUtils.isEmpty(loanTypeString)) {
                    UIUtils.showToastShort("请先选择贷款类型");
                } else {
                    if (repayTypeDialog != null && !repayTypeDialog.isShowing()) {
                        repayTypeDialog.showAtLocation(AddOrModifyActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }
        });
        //贷款利率
        loanRateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(loanTypeString)) {
                    UIUtils.showToastShort("请先选择贷款类型");
                } else {
                    // Loan type 1 restricts the rate dialog with setOnlyWeek and other types use
                    // setNoWeek. This is reapplied on every open because the loan type can change
                    // between openings.
                    if (isXiaoEDai) {
                        loanRateBottomDialog.setOnlyWeek();
                    } else {
                        loanRateBottomDialog.setNoWeek();
                    }
                    loanRateBottomDialog.showAtLocation(AddOrModifyActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        //每期期限
        loanEachTermRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(loanTypeString)) {
                    UIUtils.showToastShort("请先选择贷款类型");
                } else {
                    loanTermBottomDialog.showAtLocation(AddOrModifyActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        // canSubmit() checks the 15-character platform limit again.
        platform.setFilters(new InputFilter[]{new InputFilterHelp(), new InputFilter.LengthFilter(15)});
    }

    /**
     * 修改时的数据回填
     */
    private void backFill() {
        // Mirrors the locking done by the loan type dialog for the loaded type: a type 1 record
        // keeps periods and repay type fixed and leaves each-term choosable, while other types fix
        // each-term instead.
        platform.setText(loanInfoByIdBean.getLoanPlatform());
        loanType.setTextColor(getResources().getColor(R.color.text_FFD1D3D9));
        if ("1".equals(loanInfoByIdBean.getLoanType())) {
            isXiaoEDai = true;
            loanPeriods.setEnabled(false);
            loanEachTermRl.setEnabled(true);
            loanRepayTypeRl.setEnabled(false);
            loanPeriods.setTextColor(getResources().getColor(R.color.text_FFD1D3D9));
            loanRepayType.setTextColor(getResources().getColor(R.color.text_FFD1D3D9));
            loanRepayTypeIv.setVisibility(View.GONE);
        } else {
            isXiaoEDai = false;
            loanPeriods.setEnabled(true);
            loanRepayTypeRl.setEnabled(true);
            loanEachTermRl.setEnabled(false);
            loanEachTerm.setTextColor(getResources().getColor(R.color.text_FFD1D3D9));
            loanRepayTypeIv.setVisibility(View.VISIBLE);
        }
        loanType.setText(loanInfoByIdBean.getTypeName());
        // A null amount shows 0.00 rather than the text null.
        loanAmount.setText(loanInfoByIdBean.getLoanAmount() == null ? "0.00" : loanInfoByIdBean.getLoanAmount().toString());
        loanDate.setText(loanInfoByIdBean.getApplyDate());
        loanPeriods.setText(loanInfoByIdBean.getPeriods() + "");
        // The term unit defaults to days; w and m switch it to weeks and months, so a null or any
        // other term type also shows days.
        String termUnit = "天";
        String termType = loanInfoByIdBean.getTermType();
        if ("w".equals(termType)) {
            termUnit = "周";
        } else if ("m".equals(termType)) {
            termUnit = "个月";
        }
        loanEachTerm.setText(loanInfoByIdBean.getEachTerm() + termUnit);
        String rateType = loanInfoByIdBean.getRateType();
        if (!"dRate".equals(rateType) && !"mRate".equals(rateType)) {
            "tRate".equals(rateType);
        }
        String rate = loanInfoByIdBean.getLoanRate();
        // An empty rate falls back to 0.00 so the BigDecimal constructor never receives an empty
        // string. The stored fraction is multiplied by 100 for display, so 0.0525 shows as 5.25%.
        rate = TextUtils.isEmpty(rate) ? "0.00" : rate;
        loanRate.setText(new BigDecimal(rate).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%");
        String repayType = loanInfoByIdBean.getRepayType();
        // A null code is turned into an empty string because switching on a null String throws
        // NullPointerException. An empty or unknown code matches no case and leaves the label as
        // it was.
        repayType = TextUtils.isEmpty(repayType) ? "" : repayType;
        switch (repayType) {
            //一次性还清
            case AddOrModifyActivity.PAY_OFF_ONCE:
                loanRepayType.setText("一次还清");
                break;
            //现息后本
            case AddOrModifyActivity.PRE_INTEREST_ID:
                loanRepayType.setText("现息后本");
                break;
            //每期等额还款
            case AddOrModifyActivity.EQUAL_AMOUNT_PER_PERIOD:
                loanRepayType.setText("每期等额");
                break;
            //等额本金
            case AddOrModifyActivity.EQUAL_PRINCIPAL_ID:
                loanRepayType.setText("等额本金");
                break;
            default:
                break;
        }
        // These restore the same state fields the dialogs would set, so an unchanged edit passes
        // canSubmit and is resent as loaded.
        loanTypeString = loanInfoByIdBean.getLoanType();
        eachTermString = loanInfoByIdBean.getEachTerm() + "";
        termTypeString = loanInfoByIdBean.getTermType();
        loanRateString = loanInfoByIdBean.getLoanRate();
        rateTypeString = loanInfoByIdBean.getRateType();
        repayTypeString = loanInfoByIdBean.getRepayType();
    }

    /**
     * 选择日期
     */
    private void showTime() {
        // Anchored to the decor view at the bottom so the picker appears as a bottom sheet, like
        // the other dialogs.
        timePickerBottomDialog.showAtLocation(AddOrModifyActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed and its reference dropped so none stays attached to the
        // finished window. The null checks cover loanTypeDialog, which exists only after a
        // successful type fetch.
        super.onDestroy();
        if (timePickerBottomDialog != null) {
            timePickerBottomDialog.dismiss();
            timePickerBottomDialog = null;
        }
        if (loanTypeDialog != null) {
            loanTypeDialog.dismiss();
            loanTypeDialog = null;
        }
        if (repayTypeDialog != null) {
            repayTypeDialog.dismiss();
            repayTypeDialog = null;
        }
        if (loanRateBottomDialog != null) {
            loanRateBottomDialog.dismiss();
            loanRateBottomDialog = null;
        }
        if (loanTermBottomDialog != null) {
            loanTermBottomDialog.dismiss();
            loanTermBottomDialog = null;
        }
    }

    /**
     * 获取贷款类型列表
     */
    private void getLoanTypeInfoList() {
        // On success with a non-empty list the loan type dialog is rebuilt from it. An empty or
        // missing list only shows a toast and leaves any earlier dialog in place.
        ApiImplement.getInstance(mContext).getLoanTypeInfoList(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                LoanTypeListBean loanTypeListBean = (LoanTypeListBean) bean;
                if (loanTypeListBean.getLoanTypeInfoList() != null
                        && loanTypeListBean.getLoanTypeInfoList().size() > 0) {
                    createLoanTypeDialog(loanTypeListBean.getLoanTypeInfoList());
                } else {
                    UIUtils.showToastShort("获取贷款类型失败");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                UIUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 保存或修改新建的贷款
     */
    private void saveOrModify() {
        // Nothing is sent unless canSubmit passes. Platform, amount, date and periods are read
        // from their views, while the other values come from the state strings set by the dialogs
        // or by backFill.
        if (canSubmit()) {
            ApiImplement.getInstance(mContext).saveLoanInfo(id,
                    platform.getText().toString().trim(),
                    loanTypeString,
                    loanAmount.getText().toString().trim(),
                    loanDate.getText().toString(),
                    loanPeriods.getText().toString(),
                    eachTermString,
                    termTypeString,
                    loanRateString,
                    rateTypeString,
                    repayTypeString,
                    new ApiImplement.OnApiImplementInface() {
                        @Override
                        public void onSuccess(BaseResponseBean bean) {
                            // Only a response code equal to 000000 closes the screen; any other
                            // code keeps the form open and shows the server's message.
                            if (bean.getCode().equals("000000")) {
                                finish();
                            } else {
                                UIUtils.showToastShort(bean.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            UIUtils.showToastShort(msg);
                        }
                    });
        }
    }

    /**
     * 创建借款类型选择框
     *
     * @param loanTypeInfoList 数据集合
     */
    private void createLoanTypeDialog(final List<LoanTypeListBean.DkcsLoanTypeInfoDto> loanTypeInfoList) {
        // The listener captures the same list given to the adapter, so a selected position indexes
        // the matching entry.
        loanTypeDialog = new LoanTypeChooseBottomDialog.Builder(mContext,
                new LoanTypeAdapter(loanTypeInfoList))
                .setTitle("贷款类型")
                .setRadioButtonListener(new LoanTypeChooseBottomDialog.RadioButtonListener() {
                    @Override
                    public void getRadio(int position) {
                        LoanTypeListBean.DkcsLoanTypeInfoDto dto = loanTypeInfoList.get(position);
                        AddOrModifyActivity.this.loanTypeString = dto.getLoanType();
                        // clear runs first so that rate, term and repay choices made for the
                        // previous type are dropped. The branch below then sets the values the new
                        // type fixes.
                        clear();
                        // Type 1 forces one period and repay code 1 (PAY_OFF_ONCE) and lets the
                        // user pick each-term. Any other type forces an each-term of 1 month and
                        // leaves the repay type for the user to pick from codes 2 to 4. Switching
                        // away from type 1 re-enables periods but keeps the text 1 until it is
                        // edited.
                        if (dto.getLoanType().equals("1")) {
                            loanPeriods.setText("1");
                            loanPeriods.setEnabled(false);
                            isXiaoEDai = true;
                            loanEachTermRl.setEnabled(true);
                            loanRepayTypeRl.setEnabled(false);
                            loanRepayType.setText("一次性还清");
                            repayTypeString = "1";
                            loanRepayTypeIv.setVisibility(View.GONE);
                            loanEachTermIv.setVisibility(View.VISIBLE);
                        } else {
                            loanPeriods.setEnabled(true);
                            isXiaoEDai = false;
                            loanEachTermRl.setEnabled(false);
                            // These are set after clear emptied them, so for non-type-1 loans the
                            // each-term check in canSubmit passes without the term dialog ever
                            // being opened.
                            eachTermString = "1";
                            loanEachTerm.setText("1" + "个月");
                            loanEachTermIv.setVisibility(View.GONE);
                            termTypeString = "m";
                            loanRepayTypeRl.setEnabled(true);
                            repayTypeString = "";
                            loanRepayType.setText("");
                            loanRepayTypeIv.setVisibility(View.VISIBLE);
                        }
                        loanType.setText(dto.getTypeName());
                    }
                }).create();
        loanTypeDialog.setNoticeMessage("请选择贷款类型");
    }

    /**
     * 创建还款方式选择框
     */
    private void createRepayTypeDialog() {
        // The repay dialog reuses the loan type DTO and adapter, with the DTO's loan type field
        // carrying the repay code. Code 1 is not offered here; the loan type dialog sets it for
        // type 1.
        final List<LoanTypeListBean.DkcsLoanTypeInfoDto> loanTypeInfoList = new ArrayList<>();
        loanTypeInfoList.add(new LoanTypeListBean.DkcsLoanTypeInfoDto("2", "先息后本", false));
        loanTypeInfoList.add(new LoanTypeListBean.DkcsLoanTypeInfoDto("3", "每期等额", false));
        loanTypeInfoList.add(new LoanTypeListBean.DkcsLoanTypeInfoDto("4", "等额本金", false));
        repayTypeDialog = new LoanTypeChooseBottomDialog.Builder(mContext,
                new LoanTypeAdapter(loanTypeInfoList))
                .setTitle(getString(R.string.repay_type_no_flag))
                .setRadioButtonListener(new LoanTypeChooseBottomDialog.RadioButtonListener() {
                    @Override
                    public void getRadio(int position) {
                        LoanTypeListBean.DkcsLoanTypeInfoDto dto = loanTypeInfoList.get(position);
                        // getLoanType holds the repay code here, one of 2, 3 or 4, matching the
                        // PRE_INTEREST_ID, EQUAL_AMOUNT_PER_PERIOD and EQUAL_PRINCIPAL_ID
                        // constants.
                        AddOrModifyActivity.this.repayTypeString = dto.getLoanType();
                        loanRepayType.setText(dto.getTypeName());
                    }
                }).create();
        repayTypeDialog.setNoticeMessage("请选择还款方式");
    }

    /**
     * 通过ID获取贷款信息
     */
    private void getLoanInfoById() {
        ApiImplement.getInstance(mContext).getLoanInfoById(id, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                // The bean must be replaced before backFill runs, since backFill reads every value
                // from loanInfoByIdBean.
                loanInfoByIdBean = (LoanInfoByIdBean) bean;
                backFill();
            }

            @Override
            public void onFailure(String code, String msg) {
                UIUtils.showToastShort(msg);
            }
        });
    }

    /**
     * 保存数据前对必须先输入的字段进行验证
     *
     * @return 是否能保存
     */
    private boolean canSubmit() {
        // Checks run top to bottom and stop at the first failure with its own toast, so only one
        // problem is reported per tap.
        if (TextUtils.isEmpty(platform.getText().toString())) {
            UIUtils.showToastShort("请填写贷款平台");
            return false;
        } else if (Regutils.isNotOnlyChinese(platform.getText().toString()) || platform.getText().toString().length() > 15) {
            UIUtils.showToastShort("贷款平台只支持汉字且不能超过15个字");
            return false;
        } else if (TextUtils.isEmpty(loanTypeString)) {
            UIUtils.showToastShort("请选择借款类型");
            return false;
        } else if (TextUtils.isEmpty(loanAmount.getText().toString().trim())) {
            UIUtils.showToastShort("请填写借款金额");
            return false;
        } else if (Double.parseDouble(loanAmount.getText().toString().trim()) > 10000000) {
            UIUtils.showToastShort("借款金额限额1000万");
            return false;
        } else if (TextUtils.isEmpty(loanDate.getText().toString().trim())) {
            UIUtils.showToastShort("请选择借款日期");
            return false;
        } else if (TextUtils.isEmpty(loanPeriods.getText().toString().trim())) {
            UIUtils.showToastShort("请填写借款期数");
            return false;
        } else if (Integer.parseInt(loanPeriods.getText().toString().trim()) < 1) {
            UIUtils.showToastShort("借款期数不能小于1");
            return false;
        } else if (isXiaoEDai && !loanPeriods.getText().toString().equals("1")) {
            UIUtils.showToastShort("小额贷期数只能是1期");
            return false;
        } else if (TextUtils.isEmpty(eachTermString) || TextUtils.isEmpty(termTypeString)) {
            UIUtils.showToastShort("请选择每期期限");
            return false;
        } else if (TextUtils.isEmpty(rateTypeString) || TextUtils.isEmpty(loanRateString)) {
            UIUtils.showToastShort("请选择借款利率");
            return false;
        } else if (TextUtils.isEmpty(repayTypeString)) {
            UIUtils.showToastShort("请选择还款方式");
            return false;
        }
        return true;
    }

    /**
     * 当贷款类型变换时设置成空
     */
    private void clear() {
        // Labels and state strings are reset together so they never disagree. Periods and the loan
        // type itself are left for the loan type listener to set.
        loanEachTerm.setText("");
        eachTermString = "";
        termTypeString = "";
        loanRate.setText("");
        rateTypeString = "";
        loanRateString = "";
        repayTypeString = "";
        loanRepayType.setText("");
    }
}
