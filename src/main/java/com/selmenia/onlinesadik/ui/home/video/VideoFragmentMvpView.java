/*
 * Declares the calls the video presenter makes into its screen: the filtered cameras, playback,
 * the complaint dialog and its result, back presses and the favorite id.
 */
package com.selmenia.onlinesadik.ui.home.video;

import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

import rx.functions.Action1;

interface VideoFragmentMvpView extends MvpView {

    void onCameras(List<Camera> cameras, boolean hasBlockedCameras);

    void showVideo(Camera camera);

    void showComplainDialog(Action1<String> onSendMessage);

    void onSendComplaint();

    void onBackPress();

    void setFavoriteCameraId(long id);
}
