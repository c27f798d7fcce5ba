/*
 * Converts authentication request and response views to and from XML text with dom4j. Building
 * always writes every child element in a fixed order, and leaves an element empty when its value
 * is null or blank. Parsing refuses DOCTYPE declarations, looks up each expected child by name
 * under the root, trims its text and sets a field only when that text is not blank. A value
 * therefore comes back trimmed after a round trip, and a blank value comes back as null.
 */
package com.renlelio.auth.ws.util;

import com.renlelio.auth.ws.vo.AuthReqView;
import com.renlelio.auth.ws.vo.AuthResView;

import java.io.StringReader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 请求响应报文构造，解包工具类
 * @ClassName: AuthXMLUtil
 */
public class AuthXMLUtil {

	/**
	 * These constants are the tag names of the wire format shared with the other side. Changing
	 * any value changes the tags written and read.
	 */
	public static final String REQUEST = "Request";

	public static final String CERTSN = "CertSN";

	public static final String CERTIFICATE = "certificate";
	
	public static final String SGINALG = "sginAlg";

	public static final String RANDOM = "Random";

	public static final String REQMESSEGE = "ReqMessege";

	public static final String SIGNVAULE = "SignVaule";

	public static final String RESPONSE = "Response";

	public static final String RESULTCODE = "ResultCode";

	public static final String RESULTMESSAGE = "ResultMessage";

	public static final String EXTENDMESSAGE = "ExtendMessage";
	
	/**
	 * RandomLength is used only in requests, never in responses.
	 */
	public static final String RANDOMLENGTH = "RandomLength";

	/**
	 * 请求视图对象转报文
	 */
	public static String reqViewToXML(AuthReqView reqView) {
		// Each call builds a new document with root Request and children CertSN, certificate,
		// sginAlg, Random, RandomLength, ReqMessege, SignVaule, in that order.
		Document document = DocumentHelper.createDocument();
		Element requestElement = document.addElement(REQUEST);
		
		Element certSNElement = requestElement.addElement(CERTSN);
		// addElement runs before the check, so a blank value still leaves an empty CertSN element.
		// The same holds for every field below.
		if (!CheckEmpty.isEmpty(reqView.getCertSN())) {
			certSNElement.setText(reqView.getCertSN());
		}
		Element certificateElement = requestElement.addElement(CERTIFICATE);
		if (!CheckEmpty.isEmpty(reqView.getCertificate())) {
			certificateElement.setText(reqView.getCertificate());
		}
		Element signAlgElement = requestElement.addElement(SGINALG);
		if (!CheckEmpty.isEmpty(reqView.getSignAlg())) {
			signAlgElement.setText(reqView.getSignAlg());
		}
		Element randomElement = requestElement.addElement(RANDOM);
		if (!CheckEmpty.isEmpty(reqView.getRandom())) {
			randomElement.setText(reqView.getRandom());
		}
		Element randomLengthElement = requestElement.addElement(RANDOMLENGTH);
		if (!CheckEmpty.isEmpty(reqView.getRandomLength())) {
			randomLengthElement.setText(reqView.getRandomLength());
		}

		Element reqMessageElement = requestElement.addElement(REQMESSEGE);
		if (!CheckEmpty.isEmpty(reqView.getReqMessege())) {
			reqMessageElement.setText(reqView.getReqMessege());
		}

		Element signVauleElement = requestElement.addElement(SIGNVAULE);
		if (!CheckEmpty.isEmpty(reqView.getSignVaule())) {
			signVauleElement.setText(reqView.getSignVaule());
		}
		return document.asXML();
	}

	/**
	 * 请求xml报文转视图对象
	 */
	public static AuthReqView xmlToReqView(String reqXML)
			throws DocumentException {
		AuthReqView reqView = new AuthReqView();

		StringReader read = new StringReader(reqXML);
		InputSource source = new InputSource(read);
		SAXReader sax = new SAXReader();//创建一个SAXReader对象
		// This must run before sax.read. Once it is set, any input that carries a DOCTYPE
		// declaration fails with DocumentException instead of being parsed.
		disallowDoctype(sax);
		Document document = sax.read(source);// 获取document对象,如果文档无节点，则会抛出Exception提前结束

		// The root's name is not checked.
		Element requestElement = document.getRootElement();

		// element returns null when the child is absent, and getTextTrim then throws
		// NullPointerException. All seven children must be present, even if empty, but their order
		// does not matter.
		Element certSNElement = requestElement.element(CERTSN);
		// For example, text "  ABC12  " is stored as "ABC12", while "   " leaves certSN null.
		if (!CheckEmpty.isEmpty(certSNElement.getTextTrim())) {
			reqView.setCertSN(certSNElement.getTextTrim());
		}
		Element randomElement = requestElement.element(RANDOM);
		if (!CheckEmpty.isEmpty(randomElement.getTextTrim())) {
			reqView.setRandom(randomElement.getTextTrim());
		}
		Element randomLengthElement = requestElement.element(RANDOMLENGTH);
		if (!CheckEmpty.isEmpty(randomLengthElement.getTextTrim())) {
			reqView.setRandomLength(randomLengthElement.getTextTrim());
		}

		Element certificateElement = requestElement.element(CERTIFICATE);
		if (!CheckEmpty.isEmpty(certificateElement.getTextTrim())) {
			reqView.setCertificate(certificateElement.getTextTrim());
		}
		Element sginAlgElement = requestElement.element(SGINALG);
		if (!CheckEmpty.isEmpty(sginAlgElement.getTextTrim())) {
			reqView.setSignAlg(sginAlgElement.getTextTrim());
		}
		Element reqMessegeElement = requestElement.element(REQMESSEGE);
		if (!CheckEmpty.isEmpty(reqMessegeElement.getTextTrim())) {
			reqView.setReqMessege(reqMessegeElement.getTextTrim());
		}

		Element signVauleElement = requestElement.element(SIGNVAULE);
		if (!CheckEmpty.isEmpty(signVauleElement.getTextTrim())) {

			reqView.setSignVaule(signVauleElement.getTextTrim());
		}
		return reqView;
	}

	/**
	 * 响应视图对象转xml报文
	 */
	public static String resViewToXML(AuthResView resView) {
		// The response root is named Response and holds Random, ResultCode, ResultMessage and
		// ExtendMessage in that order, each written even when empty.
		Document document = DocumentHelper.createDocument();
		Element responseElement = document.addElement(RESPONSE);

		Element randomElement = responseElement.addElement(RANDOM);
		if (!CheckEmpty.isEmpty(resView.getRandom())) {
			randomElement.setText(resView.getRandom());
		}
		Element resultCodeElement = responseElement.addElement(RESULTCODE);
		if (!CheckEmpty.isEmpty(resView.getResultCode())) {
			resultCodeElement.setText(resView.getResultCode());
		}
		Element resultMessageElement = responseElement.addElement(RESULTMESSAGE);
		if (!CheckEmpty.isEmpty(resView.getResultMessage())) {
			resultMessageElement.setText(resView.getResultMessage());
		}
		Element extendMessageElement = responseElement.addElement(EXTENDMESSAGE);
		if (!CheckEmpty.isEmpty(resView.getExtendMessage())) {
			extendMessageElement.setText(resView.getExtendMessage());
		}
		return document.asXML();
	}

	/**
	 * 响应xml报文转视图对象
	 */
	public static AuthResView xmlToResView(String resXML)
			throws DocumentException {
		AuthResView resView = new AuthResView();

		StringReader read = new StringReader(resXML);
		InputSource source = new InputSource(read);
		SAXReader sax = new SAXReader();//创建一个SAXReader对象
		disallowDoctype(sax);
		Document document = sax.read(source);// 获取document对象,如果文档无节点，则会抛出Exception提前结束

		Element responseElement = document.getRootElement();

		// As with requests, all four children must exist, or getTextTrim throws
		// NullPointerException.
		Element randomElement = responseElement.element(RANDOM);
		if (!CheckEmpty.isEmpty(randomElement.getTextTrim())) {
			resView.setRandom(randomElement.getTextTrim());
		}
		Element resultCodeElement = responseElement.element(RESULTCODE);
		if (!CheckEmpty.isEmpty(resultCodeElement.getTextTrim())) {
			resView.setResultCode(resultCodeElement.getTextTrim());
		}
		Element resultMessageElement = responseElement.element(RESULTMESSAGE);
		if (!CheckEmpty.isEmpty(resultMessageElement.getTextTrim())) {
			resView.setResultMessage(resultMessageElement.getTextTrim());
		}
		Element extendMessageElement = responseElement.element(EXTENDMESSAGE);
		if (!CheckEmpty.isEmpty(extendMessageElement.getTextTrim())) {
			resView.setExtendMessage(extendMessageElement.getTextTrim());
		}

		return resView;
	}

	/**
	 * 禁止DOCTYPE声明，防止外部实体注入
	 */
	private static void disallowDoctype(SAXReader sax) throws DocumentException {
		try {
			// This is a Xerces parser feature. A parser that does not recognise it throws
			// SAXException, which is wrapped so callers only handle DocumentException.
			sax.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (SAXException e) {
			throw new DocumentException(e);
		}
	}

	/**
	 * A round-trip demo: it builds a response from four sample values, prints the XML, parses it
	 * back and prints each field. The fields match the inputs because none has surrounding
	 * whitespace.
	 */
	public static void main(String[] args) throws DocumentException {
		AuthResView resView = new AuthResView();
		resView.setRandom("111");
		resView.setResultCode("dfdfd");
		resView.setResultMessage("jdjfisjf");
		resView.setExtendMessage("extend");

		String xml = AuthXMLUtil.resViewToXML(resView);
		System.out.println("xml=" + xml);
		AuthResView resView2 = AuthXMLUtil.xmlToResView(xml);

		System.out.println(resView2.getRandom());
		System.out.println(resView2.getResultCode());
		System.out.println(resView2.getResultMessage());
		System.out.println(resView2.getExtendMessage());
	}
}
