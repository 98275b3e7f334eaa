/*
 * Drives the video screen. It loads cameras when a view attaches, toggles the favorite camera id
 * stored in preferences, fetches a camera's link before playback and sends complaints about a
 * camera. Every result reaches the view through ifViewAttached.
 */
package com.selmenia.onlinesadik.ui.home.video;

import com.selmenia.onlinesadik.data.model.Camera;
import com.selmenia.onlinesadik.data.model.ComplaintType;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class VideoFragmentPresenter extends BasePresenter<VideoFragmentMvpView> {

    @Inject
    VideoFragmentPresenter() {
    }

    @Override
    public void attachView(VideoFragmentMvpView mvpView) {
        super.attachView(mvpView);
        updateCameras();
    }

    void updateCameras() {
        subscribe(dataManager.getCamerasList(), cameras -> ifViewAttached(view -> {
            final List<Camera> list = new ArrayList<>();
            boolean hasBlocked = false;
            for (Camera camera : cameras) {
                // Cameras flagged only_events are left out of the list. The boolean passed on only
                // tells the view whether at least one camera was left out.
                if (!camera.only_events) {
                    list.add(camera);
                } else {
                    hasBlocked = true;
                }
            }
            view.onCameras(list, hasBlocked);
        }), false);
    }

    void onFavoriteIconClick(Camera camera) {
        // Tapping the current favorite clears it to -1, and tapping any other camera makes that
        // camera the favorite. Example: with 7 stored, tapping 7 gives -1 and tapping 4 gives 4.
        long favCamId = dataManager.getPreferences().getFavCamId() != camera.id ? camera.id : -1;
        dataManager.getPreferences().setFavCamId(favCamId);
        ifViewAttached(view -> view.setFavoriteCameraId(favCamId));
    }

    long getFavCamId() {
        return dataManager.getPreferences().getFavCamId();
    }

    void subscribeForBackPress() {
        observe(dataManager.onBackPress, backPressed -> ifViewAttached(VideoFragmentMvpView::onBackPress));
    }

    void onLinkRequired(Camera camera) {
        subscribe(dataManager.getCamera(camera.id),
                camera1 -> {
                    // Copies only the link from the freshly fetched camera into the caller's
                    // instance, so the view receives the same object that was passed in.
                    camera.link = camera1.link;
                    ifViewAttached(view -> view.showVideo(camera));
                });
    }

    void onComplainClick(Camera camera) {
        // The dialog gets a callback that sends the typed text as a complaint about this camera.
        ifViewAttached(view -> view.showComplainDialog(s -> sendComplaint(camera, s)));
    }

    private Disposable mDisposable;

    public void getCamera(long id, String date, Action1<Camera> onEnded) {
        ifViewAttached(VideoFragmentMvpView::showActivityIndicator);
        // The request runs on an io thread and results are handled on the main thread. Each call
        // overwrites mDisposable. On error the indicator is hidden and onEnded is not called.
        mDisposable = dataManager.getCamera(id, date, onEnded)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(camera -> ifViewAttached(view -> {
                    view.hideActivityIndicator();
                    onEnded.call(camera);
                }), e -> {
                    e.printStackTrace();
                    ifViewAttached(VideoFragmentMvpView::hideActivityIndicator);
                });
    }

    private void sendComplaint(Camera camera, String text) {
        subscribe(dataManager.sendComplaint(text, ComplaintType.CAMERA, camera.id), model ->
                ifViewAttached(VideoFragmentMvpView::onSendComplaint));
    }
}
