/*
 * Describes a strategy response whose model carries two optional parts: an update strategy with
 * version, link, image and hint details, and a reject strategy with a flag, message and image.
 * Both are plain string holders nested as inner classes inside Model, which is itself inner to
 * StgyBean. The code here only stores values and leaves every decision to callers.
 */
package com.gs.xinmaliu.bean.ntfct;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

public class StgyBean extends BaseResponseBean {

    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public class Model{

        /**
         * Either part may be null when the response omits it, so read getUpdateStgy and
         * getRejectStgy with a null check.
         */
        private UpdateStgy updateStgy;
        private RejectStgy rejectStgy;

        public UpdateStgy getUpdateStgy() {
            return updateStgy;
        }

        public void setUpdateStgy(UpdateStgy updateStgy) {
            this.updateStgy = updateStgy;
        }

        public RejectStgy getRejectStgy() {
            return rejectStgy;
        }

        public void setRejectStgy(RejectStgy rejectStgy) {
            this.rejectStgy = rejectStgy;
        }

        /**
         * Every field is a String, versions included; compared as strings, "1.10" sorts before
         * "1.9", so version checks need their own parsing.
         */
        public class UpdateStgy{

            private String hintType;
            private String imgUrl;
            private String targetVersion;
            private String updateInfo;
            /**
             * updateType and hintType are stored raw; this class defines no allowed values for
             * them.
             */
            private String updateType;
            private String updateUrl;
            private String updateVersion;

            public String getUpdateInfo() {
                return updateInfo;
            }

            public void setUpdateInfo(String updateInfo) {
                this.updateInfo = updateInfo;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getUpdateVersion() {
                return updateVersion;
            }

            public void setUpdateVersion(String updateVersion) {
                this.updateVersion = updateVersion;
            }

            public String getUpdateUrl() {
                return updateUrl;
            }

            public void setUpdateUrl(String updateUrl) {
                this.updateUrl = updateUrl;
            }

            public String getHintType() {
                return hintType;
            }

            public void setHintType(String hintType) {
                this.hintType = hintType;
            }

            public String getTargetVersion() {
                return targetVersion;
            }

            public void setTargetVersion(String targetVersion) {
                this.targetVersion = targetVersion;
            }

            public String getUpdateType() {
                return updateType;
            }

            public void setUpdateType(String updateType) {
                this.updateType = updateType;
            }
        }

        public class RejectStgy{

            /**
             * A String, not a boolean: callers compare it with equals against the expected text,
             * and a missing key leaves it null.
             */
            private String isReject;
            private String rejectInfo;
            /**
             * Kept separate from UpdateStgy.imgUrl, so each prompt can carry its own image.
             */
            private String imgUrl;

            public String getIsReject() {
                return isReject;
            }

            public void setIsReject(String isReject) {
                this.isReject = isReject;
            }

            public String getRejectInfo() {
                return rejectInfo;
            }

            public void setRejectInfo(String rejectInfo) {
                this.rejectInfo = rejectInfo;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
