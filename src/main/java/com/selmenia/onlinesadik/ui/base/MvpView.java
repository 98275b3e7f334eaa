package com.selmenia.onlinesadik.ui.base;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter)
 * pattern must implement. BaseActivity and BaseFragment implement it for every screen, so a
 * presenter can show progress, alerts and errors without knowing the screen.
 */
public interface MvpView {

    void showActivityIndicator();

    void hideActivityIndicator();

    void showAlertDialog(String title, String message);

    void showAlertDialog(int titleRes, int messageRes);

    void showAlertDialog(String message);

    void showAlertDialog(int messageRes);

    void showErrorDialog(String message);

    void showErrorDialog(int messageRes);

    void showUnknownErrorDialog();

    /**
     * Lets a presenter read string resources through its view, as Activity and Fragment do.
     */
    String getString(int resId);

    boolean hasInternetConnection();
}
