/*
 * Lets the logged-in user view and edit their profile, and lets them log out. The four fields
 * start from values that login stored in the shared preferences. The update button joins the
 * stored user name and the field texts into one comma-separated string. A background task sends
 * that string to "updateinfo" and handles the reply on the UI thread. The logout button clears the
 * login state and reopens the login screen.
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

public class info extends Activity {

	SharedPreferences settings;
	SharedPreferences.Editor editor;

	private ImageView backButton;
	
	TextView statusText;
	EditText nameField;
	EditText nationalIdField;
	EditText emailField;
	EditText mobileField;
	String request;
	String reply;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		settings = getSharedPreferences("ir.fenlania.gps",
				Context.MODE_PRIVATE);
		editor = settings.edit();
		// This first read is overwritten every time the update button builds a new request.
		request = settings.getString("user", null);

		nameField = (EditText) findViewById(R.id.edt1);
		nationalIdField = (EditText) findViewById(R.id.edt3);
		mobileField = (EditText) findViewById(R.id.edt4);
		emailField = (EditText) findViewById(R.id.edt5);
		
		statusText=(TextView)findViewById(R.id.mypm);

		nameField.setText(settings.getString("uname", null));
		nationalIdField.setText(settings.getString("umeli", null));
		mobileField.setText(settings.getString("umobile", null));
		emailField.setText(settings.getString("umail", null));
		
		backButton=(ImageView)findViewById(R.id.bkbtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			 }
			});

		Button b1 = (Button) findViewById(R.id.btnupdate);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Request payload: user,name,national id,mobile,email
				request = settings.getString("user", null);
				// The user name comes first and the fields follow in a fixed order. For example,
				// user "u1", name "A", id "123", mobile "0912" and email "a@b" give
				// "u1,A,123,0912,a@b".
				request+=","+nameField.getText().toString();
				request+=","+nationalIdField.getText().toString();
				request+=","+mobileField.getText().toString();
				request+=","+emailField.getText().toString();
				
				statusText.setText("در حال اجرای درخواست");

				AsyncCallWS task = new AsyncCallWS();
				task.execute();
			}
		});
		Button b2 = (Button) findViewById(R.id.btnupdate2);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				// The empty "login" value makes login's Integer.valueOf throw, so the login screen
				// no longer skips ahead to Slide.
				editor.putString("user", "");
				editor.putString("login", "");
				editor.commit();

				Intent intent = new Intent(info.this, login.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private class AsyncCallWS extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			reply = WebService.invoke(request,
					"updateinfo");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {

				// A null or non-numeric reply throws here and shows only the connection toast,
				// leaving the status at its in-progress text. Any number other than 1 counts as a
				// refusal.
				if(Integer.valueOf(reply)==1)
				{
					// The preferences are written only after the service answers 1. After a
					// refusal the boxes keep the edited text but the stored values stay as they
					// were.
					editor.putString("uname", nameField.getText().toString());
					editor.putString("umeli", nationalIdField.getText().toString());
					editor.putString("umobile", mobileField.getText().toString());
					editor.putString("umail", emailField.getText().toString());
					editor.commit();
					statusText.setText("درخواست انجام شد");
				}
				else
				{
					statusText.setText("اشکال در اجرای درخواست");
				}
				// It is cleared only on the normal path; after an exception the old reply stays
				// until the next request overwrites it.
				reply="";

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "خطا در اتصال",
						Toast.LENGTH_SHORT).show();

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
