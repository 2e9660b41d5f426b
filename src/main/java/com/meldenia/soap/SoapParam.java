/*
 * One name and value pair that SoapTask adds to the request, in list order.
 */
package com.meldenia.soap;

public final class SoapParam
{
	String name = null;
	String value = null;
	
	public SoapParam(String name, String value){
		this.name = name;
		this.value = value;
	}
}
