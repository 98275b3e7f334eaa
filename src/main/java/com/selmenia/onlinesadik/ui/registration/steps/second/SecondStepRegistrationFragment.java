/*
 * Second registration screen. It collects a last name, first name and patronymic plus a male or
 * female choice. On next it checks that the three fields are filled, then hands the values to the
 * registration presenter's openThirdStep. Its own presenter is injected and attached while the
 * view is inflated, and the two gender tiles are toggled as a pair.
 */
package com.selmenia.onlinesadik.ui.registration.steps.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.registration.steps.BaseStepRegistrationFragment;

import javax.inject.Inject;

public class SecondStepRegistrationFragment extends BaseStepRegistrationFragment implements SecondStepRegistrationMvpView {

    @BindView(R.id.lastNameEditText)
    EditText lastNameEditText;
    @BindView(R.id.firstNameEditText)
    EditText firstNameEditText;
    @BindView(R.id.patronymicEditText)
    EditText patronymicEditText;

    @Inject
    SecondStepRegistrationPresenter mPresenter;

    /**
     * The chosen gender, true until the female tile is tapped. On next it becomes type 1 for male
     * or 2 for female.
     */
    boolean isMale = true;

    public static SecondStepRegistrationFragment newInstance() {
        SecondStepRegistrationFragment fragment = new SecondStepRegistrationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_registration_step_two, container, false);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
        mPresenter.attachView(this);
        // Views are bound only here, so the bound fields stay null until onCreateView has run.
        ButterKnife.bind(this, view);

        return view;
    }

    @BindView(R.id.maleLayout)
    FrameLayout maleLayout;
    @BindView(R.id.femaleLayout)
    FrameLayout femaleLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the male tile's state is set up front, from isMale.
        maleLayout.setSelected(isMale);

        // Each listener acts only when the choice actually changes, and it flips both tiles
        // together so they match isMale.
        maleLayout.setOnClickListener(v -> {
            if (!isMale) {
                isMale = true;
                femaleLayout.setSelected(false);
                maleLayout.setSelected(true);
            }
        });

        femaleLayout.setOnClickListener(v -> {
            if (isMale) {
                isMale = false;
                femaleLayout.setSelected(true);
                maleLayout.setSelected(false);
            }
        });
    }

    @OnClick({})
    void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @OnClick(R.id.next)
    void onNextClick() {
        // Checks run in order: patronymic, first name, last name. Every empty field gets an error
        // and requests focus, so the last empty one checked keeps focus; with all three empty,
        // focus ends on the last name.
        boolean error = false;

        if (patronymicEditText.length() == 0) {
            patronymicEditText.setError(getString(R.string.error_field_required));
            patronymicEditText.requestFocus();
            error = true;
        }


        if (firstNameEditText.length() == 0) {
            firstNameEditText.setError(getString(R.string.error_field_required));
            firstNameEditText.requestFocus();
            error = true;
        }

        if (lastNameEditText.length() == 0) {
            lastNameEditText.setError(getString(R.string.error_field_required));
            lastNameEditText.requestFocus();
            error = true;
        }

        // Nothing is sent unless all three fields are non-empty. Text is not trimmed, so a field
        // holding only spaces passes.
        if (error)
            return;

        String lastName = lastNameEditText.getText().toString();
        String firstName = firstNameEditText.getText().toString();
        String patronymic = patronymicEditText.getText().toString();
        int type = isMale ? 1 : 2;
        // The values go to the registration presenter from the base fragment, not to this
        // fragment's own presenter.
        mRegistrationPresenter.openThirdStep(lastName, firstName, patronymic, type);
    }

    @Override
    public void openStepThird() {

    }
}
