package com.selmenia.onlinesadik.ui.home.creativity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the zoomable creativity images. While a page is pinch-zoomed, the pointer ids of
 * a multi-touch gesture can be gone by the time the pager reads them, and ViewPager then throws
 * IllegalArgumentException ("pointerIndex out of range"). Such events are dropped instead.
 */
public class CreativityViewPager extends ViewPager {

  public CreativityViewPager(Context context) {
    super(context);
  }

  public CreativityViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      return super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      return false;
    }
  }
}
