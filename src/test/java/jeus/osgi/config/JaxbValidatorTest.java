/*
 * Tests that JaxbValidator refuses a repeated framework name or a JNDI export name repeated on a
 * shared server, accepts export names that share no server, and rejects an empty list. The helpers
 * build the JAXB objects directly, without any XML.
 */
package jeus.osgi.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import jeus.xml.binding.jeusDD.OsgiFrameworkType;
import jeus.xml.binding.jeusDD.OsgiFrameworksType;
import jeus.xml.binding.jeusDD.TargetServersType;

import org.junit.Test;

public class JaxbValidatorTest {

	private static OsgiFrameworkType framework(String name, String jndiExportName, String... servers) {
		OsgiFrameworkType framework = new OsgiFrameworkType();
		framework.setName(name);
		framework.setJndiExportName(jndiExportName);
		// With no servers, the target-servers element stays null, as if it were absent from the
		// configuration.
		if (servers.length > 0) {
			TargetServersType targetServers = new TargetServersType();
			targetServers.getServerName().addAll(Arrays.asList(servers));
			framework.setTargetServers(targetServers);
		}
		return framework;
	}

	private static OsgiFrameworksType frameworks(OsgiFrameworkType... frameworks) {
		OsgiFrameworksType frameworksType = new OsgiFrameworksType();
		frameworksType.getOsgiFramework().addAll(Arrays.asList(frameworks));
		return frameworksType;
	}

	private static void assertRefused(String message, OsgiFrameworksType frameworks) {
		try {
			JaxbValidator.getInstance().validate(frameworks);
			fail("valid");
		} catch (ConfigurationException expected) {
			assertEquals(message, expected.getMessage());
		}
	}

	@Test
	public void refusesDuplicateNamesAndExportNamesOnOneServer() {
		assertRefused("Duplicate OSGi framework name exists: [fw]",
				frameworks(framework("fw", "a"), framework("fw", "b")));
		assertRefused("Duplicate jndi export name exists: [x]",
				frameworks(framework("fw1", "x", "s1", "s2"), framework("fw2", "x", "s2")));
		// fw1 names no export name, so its own name stands in and clashes with fw2's explicit fw1
		// on s1.
		assertRefused("Duplicate jndi export name exists: [fw1]",
				frameworks(framework("fw1", null, "s1"), framework("fw2", "fw1", "s1")));
	}

	@Test
	public void acceptsExportNamesThatShareNoServer() throws Exception {
		// fw3 has no target servers and still passes beside fw1 and fw2, and fw4 lists s1 twice
		// without being refused.
		JaxbValidator.getInstance().validate(frameworks(framework("fw1", "x", "s1"), framework("fw2", "x", "s2"),
				framework("fw3", "x"), framework("fw4", "y", "s1", "s1")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesAnEmptyConfiguration() throws Exception {
		JaxbValidator.getInstance().validate(frameworks());
	}
}
