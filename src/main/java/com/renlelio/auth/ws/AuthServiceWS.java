/*
 * Connects request and response views to an XML-string remote service. Each call turns an
 * AuthReqView into XML, sends it through the business-service client, logs both strings and parses
 * the reply into an AuthResView. The two constructors differ only in whether the client gets an
 * explicit endpoint or its default one. A reply that fails XML parsing is rethrown as
 * ServiceException, so callers handle a malformed reply like any other service failure. The main
 * method runs a manual round trip: it signs a fixed text, asks for a random value, then submits
 * the certificate serial, random value, text and signature for authentication.
 */
package com.renlelio.auth.ws;

import ccit.security.bssp.CAUtility;
import ccit.security.bssp.ex.CrypException;

import com.renlelio.auth.ws.client.AuthBusinessServiceImpl;
import com.renlelio.auth.ws.client.AuthBussinessService;
import com.renlelio.auth.ws.util.AuthXMLUtil;
import com.renlelio.auth.ws.vo.AuthReqView;
import com.renlelio.auth.ws.vo.AuthResView;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.bouncycastle.util.encoders.Base64;
import org.dom4j.DocumentException;

/**
 * 描述:签名验证接口调用
 */

public class AuthServiceWS {

	private static final Logger logger = Logger.getLogger(AuthServiceWS.class);
	
	/**
	 * Created once in the constructor; both remote operations go through this client.
	 */
	private AuthBussinessService service;
	
	/**
	 * 
	 * @param url 接口地址
	 */
	public AuthServiceWS(String url) {
		service = new AuthBusinessServiceImpl(url);
	}
	/**
	 * 调用默认地址
	 */
	public AuthServiceWS() {
		service = new AuthBusinessServiceImpl();
	}
	
	/**
	 * 身份认证
	 * @param reqView 请求对象
	 * @return AuthResView 返回值对象
	 * */
	public AuthResView authIdentity(AuthReqView reqView) throws RemoteException, ServiceException {

		String request = AuthXMLUtil.reqViewToXML(reqView);
		// The full request and response XML are logged at info level, including any signature
		// value or certificate carried in the view.
		logger.info("request="+request);
		String response = service.authIdentity(request);
		logger.info("response="+response);
		
		try {
			// Wrapping DocumentException keeps the method's throws list to the two remote-call
			// exceptions that AuthServiceImpl already catches.
			return AuthXMLUtil.xmlToResView(response);
		} catch (DocumentException e) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * 生成随机数
	 * @param reqView 请求对象
	 * @return AuthResView 返回值对象
	 * */
	public AuthResView generateRandom(AuthReqView reqView) throws RemoteException, ServiceException {

		String request = AuthXMLUtil.reqViewToXML(reqView);
		logger.info("request="+request);
		String response = service.generateRandom(request);
		logger.info("response="+response);
		
		try {
			return AuthXMLUtil.xmlToResView(response);
		} catch (DocumentException e) {
			throw new ServiceException(e);
		}
	}
	
	//测试用
	public static void main(String[] args) throws RemoteException, ServiceException{
		String indata="111111111";
		String cert = "MIICIzCCAY6gAwIBAgIDKv5DMAsGCSqGSIb3DQEBBTAgMQswCQYDVQQGEwJDTjERMA8GA1UEAwwI5Liq5Lq6Y2EwHhcNMTEwMjI1MDk0MjMyWhcNMTMwMjI1MDk0MjMyWjBCMQswCQYDVQQGEwJDTjEXMBUGA1UEAwwOQUQxODAyMzgwMTI4MzIxGjAYBgNVBAUTETIwMTEwMjI1MTc0MjMyMzE1MIGdMAsGCSqGSIb3DQEBAQOBjQAwgYkCgYEAqUggCxjmLvh9LROGnjH2hGHFqQ2eOJR8i30uGLqV6kBYPX0yVmBxOThEgIdfPBLUYVEYrzWKEuQ82d4E0OfvKEfAkNF+SiU9BATedD+EDv6txlxLBymdeCjeaPse6xDXxAbsfZj3HvtH+QA9DwQ2v55h95lvjZ/TOGkZny8mfNsCAwEAAaNPME0wHwYDVR0jBBgwFoAUevvv1aaBv0BJHqpKM7Lo4xZG0/YwCwYDVR0PBAQDAgeAMB0GA1UdDgQWBBQt08Ea2B5pI40qVrxT5PaoE0PudDALBgkqhkiG9w0BAQUDgYEAHGhcmKvCpT3fnW0UiVPt3RwfNI481T0dLiW7r0+9Hk6AqKRytWWVBeGhBBSDEN6LDTZsh+FO6Ns1MpkdIDIg9Ox3odmcoxNvTql6gghS3O0N91UoXoOvz6QNkNz4EQuN421xYTIG8V+3avubCxqCT+1y29s7uPV+rQXYQejoQQk=";
		String prikey = "PRIVATE_KEY_PLACEHOLDER";
		try {
			// The signature bytes are Base64-encoded before printing and before being placed in
			// the request, because the view carries text.
			byte[]signVaule=CAUtility.sign(259, prikey.getBytes(),indata.getBytes());
			System.out.println("signValue="+new String(Base64.encode(signVaule)));
			AuthServiceWS service = new AuthServiceWS();
			AuthReqView reqView = new AuthReqView();
			// The same reqView is sent empty here, then filled and reused for authentication, so
			// the random value returned now goes back in the second call.
			AuthResView resView = service.generateRandom(reqView);
		
			System.out.println("@@@@@@@@random="+resView.getRandom());
			reqView.setCertSN("5F23BA0F8E21D278BCC5818C38AE387E");
			reqView.setRandom(resView.getRandom());
			reqView.setReqMessege(indata);
			reqView.setSignVaule(new String(Base64.encode(signVaule)));
			// Unlike AuthServiceImpl, this request names the certificate by serial number instead
			// of sending the full certificate, and it sets no signature algorithm.
			resView = service.authIdentity(reqView);
			System.out.println("@@@@@@resultCode="+resView.getResultCode());
			System.out.println("@@@@@@resultmessge="+resView.getResultMessage());
		} catch (CrypException e) {
			e.printStackTrace();
		}
	}
}
