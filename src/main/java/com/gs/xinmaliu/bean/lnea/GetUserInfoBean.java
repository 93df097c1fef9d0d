/*
 * User-info response nesting the data two levels deep: the envelope holds a Model, and Model holds
 * the bound card and the identity record. Each level starts null and is set only by its setter, so
 * a reader walks getModel, then getBankInfo or getIdentity, checking each step. Only Identity is
 * Serializable, so it alone can travel as an Intent extra; Model and BankInfo cannot.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.io.Serializable;

/**
 * to：获取用户信息返回类
 */
public class GetUserInfoBean extends BaseResponseBean {
    /**
     * Null until setModel is called; read it with a null check before going deeper.
     */
    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * Groups the two sub-records; Model itself is not Serializable, so the whole Model cannot be
     * put in an Intent, only its Identity.
     */
    public static class Model {
        /**
         * 绑定的银行卡
         */
        private BankInfo bankInfo;
        /**
         * 身份认证信息
         */
        private Identity identity;

        public BankInfo getBankInfo() {
            return bankInfo;
        }

        public void setBankInfo(BankInfo bankInfo) {
            this.bankInfo = bankInfo;
        }

        public Identity getIdentity() {
            return identity;
        }

        public void setIdentity(Identity identity) {
            this.identity = identity;
        }

        /**
         * Card display data as three strings, with no masking done here, so a view that shows only
         * part of accNo must shorten it itself.
         */
        public static class BankInfo {
            /**
             * 银行名称
             */
            private String bankName;
            /**
             * 银行logo地址
             */
            private String bankImgUrl;
            /**
             * 银行卡号
             */
            private String accNo;

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankImgUrl() {
                return bankImgUrl;
            }

            public void setBankImgUrl(String bankImgUrl) {
                this.bankImgUrl = bankImgUrl;
            }

            public String getAccNo() {
                return accNo;
            }

            public void setAccNo(String accNo) {
                this.accNo = accNo;
            }
        }

        /**
         * Passed to IdPassActivity as a Serializable extra.
         */
        public static class Identity implements Serializable {
            /**
             * A fixed version id lets the sender and receiver of the Identity extra agree on the
             * form even after compatible changes to the class.
             */
            private static final long serialVersionUID = 1L;

            /**
             * 真实姓名
             */
            private String realName;
            /**
             * 身份证号
             */
            private String idCardNo;
            /**
             * 身份证认证状态（success-通过）
             */
            private String idCardAuth;
            /**
             * 人脸认证状态（success-通过）
             */
            private String idFaceAuth;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getIdCardNo() {
                return idCardNo;
            }

            public void setIdCardNo(String idCardNo) {
                this.idCardNo = idCardNo;
            }

            public String getIdCardAuth() {
                return idCardAuth;
            }

            public void setIdCardAuth(String idCardAuth) {
                this.idCardAuth = idCardAuth;
            }

            public String getIdFaceAuth() {
                return idFaceAuth;
            }

            public void setIdFaceAuth(String idFaceAuth) {
                this.idFaceAuth = idFaceAuth;
            }
        }
    }
}
