/*
 * Runs DownloadProcessor inside an embedded Tomcat on a random port and fetches files from it over
 * HTTP. startWebHost points the work-dir system property at a temporary tree holding a plain file,
 * a nested file, a .secret file and a file outside the work dir. It then maps /download.process to
 * a servlet that hands every request to a new DownloadProcessor. Parameters arrive either as a
 * query string built by get or as a serialized HashMap posted in the body.
 */
package com.peldelia.access.http.impl.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DownloadProcessorTest {

	@TempDir
	static Path dir;

	static Tomcat tomcat;

	@BeforeAll
	static void startWebHost() throws Exception {
		// This is set before Tomcat starts and before any request. It names the directory that the
		// refusal test treats as an allowed root.
		System.setProperty("com.peldelia.server.work.dir", dir.resolve("work").toString());
		Files.createDirectories(dir.resolve("work/logs/old"));
		Files.writeString(dir.resolve("work/logs/a.txt"), "alpha");
		Files.writeString(dir.resolve("work/logs/old/b.log"), "beta");
		Files.writeString(dir.resolve("work/logs/key.secret"), "hidden");
		Files.writeString(dir.resolve("outside.txt"), "outside");
		tomcat = new Tomcat();
		// Port 0 lets the OS pick a free port; get reads the real port from the connector.
		tomcat.setPort(0);
		tomcat.setBaseDir(dir.resolve("tomcat").toString());
		Context context = tomcat.addContext("", null);
		Tomcat.addServlet(context, "download", new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException, javax.servlet.ServletException {
				new DownloadProcessor().process(req, res);
			}
		});
		context.addServletMappingDecoded("/download.process", "download");
		// getConnector creates the default HTTP connector; without it, start would not listen for
		// requests.
		tomcat.getConnector();
		tomcat.start();
	}

	@AfterAll
	static void stopWebHost() throws Exception {
		tomcat.stop();
	}

	/**
	 * The absolute file path is URL-encoded into DownloadFile, while more is appended raw. A
	 * non-empty more must therefore begin with &.
	 */
	private static HttpURLConnection get(Path file, String more) throws Exception {
		URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/download.process?DownloadFile="
				+ URLEncoder.encode(file.toString(), StandardCharsets.UTF_8) + more);
		return (HttpURLConnection) url.openConnection();
	}

	@Test
	void servesAFileAndAZippedFolderUnderTheWorkDir() throws Exception {
		// NeedZip=false asks for the raw bytes. The folder request below omits it and gets a zip
		// instead.
		HttpURLConnection single = get(dir.resolve("work/logs/a.txt"), "&NeedZip=false");
		try (InputStream in = single.getInputStream()) {
			assertEquals("alpha", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// Excludes=*.secret drops key.secret, so only a.txt and old/b.log remain. Their names are
		// relative to the folder and use / separators.
		HttpURLConnection folder = get(dir.resolve("work/logs"), "&Excludes=*.secret");
		assertEquals("application/zip", folder.getContentType());
		List<String> names = new ArrayList<>();
		try (ZipInputStream zip = new ZipInputStream(folder.getInputStream())) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				names.add(entry.getName());
			}
		}
		// The test does not rely on the order of zip entries, so the names are sorted before
		// comparing.
		names.sort(null);
		assertEquals(List.of("a.txt", "old/b.log"), names);
	}

	@Test
	void servesAFileUnderTheConfigDirNamedByASerializedParameterMap() throws Exception {
		Files.createDirectories(dir.resolve("config"));
		Files.writeString(dir.resolve("config/app.properties"), "name=app");
		// The config dir is a second allowed root. It is set only for this test and cleared in
		// finally, so later tests see just the work dir.
		System.setProperty("com.allavan.app.config.path", dir.resolve("config").toString());
		try {
			HashMap<String, String> params = new HashMap<>();
			params.put("DownloadFile", dir.resolve("config/app.properties").toString());
			params.put("NeedZip", "false");
			params.put("OutputFileName", "settings.txt");
			HttpURLConnection post = (HttpURLConnection) new URL("http://localhost:" + tomcat.getConnector().getLocalPort()
					+ "/download.process").openConnection();
			post.setDoOutput(true);
			// The body is a Java-serialized HashMap standing in for query parameters. The stream
			// is closed before the response is read, so the request body is complete.
			try (ObjectOutputStream out = new ObjectOutputStream(post.getOutputStream())) {
				out.writeObject(params);
			}
			try (InputStream in = post.getInputStream()) {
				assertEquals("name=app", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			// OutputFileName changes only the download name in Content-disposition, not the
			// content served.
			assertEquals("attachment; filename=settings.txt", post.getHeaderField("Content-disposition"));
		} finally {
			System.clearProperty("com.allavan.app.config.path");
		}
	}

	@Test
	void writesTheOutputFileInsideItsTempDirOnly() throws Exception {
		// The ../../../ in OutputFileName points upward from the output location toward
		// outside.txt. The response still carries b.log's content.
		HttpURLConnection named = get(dir.resolve("work/logs/old/b.log"), "&NeedZip=false&OutputFileName=../../../outside.txt");
		try (InputStream in = named.getInputStream()) {
			assertEquals("beta", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		// outside.txt still holds its original text, so the output name did not cause a write
		// outside the temp dir.
		assertEquals("outside", Files.readString(dir.resolve("outside.txt")));
	}

	@Test
	void refusesAPathOutsideTheWorkAndConfigDirsOrExcludedByTheFilter() throws Exception {
		// A file outside both the work dir and the config dir gives status 500.
		assertEquals(500, get(dir.resolve("outside.txt"), "").getResponseCode());
		// The path climbs out of work through .., and it is refused just like the direct outside
		// path.
		assertEquals(500, get(dir.resolve("work/../outside.txt"), "&NeedZip=false").getResponseCode());
		// key.secret is refused even though this request sends no Excludes parameter.
		assertEquals(500, get(dir.resolve("work/logs/key.secret"), "&NeedZip=false").getResponseCode());
	}
}
