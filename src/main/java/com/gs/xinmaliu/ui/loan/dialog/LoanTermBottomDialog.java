/*
 * Shows a full-screen popup for choosing a loan term from three preset chips or a custom day
 * count, and reports a unit and a value to a listener. The Builder passes the context and an
 * optional listener to the private constructor, which inflates the views and wires the clicks.
 * Chip clicks go through changeRate, which keeps the one selected flag in selectedTermFlag. On
 * confirm that flag is mapped: TEN gives ("d","7"), FIFTEEN gives ("d","14"), TWENTY gives
 * ("m","1"), and OTHER gives "d" with the typed text. Selection state lives in this instance, so
 * reusing one dialog shows the previous choice.
 */
package com.gs.xinmaliu.ui.loan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.UIUtils;

public class LoanTermBottomDialog extends PopupWindow {
    private TextView title;
    private ImageView close_iv;
    private TextView ten_rate,fifteen_rate,twenty_rate,other_rate;
    private TextView unit_desc;
    private EditText rate_edit;
    private Button sure_btn;
    private View diver_line;
    /**
     * The only selection state, shared by changeRate (which reads and updates it) and the confirm
     * handler (which maps it to a term).
     */
    private String selectedTermFlag="";
    public Builder builder;
    /**
     * These are term chips despite the RATE names, and the names don't match the terms they
     * produce, for example TWENTY means one month.
     */
    public static final String TEN_RATE_FLAG = "TEN_RATE_FLAG";
    public static final String FIFTEEN_RATE_FLAG = "FIFTEEN_RATE_FLAG";
    public static final String TWENTY_RATE_FLAG = "TWENTY_RATE_FLAG";
    public static final String OTHER_RATE_FLAG = "OTHER_RATE_FLAG";

    /**
     * create() builds a new dialog each time from this context and listener.
     */
    public static class Builder {
        private Context context;

        private TermClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTermClickListener(TermClickListener termClickListener) {
            this.clickListener = termClickListener;
            return this;
        }

        public LoanTermBottomDialog create() {
            return new LoanTermBottomDialog(this);
        }
    }

    private LoanTermBottomDialog(Builder builder) {
        super(builder.context);
        // builder must be assigned before initialize(), which reads builder.context to inflate and
        // colour the views.
        this.builder = builder;
        initialize();
    }

    /**
     * Same window setup as the rate dialog. No input filter is set on rate_edit here, so the typed
     * text is checked only on confirm.
     */
    protected void initialize() {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.dialog_loan_term_bottom, null);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        title = view.findViewById(R.id.title);
        close_iv = view.findViewById(R.id.close_iv);
        ten_rate = view.findViewById(R.id.ten_rate);
        fifteen_rate = view.findViewById(R.id.fifteen_rate);
        twenty_rate = view.findViewById(R.id.twenty_rate);
        other_rate = view.findViewById(R.id.other_rate);
        rate_edit = view.findViewById(R.id.rate_edit);
        sure_btn = view.findViewById(R.id.sure_btn);
        diver_line = view.findViewById(R.id.diver_line);
        unit_desc = view.findViewById(R.id.unit_desc);

        // Has to follow the lookups, since the listeners attach to those fields.
        initListener();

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
                // selectedTermFlag stays empty until a chip has been clicked, because nothing is
                // highlighted when the window opens.
                if (TextUtils.isEmpty(selectedTermFlag)) {
                    UIUtils.showToastShort("请选择或者填写借款期限");
                    return;
                }
                // When no listener is set, the switch is skipped, so confirm neither reports nor
                // dismisses.
                if (builder.clickListener != null){
                    // Each preset case dismisses right after reporting. The OTHER case returns
                    // early on bad input so the user can correct it.
                    switch (selectedTermFlag){
                        case TEN_RATE_FLAG:
                            builder.clickListener.click("d","7");
                            dismiss();
                            break;
                        case FIFTEEN_RATE_FLAG:
                            builder.clickListener.click("d","14");
                            dismiss();
                            break;
                        case TWENTY_RATE_FLAG:
                            builder.clickListener.click("m","1");
                            dismiss();
                            break;
                        case OTHER_RATE_FLAG:
                            String input = rate_edit.getText().toString();
                            if (!TextUtils.isEmpty(input)){
                                // Values below 1, e.g. "0.5", and text that is no number (read
                                // as 0) show a toast and leave the window open.
                                if (AccountUtil.parseDouble(input) < 1){
                                    UIUtils.showToastShort("请借款期限最小为1");
                                    return;
                                }
                                // The original text is reported, not the parsed number, so "3.5"
                                // passes the check and is sent as ("d","3.5").
                                builder.clickListener.click("d",input);
                                dismiss();
                            }else {
                                UIUtils.showToastShort("请填写借款期限");
                                return;
                            }
                            break;
                    }
                }

            }
        });

        // Chip clicks only change the selection. Nothing is reported until confirm is pressed.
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
        other_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRate(OTHER_RATE_FLAG);
            }
        });
    }

    /**
     * Only the previously selected chip is reset. This relies on selectedTermFlag always naming the
     * one highlighted chip; on the first call it is empty and no case matches. Unlike the rate
     * dialog, the typed text is kept when switching away from 'other' and back.
     */
    public void changeRate(String type) {
        // Un-highlights the previous chip, and hides the input row if it was the custom chip.
        switch (selectedTermFlag){
            case TEN_RATE_FLAG:
                ten_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
                ten_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
                break;
            case FIFTEEN_RATE_FLAG:
                fifteen_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
                fifteen_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
                break;
            case TWENTY_RATE_FLAG:
                twenty_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
                twenty_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
                break;
            case OTHER_RATE_FLAG:
                other_rate.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
                other_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF9B9B9B));
                rate_edit.setVisibility(View.GONE);
                diver_line.setVisibility(View.GONE);
                unit_desc.setVisibility(View.GONE);
                break;
        }

        // Highlights the new chip. A type matching no case highlights nothing but still becomes
        // the stored flag.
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
            case OTHER_RATE_FLAG:
                other_rate.setBackgroundResource(R.drawable.share_white_radius_2372_bg_30);
                other_rate.setTextColor(builder.context.getResources().getColor(R.color.text_FF2372FF));
                rate_edit.setVisibility(View.VISIBLE);
                diver_line.setVisibility(View.VISIBLE);
                unit_desc.setVisibility(View.VISIBLE);
                break;
        }
        // Stored after both switches, because the first switch must read the previous value.
        selectedTermFlag = type;
    }

    /**
     * termUnit receives "d" or "m". termValue is the term as a string.
     */
    public interface TermClickListener {
        //termUnit 期限单位 d日 m月
        //termValue 对应的期限值
        void click(String termUnit, String termValue);
    }
}
