// Stand-in for Simple Facebook's publish callback.
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
	void onComplete(String postId);
}
