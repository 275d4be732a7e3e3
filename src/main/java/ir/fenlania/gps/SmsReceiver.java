package ir.fenlania.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Hands every incoming SMS (the tracker's replies) to List, which translates and stores it:
 * "Num" is the sender and "msg" the text, the parts of a long message joined.
 */
public class SmsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null || messages.length == 0) {
			return;
		}
		StringBuilder text = new StringBuilder();
		for (SmsMessage message : messages) {
			text.append(message.getMessageBody());
		}
		Intent replyIntent = new Intent(context, List.class);
		replyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		replyIntent.putExtra("Num", messages[0].getOriginatingAddress());
		replyIntent.putExtra("msg", text.toString());
		context.startActivity(replyIntent);
	}
}
