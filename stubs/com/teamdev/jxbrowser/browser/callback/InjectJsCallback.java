// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.frame.Frame;

public interface InjectJsCallback {
	Response on(Params params);

	interface Params {
		Frame frame();
	}

	final class Response {
		private Response() {
		}

		public static Response proceed() {
			return new Response();
		}
	}
}
