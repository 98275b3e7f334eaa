/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed push token is sent to the backend only
 * when a non-empty stored token exists. Each incoming message becomes a system notification that
 * opens MainActivity. onMessageReceived reads the payload's "data" and "type" entries and drops
 * chat pushes for the chat MessagesProvider reports as active. For the rest it schedules an
 * UpdateNotificationEvent and posts a notification on a high-importance channel. Dependencies are
 * injected in onCreate, which the Service lifecycle runs before any message callback.
 */
package com.selmenia.onlinesadik.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.data.event.UpdateNotificationEvent;
import com.selmenia.onlinesadik.data.model.ChatMessage;
import com.selmenia.onlinesadik.data.model.PushType;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MessagingService extends FirebaseMessagingService {

    private static final String TAG = MessagingService.class.getSimpleName();
    /**
     * createChannel and the builder both use this ID. Android ties a user's channel settings to
     * the ID, so a new value starts a fresh channel.
     */
    private static final String CHANNEL_ID = "push_channel";
    @Inject
    Gson gson;

    @Inject
    MessagesProvider messagesProvider;

    @Inject
    DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();

        ((BoilerplateApplication) getApplication()).getComponent().inject(this);
    }

    /**
     * onCreate injection overwrites any value set here before it runs.
     */
    public void setMessagesProvider(MessagesProvider messagesProvider) {
        this.messagesProvider = messagesProvider;
    }

    public void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        Log.e(TAG, "refreshedToken received");

        // The upload result is ignored and any error is only printed, so nothing here retries a
        // failed upload.
        if (!TextUtils.isEmpty(dataManager.getPreferences().getToken())) {
            dataManager.setPushToken(refreshedToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe(model -> {
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The current time in milliseconds, truncated to int, gives each push its own notification
        // id so one does not replace another. The value can be negative. The same id is the
        // PendingIntent request code, so each notification keeps its own extras.
        int notificationId = (int) System.currentTimeMillis();

        PushType type = null;
        // Stays "{}" when the payload has no data entries. If there are entries but no "data" key,
        // the value becomes null.
        String data = "{}";

        if (remoteMessage.getData().size() > 0) {
            String message = remoteMessage.getData().get("data");
            Log.d(TAG, "data: " + message);
            data = message;
            type = PushType.fromValue(remoteMessage.getData().get("type"));
            if (type != null)
                Log.d(TAG, "type: " + type);
        }

        // Messages for the chat that is currently open are not shown as notifications
        if (type == PushType.CHAT_MESSAGE || type == PushType.CHAT_ATTACHMENT) {
            if (needIgnorePush(data))
                return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // Subscribers get the event on the main thread about 500 ms later. It is posted for every
        // push that passed the chat filter above.
        handler.postDelayed(() -> EventBus.getDefault().post(new UpdateNotificationEvent()), 500);

        // Without a notification block the text is empty and the title falls back to the app name.
        String body = "";
        String title = null;
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "body: " + remoteMessage.getNotification().getBody());
            body = remoteMessage.getNotification().getBody();
            title = remoteMessage.getNotification().getTitle();

            // Attachment pushes with no text get a generic "file received" string instead.
            if (type == PushType.CHAT_ATTACHMENT && TextUtils.isEmpty(body)) {
                body = getString(R.string.title_got_file);
            }
        }

        // This runs on every message. Creating a channel that already exists does not reset its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        // PRIORITY_MAX only affects devices below Android O. On newer devices the channel's
        // importance decides.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setOnlyAlertOnce(true)
                .setContentTitle(title != null ? title : getResources().getString(R.string.app_name))
                .setContentText(body)
                .setContentIntent(createPendingIntent(type, title, body, data, notificationId))
                .setPriority(Notification.PRIORITY_MAX)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is identified by the tag and id together, so cancelling it needs both.
        notificationManager.notify(getString(R.string.app_name), notificationId, notification);
    }

    /**
     * Returns true when the chat id parsed from the payload JSON equals the one MessagesProvider
     * reports as active.
     */
    private boolean needIgnorePush(String data) {
        ChatMessage chatMsg = gson.fromJson(data, ChatMessage.class);
        return chatMsg.chatId == messagesProvider.getActiveChatId();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        String name = getResources().getString(R.string.app_name);
        String description = getResources().getString(R.string.app_name);


        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        channel.setShowBadge(false);
        // Public visibility shows the full notification content on the lock screen. Badges are
        // turned off for this channel.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Adds type, title and body as extras only when they are non-null. The raw data JSON is always
     * added. FLAG_UPDATE_CURRENT together with the per-notification request code keeps the extras
     * of different notifications apart.
     */
    private PendingIntent createPendingIntent(PushType type, String title, String body, String data, int notificationId) {
        Intent pendingIntent = new Intent(getApplicationContext(), MainActivity.class);
        if (type != null)
            pendingIntent.putExtra("type", type.toString());

        if (title != null)
            pendingIntent.putExtra("title", title);

        if (body != null)
            pendingIntent.putExtra("message", body);
        pendingIntent.putExtra("data", data);

        return PendingIntent.getActivity(this, notificationId, pendingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
