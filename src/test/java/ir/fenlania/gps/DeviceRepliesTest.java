/*
 * Follows a tracker reply from the SMS broadcast into List's notes table. A 3gpp PDU is broadcast,
 * SmsReceiver is expected to start List with NEW_TASK, and the stored row shows as "sender -
 * translated text". The second test feeds List directly and checks which texts are kept, how many
 * rows stay, and the stored lastid.
 */
package ir.fenlania.gps;

import static ir.fenlania.gps.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tracker replies that reach the phone by SMS and are kept in List's notes database. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepliesTest {

	/**
	 * Each adapter item is a cursor moved to that row; only its title column is read.
	 */
	private static java.util.List<String> rows(List screen) {
		ListAdapter adapter = screen.getListAdapter();
		java.util.List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Cursor row = (Cursor) adapter.getItem(i);
			titles.add(row.getString(row.getColumnIndexOrThrow("title")));
		}
		return titles;
	}

	/**
	 * Builds List with the same extras SmsReceiver puts in the intent, skipping the broadcast.
	 */
	private static List reply(String text) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), List.class);
		intent.putExtra("Num", "09120000002");
		intent.putExtra("msg", text);
		return Robolectric.buildActivity(List.class, intent).setup().get();
	}

	@Test
	public void incomingReplyIsStoredTranslatedAndStaysInTheList() {
		Application app = RuntimeEnvironment.getApplication();
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { Pdu.deliver("+989120000002", "SPEED OK") });
		sms.putExtra("format", "3gpp");
		app.sendBroadcast(sms);
		// Broadcast delivery and the receiver's startActivity happen on the main looper, so it
		// must be idled first.
		idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(List.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		java.util.List<String> expected = Arrays.asList("+989120000002 - تنظیم سرعت مجاز  OK");
		// "SPEED" is replaced by its Persian label, while "OK" stays as sent.
		assertEquals(expected, rows(Robolectric.buildActivity(List.class, started).setup().get()));

		Slide menu = start(Slide.class);
		click(menu, R.id.button5);
		// Opened from the menu with no extras, List still shows the row, because it is kept in the
		// database.
		assertEquals(expected, rows(next(menu, List.class)));
	}

	@Test
	public void shortTextsAreNotKeptAndOnlyTheNewestRepliesStay() {
		// Neither text adds a row, so row ids begin with "reply 1".
		assertTrue(rows(reply("OK")).isEmpty());
		assertTrue(rows(reply("VIBRATE OK")).isEmpty());

		java.util.List<String> shown = null;
		for (int i = 1; i <= 25; i++) {
			shown = rows(reply("reply " + i));
		}
		// Of 25 stored replies only 12 remain: 25 − 12 + 1 = 14, so replies 14 to 25 stay, oldest
		// first.
		assertEquals(12, shown.size());
		assertEquals("09120000002 - reply 14", shown.get(0));
		assertEquals("09120000002 - reply 25", shown.get(11));
		// lastid matches the newest row's id, 25.
		assertEquals("25", prefs().getString("lastid", null));
	}
}
