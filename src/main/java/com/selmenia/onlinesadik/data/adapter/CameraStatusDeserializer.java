/*
 * Turns the numeric camera status in JSON into a Camera.Status by comparing the integer with each
 * constant's value field. Only BLOCKED, RECORD and LIVE are matched explicitly, and every other
 * number becomes UNAVAILABLE.
 */
package com.selmenia.onlinesadik.data.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.selmenia.onlinesadik.data.model.Camera;

import java.lang.reflect.Type;

public class CameraStatusDeserializer implements JsonDeserializer<Camera.Status> {

  @Override
  public Camera.Status deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    int v = json.getAsInt();

    if (v == Camera.Status.BLOCKED.value) {
      return Camera.Status.BLOCKED;
    } else if (v == Camera.Status.RECORD.value) {
      return Camera.Status.RECORD;
    } else if (v == Camera.Status.LIVE.value) {
      return Camera.Status.LIVE;
    }

    // Unknown codes such as 0 or 5 fall through to here, and so does 1, which is UNAVAILABLE's own
    // value.
    return Camera.Status.UNAVAILABLE;
  }
}
