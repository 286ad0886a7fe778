/*
 * Every constructor ends in one of two forms. One is a message ID with an argument array and an
 * optional cause, resolved to text through JeusMessageBundles. The other is a plain string or
 * cause handed straight to Exception.
 */
package jeus.util;

import jeus.util.message.JeusMessageBundles;

/**
 * Base checked exception. A message ID gives the catalogue text with the arguments filled in; a
 * String message is kept as it is.
 */
public class JeusException extends Exception {
    private static final long serialVersionUID = 2829151496384734265L;

    public JeusException() {
    }

    public JeusException(int msgID, Object arg, Throwable t) {
        this(msgID, new Object[]{arg}, t);
    }

    public JeusException(int msgID, Object arg) {
        this(msgID, new Object[]{arg}, null);
    }

    public JeusException(int msgID, Object[] args, Throwable t) {
        super(JeusMessageBundles.getMessage(msgID, args), t);
    }

    public JeusException(int msgID, Object[] args) {
        this(msgID, args, null);
    }

    public JeusException(int msgID, String... args) {
        this(msgID, args, null);
    }

    public JeusException(int msgID, Throwable t) {
        // The cast selects the array constructor, so a missing argument list reaches getMessage as
        // null rather than wrapped in a one-element array.
        this(msgID, (Object[]) null, t);
    }

    public JeusException(int msgID) {
        this(msgID, (Object[]) null, null);
    }

    public JeusException(String s, Throwable t) {
        super(s, t);
    }

    public JeusException(String s) {
        super(s);
    }

    public JeusException(Throwable t, int msgID, String... args) {
        this(msgID, args, t);
    }

    public JeusException(Throwable t) {
        super(t);
    }
}
