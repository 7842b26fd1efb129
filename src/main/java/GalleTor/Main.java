/*
 * Starts the update-check thread, then builds the window through Peers.
 */
package GalleTor;

public final class Main {
	public static void main(String[] args) {		
		new UpdateJar().start();
		new Peers();
	}
}
