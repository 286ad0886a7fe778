/*
 * Installs the bundles described by one or more installation packages into a framework through its
 * BundleContext, and can remove them again. install walks each package's metadata in order. It
 * skips entries not marked for installation, installs the location, optionally sets a start level,
 * and starts non-fragment bundles marked to start. Every bundle installed is recorded in
 * installedBundles, which uninstall walks backwards and then empties. A failing step either throws
 * OSGiException or is logged and skipped, depending on the fail-on-error flags.
 */
package jeus.osgi.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import jeus.osgi.OSGiException;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_OSGi;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.startlevel.BundleStartLevel;
import org.osgi.framework.wiring.BundleRevision;

/**
 * Installs the bundles of installation packages into a framework, and uninstalls again what it
 * installed.
 */
public class InstallationManager {

	private static final JeusLogger logger = (JeusLogger) JeusLogger
			.getLogger(InstallationManager.class.getName());

	private BundleContext context;
	private List<InstallationPackage> installationPackages;
	private boolean failOnError;

	// The bundles this manager installed, oldest first.
	private List<Bundle> installedBundles = new ArrayList<Bundle>();

	public InstallationManager(BundleContext context, InstallationPackage installationPackage,
			boolean failOnError) {
		this(context, Collections.singletonList(installationPackage), failOnError);
	}

	public InstallationManager(BundleContext context, List<InstallationPackage> installationPackages,
			boolean failOnError) {
		this.context = context;
		this.installationPackages = installationPackages;
		this.failOnError = failOnError;
	}

	/**
	 * A failure is thrown when the manager's or its package's failOnError is set, and is logged
	 * otherwise. The caller uninstalls what was installed before it.
	 */
	public void install() throws OSGiException {
		for (InstallationPackage installationPackage : installationPackages) {
			// Either flag makes this package strict: a manager set to false with a package set to
			// true gives true, and a manager set to true overrides a lenient package.
			boolean failOnError = this.failOnError || installationPackage.isFailOnError();
			for (InstallationMetadata metadata : installationPackage.getMetadatas()) {
				if (!metadata.isInstall()) {
					logger.log(JeusMessage_OSGi._79_LEVEL, JeusMessage_OSGi._79, metadata.getLocation());
					continue;
				}

				Bundle bundle;
				try {
					bundle = context.installBundle(metadata.getLocation());
					// The bundle is recorded before its start-level and start steps, so a later
					// failure still leaves it in the list for uninstall to remove.
					installedBundles.add(bundle);
					logger.log(JeusMessage_OSGi._18_LEVEL, JeusMessage_OSGi._18, bundle);
				} catch (Exception e) {
					fail(failOnError, JeusMessage_OSGi._80_LEVEL, JeusMessage_OSGi._80, e,
							metadata.getLocation());
					continue;
				}

				if (metadata.getStartLevel() != null) {
					try {
						bundle.adapt(BundleStartLevel.class).setStartLevel(metadata.getStartLevel());
						logger.log(JeusMessage_OSGi._36_LEVEL, JeusMessage_OSGi._36, bundle,
								metadata.getStartLevel());
					} catch (Exception e) {
						fail(failOnError, JeusMessage_OSGi._75_LEVEL, JeusMessage_OSGi._75, e, bundle);
						// A failed start level skips the start step for this bundle, but the
						// bundle stays installed and recorded.
						continue;
					}
				}

				if (metadata.isStart()) {
					// OSGi fragments cannot be started, so a fragment marked to start is only
					// logged and left installed.
					if ((bundle.adapt(BundleRevision.class).getTypes() & BundleRevision.TYPE_FRAGMENT) != 0) {
						logger.log(JeusMessage_OSGi._71_LEVEL, JeusMessage_OSGi._71, bundle);
						continue;
					}
					try {
						bundle.start();
						logger.log(JeusMessage_OSGi._34_LEVEL, JeusMessage_OSGi._34, bundle);
					} catch (Exception e) {
						fail(failOnError, JeusMessage_OSGi._81_LEVEL, JeusMessage_OSGi._81, e,
								bundle.getSymbolicName(), bundle.getLocation());
					}
				}
			}
		}
	}

	/**
	 * Uninstalls the bundles this manager installed, newest first. Never throws: failures are
	 * logged, and the rest go on.
	 */
	public void uninstall() {
		List<Bundle> failedBundles = new ArrayList<Bundle>();
		for (int i = installedBundles.size() - 1; i >= 0; i--) {
			Bundle bundle = installedBundles.get(i);
			try {
				bundle.uninstall();
				logger.log(JeusMessage_OSGi._19_LEVEL, JeusMessage_OSGi._19, bundle);
			} catch (Exception e) {
				failedBundles.add(bundle);
				logger.log(JeusMessage_OSGi._83_LEVEL, JeusMessage_OSGi._83, bundle.getSymbolicName(),
						bundle.getLocation(), e);
			}
		}
		// The list is cleared even when some uninstalls failed, so a second call does nothing, and
		// failed bundles are only reported, never retried.
		installedBundles.clear();
		if (!failedBundles.isEmpty()) {
			logger.log(JeusMessage_OSGi._74_LEVEL, JeusMessage_OSGi._74, failedBundles);
		}
	}

	/**
	 * With failOnError set, the cause goes into the thrown OSGiException and nothing is logged
	 * here; otherwise the arguments are extended by one slot that holds the cause.
	 */
	private void fail(boolean failOnError, Level level, int msgId, Exception cause, Object... args)
			throws OSGiException {
		if (failOnError) {
			throw new OSGiException(msgId, args, cause);
		}
		// The cause goes last, so the logger records it as the thrown.
		Object[] argsAndCause = Arrays.copyOf(args, args.length + 1);
		argsAndCause[args.length] = cause;
		logger.log(level, msgId, argsAndCause);
	}
}
