/*
 * Callback handed a MessageContext, allowed to throw any Throwable.
 */
package com.peldelia.access.client.impl.skeleton;

import com.allavan.access.client.MessageContext;

/**
 * 接收端的调用目标：从消息上下文取请求，把结果放回
 */
public interface IReceiveTarget {

	void invoke(MessageContext msgContext) throws Throwable;
}
