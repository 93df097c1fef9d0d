/*
 * Response bean for a bank card binding confirmation. It adds an institution code, a serial number
 * and a query number to the shared base response fields, and it is serializable with a fixed
 * version id.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.io.Serializable;

/**
 * Description : 绑卡确认返回bean
 */

@SuppressWarnings("serial")
public class BindCardConfirmBean extends BaseResponseBean implements
        Serializable {

    /**
     * It is declared explicitly, even though the serial warning is suppressed, so the stream
     * version does not depend on a computed default.
     */
    private static final long serialVersionUID = -5227870895751539201L;

    private String organCode;//机构代码
    private String transId;//流水号
    private String thirdTransId;//交易查询号

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getThirdTransId() {
        return thirdTransId;
    }

    public void setThirdTransId(String thirdTransId) {
        this.thirdTransId = thirdTransId;
    }


}
