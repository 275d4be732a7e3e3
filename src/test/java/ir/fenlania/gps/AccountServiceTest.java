/*
 * Drives the sign-up, login, car, profile and password screens end to end against an in-memory
 * WebServiceStub. A fresh stub is started for each test, so no accounts or cars carry over, and
 * WebService is pointed at it through the ws.url system property. background() runs before any
 * screen is built, so each AsyncTask waits until run(bg). That lets a test check what happens
 * between a click and the server's reply, or prove that nothing was queued at all.
 */
package ir.fenlania.gps;

import static ir.fenlania.gps.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowToast;

import stubs.WebServiceStub;

/** The account and car screens against the web-service stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

	PausedExecutorService bg;
	WebServiceStub service;

	@Before
	public void startService() throws Exception {
		bg = background();
		// Port 0 lets the system choose a free port; port() then reads back the bound one.
		service = new WebServiceStub(0);
		// This must be set before any screen calls WebService.invoke, which reads the property on
		// every call.
		System.setProperty("ws.url", "http://127.0.0.1:" + service.port());
	}

	@After
	public void stopService() {
		service.stop();
	}

	private void account(String user, String pass) {
		// This registers the account by calling the stub directly, skipping the Sign screen. The
		// fields are user, pass, name, email, mobile and national id, followed by two unused
		// fields.
		service.answer("sign", new String[] { user, pass, "علی", "ali@mail.ir", "09121234567", "0012345678", "", "" });
		logIn(user, pass);
	}

	private Sign signUp(String user, String pass) {
		Sign sign = start(Sign.class);
		// Each id here is filled with the value at the same index in values.
		int[] fields = { R.id.s1, R.id.s2, R.id.s3, R.id.s4, R.id.s5, R.id.s6, R.id.s7, R.id.s8 };
		String[] values = { user, pass, "علی رضایی", "ali@mail.ir", "09121234567", "0012345678", "02188888888", "تهران" };
		for (int i = 0; i < fields.length; i++) {
			type(sign, fields[i], values[i]);
		}
		click(sign, R.id.btnupdate);
		// Runs the queued request, then idles the main looper so the screen shows the reply.
		run(bg);
		return sign;
	}

	private login logIn(String user, String pass) {
		login screen = start(login.class);
		type(screen, R.id.editText1, user);
		type(screen, R.id.editText2, pass);
		click(screen, R.id.btnupd);
		run(bg);
		return screen;
	}

	private void changePassword(String current, String password, String repeat) {
		Pass pass = start(Pass.class);
		type(pass, R.id.edt1, current);
		type(pass, R.id.edt3, password);
		type(pass, R.id.edt4, repeat);
		// There is no run(bg) here. Callers either run the queue themselves or check that nothing
		// was queued.
		click(pass, R.id.btnupdate);
	}

	@Test
	public void signUpThenLogIn() {
		assertEquals("درخواست انجام شد", text(signUp("ali", "pw12"), R.id.mypm));

		login screen = logIn("ali", "pw12");
		assertEquals("علی رضایی", prefs().getString("uname", null));
		assertEquals("ali@mail.ir", prefs().getString("umail", null));
		assertEquals("09121234567", prefs().getString("umobile", null));
		assertEquals("0012345678", prefs().getString("umeli", null));
		assertEquals("ali", prefs().getString("user", null));
		// The stored password is login.passHash of the user and password, not the plain text.
		assertEquals(login.passHash("ali", "pw12"), prefs().getString("pass", null));
		assertEquals("1", prefs().getString("login", null));
		next(screen, Update.class);
	}

	@Test
	public void refreshStoresTheCarsAndOpensTheMenu() {
		account("ali", "pw12");
		service.answer("addcar", new String[] { "ali", "پژو", "09120000001", "", "" });
		service.answer("addcar", new String[] { "ali", "پراید", "09120000002", "", "" });

		Update update = start(Update.class);
		run(bg);
		// The ids come from a fresh stub numbering cars from 1. The three lists are comma-joined
		// in the same order, so position i in each list belongs to the same car.
		assertEquals("1,2", prefs().getString("mycarid", null));
		assertEquals("پژو,پراید", prefs().getString("mycarname", null));
		assertEquals("09120000001,09120000002", prefs().getString("mymobile", null));
		next(update, Slide.class);
	}

	@Test
	public void addedCarShowsAfterRefresh() {
		account("ali", "pw12");
		AddCar add = start(AddCar.class);
		type(add, R.id.s1, "پژو");
		type(add, R.id.s2, "09120000001");
		type(add, R.id.s3, "SN100");
		type(add, R.id.s4, "12ب345");
		click(add, R.id.btnupdate2);
		run(bg);

		next(add, Update.class);
		run(bg);
		assertEquals("پژو", prefs().getString("mycarname", null));
		assertEquals("09120000001", prefs().getString("mymobile", null));
	}

	@Test
	public void editACarThenDeleteItAfterConfirming() {
		account("ali", "pw12");
		service.answer("addcar", new String[] { "ali", "پژو", "09120000001", "", "" });
		// These prefs are seeded exactly as Update would store them, so EditCar finds car 1
		// without a refresh.
		prefs().edit().putString("mycarid", "1").putString("mycarname", "پژو").putString("mymobile", "09120000001").commit();

		EditCar edit = start(EditCar.class);
		assertEquals("پژو", text(edit, R.id.tx1));
		type(edit, R.id.tx1, "پراید");
		type(edit, R.id.tx2, "09120000009");
		click(edit, R.id.btnsndsms);
		run(bg);
		next(edit, Update.class);
		run(bg);
		assertEquals("پراید", prefs().getString("mycarname", null));
		assertEquals("09120000009", prefs().getString("mymobile", null));

		EditCar delete = start(EditCar.class);
		click(delete, R.id.BtnDel);
		// The delete click only opens a confirmation dialog. No request exists until confirm().
		assertFalse(bg.hasQueuedTasks());
		confirm();
		run(bg);
		Update update = next(delete, Update.class);
		run(bg);
		assertEquals("این کاربر خودرویی ندارد", text(update, R.id.mypm));
		assertEquals(View.VISIBLE, update.findViewById(R.id.btnupd).getVisibility());
	}

	@Test
	public void profileEditStoresTheFieldsAndLogOutReturnsToLogin() {
		account("ali", "pw12");
		info profile = start(info.class);
		type(profile, R.id.edt1, "رضا");
		type(profile, R.id.edt3, "0099999999");
		type(profile, R.id.edt4, "09350000000");
		type(profile, R.id.edt5, "reza@mail.ir");
		click(profile, R.id.btnupdate);
		run(bg);
		assertEquals("درخواست انجام شد", text(profile, R.id.mypm));
		assertEquals("رضا", prefs().getString("uname", null));
		assertEquals("0099999999", prefs().getString("umeli", null));
		assertEquals("09350000000", prefs().getString("umobile", null));
		assertEquals("reza@mail.ir", prefs().getString("umail", null));
		// Asks the stub directly, to check that the server received the edited fields in the order
		// name, email, mobile, national id.
		assertEquals("رضا,reza@mail.ir,09350000000,0099999999", service.answer("sayLogin", new String[] { "ali", "pw12" }));

		click(profile, R.id.btnupdate2);
		// Logging out sets login to an empty string rather than removing the key.
		assertEquals("", prefs().getString("login", null));
		next(profile, login.class);
	}

	@Test
	public void passwordChangeIsNeededAtTheNextLogin() {
		account("ali", "pw12");
		changePassword("pw12", "new34", "new34");
		run(bg);
		assertEquals(login.passHash("ali", "new34"), prefs().getString("pass", null));

		// The stub now holds the new password, so the old one is refused.
		logIn("ali", "pw12");
		assertEquals("اطلاعات وارد شده صحیح نیست", ShadowToast.getTextOfLatestToast());
		logIn("ali", "new34");
		assertEquals("1", prefs().getString("login", null));
	}

	@Test
	public void refusedAndUnsentRequests() {
		signUp("ali", "pw12");
		// The stub answers "0" when the user already exists, and the screen shows the failure
		// text.
		Sign taken = signUp("ali", "other");
		assertEquals("اشکال در اجرای درخواست", text(taken, R.id.mypm));

		account("ali", "pw12");
		changePassword("wrong", "new34", "new34");
		assertEquals("رمز کنونی صحیح نیست", ShadowToast.getTextOfLatestToast());
		changePassword("pw12", "new34", "new35");
		assertEquals("تکرار رمز  صحیح نیست", ShadowToast.getTextOfLatestToast());
		// Neither a wrong current password nor a mismatched repeat queues a background call.
		assertFalse(bg.hasQueuedTasks());

		// With the server gone, WebService.invoke catches the refused connection and returns null,
		// which both screens below report as a connection error.
		service.stop();
		Sign offline = signUp("reza", "pw12");
		assertEquals("خطا در اتصال", ShadowToast.getTextOfLatestToast());
		assertTrue(text(offline, R.id.mypm).isEmpty());
		Update update = start(Update.class);
		run(bg);
		assertEquals("خطا در اتصال", text(update, R.id.mypm));
	}
}
