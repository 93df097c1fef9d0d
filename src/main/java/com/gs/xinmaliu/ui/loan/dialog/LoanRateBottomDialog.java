/*
 * Shows a full-screen popup where the user picks a rate period tab (day, month or week), then a
 * preset rate chip or a typed custom rate, and reports the tab constant and the rate value to a
 * listener. The Builder collects the context and an optional listener, and the private constructor
 * inflates the views and wires their clicks. changeRateType records the tab in rate_type, relabels
 * the preset chips and clears any chip choice. changeRate records the chip in real_rate_type. On
 * confirm, getRealRate turns that pair into the value string in realRate, which goes to the
 * listener. Until a tab is chosen, through setOnlyWeek, setNoWeek or changeRateType, confirm only
 * shows a toast.
 */
package com.gs.xinmaliu.ui.loan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.view.edittext.MoneyValueFilter;
import com.gs.xinmaliu.utils.UIUtils;

public class LoanRateBottomDialog extends PopupWindow {
    private TextView title;
    private ImageView close_iv;
    private TextView dRate,mRate,tRate;
    private TextView ten_rate,fifteen_rate,twenty_rate,thirty_rate,other_rate;
    private TextView unit_desc;
    private EditText rate_edit;
    private Button sure_btn;
    private View diver_line;
    /**
     * Holds the chosen tab constant, or is empty before the first changeRateType call; confirm
     * refuses to continue while it is empty.
     */
    private String rate_type="";
    /**
     * Holds the chosen chip flag. changeRateType clears it, so switching tabs always drops the
     * chip selection.
     */
    private String real_rate_type="";
    /**
     * Holds the value reported on confirm. changeRateType clears it and getRealRate fills it; it
     * never carries a percent sign.
     */
    private String realRate="";
    public Builder builder;
    /**
     * The tab keys double as the rate_type string passed to RateClickListener.click, for example
     * "mRate".
     */
    public static final String D_Rate = "dRate";
    public static final String M_Rate = "mRate";
    public static final String T_Rate = "tRate";
    /**
     * Chip flags name a chip's position, not its value: in the day tab the TEN chip stands for
     * 0.03 and in the week tab for 10.
     */
    public static final String TEN_RATE_FLAG = "TEN_RATE_FLAG";
    public static final String FIFTEEN_RATE_FLAG = "FIFTEEN_RATE_FLAG";
    public static final String TWENTY_RATE_FLAG = "TWENTY_RATE_FLAG";
    public static final String THIRTY_RATE_FLAG = "THIRTY_RATE_FLAG";
    public static final String OTHER_RATE_FLAG = "OTHER_RATE_FLAG";

    /**
     * Each create() call builds a new dialog that shares this builder's context and listener.
     */
    public static class Builder {
        private Context context;

        private RateClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRateClickListener(RateClickListener rateClickListener) {
            this.clickListener = rateClickListener;
            return this;
        }

        public LoanRateBottomDialog create() {
            return new LoanRateBottomDialog(this);
        }
    }

    private LoanRateBottomDialog(Builder builder) {
        super(builder.context);
        // builder must be assigned before initialize(), which reads builder.context to inflate the
        // layout and colour the views.
        this.builder = builder;
        initialize();
    }

    protected void initialize() {
        // The popup covers the whole window and has a transparent background, so the layout itself
        // draws any dimming and the bottom panel. Being focusable lets rate_edit take keyboard
        // input.
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_loan_rate_bottom, null);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        title = view.findViewById(R.id.title);
        close_iv = view.findViewById(R.id.close_iv);
        dRate = view.findViewById(R.id.dRate);
        mRate = view.findViewById(R.id.mRate);
        tRate = view.findViewById(R.id.tRate);
        ten_rate = view.findViewById(R.id.ten_rate);
        fifteen_rate = view.findViewById(R.id.fifteen_rate);
        twenty_rate = view.findViewById(R.id.twenty_rate);
        thirty_rate = view.findViewById(R.id.thirty_rate);
        other_rate = view.findViewById(R.id.other_rate);
        rate_edit = view.findViewById(R.id.rate_edit);
        sure_btn = view.findViewById(R.id.sure_btn);
        diver_line = view.findViewById(R.id.diver_line);
        unit_desc = view.findViewById(R.id.unit_desc);

        // Must run after the lookups above, because every listener is attached to those view
        // fields.
        initListener();

    }

    /**
     * 仅周利率
     */
    public void setOnlyWeek() {
        // Leaves only the week tab visible and selects it. Through changeRateType this also
        // discards any earlier chip and typed rate.
        dRate.setVisibility(View.GONE);
        mRate.setVisibility(View.GONE);
        tRate.setVisibility(View.VISIBLE);
        changeRateType(T_Rate);
    }

    /**
     * 隐藏周利率
     */
    public void setNoWeek() {
        // Shows the day and month tabs, hides the week tab and makes day the default selection.
        dRate.setVisibility(View.VISIBLE);
        mRate.setVisibility(View.VISIBLE);
        tRate.setVisibility(View.GONE);
        changeRateType(D_Rate);
    }

    private void initListener() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is checked first because getRealRate branches on rate_type.
                if (TextUtils.isEmpty(rate_type)) {
                    UIUtils.showToastShort("请选择利率类型");
                    return;
                }

                // realRate is only computed here. Chip clicks and typing never update it, so the
                // check below depends on this call.
                getRealRate();

                // realRate is still empty when no chip is selected, or when the custom chip is
                // selected with empty text. Example: month tab with the TWENTY chip gives "2",
                // which passes.
                if (TextUtils.isEmpty(realRate)) {
                    UIUtils.showToastShort("请选择或者填写利率");
                    return;
                }

                // Without a listener, the window still dismisses but reports nothing.
                if (builder.clickListener != null)
                    builder.clickListener.click(rate_type,realRate);

                dismiss();
            }
        });

        dRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRateType(D_Rate);
            }
        });
        mRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRateType(M_Rate);
            }
        });
        tRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRateType(T_Rate);
            }
        });
        ten_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(TEN_RATE_FLAG);
            }
        });
        fifteen_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(FIFTEEN_RATE_FLAG);
            }
        });
        twenty_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(TWENTY_RATE_FLAG);
            }
        });
        thirty_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(THIRTY_RATE_FLAG);
            }
        });
        other_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(OTHER_RATE_FLAG);
            }
        });

        //过滤输入的金额小数后保留两位的方法
        rate_edit.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
    }

    /**
     * First resets all three tabs and all five chips to the grey unselected style, and hides and
     * clears the custom entry row. It then highlights the tab and relabels the preset chips: the
     * day tab shows 2 presets, month 4 and week 3. The custom chip stays visible in every tab.
     */
    public void changeRateType(String type) {
        realRate="";
        real_rate_type="";
        dRate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        mRate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        tRate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        ten_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        ten_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        fifteen_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        fifteen_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        twenty_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        twenty_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        thirty_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        thirty_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        other_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        other_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        rate_edit.setVisibility(View.GONE);
        diver_line.setVisibility(View.GONE);
        unit_desc.setVisibility(View.GONE);
        rate_edit.setText("");

        // A type that matches no case leaves every tab grey and the chip labels unchanged, but
        // rate_type is still set to it. getRealRate then falls into its week branch.
        switch (type) {
            case D_Rate:
                dRate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                ten_rate.setText("0.03%");
                ten_rate.setVisibility(View.VISIBLE);
                fifteen_rate.setText("0.05%");
                fifteen_rate.setVisibility(View.VISIBLE);
                twenty_rate.setVisibility(View.GONE);
                thirty_rate.setVisibility(View.GONE);
                break;
            case M_Rate:
                // The labels include a percent sign, while getRealRate reports the bare number,
                // for example "0.50%" here becomes "0.5".
                ten_rate.setText("0.50%");
                ten_rate.setVisibility(View.VISIBLE);
                fifteen_rate.setText("1.00%");
                fifteen_rate.setVisibility(View.VISIBLE);
                twenty_rate.setVisibility(View.VISIBLE);
                twenty_rate.setText("2.00%");
                thirty_rate.setVisibility(View.VISIBLE);
                thirty_rate.setText("3.00%");
                mRate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                break;
            case T_Rate:
                ten_rate.setText("10.00%");
                ten_rate.setVisibility(View.VISIBLE);
                fifteen_rate.setText("15.00%");
                fifteen_rate.setVisibility(View.VISIBLE);
                twenty_rate.setVisibility(View.VISIBLE);
                twenty_rate.setText("20.00%");
                thirty_rate.setVisibility(View.GONE);
                tRate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                break;
        }
        rate_type = type;
    }

    /**
     * Resets every chip and hides and clears the custom row before highlighting one chip.
     * Re-clicking the custom chip therefore erases what was typed. Visibility is not touched here,
     * so a chip the tab has hidden is never highlighted by a click.
     */
    public void changeRate(String type) {
        ten_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        ten_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        fifteen_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        fifteen_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        twenty_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        twenty_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        thirty_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        thirty_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        other_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
        other_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
        rate_edit.setVisibility(View.GONE);
        diver_line.setVisibility(View.GONE);
        unit_desc.setVisibility(View.GONE);
        rate_edit.setText("");

        switch (type) {
            case TEN_RATE_FLAG:
                ten_rate.setBackgroundResource(R.drawable.share_white_radius_2372_bg_30);
                ten_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                break;
            case FIFTEEN_RATE_FLAG:
                fifteen_rate.setBackgroundResource(R.drawable.share_white_radius_2372_bg_30);
                fifteen_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                break;
            case TWENTY_RATE_FLAG:
                twenty_rate.setBackgroundResource(R.drawable.share_white_radius_2372_bg_30);
                twenty_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                break;
            case THIRTY_RATE_FLAG:
                thirty_rate.setBackgroundResource(R.drawable.share_white_radius_2372_bg_30);
                thirty_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                break;
            // Only the custom chip reveals the input row, which getRealRate reads when this flag
            // is set.
            case OTHER_RATE_FLAG:
                other_rate.setBackgroundResource(R.drawable.share_white_radius_2372_bg_30);
                other_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                rate_edit.setVisibility(View.VISIBLE);
                diver_line.setVisibility(View.VISIBLE);
                unit_desc.setVisibility(View.VISIBLE);
                break;
        }
        // Recorded last, after the styles change, and read later by getRealRate.
        real_rate_type = type;
    }

    /**
     * Maps the (rate_type, real_rate_type) pair to a value string. A chip flag the current tab
     * doesn't offer, such as TWENTY in the day tab, leaves realRate unchanged. After a tab change
     * that value is "". The custom case takes the raw text, which the input filter limits to two
     * decimals.
     */
    public void getRealRate(){
        if(rate_type.equals(D_Rate)){
            // Example: day tab with the FIFTEEN chip yields "0.05", matching its "0.05%" label.
            if(real_rate_type.equals(TEN_RATE_FLAG))
                realRate = "0.03";
            else if(real_rate_type.equals(FIFTEEN_RATE_FLAG))
                realRate = "0.05";
            else if(real_rate_type.equals(OTHER_RATE_FLAG))
                realRate = rate_edit.getText().toString();
        }else if(rate_type.equals(M_Rate)){
            if(real_rate_type.equals(TEN_RATE_FLAG))
                realRate = "0.5";
            else if(real_rate_type.equals(FIFTEEN_RATE_FLAG))
                realRate = "1";
            else if(real_rate_type.equals(TWENTY_RATE_FLAG))
                realRate = "2";
            else if(real_rate_type.equals(THIRTY_RATE_FLAG))
                realRate = "3";
            else if(real_rate_type.equals(OTHER_RATE_FLAG))
                realRate = rate_edit.getText().toString();
        }else{
            // This branch serves the week tab and also any rate_type other than D_Rate and M_Rate.
            if(real_rate_type.equals(TEN_RATE_FLAG))
                realRate = "10";
            else if(real_rate_type.equals(FIFTEEN_RATE_FLAG))
                realRate = "15";
            else if(real_rate_type.equals(TWENTY_RATE_FLAG))
                realRate = "20";
            else if(real_rate_type.equals(OTHER_RATE_FLAG))
                realRate = rate_edit.getText().toString();
        }
    }

    /**
     * Receives one of dRate, mRate or tRate and the bare rate value, for example ("tRate", "15").
     */
    public interface RateClickListener {
        //rate_type 利率类型 日月周
        //real_rate_value 对应的利率值
        void click(String rate_type,String real_rate_value);
    }
}
