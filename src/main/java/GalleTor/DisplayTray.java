/*
 * Builds system-tray icons that restore a given window when clicked and end the whole process from
 * a right-click menu. Both methods follow the same steps: a mouse listener that logs every event
 * and restores the frame on a click, a popup menu with one close item, an image loaded from a
 * resource beside this class, and registration with the platform tray. They differ only in the
 * image and the tooltip text. Each call adds one more icon, and nothing here removes one.
 */
package GalleTor;

import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class DisplayTray {
	public void mainTray(JFrame frame) {
		MouseListener ml = new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				System.out.println("Tray icon: Mouse clicked");
				// The frame is shown, raised and focused, and setExtendedState(NORMAL) then
				// de-iconifies it, so a minimised window also comes back.
				frame.setVisible(true);
				frame.toFront();
				frame.requestFocus();
				frame.setExtendedState(JFrame.NORMAL);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				System.out.println("Tray icon: Mouse entered");
			}

			@Override
			public void mouseExited(MouseEvent e) {
				System.out.println("Tray icon: Mouse exited");
			}

			@Override
			public void mousePressed(MouseEvent e) {
				System.out.println("Tray icon: Mouse pressed");
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				System.out.println("Tray icon: Mouse released");
			}
		};
		
		PopupMenu trayPopupMenu = new PopupMenu();
		MenuItem close = new MenuItem("Cerrar");
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Terminates the whole JVM with status 0, not just the window.
				System.exit(0);
			}
		});
		trayPopupMenu.add(close);
		
		SystemTray tray = SystemTray.getSystemTray();
		// A relative name resolves inside the GalleTor package folder on the classpath, so the
		// image must sit beside this class.
		ImageIcon icon = new ImageIcon(getClass().getResource("icon.png"));
		Image image = icon.getImage();
		// The tooltip passed here is replaced by setToolTip below, so only the later text shows.
		TrayIcon trayIcon = new TrayIcon(image, "Tray Demo", trayPopupMenu);
		
		// Auto-size scales the image to whatever size the tray slot has.
		trayIcon.setImageAutoSize(true);
		trayIcon.setToolTip("galleTor 9");
		trayIcon.addMouseListener(ml);
		
		// An AWTException from add, thrown when the desktop has no tray, is swallowed, so the
		// method returns normally with no icon shown.
		try {
			tray.add(trayIcon);
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Same construction as mainTray but with the warning image and a missed-call tooltip; calling
	 * it again adds a second icon rather than updating the first.
	 */
	public void missedCallTray(JFrame frame) {
		MouseListener ml = new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				System.out.println("Tray icon: Mouse clicked");
				frame.setVisible(true);
				frame.toFront();
				frame.requestFocus();
				frame.setExtendedState(JFrame.NORMAL);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				System.out.println("Tray icon: Mouse entered");
			}

			@Override
			public void mouseExited(MouseEvent e) {
				System.out.println("Tray icon: Mouse exited");
			}

			@Override
			public void mousePressed(MouseEvent e) {
				System.out.println("Tray icon: Mouse pressed");
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				System.out.println("Tray icon: Mouse released");
			}
		};
		
		PopupMenu trayPopupMenu = new PopupMenu();
		MenuItem close = new MenuItem("Cerrar");
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.exit(0);
			}
		});
		trayPopupMenu.add(close);
		
		SystemTray tray = SystemTray.getSystemTray();
		ImageIcon icon = new ImageIcon(getClass().getResource("iconWarning.png"));
		Image image = icon.getImage();
		TrayIcon trayIcon = new TrayIcon(image, "Tray Demo", trayPopupMenu);
		
		trayIcon.setImageAutoSize(true);
		trayIcon.setToolTip("Llamada Perdida");
		trayIcon.addMouseListener(ml);
		
		try {
			tray.add(trayIcon);
		} catch (Exception ex) {
		}
	}
}
