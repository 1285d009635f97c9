/*
 * A RecyclerView row showing a vehicle's name and construction year with a checkbox. A tap
 * anywhere on the row flips the selection and reports the row's position to a weakly held
 * SelectionListener. The selected flag and the checkbox are set together in setSelectedState.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;

import net.ralrevo.android.board.R;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

public class SelectedVehicleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

   private final WeakReference<SelectionListener> callbacksWeakReference;
   private boolean selected;
   @BindView(R.id.editor_thread_vehicle_name) TextView vehicleName;
   @BindView(R.id.editor_thread_vehicle_construction_year) TextView constructionYear;
   @BindView(R.id.editor_thread_vehicle_checkbox) CheckBox checkBox;

   public SelectedVehicleViewHolder(View itemView, SelectionListener selectionListener) {
      super(itemView);

      callbacksWeakReference = new WeakReference<>(selectionListener);
      ButterKnife.bind(this, itemView);
      FontHelper.applyFont(FontHelper.FontWeight.regular, vehicleName, constructionYear);
      itemView.setOnClickListener(this);
   }

   @Override public final void onClick(View v) {
      // The row flips before the listener is told. With no adapter position (-1) or a collected
      // listener, the checkbox changes but nothing is reported. Example: when an unselected row at
      // position 3 is tapped, it becomes checked and onVehicleSelected(3) is called.
      boolean newState = !selected;
      setSelectedState(newState);
      int position = getAdapterPosition();
      SelectionListener callbacks = callbacksWeakReference.get();
      if (position >= 0 && callbacks != null) {
         if (newState) {
            callbacks.onVehicleSelected(position);
         } else {
            callbacks.onVehicleDeselected(position);
         }
      }
   }

   public final void setSelectedState(boolean newState) {
      checkBox.setChecked(newState);
      selected = newState;
   }

   public interface SelectionListener {

      void onVehicleSelected(int position);

      void onVehicleDeselected(int position);
   }
}
