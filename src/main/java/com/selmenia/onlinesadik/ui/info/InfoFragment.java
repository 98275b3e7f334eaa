/*
 * Shows a titled screen whose body is HTML text read from a raw resource. newInstance stores the
 * title and resource id as arguments. onCreateView inflates and binds the views, injects the
 * presenter and hands it an opened stream for that resource. The presenter reads the stream, fills
 * in offer details first when the resource is the offer, and then calls showContent with the
 * result. Injection has to run before attachView, because only injection sets the presenter field.
 */
package com.selmenia.onlinesadik.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.widget.HtmlTextView;

import java.util.Objects;

import javax.inject.Inject;

public class InfoFragment extends BaseFragment implements InfoMvpView {

    private static final String ARG_CONTENT_RES = "ARG_CONTENT_RES";
    private static final String ARG_TITLE = "ARG_TITLE";

    @Inject
    InfoPresenter presenter;

    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.contentHtmlTextView)
    HtmlTextView contentHtmlTextView;

    /**
     * Title and resource id go into the fragment's argument Bundle, so they are still there when
     * the system recreates the fragment.
     */
    public static InfoFragment newInstance(String title, int contentRes) {
        return (InfoFragment) new InfoFragment().withArgs(b -> {
            b.putString(ARG_TITLE, title);
            b.putInt(ARG_CONTENT_RES, contentRes);
        });
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        bindViews(view);
        setupComponent();

        // Throws NullPointerException when the fragment was built without newInstance and so has
        // no arguments.
        Bundle bundle = Objects.requireNonNull(getArguments());
        setupUI(bundle);

        int contentRes = bundle.getInt(ARG_CONTENT_RES);
        // Only the offer resource takes the presenter's placeholder-filling path; every other
        // resource is shown as read.
        boolean isOffer = contentRes == R.raw.offer;
        // Ownership of the opened stream passes to the presenter, which closes it.
        presenter.attachView(this, getResources().openRawResource(contentRes), isOffer);

        return view;
    }

    private void setupComponent() {
        // Outside a BaseActivity no injection takes place and presenter stays null.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    private void setupUI(Bundle bundle) {
        titleTextView.setText(bundle.getString(ARG_TITLE));
        // The back arrow acts like the system back button; the null check covers a click that
        // arrives after the fragment has detached.
        backImageView.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }

    @Override
    public void showContent(String content) {
        contentHtmlTextView.setText(content);
    }

}
