/*
 * Menu screen whose three buttons each open another screen (info, Pass or Alarm) and then finish
 * this one. Because it finishes, backing out of the opened screen does not return here. The back
 * image just closes this screen.
 */
package ir.fenlania.gps;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;


public class Setting extends Activity {

    EditText editText1;
    EditText editText2;
    private ImageView backButton;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    String reply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        backButton = (ImageView) findViewById(R.id.bkbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Setting.this.finish();
            }
        });

        Button b1 = (Button) findViewById(R.id.btnA);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // startActivity comes before finish so the next screen is launched before this one
                // leaves the back stack.
                Intent intent = new Intent(Setting.this, info.class);
                startActivity(intent);
                Setting.this.finish();
            }
        });

        Button b2 = (Button) findViewById(R.id.btnB);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(Setting.this, Pass.class);
                startActivity(intent);
                Setting.this.finish();
            }
        });

        // Same open-then-finish pattern as the other two buttons, here for Alarm.
        Button b3 = (Button) findViewById(R.id.btnC);
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(Setting.this, Alarm.class);
                startActivity(intent);
                Setting.this.finish();
            }
        });
    }


}
