/*
 * Holds one recommended product with its display data, contact details and two loan suggestions,
 * each a type string paired with a BigDecimal amount. Fields sit flat on the response bean itself,
 * and each accessor only stores or returns its value, with no checks between fields.
 */
package com.gs.xinmaliu.bean.lnsm;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.math.BigDecimal;

/**
 * 接口返回的推荐产品bean
 */

public class GetRecommendProductBean extends BaseResponseBean {
    /**
     * Primitive int, so it reads 0 when never set; the other fields here are objects and read null
     * instead.
     */
    private int productSort;// 产品排序序号
    private String productId;
    private String productName;
    private String logUrl;
    private String wxGzhName;
    private String gzhQrCodeUrl;
    private String contractAddress;
    private String recommendLoanType;
    /**
     * BigDecimal keeps the decimal value exactly as given, so 1000.50 stays 1000.50; compare
     * amounts with compareTo, since equals also weighs scale and treats 1000.5 and 1000.50 as
     * different.
     */
    private BigDecimal recommendLoanAmount;  // 推荐可助力额度
    /**
     * planLoanType and planLoanAmount are set separately from the recommend pair above; nothing
     * ties a type to its amount or checks that one is set along with the other.
     */
    private String planLoanType;
    private BigDecimal planLoanAmount;
    /**
     * A String here, while loanOrderId in QueryLoanOrderBean is a long, so matching the two needs
     * a conversion such as Long.parseLong, which throws NumberFormatException on non-numeric text.
     */
    private String loanOrderId;
    private String servicePhone;
    /**
     * Free text; no fixed set of values is checked here.
     */
    private String status;
    private String upperContent;
    private String downContent;

    public String getLoanOrderId() {
        return loanOrderId;
    }

    public void setLoanOrderId(String loanOrderId) {
        this.loanOrderId = loanOrderId;
    }


    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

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

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getWxGzhName() {
        return wxGzhName;
    }

    public void setWxGzhName(String wxGzhName) {
        this.wxGzhName = wxGzhName;
    }

    public String getGzhQrCodeUrl() {
        return gzhQrCodeUrl;
    }

    public void setGzhQrCodeUrl(String gzhQrCodeUrl) {
        this.gzhQrCodeUrl = gzhQrCodeUrl;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getRecommendLoanType() {
        return recommendLoanType;
    }

    public void setRecommendLoanType(String recommendLoanType) {
        this.recommendLoanType = recommendLoanType;
    }

    public BigDecimal getRecommendLoanAmount() {
        return recommendLoanAmount;
    }

    public void setRecommendLoanAmount(BigDecimal recommendLoanAmount) {
        this.recommendLoanAmount = recommendLoanAmount;
    }

    public String getPlanLoanType() {
        return planLoanType;
    }

    public void setPlanLoanType(String planLoanType) {
        this.planLoanType = planLoanType;
    }

    public BigDecimal getPlanLoanAmount() {
        return planLoanAmount;
    }

    public void setPlanLoanAmount(BigDecimal planLoanAmount) {
        this.planLoanAmount = planLoanAmount;
    }

    public int getProductSort() {
        return productSort;
    }

    public void setProductSort(int productSort) {
        this.productSort = productSort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpperContent() {
        return upperContent;
    }

    public void setUpperContent(String upperContent) {
        this.upperContent = upperContent;
    }

    public String getDownContent() {
        return downContent;
    }

    public void setDownContent(String downContent) {
        this.downContent = downContent;
    }
}
