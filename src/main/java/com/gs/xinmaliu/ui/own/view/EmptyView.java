/*
 * Inflates an empty-state layout that holds a message line and a button-like text view. Clicking
 * that view closes the hosting activity and then posts a TotalEvent named "eventGoHome" on the
 * shared bus. Callers set the message with setEmptyText and can hide the button with setBtGone.
 */
package com.gs.xinmaliu.ui.own.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;

public class EmptyView extends LinearLayout {

    private TextView tvLoan;
    private TextView view_empty_tv;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_empty, this);
        view_empty_tv = findViewById(R.id.view_empty_tv);
        tvLoan = findViewById(R.id.tv_loan);
        // The handler casts the view's context to Activity, so this view must be created with an
        // Activity context. The call to finish runs before the event is posted.
        tvLoan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
                BusFactory.getBus().post(
                        new Event.TotalEvent("eventGoHome"));
            }
        });
    }

    public void setEmptyText(String msg) {
        // Appending an empty string makes a null msg show as the text "null" instead of throwing.
        view_empty_tv.setText(msg + "");
    }

    public void setBtGone(){
        tvLoan.setVisibility(GONE);
    }
}
