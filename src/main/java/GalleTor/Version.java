/*
 * Version string used in the window title and the update check.
 */
package GalleTor;

public final class Version {
	public static String version = "1.0.0";
}
