/*
 * Exception type for the OSGi support code. Each constructor passes its arguments unchanged to the
 * matching JeusException constructor. The forms take a message ID with optional arguments and
 * cause, a plain message string, or a cause alone.
 */
package jeus.osgi;

import jeus.util.JeusException;

public class OSGiException extends JeusException {
    private static final long serialVersionUID = -1984484322056513144L;

    public OSGiException() {
    }

    public OSGiException(int msgID, Object arg, Throwable t) {
        super(msgID, arg, t);
    }

    public OSGiException(int msgID, Object arg) {
        super(msgID, arg);
    }

    public OSGiException(int msgID, Object[] args, Throwable t) {
        super(msgID, args, t);
    }

    public OSGiException(int msgID, Object[] args) {
        super(msgID, args);
    }

    /**
     * Overload resolution prefers fixed-arity forms: new OSGiException(5, "a") binds to the (int,
     * Object) constructor, while new OSGiException(5, "a", "b") binds here.
     */
    public OSGiException(int msgID, String... args) {
        super(msgID, args);
    }

    public OSGiException(int msgID, Throwable t) {
        super(msgID, t);
    }

    public OSGiException(int msgID) {
        super(msgID);
    }

    public OSGiException(String s, Throwable t) {
        super(s, t);
    }

    public OSGiException(String s) {
        super(s);
    }

    public OSGiException(Throwable t, int msgID, String... args) {
        super(t, msgID, args);
    }

    public OSGiException(Throwable t) {
        super(t);
    }
}
