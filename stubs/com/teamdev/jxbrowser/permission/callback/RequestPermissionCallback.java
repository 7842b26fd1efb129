// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.permission.callback;

public interface RequestPermissionCallback {
	void on(Params params, Action tell);

	interface Params {
	}

	interface Action {
		void grant();
	}
}
