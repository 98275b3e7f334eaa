/*
 * Shows the user's payments as a list, or a placeholder when there are none. onCreateView inflates
 * and binds the layout, injects the presenter from the host activity's component, and wires the
 * back button and adapter. It then attaches itself to the presenter, which calls back
 * showPayments, showPlaceholder or close.
 */
package com.selmenia.onlinesadik.ui.home.payments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.Payment;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.BaseFragment;
import com.selmenia.onlinesadik.ui.base.Presenter;

import java.util.List;

import javax.inject.Inject;

public class PaymentsFragment extends BaseFragment implements PaymentsMvpView {
    @Inject
    PaymentsPresenter presenter;

    @BindView(R.id.backImageView)
    ImageView backImageView;
    @BindView(R.id.placeholderTextView)
    TextView placeholderTextView;
    @BindView(R.id.paymentsRecyclerView)
    RecyclerView paymentsRecyclerView;
    private PaymentsAdapter paymentsAdapter;

    public static PaymentsFragment newInstance() {
        return new PaymentsFragment();
    }

    @Override
    protected Presenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payments, container, false);
        // Views must be bound before setupUI, which sets listeners and the adapter on them.
        bindViews(view);

        // Injection must come before attachView below. If the host is not a BaseActivity, nothing
        // is injected and presenter stays null.
        setupComponent();
        setupUI();

        // Attaching comes last so the adapter already exists when payments are delivered to
        // showPayments.
        presenter.attachView(this);

        return view;
    }

    private void setupComponent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).activityComponent().inject(this);
        }
    }

    private void setupUI() {
        backImageView.setOnClickListener(view -> presenter.onBackButtonClick());

        paymentsAdapter = new PaymentsAdapter();
        paymentsRecyclerView.setAdapter(paymentsAdapter);
    }

    @Override
    public void showPayments(List<Payment> payments) {
        // The list and the placeholder are shown one at a time. Each of the two methods sets both
        // visibilities, so either one can follow the other.
        placeholderTextView.setVisibility(View.GONE);
        paymentsRecyclerView.setVisibility(View.VISIBLE);

        paymentsAdapter.setItems(payments);
    }

    @Override
    public void showPlaceholder() {
        paymentsRecyclerView.setVisibility(View.GONE);
        placeholderTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
