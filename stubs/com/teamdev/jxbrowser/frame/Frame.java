// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.frame;

import java.util.function.Consumer;

public interface Frame {
	void loadUrl(String url);

	<T> T executeJavaScript(String javaScript);

	<T> void executeJavaScript(String javaScript, Consumer<T> callback);
}
