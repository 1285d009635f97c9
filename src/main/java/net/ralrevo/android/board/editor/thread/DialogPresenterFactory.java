/*
 * Keeps the arguments of the last showChoices call and builds an AlertDialog from them in
 * createDialog, so showChoices has to come first. Before it, the title, adapter and listener are
 * null and the position is 0.
 */
package net.ralrevo.android.board.editor.thread;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import vehicles.VehicleAdapter;

/** The single-choice list of brands, series or models, with the current choice checked. */
public class DialogPresenterFactory implements SelectVehicleFragment.ChoiceDialog {
    private int selectedPosition;
    private String title;
    private VehicleAdapter adapter;
    private DialogInterface.OnClickListener clickListener;

    @Override
    public void showChoices(int selectedPosition, String title, VehicleAdapter adapter, DialogInterface.OnClickListener clickListener) {
        this.selectedPosition = selectedPosition;
        this.title = title;
        this.adapter = adapter;
        this.clickListener = clickListener;
    }

    @Override
    public Dialog createDialog(Context context) {
        // The click listener gets the index of the tapped row, and the row at selectedPosition
        // starts out checked.
        return new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(adapter, selectedPosition, clickListener).create();
    }
}
