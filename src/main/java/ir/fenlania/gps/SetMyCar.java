/*
 * Screen that sends one-line SMS commands to a tracking device chosen from a spinner. onCreate
 * reads three comma-separated lists (ids, names, phone numbers) from the "ir.fenlania.gps"
 * preferences and fills the spinner with the names. It then wires each button to write a command
 * string into the shared field pm. Every button ends in pmmaker, which takes the phone number at
 * the spinner's selected position and sends pm through SmsManager. Four commands first ask for
 * confirmation in a dialog, and two of those also check a typed password against the stored login
 * hash.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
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


public class SetMyCar extends Activity {

    TextView statusText;
    private Spinner spinner1, spinner2;
    private ImageView backButton;
    EditText edtxt;
    Integer st;
    /**
     * Command text for the next send. Each listener overwrites it just before calling pmmaker,
     * which reads it, so the most recent click decides what goes out.
     */
    String pm = "";
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    private String mycarid, mycarname, mymobile;
    /**
     * Split from the stored preference lists. mobiles is indexed by the spinner position, so entry
     * i of names and entry i of mobiles must describe the same device. mobiles stays null when
     * loading fails.
     */
    String[] mobiles, names, ids;
    /**
     * Activity reference for the nested listeners, where this would mean the listener object, not
     * a Context the dialogs can use.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setmycar);

        backButton = (ImageView) findViewById(R.id.bkbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SetMyCar.this.finish();
            }
        });

        statusText = (TextView) findViewById(R.id.mypm);

        //saved values
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // This second assignment replaces the default preferences, so every read below uses the
        // "ir.fenlania.gps" file, the same file SetTime and Sign open.
        settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
        editor = settings.edit();

        // If any of the three preferences is absent, getString returns null and the matching split
        // throws. The catch then leaves the spinner without an adapter and mobiles still null,
        // because mobiles is split last; that null is what pmmaker later passes to Update.noCar.
        try {
/*Spinner Element*/
            mycarid = settings.getString("mycarid", null);
            mycarname = settings.getString("mycarname", null);
            mymobile = settings.getString("mymobile", null);

            spinner1 = (Spinner) findViewById(R.id.sp1);
            List<String> list = new ArrayList<String>();
            // Example: mycarname "Car A,Car B" and mymobile "111,222" give two spinner rows, and
            // picking row 1 sends to "222". String.split drops trailing empty entries, so
            // "111,222," also yields two numbers.
            ids = mycarid.split(",");
            names = mycarname.split(",");
            mobiles = mymobile.split(",");

            // Names are added in stored order, so a spinner position is also a valid index into
            // names and mobiles when the lists have equal counts.
            for (String n : names) {
                list.add(n);
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner1.setAdapter(dataAdapter);
        } catch (Exception ex) {
        }

        // Read once here and captured by every listener below, so a Cpass change made while this
        // screen is open is not seen until the activity is recreated. A missing value is
        // concatenated as the text "null".
        String mypass = settings.getString("Cpass", null);

        Button bs1 = (Button) findViewById(R.id.btn1);
        bs1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Example: Cpass "1234" gives "lowbat1234 1". The paired button sends the same
                // prefix ending in " 0".
                pm = ("lowbat" + mypass + " 1");
                pmmaker();
            }
        });

        Button bs2 = (Button) findViewById(R.id.btn2);
        bs2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pm = ("lowbat" + mypass + " 0");
                pmmaker();
            }
        });
        // Buttons 3 to 8 follow the same pairing for extpower, vibrate and ACC: prefix, then
        // Cpass, then a space and 1 or 0.
        Button bs3 = (Button) findViewById(R.id.btn3);
        bs3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pm = ("extpower" + mypass + " 1");
                pmmaker();
            }
        });

        Button bs4 = (Button) findViewById(R.id.btn4);
        bs4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pm = ("extpower" + mypass + " 0");
                pmmaker();
            }
        });

        Button bs5 = (Button) findViewById(R.id.btn5);
        bs5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pm = ("vibrate" + mypass + " 1");
                pmmaker();
            }
        });
        Button bs6 = (Button) findViewById(R.id.btn6);
        bs6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pm = ("vibrate" + mypass + " 0");
                pmmaker();
            }
        });
        Button bs7 = (Button) findViewById(R.id.btn7);
        bs7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pm = ("ACC" + mypass + " 1");
                pmmaker();
            }
        });
        Button bs8 = (Button) findViewById(R.id.btn8);
        bs8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                pm = ("ACC" + mypass + " 0");
                pmmaker();
            }
        });



        // Buttons 9 and 10 ask for a password before sending. The typed text, hashed as login
        // keeps it, must equal the "pass" preference, while the message itself carries "Cpass", so
        // the two keys are separate values.
        Button bs9 = (Button) findViewById(R.id.btn9);
        bs9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                LayoutInflater li = LayoutInflater.from(context);
                // Inflated with no parent because the dialog, not the activity, hosts this view;
                // it holds the mypas field the password is typed into.
                View promptsView = li.inflate(R.layout.frm2, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        context);
                alertDialogBuilder.setView(promptsView);

                // Looked up in the inflated dialog view, since the field is not part of the
                // activity's own layout.
                final EditText mykey = (EditText) promptsView
                        .findViewById(R.id.mypas);

// set dialog message
                alertDialogBuilder
                        .setTitle("مطمئن هستید؟")
                        .setCancelable(false)
                        .setPositiveButton("تایید",
                                new DialogInterface.OnClickListener() {
                                    // Runs only on confirm. The dialog is non-cancelable, so back
                                    // presses do not close it, and it ends only through one of its
                                    // two buttons.
                                    public void onClick(DialogInterface dialog, int id) {
                                        String mypss = settings.getString("pass", null);
                                        // The user name and typed text are hashed together and
                                        // compared with the stored "pass" value. A missing "pass"
                                        // never matches, because equals with null is false, so the
                                        // toast branch runs instead.
                                        if (login.passHash(settings.getString("user", null), mykey.getText().toString()).equals(mypss)) {
                                            // This command has no trailing 1 or 0. With Cpass
                                            // "1234" it is "DY1234".
                                            pm = ("DY" + mypass);
                                            pmmaker();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "رمز صحیح نیست", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                })
                        .setNegativeButton("انصراف",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

// create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

// show it
                alertDialog.show();

            }
        });

        // Same password dialog and check as the previous button; only the sent command differs,
        // "TY" followed by Cpass.
        Button bs10 = (Button) findViewById(R.id.btn10);
        bs10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                LayoutInflater li = LayoutInflater.from(context);
                View promptsView = li.inflate(R.layout.frm2, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        context);
                alertDialogBuilder.setView(promptsView);

                final EditText mykey = (EditText) promptsView
                        .findViewById(R.id.mypas);

// set dialog message
                alertDialogBuilder
                        .setTitle("مطمئن هستید؟")
                        .setCancelable(false)
                        .setPositiveButton("تایید",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        String mypss = settings.getString("pass", null);
                                        if (login.passHash(settings.getString("user", null), mykey.getText().toString()).equals(mypss)) {
                                            pm = ("TY" + mypass);
                                            pmmaker();
                                        } else {
                                            Toast.makeText(getApplicationContext(), "رمز صحیح نیست", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                })
                        .setNegativeButton("انصراف",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

// create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

// show it
                alertDialog.show();

            }
        });



        // Final so the listener can reach it. Its text is read at click time, not when the screen
        // opens.
        final EditText speedField = (EditText) findViewById(R.id.editText1);
        Button bs11 = (Button) findViewById(R.id.btn11);
        bs11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The field text is appended unchanged: "80" gives "speed1234 80", and an empty
                // field gives "speed1234 " with a trailing space.
                pm = ("speed" + mypass + " " + speedField.getText().toString());
                pmmaker();
            }
        });

        Button bs12 = (Button) findViewById(R.id.btn12);
        bs12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Sends 0 as the value whatever the speed field holds.
                pm = ("speed" + mypass + " 0");
                pmmaker();
            }
        });

        // Confirm-only dialog with no password check. This button sends "KC" with " 0"; the button
        // wired after it sends the same prefix with " 1".
        Button bs14 = (Button) findViewById(R.id.btn14);
        bs14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        context);


// set dialog message
                alertDialogBuilder
                        .setTitle("مطمئن هستید؟")
                        .setCancelable(false)
                        .setPositiveButton("تایید",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        pm = ("KC" + mypass + " 0");
                                        pmmaker();
                                    }
                                })
                        .setNegativeButton("انصراف",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

// create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

// show it
                alertDialog.show();

            }
        });

        Button bs13 = (Button) findViewById(R.id.btn13);
        bs13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        context);


// set dialog message
                alertDialogBuilder
                        .setTitle("مطمئن هستید؟")
                        .setCancelable(false)
                        .setPositiveButton("تایید",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        pm = ("KC" + mypass + " 1");
                                        pmmaker();
                                    }
                                })
                        .setNegativeButton("انصراف",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

// create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

// show it
                alertDialog.show();
            }
        });


    }

    /**
     * Sends the current pm to the number at the spinner's selected position. Update.noCar receives
     * the possibly null mobiles array, and a true result returns before any indexing. No sent or
     * delivery intents are passed, so nothing here learns whether the SMS arrived. The status text
     * and toast only echo what was handed to SmsManager.
     */
    void pmmaker() {
        if (Update.noCar(getApplicationContext(), mobiles))
            return;
        // The selected position indexes mobiles directly, so it relies on mobiles having at least
        // as many entries as the spinner has names.
        String mobile = mobiles[spinner1.getSelectedItemPosition()];
        SmsManager sm = SmsManager.getDefault();
        sm.sendTextMessage(mobile, null, pm, null, null);
        statusText.setText("پیام به دستگاه ارسال شد");
        Toast.makeText(getApplicationContext(), pm, Toast.LENGTH_SHORT).show();
    }

}
