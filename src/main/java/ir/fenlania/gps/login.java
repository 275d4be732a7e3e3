/*
 * Login screen for the tracking app. If the preferences already mark the user as logged in, it
 * goes straight to Slide. Otherwise the login button sends "username,password" to the "sayLogin"
 * service method on a background task. On a long enough reply it stores the profile fields, a
 * salted password hash from passHash, the user name and the login flag, then opens Update. The
 * sign-up button opens Sign instead.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class login extends Activity {
	
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	TextView statusText;
	EditText usernameField;
	EditText passwordField;
	String reply;
	
	private ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
		editor = settings.edit();
		
		
		// Skip the login screen if already logged in
		try
		{
		// When "login" is missing or empty the parse throws and is ignored, so the form is shown.
		// finish() does not return early, so the rest of onCreate still runs.
		if(Integer.valueOf(settings.getString("login", null))==1)
		{
			Intent intent = new Intent(login.this,Slide.class);
			startActivity(intent);
			finish();
		}
		}
		catch(Exception e){}
		
		usernameField = (EditText)findViewById(R.id.editText1);
		passwordField = (EditText)findViewById(R.id.editText2);
		try
		{
		usernameField.setText(settings.getString("user", null));
		}catch(Exception e){}
		
		statusText= (TextView)findViewById(R.id.mypm);
		
			Button b1 = (Button) findViewById(R.id.btnupd);
			 b1.setOnClickListener(new View.OnClickListener() {
			       public void onClick(View arg0) {
			    	statusText.setText("در حال اجرای درخواست");
	    		   AsyncCallWS task = new AsyncCallWS();
	    		   task.execute();  
			       }
			   });
			
			 Button b2 = (Button) findViewById(R.id.Btnsign);
			 b2.setOnClickListener(new View.OnClickListener() {
			       public void onClick(View arg0) {
			    	   Intent intent = new Intent(login.this,Sign.class);
						startActivity(intent);
						finish();
			       }
			   });
	}
	

	/** What is kept of the account password: PBKDF2 of it, salted with the user name. */
	static String passHash(String user, String pass) {
		try {
			// The salt is a fixed prefix plus the user name, so one password gives different
			// values for different users. With 10000 iterations and a 160-bit output, the hash is
			// 20 bytes, which Base64 without line wrapping turns into 28 characters.
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new PBEKeySpec(pass.toCharArray(), ("ir.fenlania.gps:" + user).getBytes("UTF-8"), 10000, 160)).getEncoded();
			return Base64.encodeToString(key, Base64.NO_WRAP);
		} catch (Exception e) {
			// Missing-algorithm and encoding errors become unchecked. When called from
			// onPostExecute, they land in its catch as a connection error.
			throw new IllegalStateException(e);
		}
	}

	 private class AsyncCallWS extends AsyncTask<String, Void, Void> {
		 
			@Override
			protected Void doInBackground(String... params) {
				
				// The two inputs are joined with a comma into one argument. The reply is left in
				// the shared field for onPostExecute, which runs on the UI thread after this
				// returns.
				reply=WebService.invoke(usernameField.getText().toString()+","+passwordField.getText().toString(), "sayLogin");
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try
				{
				// A successful login returns name,email,mobile,national id
				if (reply.length()>4)
				{

					// A reply with fewer than four comma-separated parts throws before commit, so
					// the login flag is not saved and the catch reports a connection error.
					String[] fields = reply.split(",");
					editor.putString("uname", fields[0]);
					editor.putString("umail", fields[1]);
					editor.putString("umobile", fields[2]);
					editor.putString("umeli", fields[3]);
					editor.putString("Cpass", "123456");
					editor.putString("pass", passHash(usernameField.getText().toString(), passwordField.getText().toString()));
					editor.putString("user", usernameField.getText().toString());
					// "1" is the value onCreate checks on the next launch to skip this screen;
					// info's logout resets it to an empty string.
					editor.putString("login", "1");
					editor.commit();

					
					statusText.setText("درخواست انجام شد");
					// Going to Update makes the car data load right after login, before Slide is
					// shown.
					Intent intent = new Intent(login.this,Update.class);
					startActivity(intent);
					finish();
					Toast.makeText(getApplicationContext(), "خوش آمدید", Toast.LENGTH_SHORT).show();
				}
				else
				{
					statusText.setText("اشکال در اجرای درخواست");
					// Replies of four characters or fewer, such as a short status code, are
					// treated as wrong credentials, not as a connection failure.
					Toast.makeText(getApplicationContext(), "اطلاعات وارد شده صحیح نیست", Toast.LENGTH_SHORT).show();
					
				}
				
				reply="";
				
				
				}
				catch(Exception e)
				{
					// A null reply also ends up here, through the length check.
					reply="";
					statusText.setText("خطا در ارتباط");
					Toast.makeText(getApplicationContext(), "خطا در اتصال", Toast.LENGTH_SHORT).show();

				}

			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected void onProgressUpdate(Void... values) {}

		}
}
