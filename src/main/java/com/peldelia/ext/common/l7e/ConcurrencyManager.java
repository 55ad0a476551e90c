/*
 * Keeps one shared set of in-progress request ids for each application name. Callers pair entry
 * and exit around each request.
 */
package com.peldelia.ext.common.l7e;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个应用一份，记录正在处理的请求
 */
public class ConcurrencyManager {

	private static final Map<String, ConcurrencyManager> MANAGERS = new ConcurrentHashMap<String, ConcurrencyManager>();

	private final Set<String> entries = ConcurrentHashMap.newKeySet();

	public static ConcurrencyManager getInstance(String appName) {
		// computeIfAbsent makes concurrent first calls for the same name receive the same manager.
		return MANAGERS.computeIfAbsent(appName, name -> new ConcurrencyManager());
	}

	public void entry(String id) {
		entries.add(id);
	}

	public void exit(String id) {
		entries.remove(id);
	}

	/**
	 * Counts distinct ids, so entering the same id twice counts once and a single exit removes it.
	 */
	public long getConcurrencyCount() {
		return entries.size();
	}
}
