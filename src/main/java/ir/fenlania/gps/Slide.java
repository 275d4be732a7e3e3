package ir.fenlania.gps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;


/**
 * Main menu, opened after login and after the car list is refreshed. Each button opens one
 * screen; this menu stays below it, so Back returns here.
 */
public class Slide extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide);

        open(R.id.button1, SetMyCar.class);
        open(R.id.button2, SetTime.class);
        open(R.id.button3, SetCar.class);
        open(R.id.button4, Charge.class);
        open(R.id.button5, List.class);
        open(R.id.button6, Setting.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        Button b = (Button) findViewById(buttonId);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startActivity(new Intent(Slide.this, screen));
            }
        });
    }
}
