package com.selmenia.onlinesadik.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** What the chat, contacts and profile tests share: finding and tapping views, and the other side. */
public final class ChatTests {

  private ChatTests() {}

  /**
   * The app under test, closed after the test as Android closes it (which releases its websocket,
   * so it doesn't live on into later tests as another connected client).
   */
  public static final class App extends ExternalResource {
    private ActivityController<Activity> main;

    /** AppStart.signedIn, kept for closing. */
    public ActivityController<Activity> signedIn(String phone, String password) throws Exception {
      return main = AppStart.signedIn(phone, password);
    }

    /** Launches the app with the stored session (after the test set up the server), kept for closing. */
    public ActivityController<Activity> launch() throws Exception {
      return main = AppStart.follow(AppStart.launch().get());
    }

    @Override
    protected void after() {
      if (main != null) {
        main.pause().stop().destroy();
      }
    }
  }


  /**
   * AppStart.await that also lets the main looper's clock run on (50 ms a round), so work posted
   * with a delay (fragment transactions, ButterKnife's click re-enable) is done too.
   */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    AppStart.await(() -> {
      AppStart.idle(Duration.ofMillis(50));
      return condition.getAsBoolean();
    });
  }

  /** Waits until a view with this text is shown under the view with this id, and returns it. */
  public static TextView awaitText(Activity activity, int containerId, String text) throws InterruptedException {
    TextView[] found = new TextView[1];
    await(() -> (found[0] = AppStart.shownText(shownView(activity.getWindow().getDecorView(), containerId), text)) != null);
    return found[0];
  }

  /** Waits until a view with this text is shown anywhere in the window, and returns it. */
  public static TextView awaitText(Activity activity, String text) throws InterruptedException {
    return awaitText(activity, android.R.id.content, text);
  }

  /** The first shown view with this id under root (hidden tabs hold views with the same ids), or null. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T shownView(View root, int id) {
    if (root == null || !root.isShown()) {
      return null;
    }
    if (root.getId() == id) {
      return (T) root;
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = shownView(((ViewGroup) root).getChildAt(i), id);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Waits until a view with this id is shown in the activity's window, and returns it. */
  public static <T extends View> T awaitView(Activity activity, int id) throws InterruptedException {
    View[] found = new View[1];
    await(() -> (found[0] = shownView(activity.getWindow().getDecorView(), id)) != null);
    @SuppressWarnings("unchecked")
    T view = (T) found[0];
    return view;
  }

  /** Waits until a view with this id is shown, then taps it. */
  public static void tap(Activity activity, int id) throws InterruptedException {
    tap(awaitView(activity, id));
  }

  /** The list row (the RecyclerView's child) that holds the view. */
  public static View row(View inRow) {
    View view = inRow;
    while (!(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** The views with this id that the list's shown rows show. */
  public static List<View> shownInRows(RecyclerView list, int id) {
    List<View> shown = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View view = list.getChildAt(i).findViewById(id);
      if (view != null && view.isShown()) {
        shown.add(view);
      }
    }
    return shown;
  }

  /** Taps the view and lets the main looper take the tap's work (and ButterKnife's re-enable). */
  public static void tap(View view) {
    view.performClick();
    AppStart.idle(Duration.ofMillis(100));
  }

  /** Opens a tab of the bottom bar by its icon. */
  public static void openTab(Activity main, int iconId) throws InterruptedException {
    tap(main, iconId);
  }

  /** From the chats tab, opens the chat of the row with this name. */
  public static void openChat(Activity main, String name) throws InterruptedException {
    openTab(main, R.id.messages_image_view);
    tap(row(awaitText(main, R.id.chatsRecyclerView, name)).findViewById(R.id.itemContainer));
    awaitView(main, R.id.messagesRecyclerView);
  }

  /** A condition that may call the stand-in. */
  public interface Check {
    boolean holds() throws Exception;
  }

  /** AppStart.await for conditions that ask the stand-in (as the other side's app would). */
  public static void awaitThat(Check check) throws InterruptedException {
    await(() -> {
      try {
        return check.holds();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }

  /** The dialog shown last, once it is shown. */
  public static Dialog awaitDialog() throws InterruptedException {
    Dialog[] dialog = new Dialog[1];
    await(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing());
    return dialog[0];
  }

  /** Drags a finger down the view by dy pixels (up for a negative dy), as the user scrolls a list. */
  public static void drag(View view, int dy) {
    long down = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    float y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, x, y + dy, 0));
    AppStart.idle(Duration.ofSeconds(2));
  }

  /**
   * Pulls the list down from its top by touch, as the user does to refresh, then ends the
   * spinner's animation as the drawn frames would (Robolectric draws none, and the layout starts
   * the refresh when that animation ends).
   */
  public static void pullDown(ViewGroup layout) throws ReflectiveOperationException {
    long down = SystemClock.uptimeMillis();
    float x = layout.getWidth() / 2f;
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, 610, 0));
    for (int i = 0; i < layout.getChildCount(); i++) {
      View child = layout.getChildAt(i);
      Animation animation = child.getAnimation();
      if (animation != null) {
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis() + 60000, new Transformation());
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(child);
      }
    }
    AppStart.idle(Duration.ofSeconds(1));
  }

  /**
   * Another user's app, as the stand-in sees it: REST calls with that user's Basic header, and a
   * websocket with their token that keeps the frames it receives.
   */
  public static final class OtherUser implements Closeable {
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();
    private final String base = System.getProperty("onlinesadik.api.url").replaceAll("/$", "");
    private final String basic;
    public final long id;
    public final List<JsonObject> frames = new CopyOnWriteArrayList<>();
    private WebSocket socket;

    public OtherUser(String phone, String password) throws IOException {
      basic = Credentials.basic(phone, password);
      id = get("/api_v3/").getAsJsonObject().get("id").getAsLong();
    }

    public JsonElement get(String path) throws IOException {
      return call(new Request.Builder().url(base + path).get());
    }

    /** A form POST; fields are name, value, name, value, … */
    public JsonElement post(String path, String... fields) throws IOException {
      FormBody.Builder form = new FormBody.Builder();
      for (int i = 0; i < fields.length; i += 2) {
        form.add(fields[i], fields[i + 1]);
      }
      return call(new Request.Builder().url(base + path).post(form.build()));
    }

    /** A request with no body (GET, DELETE, …). */
    public JsonElement call(String method, String path) throws IOException {
      return call(new Request.Builder().url(base + path).method(method, null));
    }

    /** The messages of a chat as this user gets them, newest first. */
    public JsonArray messages(long chatId) throws IOException {
      return get("/api_v3/chat/" + chatId + "/").getAsJsonArray();
    }

    /** This user's chat with the given id, as the chat list gives it, or null. */
    public JsonObject chat(long chatId) throws IOException {
      for (JsonElement chat : get("/api_v3/chat/").getAsJsonArray()) {
        if (chat.getAsJsonObject().get("id").getAsLong() == chatId) {
          return chat.getAsJsonObject();
        }
      }
      return null;
    }

    /** The bytes of a file the server serves (a path as the API gives it). */
    public byte[] download(String path) throws IOException {
      try (Response response = client.newCall(new Request.Builder().url(base + path).build()).execute()) {
        return response.body().bytes();
      }
    }

    /** Sends a text into a chat, as this user's app does. */
    public long send(long chatId, String text) throws IOException {
      RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
          .addFormDataPart("sendId", "00000000000000ab").addFormDataPart("text", text).build();
      return call(new Request.Builder().url(base + "/api_v3/chat/" + chatId + "/").post(body))
          .getAsJsonObject().get("id").getAsLong();
    }

    private JsonElement call(Request.Builder request) throws IOException {
      try (Response response = client.newCall(request.header("Authorization", basic)
          .header("Accept", "application/json").build()).execute()) {
        String body = response.body().string();
        if (!response.isSuccessful()) {
          throw new IOException(response.code() + " " + body);
        }
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
      }
    }

    /** Opens this user's websocket (with the token the server gave them) and waits until it is open. */
    public OtherUser connect() throws Exception {
      String token = get("/api_v3/").getAsJsonObject().get("token").getAsString();
      boolean[] open = new boolean[1];
      socket = client.newWebSocket(new Request.Builder()
          .url(System.getProperty("onlinesadik.ws.url") + "?token=" + token).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
              open[0] = true;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
              frames.add(JsonParser.parseString(text).getAsJsonObject());
            }
          });
      AppStart.await(() -> open[0]);
      return this;
    }

    /** Sends a frame over this user's websocket. */
    public void sendFrame(String json) {
      socket.send(json);
    }

    /** Waits for a frame of this type whose data has this field with this value, and returns its data. */
    public JsonObject awaitFrame(String type, String field, long value) throws InterruptedException {
      JsonObject[] found = new JsonObject[1];
      AppStart.await(() -> {
        for (JsonObject frame : frames) {
          JsonObject data = frame.getAsJsonObject("data");
          if (type.equals(frame.get("type").getAsString()) && data.has(field)
              && data.get(field).getAsLong() == value) {
            found[0] = data;
            return true;
          }
        }
        return false;
      });
      return found[0];
    }

    @Override
    public void close() {
      if (socket != null) {
        socket.close(1000, null);
        socket = null;
      }
    }
  }
}
