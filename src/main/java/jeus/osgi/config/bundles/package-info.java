/**
 * Puts the bound elements of this package in the bundles descriptor namespace, qualified.
 */
@XmlSchema(namespace = "http://www.tmaxsoft.com/xml/ns/jeus/osgi/bundles", elementFormDefault = XmlNsForm.QUALIFIED)
package jeus.osgi.config.bundles;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
