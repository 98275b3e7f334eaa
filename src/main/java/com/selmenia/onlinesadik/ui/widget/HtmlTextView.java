/*
 * Text view that treats whatever text it is given as HTML and shows the parsed, styled result. All
 * setText calls pass through the overridden two-argument setText, which parses the string before
 * handing it to the superclass.
 */
package com.selmenia.onlinesadik.ui.widget;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class HtmlTextView extends AppCompatCheckedTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * TextView's other setText(CharSequence) overloads end up here, so text set from XML or code
     * is parsed alike.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(formatAsHtml(text), type);
    }

    private CharSequence formatAsHtml(CharSequence text) {
        // Null passes through unchanged, so the superclass handles clearing the text as it
        // normally would.
        if (text == null) {
            return null;
        }
        // API levels before N lack the flags overload, so the one-argument form is used there;
        // FROM_HTML_MODE_LEGACY keeps the same block spacing on newer levels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //noinspection deprecation
            return Html.fromHtml(text.toString());
        } else {
            return Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY);
        }
    }

    /**
     * The resource string is formatted with the arguments first, and the formatted string is then
     * parsed as HTML by the path above.
     */
    public void setText(int resId, Object... args) {
        setText(getContext().getString(resId, args));
    }
}
