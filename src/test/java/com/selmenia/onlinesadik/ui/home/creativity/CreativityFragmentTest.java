/*
 * Tests the creativity screen, which lists the group's three seeded works. openCreativity signs
 * in, opens the screen and stores the activity, the screen view and the works list in fields that
 * the other helpers read. firstNames reads the rows currently attached to the list, so every check
 * reflects what is laid out now. The tests cover the full-screen pager, search, sort order and
 * switching between one and two columns.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
public class CreativityFragmentTest {

  /**
   * The three fields below are null until openCreativity has run, and every test calls it first.
   */
  private Activity main;
  private View screen;
  private RecyclerView works;

  /** Home → "Творчество", until the group's three works are listed. */
  private void openCreativity() throws Exception {
    main = AppStart.signedIn("77001112233", "secret1").get();
    AppStart.await(() -> main.findViewById(R.id.creativityMenuView).isShown());
    main.findViewById(R.id.creativityMenuView).performClick();
    screen = AppStart.awaitFragment(main, CreativityFragment.class).requireView();
    works = screen.findViewById(R.id.itemsRecyclerView);
    // Waits for three laid-out rows, which also means the list has been shown.
    AppStart.await(() -> firstNames().size() == 3);
  }

  /** The first names of the listed works, in order. */
  private List<String> firstNames() {
    List<String> names = new ArrayList<>();
    // An empty list when the works list is hidden, as it is when the placeholder shows.
    if (!works.isShown()) return names;
    // Only attached children are read, so a row that is not laid out would be missing from the
    // result.
    for (int i = 0; i < works.getChildCount(); i++) {
      View row = works.getChildAt(i);
      names.add(((android.widget.TextView) row.findViewById(R.id.firstNameTextView)).getText().toString());
    }
    return names;
  }

  /**
   * Native graphics makes Robolectric decode and draw real bitmaps, which the picture checks
   * depend on.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void workOpensTheFullScreenPagerOverAllWorks() throws Exception {
    openCreativity();
    assertEquals(List.of("Маша", "Ваня", "Лиза"), firstNames());
    // Each row shows its work's picture from the server.
    AppStart.awaitPicture(works.getChildAt(1).findViewById(R.id.itemImageView), "/media/creations/52-full.jpg");

    works.getChildAt(1).performClick();

    CreativityDialog dialog = AppStart.awaitFragment(main, CreativityDialog.class);
    CreativityViewPager pager = dialog.requireView().findViewById(R.id.viewPager);
    // The pager holds all three works and opens on the tapped one, at index 1.
    assertEquals(3, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    AppStart.await(() -> pager.getChildCount() > 0);
    AppStart.awaitPicture(pager, "/media/creations/52-full.jpg");

    dialog.requireView().findViewById(R.id.closeButton).performClick();
    AppStart.await(() -> !dialog.isAdded());
  }

  @Test
  public void searchFiltersByNameFromThreeLetters() throws Exception {
    openCreativity();
    screen.findViewById(R.id.searchImageView).performClick();
    EditText search = screen.findViewById(R.id.searchEditText);

    search.setText("Ив");
    // Two letters leave the list unfiltered.
    assertEquals(List.of("Маша", "Ваня", "Лиза"), firstNames());

    // From three letters on, only Маша's work matches.
    search.setText("Ива");
    AppStart.await(() -> firstNames().equals(List.of("Маша")));

    search.setText("Петров");
    // With no match the placeholder shows and the list is hidden.
    AppStart.await(() -> screen.findViewById(R.id.placeholderTextView).isShown());
    assertFalse(works.isShown());

    // Closing the search brings every work back.
    screen.findViewById(R.id.searchImageView).performClick();
    AppStart.await(() -> firstNames().size() == 3);
  }

  @Test
  public void oldestFirstReordersTheWorks() throws Exception {
    openCreativity();
    screen.findViewById(R.id.sortingTextView).performClick();
    Dialog sorting = ShadowDialog.getLatestDialog();
    assertTrue(sorting.isShowing());
    ((RadioButton) sorting.findViewById(R.id.oldRadioButton)).performClick();
    sorting.findViewById(R.id.submitButton).performClick();

    // The oldest-first order is the default order reversed.
    AppStart.await(() -> firstNames().equals(List.of("Лиза", "Ваня", "Маша")));
    assertEquals("Сначала старые", ((android.widget.TextView) screen.findViewById(R.id.sortingTextView)).getText().toString());
  }

  @Test
  public void viewTypeSwitchesBetweenTwoColumnsAndOne() throws Exception {
    openCreativity();
    GridLayoutManager layout = (GridLayoutManager) works.getLayoutManager();
    // The grid starts with two columns; each tap on the view-type control flips between 2 and 1.
    assertEquals(2, layout.getSpanCount());
    screen.findViewById(R.id.viewTypeTextView).performClick();
    assertEquals(1, layout.getSpanCount());
    AppStart.idle(Duration.ofSeconds(1));
    screen.findViewById(R.id.viewTypeTextView).performClick();
    assertEquals(2, layout.getSpanCount());
  }
}
