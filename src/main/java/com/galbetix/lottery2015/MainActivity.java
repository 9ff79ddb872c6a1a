/*
 * Home screen that draws a random integer between two numbers the user types and reveals it after
 * about three seconds of animation. It can also post a link to the app on Facebook, and it opens
 * the Maked activity. onCreate counts the launch through AppRater, sets the global SimpleFacebook
 * configuration, logs the signing key hash and wires three buttons. The draw stores its parsed
 * bounds in the fields mi and ma, and getRandom reads them when the delayed reveal runs. onResume
 * fetches the SimpleFacebook instance used by the share button and loads the banner ad.
 */
package com.galbetix.lottery2015;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.utils.Utils;

import java.security.MessageDigest;
import java.util.Random;

public class MainActivity extends Activity {
	
	String randomStr;
	private AdView adView;
	private AdRequest adRequest;
	OnLoginListener onLoginListener;
	OnPublishListener onPublishListener;
	Permission[] permissions = new Permission[] {
	       	    	  	
	        	        Permission.USER_PHOTOS,
	        	        Permission.EMAIL,
	        	        Permission.PUBLISH_ACTION
	        	        
	       	       };
	private SimpleFacebook mSimpleFacebook;
	Button b1sec , bsh;
	EditText min,max;
	TextView vran ;
	/**
	 * Bounds from the last click whose parses succeeded. getRandom reads them 3080 ms later, so a
	 * new click in between changes the range used.
	 */
	int mi,ma;
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_main);
	        getActionBar().hide();
	        adView = (AdView) findViewById(R.id.adView);
	        // Called from every onCreate, so each creation of this activity counts as a launch,
	        // including a re-creation after a configuration change.
	        AppRater.app_launched(this);
	        min = (EditText) findViewById(R.id.editText1min);
	        max = (EditText) findViewById(R.id.editText2max);
	        vran = (TextView)findViewById(R.id.textView2);
	        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
			.setAppId("YOUR_FACEBOOK_APP_ID")
			.setNamespace("YOUR_FACEBOOK_NAMESPACE")
			.setPermissions(permissions)
			.build();
			SimpleFacebook.setConfiguration(configuration);
			// getHashKey below logs a digest of each signing certificate, and the next line makes
			// the library's own Utils.getHashKey call.
			getHashKey();
			Utils.getHashKey(getBaseContext());
			bsh = (Button)findViewById(R.id.btnsh1);
			bsh.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The feed carries only the link. publish uses mSimpleFacebook, which onResume
					// sets before any click can happen.
					Feed feed = new Feed.Builder()
	              
	                .setLink("https://play.google.com/store/apps/details?id=com.galbetix.lottery2015")
	              
	                .build();
	                mSimpleFacebook.publish(feed, true, onPublishListener);
	                
				}
				
			});
		
	        
			final Button rando = (Button) findViewById(R.id.button2gen);
			final TextView res = (TextView) findViewById(R.id.textView1Res);
			rando.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					 // An empty max field just wobbles and stops; a min or max that is no number
					 // ends in the catch below, before anything moves.
					 if(max.getText().toString().equalsIgnoreCase("") ||
	        			 max.getText().toString() == null
	        			 ){
	        			 YoYo.with(Techniques.Wobble).playOn(max);
	        			 return;
	        		 }
					// Both parses must succeed before anything animates, and the catch returns
					// without a message, so the previous result stays on screen.
					try {
					mi = Integer.parseInt(min.getText().toString());
					ma = Integer.parseInt(max.getText().toString());
		           	// Hinge removes the previous result. RotateIn runs for 3500 ms, so the button
		           	// is still turning when the result arrives at 3080 ms.
		           	if(res.isShown()){YoYo.with(Techniques.Hinge).playOn(res);}
					YoYo.with(Techniques.RotateIn).duration(3500).playOn(rando);
					YoYo.with(Techniques.Wobble).playOn(min);	
					YoYo.with(Techniques.Wobble).playOn(max);
					YoYo.with(Techniques.Shake).playOn(vran);

		        Handler h = new Handler();
		        // The number is drawn inside the Runnable, not at click time, so it uses mi and ma
		        // as they stand at 3080 ms.
		        h.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						 YoYo.with(Techniques.Bounce).playOn(rando);
						YoYo.with(Techniques.ZoomInDown).playOn(res);
				        
						res.setText(getRandom()+"");
						
						res.setVisibility(View.VISIBLE);
					}
				}, 3080);
		        
		        // These two animations are queued now, with delays counted from the click: FlipInX
		        // at 3100 ms, just after ZoomInDown starts at 3080 ms, and then Swing at 3320 ms.
		        YoYo.with(Techniques.FlipInX).delay(3100).playOn(res);
		        YoYo.with(Techniques.Swing).delay(3320).playOn(res);
				
			}catch(Exception e){ return ;}
			} // end public void 
		} // end onClick rando()
			);
			
			b1sec = (Button)findViewById(R.id.button1decision);
			b1sec.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					MainActivity.this.startActivity(new Intent(MainActivity.this,Maked.class));
					
				}
				
			});	
	        
	}
	
	void getHashKey()
	{
		
		try {
	        // The package name is written out, so it must match the installed package, or the
	        // NameNotFoundException is caught and its stack trace printed.
	        PackageInfo info = this.getPackageManager().getPackageInfo("com.galbetix.lottery2015",PackageManager.GET_SIGNATURES);
	        for (Signature signature : info.signatures) 
	        {
	            // Each certificate is hashed with the JCA algorithm name SHA, meaning SHA-1, and
	            // the digest is logged in Base64 at error level under the tag KeyHash:.
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
	        }
		
	    } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
		
	}
	int getRandom()
	{
	Random r=new Random();
	
	// Range is inclusive: min 1 and max 6 gives nextInt(6)+1, a value 1..6. If max is below min,
	// the two swap places: min 6 and max 1 gives a value 1..6 too.
	return r.nextInt(Math.abs(ma -mi)+1)+Math.min(mi, ma);
	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the instance is fetched again and a new banner request is made
		// each time.
		mSimpleFacebook = SimpleFacebook.getInstance(this);
		adRequest = new AdRequest.Builder().build() ;
		adView.loadAd(adRequest);
	}
	
	/**
	 * Counts launches in the apprater preferences and shows a rate dialog once there have been at
	 * least 2 launches and 2 days have passed since the first one.
	 */
	public static class AppRater {
		private final static String APP_TITLE = "Random Decisions";
		private final static String APP_PNAME = "com.galbetix.lottery2015";

		private final static int DAYS_UNTIL_PROMPT = 2;// Min number of days
		private final static int LAUNCHES_UNTIL_PROMPT = 2;// Min number of launches

		public static void app_launched(Context mContext) {
			SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			// dontshowagain is set only by the Rate button. Once it has been pressed, launches are
			// no longer counted.
			if (prefs.getBoolean("dontshowagain", false)) { return ; }

			SharedPreferences.Editor editor = prefs.edit();

			// Increment launch counter
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);

			// Get date of first launch
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			// 0 means no first-launch time is stored yet. The first call saves the current time,
			// and later calls keep that value.
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// Wait at least n days before opening
			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				// Two days is 2*24*60*60*1000 = 172,800,000 ms, which fits in an int before it is
				// added to the long. Example: a first launch at time T shows nothing, a second at
				// T plus 1 day shows nothing, and a third at T plus 2 days shows the dialog.
				if (System.currentTimeMillis() >= date_firstLaunch +
						(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
					// show returns at once, so the commit below saves the new count while the
					// dialog is up. Once the conditions hold, the dialog returns on every later
					// launch until Rate is pressed, because Remind me later only dismisses it.
					showRateDialog(mContext, editor);
				}
			}

			editor.commit();
		}

		/**
		 * editor is the one from app_launched and already holds the counter changes. The Rate
		 * button adds dontshowagain to it and commits again.
		 */
		public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
			final Dialog dialog = new Dialog(mContext);
			dialog.setTitle("Rate " + APP_TITLE);

			LinearLayout ll = new LinearLayout(mContext);
			ll.setOrientation(LinearLayout.VERTICAL);

			 TextView tv = new TextView(mContext);
			tv.setText("لحظة من وقتك ... "
					+ "في تقييم البرنامج "
					+ "\n"
					+ "please take a moment to rate it. Thanks for your support!");
			tv.setWidth(240);
			tv.setPadding(4, 0, 4, 10);
			ll.addView(tv);

			Button b1 = new Button(mContext);
			b1.setText("Rate " + APP_TITLE);
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Starts the market details intent for APP_PNAME, then sets dontshowagain and
					// closes the dialog.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
					if (editor != null) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
					dialog.dismiss();
				}
			});
			ll.addView(b1);

			Button b2 = new Button(mContext);
			b2.setText("Remind me later");
			b2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ll.addView(b2);

			dialog.setContentView(ll);        
			dialog.show();        
		}
	}
}
