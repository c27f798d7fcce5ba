/*
 * A serializable holder for the seven string fields of an authentication request. AuthXMLUtil
 * fills it when parsing request XML, leaving null any field whose element text was blank, and
 * reads it when writing request XML.
 */
package com.renlelio.auth.ws.vo;

import java.io.Serializable;

/**
 * 认证请求报文体
 */
public class AuthReqView implements Serializable{
	/**
	 * 证书序列号
	 */
	private String certSN;

	/**
	 * 随机数
	 */
	private String random;

	/**
	 * 随机数长度
	 */
	private String randomLength;

	/**
	 * 请求原文
	 */
	private String reqMessege;

	/**
	 * 请求原文签名值
	 */
	private String signVaule;

	/**
	 * 证书
	 */
	private String certificate;

	/**
	 * 签名算法
	 */
	private String signAlg;

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getSignAlg() {
		return signAlg;
	}

	public void setSignAlg(String signAlg) {
		this.signAlg = signAlg;
	}

	public String getCertSN() {
		return certSN;
	}

	public void setCertSN(String certSN) {
		this.certSN = certSN;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getReqMessege() {
		return reqMessege;
	}

	public void setReqMessege(String reqMessege) {
		this.reqMessege = reqMessege;
	}

	public String getSignVaule() {
		return signVaule;
	}

	public void setSignVaule(String signVaule) {
		this.signVaule = signVaule;
	}

	public String getRandomLength() {
		return randomLength;
	}

	/**
	 * The value is stored as text with no numeric check. It is copied to and from the RandomLength
	 * element unchanged, apart from trimming on read.
	 */
	public void setRandomLength(String randomLength) {
		this.randomLength = randomLength;
	}

}
