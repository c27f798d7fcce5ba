/*
 * Checks AuthXMLUtil by writing a request or response view as XML and reading it back. Every set
 * field must come back equal, surrounding spaces are dropped, and blank or unset fields read back
 * as null. A message carrying a DOCTYPE must be refused with DocumentException.
 */
package com.renlelio.auth.ws.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.renlelio.auth.ws.vo.AuthReqView;
import com.renlelio.auth.ws.vo.AuthResView;

import org.dom4j.DocumentException;
import org.junit.Test;

public class AuthXMLUtilTest {

	@Test
	public void requestRoundTripKeepsAllFieldsTrimmed() throws DocumentException {
		AuthReqView reqView = new AuthReqView();
		// The padding shows that reading trims values: " 5F23BA0F " comes back as "5F23BA0F".
		reqView.setCertSN(" 5F23BA0F ");
		reqView.setCertificate("MIICIzCC");
		reqView.setSignAlg("SHA1withRSA");
		reqView.setRandom("123456");
		reqView.setRandomLength("6");
		reqView.setReqMessege("123456");
		reqView.setSignVaule("c2lnbg==");

		AuthReqView read = AuthXMLUtil.xmlToReqView(AuthXMLUtil.reqViewToXML(reqView));
		assertEquals("5F23BA0F", read.getCertSN());
		assertEquals("MIICIzCC", read.getCertificate());
		assertEquals("SHA1withRSA", read.getSignAlg());
		assertEquals("123456", read.getRandom());
		assertEquals("6", read.getRandomLength());
		assertEquals("123456", read.getReqMessege());
		assertEquals("c2lnbg==", read.getSignVaule());

		AuthReqView blank = new AuthReqView();
		// A whitespace-only field is expected to read back as null, just as a field that was never
		// set.
		blank.setReqMessege("  ");
		read = AuthXMLUtil.xmlToReqView(AuthXMLUtil.reqViewToXML(blank));
		assertNull(read.getReqMessege());
		assertNull(read.getCertSN());
	}

	@Test
	public void responseRoundTripKeepsAllFields() throws DocumentException {
		AuthResView resView = new AuthResView();
		resView.setRandom("654321");
		resView.setResultCode("61000000");
		resView.setResultMessage("message");
		resView.setExtendMessage("extend");

		AuthResView read = AuthXMLUtil.xmlToResView(AuthXMLUtil.resViewToXML(resView));
		assertEquals("654321", read.getRandom());
		assertEquals("61000000", read.getResultCode());
		assertEquals("message", read.getResultMessage());
		assertEquals("extend", read.getExtendMessage());
	}

	@Test
	public void doctypeIsRefused() {
		// The replacement puts an internal DTD subset with an entity right after the XML
		// declaration of the written message, relying on that message containing "?>".
		String doctype = "?><!DOCTYPE r [<!ENTITY e \"x\">]>";
		try {
			AuthXMLUtil.xmlToReqView(AuthXMLUtil.reqViewToXML(new AuthReqView()).replace("?>", doctype));
			// Reached only if the reader accepted the DOCTYPE. The expected DocumentException
			// skips it, and the response side is checked the same way.
			fail("request with DOCTYPE read");
		} catch (DocumentException expected) {
		}
		try {
			AuthXMLUtil.xmlToResView(AuthXMLUtil.resViewToXML(new AuthResView()).replace("?>", doctype));
			fail("response with DOCTYPE read");
		} catch (DocumentException expected) {
		}
	}
}
