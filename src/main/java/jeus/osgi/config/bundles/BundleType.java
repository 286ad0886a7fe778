package jeus.osgi.config.bundles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a bundle to be installed initially.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bundleType", propOrder = { "startLevel", "install", "start",
		"location" })
public class BundleType {

	// Optional. When absent, InstallationDescriptorParser falls back to the descriptor's
	// default-start-level.
	@XmlElement(name = "start-level")
	protected Integer startLevel;
	// An absent element leaves this null rather than true, and the parser treats null as true.
	@XmlElement(defaultValue = "true")
	protected Boolean install;
	@XmlElement(defaultValue = "true")
	protected Boolean start;
	// Required by the schema. It is passed unchanged as the bundle's install location.
	@XmlElement(required = true)
	protected String location;

	/**
	 * Gets the value of the startLevel property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getStartLevel() {
		return startLevel;
	}

	/**
	 * Sets the value of the startLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setStartLevel(Integer value) {
		this.startLevel = value;
	}

	/**
	 * Gets the value of the install property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isInstall() {
		// Returns the wrapper, so null is possible and must be checked before unboxing.
		return install;
	}

	/**
	 * Sets the value of the install property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setInstall(Boolean value) {
		this.install = value;
	}

	/**
	 * Gets the value of the start property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isStart() {
		return start;
	}

	/**
	 * Sets the value of the start property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setStart(Boolean value) {
		this.start = value;
	}

	/**
	 * Gets the value of the location property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLocation(String value) {
		this.location = value;
	}

}
