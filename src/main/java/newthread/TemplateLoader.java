/*
 * Builds the dialog the DialogController shows while a template loads: one message and no buttons.
 */
package newthread;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialog.DialogController;

import net.ralrevo.android.board.R;

/** The wait while a new thread's template loads. */
public class TemplateLoader implements DialogController.DialogCreator {
    @Override
    public Dialog createDialog(Context context) {
        // Non-cancelable, so back or a tap outside cannot close it while the template is loading.
        return new AlertDialog.Builder(context).setMessage(R.string.thread_editor_template_task_message).setCancelable(false).create();
    }
}
