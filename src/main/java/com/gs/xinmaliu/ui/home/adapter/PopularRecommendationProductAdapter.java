/*
 * Binds each recommended-product entry to a list row. It shows or hides the tag icon by the
 * entry's flag, loads the entry's image with Glide into the product image view, and fills in the
 * name and recommendation text. The entry list is handed to the base adapter at construction.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.PopularRecommendationProductBean;

import java.util.List;

public class PopularRecommendationProductAdapter extends BaseQuickAdapter<PopularRecommendationProductBean, BaseViewHolder> {

    public PopularRecommendationProductAdapter(List<PopularRecommendationProductBean> datas) {
        super(R.layout.item_popular_recommendation_product_adapter, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularRecommendationProductBean item) {
        // Both branches set visibility explicitly because rows are recycled; a row reused from a
        // tagged entry would otherwise keep its icon.
        if (item.isShowTag()) {
            helper.setVisible(R.id.tag_icon, true);
        } else {
            helper.setVisible(R.id.tag_icon, false);
        }
        // If loading the URL fails, the entry's own default drawable id is shown instead.
        Glide.with(mContext).load(item.getImageUrl())
                .asBitmap()
                .error(item.getDefaultImageId())
                .into((ImageView) helper.getView(R.id.product_iv));
        helper.setText(R.id.product_name,item.getName());
        helper.setText(R.id.product_desc,item.getRecommendation());
    }
}
