/*
 * Single-setting query response whose value is text; ON marks the setting as enabled, and any
 * other value or null is left to the reader.
 */
package com.gs.xinmaliu.bean.lnsm;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：配置参数查询返回类
 */
public class GetSettingBean extends BaseResponseBean {
    /**
     * 参数值（ON-开启）
     */
    private String settingValue;

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
