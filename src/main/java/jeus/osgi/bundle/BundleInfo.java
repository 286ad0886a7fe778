/*
 * Copies a live bundle's id, symbolic name, version and location into plain fields when
 * constructed, so the snapshot can be serialized and printed without holding the Bundle.
 */
package jeus.osgi.bundle;

import java.io.Serializable;

import org.osgi.framework.Bundle;

/**
 * Serializable snapshot of a bundle's identity.
 */
public class BundleInfo implements Serializable {

	private static final long serialVersionUID = -6377035466931306325L;

	private long bundleId;
	private String symbolicName;
	private String version;
	private String location;

	public BundleInfo(Bundle bundle) {
		this.bundleId = bundle.getBundleId();
		this.symbolicName = bundle.getSymbolicName();
		this.version = bundle.getVersion().toString();
		this.location = bundle.getLocation();
	}

	@Override
	public String toString() {
		// Gives name(version)[id] location, for example a.b(1.0.0)[5] file:a.jar.
		return symbolicName + "(" + version + ")[" + bundleId + "] " + location;
	}
}
