package popup;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import net.ralrevo.android.board.editor.EditorViewHolder;

/** Hands a popup menu's choice to the editor: menu 10 is the kind of file to attach. */
public class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    static final int ATTACHMENT_TYPE = 10;

    private final EditorViewHolder viewHolder;
    private final int menu;

    public MenuClickListener(EditorViewHolder viewHolder, int menu) {
        this.viewHolder = viewHolder;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other menus return false, leaving the click unhandled here.
        if (menu == ATTACHMENT_TYPE) {
            EditorViewHolder.Companion.onAttachmentTypeSelected(viewHolder).invoke(item);
            return true;
        }
        return false;
    }
}
