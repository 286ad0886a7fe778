/*
 * Tests InstallationManager against a real framework started in a temporary folder. Each test
 * writes bundle jars into a fresh bundles directory, builds InstallationPackage lists of
 * InstallationMetadata entries, and checks bundle states after install and uninstall. The first
 * test covers per-package failOnError, install order and reverse uninstall order. The second
 * covers the manager-wide failOnError flag. setUp must run before each test so the framework and
 * directory exist, and tearDown stops the framework that setUp started.
 */
package jeus.osgi.framework;

import static jeus.osgi.TestBundles.findBundle;
import static jeus.osgi.TestBundles.startFramework;
import static jeus.osgi.TestBundles.writeBundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jeus.osgi.OSGiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.launch.Framework;

public class InstallationManagerTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	/**
	 * Kept between setUp and tearDown so that tearDown can stop the framework through it.
	 */
	private FrameworkBootstrap bootstrap;
	private Framework framework;
	private File directory;

	@Before
	public void setUp() throws Exception {
		bootstrap = startFramework("manager", temporaryFolder.getRoot());
		framework = bootstrap.getFramework();
		directory = temporaryFolder.newFolder("bundles");
	}

	@After
	public void tearDown() {
		bootstrap.stopFramework();
	}

	/**
	 * The location is the file URI of the named jar in the bundles directory, and the jar need not
	 * exist, as missing.jar shows; the last argument is always true.
	 */
	private InstallationMetadata entry(String fileName, boolean install) {
		return new InstallationMetadata(new File(directory, fileName).toURI().toString(), null, install, true);
	}

	@Test
	public void installsInOrderAndUninstallsNewestFirst() throws Exception {
		writeBundle(directory, "a.jar", "test.a", "1.0.0");
		writeBundle(directory, "f.jar", "test.f", "1.0.0", "Fragment-Host", "test.a");
		writeBundle(directory, "b.jar", "test.b", "1.0.0");
		// A failure in the first package is only logged; a fragment is not started, so the second
		// package's failOnError is not met.
		InstallationPackage first = new InstallationPackage(Arrays.asList(entry("a.jar", true),
				entry("missing.jar", true), entry("b.jar", false)), false);
		// b.jar is in both packages but marked for install only here, so it is installed after
		// f.jar and ends ACTIVE.
		InstallationPackage second = new InstallationPackage(Arrays.asList(entry("f.jar", true),
				entry("b.jar", true)), true);
		// The last argument is the manager-wide failOnError, which the second test sets to true to
		// make install throw.
		InstallationManager manager = new InstallationManager(framework.getBundleContext(),
				Arrays.asList(first, second), false);

		manager.install();

		assertEquals(Bundle.ACTIVE, findBundle(framework, "test.a").getState());
		// A fragment cannot be started, so the test checks only that it is not ACTIVE.
		assertTrue(findBundle(framework, "test.f").getState() != Bundle.ACTIVE);
		assertEquals(Bundle.ACTIVE, findBundle(framework, "test.b").getState());

		// Collects symbolic names in event order so the uninstall order can be compared.
		final List<String> uninstalled = new ArrayList<String>();
		framework.getBundleContext().addBundleListener(new BundleListener() {
			public void bundleChanged(BundleEvent event) {
				if (event.getType() == BundleEvent.UNINSTALLED) {
					uninstalled.add(event.getBundle().getSymbolicName());
				}
			}
		});
		manager.uninstall();
		// A second call must add no events, because the expected list holds each bundle once.
		manager.uninstall();
		// This is the reverse of install order: test.a from the first package, then test.f and
		// test.b from the second.
		assertEquals(Arrays.asList("test.b", "test.f", "test.a"), uninstalled);
	}

	@Test
	public void theManagersFailOnErrorStopsAtAFailure() throws Exception {
		// The imported package is exported by no bundle, so the bundle can be installed but cannot
		// resolve or start.
		writeBundle(directory, "u.jar", "test.u", "1.0.0", "Import-Package", "no.such.pkg");
		InstallationManager manager = new InstallationManager(framework.getBundleContext(),
				new InstallationPackage(Arrays.asList(entry("u.jar", true), entry("missing.jar", true)), false), true);
		try {
			manager.install();
			fail("installed");
		} catch (OSGiException expected) {
			// The message carries the symbolic name and the location URI of u.jar, not anything
			// about missing.jar.
			assertEquals("Failed to start a bundle test.u(" + entry("u.jar", true).getLocation() + ").",
					expected.getMessage());
		}
		// Even after a failed install, uninstall removes the bundle that was installed, so
		// findBundle returns null.
		manager.uninstall();
		assertNull(findBundle(framework, "test.u"));
	}
}
