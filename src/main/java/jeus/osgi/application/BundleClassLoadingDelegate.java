package jeus.osgi.application;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jeus.osgi.bundle.BundleInfo;
import jeus.osgi.config.BundleTarget;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_OSGi;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The {@code BundleClassLoadingDelegate} loads classes or resources from the
 * installed {@link Bundle}s that match one of the configured delegation
 * {@link BundleTarget}s.
 * <p>
 * The matching bundles are looked up through the {@code BundleContext} each
 * time a class or resource is requested, so target bundles installed after
 * this object was created are found as well.
 */
public class BundleClassLoadingDelegate {
	private static final JeusLogger logger = (JeusLogger) JeusLogger.getLogger("jeus.osgi.delegate");

	private BundleContext context;
	private List<BundleTarget> delegateTargets;

	/** 
	 * Instantiates a new class loading delegation object.
	 * 
	 * @param context The {@code BundleContext} object, which will be used
	 * 		to detect the targets of the class loading delegation operations,
     * 		and by this to load their classes or resources
	 * @param delegateTargets Information about the bundles to be used for the class or resource loading operations.
	 */
	public BundleClassLoadingDelegate(BundleContext context, List<BundleTarget> delegateTargets) {
		// An empty target list is rejected, so a delegate always has at least one target.
		// OSGiApplicationSupport returns null instead of building one.
		if (context == null || delegateTargets == null || delegateTargets.isEmpty()) {
			throw new IllegalArgumentException();
		}
		
        this.context = context;
		// The list is stored as passed, not copied, so later changes made by the caller are seen
		// by every lookup.
		this.delegateTargets = delegateTargets;
	}

    /**
     * Finds the class with the specified name in the bundles that match the
     * delegation {@code BundleTarget}s.
     *
     * @param name The class name being found
     *
     * @return The {@code Class} object that has the specified class name
     *
     * @throws ClassNotFoundException If the requested class is not found
     */
    public Class<?> findClass(String name) throws ClassNotFoundException {
        Class<?> clazz = null;

        targets:
        for (BundleTarget target : delegateTargets) {
            // getBundles() is called again for each target, so a bundle installed between two
            // targets' scans is still considered.
            for (Bundle bundle : context.getBundles()) {
                try {
                	if (target.isTarget(bundle)) {
                		clazz = findClass(bundle, name);
                	}
                	// The first hit ends the search, so a later target never replaces an earlier one's class.
                	if (clazz != null) {
                		break targets;
                	}
				} catch (ClassNotFoundException cnfe) {
					// ignore
				}
            }
        }

        // Thrown only after every target has been checked against every installed bundle.
        if (clazz == null) {
        	throw new ClassNotFoundException(name);
        } else {
            return clazz;
        }
    }

    /**
     * Loads the class through one bundle and logs which bundle supplied it.
     */
    private Class<?> findClass(Bundle bundle, String name) throws ClassNotFoundException {
        Class<?> clazz = bundle.loadClass(name);

        if (clazz != null) {
        	if (logger.isLoggable(JeusMessage_OSGi._59_LEVEL)) {
        		logger.log(JeusMessage_OSGi._59_LEVEL, JeusMessage_OSGi._59, name, new BundleInfo(bundle));
        	}
            return clazz;
        } else {
            throw new ClassNotFoundException(name);
        }
    }
    
    /**
     * Finds the resource with the specified name in the bundles that match
     * the delegation {@code BundleTarget}s.
     *
     * @param name The resource name being found
     *
     * @return The {@code URL} of the given resource, or {@code null} if it
     * 		is not found
     */
    public URL findResource(String name) {
    	URL url = null;

        // Returns the first hit. Targets are tried in list order, and each target's bundles in
        // getBundles() order.
        for (BundleTarget target : delegateTargets) {
            for (Bundle bundle : context.getBundles()) {
            	if (target.isTarget(bundle)) {
            		url = findResource(bundle, name);
            		if (url != null) {
            			return url;
            		}
            	}
            }
        }
        
        // Null here when no matching bundle has the resource.
        return url;
    }

	/**
	 * An IllegalStateException (for example, an uninstalled bundle) counts as "not found" here.
	 * findResources turns the same exception into an IOException instead.
	 */
	private URL findResource(Bundle bundle, String name) {
		try {
			URL url = bundle.getResource(name);
			if (url != null) {
				if (logger.isLoggable(JeusMessage_OSGi._62_LEVEL)) {
					logger.log(JeusMessage_OSGi._62_LEVEL, JeusMessage_OSGi._62, name, url);
				}
	            return url;
			} else {
				return null;
			}
		} catch (IllegalStateException e) {
			return null;
		}
	}
	
    /**
     * Collects the resources with the specified name from all bundles that
     * match the delegation {@code BundleTarget}s.
     *
     * @param name The resource name being found
     *
     * @return The {@code URL}s of the given resources; empty if none is found
     *
     * @throws IOException If a matching bundle can no longer be accessed
     */
    public Enumeration<URL> findResources(String name) throws IOException {
        // A HashSet drops a URL that is reported by more than one target or bundle, and it does
        // not keep the order in which the URLs were found.
        Set<URL> urls = new HashSet<>();

        for (BundleTarget target : delegateTargets) {
            for (Bundle bundle : context.getBundles()) {
            	if (target.isTarget(bundle)) {
            		Enumeration<URL> resourcesFromBundle = findResources(bundle, name);
            		if (resourcesFromBundle != null && resourcesFromBundle.hasMoreElements()) {
            			// Collections.list drains the bundle's enumeration into a list.
            			urls.addAll(Collections.list(resourcesFromBundle));
            		}
            	}
            }
        }
        
        return Collections.enumeration(urls);
    }
    
    private Enumeration<URL> findResources(Bundle bundle, String name) throws IOException {
    	try {
        	Enumeration<URL> urls = bundle.getResources(name);
        	if (urls != null) {
        		if (logger.isLoggable(JeusMessage_OSGi._64_LEVEL)) {
        			logger.log(JeusMessage_OSGi._64_LEVEL, JeusMessage_OSGi._64, name, new BundleInfo(bundle));
        		}
                return urls;
        	} else {
        		return null;
        	}
        } catch (IllegalStateException e) {
        	// Surfaces as the declared IOException, which aborts the whole collection instead of
        	// skipping the bundle.
        	throw new IOException(e);
		}
    }
}
