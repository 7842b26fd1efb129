/*
 * Holds the page address the browser loads, plus the version-check and download addresses
 * UpdateJar reads.
 */
package GalleTor;

public final class Urls {
	public static String site = "https://www.webphone.example/Welcome/Index";
	public static String latestVersion = "https://updates.webphone.example/Welcome/VersionPc";
	public static String downloadJar = "https://updates.webphone.example/downloads/software/pc/win10/app.jar";
}
