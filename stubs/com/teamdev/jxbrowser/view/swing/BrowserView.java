// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.view.swing;

import com.teamdev.jxbrowser.browser.Browser;

import javax.swing.JPanel;

// a blank panel where the browser's page would be drawn
public final class BrowserView extends JPanel {
	private static final long serialVersionUID = 1;

	public static BrowserView newInstance(Browser browser) {
		return new BrowserView();
	}
}
