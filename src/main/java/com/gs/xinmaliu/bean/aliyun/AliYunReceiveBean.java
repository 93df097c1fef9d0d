/*
 * Plain mutable holder for the two strings read from an Aliyun push notification's extra map; both
 * fields start null and change only through their setters, so a caller must handle null before
 * comparing them.
 */
package com.gs.xinmaliu.bean.aliyun;

/**
 * 阿里云推送通知的附加参数（extraMap）
 */
public class AliYunReceiveBean {
    /**
     * 打开的页面：pageHome / pageDiscover / pageActive
     */
    private String action;
    /**
     * 推送场景，回款场景时上传定位
     */
    private String scene;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
