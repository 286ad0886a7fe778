/*
 * Serializable snapshot of one application's OSGi settings, built by
 * OSGiApplicationSupport.getOSGiApplicationInfo. It holds the framework name, initial-bundle
 * installation options, start level, error policy and delegate bundle list. Values are stored and
 * returned as given, with no defaults or checks of its own.
 */
package jeus.osgi.application;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OSGiApplicationInfo implements Serializable {
	private static final long serialVersionUID = 9009364000819541081L;

	private String frameworkName;
	
    /**
     * Boxed so a null can be carried, though OSGiApplicationSupport always passes a non-null value
     * here and for failOnError.
     */
    private Boolean installInitialBundles;
    private String initialBundlesDirectoryLocation;
    
    private Integer defaultStartLevel;
    private Boolean failOnError;
    
    /**
     * Each entry maps a bundle symbolic name to a version-range string. The list is kept by
     * reference, so serializing this object succeeds only if the list and its entries are
     * serializable.
     */
    private List<Map.Entry<String, String>> delegateBundles;
	
	public OSGiApplicationInfo(String frameworkName, Boolean installInitialBundles, String initialBundlesDirectoryLocation,
			Integer defaultStartLevel, Boolean failOnError, List<Map.Entry<String, String>> delegateBundles) {
		this.frameworkName = frameworkName;
		this.installInitialBundles = installInitialBundles;
		this.initialBundlesDirectoryLocation = initialBundlesDirectoryLocation;
		this.defaultStartLevel = defaultStartLevel;
		this.failOnError = failOnError;
		this.delegateBundles = delegateBundles;
	}

	public String getFrameworkName() {
		return frameworkName;
	}

	public Boolean getInstallInitialBundles() {
		return installInitialBundles;
	}

	public String getInitialBundlesDirectoryLocation() {
		return initialBundlesDirectoryLocation;
	}

	public Integer getDefaultStartLevel() {
		return defaultStartLevel;
	}

	public Boolean getFailOnError() {
		return failOnError;
	}

	public List<Map.Entry<String, String>> getDelegateBundles() {
		return delegateBundles;
	}
}
