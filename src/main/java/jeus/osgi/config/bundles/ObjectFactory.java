package jeus.osgi.config.bundles;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the jeus.osgi.config.bundles package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Root element name. Its namespace must match package-info and the schema, or the root element
	 * is not recognised.
	 */
	private final static QName _Bundles_QNAME = new QName(
			"http://www.tmaxsoft.com/xml/ns/jeus/osgi/bundles", "bundles");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: jeus.osgi.config.bundles
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link BundlesType }
	 * 
	 */
	public BundlesType createBundlesType() {
		return new BundlesType();
	}

	/**
	 * Create an instance of {@link BundleType }
	 * 
	 */
	public BundleType createBundleType() {
		return new BundleType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}
	 * {@link BundlesType }{@code >}
	 */
	@XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus/osgi/bundles", name = "bundles")
	public JAXBElement<BundlesType> createBundles(BundlesType value) {
		// A null scope marks a global element. This declaration is why unmarshalling yields a
		// JAXBElement wrapping a BundlesType rather than a bare BundlesType.
		return new JAXBElement<BundlesType>(_Bundles_QNAME, BundlesType.class,
				null, value);
	}

}
