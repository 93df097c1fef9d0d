/*
 * Compound layout that inflates view_guide_last into itself and forwards clicks on its experience
 * text view to a GuideButtonClick callback.
 */
package com.gs.xinmaliu.ui.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;

/**
 * 功能：最后一页显示的按钮
 */

public class GuideLastView extends LinearLayout {
    private TextView view_guide_tv_experience;
    private GuideButtonClick guideButtonClick;

    public GuideLastView(Context context) {
        super(context);
        initView();
    }

    public GuideLastView(Context context, AttributeSet attrs) {
        // Passes style 0 to the three-argument constructor, which does the inflation.
        this(context, attrs, 0);
    }

    public GuideLastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to it, so findViewById
        // on this view finds the text view.
        inflate(getContext(), R.layout.view_guide_last, this);
        view_guide_tv_experience = findViewById(R.id.view_guide_tv_experience);
        initListener();
    }

    private void initListener() {
        view_guide_tv_experience.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the callback without a null check, so setGuideButtonClick must be called
                // before the first click.
                guideButtonClick.goHome();
            }
        });
    }

    public void setGuideButtonClick(GuideButtonClick guideButtonClick){
        this.guideButtonClick = guideButtonClick;
    }

    /**
     * Callback set through setGuideButtonClick and invoked on each click of the text view.
     */
    public interface GuideButtonClick {
        void goHome();
    }
}
