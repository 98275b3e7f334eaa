/*
 * Collects a complaint and passes its text to a callback on Send. The edit text is the single
 * source of the sent text: for the spam and insult choices it is hidden and filled with that
 * button's label, and for the other choice it is emptied and shown for free input.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.selmenia.onlinesadik.R;

import rx.functions.Action1;

public final class ComplainDialog extends Dialog {

    @BindView(R.id.spamRadioButton) RadioButton spamRadioButton;
    @BindView(R.id.insultRadioButton) RadioButton insultRadioButton;
    @BindView(R.id.complaintDetailsEditText) EditText complaintDetailsEditText;
    @BindView(R.id.cancelTextView) TextView cancelTextView;
    @BindView(R.id.sendTextView) TextView sendTextView;

    public ComplainDialog(Context context, Action1<String> complaintAction) {
        super(context);

        setContentView(R.layout.dialog_complain);
        ButterKnife.bind(this);

        // The layout's initial check state is applied before binding attaches the listeners, so
        // the initial selection is copied into the edit text here; if neither is checked, the
        // field keeps the layout's text.
        if (spamRadioButton.isChecked()) {
            complaintDetailsEditText.setText(spamRadioButton.getText());
        } else if (insultRadioButton.isChecked()) {
            complaintDetailsEditText.setText(insultRadioButton.getText());
        }

        cancelTextView.setOnClickListener(v -> dismiss());
        sendTextView.setOnClickListener(v -> {
            // Whatever the field holds is sent, including an empty string when the other choice is
            // selected and nothing is typed.
            complaintAction.call(complaintDetailsEditText.getText().toString());
            dismiss();
        });
    }

    @OnCheckedChanged({R.id.spamRadioButton, R.id.insultRadioButton, R.id.otherRadioButton})
    void onRadioButtonCheckChanged(CompoundButton radioButton, boolean checked) {
        if (checked) {
            switch (radioButton.getId()) {
                case R.id.spamRadioButton:
                case R.id.insultRadioButton:
                    complaintDetailsEditText.setVisibility(View.GONE);
                    complaintDetailsEditText.setText(radioButton.getText());
                    break;
                case R.id.otherRadioButton:
                    // Clearing the field stops the previous reason label from being sent as a
                    // free-text complaint.
                    complaintDetailsEditText.setText("");
                    complaintDetailsEditText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
