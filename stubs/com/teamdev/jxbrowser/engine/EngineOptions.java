// Stand-in for JxBrowser, the embedded Chromium, which is not rebuilt here: only what GalleTor calls.
package com.teamdev.jxbrowser.engine;

import java.nio.file.Path;

public final class EngineOptions {
	public static Builder newBuilder(RenderingMode renderingMode) {
		return new Builder();
	}

	public static final class Builder {
		public Builder userDataDir(Path userDataDir) {
			return this;
		}

		public Builder enableAutoplay() {
			return this;
		}

		public EngineOptions build() {
			return new EngineOptions();
		}
	}
}
