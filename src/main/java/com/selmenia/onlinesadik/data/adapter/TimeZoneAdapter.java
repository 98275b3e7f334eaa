/*
 * Converts time zones to and from JSON offset strings. Reading prefixes the text with "GMT" so
 * that TimeZone can resolve it, and any exception falls back to the device default zone. Writing
 * emits the signed part of the ID, or the formatted raw offset when the ID has no sign.
 */
package com.selmenia.onlinesadik.data.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneAdapter implements JsonDeserializer<TimeZone>, JsonSerializer<TimeZone> {

  @Override
  public TimeZone deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    try {
      String temp = json.getAsString();

      if (temp == null) {
        return TimeZone.getDefault();
      }

      // For example, "+03:00" becomes "GMT+03:00", and an unsigned "3" becomes "GMT+3".
      if (temp.startsWith("+") || temp.startsWith("-")) {
        temp = "GMT" + temp;
      } else {
        temp = "GMT+" + temp;
      }

      // TimeZone.getTimeZone returns GMT for an ID it cannot understand instead of throwing, so a
      // malformed offset yields GMT, not the default zone.
      return TimeZone.getTimeZone(temp);

    } catch (Exception ex) {
      return TimeZone.getDefault();
    }
  }

  @Override
  public JsonElement serialize(TimeZone src, Type typeOfSrc, JsonSerializationContext context) {
    if (src == null) {
      return JsonNull.INSTANCE;
    }

    JsonElement res;

    String id = src.getID();
    // A '+' is looked for first; if there is none, the '-' position is used, and it is -1 when
    // neither is present.
    char sign = id.contains("+") ? '+' : '-';
    int signIndex = id.indexOf(sign);
    if (signIndex < 0) {
      // An ID without a sign, such as a named region or "GMT", is written as its raw offset.
      int minutes = Math.abs(src.getRawOffset()) / 60000;
      // For example, a raw offset of -18000000 ms gives 300 minutes and is written as "-05:00".
      res = new JsonPrimitive(String.format(Locale.US, "%c%02d:%02d",
          src.getRawOffset() < 0 ? '-' : '+', minutes / 60, minutes % 60));
    } else {
      // For example, "GMT+03:00" is written as "+03:00".
      res = new JsonPrimitive(id.substring(signIndex));
    }

    return res;
  }
}
