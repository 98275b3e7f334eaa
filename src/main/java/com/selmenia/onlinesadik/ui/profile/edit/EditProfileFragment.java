/*
 * Shows the user's profile as an editable form and passes user actions to the injected presenter,
 * which pushes data and screen changes back through the view interface. The fragment inflates and
 * binds its views, injects the presenter from the host activity, and wires its listeners; it then
 * attaches itself, and the presenter fills the form through showUser. Changing the phone number
 * goes in steps: typing a new number reveals the send button, and sending shows a code field with
 * a countdown. When the countdown ends, one resend is allowed, and entering a complete code hides
 * the field again.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hbb20.CountryCodePicker;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Kid;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.login.LoginActivity;
import com.selmenia.onlinesadik.ui.profile.KidsAdapter;
import com.selmenia.onlinesadik.ui.profile.edit.child.EditChildFragment;
import com.selmenia.onlinesadik.ui.widget.TimerView;
import com.selmenia.onlinesadik.util.ImagePicker;

import javax.inject.Inject;

public class EditProfileFragment extends BaseFragment implements EditProfileFragmentMvpView {
    /**
     * 3 × 60 × 1000 = 180,000, which is three minutes when counted in milliseconds; it is passed
     * to the countdown each time the code field is shown.
     */
    private static final int SMS_WAITING_TIME = 3 * 60 * 1000;

    @BindView(R.id.back_image_view)
    ImageView backImageView;
    @BindView(R.id.avatar_image_view)
    ImageView avatarImageView;
    @BindView(R.id.add_image_view)
    ImageView addImageView;
    @BindView(R.id.name_edit_text)
    EditText firstNameEditText;
    @BindView(R.id.last_name_edit_text)
    EditText lastNameEditText;
    @BindView(R.id.patronymic_edit_text)
    EditText patronymicEditText;
    @BindView(R.id.genderRadioGroup)
    RadioGroup genderRadioGroup;
    @BindView(R.id.countryCode)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.send_sms_to_number)
    TextView sendSmsTextView;
    @BindView(R.id.phone_number_edit_text)
    EditText phoneNumberEditText;
    @BindView(R.id.sms_code_layout)
    ViewGroup smsCodeLayout;
    @BindView(R.id.numberPhoneTextView)
    TextView numberPhoneTextView;
    @BindView(R.id.timer)
    TimerView timer;
    @BindView(R.id.resendCodeTextView)
    TextView resendCodeTextView;
    @BindView(R.id.phone_visibility_switch)
    Switch phoneVisibilitySwitch;
    @BindView(R.id.children_recycler_view)
    RecyclerView childrenRecyclerView;
    @BindView(R.id.children_container)
    View children_container;
    @BindView(R.id.about_edit_text)
    EditText aboutEditText;

    /**
     * Set by injection in setupComponent; it stays null if the host activity is not a
     * BaseActivity.
     */
    @Inject
    EditProfileFragmentPresenter presenter;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be inflated and bound before setupComponent, and injection must happen before
        // onViewCreated uses the presenter.
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, view);
        setupComponent();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImageView.setOnClickListener(v -> presenter.onBackButtonClick());

        // The cropped file is sent to the presenter for upload and is also drawn at once from the
        // local file, so the avatar changes before the server replies; updateAvatar later replaces
        // it with the returned URL.
        ImagePicker avatarImagePicker = new ImagePicker(croppedImageFile -> {
            presenter.onAvatarPicked(getContext(), croppedImageFile);
            Glide.with(avatarImageView)
                    .load(croppedImageFile)
                    .listener(avatarLoadListener)
                    .into(avatarImageView);
        });

        avatarImageView.setOnClickListener(v -> avatarImagePicker.showPickerDialog(this));

        // Linking the number field lets getFullNumber combine the selected country code with the
        // typed digits.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberEditText);

        // The listener ignores a finish that arrives when the timer field is null; otherwise it
        // hides the countdown and arms the resend link.
        timer.setOnFinishListener(() -> {
            TimerView timerView = timer;
            if (timerView == null) {
                return;
            }
            timerView.setVisibility(View.GONE);
            // The resend handler removes itself after one tap, so further taps do nothing until
            // the next countdown finishes and re-arms it.
            resendCodeTextView.setOnClickListener(v -> {
                timer.setVisibility(View.VISIBLE);
                presenter.onResendSmsButtonClick();
                resendCodeTextView.setOnClickListener(null);
            });
        });
        // Attaching last means every listener is in place before the presenter pushes the user
        // into the form.
        presenter.attachView(this);
    }

    private void setupComponent() {
        // Injection happens only under a BaseActivity, which supplies the activity component.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @OnTextChanged(R.id.phone_number_edit_text)
    void onPhoneFieldTextChanged() {
        // Runs on every edit of the number field, so the send button's visibility follows each
        // keystroke.
        presenter.onPhoneFieldTextChanged(countryCodePicker.getFullNumber());
    }

    @OnClick(R.id.send_sms_to_number)
    void sendSmsToNumber() {
        presenter.onSendSmsButtonClick(countryCodePicker.getFullNumber());
    }

    @OnTextChanged(R.id.code_input_edit_text)
    void onSmsCodeTextChanged(CharSequence s) {
        // The number is read from the picker again, so the code is checked against the number on
        // screen at this moment.
        presenter.onSmsCodeFieldTextChanged(countryCodePicker.getFullNumber(), s.toString());
    }

    @OnClick(R.id.add_child_image_view)
    void addChild() {
        navigate(EditChildFragment.newInstance());
    }

    /**
     * Any checked id other than the male button counts as female, so a group with nothing checked
     * (-1) also sends 2.
     */
    @OnClick(R.id.save_image_view)
    void save() {
        // Sex: 1 for male, 2 for female
        presenter.onSaveButtonClick(firstNameEditText.getText().toString(),
                lastNameEditText.getText().toString(),
                patronymicEditText.getText().toString(),
                genderRadioGroup.getCheckedRadioButtonId() == R.id.maleRadioButton ? 1 : 2,
                phoneVisibilitySwitch.isChecked(),
                aboutEditText.getText().toString());
    }

    @Override
    public void showUser(User user) {
        updateAvatar(user.getAvatar());
        firstNameEditText.setText(user.firstName);
        lastNameEditText.setText(user.lastName);
        patronymicEditText.setText(user.patronymic);
        // The radio buttons are checked from isFemale only, so any user who is not female shows as
        // male.
        genderRadioGroup.check(user.isFemale() ? R.id.femaleRadioButton : R.id.maleRadioButton);
        countryCodePicker.setFullNumber(user.phone);

        // The switch mirrors hidePhone, so "on" means the number is hidden.
        phoneVisibilitySwitch.setChecked(user.hidePhone);
        KidsAdapter kidsAdapter = new KidsAdapter(user.kids, presenter::onChildClick);
        // The whole children section is hidden when the user has no kids, so an empty list shows
        // no header.
        children_container.setVisibility(kidsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        childrenRecyclerView.setHasFixedSize(true);
        childrenRecyclerView.setNestedScrollingEnabled(false);
        childrenRecyclerView.setAdapter(kidsAdapter);

        aboutEditText.setText(user.about);
    }

    @Override
    public void updateAvatar(String avatarUrl) {
        Glide.with(avatarImageView)
                .load(avatarUrl)
                .listener(avatarLoadListener)
                .into(avatarImageView);
    }

    @Override
    public void setSendSmsButtonVisibility(boolean show) {
        sendSmsTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSmsCodeFieldVisibility(String phoneNumber, boolean show) {
        if (show) {
            numberPhoneTextView.setText(getString(R.string.on_phone_send_code, phoneNumber));
            timer.start(SMS_WAITING_TIME);
        } else {
            timer.stop();
        }
        smsCodeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        timer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addOrEditChild(Kid kid) {
        navigate(EditChildFragment.newInstance(kid));
    }

    @Override
    public void openLoginScreen() {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null) return;
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        // Finishing the current activity keeps Back from returning to this screen after the login
        // screen opens.
        getActivity().finish();
    }

    @Override
    public void close() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    /**
     * Both callbacks return false, so Glide still draws the image or the error on the target; they
     * only recolour the add-photo badge, blue when the load fails and white over a loaded image.
     */
    private RequestListener<Drawable> avatarLoadListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            addImageView.setImageResource(R.drawable.ic_add_photo_blue);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            addImageView.setImageResource(R.drawable.ic_add_photo_white);
            return false;
        }
    };

}
