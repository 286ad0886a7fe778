package jeus.osgi.config.bundles;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type represents the installation of the bundles when a framework 
 * instance is started.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bundlesType", propOrder = { "defaultStartLevel",
		"failOnError", "bundle" })
public class BundlesType {

	// If this is null as well, bundles without their own start-level get a null start level.
	@XmlElement(name = "default-start-level")
	protected Integer defaultStartLevel;
	// Null when absent, in which case the parser uses true.
	@XmlElement(name = "fail-on-error", defaultValue = "true")
	protected Boolean failOnError;
	@XmlElement(required = true)
	protected List<BundleType> bundle;

	/**
	 * Gets the value of the defaultStartLevel property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getDefaultStartLevel() {
		return defaultStartLevel;
	}

	/**
	 * Sets the value of the defaultStartLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setDefaultStartLevel(Integer value) {
		this.defaultStartLevel = value;
	}

	/**
	 * Gets the value of the failOnError property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isFailOnError() {
		return failOnError;
	}

	/**
	 * Sets the value of the failOnError property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setFailOnError(Boolean value) {
		this.failOnError = value;
	}

	/**
	 * Gets the value of the bundle property.
	 * 
	 */
	public List<BundleType> getBundle() {
		// Created lazily and returned as the live list, since there is no setter. JAXB fills this
		// same list while unmarshalling, and callers add to it directly.
		if (bundle == null) {
			bundle = new ArrayList<BundleType>();
		}
		return this.bundle;
	}

}
