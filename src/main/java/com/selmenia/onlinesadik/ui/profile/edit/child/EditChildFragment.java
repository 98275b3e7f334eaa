/*
 * Screen for adding a new child or editing an existing one. It shows the name, birthday and
 * avatar, lets the user pick a photo and a birth date, and passes save, remove and back actions to
 * an injected EditChildPresenter. A Kid in the arguments selects edit mode, which changes the
 * title, reveals the remove controls and hands the kid to the presenter. Views are bound and the
 * presenter injected in onCreateView, before onViewCreated installs listeners that use both.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Kid;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.util.ImagePicker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class EditChildFragment extends BaseFragment implements
        EditChildMvpView {

    /**
     * Bundle key under which newInstance(Kid) stores the child to edit.
     */
    private static final String ARG_CHILD = "ARG_CHILD";



    @BindView(R.id.title_text_view)     TextView titleTextView;
    @BindView(R.id.name_edit_text)      EditText nameEditText;
    @BindView(R.id.birthday_edit_text)      TextView birthdayEditText;
    @BindView(R.id.avatar_image_view)   ImageView avatarImageView;
    @BindView(R.id.add_image_view)      ImageView addImageView;
    @BindView(R.id.back_image_view)     ImageView backImageView;

    /**
     * Hidden by default and shown only in edit mode.
     */
    @BindView(R.id.remove_child_text_view)    TextView removeChildTextView;
    @BindView(R.id.bottom_separator)            View bottomSeparator;

    @Inject
    EditChildPresenter presenter;

    /**
     * Null while adding a new child; set from the arguments in edit mode.
     */
    private Kid kid;
    /**
     * Last photo picked in this session; null until one is picked, and passed to the presenter on
     * save.
     */
    private File avatarFile;

    /**
     * Without arguments the fragment opens in add mode.
     */
    public static EditChildFragment newInstance() {
        return new EditChildFragment();
    }

    public static EditChildFragment newInstance(Kid kid) {
        EditChildFragment fragment = new EditChildFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CHILD, kid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_child, container, false);

        ButterKnife.bind(this, view);

        setupComponent();

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backImageView.setOnClickListener(v -> presenter.onBackButtonClick());

        // The callback parameter shadows the field, hence this.avatarFile. The picked file is kept
        // for saving and previewed at once.
        ImagePicker picker = new ImagePicker(avatarFile -> {
            this.avatarFile = avatarFile;
            Glide.with(avatarImageView).load(avatarFile).listener(avatarLoadListener).into(avatarImageView);
        });
        avatarImageView.setOnClickListener(v -> picker.showPickerDialog(this));

        birthdayEditText.setOnClickListener( v -> showDialog());


        removeChildTextView.setOnClickListener(v -> presenter.removeChildClick());

        // Edit mode: the kid from the arguments switches the title, shows the remove controls and
        // is given to the presenter, which fills the form through showChild.
        if (getArguments() != null) {
            kid = (Kid) getArguments().getSerializable(ARG_CHILD);
            if (kid != null) {
                titleTextView.setText(R.string.edit_child);
                removeChildTextView.setVisibility(View.VISIBLE);
                bottomSeparator.setVisibility(View.VISIBLE);
                presenter.attachView(this, kid);
            }
        } else {
            // Add mode: the presenter gets no kid and the form starts empty.
            presenter.attachView(this, null);
        }
    }



    /**
     * Reads the kid's stored date, not a date picked in this session, and does nothing when there
     * is no kid or no birth date.
     */
    private void updateBirthday() {
        Date birthDate = kid != null ? kid.getBirthDate() : null;
        if (birthDate != null) {
            birthdayEditText.setText(getDateBirthdayFormat(birthDate));
        }
    }

    /**
     * The presenter is only injected when the host activity is a BaseActivity.
     */
    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity())
                    .activityComponent()
                    .inject(this);
        }
    }

    @OnClick(R.id.apply_image_view)
    void saveChild() {
        // The name is sent exactly as typed; the presenter checks for empty fields.
        presenter.onSaveButtonClick(getContext(),nameEditText.getText().toString(), avatarFile);
    }


    @Override
    public void showChild(Kid kid) {
        if (kid == null) return;
        // Uses the shared listener so that the add-photo icon reflects whether the avatar loaded.
        Glide.with(avatarImageView).load(kid.getAvatar()).listener(avatarLoadListener).into(avatarImageView);
        nameEditText.setText(kid.name);
        updateBirthday();
    }

    @Override
    public void close() {
        // Closing simulates a back press on the host activity; nothing happens once the fragment
        // is detached.
        if (getActivity() == null) return;
        getActivity().onBackPressed();
    }

    // Switches the "add photo" overlay icon depending on whether an avatar is shown
    private RequestListener<Drawable> avatarLoadListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            addImageView.setImageResource(R.drawable.ic_add_photo_blue);
            // Returning false leaves Glide's default handling in place, so the error or
            // placeholder still reaches the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            addImageView.setImageResource(R.drawable.ic_add_photo_white);
            return false;
        }
    };

    private void showDialog() {
        if(getActivity() == null) return;
        // The dialog opens on today's date unless the kid already has a birth date.
        Calendar startDate = Calendar.getInstance();
        if (kid != null && kid.getBirthDate() != null) {
            startDate.setTime( kid.getBirthDate());
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(( (view, year, monthOfYear, dayOfMonth) -> {
            Calendar date = Calendar.getInstance();
            // Only the date fields change, so the time of day stays at the moment of picking; the
            // presenter later formats only the date part.
            date.set(year,monthOfYear,dayOfMonth);
            presenter.onBirthDatePicked(date.getTime());
            birthdayEditText.setText(getDateBirthdayFormat(date.getTime()));
        }), startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH)
        );

        // Dates after today cannot be chosen.
        datePickerDialog.setMaxDate(Calendar.getInstance());

        datePickerDialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    private String getDateBirthdayFormat(final Date date){
        // Long date style in the device's default locale, used only for display.
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }
}
