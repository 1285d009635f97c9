/*
 * ViewPager that catches exceptions from drawing and touch handling and logs them instead of
 * letting them propagate. A NullPointerException while drawing is logged as a warning. An
 * IllegalArgumentException while intercepting or handling touch is logged as an error.
 */
package net.ralrevo.android.board.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import ja.Logger;

public class CrashFixedViewPager extends ViewPager {
  public CrashFixedViewPager(Context context) {
    super(context);
  }

  public CrashFixedViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override // androidx.viewpager.widget.ViewPager, android.view.View
  public final void draw(Canvas canvas) {
    try {
      super.draw(canvas);
    } catch (NullPointerException e) {
      Logger.warn(e, "Nullpointer skipped in view pager.");
    }
  }

  @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      return super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      Logger.error(e, "Touch event produced Exception");
      // Returning false leaves the event uncaptured, so children keep receiving it.
      return false;
    }
  }

  @Override // androidx.viewpager.widget.ViewPager, android.view.View
  @SuppressLint("ClickableViewAccessibility")
  public final boolean onTouchEvent(MotionEvent ev) {
    try {
      return super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      Logger.error(e, "Touch event produced Exception");
      // Reports the event as unhandled when the superclass throws.
      return false;
    }
  }
}
