/*
 * Binds the three selector rows and the progress bar of the vehicle picker layout, and routes row
 * taps to Callbacks, which SelectVehicleFragment implements. The callbacks are held weakly, so a
 * tap that arrives after they have been collected is ignored.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import net.ralrevo.android.board.R;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

public class SelectVehicleFragmentViewHolder implements View.OnClickListener {

   private final WeakReference<Callbacks> callbacksWeakReference;
   @BindView(R.id.editor_select_vehicle_fragment_brand) SelectVehicleView brand;
   @BindView(R.id.editor_select_vehicle_fragment_model) SelectVehicleView model;
   @BindView(R.id.editor_select_vehicle_fragment_progress_bar) ProgressBar progressBar;
   @BindView(R.id.editor_select_vehicle_fragment_series) SelectVehicleView series;
   private Unbinder unbinder;

   public SelectVehicleFragmentViewHolder(View contentView, Callbacks callbacks) {
      callbacksWeakReference = new WeakReference<>(callbacks);
      // The fields stay null until bind runs, so the listeners can only be set after it.
      unbinder = ButterKnife.bind(this, contentView);
      brand.setOnClickListener(this);
      series.setOnClickListener(this);
      model.setOnClickListener(this);
   }

   /**
    * Rows are unbound before the holder because unbinder.unbind nulls brand, series and model. A
    * second call would throw, so the fragment drops its reference after releasing.
    */
   public final void release() {
      if (unbinder != null) {
         brand.unbind();
         series.unbind();
         model.unbind();
         unbinder.unbind();
      }
   }

   @Override public final void onClick(View v) {
      Callbacks callbacks = callbacksWeakReference.get();
      if (callbacks != null) {
         if (v == brand) {
            callbacks.onBrandClick();
         } else if (v == series) {
            callbacks.onSeriesClick();
         } else if (v == model) {
            callbacks.onModelClick();
         }
      }
   }

   public interface Callbacks {
      void onModelClick();

      void onSeriesClick();

      void onBrandClick();
   }
}
