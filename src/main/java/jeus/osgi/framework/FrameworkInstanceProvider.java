package jeus.osgi.framework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.launch.Framework;

/**
 * A <tt>FrameworkInstanceProvider</tt> is used to provide easy access to
 * framework instances created in the container and keeps track of them.
 */
public class FrameworkInstanceProvider {

	/**
	 * ConcurrentHashMap rejects null keys and values, so a null name or framework throws
	 * NullPointerException.
	 */
	private static final Map<String,Framework> frameworks = new ConcurrentHashMap<String,Framework>();

	public static void set(String name, Framework framework) {
		// Replaces any existing entry. FrameworkBootstrap checks for a duplicate name before
		// calling this.
		frameworks.put(name, framework);
	}
	
	public static Framework get(String name) {
		return frameworks.get(name);
	}
	
	public static Framework remove(String name) {
		return frameworks.remove(name);
	}
	
}
