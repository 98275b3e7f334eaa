/*
 * Drives the child editor from the profile screen and checks each result twice: on screen, through
 * the profile's children list, and on the server, through the `kind_list` array of `/api_v3/`. One
 * test adds a child with a name, a birth date and a gallery photo, renames it, then removes it.
 * The other test leaves out the photo and expects an error dialog and no new child on the server.
 * The private helpers work the date picker, find list rows by the text they show and look up a
 * child by name in the server's reply.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.click;
import static com.selmenia.onlinesadik.ui.main.MainScreens.get;
import static com.selmenia.onlinesadik.ui.main.MainScreens.text;
import static com.selmenia.onlinesadik.ui.main.MainScreens.view;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.answer;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.offer;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.openProfile;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.pick;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.picture;
import static com.selmenia.onlinesadik.ui.profile.edit.ProfileScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.profile.edit.EditProfileFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class EditChildFragmentTest {

  private static final String PHONE = "77001112233";
  private static final String PASSWORD = "secret1";

  /**
   * Rename and removal reuse the child this test adds, so the three stages must run in this order.
   */
  @Test
  public void addedEditedAndRemovedChildFollowInTheProfile() throws Exception {
    Activity main = openProfile(PHONE, PASSWORD);
    click(main, R.id.add_child_text_view);
    await(main, EditChildFragment.class);
    type(main, R.id.name_edit_text, "Саша");
    // Calendar months count from zero, so month 2 is March and the server is expected to store
    // 2021-03-08.
    pickBirthDate(main, 2021, 2, 8);
    // The field shows the date in the device's long date format, so the expected text is formatted
    // the same way.
    assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(new GregorianCalendar(2021, 2, 8).getTime()),
        text(view(main, R.id.birthday_edit_text)));
    // Without a resolvable app for an image GET_CONTENT intent and the granted permission, the
    // gallery choice would start nothing for `pick` to return.
    offer(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ImageView avatar = view(main, R.id.avatar_image_view);
    // The placeholder is kept before picking so that `getDrawable() != placeholder` at the next
    // step shows the chosen 800×600 picture has loaded.
    Drawable placeholder = avatar.getDrawable();
    pick(main, R.id.galleryView);
    answer(main, new Intent().setData(Uri.fromFile(picture(800, 600))));
    AppStart.await(() -> avatar.getDrawable() != placeholder);
    click(main, R.id.apply_image_view);

    await(main, EditProfileFragment.class);
    kidRow(main, "Саша");
    JsonObject kid = kid("Саша");
    assertEquals("2021-03-08", kid.get("birth").getAsString());
    // A photo must be stored, since a child without one is refused, as the next test shows.
    assertNotNull(kid.get("photo").getAsString());

    kidRow(main, "Саша").performClick();
    await(main, EditChildFragment.class);
    assertEquals("Редактирование ребёнка", text(view(main, R.id.title_text_view)));
    type(main, R.id.name_edit_text, "Александр");
    click(main, R.id.apply_image_view);
    await(main, EditProfileFragment.class);
    kidRow(main, "Александр");
    // Renaming must keep the birth date that was set when the child was added.
    assertEquals("2021-03-08", kid("Александр").get("birth").getAsString());

    kidRow(main, "Александр").performClick();
    await(main, EditChildFragment.class);
    click(main, R.id.remove_child_text_view);
    await(main, EditProfileFragment.class);
    // Maša's row is awaited because it stays after the removal, which shows the list has been
    // redrawn before the name is checked.
    kidRow(main, "Маша");
    assertFalse(AppStart.shownTexts(view(main, R.id.children_recycler_view)).contains("Александр"));
    assertEquals(null, kid("Александр"));
  }

  /**
   * Nothing is added here, so the account's list must still hold exactly the one child it started
   * with.
   */
  @Test
  public void newChildWithoutPhotoShowsTheErrorAndSendsNothing() throws Exception {
    Activity main = openProfile(PHONE, PASSWORD);
    click(main, R.id.add_child_text_view);
    await(main, EditChildFragment.class);
    type(main, R.id.name_edit_text, "Саша");
    pickBirthDate(main, 2021, 2, 8);
    click(main, R.id.apply_image_view);

    AppStart.await(() -> AppStart.dialogTexts().contains("Заполните все поля"));
    await(main, EditChildFragment.class);
    assertEquals(1, get(PHONE, PASSWORD, "/api_v3/").getAsJsonObject().getAsJsonArray("kind_list").size());
  }

  /** Taps the birth date, then the day in the picker and its OK button. */
  private static void pickBirthDate(Activity main, int year, int month, int day) throws Exception {
    click(main, R.id.birthday_edit_text);
    // One-element holder lets the polling lambda hand the found dialog back out.
    DatePickerDialog[] picker = new DatePickerDialog[1];
    // The dialog is looked up by its fragment tag and used only after its view exists, because the
    // OK button is found inside that view.
    AppStart.await(() -> (picker[0] = (DatePickerDialog) ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag("Datepickerdialog")) != null && picker[0].getView() != null);
    // The month is passed through zero-based, as the caller gives it.
    picker[0].onDayOfMonthSelected(year, month, day);
    picker[0].requireView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    AppStart.idle(java.time.Duration.ofMillis(100));
  }

  /** The row of the profile's children list that shows the name (waiting for it). */
  private static View kidRow(Activity main, String name) throws Exception {
    // One-element holder for the row found inside the lambda.
    View[] row = new View[1];
    AppStart.await(() -> {
      RecyclerView list = view(main, R.id.children_recycler_view);
      // The list may be null while the profile screen is still being built, so the loop then ends
      // at once and the poll is tried again. The first row whose shown texts contain the name
      // wins.
      for (int i = 0; list != null && i < list.getChildCount(); i++) {
        if (AppStart.shownTexts(list.getChildAt(i)).contains(name)) {
          row[0] = list.getChildAt(i);
          return true;
        }
      }
      return false;
    });
    return row[0];
  }

  /** The user's child of that name on the server, or null. */
  private static JsonObject kid(String name) throws Exception {
    // Each call fetches the server's current list, so the result reflects the latest change. The
    // first child whose name matches exactly is returned, or null if none matches.
    for (JsonElement kid : get(PHONE, PASSWORD, "/api_v3/").getAsJsonObject().getAsJsonArray("kind_list")) {
      if (name.equals(kid.getAsJsonObject().get("name").getAsString())) {
        return kid.getAsJsonObject();
      }
    }
    return null;
  }
}
