/*
 * Creates, initializes and starts an OSGi Framework from a configuration map, leaving
 * getFrameworkConfigurationProperties to subclasses. launch first resolves the FrameworkFactory
 * class named under the standard launch property, or a fixed default class when that key is
 * absent, then builds the framework from the same map and calls init before start.
 */
package jeus.osgi.framework;

import java.util.Map;

import jeus.osgi.OSGiException;
import jeus.util.message.JeusMessage_OSGi;

import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public abstract class AbstractFrameworkLauncher implements FrameworkLauncher {

	private static final String FRAMEWORK_FACTORY_PROPERTY = "org.osgi.framework.launch.FrameworkFactory";
	private static final String DEFAULT_FRAMEWORK_FACTORY = "org.apache.felix.framework.FrameworkFactory";

	@Override
	public Framework launch(Map configuration) throws OSGiException {

		try {

			// Create framework factory and framework
			FrameworkFactory frameworkFactory = getFrameworkFactory(configuration);
			Framework framework = frameworkFactory.newFramework(configuration);

			// Initialize and start the framework
			framework.init();
			framework.start();

			return framework;

		} catch (BundleException ex) {
            // Only a BundleException from init or start is wrapped here; an OSGiException from the
            // factory lookup passes through unchanged.
            throw new OSGiException(JeusMessage_OSGi._1, ex);
		}
	}

	private FrameworkFactory getFrameworkFactory(Map configuration) throws OSGiException {
		String frameworkFactoryClassName = (String) configuration
				.get(FRAMEWORK_FACTORY_PROPERTY);
		if (frameworkFactoryClassName == null) {
			frameworkFactoryClassName = DEFAULT_FRAMEWORK_FACTORY;
		}

		try {
			// Any reflection failure, including a named class that does not implement
			// FrameworkFactory, becomes an OSGiException.
			return (FrameworkFactory) Class.forName(
					frameworkFactoryClassName).newInstance();
		} catch (Exception e) {
            throw new OSGiException(JeusMessage_OSGi._4, e);
		}
	}

}
