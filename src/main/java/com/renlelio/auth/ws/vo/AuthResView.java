package com.renlelio.auth.ws.vo;

import java.io.Serializable;

/**
 * 认证响应报文体
 */
public class AuthResView implements Serializable{
	/**
	 * 随机数
	 */
	private String random;

	/**
	 * 结果码
	 */
	private String resultCode;

	/**
	 * 结果信息
	 */
	private String resultMessage;

	/**
	 * 扩展信息
	 */
	private String extendMessage;

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getExtendMessage() {
		return extendMessage;
	}

	public void setExtendMessage(String extendMessage) {
		this.extendMessage = extendMessage;
	}

}
