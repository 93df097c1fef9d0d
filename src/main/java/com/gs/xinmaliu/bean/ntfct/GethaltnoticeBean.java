/*
 * Response bean that adds two plain string status fields and a Model with no fields to
 * BaseResponseBean; because Model declares nothing, Gson drops any keys inside a model object.
 */
package com.gs.xinmaliu.bean.ntfct;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

public class GethaltnoticeBean extends BaseResponseBean {

    /**
     * 异常： 01 下架： 02
     */
    private String downInfo;
    private String downStatus;
    private Model model;

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public String getDownInfo() {
        return downInfo;
    }

    public void setDownInfo(String downInfo) {
        this.downInfo = downInfo;
    }

    public String getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(String downStatus) {
        this.downStatus = downStatus;
    }

    public class Model{


    }
}
