/*
 * Assigns SelectVehicleView's hint, main text and arrow from views found by id under the given
 * root. It throws an exception naming the field if one is missing or has another type.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class SelectVehicleView_ViewBinding implements Unbinder {

   private SelectVehicleView target;

   @UiThread
   public SelectVehicleView_ViewBinding(SelectVehicleView target, View source) {
      this.target = target;
      target.hint = Utils.castView(Utils.findRequiredView(source, R.id.vehicle_selector_hint, "field 'hint'"), R.id.vehicle_selector_hint, "field 'hint'", TextView.class);
      target.mainText = Utils.castView(Utils.findRequiredView(source, R.id.vehicle_selector_main_text, "field 'mainText'"), R.id.vehicle_selector_main_text, "field 'mainText'", TextView.class);
      target.arrow = Utils.castView(Utils.findRequiredView(source, R.id.vehicle_selector_arrow, "field 'arrow'"), R.id.vehicle_selector_arrow, "field 'arrow'", ImageView.class);
   }

   @Override
   @CallSuper
   public final void unbind() {
      SelectVehicleView target = this.target;
      // Clearing target first makes the binding single-use: a second unbind throws, and the view
      // loses its three child references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.hint = null;
      target.mainText = null;
      target.arrow = null;
   }
}
