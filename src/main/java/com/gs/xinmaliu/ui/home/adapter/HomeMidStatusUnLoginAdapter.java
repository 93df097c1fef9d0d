/*
 * Shows one content resource title per row in the item_home_mid_un_login layout, with no click
 * handling.
 */
package com.gs.xinmaliu.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;

public class HomeMidStatusUnLoginAdapter extends BaseQuickAdapter<GetContentInfoPageListBean.FrontendResource, BaseViewHolder> {

    public HomeMidStatusUnLoginAdapter() {
        super(R.layout.item_home_mid_un_login);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetContentInfoPageListBean.FrontendResource item) {
        // The empty-string prefix shows a null title as the text null.
        helper.setText(R.id.item_home_mid_un_login_tv_title, "" + item.getTitle());
    }
}
