package jeus.xml.binding.jeusDD;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The OSGi frameworks of the server's configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osgiFrameworksType", propOrder = { "osgiFramework" })
public class OsgiFrameworksType {

	@XmlElement(name = "osgi-framework")
	protected List<OsgiFrameworkType> osgiFramework;

	/**
	 * Gets the live list of frameworks, made on first use.
	 */
	public List<OsgiFrameworkType> getOsgiFramework() {
		if (osgiFramework == null) {
			osgiFramework = new ArrayList<OsgiFrameworkType>();
		}
		return this.osgiFramework;
	}

	public boolean isSetOsgiFramework() {
		return osgiFramework != null && !osgiFramework.isEmpty();
	}
}
