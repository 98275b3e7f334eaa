/*
 * Checks another user's profile as the signed-in parent sees it: the profile's data and children,
 * calling, complaining, blocking and unblocking, and writing. It also checks the refusals when
 * that user hides the phone or blocks the parent. The ChatTests.App rule provides the sign-in.
 * OtherUser acts as the second account, either connected so it can wait for the frames the server
 * pushes to it, or posting REST calls as that user. The ChatTests helpers wait for texts, views
 * and dialogs, because the screens load from the server asynchronously.
 */
package com.selmenia.onlinesadik.ui.profile;

import static com.selmenia.onlinesadik.ui.chat.ChatTests.await;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitDialog;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.row;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.chat.ChatTests;
import com.selmenia.onlinesadik.ui.chat.ChatTests.OtherUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h800dp")
public class ProfileFragmentTest {

  /**
   * As a JUnit rule, it runs its setup and teardown around every test in this class.
   */
  @Rule
  public final ChatTests.App app = new ChatTests.App();

  @Test
  public void profileShowsUserAndWritesCallsComplainsBlocks() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    // try-with-resources closes the other user's connection even when an assertion fails.
    try (OtherUser petr = new OtherUser("77002223344", "secret2").connect()) {
      // From the chat's avatar: his data and children.
      ChatTests.openChat(main, "Смирнов Пётр");
      tap(main, R.id.avatarImageView);
      awaitText(main, R.id.first_name_text_view, "Пётр");
      awaitText(main, R.id.last_name_text_view, "Смирнов");
      awaitText(main, R.id.children_recycler_view, "Ваня");

      // Call: the dialer gets his number.
      tap(main, R.id.phone_image_view);
      // getNextStartedActivity removes and returns the intent the app started, and ACTION_DIAL
      // only opens the dialer with the number.
      Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
      assertEquals(Intent.ACTION_DIAL, dial.getAction());
      assertEquals("tel:77002223344", dial.getDataString());

      // Complain.
      tap(main, R.id.more_image_view);
      tap(main, R.id.complain_text_view);
      // The complaint dialog's send button reports the user, and the server's success shows as a
      // toast.
      tap(awaitDialog().findViewById(R.id.sendTextView));
      await(() -> "Жалоба отправлена".equals(ShadowToast.getTextOfLatestToast()));

      // Block after confirming, then unblock: he is told each time.
      tap(main, R.id.more_image_view);
      tap(main, R.id.block_text_view);
      tap(awaitDialog().findViewById(R.id.tv_ok));
      // The other user receives a block frame naming user 1, the signed-in parent.
      petr.awaitFrame("block", "userId", 1);
      // The label is taken from the same container as the name, so the check watches the profile
      // header and not a view elsewhere on screen.
      View blocked = ((View) ChatTests.awaitView(main, R.id.first_name_text_view).getParent())
          .findViewById(R.id.blocked_by_me_label);
      await(blocked::isShown);
      // Once he is blocked, the menu item offers to unblock.
      assertEquals("Разблокировать", ((TextView) main.findViewById(R.id.block_text_view)).getText().toString());
      tap(main, R.id.more_image_view);
      // Unblocking goes through without a confirmation dialog, and the other user receives an
      // unblock frame.
      tap(main, R.id.block_text_view);
      petr.awaitFrame("unblock", "userId", 1);
      await(() -> !blocked.isShown());

      // Write: the chat with him opens.
      tap(main, R.id.new_message_image_view);
      // Writing opens the existing chat, which already holds an earlier message.
      awaitText(main, R.id.messagesRecyclerView, "Анна, не подскажете, что нужно принести на утренник?");
    }
  }

  @Test
  public void hiddenPhoneAndBlockByHimRefuseContact() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    ChatTests.openTab(main, R.id.contacts_image_view);

    // Ольга hides her phone: no call.
    tap(row(awaitText(main, R.id.contacts_recycler_view, "Ольга Кузнецова")));
    awaitText(main, R.id.first_name_text_view, "Ольга");
    tap(main, R.id.phone_image_view);
    assertEquals("Пользователь скрыл свой номер телефона", dialogText());
    // The hidden phone only brings up a dialog, so no dialer intent is started.
    assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    // The dialog is dismissed so that back closes the profile rather than the dialog.
    awaitDialog().dismiss();
    main.onBackPressed();

    // Пётр blocks her: his profile says so at once, and writing and calling are refused.
    tap(row(awaitText(main, R.id.contacts_recycler_view, "Пётр Смирнов")));
    // The label is looked up before the block is posted, so the wait below watches the view that
    // the open profile already shows.
    View blockedByHim = ((View) ChatTests.awaitView(main, R.id.first_name_text_view).getParent())
        .findViewById(R.id.blocked_by_him_label);
    // The other user blocks the parent, user 1, through the REST API while her profile of him is
    // open.
    new OtherUser("77002223344", "secret2").post("/api_v3/user/block/", "block", "true", "user", "1");
    // The open profile updates without being reopened.
    await(blockedByHim::isShown);
    tap(main, R.id.new_message_image_view);
    assertEquals("Пользователь заблокировал вас", dialogText());
    awaitDialog().dismiss();
    tap(main, R.id.phone_image_view);
    assertEquals("Пользователь заблокировал вас", dialogText());
    assertNull(Shadows.shadowOf(main).getNextStartedActivity());
  }

  private static String dialogText() throws InterruptedException {
    // Reads the message view of the latest dialog once it is shown.
    return ((TextView) awaitDialog().findViewById(R.id.tv_message)).getText().toString();
  }
}
