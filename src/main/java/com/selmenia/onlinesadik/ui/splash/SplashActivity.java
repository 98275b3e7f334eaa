/*
 * Runs the launch screen: it sets up screen sizing, shows a spinning progress image and attaches
 * SplashPresenter, which decides the route. The presenter then calls back either goToMain, which
 * forwards the launch intent's "data" and "type" extras to MainActivity and closes this screen, or
 * goToLogin. goToLogin does not leave the screen; it swaps the spinner for the sign-in and
 * registration buttons, at once or after a pause. The button clicks then open LoginActivity, which
 * gets the same extras, or RegistrationActivity.
 */
package com.selmenia.onlinesadik.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.gdk.Screen;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.login.LoginActivity;
import com.selmenia.onlinesadik.ui.main.MainActivity;
import com.selmenia.onlinesadik.ui.registration.RegistrationActivity;

import javax.inject.Inject;

import kz.quanono.uikit.tool.UIKit;

public class SplashActivity extends BaseActivity implements SplashMvpView {

    @Inject SplashPresenter splashPresenter;

    @BindView(R.id.progressBarGroup) Group progressBarGroup;
    @BindView(R.id.buttonsGroup) Group buttonsGroup;
    @BindView(R.id.progressBar) ImageView progressBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected Presenter getPresenter() {
        return splashPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate so the sizing helpers are reset and initialised before
        // anything the base class does while creating the activity.
        UIKit.INSTANCE.resetSizes();
        Screen.INSTANCE.init();
        super.onCreate(savedInstanceState);
        // Injection and view binding must both happen before attachView below, because attaching
        // the presenter starts its routing at once and a callback may touch the bound views.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotation);
        // A linear interpolator keeps the rotation speed constant, so the repeating spin has no
        // visible easing at each turn.
        rotation.setInterpolator(new LinearInterpolator());
        progressBar.startAnimation(rotation);

        splashPresenter.attachView(this);
    }

    @Override
    public void goToMain() {
        // The "data" and "type" extras are copied only when the launching intent has any extras; a
        // missing key is copied as a null string.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtra("data", getIntent().getExtras().getString("data"));
            intent.putExtra("type", getIntent().getExtras().getString("type"));
        }
        // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of stacking a
        // second one, and finish() removes the splash from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToLogin(boolean delayed) {
        if (delayed) {
            // Handler() binds to the calling thread's looper; here that is the main thread, so the
            // delayed call can change views after 3000 ms.
            new Handler().postDelayed(this::startLoginActivity, 3000);
        } else {
            startLoginActivity();
        }
    }

    @OnClick(R.id.signInButton)
    public void onLoginClick() {
        Intent intent = LoginActivity.getStartIntent(this);
        if (getIntent().getExtras() != null) {
            intent.putExtra("data", getIntent().getExtras().getString("data"));
            intent.putExtra("type", getIntent().getExtras().getString("type"));
        }
        // The splash is not finished here, so pressing back from the login screen returns to the
        // button view.
        startActivity(intent);
    }

    @OnClick(R.id.registrationButton)
    public void openRegistration(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    private void startLoginActivity() {
        // Hides the spinner group, shows the buttons and stops the rotation; no activity is
        // started.
        progressBarGroup.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.VISIBLE);
        progressBar.clearAnimation();
    }
}
