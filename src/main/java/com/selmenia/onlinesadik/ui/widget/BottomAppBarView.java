/*
 * Custom bottom navigation bar with five tabs: chats, contacts, home, news and settings. Each tab
 * is an icon with a selector image and a label, all taken from an inflated layout. A tap on an
 * icon or a call to selectTab goes through changeCurrentItemBackground. That method greys every
 * tab, tints the chosen one green, shows its selector and then tells the listener. It reports a
 * new tab, or a reselection when the same icon was already current. currentView holds the last
 * chosen icon and is the only state shared between these paths.
 */
package com.selmenia.onlinesadik.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Tab;

public class BottomAppBarView extends ConstraintLayout {
    /**
     * Starts as the home icon without that tab's visuals being applied. So a first
     * selectTab(Tab.HOME) or tap on home reports onTabReselected, not onTabSelected.
     */
    private View currentView;

    /**
     * The fields below are non-private and set only by initViews; they are null until the layout
     * has been inflated.
     */
    AppCompatImageView messagesImageView;
    AppCompatImageView contactsImageView;
    AppCompatImageView menuImageView;
    AppCompatImageView newsImageView;
    AppCompatImageView settingsImageView;
    AppCompatImageView messagesSelectorImageView;
    AppCompatImageView contactsSelectorImageView;
    AppCompatImageView menuSelectorImageView;
    AppCompatImageView newsSelectorImageView;
    AppCompatImageView settingsSelectorImageView;
    TextView chasTextView;
    TextView contactsTextView;
    TextView mainTextView;
    TextView newsTextView;
    TextView settingsTextView;

    /**
     * May be null; selection visuals still change without one and only the callback is skipped.
     */
    private Listener listener;

    public BottomAppBarView(Context context) {
        this(context, null, 0);
    }

    public BottomAppBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomAppBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_bottom_app_bar, this);
        initViews();
        currentView = menuImageView;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The tab is matched by identity against the five values; null or any other value changes
     * nothing and notifies no one. A programmatic selection notifies the listener exactly as a tap
     * does.
     */
    public void selectTab(Tab tab) {
        if (tab == Tab.CHATS){
            changeCurrentItemBackground(messagesImageView, tab);
        } else if (tab == Tab.CONTACTS){
            changeCurrentItemBackground(contactsImageView, tab);
        } else if (tab == Tab.HOME){
            changeCurrentItemBackground(menuImageView, tab);
        } else if (tab == Tab.NEWS){
            changeCurrentItemBackground(newsImageView, tab);
        } else if (tab == Tab.SETTINGS){
            changeCurrentItemBackground(settingsImageView, tab);
        }
    }

    private void initViews() {
        messagesImageView = findViewById(R.id.messages_image_view);
        contactsImageView = findViewById(R.id.contacts_image_view);
        menuImageView = findViewById(R.id.menu_image_view);
        newsImageView = findViewById(R.id.news_image_view);
        settingsImageView = findViewById(R.id.settings_image_view);

        messagesSelectorImageView = findViewById(R.id.messages_selector_image_view);
        contactsSelectorImageView = findViewById(R.id.contacts_selector_image_view);
        menuSelectorImageView = findViewById(R.id.menu_selector_image_view);
        newsSelectorImageView = findViewById(R.id.news_selector_image_view);
        settingsSelectorImageView = findViewById(R.id.settings_selector_image_view);

        chasTextView = findViewById(R.id.chasTextView);
        contactsTextView = findViewById(R.id.contactsTextView);
        mainTextView = findViewById(R.id.mainTextView);
        newsTextView = findViewById(R.id.newsTextView);
        settingsTextView = findViewById(R.id.settingsTextView);

        // Each icon passes itself as the view, so the identity check against currentView later
        // decides between selected and reselected.
        messagesImageView.setOnClickListener(view -> changeCurrentItemBackground(view, Tab.CHATS));
        contactsImageView.setOnClickListener(view -> changeCurrentItemBackground(view, Tab.CONTACTS));
        menuImageView.setOnClickListener(view -> changeCurrentItemBackground(view, Tab.HOME));
        newsImageView.setOnClickListener(view -> changeCurrentItemBackground(view, Tab.NEWS));
        settingsImageView.setOnClickListener(view -> changeCurrentItemBackground(view, Tab.SETTINGS));
    }


    private void changeCurrentItemBackground(View view, Tab selectedTab) {
        // Resetting before highlighting means only one tab is ever green, whichever tab was
        // highlighted before.
        resetAll();
        setCurrentSelector(view);
        if (listener != null) {
            // The comparison must happen before currentView is reassigned below; reversing the
            // order would report every selection as a reselection.
            if (currentView != view){
                listener.onTabSelected(selectedTab);
            }else {
                listener.onTabReselected();
            }
        }
        currentView = view;
    }

    /**
     * Tints the icon green, then uses its id to find the matching selector and label. The cast
     * requires every view passed here to be an AppCompatImageView.
     */
    private void setCurrentSelector(View view) {
        int color = ContextCompat.getColor(getContext(), R.color.green);
        ((AppCompatImageView)view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // An id outside these five cases still gets the green tint but shows no selector and
        // colours no label.
        switch (view.getId()) {
            case R.id.messages_image_view:
                messagesSelectorImageView.setVisibility(View.VISIBLE);
                chasTextView.setTextColor(color);
                break;
            case R.id.contacts_image_view:
                contactsSelectorImageView.setVisibility(View.VISIBLE);
                contactsTextView.setTextColor(color);
                break;
            case R.id.menu_image_view:
                menuSelectorImageView.setVisibility(View.VISIBLE);
                mainTextView.setTextColor(color);
                break;
            case R.id.news_image_view:
                newsSelectorImageView.setVisibility(View.VISIBLE);
                newsTextView.setTextColor(color);
                break;
            case R.id.settings_image_view:
                settingsSelectorImageView.setVisibility(View.VISIBLE);
                settingsTextView.setTextColor(color);
                break;

        }
    }


    private void resetAll() {
        int color = ContextCompat.getColor(getContext(), R.color.gray_text_color);
        // INVISIBLE rather than GONE keeps each selector's space in the layout, so icons and
        // labels do not shift when the selection moves.
        messagesSelectorImageView.setVisibility(View.INVISIBLE);
        contactsSelectorImageView.setVisibility(View.INVISIBLE);
        menuSelectorImageView.setVisibility(View.INVISIBLE);
        newsSelectorImageView.setVisibility(View.INVISIBLE);
        settingsSelectorImageView.setVisibility(View.INVISIBLE);

        messagesImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        contactsImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        menuImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        newsImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        settingsImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        chasTextView.setTextColor(color);
        contactsTextView.setTextColor(color);
        mainTextView.setTextColor(color);
        newsTextView.setTextColor(color);
        settingsTextView.setTextColor(color);
    }

    public interface Listener {
        void onTabSelected(Tab selectedTab);
        void onTabReselected();
    }
}
