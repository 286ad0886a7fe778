package jeus.osgi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import jeus.osgi.framework.FrameworkBootstrap;
import jeus.osgi.testbundle.Greeting;

import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

/**
 * Makes the bundle jars, the naming context and the lookups that the tests share.
 */
public class TestBundles {

	public static final String PACKAGE = "jeus.osgi.testbundle";
	public static final String CLASS = PACKAGE + ".Greeting";
	public static final String RESOURCE = "jeus/osgi/testbundle/greeting.txt";

	/**
	 * Writes a bundle that exports the Greeting class and holds a resource. More manifest headers
	 * are given as name, value pairs.
	 */
	public static File writeBundle(File dir, String fileName, String symbolicName, String version,
			String... headers) throws Exception {
		Manifest manifest = new Manifest();
		Attributes attributes = manifest.getMainAttributes();
		attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		attributes.putValue("Bundle-ManifestVersion", "2");
		attributes.putValue("Bundle-SymbolicName", symbolicName);
		attributes.putValue("Bundle-Version", version);
		attributes.putValue("Export-Package", PACKAGE);
		for (int i = 0; i < headers.length; i += 2) {
			attributes.putValue(headers[i], headers[i + 1]);
		}
		File file = new File(dir, fileName);
		JarOutputStream out = new JarOutputStream(new FileOutputStream(file), manifest);
		try {
			out.putNextEntry(new JarEntry(CLASS.replace('.', '/') + ".class"));
			out.write(Files.readAllBytes(Paths.get(Greeting.class.getResource("Greeting.class").toURI())));
			out.putNextEntry(new JarEntry(RESOURCE));
			out.write(symbolicName.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return file;
	}

	/**
	 * A file named .jar that holds a few bytes of text.
	 */
	public static File writeNoJar(File dir, String fileName) throws IOException {
		File file = new File(dir, fileName);
		Files.write(file.toPath(), "no jar".getBytes("UTF-8"));
		return file;
	}

	public static InitialContext newInitialContext() throws NamingException {
		Hashtable<String, String> environment = new Hashtable<String, String>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		return new InitialContext(environment);
	}

	/**
	 * Starts a framework with no initial bundles, its storage under the root.
	 */
	public static FrameworkBootstrap startFramework(String name, File storageRoot) throws OSGiException {
		FrameworkBootstrap bootstrap = new FrameworkBootstrap(name, null, null, new HashMap<String, String>(), false,
				null, null, true, new ArrayList<String>(), null, storageRoot.getPath());
		bootstrap.startFramework();
		return bootstrap;
	}

	/**
	 * Collects what the logger logs from now on.
	 */
	public static List<LogRecord> recordLog(Logger logger) {
		final List<LogRecord> records = new ArrayList<LogRecord>();
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		});
		return records;
	}

	/**
	 * The installed bundle with the symbolic name, or null.
	 */
	public static Bundle findBundle(Framework framework, String symbolicName) {
		for (Bundle bundle : framework.getBundleContext().getBundles()) {
			if (symbolicName.equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		return null;
	}
}
