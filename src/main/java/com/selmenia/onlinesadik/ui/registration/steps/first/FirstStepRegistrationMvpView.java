package com.selmenia.onlinesadik.ui.registration.steps.first;

import com.selmenia.onlinesadik.data.model.City;
import com.selmenia.onlinesadik.data.model.RegistrationAddress;
import com.selmenia.onlinesadik.ui.base.MvpView;

import java.util.List;

/**
 * Callbacks the presenter uses to drive the first registration step. They cover search lists
 * together with their query, the chosen city, address and group, country codes, location requests
 * and moving to step two.
 */
interface FirstStepRegistrationMvpView extends MvpView {
    void openStepTwo(int step, String groupCode);

    void requestGeolocation();

    void showCountryCodes(String countryCodes);
    /**
     * result may be null or empty; both hide the list.
     */
    void showSearchResult(List<City> result, String request);
    void showRegistrationAddresses(List<RegistrationAddress> result, String request);
    void showGroupAddresses(List<RegistrationAddress> result, String request);
    void showCity(City city);
    void showAddress(RegistrationAddress address);
    void showGroup(RegistrationAddress group);
    void showHouseCodeRequired(boolean required);
}
