/*
 * Serializable holder that pairs a loan product identifier with that product's logo, name, channel
 * settings and H5 address. The settings are a non-static inner class, so each settings object is
 * tied to an enclosing bean instance, and serializing it also writes that outer bean.
 */
package com.gs.xinmaliu.bean.base;

import java.io.Serializable;

/**
 * Description: 各个产品各自配置信息
 */

public class ProductConfigureInfoBean implements Serializable {

    /**
     * A fixed version id keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -8751235439511918342L;
    private String loanProductId; // 产品标识
    private ProductConfigureInfo productConfigureInfo;

    public String getLoanProductId() {
        return loanProductId;
    }

    public void setLoanProductId(String loanProductId) {
        this.loanProductId = loanProductId;
    }

    public ProductConfigureInfo getProductConfigureInfo() {
        return productConfigureInfo;
    }

    public void setProductConfigureInfo(ProductConfigureInfo productConfigureInfo) {
        this.productConfigureInfo = productConfigureInfo;
    }

    /**
     * Creating one needs an enclosing bean instance, as in bean.new ProductConfigureInfo(),
     * because the class is not static.
     */
    public class ProductConfigureInfo implements Serializable {

        /**
         * The inner class has its own version id, since each class in a serialized graph is
         * versioned separately.
         */
        private static final long serialVersionUID = 6484725745844040548L;
        private int logo;
        private String productName;
        private String platformChannel;
        private String appChannel;
        private String channelFrom;
        private String h5Url;//H5地址

        public int getLogo() {
            return logo;
        }

        public void setLogo(int logo) {
            this.logo = logo;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPlatformChannel() {
            return platformChannel;
        }

        public void setPlatformChannel(String platformChannel) {
            this.platformChannel = platformChannel;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getChannelFrom() {
            return channelFrom;
        }

        public void setChannelFrom(String channelFrom) {
            this.channelFrom = channelFrom;
        }

        public String geth5Url() {
            return h5Url;
        }

        public void seth5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
