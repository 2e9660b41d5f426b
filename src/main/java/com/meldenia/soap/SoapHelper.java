/*
 * Creates a j from the given parameters and operation name, passes it to an a_2 built on the
 * configured endpoint, and returns envelope.a(). Every failure is rethrown wrapped, and SoapTask
 * unpacks it with getCause.
 */
package com.meldenia.soap;

import a.a.a.h;
import a.a.a.j;
import a.a.b.a_2;

public class SoapHelper {

	public static j createEnvelope(h params, String operationName) throws Exception {
		try {
			j soap = new j();
			soap.p = true;
			soap.b = params;
			soap.a(SoapConfig.wsdlService, operationName, SoapHelper.class);
			return soap;
		} catch (Exception e) {
			throw new Exception(e);
		}	
	}
	
	public static Object send(j envelope) throws Exception {
		try {
			a_2 call = new a_2(SoapConfig.endpointUrl);
			call.d = true;
			call.a(envelope);
			return envelope.a();
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
}
