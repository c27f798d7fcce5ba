/*
 * The library's example: what a web application does to authenticate a user by certificate
 * signature. Arguments: the user id, the key file (base64 PKCS#8) and the certificate file
 * (base64 DER). Needs the authentication service at wsdlurl running.
 */
import ccit.security.bssp.CAUtility;

import com.renlelio.auth.constant.AuthConstant;
import com.renlelio.auth.service.AuthService;
import com.renlelio.auth.service.impl.AuthServiceImpl;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bouncycastle.util.encoders.Base64;

public class AuthExample {

	public static void main(String[] args) throws Exception {
		String userid = args[0];
		String prikey = new String(Files.readAllBytes(Paths.get(args[1]))).trim();
		String certificate = new String(Files.readAllBytes(Paths.get(args[2]))).trim();

		AuthService authService = new AuthServiceImpl();
		String random = authService.GenRandom(AuthConstant.RONDOM_LENGTH);
		System.out.println("random=" + random);
		byte[] signVaule = CAUtility.sign(259, prikey.getBytes(), random.getBytes());
		boolean result = authService.verifySignData(userid, new String(Base64.encode(signVaule)),
				certificate, random, AuthService.SHA1withRSA);
		System.out.println("result=" + result);
		System.out.println("resultCode=" + authService.getResultCode());
		System.out.println("resultDesc=" + authService.getResultDesc());
	}
}
