/*
 * Stand-in for the app's server (its REST API and websocket can't be had here): the /api_v3/
 * paths that data/remote/ApiService.java declares (and those of gdk/api/SignalAPI.kt that share
 * them), taking the forms, multipart parts, query parameters and JSON bodies as the app sends
 * them and answering from the in-memory State; what changes is told to the affected users over
 * the websocket. Also the staff side the app lacks (teachers posting and removing news), under
 * /stand-in/news. Marketplace and calendar paths are in Market. Every method runs under the
 * State's lock.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.Wire.Part;
import standin.server.Wire.Reply;
import standin.server.Wire.Req;

import static standin.server.Wire.arr;
import static standin.server.Wire.bad;
import static standin.server.Wire.forbidden;
import static standin.server.Wire.notFound;
import static standin.server.Wire.obj;

/**
 * Routes each request in handle() by trying at() against one method and path pattern after
 * another; the first match wins, and the numbers it captured are read from ids straight away. The
 * helpers throw the values built by Wire.bad, forbidden and notFound instead of returning them, so
 * a failed check ends the request where it happens. Changes to State are then pushed through hub
 * to the users they concern.
 */
final class Api {

  /** Sends a {"type":…,"data":…} frame to every open websocket of a user. */
  interface Hub {
    void push(long userId, String type, JsonObject data);
  }

  /** Paths answered without signing in (registration, password reminder, reference data). */
  private static final Set<String> PUBLIC = Set.of(
      "/api_v3/sms/send/", "/api_v3/sms/verify/", "/api_v3/phone/verify/", "/api_v3/password-remind/phone/",
      "/api_v3/password-remind/", "/api_v3/registration/", "/api_v3/location/", "/api_v3/kindergarten/",
      "/api_v3/kindergarten/group/", "/api_v3/group/verify/", "/api_v3/offer/", "/api_v3/versions/");

  /**
   * Most messages that chatMessages returns per call; the client asks for earlier ones by passing
   * the smallest id it has as last_id.
   */
  private static final int CHAT_PAGE = 30;

  final State s;
  final Views v;
  final Hub hub;
  private final Market market;
  /**
   * Compiled patterns keyed by their template string, so each template is turned into a regex once
   * per Api instance.
   */
  private final Map<String, Pattern> patterns = new HashMap<>();
  /** The numbers that the last matching at() took from the path. */
  long[] ids = new long[0];

  Api(State state, Views views, Hub hub) {
    this.s = state;
    this.v = views;
    this.hub = hub;
    // Market is built with this Api instance, after s, v and hub are set.
    this.market = new Market(this);
  }

  /** Whether the request has this method and its path fits the pattern ('#' = a number; the trailing slash is optional). */
  boolean at(Req r, String method, String pattern) {
    if (!r.method.equals(method)) return false;
    // computeIfAbsent compiles a template the first time it is used and takes it from the cache
    // after that.
    Pattern p = patterns.computeIfAbsent(pattern, Api::compile);
    Matcher m = p.matcher(r.path);
    if (!m.matches()) return false;
    // ids is replaced only on a full match, so after a failed at() it still holds the numbers of
    // the last match; read it only right after the at() that returned true.
    ids = new long[m.groupCount()];
    // Each '#' in the template is one group of digits, read in order; e.g. "/api_v3/chat/#/"
    // against "/api_v3/chat/42/" gives ids = {42}.
    for (int i = 0; i < ids.length; i++) ids[i] = Long.parseLong(m.group(i + 1));
    return true;
  }

  /**
   * Trace for "/api_v3/kind/#/": the trailing slash is cut to give "/api_v3/kind/#", the split
   * gives ["/api_v3/kind/", ""], and the regex becomes the quoted "/api_v3/kind/" then (\d+) then
   * "/?".
   */
  private static Pattern compile(String pattern) {
    String p = pattern.endsWith("/") ? pattern.substring(0, pattern.length() - 1) : pattern;
    StringBuilder re = new StringBuilder();
    // The limit of -1 keeps the empty piece after a trailing '#', so that '#' still adds its
    // group.
    String[] pieces = p.split("#", -1);
    for (int i = 0; i < pieces.length; i++) {
      if (i > 0) re.append("(\\d+)");
      if (!pieces[i].isEmpty()) re.append(Pattern.quote(pieces[i]));
    }
    return Pattern.compile(re + "/?");
  }

  Reply handle(Req r) {
    // The slash is added only for the PUBLIC lookup and the prefix tests below; at() matches
    // r.path itself, where the slash is optional.
    String path = r.path.endsWith("/") ? r.path : r.path + "/";
    // For any path outside PUBLIC, r.me() runs before routing and its result is dropped, so
    // whatever it does for a request without a signed-in user happens before any handler.
    if (!PUBLIC.contains(path)) r.me();
    // Marketplace and calendar paths go to Market before any at() here, so none of the patterns
    // below ever sees them.
    if (path.startsWith("/api_v3/market/") || path.startsWith("/api_v3/event/")) return market.handle(r);

    // ---- account ----
    if (at(r, "GET", "/api_v3/")) return Reply.ok(v.user(r.me(), r.me()));
    if (at(r, "POST", "/api_v3/")) return editMe(r);
    if (at(r, "POST", "/api_v3/password_change/")) return changePassword(r);
    if (at(r, "POST", "/api_v3/push_token/")) {
      r.me().pushTokens.add(required(r, "push_token"));
      return Reply.ok();
    }
    if (at(r, "DELETE", "/api_v3/push_token/")) {
      r.me().pushTokens.remove(required(r, "push_token"));
      return Reply.ok();
    }
    if (at(r, "POST", "/api_v3/phone_change/")) return changePhone(r);
    // Sends a fresh code to the number stored by an earlier POST with new_phone; the new code
    // replaces the old one in smsCodes.
    if (at(r, "GET", "/api_v3/phone_change/")) {
      State.User me = r.me();
      if (me.pendingPhone == null) throw bad("Сначала укажите новый номер телефона.");
      sendSms(me.pendingPhone);
      return Reply.ok();
    }
    // A null id makes saveKid create a kid; the PUT below passes the id from the path to edit one.
    if (at(r, "POST", "/api_v3/kind/add/")) return saveKid(r, null);
    if (at(r, "PUT", "/api_v3/kind/#/")) return saveKid(r, ids[0]);
    if (at(r, "DELETE", "/api_v3/kind/#/")) {
      // kidOf looks only among the caller's own kids and throws notFound otherwise, so one user
      // can't delete another user's kid.
      State.Kid kid = kidOf(r.me(), ids[0]);
      r.me().kids.remove(kid);
      return Reply.ok();
    }

    // ---- registration and password reminder ----
    if (at(r, "GET", "/api_v3/location/")) return locations();
    if (at(r, "GET", "/api_v3/kindergarten/")) return kindergartens(r);
    if (at(r, "GET", "/api_v3/kindergarten/group/")) return groups(r);
    if (at(r, "POST", "/api_v3/group/verify/")) {
      State.Group g = s.group(number(r, "kindergartengroup"));
      if (g == null) throw bad("Группа не найдена.");
      String code = r.param("reg_code");
      // The code is trimmed and compared ignoring case; a group with no regCode, or a request with
      // no reg_code, answers verify false.
      return Reply.ok(obj("verify", code != null && g.regCode != null && g.regCode.equalsIgnoreCase(code.trim())));
    }
    // The first step of registration: a number already in use is refused before any code is sent;
    // sms/verify then puts it in verifiedPhones, which register() requires.
    if (at(r, "POST", "/api_v3/phone/verify/")) {
      String phone = phone(r, "phone");
      if (s.userByPhone(phone) != null) throw bad("Пользователь с таким номером телефона уже зарегистрирован.");
      sendSms(phone);
      return Reply.ok(obj("verify", true));
    }
    if (at(r, "POST", "/api_v3/sms/send/")) {
      sendSms(phone(r, "phone"));
      return Reply.ok();
    }
    if (at(r, "POST", "/api_v3/sms/verify/")) {
      String phone = phone(r, "phone");
      checkCode(phone, r.param("code"));
      // Only marks the number as checked; the code stays in smsCodes until register or
      // remindPassword removes it.
      s.verifiedPhones.add(phone);
      return Reply.ok();
    }
    if (at(r, "POST", "/api_v3/password-remind/phone/")) {
      String phone = phone(r, "phone");
      // An unknown number gets verify false and no SMS rather than an error.
      if (s.userByPhone(phone) == null) return Reply.ok(obj("verify", false));
      sendSms(phone);
      return Reply.ok(obj("verify", true));
    }
    if (at(r, "POST", "/api_v3/password-remind/")) return remindPassword(r);
    if (at(r, "POST", "/api_v3/registration/")) return register(r);

    // ---- contacts and chats ----
    if (at(r, "GET", "/api_v3/users/")) {
      List<JsonElement> list = new ArrayList<>();
      for (State.User u : s.contacts(r.me())) list.add(v.user(u, r.me()));
      return Reply.ok(arr(list));
    }
    if (at(r, "GET", "/api_v3/profile/#/")) {
      // Any existing user can be looked up by id, whatever groups they share with the caller.
      State.User u = s.user(ids[0]);
      if (u == null) throw notFound();
      return Reply.ok(v.user(u, r.me()));
    }
    if (at(r, "POST", "/api_v3/user/block/")) return block(r);
    if (at(r, "GET", "/api_v3/chat/")) {
      List<State.Chat> chats = s.chatsOf(r.me());
      // Group chats come first (false sorts before true), then the newest last message first; a
      // chat without messages counts as id 0 and so follows those that have messages.
      chats.sort(Comparator.comparing((State.Chat c) -> c.group == null)
          .thenComparing(c -> -lastId(c)));
      List<JsonElement> list = new ArrayList<>();
      for (State.Chat c : chats) list.add(v.chat(c, r.me()));
      return Reply.ok(arr(list));
    }
    if (at(r, "POST", "/api_v3/chat/add/")) {
      State.User other = s.user(number(r, "visitor"));
      if (other == null) throw notFound();
      State.Chat c = openChat(r.me(), other);
      // An existing private chat is reused; if the caller had hidden it, it shows again for the
      // caller only.
      c.hiddenFor.remove(r.me().id);
      return Reply.ok(v.chat(c, r.me()));
    }
    if (at(r, "GET", "/api_v3/chat/#/")) return chatMessages(r, memberChat(r, ids[0]));
    if (at(r, "POST", "/api_v3/chat/#/")) return sendMessage(r, memberChat(r, ids[0]));
    if (at(r, "PUT", "/api_v3/chat/#/")) {
      State.Chat c = memberChat(r, ids[0]);
      boolean show = bool(required(r, "show_notify"));
      // show_notify true takes the caller out of muted, false puts them in; other members are
      // untouched.
      if (show) c.muted.remove(r.me().id); else c.muted.add(r.me().id);
      return Reply.ok(obj("show_notify", show));
    }
    if (at(r, "DELETE", "/api_v3/chat/#/")) return deleteChat(r, memberChat(r, ids[0]));
    if (at(r, "POST", "/api_v3/chat/post/#/")) return editMessage(r);
    if (at(r, "DELETE", "/api_v3/chat/post/#/")) return deleteMessage(r);
    if (at(r, "POST", "/api_v3/chatpost_copy/")) return forward(r);

    // ---- news ----
    if (at(r, "GET", "/api_v3/news/")) return newsList(r);
    if (at(r, "GET", "/api_v3/news/#/")) return Reply.ok(v.news(visibleNews(r, ids[0]), r.me()));
    if (at(r, "POST", "/api_v3/news/#/")) return comment(r, visibleNews(r, ids[0]));
    if (at(r, "DELETE", "/api_v3/news/comment/#/delete/")) return deleteComment(r, ids[0]);
    if (at(r, "POST", "/api_v3/news/like/")) {
      visibleNews(r, number(r, "news")).likes.add(r.me().id);
      return Reply.ok();
    }
    if (at(r, "POST", "/api_v3/news/view/")) return viewNews(r);
    if (at(r, "POST", "/api_v3/vote/")) return vote(r);
    if (at(r, "POST", "/api_v3/complain/")) return complain(r);

    // ---- home ----
    if (at(r, "GET", "/api_v3/camera/")) {
      List<JsonElement> list = new ArrayList<>();
      // Only cameras sharing a group with the caller are listed, in the short form (false) and
      // with no day.
      for (State.Camera c : s.cameras) if (sharesGroup(c.groups, r.me())) list.add(v.camera(c, r.me(), false, null));
      return Reply.ok(arr(list));
    }
    if (at(r, "GET", "/api_v3/camera/#/")) return camera(r, ids[0]);
    if (at(r, "GET", "/api_v3/payment/packet/")) {
      // A blank or missing coupon_code gives prices without a coupon; a code that doesn't exist
      // ends the request with bad.
      State.Coupon coupon = coupon(r.query("coupon_code"));
      List<JsonElement> list = new ArrayList<>();
      for (State.Packet p : s.packets) list.add(v.rate(p, coupon));
      return Reply.ok(arr(list));
    }
    if (at(r, "POST", "/api_v3/payment/add/")) return addPayment(r);
    if (at(r, "GET", "/api_v3/payment/")) {
      List<JsonElement> list = new ArrayList<>();
      // Only the caller's payments, newest first; payments with the same time go by higher id
      // first.
      s.payments.stream().filter(p -> p.user == r.me().id)
          .sorted(Comparator.comparingLong((State.Payment p) -> -p.time).thenComparing(p -> -p.id))
          .forEach(p -> list.add(v.payment(p, r.me())));
      return Reply.ok(arr(list));
    }
    // Test payments are refused for every caller.
    if (at(r, "POST", "/api_v3/payment/test/")) throw forbidden("Тестовые платежи недоступны.");
    if (at(r, "GET", "/api_v3/faq/")) {
      List<JsonElement> list = new ArrayList<>();
      for (State.FaqCategory c : s.faqCategories) list.add(v.faqCategory(c, r.me()));
      return Reply.ok(arr(list));
    }
    if (at(r, "GET", "/api_v3/faq/#/")) {
      for (State.Faq f : s.faqs) if (f.id == ids[0]) return Reply.ok(v.faq(f, r.me()));
      throw notFound();
    }
    if (at(r, "GET", "/api_v3/versions/")) {
      Integer os = r.queryInt("os");
      List<JsonElement> list = new ArrayList<>();
      for (State.Version ver : s.versions) {
        // Without os every version is listed; with it only versions whose os equals it.
        if (os == null || ver.os == os) list.add(obj("version", ver.version, "text", ver.text));
      }
      return Reply.ok(arr(list));
    }
    if (at(r, "GET", "/api_v3/creation/")) return creations(r);
    if (at(r, "GET", "/api_v3/offer/")) {
      Integer division = r.queryInt("division");
      State.Offer found = null;
      // The last offer for the given division wins; without one, the last offer with division 0 is
      // taken, e.g. division=5 with no offer for 5 gives the division-0 offer.
      for (State.Offer o : s.offers) if (division != null && o.division == division) found = o;
      if (found == null) for (State.Offer o : s.offers) if (o.division == 0) found = o;
      if (found == null) throw notFound();
      return Reply.ok(obj("partner_name", found.partnerName, "name", found.name, "address", found.address,
          "inn", found.inn, "ogrn", found.ogrn, "offer_price", found.offerPrice));
    }
    if (at(r, "GET", "/api_v3/push_items/")) {
      List<JsonElement> list = new ArrayList<>();
      // Only the caller's notices, newest first, ties by higher id first.
      s.notifications.stream().filter(n -> n.user == r.me().id)
          .sorted(Comparator.comparingLong((State.Notice n) -> -n.time).thenComparing(n -> -n.id))
          .forEach(n -> list.add(v.notice(n, r.me())));
      return Reply.ok(arr(list));
    }
    if (at(r, "PUT", "/api_v3/push_items/")) {
      String one = r.param("message_id");
      for (State.Notice n : s.notifications) {
        // Without message_id every notice of the caller is marked viewed, with it only the one
        // whose id has the same decimal text, so "007" matches no notice.
        if (n.user == r.me().id && (one == null || String.valueOf(n.id).equals(one.trim()))) n.view = true;
      }
      return Reply.ok();
    }
    if (at(r, "DELETE", "/api_v3/push_items/#/")) {
      State.Notice found = null;
      // Only a notice of the caller's own is found; another user's id gives notFound just like an
      // unknown one.
      for (State.Notice n : s.notifications) if (n.id == ids[0] && n.user == r.me().id) found = n;
      if (found == null) throw notFound();
      s.notifications.remove(found);
      return Reply.ok();
    }
    // Reached by every request that matched nothing above, including a known path with a method it
    // doesn't take.
    throw notFound();
  }

  // ---- shared helpers ----

  static String required(Req r, String name) {
    // Returns the trimmed value; a missing, empty or all-blank parameter counts as missing.
    String value = r.param(name);
    if (value == null || value.trim().isEmpty()) throw bad("Обязательное поле: " + name + ".");
    return value.trim();
  }

  static long number(Req r, String name) {
    try {
      // Turns a non-numeric value into a bad reply instead of letting NumberFormatException out.
      return Long.parseLong(required(r, name));
    } catch (NumberFormatException e) {
      throw bad("Неверное значение поля " + name + ".");
    }
  }

  /**
   * value must not be null: callers pass required() or a parameter they already checked. Anything
   * other than true, 1 or on, in any case, is false.
   */
  static boolean bool(String value) {
    String v = value.trim().toLowerCase(Locale.ROOT);
    return v.equals("true") || v.equals("1") || v.equals("on");
  }

  static String phone(Req r, String name) {
    // Every phone check and every key in smsCodes, verifiedPhones and userByPhone goes through
    // State.digits first, so the same number written differently is compared in one form.
    String phone = State.digits(required(r, name));
    if (phone.length() < 9) throw bad("Неверный номер телефона.");
    return phone;
  }

  static void checkPasswords(String p1, String p2) {
    // At least 6 characters and the same text in both fields; a missing confirmation counts as a
    // mismatch.
    if (p1 == null || p1.length() < 6) throw bad("Пароль должен содержать не менее 6 символов.");
    if (!p1.equals(p2)) throw bad("Пароли не совпадают.");
  }

  boolean sharesGroup(List<Long> groups, State.User u) {
    // True on the first group the user is also in; an empty list gives false.
    for (Long g : groups) if (u.groups.contains(g)) return true;
    return false;
  }

  /** "Sends" an SMS with a new code: prints it on the console and keeps it for GET /stand-in/sms. */
  void sendSms(String phone) {
    String code = s.newSmsCode();
    String text = "Детский сад. Код подтверждения: " + code;
    // Each call replaces the earlier code for that number, so only the latest code passes
    // checkCode.
    s.smsCodes.put(phone, code);
    s.smsTexts.put(phone, text);
    System.out.println("[stand-in] SMS to " + phone + " from onlinehome: " + text);
  }

  void checkCode(String phone, String code) {
    String expected = s.smsCodes.get(phone);
    // Nothing is removed here, so a code passes any number of times until a caller removes it
    // (changePhone, remindPassword, register).
    if (expected == null || code == null || !expected.equals(code.trim())) throw bad("Неверный код подтверждения.");
  }

  /** Keeps an uploaded file and answers the path it is served under. */
  String store(String folder, Part part) {
    String name = part.filename == null || part.filename.isBlank() ? "file" : part.filename;
    // Drops everything up to the last slash or backslash, then turns each character that is not a
    // letter, digit, dot, underscore or hyphen into '_'; e.g. "C:\pics\мой кот.jpg" becomes
    // "мой_кот.jpg".
    name = name.replaceAll(".*[/\\\\]", "").replaceAll("[^\\p{L}\\p{N}._-]", "_");
    // The fresh id in the path keeps two uploads with the same name apart.
    String path = "/media/" + folder + "/" + s.newId() + "/" + name;
    s.files.put(path, new State.StoredFile(Media.contentType(name), part.data));
    return path;
  }

  static boolean isImage(String name) {
    String n = name.toLowerCase(Locale.ROOT);
    // Judged by the name's ending alone, in any case; the bytes are not looked at.
    return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif") || n.endsWith(".webp");
  }

  // ---- account ----

  private Reply editMe(Req r) {
    // Only one kind of change is made per request, chosen in this order: avatar, then
    // show_chat_notify, then the name fields; a request with both an avatar and first_name changes
    // only the avatar.
    State.User me = r.me();
    Part avatar = r.file("avatar");
    if (avatar != null) {
      if (avatar.data.length == 0) throw bad("Пустой файл.");
      me.avatar = store("avatars", avatar);
    } else if (r.param("show_chat_notify") != null) {
      me.showChatNotify = bool(r.param("show_chat_notify"));
    } else if (r.param("first_name") != null || r.param("last_name") != null) {
      String first = required(r, "first_name");
      String last = required(r, "last_name");
      String email = r.param("email");
      // One '@', no spaces and a dot after the '@'; a blank email passes and is stored blank,
      // clearing the old one.
      if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
        throw bad("Введите правильный адрес электронной почты.");
      }
      String gender = r.param("gender");
      // Only the exact text "1" or "2" is taken; a missing gender keeps the stored one.
      if (gender != null && !gender.equals("1") && !gender.equals("2")) throw bad("Неверное значение поля gender.");
      me.firstName = first;
      me.lastName = last;
      if (r.param("patronymic") != null) me.patronymic = r.param("patronymic").trim();
      if (gender != null) me.gender = Integer.parseInt(gender);
      if (email != null) me.email = email.trim();
      // about is stored as sent, without the trimming that patronymic and email get.
      if (r.param("about") != null) me.about = r.param("about");
      if (r.param("phone_hide") != null) me.phoneHide = bool(r.param("phone_hide"));
      // The phone field is resent unchanged by the app; a new number goes through phone_change/.
    } else {
      throw bad("Нет данных для изменения.");
    }
    return Reply.ok(v.user(me, me));
  }

  private Reply changePassword(Req r) {
    State.User me = r.me();
    String old = r.param("password");
    // The current password must match exactly before the new pair is checked.
    if (old == null || !old.equals(me.password)) throw bad("Неверный текущий пароль.");
    String p1 = r.param("password1");
    checkPasswords(p1, r.param("password2"));
    me.password = p1;
    return Reply.ok();
  }

  private Reply changePhone(Req r) {
    State.User me = r.me();
    // Two steps: a request with new_phone stores it as pendingPhone and sends a code to it; a
    // later request without new_phone must carry verify_code for that number.
    if (r.param("new_phone") != null) {
      String phone = phone(r, "new_phone");
      if (phone.equals(me.phone)) throw bad("Это ваш текущий номер телефона.");
      if (s.userByPhone(phone) != null) throw bad("Пользователь с таким номером телефона уже зарегистрирован.");
      me.pendingPhone = phone;
      sendSms(phone);
      return Reply.ok();
    }
    String code = required(r, "verify_code");
    if (me.pendingPhone == null) throw bad("Сначала укажите новый номер телефона.");
    checkCode(me.pendingPhone, code);
    // Checked again because another user may have registered or taken the number between the two
    // steps.
    if (s.userByPhone(me.pendingPhone) != null) throw bad("Пользователь с таким номером телефона уже зарегистрирован.");
    // The code is removed so it can't change the phone a second time.
    s.smsCodes.remove(me.pendingPhone);
    me.phone = me.pendingPhone;
    me.pendingPhone = null;
    return Reply.ok();
  }

  private State.Kid kidOf(State.User me, long id) {
    for (State.Kid k : me.kids) if (k.id == id) return k;
    throw notFound();
  }

  private Reply saveKid(Req r, Long id) {
    State.User me = r.me();
    // Looked up before any checks; the fields below are written only after every check has passed,
    // so a rejected request leaves an existing kid unchanged.
    State.Kid kid = id == null ? new State.Kid() : kidOf(me, id);
    String name = required(r, "name");
    String birth = required(r, "birth");
    try {
      // birth must be ISO form such as 2020-03-15 and not after today as Views.today gives it for
      // this user; the bad thrown here is not a DateTimeParseException, so it passes the catch
      // untouched.
      if (LocalDate.parse(birth).isAfter(Views.today(me))) throw bad("Дата рождения не может быть в будущем.");
    } catch (DateTimeParseException e) {
      throw bad("Неверный формат даты рождения, нужен ГГГГ-ММ-ДД.");
    }
    Part photo = r.file("photo");
    kid.name = name;
    kid.birth = birth;
    // A missing or empty photo keeps the kid's current photo.
    if (photo != null && photo.data.length > 0) kid.photo = store("kids", photo);
    if (id == null) {
      // A new kid gets its id and joins the list only after validation, so a failed create adds
      // nothing.
      kid.id = s.newId();
      me.kids.add(kid);
    }
    return Reply.ok(v.kid(kid));
  }

  // ---- registration ----

  private Reply locations() {
    List<JsonElement> list = new ArrayList<>();
    for (State.Country c : s.countries) {
      List<JsonElement> cities = new ArrayList<>();
      for (State.City city : c.cities) cities.add(obj("id", city.id, "name", city.name));
      // Each country carries its cities as division_list.
      list.add(obj("id", c.id, "name", c.name, "lang_code", c.langCode, "division_list", arr(cities)));
    }
    return Reply.ok(arr(list));
  }

  private JsonObject address(long id, String name, State.Kindergarten kg) {
    State.City city = s.city(kg.city);
    // division is the kindergarten's city id as text; city is null when that city isn't found.
    return obj("id", id, "name", name, "division", String.valueOf(kg.city),
        "city", city == null ? null : city.name, "reg_code_required", kg.regCodeRequired);
  }

  private Reply kindergartens(Req r) {
    Integer division = r.queryInt("division");
    List<JsonElement> list = new ArrayList<>();
    for (State.Kindergarten k : s.kindergartens) {
      // Without division every kindergarten is listed.
      if (division == null || k.city == division) list.add(address(k.id, k.name, k));
    }
    return Reply.ok(arr(list));
  }

  private Reply groups(Req r) {
    Integer kindergarten = r.queryInt("kindergarten");
    List<JsonElement> list = new ArrayList<>();
    for (State.Group g : s.groups) {
      State.Kindergarten kg = s.kindergarten(g.kindergarten);
      // A group whose kindergarten isn't found is never listed, with or without the filter.
      if (kg != null && (kindergarten == null || g.kindergarten == kindergarten)) list.add(address(g.id, g.name, kg));
    }
    return Reply.ok(arr(list));
  }

  private Reply remindPassword(Req r) {
    String phone = phone(r, "phone");
    State.User u = s.userByPhone(phone);
    if (u == null) throw bad("Пользователь с таким номером телефона не найден.");
    // The user is checked first, then the code, then the new passwords; the code and the number's
    // verification are cleared only when all pass.
    checkCode(phone, r.param("code"));
    String p1 = r.param("password1");
    checkPasswords(p1, r.param("password2"));
    u.password = p1;
    s.smsCodes.remove(phone);
    s.verifiedPhones.remove(phone);
    return Reply.ok();
  }

  private Reply register(Req r) {
    String phone = phone(r, "phone");
    if (s.userByPhone(phone) != null) throw bad("Пользователь с таким номером телефона уже зарегистрирован.");
    // Set by sms/verify; without it the number hasn't been confirmed by a code.
    if (!s.verifiedPhones.contains(phone)) throw bad("Номер телефона не подтверждён кодом из SMS.");
    State.Group g = s.group(number(r, "kindergartengroup"));
    if (g == null) throw bad("Группа не найдена.");
    State.Kindergarten kg = s.kindergarten(g.kindergarten);
    String code = r.param("reg_code");
    // The group code is checked only when the group's kindergarten requires it; a group whose
    // kindergarten isn't found skips the check.
    if (kg != null && kg.regCodeRequired
        && (code == null || g.regCode == null || !g.regCode.equalsIgnoreCase(code.trim()))) {
      throw bad("Неверный код группы.");
    }
    String gender = r.param("gender");
    String p1 = r.param("password1");
    State.User u = new State.User();
    u.firstName = required(r, "first_name");
    u.lastName = required(r, "last_name");
    checkPasswords(p1, r.param("password2"));
    u.id = s.newId();
    u.phone = phone;
    u.password = p1;
    // New users get type 4, the type that postNews and deleteNews refuse.
    u.type = 4;
    u.patronymic = r.param("patronymic") == null ? "" : r.param("patronymic").trim();
    // Any gender other than "2", missing included, gives 1.
    u.gender = "2".equals(gender) ? 2 : 1;
    u.groups.add(g.id);
    // division is the kindergarten's city id, or 0 when the kindergarten isn't found.
    u.division = kg == null ? 0 : (int) kg.city;
    u.token = s.newToken();
    s.users.add(u);
    // Both are cleared so the same verification and code can't register the number again.
    s.verifiedPhones.remove(phone);
    s.smsCodes.remove(phone);
    return Reply.ok();
  }

  // ---- contacts, blocks, complaints ----

  private Reply block(Req r) {
    State.User me = r.me();
    boolean block = bool(required(r, "block"));
    State.User other = s.user(number(r, "user"));
    if (other == null) throw notFound();
    if (other.id == me.id) throw bad("Нельзя заблокировать себя.");
    // The push is sent only when add or remove reports a change, so repeating a block or unblock
    // tells the other user nothing new.
    boolean changed = block ? me.blocked.add(other.id) : me.blocked.remove(other.id);
    if (changed) hub.push(other.id, block ? "block" : "unblock", obj("userId", me.id));
    return Reply.ok();
  }

  private Reply complain(Req r) {
    State.User me = r.me();
    String type = required(r, "type");
    long relation = number(r, "relation_id");
    boolean exists;
    // Each type is checked against what the caller may see: any existing user, a message in a chat
    // the caller belongs to, a comment on visible news, a camera sharing one of the caller's
    // groups.
    switch (type) {
      case "user":
        exists = s.user(relation) != null;
        break;
      case "chatpost":
        State.Msg m = s.message(relation);
        State.Chat c = m == null ? null : s.chat(m.chat);
        exists = c != null && s.isMember(c, me);
        break;
      case "comment":
        exists = false;
        for (State.News n : s.news) for (State.Comment cm : n.comments) if (cm.id == relation && s.visible(n, me)) exists = true;
        break;
      case "camera":
        State.Camera cam = s.camera(relation);
        exists = cam != null && sharesGroup(cam.groups, me);
        break;
      default:
        throw bad("Неизвестный тип жалобы.");
    }
    // A missing item and one the caller can't see both give notFound.
    if (!exists) throw notFound();
    State.Complaint complaint = new State.Complaint();
    complaint.id = s.newId();
    complaint.user = me.id;
    complaint.type = type;
    complaint.relation = relation;
    complaint.text = r.param("text");
    complaint.time = System.currentTimeMillis();
    s.complaints.add(complaint);
    System.out.println("[stand-in] complaint " + complaint.id + " from user " + me.id + " on " + type + " "
        + relation + ": " + complaint.text);
    return Reply.ok();
  }

  // ---- chats ----

  private long lastId(State.Chat c) {
    State.Msg last = v.lastMessage(c);
    // A chat without messages counts as 0.
    return last == null ? 0 : last.id;
  }

  State.Chat openChat(State.User me, State.User other) {
    if (other.id == me.id) throw bad("Нельзя начать чат с самим собой.");
    // An existing private chat between the two is reused; a new one has exactly these two members.
    State.Chat c = s.privateChat(me, other);
    if (c == null) {
      c = new State.Chat();
      c.id = s.newId();
      c.members.add(me.id);
      c.members.add(other.id);
      s.chats.add(c);
    }
    return c;
  }

  private State.Chat memberChat(Req r, long id) {
    State.Chat c = s.chat(id);
    // A missing chat and one the caller isn't in both give notFound, so the answer doesn't tell
    // them apart.
    if (c == null || !s.isMember(c, r.me())) throw notFound();
    return c;
  }

  private Reply chatMessages(Req r, State.Chat c) {
    Integer lastId = r.queryInt("last_id");
    List<State.Msg> list = s.messagesOf(c);
    list.sort(Comparator.comparingLong((State.Msg m) -> -m.id));
    List<JsonElement> page = new ArrayList<>();
    for (State.Msg m : list) {
      // Messages at or after last_id are skipped, so last_id=100 returns up to 30 messages with
      // ids below 100, newest first; without it the newest 30 are returned.
      if (lastId != null && m.id >= lastId) continue;
      if (page.size() == CHAT_PAGE) break;
      page.add(v.message(m, r.me()));
    }
    return Reply.ok(arr(page));
  }

  private void checkNotBlocked(State.Chat c, State.User me) {
    State.User partner = s.partner(c, me);
    // When s.partner finds no partner there is no one to check, and sending goes ahead.
    if (partner == null) return;
    // Blocking works both ways: neither side can send once either has blocked the other.
    if (me.blocked.contains(partner.id)) throw forbidden("Вы заблокировали этого пользователя.");
    if (partner.blocked.contains(me.id)) throw forbidden("Пользователь ограничил вам отправку сообщений.");
  }

  private Reply sendMessage(Req r, State.Chat c) {
    State.User me = r.me();
    checkNotBlocked(c, me);
    String text = r.param("text");
    Part file = r.file("attachment");
    // A message needs text that isn't blank or a file; either alone is enough.
    if ((text == null || text.isBlank()) && file == null) throw bad("Пустое сообщение.");
    State.Msg m = new State.Msg();
    String forward = r.param("forward");
    // The forward parameter names the message being answered and is stored as reply; it may lie in
    // any chat the sender belongs to, not only this one.
    if (forward != null && !forward.isBlank()) {
      State.Msg replied;
      try {
        replied = s.message(Long.parseLong(forward.trim()));
      } catch (NumberFormatException e) {
        throw bad("Неверное значение поля forward.");
      }
      State.Chat rc = replied == null ? null : s.chat(replied.chat);
      if (rc == null || !s.isMember(rc, me)) throw bad("Сообщение для ответа не найдено.");
      m.reply = replied.id;
    }
    m.id = s.newId();
    m.chat = c.id;
    m.author = me.id;
    // Blank text is stored as null, so a file-only message has no text.
    m.text = text == null || text.isBlank() ? null : text;
    m.time = System.currentTimeMillis();
    m.sendId = r.param("sendId");
    if (file != null) {
      m.attachment = store("chat", file);
      m.attachmentSize = file.data.length;
      // Taken from the stored path, so it is the cleaned-up name from store(), not the name as
      // uploaded.
      m.attachmentName = m.attachment.substring(m.attachment.lastIndexOf('/') + 1);
      int dot = m.attachmentName.lastIndexOf('.');
      m.attachmentExtension = dot < 0 ? "" : m.attachmentName.substring(dot + 1).toLowerCase(Locale.ROOT);
      // For an image the file itself serves as its thumbnail.
      m.attachmentThumb = isImage(m.attachmentName) ? m.attachment : null;
    }
    s.messages.add(m);
    // A new message brings the chat back for everyone who had hidden it.
    c.hiddenFor.clear();
    String type = file != null ? "ChatMessageAttachment" : "ChatMessage";
    for (Long member : s.chatMembers(c)) {
      State.User u = s.user(member);
      // Each member, sender included, gets the message as v.message renders it for that member.
      if (u != null) hub.push(member, type, obj("chatId", c.id, "is_group", c.group != null, "message", v.message(m, u)));
    }
    return Reply.json(201, v.message(m, me));
  }

  private Reply deleteChat(Req r, State.Chat c) {
    State.User me = r.me();
    // A group chat is only hidden for the caller; a private chat is removed with all its messages
    // for both members.
    if (c.group != null) {
      c.hiddenFor.add(me.id);
      hub.push(me.id, "ChatDelete", obj("chatId", c.id));
      return Reply.ok();
    }
    s.chats.remove(c);
    s.messages.removeIf(m -> m.chat == c.id);
    for (Long member : c.members) hub.push(member, "ChatDelete", obj("chatId", c.id));
    return Reply.ok();
  }

  /**
   * The app sends the message id in the path and, as the code stands, the chat id as pk (the
   * declaration says pk repeats the message id); either reading is taken.
   */
  private State.Msg postOf(Req r) {
    // Copied first, since the lookups below don't touch ids but any later at() would.
    long pathId = ids[0];
    String pkText = r.param("pk") != null ? r.param("pk") : r.query("pk");
    Long pk = null;
    try {
      if (pkText != null && !pkText.isBlank()) pk = Long.parseLong(pkText.trim());
    } catch (NumberFormatException e) {
      throw bad("Неверное значение поля pk.");
    }
    State.Msg m = s.message(pathId);
    // pk is tried only when the path id is not a message; it is taken only if that message lies in
    // the chat whose id is in the path, e.g. path 12 (a chat) and pk 345 (a message in chat 12)
    // give message 345.
    if (m == null && pk != null) {
      State.Msg byPk = s.message(pk);
      if (byPk != null && byPk.chat == pathId) m = byPk;
    }
    State.Chat c = m == null ? null : s.chat(m.chat);
    if (c == null || !s.isMember(c, r.me())) throw notFound();
    // Only the author may edit or delete; other members get forbidden, outsiders notFound.
    if (m.author != r.me().id) throw forbidden("Можно изменить или удалить только своё сообщение.");
    return m;
  }

  private Reply editMessage(Req r) {
    State.Msg m = postOf(r);
    String text = required(r, "text");
    m.text = text;
    State.Chat c = s.chat(m.chat);
    // Those who already saw the message get it again as a list of one; others will see it when they open the chat.
    for (Long member : s.chatMembers(c)) {
      State.User u = s.user(member);
      if (u != null && (member == m.author || m.readBy.contains(member))) {
        JsonArray list = new JsonArray();
        list.add(v.message(m, u));
        hub.push(member, "ChatMessageList", obj("chatId", c.id, "message_list", list));
      }
    }
    // The editor gets the message as rendered for them, whether or not the loop above pushed it.
    return Reply.ok(v.message(m, r.me()));
  }

  private Reply deleteMessage(Req r) {
    State.Msg m = postOf(r);
    State.Chat c = s.chat(m.chat);
    s.messages.remove(m);
    // Every member is told of the deletion, whether they saw the message or not.
    for (Long member : s.chatMembers(c)) {
      hub.push(member, "ChatMessageDelete", obj("chatId", c.id, "message", obj("id", m.id)));
    }
    return Reply.ok();
  }

  private Reply forward(Req r) {
    State.User me = r.me();
    List<String> userIds = r.params("user_list");
    List<String> postIds = r.params("chatpost_list");
    if (userIds.isEmpty() || postIds.isEmpty()) throw bad("Укажите получателей и сообщения.");
    List<State.Msg> originals = new ArrayList<>();
    // Every message and user id is checked before the first copy is made.
    for (String id : postIds) {
      State.Msg m;
      try {
        m = s.message(Long.parseLong(id.trim()));
      } catch (NumberFormatException e) {
        throw bad("Неверное значение поля chatpost_list.");
      }
      State.Chat c = m == null ? null : s.chat(m.chat);
      if (c == null || !s.isMember(c, me)) throw notFound();
      originals.add(m);
    }
    // Copies are made oldest first, so their new ids keep the originals' order.
    originals.sort(Comparator.comparingLong(m -> m.id));
    // Keeps the order of user_list and drops a repeat of an equal user, so a listed target gets
    // one set of copies.
    Set<State.User> targets = new LinkedHashSet<>();
    for (String id : userIds) {
      State.User u;
      try {
        u = s.user(Long.parseLong(id.trim()));
      } catch (NumberFormatException e) {
        throw bad("Неверное значение поля user_list.");
      }
      if (u == null) throw notFound();
      targets.add(u);
    }
    for (State.User target : targets) {
      State.Chat c = openChat(me, target);
      checkNotBlocked(c, me);
      c.hiddenFor.clear();
      List<State.Msg> copies = new ArrayList<>();
      for (State.Msg o : originals) {
        State.Msg m = new State.Msg();
        m.id = s.newId();
        m.chat = c.id;
        m.author = me.id;
        m.text = o.text;
        m.attachment = o.attachment;
        m.attachmentSize = o.attachmentSize;
        m.attachmentName = o.attachmentName;
        m.attachmentExtension = o.attachmentExtension;
        m.attachmentThumb = o.attachmentThumb;
        // The first author is kept through a chain of forwards: forwarding a forwarded message
        // names the original writer, not the one who forwarded it.
        m.forwardFrom = o.forwardFrom != null ? o.forwardFrom : o.author;
        m.time = System.currentTimeMillis();
        s.messages.add(m);
        // Each copy goes to the front, so the pushed list runs newest first.
        copies.add(0, m);
      }
      for (Long member : c.members) {
        State.User u = s.user(member);
        if (u == null) continue;
        JsonArray list = new JsonArray();
        for (State.Msg m : copies) list.add(v.message(m, u));
        hub.push(member, "ChatMessageList", obj("chatId", c.id, "message_list", list));
      }
    }
    return Reply.ok();
  }

  /** A client's read receipt: the message and the earlier ones from others are read; their authors are told. */
  void markRead(State.User reader, long messageId) {
    State.Msg upTo = s.message(messageId);
    State.Chat c = upTo == null ? null : s.chat(upTo.chat);
    if (c == null || !s.isMember(c, reader)) return;
    for (State.Msg m : s.messagesOf(c)) {
      // Only messages from others up to this id are marked; readBy.add reports a change only the
      // first time, so each author is told once per message, e.g. reading up to 50 marks 40 and 50
      // when both are from others.
      if (m.id <= upTo.id && m.author != reader.id && m.readBy.add(reader.id)) {
        hub.push(m.author, "ChatMessageView", obj("chatPostId", m.id));
      }
    }
  }

  // ---- news ----

  private State.News visibleNews(Req r, long id) {
    State.News n = s.newsItem(id);
    if (n == null || !s.visible(n, r.me())) throw notFound();
    return n;
  }

  private Reply newsList(Req r) {
    State.User me = r.me();
    String type = r.query("type");
    Set<Integer> types = new LinkedHashSet<>();
    // Each digit in type is one news type, so "1,4" keeps types 1 and 4; a type with no digits, or
    // none, keeps all.
    if (type != null) for (char ch : type.toCharArray()) if (Character.isDigit(ch)) types.add(ch - '0');
    boolean asc = "asc".equalsIgnoreCase(r.query("sort"));
    List<State.News> list = new ArrayList<>();
    for (State.News n : s.news) if (s.visible(n, me) && (types.isEmpty() || types.contains(n.type))) list.add(n);
    Comparator<State.News> order = Comparator.comparingLong((State.News n) -> n.time).thenComparingLong(n -> n.id);
    // Newest first unless sort=asc; items with the same time go by id.
    list.sort(asc ? order : order.reversed());
    List<JsonElement> out = new ArrayList<>();
    for (State.News n : list) out.add(v.news(n, me));
    return Reply.ok(arr(out));
  }

  /** Everyone in the news item's groups. */
  private Set<Long> audience(State.News n) {
    Set<Long> result = new LinkedHashSet<>();
    for (Long g : n.groups) for (State.User u : s.groupMembers(g)) result.add(u.id);
    // The author is told too, even when not in any of the item's groups.
    result.add(n.author);
    return result;
  }

  private Reply comment(Req r, State.News n) {
    if (!n.commentsAllowed) throw forbidden("Комментарии к этой новости отключены.");
    State.Comment c = new State.Comment();
    c.id = s.newId();
    c.author = r.me().id;
    c.text = required(r, "text");
    c.time = System.currentTimeMillis();
    n.comments.add(c);
    // Everyone in the audience, the commenter included, gets the comment as rendered for them.
    for (Long id : audience(n)) {
      State.User u = s.user(id);
      if (u != null) hub.push(id, "NewsComment", v.socketComment(c, n, u));
    }
    return Reply.json(201, v.comment(c, n, r.me()));
  }

  private Reply deleteComment(Req r, long id) {
    for (State.News n : s.news) {
      for (State.Comment c : n.comments) {
        if (c.id != id) continue;
        if (!s.visible(n, r.me())) throw notFound();
        // The comment's author or the news item's author may delete it.
        if (c.author != r.me().id && n.author != r.me().id) throw forbidden("Можно удалить только свой комментарий.");
        n.comments.remove(c);
        return Reply.ok();
      }
    }
    throw notFound();
  }

  private Reply viewNews(Req r) {
    JsonElement body = r.json();
    JsonElement list = body.isJsonObject() ? body.getAsJsonObject().get("news_list") : null;
    if (list == null || list.isJsonNull()) throw bad("Обязательное поле: news_list.");
    JsonArray ids;
    try {
      // news_list may be a JSON array or a string holding one, such as "[1,2]".
      ids = list.isJsonArray() ? list.getAsJsonArray() : JsonParser.parseString(list.getAsString()).getAsJsonArray();
    } catch (RuntimeException e) {
      throw bad("Неверное значение поля news_list.");
    }
    for (JsonElement id : ids) {
      State.News n = s.newsItem(id.getAsLong());
      // Ids of unknown or hidden news are passed over without an error.
      if (n != null && s.visible(n, r.me())) n.views.add(r.me().id);
    }
    return Reply.ok();
  }

  private Reply vote(Req r) {
    State.User me = r.me();
    // Two modes: question names an answer and casts the caller's one vote in that poll; quiz names
    // the poll and takes the caller's vote back.
    if (r.param("question") != null) {
      long answerId = number(r, "question");
      for (State.News n : s.news) {
        for (State.Answer a : n.answers) {
          if (a.id != answerId) continue;
          if (!s.visible(n, me)) throw notFound();
          if (n.complete) throw bad("Опрос завершён.");
          // Any answer already holding the caller's vote ends the request, so each user votes once
          // per poll.
          for (State.Answer other : n.answers) if (other.votes.contains(me.id)) throw bad("Вы уже проголосовали.");
          a.votes.add(me.id);
          return Reply.ok(v.news(n, me));
        }
      }
      throw notFound();
    }
    State.News n = visibleNews(r, number(r, "quiz"));
    if (n.answers.isEmpty()) throw bad("Это не опрос.");
    if (n.complete) throw bad("Опрос завершён.");
    for (State.Answer a : n.answers) a.votes.remove(me.id);
    return Reply.ok(v.news(n, me));
  }

  /** POST /stand-in/news: a teacher (or another staff user) publishes news or a poll to their groups. */
  Reply postNews(Req r) {
    State.User me = r.me();
    // Users of type 4, the type every registration gets, can't publish.
    if (me.type == 4) throw forbidden("Публиковать новости могут только сотрудники.");
    JsonElement body = r.json();
    if (!body.isJsonObject()) throw bad("Нужен JSON-объект.");
    JsonObject o = body.getAsJsonObject();
    State.News n = new State.News();
    n.id = s.newId();
    n.author = me.id;
    n.time = System.currentTimeMillis();
    n.title = str(o, "title");
    n.text = str(o, "text");
    n.description = str(o, "description");
    n.cover = str(o, "cover");
    if (n.title == null || n.title.isBlank()) throw bad("Обязательное поле: title.");
    if (o.has("comment")) n.commentsAllowed = o.get("comment").getAsBoolean();
    if (o.has("answers")) {
      for (JsonElement a : o.getAsJsonArray("answers")) {
        State.Answer answer = new State.Answer();
        answer.id = s.newId();
        answer.name = a.getAsString();
        n.answers.add(answer);
      }
    }
    // An explicit type wins; otherwise 1 for plain news and 4 when answers make it a poll.
    n.type = o.has("type") ? o.get("type").getAsInt() : n.answers.isEmpty() ? 1 : 4;
    if (o.has("groups")) {
      for (JsonElement g : o.getAsJsonArray("groups")) {
        // Only groups the author belongs to; without groups, every group of the author is used.
        if (!me.groups.contains(g.getAsLong())) throw forbidden("Можно публиковать только в своих группах.");
        n.groups.add(g.getAsLong());
      }
    } else {
      n.groups.addAll(me.groups);
    }
    if (n.groups.isEmpty()) throw bad("Нет групп для публикации.");
    s.news.add(n);
    for (Long id : audience(n)) hub.push(id, "News", obj("message", obj("id", n.id)));
    return Reply.json(201, v.news(n, me));
  }

  /** DELETE /stand-in/news/{id}: staff of the news item's groups remove it. */
  Reply deleteNews(Req r, long id) {
    State.User me = r.me();
    State.News n = s.newsItem(id);
    // Visibility is checked before staff type, so news the caller can't see gives notFound even to
    // staff.
    if (n == null || !s.visible(n, me)) throw notFound();
    if (me.type == 4) throw forbidden("Удалять новости могут только сотрудники.");
    // Gathered before removal, so everyone who could see the item is told it is gone.
    Set<Long> audience = audience(n);
    s.news.remove(n);
    for (Long uid : audience) hub.push(uid, "NewsDelete", obj("newsId", n.id));
    return Reply.ok();
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    // A missing key and a JSON null both give null.
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  // ---- cameras, payments, creations ----

  private Reply camera(Req r, long id) {
    State.Camera c = s.camera(id);
    if (c == null || !sharesGroup(c.groups, r.me())) throw notFound();
    String dayText = r.query("day");
    LocalDate day = null;
    if (dayText != null) {
      try {
        // Parsed with Wire.DAY; without day, day stays null for v.camera.
        day = LocalDate.parse(dayText.trim(), Wire.DAY);
      } catch (DateTimeParseException e) {
        throw bad("Неверный формат дня, нужен ДД.ММ.ГГГГ.");
      }
    }
    return Reply.ok(v.camera(c, r.me(), true, day));
  }

  private State.Coupon coupon(String code) {
    // Blank or missing gives no coupon; an unknown code is an error rather than a silent full
    // price.
    if (code == null || code.isBlank()) return null;
    State.Coupon c = s.coupon(code);
    if (c == null) throw bad("Промокод не найден.");
    return c;
  }

  private Reply addPayment(Req r) {
    State.User me = r.me();
    JsonElement body = r.json();
    if (!body.isJsonObject()) throw bad("Нужен JSON-объект.");
    JsonObject o = body.getAsJsonObject();
    if (!o.has("packet") || o.get("packet").isJsonNull()) throw bad("Обязательное поле: packet.");
    State.Packet p = s.packet(o.get("packet").getAsLong());
    if (p == null) throw bad("Тариф не найден.");
    State.Coupon coupon = coupon(str(o, "coupon_code"));
    // The discount comes from v.rate, as in the packet list, so the sum charged matches the price
    // shown there.
    int discount = v.rate(p, coupon).get("discount").getAsInt();
    State.Payment pay = new State.Payment();
    pay.id = s.newId();
    pay.user = me.id;
    pay.packet = p.id;
    pay.month = p.term;
    pay.sum = Views.price(p, discount);
    pay.time = System.currentTimeMillis();
    pay.coupon = coupon == null ? null : coupon.code;
    s.payments.add(pay);
    return Reply.ok(obj("url", v.absolute("/stand-in/pay/" + pay.id)));
  }

  private Reply creations(Req r) {
    State.User me = r.me();
    String name = r.query("name");
    String query = name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    boolean older = "true".equalsIgnoreCase(r.query("older"));
    List<State.Creation> list = new ArrayList<>();
    for (State.Creation c : s.creations) {
      if (!me.groups.contains(c.group)) continue;
      // name matches any part of the creation's name, ignoring case; a creation with no name never
      // matches a non-empty query.
      if (query != null && !query.isEmpty() && (c.name == null || !c.name.toLowerCase(Locale.ROOT).contains(query))) continue;
      list.add(c);
    }
    // created is compared as text, a missing one as ""; newest first unless older=true, ties by
    // id.
    Comparator<State.Creation> byDate = Comparator.comparing((State.Creation c) -> c.created == null ? "" : c.created)
        .thenComparingLong(c -> c.id);
    list.sort(older ? byDate : byDate.reversed());
    List<JsonElement> out = new ArrayList<>();
    for (State.Creation c : list) out.add(v.creation(c));
    return Reply.ok(arr(out));
  }
}
