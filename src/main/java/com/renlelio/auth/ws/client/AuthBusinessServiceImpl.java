/*
 * A client for a remote SOAP authentication service, built on Apache Axis. A constructor fixes the
 * endpoint URL. generateRandom and authIdentity each pass one request string to invoke, which
 * creates a new Call on the shared Service, names the remote operation and returns the reply as
 * text.
 */
package com.renlelio.auth.ws.client;

import com.renlelio.auth.ws.constant.Constant;
import com.renlelio.auth.ws.util.CheckEmpty;

import java.rmi.RemoteException;
import java.util.ResourceBundle;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;

/***
 * 构造web service调用类
 *
 */
public class AuthBusinessServiceImpl implements AuthBussinessService {
	private  static final Logger logger = Logger.getLogger(AuthBusinessServiceImpl.class); 
	private Service service; 
	private String url;
	
	public AuthBusinessServiceImpl(){
		service = new Service();
		//设置session保持
		service.setMaintainSession(true);
		//获取认证服务ws的url
		url = ResourceBundle.getBundle(Constant.CONFIG).getString(Constant.WSDLURL)
		+ Constant.AUTH_SERVICE;
	}
	
	public AuthBusinessServiceImpl(String url){
		logger.info("initial web service url : " + url);
		service = new Service();
		//设置session保持
		service.setMaintainSession(true);
		this.url = url;
	}
	
	@Override
	public String generateRandom(String requestPackage)throws ServiceException, RemoteException {
		//调用认证服务ws
		return invoke(Constant.METHOD_GENERATERANDOM, requestPackage);
	}

	@Override
	public String authIdentity(String requestPackage) throws ServiceException,
			RemoteException {
		//调用认证服务ws
		return invoke(Constant.METHOD_AUTHIDENTITY, requestPackage);
	}
	
	/**
	 * 调用ws
	 * @param method
	 * @param request
	 * @return
	 * @throws ServiceException
	 * @throws RemoteException
	 */
	private String invoke(String method, String request)throws ServiceException, RemoteException{
		Call call = (Call) service.createCall();
		call.setTargetEndpointAddress(url);
		call.setOperationName(method);
		// The request is sent as the only argument. A null reply would make toString throw
		// NullPointerException.
		String res = call.invoke(new Object[]{request}).toString();
		//获取调用成功后的sessionid
		String sessionid = (String)call.getMessageContext().getProperty("Cookie");  
		if(!CheckEmpty.isEmpty(sessionid))
			call.setProperty("Cookie", sessionid);  
		return res;
	}
}
