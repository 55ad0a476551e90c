package com.peldelia.infra.xsd.impl.xmlser;

import com.allavan.infra.xsd.IMarshallingContext;

/**
 * The marshalling state: the style, and the depth of the element being written (0 is the root).
 */
public class MarshallingContext implements IMarshallingContext {

	private final int style;

	private int depth;

	public MarshallingContext(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public boolean currentIsRoot() {
		return depth == 0;
	}

	public void enterChild() {
		depth++;
	}

	public void leaveChild() {
		depth--;
	}
}
