/*
 * Compiles every .java file under stubs/hosts/<host> into target/hosts/<host> with the JDK's
 * system compiler. It returns a class loader over that output and target/classes, so a test can
 * load the program's classes next to that host's classes. call then invokes a method by
 * reflection.
 */
package com.peldelia.system.config.impl;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

/** Compiles the stand-in of a host under stubs/hosts and loads the program's classes beside it. */
final class HostStandIns {

	private HostStandIns() {
	}

	static ClassLoader loader(String host) throws Exception {
		File out = new File("target/hosts/" + host);
		out.mkdirs();
		List<String> args = new ArrayList<>(List.of("-d", out.getPath()));
		try (Stream<Path> sources = Files.walk(Path.of("stubs/hosts", host))) {
			sources.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
		}
		// The null arguments send compiler output to the standard streams, and a nonzero result
		// means the sources failed to compile.
		if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0) {
			throw new IllegalStateException("stand-in of " + host + " does not compile");
		}
		// The parent is the platform loader rather than the application loader, so classes from
		// target/classes are defined here and resolve host classes from the compiled output. Each
		// call builds a new loader.
		return new URLClassLoader(new URL[] { out.toURI().toURL(), new File("target/classes").toURI().toURL() },
				ClassLoader.getPlatformClassLoader());
	}

	/**
	 * Only public methods without parameters are found, and primitive results come back boxed,
	 * which is why callers compare against Boolean and Integer values.
	 */
	static Object call(Object target, String method) throws Exception {
		return target.getClass().getMethod(method).invoke(target);
	}
}
