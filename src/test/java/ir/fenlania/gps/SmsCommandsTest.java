/*
 * Checks the SMS text each tracker screen builds and the SIM recharge call. Before each test,
 * storeCars saves two cars, the device password "4321" and the hash of the account password
 * "secret". secondCar then picks index 1 on the car spinner, so every send must go to 09120000002.
 * Some commands sit behind a confirmation or password dialog. With no cars stored, each screen
 * only shows a toast. Sent messages are read from Robolectric's SmsManager shadow, which keeps
 * only the last one.
 */
package ir.fenlania.gps;

import static ir.fenlania.gps.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The screens that command the tracker by SMS and the SIM recharge, with the second car chosen. */
@RunWith(RobolectricTestRunner.class)
public class SmsCommandsTest {

	@Before
	public void twoCars() {
		storeCars();
		// Clearing the last sent message makes the assertNull checks see only this test's sends.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	private static <T extends Activity> T secondCar(Class<T> screen) {
		T opened = start(screen);
		((Spinner) opened.findViewById(R.id.sp1)).setSelection(1);
		return opened;
	}

	private static void assertSent(String text) {
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("09120000002", sms.getDestinationAddress());
		assertEquals(text, sms.getText());
	}

	/**
	 * Selects by visible label. If the label appears twice, the last match wins; if it is absent,
	 * the selection stays unchanged.
	 */
	private static void choose(SetCar screen, String label) {
		Spinner commands = (Spinner) screen.findViewById(R.id.sp2);
		for (int i = 0; i < commands.getCount(); i++)
			if (label.equals(commands.getItemAtPosition(i)))
				commands.setSelection(i);
	}

	private static void answerPassword(String password) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.mypas)).setText(password);
		confirm();
	}

	@Test
	public void carCommandCarriesTheTypedSpeed() {
		SetMyCar screen = secondCar(SetMyCar.class);
		type(screen, R.id.editText1, "80");
		click(screen, R.id.btn11);
		// The message is the command word, the device password 4321, a space, then the typed
		// value.
		assertSent("speed4321 80");
		assertEquals("پیام به دستگاه ارسال شد", text(screen, R.id.mypm));
	}

	@Test
	public void carCommandsBehindDialogs() {
		SetMyCar screen = secondCar(SetMyCar.class);
		click(screen, R.id.btn9);
		// The account password is "secret", whose hash is stored, so "mysecret" is refused and
		// nothing is sent.
		answerPassword("mysecret");
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals("رمز صحیح نیست", ShadowToast.getTextOfLatestToast());

		click(screen, R.id.btn9);
		answerPassword("secret");
		assertSent("DY4321");

		click(screen, R.id.btn13);
		// btn13 asks only for confirmation, not for a password.
		confirm();
		assertSent("KC4321 1");
	}

	@Test
	public void reportIntervalsFromBothGroupsAndTheZeroReset() {
		SetTime screen = secondCar(SetTime.class);
		((RadioButton) screen.findViewById(R.id.radio2)).setChecked(true);
		((RadioButton) screen.findViewById(R.id.radio00)).setChecked(true);
		click(screen, R.id.btn1);
		// One radio group supplies each number after the device password.
		assertSent("ITV4321 20 1800");

		click(screen, R.id.btn0);
		assertSent("ITV4321 0 0");
	}

	@Test
	public void deviceSetUpCommandAndPasswordChange() {
		SetCar screen = secondCar(SetCar.class);
		type(screen, R.id.editText1, "09121111111");
		click(screen, R.id.btnsndsms);
		assertSent("admin4321 09121111111");

		choose(screen, "اطلاع قطع برق غیر فعال");
		click(screen, R.id.btnsndsms);
		// This command uses commas around the password rather than appending it directly.
		assertSent("pwrsms,4321,0");
		choose(screen, "ریست کردن دستگاه");
		click(screen, R.id.btnsndsms);
		assertSent("CQ4321");

		assertEquals("4321", text(screen, R.id.p01));
		type(screen, R.id.p02, "8765");
		click(screen, R.id.btnps2);
		assertSent("password4321 8765");
		// The new device password is saved under Cpass, so later commands use it.
		assertEquals("8765", prefs().getString("Cpass", null));

		click(screen, R.id.baddcar);
		next(screen, AddCar.class);
		click(screen, R.id.btnedit);
		next(screen, EditCar.class);
	}

	@Test
	public void withNoCarStoredNothingIsSent() {
		// Clearing the prefs removes every car, so each of the four screens refuses to send and
		// shows one toast.
		prefs().edit().clear().commit();
		Class<?>[] screens = { SetMyCar.class, SetTime.class, SetCar.class, Charge.class };
		int[] sends = { R.id.btn11, R.id.btn1, R.id.btnsndsms, R.id.btnsndsms };
		Activity screen = null;
		for (int i = 0; i < screens.length; i++) {
			screen = start(screens[i].asSubclass(Activity.class));
			click(screen, sends[i]);
		}
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		// Only the last screen is checked for a started activity; it is Charge, whose send would
		// otherwise dial.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("این کاربر خودرویی ندارد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeDialsTheUssdCodeWithTheCarsNumber() {
		Charge screen = secondCar(Charge.class);
		click(screen, R.id.btnsndsms);
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// %23 is the URI-encoded '#' that ends the USSD code, which carries the second car's
		// number.
		assertEquals("tel:*780*2*1*09120000002%23", call.getDataString());
	}
}
