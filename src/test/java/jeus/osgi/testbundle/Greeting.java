package jeus.osgi.testbundle;

/**
 * The class that every test bundle holds.
 */
public class Greeting {
}
