/*
 * Tests the two producers of InstallationPackage. InitialBundlesDirectoryScanner turns the jars of
 * a directory into metadata, and InstallationDescriptorParser reads an XML bundles descriptor. The
 * scanner test checks which directory entries count as bundles and how start levels are assigned.
 * The parser test checks explicit values and the defaults for omitted elements. No framework is
 * started; only the returned package is inspected.
 */
package jeus.osgi.framework;

import static jeus.osgi.TestBundles.writeBundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jeus.osgi.OSGiException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The directory scanner and the descriptor parser, which make the installation packages.
 */
public class InstallationSourcesTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void scansTheJarsOfADirectory() throws Exception {
		File directory = temporaryFolder.newFolder("bundles");
		writeBundle(directory, "a.jar", "test.a", "1.0.0");
		// An upper-case extension is still expected to be scanned, so the jar match ignores case.
		writeBundle(directory, "B.JAR", "test.b", "1.0.0");
		// A non-jar file and, below, a directory named like a jar must both be skipped, which is
		// why exactly two entries are expected.
		Files.write(new File(directory, "notes.txt").toPath(), "x".getBytes("UTF-8"));
		new File(directory, "dir.jar").mkdir();
		// Maps a file name to a start level, overriding the scanner's default for a.jar only.
		Files.write(new File(directory, "start-level.properties").toPath(), "a.jar=5".getBytes("UTF-8"));

		// The arguments are the directory path, the default start level 4 and failOnError false,
		// which the package reports back.
		InstallationPackage installationPackage = new InitialBundlesDirectoryScanner(directory.getPath(), 4, false).scan();

		assertFalse(installationPackage.isFailOnError());
		Map<String, Integer> startLevels = new HashMap<String, Integer>();
		for (InstallationMetadata metadata : installationPackage.getMetadatas()) {
			// Every scanned jar is marked both for install and for start.
			assertTrue(metadata.isInstall() && metadata.isStart());
			startLevels.put(metadata.getLocation(), metadata.getStartLevel());
		}
		assertEquals(2, startLevels.size());
		// a.jar takes 5 from the properties file, while B.JAR has no entry there and takes the
		// default 4.
		assertEquals(Integer.valueOf(5), startLevels.get(new File(directory, "a.jar").toURI().toString()));
		assertEquals(Integer.valueOf(4), startLevels.get(new File(directory, "B.JAR").toURI().toString()));
	}

	@Test
	public void refusesAMissingDirectoryOrAFile() throws Exception {
		File file = temporaryFolder.newFile("file.jar");
		// Two bad inputs: a path that does not exist and a plain file.
		for (File location : new File[] { new File(temporaryFolder.getRoot(), "missing"), file }) {
			try {
				// A null default start level is accepted by the constructor, and the failure comes
				// from scan.
				new InitialBundlesDirectoryScanner(location.getPath(), null, true).scan();
				fail("scanned " + location);
			} catch (OSGiException expected) {
				// For both inputs the message must end with the offending path.
				assertTrue(expected.getMessage().endsWith(location.getPath()));
			}
		}
	}

	@Test
	public void parsesADescriptorWithItsDefaults() throws Exception {
		File descriptor = temporaryFolder.newFile("bundles.xml");
		// The first bundle sets every element, while the second gives only a location and must
		// take the defaults.
		Files.write(descriptor.toPath(), ("<bundles xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus/osgi/bundles\">"
				+ "<default-start-level>3</default-start-level>"
				+ "<bundle><start-level>7</start-level><install>false</install><start>false</start>"
				+ "<location>file:/x.jar</location></bundle>"
				+ "<bundle><location>file:/y.jar</location></bundle></bundles>").getBytes("UTF-8"));

		// With null as the second argument, the parsed package comes back with failOnError true.
		InstallationPackage installationPackage = new InstallationDescriptorParser(descriptor.getPath(), null).parse();

		assertTrue(installationPackage.isFailOnError());
		List<InstallationMetadata> metadatas = installationPackage.getMetadatas();
		assertEquals(2, metadatas.size());
		assertEquals("file:/x.jar", metadatas.get(0).getLocation());
		assertEquals(Integer.valueOf(7), metadatas.get(0).getStartLevel());
		// Both flags are false, exactly as written in the descriptor.
		assertFalse(metadatas.get(0).isInstall() || metadatas.get(0).isStart());
		assertEquals("file:/y.jar", metadatas.get(1).getLocation());
		assertEquals(Integer.valueOf(3), metadatas.get(1).getStartLevel());
		// The omitted install and start default to true, and the start level falls back to
		// default-start-level 3.
		assertTrue(metadatas.get(1).isInstall() && metadatas.get(1).isStart());
	}
}
