/*
 * Stand-in for the app's server (its REST API and websocket can't be had here): the paths of
 * gdk/api/SignalAPI.kt under /api_v3/market/ (categories, adverts with add-ons, favourites,
 * orders, sellers and reviews) and /api_v3/event/ (calendar events and their month map), answered
 * from the in-memory State. Runs under the State's lock, called from Api.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import standin.server.Wire.Reply;
import standin.server.Wire.Req;

import static standin.server.Wire.arr;
import static standin.server.Wire.bad;
import static standin.server.Wire.notFound;
import static standin.server.Wire.obj;

final class Market {
  /** Adverts, favourites and orders a page: few, so that the seed's adverts already fill two pages. */
  private static final int PAGE = 4;

  private final Api api;
  private final State s;
  private final Views v;

  Market(Api api) {
    this.api = api;
    this.s = api.s;
    this.v = api.v;
  }

  Reply handle(Req r) {
    if (api.at(r, "GET", "/api_v3/event/")) return events(r);
    if (api.at(r, "GET", "/api_v3/event/calendar/")) return calendar(r);

    if (api.at(r, "GET", "/api_v3/market/category/")) {
      List<JsonElement> list = new ArrayList<>();
      // The root of the user's city marketplace, whose children the app lists; none in a city without one.
      for (State.MarketCategory c : s.marketCategories) {
        if (c.parent == null && c.division != null && c.division == r.me().division) list.add(v.category(c));
      }
      return Reply.ok(arr(list));
    }
    if (api.at(r, "GET", "/api_v3/market/")) return adverts(r);
    if (api.at(r, "POST", "/api_v3/market/favourites/add/")) {
      State.Advert a = advert(field(object(r), "advert"));
      if (!r.me().favourites.contains(a.id)) r.me().favourites.add(a.id);
      return Reply.json(201, v.advert(a, r.me()));
    }
    if (api.at(r, "DELETE", "/api_v3/market/favourites/#/")) {
      if (!r.me().favourites.remove(api.ids[0])) throw notFound();
      return Reply.ok();
    }
    if (api.at(r, "GET", "/api_v3/market/order/")) {
      List<State.Order> mine = new ArrayList<>();
      for (State.Order o : s.orders) if (o.user == r.me().id) mine.add(o);
      mine.sort(Comparator.comparingLong((State.Order o) -> -o.id));
      List<JsonElement> all = new ArrayList<>();
      for (State.Order o : mine) all.add(v.order(o, r.me()));
      return Reply.ok(page(r, all));
    }
    if (api.at(r, "POST", "/api_v3/market/order/add/")) return addOrder(r);
    if (api.at(r, "POST", "/api_v3/market/order/#/item/")) {
      State.Order o = cart(r, api.ids[0]);
      State.OrderItem item = item(object(r));
      o.items.add(item);
      return Reply.json(201, obj("advert", item.advert, "quantity", item.quantity, "additional", item.additional));
    }
    if (api.at(r, "PUT", "/api_v3/market/order/item/#/")) {
      State.OrderItem item = myItem(r, api.ids[0]);
      int quantity = (int) field(object(r), "quantity");
      if (quantity < 1) throw bad("Количество должно быть не меньше 1.");
      item.quantity = quantity;
      return Reply.ok(obj("quantity", item.quantity));
    }
    if (api.at(r, "DELETE", "/api_v3/market/order/item/#/")) {
      State.OrderItem item = myItem(r, api.ids[0]);
      for (State.Order o : s.orders) o.items.remove(item);
      return Reply.ok();
    }
    if (api.at(r, "GET", "/api_v3/market/order/#/")) return Reply.ok(v.order(myOrder(r, api.ids[0]), r.me()));
    if (api.at(r, "PUT", "/api_v3/market/order/#/")) return updateOrder(r, myOrder(r, api.ids[0]));
    if (api.at(r, "DELETE", "/api_v3/market/order/#/")) {
      s.orders.remove(myOrder(r, api.ids[0]));
      return Reply.ok();
    }
    if (api.at(r, "POST", "/api_v3/market/review/add/")) return addReview(r);
    if (api.at(r, "GET", "/api_v3/market/seller/#/")) {
      State.User u = seller(api.ids[0]);
      return Reply.ok(v.seller(u, s.seller(u.id)));
    }
    if (api.at(r, "GET", "/api_v3/market/seller/#/reviews/")) {
      State.User u = seller(api.ids[0]);
      List<JsonElement> list = new ArrayList<>();
      s.reviews.stream().filter(rv -> rv.seller == u.id)
          .sorted(Comparator.comparingLong((State.Review rv) -> -rv.time).thenComparing(rv -> -rv.id))
          .forEach(rv -> list.add(v.review(rv, r.me())));
      return Reply.ok(obj("count", list.size(), "next", null, "previous", null, "results", arr(list)));
    }
    if (api.at(r, "GET", "/api_v3/market/#/")) return Reply.ok(v.advert(advert(api.ids[0]), r.me()));
    throw notFound();
  }

  // ---- helpers ----

  private static JsonObject object(Req r) {
    JsonElement body = r.json();
    if (!body.isJsonObject()) throw bad("Нужен JSON-объект.");
    return body.getAsJsonObject();
  }

  private static long field(JsonObject o, String name) {
    JsonElement e = o.get(name);
    if (e == null || e.isJsonNull()) throw bad("Обязательное поле: " + name + ".");
    try {
      return e.getAsLong();
    } catch (RuntimeException ex) {
      throw bad("Неверное значение поля " + name + ".");
    }
  }

  private static String text(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private State.Advert advert(long id) {
    State.Advert a = s.advert(id);
    if (a == null) throw notFound();
    return a;
  }

  /** A user who sells: one with a seller profile or with adverts. */
  private State.User seller(long id) {
    State.User u = s.user(id);
    if (u == null) throw notFound();
    if (s.seller(id) != null) return u;
    for (State.Advert a : s.adverts) if (a.author == id) return u;
    throw notFound();
  }

  /** A DRF-style page: {count, next, previous, results}, PAGE a page, page given by ?page=. */
  private JsonObject page(Req r, List<JsonElement> all) {
    Integer asked = r.queryInt("page");
    int page = asked == null || asked < 1 ? 1 : asked;
    int from = Math.min((page - 1) * PAGE, all.size());
    int to = Math.min(from + PAGE, all.size());
    HttpUrl url = r.url;
    String next = to < all.size() ? url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).build().toString() : null;
    String previous = page > 1 ? url.newBuilder().setQueryParameter("page", String.valueOf(page - 1)).build().toString() : null;
    return obj("count", all.size(), "next", next, "previous", previous, "results", arr(all.subList(from, to)));
  }

  private boolean inCategory(State.Advert a, long categoryId) {
    State.MarketCategory c = s.marketCategory(a.category);
    while (c != null) {
      if (c.id == categoryId) return true;
      c = c.parent == null ? null : s.marketCategory(c.parent);
    }
    return false;
  }

  /** Whether the advert is in the marketplace of the user's city. */
  private boolean inCity(State.Advert a, State.User me) {
    State.MarketCategory c = s.marketCategory(a.category);
    while (c != null && c.parent != null) c = s.marketCategory(c.parent);
    return c != null && c.division != null && c.division == me.division;
  }

  // ---- adverts ----

  private Reply adverts(Req r) {
    State.User me = r.me();
    Integer category = r.queryInt("category");
    Integer author = r.queryInt("author");
    Integer addonsOf = r.queryInt("advert");
    String name = r.query("name");
    String query = name == null ? null : name.trim().toLowerCase(Locale.ROOT);
    boolean favourites = "true".equalsIgnoreCase(r.query("favourites"));
    List<State.Advert> list = new ArrayList<>();
    State.Advert parent = addonsOf == null ? null : advert(addonsOf);
    for (State.Advert a : s.adverts) {
      if (!inCity(a, me)) continue;
      if (parent != null && !parent.addons.contains(a.id)) continue;
      if (category != null && !inCategory(a, category)) continue;
      if (author != null && a.author != author) continue;
      if (favourites && !me.favourites.contains(a.id)) continue;
      if (query != null && !query.isEmpty()
          && !(a.name.toLowerCase(Locale.ROOT).contains(query)
          || (a.description != null && a.description.toLowerCase(Locale.ROOT).contains(query)))) {
        continue;
      }
      list.add(a);
    }
    String sort = r.query("sort");
    Comparator<State.Advert> newest = Comparator.comparingLong((State.Advert a) -> -a.time).thenComparingLong(a -> -a.id);
    if ("price-asc".equals(sort)) list.sort(Comparator.comparingInt((State.Advert a) -> a.price).thenComparing(newest));
    else if ("price-desc".equals(sort)) list.sort(Comparator.comparingInt((State.Advert a) -> -a.price).thenComparing(newest));
    else list.sort(newest);
    List<JsonElement> all = new ArrayList<>();
    for (State.Advert a : list) all.add(v.advert(a, me));
    return Reply.ok(page(r, all));
  }

  // ---- orders ----

  private State.OrderItem item(JsonObject o) {
    State.OrderItem item = new State.OrderItem();
    item.advert = advert(field(o, "advert")).id;
    JsonElement q = o.get("quantity");
    item.quantity = q == null || q.isJsonNull() ? 1 : q.getAsInt();
    if (item.quantity < 1) throw bad("Количество должно быть не меньше 1.");
    JsonElement add = o.get("additional");
    item.additional = add != null && !add.isJsonNull() && add.getAsBoolean();
    item.id = s.newId();
    item.time = System.currentTimeMillis();
    return item;
  }

  private Reply addOrder(Req r) {
    JsonElement body = r.json();
    if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) throw bad("Нужен непустой список позиций.");
    State.Order order = new State.Order();
    for (JsonElement e : body.getAsJsonArray()) {
      if (!e.isJsonObject()) throw bad("Нужен список объектов.");
      order.items.add(item(e.getAsJsonObject()));
    }
    if (order.items.stream().allMatch(i -> i.additional)) throw bad("В заказе нет основной позиции.");
    order.id = s.newId();
    order.user = r.me().id;
    order.time = System.currentTimeMillis();
    s.orders.add(order);
    JsonArray out = new JsonArray();
    for (State.OrderItem i : order.items) out.add(obj("advert", i.advert, "quantity", i.quantity, "additional", i.additional));
    return Reply.json(201, out);
  }

  private State.Order myOrder(Req r, long id) {
    State.Order o = s.order(id);
    if (o == null || o.user != r.me().id) throw notFound();
    return o;
  }

  private State.Order cart(Req r, long id) {
    State.Order o = myOrder(r, id);
    if (o.state != 0) throw bad("Заказ уже оформлен.");
    return o;
  }

  private State.OrderItem myItem(Req r, long id) {
    for (State.Order o : s.orders) {
      for (State.OrderItem i : o.items) {
        if (i.id != id) continue;
        if (o.user != r.me().id) throw notFound();
        if (o.state != 0) throw bad("Заказ уже оформлен.");
        return i;
      }
    }
    throw notFound();
  }

  private Reply updateOrder(Req r, State.Order o) {
    JsonObject b = object(r);
    if (o.state != 0) throw bad("Заказ уже оформлен.");
    String userName = text(b, "user_name");
    String phone = text(b, "phone");
    String street = text(b, "street");
    // The app's checkout (CartEditFragment) sends the state it shows the cart in (1 on the wire):
    // the update with the delivery details itself places the order.
    int state = 1;
    if (blank(userName) || blank(phone) || blank(street)) {
      throw bad("Укажите имя, телефон и адрес доставки.");
    }
    o.description = text(b, "description");
    o.userName = userName;
    o.phone = phone;
    o.street = street;
    o.houseNumber = text(b, "house_number");
    o.apartmentNumber = text(b, "apartment_number");
    o.floor = b.has("floor") && !b.get("floor").isJsonNull() ? b.get("floor").getAsInt() : null;
    o.domofone = text(b, "domofone");
    o.companyId = b.has("company_id") && !b.get("company_id").isJsonNull() ? b.get("company_id").getAsInt() : null;
    if (state == 1 && o.state == 0) o.placedAt = System.currentTimeMillis();
    o.state = state;
    return Reply.ok(v.order(o, r.me()));
  }

  private static boolean blank(String s) {
    return s == null || s.isBlank();
  }

  private Reply addReview(Req r) {
    JsonObject b = object(r);
    State.User seller = seller(field(b, "seller"));
    if (seller.id == r.me().id) throw bad("Нельзя оставить отзыв о себе.");
    int rating = (int) field(b, "rating");
    if (rating < 1 || rating > 5) throw bad("Оценка должна быть от 1 до 5.");
    String text = text(b, "text");
    if (blank(text)) throw bad("Обязательное поле: text.");
    State.Review rv = new State.Review();
    rv.id = s.newId();
    rv.seller = seller.id;
    rv.author = r.me().id;
    rv.text = text.trim();
    rv.rating = rating;
    rv.time = System.currentTimeMillis();
    s.reviews.add(rv);
    return Reply.json(201, obj("id", rv.id, "text", rv.text, "seller", rv.seller, "rating", rv.rating));
  }

  // ---- calendar events ----

  private static LocalDate date(String text) {
    try {
      return text.contains(".") ? LocalDate.parse(text, Wire.DAY) : LocalDate.parse(text);
    } catch (DateTimeParseException e) {
      throw bad("Неверный формат даты: " + text + ".");
    }
  }

  private List<State.Event> eventsOf(State.User me, LocalDate from, LocalDate to) {
    List<State.Event> list = new ArrayList<>();
    for (State.Event e : s.events) {
      if (e.day == null || !api.sharesGroup(e.groups, me)) continue;
      LocalDate day = LocalDate.parse(e.day);
      if (!day.isBefore(from) && !day.isAfter(to)) list.add(e);
    }
    list.sort(Comparator.comparing((State.Event e) -> e.day)
        .thenComparing(e -> e.startTime == null ? "" : e.startTime).thenComparingLong(e -> e.id));
    return list;
  }

  private LocalDate monthStart(Req r) {
    LocalDate today = Views.today(r.me());
    Integer month = r.queryInt("month");
    Integer year = r.queryInt("year");
    try {
      return LocalDate.of(year == null ? today.getYear() : year, month == null ? today.getMonthValue() : month, 1);
    } catch (RuntimeException e) {
      throw bad("Неверный месяц или год.");
    }
  }

  private Reply events(Req r) {
    LocalDate from;
    LocalDate to;
    String fromText = r.query("from");
    String toText = r.query("to");
    if (fromText != null || toText != null) {
      from = fromText == null ? LocalDate.MIN : date(fromText);
      to = toText == null ? LocalDate.MAX : date(toText);
    } else {
      LocalDate month = monthStart(r);
      Integer day = r.queryInt("day");
      if (day != null) {
        try {
          from = to = month.withDayOfMonth(day);
        } catch (RuntimeException e) {
          throw bad("Неверный день.");
        }
      } else {
        from = month;
        to = month.withDayOfMonth(month.lengthOfMonth());
      }
    }
    List<JsonElement> list = new ArrayList<>();
    for (State.Event e : eventsOf(r.me(), from, to)) list.add(v.event(e, r.me()));
    return Reply.ok(arr(list));
  }

  private Reply calendar(Req r) {
    LocalDate month = monthStart(r);
    Map<String, JsonArray> days = new LinkedHashMap<>();
    for (State.Event e : eventsOf(r.me(), month, month.withDayOfMonth(month.lengthOfMonth()))) {
      days.computeIfAbsent(Wire.DAY.format(LocalDate.parse(e.day)), k -> new JsonArray()).add(e.color);
    }
    JsonObject out = new JsonObject();
    days.forEach(out::add);
    return Reply.ok(out);
  }
}
