// Stand-in for Simple Facebook's configuration: its settings have no Facebook app to reach.
package com.sromku.simple.fb;

public class SimpleFacebookConfiguration {

	public static class Builder {
		public Builder setAppId(String appId) {
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration();
		}
	}
}
