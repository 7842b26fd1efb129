/*
 * Exposes Java methods to the page in the browser, which reaches them through the window property
 * Peers injects. Ringing events go to one Toast built in the constructor. A missed call hides that
 * toast and raises a warning tray icon, setHeight fits the frame to the page, and openUrl hands a
 * link to Chrome. The missed-call flag and the last height persist between calls on this one
 * instance.
 */
package GalleTor;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.js.JsAccessible;

import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class JavaInterfase {
	Toast toast;
	Browser browser;
	JFrame frame;
	
	JavaInterfase(Browser browser, JFrame frame) {
		this.toast = new Toast(browser, frame);
		this.browser = browser;
		this.frame = frame;
	}
	
	/**
	 * JsAccessible lets page JavaScript call this method; the toast keeps the line id for its
	 * accept and reject buttons.
	 */
	@JsAccessible
	public void callRingStart(String action, String description, String line) {
		toast.ringStart(action, description, line);
	}

	@JsAccessible
	public void callRingStop(String line) {
		toast.ringStop();
	}
	
	/**
	 * The toast is stopped first, so the ringing popup does not stay on screen beside the tray
	 * warning.
	 */
	@JsAccessible
	public void missedCall(String action, String description, String number) {
		toast.ringStop();
		displayTrayMissedcall(action, description, number);
	}
	
	private int lastHeight = 0;

	@JsAccessible
	public void setHeight(int height) {
		// Repeated reports of the same height are skipped, so the frame is resized only on a
		// change.
		if (lastHeight != height) {
			lastHeight = height;

			int heightFull = ScreenSize.getScreenHeight();
			// Example: page height 700 on a 1040-pixel usable screen gives 765; page height 1000
			// gives 1065, which is capped to 1040. The width stays 400, as Peers sets it.
			int myHeight = height + 65;

			if (myHeight > heightFull) {
				myHeight = heightFull;
			}

			frame.setSize(400, myHeight);
		}
	}
	
	SystemTray tray = null;
	boolean trayMissedCallShown = false;
	
	public void displayTrayMissedcall(String action, String description, String number) {
		// Only one missed-call icon exists at a time; calls made while it is shown return at once
		// and leave its tooltip on the first call's text.
		if (trayMissedCallShown) {
			return;
		}
		
		trayMissedCallShown = true;
		
		SystemTray tray = SystemTray.getSystemTray();
		ImageIcon icon = new ImageIcon(getClass().getResource("iconWarning.png"));
		
		Image image = icon.getImage();

		TrayIcon trayIcon = new TrayIcon(image, "Tray Demo");
		trayIcon.setImageAutoSize(true);
		trayIcon.setToolTip(action + ' ' + description + ' ' + number);
		
		MouseListener ml = new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				System.out.println("Tray icon: Mouse clicked");
				
				// bring frame to front. 
				FrameToFront.toFront(frame);
				
				// remove tray icon.
				tray.remove(trayIcon);
				// Clearing the flag after the icon is removed lets the next missed call add a
				// fresh one.
				trayMissedCallShown = false;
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
		
		trayIcon.addMouseListener(ml);
		
		try {
			tray.add(trayIcon);
			// The balloon shows action and description; the number appears only in the tooltip.
			trayIcon.displayMessage(action, description, TrayIcon.MessageType.INFO);
		} catch (Exception ex) {
		}
	}
	
	@JsAccessible
	public void openUrl(String url) {
		try {
			System.out.println("openUrl " + url);
			// validate the URL and quote it so cmd does not interpret characters such as '&'
			URI uri = new URI(url);
			// only absolute URLs are passed on, so the value always starts with a scheme and never reads as an option
			if (!uri.isAbsolute()) {
				return;
			}
			// Handed to cmd's start command so Chrome opens it; any exception, from a malformed
			// URI or from exec, is swallowed and nothing opens.
			Runtime.getRuntime().exec(new String[] {"cmd", "/c", "start chrome \"" + uri.toASCIIString() + "\""});
		} catch (Exception ex) {
		}
	}
}
