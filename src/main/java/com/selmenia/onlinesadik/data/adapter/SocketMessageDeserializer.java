/*
 * Builds a SocketMessage from a JSON object that has a "type" string and a "data" object. The data
 * is kept as raw JSON text so it can be parsed later into a model that fits the type.
 */
package com.selmenia.onlinesadik.data.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.selmenia.onlinesadik.data.model.SocketMessage;
import com.selmenia.onlinesadik.data.model.SocketType;

import java.lang.reflect.Type;

public class SocketMessageDeserializer implements JsonDeserializer<SocketMessage> {
  @Override
  public SocketMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();

    SocketMessage message = new SocketMessage();
    // valueOf needs the exact enum constant name, so an unknown type throws
    // IllegalArgumentException, and a missing "type" key throws NullPointerException.
    message.type = SocketType.valueOf(jsonObject.get("type").getAsString());
    // "data" must be a JSON object: another kind of value fails the cast, and a missing key fails
    // on toString.
    message.dataJson = jsonObject.getAsJsonObject("data").toString();
    return message;
  }
}
