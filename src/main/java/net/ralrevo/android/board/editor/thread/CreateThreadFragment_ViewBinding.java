/*
 * Binds the title field of CreateThreadFragment to its EditText and clears it again on unbind.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class CreateThreadFragment_ViewBinding implements Unbinder {
    private CreateThreadFragment target;

    @UiThread
    public CreateThreadFragment_ViewBinding(CreateThreadFragment target, View source) {
        this.target = target;
        // Throws when the id is missing or the view is not an EditText.
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_title, "field 'title'"), R.id.editor_thread_title, "field 'title'", EditText.class);
    }

    @Override
    public void unbind() {
        CreateThreadFragment target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title = null;
        }
    }
}
