/*
 * Callback contract for a home header view: one adapter item tap with its position, plus two
 * argument-less actions.
 */
package com.gs.xinmaliu.ui.home.inface;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnHomeHeadViewClickInface {
    void horizontalProduct(BaseQuickAdapter adapter, View view, int position);

    void check();

    void apply();
}
