/*
 * Shows every stored decision by name in a list, with an ad banner that loads in onCreate and
 * again in onResume. On the activity's first launch it inserts two sample decisions before the
 * list is built. Tapping a row sends that row's title, id and seven choices to the Decision
 * screen. The new button opens Newd in add mode. Both paths finish this activity, and Newd starts
 * a new Maked after saving, so the list is rebuilt from the database each time.
 */
package com.galbetix.lottery2015;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class Maked extends Activity {

	private SharedPreferences sharedPreferences;

	private AdRequest adRequest;
	private AdView adView;
	private SharedPreferences.Editor editor;
	/**
	 * Saved as the value under the "KEY_FIRST_RUN" preference. The first-run check only tests
	 * whether that key exists, so the value itself is never read back.
	 */
	private static String KEY_FIRST_RUN = "";
	private Button btoNew;
	DatabaseHandler db;
	ListView  tableView;
	/**
	 * Kept in the same order as the names given to the adapter, so a list position is also an
	 * index into this list.
	 */
	List<Decisiondb> dec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maked);
		getActionBar().hide();
		adView = (AdView)this.findViewById(R.id.adView);
 
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
	    SharedPreferences prefs = getSharedPreferences("randomd", MODE_PRIVATE);
	    String restoredText = prefs.getString("dbf", "1");
	    if (restoredText != null) {
	      prefs.getString("name", "No name defined");//"No name defined" is the default value.
	      prefs.getInt("idName", 0); //0 is the default value.
	    }
		tableView = (ListView) findViewById(R.id.listView1);

		CustomClickListener listener = new CustomClickListener();
		tableView.setOnItemClickListener(listener);
		db = new DatabaseHandler(this);
	    
	    // These are this activity's own preferences, separate from the "randomd" file read above.
	    sharedPreferences = getPreferences(MODE_PRIVATE);
			
			// is first run?
		if (!sharedPreferences.contains("KEY_FIRST_RUN")) {
				
				KEY_FIRST_RUN = "something";
								
				
					// insert data
				db.addDecision(new Decisiondb("Where to travel", "Sydney, Australia","Helsinki, Finland", "Paris, France","Dubai, UAE","Liverpool,ENGLAND"));
				db.addDecision(new Decisiondb("which mobile is best to buy", "OnePlus One","Moto X", "Sony Xperia Z3","Nexus 6","Galaxy Note 4","iPhone 6 Plus"));
				
		
		}
			// The key is written on every launch, not only the first. Once this commit has run,
			// contains() is true and the sample rows are never inserted again.
			editor = sharedPreferences.edit();
			editor.putString("KEY_FIRST_RUN", KEY_FIRST_RUN);
			editor.commit();			

		    // The list shows names only. A click maps its position back to the row id, so two
		    // decisions with the same name each open their own row.
		    dec = db.getAllDecisions();
		    ArrayList <String> names = new ArrayList<String>(); 
		    for (Decisiondb d : dec) {
		    	names.add(d.get_name());
		    }
		    tableView.invalidate();
			CustomListViewAdapter adapter =  new CustomListViewAdapter(this, names); 
		    tableView.setAdapter(adapter);  
		    
		    btoNew = (Button) findViewById(R.id.button1tonew);
		    btoNew.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			    	Intent intent = new Intent (Maked.this, Newd.class);
			    	// A key1 of 1 puts Newd in add mode. Newd also uses add mode when the extra is
			    	// missing.
			    	intent.putExtra("key1", 1);
			    	startActivity(intent);
			    	Maked.this.finish();					
				}
			});
	}

	  @Override
	  protected void onResume() {
	    super.onResume();
		// onResume also runs right after onCreate, so this request replaces the one made there and
		// refreshes the ad whenever the activity comes back to the front.
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	   } 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.maked, menu);
		return true;
	}
    /**
     * Turns a tapped list position into a full decision row, then hands it to the Decision
     * activity.
     */
    private class CustomClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position gives its row id.
        int i = dec.get(position).get_id();  
		  Toast.makeText(Maked.this, "item clicked: "+i, Toast.LENGTH_SHORT).show();
        // getDecision takes id minus one. For example, row id 3 is read with argument 2.
        Decisiondb dd = db.getDecision(i-1); 
        // key1 is 0 here, against 1 for the new button. The receiving screen gets the row's id and
        // all seven choice strings.
        Intent intent = new Intent(Maked.this, Decision.class);
        intent.putExtra("key1", 0);
        intent.putExtra("id", dd.get_id());
        intent.putExtra("title", dd.get_name());
        intent.putExtra("ch1", dd.get_ch1());
        intent.putExtra("ch2", dd.get_ch2());
        intent.putExtra("ch3", dd.get_ch3());
        intent.putExtra("ch4", dd.get_ch4());
        intent.putExtra("ch5", dd.get_ch5());
        intent.putExtra("ch6", dd.get_ch6());
        intent.putExtra("ch7", dd.get_ch7());
        startActivity(intent);
        // The list is not refreshed in place. Finishing means the next Maked instance reads the
        // database afresh.
        Maked.this.finish();
        }
    }

}
