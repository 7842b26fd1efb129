/*
 * Shows an incoming-call popup in the screen's bottom-right corner with accept, reject and ignore
 * buttons, and hides it on request. One JWindow is created in the constructor and reused: each
 * ringStart clears and rebuilds its contents, and ringStop only hides it. Accept and reject run
 * page functions through the browser's main frame with the stored line id, and accept also raises
 * the main window. The popup is the inner JWindow, not this frame.
 */
package GalleTor;

import com.teamdev.jxbrowser.browser.Browser;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JWindow;

class Toast extends JFrame {
	private static final long serialVersionUID = 1;
	String s;
	JWindow window = null;
	Browser browser;
	JFrame frame;
	/**
	 * Line id from the latest ringStart, read when a button is pressed.
	 */
	String line;

	Toast(Browser browser, JFrame frame) {
		window = new JWindow();
		this.browser = browser;
		this.frame = frame;
	}

	public void ringStop() {
		window.setVisible(false);
	}

	public void ringStart(String action, String description, String line) {
		// Clearing first keeps repeated calls from stacking old labels and buttons in the window.
		window.getContentPane().removeAll();
		this.line = line;
		int width = 400;
		int height = 100;
		int widthFull = ScreenSize.getScreenWidth();
		int heightFull = ScreenSize.getScreenHeight();

		JButton buttonAccept = new JButton("Aceptar");
		JButton buttonDeny = new JButton("Rechazar");
		JButton buttonIgnore = new JButton("Ignorar");

		buttonAccept.setBorder(BorderFactory.createLineBorder(new Color(26, 131, 0)));
		buttonAccept.setBackground(new Color(43, 197, 4));
		buttonAccept.setForeground(Color.WHITE);

		buttonDeny.setBorder(BorderFactory.createLineBorder(new Color(158, 5, 43)));
		buttonDeny.setBackground(new Color(212, 16, 65));
		buttonDeny.setForeground(Color.WHITE);

		buttonIgnore.setBorder(BorderFactory.createLineBorder(new Color(120, 120, 120)));
		buttonIgnore.setBackground(new Color(172, 172, 172));
		buttonIgnore.setForeground(Color.WHITE);

		buttonAccept.addActionListener(e -> {
			window.setVisible(false);
			browser.mainFrame().ifPresent(mainFrame -> {
				// The line id is spliced into the script inside single quotes; the callback
				// ignores the script's result.
				mainFrame.executeJavaScript("webPhoneRtc.androidAcceptCall('" + this.line + "');", result -> {
				});
			});

			// Accepting also shows and raises the main window; rejecting below does not.
			frame.setVisible(true);
			frame.toFront();
			frame.requestFocus();
			frame.setExtendedState(JFrame.NORMAL);
		});

		buttonDeny.addActionListener(e -> {
			window.setVisible(false);

			browser.mainFrame().ifPresent(mainFrame -> {
				mainFrame.executeJavaScript("webPhoneRtc.androidRejectCall('" + this.line + "');", result -> {
				});
			});
		});
		
		// Ignore only hides the popup and runs no page script.
		buttonIgnore.addActionListener(e -> window.setVisible(false));

		Label labelAction = new Label(action);
		labelAction.setFont(new Font("Arial", Font.BOLD, 16));
		
		Container containerDesc = new Container();
		containerDesc.add(labelAction);
		containerDesc.add(new Label(description));
		containerDesc.setLayout(new GridLayout(2, 1, 10, 10));
		containerDesc.setVisible(true);
		
		Container containerButtons = new Container();
		containerButtons.add(buttonAccept);
		containerButtons.add(buttonDeny);
		containerButtons.add(buttonIgnore);
		containerButtons.setLayout(new GridLayout(1, 3, 10, 10));
		containerButtons.setVisible(true);

		window.setBackground(new Color(0, 0, 0, 0));
		window.add(containerDesc);
		window.add(containerButtons);
		// Two rows: the bold action and the description on top, the three buttons side by side
		// below.
		window.setLayout(new GridLayout(2, 1, 10, 10));
		// Bottom-right with a 10-pixel margin: on a 1920 by 1040 usable area the popup sits at x
		// 1510, y 930.
		window.setLocation(widthFull - width - 10, heightFull - height - 10);
		window.setSize(width, height);
		window.setBackground(Color.GREEN);
		window.setVisible(true);
		window.toFront();
		window.requestFocus();
		// Always-on-top keeps the popup above other windows until it is hidden.
		window.setAlwaysOnTop(true);
	}
}
