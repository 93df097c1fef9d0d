/*
 * Builds the list of bundled loan products as a JSON string from seven parallel static arrays,
 * where index i of every array describes the same product. getProductConfigureInfo walks the
 * arrays by index, fills one ProductConfigureInfoBean per index with its nested
 * ProductConfigureInfo, and serializes the resulting list with Gson. Adding, removing or
 * reordering a product means editing every array at the same position.
 */
package com.gs.xinmaliu.utils;

import com.google.gson.Gson;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 产品配置信息
 */
public class ProductConfigureUtil {
    /**
     * The length of this array decides how many products are built, so every other array must have
     * at least as many entries. Each array has seven entries now.
     */
    public static String[] appChannels={
            "001", "011", "012",
            "013", "014", "015",
            "016"
    };
    public static String[] platformChannels={
            "01001", "01011","01012",
            "01013","01014","01015",
            "01016"
    };
    public static String[] channelFroms={
            "01001081", "01011081","01012081",
            "01013081","01014081","01015081",
            "01016081"
    };
    public static String[] loanProductIds={
            "KPLOAN-001", "JX-006","JX-007",
            "CK-008","LS-009","LS-010",
            "LS-011"
    };

    public static String[] productNames={
            "速米袋", "随时花", "享些花", "来一笔", "好果子",
            "点就来", "点点下"
    };

    public static String[] h5Urls={
            "https://static.lender-a.example/sumi/h5/",
            "https://h5.lender-b.example/xjsyh/app/", "https://h5.lender-b.example/jxh/app/",
            "https://h5.lender-c.example/lyb/app/","https://h5.lender-d.example/hgz/app/",
            "https://h5.lender-d.example/djl/app/","https://h5.lender-d.example/ddx/app/"
    };

    /**
     * Drawable resource ids, so the JSON carries the integer id that the generated R class
     * assigns, not an image.
     */
    public static int[] logos={
            R.mipmap.sumi_icon, R.mipmap.xjsyh_icon, R.mipmap.xxh_icon,
            R.mipmap.lyb_icon, R.mipmap.hgz_icon, R.mipmap.djl_icon,
            R.mipmap.ddx_icon
    };


    public static String getProductConfigureInfo(){
        List<ProductConfigureInfoBean> list=new ArrayList<>();
        Gson gson=new Gson();
        // Index i pairs entries across all arrays; a shorter array would throw
        // ArrayIndexOutOfBoundsException here. With the current seven entries, i runs 0 to 6 and
        // yields seven beans.
        for (int i = 0; i < appChannels.length; i++) {
            ProductConfigureInfoBean bean=new ProductConfigureInfoBean();
            bean.setLoanProductId(loanProductIds[i]);
            // ProductConfigureInfo is a non-static inner class, so it needs an enclosing instance,
            // and a throwaway outer bean is created just to supply it.
            ProductConfigureInfoBean.ProductConfigureInfo productConfigureInfo=new ProductConfigureInfoBean().new ProductConfigureInfo();
            productConfigureInfo.setAppChannel(appChannels[i]);
            productConfigureInfo.setPlatformChannel(platformChannels[i]);
            productConfigureInfo.setChannelFrom(channelFroms[i]);
            productConfigureInfo.setProductName(productNames[i]);
            productConfigureInfo.seth5Url(h5Urls[i]);
            productConfigureInfo.setLogo(logos[i]);
            bean.setProductConfigureInfo(productConfigureInfo);
            list.add(bean);
        }
        // Returns a JSON array with one object per index, in array order.
        return gson.toJson(list);
    }

}
