package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：数据验证查询回调
 * <p>
 * //            认证状态，1认证，2未认证
 * <p>
 * 基本信息： infoCheckStatus("1", "已认证"), infoCheckStatus("2", "未认证")
 * <p>
 * 身份证认证： CardCheckStatus("1", "已认证"), CardCheckStatus("2", "未认证"),
 * <p>
 * 工作认证：  WorkCheckStatus("1", "已认证"), infoCheckStatus("2", "未认证"),
 * <p>
 * 个人银行卡认证：  BankCheckStatus("1", "已认证"), infoCheckStatus("2", "未认证")
 * <p>
 * 现居地址腾讯认证： addressCurrentCheckStatus("0","未认证"),addressCurrentCheckStatus("1","已认证"),addressCurrentCheckStatus("2","缺失"),addressCurrentCheckStatus("3","失败");
 * <p>
 * 直系亲属手机号授权： LinkmanCheckStatus("0", "未授权"), LinkmanCheckStatus("1", "已授权") ;
 */
public class OldDateGetQueryBean extends BaseResponseBean {


	/**
	 * 数据类型
	 */
	private String dataGetType;

	/**
	 * 数据
	 */
	private String data;


	public String getDataGetType() {
		return dataGetType;
	}

	public void setDataGetType(String dataGetType) {
		this.dataGetType = dataGetType;
	}

	/**
	 * One string whose meaning depends on dataGetType. The status codes in the class comment are
	 * strings, and "0" and "2" mean different things for different types.
	 */
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
