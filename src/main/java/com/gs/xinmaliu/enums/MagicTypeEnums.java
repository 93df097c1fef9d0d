package com.gs.xinmaliu.enums;

/**
 * Task types of the data box (数据魔盒). {@code value} is sent as the "type" parameter of
 * lnea/savaShujuMoHeTaskId together with the task id.
 */
public enum MagicTypeEnums {
    CARRIER("carrier"),//手机运营商
    TAOBAO("taobao"),//淘宝
    SECURITY("security"),//社保
    FUND("fund"),//公积金
    EMAIL("email");//信用卡邮箱账单

    public String value;

    MagicTypeEnums(String value) {
        this.value = value;
    }
}
