/*
 * Base for activities that keeps a Dagger ConfigPersistentComponent alive across configuration
 * changes and provides the MvpView dialog and connectivity helpers. onCreate sets the subclass
 * layout and takes the activity id from saved state, or a new one from the counter. It then looks
 * up or builds the component in a static cache keyed by that id and derives a per-activity
 * ActivityComponent from it. onSaveInstanceState stores the id so a recreated activity finds the
 * same cached component. onDestroy evicts that entry only when the activity is not changing
 * configuration, then detaches the subclass presenter.
 */
package com.selmenia.onlinesadik.ui.base;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LongSparseArray;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.BoilerplateApplication;
import com.selmenia.onlinesadik.data.DataManager;
import com.selmenia.onlinesadik.di.component.ActivityComponent;
import com.selmenia.onlinesadik.di.component.ApplicationComponent;
import com.selmenia.onlinesadik.di.component.ConfigPersistentComponent;
import com.selmenia.onlinesadik.di.component.DaggerConfigPersistentComponent;
import com.selmenia.onlinesadik.di.module.ActivityModule;
import com.selmenia.onlinesadik.ui.dialogs.ActivityIndicatorDialog;
import com.selmenia.onlinesadik.ui.dialogs.AlertDialog;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The superclass for all Activities. This handles tasks common to all activities
 * like injecting the activity and retrieving the {@link ConfigPersistentComponent}
 * based on a unique id given to this activity stored in the {@link Bundle}.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

  /**
   * Bundle key under which the id survives recreation.
   */
  private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
  /**
   * Shared counter: getAndIncrement gives the first new activity 0, the next 1, and so on, so new
   * ids differ within a process.
   */
  private static final AtomicLong NEXT_ID = new AtomicLong(0);
  /**
   * Static, so entries outlive a single activity instance; each entry is removed in onDestroy
   * unless a configuration change is under way.
   */
  private static final LongSparseArray<ConfigPersistentComponent>
      components = new LongSparseArray<>();

  private ActivityComponent activityComponent;
  private long activityId;

  private ActivityIndicatorDialog activityIndicatorDialog;

  @Inject DataManager dataManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout comes from the subclass and is set before the components are built, so getLayout
    // must return a valid layout resource.
    setContentView(getLayout());

    // Create the ActivityComponent and reuses cached ConfigPersistentComponent if this is
    // being called after a configuration change.
    activityId = savedInstanceState != null ?
        savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();
    ConfigPersistentComponent configPersistentComponent;
    // A restored id with no cached entry also lands here, for example when the static map was
    // emptied because the process was recreated, and it gets a fresh component.
    if (components.get(activityId) == null) {
      Timber.i("Creating new ConfigPersistentComponent id=%d", activityId);
      ApplicationComponent applicationComponent = BoilerplateApplication.get(this).getComponent();
      configPersistentComponent = DaggerConfigPersistentComponent.builder()
          .applicationComponent(applicationComponent)
          .build();
      components.put(activityId, configPersistentComponent);
    } else {
      configPersistentComponent = components.get(activityId);
    }
    // A new ActivityComponent is made on every onCreate so it is bound to this activity instance,
    // while its parent component may be reused.
    activityComponent = configPersistentComponent.activityComponent(new ActivityModule(this));

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Without this the recreated activity would take a new id from the counter and build a new
    // component instead of reusing the cached one.
    outState.putLong(KEY_ACTIVITY_ID, activityId);
  }

  @Override
  protected void onDestroy() {
    // During rotation the entry is kept for the next instance. On a real finish it is dropped so
    // the cache does not keep the component.
    if (!isChangingConfigurations()) {
      Timber.i("Clearing ConfigPersistentComponent id=%d", activityId);
      components.remove(activityId);
    }

        // Subclasses that return null have no presenter to detach.
        Presenter presenter = getPresenter();
        if (presenter != null)
        presenter.detachView();

    super.onDestroy();
  }

  /**
   * Get the Main Application component for dependency injection.
   *
   * @return {@link ActivityComponent}
   */
  public ActivityComponent activityComponent() {
    return activityComponent;
  }

  /**
   * The dialog is created lazily on the first show and reused afterwards. A hide before any show
   * does nothing.
   */
  @Override public void showActivityIndicator() {
    if (activityIndicatorDialog == null)
      activityIndicatorDialog = new ActivityIndicatorDialog(this);
    activityIndicatorDialog.show();
  }

  @Override public void hideActivityIndicator() {
    if (activityIndicatorDialog != null)
      activityIndicatorDialog.dismiss();
  }

  @Override public void showAlertDialog(String title, String message) {
    new AlertDialog(this, title, message).show();
  }

  @Override public void showAlertDialog(int titleRes, int messageRes) {
    showAlertDialog(getString(titleRes), getString(messageRes));
  }

  @Override public void showAlertDialog(String message) {
    new AlertDialog(this, message).show();
  }

  @Override public void showAlertDialog(int messageRes) {
    showAlertDialog(getString(messageRes));
  }

  @Override public void showErrorDialog(String message) {
    new AlertDialog(this, message, getString(R.string.error)).show();
  }

  @Override public void showErrorDialog(int messageRes) {
    showErrorDialog(getString(messageRes));
  }

  @Override public void showUnknownErrorDialog() {
    showErrorDialog(R.string.unknown_error_message);
  }

  /**
   * Returns true only when an active network exists and reports itself connected. No active
   * network gives false.
   */
  @Override public boolean hasInternetConnection() {
    ConnectivityManager connectivityManager
        = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    return activeNetwork != null && activeNetwork.isConnected();
  }

  protected abstract int getLayout();
  protected abstract Presenter getPresenter();
}
