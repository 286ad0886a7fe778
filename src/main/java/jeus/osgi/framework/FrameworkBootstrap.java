package jeus.osgi.framework;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.bind.ValidationEventHandler;

import jeus.osgi.OSGiException;
import jeus.osgi.util.OSGiConstants;
import jeus.osgi.util.OSGiUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_OSGi;

import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * <p>
 * A <tt>FrameworkBootstrap</tt> is responsible for managing the creation and
 * lifecycle of an OSGi <tt>org.osgi.framework.launch.Framework</tt> instance.
 * The creation of a framework involves of these major steps:
 * <p>
 * In the first step, framework is actually created by calling the related
 * method of the framework launcher. The framework created is initialized and
 * started. It is also bound to the specified JNDI name. (One can think it as
 * publishing as a JNDI service, since a <tt>BundleContext</tt> is also
 * supposed to be uploaded, that one can reach through
 * <tt>Framework#getBundleContext</tt> method.)
 * <p>
 * In the second step, server determines the location of the bundle installation
 * descriptors for installing the initial set of bundles in the next step. These
 * should all be <tt>java.io.File</tt>s reached through either relative or
 * absolute paths.
 * <p>
 * In the third step, bundles are installed in bulk to the created framework.
 * 
 */
public class FrameworkBootstrap {

	private static final JeusLogger logger = (JeusLogger) JeusLogger
			.getLogger(FrameworkBootstrap.class.getName());

	private static final String FRAMEWORK_LAUNCHER_CLASS = "jeus.osgi.framework.FrameworkLauncher";
	private static final String FRAMEWORK_STORAGE_ROOT = "osgi";

	private String name;
	private String jndiExportName;
	private InitialContext initialContext;
	private Map configuration;

	private boolean installInitialBundles;
	private String initialBundlesDirectoryLocation;
	private Integer defaultStartLevel;
	private boolean failOnError;

	private List<String> bundleInstallationDescriptors;

	private ValidationEventHandler validationEventHandler;

	private String persistentStorageAreaRoot;
	

	/**
	 * A null jndiExportName defaults to name, and a null storage root defaults to the user's home
	 * directory. bundleInstallationDescriptors must be non-null, and relative entries in it are
	 * rewritten in place by startFramework.
	 */
	public FrameworkBootstrap(String name, String jndiExportName,
			InitialContext initialContext, Map initialConfiguration,
			boolean installInitialBundles,
			String initialBundlesDirectoryLocation, Integer defaultStartLevel,
			boolean failOnError, List<String> bundleInstallationDescriptors,
			ValidationEventHandler validationEventHandler,
			String persistentStorageAreaRoot) {

		this.name = name;
		this.jndiExportName = jndiExportName == null ? name : jndiExportName;
		this.initialContext = initialContext;
		this.configuration = initialConfiguration;
		this.installInitialBundles = installInitialBundles;
		this.initialBundlesDirectoryLocation = initialBundlesDirectoryLocation;
		this.defaultStartLevel = defaultStartLevel;
		this.failOnError = failOnError;
		this.bundleInstallationDescriptors = bundleInstallationDescriptors;
		this.validationEventHandler = validationEventHandler;
		this.persistentStorageAreaRoot = persistentStorageAreaRoot == null ? System.getProperty("user.home") : persistentStorageAreaRoot;

	}

	/**
	 * Creates, registers, publishes and populates a framework. On any failure it uninstalls what
	 * was installed, unbinds and stops the framework, then throws OSGiException.
	 */
	public void startFramework() throws OSGiException {

		InstallationManager manager = null;
		Framework framework = null;
		
		try {

			// Check if there is already a framework instance with the given
			// name
			if (FrameworkInstanceProvider.get(this.name) != null) {
				// A name can be registered only once. Because framework is still null here, the
				// catch block leaves the existing instance running.
				throw new IllegalStateException();
			}

			// Choose the framework launcher
			String frameworkLauncherClassName = (String) this.configuration
					.get(FRAMEWORK_LAUNCHER_CLASS);
			FrameworkLauncher launcher = FrameworkLauncherFactory
					.getFrameworkLauncher(frameworkLauncherClassName);

            // The launcher may return a different map. All later defaults go into that map, and it
            // replaces the stored configuration.
            this.configuration = launcher.getFrameworkConfigurationProperties(this.configuration);
			
			if (!configuration.containsKey(Constants.FRAMEWORK_BEGINNING_STARTLEVEL)) {
				// Each default fills only an absent key, so explicit configuration always wins.
				// Framework properties are strings, hence the quoted value.
				configuration.put(Constants.FRAMEWORK_BEGINNING_STARTLEVEL, "100");
			}

			// Calculate persistent storage area
			if (!configuration.containsKey(Constants.FRAMEWORK_STORAGE)) {
				// Each named framework gets its own storage directory. See
				// calculatePersistentStorageAreaPath.
				configuration.put(Constants.FRAMEWORK_STORAGE,
						calculatePersistentStorageAreaPath());
			}

			if (!configuration.containsKey(Constants.FRAMEWORK_BUNDLE_PARENT)) {
				/*
				 * Specify the framework-parent as default for bundle-parent to
				 * make sure the system and bundle classloaders’ parent
				 * classloader is the same.
				 */
				configuration.put(Constants.FRAMEWORK_BUNDLE_PARENT,
						Constants.FRAMEWORK_BUNDLE_PARENT_FRAMEWORK);
			}

			
			if (logger.isLoggable(JeusMessage_OSGi._11_LEVEL)) {
				logger.log(JeusMessage_OSGi._11_LEVEL, JeusMessage_OSGi._11,
						this.name, OSGiUtils.toString(configuration));
			}

			// Launch the framework
			framework = launcher.launch(configuration);

			// Put it in a map
			FrameworkInstanceProvider.set(this.name, framework);

			// Publish it
			if (this.initialContext != null) {
				// The provider entry is set before binding, so if binding fails, stopFramework can
				// still find and stop the framework.
				this.initialContext.bind(this.jndiExportName, framework);
			}

			// Find the initial bundles to install and their properties
			// then put it to a list of installation packages
			List<InstallationPackage> installationPackages = new ArrayList<InstallationPackage>();

			// The directory package is added first, ahead of all descriptor packages.
			if (installInitialBundles) {
				InitialBundlesDirectoryScanner scanner = new InitialBundlesDirectoryScanner(
						this.initialBundlesDirectoryLocation,
						this.defaultStartLevel, this.failOnError);
				// The scanner throws if the location is null, missing or not a directory.
				installationPackages.add(scanner.scan());
			}

			// Relative descriptor paths resolve against the initial bundles directory, not the
			// working directory. For example, directory /opt/b and entry x.xml give /opt/b/x.xml.
			for (int i = 0; i < bundleInstallationDescriptors.size(); i++) {
				String descriptorLocation = bundleInstallationDescriptors.get(i);
				if (!new File(descriptorLocation).isAbsolute()) {
					descriptorLocation = initialBundlesDirectoryLocation + File.separator + descriptorLocation;
					// The caller's list now holds the absolute path, so a later start does not
					// prefix it again.
					bundleInstallationDescriptors.set(i, descriptorLocation);
				}
			}
			
			for (String descriptorLocation : bundleInstallationDescriptors) {
				InstallationDescriptorParser parser = new InstallationDescriptorParser(
						descriptorLocation, this.validationEventHandler);
				installationPackages.add(parser.parse());
			}

			// Create an InstallationManager and install the bundles
			manager = new InstallationManager(framework.getBundleContext(),
					installationPackages, false);

			// The manager exists only once every descriptor has parsed, so a parse failure leaves
			// it null and no uninstall is attempted.
			manager.install();

			if (logger.isLoggable(JeusMessage_OSGi._3_LEVEL)) {
				logger.log(JeusMessage_OSGi._3_LEVEL, JeusMessage_OSGi._3,
						this.name);
			}

			if (logger.isLoggable(JeusMessage_OSGi._20_LEVEL)) {
				logger.log(JeusMessage_OSGi._20_LEVEL,
						JeusMessage_OSGi._20, this.name, OSGiUtils.toString(framework));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// if framework created but bundles not installed fully
			if ((framework != null) && (manager != null)) {
				// Reached only if installation began, so only then are partly installed bundles
				// removed.
				manager.uninstall();
			}

			// if framework created
			if (framework != null) {
				// Also unbinds the JNDI name and removes the provider entry. An unbind failure is
				// only logged.
				stopFramework();
			}

			throw new OSGiException(JeusMessage_OSGi._1, ex);
		}

	}

	/**
	 * Never throws: unbind and stop failures are logged. It can be called when nothing was
	 * started, because the provider then returns null and no stop happens.
	 */
	public void stopFramework() {

		// Unbind framework from the jndi
		if (initialContext != null) {
			try {
				initialContext.unbind(jndiExportName);
			} catch (NamingException e) {
				if (logger.isLoggable(JeusMessage_OSGi._49_LEVEL)) {
					logger.log(JeusMessage_OSGi._49_LEVEL,
							JeusMessage_OSGi._49, jndiExportName, e);
				}
			}
		}

		// Bundles are not uninstalled here

		// Shutdown the framework
		Framework framework = FrameworkInstanceProvider.remove(this.name);
		if (framework != null) {
			try {
				// stop() may return before shutdown completes, so the wait below is bounded by the
				// timeout.
				framework.stop();
				// Wait until the framework has stopped
				framework.waitForStop(OSGiConstants.FRAMEWORK_STOP_TIMEOUT);
			} catch (Exception ex) {
				if (logger.isLoggable(JeusMessage_OSGi._5_LEVEL)) {
					logger.log(JeusMessage_OSGi._5_LEVEL,
							JeusMessage_OSGi._5, this.name, ex);
				}
			}
		}

		if (logger.isLoggable(JeusMessage_OSGi._21_LEVEL)) {
			logger.log(JeusMessage_OSGi._21_LEVEL,
					JeusMessage_OSGi._21, this.name);
		}
	}

	private String calculatePersistentStorageAreaPath() {
		// For example, root /home/u and name fw1 give /home/u/osgi/fw1 on Unix.
		return persistentStorageAreaRoot + File.separator + FRAMEWORK_STORAGE_ROOT
				+ File.separator + this.name;
	}

	public String getName() {
		return name;
	}

	public String getJndiExportName() {
		return jndiExportName;
	}

	public Map getConfiguration() {
		return configuration;
	}

	public boolean isInstallInitialBundles() {
		return installInitialBundles;
	}

	public String getInitialBundlesDirectoryLocation() {
		return initialBundlesDirectoryLocation;
	}

	public Integer getDefaultStartLevel() {
		return defaultStartLevel;
	}

	public boolean isFailOnError() {
		return failOnError;
	}

	public List<String> getBundleInstallationDescriptors() {
		return bundleInstallationDescriptors;
	}

	public String getPersistentStorageAreaRoot() {
		return persistentStorageAreaRoot;
	}

	/**
	 * Looked up on each call, so this returns null before a start and after a stop.
	 */
	public Framework getFramework() {
		return FrameworkInstanceProvider.get(this.name);
	}

}
