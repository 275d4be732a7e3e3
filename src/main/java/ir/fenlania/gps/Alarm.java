/*
 * Shows the alarm layout with a back image that closes the screen. It opens the same private
 * "ir.fenlania.gps" preferences file as the other screens, but reads and writes nothing in it.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Alarm extends Activity{

	
	
	SharedPreferences settings;
	SharedPreferences.Editor editor ;
	String myuser,mypass;
	 private ImageView backButton ;
	 String reply;
	 TextView statusText ;
	 
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.alarm);
			settings = PreferenceManager.getDefaultSharedPreferences(Alarm.this);
			settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
			editor = settings.edit();
			
		
			
			
			// The back image only finishes this activity, returning to whichever screen started
			// it.
			backButton = (ImageView) findViewById(R.id.bkbtn);	
			backButton.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
 }
}
