package jeus.osgi.framework.felix;

import java.util.HashMap;
import java.util.Map;

import jeus.osgi.framework.AbstractFrameworkLauncher;

/**
 * The default launcher: launches Felix through the default framework factory.
 */
public class FelixFrameworkLauncher extends AbstractFrameworkLauncher {

	/**
	 * A mutable copy, since FrameworkBootstrap adds its defaults to the map returned.
	 */
	@Override
	public Map getFrameworkConfigurationProperties(Map initialFrameworkConfiguration) {
		return new HashMap(initialFrameworkConfiguration);
	}
}
