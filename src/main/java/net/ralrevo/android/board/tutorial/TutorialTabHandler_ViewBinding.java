/*
 * Finds the tutorial pager in the source view, checks and casts it to ViewPager with ButterKnife's
 * Utils.castView, and stores it in the handler. unbind sets the field back to null and throws
 * IllegalStateException if it is called a second time.
 */
package net.ralrevo.android.board.tutorial;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class TutorialTabHandler_ViewBinding implements Unbinder {

    private TutorialTabHandler target;

    public TutorialTabHandler_ViewBinding(TutorialTabHandler target, View source) {
        this.target = target;
        target.viewPager = Utils.castView(source.findViewById(R.id.tutorial_view_pager), R.id.tutorial_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public final void unbind() {
        TutorialTabHandler target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
    }

}
