package jeus.osgi.framework;

import java.util.Map;

import jeus.osgi.OSGiException;

import org.osgi.framework.launch.Framework;

/**
 * Implementations are created reflectively by FrameworkLauncherFactory and need a public
 * no-argument constructor. FrameworkBootstrap launches with the returned map after adding its own
 * defaults to it.
 */
public interface FrameworkLauncher {
	
	/**
	 * Gets the framework configuration properties needed by the underlying OSGi container implementation.
	 * @param initialFrameworkConfiguration initial configuration properties that contain properties specified in the configuration descriptor    
	 * @return the framework configuration properties
	 */
    public Map getFrameworkConfigurationProperties(Map initialFrameworkConfiguration);
    
	/**
	 * Launch and start an OSGi Framework instance according to the configuration properties provided.
	 * @param frameworkConfiguration
	 * @return created and started framework
	 * @throws OSGiException
	 */
	public Framework launch(Map frameworkConfiguration) throws OSGiException;
	
}
