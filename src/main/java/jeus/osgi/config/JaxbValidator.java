/*
 * Eager singleton that checks the bound list of OSGi framework definitions before use. validate
 * rejects a null or unset list with IllegalArgumentException, which marks a caller error, not a
 * configuration error. It then checks that framework names are unique, and then that export names
 * are unique per target server. The first failing check throws a ConfigurationException that
 * carries the set of offending names.
 */
package jeus.osgi.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jeus.util.message.JeusMessage_OSGi;
import jeus.xml.binding.jeusDD.OsgiFrameworkType;
import jeus.xml.binding.jeusDD.OsgiFrameworksType;

public class JaxbValidator {

    /**
     * Holds no state, so the single shared instance can serve any caller.
     */
    private static JaxbValidator instance = new JaxbValidator();

    private JaxbValidator() {
    }

    public static JaxbValidator getInstance() {
        return instance;
    }

    public void validate(OsgiFrameworksType osgiFrameworksType) throws ConfigurationException {
        if (osgiFrameworksType == null  || !osgiFrameworksType.isSetOsgiFramework())
            throw new IllegalArgumentException();
        List<OsgiFrameworkType> osgiFrameworks = osgiFrameworksType.getOsgiFramework();
        // Names are checked first, so when both checks would fail only the duplicate-name error is
        // reported.
        validateName(osgiFrameworks);
        validateJndiExportName(osgiFrameworks);
    }


    void validateName(List<OsgiFrameworkType> osgiFrameworkTypes) throws ConfigurationException {
        Set<String> existingNames = new HashSet<>();
        Set<String> duplicateNames = new HashSet<>();
        for (OsgiFrameworkType osgiFrameworkType : osgiFrameworkTypes) {
            String name = osgiFrameworkType.getName();
            // For the names a, b, a, the set {a} is reported. A name repeated three times still
            // appears once, and two unnamed frameworks report null.
            if (existingNames.contains(name)) {
                duplicateNames.add(name);
            }
            existingNames.add(name);
        }
        if (!duplicateNames.isEmpty()) {
            throw new ConfigurationException(JeusMessage_OSGi._87, duplicateNames);
        }

    }

    /**
     * A JNDI export name must be unique per target server. With exports A:"x" on s1 and B:"x" on
     * s1, "x" is reported; with A on s1 and B on s2, there is no error.
     */
    void validateJndiExportName(List<OsgiFrameworkType> osgiFrameworkTypes) throws ConfigurationException {
        Map<String, Set<String>> jndiExportNames = new HashMap<>();
        Set<String> duplicateJndiExportNames = new HashSet<>();
        for (OsgiFrameworkType osgiFrameworkType : osgiFrameworkTypes) {
            String jndiExportName = osgiFrameworkType.getJndiExportName();
            // Falls back to the framework name, so a framework "A" with no export name clashes
            // with another that exports "A" on the same server.
            if (jndiExportName == null) {
                jndiExportName = osgiFrameworkType.getName();
            }

            // Frameworks without target servers are skipped, so their export names never count as
            // duplicates.
            if (osgiFrameworkType.isSetTargetServers() && osgiFrameworkType.getTargetServers().isSetServerName()) {
                List<String> targetServers = osgiFrameworkType.getTargetServers().getServerName();
                // The server list is de-duplicated first, so naming the same server twice in one
                // framework is not flagged against itself.
                for (String targetServer : new HashSet<String>(targetServers)) {
                    if (!jndiExportNames.containsKey(targetServer)) {
                        jndiExportNames.put(targetServer, new HashSet<String>());
                    }
                    if (jndiExportNames.get(targetServer).contains(jndiExportName)) {
                        duplicateJndiExportNames.add(jndiExportName);
                    }

                    jndiExportNames.get(targetServer).add(jndiExportName);
                }
            }
        }

        if (!duplicateJndiExportNames.isEmpty()) {
            throw new ConfigurationException(JeusMessage_OSGi._86, duplicateJndiExportNames);
        }
    }
}
