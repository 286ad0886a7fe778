package jeus.osgi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

public class OSGiUtils {

	// Bundle states are single bits, from UNINSTALLED (1) to ACTIVE (32).
	private static final String[] BUNDLE_STATES = { "UNINSTALLED", "INSTALLED", "RESOLVED",
			"STARTING", "STOPPING", "ACTIVE" };

	/**
	 * One key=value line for each entry.
	 */
	public static String toString(Map<?, ?> map) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			builder.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
		}
		return builder.toString();
	}

	/**
	 * One line for each bundle of the framework: id, symbolic name, version and state.
	 */
	public static String toString(Framework framework) {
		StringBuilder builder = new StringBuilder();
		for (Bundle bundle : framework.getBundleContext().getBundles()) {
			builder.append(bundle.getBundleId()).append(' ').append(bundle.getSymbolicName())
					.append(' ').append(bundle.getVersion()).append(' ')
					.append(BUNDLE_STATES[Integer.numberOfTrailingZeros(bundle.getState())])
					.append('\n');
		}
		return builder.toString();
	}

	public static Properties loadProperties(File file) throws IOException {
		Properties properties = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties;
	}
}
