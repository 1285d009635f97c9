/*
 * Assigns the five color button fields of ColorSelectionFragment by finding each required
 * ImageButton ID in the given view, and sets them back to null on unbind. A missing ID or a view
 * of the wrong type makes the constructor fail, so a constructed binding always has all five
 * buttons set. unbind may run only once per binding.
 */
package net.ralrevo.android.board.editor.gallery.annotation;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ColorSelectionFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind; null marks a binding that has already
     * been released.
     */
    private ColorSelectionFragment target;

    public ColorSelectionFragment_ViewBinding(ColorSelectionFragment colorSelectionFragment, View view) {
        this.target = colorSelectionFragment;
        // Each lookup names its field in the failure message, so a layout missing one color button
        // reports which field could not be bound.
        colorSelectionFragment.redButton = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_annotate_colors_red, "field 'redButton'"), R.id.editor_gallery_annotate_colors_red, "field 'redButton'", ImageButton.class);
        colorSelectionFragment.yellowButton = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_annotate_colors_yellow, "field 'yellowButton'"), R.id.editor_gallery_annotate_colors_yellow, "field 'yellowButton'", ImageButton.class);
        colorSelectionFragment.greenButton = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_annotate_colors_green, "field 'greenButton'"), R.id.editor_gallery_annotate_colors_green, "field 'greenButton'", ImageButton.class);
        colorSelectionFragment.blueButton = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_annotate_colors_blue, "field 'blueButton'"), R.id.editor_gallery_annotate_colors_blue, "field 'blueButton'", ImageButton.class);
        colorSelectionFragment.purpleButton = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_annotate_colors_purple, "field 'purpleButton'"), R.id.editor_gallery_annotate_colors_purple, "field 'purpleButton'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        ColorSelectionFragment colorSelectionFragment = this.target;
        if (colorSelectionFragment != null) {
            // Dropping the target reference first makes any repeated unbind call throw instead of
            // silently clearing fields again.
            this.target = null;
            colorSelectionFragment.redButton = null;
            colorSelectionFragment.yellowButton = null;
            colorSelectionFragment.greenButton = null;
            colorSelectionFragment.blueButton = null;
            colorSelectionFragment.purpleButton = null;
            return;
        }
        // Reached only when unbind is called after a previous unbind on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
