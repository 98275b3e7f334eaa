/*
 * Collects registration data step by step and passes it to dataManager.register. setPhoneNumber,
 * openSecondStep, openThirdStep and openFourthStep each store their inputs in fields, and register
 * reads all of them, so those calls must come first. A successful register logs in with the stored
 * phone and password and opens the finish page. Every view callback goes through ifViewAttached,
 * so it is skipped while no view is attached.
 */
package com.selmenia.onlinesadik.ui.registration;

import com.selmenia.onlinesadik.di.ConfigPersistent;
import com.selmenia.onlinesadik.ui.base.BasePresenter;

import javax.inject.Inject;

@ConfigPersistent
public class RegistrationPresenter extends BasePresenter<RegistrationMvpView> {

    private String phoneNumber;
    private int kindergartenGroupId;
    private String regCode;
    private String lastName;
    private String firstName;
    private String patronymic;
    private int gender;
    private String password;
    private String repeatedPassword;

    @Inject
    RegistrationPresenter() {
    }


    public void register() {


        // Arguments follow dataManager.register's parameter order, with regCode last. On success,
        // login is started with the stored phone and password before the view is asked to open the
        // finish page.
        subscribe(dataManager.register(
                phoneNumber, lastName, firstName, patronymic, kindergartenGroupId, gender, password, repeatedPassword, regCode
                ),
                model -> {

                    login(phoneNumber, password);

                    ifViewAttached(view -> view.openFinishStep());
                });
    }

    public void showFinishStep() {
        ifViewAttached(view -> view.openFinishStep());
    }

    /**
     * Fetches the user with these credentials. Only a successful result reaches successLogin,
     * which leaves the registration screen.
     */
    public void login(String phone, String password) {
        subscribe(dataManager.getUser(
                phone, password
                ),
                user -> {
                    ifViewAttached(view -> view.successLogin());
                });
    }


    public void openSecondStep(int id, String regCode) {
        this.kindergartenGroupId = id;
        this.regCode = regCode;

        ifViewAttached(view -> view.openSecondStep());
    }

    public void openThirdStep(String lastName, String firstName, String patronymic, int gender) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.patronymic = patronymic;
        this.gender = gender;

        ifViewAttached(view -> view.openThirdStep());
    }

    /**
     * Only stores both passwords for register; the view is not told to change page here.
     */
    public void openFourthStep(String password, String password2) {
        this.password = password;
        this.repeatedPassword = password2;

    }

    /**
     * Must be set before verifySmsCode or register, because both send this value.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The code is checked against the stored phoneNumber, so setPhoneNumber must have run. On
     * success, the finish step opens, as after a typed code.
     */
    void verifySmsCode(String smsCode) {
        subscribe(dataManager.verify(
              phoneNumber, smsCode
                ),
                model -> {
                    showFinishStep();
                });
    }
}
