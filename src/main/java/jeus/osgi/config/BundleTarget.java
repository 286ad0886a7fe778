/*
 * Matches a bundle by exact symbolic name and an optional OSGi version range; with no range, any
 * version of that name matches.
 */
package jeus.osgi.config;

import org.osgi.framework.Bundle;
import org.osgi.framework.Version;
import org.osgi.framework.VersionRange;

public class BundleTarget {
	private String name;
	private VersionRange versionRange;
	
	public BundleTarget(String name) {
    	this.name = name;
	}
	
	public BundleTarget(String name, String version) {
    	this(name);
    	setVersionRange(version);
    }
    
    public String getName() {
		return name;
	}

	public VersionRange getVersionRange() {
		return versionRange;
	}

	public void setVersionRange(String versionRange) {
		// A null or empty string leaves any previously set range in place rather than clearing it.
		if (versionRange != null && !versionRange.isEmpty()) {
			this.versionRange = new VersionRange(versionRange);
		}
	}

	public boolean isTarget(Bundle bundle) {
		return isTarget(bundle.getSymbolicName(), bundle.getVersion());
	}

	/**
	 * With name "a" and range "[1.0,2.0)", version 1.5 matches and 2.0 does not. A null this.name
	 * causes a NullPointerException.
	 */
	public boolean isTarget(String name, Version version) {
		if (this.name.equals(name)) {
            if (versionRange == null) {
                return true;
            }
			if (versionRange.includes(version)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		if (versionRange == null) {
			return name;
		}
		return name + ";version=" + versionRange.toString(); 
	}
}
