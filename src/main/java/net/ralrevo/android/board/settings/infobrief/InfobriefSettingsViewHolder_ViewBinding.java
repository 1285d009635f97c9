/*
 * Wires the two views of the infobrief view holder from a layout and clears them again on unbind.
 */
package net.ralrevo.android.board.settings.infobrief;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class InfobriefSettingsViewHolder_ViewBinding implements Unbinder {
    private net.ralrevo.android.board.settings.infobrief.InfobriefSettingsViewHolder target;

    public InfobriefSettingsViewHolder_ViewBinding(InfobriefSettingsViewHolder target, View source) {
        this.target = target;

        // findRequiredView fails if the id is missing from the layout, and castView fails if the
        // view has a different type.
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.settings_infobrief_progress_bar, "field 'progressBar'"), R.id.settings_infobrief_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.infobriefCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.settings_infobrief_infobrief_checkbox, "field 'infobriefCheckbox'"), R.id.settings_infobrief_infobrief_checkbox, "field 'infobriefCheckbox'", CheckedTextView.class);
    }

    @Override
    public final void unbind() {
        InfobriefSettingsViewHolder target = this.target;
        // The target is dropped before the fields are cleared, so a second unbind throws instead
        // of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's views become null, so any later call through them throws
        // NullPointerException.
        target.progressBar = null;
        target.infobriefCheckbox = null;
    }
}
