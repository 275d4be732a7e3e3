/*
 * Sends SMS commands to a chosen tracking device. Comma-separated ids, names and mobile numbers
 * from preferences fill the first spinner with names, and the number at the same index is the SMS
 * target. The second spinner picks a command that pmmaker turns into text using the device
 * password stored as "Cpass". A separate button sends a password-change message and stores the new
 * password as "Cpass", and two more buttons open the add and edit car screens.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class SetCar extends Activity {

	EditText adminField;
	EditText passField;
	EditText newPassField;
	String pm = "";
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	private String mycarid;
	private String mycarname;
	private String mymobile;
	private Spinner spinner1, spinner2;
	String[] ids, names, mobiles;
	Integer selectedIndex;
	private ImageView backButton;
	TextView statusText;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setcar);

		passField = (EditText) findViewById(R.id.p01);
		newPassField = (EditText) findViewById(R.id.p02);
		backButton = (ImageView) findViewById(R.id.bkbtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adminField = (EditText) findViewById(R.id.editText1);
		statusText = (TextView) findViewById(R.id.textView4);

		settings = PreferenceManager.getDefaultSharedPreferences(this);
		settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
		editor = settings.edit();
		// If any of the three keys is missing, split on null throws and the catch leaves the first
		// spinner empty and mobiles null; the send handlers pass mobiles to Update.noCar before
		// indexing it.
		try {
			mycarid = settings.getString("mycarid", null);
			mycarname = settings.getString("mycarname", null);
			mymobile = settings.getString("mymobile", null);

			// add items into spinner dynamically
			spinner1 = (Spinner) findViewById(R.id.sp1);
			List<String> list = new ArrayList<String>();

			// The three arrays are parallel: with names "A,B" and mobiles "m1,m2", selecting B at
			// position 1 targets m2.
			ids = mycarid.split(",");
			names = mycarname.split(",");
			mobiles = mymobile.split(",");

			for (String val : names) {

				list.add(val);
			}

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner1.setAdapter(dataAdapter);
		} catch (Exception e) {
		}

		passField.setText(settings.getString("Cpass", null));

		spinner2 = (Spinner) findViewById(R.id.sp2);
		// Position in this list is the selector in pmmaker's switch, so entries must stay in the
		// same order as its cases 0 to 9.
		List<String> list = new ArrayList<String>();
		list.add("تعریف مدیر");
		list.add("درخواست یک موقعیت");
		list.add("درخواست لینک نقشه");
		list.add("وضعیت دستگاه");
		list.add("بررسی دستگاه");
		list.add("اطلاع قطع برق فعال");
		list.add("اطلاع قطع برق غیر فعال");
		list.add("اطلاع روشن شدن ماشین فعال");
		list.add("اطلاع روشن شدن ماشین غیر فعال");
		list.add("ریست کردن دستگاه");

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(dataAdapter);

		Button bs1 = (Button) findViewById(R.id.btnsndsms);
		bs1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Update.noCar(getApplicationContext(), mobiles))
					return;
				// pmmaker writes its result into the pm field, so it must run before pm is shown
				// and sent.
				pmmaker();
				String mynum = mobiles[spinner1.getSelectedItemPosition()];
				Toast.makeText(getApplicationContext(), pm, Toast.LENGTH_SHORT).show();
				SmsManager smsManager = SmsManager.getDefault();
				smsManager.sendTextMessage(mynum, null, pm, null, null);

				statusText.setText("پیام به دستگاه ارسال شد");
			}
		});

		Button bs2 = (Button) findViewById(R.id.baddcar);
		bs2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(SetCar.this, AddCar.class);
				startActivity(myIntent);
			}
		});

		Button bs22 = (Button) findViewById(R.id.btnedit);
		bs22.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(SetCar.this, EditCar.class);
				startActivity(myIntent);
			}
		});
		Button bs3 = (Button) findViewById(R.id.btnps2);
		bs3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Update.noCar(getApplicationContext(), mobiles))
					return;
				String mynum = mobiles[spinner1.getSelectedItemPosition()];
				// With "1234" typed as current and "5678" as new, the text is "password1234 5678".
				pm = "password" + passField.getText().toString() + " " + newPassField.getText().toString();
				SmsManager smsManager = SmsManager.getDefault();
				smsManager.sendTextMessage(mynum, null, pm, null, null);

				Toast.makeText(getApplicationContext(), "پیام به دستگاه ارسال شد منتظر پیام تاییید تغییر پسورد باشد", Toast.LENGTH_SHORT).show();
				// The new password is saved as soon as the SMS is handed off, without waiting for
				// the device's reply, and pmmaker embeds it in later commands.
				editor.putString("Cpass", newPassField.getText().toString());
				editor.commit();
			}
		});
	}

	/**
	 * Builds the command text for the second spinner's selection, reading "Cpass" fresh on each
	 * call so a password changed on this screen is used next. With "Cpass" of "1234", position 5
	 * yields "pwrsms,1234,1" and position 6 yields "pwrsms,1234,0"; position 0 appends the admin
	 * field after a space. A position outside 0 to 9, such as -1 when nothing is selected, leaves
	 * pm empty.
	 */
	void pmmaker() {
		String mypass = settings.getString("Cpass", null);

		selectedIndex = spinner2.getSelectedItemPosition();
		switch (selectedIndex) {
		case 0:
			pm = "admin" + mypass + " " + adminField.getText().toString();

			break;
		case 1:
			pm = "123";

			break;
		case 2:
			pm = "g1234";

			break;
		case 3:
			pm = "CXZT";

			break;
		case 4:
			pm = "check" + mypass;

			break;
		case 5:
			pm = "pwrsms," + mypass + ",1";

			break;
		case 6:
			pm = "pwrsms," + mypass + ",0";

			break;
		case 7:
			pm = "ACCLOCK," + mypass + ",1";

			break;
		case 8:
			pm = "ACCLOCK," + mypass + ",0";

			break;

		case 9:
			pm = "CQ" + mypass;

			break;

		default:
			pm = "";
			break;

		}
	}

}
