/*
 * Binds BrowserBaseActivity's optional toolbar. A missing toolbar id leaves the field null instead
 * of throwing, and unbind clears it, throwing if called a second time.
 */
package net.ralrevo.android.board.browser;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import butterknife.internal.Utils;

public class BrowserBaseActivity_ViewBinding implements Unbinder {
    private BrowserBaseActivity target;

    public BrowserBaseActivity_ViewBinding(BrowserBaseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        BrowserBaseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
