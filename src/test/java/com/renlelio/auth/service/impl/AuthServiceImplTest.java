/*
 * Runs AuthServiceImpl as a caller would, against AuthServerStub started once in this JVM before
 * the tests. Each random is signed with user001's key from the test resources. Each test checks
 * both the boolean result and the code left by getResultCode. The server, key and certificate are
 * static and shared by every test. One test stops the server and calls startService again, so a
 * fresh server is in place for the tests after it.
 */
package com.renlelio.auth.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import authserver.AuthServerStub;
import ccit.security.bssp.CAUtility;

import com.renlelio.auth.constant.AuthConstant;
import com.renlelio.auth.service.AuthService;
import com.renlelio.auth.ws.AuthServiceWS;
import com.renlelio.auth.ws.constant.Constant;
import com.renlelio.auth.ws.vo.AuthReqView;
import com.renlelio.auth.ws.vo.AuthResView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ResourceBundle;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.bouncycastle.util.encoders.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The library as a caller uses it, against the service stand-in started in this JVM.
 */
public class AuthServiceImplTest {

	/**
	 * Replaced by startService each time it runs, so stopService stops whichever server was
	 * started last.
	 */
	private static SimpleAxisServer server;

	private static String prikey;

	private static String certificate;

	@BeforeClass
	public static void startService() throws Exception {
		// trim drops surrounding whitespace, such as a final newline, so only the base64 text
		// reaches the signer.
		prikey = new String(Files.readAllBytes(Paths.get("src/test/resources/user001.key"))).trim();
		certificate = new String(Files.readAllBytes(Paths.get("src/test/resources/user001.cer"))).trim();
		server = AuthServerStub.server();
		// The server's run() keeps serving until stop(), so it needs its own thread or the tests
		// would never start.
		new Thread(server).start();
	}

	@AfterClass
	public static void stopService() {
		server.stop();
	}

	/**
	 * Signs the random's bytes with user001's key through CAUtility, where 259 selects
	 * SHA1withRSA, and base64-encodes the raw signature, the form verifySignData takes.
	 */
	private static String sign(String random) throws Exception {
		return new String(Base64.encode(CAUtility.sign(259, prikey.getBytes(), random.getBytes())));
	}

	@Test
	public void genRandomGivesRandomOfLength() {
		// The stub builds one decimal digit per unit of the requested length, so asking for 8
		// gives 8 characters.
		assertEquals(8, new AuthServiceImpl().GenRandom(8).length());
	}

	@Test
	public void genRandomWithServiceDownGivesNull() throws Exception {
		// With no server listening, GenRandom returns null and records REMOTE_EXCEPTION. The
		// finally block brings a server back even when an assertion fails.
		server.stop();
		try {
			AuthService authService = new AuthServiceImpl();
			assertNull(authService.GenRandom(8));
			assertEquals(AuthConstant.REMOTE_EXCEPTION, authService.getResultCode());
		} finally {
			startService();
		}
	}

	@Test
	public void verifySignDataAcceptsUsersSignature() throws Exception {
		AuthService authService = new AuthServiceImpl();
		// The random comes from the service itself. The stub accepts each random it handed out
		// only once, so a made-up or reused random would not verify.
		String random = authService.GenRandom(8);
		assertTrue(authService.verifySignData("user001", sign(random), certificate, random, AuthService.SHA1withRSA));
		assertEquals(AuthConstant.RESULT_SYS_SUCCESS, authService.getResultCode());
	}

	@Test
	public void verifySignDataRejectsChangedSignature() throws Exception {
		AuthService authService = new AuthServiceImpl();
		String random = authService.GenRandom(8);
		String signed = sign(random);
		// Flipping the first base64 character between A and B keeps the text valid base64 but
		// changes the decoded bytes. For example, "AbC…" becomes "BbC…", so the signature no
		// longer matches and the stub answers RESULT_SIGN_VERIFY_WRONG.
		String changed = (signed.charAt(0) == 'A' ? "B" : "A") + signed.substring(1);
		assertFalse(authService.verifySignData("user001", changed, certificate, random, AuthService.SHA1withRSA));
		assertEquals(AuthConstant.RESULT_SIGN_VERIFY_WRONG, authService.getResultCode());
	}

	@Test
	public void verifySignDataRejectsOtherUserAndUnreadableCertificate() throws Exception {
		AuthService authService = new AuthServiceImpl();
		String random = authService.GenRandom(8);
		// The signature and certificate are user001's. Naming user002 with them is expected to
		// fail with USER_FLAG_WRONG.
		assertFalse(authService.verifySignData("user002", sign(random), certificate, random, AuthService.SHA1withRSA));
		assertEquals(AuthConstant.USER_FLAG_WRONG, authService.getResultCode());

		// The certificate argument is base64 that does not parse as a certificate, and
		// CERTIFICATE_EXCEPTION is the code expected for it.
		assertFalse(authService.verifySignData("user001", sign(random), "bm90IGEgY2VydA==", random, AuthService.SHA1withRSA));
		assertEquals(AuthConstant.CERTIFICATE_EXCEPTION, authService.getResultCode());
	}

	@Test
	public void authServiceWSUsesAddressAsGiven() throws Exception {
		// Uses wsdlurl from the config followed by the service path. The stub listens on that port
		// and deploys under that path, so the full address reaches it unchanged.
		String url = ResourceBundle.getBundle(Constant.CONFIG).getString(Constant.WSDLURL) + Constant.AUTH_SERVICE;
		AuthResView resView = new AuthServiceWS(url).generateRandom(new AuthReqView());
		assertEquals(AuthConstant.RESULT_SYS_SUCCESS, resView.getResultCode());
		// The request is empty and carries no length, so the stub falls back to RONDOM_LENGTH
		// digits.
		assertEquals(AuthConstant.RONDOM_LENGTH, resView.getRandom().length());
	}
}
