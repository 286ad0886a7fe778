/*
 * Reads one bundles XML descriptor into an InstallationPackage. parse builds a JAXB context over
 * the bundles binding package, loads the bundles.xsd schema from the classpath for validation, and
 * feeds the unmarshaller through a namespace-aware SAX reader with external entities and DTD
 * loading switched off. It then maps each bundle entry of the resulting BundlesType to an
 * InstallationMetadata, filling absent values with defaults. The constructor only stores its
 * arguments; all I/O, validation and exceptions happen in parse.
 */
package jeus.osgi.framework;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import jeus.osgi.config.bundles.BundleType;
import jeus.osgi.config.bundles.BundlesType;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Parses the installation descriptors that are parsed and validated against the
 * bundles.xsd schema by JAXB APIs.
 */
public class InstallationDescriptorParser {

	private static final String JAXB_CONTEXT_PATH = "jeus.osgi.config.bundles";

	private String location;
	private ValidationEventHandler validationEventHandler;

	public InstallationDescriptorParser(String location,
			ValidationEventHandler validationEventHandler) {
		this.location = location;
		this.validationEventHandler = validationEventHandler;

	}

	public InstallationPackage parse() throws Exception {

		// JAXB resolves the package name through its ObjectFactory registry, which is how the root
		// "bundles" element maps to BundlesType.
		JAXBContext jaxbContext = JAXBContext.newInstance(JAXB_CONTEXT_PATH);

		URL schemaLocation = this.getClass().getClassLoader()
				.getResource("jeus/osgi/schema/bundles.xsd");
		SchemaFactory schemaFactory = SchemaFactory
				.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema = schemaFactory.newSchema(schemaLocation);

		Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		// With a schema set, validation runs during unmarshal, and each validation event is handed
		// to the handler, which decides whether parsing goes on.
		unmarshaller.setSchema(schema);
		unmarshaller.setEventHandler(validationEventHandler);

		File descriptorFile = new File(location);

		// Read the descriptor without resolving external entities
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		parserFactory.setNamespaceAware(true);
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		XMLReader xmlReader = parserFactory.newSAXParser().getXMLReader();
		SAXSource descriptorSource = new SAXSource(xmlReader,
				new InputSource(descriptorFile.toURI().toString()));

		// The cast holds because the root element is declared by an element factory method rather
		// than on the class, so unmarshal returns a JAXBElement wrapper.
		@SuppressWarnings("unchecked")
		JAXBElement<BundlesType> element = (JAXBElement<BundlesType>) unmarshaller
				.unmarshal(descriptorSource);

		BundlesType bundlesType = element.getValue();

		// Make metadata objects from the parse and validated XML bindings
		List<InstallationMetadata> metadatas = new ArrayList<InstallationMetadata>();
		for (BundleType bundleType : bundlesType.getBundle()) {
			// A bundle's own start-level wins over default-start-level; for example, none on the
			// bundle with a default of 5 gives 5, and neither gives null. Absent install or start
			// flags become true.
			metadatas.add(new InstallationMetadata(
					bundleType.getLocation(),
					bundleType.getStartLevel() != null ? bundleType
							.getStartLevel() : bundlesType
							.getDefaultStartLevel(),
					bundleType.isInstall() == null ? true : bundleType
							.isInstall(),
					bundleType.isStart() == null ? true : bundleType.isStart()));
		}

		// An absent fail-on-error element also counts as true.
		return new InstallationPackage(metadatas, bundlesType.isFailOnError() == null ? true : bundlesType.isFailOnError());

	}

}
