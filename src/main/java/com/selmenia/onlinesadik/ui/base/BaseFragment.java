/*
 * Base fragment that implements MvpView by forwarding dialog and connectivity calls to its host
 * BaseActivity, and adds navigation, keyed result listeners, ButterKnife binding and toast
 * helpers. The host becomes the Navigator in onAttach if it implements that interface, and is
 * cleared in onDetach. Activity and permission results are passed to every registered listener
 * without filtering, so each listener checks the request code itself. onDestroyView detaches the
 * presenter and releases the binding made by bindViews.
 */
package com.selmenia.onlinesadik.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selmenia.onlinesadik.ui.dialogs.ActivityIndicatorDialog;
import com.selmenia.onlinesadik.util.ViewUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import gun0912.tedkeyboardobserver.TedRxKeyboardObserver;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public abstract class BaseFragment extends Fragment implements MvpView {

    private Navigator navigator;

    /**
     * Putting under an existing key replaces that listener. HashMap iteration order is
     * unspecified, so listeners must not rely on the order they are called in.
     */
    private Map<String, ActivityResultListener> activityResultListeners = new HashMap<>();
    private Map<String, PermissionsListener> permissionsListeners = new HashMap<>();

    private ActivityIndicatorDialog activityIndicatorDialog;

    private Unbinder unbinder;

    public interface Navigator {
        void navigate(Fragment fragment);
    }

    public interface ActivityResultListener {
        void call(BaseFragment fragment, int requestCode, int resultCode, Intent data);
    }

    public interface PermissionsListener {
        void call(BaseFragment fragment, int requestCode, int[] grantResults);
    }

    protected abstract Presenter getPresenter();

    /**
     * Creates a fresh Bundle, lets the caller fill it, sets it as the arguments and returns this
     * cast to the caller's type, as in new SomeFragment().withArgs(b -> b.putLong(KEY, 5)). The
     * cast is unchecked, so F must match the real class.
     */
    protected <F extends BaseFragment> F withArgs(Action1<Bundle> argsFunction) {
        Bundle bundle = new Bundle();
        argsFunction.call(bundle);
        this.setArguments(bundle);
        return (F) this;
    }

    public Navigator getFragmentNavigation() {
        return navigator;
    }

    /**
     * Does nothing when the host is not a Navigator or the fragment is detached.
     */
    public void navigate(Fragment fragment) {
        if (navigator != null)
            navigator.navigate(fragment);
    }

    public void addActivityResultListener(String key, ActivityResultListener listener) {
        activityResultListeners.put(key, listener);
    }

    public void removeActivityResultListener(String key) {
        activityResultListeners.remove(key);
    }

    public void addPermissionsListener(String key, PermissionsListener listener) {
        permissionsListeners.put(key, listener);
    }

    public void removePermissionsListener(String key) {
        permissionsListeners.remove(key);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement Navigator leave navigator null.
        if (context instanceof Navigator)
            navigator = (Navigator) context;
    }

    @Override
    public void onDetach() {
        navigator = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before unbinding, so its callbacks stop before the bound views
        // are released.
        Presenter presenter = getPresenter();
        if (presenter != null)
            presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the reference keeps a later onDestroyView from unbinding the same binding
            // twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Binds this fragment's ButterKnife fields and listeners to view. The binding is released
     * with the view, in onDestroyView.
     */
    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : activityResultListeners.values())
            listener.call(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (PermissionsListener listener : permissionsListeners.values())
            listener.call(this, requestCode, grantResults);
    }

    @Override
    public void showActivityIndicator() {
        // An activity is needed as the dialog's context, so the call is dropped while detached.
        if (getActivity() == null)
            return;
        if (activityIndicatorDialog == null)
            activityIndicatorDialog = new ActivityIndicatorDialog(getActivity());
        activityIndicatorDialog.show();
    }

    @Override
    public void hideActivityIndicator() {
        if (activityIndicatorDialog != null)
            activityIndicatorDialog.dismiss();
    }

    @Override
    public void showAlertDialog(String title, String message) {
        // These forwarders cast the host to BaseActivity, so they require one. Without an activity
        // the dialog is skipped.
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).showAlertDialog(title, message);
    }

    @Override
    public void showAlertDialog(int titleRes, int messageRes) {
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).showAlertDialog(titleRes, messageRes);
    }

    @Override
    public void showAlertDialog(String message) {
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).showAlertDialog(message);
    }

    @Override
    public void showAlertDialog(int messageRes) {
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).showAlertDialog(messageRes);
    }

    @Override
    public void showErrorDialog(String message) {
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).showErrorDialog(message);
    }

    @Override
    public void showErrorDialog(int messageRes) {
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).showErrorDialog(messageRes);
    }

    @Override
    public void showUnknownErrorDialog() {
        if (getActivity() == null)
            return;
        ((BaseActivity) getActivity()).showUnknownErrorDialog();
    }

    @Override
    public boolean hasInternetConnection() {
        // Reports no connection while detached.
        if (getActivity() == null)
            return false;
        return ((BaseActivity) getActivity()).hasInternetConnection();
    }

    protected void toast(int messageRes) {
        toast(messageRes, false);
    }

    protected void toast(int messageRes, boolean isLong) {
        if (getContext() == null)
            return;
        Toast toast = Toast.makeText(getContext(), messageRes, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Shown near the bottom edge, 96dp up, converted to pixels by ViewUtil.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ViewUtil.dpToPx(96));
        toast.show();
    }

    /**
     * Sets the field's bottom margin to 40 pixels, as setMargins takes them, while the soft
     * keyboard is shown, and back to 0 when it hides. The field's layout params must be
     * MarginLayoutParams or the cast fails.
     */
    protected void initKeyboardFieldUpper(EditText editText) {
        if (getActivity() == null)
            return;
        new TedRxKeyboardObserver(getActivity())
                .listen()
                .subscribe(isKeyboardShown -> {
                            ViewGroup.MarginLayoutParams layoutParams =
                                    (ViewGroup.MarginLayoutParams) editText.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, isKeyboardShown ? 40 : 0);
                            editText.setLayoutParams(layoutParams);
                        },
                        Throwable::printStackTrace
                );
    }
}
