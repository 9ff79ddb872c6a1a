// Stand-in for Simple Facebook's permissions: names only, nothing is asked of Facebook.
package com.sromku.simple.fb;

public enum Permission {
	USER_PHOTOS, EMAIL, PUBLISH_ACTION;

	public enum Type {
		READ, PUBLISH
	}
}
