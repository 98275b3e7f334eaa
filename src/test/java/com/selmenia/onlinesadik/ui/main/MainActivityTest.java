/*
 * Checks MainActivity's bottom bar after signing in through AppStart: tab switching with a stack
 * kept per tab, the unread badges as messages arrive, and registration of the push token. Shown
 * fragments are found through MainScreens' static helpers, and changes on the server are made by
 * calling the API directly as another user.
 */
package com.selmenia.onlinesadik.ui.main;

import static com.selmenia.onlinesadik.ui.main.MainScreens.await;
import static com.selmenia.onlinesadik.ui.main.MainScreens.call;
import static com.selmenia.onlinesadik.ui.main.MainScreens.click;
import static com.selmenia.onlinesadik.ui.main.MainScreens.form;
import static com.selmenia.onlinesadik.ui.main.MainScreens.tab;
import static com.selmenia.onlinesadik.ui.main.MainScreens.text;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.selmenia.onlinesadik.AppRunner;
import com.selmenia.onlinesadik.AppStart;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.chat.list.ChatListFragment;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragment;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.home.about.AboutServiceFragment;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerFragment;
import com.selmenia.onlinesadik.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.StandInServer;

@RunWith(AppRunner.class)
public class MainActivityTest {

  @Test
  public void eachTabShowsItsRootAndKeepsItsOwnStack() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    // Home must be shown first so that the about-service item can be clicked on its screen.
    await(main, HomeFragment.class);
    click(main, R.id.aboutServiceMenuView);
    await(main, AboutServiceFragment.class);

    // Each tab shows its own root fragment.
    tab(main, R.id.messages_image_view);
    await(main, ChatListFragment.class);
    tab(main, R.id.contacts_image_view);
    await(main, ContactsFragment.class);
    tab(main, R.id.news_image_view);
    await(main, NewsPagerFragment.class);
    tab(main, R.id.settings_image_view);
    await(main, SettingsFragment.class);

    // Home comes back with its own stack; selecting it again clears the stack.
    tab(main, R.id.menu_image_view);
    // Returning to Home shows AboutServiceFragment again, the top of Home's own stack, not its
    // root.
    await(main, AboutServiceFragment.class);
    // Selecting Home while it is already shown clears its stack back to HomeFragment.
    tab(main, R.id.menu_image_view);
    await(main, HomeFragment.class);

    click(main, R.id.aboutServiceMenuView);
    await(main, AboutServiceFragment.class);
    // Back pops Home's stack; the activity must not finish, so back did not close the app.
    main.onBackPressed();
    await(main, HomeFragment.class);
    assertFalse(main.isFinishing());
  }

  @Test
  public void badgesCountUnreadMessagesAndNewsAsTheyArrive() throws Exception {
    Activity main = AppStart.signedIn("77001112233", "secret1").get();
    // Seed: one unread message in each of the user's three chats, four unread news items.
    AppStart.await(() -> "3".equals(text(main.findViewById(R.id.chat_notif_count))));
    AppStart.await(() -> "4".equals(text(main.findViewById(R.id.news_notif_count))));

    // Another parent writes in their chat with the user; the socket tells the app.
    call("77002223344", "secret2", "POST", "/api_v3/chat/303/", form("sendId", "00000000000000aa", "text", "Привет!"));
    // The chat badge grows from 3 to 4 without any reload.
    AppStart.await(() -> "4".equals(text(main.findViewById(R.id.chat_notif_count))));
  }

  @Test
  public void signedInAppRegistersTheDevicePushToken() throws Exception {
    AppStart.signedIn("77001112233", "secret1").get();
    // The token is read from FirebaseInstanceId in the test environment and must reach the server.
    String token = FirebaseInstanceId.getInstance().getToken();
    // Registration happens after sign-in in the background, so the server's list of tokens for
    // this phone is awaited.
    AppStart.await(() -> StandInServer.pushTokens("77001112233").contains(token));
  }
}
