/*
 * Decides where the app goes on launch. Once a view is attached, the presenter checks for a stored
 * token: with none it asks for the login buttons after a delay. With a token it loads the user.
 * Past a fixed cutoff, a user whose enabled version is missing or higher than this app's version
 * gets an update dialog; otherwise the view goes to the main screen. A failed load goes to
 * immediate login only on HTTP 401, and to the main screen on any other error.
 */
package com.selmenia.onlinesadik.ui.splash;

import android.text.TextUtils;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.di.ConfigPersistent;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import java.util.Calendar;

import javax.inject.Inject;

import retrofit2.HttpException;

@ConfigPersistent
public class SplashPresenter extends BasePresenter<SplashMvpView> {

  /** 2 сентября 2019 года — целевая дата, начиная с которой вынуждаем обновляться */
  private static final Calendar dayX = Calendar.getInstance();
  static {
    // set(year, month, day) changes only the date fields, so the time of day stays that of the
    // moment this class was loaded.
    dayX.set(2019, 8, 2);
  }

  @Inject
  SplashPresenter() {}

  @Override
  public void attachView(SplashMvpView mvpView) {
    super.attachView(mvpView);
    // Routing starts as soon as the view attaches, so the view must be fully set up before it
    // calls attachView.
    process();
  }

  private void process() {
    if (TextUtils.isEmpty(dataManager.getPreferences().getToken())) {
      ifViewAttached(mvpView -> mvpView.goToLogin(true));
    } else {
      subscribe(dataManager.getUser(), user -> ifViewAttached(mvpView -> {
        Float enabledVersion = user.enabledVersion;
        // Before the cutoff this is false, so every user who loads successfully reaches the main
        // screen whatever their versions.
        boolean isNeedUpdate = System.currentTimeMillis() > dayX.getTimeInMillis();
        float currentVersion = 1F;
        try {
          currentVersion = Float.parseFloat("4.4");
        } catch (Exception ignore) {
          // тихо игнорируем ошибку, если нельзя её сконвертировать в float
        }
        // Example: with currentVersion 4.4, an enabledVersion of 4.5 shows the dialog, while 4.4
        // or 4.0 goes to main. A null enabledVersion also shows the dialog once past the cutoff.
        if (isNeedUpdate && (enabledVersion == null || currentVersion < enabledVersion)) {
          mvpView.showErrorDialog(R.string.update_app_error);
        } else {
          mvpView.goToMain();
        }
      }), error -> ifViewAttached(mvpView -> {
        if (isUnauthorizedException(error)) {
          mvpView.goToLogin(false);
        } else {
          mvpView.goToMain();
        }
      }), false);
    }
  }

  private boolean isUnauthorizedException(Throwable error) {
    // response() is checked for null before reading its status, so an HttpException without a
    // response counts as not unauthorized and leads to the main screen.
    return (error instanceof HttpException) &&
        ((HttpException) error).response() != null &&
        ((HttpException) error).response().code() == 401;
  }
}
