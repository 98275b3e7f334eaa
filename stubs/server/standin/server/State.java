/*
 * Stand-in for the app's server (its REST API and websocket can't be had here): the in-memory
 * state. It starts from stubs/server/seed.json (relative times there, such as minutesAgo,
 * daysAgo, subscriptionDays and dayOfMonth, are turned into dates at load) and is changed by what
 * the app posts. Callers hold the State's lock while reading or changing it.
 */
package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class State {

  // ---- entities (field names are the seed file's keys) ----

  static final class User {
    long id;
    String phone;
    String password;
    int type;
    String firstName = "";
    String lastName = "";
    String patronymic = "";
    int gender = 1;
    String email = "";
    String about = "";
    boolean phoneHide;
    String avatar;
    List<Long> groups = new ArrayList<>();
    int division;
    Integer subscriptionDays;
    String blockedDate;
    String timezone = "+3";
    boolean showChatNotify = true;
    List<Kid> kids = new ArrayList<>();
    Set<Long> blocked = new LinkedHashSet<>();
    List<Long> favourites = new ArrayList<>();
    Set<String> pushTokens = new LinkedHashSet<>();
    String token;
    String pendingPhone;

    String fullName() {
      return (firstName + " " + lastName).trim();
    }
  }

  static final class Kid {
    long id;
    String name;
    String birth;
    String photo;
  }

  static final class City {
    long id;
    String name;
  }

  static final class Country {
    long id;
    String name;
    String langCode;
    List<City> cities = new ArrayList<>();
  }

  static final class Kindergarten {
    long id;
    String name;
    long city;
    boolean regCodeRequired = true;
  }

  static final class Group {
    long id;
    String name;
    long kindergarten;
    String regCode;
    String logotype;
  }

  static final class Chat {
    long id;
    /** Set for a group's chat, whose members are the group's users. */
    Long group;
    /** The two users of a private chat. */
    List<Long> members = new ArrayList<>();
    Set<Long> hiddenFor = new HashSet<>();
    Set<Long> muted = new HashSet<>();
  }

  static final class Msg {
    long id;
    long chat;
    long author;
    String text;
    String attachment;
    long attachmentSize;
    String attachmentName;
    String attachmentExtension;
    String attachmentThumb;
    long time;
    Integer minutesAgo;
    Set<Long> readBy = new HashSet<>();
    String sendId;
    /** The message this one replies to. */
    Long reply;
    /** For a forwarded copy: the author of the original. */
    Long forwardFrom;
  }

  static final class Answer {
    long id;
    String name;
    Set<Long> votes = new LinkedHashSet<>();
  }

  static final class Photo {
    long id;
    String image;
    String fullImage;
    String thumb;
  }

  static final class Comment {
    long id;
    long author;
    String text;
    long time;
    Integer minutesAgo;
  }

  static final class News {
    long id;
    List<Long> groups = new ArrayList<>();
    long author;
    /** 1 news, 2 and 3 other kinds (e.g. ads), 4 poll. */
    int type = 1;
    String title;
    String description;
    String text;
    String cover;
    long time;
    Integer minutesAgo;
    boolean published = true;
    boolean commentsAllowed = true;
    boolean complete;
    int status = 1;
    List<Answer> answers = new ArrayList<>();
    List<Photo> photos = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    Set<Long> likes = new LinkedHashSet<>();
    Set<Long> views = new HashSet<>();
  }

  static final class Notice {
    long id;
    long user;
    String theme;
    String text;
    long time;
    Integer minutesAgo;
    boolean view;
  }

  static final class Camera {
    long id;
    String name;
    String cover;
    List<Long> groups = new ArrayList<>();
    /** 1 unavailable, 2 live, 3 record, 4 blocked. */
    int status = 2;
    boolean onlyEvents;
    String message;
    /** How many past days, besides today, have records. */
    int archiveDays = 3;
    /** Start times ("HH:mm") of each day's records. */
    List<String> archiveHours = new ArrayList<>();
    int archiveMinutes = 60;
  }

  static final class Packet {
    long id;
    String name;
    int price;
    /** Months. */
    int term;
    /** Percent. */
    int discount;
  }

  static final class Coupon {
    String code;
    /** Percent, added to the packet's own discount. */
    int discount;
    /** Packets it applies to; empty means all. */
    List<Long> packets = new ArrayList<>();
  }

  static final class Payment {
    long id;
    long user;
    long packet;
    int month;
    int sum;
    long time;
    Integer daysAgo;
    boolean paid;
    String coupon;
  }

  static final class FaqCategory {
    long id;
    String name;
  }

  static final class Faq {
    long id;
    long category;
    String title;
    String text;
    String attachmentName;
    String attachmentPath;
    long time;
    Integer daysAgo;
  }

  static final class Creation {
    long id;
    String name;
    String age;
    String thumb;
    String image;
    long group;
    String created;
    Integer daysAgo;
  }

  static final class Version {
    int os = 1;
    String version;
    String text;
  }

  static final class Offer {
    long division;
    String partnerName;
    String name;
    String address;
    String inn;
    String ogrn;
    String offerPrice;
  }

  static final class Event {
    long id;
    String name;
    int category;
    String categoryName;
    String desc;
    String day;
    Integer dayOfMonth;
    /** With dayOfMonth: months after the current one (negative: before). */
    int monthOffset;
    Integer daysAgo;
    String startTime;
    String endTime;
    boolean allDay;
    int notifyTime;
    boolean notifySend;
    boolean record;
    List<Long> groups = new ArrayList<>();
    List<String> attachments = new ArrayList<>();
    List<Long> recipients = new ArrayList<>();
    String color = "blue";
    Long camera;
    long time;
  }

  static final class Complaint {
    long id;
    long user;
    String type;
    long relation;
    String text;
    long time;
  }

  static final class MarketCategory {
    long id;
    String name;
    int type = 1;
    Long parent;
    /** On a root category: the city (division) whose marketplace it is; a city with none gets none. */
    Long division;
  }

  static final class Char {
    String name;
    String value;
  }

  static final class Advert {
    long id;
    long category;
    String name;
    String description;
    int price;
    Integer oldPrice;
    long author;
    List<Char> chars = new ArrayList<>();
    List<String> images = new ArrayList<>();
    /** Adverts offered as add-ons when this one is bought. */
    List<Long> addons = new ArrayList<>();
    long time;
    Integer daysAgo;
  }

  static final class Seller {
    long id;
    String inn;
    String ogrn;
    String about;
  }

  static final class Review {
    long id;
    long seller;
    long author;
    String text;
    int rating;
    long time;
    Integer daysAgo;
  }

  static final class OrderItem {
    long id;
    long advert;
    int quantity = 1;
    boolean additional;
    long time;
  }

  static final class Order {
    long id;
    long user;
    /** 0 in the cart, 1 placed (on the wire 1 and 2: Views.order). */
    int state;
    String description;
    String userName;
    String street;
    String phone;
    String houseNumber;
    String apartmentNumber;
    Integer floor;
    String domofone;
    Integer companyId;
    long placedAt;
    long time;
    List<OrderItem> items = new ArrayList<>();
  }

  static final class StoredFile {
    final String contentType;
    final byte[] data;

    StoredFile(String contentType, byte[] data) {
      this.contentType = contentType;
      this.data = data;
    }
  }

  // ---- the state (seed keys) ----

  List<User> users = new ArrayList<>();
  List<Country> countries = new ArrayList<>();
  List<Kindergarten> kindergartens = new ArrayList<>();
  List<Group> groups = new ArrayList<>();
  List<Chat> chats = new ArrayList<>();
  List<Msg> messages = new ArrayList<>();
  List<News> news = new ArrayList<>();
  List<Notice> notifications = new ArrayList<>();
  List<Camera> cameras = new ArrayList<>();
  List<Packet> packets = new ArrayList<>();
  List<Coupon> coupons = new ArrayList<>();
  List<Payment> payments = new ArrayList<>();
  List<FaqCategory> faqCategories = new ArrayList<>();
  List<Faq> faqs = new ArrayList<>();
  List<Creation> creations = new ArrayList<>();
  List<Version> versions = new ArrayList<>();
  List<Offer> offers = new ArrayList<>();
  List<Event> events = new ArrayList<>();
  List<Complaint> complaints = new ArrayList<>();
  List<MarketCategory> marketCategories = new ArrayList<>();
  List<Advert> adverts = new ArrayList<>();
  List<Seller> sellers = new ArrayList<>();
  List<Review> reviews = new ArrayList<>();
  List<Order> orders = new ArrayList<>();

  // ---- runtime-only state ----

  transient long nextId = 1000;
  /** Pending SMS code by phone (digits only). */
  transient Map<String, String> smsCodes = new HashMap<>();
  /** Text of the last SMS sent to each phone. */
  transient Map<String, String> smsTexts = new HashMap<>();
  /** Phones whose SMS code was confirmed through sms/verify. */
  transient Set<String> verifiedPhones = new HashSet<>();
  transient Map<String, StoredFile> files = new HashMap<>();
  /** Users with an open websocket. */
  transient Set<Long> online = new HashSet<>();
  transient SecureRandom random = new SecureRandom();

  static State load(Path seed) throws IOException {
    String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
    State s = new Gson().fromJson(text, State.class);
    s.smsCodes = new HashMap<>();
    s.smsTexts = new HashMap<>();
    s.verifiedPhones = new HashSet<>();
    s.files = new HashMap<>();
    s.online = new HashSet<>();
    s.random = new SecureRandom();
    s.nextId = 1000;
    s.normalize(text);
    return s;
  }

  /** Finds seed.json: the onlinesadik.seed property, else stubs/server/seed.json here or above. */
  static Path findSeed() {
    String property = System.getProperty("onlinesadik.seed");
    if (property != null) return Paths.get(property);
    Path dir = Paths.get("").toAbsolutePath();
    while (dir != null) {
      Path candidate = dir.resolve("stubs/server/seed.json");
      if (Files.exists(candidate)) return candidate;
      dir = dir.getParent();
    }
    throw new IllegalStateException("stubs/server/seed.json not found; set -Donlinesadik.seed=<path>");
  }

  private void normalize(String seedText) {
    long now = System.currentTimeMillis();
    LocalDate today = Wire.today();
    for (User u : users) {
      u.phone = digits(u.phone);
      // Seed users keep their websocket token across restarts and resets, so a connected app reconnects.
      if (u.token == null) u.token = seedToken(u);
      if (u.subscriptionDays != null) u.blockedDate = Wire.ISO_DAY.format(today.plusDays(u.subscriptionDays));
    }
    for (Msg m : messages) if (m.minutesAgo != null) m.time = now - m.minutesAgo * 60_000L;
    for (News n : news) {
      if (n.minutesAgo != null) n.time = now - n.minutesAgo * 60_000L;
      for (Comment c : n.comments) if (c.minutesAgo != null) c.time = now - c.minutesAgo * 60_000L;
    }
    for (Notice n : notifications) if (n.minutesAgo != null) n.time = now - n.minutesAgo * 60_000L;
    for (Payment p : payments) if (p.daysAgo != null) p.time = now - p.daysAgo * 86_400_000L;
    for (Faq f : faqs) if (f.daysAgo != null) f.time = now - f.daysAgo * 86_400_000L;
    for (Creation c : creations) if (c.daysAgo != null) c.created = Wire.ISO_DAY.format(today.minusDays(c.daysAgo));
    for (Advert a : adverts) if (a.daysAgo != null) a.time = now - a.daysAgo * 86_400_000L;
    for (Review r : reviews) if (r.daysAgo != null) r.time = now - r.daysAgo * 86_400_000L;
    for (Order o : orders) {
      if (o.time == 0) o.time = now - 86_400_000L;
      if (o.state >= 1 && o.placedAt == 0) o.placedAt = o.time;
      for (OrderItem i : o.items) if (i.time == 0) i.time = o.time;
    }
    for (Event e : events) {
      if (e.dayOfMonth != null) {
        LocalDate month = today.plusMonths(e.monthOffset);
        int day = Math.min(e.dayOfMonth, month.lengthOfMonth());
        e.day = Wire.ISO_DAY.format(month.withDayOfMonth(day));
      }
      if (e.daysAgo != null) e.day = Wire.ISO_DAY.format(today.minusDays(e.daysAgo));
      if (e.time == 0) e.time = now;
    }
    // Every path of the seed under /media/ is served as a placeholder file.
    Matcher m = Pattern.compile("\"(/media/[^\"]+)\"").matcher(seedText);
    while (m.find()) files.put(m.group(1), Media.placeholder(m.group(1)));
  }

  long newId() {
    return nextId++;
  }

  String newToken() {
    byte[] bytes = new byte[20];
    random.nextBytes(bytes);
    StringBuilder sb = new StringBuilder();
    for (byte b : bytes) sb.append(String.format("%02x", b));
    return sb.toString();
  }

  private static String seedToken(User u) {
    try {
      byte[] hash = MessageDigest.getInstance("SHA-256")
          .digest(("stand-in/" + u.id + "/" + u.phone).getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < 20; i++) sb.append(String.format("%02x", hash[i]));
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  String newSmsCode() {
    return String.format("%05d", random.nextInt(100_000));
  }

  static String digits(String phone) {
    return phone == null ? null : phone.replaceAll("[^0-9]", "");
  }

  // ---- look-ups ----

  User user(long id) {
    for (User u : users) if (u.id == id) return u;
    return null;
  }

  User userByPhone(String phone) {
    String d = digits(phone);
    if (d == null || d.isEmpty()) return null;
    for (User u : users) if (d.equals(u.phone)) return u;
    return null;
  }

  User userByToken(String token) {
    if (token == null) return null;
    for (User u : users) if (token.equals(u.token)) return u;
    return null;
  }

  /** The user named by an "Authorization: Basic …" header, or null when it names none. */
  User userByBasic(String header) {
    if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
    String decoded;
    try {
      decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return null;
    }
    int colon = decoded.indexOf(':');
    if (colon < 0) return null;
    User u = userByPhone(decoded.substring(0, colon));
    return u != null && u.password != null && u.password.equals(decoded.substring(colon + 1)) ? u : null;
  }

  Group group(long id) {
    for (Group g : groups) if (g.id == id) return g;
    return null;
  }

  Kindergarten kindergarten(long id) {
    for (Kindergarten k : kindergartens) if (k.id == id) return k;
    return null;
  }

  Chat chat(long id) {
    for (Chat c : chats) if (c.id == id) return c;
    return null;
  }

  Msg message(long id) {
    for (Msg m : messages) if (m.id == id) return m;
    return null;
  }

  News newsItem(long id) {
    for (News n : news) if (n.id == id) return n;
    return null;
  }

  Camera camera(long id) {
    for (Camera c : cameras) if (c.id == id) return c;
    return null;
  }

  Packet packet(long id) {
    for (Packet p : packets) if (p.id == id) return p;
    return null;
  }

  Payment payment(long id) {
    for (Payment p : payments) if (p.id == id) return p;
    return null;
  }

  Advert advert(long id) {
    for (Advert a : adverts) if (a.id == id) return a;
    return null;
  }

  MarketCategory marketCategory(long id) {
    for (MarketCategory c : marketCategories) if (c.id == id) return c;
    return null;
  }

  Seller seller(long id) {
    for (Seller s : sellers) if (s.id == id) return s;
    return null;
  }

  Order order(long id) {
    for (Order o : orders) if (o.id == id) return o;
    return null;
  }

  Coupon coupon(String code) {
    if (code == null) return null;
    for (Coupon c : coupons) if (c.code.equalsIgnoreCase(code.trim())) return c;
    return null;
  }

  City city(long id) {
    for (Country c : countries) for (City city : c.cities) if (city.id == id) return city;
    return null;
  }

  // ---- relations ----

  boolean sharesGroup(User a, User b) {
    for (Long g : a.groups) if (b.groups.contains(g)) return true;
    return false;
  }

  List<User> groupMembers(long groupId) {
    return users.stream().filter(u -> u.groups.contains(groupId)).collect(Collectors.toList());
  }

  /** The users of a chat: a group's users, or the two users of a private chat. */
  List<Long> chatMembers(Chat c) {
    if (c.group != null) return groupMembers(c.group).stream().map(u -> u.id).collect(Collectors.toList());
    return c.members;
  }

  boolean isMember(Chat c, User u) {
    return chatMembers(c).contains(u.id);
  }

  /** For a private chat, the user other than the viewer; null for a group chat. */
  User partner(Chat c, User viewer) {
    if (c.group != null) return null;
    for (Long id : c.members) if (id != viewer.id) return user(id);
    return null;
  }

  /** Chats the user sees: their groups' chats and their private chats, less those they hid. */
  List<Chat> chatsOf(User u) {
    List<Chat> result = new ArrayList<>();
    for (Chat c : chats) if (isMember(c, u) && !c.hiddenFor.contains(u.id)) result.add(c);
    return result;
  }

  Chat privateChat(User a, User b) {
    for (Chat c : chats) {
      if (c.group == null && c.members.contains(a.id) && c.members.contains(b.id)) return c;
    }
    return null;
  }

  List<Msg> messagesOf(Chat c) {
    List<Msg> result = new ArrayList<>();
    for (Msg m : messages) if (m.chat == c.id) result.add(m);
    return result;
  }

  /** The users in the user's groups, less the user. */
  List<User> contacts(User u) {
    List<User> result = new ArrayList<>();
    for (User other : users) if (other.id != u.id && sharesGroup(u, other)) result.add(other);
    return result;
  }

  /** Users who should hear that this user came or went: contacts and private chat partners. */
  Set<Long> related(User u) {
    Set<Long> result = new LinkedHashSet<>();
    for (User c : contacts(u)) result.add(c.id);
    for (Chat c : chats) if (c.group == null && c.members.contains(u.id)) result.addAll(c.members);
    result.remove(u.id);
    return result;
  }

  boolean visible(News n, User u) {
    if (!n.published && n.author != u.id) return false;
    for (Long g : n.groups) if (u.groups.contains(g)) return true;
    return false;
  }

  boolean subscriptionActive(User u) {
    if (u.blockedDate == null) return false;
    try {
      return !LocalDate.parse(u.blockedDate).isBefore(Views.today(u));
    } catch (RuntimeException e) {
      return false;
    }
  }

  /** The user's kindergarten group (the first one), or null. */
  Group mainGroup(User u) {
    return u.groups.isEmpty() ? null : group(u.groups.get(0));
  }
}
