package com.github.lzyzsd.jsbridge.webentity;

/**
 * H5 payload of the help-center handler: the page url that HelpCenterHandler loads in place.
 */
public class HelpCenter {

    private String url;

    public HelpCenter() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
