/*
 * Keeps one WebSocket connection to host open, sends requests as JSON, and turns incoming text
 * frames into SocketMessage objects passed to a callback. connect() builds a fresh socket with
 * identifier headers and registers this object as its listener. The listener methods report a
 * successful connection, schedule delayed reconnects through a Handler, and parse messages.
 * Serializing and parsing run on the RxJava io scheduler through runOnIo, whose subscriptions sit
 * in a shared container. That lets release() cancel them along with any pending reconnect;
 * connect() and release() hold the same lock while replacing the socket field.
 */
package com.selmenia.onlinesadik.data.remote;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.model.SocketMessage;
import com.selmenia.onlinesadik.data.model.SocketRequest;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

class SocketClient extends WebSocketAdapter {
    private static final long CLOSE_DELAY = 1000L; //MS
    private static final long PING_INTERVAL = 60 * 1000L; //MS
    private static final long RECONNECTION_DELAY = 5 * 1000L; //MS
    /**
     * Static, so connect() and release() are serialized across every SocketClient instance, not
     * just this one.
     */
    private static final Object LOCK = new Object();
    private static final String TAG = SocketClient.class.getSimpleName();

    private final String host;
    private final Gson gson;
    private final Action0 onConnected;
    private final Action1<SocketMessage> onTextMessage;
    private final Handler handler;
    private final Runnable reconnection;
    private final CompositeDisposable disposable;
    private final IdentifierHeaders identifierHeaders;

    private WebSocket webSocket;

    SocketClient(String host, Action0 onConnected, Action1<SocketMessage> onTextMessage, Gson gson, Preferences preferences) {
        this.host = host;
        this.onConnected = onConnected;
        this.onTextMessage = onTextMessage;
        this.gson = gson;
        // new Handler() binds to the Looper of the constructing thread, so construction needs a
        // Looper thread and reconnects run there.
        this.handler = new Handler();
        this.reconnection = this::connect;
        this.disposable = new CompositeDisposable();
        this.identifierHeaders = new IdentifierHeaders(preferences);
    }

    void connect() {
        synchronized (LOCK) {
            // A socket still OPEN or CONNECTING is left alone; a null, CREATED, CLOSING or CLOSED
            // one is replaced by a new socket.
            if (!isConnectedOrConnecting()) {
                try {
                    webSocket = new WebSocketFactory().createSocket(host);
                    webSocket.setAutoFlush(true);
                    webSocket.setPingInterval(PING_INTERVAL);
                    // Headers and listener must be in place before connectAsynchronously(): the
                    // headers go into the opening handshake and the listener receives its outcome.
                    webSocket.addListener(this);
                    addIdentifierHeaders();
                    webSocket.connectAsynchronously();
                } catch (IOException e) {
                    // A creation failure only prints; no reconnect is scheduled, so connect() must
                    // be called again.
                    e.printStackTrace();
                }
            }
        }
    }

    private void addIdentifierHeaders() {
        for (Map.Entry<String, String> entry : identifierHeaders.get()) {
            webSocket.addHeader(entry.getKey(), entry.getValue());
        }

    }

    boolean isConnectedOrConnecting() {
        WebSocketState state = webSocket != null ? webSocket.getState() : null;
        return state == WebSocketState.OPEN || state == WebSocketState.CONNECTING;
    }

    void release() {
        synchronized (LOCK) {
            if (webSocket != null) {
                // Removed first so the close below triggers no listener callbacks and cannot
                // schedule a reconnect.
                webSocket.removeListener(this);
                // 1000 is the normal-closure close code
                webSocket.disconnect(1000, null, CLOSE_DELAY);
                webSocket = null;
            }
            handler.removeCallbacks(reconnection);
            // clear() disposes in-flight send and parse work so its callbacks never fire, yet
            // leaves the container usable afterwards.
            disposable.clear();
        }
    }

    void sendMessage(SocketRequest request, Action0 onSuccess, Action0 onError) {
        // With no socket or no request, nothing is sent and neither callback runs; onSuccess is
        // called unchecked and must be non-null, onError may be null.
        if (webSocket != null && request != null && !disposable.isDisposed()) {
            runOnIo(Single.fromCallable(() -> sendMessageInternal(webSocket, request)),
                    s -> {
                        Log.d(TAG, "sendMessage: " + s);
                        onSuccess.call();
                    },
                    error -> {
                        if (onError != null) {
                            onError.call();
                        }
                    });
        }
    }

    private String sendMessageInternal(WebSocket webSocket, SocketRequest request) {
        String json = gson.toJson(request);
        webSocket.sendText(json);
        return json;
    }

    @Override
    public void onConnected(WebSocket ws, Map<String, List<String>> headers) {
        Log.d(TAG, "onConnected");
        onConnected.call();
    }

    @Override
    public void onTextMessage(WebSocket ws, String text) {
        Log.d(TAG, "onTextMessage: " + text);
        if (disposable.isDisposed()) {
            return;
        }

        // With no observeOn, onTextMessage is called on the io thread too; a parse failure is only
        // printed.
        runOnIo(Single.fromCallable(() -> gson.fromJson(text, SocketMessage.class)),
                onTextMessage, Throwable::printStackTrace);
    }

    /**
     * Runs single on the io scheduler. Its subscription stays in the container, so release() can
     * dispose it, only until it ends.
     */
    private <T> void runOnIo(Single<T> single, Action1<T> onSuccess, Action1<Throwable> onError) {
        DisposableSingleObserver<T> observer = new DisposableSingleObserver<T>() {
            @Override
            public void onSuccess(T value) {
                // delete() drops the finished observer without disposing it, so the container
                // holds only work still running.
                disposable.delete(this);
                onSuccess.call(value);
            }

            @Override
            public void onError(Throwable e) {
                disposable.delete(this);
                onError.call(e);
            }
        };
        // Added before subscribing so release() can dispose it even if it has not completed yet.
        disposable.add(observer);
        single.subscribeOn(Schedulers.io()).subscribe(observer);
    }

    @Override
    public void onConnectError(WebSocket ws, WebSocketException exception) {
        Log.d(TAG, "onConnectError: " + exception.getMessage());
        // Each failure reschedules itself: a failure at t=0 retries at t=5000 ms, and so on, until
        // a connect succeeds or release() cancels it.
        handler.postDelayed(reconnection, RECONNECTION_DELAY);
    }


    @Override
    public void onDisconnected(WebSocket ws, WebSocketFrame serverCloseFrame,
                               WebSocketFrame clientCloseFrame, boolean closedByServer) {
        Log.d(TAG, "onDisconnected");
        // Only server-initiated closes reconnect, and not when the reason is exactly
        // "Unauthorized"; other disconnects just log.
        if (closedByServer && !"Unauthorized".equals(serverCloseFrame.getCloseReason())) {
            handler.postDelayed(reconnection, RECONNECTION_DELAY);
        }
    }
}
