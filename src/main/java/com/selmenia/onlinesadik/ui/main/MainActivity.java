/*
 * Hosts the app's tabbed shell. A FragNavController keeps one fragment stack per Tab inside
 * fragment_container, and BottomAppBarView tab events switch between those stacks or reset them.
 * The launch intent and any intent delivered later are read for push extras; these select a tab
 * and push a detail screen, show a dialog, or post a delayed payment event. MainPresenter is
 * attached in onCreate and drives the badge counts and tab-bar visibility through the MainMvpView
 * methods. Child fragments push screens and toggle the tabs through BaseFragment.Navigator. The
 * controller must exist and be initialized before parseIntent runs, because push handling pushes
 * fragments onto it.
 */
package com.selmenia.onlinesadik.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ncapdevi.fragnav.FragNavController;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.OnTabChangeEvent;
import com.selmenia.onlinesadik.data.event.PaymentEvent;
import com.selmenia.onlinesadik.data.local.Preferences;
import com.selmenia.onlinesadik.data.model.Chat;
import com.selmenia.onlinesadik.data.model.ChatMessage;
import com.selmenia.onlinesadik.data.model.DistributionMessage;
import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.data.model.PushType;
import com.selmenia.onlinesadik.data.model.SimpleMessageData;
import com.selmenia.onlinesadik.data.model.Tab;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.chat.ChatFragment;
import com.selmenia.onlinesadik.ui.chat.list.ChatListFragment;
import com.selmenia.onlinesadik.ui.contacts.ContactsFragment;
import com.selmenia.onlinesadik.ui.dialogs.AlertDialog;
import com.selmenia.onlinesadik.ui.dialogs.MessageActionsDialog;
import com.selmenia.onlinesadik.ui.home.HomeFragment;
import com.selmenia.onlinesadik.ui.news.details.NewsDetailsFragment;
import com.selmenia.onlinesadik.ui.news.pager.NewsPagerFragment;
import com.selmenia.onlinesadik.ui.settings.SettingsFragment;
import com.selmenia.onlinesadik.ui.widget.BottomAppBarView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements BottomAppBarView.Listener,
        FragNavController.RootFragmentListener, BaseFragment.Navigator, MainMvpView {

    /**
     * Filled by activityComponent().inject in onCreate, so this field and the two below are null
     * until that call.
     */
    @Inject MainPresenter presenter;
    @Inject Preferences preferences;
    @Inject Gson gson;

    /**
     * Badge views set by ButterKnife.bind in onCreate; the update methods hide each one while its
     * count is zero.
     */
    @BindView(R.id.news_notif_count) TextView newsCountView;
    @BindView(R.id.chat_notif_count) TextView unreadMessagesCountView;
    @BindView(R.id.bottom_app_bar) BottomAppBarView bottomAppBarView;
    @BindView(R.id.bottom_app_bar_space) View bottomAppBarSpace;

    /**
     * Created in onCreate; holds one back stack per tab, indexed by Tab.id, and restores those
     * stacks from savedInstanceState.
     */
    private FragNavController fragNavController;

    @Override protected Presenter getPresenter() {
        return presenter;
    }

    @Override protected int getLayout() {
        return R.layout.activity_main;
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public void showHideTopAppBar(Boolean show) {
        showHideMainTabs(!show);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is secure before any content appears;
        // FLAG_SECURE blocks screenshots and display on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.attachView and parseIntent, which use presenter and
        // gson.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        fragNavController = new FragNavController(getSupportFragmentManager(), R.id.fragment_container);
        // The listener must be set before initialize, which asks getRootFragment for the root
        // fragments.
        fragNavController.setRootFragmentListener(this);
        // Starts on the Home stack; when savedInstanceState is non-null, the controller restores
        // the stacks written by onSaveInstanceState instead.
        fragNavController.initialize(Tab.HOME.id, savedInstanceState);
        fragNavController.setCreateEager(true);
        fragNavController.setFragNavLogger((msg, throwable) -> Log.e("MAIN", msg, throwable));
        fragNavController.setFragmentHideStrategy(2);
        bottomAppBarView.selectTab(Tab.HOME);
        bottomAppBarView.setListener(this);
        presenter.attachView(this);
        // Handles push extras on first launch; onNewIntent covers intents that arrive while the
        // activity already exists.
        parseIntent(getIntent());
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    /**
     * Returns at once for an intent with no extras, such as a plain launcher start. The
     * showAttention check does not depend on the push type, so one intent can show that warning
     * and also trigger a type-specific action. A missing or unknown type extra becomes UNDEFINED
     * and reaches the default branch.
     */
    private void parseIntent(Intent intent) {
        if (intent.getExtras() == null) return;

        if (intent.getStringExtra("showAttention") != null) {
            showAlertDialog("Уважаемый пользователь, напоминаем Вам о полном запрете на проведение "
                    + "записи с онлайн трансляции. Настоятельно просим Вас не допускать нарушения прав и "
                    + "охраняемых законом интересов детей, их законных представителей и работников "
                    + "образовательного учреждения. Не подвергайте себя уголовной ответственности.");
        }

        String payload = intent.getStringExtra("data");
        PushType pushType = PushType.fromValue(intent.getStringExtra("type"));
        if (pushType == null) pushType = PushType.UNDEFINED;
        switch (pushType) {
            case CHAT_MESSAGE:
            case CHAT_ATTACHMENT:
                // The data extra is parsed as JSON into the model for this push type. The Chats
                // tab is selected in the bar before the ChatFragment is pushed.
                ChatMessage chatMessage = gson.fromJson(payload, ChatMessage.class);
                bottomAppBarView.selectTab(Tab.CHATS);
                navigate(ChatFragment.newInstance(new Chat(chatMessage)));
                break;
            case NEWS:
                SimpleMessageData simpleMessageData = gson.fromJson(payload, SimpleMessageData.class);
                bottomAppBarView.selectTab(Tab.NEWS);
                // For a news push, the nested message id opens the news details screen.
                navigate(NewsDetailsFragment.newInstance(simpleMessageData.message.id));
                break;
            case PAYMENT:
                // The post is deferred 500 ms through a Handler on this thread's looper. A plain
                // EventBus post reaches only the subscribers registered at that moment.
                Handler handler = new Handler();
                handler.postDelayed(() ->
                    EventBus.getDefault().post(new PaymentEvent()), 500);

                break;
            case DISTRIBUTION:
                DistributionMessage distributionMessage = gson.fromJson(payload, DistributionMessage.class);
                // Gson returns null for a null payload, so a distribution push without data shows
                // nothing.
                if (distributionMessage != null) {
                    new AlertDialog(
                            this,
                            distributionMessage.text,
                            distributionMessage.theme,
                            () -> presenter.onDistributionMessage(distributionMessage)).show();
                }
                break;
            default:
                String title = intent.getStringExtra("title");
                String message = intent.getStringExtra("message");
                // A push with no message extra is ignored; the title alone is never shown.
                if (message != null) showAlertDialog(message, title);
                break;
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into the same Bundle that initialize reads back in onCreate.
        fragNavController.onSaveInstanceState(outState);
    }

    @Override public void onBackPressed() {
        int orientation = getResources().getConfiguration().orientation;
        // In landscape the back press is forwarded to the current screen instead of popping the stack
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            presenter.sendOnBackPress();
        } else if (!tryToPopFragment()) {
            super.onBackPressed();
        }
    }

    /**
     * Any exception from popFragment counts as nothing popped.
     */
    private boolean tryToPopFragment() {
        try {
            return fragNavController.popFragment();
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * Switches to the stack whose index is tab.id and broadcasts OnTabChangeEvent for screens that
     * react to tab changes.
     */
    @Override public void onTabSelected(Tab tab) {
        fragNavController.switchTab(tab.id);
        EventBus.getDefault().post(new OnTabChangeEvent(tab));
    }

    /**
     * Tapping the current tab again removes everything above that tab's root fragment.
     */
    @Override public void onTabReselected() {
        fragNavController.clearStack();
    }

    /**
     * One root per Tab constant, so the values of Tab.id must match the indexes given to
     * getRootFragment.
     */
    @Override public int getNumberOfRootFragments() {
        return Tab.values().length;
    }

    /**
     * Any index that is not CHATS, CONTACTS, NEWS or SETTINGS falls through to HomeFragment;
     * Tab.HOME.id is handled this way.
     */
    @Override public Fragment getRootFragment(int index) {
        if (index == Tab.CHATS.id) {
            return ChatListFragment.newInstance();
        } else if (index == Tab.CONTACTS.id) {
            return ContactsFragment.newInstance(false);
        } else if (index == Tab.NEWS.id) {
            return NewsPagerFragment.newInstance();
        } else if (index == Tab.SETTINGS.id) {
            return SettingsFragment.newInstance();
        } else {
            return HomeFragment.newInstance();
        }
    }

    /**
     * Pushes onto the stack of the currently selected tab.
     */
    @Override public void navigate(Fragment fragment) {
        fragNavController.pushFragment(fragment);
    }

    /**
     * Hiding the tabs also enters immersive mode and collapses the spacer, so content fills the
     * screen; showing the tabs reverses both. The presenter calls this when
     * dataManager.showHideMainTabs emits.
     */
    @Override public void showHideMainTabs(boolean show) {
        if (!show) {
            enableImmersiveMode();
            bottomAppBarSpace.setVisibility(View.GONE);
            bottomAppBarView.setVisibility(View.GONE);
        } else {
            disableImmersiveMode();
            bottomAppBarSpace.setVisibility(View.VISIBLE);
            bottomAppBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null argument throws on unboxing.
     */
    public void enableScreenAlwaysOn(Boolean enable) {
        if (enable) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Hides the status and navigation bars. The layout flags lay content out as if the bars were
     * absent, so it does not shift. IMMERSIVE keeps the bars hidden while the user interacts,
     * until they swipe from an edge.
     */
    private void enableImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void disableImmersiveMode() {
        // Replacing the flags with LAYOUT_STABLE alone clears the hide flags, so both bars return.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override public void updateUnreadMessagesCount(int count) {
        // A count of zero hides the badge; any other count, for example 3, is shown as "3".
        if (count != 0) {
            unreadMessagesCountView.setText(String.valueOf(count));
            unreadMessagesCountView.setVisibility(View.VISIBLE);
        } else {
            unreadMessagesCountView.setVisibility(View.GONE);
        }
    }

    @Override public void updateNewsCount(int count) {
        if (count != 0) {
            newsCountView.setText(String.valueOf(count));
            newsCountView.setVisibility(View.VISIBLE);
        } else {
            newsCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the current user's id from Preferences, so a user must be stored before this is called.
     */
    public void showMessageActions(Message message, Chat chat) {
        MessageActionsDialog dialog =
                new MessageActionsDialog(this, preferences.getUser().id, message, chat);
        dialog.show();
    }
}
