// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.engine;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.permission.Permissions;

public interface Engine {
	// The licence is checked here, and this stand-in holds no valid key: every key is refused.
	static Engine newInstance(EngineOptions options) {
		throw new IllegalStateException("JxBrowser licence key refused: jxbrowser.license.key holds no valid key");
	}

	Browser newBrowser();

	Permissions permissions();
}
