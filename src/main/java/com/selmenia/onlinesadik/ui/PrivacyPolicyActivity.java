/*
 * Shows the privacy policy screen: BaseActivity inflates the layout from getLayout, and on first
 * creation an InfoFragment is built from the privacy_policy title and the policy raw resource and
 * placed in the fragment container.
 */
package com.selmenia.onlinesadik.ui;

import android.os.Bundle;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.base.BaseActivity;
import com.selmenia.onlinesadik.ui.base.Presenter;
import com.selmenia.onlinesadik.ui.info.InfoFragment;

public class PrivacyPolicyActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected Presenter getPresenter() {
        // With no presenter, BaseActivity.onDestroy has nothing to detach.
        return null;
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so a new InfoFragment
        // is built only on first creation.
        if (savedInstanceState == null){
            InfoFragment infoFragment=InfoFragment.newInstance(getString(R.string.privacy_policy),R.raw.policy);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, infoFragment).commit();
        }
    }
}
