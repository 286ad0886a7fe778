package jeus.util.logging;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jeus.util.message.JeusMessageBundles;

/**
 * A Logger that logs catalogue messages by their message ID.
 */
public class JeusLogger extends Logger {

	protected JeusLogger(String name) {
		super(name, null);
	}

	/**
	 * The JeusLogger registered under the name, made and registered on first use.
	 */
	public static synchronized Logger getLogger(String name) {
		LogManager manager = LogManager.getLogManager();
		Logger logger = manager.getLogger(name);
		if (logger == null) {
			logger = new JeusLogger(name);
			manager.addLogger(logger);
		}
		return logger;
	}

	/**
	 * Logs the message's text with the arguments filled in. A Throwable given last becomes the
	 * record's thrown.
	 */
	public void log(Level level, int msgId, Object... args) {
		if (!isLoggable(level)) {
			return;
		}
		LogRecord record = new LogRecord(level, JeusMessageBundles.getMessage(msgId, args));
		if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
			record.setThrown((Throwable) args[args.length - 1]);
		}
		record.setLoggerName(getName());
		log(record);
	}
}
