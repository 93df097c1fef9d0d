package com.github.lzyzsd.jsbridge.webentity;

/**
 * H5 "video" payload: type must be "video", boId is handed to the video recording page as "bo_id".
 */
public class Shipin {

    private String type;
    private String boId;

    public Shipin() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBoId() {
        return boId;
    }

    public void setBoId(String boId) {
        this.boId = boId;
    }

    @Override
    public String toString() {
        return "Shipin{" +
                "type='" + type + '\'' +
                ", boId='" + boId + '\'' +
                '}';
    }
}
