/*
 * Checks how the app moves between screens. The launcher intent opens login, which stays open
 * while the stored login flag is unset and leads to Sign and back. Once login is "1", login
 * finishes immediately and starts Slide. The menu and the settings screen are also checked to
 * start their screens.
 */
package ir.fenlania.gps;

import static ir.fenlania.gps.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void launcherOpensLoginAndALoggedInAccountGoesToTheMenu() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher activity is resolved from the app's manifest.
		assertEquals(login.class.getName(), launch.getComponent().getClassName());

		login first = Robolectric.buildActivity(login.class, launch).setup().get();
		assertFalse(first.isFinishing());
		click(first, R.id.Btnsign);
		Sign sign = next(first, Sign.class);
		click(sign, R.id.bkbtn);
		next(sign, login.class);

		// commit() writes synchronously, so the second login, built next, already sees the flag.
		prefs().edit().putString("login", "1").commit();
		login again = Robolectric.buildActivity(login.class, launch).setup().get();
		assertTrue(again.isFinishing());
		next(again, Slide.class);
	}

	@Test
	public void menuOpensEveryScreen() {
		// Seeds two cars, so the car screens opened from the menu have entries to list.
		storeCars();
		Slide menu = start(Slide.class);
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
		Class<?>[] screens = { SetMyCar.class, SetTime.class, SetCar.class, Charge.class, List.class, Setting.class };
		for (int i = 0; i < buttons.length; i++) {
			click(menu, buttons[i]);
			next(menu, screens[i].asSubclass(Activity.class));
		}
		// The menu stays open beneath each screen it starts.
		assertFalse(menu.isFinishing());
	}

	@Test
	public void settingsOpenProfilePasswordAndAlarm() {
		Setting setting = start(Setting.class);
		click(setting, R.id.btnA);
		next(setting, info.class);
		// The settings screen is still the one clicked; next() takes the following started intent
		// from it.
		click(setting, R.id.btnB);
		next(setting, Pass.class);
		click(setting, R.id.btnC);
		Alarm alarm = next(setting, Alarm.class);

		click(alarm, R.id.bkbtn);
		assertTrue(alarm.isFinishing());
	}
}
