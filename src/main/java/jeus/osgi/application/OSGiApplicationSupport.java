/*
 * Drives the OSGi side of one application's lifecycle against a framework looked up by name.
 * prepare may scan a directory and install the bundles found there, keeping the
 * InstallationManager so that cleanUp can uninstall them later. getBundleClassLoadingDelegate
 * turns the configured name/version pairs into BundleTargets. The expected order is prepare, then
 * use, then cleanUp. The framework must already be registered under frameworkName when prepare or
 * getBundleClassLoadingDelegate is called.
 */
package jeus.osgi.application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jeus.osgi.OSGiException;
import jeus.osgi.config.BundleTarget;
import jeus.osgi.framework.FrameworkInstanceProvider;
import jeus.osgi.framework.InitialBundlesDirectoryScanner;
import jeus.osgi.framework.InstallationManager;
import jeus.osgi.framework.InstallationPackage;
import jeus.util.message.JeusMessageBundles;
import jeus.util.message.JeusMessage_OSGi;

import org.osgi.framework.launch.Framework;

public class OSGiApplicationSupport {
	private String frameworkName;
	
    private Boolean installInitialBundles;
    private String initialBundlesDirectoryLocation;
    
    private Integer defaultStartLevel;
    private Boolean failOnError;
    
    private List<Map.Entry<String, String>> delegateBundles;

    private InstallationManager installationManager;

    public OSGiApplicationSupport(String frameworkName, Boolean installInitialBundles, String initialBundlesDirectoryLocation,
			Integer defaultStartLevel, Boolean failOnError, List<Map.Entry<String, String>> delegateBundles) {
		this.frameworkName = frameworkName;
        // A null here means the setting was not given, and it defaults to true, as failOnError
        // does below.
        if (installInitialBundles != null) {
            this.installInitialBundles = installInitialBundles;
        } else {
            this.installInitialBundles = true;
        }
		this.initialBundlesDirectoryLocation = initialBundlesDirectoryLocation;
		this.defaultStartLevel = defaultStartLevel;
        if (failOnError != null) {
            this.failOnError = failOnError;
        } else {
            this.failOnError = true;
        }
		this.delegateBundles = delegateBundles;
	}
	
	/**
	 * Throws IllegalStateException when no framework is registered under the name. When
	 * failOnError is false, an OSGiException during install is swallowed after uninstall is
	 * called.
	 */
	public void prepare() throws Exception {
	    Framework framework = FrameworkInstanceProvider.get(frameworkName);
	    if (framework == null) {
	    	throw new IllegalStateException(JeusMessageBundles.getMessage(JeusMessage_OSGi._30,
	    			new Object[]{frameworkName}));
		}
	    if (installInitialBundles) {
	        InstallationPackage installationPackage
	                = new InitialBundlesDirectoryScanner(initialBundlesDirectoryLocation, defaultStartLevel, failOnError).scan();
	        // Stored in the field, not a local, so cleanUp can reach this manager.
	        installationManager = new InstallationManager(framework.getBundleContext(), installationPackage, failOnError);
	        try {
	            installationManager.install();
	        } catch (OSGiException e) {
	            // Uninstall runs on every OSGiException, whether rethrown or not. The field stays
	            // set, so a later cleanUp calls uninstall on this manager again.
	            installationManager.uninstall();
	            if (failOnError) {
	                throw e;
	            }
	        }
	    }
	}

	public BundleClassLoadingDelegate getBundleClassLoadingDelegate() {
	    Framework framework = FrameworkInstanceProvider.get(frameworkName);
	    if (framework == null) {
	    	throw new IllegalStateException(JeusMessageBundles.getMessage(JeusMessage_OSGi._30,
	    			new Object[]{frameworkName}));
		}
	    BundleClassLoadingDelegate delegate = null;
		// Returns null when there are no delegate bundles, because the BundleClassLoadingDelegate
		// constructor rejects an empty target list.
		if (delegateBundles != null && !delegateBundles.isEmpty()) {
			List<BundleTarget> delegateTargets = new ArrayList<>();
			for (Map.Entry<String, String> delegateBundle : delegateBundles) {
				// The key is the symbolic name and the value the version range. For example,
				// ("example.api", "[1.0,2.0)") matches versions 1.0 up to but not including 2.0. A
				// null or empty value matches any version.
				delegateTargets.add(new BundleTarget(delegateBundle.getKey(), delegateBundle.getValue()));
			}
			delegate = new BundleClassLoadingDelegate(framework.getBundleContext(), delegateTargets);
		}
	    return delegate;
	}

	public void cleanUp() {
	    if (installationManager != null) {
	        installationManager.uninstall();
	        // Clearing the field makes a second cleanUp call do nothing.
	        installationManager = null;
	    }
	}

    /**
     * Reports the defaulted values, so the two Boolean settings are true rather than null when
     * they were not given.
     */
    public OSGiApplicationInfo getOSGiApplicationInfo() {
		return new OSGiApplicationInfo(frameworkName, installInitialBundles, initialBundlesDirectoryLocation,
				defaultStartLevel, failOnError, delegateBundles);
	}
}
