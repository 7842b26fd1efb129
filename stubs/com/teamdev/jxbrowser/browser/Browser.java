// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;

import java.util.Optional;

public interface Browser {
	Navigation navigation();

	Optional<Frame> mainFrame();

	<C> void set(Class<C> type, C callback);
}
