/*
 * Lists app versions, with each row inflated from item_version and showing a version's name and
 * changelog. The base adapter decides when newViewHolder and updateView are called. This class
 * only supplies the row layout and how one AppVersion fills it.
 */
package com.selmenia.onlinesadik.ui.home.about.versions;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.AppVersion;
import com.selmenia.onlinesadik.ui.base.BaseAdapter;
import com.selmenia.onlinesadik.ui.base.BaseViewHolder;

public class VersionsAdapter extends BaseAdapter<AppVersion, VersionsAdapter.ViewHolder> {

    @Override
    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.item_version, parent);
    }

    static class ViewHolder extends BaseViewHolder<AppVersion> {

        @BindView(R.id.versionNameTextView)
        TextView versionNameTextView;
        @BindView(R.id.changelogTextView)
        TextView changelogTextView;

        ViewHolder(int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }

        @Override
        public void updateView(AppVersion item) {
            // The item must be non-null, and both values go straight to setText.
            versionNameTextView.setText(item.name);
            changelogTextView.setText(item.changelog);
        }
    }
}
