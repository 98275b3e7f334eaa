/*
 * Checks the contacts tab and the contact picker behind the chats tab's add button, both signed in
 * as the same parent. A tap in the contacts tab opens a profile. A tap in the picker opens the
 * existing private chat or, for a contact with no chat yet, creates one; the new chat is then
 * confirmed from the other parent's account on the server.
 */
package com.selmenia.onlinesadik.ui.contacts;

import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitText;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.awaitThat;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.row;
import static com.selmenia.onlinesadik.ui.chat.ChatTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.chat.ChatTests;
import com.selmenia.onlinesadik.ui.chat.ChatTests.OtherUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(qualifiers = "+w360dp-h800dp")
public class ContactsFragmentTest {

  @Rule
  public final ChatTests.App app = new ChatTests.App();

  @Test
  public void contactsUnderHeadersOpenProfileOrChat() throws Exception {
    Activity main = app.signedIn("77001112233", "secret1").get();
    ChatTests.openTab(main, R.id.contacts_image_view);
    View elena = row(awaitText(main, R.id.contacts_recycler_view, "Елена Соколова"));
    View olga = row(awaitText(main, R.id.contacts_recycler_view, "Ольга Кузнецова"));
    View petr = row(awaitText(main, R.id.contacts_recycler_view, "Пётр Смирнов"));
    // Sorted, and each first letter starts a group with its header drawn in the gap above it.
    assertTrue(elena.getTop() > 0 && olga.getTop() > elena.getBottom() && petr.getTop() > olga.getBottom());
    // The line under a parent's name lists their children.
    assertEquals("Дети: Лиза", ((android.widget.TextView) olga.findViewById(R.id.children_html_text_view)).getText().toString());

    // A tap in the contacts tab opens the profile.
    tap(petr);
    // The profile screen shows the contact's first name and child Ваня.
    awaitText(main, R.id.first_name_text_view, "Пётр");
    awaitText(main, "Ваня");

    // From the chats tab's add button a tap opens the existing chat, or creates one.
    ChatTests.openTab(main, R.id.messages_image_view);
    tap(ChatTests.awaitView(main, R.id.addChatFloatingActionButton));
    tap(row(awaitText(main, "Пётр Смирнов")));
    // Petr already has a chat, so the picker opens it with its last message rather than creating
    // one.
    awaitText(main, "Анна, не подскажете, что нужно принести на утренник?");
    // Going back returns to the chats tab before the second pick.
    main.onBackPressed();
    tap(ChatTests.awaitView(main, R.id.addChatFloatingActionButton));
    tap(row(awaitText(main, "Ольга Кузнецова")));
    // The new chat's header shows the last name first, the reverse of the picker row.
    awaitText(main, R.id.userNameTextView, "Кузнецова Ольга");
    OtherUser olgaApp = new OtherUser("77003334455", "secret3");
    // Polls Olga's chat list until a private, non-group chat authored by user id 1 appears there.
    awaitThat(() -> {
      for (JsonElement chat : olgaApp.get("/api_v3/chat/").getAsJsonArray()) {
        if (!chat.getAsJsonObject().get("is_group").getAsBoolean()
            && chat.getAsJsonObject().getAsJsonObject("author").get("id").getAsLong() == 1) {
          return true;
        }
      }
      return false;
    });
  }
}
