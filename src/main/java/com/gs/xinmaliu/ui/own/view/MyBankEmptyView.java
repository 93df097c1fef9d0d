/*
 * Inflates the fixed view_empty_my_bank layout into this LinearLayout and binds no data. Every
 * constructor reaches initView, and the two-argument one gets there through the three-argument
 * constructor with style 0.
 */
package com.gs.xinmaliu.ui.own.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gs.xinmaliu.R;

public class MyBankEmptyView extends LinearLayout {

    public MyBankEmptyView(Context context) {
        super(context);
        initView();
    }

    public MyBankEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBankEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_empty_my_bank, this);
    }
}
