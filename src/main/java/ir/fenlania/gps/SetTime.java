/*
 * Screen that sends an "ITV" command by SMS to the device picked in a spinner. onCreate loads the
 * same three comma-separated preference lists as the other device screens to fill the spinner. It
 * then reads two radio groups whose checked positions map to fixed numeric strings. One button
 * sends the chosen pair and the other sends zeros. Both look up the phone number by spinner
 * position and return early when Update.noCar returns true.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;


public class SetTime extends Activity {

    TextView statusText;
    private Spinner spinner1, spinner2;
    private ImageView backButton;
    EditText edtxt;
    Integer st;
    /**
     * Holds the most recently built command. Each click rebuilds it in full before sending.
     */
    String pm = "";
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    private String mycarid, mycarname, mymobile;
    /**
     * mobiles is indexed by spinner position and stays null when the stored lists cannot be
     * loaded.
     */
    String[] mobiles, names, ids;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settime);

        backButton = (ImageView) findViewById(R.id.bkbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SetTime.this.finish();
            }
        });

        statusText = (TextView) findViewById(R.id.mypm);


        //saved values
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Every later read, including "Cpass" at send time, comes from this named preferences
        // file, not the default one.
        settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
        editor = settings.edit();

        /*Spinner Element*/
        try {

            mycarid = settings.getString("mycarid", null);
            mycarname = settings.getString("mycarname", null);
            mymobile = settings.getString("mymobile", null);

            spinner1 = (Spinner) findViewById(R.id.sp1);
            List<String> list = new ArrayList<String>();
            ids = mycarid.split(",");
            names = mycarname.split(",");
            mobiles = mymobile.split(",");

            for (String n : names) {
                list.add(n);
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner1.setAdapter(dataAdapter);
        } catch (Exception ex) {
        }

        // Final so both click listeners can read the current selection when clicked.
        final RadioGroup myrg = (RadioGroup) findViewById(R.id.radioGroup1);
        final RadioGroup myrg2 = (RadioGroup) findViewById(R.id.radioGroup2);

        Button bs1 = (Button) findViewById(R.id.btn1);
        bs1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Checked before indexing mobiles, which may still be null if loading failed.
                if (Update.noCar(getApplicationContext(), mobiles))
                    return;
                String mobile = mobiles[spinner1.getSelectedItemPosition()];
                // The position counts the checked button among the group's children, so the switch
                // cases depend on layout order. With nothing checked, the id is -1, findViewById
                // returns null, indexOfChild gives -1, and the default case keeps "0".
                int pos = myrg.indexOfChild(findViewById(myrg
                        .getCheckedRadioButtonId()));
                int pos2 = myrg2.indexOfChild(findViewById(myrg2
                        .getCheckedRadioButtonId()));
                String a = "0";
                String b = "0";

                // First group: positions 0 to 5 map to 180, 600, 1800, 3600, 10800 and 18000. Any
                // other position leaves "0".
                switch (pos) {
                    case 0:
                        a = "180";
                        break;
                    case 1:
                        a = "600";
                        break;
                    case 2:
                        a = "1800";
                        break;
                    case 3:
                        a = "3600";
                        break;
                    case 4:
                        a = "10800";
                        break;
                    case 5:
                        a = "18000";
                        break;

                    default:
                        break;
                }
                // Second group: positions 0 to 5 map to 20, 30, 60, 180, 300 and 600. Any other
                // position leaves "0".
                switch (pos2) {
                    case 0:
                        b = "20";
                        break;
                    case 1:
                        b = "30";
                        break;
                    case 2:
                        b = "60";
                        break;
                    case 3:
                        b = "180";
                        break;
                    case 4:
                        b = "300";
                        break;
                    case 5:
                        b = "600";
                        break;

                    default:
                        break;
                }

                // The stored device password "Cpass" comes first, then the second group's value.
                // Example: Cpass "123456", first group at position 2 and second at position 0 give
                // "ITV123456 20 1800".
                pm = ("ITV" + settings.getString("Cpass", null) + " " + b + " " + a);
                // The toast shows the exact text before it is handed to SmsManager. A missing
                // Cpass appears as "null" inside it.
                Toast.makeText(getApplicationContext(), pm, Toast.LENGTH_SHORT).show();
                SmsManager sm = SmsManager.getDefault();
                // No sent or delivery intents are passed, so the status text below confirms only
                // the hand-off, not delivery.
                sm.sendTextMessage(mobile, null, pm, null, null);
                statusText.setText("پیام به دستگاه ارسال شد");
            }
        });

        Button bs2 = (Button) findViewById(R.id.btn0);
        bs2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (Update.noCar(getApplicationContext(), mobiles))
                    return;
                String mobile = mobiles[spinner1.getSelectedItemPosition()];
                // Same layout with both values zero: with Cpass "123456" this is "ITV123456 0 0".
                pm = ("ITV" + settings.getString("Cpass", null) + " " + "0" + " " + "0");
                Toast.makeText(getApplicationContext(), pm, Toast.LENGTH_SHORT).show();
                SmsManager sm = SmsManager.getDefault();
                sm.sendTextMessage(mobile, null, pm, null, null);
                statusText.setText("پیام به دستگاه ارسال شد");

            }
        });
    }


}
