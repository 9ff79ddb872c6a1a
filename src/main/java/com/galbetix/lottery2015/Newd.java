/*
 * Serves as the form for one decision: a title and seven choice fields. The "key1" extra picks the
 * mode. With 1, or with no extra, Save inserts a new row. With any other value, the row named by
 * the "id" extra is loaded into the fields and Save overwrites it. Either save starts a new Maked
 * and closes this screen. The add button reveals hidden choice fields one per click.
 */
package com.galbetix.lottery2015;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressLint("NewApi")
public class Newd extends Activity {

	DatabaseHandler db;
	private Button addb;
	Intent in;
	private EditText title;
	private AdRequest adRequest;
	private AdView adView;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newd);
		getActionBar().hide();
	    in = getIntent();
		// A missing extra falls back to 1, so starting the form without extras opens it in add
		// mode.
		final int option = in.getIntExtra("key1",1);

		adView = (AdView)this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    // Declared final so the click listeners below can read the fields.
	    final EditText [] ch = new EditText[7];
		title = (EditText)findViewById(R.id.editText1Newd);
		title.requestFocus();  
				
		db = new DatabaseHandler(getBaseContext());
		   
		Button bsave = (Button)findViewById(R.id.button1Save);
				        
		for(int i= 0 ; i<7 ; i++) {
			// The fields are looked up by name, so the layout must define EditTextch1 to
			// EditTextch7. For example, i = 0 gives "EditTextch1".
			int resID = getResources().getIdentifier("EditTextch"+ (i+1), "id", getPackageName());
			ch[i] = (EditText)this.findViewById(resID);
		}
		
		addb = (Button)findViewById(R.id.button1tonew);
		addb.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View view) {
				Toast.makeText(getApplication(), "dd", Toast.LENGTH_SHORT).show();
				
				   // Walks the fields in order, passes over those already shown, and makes the
				   // first hidden one visible. The break limits this to one field per click. Once
				   // all seven are shown, a click changes nothing.
				   for(int i=0; i< 7 ; i++) {
					   Toast.makeText(getApplication(), "dd", Toast.LENGTH_SHORT).show();
						if (ch[i].isShown()) {
							Toast.makeText(getApplication(), "qq", Toast.LENGTH_SHORT).show();
							continue;
						}
						else {
							ch[i].setVisibility(View.VISIBLE);
							Toast.makeText(getApplication(), "aa", Toast.LENGTH_SHORT).show();
							break;
						}
				   }				    	
		    	}
		});
		if (option == 1) {
		    bsave.setOnClickListener(new View.OnClickListener() {
		    	
				public void onClick(View view) {
					// All seven fields are read whether visible or not. A choice that was never
					// filled in is stored as empty text.
					db.addDecision(new Decisiondb(title.getText().toString(),ch[0].getText().toString(),
							ch[1].getText().toString(),ch[2].getText().toString(),ch[3].getText().toString(),
							ch[4].getText().toString(),ch[5].getText().toString(),ch[6].getText().toString()
						));
				    	// Maked builds its list in onCreate, so the new instance includes the row
				    	// just saved.
				    	Intent intent = new Intent (Newd.this, Maked.class);
				    	startActivity(intent);
				    	Newd.this.finish();
					}
		    });
		}else {
			// Edit mode: the button label changes, and the fields are filled from the stored row
			// before any user input.
			bsave.setText("UPDATE");
			// The id comes from Maked's click extras. It is used with minus one to load the row,
			// and passed unchanged to updateDecision.
			final int index = in.getIntExtra("id", 0);
			Decisiondb dd = db.getDecision(index-1);  
			
			title.setText(dd.get_name());
			ch[0].setText(dd.get_ch1());
			ch[1].setText(dd.get_ch2());
			ch[2].setText(dd.get_ch3());
			ch[3].setText(dd.get_ch4());
			ch[4].setText(dd.get_ch5());
			ch[5].setText(dd.get_ch6());
			ch[6].setText(dd.get_ch7());
		    bsave.setOnClickListener(new View.OnClickListener() {
		    	
				public void onClick(View view) {
					// The id from the extras comes first here and the insert branch has none. That
					// id is how the row to overwrite is carried to updateDecision.
					db.updateDecision(new Decisiondb(index, title.getText().toString(),ch[0].getText().toString(),
							ch[1].getText().toString(),ch[2].getText().toString(),ch[3].getText().toString(),
							ch[4].getText().toString(),ch[5].getText().toString(),ch[6].getText().toString()
						));
				    	Intent intent = new Intent (Newd.this, Maked.class);
				    	startActivity(intent);
				    	Newd.this.finish();
					}
		    });
			
		}


	}
	  @Override
	  protected void onResume() {
	    super.onResume();
      	// Runs after onCreate too, so this request replaces the one made there and refreshes the
      	// ad on each return to this screen.
      	adRequest = new AdRequest.Builder().build();
 	    adView.loadAd(adRequest);
	   }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.newd, menu);
		return true;
	}

}
