/*
 * Moves the toolbar view supplied by ToolbarKeyboardExtension into the layout's
 * editor_text_toolbar_container, and can pull it out of whatever parent holds it. attach calls
 * detach first because a view may have only one parent, so attaching to a new layout moves the
 * toolbar.
 */
package keyboard;

import android.view.View;
import android.view.ViewGroup;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.toolbar.ToolbarKeyboardExtension;

/** Puts the formatting toolbar into the editor's layout, above the keyboard, and takes it out again. */
public class CustomKeyboardExtensionHandler {
    private final ToolbarKeyboardExtension toolbarExtension;

    public CustomKeyboardExtensionHandler(ToolbarKeyboardExtension toolbarExtension) {
        this.toolbarExtension = toolbarExtension;
    }

    public void attach(View layout) {
        View toolbar = toolbarExtension.getToolbarView();
        ViewGroup container = layout.findViewById(R.id.editor_text_toolbar_container);
        // If the toolbar or the container is missing, nothing happens and the toolbar stays where
        // it was.
        if (toolbar != null && container != null) {
            detach();
            container.addView(toolbar);
        }
    }

    public void detach() {
        View toolbar = toolbarExtension.getToolbarView();
        // An unattached toolbar is skipped, so detach can be called any number of times.
        if (toolbar != null && toolbar.getParent() instanceof ViewGroup) {
            ((ViewGroup) toolbar.getParent()).removeView(toolbar);
        }
    }
}
