/*
 * Holds a product list result: the inherited response fields, a list of ProductInfo entries and a
 * separate record count. Each ProductInfo is a flat group of text fields whose getters and setters
 * store and return values unchanged, with no parsing, range checks or cross-field validation.
 * Callers read the list, then read each entry's fields as strings.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

public class QueryProductItem extends BaseResponseBean {

    /**
     * Null until set; the getter hands back the stored list itself, not a copy, so edits made
     * through it reach this bean.
     */
    private List<ProductInfo> productInfoList;

    /**
     * Stored independently of productInfoList, and setting either leaves the other alone. A count
     * of 20 beside a list of 10 entries is allowed, and an unset count reads as 0 even when the
     * list has entries.
     */
    private int totalRecords;

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }



    /**
     * Static, unlike LoanBaseInfoDto in the order bean, so it can be created with new
     * ProductInfo() without any enclosing QueryProductItem.
     */
    public static class ProductInfo {

        private String productId;
        private String productName;
        private String productType;
        /**
         * Every field is a String, including amount, rate and count-like values such as applyTotal
         * and passRate; anything doing arithmetic must parse them itself and handle null, empty or
         * non-numeric text.
         */
        private String averageLimitAmount;
        /**
         * The Begin and After fields here and below come in pairs, each stored on its own, with no
         * check that both are set or that one is smaller than the other.
         */
        private String limitAmountBegin;
        private String limitAmountAfter;
        private String averageTerm;
        private String termTypeBegin;
        private String termTypeAfter;
        private String averageInterest;
        private String interestAfter;
        private String interestBegin;
        private String lendingTime;
        private String tag;
        private String applyTotal;
        private String passRate;
        private String recommendReasons;
        private String applyConditions;
        private String required;
        private String details;
        /**
         * extensionUrl and icon are returned exactly as set; no format check is made on either.
         */
        private String extensionUrl;
        private String icon;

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

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getExtensionUrl() {
            return extensionUrl;
        }

        public void setExtensionUrl(String extensionUrl) {
            this.extensionUrl = extensionUrl;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAverageLimitAmount() {
            return averageLimitAmount;
        }

        public void setAverageLimitAmount(String averageLimitAmount) {
            this.averageLimitAmount = averageLimitAmount;
        }

        public String getLimitAmountBegin() {
            return limitAmountBegin;
        }

        public void setLimitAmountBegin(String limitAmountBegin) {
            this.limitAmountBegin = limitAmountBegin;
        }

        public String getLimitAmountAfter() {
            return limitAmountAfter;
        }

        public void setLimitAmountAfter(String limitAmountAfter) {
            this.limitAmountAfter = limitAmountAfter;
        }

        public String getAverageTerm() {
            return averageTerm;
        }

        public void setAverageTerm(String averageTerm) {
            this.averageTerm = averageTerm;
        }

        public String getTermTypeBegin() {
            return termTypeBegin;
        }

        public void setTermTypeBegin(String termTypeBegin) {
            this.termTypeBegin = termTypeBegin;
        }

        public String getTermTypeAfter() {
            return termTypeAfter;
        }

        public void setTermTypeAfter(String termTypeAfter) {
            this.termTypeAfter = termTypeAfter;
        }

        public String getAverageInterest() {
            return averageInterest;
        }

        public void setAverageInterest(String averageInterest) {
            this.averageInterest = averageInterest;
        }

        public String getInterestBegin() {
            return interestBegin;
        }

        public void setInterestBegin(String interestBegin) {
            this.interestBegin = interestBegin;
        }

        public String getInterestAfter() {
            return interestAfter;
        }

        public void setInterestAfter(String interestAfter) {
            this.interestAfter = interestAfter;
        }

        public String getLendingTime() {
            return lendingTime;
        }

        public void setLendingTime(String lendingTime) {
            this.lendingTime = lendingTime;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getApplyTotal() {
            return applyTotal;
        }

        public void setApplyTotal(String applyTotal) {
            this.applyTotal = applyTotal;
        }

        public String getPassRate() {
            return passRate;
        }

        public void setPassRate(String passRate) {
            this.passRate = passRate;
        }

        public String getRecommendReasons() {
            return recommendReasons;
        }

        public void setRecommendReasons(String recommendReasons) {
            this.recommendReasons = recommendReasons;
        }

        public String getApplyConditions() {
            return applyConditions;
        }

        public void setApplyConditions(String applyConditions) {
            this.applyConditions = applyConditions;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getDetails() {
            return details;
        }

        /**
         * Like every setter in this class, accepts null and overwrites the previous value without
         * trimming or conversion.
         */
        public void setDetails(String details) {
            this.details = details;
        }
    }
}
