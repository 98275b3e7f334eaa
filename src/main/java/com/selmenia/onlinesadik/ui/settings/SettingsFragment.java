/*
 * Settings screen UI: it shows an unread-notification badge, a chat-notification switch, a
 * three-field password change form with show/hide toggles, and a logout button. Widgets are bound
 * and the presenter is attached in onCreateView. User actions go to the injected presenter, which
 * answers through the SettingsFragmentMvpView methods at the end of the class. The switch never
 * toggles itself; its state changes only when the presenter reports the saved value. An EventBus
 * subscription, held from onAttach to onDetach, refreshes the badge when notifications change.
 */
package com.selmenia.onlinesadik.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.event.UpdateNotificationEvent;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.login.LoginActivity;
import com.selmenia.onlinesadik.ui.notifications.NotificationsFragment;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsFragment extends BaseFragment implements SettingsFragmentMvpView {
    /**
     * Package-visible so the members injector can assign it directly; it is set in onCreateView,
     * not at construction.
     */
    @Inject
    SettingsFragmentPresenter presenter;

    @BindView(R.id.notificationsTextView)
    TextView notificationsTextView;

    @BindView(R.id.chatNotifySwitch)
    Switch chatNotifySwitch;

    @BindView(R.id.oldPasswordEditText)
    EditText oldPasswordEditText;

    @BindView(R.id.showOldPassView)
    ImageView showOldPassView;

    @BindView(R.id.newPasswordEditText)
    EditText newPasswordEditText;

    @BindView(R.id.showNewPassView)
    ImageView showNewPassView;

    @BindView(R.id.repeatPasswordEditText)
    EditText repeatPasswordEditText;

    @BindView(R.id.showRepeatPassView)
    ImageView showRepeatPassView;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Widgets must be bound before attachView, because attaching immediately calls
        // setChatNotifyChecked on the switch.
        bindViews(view);

        // Injection and attaching happen only when the host is a BaseActivity, whose component
        // supplies the presenter; the handlers below call presenter directly.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
            presenter.attachView(this);
        }

        return view;
    }

    @OnTouch(R.id.chatNotifySwitch)
    boolean onChatNotifySwitchTouch(MotionEvent event) {
        // Only the finger-up action asks the presenter to flip the setting, so one tap sends one
        // request rather than one per down or move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            presenter.onChatNotifySwitchTouch();
        }

        // consume the touch; the switch state is set by the presenter after saving
        return true;
    }

    @OnTextChanged({R.id.oldPasswordEditText, R.id.newPasswordEditText, R.id.repeatPasswordEditText})
    void onTextChanged() {
        // An edit in any of the three fields clears the selected flag that onChangePasswordClick
        // sets to mark a rejected field.
        oldPasswordEditText.setSelected(false);
        newPasswordEditText.setSelected(false);
        repeatPasswordEditText.setSelected(false);
    }

    @OnClick(R.id.notificationsImageView)
    void onNotificationsClick() {
        navigate(NotificationsFragment.newInstance());
    }

    @OnClick({R.id.showRepeatPassView, R.id.showNewPassView, R.id.showOldPassView})
    void onShowPassClick(View view) {
        // Each eye icon toggles masking only for the field beside it.
        int i = view.getId();

        if (i == R.id.showRepeatPassView) {
            processInput(repeatPasswordEditText, showRepeatPassView);

        } else if (i == R.id.showNewPassView) {
            processInput(newPasswordEditText, showNewPassView);

        } else if (i == R.id.showOldPassView) {
            processInput(oldPasswordEditText, showOldPassView);
        }
    }

    @OnClick(R.id.changePasswordButton)
    void onChangePasswordClick() {
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String repeatPassword = repeatPasswordEditText.getText().toString();

        // Validation is local: old and new must be non-empty, and repeat must be non-empty and
        // equal to new. For old "a", new "abc" and repeat "abd", only the repeat field is marked
        // and no request is sent.
        boolean isOldPasswordCorrect = oldPassword.length() > 0;
        boolean isNewPasswordCorrect = newPassword.length() > 0;
        boolean isRepeatedPasswordCorrect = repeatPassword.length() > 0 && repeatPassword.equals(newPassword);
        boolean isPasswordsCorrect = isOldPasswordCorrect && isNewPasswordCorrect && isRepeatedPasswordCorrect;

        // Each flag is set to the inverse of its check, so a field that is now valid loses any
        // earlier mark.
        oldPasswordEditText.setSelected(!isOldPasswordCorrect);
        newPasswordEditText.setSelected(!isNewPasswordCorrect);
        repeatPasswordEditText.setSelected(!isRepeatedPasswordCorrect);

        if (isPasswordsCorrect) {
            presenter.changePassword(oldPassword, newPassword, repeatPassword);
        }
    }

    @OnClick(R.id.logOutButton)
    void onLogoutClick() {
        presenter.logout();
    }

    private void processInput(EditText input, ImageView view) {
        // A non-null transformation means the text is masked. Removing it reveals the text and
        // shows ic_eye; otherwise a new PasswordTransformationMethod masks it again and the icon
        // becomes ic_eye_off.
        if (input.getTransformationMethod() != null) {
            input.setTransformationMethod(null);
            view.setImageResource(R.drawable.ic_eye);

        } else {
            input.setTransformationMethod(new PasswordTransformationMethod());
            view.setImageResource(R.drawable.ic_eye_off);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so events reach the fragment only while it is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onUpdateNotificationEvent(UpdateNotificationEvent event) {
        // The event's contents are not read; it only triggers a fresh count query.
        presenter.getNotificationsCount();
    }

    @Override
    public void updateNotificationsCount(int count) {
        // A count of 0 or less hides the badge; 3 shows it with the text "3", formatted for the
        // default locale.
        notificationsTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        notificationsTextView.setText(String.format(Locale.getDefault(), "%d", count));
    }

    @Override
    public void setChatNotifyChecked(boolean checked) {
        chatNotifySwitch.setChecked(checked);
    }

    @Override
    public void resetPasswordFields() {
        oldPasswordEditText.setText("");
        newPasswordEditText.setText("");
        repeatPasswordEditText.setText("");
    }

    @Override
    public void openLoginScreen() {
        // With no host activity there is nothing to start the login screen from, so the call is
        // skipped.
        if (getActivity() == null) {
            return;
        }

        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        // Finishing the host closes the settings screen's activity, so navigating back after
        // logout does not return to it.
        getActivity().finish();
    }
}
