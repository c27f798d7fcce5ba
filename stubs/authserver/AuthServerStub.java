/*
 * Stand-in for the remote authentication web service (the real one can't be had here).
 * main deploys this class as service AuthBussinessService (Axis RPC provider) on Axis's own
 * SimpleAxisServer, on the port of wsdlurl in config.properties. It answers generateRandom and
 * authIdentity with AuthXMLUtil's messages and AuthConstant's codes; it holds no certificates,
 * so a request that names only a CertSN is answered 61010009.
 */
package authserver;

import com.renlelio.auth.constant.AuthConstant;
import com.renlelio.auth.ws.client.AuthBussinessService;
import com.renlelio.auth.ws.constant.Constant;
import com.renlelio.auth.ws.util.AuthXMLUtil;
import com.renlelio.auth.ws.vo.AuthReqView;
import com.renlelio.auth.ws.vo.AuthResView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.bouncycastle.util.encoders.Base64;

public class AuthServerStub implements AuthBussinessService {

	private static final SecureRandom SECURE_RANDOM = new SecureRandom();

	// Randoms handed out and not yet used, shared by every session: each is good once.
	private static final Set<String> RANDOMS = Collections.synchronizedSet(new HashSet<String>());

	public String generateRandom(String requestPackage) {
		AuthResView resView;
		try {
			String length = AuthXMLUtil.xmlToReqView(requestPackage).getRandomLength();
			int randomLen = length == null ? AuthConstant.RONDOM_LENGTH : Integer.parseInt(length);
			StringBuilder random = new StringBuilder();
			for (int i = 0; i < randomLen; i++) {
				random.append(SECURE_RANDOM.nextInt(10));
			}
			RANDOMS.add(random.toString());
			resView = result(AuthConstant.RESULT_SYS_SUCCESS, AuthConstant.RESULT_SYS_SUCCESS_DES);
			resView.setRandom(random.toString());
		} catch (Exception e) {
			resView = result(AuthConstant.RESULT_SYS_ERROR, AuthConstant.RESULT_SYS_ERROR_DES);
		}
		return AuthXMLUtil.resViewToXML(resView);
	}

	public String authIdentity(String requestPackage) {
		AuthResView resView;
		try {
			resView = check(AuthXMLUtil.xmlToReqView(requestPackage));
		} catch (Exception e) {
			resView = result(AuthConstant.RESULT_SYS_ERROR, AuthConstant.RESULT_SYS_ERROR_DES);
		}
		return AuthXMLUtil.resViewToXML(resView);
	}

	private static AuthResView check(AuthReqView reqView) {
		if (reqView.getRandom() == null) {
			return result(AuthConstant.RESULT_REQUEST_RANDOM_NULL, AuthConstant.RESULT_REQUEST_RANDOM_NULL_DES);
		}
		if (!RANDOMS.remove(reqView.getRandom())) {
			return result(AuthConstant.RESULT_RANDOM_VERIFY_WRONG, AuthConstant.RESULT_RANDOM_VERIFY_WRONG_DES);
		}
		if (reqView.getReqMessege() == null) {
			return result(AuthConstant.RESULT_REQUES_MESSAGE_NULL, AuthConstant.RESULT_REQUES_MESSAGE_NULL_DES);
		}
		if (reqView.getSignVaule() == null) {
			return result(AuthConstant.RESULT_SIGN_VALUE_NULL, AuthConstant.RESULT_SIGN_VALUE_NULL_DES);
		}
		if (reqView.getCertificate() == null) {
			return reqView.getCertSN() != null
					? result(AuthConstant.RESULT_CERT_NULL, AuthConstant.RESULT_CERT_NULL_DES)
					: result(AuthConstant.RESULT_CERT_SN_NULL, AuthConstant.RESULT_CERT_SN_NULL_DES);
		}
		if (reqView.getSignAlg() == null) {
			return result(AuthConstant.RESULT_CERT_ALG_NULL, AuthConstant.RESULT_CERT_ALG_NULL_DES);
		}
		X509Certificate cert;
		try {
			cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
					new ByteArrayInputStream(Base64.decode(reqView.getCertificate())));
			cert.checkValidity();
		} catch (Exception e) {
			return result(AuthConstant.RESULT_CERT_VERIFY_WRONG, AuthConstant.RESULT_CERT_VERIFY_WRONG_DES);
		}
		try {
			Signature signature = Signature.getInstance(reqView.getSignAlg());
			signature.initVerify(cert.getPublicKey());
			signature.update(reqView.getReqMessege().getBytes());
			if (signature.verify(Base64.decode(reqView.getSignVaule()))) {
				return result(AuthConstant.RESULT_SYS_SUCCESS, AuthConstant.RESULT_SYS_SUCCESS_DES);
			}
		} catch (Exception e) {
			// an unknown algorithm or a value that is no signature fails as a wrong signature
		}
		return result(AuthConstant.RESULT_SIGN_VERIFY_WRONG, AuthConstant.RESULT_SIGN_VERIFY_WRONG_DES);
	}

	private static AuthResView result(String code, String description) {
		AuthResView resView = new AuthResView();
		resView.setResultCode(code);
		resView.setResultMessage(description);
		resView.setExtendMessage(description);
		return resView;
	}

	/**
	 * The server on the port of wsdlurl, not yet running; run() serves one request at a time
	 * until stop().
	 */
	public static SimpleAxisServer server() throws IOException {
		SOAPService service = new SOAPService(new RPCProvider());
		service.setOption("className", AuthServerStub.class.getName());
		service.setOption("allowedMethods", Constant.METHOD_GENERATERANDOM + " " + Constant.METHOD_AUTHIDENTITY);
		SimpleProvider config = new SimpleProvider();
		config.deployService(Constant.AUTH_SERVICE, service);

		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(config);
		server.setDoThreads(false);
		URL url = new URL(ResourceBundle.getBundle(Constant.CONFIG).getString(Constant.WSDLURL));
		server.setServerSocket(new ServerSocket(url.getPort()));
		return server;
	}

	public static void main(String[] args) throws IOException {
		SimpleAxisServer server = server();
		System.out.println("AuthBussinessService stand-in on port " + server.getServerSocket().getLocalPort());
		server.run();
	}
}
