package jeus.util.message;

import java.text.MessageFormat;

import jeus.util.logging.message.ErrorMsgManager;

/**
 * Gives the text of a registered message with its arguments filled in.
 */
public class JeusMessageBundles {

	public static String getMessage(int msgId) {
		return getMessage(msgId, null);
	}

	/**
	 * {0}, {1}... take the arguments. An apostrophe in the text is printed as it is, not taken as
	 * MessageFormat's quote.
	 */
	public static String getMessage(int msgId, Object[] args) {
		return new MessageFormat(ErrorMsgManager.getText(msgId).replace("'", "''")).format(args);
	}
}
