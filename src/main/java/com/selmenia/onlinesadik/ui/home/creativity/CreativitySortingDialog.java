/*
 * Dialog that asks for the sort order of creativity items with two radio buttons. show preselects
 * the button matching the current direction. Submit reports the choice to the callback and
 * dismisses; cancel only dismisses.
 */
package com.selmenia.onlinesadik.ui.home.creativity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.onlinesadik.R;

import rx.functions.Action1;

class CreativitySortingDialog extends Dialog {

    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    @BindView(R.id.cancelButton) Button cancelButton;
    @BindView(R.id.submitButton) Button submitButton;

    CreativitySortingDialog(Context context, Action1<Boolean> onSortingChosen) {
        // The content view is set before binding, so ButterKnife finds the radio group and buttons
        // in the dialog's window.
        super(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);

        setContentView(R.layout.dialog_creativity_sorting);
        ButterKnife.bind(this);

        cancelButton.setOnClickListener(view -> dismiss());
        submitButton.setOnClickListener(view -> {
            // True, meaning descent, only when the old-first button is checked; any other state,
            // including none checked, reports false.
            onSortingChosen.call(radioGroup.getCheckedRadioButtonId() == R.id.oldRadioButton);
            dismiss();
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is set after attachment, when the window exists, and is skipped if it is
        // missing.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.drawable.bg_rect_white_corners_5dp);
        }
    }

    void show(boolean descent) {
        // Descent maps to the old-first button, mirroring how submit reads the choice back.
        radioGroup.check(descent ? R.id.oldRadioButton : R.id.newRadioButton);
        show();
    }
}
