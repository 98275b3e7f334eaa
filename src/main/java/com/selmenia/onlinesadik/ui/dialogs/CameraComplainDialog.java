/*
 * Asks the user why a camera stream is bad and hands the chosen reason to a callback. The selected
 * radio button's label becomes the complaint text; Send passes it to the action and dismisses, and
 * Cancel just dismisses.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.selmenia.onlinesadik.R;

import rx.functions.Action1;

public final class CameraComplainDialog extends Dialog {

    @BindView(R.id.cancelTextView) TextView cancelTextView;
    @BindView(R.id.sendTextView) TextView sendTextView;

    private String complaint;

    public CameraComplainDialog(Context context, Action1<String> complaintAction) {
        super(context);

        setContentView(R.layout.dialog_camera_complain);
        ButterKnife.bind(this);

        // Default reason, so Send works even if no radio button is ever toggled.
        complaint = context.getString(R.string.bad_video_quality);

        cancelTextView.setOnClickListener(v -> dismiss());
        sendTextView.setOnClickListener(v -> {
            complaintAction.call(complaint);
            dismiss();
        });
    }

    @OnCheckedChanged({R.id.brokenRadioButton, R.id.overviewRadioButton, R.id.qualityRadioButton})
    void onRadioButtonCheckChanged(CompoundButton radioButton, boolean checked) {
        // Unchecked events from the previously selected button are ignored; only the newly checked
        // label is kept.
        if (checked) {
            complaint = radioButton.getText().toString();
        }
    }
}
