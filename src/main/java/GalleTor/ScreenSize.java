/*
 * Reports the usable desktop size, excluding areas such as the taskbar, as given by
 * getMaximumWindowBounds.
 */
package GalleTor;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class ScreenSize {
	public static int getScreenHeight() {
		Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		return r.height;
	}
	
	public static int getScreenWidth() {
		Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		return r.width;
	}
}
