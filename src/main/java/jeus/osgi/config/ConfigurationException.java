package jeus.osgi.config;

import jeus.osgi.OSGiException;

/**
 * OSGiException subtype used for configuration errors, such as those JaxbValidator raises. Unlike
 * its parent, every constructor requires a message ID, so there is no string-only, cause-only or
 * no-argument form.
 */
public class ConfigurationException extends OSGiException {
    private static final long serialVersionUID = 5164690864130914187L;

    public ConfigurationException(int msgID, Object arg, Throwable t) {
        super(msgID, arg, t);
    }

    public ConfigurationException(int msgID, Object arg) {
        super(msgID, arg);
    }

    public ConfigurationException(int msgID, Object[] args, Throwable t) {
        super(msgID, args, t);
    }

    public ConfigurationException(int msgID, Object[] args) {
        super(msgID, args);
    }

    public ConfigurationException(int msgID, String... args) {
        super(msgID, args);
    }

    public ConfigurationException(int msgID, Throwable t) {
        super(msgID, t);
    }

    public ConfigurationException(int msgID) {
        super(msgID);
    }
}
