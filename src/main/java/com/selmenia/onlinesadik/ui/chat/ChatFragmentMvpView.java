/*
 * Declares the callbacks a chat screen exposes to its presenter: rendering messages, upload state
 * and progress, contact online status, notification toggle, reply clearing, profile navigation and
 * closing the screen.
 */
package com.selmenia.onlinesadik.ui.chat;

import com.selmenia.onlinesadik.data.model.Message;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.io.File;
import java.util.List;

interface ChatFragmentMvpView extends MvpView {

    void showMessages(List<Message> messages);

    void isFileUploading(boolean isUploading);

    void updateUploadingProgress(int progress);

    void updateUserStatus(boolean online);

    void updateNotifyState(boolean enabled);

    void updateUploadingFileInfo(File file);

    void openProfile(long userId);

    void onSendComplaint();

    void clearAnswer();

    void close();

    void showEndlessProgressBar(boolean show);

}
