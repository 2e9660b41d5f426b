/*
 * Runs the app's SOAP client against a JDK HttpServer on a loopback port, so each test chooses the
 * reply body and HTTP status and can read back exactly what the client sent. startEndpoint starts
 * that server and points SoapConfig.endpointUrl at it before every test, and stopEndpoint shuts it
 * after. call() sends a two-parameter Login through runSoapTask as the screens do. The handler
 * fields hold the last request's body, SOAPAction and Content-Type for the assertions. The tests
 * cover request layout, how reply arrays, header elements and empty values come back, and how a
 * SOAP fault and a refused connection map to ErrorCode values.
 */
package com.meldenia.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import a.a.a.h;
import a.a.a.j;

import android.os.Message;

import com.meldenia.AppTestBase;
import com.meldenia.activity.ErrorCode;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The obfuscated SOAP layer as SoapTask drives it, against a loopback HTTP endpoint.
 */
public class SoapLayerTest extends AppTestBase {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread after the call returns,
	 * hence volatile; a test sets status and reply before calling.
	 */
	private volatile String requestBody;
	private volatile String soapAction;
	private volatile String contentType;
	private volatile int status = 200;
	private volatile String reply = "";

	@Before
	public void startEndpoint() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// One context at "/" answers every path, recording the request and then returning the
		// test's status and reply with its exact byte length.
		server.createContext("/", exchange -> {
			requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		SoapConfig.endpointUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/service_ws.php";
	}

	@After
	public void stopEndpoint() {
		server.stop(0);
	}

	/** Runs a two-parameter Login call as the screens do and returns the handler's message. */
	private static Message call() {
		List<SoapParam> params = new ArrayList<SoapParam>();
		params.add(new SoapParam("userName", "alice"));
		params.add(new SoapParam("userPassword", "secret"));
		return runSoapTask(params, SoapConfig.loginOperation, SoapConfig.loginOperationName);
	}

	/**
	 * Keeps element children only, so whitespace or text nodes between elements cannot shift the
	 * indexes the assertions use.
	 */
	private static List<Element> children(Node node) {
		List<Element> list = new ArrayList<Element>();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
			if (c instanceof Element) list.add((Element) c);
		return list;
	}

	@Test
	public void requestIsWrittenAsProtocolSaysAndReplyReadIntoVectorsStructsAndStrings() throws Exception {
		// The reply covers the shapes the reader must cope with: a Header child, arrays marked by
		// xsi:type and by SOAP-ENC:arrayType, an empty array element and an empty plain element.
		reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV + "\""
				+ " xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<SOAP-ENV:Header><t:Trace xmlns:t=\"urn:t\">7</t:Trace></SOAP-ENV:Header>"
				+ "<SOAP-ENV:Body><ns1:LoginResponse xmlns:ns1=\"tcrcscwsdl\">"
				+ "<return xsi:type=\"SOAP-ENC:Array\"><item>Login</item><item>"
				+ "<err_info>OK</err_info><note></note>"
				+ "<info_list xsi:type=\"SOAP-ENC:Array\"><item><id>1</id><tags SOAP-ENC:arrayType=\"xsd:string[2]\">"
				+ "<item>a</item><item>b</item></tags></item><item><id>2</id><tags xsi:type=\"SOAP-ENC:Array\"/></item>"
				+ "</info_list></item></return></ns1:LoginResponse></SOAP-ENV:Body></SOAP-ENV:Envelope>";

		Message msg = call();
		assertEquals(ErrorCode.ERR_NONE.ordinal(), msg.arg1);

		// the request
		assertEquals("\"\"", soapAction);
		// The check just above expects SOAPAction to be a quoted empty string. The body is then
		// parsed namespace-aware so namespace URIs, not prefixes, are compared.
		assertTrue(contentType.startsWith("text/xml"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// trim() drops whitespace around the body, since anything before an XML declaration makes
		// the document unparsable.
		Element envelope = factory.newDocumentBuilder()
				.parse(new ByteArrayInputStream(requestBody.trim().getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement();
		assertEquals(ENV, envelope.getNamespaceURI());
		assertEquals("Envelope", envelope.getLocalName());
		List<Element> parts = children(envelope);
		assertEquals("Header", parts.get(0).getLocalName());
		assertEquals("Body", parts.get(1).getLocalName());
		// The operation element and each parameter are expected in the tcrcscwsdl namespace, in
		// the order the params list gave them.
		Element login = children(parts.get(1)).get(0);
		assertEquals("tcrcscwsdl", login.getNamespaceURI());
		assertEquals("Login", login.getLocalName());
		List<Element> props = children(login);
		assertEquals(2, props.size());
		assertEquals("userName", props.get(0).getLocalName());
		assertEquals("tcrcscwsdl", props.get(0).getNamespaceURI());
		assertEquals("alice", props.get(0).getTextContent());
		assertEquals("userPassword", props.get(1).getLocalName());
		assertEquals("secret", props.get(1).getTextContent());

		// the reply
		Vector result = (Vector) msg.obj;
		assertEquals("Login", result.get(0));
		// The second item of the return array holds err_info, note and info_list. The checks below
		// expect the following: an empty element reads as "", an absent key as null, both array
		// markings as lists, and the self-closed array as an empty Vector.
		h struct = (h) result.get(1);
		assertEquals("OK", struct.a("err_info"));
		assertEquals("", struct.a("note"));
		assertNull(struct.a("missing"));
		Vector list = (Vector) struct.a("info_list");
		assertEquals(2, list.size());
		assertEquals("1", ((h) list.get(0)).a("id"));
		assertEquals(Arrays.asList("a", "b"), ((h) list.get(0)).a("tags"));
		assertEquals(new Vector(), ((h) list.get(1)).a("tags"));
	}

	@Test
	public void headerChildrenAreReadIntoElements() throws Exception {
		reply = "<v:Envelope xmlns:v=\"" + ENV + "\"><v:Header><t:Trace xmlns:t=\"urn:t\">7</t:Trace>"
				+ "<t:Id xmlns:t=\"urn:t\"/></v:Header><v:Body><n:R xmlns:n=\"urn:n\"><a>x</a></n:R></v:Body></v:Envelope>";
		// Builds and sends the envelope with SoapHelper directly rather than through SoapTask, so
		// the envelope object can be inspected after the reply; the body's only value is the a
		// element with text x.
		j envelope = SoapHelper.createEnvelope(new h(SoapConfig.wsdlService, "R"), "tcrcsc_R");
		assertEquals("x", SoapHelper.send(envelope));
		// Both Header children must be kept, in document order, with local name and namespace,
		// even though the second has no content.
		assertEquals(2, envelope.c.length);
		assertEquals("Trace", envelope.c[0].a());
		assertEquals("urn:t", envelope.c[0].b());
		assertEquals("Id", envelope.c[1].a());
	}

	@Test
	public void faultAndRefusedConnectionReachTheErrorCodes() throws Exception {
		// HTTP 500 with a Client fault must reach the handler as ERR_ERR rather than as a
		// connection error.
		status = 500;
		reply = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"" + ENV + "\"><SOAP-ENV:Body><SOAP-ENV:Fault>"
				+ "<faultcode>SOAP-ENV:Client</faultcode><faultstring>unknown operation</faultstring>"
				+ "</SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		assertEquals(ErrorCode.ERR_ERR.ordinal(), call().arg1);

		// Binding port 0 and closing the socket gives a port that had no listener a moment ago, so
		// the connect is refused and the client must report ERR_SOAPCONNECT.
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		SoapConfig.endpointUrl = "http://127.0.0.1:" + closed + "/service_ws.php";
		assertEquals(ErrorCode.ERR_SOAPCONNECT.ordinal(), call().arg1);
	}
}
