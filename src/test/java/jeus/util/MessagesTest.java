/*
 * Checks that message catalogue constants resolve to formatted text through OSGiException,
 * JeusMessageBundles.getMessage and JeusLogger. OtherCatalogue shows that a second catalogue
 * registered with ErrorMsgManager.init is found beside the OSGi one.
 */
package jeus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import jeus.osgi.OSGiException;
import jeus.osgi.TestBundles;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.message.ErrorMsgManager;
import jeus.util.message.JeusMessageBundles;
import jeus.util.message.JeusMessage_OSGi;

import org.junit.Test;

public class MessagesTest {

	/**
	 * A second catalogue, registered beside the OSGi one.
	 */
	public static class OtherCatalogue {
		public final static String moduleName = "Other";
		public static int _1;
		public final static Level _1_LEVEL = Level.INFO;
		/**
		 * The {0} placeholder is filled from the first argument, so "x" yields "Other x".
		 */
		public final static String _1_MSG = "Other {0}";

		static {
			// Runs when the class is initialised, which reading the non-final field
			// OtherCatalogue._1 in the first test triggers.
			ErrorMsgManager.init(OtherCatalogue.class);
		}
	}

	@Test
	public void messagesCarryTheCatalogueTextWithTheArguments() {
		assertEquals("Bundle directory does not exists: /x",
				new OSGiException(JeusMessage_OSGi._25, "/x").getMessage());
		assertEquals("Failed to start a bundle a(1).",
				new OSGiException(JeusMessage_OSGi._81, "a", "1").getMessage());
		assertEquals("A bundle's start-level is set to 5.",
				JeusMessageBundles.getMessage(JeusMessage_OSGi._36, new Object[] { "bundle", 5 }));
		assertEquals("Other x", JeusMessageBundles.getMessage(OtherCatalogue._1, new Object[] { "x" }));
		// The overload without arguments returns the catalogue text as is.
		assertEquals("Failed to start the OSGi framework.", JeusMessageBundles.getMessage(JeusMessage_OSGi._1));
	}

	@Test
	public void theLoggerLogsTheTextAndTheThrown() {
		JeusLogger logger = (JeusLogger) JeusLogger.getLogger("jeus.test");
		// Keeps the records from reaching parent handlers during the test.
		logger.setUseParentHandlers(false);
		List<LogRecord> records = TestBundles.recordLog(logger);
		Exception cause = new Exception();
		logger.log(JeusMessage_OSGi._5_LEVEL, JeusMessage_OSGi._5, "fw", cause);
		// This FINEST record is expected not to be recorded, so records holds only the first one.
		logger.log(Level.FINEST, JeusMessage_OSGi._60, "x", "y");

		assertEquals(1, records.size());
		// "fw" fills the placeholder, and the trailing exception becomes the record's thrown
		// rather than an argument.
		assertEquals("An error has occured while stopping the OSGi framework [fw].", records.get(0).getMessage());
		assertSame(cause, records.get(0).getThrown());
		// getLogger returns the same instance for the same name.
		assertSame(logger, JeusLogger.getLogger("jeus.test"));
	}
}
