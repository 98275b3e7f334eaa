/*
 * Drives the first registration step. When a view attaches, the presenter loads the countries and
 * narrows them to one country's cities. The user then picks a city, an address in that city and a
 * group at that address, and finally a code for the chosen group is verified. Picks cascade
 * downward: choosing a city clears the address, and clearing the address clears the group, while a
 * new city or address starts a load of the level below it. Typed queries filter the current
 * level's list, and responses that arrive after their selection has changed are dropped.
 */
package com.selmenia.onlinesadik.ui.registration.steps.first;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.data.model.City;
import com.selmenia.onlinesadik.data.model.Country;
import com.selmenia.onlinesadik.data.model.RegistrationAddress;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FirstStepRegistrationPresenter extends BasePresenter<FirstStepRegistrationMvpView> {

    /**
     * Cities of the chosen country; updateAvailableCities refills this list in place, and every
     * city search filters it.
     */
    private List<City> cities = new ArrayList<>();
    /**
     * Result of the last city search; each search replaces the list rather than changing it.
     */
    private List<City> citySearchResult = new ArrayList<>();
    /**
     * Stays null until getLocations delivers, and updateCountry does nothing while it is null.
     */
    private List<Country> countries;
    /**
     * Addresses of the selected city, refilled in place by loadAddresses and filtered by address
     * searches.
     */
    private List<RegistrationAddress> registrationAddresses = new ArrayList<>();
    private List<RegistrationAddress> addressSearchResult = new ArrayList<>();
    /**
     * Groups of the selected address; loadKindergartenGroup copies them into groupSearchResult,
     * and group searches later replace that list.
     */
    private List<RegistrationAddress> groups = new ArrayList<>();
    private List<RegistrationAddress> groupSearchResult = new ArrayList<>();

    /**
     * One disposable is shared by the city, address and group searches, so starting any of them
     * disposes whichever search is still pending.
     */
    private Disposable searchDisposable;
    private String countryCode;

    /**
     * When false, setCountryCodeFromGeo and setCityFromGeo do nothing.
     */
    private boolean useGeolocation = true;
    private City selectedCity;
    private RegistrationAddress selectedAddress;
    private RegistrationAddress selectedGroup;

    @Inject
    FirstStepRegistrationPresenter() {
    }

    @Override
    public void attachView(final FirstStepRegistrationMvpView mvpView) {
        super.attachView(mvpView);

        // Order matters: countries is stored before setCountryCodeFromGeo runs, because
        // updateCountry returns early while the list is null. On an error the stack trace is
        // printed and countries stays null.
        subscribe(dataManager.getLocations(), countries -> ifViewAttached(view -> {
            FirstStepRegistrationPresenter.this.countries = countries;
            view.showCountryCodes(getCountryCodes());

            view.requestGeolocation();
            // The fixed code "RU" is applied right after the geolocation request, unless
            // setUseGeolocation(false) was called before.
            setCountryCodeFromGeo("RU");//use geolocation
        }), Throwable::printStackTrace, false);

    }

    void verifyGroupCode(String code) {

        // Without a selected group, an error dialog is shown and no request is made.
        if (selectedGroup == null) {
            ifViewAttached(mvpView -> mvpView.showErrorDialog(R.string.no_group));
            return;
        }

        // The group is captured before the request, so openStepTwo receives the id that was
        // verified even if the selection changes meanwhile.
        final RegistrationAddress group = selectedGroup;
        subscribe(dataManager.verifyGroupCode(code, group.id), verificationResponse -> {
            boolean verify = verificationResponse.verify;
            ifViewAttached(mvpView -> {
                if (verify) {
                    mvpView.openStepTwo(group.id, code);

                } else {
                    mvpView.showErrorDialog(R.string.error_house_code);
                }
            });
        });

    }

    void setCountryCodeFromGeo(String code) {
        if (useGeolocation)
            setCountryCode(code);
    }

    /**
     * The name is matched exactly but ignoring case. An unknown name, or geolocation turned off,
     * changes nothing.
     */
    void setCityFromGeo(String name) {
        if (useGeolocation) {
            City city = getCityByName(name);
            if (city != null) {
                // The old search result is discarded before selectCity resets the address and
                // loads the addresses for this city.
                citySearchResult = new ArrayList<>();
                selectCity(city);
            }
        }
    }

    /**
     * Returns the first city whose name equals the query ignoring case, or null if none does.
     */
    private City getCityByName(String name) {
        String searchQuery = name.toLowerCase();

        for (City city : cities) {
            if (city.name.toLowerCase().equals(searchQuery))
                return city;
        }

        return null;
    }

    /**
     * Filters cities by case-insensitive substring. For example, with "Moscow" and "Murmansk", the
     * request "MU" becomes "mu" and yields only "Murmansk". The view receives the result together
     * with the raw request text.
     */
    void setCitySearchRequest(String request) {
        final String searchQuery = request.toLowerCase();

        // A query equal to the selected city's name is ignored, so the previous result stays and
        // any pending search keeps running.
        if (selectedCity != null && selectedCity.name.toLowerCase().equals(searchQuery))
            return;

        // The earlier pending search is disposed so its result cannot overwrite this one.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        // Because map comes after observeOn, the filtering runs on the main thread along with the
        // subscriber.
        searchDisposable = Observable.just(cities)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(cities -> {
                    List<City> citySearchResult = new ArrayList<>();
                    for (City city : cities) {
                        if (city.name.toLowerCase().contains(searchQuery))
                            citySearchResult.add(city);
                    }

                    return citySearchResult;
                })
                .subscribe(cities -> {
                    citySearchResult = cities;
                    ifViewAttached(mvpView -> {
                        mvpView.showSearchResult(citySearchResult, request);

                    });
                });
    }

    /**
     * Same flow as the city search, over the selected city's addresses. It shares
     * searchDisposable, so it also cancels a pending city or group search.
     */
    void setAddressSearchRequest(String request) {
        final String searchQuery = request.toLowerCase();

        if (selectedAddress != null && selectedAddress.name.toLowerCase().equals(searchQuery))
            return;

        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        searchDisposable = Observable.just(registrationAddresses)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(addresses -> {
                    List<RegistrationAddress> addressSearchResult = new ArrayList<>();
                    for (RegistrationAddress address : addresses) {
                        if (address.name.toLowerCase().contains(searchQuery))
                            addressSearchResult.add(address);
                    }

                    return addressSearchResult;
                })
                .subscribe(addresses -> {
                    addressSearchResult = addresses;
                    ifViewAttached(mvpView -> {
                        mvpView.showRegistrationAddresses(addressSearchResult, request);

                    });
                });
    }

    /**
     * Same flow again, over the selected address's groups, and the result is stored in
     * groupSearchResult.
     */
    void setGroupSearchRequest(String request) {
        final String searchQuery = request.toLowerCase();

        if (selectedGroup != null && selectedGroup.name.toLowerCase().equals(searchQuery))
            return;

        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        searchDisposable = Observable.just(groups)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(addresses -> {
                    List<RegistrationAddress> addressSearchResult = new ArrayList<>();
                    for (RegistrationAddress address : addresses) {
                        if (address.name.toLowerCase().contains(searchQuery))
                            addressSearchResult.add(address);
                    }

                    return addressSearchResult;
                })
                .subscribe(addresses -> {
                    groupSearchResult = addresses;
                    ifViewAttached(mvpView -> {
                        mvpView.showGroupAddresses(groupSearchResult, request);

                    });
                });
    }

    /**
     * The code is stored even before countries load; updateCountry applies it only once the list
     * is present.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        updateCountry();//set cities
    }

    /**
     * Uses the first country whose code name equals countryCode. If none matches, the cities and
     * the current selection are left as they were.
     */
    private void updateCountry() {
        if (countries == null)
            return;

        for (Country country : countries) {
            if (country.getCountryCodeName().equals(countryCode)) {
                List<Country> countryToList = new ArrayList<>();
                countryToList.add(country);
                updateAvailableCities(countryToList);

                // Clearing the city cascades through selectAddress(null) and selectGroup(null), so
                // the address and the group are reset too.
                selectCity(null);
                citySearchResult.clear();
                break;
            }
        }

    }

    /**
     * A null city clears the selection without loading anything. The view is told of the city only
     * after the lower levels have been reset.
     */
    void selectCity(City city) {
        selectedCity = city;

        selectAddress(null);
        addressSearchResult.clear();
        if (city != null)
            loadAddresses(city.id);

        ifViewAttached(mvpView -> mvpView.showCity(city));
    }

    void selectAddress(RegistrationAddress address) {
        selectedAddress = address;
        // Clearing the group is what starts group loading, since selectGroup(null) loads groups
        // whenever an address is selected.
        selectGroup(null);

        ifViewAttached(mvpView -> {
            mvpView.showAddress(selectedAddress);
            mvpView.showHouseCodeRequired(isHouseCodeRequired());
        });
    }

    void selectGroup(RegistrationAddress group) {
        selectedGroup = group;

        // Groups load only when the group is cleared while an address is set; picking a specific
        // group loads nothing.
        if (selectedAddress != null && group == null)
            loadKindergartenGroup(selectedAddress.id);


        ifViewAttached(mvpView -> {
            mvpView.showGroup(selectedGroup);
            mvpView.showHouseCodeRequired(isHouseCodeRequired());
        });
    }

    private boolean isHouseCodeRequired() {
        // True only when an address is selected and its regCodeRequired flag is set.
        return selectedAddress != null && selectedAddress.regCodeRequired;
    }


    /**
     * Data loading
     */

    private void loadAddresses(long cityId) {
        // Both handlers drop their outcome if the selected city has changed, so a slow response
        // for an earlier city cannot replace the current list.
        subscribe(dataManager.getKindergartenAddressesForCity("" + cityId), addresses -> {
            if (selectedCity == null || selectedCity.id != cityId)
                return;
            registrationAddresses.clear();
            registrationAddresses.addAll(addresses);

            ifViewAttached(mvpView -> mvpView.showRegistrationAddresses(registrationAddresses, null));
        }, throwable -> {
            throwable.printStackTrace();
            if (selectedCity == null || selectedCity.id != cityId)
                return;
            // A failure for the city that is still selected shows an empty list instead of the
            // previous city's addresses.
            registrationAddresses.clear();
            ifViewAttached(mvpView -> mvpView.showRegistrationAddresses(registrationAddresses, null));
        }, false);
    }

    private void loadKindergartenGroup(long addressId) {
        // Same guard, by address id. On success the full list is also copied into
        // groupSearchResult, so the view starts unfiltered.
        subscribe(dataManager.getKindergartenGroup("" + addressId), addresses -> {
            if (selectedAddress == null || selectedAddress.id != addressId)
                return;
            groups.clear();
            groups.addAll(addresses);
            groupSearchResult.clear();
            groupSearchResult.addAll(addresses);

            ifViewAttached(mvpView -> mvpView.showGroupAddresses(groupSearchResult, null));
        }, throwable -> {
            throwable.printStackTrace();
            if (selectedAddress == null || selectedAddress.id != addressId)
                return;
            // On failure both group lists are emptied, and the view receives the empty result.
            groups.clear();
            groupSearchResult.clear();
            ifViewAttached(mvpView -> mvpView.showGroupAddresses(groupSearchResult, null));
        }, false);
    }

    /**
     * Rebuilds cities in place from each country's divisionList; a country with a null list adds
     * nothing.
     */
    private void updateAvailableCities(List<Country> countries) {
        cities.clear();

        for (Country country : countries) {
            if (country.divisionList != null)
                cities.addAll(country.divisionList);
        }
    }

    /**
     * Joins the code names with commas and strips the trailing one: codes "AA" and "BB" build
     * "AA,BB," and return "AA,BB". With no countries loaded, it returns "RU".
     */
    private String getCountryCodes() {
        if (countries == null || countries.isEmpty())
            return "RU";

        StringBuilder builder = new StringBuilder();
        for (Country country : countries) {
            builder.append(country.getCountryCodeName())
                    .append(",");
        }

        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Turning this off makes later geolocation callbacks no-ops; it does not undo a country or
     * city already set from them.
     */
    void setUseGeolocation(boolean answer) {
        useGeolocation = answer;
    }
}
