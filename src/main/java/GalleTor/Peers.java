/*
 * Builds the application's single window: a Chromium view of the web phone page with a refresh
 * button under it, docked to the right screen edge, plus a tray icon that brings the window back.
 * The constructor first starts the socket client and server, then creates the engine and browser,
 * and queues all Swing work with invokeLater. Every page context gets the same JavaInterfase
 * object as window.JavaInterfase, which is how page script reaches Java. Closing the window only
 * hides it; the tray menu's close item ends the process.
 */
package GalleTor;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.permission.callback.RequestPermissionCallback;
import com.teamdev.jxbrowser.view.swing.BrowserView;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.nio.file.Paths;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Peers {
	// main Frame.
	JFrame frame = new JFrame("GalleTor " + Version.version);
	
	// Browser webphone
	Browser browser;
	
	// JxBrowser engine.
	Engine engine;
	
	/**
	 * Created with the frame and started only after the client init and a one-second pause.
	 */
	SocketSever socketSever;
	
	SocketClient socketClient = new SocketClient();
	
	Peers() {
		// The client is initialised first and the server started only after a one-second sleep; an
		// interrupt during the sleep just cuts the pause short.
		socketClient.init();
		
		try {
			Thread.sleep(1000);
		} catch (Exception ex) {
		}
		
		socketSever = new SocketSever(frame);
		socketSever.start();

		// license
		System.setProperty("jxbrowser.license.key", "YOUR_JXBROWSER_LICENSE_KEY");
		
		// define user dir.
		String userDir = System.getProperty("user.home") + '\\' + "galletor";
				
		Toolkit defaultToolkit = Toolkit.getDefaultToolkit();

		// icon for all apps like Task Bar
		URL imageResource = Main.class.getClassLoader().getResource("icon.png");
		Image image = defaultToolkit.getImage(imageResource);
		
		// Initialize Chromium engine
		engine = Engine.newInstance(EngineOptions.newBuilder(RenderingMode.HARDWARE_ACCELERATED)
				.userDataDir(Paths.get(userDir))
				.enableAutoplay()
				.build());
		
		browser = engine.newBrowser();
		
		// Grant permissions.
		engine.permissions().set(RequestPermissionCallback.class, (params, tell) ->
		{
			tell.grant();
		});
		
		SwingUtilities.invokeLater(() -> {
			BrowserView view = BrowserView.newInstance(browser);
			
			// icon for all apps like Task Bar
			frame.setIconImage(image);

			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
				}
			});

			// Button refresh.
			JButton button = new JButton("Refrescar");
			button.addActionListener(e -> {
				browser.navigation().loadUrl(Urls.site);
			});
			
			frame.add(view, BorderLayout.CENTER);
			frame.add(button, BorderLayout.SOUTH);
			// Full usable height and 400 pixels wide; setLocation below overrides the centring,
			// e.g. with a 1920-pixel usable width the frame sits at x 1520, y 0.
			frame.setSize(400, ScreenSize.getScreenHeight());
			frame.setResizable(false);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			frame.setLocation(ScreenSize.getScreenWidth() - 400, 0);
			
			// one interface for every page load, so a toast shown before a reload can still be hidden
			JavaInterfase javaInterfase = new JavaInterfase(browser, frame);
			// Runs each time a frame's JavaScript context is created, so the property is set again
			// after every navigation or refresh.
			browser.set(InjectJsCallback.class, params -> {
				JsObject window = params
						.frame()
						.executeJavaScript("window");
				
				// A null result skips the injection, and loading still proceeds.
				if (window != null) {
					window.putProperty("JavaInterfase", javaInterfase);
				}
				return InjectJsCallback.Response.proceed();
			});

			browser.mainFrame().ifPresent(mainFrame -> {
				mainFrame.loadUrl(Urls.site);
			});
			
			// With DO_NOTHING_ON_CLOSE the listener below alone decides what closing does, and it
			// only hides the frame, so the JVM keeps running.
			frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent ev) {
					// hide instead of closing; the tray icon brings it back
					frame.setVisible(false);
				}
			});
		});
		
		// add this icon to tray.
		displayTray();
	}
	
	/**
	 * Adds the main tray icon: a click restores the window through FrameToFront, and the Cerrar
	 * item exits the JVM. It runs on the constructor's thread while the window setup is only
	 * queued, so the icon can appear before the window does.
	 */
	public void displayTray() {
		MouseListener ml = new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {
				System.out.println("Tray icon: Mouse clicked");
				FrameToFront.toFront(frame);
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
		// Resolved relative to the GalleTor package, so this is a different resource path from the
		// taskbar icon loaded through the class loader.
		ImageIcon icon = new ImageIcon(getClass().getResource("icon.png"));
		Image image = icon.getImage();
		TrayIcon trayIcon = new TrayIcon(image, "Tray Demo", trayPopupMenu);
		
		trayIcon.setImageAutoSize(true);
		trayIcon.setToolTip("galleTor 9");
		trayIcon.addMouseListener(ml);
		
		// A failure to add is swallowed and the constructor still finishes.
		try {
			tray.add(trayIcon);
		} catch (Exception ex) {
		}
	}
}
