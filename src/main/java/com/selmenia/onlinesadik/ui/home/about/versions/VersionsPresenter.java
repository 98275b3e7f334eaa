/*
 * Starts loading the app versions as soon as a view attaches, and passes them to that view's
 * showContent.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

public class VersionsPresenter extends BasePresenter<VersionsMvpView> {

    @Inject
    VersionsPresenter() {
    }

    @Override
    public void attachView(VersionsMvpView mvpView) {
        super.attachView(mvpView);
        // super.attachView comes first, so the view is registered before the subscription can
        // deliver.
        subscribe(dataManager.getAppVersions(), appVersions -> ifViewAttached(view -> view.showContent(appVersions)));
    }
}
