/*
 * Holds one analytics event as string fields plus a BigDecimal amount and a string map. The class
 * has setters only, so its values are read back by serialization. In BuriedPointHelper.appList,
 * Gson reflection turns each non-null primitive field into a request parameter.
 */
package com.gs.xinmaliu.buriedpoint;

import java.math.BigDecimal;
import java.util.Map;

/**
 * One analytics event, uploaded as JSON to dacs/commonBuriedPointLog. BuriedPointHelper fills
 * the common fields (session, pages, device, user); callers add the event id and the event's own
 * values.
 */
public class BuriedPointBean {
    private String eventId;//事件编码(BuriedPointConstant)
    private String pageId;//当前页面编码
    private String previousPageId;//上个页面编码
    private String sessionId;//会话ID
    /**
     * Set from System.currentTimeMillis() as a decimal string, so it marks when the event was
     * built, not when it was sent.
     */
    private String eventTime;//事件时间(毫秒)
    private String userName;//登录手机号
    private String deviceNum;//设备号
    /**
     * This field through ip are filled only by BuriedPointHelper.getCommonBuriedPointBean.
     * terminalChannel and osType get the fixed values "M" and "android".
     */
    private String appVersion;
    private String channelFrom;
    private String platformChannel;
    private String terminalChannel;
    private String osType;
    private String osVersion;
    private String model;
    private String ip;
    private String productName;//产品名称
    private String productId;//产品/资源编号
    /**
     * A BigDecimal is a JSON primitive, so in appList getAsString keeps its exact digits.
     */
    private BigDecimal amount;//借款金额
    private String duration;//借款期限
    /**
     * A map becomes a nested JSON object. appList's primitive-only filter therefore leaves it out
     * of its flattened parameters.
     */
    private Map<String, String> extParams;//扩展参数

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPreviousPageId(String previousPageId) {
        this.previousPageId = previousPageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelFrom(String channelFrom) {
        this.channelFrom = channelFrom;
    }

    public void setPlatformChannel(String platformChannel) {
        this.platformChannel = platformChannel;
    }

    public void setTerminalChannel(String terminalChannel) {
        this.terminalChannel = terminalChannel;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Stores the reference it is given. acquisition passes a fresh HashMap, so later changes to
     * the caller's map do not reach the event that is queued for sending.
     */
    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }
}
