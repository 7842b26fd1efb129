// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.engine;

public enum RenderingMode {
	HARDWARE_ACCELERATED
}
