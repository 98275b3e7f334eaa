package com.selmenia.onlinesadik.ui.home;

import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.MvpView;

/**
 * What the home presenter can ask its screen to show.
 */
interface HomeFragmentMvpView extends MvpView {

    void fillInfo(User user);

    void showNotificationsAmount(int amount);

}
