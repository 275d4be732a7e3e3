package ir.fenlania.gps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the app's screens as a user would: open, type, click, wait for the background call. */
final class Screens {

	/** AsyncTasks wait here until run(); call before a screen is built. */
	static PausedExecutorService background() {
		PausedExecutorService bg = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(bg);
		return bg;
	}

	static void run(PausedExecutorService bg) {
		bg.runAll();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ir.fenlania.gps", 0);
	}

	/** Two cars as Update stores them, the device and account passwords. */
	static void storeCars() {
		prefs().edit().putString("user", "ali").putString("pass", login.passHash("ali", "secret")).putString("Cpass", "4321")
				.putString("mycarid", "7,9").putString("mycarname", "پژو,پراید")
				.putString("mymobile", "09120000001,09120000002").commit();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** The screen that from started last, which must be screen, opened with its intent. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Presses the confirming button of the dialog that is showing. */
	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
}
