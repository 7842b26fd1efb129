// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.navigation;

public interface Navigation {
	void loadUrl(String url);
}
