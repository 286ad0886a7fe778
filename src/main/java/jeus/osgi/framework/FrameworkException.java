/*
 * Gives the framework package its own OSGiException subtype; every constructor passes its message
 * ID, arguments, text or cause straight to the matching superclass constructor and adds no state.
 */
package jeus.osgi.framework;

import jeus.osgi.OSGiException;

public class FrameworkException extends OSGiException {

	/**
	 * Kept fixed so instances serialized by one build still deserialize in another; changing it
	 * breaks that.
	 */
	private static final long serialVersionUID = 6129440718794412273L;

	public FrameworkException() {
		super();
	}

	public FrameworkException(int msgID, Object arg, Throwable t) {
		super(msgID, arg, t);
	}

	public FrameworkException(int msgID, Object arg) {
		super(msgID, arg);
	}

	public FrameworkException(int msgID, Object[] args, Throwable t) {
		super(msgID, args, t);
	}

	public FrameworkException(int msgID, Object[] args) {
		super(msgID, args);
	}

	public FrameworkException(int msgID, String... args) {
		super(msgID, args);
	}

	public FrameworkException(int msgID, Throwable t) {
		super(msgID, t);
	}

	public FrameworkException(int msgID) {
		super(msgID);
	}

	public FrameworkException(String s, Throwable t) {
		super(s, t);
	}

	public FrameworkException(String s) {
		super(s);
	}

	public FrameworkException(Throwable t, int msgID, String... args) {
		super(t, msgID, args);
	}

	public FrameworkException(Throwable t) {
		super(t);
	}

}
