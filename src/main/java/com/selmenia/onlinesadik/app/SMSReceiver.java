/*
 * Listens for incoming SMS, and when the first message part comes from the sender "onlinehome",
 * extracts a numeric code from its body. It then rebroadcasts the code inside the app through
 * LocalBroadcastManager, under a fixed action and extra key, for any receiver registered with that
 * action.
 */
package com.selmenia.onlinesadik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Object[] pdus = (Object[]) extras.get("pdus");

        SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[0]);
        // A body with no ':' makes split(":")[1] throw, and the catch below drops the message. For
        // "Code: 12 34" the code is "1234".
        try {
            if (smsMessage.getOriginatingAddress().equals("onlinehome")) {
                // the code is the digits after the first ':' in the message body
                String code = smsMessage.getDisplayMessageBody().split(":")[1].replaceAll("\\D+","");
                Intent intent1 =
                        new Intent("com.selmenia.onlinesadik.RECEIVED_SMS_CODE_INTENT")
                                .putExtra("com.selmenia.onlinesadik.RECEIVED_SMS_CODE", code);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
