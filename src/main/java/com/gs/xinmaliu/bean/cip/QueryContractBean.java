/*
 * Response bean for a loan contract query. On top of the base response fields it carries the
 * business request serial, contract title, download and viewing links, signature status and
 * template number.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * 用于查询借款协议的 bean
 *
 */
public class QueryContractBean extends BaseResponseBean {
    private String bizRequestNo;//业务请求唯一流水号
    private String contractTitle;//合同名称
    /**
     * The field is spelled downloanUrl and its accessors follow that spelling, so any mapping by
     * name must use it.
     */
    private String downloanUrl;//文件下载链接
    private String status;//签章状态
    private String templateNo;//签章文档模板编号

    public String getTemplateNo() {
        return templateNo;
    }

    public void setTemplateNo(String templateNo) {
        this.templateNo = templateNo;
    }

    public String getDownloanUrl() {
        return downloanUrl;
    }

    public void setDownloanUrl(String downloanUrl) {
        this.downloanUrl = downloanUrl;
    }

    public String getContractTitle() {
        return contractTitle;
    }

    public void setContractTitle(String contractTitle) {
        this.contractTitle = contractTitle;
    }

    public String getBizRequestNo() {
        return bizRequestNo;
    }

    public void setBizRequestNo(String bizRequestNo) {
        this.bizRequestNo = bizRequestNo;
    }

    public String getViewpdfUrl() {
        return viewpdfUrl;
    }

    public void setViewpdfUrl(String viewpdfUrl) {
        this.viewpdfUrl = viewpdfUrl;
    }

    /**
     * Declared after its accessors; field order does not change behaviour here.
     */
    private String viewpdfUrl;//查看链接

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
