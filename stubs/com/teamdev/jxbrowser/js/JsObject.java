// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.js;

public interface JsObject {
	void putProperty(String name, Object value);
}
