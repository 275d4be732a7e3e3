/*
 * Fetches the logged-in user's car details from the web service and stores them locally. The fetch
 * starts as soon as the screen opens, and the update button repeats it. The request is sent with
 * the stored user name to the "sayHello" method on a background task, and the reply is read back
 * on the UI thread. On success the car id, name and mobile are saved to the "ir.fenlania.gps"
 * preferences and the app moves to Slide. On failure a retry button is shown with a message.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Update extends Activity {
	
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	
	TextView statusText;
	String reply;
	String myuser;
	
	private ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		backButton=(ImageView)findViewById(R.id.bkbtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Update.this,Slide.class);
				startActivity(intent);
				finish();
			 }
			});
		statusText= (TextView)findViewById(R.id.mypm);
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Replaces the default preferences assigned just above; the named private file is the one
		// login and info also read and write.
		settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
		editor = settings.edit();

		// Null if nobody has logged in; it is passed to the service unchanged.
		myuser=settings.getString("user", null);
		
		statusText.setText("در حال بروز رسانی");
		AsyncCallWS task = new AsyncCallWS();
		// An AsyncTask instance can run only once, so this call and each button click build a
		// fresh task.
		task.execute();
		
		Button b1 = (Button) findViewById(R.id.btnupd);
		b1.setOnClickListener(new View.OnClickListener() {
		       public void onClick(View arg0) {
		    	   statusText.setText("در حال بروز رسانی");
		    	   AsyncCallWS task = new AsyncCallWS();
	    		   task.execute();

		       }
		   });
	}
	/** True, after telling the user, when no car list is stored yet and so mobiles is null. */
	static boolean noCar(Context context, String[] mobiles) {
		if (mobiles == null)
			Toast.makeText(context, "این کاربر خودرویی ندارد", Toast.LENGTH_SHORT).show();
		return mobiles == null;
	}

	  private class AsyncCallWS extends AsyncTask<String, Void, Void> {

			@Override
			protected Void doInBackground(String... params) {
				reply=WebService.invoke(myuser, "sayHello");
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try
				{
					// Response fields are separated by '#': id, car name, mobile
					String[] fields = reply.split("#");
					// Indices 1 to 3 are kept, so the reply "a#b#c#d" stores b, c and d. A null
					// reply, or one with fewer than four parts, throws before commit and goes to
					// the catch.
					editor.putString("mycarid", fields[1]);
					editor.putString("mycarname",fields[2]);
					editor.putString("mymobile", fields[3]);
					editor.commit();
					
					
					statusText.setText("بروز رسانی انجام شد");
					Toast.makeText(getApplicationContext(), "بروز رسانی انجام شد", Toast.LENGTH_SHORT).show();
					
					
					// Finishing here keeps the back key from returning to this screen once the
					// data is saved.
					Intent intent = new Intent(Update.this,Slide.class);
					startActivity(intent);
					finish();
				}
				catch(Exception e)
				{
 				findViewById(R.id.btnupd).setVisibility(View.VISIBLE);
		    	// A reply of exactly "5" has no '#' and fails at fields[1], and it is reported as
		    	// "no car". Any other failure, including a null reply, is reported as a connection
		    	// error.
		    	if("5".equals(reply))
		   		{
			    	Toast.makeText(getApplicationContext(), "این کاربر خودرویی ندارد", Toast.LENGTH_SHORT).show();
			    	statusText.setText("این کاربر خودرویی ندارد");
		   		}
			    else
			    {
			     	Toast.makeText(getApplicationContext(), "خطا در اتصال", Toast.LENGTH_SHORT).show();
			     	statusText.setText("خطا در اتصال");
			    }
				}

			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected void onProgressUpdate(Void... values) {}

		}
}
