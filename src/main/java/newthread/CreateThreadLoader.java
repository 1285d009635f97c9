/*
 * Builds the dialog the DialogController shows while a new thread is created: one message and no
 * buttons.
 */
package newthread;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialog.DialogController;

import net.ralrevo.android.board.R;

/** The wait while a new thread is created. */
public class CreateThreadLoader implements DialogController.DialogCreator {
    @Override
    public Dialog createDialog(Context context) {
        // Non-cancelable, so back or a tap outside cannot close it while creation runs.
        return new AlertDialog.Builder(context).setMessage(R.string.thread_editor_create_task_message).setCancelable(false).create();
    }
}
