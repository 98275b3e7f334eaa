/*
 * Shows the rate plans with a promo-code field and a pay button. onCreateView binds the views,
 * injects the presenter, wires the adapter and buttons, and then attaches to the presenter. A
 * chosen rate, an applied code or a pay click goes to the presenter. The presenter calls back
 * showRates, setPayButtonVisible, openUrl or close.
 */
package com.selmenia.onlinesadik.ui.home.rates;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Rate;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;

import java.util.List;

import javax.inject.Inject;

public class RatesFragment extends BaseFragment implements RatesView {
    @Inject
    RatesPresenter presenter;

    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ratesRecyclerView)
    RecyclerView ratesRecyclerView;
    @BindView(R.id.promoGroup)
    Group promoGroup;
    @BindView(R.id.promoEditText)
    EditText promoEditText;
    @BindView(R.id.applyPromoButton)
    Button applyPromoButton;
    @BindView(R.id.payButton)
    Button payButton;
    @BindView(R.id.payGroup)
    Group payGroup;

    private RatesAdapter ratesAdapter;

    public static RatesFragment newInstance() {
        return new RatesFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rates, container, false);
        // Binding must precede setupUI, which uses every bound view.
        bindViews(view);

        // Injection must come first because setupUI reads presenter at once in the method
        // reference passed to the adapter. A null presenter there throws.
        setupComponent();
        setupUI();

        // Attached after the adapter exists, so showRates has a target when rates arrive.
        presenter.attachView(this);

        return view;
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        // The back button closes the screen directly and does not go through the presenter.
        backImageView.setOnClickListener(view -> close());

        ratesAdapter = new RatesAdapter(presenter::onRateSelected);
        // Turned off so the list scrolls together with the enclosing NestedScrollView instead of
        // on its own.
        ratesRecyclerView.setNestedScrollingEnabled(false);
        ratesRecyclerView.setAdapter(ratesAdapter);

        applyPromoButton.setOnClickListener(view -> {
            // The field's current text is passed as typed, which can be an empty string.
            String promoCode = promoEditText.getText().toString();
            presenter.onApplyPromoButtonClick(promoCode);
        });

        payButton.setOnClickListener(view -> presenter.onPayButtonClick());
    }

    @Override
    public void showRates(List<Rate> rates) {
        ratesAdapter.setItems(rates);
        // The promo input is shown only once rates have been shown.
        promoGroup.setVisibility(View.VISIBLE);
        // Scroll back to the top after the rates are updated
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void setPayButtonVisible(boolean visible) {
        // Hidden with GONE, so the pay group takes up no layout space while invisible.
        payGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void openUrl(String url) {
        // Returns without opening anything when the fragment has no context.
        if (getContext() == null) return;

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Opens the URL in a Custom Tab.
        customTabsIntent.launchUrl(getContext(), Uri.parse(url));
    }

    @Override
    public void close() {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
