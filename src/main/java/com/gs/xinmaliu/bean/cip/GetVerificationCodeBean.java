/*
 * Response bean for a verification code request. It holds a request serial, a check item with a
 * captcha flag and an empty model object, alongside the base response code.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

public class GetVerificationCodeBean extends BaseResponseBean {
    private String reqSerial;
    private CheckItem checkItems;
    private Model model;


    public String getReqSerial() {
        return reqSerial;
    }

    public void setReqSerial(String reqSerial) {
        this.reqSerial = reqSerial;
    }


    /**
     * These overrides read and write the inherited respCode field directly, which therefore cannot
     * be private in the base class.
     */
    @Override
    public String getRespCode() {
        return respCode;
    }

    @Override
    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public CheckItem getCheckItems() {
        return checkItems;
    }

    public void setCheckItems(CheckItem checkItems) {
        this.checkItems = checkItems;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public class CheckItem {
        private String captchaFlag;

        public String getCaptchaFlag() {
            return captchaFlag;
        }

        public void setCaptchaFlag(String captchaFlag) {
            this.captchaFlag = captchaFlag;
        }
    }

    /**
     * Declares no fields, so it holds no data.
     */
    public class Model {

    }

}
