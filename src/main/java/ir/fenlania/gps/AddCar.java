/*
 * Sends a new car's details to the server and reacts to the answer. The send button reads the
 * stored user name into a field and starts AsyncCallWS, whose background step joins that name with
 * the four text inputs and calls WebService.invoke with "addcar". The reply is parked in the reply
 * field and read back by onPostExecute on the UI thread, which opens the Update screen on a reply
 * of 1 and otherwise shows a status message.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AddCar extends Activity{

	EditText input1,input2,input3,input4;

	
	SharedPreferences settings;
	SharedPreferences.Editor editor ;
	String myuser,mypass;
	
	private ImageView backButton ;
	
	 String reply;
	TextView statusText ;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.addcar);
			
			settings = PreferenceManager.getDefaultSharedPreferences(AddCar.this);
			// This replaces the default preferences. Every screen reads and writes the private
			// "ir.fenlania.gps" file.
			settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
			editor = settings.edit();
		
			
			input1 = (EditText) findViewById(R.id.s1);
			input2 = (EditText) findViewById(R.id.s2);
			input3 = (EditText) findViewById(R.id.s3);
			input4 = (EditText) findViewById(R.id.s4);
			statusText = (TextView) findViewById(R.id.mypm);
		
			backButton = (ImageView) findViewById(R.id.bkbtn);	
			backButton.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
			
			
			Button b1 = (Button) findViewById(R.id.btnupdate2);
			b1.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View arg0) {	
			  
				 // Read on every click rather than in onCreate, so a value stored after this
				 // screen opened is still the one sent.
				 myuser = settings.getString("user", null); 
				 mypass = settings.getString("pass", null); 	
				 statusText.setText("در حال اجرای درخواست");
			AsyncCallWS task = new AsyncCallWS();
			task.execute();
			  }
			});
	 }

	 
	 /**
	  * The network call runs off the UI thread. The reply is kept in a field for onPostExecute
	  * on the UI thread.
	  */
	 private class AsyncCallWS extends AsyncTask<String, Void, Void> {
		    @Override
		    protected Void doInBackground(String... params) {
		    	// user,field1,field2,field3,field4
		    	reply =WebService.invoke(myuser.toString()+","+input1.getText().toString()+","+input2.getText().toString()+","+input3.getText().toString()+","+input4.getText().toString(),"addcar");
				
		    	  return null;
				
		    }

		    @Override
		    protected void onPreExecute() {
		    }

		    @Override
		    protected void onPostExecute(Void result) {
		         try{
		        	 
				          // The raw reply is shown before it is checked, so any text the server
				          // returns appears to the user.
				          Toast.makeText(getApplicationContext(),reply, Toast.LENGTH_SHORT).show();
				         
					           // Integer.valueOf throws NumberFormatException on an empty, null or
					           // non-numeric reply, and the catch below turns that into a
					           // connection error; only the value 1 counts as success.
					           if (Integer.valueOf(reply)==1) {
						    	   statusText.setText("درخواست انجام شد");
						    	 	Intent intent = new Intent(AddCar.this, Update.class);
									startActivity(intent);
									// Finishing after starting Update means pressing back does not
									// return to the filled-in form.
									finish();	  
									reply="" ;
						    	
						       }  else {
						    	   statusText.setText("اشکال در اجرای درخواست");
						    }
		         }
		         catch (Exception e) {
					statusText.setText("خطا");
					  Toast.makeText(getApplicationContext(),
			                    "خطا در اتصال", Toast.LENGTH_SHORT).show();
				}
		    } //end postexecute


		    @Override
		    protected void onProgressUpdate(Void... values) {
		    }
		}// end async call   
	 
			
}
