/*
 * Stand-in for the app's server (its REST API and websocket can't be had here): the wire helpers.
 * They read requests the way the app sends them (url-encoded forms, multipart parts, JSON bodies,
 * query parameters) and build the answers (JSON, error bodies, files, and the date formats that
 * the app's models parse).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;

final class Wire {
  private Wire() {}

  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  /** News, comments, notifications and other created_time strings: "dd.MM.yyyy - HH:mm". */
  static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy - HH:mm");
  /** Camera archive files: "dd.MM.yyyy - HH:mm:ss". */
  static final DateTimeFormatter ARCHIVE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy - HH:mm:ss");
  /** Camera days and calendar keys: "dd.MM.yyyy". */
  static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
  /** Birth dates, payments, creations, subscription end, event days: "yyyy-MM-dd". */
  static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ISO_LOCAL_DATE;

  static ZoneId zone() {
    return ZoneId.systemDefault();
  }

  static LocalDate today() {
    return LocalDate.now(zone());
  }

  /** A request or state error that answers with an HTTP status and a {"detail": …} body. */
  static final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;

    ApiError(int status, String detail) {
      super(detail);
      this.status = status;
    }
  }

  static ApiError bad(String detail) {
    return new ApiError(400, detail);
  }

  static ApiError forbidden(String detail) {
    return new ApiError(403, detail);
  }

  static ApiError notFound() {
    return new ApiError(404, "Не найдено.");
  }

  /** One multipart part: a text field, or a file when filename is set. */
  static final class Part {
    String name;
    String filename;
    String contentType;
    byte[] data;

    String text() {
      return new String(data, StandardCharsets.UTF_8);
    }
  }

  /** An incoming request, with its body read as a form, as multipart parts or as JSON. */
  static final class Req {
    final String method;
    final String path;
    final HttpUrl url;
    final Headers headers;
    final byte[] body;
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    State.User user;

    Req(String method, HttpUrl url, Headers headers, byte[] body) {
      this.method = method;
      this.url = url;
      this.path = url.encodedPath();
      this.headers = headers;
      this.body = body == null ? new byte[0] : body;
      String type = headers.get("Content-Type");
      String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
      if (lower.startsWith("application/x-www-form-urlencoded")) {
        parseForm(new String(this.body, StandardCharsets.UTF_8), form);
      } else if (lower.startsWith("multipart/")) {
        String boundary = headerParam(type, "boundary");
        if (boundary != null) parseMultipart(this.body, boundary, parts);
      }
    }

    /** A form field or a multipart text part; null when absent. */
    String param(String name) {
      List<String> values = form.get(name);
      if (values != null && !values.isEmpty()) return values.get(0);
      Part part = parts.get(name);
      return part != null && part.filename == null ? part.text() : null;
    }

    /** Every value of a repeated form field. */
    List<String> params(String name) {
      List<String> values = form.get(name);
      return values == null ? new ArrayList<>() : values;
    }

    /** A multipart part that carries a file; null when absent. */
    Part file(String name) {
      Part part = parts.get(name);
      return part != null && part.filename != null ? part : null;
    }

    String query(String name) {
      return url.queryParameter(name);
    }

    Integer queryInt(String name) {
      String value = query(name);
      if (value == null || value.isEmpty()) return null;
      try {
        return Integer.parseInt(value.trim());
      } catch (NumberFormatException e) {
        throw bad("Неверное значение параметра " + name + ".");
      }
    }

    JsonElement json() {
      try {
        String text = new String(body, StandardCharsets.UTF_8);
        return text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
      } catch (RuntimeException e) {
        throw bad("Неверный JSON.");
      }
    }

    State.User me() {
      if (user == null) throw new ApiError(401, "Учетные данные не были предоставлены.");
      return user;
    }
  }

  /** An answer: status, content type and body bytes. */
  static final class Reply {
    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
      this.status = status;
      this.contentType = contentType;
      this.body = body;
    }

    static Reply json(int status, JsonElement json) {
      return new Reply(status, "application/json; charset=utf-8",
          GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Reply ok(JsonElement json) {
      return json(200, json);
    }

    /** The answer of calls that return a bare BaseModel or nothing: an empty object. */
    static Reply ok() {
      return json(200, new JsonObject());
    }

    static Reply error(int status, String detail) {
      JsonObject o = new JsonObject();
      o.addProperty("detail", detail);
      return json(status, o);
    }

    static Reply text(int status, String contentType, String text) {
      return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }
  }

  /** Builds a JSON object from name/value pairs; values may be JsonElements, numbers, strings, booleans or null. */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      o.add((String) kv[i], el(kv[i + 1]));
    }
    return o;
  }

  static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement) return (JsonElement) v;
    return GSON.toJsonTree(v);
  }

  static JsonArray arr(Iterable<? extends JsonElement> items) {
    JsonArray a = new JsonArray();
    for (JsonElement e : items) a.add(e);
    return a;
  }

  static String headerParam(String header, String name) {
    for (String piece : header.split(";")) {
      String p = piece.trim();
      int eq = p.indexOf('=');
      if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
        String value = p.substring(eq + 1).trim();
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
          value = value.substring(1, value.length() - 1);
        }
        return value;
      }
    }
    return null;
  }

  static void parseForm(String body, Map<String, List<String>> into) {
    if (body.isEmpty()) return;
    for (String pair : body.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
  }

  /** Splits a multipart/form-data body on its boundary; each part's headers name it. */
  static void parseMultipart(byte[] body, String boundary, Map<String, Part> into) {
    byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delimiter, 0);
    while (pos >= 0) {
      int start = pos + delimiter.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      start = skipLineBreak(body, start);
      int next = indexOf(body, delimiter, start);
      if (next < 0) break;
      int end = next;
      if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
      int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      if (headerEnd >= 0 && headerEnd <= end) {
        Part part = new Part();
        String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        for (String line : headerText.split("\r\n")) {
          int colon = line.indexOf(':');
          if (colon < 0) continue;
          String name = line.substring(0, colon).trim();
          String value = line.substring(colon + 1).trim();
          if (name.equalsIgnoreCase("Content-Disposition")) {
            part.name = headerParam(value, "name");
            part.filename = headerParam(value, "filename");
          } else if (name.equalsIgnoreCase("Content-Type")) {
            part.contentType = value;
          }
        }
        int dataStart = headerEnd + 4;
        part.data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, part.data, 0, part.data.length);
        if (part.name != null) into.put(part.name, part);
      }
      pos = next;
    }
  }

  private static int skipLineBreak(byte[] body, int i) {
    if (i < body.length && body[i] == '\r') i++;
    if (i < body.length && body[i] == '\n') i++;
    return i;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) continue outer;
      }
      return i;
    }
    return -1;
  }
}
