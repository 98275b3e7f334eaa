/*
 * Hosts the four-page registration wizard and serves as RegistrationPresenter's view. onCreate
 * injects dependencies, attaches the presenter, binds views and fills the pager with the first,
 * second, third and finish step fragments. The presenter then moves between pages through
 * openSecondStep, openThirdStep and openFinishStep. Between onStart and onStop, the SMSReceiver
 * component is enabled and a local receiver forwards incoming codes to the presenter for
 * verification. Back navigation steps one page back, or closes the activity from the first page,
 * and successLogin hands off to the main screen.
 */
package com.selmenia.onlinesadik.ui.registration;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.app.SMSReceiver;
import com.selmenia.onlinesadik.data.remote.MessagesProvider;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.registration.steps.RegistrationStepsFragmentPageAdapter;
import com.selmenia.onlinesadik.ui.registration.steps.finish.FinishStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.first.FirstStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.second.SecondStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.registration.steps.third.ThirdStepRegistrationFragment;
import com.selmenia.onlinesadik.ui.widget.NonSwipeableViewPager;
import com.selmenia.onlinesadik.util.Utils;

import javax.inject.Inject;

public class RegistrationActivity extends BaseActivity implements RegistrationMvpView {

    private static final String TAG = RegistrationActivity.class.getName();

    @Inject
    RegistrationPresenter mRegistrationPresenter;

    @BindView(R.id.progressBar)
    FrameLayout progressBar;
    @BindView(R.id.blurWrapper)
    FrameLayout blurWrapper;
    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;

    private RegistrationStepsFragmentPageAdapter mRegistrationStepsFragmentPageAdapter;

    /**
     * Reads the code from the RECEIVED_SMS_CODE extra and passes it to the presenter, which checks
     * it against the stored phone number. A missing extra passes null through.
     */
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String smsCode = intent.getStringExtra(
                    "com.selmenia.onlinesadik.RECEIVED_SMS_CODE"
            );

            Log.d(TAG, "onReceive: SMS code received");

            mRegistrationPresenter.verifySmsCode(smsCode);
        }
    };

    /**
     * Request code sent with the single permission request, which asks for fine location, coarse
     * location and SMS receipt together.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 1001;

    @Inject
    MessagesProvider mMessagesProvider;

    @Override
    protected Presenter getPresenter() {
        return mRegistrationPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before attachView because mRegistrationPresenter is null until
        // inject runs. ButterKnife.bind has to come before any use of viewPager, which is a bound
        // field.
        activityComponent().inject(this);
        mRegistrationPresenter.attachView(this);
        ButterKnife.bind(this);
        mRegistrationStepsFragmentPageAdapter = new RegistrationStepsFragmentPageAdapter(
                getSupportFragmentManager(),
                this,
                mRegistrationPresenter

        );

        // Pages are added in display order, and that order fixes the indexes 1, 2 and 3 that
        // openSecondStep, openThirdStep and openFinishStep select. Reordering these calls changes
        // which page each of those methods opens.
        mRegistrationStepsFragmentPageAdapter.addFragment(
                FirstStepRegistrationFragment.newInstance()
        );

        mRegistrationStepsFragmentPageAdapter.addFragment(
                SecondStepRegistrationFragment.newInstance()
        );

        mRegistrationStepsFragmentPageAdapter.addFragment(
                ThirdStepRegistrationFragment.newInstance()
        );

        mRegistrationStepsFragmentPageAdapter.addFragment(
                FinishStepRegistrationFragment.newInstance()
        );


        // This runs on every onCreate, including after a configuration change.
        requestPermissions();

        viewPager.setAdapter(mRegistrationStepsFragmentPageAdapter);
        // A limit of 3 beside the current page keeps all four step pages alive, so no step
        // fragment is torn down while the user moves between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {}

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

    }

    /**
     * The back image and the system back key both go through onBackClick, so both step back one
     * page rather than leaving the wizard at once.
     */
    @OnClick(R.id.backImageView)
    void closeClick() {
        onBackClick(findViewById(R.id.backImageView));
    }

    @Override
    public void onBackPressed() {
        closeClick();
    }

    @Override
    protected void onStart() {
        super.onStart();

        ComponentName componentToEnable = new ComponentName(
                this,
                SMSReceiver.class
        );

        // The SMSReceiver component is enabled only while this activity is started. DONT_KILL_APP
        // keeps the app process alive when the setting changes.
        getPackageManager().setComponentEnabledSetting(
                componentToEnable,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );

        // Listens for the RECEIVED_SMS_CODE_INTENT action. onStop unregisters this same instance,
        // so the receiver does not keep referring to a stopped activity.
        LocalBroadcastManager.getInstance(
                this
        )
                .registerReceiver(
                        smsReceiver,
                        new IntentFilter("com.selmenia.onlinesadik.RECEIVED_SMS_CODE_INTENT")
                );
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The local receiver is unregistered first, so no further codes reach the presenter. Then
        // the SMSReceiver component is disabled again until the next onStart.
        LocalBroadcastManager.getInstance(
                this
        )
                .unregisterReceiver(smsReceiver);

        ComponentName componentToDisable = new ComponentName(
                this,
                SMSReceiver.class
        );

        getPackageManager().setComponentEnabledSetting(
                componentToDisable,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECEIVE_SMS
                },
                LOCATION_PERMISSION_REQUEST
        );

    }

    /**
     * Advances one page only while the next index is below the pager's child view count. For
     * example, from page 1 the target is 2, which is accepted when at least three child views
     * exist. On the last page nothing happens.
     */
    public void onNextClick(View v) {
        int i = viewPager.getCurrentItem() + 1;
        if(i < viewPager.getChildCount()) {
            viewPager.setCurrentItem(i);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_registration;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
    }

    /**
     * From page 2 this moves to page 1. From page 0 the index becomes -1, so the activity finishes
     * instead.
     */
    public void onBackClick(View v) {
        int i = viewPager.getCurrentItem() - 1;
        if(i >= 0) {
            viewPager.setCurrentItem(i);
        }else{
            finish();
        }
    }

    @Override
    public void showActivityIndicator() {
        showProgress(true);
    }

    @Override
    public void hideActivityIndicator() {

        showProgress(false);
    }

    /**
     * Showing blurs blurWrapper and makes the progress overlay visible. Hiding removes the blur
     * and uses GONE, so the overlay takes no layout space. showActivityIndicator and
     * hideActivityIndicator both route through here.
     */
    @Override
    public void showProgress(boolean show) {
        if(show) {
            Utils.createBlur(blurWrapper);
            progressBar.setVisibility(View.VISIBLE);
        }else{
            Utils.deleteBlur(blurWrapper);

            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void openSecondStep() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void openThirdStep() {
        viewPager.setCurrentItem(2);
    }

    /**
     * The adapter timer is reset every time this runs. That includes when a verified SMS code
     * reaches it through the presenter's showFinishStep.
     */
    @Override
    public void openFinishStep() {
        viewPager.setCurrentItem(3);
        mRegistrationStepsFragmentPageAdapter.resetTimer();

    }

    /**
     * The messages provider is set up before leaving. The main screen intent carries CLEAR_TASK,
     * and finish closes this activity as well.
     */
    @Override
    public void successLogin() {
        mMessagesProvider.setup();
        Intent intent = MainActivity.getStartIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }
}
