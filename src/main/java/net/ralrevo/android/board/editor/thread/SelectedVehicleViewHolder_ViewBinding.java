/*
 * Assigns SelectedVehicleViewHolder's name, construction year and checkbox fields from views found
 * by id in the row, and nulls them again on unbind.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class SelectedVehicleViewHolder_ViewBinding implements Unbinder {

   private SelectedVehicleViewHolder target;

   @UiThread
   public SelectedVehicleViewHolder_ViewBinding(SelectedVehicleViewHolder target, View source) {
      this.target = target;
      // Each lookup throws with the field's name when the id is missing or the view has another
      // type, so a wrong row layout fails as soon as the holder is created.
      target.vehicleName = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_vehicle_name, "field 'vehicleName'"), R.id.editor_thread_vehicle_name, "field 'vehicleName'", TextView.class);
      target.constructionYear = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_vehicle_construction_year, "field 'constructionYear'"), R.id.editor_thread_vehicle_construction_year, "field 'constructionYear'", TextView.class);
      target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_vehicle_checkbox, "field 'checkBox'"), R.id.editor_thread_vehicle_checkbox, "field 'checkBox'", CheckBox.class);
   }

   @Override
   @CallSuper
   public final void unbind() {
      SelectedVehicleViewHolder target = this.target;
      // Target is cleared first, so the binding can be unbound only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.vehicleName = null;
      target.constructionYear = null;
      target.checkBox = null;
   }
}
