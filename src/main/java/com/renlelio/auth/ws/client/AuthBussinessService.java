package com.renlelio.auth.ws.client;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

/**
 * 服务端认证服务 web service 客户端接口
 *
 */
public interface AuthBussinessService {
	/**
	 * 获取随机数
	 * @param requestPackage 客户端请求报文 
	 * @return
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public String generateRandom(String requestPackage)throws 
	ServiceException, RemoteException;
	
	/**
	 * 证书认证
	 * @param requestPackage 客户端请求报文 
	 * @return
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	public String authIdentity(String requestPackage)throws 
	ServiceException, RemoteException;
}
