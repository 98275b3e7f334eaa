/*
 * Reconnects the messages provider whenever the device gains a network. setupHandling picks a
 * mechanism by API level. From API 24 it watches the default network, on 21 to 23 it uses a
 * callback filtered to cellular or Wi-Fi, and below 21 it uses a CONNECTIVITY_ACTION broadcast
 * receiver. In each of the three paths the only action is MessagesProvider.setup.
 */
package com.selmenia.onlinesadik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.selmenia.onlinesadik.data.remote.MessagesProvider;

import javax.inject.Inject;

public final class ConnectionStateHandlingManager {

    private final Context context;
    @Inject
    MessagesProvider messagesProvider;

    /**
     * Injection happens in the constructor, so messagesProvider is set before setupHandling hands
     * it to the callbacks. The application's component must therefore be buildable when this runs.
     */
    ConnectionStateHandlingManager(BoilerplateApplication context) {
        this.context = context;

        context.getComponent().inject(this);
    }

    void setupHandling() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 24) {
            // onAvailable fires again each time the default network switches, for example from
            // Wi-Fi to cellular.
            cm.registerDefaultNetworkCallback(new NetworkCallback(messagesProvider));
        } else if (Build.VERSION.SDK_INT >= 21) {
            // A request with several transport types matches networks that have any one of them,
            // so a cellular or a Wi-Fi network triggers onAvailable.
            cm.registerNetworkCallback(createNetworkRequest(), new NetworkCallback(messagesProvider));
        } else {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(new ConnectivityChangeReceiver(messagesProvider), filter);
        }
    }

    private NetworkRequest createNetworkRequest(){
        return new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
    }

    /**
     * The class is static and holds only the provider, so it keeps no reference to the manager.
     */
    private static class NetworkCallback extends ConnectivityManager.NetworkCallback {
        private final MessagesProvider messagesProvider;

        private NetworkCallback(MessagesProvider messagesProvider) {
            this.messagesProvider = messagesProvider;
        }

        @Override
        public void onAvailable(Network network) {
            // setup can run several times, once for each network that becomes available.
            messagesProvider.setup();
        }
    }

    private static class ConnectivityChangeReceiver extends BroadcastReceiver {
        private final MessagesProvider messagesProvider;

        private ConnectivityChangeReceiver(MessagesProvider messagesProvider) {
            this.messagesProvider = messagesProvider;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // The broadcast also arrives on disconnects. This check skips them, as well as the
            // case where there is no active network at all.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                messagesProvider.setup();
            }
        }
    }
}
