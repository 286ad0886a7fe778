package jeus.osgi.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jeus.osgi.bundle.BundleInfo;

import org.osgi.framework.Bundle;

/**
 * Provides basic metadata about a framework instance
 * @see BundleInfo
 */
public class FrameworkInfo implements Serializable {
	
	private static final long serialVersionUID = -3407245522343585191L;
	
	private String name;
	private String symbolicName;
	private long bundleId;
	private String location;
	private String version;
	/**
	 * Package-private and returned as is by getBundles, so holders can modify the list.
	 */
	List<BundleInfo> bundles;
	private Map<String,String> configuration;

	
	/**
	 * @param name The name of the framework instance
	 * @param framework The instance of the framework whose metadata is capsuled by the object being constructed 
	 * @param configuration The configuration properties for the framework being constructed
	 */
	public FrameworkInfo(String name, Bundle framework, Map<?, ?> configuration) {
		

		// Takes a snapshot at construction, so later bundle changes are not reflected.
		// framework.getBundleContext() must be non-null, so the framework must already be
		// initialized.
		this.name = name;
		this.symbolicName = framework.getSymbolicName();
		this.bundleId = framework.getBundleId();
		this.location = framework.getLocation();
		// Stored as a String so the object stays serializable.
		this.version = framework.getVersion().toString();
		
		bundles = new ArrayList<BundleInfo>();
		
		for (Bundle bundle : framework.getBundleContext().getBundles()) {
			bundles.add(new BundleInfo(bundle));
		}
		
		// Keys and values become strings, so the copy serializes whatever the original types were.
		// Null values are kept, but a null key throws NullPointerException.
		this.configuration = new HashMap<String,String>();
		for (Map.Entry<?,?> entry : configuration.entrySet()){
			this.configuration.
				put(entry.getKey().toString(), 
					entry.getValue() == null ? null : entry.getValue().toString());
		}

	
	}

	public String getSymbolicName() {
		return symbolicName;
	}

	public long getBundleId() {
		return bundleId;
	}

	public String getLocation() {
		return location;
	}

	public String getVersion() {
		return version;
	}

	public List<BundleInfo> getBundles() {
		return bundles;
	}

	public Map<String, String> getConfiguration() {
		return configuration;
	}
	
	public String getName() {
		return name;
	}
	
	

}
