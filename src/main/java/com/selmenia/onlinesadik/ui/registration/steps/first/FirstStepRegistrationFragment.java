/*
 * Runs the first registration step, where the user picks a country, a city, a sadik address and a
 * group from live search lists, types a group code and accepts the policy. Text in the three
 * search fields is debounced and sent to the presenter, which answers through the show* callbacks;
 * these fill the three adapters and show or hide each list with its shadow view. Picking a list
 * item goes back to the presenter, whose showCity, showAddress and showGroup calls fill the field
 * and move focus to the next field. While resumed, the fragment asks for single location fixes; a
 * fix is reverse-geocoded on a worker thread and passed to the presenter as a country code and a
 * city.
 */
package com.selmenia.onlinesadik.ui.registration.steps.first;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.City;
import com.selmenia.onlinesadik.data.model.RegistrationAddress;
import com.selmenia.onlinesadik.ui.PrivacyPolicyActivity;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.registration.SearchAddressAdapter;
import com.selmenia.onlinesadik.ui.registration.SearchCityAdapter;
import com.selmenia.onlinesadik.ui.registration.SearchGroupAdapter;
import com.selmenia.onlinesadik.ui.registration.steps.BaseStepRegistrationFragment;
import com.selmenia.onlinesadik.util.DialogFactory;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class FirstStepRegistrationFragment extends BaseStepRegistrationFragment implements FirstStepRegistrationMvpView, LocationListener {

    /**
     * Null until onCreateView runs inject; getPresenter and every listener rely on it being set by
     * then.
     */
    @Inject
    FirstStepRegistrationPresenter mPresenter;

    @BindView(R.id.search_results)
    RecyclerView searchResults;
    @BindView(R.id.address_search_results)
    RecyclerView addressSearchResults;
    @BindView(R.id.group_search_results)
    RecyclerView groupSearchResults;

    @BindView(R.id.view4)
    View addressShadow;
    @BindView(R.id.view6)
    View groupsShadow;
    @BindView(R.id.view5)
    View cityShadow;

    @BindView(R.id.city)
    EditText cityEditText;
    @BindView(R.id.sadik)
    EditText sadikEditText;
    @BindView(R.id.group)
    EditText groupEditText;
    @BindView(R.id.codeGroup)
    EditText codeGroup;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mainContainer)
    ConstraintLayout mainContainer;
    @BindView(R.id.country)
    CountryCodePicker country;
    @BindView(R.id.agreeCheckBox)
    CheckBox agreeCheckBox;

    /**
     * The adapters belong to the fragment instance, not to its view; initRecyclerView attaches
     * each one to its list.
     */
    private SearchCityAdapter searchCityRecyclerAdapted = new SearchCityAdapter();
    private SearchAddressAdapter searchAddressRecyclerAdapted = new SearchAddressAdapter();
    private SearchGroupAdapter searchGroupRecyclerAdapted = new SearchGroupAdapter();

    /**
     * The arguments bundle is empty, so the fragment carries no start-up state.
     */
    public static FirstStepRegistrationFragment newInstance() {
        FirstStepRegistrationFragment fragment = new FirstStepRegistrationFragment();
        Bundle arguments = new Bundle();

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View result = inflater.inflate(R.layout.layout_registration_step_one, container, false);

        ((BaseActivity) getActivity()).activityComponent().inject(this);
        // Injection must come first, because mPresenter stays null until inject fills it.
        mPresenter.attachView(this);

        // Views are bound only here, so initRecyclerView and initFields, which run later from
        // onViewCreated, can use the bound fields.
        ButterKnife.bind(this, result);

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
        initFields();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Location is requested again on every resume, and onPause removes this listener. A single
        // update that is still pending is therefore dropped while the fragment is paused.
        requestGeolocation();
    }

    @Override
    @SuppressWarnings("all")
    public void onPause() {
        super.onPause();

        // Unregisters this fragment from every provider that requestGeolocation may have started.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    void initRecyclerView() {
        searchResults.setAdapter(searchCityRecyclerAdapted);
        addressSearchResults.setAdapter(searchAddressRecyclerAdapted);
        groupSearchResults.setAdapter(searchGroupRecyclerAdapted);

        // Choosing a city selects it and turns off geolocation use in the presenter. It then hides
        // and empties the city list by passing null to showSearchResult.
        searchCityRecyclerAdapted.setOnItemClickListener((position, item, view) -> {
            mPresenter.selectCity(item);
            mPresenter.setUseGeolocation(false);
            showSearchResult(null, null);
        });
        // Passing null hides the address list and its shadow and empties the adapter.
        searchAddressRecyclerAdapted.setOnItemClickListener((position, item, view) -> {
            mPresenter.selectAddress(item);
            showRegistrationAddresses(null, null);
        });
        searchGroupRecyclerAdapted.setOnItemClickListener((position, item, view) -> {
            mPresenter.selectGroup(item);
            showGroupAddresses(null, null);
        });
    }

    void initFields() {
        // Forwards the picker's country name code each time the selection changes.
        country.setOnCountryChangeListener(() -> {
            mPresenter.setCountryCode(country.getSelectedCountryNameCode());
        });

        // The 150 ms debounce sends one search for a burst of typing, not one per key. debounce
        // emits on a background scheduler, so results are moved back to the main thread before the
        // views are touched.
        RxTextView.afterTextChangeEvents(cityEditText)
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterTextChangeEvent -> {
                    // The search is sent only while the field has focus, so text that showCity
                    // writes after focus has moved on does not start a new city search. Any
                    // non-empty text, typed or set, still turns off geolocation use.
                    if (cityEditText.hasFocus())
                        mPresenter.setCitySearchRequest(cityEditText.getText().toString());

                    if (cityEditText.length() > 0) {
                        mPresenter.setUseGeolocation(false);
                    }
                });
        // Unlike the city field there is no focus check, so text set by showAddress also sends an
        // address search.
        RxTextView.afterTextChangeEvents(sadikEditText)
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterTextChangeEvent -> {
                    mPresenter.setAddressSearchRequest(sadikEditText.getText().toString());
                });
        // No focus check here either, so text set by showGroup sends a group search too.
        RxTextView.afterTextChangeEvents(groupEditText)
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(afterTextChangeEvent -> {
                    mPresenter.setGroupSearchRequest(groupEditText.getText().toString());

                });
        // When the field loses focus, the list and shadow are hidden and the view scrolls to the
        // top after 100 ms. When it gains focus, the list is shown, the shadow appears only if the
        // adapter has items, the current text is searched again and, after 500 ms, the view
        // scrolls to the field's top edge.
        cityEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                searchResults.setVisibility(View.GONE);
                cityShadow.setVisibility(View.GONE);
                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, 0), 100);
            } else {
                searchResults.setVisibility(View.VISIBLE);

                if (searchCityRecyclerAdapted.getItemCount() > 0) {
                    cityShadow.setVisibility(View.VISIBLE);
                }
                mPresenter.setCitySearchRequest(cityEditText.getText().toString());

                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, cityEditText.getTop()), 500);
            }
        });
        // Same focus handling as the city field, applied to the address list and its shadow.
        sadikEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                addressSearchResults.setVisibility(View.GONE);
                addressShadow.setVisibility(View.GONE);
                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, 0), 100);

            } else {
                addressSearchResults.setVisibility(View.VISIBLE);

                if (searchAddressRecyclerAdapted.getItemCount() > 0) {
                    addressShadow.setVisibility(View.VISIBLE);
                }
                mPresenter.setAddressSearchRequest(sadikEditText.getText().toString());

                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, sadikEditText.getTop()), 500);

                mPresenter.setAddressSearchRequest(sadikEditText.getText().toString());
            }
        });
        // Same focus handling again, for the group list and its shadow.
        groupEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                groupSearchResults.setVisibility(View.GONE);
                groupsShadow.setVisibility(View.GONE);
                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, 0), 100);
            } else {
                groupSearchResults.setVisibility(View.VISIBLE);

                if (searchGroupRecyclerAdapted.getItemCount() > 0) {
                    groupsShadow.setVisibility(View.VISIBLE);
                }
                mPresenter.setGroupSearchRequest(groupEditText.getText().toString());

                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, groupEditText.getTop()), 500);

                mPresenter.setGroupSearchRequest(groupEditText.getText().toString());
            }
        });
    }

    @OnClick(R.id.privacy_policy)
    public void openPrivacyPolicy() {
        startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.tipImageView)
    void onClickWhatIsIt() {
        DialogFactory.createOneButtonDialog(getContext(), R.string.code_group_small, R.string.code_group_description, R.string.understand)
                .show();
    }

    /**
     * Fields are checked top to bottom, and the first empty one gets the error and the focus.
     * Verification is sent only when all four fields have text and the box is checked, and the
     * box's error is cleared at that point.
     */
    @OnClick(R.id.next)
    void onNextClick() {
        if (cityEditText.length() == 0) {
            cityEditText.setError(getString(R.string.error_field_required));
            cityEditText.requestFocus();
            return;
        }
        if (sadikEditText.length() == 0) {
            sadikEditText.setError(getString(R.string.error_field_required));
            sadikEditText.requestFocus();
            return;
        }
        if (groupEditText.length() == 0) {
            groupEditText.setError(getString(R.string.error_field_required));
            groupEditText.requestFocus();
            return;
        }
        if (codeGroup.length() == 0) {
            codeGroup.setError(getString(R.string.error_field_required));
            codeGroup.requestFocus();
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            agreeCheckBox.setError(getString(R.string.error_field_required));
            agreeCheckBox.requestFocus();
            return;
        } else {
            agreeCheckBox.setError(null);
        }
        mPresenter.verifyGroupCode(codeGroup.getText().toString());
    }

    @OnClick({})
    void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Forwards to the parent registration presenter. If none is set, the call does nothing.
     */
    @Override
    public void openStepTwo(int step, String groupCode) {
        if (mRegistrationPresenter != null) {
            mRegistrationPresenter.openSecondStep(step, groupCode);
        }
    }

    @Override
    @SuppressWarnings("all")
    public void requestGeolocation() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Either fine or coarse permission is enough. With neither, nothing is requested and
            // no permission prompt is shown from here.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Each enabled provider gets its own single update, so onLocationChanged can run
                // twice, once for network and once for GPS.
                if (isProviderEnabled(locationManager, LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
                }
                if (isProviderEnabled(locationManager, LocationManager.GPS_PROVIDER)) {
                    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
                }
            }
        }
    }

    /**
     * A provider counts only if the device lists it and it is currently enabled.
     */
    private boolean isProviderEnabled(LocationManager locationManager, String locationProvider) {
        return locationManager.getAllProviders().contains(locationProvider) && locationManager.isProviderEnabled(locationProvider);
    }

    @Override
    public void showCountryCodes(String countryCodes) {
        Log.e("TESTT", countryCodes);
        country.setCustomMasterCountries(countryCodes);
    }

    /**
     * A null or empty list hides the list and its shadow. A non-empty city result also hides and
     * empties the address list. The adapter gets the list and query in every case, including null.
     */
    @Override
    public void showSearchResult(List<City> result, String request) {
        boolean hide = result == null || result.size() == 0;
        searchResults.setVisibility(hide ? View.GONE : View.VISIBLE);
        cityShadow.setVisibility(hide ? View.GONE : View.VISIBLE);

        if (searchResults.getVisibility() == View.VISIBLE) {
            showRegistrationAddresses(null, null);
        }
        searchCityRecyclerAdapted.setItems(result);
        searchCityRecyclerAdapted.setSearchRequest(request);
    }

    @Override
    public void showRegistrationAddresses(List<RegistrationAddress> result, String request) {
        // A null or empty result hides the address list and shadow, while the adapter still gets
        // the values.
        boolean hide = result == null || result.size() == 0;
        addressSearchResults.setVisibility(hide ? View.GONE : View.VISIBLE);
        addressShadow.setVisibility(hide ? View.GONE : View.VISIBLE);

        searchAddressRecyclerAdapted.setItems(result);
        searchAddressRecyclerAdapted.setSearchRequest(request);
    }

    @Override
    public void showGroupAddresses(List<RegistrationAddress> result, String request) {
        // Works the same way as showRegistrationAddresses, but for the group list.
        boolean hide = result == null || result.size() == 0;
        groupSearchResults.setVisibility(hide ? View.GONE : View.VISIBLE);
        groupsShadow.setVisibility(hide ? View.GONE : View.VISIBLE);

        searchGroupRecyclerAdapted.setItems(result);
        searchGroupRecyclerAdapted.setSearchRequest(request);
    }

    /**
     * A null city clears the field. A non-empty name moves focus to the sadik field, and that
     * field's focus handler then shows its list and sends a search.
     */
    @Override
    public void showCity(City city) {
        cityShadow.setVisibility(View.GONE);
        cityEditText.setText(city != null ? city.name : null);
        if (cityEditText.getText().length() > 0) {
            sadikEditText.requestFocus();
        }
    }

    @Override
    public void showAddress(RegistrationAddress address) {
        // A non-empty address moves focus to the group field and clears the chosen group by
        // passing null to the presenter.
        sadikEditText.setText(address != null ? address.name : null);
        if (sadikEditText.getText().length() > 0) {
            groupEditText.requestFocus();
            mPresenter.selectGroup(null);
        }
    }

    @Override
    public void showGroup(RegistrationAddress group) {
        // A non-empty group moves focus to the code field.
        groupEditText.setText(group != null ? group.name : null);
        if (groupEditText.getText().length() > 0) {
            codeGroup.requestFocus();
        }
    }

    @Override
    public void showHouseCodeRequired(boolean required) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // The work runs on a background thread. It returns early if the
        // fragment is no longer attached.
        new Thread(() -> {
            if (getActivity() == null) {
                return;
            }
            // Looks up at most one address, with Russian-locale names, for the fix's latitude and
            // longitude. getFromLocation can block on a network lookup, which is why this runs off
            // the main thread.
            Geocoder gcd = new Geocoder(getActivity(), new Locale("ru", "RU"));
            try {
                final List<Address> addresses = gcd.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);

                // Presenter calls are made back on the UI thread. An empty or null result makes
                // get(0) throw, and the inner catch then skips both calls.
                getActivity().runOnUiThread(() -> {
                    try {
                        mPresenter.setCountryCodeFromGeo(addresses.get(0).getCountryCode());
                        mPresenter.setCityFromGeo(addresses.get(0).getLocality());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                // Covers lookup failures such as the IOException that getFromLocation can throw;
                // no position is passed on in that case.
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
