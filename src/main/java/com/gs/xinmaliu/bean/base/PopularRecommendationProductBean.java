/*
 * Mutable card model for one recommended product, built on the client and handed between screens
 * through Java serialization. All six fields are set only through setters; the int image id and
 * the network image url sit side by side so a view can fall back to the local picture.
 */
package com.gs.xinmaliu.bean.base;

import java.io.Serializable;

/**
 * 首页热门推荐产品: a card built on the client (HomeFragmentNew, SignCompleteActivity) and passed
 * to LoanApplyActivity as a Serializable extra.
 */
public class PopularRecommendationProductBean implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after compatible field changes;
     * change it only when the passed form must stop matching.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 产品名称
     */
    private String name;
    /**
     * 推荐语
     */
    private String recommendation;
    /**
     * 本地图片资源id，也是网络图片加载失败时的图片
     */
    private int defaultImageId;
    /**
     * 产品类型（T01-公积金贷，T02-极速贷，T03-信用卡）
     */
    private String productType;
    /**
     * 是否显示角标
     */
    private boolean showTag;
    /**
     * 网络图片地址
     */
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public int getDefaultImageId() {
        return defaultImageId;
    }

    public void setDefaultImageId(int defaultImageId) {
        this.defaultImageId = defaultImageId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
