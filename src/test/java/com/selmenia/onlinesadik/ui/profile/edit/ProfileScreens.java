package com.selmenia.onlinesadik.ui.profile.edit;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.click;
import static com.selmenia.onlinesadik.ui.main.MainScreens.view;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.home.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The profile screens: how the tests open them, type, and give pictures (gallery and camera as the device offers them). */
public final class ProfileScreens {

  private ProfileScreens() {}

  /** Home, then the profile's edit button. */
  public static Activity openProfile(String phone, String password) throws Exception {
    Activity main = AppStart.signedIn(phone, password).get();
    await(main, HomeFragment.class);
    click(main, R.id.editProfileButton);
    await(main, EditProfileFragment.class);
    return main;
  }

  public static void type(Activity main, int id, String text) {
    ((EditText) view(main, id)).setText(text);
  }

  /** A JPEG picture of the given size in the cache, as a gallery or camera app would give. */
  public static File picture(int width, int height) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.rgb(200, 120, 40));
    File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "picture.jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
    }
    return file;
  }

  /** Installs an app that handles the intent, and grants the permission the picker asks for. */
  public static void offer(Intent intent, String permission) {
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example.media";
    info.activityInfo.name = "com.example.media.Picker";
    pm.addResolveInfoForIntent(intent, info);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
  }

  /** Taps the avatar, then the picker's choice; returns the intent the app started for a result. */
  public static Intent pick(Activity main, int choice) throws Exception {
    click(main, R.id.avatar_image_view);
    Dialog picker = ShadowDialog.getLatestDialog();
    picker.findViewById(choice).performClick();
    ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
    AppStart.await(() -> (started[0] = shadowOf(main).peekNextStartedActivityForResult()) != null);
    return started[0].intent;
  }

  public static void answer(Activity main, Intent data) {
    Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
    shadowOf(main).receiveResult(request, Activity.RESULT_OK, data);
  }

}
