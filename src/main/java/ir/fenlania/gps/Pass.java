/*
 * Lets the signed-in user change their password. The update button checks the typed current
 * password against the hash stored under "pass". If it matches, an AsyncTask sends the user name
 * and new password to the "updatepass" web service call, and on a reply of 1 the stored hash is
 * replaced with one for the new password. The fields myuser, newpass and reply carry data from the
 * click handler to the background task and its UI-thread callback.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Context;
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

public class Pass extends Activity {

	EditText currentPassField;
	EditText newPassField;
	EditText repeatPassField;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	TextView statusText;

	String mypass;
	String myuser;
	String newpass;
	String reply;
	private ImageView backButton;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pass);
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Preferences come from the private "ir.fenlania.gps" file, which supplies "user" and the
		// hashed "pass" and receives the new hash on success.
		settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
		editor = settings.edit();

		currentPassField = (EditText) findViewById(R.id.edt1);
		newPassField = (EditText) findViewById(R.id.edt3);
		repeatPassField = (EditText) findViewById(R.id.edt4);
		statusText = (TextView) findViewById(R.id.mypm);
		backButton = (ImageView) findViewById(R.id.bkbtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button b1 = (Button) findViewById(R.id.btnupdate);
		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myuser = settings.getString("user", null);
				mypass = settings.getString("pass", null);

				if (repeatPassField.getText().toString().equals(newPassField.getText().toString())) {
					// Passes only when login.passHash of the stored user and the typed current
					// password equals the stored hash and every field holds at least two
					// characters; any failure, such as a one-character new password, shows the
					// same current-password message.
					if (login.passHash(myuser, currentPassField.getText().toString()).equals(mypass) && currentPassField.getText().toString().length() > 1 && newPassField.getText().toString().length() > 1 && repeatPassField.getText().toString().length() > 1) {
						statusText.setText("در حال اجرای درخواست");
						newpass = newPassField.getText().toString();
						AsyncCallWS task = new AsyncCallWS();
						// Call execute
						task.execute();

					} else {
						Toast.makeText(getApplicationContext(), "رمز کنونی صحیح نیست", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), "تکرار رمز  صحیح نیست", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private class AsyncCallWS extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			// Runs off the UI thread and sends "user,newpass", e.g. "u1,secret"; the reply is left
			// in the shared field for onPostExecute to read.
			reply = WebService.invoke(myuser + "," + newpass, "updatepass");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// A reply of "1" counts as success and any other number as failure; a null or
				// non-numeric reply makes Integer.valueOf throw, which is reported as a connection
				// error.
				if (Integer.valueOf(reply) == 1) {
					statusText.setText("درخواست انجام شد");
					// Storing the new hash here means the next change on this screen is checked
					// against the new password.
					editor.putString("pass", login.passHash(myuser, newpass));
					editor.commit();
					reply = "";

				} else {
					statusText.setText("اشکال در اجرای درخواست");
				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "خطا در اتصال", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}
}
