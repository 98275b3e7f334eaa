/*
 * Stand-in for the Emoji library's EmojiPopup (com.vanniktech:emoji), which is served only built
 * on the pre-AndroidX support library: a panel at the bottom of the root view's window, in place
 * of the soft keyboard, with a grid of the installed provider's emoji. Tapping one puts it into
 * the EditText at the cursor, replacing any selection. toggle() shows the panel, hiding the
 * keyboard, or closes it, bringing the keyboard back.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public final class EmojiPopup {

    private static final int CELL_DP = 48;
    private static final int PANEL_HEIGHT_DP = 260;
    private static final int EMOJI_TEXT_SP = 28;

    private final View rootView;
    private final EditText editText;
    private final PopupWindow popupWindow;

    private EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
        Context context = rootView.getContext();
        List<String> emojis = EmojiManager.getProvider().getEmojis();
        int cellSize = dp(context, CELL_DP);

        // All emoji sit in one flat grid, with none of the parts the library's popup has: no
        // category pages or tabs, no page of recent emoji and no backspace key.
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(cellSize);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setBackgroundColor(Color.WHITE);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView
                        ? (TextView) convertView : new TextView(parent.getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, EMOJI_TEXT_SP);
                cell.setText(getItem(position));
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> insert(emojis.get(position)));

        // The panel is a fixed 260dp high and toggle() hides the keyboard to make room for it,
        // whereas the library's popup takes the soft keyboard's height and is laid over the open
        // keyboard.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT,
                dp(context, PANEL_HEIGHT_DP), false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

        // A panel left open when the screen goes away would leak its window.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                popupWindow.dismiss();
            }
        });
    }

    public void toggle() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            editText.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void insert(String emoji) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    public static final class Builder {

        private final View rootView;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public EmojiPopup build(EditText editText) {
            return new EmojiPopup(rootView, editText);
        }
    }
}
