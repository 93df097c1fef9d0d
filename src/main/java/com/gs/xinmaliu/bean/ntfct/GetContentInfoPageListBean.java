/*
 * Holds a third-party content-list response: on top of BaseResponseBean it carries a resource type
 * and a list of FrontendResource cards. Each card has plain string fields plus an extendInfo
 * string that itself holds JSON. getExtendInfoBean turns that string into an ExtendInfo on demand,
 * then stamps the card's own link, number and image onto it, so callers read product details and
 * card metadata from one object. Nothing is cached: every call parses again and returns a fresh
 * ExtendInfo.
 */
package com.gs.xinmaliu.bean.ntfct;

import com.google.gson.Gson;
import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 第三方接口返回类
 */

public class GetContentInfoPageListBean extends BaseResponseBean{

    /**
     * Filled by the JSON mapper from the response and left null when the response has no such
     * list, so check it before iterating.
     */
    private List<FrontendResource> frontendResources;
    private String resourceType;//资源类型


    public List<FrontendResource> getFrontendResources() {
        return frontendResources;
    }

    public void setFrontendResources(List<FrontendResource> frontendResources) {
        this.frontendResources = frontendResources;
    }


    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Declared non-static, unlike ExtendInfo below, so code outside the outer bean cannot create
     * one with a plain new FrontendResource().
     */
    public class FrontendResource{

        /** 卡片描述，JSON 格式的 ExtendInfo **/
        private String extendInfo;
        private String imageUrl;// "资源图片"
        private String resourceDesc;// "资源的描述"
        private String resourceLink;// "资源链接"
        private String resourceNo;
        /**
         * Held as a string; compared as strings, "10" sorts before "9".
         */
        private String resourceOrder;// "资源排序"
        private String title;

        /**
         * Parses extendInfo on every call with a new Gson. A null or empty string gives null, and
         * malformed JSON makes Gson throw. On success the card's resourceLink, resourceNo and
         * imageUrl overwrite the matching ExtendInfo fields, so values for those keys inside the
         * JSON never reach the caller. Example: JSON with promotionLink "a" on a card whose
         * resourceLink is "b" yields promotionLink "b".
         */
        public ExtendInfo getExtendInfoBean(){
           ExtendInfo extendInfo = new Gson().fromJson(getExtendInfo(), ExtendInfo.class);
           if(extendInfo!=null){
               extendInfo.setPromotionLink(resourceLink);
               extendInfo.setResourceNo(resourceNo);
               extendInfo.setImageUrl(imageUrl);
           }
           return extendInfo;
        }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getResourceDesc() {
        return resourceDesc;
    }

        public void setResourceDesc(String resourceDesc) {
            this.resourceDesc = resourceDesc;
        }

        public String getResourceLink() {
            return resourceLink;
        }

        public void setResourceLink(String resourceLink) {
            this.resourceLink = resourceLink;
        }

        public String getResourceNo() {
            return resourceNo;
        }

        public void setResourceNo(String resourceNo) {
            this.resourceNo = resourceNo;
        }

        public String getResourceOrder() {
            return resourceOrder;
        }

        public void setResourceOrder(String resourceOrder) {
            this.resourceOrder = resourceOrder;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

   /**
    * Static nested, so Gson can build it without an outer instance; it is filled from a card's
    * extendInfo JSON.
    */
   public static class ExtendInfo{

       /**
        * This field, resourceNo and promotionLink are overwritten by getExtendInfoBean from the
        * owning card after parsing.
        */
       private String imageUrl;
       private String resourceNo;

       /**
        * A primitive, so it reads 0 when the JSON omits it, never null.
        */
       private int applyNumber;
       private String label;
       /**
        * limit, monthlyInterestRate and the ids below stay strings as received; no number parsing
        * happens here.
        */
       private String limit;
       private String monthlyInterestRate;
       private String productId;
       private String productName;
       private String promotionLink;
       private String recommendReason;

       public String getImageUrl() {
           return imageUrl;
       }

       public void setImageUrl(String imageUrl) {
           this.imageUrl = imageUrl;
       }

       public String getResourceNo() {
           return resourceNo;
       }

       public void setResourceNo(String resourceNo) {
           this.resourceNo = resourceNo;
       }

       public int getApplyNumber() {
           return applyNumber;
       }

       public void setApplyNumber(int applyNumber) {
           this.applyNumber = applyNumber;
       }

       public String getLabel() {
           return label;
       }

       public void setLabel(String label) {
           this.label = label;
       }

       public String getLimit() {
           return limit;
       }

       public void setLimit(String limit) {
           this.limit = limit;
       }

       public String getMonthlyInterestRate() {
           return monthlyInterestRate;
       }

       public void setMonthlyInterestRate(String monthlyInterestRate) {
           this.monthlyInterestRate = monthlyInterestRate;
       }

       public String getProductId() {
           return productId;
       }

       public void setProductId(String productId) {
           this.productId = productId;
       }

       public String getProductName() {
           return productName;
       }

       public void setProductName(String productName) {
           this.productName = productName;
       }

       public String getPromotionLink() {
           return promotionLink;
       }

       public void setPromotionLink(String promotionLink) {
           this.promotionLink = promotionLink;
       }

       public String getRecommendReason() {
           return recommendReason;
       }

       public void setRecommendReason(String recommendReason) {
           this.recommendReason = recommendReason;
       }
   }
}
