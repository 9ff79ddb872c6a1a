/*
 * Shows one saved decision passed in through Intent extras, draws one of its non-empty choices at
 * random and reveals it with animations. It also lets the user delete the decision, start Newd
 * with its id, or post the result to Facebook. onCreate reads the title, id and seven choices from
 * the Intent and wires four buttons. The draw and the reveal share the field randomStr, because
 * the reveal runs on a Handler 3000 ms after the click. onResume fetches the SimpleFacebook
 * instance and loads both ads, and the interstitial shows, if loaded, when Back is pressed.
 */
package com.galbetix.lottery2015;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.Random;

@SuppressLint("NewApi")
public class Decision extends Activity{
	

	/**
	 * Keeps the last draw. The delayed reveal reads it, so a second click within 3000 ms changes
	 * what the first reveal shows.
	 */
	String randomStr;
	private AdView adView;
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	private SimpleFacebook mSimpleFacebook;
	OnLoginListener onLoginListener;
	OnPublishListener onPublishListener;
	Permission[] permissions = new Permission[] {
	       	    	  	
	        	        Permission.USER_PHOTOS,
	        	        Permission.EMAIL,
	        	        Permission.PUBLISH_ACTION
	        	        
	       	       };
	private Intent in ;
	private TextView tit;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_decision);
	        getActionBar().hide();
	        adView = (AdView) findViewById(R.id.adView);
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			
	      
	        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
			.setAppId("YOUR_FACEBOOK_APP_ID")
			.setNamespace("YOUR_FACEBOOK_NAMESPACE")
			.setPermissions(permissions)
			.build();
			// The configuration is set here in onCreate, which runs before onResume calls
			// SimpleFacebook.getInstance(this).
			SimpleFacebook.setConfiguration(configuration);
			
	        in = getIntent();
	        
	        final String title = in.getStringExtra("title");
	        // A missing id extra gives 0. The delete then targets id 0, and the update button
	        // passes 0 on to Newd.
	        final int rowId = in.getIntExtra("id", 0);
	        final String ch1 = in.getStringExtra("ch1");
	        final String ch2 = in.getStringExtra("ch2");
	        final String ch3 = in.getStringExtra("ch3");
	        final String ch4 = in.getStringExtra("ch4");
	        final String ch5 = in.getStringExtra("ch5");
	        final String ch6 = in.getStringExtra("ch6");
	        final String ch7 = in.getStringExtra("ch7");
	       
            // Declared final so that the delete dialog's anonymous listener can capture it.
            final DatabaseHandler db = new DatabaseHandler(getBaseContext());
			
	        Button btodel = (Button)findViewById(R.id.button2del);
	        btodel.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					   new AlertDialog.Builder(Decision.this)
				        .setTitle("Remove this decision")
				        .setMessage("Are you sure you want to delete?")
				        .setIcon(android.R.drawable.ic_dialog_alert)
				        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				    			// Deletes by the id from the Intent, then finishes this screen.
				    			// The toast still uses this activity as its context after finish.
				    			db.deleteDecision(new Decisiondb(rowId));
				    			Decision.this.finish();
				    	        Toast.makeText(Decision.this, "deleted !", Toast.LENGTH_SHORT).show();
				           }})
				        .setNegativeButton("No", null).show();
					
				}});
	        
			tit = (TextView)findViewById(R.id.textViewDef);
			tit.setText(title);
			
			final TextView [] c = new TextView[7];
			int resID = 0;
			// Looks up the seven choice views by name, TextView01c to TextView07c, through
			// getIdentifier; the index i gives the name suffix i+1.
			for(int i=0;i<7;i++){
				resID = getResources().getIdentifier("TextView0"+(i+1)+"c", "id",  
									      getPackageName());
				c[i] = (TextView)findViewById(resID);
			}
			
			// The first two choices are always set, even when empty. Choices three to seven get
			// GONE when null or empty, which also keeps them out of the draw because isShown is
			// then false.
			c[0].setText(ch1);
			c[1].setText(ch2);
			
			
			if(ch3!=null && !ch3.equalsIgnoreCase("")){c[2].setText(ch3);}
			else{c[2].setVisibility(View.GONE);}
			if(ch4!=null && !ch4.equalsIgnoreCase("")){c[3].setText(ch4);}
			else{c[3].setVisibility(View.GONE);}
			if(ch5!=null && !ch5.equalsIgnoreCase("")){c[4].setText(ch5);}
			else{c[4].setVisibility(View.GONE);}
			if(ch6!=null && !ch6.equalsIgnoreCase("")){c[5].setText(ch6);}
			else{c[5].setVisibility(View.GONE);}
			if(ch7!=null && !ch7.equalsIgnoreCase("")){c[6].setText(ch7);}
			else{c[6].setVisibility(View.GONE);}
			
			// update
			Button bup = (Button)findViewById(R.id.buttontoUpdate);
			bup.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent t = new Intent(Decision.this,Newd.class);
					// Passes key1 as 0 and the row id. This screen finishes right after, so Back
					// from Newd does not return here.
					t.putExtra("key1", 0);
					t.putExtra("id", rowId);
					startActivity(t);Decision.this.finish();
				}});
	       
			final Button sh = (Button)findViewById(R.id.buttonshare);
			// ree receives the drawn choice, and its current text is what the share button posts.
			final TextView ree =(TextView)findViewById(R.id.TextView01reee); 
			sh.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The post's name is built from ree's text at click time, so before any draw
					// it carries whatever ree holds from the layout. The description is the
					// decision title.
					Feed feed = new Feed.Builder()
	                .setMessage("Try it Now...")
	                .setName("My random choice is : "+ree.getText().toString())
	                .setCaption("The quickest way to generate a random number or list of random choices ..\n"
	        	        	+"It can be fun and can help relieve the stress of making decisions. Even if you don't go with the randomizer choice,"
	        	        	+" it can often help you figure out what"
	        	        	+" choice you actually wanted the most. It can also be an interesting way to"
	        	        	+" share options with friends and family (facebook).")
	                .setDescription(tit.getText().toString())
	                .setLink("https://play.google.com/store/apps/details?id=com.galbetix.lottery2015")
	               
	                .build();                
	                // mSimpleFacebook is assigned in onResume and onPublishListener further down
	                // in onCreate. Both fields are read only when the button is clicked, and by
	                // then each has been set.
	                mSimpleFacebook.publish(feed, true, onPublishListener);
				}
				
			});
	        
			 // The publish callback does nothing with the returned post id.
			 onPublishListener = new OnPublishListener()
		       	 {
		       	
		       	  @Override
		       	  public void onComplete(String postId)
		       	  {
         	    
		       	  }  
		       	 };
		       	 
		 onLoginListener = new OnLoginListener()
	 	   	        	 {
	 	   	        
	 	   				@Override
	 	   				public void onLogin() {

	 	   					

	 	   				}

	 	   				@Override
	 	   				public void onNotAcceptingPermissions(
	 	   						Permission.Type type) {

	 	   					

	 	   				}

	 	   	        		@Override
	 	   	        		public void onThinking() {
	 	   	        		

	 	   	        		}

	 	   	        		@Override
	 	   	        		public void onException(Throwable throwable) {

	 	   	        			
	 	   	        		}
	 	   	        		@Override
	 	   	        		public void onFail(String message) {

	 	   	        			
	 	   	        		}
	 	   	        	 };
	 	   	        	 
			// Picks uniformly among the visible choices; hidden slots stay null in choices and are
			// redrawn, so the loop needs at least one visible non-empty choice or it never ends.
			final Button rond =  (Button)findViewById(R.id.button1Ge);
			final Random random = new Random();
			rond.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
					// Each slot keeps the index of its view, with null for hidden views, so index
					// i maps back to c[i].
					String [] choices =new String[7];
					for(int i=0;i<7;i++){
						if(c[i].isShown()){choices[i]=c[i].getText().toString();}
					}
					// A result already on screen drops away with Hinge before the new draw.
					if (ree.isShown()) {YoYo.with(Techniques.Hinge).playOn(ree);}
					// pick random entries until a visible, non-empty choice is hit
					do {
						 // choices.length is always 7, so with two choices about 5 of 7 draws are
						 // retried.
						 int index = random.nextInt(choices.length);
						 randomStr = choices[index];
					} while ((randomStr == null || randomStr.equalsIgnoreCase("")));
					 // The toast shows the draw at once, about 3000 ms before the animated reveal.
					 Toast.makeText(getBaseContext(), randomStr, Toast.LENGTH_SHORT)
		               .show();
					for(int i=0;i<7;i++){
						if(c[i].isShown()){
							// DropOut plays first, then Shake runs for 2000 ms. Wobble starts at
							// 1980 ms, just before Shake ends, and lasts to about 2980 ms, right
							// before the reveal at 3000 ms.
							YoYo.with(Techniques.DropOut).playOn(c[i]);
							YoYo.with(Techniques.Shake).duration(2000).playOn(c[i]);
							YoYo.with(Techniques.Wobble).duration(1000).delay(1980).playOn(c[i]);
						}
						}
					
					// A Handler created on the UI thread posts the reveal to that thread's looper,
					// so the view changes in run happen on the UI thread.
					Handler h = new Handler();
					h.postDelayed(new Runnable() {
						@Override
						public void run() {
							YoYo.with(Techniques.Bounce).playOn(rond);
							for(int i=0;i<7;i++){
								if(c[i].isShown()){
								YoYo.with(Techniques.FadeOut).playOn(c[i]);
								}}
							// Writes the draw and makes both the result and the share button
							// visible.
							ree.setText(randomStr);
							ree.setVisibility(View.VISIBLE);
							YoYo.with(Techniques.FadeInDown).playOn(ree);
							sh.setVisibility(View.VISIBLE);
						}
					}, 3000);
					
					
				}
				
			});
	}

	@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	       	 	
	      	// Hands login and publish results back to SimpleFacebook before the base class sees
	      	// them.
	      	mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
	      	super.onActivityResult(requestCode, resultCode, data);
	    }
	 
	 public void displayInterstitial() {
		 	// If Ads are loaded, show Interstitial else show nothing.
	 		if (interstitial.isLoaded()) {
	 			interstitial.show();
	 		}
	 	}
	    
	 	/** Called when leaving the activity */
	 	@Override
	 	public void onBackPressed() {
	 		// super.onBackPressed finishes this activity, and the interstitial is shown after that
	 		// call, if an ad has loaded.
	 		super.onBackPressed();
	 		displayInterstitial();
	 	}
	 	
	 	
	 	@Override
	 	protected void onResume() {
	 		super.onResume();
	 		// Runs on every resume, so each return to this screen fetches the SimpleFacebook
	 		// instance again. It also sends one new AdRequest, shared by the banner and the
	 		// interstitial.
	 		mSimpleFacebook = SimpleFacebook.getInstance(this);
			adRequest = new AdRequest.Builder().build() ;
			adView.loadAd(adRequest);
    		interstitial.loadAd(adRequest);
	 	}

		
	
}
