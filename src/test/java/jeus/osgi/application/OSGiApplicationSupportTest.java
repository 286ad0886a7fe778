/*
 * Tests OSGiApplicationSupport against a framework named app that is started fresh for each test.
 * The bundles directory holds test.a 1.0.0 and test.b 2.0.0, which both export the same Greeting
 * class. The tests cover prepare and cleanUp, delegate lookup by symbolic name and version range
 * in the order given, failOnError with an unreadable jar, and refusal of an unknown framework
 * name.
 */
package jeus.osgi.application;

import static jeus.osgi.TestBundles.CLASS;
import static jeus.osgi.TestBundles.RESOURCE;
import static jeus.osgi.TestBundles.findBundle;
import static jeus.osgi.TestBundles.startFramework;
import static jeus.osgi.TestBundles.writeBundle;
import static jeus.osgi.TestBundles.writeNoJar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jeus.osgi.OSGiException;
import jeus.osgi.framework.FrameworkBootstrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleReference;
import org.osgi.framework.launch.Framework;

public class OSGiApplicationSupportTest {

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	private FrameworkBootstrap bootstrap;
	private Framework framework;
	private File directory;

	@Before
	public void setUp() throws Exception {
		bootstrap = startFramework("app", temporaryFolder.getRoot());
		framework = bootstrap.getFramework();
		directory = temporaryFolder.newFolder("bundles");
		writeBundle(directory, "a.jar", "test.a", "1.0.0");
		writeBundle(directory, "b.jar", "test.b", "2.0.0");
	}

	@After
	public void tearDown() {
		bootstrap.stopFramework();
	}

	/**
	 * Pairs consecutive arguments into entries of symbolic name and version range, keeping a null
	 * range as null; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static List<Map.Entry<String, String>> delegates(String... namesAndRanges) {
		List<Map.Entry<String, String>> delegates = new ArrayList<Map.Entry<String, String>>();
		for (int i = 0; i < namesAndRanges.length; i += 2) {
			delegates.add(new SimpleEntry<String, String>(namesAndRanges[i], namesAndRanges[i + 1]));
		}
		return delegates;
	}

	/**
	 * The cast fails for any class whose loader does not implement BundleReference.
	 */
	private static String bundleOf(Class<?> clazz) {
		return ((BundleReference) clazz.getClassLoader()).getBundle().getSymbolicName();
	}

	@Test
	public void preparesLoadsThroughBundlesAndCleansUp() throws Exception {
		OSGiApplicationSupport support = new OSGiApplicationSupport("app", null, directory.getPath(), null, null,
				delegates("test.b", "[2.0,3.0)", "test.a", null));

		support.prepare();
		assertEquals(Bundle.ACTIVE, findBundle(framework, "test.a").getState());
		assertEquals(Bundle.ACTIVE, findBundle(framework, "test.b").getState());

		BundleClassLoadingDelegate delegate = support.getBundleClassLoadingDelegate();
		// test.b is listed first and its 2.0.0 lies in [2.0,3.0), so it serves the class even
		// though test.a also exports it.
		assertEquals("test.b", bundleOf(delegate.findClass(CLASS)));
		URL url = delegate.findResource(RESOURCE);
		assertEquals(findBundle(framework, "test.b").getResource(RESOURCE), url);
		assertNull(delegate.findResource("no/such.txt"));
		// findResources gathers one URL from each delegate, where findResource returned only the
		// first.
		assertEquals(2, Collections.list(delegate.findResources(RESOURCE)).size());
		try {
			delegate.findClass("no.such.Type");
			fail("found");
		} catch (ClassNotFoundException expected) {
		}

		OSGiApplicationInfo info = support.getOSGiApplicationInfo();
		// The nulls passed to the constructor come back as TRUE.
		assertEquals(Boolean.TRUE, info.getInstallInitialBundles());
		assertEquals(Boolean.TRUE, info.getFailOnError());

		support.cleanUp();
		assertNull(findBundle(framework, "test.a"));
		assertNull(findBundle(framework, "test.b"));
		support.cleanUp();
	}

	@Test
	public void aVersionRangeSelectsTheBundle() throws Exception {
		// Only this support is prepared; the others are never prepared and find test.a and test.b
		// as this one left them.
		new OSGiApplicationSupport("app", true, directory.getPath(), null, true, null).prepare();
		// The range [1.0,2.0) excludes test.b 2.0.0, so neither the class nor the resource is
		// found, even though test.a holds both.
		OSGiApplicationSupport excluded = new OSGiApplicationSupport("app", false, null, null, true,
				delegates("test.b", "[1.0,2.0)"));
		try {
			excluded.getBundleClassLoadingDelegate().findClass(CLASS);
			fail("found outside the range");
		} catch (ClassNotFoundException expected) {
		}
		assertNull(excluded.getBundleClassLoadingDelegate().findResource(RESOURCE));
		// A bare version 1.0 given as the range admits test.a 1.0.0.
		assertEquals("test.a", bundleOf(new OSGiApplicationSupport("app", false, null, null, true,
				delegates("test.a", "1.0")).getBundleClassLoadingDelegate().findClass(CLASS)));
		// The system bundle comes first in getBundles() and also sees the class; the first target wins.
		assertEquals(findBundle(framework, "test.b").loadClass(CLASS), new OSGiApplicationSupport("app", false, null,
				null, true, delegates("test.b", null, "org.apache.felix.framework", null))
				.getBundleClassLoadingDelegate().findClass(CLASS));
		// An empty delegate list yields no delegate at all, rather than one that finds nothing.
		assertNull(new OSGiApplicationSupport("app", false, null, null, true,
				Collections.<Map.Entry<String, String>>emptyList()).getBundleClassLoadingDelegate());
	}

	@Test
	public void failOnErrorDecidesWhetherABadBundleFailsPrepare() throws Exception {
		writeNoJar(directory, "text.jar");
		try {
			new OSGiApplicationSupport("app", true, directory.getPath(), null, true, null).prepare();
			fail("prepared");
		} catch (OSGiException expected) {
		}
		// Only the system bundle is left after the failed prepare; nothing from the directory
		// stays installed.
		assertEquals(1, framework.getBundleContext().getBundles().length);

		new OSGiApplicationSupport("app", true, directory.getPath(), null, false, null).prepare();
		// Leniently, the unreadable jar is skipped: the system bundle plus test.a and test.b make
		// 3.
		assertEquals(3, framework.getBundleContext().getBundles().length);
	}

	@Test
	public void anUnknownFrameworkIsRefused() throws Exception {
		OSGiApplicationSupport support = new OSGiApplicationSupport("none", true, directory.getPath(), null, true,
				delegates("test.a", null));
		try {
			support.prepare();
			fail("prepared");
		} catch (IllegalStateException expected) {
			assertEquals("OSGi framework [none] does not exists.", expected.getMessage());
		}
		try {
			support.getBundleClassLoadingDelegate();
			fail("delegated");
		} catch (IllegalStateException expected) {
			assertEquals("OSGi framework [none] does not exists.", expected.getMessage());
		}
	}
}
