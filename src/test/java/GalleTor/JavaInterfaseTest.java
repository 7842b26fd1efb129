/*
 * Drives JavaInterfase as the page would, by calling its methods directly and then checking the
 * Swing windows, tray icons, frame size and outside process they lead to. The static helpers
 * button, trayIcon, click and waitFor are shared with the other tests in this package. trayIcon
 * and click work on the real system tray, and SystemTray.getSystemTray throws where the platform
 * has none, so these tests need a desktop with a tray.
 */
package GalleTor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

// The page's calls into Java, with the test doing the host's part: a Browser that records the scripts run in its main frame.
class JavaInterfaseTest {
	/**
	 * Implementing both interfaces lets mainFrame hand back this same object, so scripts run in
	 * the main frame land in this object's list.
	 */
	static class RecordingBrowser implements Browser, Frame {
		/**
		 * Only the callback form of executeJavaScript appends here, so the list holds just the
		 * scripts sent with a callback, in call order.
		 */
		final List<String> scripts = new ArrayList<>();

		public Navigation navigation() {
			// Navigation has one abstract method, so a lambda serves, and any URL loaded through
			// it is dropped.
			return url -> {
			};
		}

		public Optional<Frame> mainFrame() {
			return Optional.of(this);
		}

		/**
		 * Callbacks handed to the browser are ignored, so none of them ever fires in these tests.
		 */
		public <C> void set(Class<C> type, C callback) {
		}

		public void loadUrl(String url) {
		}

		public <T> T executeJavaScript(String javaScript) {
			// The one-argument form records nothing, and its caller always gets null.
			return null;
		}

		public <T> void executeJavaScript(String javaScript, Consumer<T> callback) {
			scripts.add(javaScript);
		}
	}

	@Test
	void incomingCallToastAnswersThroughThePage() {
		RecordingBrowser browser = new RecordingBrowser();
		JFrame frame = new JFrame();
		JavaInterfase page = new JavaInterfase(browser, frame);
		JWindow toast = page.toast.window;

		// Each ring takes a new id, so the script list at the end shows which id each button
		// answered.
		page.callRingStart("Llamada entrante", "Ana 600123", "2");
		assertTrue(toast.isVisible() && toast.isAlwaysOnTop());
		button(toast, "Aceptar").doClick();
		assertFalse(toast.isVisible());
		assertTrue(frame.isVisible());

		page.callRingStart("Llamada entrante", "Ana 600123", "3");
		button(toast, "Rechazar").doClick();
		assertFalse(toast.isVisible());

		// Ignorar has to hide the toast without sending anything to the page.
		page.callRingStart("Llamada entrante", "Ana 600123", "4");
		button(toast, "Ignorar").doClick();
		assertFalse(toast.isVisible());

		page.callRingStart("Llamada entrante", "Ana 600123", "5");
		// A stop carrying the ringing call's id must close the toast by itself.
		page.callRingStop("5");
		assertFalse(toast.isVisible());
		// Only Aceptar and Rechazar reach the page: ids 4 and 5 add no script.
		assertEquals(List.of("webPhoneRtc.androidAcceptCall('2');", "webPhoneRtc.androidRejectCall('3');"), browser.scripts);
	}

	@Test
	void missedCallShowsOneWarningIconUntilItIsClicked() {
		JFrame frame = new JFrame();
		JavaInterfase page = new JavaInterfase(new RecordingBrowser(), frame);
		SystemTray tray = SystemTray.getSystemTray();

		// A ring is started first, so the test can check that a missed call also hides an open
		// toast.
		page.callRingStart("Llamada entrante", "Ana", "2");
		page.missedCall("Llamada perdida", "Ana", "600123");
		assertFalse(page.toast.window.isVisible());
		// The expected tooltip is the three arguments joined by single spaces.
		TrayIcon icon = trayIcon("Llamada perdida Ana 600123");
		int icons = tray.getTrayIcons().length;
		// While the first warning icon is shown, a second missed call must not add another icon;
		// only the count is checked.
		page.missedCall("Llamada perdida", "Luis", "600124");
		assertEquals(icons, tray.getTrayIcons().length);

		// The click must both show the frame and take the icon out of the tray.
		click(icon, frame);
		assertTrue(frame.isVisible());
		assertFalse(List.of(tray.getTrayIcons()).contains(icon));
	}

	@Test
	void setHeightFitsTheWindowToThePageWithinTheScreen() {
		JFrame frame = new JFrame();
		JavaInterfase page = new JavaInterfase(new RecordingBrowser(), frame);

		page.setHeight(300);
		// For a page height of 300 the frame must become 400 wide and 365 high, 65 more than the
		// page.
		assertEquals(new Dimension(400, 365), frame.getSize());
		frame.setSize(10, 10);
		// A second call with the same height must leave alone a size set in between, here 10 by
		// 10.
		page.setHeight(300);
		assertEquals(new Dimension(10, 10), frame.getSize());
		page.setHeight(ScreenSize.getScreenHeight());
		// At full screen height the window is capped at the screen height instead of growing by
		// 65.
		assertEquals(new Dimension(400, ScreenSize.getScreenHeight()), frame.getSize());
	}

	@Test
	void openUrlHandsOnlyAnAbsoluteUrlToTheBrowserThroughCmd() throws Exception {
		// target/bin stands before Debian's chromium on the tests' PATH (pom.xml), and so does stubs/cmd
		Path bin = Files.createDirectories(Paths.get("bin"));
		// The fake chromium appends each of its arguments on its own line; the absolute path keeps
		// it valid whatever directory the script runs in.
		Path args = bin.resolve("chromium-args").toAbsolutePath();
		// Deleted first so lines from an earlier run cannot pass the check.
		Files.deleteIfExists(args);
		Path chromium = bin.resolve("chromium");
		Files.writeString(chromium, "#!/bin/sh\nprintf '%s\\n' \"$@\" >> '" + args + "'\n");
		chromium.toFile().setExecutable(true);
		JavaInterfase page = new JavaInterfase(new RecordingBrowser(), new JFrame());

		// A relative address is expected to launch nothing, so only the second call may write
		// lines.
		page.openUrl("call/600123?x=1&y=2");
		page.openUrl("https://localhost/call?x=1&y=2");
		waitFor(() -> Files.exists(args));
		// The launch runs in another process; the extra 200 ms lets a late second launch write
		// before the file is read.
		Thread.sleep(200);
		assertEquals(List.of("--no-sandbox", "https://localhost/call?x=1&y=2"), Files.readAllLines(args));
	}

	/**
	 * Depth-first search through nested containers for the first JButton whose text matches
	 * exactly; null when none does, so a missing button fails on doClick.
	 */
	static JButton button(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof JButton && text.equals(((JButton) component).getText())) {
				return (JButton) component;
			}
			if (component instanceof Container) {
				JButton button = button((Container) component, text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/**
	 * Fails unless exactly one icon has this tooltip, so a duplicate icon or one left behind by
	 * another test fails the test.
	 */
	static TrayIcon trayIcon(String toolTip) {
		List<TrayIcon> found = new ArrayList<>();
		for (TrayIcon icon : SystemTray.getSystemTray().getTrayIcons()) {
			if (toolTip.equals(icon.getToolTip())) {
				found.add(icon);
			}
		}
		assertEquals(1, found.size());
		return found.get(0);
	}

	// as the tray does on a click
	static void click(TrayIcon icon, JFrame source) {
		// Only the first registered mouse listener is called, with one click at 0,0 and no button
		// or modifiers; the frame serves only as the event source.
		icon.getMouseListeners()[0].mouseClicked(new MouseEvent(source, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false));
	}

	/**
	 * Polls up to 100 times, 100 ms apart, about ten seconds, then checks once more so that a
	 * condition still false fails the test.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}
}
