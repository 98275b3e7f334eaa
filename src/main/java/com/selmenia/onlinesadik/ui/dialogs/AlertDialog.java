/*
 * Simple message dialog with an optional title, an OK button and an optional cancel button. Texts
 * and listener are fixed at construction, setWithCancelButton must be called before the dialog is
 * first created to take effect, and onCreate binds the views and wires the buttons. Each time
 * window focus changes, the window is resized to a share of the display and given a transparent
 * background.
 */
package com.selmenia.onlinesadik.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.util.UiUtil;

import java.util.Objects;

public class AlertDialog extends Dialog {

    /**
     * Fractions of the display size: the window width is always 0.9 of the display width, and its
     * height is capped at 0.75 of the display height.
     */
    private static final float SWAP_DIALOG_HEIGHT_COEFFICIENT = 0.75f;
    private static final float SWAP_DIALOG_WIDTH_COEFFICIENT = 0.9f;

    /**
     * Called only when OK is pressed, before the dialog is dismissed; cancel dismisses without
     * calling it.
     */
    public interface OnAlertDialogResult {
        void onOkClicked();
    }

    @BindView(R.id.tv_title) TextView titleTextView;
    @BindView(R.id.tv_message) TextView messageTextView;
    @BindView(R.id.tv_ok) View okView;
    @BindView(R.id.tv_cancel) View cancelView;

    private String title;
    private String message;
    private boolean withCancelButton;
    private OnAlertDialogResult listener;

    public AlertDialog(Context context, String message) {
        this(context, message, null, null);
    }

    public AlertDialog(Context context, String message, String title) {
        this(context, message, title, null);
    }

    public AlertDialog(Context context, String message, String title, OnAlertDialogResult listener) {
        super(context);
        this.message = message;
        this.title = title;
        this.listener = listener;
    }

    public void setWithCancelButton(boolean withCancelButton) {
        this.withCancelButton = withCancelButton;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        //hide header layout
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_alert);
        ButterKnife.bind(this);

        messageTextView.setText(message);

        // A null title hides the title view entirely rather than leaving an empty line.
        if (title != null) {
            titleTextView.setText(title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        okView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOkClicked();
            }
            dismiss();
        });
        cancelView.setVisibility(withCancelButton ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(getWindow()).getAttributes());
        layoutParams.width = (int) (UiUtil.getDisplayWidth(getContext()) * SWAP_DIALOG_WIDTH_COEFFICIENT);
        // The decor height is read before the new attributes are applied, so the cap is compared
        // with the height laid out so far.
        final int contentHeight = getWindow().getDecorView().getHeight();
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final int maxHeight = (int) (UiUtil.getDisplayHeight(getContext()) * SWAP_DIALOG_HEIGHT_COEFFICIENT);
        // Example: on a 1080x2000 display the width becomes 972 and the cap 1500; a content height
        // of 1800 is cut to 1500, while 1200 leaves the copied height unchanged.
        if (contentHeight > maxHeight) {
            layoutParams.height = maxHeight;
            getWindow().setAttributes(layoutParams);
        }
    }
}
