/*
 * Turns one directory of jar files into a single InstallationPackage. scan first checks that the
 * location exists and is a directory, then lists the jars, loads an optional
 * start-level.properties file from the same directory, and builds one InstallationMetadata per jar
 * with install and start both true. Each start level comes from that file keyed by the jar's file
 * name, or else from the default given to the constructor; failOnError is passed through to the
 * package.
 */
package jeus.osgi.framework;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jeus.osgi.OSGiException;
import jeus.osgi.util.OSGiUtils;
import jeus.util.message.JeusMessageBundles;
import jeus.util.message.JeusMessage_OSGi;

/**
 * Scans the bundles to install contained within the initial bundles directory.
 */
public class InitialBundlesDirectoryScanner {

	private String location;
	private Integer defaultStartLevel;
	private boolean failOnError;

	/**
	 * A null location is rejected here, so scan can build its File without a null check.
	 */
	public InitialBundlesDirectoryScanner(String location, Integer defaultStartLevel, boolean failOnError) {
		if (location == null) {
			throw new IllegalArgumentException(JeusMessageBundles.getMessage(JeusMessage_OSGi._13));
		}
		
		this.location = location;
		this.defaultStartLevel = defaultStartLevel;
		this.failOnError = failOnError;
	}

	public InstallationPackage scan() throws IOException, OSGiException {
		
		File file = new File(location);
		if (!file.exists()) {
            throw new OSGiException(JeusMessage_OSGi._25, location);
		}
		if (!file.isDirectory()) {
            throw new OSGiException(JeusMessage_OSGi._14, location);
		}
		
		File[] bundleFiles = getBundleFiles(file);
		Properties startLevelProperties = getStartLevelProperties(file);
		
		List<InstallationMetadata> metadatas = new ArrayList<InstallationMetadata>();
		
		// Bundles follow the order File.listFiles returns, which is not guaranteed to be sorted.
		for (File bundleFile : bundleFiles) {
			
			// The file: URI form of the path is used as the install location.
			String bundleLocation = bundleFile.toURI().toString();
			Integer startLevel = determineStartLevel(startLevelProperties,
					bundleFile.getName());
			
			metadatas.add(new InstallationMetadata(
					bundleLocation, 
					startLevel, 
					true, 
					true
					));
			
		}

		return new InstallationPackage(metadatas, failOnError);

	}

	private Integer determineStartLevel(Properties startLevelProperties,
			String fileName) {
		// For example, a line "a.jar=3" gives a.jar level 3; a jar with no entry gets
		// defaultStartLevel, which may be null; a non-numeric value throws NumberFormatException
		// out of scan.
		String startLevel = startLevelProperties.getProperty(fileName);
		if (startLevel == null) {
			return defaultStartLevel;
		} else {
			return Integer.parseInt(startLevel);
		}
	}

	private Properties getStartLevelProperties(File directory) throws IOException {
		
		File[] files = directory.listFiles(new FilenameFilter() {
			
			public boolean accept(File dir, String name) {
				return name.equals("start-level.properties");
			}
			
		});
		
		// With no properties file, an empty Properties makes every jar fall back to the default
		// level.
		if (files.length == 0) {
			return new Properties();
		} else {
			return OSGiUtils.loadProperties(files[0]);
		}
		
	}

	private File[] getBundleFiles(File directory) {
		
		return directory.listFiles(new FileFilter() {
			
			public boolean accept(File pathname) {
				// The extension test ignores case, so "A.JAR" is accepted, while a subdirectory
				// named "x.jar" is not, because it is not a file.
				if (pathname.isFile() && pathname.getName().toLowerCase().endsWith(".jar")) {
					return true;
				} else {
					return false;
				}			
			}
		});
	}

}
