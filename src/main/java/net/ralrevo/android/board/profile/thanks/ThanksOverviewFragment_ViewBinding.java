/*
 * Binds ThanksOverviewFragment's tab layout and view pager by id through ButterKnife and nulls
 * them on unbind. Lookups throw for a missing or mistyped view.
 */
package net.ralrevo.android.board.profile.thanks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ThanksOverviewFragment_ViewBinding implements Unbinder {
  private ThanksOverviewFragment target;

  public ThanksOverviewFragment_ViewBinding(ThanksOverviewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.thanks_overview_view_tabs, "field 'tabLayout'");
    target.tabLayout = Utils.castView(view, R.id.thanks_overview_view_tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.thanks_overview_view_pager, "field 'viewPager'");
    target.viewPager = Utils.castView(view, R.id.thanks_overview_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ThanksOverviewFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
