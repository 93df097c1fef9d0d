/*
 * Shows one promotional resource per row: its title, its description and an image that Glide loads
 * as a bitmap. A Glide target receives the decoded bitmap and applies it as the background of the
 * row's image view, not as its content.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;

public class ActiveAdapter extends BaseQuickAdapter<GetContentInfoPageListBean.FrontendResource, BaseViewHolder> {
    private int width;

    /**
     * convert() loads images through the base adapter's mContext, which the Context constructor
     * sets and every created row holder sets to its parent's context.
     */
    public ActiveAdapter() {
        super(R.layout.item_active_recycle);
    }

    public ActiveAdapter(Context context) {
        super(R.layout.item_active_recycle);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetContentInfoPageListBean.FrontendResource item) {

        holder.setText(R.id.item_active_tv_title, item.getTitle());
        // Loading into a SimpleTarget hands over the decoded Bitmap instead of filling an
        // ImageView, which is what lets it become a background below.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .asBitmap()
                .placeholder(R.mipmap.nor_net_img)
                .error(R.mipmap.nor_net_img)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        // View.setBackground exists only from API 16, so on older devices the row
                        // gets no loaded image.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.getView(R.id.item_active_iv).setBackground(bitmapDrawable);
                        }
                    }
                });

        holder.setText(R.id.item_active_tv_validity, item.getResourceDesc());
    }
}
