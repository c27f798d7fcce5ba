package com.renlelio.auth.service;

/**
 * 描述:用户身份认证接口类
 */

public interface AuthService {

	
	String VERIFY_TRUE = "61000000";
	
	String MD2withRSA = "MD2withRSA";
	String MD5withRSA = "MD5withRSA";
	String SHA1withRSA = "SHA1withRSA";
	String SHA256withRSA = "SHA256withRSA";

	/**
	 * 获取随机数
	 * @param randomLen 随机数长度
	 * @return randomValue 随机数值
	 * */
	String GenRandom(int randomLen);

	/**
	 * 接口验证签名数据
	 * @param userid 用户id
	 * @param signedData 签名值
	 * @param certificate 证书
	 * @param indata 签名原文
	 * @param flag 签名算法
	 * @return boolean 验证结果 
	 * */
	boolean verifySignData(String userid, String signedData, String certificate, String indata, String flag);
	
	/**
	 * 返回验证结果
	 * @return String
	 * */
	String getResultCode();
	
	String getResultDesc();

}
