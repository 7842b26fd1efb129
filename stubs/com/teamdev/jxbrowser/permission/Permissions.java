// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.permission;

public interface Permissions {
	<C> void set(Class<C> type, C callback);
}
