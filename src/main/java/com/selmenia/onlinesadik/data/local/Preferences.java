/*
 * Wraps one private SharedPreferences file that holds the token, a favourite camera id, a
 * generated unique id and the User stored as JSON through the injected Gson. Every write uses
 * apply, so it is queued to disk in the background while later reads already see it. clear removes
 * every key, including the unique id, so the next getUniqueId call creates a new one.
 */
package com.selmenia.onlinesadik.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.di.ApplicationContext;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Preferences {

  private static final String PREF_FILE_NAME = "android_boilerplate_pref_file",
    ARG_TOKEN = "ARG_TOKEN",
    ARG_CAM_ID = "ARG_CAM_ID",
    ARG_UNIQUE_ID = "ARG_UNIQUE_ID",
    ARG_USER = "ARG_USER";

  private final SharedPreferences prefs;
  private final Gson gson;

  @Inject
  public Preferences(@ApplicationContext Context context, Gson gson) {
    prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    this.gson = gson;
  }

  public void clear() {
    prefs.edit().clear().apply();
  }

  public String getToken() {
    // An unset token is returned as an empty string, not null.
    return prefs.getString(ARG_TOKEN, "");
  }

  public void setToken(String token) {
    prefs.edit().putString(ARG_TOKEN, token).apply();
  }

  public void setUser(User user) {
    if (user == null) {
      // Passing null removes the stored user.
      prefs.edit().remove(ARG_USER).apply();
      return;
    }
    prefs.edit().putString(ARG_USER, gson.toJson(user)).apply();
  }

  public User getUser() {
    // When no user is stored, the "{}" default makes Gson return a User with default field values
    // rather than null.
    String s = prefs.getString(ARG_USER, "{}");
    return gson.fromJson(s, User.class);
  }

  public void setFavCamId(long id) {
    prefs.edit().putLong(ARG_CAM_ID, id).apply();
  }

  public long getFavCamId() {
    // -1 is returned when no favourite camera has been saved.
    return prefs.getLong(ARG_CAM_ID, -1);
  }

  public String getUniqueId() {
    String uniqueId = prefs.getString(ARG_UNIQUE_ID, null);

    if (uniqueId == null) {
      // The id is generated lazily on the first call and persisted, so later calls return the same
      // value until clear runs.
      uniqueId = UUID.randomUUID().toString();
      prefs.edit().putString(ARG_UNIQUE_ID, uniqueId).apply();
    }
    return uniqueId;
  }
}
