/*
 * Stand-in for the app's server, which can't be had here: its REST API (the /api_v3/ paths of
 * data/remote/ApiService.java and gdk/api/SignalAPI.kt) and its websocket (/ws/?token=…, read by
 * data/remote/MessagesProvider.java), on one loopback port, with in-memory state seeded from
 * stubs/server/seed.json. Besides the app's paths it serves:
 *   GET  /media/…                 uploaded files, seed pictures, camera streams and records;
 *   GET  /stand-in/sms?phone=…    the last SMS "sent" to a phone ({phone, code, text});
 *   GET  /stand-in/pay/{id}       the billing page that payment/add/ answers (payments stay unpaid);
 *   POST /stand-in/news, DELETE /stand-in/news/{id}   staff publishing and removing news.
 * The app is pointed here with -Donlinesadik.api.url=http://127.0.0.1:PORT/,
 * -Donlinesadik.ws.url=ws://127.0.0.1:PORT/ws/ and -Donlinesadik.media.url=http://127.0.0.1:PORT/.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import standin.server.Wire.Reply;
import standin.server.Wire.Req;

import static standin.server.Wire.obj;

public final class StandInServer {

  private static StandInServer current;
  /** MockWebServer logs every request at INFO; kept here so the level set on it sticks. */
  private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

  private final MockWebServer server = new MockWebServer();
  private final Path seed;
  /** Guards the state and the open websockets. */
  private final Object lock = new Object();
  private final Map<Long, List<WebSocket>> sockets = new HashMap<>();
  /** How many websocket handshakes each token has made since the start (kept across resets). */
  private final Map<String, Integer> handshakes = new HashMap<>();
  private String base;
  private State state;
  private Views views;
  private Api api;

  private StandInServer(Path seed) {
    this.seed = seed;
  }

  // ---- the API for tests and main ----

  /**
   * Starts the stand-in on 127.0.0.1 (port 0 = a free port) and returns its base URL, e.g.
   * "http://127.0.0.1:8080/". If it is already running, it is reset to the seed instead.
   */
  public static synchronized String start(int port) throws IOException {
    if (current != null) {
      // Already running: on the same (or any) port it starts again from the seed.
      if (port != 0 && port != current.server.getPort()) {
        throw new IllegalStateException("The stand-in server is already running at " + url());
      }
      reset();
      return url();
    }
    MOCK_LOG.setLevel(Level.WARNING);
    StandInServer s = new StandInServer(State.findSeed());
    s.server.setDispatcher(s.new Router());
    s.server.start(InetAddress.getByName("127.0.0.1"), port);
    s.base = "http://127.0.0.1:" + s.server.getPort();
    s.load();
    current = s;
    return url();
  }

  /** Stops the stand-in; a later start begins again from the seed. */
  public static synchronized void stop() throws IOException {
    if (current == null) return;
    StandInServer s = current;
    current = null;
    synchronized (s.lock) {
      for (List<WebSocket> list : new ArrayList<>(s.sockets.values())) for (WebSocket ws : list) ws.close(1001, "Shutdown");
      s.sockets.clear();
    }
    s.server.shutdown();
  }

  /** Drops every change and starts again from the seed, keeping the port (open websockets are closed). */
  public static synchronized void reset() throws IOException {
    StandInServer s = running();
    synchronized (s.lock) {
      for (List<WebSocket> list : new ArrayList<>(s.sockets.values())) for (WebSocket ws : list) ws.close(1001, "Reset");
      s.sockets.clear();
      s.load();
    }
  }

  /** The base URL for the REST clients (onlinesadik.api.url), ending in "/". */
  public static synchronized String url() {
    return running().base + "/";
  }

  /** The websocket address (onlinesadik.ws.url), to which the app appends "?token=…". */
  public static synchronized String wsUrl() {
    return running().base.replaceFirst("^http", "ws") + "/ws/";
  }

  /** The code of the last SMS sent to a phone, or null. */
  public static String lastSmsCode(String phone) {
    StandInServer s = running();
    synchronized (s.lock) {
      return s.state.smsCodes.get(State.digits(phone));
    }
  }

  /** The text of the last SMS sent to a phone, or null. */
  public static String lastSms(String phone) {
    StandInServer s = running();
    synchronized (s.lock) {
      return s.state.smsTexts.get(State.digits(phone));
    }
  }

  /** The last complaint made, as "type relation_id: text", or null. */
  public static String lastComplaint() {
    StandInServer s = running();
    synchronized (s.lock) {
      if (s.state.complaints.isEmpty()) return null;
      State.Complaint c = s.state.complaints.get(s.state.complaints.size() - 1);
      return c.type + " " + c.relation + ": " + c.text;
    }
  }

  /** The push tokens that the app has registered for the user with this phone (none for an unknown phone). */
  public static List<String> pushTokens(String phone) {
    StandInServer s = running();
    synchronized (s.lock) {
      State.User u = s.state.userByPhone(State.digits(phone));
      return u == null ? new ArrayList<>() : new ArrayList<>(u.pushTokens);
    }
  }

  /** How many times a websocket has been opened with this token since the start, refused or not. */
  public static int handshakes(String token) {
    StandInServer s = running();
    synchronized (s.lock) {
      return s.handshakes.getOrDefault(token, 0);
    }
  }

  private static StandInServer running() {
    StandInServer s = current;
    if (s == null) throw new IllegalStateException("The stand-in server is not running");
    return s;
  }

  /** Starts the stand-in alone on the port given as the first argument (default 8080) and waits. */
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    String url = start(port);
    System.out.println("Stand-in server running at " + url);
    System.out.println("  websocket: " + wsUrl() + "?token=<User.token>");
    System.out.println("  SMS codes: " + url + "stand-in/sms?phone=<phone>");
    System.out.println("  app settings: -Donlinesadik.api.url=" + url + " -Donlinesadik.ws.url=" + wsUrl()
        + " -Donlinesadik.media.url=" + url);
    new CountDownLatch(1).await();
  }

  // ---- state and websocket hub ----

  private void load() throws IOException {
    state = State.load(seed);
    views = new Views(state, base);
    api = new Api(state, views, this::push);
  }

  /** Sends a frame to each open websocket of the user; called under the lock. */
  private void push(long userId, String type, JsonObject data) {
    List<WebSocket> list = sockets.get(userId);
    if (list == null) return;
    String text = Wire.GSON.toJson(obj("type", type, "data", data));
    for (WebSocket ws : list) ws.send(text);
  }

  private void userStatus(State.User u, boolean online) {
    if (online) state.online.add(u.id); else state.online.remove(u.id);
    for (Long other : state.related(u)) push(other, "UserStatus", obj("id", u.id, "online", online));
  }

  private final class Socket extends WebSocketListener {
    private final String token;
    private State.User user;

    Socket(String token) {
      this.token = token;
    }

    @Override
    public void onOpen(WebSocket ws, Response response) {
      synchronized (lock) {
        user = state.userByToken(token);
        if (user == null) {
          ws.close(4001, "Unauthorized");
          return;
        }
        List<WebSocket> list = sockets.computeIfAbsent(user.id, k -> new ArrayList<>());
        list.add(ws);
        if (list.size() == 1) userStatus(user, true);
      }
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
      synchronized (lock) {
        if (user == null) return;
        try {
          JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
          JsonElement type = frame.get("type");
          JsonElement data = frame.get("data");
          if (type != null && "ChatMessageView".equals(type.getAsString()) && data != null && data.isJsonObject()) {
            JsonObject d = data.getAsJsonObject();
            JsonElement id = d.has("chatPostId") ? d.get("chatPostId") : d.get("ticketmessageId");
            if (id != null && !id.isJsonNull()) api.markRead(user, id.getAsLong());
          }
        } catch (RuntimeException e) {
          System.out.println("[stand-in] unreadable websocket frame from user " + user.id + ": " + text);
        }
      }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
      ws.close(1000, null);
      gone(ws);
    }

    @Override
    public void onClosed(WebSocket ws, int code, String reason) {
      gone(ws);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
      gone(ws);
    }

    private void gone(WebSocket ws) {
      synchronized (lock) {
        if (user == null) return;
        List<WebSocket> list = sockets.get(user.id);
        if (list == null || !list.remove(ws)) return;
        if (list.isEmpty()) {
          sockets.remove(user.id);
          State.User now = state.user(user.id);
          if (now != null) userStatus(now, false);
        }
      }
    }
  }

  // ---- HTTP ----

  private static final Pattern PAY_PAGE = Pattern.compile("/stand-in/pay/(\\d+)/?");
  private static final Pattern NEWS_ITEM = Pattern.compile("/stand-in/news/(\\d+)/?");
  private static final Pattern LIVE = Pattern.compile("/media/cameras/(\\d+)/(live\\.m3u8|seg-?\\d+\\.ts)");
  private static final Pattern RECORD = Pattern.compile("/media/archive/(\\d+)/\\d{8}-\\d{4}\\.ts");

  private final class Router extends Dispatcher {
    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
      // Nothing reads the recorded requests; drop them so uploads don't pile up.
      server.takeRequest(0, TimeUnit.MILLISECONDS);
      HttpUrl url = request.getRequestUrl();
      String path = url.encodedPath();
      if ((path.equals("/ws/") || path.equals("/ws"))
          && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
        synchronized (lock) {
          handshakes.merge(String.valueOf(url.queryParameter("token")), 1, Integer::sum);
        }
        return new MockResponse().withWebSocketUpgrade(new Socket(url.queryParameter("token")));
      }
      Req r = new Req(request.getMethod(), url, request.getHeaders(), request.getBody().readByteArray());
      Reply reply;
      synchronized (lock) {
        r.user = state.userByBasic(request.getHeader("Authorization"));
        try {
          reply = route(r);
        } catch (Wire.ApiError e) {
          if (e.status == 401 && request.getHeader("Authorization") != null) {
            reply = Reply.error(401, "Неверное имя пользователя или пароль.");
          } else {
            reply = Reply.error(e.status, e.getMessage());
          }
        } catch (RuntimeException e) {
          e.printStackTrace();
          reply = Reply.error(500, "Внутренняя ошибка стенда: " + e);
        }
      }
      MockResponse response = new MockResponse()
          .setResponseCode(reply.status)
          .setHeader("Content-Type", reply.contentType)
          .setBody(new Buffer().write(reply.body));
      if (reply.status == 401) response.setHeader("WWW-Authenticate", "Basic realm=\"api\"");
      return response;
    }
  }

  /** Answers one request; runs under the lock. */
  private Reply route(Req r) {
    String path = r.path;
    // The app joins its media host and a path that starts with "/" into a double slash.
    if (path.startsWith("//media/")) path = path.substring(1);
    if (path.startsWith("/api_v3/") || path.equals("/api_v3")) return api.handle(r);
    if (path.startsWith("/media/") && r.method.equals("GET")) return media(path);
    if ((path.equals("/stand-in/sms") || path.equals("/stand-in/sms/")) && r.method.equals("GET")) {
      String phone = State.digits(r.query("phone"));
      String code = phone == null ? null : state.smsCodes.get(phone);
      if (code == null) return Reply.error(404, "Этому номеру SMS не отправлялись.");
      return Reply.ok(obj("phone", phone, "code", code, "text", state.smsTexts.get(phone)));
    }
    Matcher m = PAY_PAGE.matcher(path);
    if (m.matches() && r.method.equals("GET")) return payPage(Long.parseLong(m.group(1)));
    if ((path.equals("/stand-in/news") || path.equals("/stand-in/news/")) && r.method.equals("POST")) {
      return api.postNews(r);
    }
    m = NEWS_ITEM.matcher(path);
    if (m.matches() && r.method.equals("DELETE")) return api.deleteNews(r, Long.parseLong(m.group(1)));
    return Reply.error(404, "Не найдено.");
  }

  private Reply media(String path) {
    Matcher live = LIVE.matcher(path);
    if (live.matches()) {
      State.Camera c = state.camera(Long.parseLong(live.group(1)));
      if (c == null || c.status != 2) return Reply.error(404, "Трансляция недоступна.");
      if (live.group(2).endsWith(".m3u8")) {
        return Reply.text(200, Media.contentType(path), Media.livePlaylist(c.id, System.currentTimeMillis()));
      }
      return new Reply(200, Media.contentType(path), Media.nullTransportStream(Media.SEGMENT_SECONDS * 40));
    }
    if (RECORD.matcher(path).matches()) {
      return new Reply(200, Media.contentType(path), Media.nullTransportStream(Media.RECORD_PACKETS));
    }
    State.StoredFile file = state.files.get(path);
    if (file == null) return Reply.error(404, "Не найдено.");
    return new Reply(200, file.contentType, file.data);
  }

  private Reply payPage(long id) {
    State.Payment p = state.payment(id);
    if (p == null) return Reply.text(404, "text/html; charset=utf-8", "<html><body><p>Счёт не найден.</p></body></html>");
    State.Packet packet = state.packet(p.packet);
    String html = "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\"><title>Оплата</title></head><body>"
        + "<h1>Счёт № " + p.id + "</h1>"
        + "<p>Тариф: " + (packet == null ? "—" : escape(packet.name)) + ", " + p.month + " мес.</p>"
        + "<p>Сумма: " + p.sum + " ₽" + (p.coupon == null ? "" : " (промокод " + escape(p.coupon) + ")") + "</p>"
        + "<p>Статус: " + (p.paid ? "оплачен" : "не оплачен") + ".</p>"
        + "<p>Это стенд платёжного сервиса: оплата здесь не проводится, счёт остаётся неоплаченным.</p>"
        + "</body></html>";
    return Reply.text(200, "text/html; charset=utf-8", html);
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
