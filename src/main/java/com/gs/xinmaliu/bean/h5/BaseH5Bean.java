/*
 * One flat holder for every message a web page sends to the app through the bridge: name selects
 * the message kind and only the fields that kind uses are filled, the rest staying null. Share,
 * page-push and burying-point messages reuse the same object instead of separate types, so a
 * handler must read only the fields that belong to the name it is handling.
 */
package com.gs.xinmaliu.bean.h5;

import java.util.Map;

/**
 * H5通过JsBridge（h5ToApp）发给App的消息
 */
public class BaseH5Bean {
    /**
     * 消息名称，如needLogin、loginToken、share、pagePush
     */
    private String name;
    /**
     * 消息内容
     */
    private String value;
    /**
     * 用户名（loginToken）
     */
    private String userName;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享描述
     */
    private String shareDesc;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * 分享缩略图
     */
    private String shareHumbnail;
    /**
     * 页面参数（webPagePush）
     */
    private String args;
    /**
     * 页面地址（webPagePush）
     */
    private String url;
    /**
     * 当前页面地址（buryingPoint）
     */
    private String currentUrl;
    /**
     * 上一页面地址（buryingPoint）
     */
    private String previousUrl;
    /**
     * 埋点事件id（buryingPoint）
     */
    private String eventId;
    /**
     * 埋点扩展参数（buryingPoint）
     */
    private Map<String, String> extParams;
    /**
     * 产品名称（buryingPoint）
     */
    private String productName;

    /**
     * Name is the dispatch key; since every other field is optional, a handler branches on it
     * before trusting any of them.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Value is kept as raw text; any structure inside it is parsed by whoever handles the named
     * message, not here.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareHumbnail() {
        return shareHumbnail;
    }

    public void setShareHumbnail(String shareHumbnail) {
        this.shareHumbnail = shareHumbnail;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getPreviousUrl() {
        return previousUrl;
    }

    public void setPreviousUrl(String previousUrl) {
        this.previousUrl = previousUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Returns null when no extension parameters were set, so iterate only after a null check.
     */
    public Map<String, String> getExtParams() {
        return extParams;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show through this
     * bean.
     */
    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
