/*
 * Stand-in for the vendor crypto toolkit (not served by any registry): only the members this
 * project calls, done with the JDK's java.security and bcprov's ASN.1 classes.
 */
package ccit.security.bssp;

import ccit.security.bssp.ex.CrypException;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.util.encoders.Base64;

public class CAUtility {

	/** SHA1withRSA */
	private static final int SHA1_WITH_RSA = 259;

	/**
	 * Value of extension oid in the DER certificate cert: the bytes of the text it holds, or its
	 * raw octets when it holds no string; null when the certificate has no such extension.
	 */
	public static byte[] getCertExtInfoString(byte[] cert, String oid) throws CrypException {
		X509Certificate x509;
		try {
			x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(cert));
		} catch (Exception e) {
			throw new CrypException("not an X.509 certificate", e);
		}
		byte[] extension = x509.getExtensionValue(oid);
		if (extension == null) {
			return null;
		}
		byte[] octets = ASN1OctetString.getInstance(extension).getOctets();
		try {
			ASN1Primitive value = ASN1Primitive.fromByteArray(octets);
			if (value instanceof ASN1String) {
				return ((ASN1String) value).getString().getBytes();
			}
		} catch (Exception e) {
			// not ASN.1: the raw octets are the value
		}
		return octets;
	}

	/**
	 * Signs indata with prikey, the base64 text of a PKCS#8 RSA key; alg 259 is SHA1withRSA.
	 */
	public static byte[] sign(int alg, byte[] prikey, byte[] indata) throws CrypException {
		if (alg != SHA1_WITH_RSA) {
			throw new CrypException("unsupported algorithm " + alg, null);
		}
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(prikey))));
			signature.update(indata);
			return signature.sign();
		} catch (Exception e) {
			throw new CrypException("can't sign with this key", e);
		}
	}
}
