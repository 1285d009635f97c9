/*
 * Connects LogoGridActivity's banner image and main layout to views found in a source view. unbind
 * clears both fields, and a second unbind throws IllegalStateException.
 */
package net.ralrevo.android.board.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class LogoGridActivity_ViewBinding implements Unbinder {
    private LogoGridActivity target;

    public LogoGridActivity_ViewBinding(LogoGridActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent, and castView checks that the view is an
        // ImageView, so a layout without these views fails at bind time.
        target.banner = Utils.castView(Utils.findRequiredView(source, R.id.logo_grid_banner, "field 'banner'"), R.id.logo_grid_banner, "field 'banner'", ImageView.class);
        target.contentView = Utils.findRequiredView(source, R.id.logo_grid_main_layout, "field 'contentView'");
    }

    @Override
    public final void unbind() {
        LogoGridActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.banner = null;
            target.contentView = null;
        }
    }
}
