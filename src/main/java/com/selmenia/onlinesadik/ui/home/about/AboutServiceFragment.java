/*
 * Shows the about-service screen: a back control plus five items, four of which open an
 * information page for a raw text resource and one of which opens the version list. onCreateView
 * inflates the layout, binds the six view fields through bindViews and then wires click listeners
 * in setupUI. bindViews must run before setupUI, or the fields are still null when listeners are
 * attached. All forward moves go through the inherited navigate call.
 */
package com.selmenia.onlinesadik.ui.home.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.home.about.versions.VersionsFragment;
import com.selmenia.onlinesadik.ui.info.InfoFragment;

public class AboutServiceFragment extends BaseFragment {

    @BindView(R.id.backImageView)
    View backImageView;
    @BindView(R.id.agreementItemView)
    View agreementItemView;
    @BindView(R.id.policyItemView)
    View policyItemView;
    @BindView(R.id.offerItemView)
    View offerItemView;
    @BindView(R.id.appItemView)
    View appItemView;
    @BindView(R.id.companyItemView)
    View companyItemView;

    public static AboutServiceFragment newInstance() {
        return new AboutServiceFragment();
    }

    @Override
    protected Presenter getPresenter() {
        // This screen has no presenter, so null is handed to the base class.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_service, container, false);
        bindViews(view);
        setupUI();
        return view;
    }

    private void setupUI() {
        backImageView.setOnClickListener(view -> close());
        agreementItemView.setOnClickListener(view -> openInfoFragment(view, R.raw.agreement));
        policyItemView.setOnClickListener(view -> openInfoFragment(view, R.raw.policy));
        offerItemView.setOnClickListener(view -> openInfoFragment(view, R.raw.offer));
        appItemView.setOnClickListener(view -> openVersionsFragment());
        companyItemView.setOnClickListener(view -> openInfoFragment(view, R.raw.company));
    }

    private void close() {
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The clicked item's own text becomes the title passed to InfoFragment. Each of the four items
     * wired here must therefore be a TextView, or this cast throws ClassCastException.
     */
    private void openInfoFragment(View view, int raw) {
        navigate(InfoFragment.newInstance(((TextView) view).getText().toString(), raw));
    }

    private void openVersionsFragment() {
        navigate(VersionsFragment.newInstance());
    }
}
