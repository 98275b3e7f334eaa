/*
 * Tests the "my payments" screen for a parent with payments and for one without. openPayments
 * signs in the given user and returns the screen's view. Rows are read through their shown texts
 * by position: 0 is the date, 1 the sum and 3 the number of months.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(AppRunner.class)
public class PaymentsFragmentTest {

  /** Home → "Мои платежи". */
  private static View openPayments(String phone, String password) throws Exception {
    Activity main = AppStart.signedIn(phone, password).get();
    AppStart.await(() -> main.findViewById(R.id.myPaymentsTextView).isShown());
    main.findViewById(R.id.myPaymentsTextView).performClick();
    return AppStart.awaitFragment(main, PaymentsFragment.class).requireView();
  }

  @Test
  public void myPaymentsListsTheParentsPaymentsNewestFirst() throws Exception {
    View screen = openPayments("77001112233", "secret1");
    RecyclerView list = screen.findViewById(R.id.paymentsRecyclerView);
    // The first parent has two seeded payments.
    AppStart.await(() -> list.getChildCount() == 2);

    // Seed: 3 months for 2421 five days ago, then 1 month for 990 forty days ago.
    List<String> first = AppStart.shownTexts(list.getChildAt(0));
    List<String> second = AppStart.shownTexts(list.getChildAt(1));
    assertEquals("+ 2421", first.get(1));
    assertEquals("3", first.get(3));
    assertEquals("+ 990", second.get(1));
    assertEquals("1", second.get(3));
    // Day and month name, e.g. "12 декабря".
    assertTrue(first.get(0), first.get(0).matches("\\d{1,2} [а-я]+"));
    assertFalse(screen.findViewById(R.id.placeholderTextView).isShown());
  }

  @Test
  public void parentWithoutPaymentsSeesThePlaceholder() throws Exception {
    // This parent has no payments in the seed.
    View screen = openPayments("77003334455", "secret3");
    AppStart.await(() -> screen.findViewById(R.id.placeholderTextView).isShown());
    assertFalse(screen.findViewById(R.id.paymentsRecyclerView).isShown());
  }
}
