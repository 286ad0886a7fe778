/*
 * Runs one framework and one application on it from the command line. It checks for four arguments
 * and builds an in-memory naming context. It starts a framework named example with a temporary
 * storage root and the given descriptor, then prints its JNDI entry and its bundles. It prepares
 * an application from the bundles directory, loads the named class through the delegate bundle and
 * prints the bundle that loaded it. The nested finally blocks clean up the application before the
 * framework stops, and stop the framework even when start, lookup or loading throws.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

import jeus.osgi.application.OSGiApplicationSupport;
import jeus.osgi.framework.FrameworkBootstrap;
import jeus.osgi.framework.FrameworkInfo;

import org.osgi.framework.BundleReference;

/**
 * Does the server's part: starts the framework "example" with an installation descriptor, runs an
 * OSGi application on it that loads a class through a delegate bundle, and stops the framework.
 * simple-jndi's in-memory InitialContext stands in for the server's naming service.
 */
public class OSGiExample {

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.out.println("usage: OSGiExample <installation descriptor> <application bundles directory>"
					+ " <delegate bundle symbolic name> <class name>");
			return;
		}
		Hashtable<String, String> environment = new Hashtable<>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		InitialContext initialContext = new InitialContext(environment);
		String storageRoot = Files.createTempDirectory("osgi-example").toString();
		// The descriptor path is made absolute before it is passed on, and copying it into an
		// ArrayList gives a modifiable list, which List.of alone does not.
		List<String> descriptors = new ArrayList<>(List.of(new File(args[0]).getAbsolutePath()));
		FrameworkBootstrap bootstrap = new FrameworkBootstrap("example", null, initialContext,
				new HashMap<String, String>(), false, null, null, true, descriptors, null, storageRoot);
		try {
			bootstrap.startFramework();
			Object published = initialContext.lookup(bootstrap.getJndiExportName());
			System.out.println("JNDI lookup of '" + bootstrap.getJndiExportName() + "': " + published);
			FrameworkInfo info = new FrameworkInfo("example", bootstrap.getFramework(), bootstrap.getConfiguration());
			System.out.println("Bundles of the framework:");
			info.getBundles().forEach(bundle -> System.out.println("  " + bundle));

			// One delegate entry, keyed by the symbolic name from the arguments, whose null value
			// leaves the match without a version range.
			List<Map.Entry<String, String>> delegateBundles = List.of(new SimpleEntry<String, String>(args[2], null));
			OSGiApplicationSupport application = new OSGiApplicationSupport("example", true, args[1], null, true,
					delegateBundles);
			application.prepare();
			try {
				Class<?> clazz = application.getBundleClassLoadingDelegate().findClass(args[3]);
				// The cast holds only for a class whose loader implements BundleReference; any
				// other loader throws ClassCastException here.
				System.out.println("Loaded " + clazz.getName() + " from bundle "
						+ ((BundleReference) clazz.getClassLoader()).getBundle());
			} finally {
				application.cleanUp();
			}
		} finally {
			bootstrap.stopFramework();
			System.out.println("Framework 'example' is stopped.");
		}
	}
}
