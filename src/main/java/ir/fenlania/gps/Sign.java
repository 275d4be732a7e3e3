/*
 * Form screen that sends the text of eight input fields to a web service and reports whether the
 * request succeeded. A click on the update button reads the stored "user" and "pass" values and
 * starts AsyncCallWS. Its doInBackground joins the fields with commas and calls WebService.invoke
 * with "sign", storing the answer in reply. onPostExecute then reads reply on the UI thread. The
 * back image opens the login screen and finishes this one.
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


public class Sign extends Activity {

    TextView statusText;
    EditText inputField1;
    EditText inputField2;
    EditText inputField3;
    EditText inputField4;
    EditText inputField5;
    EditText inputField6;
    EditText inputField7;
    EditText inputField8;
    /**
     * Written by the background task and read by onPostExecute, which the AsyncTask runs after
     * doInBackground returns.
     */
    String reply;
    private ImageView backButton;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    String myuser, mypass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign);

        //saved values
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // "user" and "pass", read on each click, come from this named file; the
        // default-preferences assignment above is replaced.
        settings = getSharedPreferences("ir.fenlania.gps", Context.MODE_PRIVATE);
        editor = settings.edit();


        inputField1 = (EditText) findViewById(R.id.s1);
        inputField2 = (EditText) findViewById(R.id.s2);
        inputField3 = (EditText) findViewById(R.id.s3);
        inputField4 = (EditText) findViewById(R.id.s4);
        inputField5 = (EditText) findViewById(R.id.s5);
        inputField6 = (EditText) findViewById(R.id.s6);
        inputField7 = (EditText) findViewById(R.id.s7);
        inputField8 = (EditText) findViewById(R.id.s8);

        statusText = (TextView) findViewById(R.id.mypm);

        backButton = (ImageView) findViewById(R.id.bkbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Sign.this, login.class);
                startActivity(intent);
                Sign.this.finish();
            }
        });

        Button b1 = (Button) findViewById(R.id.btnupdate);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                myuser = settings.getString("user", null);
                mypass = settings.getString("pass", null);
                // A new task is made per click because an AsyncTask instance can be executed only
                // once.
                AsyncCallWS task = new AsyncCallWS();
                //Call execute
                task.execute();
            }
        });

    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // Fields are joined in order s1 to s8, e.g. "a,b,,d,e,f,g,h" when the third is empty.
            // A comma typed inside a field cannot be told apart from a separator.
            reply = WebService.invoke(inputField1.getText().toString() + "," + inputField2.getText().toString() + "," + inputField3.getText().toString() + "," + inputField4.getText().toString() + "," +
                    inputField5.getText().toString() + "," + inputField6.getText().toString() + "," + inputField7.getText().toString() + "," + inputField8.getText().toString(), "sign");
            return null;
        }

        protected void onPostExecute(Void result) {
            try {
                // A reply of "1" shows the success text and clears reply. Any other number shows
                // the failure text. A null or non-numeric reply makes Integer.valueOf throw
                // NumberFormatException, which lands in the connection-error toast.
                if (Integer.valueOf(reply) == 1) {
                    statusText.setText("درخواست انجام شد");
                    reply = "";
                } else {
                    statusText.setText("اشکال در اجرای درخواست");
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "خطا در اتصال", Toast.LENGTH_SHORT).show();
            }

        }

        protected void onPreExecute() {
        }

        protected void onProgressUpdate(Void... values) {
        }

    }


}
