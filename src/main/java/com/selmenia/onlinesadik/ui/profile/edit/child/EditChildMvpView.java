/*
 * Callbacks the child-editing presenter uses to fill the form and to leave the screen.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import com.selmenia.onlinesadik.data.model.Kid;
import com.selmenia.onlinesadik.ui.base.MvpView;

interface EditChildMvpView extends MvpView {

    void showChild(Kid kid);

    void close();

}
