/*
 * Checks the tray icon that DisplayTray sets up: exactly one icon must carry the tooltip "galleTor
 * 9", its first menu item must read Cerrar, and a click on it must make the given frame visible.
 */
package GalleTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.TrayIcon;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class DisplayTrayTest {
	@Test
	void trayIconBringsTheWindowUpAndOffersToClose() {
		JFrame frame = new JFrame();
		new DisplayTray().mainTray(frame);

		TrayIcon icon = JavaInterfaseTest.trayIcon("galleTor 9");
		assertEquals("Cerrar", icon.getPopupMenu().getItem(0).getLabel());
		JavaInterfaseTest.click(icon, frame);
		assertTrue(frame.isVisible());
	}
}
