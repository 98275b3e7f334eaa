/*
 * Stand-in for the push service behind FirebaseInstanceId: Google Play services, which issues the
 * device's FCM token and isn't on this host. The served firebase-iid 20.1.5, asked for a token
 * here, first calls firebaseinstallations.googleapis.com and then fails with
 * MISSING_INSTANCEID_SERVICE. This FirebaseInstanceId issues the token itself: one random token
 * a device, kept in the app's preferences as the service keeps it, with no network traffic. It is
 * registered in the manifest (Registrar below) in place of com.google.firebase.iid.Registrar, so
 * FirebaseInstanceId.getInstance() returns it; the rest of the served Firebase libraries run as
 * they are. Nothing here delivers messages: the tests hand them to app.MessagingService as the
 * push service would (onNewToken, onMessageReceived with a RemoteMessage).
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class StandInInstanceId extends FirebaseInstanceId {

    private static final String PREFS = "stand-in-push-service";

    StandInInstanceId(FirebaseApp app, Subscriber subscriber, UserAgentPublisher userAgent,
                      HeartBeatInfo heartBeat, FirebaseInstallationsApi installations) {
        super(app, subscriber, userAgent, heartBeat, installations);
    }

    /** The device's instance id, made on first use. */
    @Override
    public String getId() {
        return issued("id", "");
    }

    /** The device's push token, made on first use. */
    @Override
    public String getToken() {
        return issued("token", getId() + ":");
    }

    /** The library's own token sync asks here, for the default sender and scope. */
    @Override
    public String getToken(String senderId, String scope) {
        return getToken();
    }

    @Override
    public Task<InstanceIdResult> getInstanceId() {
        String id = getId();
        String token = getToken();
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private synchronized String issued(String key, String prefix) {
        // The library's constructor may start its token sync before this class's fields would be
        // set, so the preferences are looked up on each call.
        SharedPreferences prefs = zza().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = prefix + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    /** Registers the stand-in as the FirebaseInstanceId component, as the library's Registrar does its own. */
    public static class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return Collections.singletonList(Component.builder(FirebaseInstanceId.class)
                    .add(Dependency.required(FirebaseApp.class))
                    .add(Dependency.required(Subscriber.class))
                    .add(Dependency.required(UserAgentPublisher.class))
                    .add(Dependency.required(HeartBeatInfo.class))
                    .add(Dependency.required(FirebaseInstallationsApi.class))
                    .factory(c -> new StandInInstanceId(c.get(FirebaseApp.class), c.get(Subscriber.class),
                            c.get(UserAgentPublisher.class), c.get(HeartBeatInfo.class),
                            c.get(FirebaseInstallationsApi.class)))
                    .alwaysEager()
                    .build());
        }
    }
}
