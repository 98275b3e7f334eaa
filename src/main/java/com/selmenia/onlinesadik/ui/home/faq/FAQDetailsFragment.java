/*
 * Shows one FAQ entry: title, category, an HTML body rendered in a WebView and an optional
 * attachment that can be downloaded. The fragment is created with a serialized FAQ in its
 * arguments, draws it at once, then asks the injected presenter for the full details by id. The
 * result comes back through showFAQDetails, which replaces the held FAQ and redraws. Downloading
 * first makes sure write-storage permission is granted and runs again from the permission result.
 */
package com.selmenia.onlinesadik.ui.home.faq;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.FAQ;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.util.FileUtils;

import javax.inject.Inject;

public class FAQDetailsFragment extends BaseFragment implements FAQDetailsMvpView {
    private static final String ARG_FAQ_ID = "ARG_FAQ_ID";
    /**
     * Marks this fragment's storage permission request so onRequestPermissionsResult can recognise
     * the answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 8445;
    @BindView(R.id.faqCategoryTextView)
    TextView faqCategoryTextView;
    @BindView(R.id.faqTitleTextView)
    TextView faqTitleTextView;
    @BindView(R.id.faqWebView)
    WebView faqWebView;
    @BindView(R.id.attachmentDocTextView)
    TextView attachmentDocTextView;
    @Inject
    FAQDetailsMvpPresenter presenter;
    /**
     * Set from the arguments, then replaced by the presenter's result; setupUI and downloadFile
     * both read it.
     */
    private FAQ mFAQ;

    public static FAQDetailsFragment newInstance(FAQ faq) {
        FAQDetailsFragment fragment = new FAQDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FAQ_ID, faq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_details, container, false);
        bindViews(view);
        // Injection runs here, before onViewCreated uses the presenter, and only when the host
        // activity is a BaseActivity.
        setupComponent();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);

        attachmentDocTextView.setOnClickListener(v -> downloadFile());
        // The cast expects the host to be a MainActivity, which the client needs for hiding the
        // tabs and changing orientation in fullscreen.
        faqWebView.setWebChromeClient(new ChromeClient((MainActivity) getActivity()));
        faqWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        faqWebView.getSettings().setJavaScriptEnabled(true);

        // The FAQ passed in is drawn right away, so content shows while the details request is
        // still pending.
        if (getArguments() != null) {
            mFAQ = (FAQ) getArguments().getSerializable(ARG_FAQ_ID);
            setupUI();
            presenter.getFaqDetails(mFAQ.id);
        }
    }

    private void downloadFile() {
        if (getActivity() == null) return;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        } else if (mFAQ.attachment != null) {
            FileUtils.downloadFile(getContext(), mFAQ.attachment.path, mFAQ.attachment.name);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a single granted result for this request code retries the download, which checks
        // the permission again; any other result goes to the superclass.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == PERMISSION_REQUEST_CODE) {
            downloadFile();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.backImageView)
    void onBackClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        // Nothing is drawn, not even the title, when there is no FAQ or its body text is null or
        // empty.
        if (mFAQ == null || TextUtils.isEmpty(mFAQ.text)) {
            return;
        }
        faqTitleTextView.setText(mFAQ.title);
        // Visibility follows the attachment here, and the else branch below hides the view again
        // for the null case.
        attachmentDocTextView.setVisibility(mFAQ.attachment != null ? View.VISIBLE : View.GONE);
        if (mFAQ.attachment != null) {
            attachmentDocTextView.setText(mFAQ.attachment.name);
        } else {
            attachmentDocTextView.setVisibility(View.GONE);
        }
        if (mFAQ.faqCategory != null) {
            faqCategoryTextView.setText(mFAQ.faqCategory.name);
        }
        // Null base and history URLs; the body is wrapped by getHtmlData and loaded as UTF-8 HTML.
        faqWebView.loadDataWithBaseURL(null, getHtmlData(mFAQ.text), "text/html", "UTF-8", null);
    }

    private String getHtmlData(String bodyHTML) {
        // The style keeps images no wider than the page and gives iframes full width with a 16:9
        // height, since 56.25vw is 9/16 of the viewport width.
        String head = "<hml>\n" +
                "<head>\n" +
                "<style>\n" +
                "img { max-width: 100%; height: inherit !important; }\n" +
                "iframe { width: 100% !important; height: 56.25vw !important; }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>\n";
        String end = "\n</body\n</html>";
        return head + bodyHTML + end;
    }

    @Override
    public void showFAQDetails(FAQ faq) {
        mFAQ = faq;
        setupUI();
    }
}
