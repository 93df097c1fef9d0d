package com.github.lzyzsd.jsbridge.webentity;

/**
 * H5 payload marked "newWebView": the page url that ShipinHandler loads in the same web view.
 */
public class SchoolReputation {

    private String url;

    public SchoolReputation() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
