/*
 * Holds the state and actions of the child-editing screen. It remembers the kid being edited and
 * any newly picked birth date, and checks the form on save. It compresses a chosen avatar, then
 * asks the data manager to add, update or remove the kid, closing the view on success. Callers
 * must use the two-argument attachView, because the inherited one throws.
 */
package com.selmenia.onlinesadik.ui.profile.edit.child;

import android.content.Context;
import android.graphics.Bitmap;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Kid;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import id.zelory.compressor.Compressor;

import io.reactivex.Single;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class EditChildPresenter extends BasePresenter<EditChildMvpView> {

    /**
     * Compressed avatars fit within 640 by 640 pixels and are saved as JPEG at quality 75.
     */
    private static final int AVATAR_MAX_WIDTH = 640;
    private static final int AVATAR_MAX_HEIGHT = 640;
    private static final int AVATAR_COMPRESSION_QUALITY = 75;

    /**
     * The US locale keeps the digits of the sent date in ASCII whatever the device locale.
     */
    private final DateFormat birthDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Null until a date is picked; the last picked date overrides the kid's stored one on save.
     */
    private Date birthDate;

    private Kid kid;
    private Compressor compressor;

    @Inject
    EditChildPresenter() {
    }

    @Override
    @Deprecated
    public void attachView(EditChildMvpView mvpView) {
        throw new RuntimeException("You shouldn't use deprecated attach method");
    }

    void attachView(EditChildMvpView mvpView, Kid kid) {
        super.attachView(mvpView);
        this.kid = kid;
        if(kid != null) {
            mvpView.showChild(kid);
        }
    }

    void onBirthDatePicked(Date date){
        birthDate = date;
    }

    void onSaveButtonClick(final Context context,String name,final File avatarFile) {
        ifViewAttached(view -> {
            Date date = birthDate;
            // Falls back to the stored birth date when no new date was picked.
            if (date == null && kid != null) date = kid.getBirthDate();
            // A new child requires an avatar; an existing one may keep its current avatar
            if (name.isEmpty() || date == null || (kid == null && avatarFile == null)) {
                view.showErrorDialog(R.string.error_empty_fields);
                return;
            }

            final String birthDateString = birthDateFormat.format(date);

            // Passes a null id for a new child and the kid's id otherwise.
            addOrEditChild(context, kid != null ? kid.id : null, name, birthDateString, avatarFile);
        });
    }

    private void addOrEditChild(final Context context, final Long id,final String name,final String birthDate,final File avatarFile) {
        this.subscribe(
                this.compressAvatarAndAddOrEditChildWith(context, id, name, birthDate, avatarFile),
                (kid) -> {
                    onBackButtonClick();
                }
        );
    }

    private Single<Kid> compressAvatarAndAddOrEditChildWith(final Context context, final Long id,final String name,final String birthDate,final File avatarFile) {
        // A null or missing file skips compression, as when an edit keeps the current avatar.
        if (avatarFile == null || !avatarFile.exists()) {
            return dataManager.addOrEditKid(id, name, birthDate, avatarFile);
        } else {
            // Built on first use and then reused, keeping the first context it was given.
            if (compressor == null) {
                initCompressor(context);
            }

            // Only the first compressed file is used; an empty stream turns into an error.
            return compressor.compressToFileAsFlowable(avatarFile)
                    .firstOrError()
                    .flatMap( (file) -> {
                        return dataManager.addOrEditKid(id,name,birthDate,file);
            });
        }
    }

    private void initCompressor(final Context context) {
        compressor = new Compressor(context)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setMaxWidth(AVATAR_MAX_WIDTH)
                .setMaxHeight(AVATAR_MAX_HEIGHT)
                .setQuality(AVATAR_COMPRESSION_QUALITY);
    }

    void removeChildClick() {
        // Does nothing when adding a new child, since there is no id to remove.
        if (kid == null) return;

        subscribe( dataManager.removeKid(kid.id), (removedSomething) -> {
            onBackButtonClick();
        }, true);
    }


    void onBackButtonClick() {
        ifViewAttached(EditChildMvpView::close);
    }
}
