// Stand-in for Simple Facebook: nothing reaches Facebook; publish logs the feed it would post.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnPublishListener;

public class SimpleFacebook {

	private static SimpleFacebook instance;

	public static void setConfiguration(SimpleFacebookConfiguration configuration) {
	}

	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		return instance;
	}

	/**
	 * Only logs the feed. Unlike Simple Facebook, it posts nothing and never calls the listener.
	 */
	public void publish(Feed feed, boolean withDialog, OnPublishListener onPublishListener) {
		Log.i("SimpleFacebook", "publish " + feed);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
