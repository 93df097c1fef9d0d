// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA), written from the calls made
// in this app; not the SDK's code.
package com.umeng.socialize.bean;

/**
 * The share targets the app offers, with the name shown to the user.
 */
public enum SHARE_MEDIA {
    QQ("QQ"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** The platform name shown to the user. */
    public String getShowWord() {
        return showWord;
    }
}
