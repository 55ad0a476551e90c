package com.allavan.workflow.api.impl;

import com.peldelia.bps.component.manager.api.impl.BPSMgrLocalImplMapping;

/**
 * In-process implementations of the workflow API interfaces, as BPSMgrLocalImplMapping maps them.
 */
public class BPSLocalImplMapping {

	private BPSLocalImplMapping() {
	}

	public static <T> T getAPIImplFromMapping(Class<T> cls) {
		return BPSMgrLocalImplMapping.getMgrAPIImplFromMapping(cls);
	}
}
