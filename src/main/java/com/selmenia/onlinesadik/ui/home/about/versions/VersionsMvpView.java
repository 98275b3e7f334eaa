/*
 * The contract the versions presenter calls into: showContent receives the loaded list of app
 * versions.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import com.selmenia.onlinesadik.data.model.AppVersion;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

interface VersionsMvpView extends MvpView {

    void showContent(List<AppVersion> appVersions);
}
