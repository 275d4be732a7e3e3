/*
 * Loads three comma-separated lists from the private preferences (car ids, names and mobiles),
 * fills the first spinner with the names and the second with two fixed operator labels. The send
 * button looks up the mobile at the same position as the selected name and starts a direct call.
 * The lists must therefore keep the same order, with one mobile per name. The operator choice is
 * saved in selectedIndex, but the dialed code does not depend on it.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

// Recharges a car's SIM card by dialing the USSD code *780*2*1*<mobile>#
public class Charge  extends Activity{

	SharedPreferences settings;
	SharedPreferences.Editor editor ;
	private ImageView backButton ;
	String [] ids;
	String [] names;
	String []mobiles;
	
	 private Spinner spinner1, spinner2;
     /**
      * Position picked in the operator spinner, set on each send.
      */
     Integer selectedIndex;
	EditText edtxt;
	
	 private String mycarid,mycarname,mymobile;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.charge);
			
			 
			
			backButton = (ImageView) findViewById(R.id.bkbtn);	
			backButton.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					finish();				
				}
			});
			 edtxt = (EditText) findViewById(R.id.editText1);
			
			settings = PreferenceManager.getDefaultSharedPreferences(Charge.this);
			settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
			editor = settings.edit();
				
			// If any stored list is missing, split throws on null and spinner1 stays empty. The
			// exception is swallowed, so the operator spinner is still set up; sending then only
			// says that there is no car.
			try{
				 mycarid = settings.getString("mycarid", null); 
				 mycarname = settings.getString("mycarname", null); 
				 mymobile = settings.getString("mymobile", null); 
					 
				 
				 spinner1 = (Spinner) findViewById(R.id.sp1);
				 java.util.List<String> list = new ArrayList<String>();

				   // String.split drops trailing empty entries, so "a,b," yields two items; the
				   // three lists are matched only by index.
				   ids=mycarid.split(",");
			       names=mycarname.split(",");
			       mobiles=mymobile.split(",");
	    	    	     	              	
	                    
	                    // Spinner positions follow the order of names, which is what lets position
	                    // i select mobiles[i].
	                    for (String element:names)
	                    {
	                    list.add(element);
	                    }
	                    
	                                                // Creating adapter for spinner
	                       ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, 
	                       android.R.layout.simple_spinner_item, list);
	                       
	                                 // Drop down layout style - list view with radio button
	                       dataAdapter
	                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                                 // attaching data adapter to spinner
	                       spinner1.setAdapter(dataAdapter);
	                       
	                       
		}
		catch (Exception e) {}	
		// Spinner element
		spinner2 = (Spinner) findViewById(R.id.sp2);
		java.util.List<String> list = new ArrayList<String>();
		                  list.add("همراه اول");
		                  list.add("ایرانسل");
		                  
		                  ArrayAdapter<String> dataAdapter2= new ArrayAdapter<String>(this, 
		                  android.R.layout.simple_spinner_item, list);
		                  
		                            // Drop down layout style - list view with radio button
		                  dataAdapter2
		                       .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                            // attaching data adapter to spinner
		                  spinner2.setAdapter(dataAdapter2);
		                  
		// Button send		                
		Button bs1 = (Button) findViewById(R.id.btnsndsms);
		bs1.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View arg0) {	
		
			// Checked before mobiles is indexed; when it returns true the click stops here.
			if (Update.noCar(getApplicationContext(), mobiles))
				return;
				
			// If mobiles has fewer entries than names, the selected position can fall outside it
			// and this throws.
			String mobile=  mobiles[spinner1.getSelectedItemPosition()];	
			
			  Toast.makeText(getApplicationContext(),
					    "شارژ سیم کارت : "+ mobile, Toast.LENGTH_SHORT).show();
			selectedIndex= spinner2.getSelectedItemPosition();
			 // The hash is percent-encoded because a raw # in a tel: URI starts the fragment and
			 // would be cut off; for mobile 123 the data becomes tel:*780*2*1*123%23.
			 String ussdCode = "*780*2*1*"+mobile+Uri.encode("#");
			 
			    // ACTION_CALL places the call without showing the dialer first and needs the
			    // CALL_PHONE permission, otherwise startActivity throws SecurityException.
			    Intent callIntent = new Intent(Intent.ACTION_CALL);
			    callIntent.setData(Uri.parse("tel:" + ussdCode));
		     
			    startActivity(callIntent);
	

				pm="";
		  }
		});
	
 }


 String pm="";
 void pmmaker(){
	
 }
}
