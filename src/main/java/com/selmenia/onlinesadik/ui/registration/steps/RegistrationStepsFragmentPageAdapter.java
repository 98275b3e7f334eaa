/*
 * Supplies the registration pager with step fragments in the order they were added. It gives each
 * fragment the same RegistrationPresenter, so every step feeds one flow. Page count, lookup and
 * ids all come from one list, and destroyItem does nothing, so pages stay in memory. resetTimer
 * passes the call on to any finish step in that list.
 */
package com.selmenia.onlinesadik.ui.registration.steps;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selmenia.onlinesadik.R;
import com.selmenia.onlinesadik.ui.registration.RegistrationPresenter;
import com.selmenia.onlinesadik.ui.registration.steps.finish.FinishStepRegistrationFragment;

import java.util.ArrayList;
import java.util.List;

public class RegistrationStepsFragmentPageAdapter extends FragmentPagerAdapter {

  private RegistrationPresenter mRegistrationPresenter;
  /**
   * The list order is the page order, so position 0 is the first fragment added.
   */
  private List<BaseStepRegistrationFragment> mListFragment = new ArrayList<>();
  private Context mContext;

  public RegistrationStepsFragmentPageAdapter(FragmentManager fm, Context context, RegistrationPresenter registrationPresenter) {
    super(fm);
    this.mContext = context;
    this.mRegistrationPresenter = registrationPresenter;
  }

  /**
   * The presenter is set before the fragment joins the list, so no page is ever shown without it.
   * notifyDataSetChanged then makes the pager read the new count.
   */
  public void addFragment(BaseStepRegistrationFragment baseStepRegistrationFragment) {
    baseStepRegistrationFragment.setRegistrationPresenter(mRegistrationPresenter);
    mListFragment.add(baseStepRegistrationFragment);
    notifyDataSetChanged();
  }

  @Override
  public Fragment getItem(int location) {
    return this.mListFragment.get(location);
  }

  @Override
  public int getCount() {
    return this.mListFragment.size();
  }

  /**
   * The id comes from the fragment instance's hashCode, not its position, so an id belongs to a
   * fragment object rather than a slot.
   */
  @Override public long getItemId(int position) {
    return this.mListFragment.get(position).hashCode();
  }

  // Pages are kept alive; fragments are never destroyed here.
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
  }

  /**
   * Positions 0 to 2 get step titles from resources. Position 3 or higher gets an empty string.
   */
  @Override public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0: {
        return mContext.getString(R.string.step_one_of_fourth);
      }
      case 1: {
        return mContext.getString(R.string.step_two_of_fourth);
      }
      case 2: {
        return mContext.getString(R.string.step_three_of_fourth);
      }
      default: {
        return "";
      }
    }
  }

  public void resetTimer() {
    // Walks from the last page back to the first and calls resetTimer on each
    // FinishStepRegistrationFragment it finds. Other step types are skipped.
    for (int i = this.mListFragment.size()-1; i >= 0; i--) {
      BaseStepRegistrationFragment baseStepRegistrationFragment = this.mListFragment.get(i);
      if (baseStepRegistrationFragment instanceof FinishStepRegistrationFragment) {
        ((FinishStepRegistrationFragment) baseStepRegistrationFragment).resetTimer();
      }
    }
  }
}
