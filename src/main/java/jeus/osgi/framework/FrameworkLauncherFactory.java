/*
 * Resolves a FrameworkLauncher by class name through reflection, using the default launcher class
 * when no name is given.
 */
package jeus.osgi.framework;

public class FrameworkLauncherFactory {

    private static final String DEFAULT_FRAMEWORK_LAUNCHER =  "jeus.osgi.framework.felix.FelixFrameworkLauncher";

    /**
     * Lookup or instantiation failures, and a wrong class type, reach the caller as exceptions.
     */
    public static FrameworkLauncher getFrameworkLauncher(String frameworkLauncherClassName) throws Exception {
        if (frameworkLauncherClassName == null) {
            frameworkLauncherClassName = DEFAULT_FRAMEWORK_LAUNCHER;
        }

        return (FrameworkLauncher) Class.forName(
                frameworkLauncherClassName).newInstance();
    }

}
