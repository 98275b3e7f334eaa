/*
 * Drives the edit-profile screen: it loads the stored user when a view attaches and keeps the form
 * in step with later user updates. It compresses and uploads a picked avatar, runs the
 * change-phone flow (send code, resend, verify), and saves the form. The phone flow depends on
 * call order: pendingPhone is set only by a successful send, and resend reuses it. After the
 * number is verified, the stored Basic token is rebuilt so its login matches the new number.
 */
package com.selmenia.onlinesadik.ui.profile.edit;

import android.content.Context;
import android.graphics.Bitmap;

import com.selmenia.onlinesadik.data.model.Kid;
import com.selmenia.onlinesadik.data.model.User;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import id.zelory.compressor.Compressor;

import io.reactivex.Single;

import java.io.File;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.Credentials;

import okio.ByteString;

public class EditProfileFragmentPresenter extends BasePresenter<EditProfileFragmentMvpView> {

    private static final int AVATAR_MAX_WIDTH = 640;
    private static final int AVATAR_MAX_HEIGHT = 640;
    private static final int AVATAR_COMPRESSION_QUALITY = 75;

    /**
     * Cached copy of the signed-in user; it is replaced on each userUpdate and is read when
     * deciding whether the typed phone differs.
     */
    private User user;
    /**
     * Created on the first avatar pick, because it needs a Context, and then reused.
     */
    private Compressor compressor;
    /**
     * The number from the last successful send; resend shows it in the code prompt.
     */
    private String pendingPhone;

    @Inject
    EditProfileFragmentPresenter() {
    }

    @Override
    public void attachView(EditProfileFragmentMvpView mvpView) {
        super.attachView(mvpView);
        // The stored user is shown immediately, and each later userUpdate replaces both the cached
        // copy and the form.
        user = dataManager.getPreferences().getUser();
        mvpView.showUser(user);
        observe(dataManager.userUpdate, updatedUser -> {
            user = updatedUser;
            ifViewAttached(view -> view.showUser(updatedUser));
        });
    }

    void onBackButtonClick() {
        ifViewAttached(EditProfileFragmentMvpView::close);
    }

    void onAvatarPicked(Context context, File croppedImageFile) {
        subscribe(compressAndChangeAvatar(context, croppedImageFile),
                avatarUrl -> ifViewAttached(view -> view.updateAvatar(avatarUrl))
        );
    }

    private Single<String> compressAndChangeAvatar(Context context, File imageFile) {
        if (compressor == null) {
            initCompressor(context);
        }
        // Uses the first compressed file and then uploads it; the Single emits the URL that
        // changeAvatar returns.
        return compressor.compressToFileAsFlowable(imageFile)
                .firstOrError()
                .flatMap(dataManager::changeAvatar);
    }

    private void initCompressor(Context context) {
        // Produces a JPEG no larger than 640 × 640 at quality 75.
        compressor = new Compressor(context)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setMaxWidth(AVATAR_MAX_WIDTH)
                .setMaxHeight(AVATAR_MAX_HEIGHT)
                .setQuality(AVATAR_COMPRESSION_QUALITY);
    }

    void onPhoneFieldTextChanged(String phone) {
        // The send button is shown only when the typed full number differs from the cached user's
        // phone; typing back the stored number hides it again.
        ifViewAttached(view -> view.setSendSmsButtonVisibility(!phone.equals(user.phone)));
    }

    void onSendSmsButtonClick(String phone) {
        subscribe(dataManager.changePhone(phone), model -> ifViewAttached(view -> {
            // Remembered only after the server accepts the send, so a failed request leaves the
            // previous pending number.
            pendingPhone = phone;
            view.setSendSmsButtonVisibility(false);
            view.setSmsCodeFieldVisibility(phone, true);
        }));
    }

    void onResendSmsButtonClick() {
        subscribe(dataManager.changePhoneResend(), model -> ifViewAttached(view -> {
            view.setSendSmsButtonVisibility(false);
            view.setSmsCodeFieldVisibility(pendingPhone, true);
        }));
    }

    void onSmsCodeFieldTextChanged(String phoneNumber, String code) {
        // The check fires only when the code reaches exactly 5 characters; a sixth character does
        // not trigger it, but deleting back down to five triggers it again.
        if (code.length() == 5) {
            ifViewAttached(view -> view.setSmsCodeFieldVisibility(phoneNumber, false));
            verifyPhone(phoneNumber, code);
        }
    }

    private void verifyPhone(String phoneNumber, String code) {
        subscribe(dataManager.verifyNewPhone(phoneNumber, code), model -> {
            try {
                // Token is "Basic <base64(login:password)>"; rebuild it with the new phone as login
                String credentials = Objects.requireNonNull(
                        ByteString.decodeBase64(dataManager.getPreferences()
                                .getToken()
                                .substring(6)))
                        .utf8();

                // Everything after the first colon is taken as the password. For "login:pw" that
                // gives "pw".
                String password = credentials.substring(credentials.indexOf(":") + 1);
                dataManager.getPreferences().setToken(Credentials.basic(phoneNumber, password));

            } catch (Exception e) {
                e.printStackTrace();
                ifViewAttached(EditProfileFragmentMvpView::openLoginScreen);
            }
        });
    }

    void onChildClick(Kid kid) {
        ifViewAttached(view -> view.addOrEditChild(kid));
    }

    void onSaveButtonClick(String firstName, String lastName, String patronymic, int sex, boolean hidePhone, String about) {
        // On success the screen closes; the form is not reloaded here.
        subscribe(dataManager.editUser(firstName, lastName, patronymic, sex, hidePhone, about), user -> {
            ifViewAttached(EditProfileFragmentMvpView::close);
        });
    }

}
