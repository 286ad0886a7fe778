package jeus.xml.binding.jeusDD;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The servers that an OSGi framework runs on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "targetServersType", propOrder = { "serverName" })
public class TargetServersType {

	@XmlElement(name = "server-name")
	protected List<String> serverName;

	/**
	 * Gets the live list of server names, made on first use.
	 */
	public List<String> getServerName() {
		if (serverName == null) {
			serverName = new ArrayList<String>();
		}
		return this.serverName;
	}

	public boolean isSetServerName() {
		return serverName != null && !serverName.isEmpty();
	}
}
