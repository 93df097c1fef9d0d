/*
 * ID-card OCR upload response whose recognised name and certificate number sit in a nested Model,
 * which a reader must check for null before reading either field.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：身份证OCR上传返回类
 */
public class IdcardUploadBean extends BaseResponseBean {
    /**
     * 识别结果，识别失败时为空
     */
    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * Both strings are taken as recognised; nothing here checks the certificate number's length or
     * format.
     */
    public static class Model {
        /**
         * 姓名
         */
        private String name;
        /**
         * 身份证号
         */
        private String certid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCertid() {
            return certid;
        }

        public void setCertid(String certid) {
            this.certid = certid;
        }
    }
}
