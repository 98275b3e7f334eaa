/*
 * Exercises the profile editor against the server: saving fields, uploading an avatar from the
 * gallery or the camera, and changing the phone number with an SMS code, including the stored
 * session afterwards. ProfileScreens opens the editor and fakes the pickers: offer() prepares the
 * outside activity and permission that pick() then launches, and answer() returns its result.
 * Server state is read back through REST calls as the user and through signsIn(), and the app's
 * state through preferences(). assertUploaded() waits for a new avatar path, then downloads and
 * decodes the served JPEG to check the compressed size.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.click;
import static com.selmenia.onlinesadik.ui.main.MainScreens.get;
import static com.selmenia.onlinesadik.ui.main.MainScreens.preferences;
import static com.selmenia.onlinesadik.ui.main.MainScreens.signsIn;
import static com.selmenia.onlinesadik.ui.main.MainScreens.text;
import static com.selmenia.onlinesadik.ui.main.MainScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.answer;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.offer;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.pick;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.picture;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.type;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.main.MainScreens;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import okhttp3.Credentials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(AppRunner.class)
public class EditProfileFragmentTest {

  /**
   * All tests here except the colon test sign in with this account.
   */
  private static final String PHONE = "77001112233";
  private static final String PASSWORD = "secret1";

  private static Activity openProfile() throws Exception {
    return ProfileScreens.openProfile(PHONE, PASSWORD);
  }

  @Test
  public void savedProfileIsOnTheServerAndShownAgain() throws Exception {
    Activity main = openProfile();
    type(main, R.id.name_edit_text, "Мария");
    type(main, R.id.last_name_edit_text, "Петрова");
    type(main, R.id.patronymic_edit_text, "Ивановна");
    // The male radio button becomes gender 1 on the server.
    click(main, R.id.maleRadioButton);
    // Turning the switch on stores phone_hide as true.
    click(main, R.id.phone_visibility_switch);
    type(main, R.id.about_edit_text, "Папа Маши");
    // Applying saves the profile and returns to the home screen.
    click(main, R.id.apply_image_view);

    await(main, HomeFragment.class);
    assertEquals("Мария", text(view(main, R.id.firstNameTextView)));
    JsonObject user = get(PHONE, PASSWORD, "/api_v3/").getAsJsonObject();
    assertEquals("Петрова", user.get("last_name").getAsString());
    assertEquals("Ивановна", user.get("patronymic").getAsString());
    assertEquals(1, user.get("gender").getAsInt());
    assertTrue(user.get("phone_hide").getAsBoolean());
    assertEquals("Папа Маши", user.get("about").getAsString());
    // The email is not edited, so the server keeps its earlier value.
    assertEquals("anna@example.com", user.get("email").getAsString());

    // Reopening the editor shows the saved values, which proves they come back from the stored
    // user.
    click(main, R.id.editProfileButton);
    await(main, EditProfileFragment.class);
    assertEquals("Мария", text(view(main, R.id.name_edit_text)));
    assertTrue(((CompoundButton) view(main, R.id.maleRadioButton)).isChecked());
    assertTrue(((CompoundButton) view(main, R.id.phone_visibility_switch)).isChecked());
    assertEquals("Папа Маши", text(view(main, R.id.about_edit_text)));
  }

  @Test
  public void avatarFromTheGalleryIsCompressedAndUploaded() throws Exception {
    Activity main = openProfile();
    // A 2600 × 1950 picture is halved once to 1300 × 975; halving again would bring the short side
    // to 487, below 640, so compression stops there.
    File picture = picture(2600, 1950);
    offer(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Manifest.permission.WRITE_EXTERNAL_STORAGE);

    pick(main, R.id.galleryView);
    // The gallery's result carries the picked file's URI as its data.
    answer(main, new Intent().setData(Uri.fromFile(picture)));

    assertUploaded(1300, 975);
  }

  @Test
  public void avatarTakenWithTheCameraIsCompressedAndUploaded() throws Exception {
    Activity main = openProfile();
    File picture = picture(1950, 2600);
    // With the camera feature reported, the app offers the camera source.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    offer(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Manifest.permission.CAMERA);

    // pick returns the capture intent the app launched, whose EXTRA_OUTPUT names the file the
    // camera should fill.
    Intent capture = pick(main, R.id.cameraView);
    // The camera writes the shot where the app's FileProvider points it: the cache root of
    // res/xml/file_paths.xml. (Through the provider itself the JVM refuses ParcelFileDescriptor.)
    Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("com.selmenia.onlinesadik.fileprovider", output.getAuthority());
    assertEquals("cache", output.getPathSegments().get(0));
    // Copies the picture to that file in the cache directory, as the camera would.
    Files.copy(picture.toPath(), new File(main.getCacheDir(), output.getLastPathSegment()).toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    // A camera result carries no data, so the app reads the file it named itself.
    answer(main, null);

    // The portrait shot 1950 × 2600 is halved once to 975 × 1300, mirroring the gallery case.
    assertUploaded(975, 1300);
  }

  @Test
  public void newPhoneConfirmedByTheSmsCodeKeepsTheSession() throws Exception {
    Activity main = openProfile();
    // The ten typed digits become the number 77009998877 once the app adds the leading 7.
    type(main, R.id.phone_number_edit_text, "7009998877");
    click(main, R.id.send_sms_to_number);
    AppStart.await(() -> text(view(main, R.id.numberPhoneTextView)) != null);
    assertEquals("На номер 77009998877 отправлен код из СМС", text(view(main, R.id.numberPhoneTextView)));

    // Typing the code alone submits it.
    type(main, R.id.codeEditText, StandInServer.lastSmsCode("77009998877"));
    // The server now accepts the new number with the same password, and the old number no longer
    // signs in.
    AppStart.await(() -> signsIn("77009998877", PASSWORD));
    AppStart.await(() -> "77009998877".equals(preferences().getUser().phone));
    assertFalse(signsIn(PHONE, PASSWORD));
    // The stored token is rebuilt from the new number, so the session survives the change.
    AppStart.await(() -> Credentials.basic("77009998877", PASSWORD).equals(preferences().getToken()));

    // Started again, the app gets in with the stored session.
    Activity again = AppStart.follow(AppStart.launch().get()).get();
    await(again, HomeFragment.class);
  }

  @Test
  public void newPhoneKeepsAPasswordWithAColonInTheSession() throws Exception {
    // This test opens no profile first, so it starts the server itself.
    AppStart.startServer();
    // Changes the password through the API to one containing a colon.
    MainScreens.call(PHONE, PASSWORD, "POST", "/api_v3/password_change/",
        MainScreens.form("password", PASSWORD, "password1", "se:cret1", "password2", "se:cret1"));
    // Stores a session for the new password so the launched app signs in with it.
    AppStart.storeSession(PHONE, "se:cret1");
    Activity main = AppStart.follow(AppStart.launch().get()).get();
    await(main, HomeFragment.class);
    click(main, R.id.editProfileButton);
    await(main, EditProfileFragment.class);
    type(main, R.id.phone_number_edit_text, "7009998877");
    click(main, R.id.send_sms_to_number);
    // The wait ends once the server has issued a code for the new number.
    AppStart.await(() -> StandInServer.lastSmsCode("77009998877") != null);

    type(main, R.id.codeEditText, StandInServer.lastSmsCode("77009998877"));
    // The rebuilt token must carry the whole password, colon included.
    AppStart.await(() -> Credentials.basic("77009998877", "se:cret1").equals(preferences().getToken()));
  }

  @Test
  public void wrongSmsCodeShowsTheErrorAndKeepsThePhone() throws Exception {
    Activity main = openProfile();
    String token = preferences().getToken();
    type(main, R.id.phone_number_edit_text, "7009998877");
    click(main, R.id.send_sms_to_number);
    AppStart.await(() -> StandInServer.lastSmsCode("77009998877") != null);
    // Picks whichever of two codes differs from the real one, so the entry is certainly wrong.
    String wrong = StandInServer.lastSmsCode("77009998877").equals("11111") ? "22222" : "11111";

    type(main, R.id.codeEditText, wrong);
    AppStart.await(() -> AppStart.dialogTexts().contains("Неверный код подтверждения."));
    // After the error the token and the server's number are both unchanged.
    assertEquals(token, preferences().getToken());
    assertTrue(signsIn(PHONE, PASSWORD));
  }

  /**
   * The server holds a new avatar, a JPEG of the given size (the compressor halves the sides while
   * they stay at least 640), and the app's user has it.
   */
  private static void assertUploaded(int width, int height) throws Exception {
    // A one-element array lets the wait's lambda hand the path out.
    String[] avatar = new String[1];
    AppStart.await(() -> {
      try {
        avatar[0] = get(PHONE, PASSWORD, "/api_v3/").getAsJsonObject().get("avatar").getAsString();
      } catch (Exception e) {
        // A failed request turns into an assertion failure.
        throw new AssertionError(e);
      }
      // The wait ends once the avatar path differs from the account's starting one.
      return !avatar[0].equals("/media/avatars/1.jpg");
    });
    // The app's stored user gets the same avatar, possibly with a base prepended, hence the suffix
    // check.
    AppStart.await(() -> preferences().getUser().getAvatar().endsWith(avatar[0]));
    BufferedImage image;
    // Drops the path's leading slash before appending it to the server's base URL.
    try (InputStream in = new URL(StandInServer.url() + avatar[0].substring(1)).openStream()) {
      ImageReader jpeg = ImageIO.getImageReadersByFormatName("jpeg").next();
      jpeg.setInput(ImageIO.createImageInputStream(in));
      // Decodes the first image of the stream, which for a JPEG is the picture itself.
      image = jpeg.read(0);
    }
    assertEquals(width, image.getWidth());
    assertEquals(height, image.getHeight());
  }
}
