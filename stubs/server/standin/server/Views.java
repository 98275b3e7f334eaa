/*
 * Stand-in for the app's server (its REST API and websocket can't be had here): the JSON shapes
 * of its answers, written from the app's models (their @SerializedName keys and the date formats
 * their getters and TypeAdapters parse). Each view is computed for the user who asks, since
 * flags such as is_view, is_like or blocked_by_me depend on who looks.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import static standin.server.Wire.arr;
import static standin.server.Wire.obj;

final class Views {
  private final State s;
  /** The stand-in's own address, "http://127.0.0.1:PORT" (no trailing slash). */
  private final String base;

  Views(State state, String base) {
    this.s = state;
    this.base = base;
  }

  /**
   * The viewer's zone, read from User.timezone as the app's TimeZoneAdapter reads it ("+3" or
   * "3" is GMT+3). The app shows times in UTC after shifting them by this offset (DateUtils), so
   * Message timestamps carry the offset and date strings are the viewer's wall clock.
   */
  static ZoneId zone(State.User viewer) {
    if (viewer == null || viewer.timezone == null || viewer.timezone.isBlank()) return Wire.zone();
    String tz = viewer.timezone.trim();
    int raw = TimeZone.getTimeZone(tz.startsWith("+") || tz.startsWith("-") ? "GMT" + tz : "GMT+" + tz).getRawOffset();
    return ZoneOffset.ofTotalSeconds(raw / 1000);
  }

  /** A moment as the viewer's wall clock, "dd.MM.yyyy - HH:mm". */
  static String time(long millis, State.User viewer) {
    return Wire.DATE_TIME.format(Instant.ofEpochMilli(millis).atZone(zone(viewer)));
  }

  /** A moment as the app's Unix seconds: shifted by the viewer's offset. */
  static long stamp(long millis, State.User viewer) {
    return (millis + zone(viewer).getRules().getOffset(Instant.ofEpochMilli(millis)).getTotalSeconds() * 1000L) / 1000;
  }

  static LocalDate today(State.User viewer) {
    return LocalDate.now(zone(viewer));
  }

  String absolute(String path) {
    return path == null ? null : path.startsWith("/") ? base + path : path;
  }

  // ---- users ----

  /** A user as User reads it; the token, settings and subscription only for the user themself. */
  JsonObject user(State.User u, State.User viewer) {
    boolean self = viewer != null && viewer.id == u.id;
    State.Group group = s.mainGroup(u);
    State.Kindergarten kg = group == null ? null : s.kindergarten(group.kindergarten);
    JsonArray kids = new JsonArray();
    for (State.Kid k : u.kids) kids.add(kid(k));
    JsonObject o = obj(
        "id", u.id,
        "email", self ? u.email : "",
        "avatar", u.avatar,
        "avatar_thumb", u.avatar,
        "type", u.type,
        "last_name", u.lastName,
        "first_name", u.firstName,
        "patronymic", u.patronymic,
        "division", u.division,
        "gender", u.gender,
        "kind_list", kids,
        "about", u.about,
        "phone_hide", u.phoneHide,
        "online", s.online.contains(u.id),
        "blocked_by_me", viewer != null && viewer.blocked.contains(u.id),
        "blocked_by_him", viewer != null && u.blocked.contains(viewer.id),
        "phone", self || !u.phoneHide ? u.phone : "",
        "timezone", u.timezone,
        "kindergarten", kg == null ? null : kg.name,
        "kindergartengroup", group == null ? null : group.name);
    if (self) {
      o.addProperty("token", u.token);
      o.add("settings", obj("show_chat_notify", u.showChatNotify));
      o.addProperty("enabled_android_ver", 4.4f);
      o.add("blocked_date", Wire.el(u.blockedDate));
    }
    return o;
  }

  JsonObject kid(State.Kid k) {
    int age = 0;
    try {
      age = Period.between(LocalDate.parse(k.birth), today(null)).getYears();
    } catch (RuntimeException ignored) {
    }
    return obj("id", k.id, "name", k.name, "age", age, "birth", k.birth, "photo", k.photo);
  }

  // ---- chats ----

  /** Whether the viewer counts the message as seen: their own once anybody read it, others' once they did. */
  boolean seen(State.Msg m, State.User viewer) {
    return m.author == viewer.id ? !m.readBy.isEmpty() : m.readBy.contains(viewer.id);
  }

  JsonObject message(State.Msg m, State.User viewer) {
    return message(m, viewer, true);
  }

  private JsonObject message(State.Msg m, State.User viewer, boolean withReply) {
    State.User author = s.user(m.author);
    State.Msg reply = withReply && m.reply != null ? s.message(m.reply) : null;
    State.User from = m.forwardFrom == null ? null : s.user(m.forwardFrom);
    return obj(
        "id", m.id,
        "author_id", m.author,
        "text", m.text,
        "attachment", m.attachment,
        "attachment_size", m.attachmentSize,
        "attachment_name", m.attachmentName,
        "attachment_extension", m.attachmentExtension,
        "attachment_thumb", m.attachmentThumb,
        "timestamp", stamp(m.time, viewer),
        "is_view", seen(m, viewer),
        "author_avatar", author == null ? null : author.avatar,
        "author_first_name", author == null ? null : author.firstName,
        "author_last_name", author == null ? null : author.lastName,
        "author", author == null ? null : user(author, viewer),
        "sendId", m.sendId,
        "forward", reply == null ? null : message(reply, viewer, false),
        "forwardFrom", from == null ? null
            : obj("last_name", from.lastName, "first_name", from.firstName, "patronymic", from.patronymic));
  }

  State.Msg lastMessage(State.Chat c) {
    State.Msg last = null;
    for (State.Msg m : s.messagesOf(c)) if (last == null || m.id > last.id) last = m;
    return last;
  }

  int unread(State.Chat c, State.User viewer) {
    int n = 0;
    for (State.Msg m : s.messagesOf(c)) if (m.author != viewer.id && !m.readBy.contains(viewer.id)) n++;
    return n;
  }

  JsonObject chat(State.Chat c, State.User viewer) {
    State.User partner = s.partner(c, viewer);
    State.Group group = c.group == null ? null : s.group(c.group);
    State.Msg last = lastMessage(c);
    return obj(
        "id", c.id,
        "name", group != null ? group.name : partner != null ? (partner.lastName + " " + partner.firstName).trim() : "",
        "logotype", group != null ? group.logotype : partner != null ? partner.avatar : null,
        "last_message", last == null ? null : message(last, viewer),
        "new_chatpost_count", unread(c, viewer),
        "is_group", c.group != null,
        "show_notify", !c.muted.contains(viewer.id),
        "kindergartengroup", c.group,
        "author", partner == null ? null : user(partner, viewer));
  }

  // ---- news ----

  JsonObject news(State.News n, State.User viewer) {
    int total = 0;
    Long myAnswer = null;
    for (State.Answer a : n.answers) {
      total += a.votes.size();
      if (a.votes.contains(viewer.id)) myAnswer = a.id;
    }
    JsonArray answers = new JsonArray();
    for (State.Answer a : n.answers) answers.add(answer(a, total, viewer));
    JsonArray comments = new JsonArray();
    for (State.Comment c : n.comments) comments.add(comment(c, n, viewer));
    JsonArray photos = new JsonArray();
    for (State.Photo p : n.photos) {
      photos.add(obj("id", p.id, "image", p.image, "full_image", p.fullImage == null ? p.image : p.fullImage,
          "thumb", p.thumb == null ? p.image : p.thumb, "created_time", time(n.time, viewer), "message", n.id));
    }
    State.User author = s.user(n.author);
    return obj(
        "id", n.id,
        "timestamp", stamp(n.time, viewer),
        "created_time", time(n.time, viewer),
        "messagequestion_id", myAnswer,
        "messagequestion_set", answers,
        "messagequestion_complete", myAnswer != null,
        "status", n.status,
        "is_like", n.likes.contains(viewer.id),
        "like_count", n.likes.size(),
        "complete", n.complete,
        "answer_count", total,
        "author_full_name", author == null ? "" : author.fullName(),
        "is_view", n.views.contains(viewer.id),
        "title", n.title,
        "logotype", author == null ? null : author.avatar,
        "description", n.description,
        "cover", n.cover,
        "text", n.text,
        "messagecomment_count", n.comments.size(),
        "messagecomment_set", comments,
        "type", n.type,
        "published", n.published,
        "comment", n.commentsAllowed,
        "messagephoto_set", photos);
  }

  /** A poll answer with its vote count, its share in percent and who voted. */
  JsonObject answer(State.Answer a, int total, State.User viewer) {
    List<JsonElement> voters = new ArrayList<>();
    for (Long id : a.votes) {
      State.User u = s.user(id);
      if (u != null) voters.add(user(u, viewer));
    }
    double percent = total == 0 ? 0 : a.votes.size() * 100.0 / total;
    return obj(
        "id", a.id,
        "name", a.name,
        "answer_count", a.votes.size(),
        "answer_percent", percent,
        "user_list", arr(voters));
  }

  JsonObject comment(State.Comment c, State.News n, State.User viewer) {
    State.User author = s.user(c.author);
    return obj(
        "id", c.id,
        "message", n.id,
        "author", author == null ? null : user(author, viewer),
        "text", c.text,
        "created_time", time(c.time, viewer));
  }

  /** The NewsComment socket frame's data. */
  JsonObject socketComment(State.Comment c, State.News n, State.User viewer) {
    State.User author = s.user(c.author);
    return obj(
        "newsId", n.id,
        "message", obj(
            "id", c.id,
            "news_id", n.id,
            "text", c.text,
            "created_time", time(c.time, viewer),
            "timestamp", stamp(c.time, viewer),
            "author_id", c.author,
            "author", author == null ? null : user(author, viewer),
            "author_full_name", author == null ? "" : author.fullName(),
            "sendId", null));
  }

  JsonObject notice(State.Notice n, State.User viewer) {
    return obj("id", n.id, "created_time", time(n.time, viewer), "theme", n.theme, "text", n.text, "is_view", n.view);
  }

  // ---- cameras ----

  /** The status the viewer gets: a live or recording camera is blocked (4) once their subscription ended. */
  int status(State.Camera c, State.User viewer) {
    if ((c.status == 2 || c.status == 3) && !s.subscriptionActive(viewer)) return 4;
    return c.status;
  }

  /** A camera; with a link when asked for one camera, and with its archive when a day is given. */
  JsonObject camera(State.Camera c, State.User viewer, boolean withLink, LocalDate day) {
    int status = status(c, viewer);
    String link = withLink && status == 2 ? base + "/media/cameras/" + c.id + "/live.m3u8" : "";
    JsonObject archive = null;
    if (day != null) {
      JsonArray days = new JsonArray();
      JsonArray files = new JsonArray();
      if (status != 4 && status != 1) {
        LocalDate today = today(viewer);
        for (int i = c.archiveDays; i >= 0; i--) days.add(Wire.DAY.format(today.minusDays(i)));
        if (!day.isAfter(today) && !day.isBefore(today.minusDays(c.archiveDays))) {
          for (String hour : c.archiveHours) {
            LocalDateTime start = LocalDateTime.of(day, LocalTime.parse(hour));
            LocalDateTime end = start.plusMinutes(c.archiveMinutes);
            if (end.atZone(zone(viewer)).toInstant().isAfter(Instant.now())) continue;
            String stamp = day.toString().replace("-", "") + "-" + hour.replace(":", "");
            files.add(obj(
                "record_url", base + "/media/archive/" + c.id + "/" + stamp + ".ts",
                "cover_url", c.cover,
                "size", (long) Media.RECORD_PACKETS * 188,
                "start_time", Wire.ARCHIVE_TIME.format(start),
                "end_time", Wire.ARCHIVE_TIME.format(end),
                "duration", (long) c.archiveMinutes * 60));
          }
        }
      }
      archive = obj("days", days, "files", files);
    }
    return obj(
        "id", c.id,
        "name", c.name,
        "cover", c.cover,
        "blocked", status == 4,
        "link", link,
        "message", status == 4 && c.status != 4 ? "Подписка закончилась. Продлите её, чтобы смотреть камеры." : c.message,
        "online", status == 2,
        "status", status,
        "archive", archive,
        "only_events", c.onlyEvents);
  }

  // ---- payments, FAQ, creations, events ----

  /** A rate; a coupon adds its discount to the packet's own. */
  JsonObject rate(State.Packet p, State.Coupon coupon) {
    int discount = p.discount;
    if (coupon != null && (coupon.packets.isEmpty() || coupon.packets.contains(p.id))) discount += coupon.discount;
    discount = Math.min(discount, 100);
    return obj("id", p.id, "name", p.name, "price", p.price, "discount", discount,
        "discount_price", price(p, discount), "term", p.term);
  }

  static int price(State.Packet p, int discount) {
    return (int) Math.round(p.price * (100 - discount) / 100.0);
  }

  JsonObject payment(State.Payment p, State.User viewer) {
    return obj("id", p.id, "month", p.month, "created", Wire.ISO_DAY.format(Instant.ofEpochMilli(p.time).atZone(zone(viewer))), "sum", p.sum, "paid", p.paid);
  }

  JsonObject faq(State.Faq f, State.User viewer) {
    State.FaqCategory cat = null;
    for (State.FaqCategory c : s.faqCategories) if (c.id == f.category) cat = c;
    return obj(
        "id", f.id,
        "title", f.title,
        "text", f.text,
        "attachment", f.attachmentPath == null ? null : obj("name", f.attachmentName, "path", absolute(f.attachmentPath)),
        "category", cat == null ? null : obj("id", cat.id, "name", cat.name),
        "created_time", time(f.time, viewer));
  }

  JsonObject faqCategory(State.FaqCategory c, State.User viewer) {
    List<JsonElement> items = new ArrayList<>();
    for (State.Faq f : s.faqs) if (f.category == c.id) items.add(faq(f, viewer));
    return obj("id", c.id, "name", c.name, "faq_list", arr(items));
  }

  JsonObject creation(State.Creation c) {
    State.Group g = s.group(c.group);
    return obj("id", c.id, "name", c.name, "age", c.age, "thumb", c.thumb, "image", c.image,
        "group_name", g == null ? null : g.name, "created", c.created);
  }

  JsonObject event(State.Event e, State.User viewer) {
    JsonArray attachments = new JsonArray();
    int i = 1;
    for (String path : e.attachments) {
      attachments.add(obj("id", e.id * 100 + i++, "attachment", path, "created_time", time(e.time, viewer)));
    }
    JsonArray recipients = new JsonArray();
    StringBuilder ids = new StringBuilder();
    for (Long id : e.recipients) {
      State.User u = s.user(id);
      if (u == null) continue;
      recipients.add(obj("id", u.id, "name", (u.lastName + " " + u.firstName).trim(), "avatar_thumb", u.avatar));
      if (ids.length() > 0) ids.append(',');
      ids.append(u.id);
    }
    JsonArray groups = new JsonArray();
    for (Long g : e.groups) groups.add(g);
    return obj(
        "id", e.id,
        "name", e.name,
        "category", e.category,
        "category_name", e.categoryName,
        "desc", e.desc,
        "day", e.day,
        "start_time", e.startTime,
        "end_time", e.endTime,
        "all_day", e.allDay,
        "notify_time", e.notifyTime,
        "notify_send", e.notifySend,
        "record", e.record,
        "groups", groups,
        "id_list", ids.toString(),
        "created_time", time(e.time, viewer),
        "attachments", attachments,
        "recipient_list", recipients,
        "color", e.color,
        "camera", e.camera);
  }

  // ---- marketplace ----

  JsonObject author(State.User u) {
    return obj("id", u.id, "full_name", u.fullName(), "avatar_thumb", u.avatar);
  }

  JsonObject advert(State.Advert a, State.User viewer) {
    State.MarketCategory cat = s.marketCategory(a.category);
    State.User author = s.user(a.author);
    JsonArray chars = new JsonArray();
    for (State.Char c : a.chars) chars.add(obj("name", c.name, "value", c.value));
    JsonArray images = new JsonArray();
    for (String img : a.images) images.add(obj("image", img));
    Integer discount = a.oldPrice != null && a.oldPrice > a.price
        ? (int) Math.round((a.oldPrice - a.price) * 100.0 / a.oldPrice) : null;
    return obj(
        "id", a.id,
        "category", cat == null ? obj("id", a.category, "name", "", "type", null)
            : obj("id", cat.id, "name", cat.name, "type", String.valueOf(cat.type)),
        "name", a.name,
        "description", a.description,
        "price", String.valueOf(a.price),
        "old_price", a.oldPrice == null ? null : String.valueOf(a.oldPrice),
        "is_favorite", viewer.favourites.contains(a.id),
        "discount", discount,
        "created_time", time(a.time, viewer),
        "author", author == null ? null : author(author),
        "marketadvertchar_set", chars,
        "marketadvertimage_set", images);
  }

  JsonObject category(State.MarketCategory c) {
    List<JsonElement> subs = new ArrayList<>();
    for (State.MarketCategory sub : s.marketCategories) {
      if (sub.parent != null && sub.parent == c.id) subs.add(category(sub));
    }
    return obj("id", c.id, "name", c.name, "type", c.type, "subcategory", arr(subs));
  }

  /** Whether the user placed an order holding one of the seller's adverts. */
  boolean boughtFrom(long userId, long sellerId) {
    for (State.Order o : s.orders) {
      if (o.user != userId || o.state < 1) continue;
      for (State.OrderItem i : o.items) {
        State.Advert a = s.advert(i.advert);
        if (a != null && a.author == sellerId) return true;
      }
    }
    return false;
  }

  JsonObject review(State.Review r, State.User viewer) {
    State.User author = s.user(r.author);
    return obj(
        "id", r.id,
        "text", r.text,
        "seller", r.seller,
        "rating", r.rating,
        "author", author == null ? null : author(author),
        "created_time", time(r.time, viewer),
        "status", boughtFrom(r.author, r.seller) ? "Покупатель" : "Без покупки");
  }

  JsonObject seller(State.User u, State.Seller info) {
    int[] counts = new int[6];
    int sum = 0;
    int n = 0;
    for (State.Review r : s.reviews) {
      if (r.seller != u.id) continue;
      n++;
      sum += r.rating;
      if (r.rating >= 1 && r.rating <= 5) counts[r.rating]++;
    }
    int orders = 0;
    for (State.Order o : s.orders) {
      if (o.state < 1) continue;
      for (State.OrderItem i : o.items) {
        State.Advert a = s.advert(i.advert);
        if (a != null && a.author == u.id) {
          orders++;
          break;
        }
      }
    }
    return obj(
        "id", u.id,
        "full_name", u.fullName(),
        "avatar_thumb", u.avatar,
        "rating", n == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", sum / (double) n),
        "review_count", String.valueOf(n),
        "order_count", String.valueOf(orders),
        "inn", info == null ? null : info.inn,
        "ogrn", info == null ? null : info.ogrn,
        "about", info == null ? u.about : info.about,
        "count1", counts[1], "count2", counts[2], "count3", counts[3], "count4", counts[4], "count5", counts[5]);
  }

  int itemPrice(State.OrderItem i) {
    State.Advert a = s.advert(i.advert);
    return a == null ? 0 : a.price * i.quantity;
  }

  JsonObject orderItem(State.OrderItem i, State.User viewer) {
    State.Advert a = s.advert(i.advert);
    return obj(
        "id", i.id,
        "advert", obj("id", i.advert, "name", a == null ? "" : a.name),
        "quantity", i.quantity,
        "additional", i.additional,
        "created_time", time(i.time, viewer),
        "price", String.valueOf(itemPrice(i)));
  }

  JsonObject order(State.Order o, State.User viewer) {
    int total = 0;
    JsonArray items = new JsonArray();
    List<State.OrderItem> sorted = new ArrayList<>(o.items);
    sorted.sort(Comparator.comparing(i -> i.additional));
    for (State.OrderItem i : sorted) {
      total += itemPrice(i);
      items.add(orderItem(i, viewer));
    }
    return obj(
        "id", o.id,
        "status", o.state == 0 ? "В корзине" : "Оформлен",
        "description", o.description,
        "user_name", o.userName == null ? "" : o.userName,
        "street", o.street,
        "phone", o.phone,
        "house_number", o.houseNumber,
        "apartment_number", o.apartmentNumber,
        "floor", o.floor,
        "domofone", o.domofone,
        "price", String.valueOf(total),
        "start_date", o.placedAt == 0 ? null : time(o.placedAt, viewer),
        // The app offers checkout on an order of state 1 (MarketplaceCartItem) and the details of any other.
        "state", o.state + 1,
        "company_id", o.companyId,
        "marketorderitem_set", items);
  }
}
