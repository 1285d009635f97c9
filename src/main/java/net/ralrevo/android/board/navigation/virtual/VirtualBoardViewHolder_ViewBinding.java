/*
 * Assigns the three view fields of a VirtualBoardViewHolder from a row view, and clears them
 * again. The constructor finds each id in the source view and casts it to the field's type, and
 * passes the field name for the error text. unbind nulls the fields and the stored target.
 */
package net.ralrevo.android.board.navigation.virtual;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class VirtualBoardViewHolder_ViewBinding implements Unbinder {
    private VirtualBoardViewHolder target;

    public VirtualBoardViewHolder_ViewBinding(VirtualBoardViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the row layout, and castView throws if
        // the found view has another class.
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_list_item_board_image, "field 'imageView'"), R.id.board_navigation_list_item_board_image, "field 'imageView'", ImageView.class);
        target.clickableLayout = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_list_item_board_clickable_layout, "field 'clickableLayout'"), R.id.board_navigation_list_item_board_clickable_layout, "field 'clickableLayout'", FrameLayout.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_list_item_board_title, "field 'title'"), R.id.board_navigation_list_item_board_title, "field 'title'", TextView.class);
    }

    @Override
    public final void unbind() {
        VirtualBoardViewHolder target = this.target;
        // The target is nulled after the first unbind, so a second call ends here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.clickableLayout = null;
        target.title = null;
    }
}
