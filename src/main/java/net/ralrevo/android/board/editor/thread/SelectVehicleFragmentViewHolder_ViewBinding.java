/*
 * Assigns the progress bar and the three selector rows of SelectVehicleFragmentViewHolder from
 * views found by id under the given root, and clears those fields again on unbind.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class SelectVehicleFragmentViewHolder_ViewBinding implements Unbinder {

   private SelectVehicleFragmentViewHolder target;

   @UiThread
   public SelectVehicleFragmentViewHolder_ViewBinding(SelectVehicleFragmentViewHolder target, View source) {
      this.target = target;
      // Each lookup throws an exception naming the field when the id is absent or the view has
      // another type. A layout lacking one of the four views therefore fails at bind time rather
      // than later.
      target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.editor_select_vehicle_fragment_progress_bar, "field 'progressBar'"), R.id.editor_select_vehicle_fragment_progress_bar, "field 'progressBar'", ProgressBar.class);
      target.brand = Utils.castView(Utils.findRequiredView(source, R.id.editor_select_vehicle_fragment_brand, "field 'brand'"), R.id.editor_select_vehicle_fragment_brand, "field 'brand'", SelectVehicleView.class);
      target.series = Utils.castView(Utils.findRequiredView(source, R.id.editor_select_vehicle_fragment_series, "field 'series'"), R.id.editor_select_vehicle_fragment_series, "field 'series'", SelectVehicleView.class);
      target.model = Utils.castView(Utils.findRequiredView(source, R.id.editor_select_vehicle_fragment_model, "field 'model'"), R.id.editor_select_vehicle_fragment_model, "field 'model'", SelectVehicleView.class);
   }

   @Override
   @CallSuper
   public final void unbind() {
      SelectVehicleFragmentViewHolder target = this.target;
      // Only one unbind is allowed: target is cleared first, so a second call throws instead of
      // nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.progressBar = null;
      target.brand = null;
      target.series = null;
      target.model = null;
   }
}
