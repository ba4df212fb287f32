/*
 * Holds the global config, which has a wallet address, and saves it as a JSON string through
 * JsonDataManage under one fixed key.
 */
package com.torvavex.douyin.model;

import com.alibaba.fastjson.JSON;
import com.torvavex.douyin.dao.JsonData;
import com.torvavex.douyin.manage.JsonDataManage;

/**
 * 项目全局配置接口
 */
public class CuckooInitInfoModel {

	public static final String SAVE_CONFIG_INFO_KEY = "SAVE_CONFIG_INFO_KEY";

	/*
	* 钱包信息
	* */
	private String wallet_url;


	public String getWallet_url() {
		return wallet_url;
	}

	public void setWallet_url(String wallet_url) {
		this.wallet_url = wallet_url;
	}

	/**
	 * fastjson serializes the object through its getters, so the wallet address is written as
	 * wallet_url; anything reading the saved value must look it up under SAVE_CONFIG_INFO_KEY.
	 */
	public static void saveInitData(CuckooInitInfoModel config) {
		JsonData jsonData = new JsonData();
		jsonData.setKey(SAVE_CONFIG_INFO_KEY);
		jsonData.setVal(JSON.toJSONString(config));
		JsonDataManage.getInstance().saveData(jsonData);
	}
}
