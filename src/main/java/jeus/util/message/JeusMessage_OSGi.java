/*
 * Holds the OSGi module's message catalog as plain static fields grouped by a shared number N: a
 * mutable int _N, a java.util.logging Level _N_LEVEL and a template string _N_MSG. Templates carry
 * numbered placeholders such as {0} and {1}, which callers fill with values such as a framework
 * name, a bundle or a class name. Nothing here formats or logs anything. The only behaviour is the
 * static initializer, which passes this class to ErrorMsgManager.init once, during class
 * initialization. Reading a Level or an int field triggers that initialization. The String
 * templates are compile-time constants that Java inlines into callers, so reading one alone does
 * not initialize the class.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.logging.message.ErrorMsgManager;

/**
 * Declares no constructor or methods, so only the implicit public no-arg constructor exists. All
 * fields are static, so one copy is shared by every user of this class within its class loader.
 */
public class JeusMessage_OSGi {
	/**
	 * A compile-time constant: like the templates, its value is copied into the code that reads
	 * it, with no class initialization.
	 */
	public final static String	moduleName	= "OSGi";
	/**
	 * The int fields have no initializer and are not final, so each reads 0 until something
	 * assigns it. Nothing in this class writes them.
	 */
	public static int	_1;
	/**
	 * Each level is a shared java.util.logging constant. The catalog uses SEVERE, WARNING, INFO
	 * and FINE, plus FINEST once, for message 60.
	 */
	public final static Level	_1_LEVEL	= Level.WARNING;
	public final static String	_1_MSG	="Failed to start the OSGi framework.";
	public static int	_2;
	public final static Level	_2_LEVEL	= Level.WARNING;
	public final static String	_2_MSG	="Try to launch a OSGi framework.";
	public static int	_3;
	public final static Level	_3_LEVEL	= Level.WARNING;
	/**
	 * {0} takes the first argument passed with the message. The surrounding square brackets are
	 * literal text, so an argument fw gives "OSGi Framework [fw] is started successfully."
	 */
	public final static String	_3_MSG	="OSGi Framework [{0}] is started successfully.";
	public static int	_4;
	public final static Level	_4_LEVEL	= Level.SEVERE;
	public final static String	_4_MSG	="Cannot instantiate the framework factory: {0}";
	public static int	_5;
	public final static Level	_5_LEVEL	= Level.WARNING;
	public final static String	_5_MSG	="An error has occured while stopping the OSGi framework [{0}].";
	public static int	_6;
	public final static Level	_6_LEVEL	= Level.WARNING;
	public final static String	_6_MSG	="Waiting for stop of the OSGi framework is interrupted.";
	public static int	_7;
	public final static Level	_7_LEVEL	= Level.WARNING;
	public final static String	_7_MSG	="OSGi Framework instance already exists.";
	public static int	_8;
	public final static Level	_8_LEVEL	= Level.WARNING;
	public final static String	_8_MSG	="Cannot bind the system bundle context to JNDI.";
	public static int	_9;
	public final static Level	_9_LEVEL	= Level.FINE;
	public final static String	_9_MSG	="Start-level properties from the property file: {0}";
	public static int	_10;
	public final static Level	_10_LEVEL	= Level.FINE;
	public final static String	_10_MSG	="Configuration properties from the property file: {0}";
	public static int	_11;
	public final static Level	_11_LEVEL	= Level.FINE;
	/**
	 * Takes two arguments. The \n\t pair puts the second on a new, tab-indented line, so arguments
	 * fw and a=b give the framework line followed by a line break, a tab, then a=b.
	 */
	public final static String	_11_MSG	="Configuration properties for the framework [{0}]: \n\t{1}";
	public static int	_12;
	public final static Level	_12_LEVEL	= Level.SEVERE;
	public final static String	_12_MSG	="Failed to load the configuration property file: {0}";
	public static int	_13;
	public final static Level	_13_LEVEL	= Level.SEVERE;
	public final static String	_13_MSG	="Bundle directory path cannot be null.";
	public static int	_14;
	public final static Level	_14_LEVEL	= Level.SEVERE;
	public final static String	_14_MSG	="Bundle directory path must be a directory: {0}";
	public static int	_15;
	public final static Level	_15_LEVEL	= Level.SEVERE;
	public final static String	_15_MSG	="Failed to install/update the bundle: {0}";
	public static int	_16;
	public final static Level	_16_LEVEL	= Level.SEVERE;
	public final static String	_16_MSG	="Uninstallation failed. Failed bundle is {0}";
	public static int	_17;
	public final static Level	_17_LEVEL	= Level.WARNING;
	public final static String	_17_MSG	="An error has occured while stopping OSGi service.";
	public static int	_18;
	public final static Level	_18_LEVEL	= Level.FINE;
	/**
	 * Messages 18, 19, 33, 34 and 46 (Installed, Uninstalled, Updated, Started, Stopped) are all
	 * FINE traces with one placeholder and the same "Word: {0}" shape.
	 */
	public final static String	_18_MSG	="Installed: {0}";
	public static int	_19;
	public final static Level	_19_LEVEL	= Level.FINE;
	public final static String	_19_MSG	="Uninstalled: {0}";
	public static int	_20;
	public final static Level	_20_LEVEL	= Level.FINE;
	public final static String	_20_MSG	="OSGi Framework [{0}] Information\n{1}";
	public static int	_21;
	public final static Level	_21_LEVEL	= Level.INFO;
	public final static String	_21_MSG	="OSGi Framework [{0}] is stopped.";
	public static int	_22;
	public final static Level	_22_LEVEL	= Level.SEVERE;
	public final static String	_22_MSG	="Unable to bind the system bundle context to JNDI.";
	public static int	_23;
	public final static Level	_23_LEVEL	= Level.INFO;
	public final static String	_23_MSG	="System bundle context is bound to JNDI with the name '{0}'.";
	public static int	_24;
	public final static Level	_24_LEVEL	= Level.SEVERE;
	public final static String	_24_MSG	="Failed to uninstall a bundle: {0}";
	public static int	_25;
	public final static Level	_25_LEVEL	= Level.SEVERE;
	public final static String	_25_MSG	="Bundle directory does not exists: {0}";
	public static int	_26;
	public final static Level	_26_LEVEL	= Level.SEVERE;
	public final static String	_26_MSG	="Cannot find the specfied class: {0}";
	public static int	_27;
	public final static Level	_27_LEVEL	= Level.SEVERE;
	/**
	 * Placeholders are filled in order: {0} is the class and {1} is the bundle. Arguments Foo and
	 * b1 give "Class Foo is does not exists in bundle b1."
	 */
	public final static String	_27_MSG	="Class {0} is does not exists in bundle {1}.";
	public static int	_28;
	public final static Level	_28_LEVEL	= Level.SEVERE;
	public final static String	_28_MSG	="Bundle location cannot be null.";
	public static int	_29;
	public final static Level	_29_LEVEL	= Level.SEVERE;
	public final static String	_29_MSG	="Failed to prepare OSGi application.";
	public static int	_30;
	public final static Level	_30_LEVEL	= Level.SEVERE;
	public final static String	_30_MSG	="OSGi framework [{0}] does not exists.";
	public static int	_31;
	public final static Level	_31_LEVEL	= Level.SEVERE;
	public final static String	_31_MSG	="Failed to update a bundle: {0}";
	public static int	_32;
	public final static Level	_32_LEVEL	= Level.SEVERE;
	public final static String	_32_MSG	="Failed to start a bundle: {0}";
	public static int	_33;
	public final static Level	_33_LEVEL	= Level.FINE;
	public final static String	_33_MSG	="Updated: {0}";
	public static int	_34;
	public final static Level	_34_LEVEL	= Level.FINE;
	public final static String	_34_MSG	="Started: {0}";
	//35 unused
	public static int	_36;
	public final static Level	_36_LEVEL	= Level.FINE;
	/**
	 * In a Java string literal \' is the same as a plain apostrophe. The stored text is therefore
	 * "A {0}'s start-level is set to {1}."
	 */
	public final static String	_36_MSG	="A {0}\'s start-level is set to {1}.";
	public static int	_37;
	public final static Level	_37_LEVEL	= Level.SEVERE;
	public final static String	_37_MSG	="Configuration property file does not exists.";
	public static int	_38;
	public final static Level	_38_LEVEL	= Level.SEVERE;
	public final static String	_38_MSG	="An error has occured while uninstalling bundles in bundle directory: {0}";
	public static int	_39;
	public final static Level	_39_LEVEL	= Level.FINE;
	public final static String	_39_MSG	="Web application bundle directory: {0}";
	//40,41 unused
	public static int	_42;
	public final static Level	_42_LEVEL	= Level.FINE;
	/**
	 * The + joins two literals at compile time, so the field stays a single constant. The leading
	 * space in the second part keeps the words apart, giving "Target bundles are {2}."
	 */
	public final static String	_42_MSG	="ClassLoadingDelegator[{0}] is set to the web application class loader {1}. Target"+
	" bundles are {2}.";
	//43 unused
	public static int	_44;
	public final static Level	_44_LEVEL	= Level.SEVERE;
	public final static String	_44_MSG	="Unable to find a bundle in specified location {0}.";
	public static int	_45;
	public final static Level	_45_LEVEL	= Level.SEVERE;
	public final static String	_45_MSG	="Cannot find a bundle with the specified id {0}.";
	public static int	_46;
	public final static Level	_46_LEVEL	= Level.FINE;
	public final static String	_46_MSG	="Stopped: {0}";
	public static int	_47;
	public final static Level	_47_LEVEL	= Level.FINE;
	public final static String	_47_MSG	="A bundle event is occured. bundle is {0}, type is {1}, origin is {2}.";
	public static int	_48;
	public final static Level	_48_LEVEL	= Level.FINE;
	public final static String	_48_MSG	="The target bundle[{0}] being monitored has changed. Context[{1}] will be"+
	" reloaded.";
	public static int	_49;
	public final static Level	_49_LEVEL	= Level.WARNING;
	public final static String	_49_MSG	="Failed to unbind the [{0}] from JNDI.";
	public static int	_50;
	public final static Level	_50_LEVEL	= Level.SEVERE;
	public final static String	_50_MSG	="Invalid version string: {0}";
	public static int	_51;
	public final static Level	_51_LEVEL	= Level.SEVERE;
	public final static String	_51_MSG	="Bundle name must not be null or empty string.";
	public static int	_52;
	public final static Level	_52_LEVEL	= Level.SEVERE;
	public final static String	_52_MSG	="One or more bundles are found with the specified name and version.";
	public static int	_53;
	public final static Level	_53_LEVEL	= Level.SEVERE;
	public final static String	_53_MSG	="Cannot not find the bundle with the specified name and version.";
	public static int	_54;
	public final static Level	_54_LEVEL	= Level.SEVERE;
	public final static String	_54_MSG	="OSGi Framework is not active.";
	public static int	_55;
	public final static Level	_55_LEVEL	= Level.FINE;
	public final static String	_55_MSG	="{0} is looking for class {1}.";
	public static int	_56;
	public final static Level	_56_LEVEL	= Level.FINE;
	public final static String	_56_MSG	="{0} has found class {1} from jeus class loader hierarchy.";
	public static int	_57;
	public final static Level	_57_LEVEL	= Level.FINE;
	public final static String	_57_MSG	="Looking for class {0}";
	public static int	_58;
	public final static Level	_58_LEVEL	= Level.FINE;
	public final static String	_58_MSG	="Looking for class {0} from bundle {1}.";
	public static int	_59;
	public final static Level	_59_LEVEL	= Level.FINE;
	public final static String	_59_MSG	="Found class {0} at {1}.";
	public static int	_60;
	/**
	 * FINEST is the lowest level in the catalog and appears only here. This not-found trace is
	 * therefore emitted only where the finest logging level is enabled.
	 */
	public final static Level	_60_LEVEL	= Level.FINEST;
	public final static String	_60_MSG	="{0} not found in bundle {1}.";
	public static int	_61;
	public final static Level	_61_LEVEL	= Level.FINE;
	public final static String	_61_MSG	="Looking for resource {0}.";
	public static int	_62;
	public final static Level	_62_LEVEL	= Level.FINE;
	public final static String	_62_MSG	="Found resource {0} at {1}.";
	public static int	_63;
	public final static Level	_63_LEVEL	= Level.FINE;
	public final static String	_63_MSG	="Looking for resources {0}";
	public static int	_64;
	public final static Level	_64_LEVEL	= Level.FINE;
	public final static String	_64_MSG	="Found resources {0} at {1}.";
	//65, 66, 67, 68 unused
	public static int	_69;
	public final static Level	_69_LEVEL	= Level.WARNING;
	public final static String	_69_MSG	="Invalid syntax.";
	public static int	_70;
	public final static Level	_70_LEVEL	= Level.INFO;
	/**
	 * The whole template is {0}, so the logged text is just the single argument, at INFO level.
	 */
	public final static String	_70_MSG	="{0}";
	public static int	_71;
	public final static Level	_71_LEVEL	= Level.INFO;
	public final static String	_71_MSG	="{0} can not be started because it is a fragment bundle.";
	//72 unused
	//73 unused
	public static int	_74;
	public final static Level	_74_LEVEL	= Level.SEVERE;
	/**
	 * {0} follows the period with no space, so the argument supplies the rest of the text
	 * verbatim. An argument X gives a message ending in "exceptions.X".
	 */
	public final static String	_74_MSG	="Uninstall has completed but following bundles are not uninstalled due"+
	" to exceptions.{0}";

	public static int	_75;
	public final static Level	_75_LEVEL	= Level.SEVERE;
	/**
	 * {0} is the whole object phrase: an argument b1 gives "Unable to set a start level to the
	 * b1."
	 */
	public final static String	_75_MSG	="Unable to set a start level to the {0}.";

	public static int	_76;
	public final static Level	_76_LEVEL	= Level.SEVERE;
	public final static String	_76_MSG	="No bundle is installed from location: {0}.";

	public static int	_77;
	public final static Level	_77_LEVEL	= Level.SEVERE;
	public final static String	_77_MSG	="Invalid bundle file path: {0}";

	public static int	_78;
	public final static Level	_78_LEVEL	= Level.SEVERE;
	public final static String	_78_MSG	="Cannot read a bundle list file: {0}";

	public static int	_79;
	public final static Level	_79_LEVEL	= Level.INFO;
	public final static String	_79_MSG	="{0} is not installed. Proceed to next location.";

	public static int	_80;
	public final static Level	_80_LEVEL	= Level.SEVERE;
	public final static String	_80_MSG	="Failed to install the bundle at {0}.";

	public static int	_81;
	public final static Level	_81_LEVEL	= Level.SEVERE;
	/**
	 * {0}({1}) puts the second argument in parentheses directly after the first. Arguments b and 3
	 * give "Failed to start a bundle b(3)." Messages 82 to 84 use the same shape for stop,
	 * uninstall and update.
	 */
	public final static String	_81_MSG	="Failed to start a bundle {0}({1}).";

	public static int	_82;
	public final static Level	_82_LEVEL	= Level.SEVERE;
	public final static String	_82_MSG	="Failed to stop a bundle {0}({1}).";

	public static int	_83;
	public final static Level	_83_LEVEL	= Level.SEVERE;
	public final static String	_83_MSG	="Failed to uninstall a bundle {0}({1}).";

	public static int	_84;
	public final static Level	_84_LEVEL	= Level.SEVERE;
	public final static String	_84_MSG	="Failed to update a bundle {0}({1}).";

	public static int	_85;
	public final static Level	_85_LEVEL	= Level.WARNING;
	public final static String	_85_MSG	="Default initial bundles directory at [{0}] does not exists.";

	public static int	_86;
	public final static Level	_86_LEVEL	= Level.SEVERE;
	/**
	 * Messages 86 and 87 both name the duplicated value through {0}, at SEVERE level.
	 */
	public final static String	_86_MSG	="Duplicate jndi export name exists: {0}";

	public static int	_87;
	public final static Level	_87_LEVEL	= Level.SEVERE;
	public final static String	_87_MSG	="Duplicate OSGi framework name exists: {0}";

	static{
		// Runs once, during class initialization, and hands ErrorMsgManager this class object. If
		// the call throws, initialization fails with ExceptionInInitializerError, and later
		// attempts to use the class raise NoClassDefFoundError.
		ErrorMsgManager.init(JeusMessage_OSGi.class);
	}
}
