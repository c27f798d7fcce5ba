/*
 * Holds the result codes and matching Chinese descriptions that the authentication service
 * reports, plus one length setting. Codes are eight-digit strings: 61000000 means success and the
 * 6101xxxx series numbers each failure, so callers compare them as strings.
 */
package com.renlelio.auth.constant;

public class AuthConstant {

	// 随机数长度
	public static final int RONDOM_LENGTH = 6;
	
	// 验证成功
	public static final String RESULT_SYS_SUCCESS = "61000000";
	/**
	 * Same value as AuthService.VERIFY_TRUE, which AuthServiceImpl compares remote result codes
	 * against, so the two must stay equal.
	 */
	public static final String RESULT_SYS_SUCCESS_DES = "身份认证成功";
	
	// 系统异常
	public static final String RESULT_SYS_ERROR = "61010000";
	public static final String RESULT_SYS_ERROR_DES = "系统异常";
	
	// 请求信息为空
	public static final String RESULT_REQ_NULL = "61010001";
	public static final String RESULT_REQ_NULL_DES = "请求信息为空";

	// 证书(序列号)为空
	public static final String RESULT_CERT_SN_NULL = "61010002";
	public static final String RESULT_CERT_SN_NULL_DES = "证书(序列号)为空";

	// 请求信息随机数为空
	public static final String RESULT_REQUEST_RANDOM_NULL = "61010003";
	public static final String RESULT_REQUEST_RANDOM_NULL_DES = "请求信息随机数为空";

	// 签名原文为空
	public static final String RESULT_REQUES_MESSAGE_NULL = "61010004";
	public static final String RESULT_REQUES_MESSAGE_NULL_DES = "签名原文为空";

	// 签名值为空
	public static final String RESULT_SIGN_VALUE_NULL = "61010005";
	public static final String RESULT_SIGN_VALUE_NULL_DES = "签名值为空";
	
	// 随机数验证失败
	public static final String RESULT_RANDOM_VERIFY_WRONG = "61010006";
	public static final String RESULT_RANDOM_VERIFY_WRONG_DES = "随机数验证失败";

	// 签名验证失败
	public static final String RESULT_SIGN_VERIFY_WRONG = "61010007";
	public static final String RESULT_SIGN_VERIFY_WRONG_DES = "签名验证失败";

	//session随机数为空
	public static final String RESULT_SESSION_RANDOM_NULL= "61010008";
	public static final String RESULT_SESSION_RANDOM_NULL_DES= "session随机数为空";
	
	//未查到相关证书
	public static final String RESULT_CERT_NULL= "61010009";
	public static final String RESULT_CERT_NULL_DES= "未查到相关证书";
	
	//证书验证失败
	public static final String RESULT_CERT_VERIFY_WRONG= "61010010";
	public static final String RESULT_CERT_VERIFY_WRONG_DES= "证书验证失败";
	
	//签名算法为空
	public static final String RESULT_CERT_ALG_NULL= "61010011";
	public static final String RESULT_CERT_ALG_NULL_DES= "签名算法为空";
	
	//远程接口异常
	public static final String REMOTE_EXCEPTION = "61010012";
	public static final String REMOTE_EXCEPTION_DES = "远程接口异常，远程服务未响应";
	
	//接口服务异常
	public static final String SERVICE_EXCEPTION = "61010013";
	public static final String SERVICE_EXCEPTION_DES = "接口服务异常";
	
	//证书解析错误
	public static final String CERTIFICATE_EXCEPTION = "61010014";
	public static final String CERTIFICATE_EXCEPTION_DES = "证书解析错误";
	
	//身份标识验证失败
	public static final String USER_FLAG_WRONG = "61010015";
	public static final String USER_FLAG_WRONG_DES = "身份标识验证失败";
}
