/*
 * Stand-in for the SCA runtime's service invoker: calls an operation of a hosted service by name.
 */
package com.allavan.sca.host;

public interface IServiceInvoker {

	Object invoke(String operationName, Object[] params) throws Throwable;
}
