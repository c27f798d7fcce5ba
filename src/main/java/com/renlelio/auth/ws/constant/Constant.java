package com.renlelio.auth.ws.constant;

/***
 * web service调用相关常量
 * 
 *
 */
public class Constant {
	//配置文件
	public static String CONFIG = "config";
	//认证ws的url地址
	public static String WSDLURL = "wsdlurl";
	//认证服务
	public static String AUTH_SERVICE = "AuthBussinessService";
	//获取随机数方法
	public static String METHOD_GENERATERANDOM = "generateRandom";
	//证书认证方法
	public static String METHOD_AUTHIDENTITY = "authIdentity";
	//userid的key
	public static String USER_ID_OID = "userIdOid";
}
