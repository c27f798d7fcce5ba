/*
 * Puts the remote authentication client behind the AuthService contract: the return value gives
 * the outcome and the result fields give the details. verifySignData reads a user-id extension
 * from the Base64 certificate, using an OID taken from a resource bundle. It calls the remote
 * authIdentity only when that value matches userid. GenRandom forwards a length to the remote
 * generateRandom. Both methods write resultCode and resultDesc on the instance, so a caller reads
 * the getters after the call it cares about.
 */
package com.renlelio.auth.service.impl;

import ccit.security.bssp.CAUtility;
import ccit.security.bssp.ex.CrypException;

import com.renlelio.auth.constant.AuthConstant;
import com.renlelio.auth.service.AuthService;
import com.renlelio.auth.ws.AuthServiceWS;
import com.renlelio.auth.ws.constant.Constant;
import com.renlelio.auth.ws.vo.AuthReqView;
import com.renlelio.auth.ws.vo.AuthResView;

import java.rmi.RemoteException;
import java.util.ResourceBundle;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.bouncycastle.util.encoders.Base64;

/**
 * 描述:用户身份认证接口实现类
 */

public class AuthServiceImpl implements AuthService {

	private static Logger logger = Logger.getLogger(AuthServiceImpl.class);

	/**
	 * GenRandom sets this only on failure, so after a successful GenRandom it still holds whatever
	 * the previous call left, or null on a new instance.
	 */
	private String resultCode;

	private String resultDesc;
	
	public String GenRandom(int randomLen) {
		
		AuthReqView reqView = new AuthReqView();
		// The remote request carries the length as text; for example 6 is sent as "6".
		reqView.setRandomLength(String.valueOf(randomLen));
		
		AuthResView respView = null;
		AuthServiceWS service = new AuthServiceWS();
		try {
			respView = service.generateRandom(reqView);
		} catch (RemoteException e) {
			this.resultCode = AuthConstant.REMOTE_EXCEPTION;
			this.resultDesc = AuthConstant.REMOTE_EXCEPTION_DES;
			logger.error("接口错误：", e);
		} catch (ServiceException e) {
			this.resultCode = AuthConstant.SERVICE_EXCEPTION;
			this.resultDesc = AuthConstant.SERVICE_EXCEPTION_DES;
			logger.error("接口错误：", e);
		}
		// 接口调用失败时无随机数
		return respView == null ? null : respView.getRandom();
	}
	public boolean verifySignData(String userid, String signedData, String certificate, String indata, String flag) {
		byte[] extendsValue;
		// The bundle is read on every call, so a missing bundle or key raises a runtime exception
		// here instead of setting a result code.
		String oid = ResourceBundle.getBundle(Constant.CONFIG)
				.getString(Constant.USER_ID_OID);
		try {
			
			// The certificate arrives as Base64 text; its decoded bytes and the OID go to the
			// extension reader.
			extendsValue = CAUtility.getCertExtInfoString(
					Base64.decode(certificate.getBytes()), oid);
		} catch (CrypException e) {
			this.resultCode = AuthConstant.CERTIFICATE_EXCEPTION;
			this.resultDesc = AuthConstant.CERTIFICATE_EXCEPTION_DES;
			logger.error("证书错误：", e);
			return false;
		}
		if (extendsValue != null) {
			logger.info("证书中标识为：" + new String(extendsValue));
		} else {
			logger.info("证书中无私有扩展项" + oid);
		}
		

		
		// The extension bytes become a String in the platform default charset, and the match is
		// exact. An extension holding "u001" passes only for userid "u001", so neither a null
		// extension nor a different case reaches the remote call.
		if (extendsValue != null && (userid.equals(new String(extendsValue)))) {
			AuthReqView reqView = new AuthReqView();
			reqView.setReqMessege(indata);
			reqView.setSignVaule(signedData);
			reqView.setCertificate(certificate);
			reqView.setSignAlg(flag);
			reqView.setRandom(indata);
			
			AuthResView respView = null;
			AuthServiceWS service = new AuthServiceWS();
			try {
				respView = service.authIdentity(reqView);
				logger.info("verifySignData message is " + respView.getResultMessage());
				this.resultCode = respView.getResultCode();
				this.resultDesc = respView.getExtendMessage();
				// Only the success code counts as verified. Any other remote code returns false,
				// while that code and the extended message stay readable through the getters.
				if (!VERIFY_TRUE.equals(respView.getResultCode())) {
					return false;
				} else {
					return true;
				}
			} catch (RemoteException e) {
				this.resultCode = AuthConstant.REMOTE_EXCEPTION;
				this.resultDesc = AuthConstant.REMOTE_EXCEPTION_DES;
				logger.error("接口错误：", e);
				return false;
			} catch (ServiceException e) {
				this.resultCode = AuthConstant.SERVICE_EXCEPTION;
				this.resultDesc = AuthConstant.SERVICE_EXCEPTION_DES;
				logger.error("接口错误：", e);
				return false;
			}
		} else {
			this.resultCode = AuthConstant.USER_FLAG_WRONG;
			this.resultDesc = AuthConstant.USER_FLAG_WRONG_DES;
			logger.error("用户id与证书不符！");
			return false;
		}
	}
	
	public String getResultCode() {
		return resultCode;
	}
	
	public String getResultDesc() {
		return resultDesc;
	}
	
}
