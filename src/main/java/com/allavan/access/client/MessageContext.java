/*
 * Pairs a request, which exists from construction, with a response that stays null until setRes is
 * called.
 */
package com.allavan.access.client;

public class MessageContext {

	private InvokeRequest req = new InvokeRequest();

	private InvokeResponse res;

	public InvokeRequest getReq() {
		return req;
	}

	public InvokeResponse getRes() {
		return res;
	}

	public void setRes(InvokeResponse res) {
		this.res = res;
	}
}
