package jeus.osgi.util;

public class OSGiConstants {

	/**
	 * Milliseconds to wait for a framework to stop.
	 */
	public static final long FRAMEWORK_STOP_TIMEOUT = 30000L;
}
