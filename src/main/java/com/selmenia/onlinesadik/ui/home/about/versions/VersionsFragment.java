/*
 * Shows the current version, a list of versions with changelogs, and an update button that opens
 * the app's store page. onCreateView binds the views, injects the presenter from the hosting
 * activity's component and wires the UI. It then attaches itself to the presenter, which loads the
 * versions and calls back showContent. The version string 4.4 appears both in the label and in the
 * comparison that decides whether the button shows.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.AppVersion;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;

import java.util.List;

import javax.inject.Inject;

public class VersionsFragment extends BaseFragment implements VersionsMvpView {

    @Inject
    VersionsPresenter presenter;

    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.currentVersionTextView)
    TextView currentVersionTextView;
    @BindView(R.id.updateButton)
    Button updateButton;
    @BindView(R.id.versionsRecyclerView)
    RecyclerView versionsRecyclerView;
    private VersionsAdapter versionsAdapter = new VersionsAdapter();

    public static VersionsFragment newInstance() {
        return new VersionsFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_versions, container, false);
        bindViews(view);
        // Injection must come before attachView below. presenter is set only by this inject call,
        // which runs only when the host is a BaseActivity.
        setupComponent();
        setupUI();
        presenter.attachView(this);
        return view;
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        backImageView.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        currentVersionTextView.setText(getString(R.string.current_version_s, "4.4"));
        updateButton.setOnClickListener(view -> openPlayMarket());
        versionsRecyclerView.setNestedScrollingEnabled(false);
        versionsRecyclerView.setAdapter(versionsAdapter);
    }

    private void openPlayMarket() {
        if (getContext() == null) {
            return;
        }

        final String appPackageName = getContext().getPackageName();

        // The market scheme targets the store app. If no activity handles it, startActivity throws
        // and the web page for the same package id is opened instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void showContent(List<AppVersion> appVersions) {
        versionsAdapter.setItems(appVersions);
        // Only the first item is compared with 4.4. For example, a first item named 4.5 makes the
        // button visible, while 4.4 hides it. An empty list leaves the button's visibility
        // unchanged.
        if (!appVersions.isEmpty()) {
            boolean isVisible = !"4.4".equals(appVersions.get(0).name);
            updateButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
