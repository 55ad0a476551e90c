package com.allavan.infra.xsd;

/**
 * XML序列化样式。
 */
public final class XMLSerializationStyle {
	/**
	 * 默认样式。
	 */
	public static final int DEFAULT = 0;
	
	/**
	 * RPC-Literal 样式。
	 */
	public static final int RPC_LITERAL = 1;
	
	/**
	 * RPC-Encoded 样式。
	 */
	public static final int RPC_ENCODED = 2;
	
	/**
	 * Document-Literal 样式。
	 */
	public static final int DOCUMENT_LITERAL = 3;
	
	
	/**
	 * Document-Literal-Wrapped 样式。
	 */
	public static final int DOCUMENT_LITERAL_WRAPPED = 4;

}
