/*
 * JAXB-bound element for one framework entry, read and written field by field in propOrder order:
 * a required name, an optional JNDI export name and an optional target-servers element.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One OSGi framework of the server's configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osgiFrameworkType", propOrder = { "name", "jndiExportName", "targetServers" })
public class OsgiFrameworkType {

	@XmlElement(required = true)
	protected String name;
	// Null when absent; the framework's name is then exported.
	@XmlElement(name = "jndi-export-name")
	protected String jndiExportName;
	@XmlElement(name = "target-servers")
	protected TargetServersType targetServers;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getJndiExportName() {
		return jndiExportName;
	}

	public void setJndiExportName(String value) {
		this.jndiExportName = value;
	}

	public TargetServersType getTargetServers() {
		return targetServers;
	}

	public void setTargetServers(TargetServersType value) {
		this.targetServers = value;
	}

	// True once a TargetServersType has been set or unmarshalled; getTargetServers returns null
	// until then and never creates one.
	public boolean isSetTargetServers() {
		return targetServers != null;
	}
}
