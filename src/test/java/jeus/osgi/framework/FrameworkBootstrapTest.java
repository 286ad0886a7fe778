/*
 * Tests FrameworkBootstrap end to end against real frameworks. Each test writes test.a and test.b
 * into a bundles directory, with a start-level file giving a.jar level 5. It writes test.c into a
 * separate directory that descriptors point at. All tests share one in-memory naming context. The
 * bootstrap helper sets the framework name plus -jndi as JNDI name, 4 as start level and a handler
 * that records every validation event. Every bootstrap made is kept in started, so tearDown stops
 * it whether or not its start succeeded.
 */
package jeus.osgi.framework;

import static jeus.osgi.TestBundles.findBundle;
import static jeus.osgi.TestBundles.writeBundle;
import static jeus.osgi.TestBundles.writeNoJar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import jeus.osgi.OSGiException;
import jeus.osgi.TestBundles;
import jeus.util.logging.JeusLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.startlevel.BundleStartLevel;

public class FrameworkBootstrapTest {

	private static final String NAMESPACE = "http://www.tmaxsoft.com/xml/ns/jeus/osgi/bundles";

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	private File bundlesDirectory;
	private File extraDirectory;
	private InitialContext initialContext;
	private List<ValidationEvent> validationEvents = new ArrayList<ValidationEvent>();
	private List<FrameworkBootstrap> started = new ArrayList<FrameworkBootstrap>();

	@Before
	public void setUp() throws Exception {
		bundlesDirectory = temporaryFolder.newFolder("bundles");
		extraDirectory = temporaryFolder.newFolder("extra");
		writeBundle(bundlesDirectory, "a.jar", "test.a", "1.0.0");
		writeBundle(bundlesDirectory, "b.jar", "test.b", "1.0.0");
		// The properties file names a.jar only, so test.a gets level 5 while test.b falls back to
		// the bootstrap's level 4.
		Files.write(new File(bundlesDirectory, "start-level.properties").toPath(), "a.jar=5".getBytes("UTF-8"));
		writeBundle(extraDirectory, "c.jar", "test.c", "1.0.0");
		initialContext = TestBundles.newInitialContext();
	}

	@After
	public void tearDown() {
		for (FrameworkBootstrap bootstrap : started) {
			bootstrap.stopFramework();
		}
	}

	/**
	 * A file URI in the extra directory; the file need not exist, as none.jar shows.
	 */
	private String location(String fileName) {
		return new File(extraDirectory, fileName).toURI().toString();
	}

	/**
	 * Writes a descriptor into the bundles directory and returns its absolute path.
	 */
	private String writeDescriptor(String fileName, String content) throws Exception {
		File file = new File(bundlesDirectory, fileName);
		Files.write(file.toPath(),
				("<bundles xmlns=\"" + NAMESPACE + "\">" + content + "</bundles>").getBytes("UTF-8"));
		return file.getPath();
	}

	private FrameworkBootstrap bootstrap(String name, Map<String, String> configuration,
			String bundlesDirectoryLocation, String... descriptors) {
		// Installing from the bundles directory is turned on exactly when a directory location is
		// given.
		FrameworkBootstrap bootstrap = new FrameworkBootstrap(name, name + "-jndi", initialContext,
				configuration, bundlesDirectoryLocation != null, bundlesDirectoryLocation, 4, true,
				new ArrayList<String>(Arrays.asList(descriptors)), new ValidationEventHandler() {
					public boolean handleEvent(ValidationEvent event) {
						validationEvents.add(event);
						// Returning false asks JAXB to stop at the first validation event, after
						// it has been recorded.
						return false;
					}
				}, temporaryFolder.getRoot().getPath());
		started.add(bootstrap);
		return bootstrap;
	}

	private void assertStartFails(FrameworkBootstrap bootstrap) throws Exception {
		try {
			bootstrap.startFramework();
			fail("started");
		} catch (OSGiException expected) {
		}
		// A failed start must leave no registered instance under the name and nothing bound under
		// the JNDI name.
		assertNeitherRegisteredNorBound(bootstrap);
	}

	private void assertNeitherRegisteredNorBound(FrameworkBootstrap bootstrap) throws Exception {
		assertNull(FrameworkInstanceProvider.get(bootstrap.getName()));
		try {
			initialContext.lookup(bootstrap.getJndiExportName());
			fail("still bound");
		} catch (NameNotFoundException expected) {
		}
	}

	private static int startLevel(Bundle bundle) {
		return bundle.adapt(BundleStartLevel.class).getStartLevel();
	}

	@Test
	public void startsPublishesInstallsAndStops() throws Exception {
		// c.jar gets no explicit start level and start false; none.jar is marked not to install,
		// so its missing file raises no error.
		writeDescriptor("bundles.xml", "<default-start-level>3</default-start-level>"
				+ "<bundle><start>false</start><location>" + location("c.jar") + "</location></bundle>"
				+ "<bundle><install>false</install><location>" + location("none.jar") + "</location></bundle>");
		Logger logger = JeusLogger.getLogger(FrameworkBootstrap.class.getName());
		logger.setLevel(Level.FINE);
		List<LogRecord> logged = TestBundles.recordLog(logger);
		// A relative descriptor path resolves against the bundles directory.
		FrameworkBootstrap bootstrap = bootstrap("fw", new HashMap<String, String>(),
				bundlesDirectory.getPath(), "bundles.xml");
		bootstrap.startFramework();

		Framework framework = FrameworkInstanceProvider.get("fw");
		assertSame(framework, initialContext.lookup("fw-jndi"));
		// Storage goes to osgi/<name> under the storage root given.
		assertEquals(new File(temporaryFolder.getRoot(), "osgi" + File.separator + "fw").getPath(),
				framework.getBundleContext().getProperty(Constants.FRAMEWORK_STORAGE));
		Bundle a = findBundle(framework, "test.a");
		Bundle b = findBundle(framework, "test.b");
		Bundle c = findBundle(framework, "test.c");
		assertEquals(Bundle.ACTIVE, a.getState());
		assertEquals(5, startLevel(a));
		assertEquals(Bundle.ACTIVE, b.getState());
		assertEquals(4, startLevel(b));
		// c is installed but not started, at the descriptor's default level 3 rather than 4.
		assertTrue(c.getState() != Bundle.ACTIVE);
		assertEquals(3, startLevel(c));
		// Four bundles: the system bundle plus a, b and c.
		assertEquals(4, framework.getBundleContext().getBundles().length);

		FrameworkInfo info = new FrameworkInfo("fw", framework, bootstrap.getConfiguration());
		assertEquals(4, info.getBundles().size());
		assertTrue(info.getBundles().toString().contains("test.c"));
		// The last record logged is expected to be the framework information dump, which lists
		// each bundle with its symbolic name, version and state.
		String informationLine = logged.get(logged.size() - 1).getMessage();
		assertTrue(informationLine, informationLine.startsWith("OSGi Framework [fw] Information"));
		assertTrue(informationLine, informationLine.contains("test.a 1.0.0 ACTIVE"));

		bootstrap.stopFramework();
		assertNeitherRegisteredNorBound(bootstrap);
		// After stopping, the framework object is still there in state RESOLVED, the state OSGi
		// gives a stopped framework.
		assertEquals(Bundle.RESOLVED, framework.getState());
	}

	@Test
	public void aNameStartsOnlyOnce() throws Exception {
		bootstrap("twice", new HashMap<String, String>(), null).startFramework();
		Framework running = FrameworkInstanceProvider.get("twice");
		try {
			// A second bootstrap under a running name fails and leaves the first framework
			// registered and active.
			bootstrap("twice", new HashMap<String, String>(), null).startFramework();
			fail("started twice");
		} catch (OSGiException expected) {
		}
		assertSame(running, FrameworkInstanceProvider.get("twice"));
		assertEquals(Bundle.ACTIVE, running.getState());
	}

	@Test
	public void failsWithoutTheBundlesDirectoryOrTheLauncher() throws Exception {
		// A bundles directory that does not exist and a launcher class that cannot be loaded both
		// make start fail with nothing left registered or bound.
		assertStartFails(bootstrap("nodir", new HashMap<String, String>(),
				new File(temporaryFolder.getRoot(), "missing").getPath()));
		Map<String, String> configuration = new HashMap<String, String>();
		// The configuration key selects the launcher class, and no class of that name exists.
		configuration.put("jeus.osgi.framework.FrameworkLauncher", "no.such.Launcher");
		assertStartFails(bootstrap("nolauncher", configuration, null));
	}

	@Test
	public void failsOnADescriptorThatBreaksTheSchema() throws Exception {
		// start must be a boolean, so maybe breaks the schema and reaches the recording handler.
		String descriptor = writeDescriptor("bad.xml", "<bundle><start>maybe</start></bundle>");
		assertStartFails(bootstrap("badxml", new HashMap<String, String>(), null, descriptor));
		assertFalse(validationEvents.isEmpty());
	}

	@Test
	public void rollsBackWhenABundleFailsUnderFailOnError() throws Exception {
		writeNoJar(extraDirectory, "text.jar");
		String descriptor = writeDescriptor("bundles.xml",
				"<bundle><location>" + location("c.jar") + "</location></bundle>"
				+ "<bundle><location>" + location("text.jar") + "</location></bundle>");
		// c.jar installs first, then text.jar fails, and the whole start is undone.
		assertStartFails(bootstrap("rollback", new HashMap<String, String>(), bundlesDirectory.getPath(), descriptor));

		// Started again on the same storage, the framework holds none of the rolled back bundles.
		FrameworkBootstrap again = bootstrap("rollback", new HashMap<String, String>(), null);
		again.startFramework();
		// Only the system bundle is there: the storage kept nothing of the rolled-back c.jar.
		assertEquals(1, again.getFramework().getBundleContext().getBundles().length);
	}

	@Test
	public void skipsFailingBundlesWithoutFailOnError() throws Exception {
		writeNoJar(extraDirectory, "text.jar");
		// The descriptor's fail-on-error false lets start go on past the missing none.jar and the
		// unreadable text.jar.
		String descriptor = writeDescriptor("bundles.xml", "<fail-on-error>false</fail-on-error>"
				+ "<bundle><location>" + location("none.jar") + "</location></bundle>"
				+ "<bundle><location>" + location("text.jar") + "</location></bundle>"
				+ "<bundle><location>" + location("c.jar") + "</location></bundle>");
		bootstrap("lenient", new HashMap<String, String>(), null, descriptor).startFramework();
		Framework framework = FrameworkInstanceProvider.get("lenient");
		// Only the system bundle and test.c are installed, and test.c is started.
		assertEquals(2, framework.getBundleContext().getBundles().length);
		assertEquals(Bundle.ACTIVE, findBundle(framework, "test.c").getState());
	}
}
