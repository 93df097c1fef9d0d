/*
 * Home-banner query response: a list of BannerShow entries, each with an image to display, a url
 * to open on tap, a number used as the tracking id and a status. Entries keep the server's list
 * order, and only those with status 1 are meant for display.
 */
package com.gs.xinmaliu.bean.ntfct;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * to：首页banner查询返回类
 */
public class GetBannerBean extends BaseResponseBean {
    /**
     * banner列表
     */
    private List<BannerShow> bannerShowList;

    public List<BannerShow> getBannerShowList() {
        return bannerShowList;
    }

    public void setBannerShowList(List<BannerShow> bannerShowList) {
        this.bannerShowList = bannerShowList;
    }

    /**
     * All four fields are strings, so status 1 is the text "1", not a number.
     */
    public static class BannerShow {
        /**
         * banner编号（埋点id）
         */
        private String bannerShowNo;
        /**
         * 状态（1-展示）
         */
        private String bannerStatus;
        /**
         * 跳转地址
         */
        private String bannerUrl;
        /**
         * 图片地址
         */
        private String imageUrl;

        public String getBannerShowNo() {
            return bannerShowNo;
        }

        public void setBannerShowNo(String bannerShowNo) {
            this.bannerShowNo = bannerShowNo;
        }

        public String getBannerStatus() {
            return bannerStatus;
        }

        public void setBannerStatus(String bannerStatus) {
            this.bannerStatus = bannerStatus;
        }

        /**
         * Target url as sent; this class does not check its scheme.
         */
        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
