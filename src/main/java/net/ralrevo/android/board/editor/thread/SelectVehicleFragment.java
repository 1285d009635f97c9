/*
 * Lets the user choose a brand, series and model from three lists fetched through vehicleLoader,
 * and hands the chosen combination back to the host activity as its result. Row taps reach the
 * fragment through SelectVehicleFragmentViewHolder's callbacks and open a single-choice dialog
 * over the matching adapter. The tapped entry then passes through onBrandSelected,
 * onSeriesSelected or onModelSelected. These cascade: a changed brand clears the series, a changed
 * or cleared series clears the model, and clearing the model refetches all three lists for the
 * current brand and series. Because the instance is retained, selections and adapters outlive the
 * view, whose holder is rebuilt in onCreateView and released in onDestroyView.
 */
package net.ralrevo.android.board.editor.thread;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import vehicles.VehicleAdapter;
import vehicles.VehicleListResult;

import dialog.DialogController;

import api.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.Vehicle;
import net.ralrevo.android.board.rest.model.VehicleFZDBEntry;

public class SelectVehicleFragment extends Fragment implements SelectVehicleFragmentViewHolder.Callbacks {

   public static final int DEFAULT_POSITION = 0;
   private static final String STATE_BRAND = "state.brand";
   private static final String STATE_MODEL = "state.model";
   private static final String STATE_SERIES = "state.series";
   /**
    * Null means nothing is chosen. Brand and series ids filter each fetch, and each field marks
    * the preselected row in its picker.
    */
   @Nullable private VehicleFZDBEntry selectedBrand;
   @Nullable private VehicleFZDBEntry selectedModel;
   @Nullable private VehicleFZDBEntry selectedSeries;
   private VehicleAdapter brandAdapter;
   public ApiHelper vehicleLoader;
   private VehicleAdapter modelAdapter;
   /**
    * Set only between onCreateView and onDestroyView. Every view update checks it, so selections
    * and fetch results that arrive without a view only change fields and adapters.
    */
   private SelectVehicleFragmentViewHolder selectVehicleFragmentViewHolder;
   public final DialogController.Builder dialogHolder = new DialogController.Builder(new DialogPresenterFactory());

   private VehicleAdapter seriesAdapter;

   /**
    * Retaining the instance keeps selections and filled adapters across configuration changes. The
    * menu flag is needed for onCreateOptionsMenu to be called.
    */
   public SelectVehicleFragment() {
      setRetainInstance(true);
      setHasOptionsMenu(true);
   }

   /**
    * The tapped index is read from the same adapter the dialog shows and applied before the dialog
    * is dismissed; the brand and series pickers work the same way.
    */
   @Override public final void onModelClick() {
      showPicker(getModelAdapter(), selectedModel, R.string.select_vehicle_entry_model,
         (dialog, which) -> {
            VehicleFZDBEntry model = getModelAdapter().getItem(which);
            onModelSelected(model);
            dialog.dismiss();
         });
   }

   @Override public final void onSeriesClick() {
      showPicker(getSeriesAdapter(), selectedSeries, R.string.select_vehicle_entry_series,
         (dialog, which) -> {
            VehicleFZDBEntry series = getSeriesAdapter().getItem(which);
            onSeriesSelected(series);
            dialog.dismiss();
         });
   }

   /**
    * Changes are judged by id, not by reference. Example: with brand 3 selected, picking brand 5
    * gives changed, so series and then model are cleared, and clearing the model fetches lists for
    * brand 5 without a series. Picking brand 3 again, or null while none is set, reloads only when
    * the brand or series list is empty.
    */
   public final void onBrandSelected(@Nullable VehicleFZDBEntry brand) {
      boolean changed = (selectedBrand == null)
         ? brand != null : (brand == null || selectedBrand.getId() != brand.getId());

      selectedBrand = brand;
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.brand.setSelectedVehicleEntry(
            brand == null ? null : brand.getName());
      }

      if (changed) {
         onSeriesSelected(null);
      } else if (getBrandAdapter().getCount() <= 0 || getSeriesAdapter().getCount() <= 0) {
         loadVehicles();
      }
   }

   public final void onModelSelected(@Nullable VehicleFZDBEntry model) {
      selectedModel = model;
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.model.setSelectedVehicleEntry(
            model == null ? null : model.getName());
      }

      // Clearing the model (a new brand or series) refetches the lists; picking one refetches only
      // when one of the three lists is still empty.
      if (model == null || getBrandAdapter().getCount() <= 0
         || getSeriesAdapter().getCount() <= 0
         || getModelAdapter().getCount() <= 0) {
         loadVehicles();
      }
   }

   /**
    * Ids are compared as for brands. A null series clears the model even if nothing changed, so
    * choosing no series always ends in loadVehicles.
    */
   public final void onSeriesSelected(@Nullable VehicleFZDBEntry series) {
      boolean changed = (selectedSeries == null)
         ? series != null
         : (series == null || selectedSeries.getId() != series.getId());

      selectedSeries = series;
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.series.setSelectedVehicleEntry(
            series == null ? null : series.getName());
      }

      // A changed or cleared series clears the model, and onModelSelected then reloads.
      if (changed || series == null) {
         onModelSelected(null);
      } else if (getBrandAdapter().getCount() <= 0
         || getSeriesAdapter().getCount() <= 0
         || getModelAdapter().getCount() <= 0) {
         loadVehicles();
      }
   }

   public final void loadVehicles() {
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.progressBar.setVisibility(View.VISIBLE);
      }
      Activity activity = SelectVehicleFragment.this.getActivity();
      // Without an attached activity the board id is null; otherwise the host must be
      // SelectVehicleActivity for the cast to succeed.
      String boardId = activity != null
         ? ((SelectVehicleActivity) activity).getIntent().getStringExtra("extra.boardId")
         : null;
      // Missing selections are sent as null filters, and the model id is not part of the request.
      Integer brandId = selectedBrand != null ? selectedBrand.getId() : null;
      Integer seriesId = selectedSeries != null ? selectedSeries.getId() : null;
      vehicleLoader.fetchVehicles(
            boardId,
            brandId,
            seriesId,
         new ApiHelper.AvatarUploadCallback() {
            @Override public void onSuccess(Object result) {
               VehicleListResult vd = (VehicleListResult) result;
               hideProgress(SelectVehicleFragment.this);
               // A null result keeps the old lists. Otherwise all three are replaced, and the
               // selected fields stay as they are even if their entry no longer appears.
               if (vd != null) {
                  replaceEntries(SelectVehicleFragment.this, getBrandAdapter(), vd.getBrands());
                  replaceEntries(SelectVehicleFragment.this, getSeriesAdapter(), vd.getSeries());
                  replaceEntries(SelectVehicleFragment.this, getModelAdapter(), vd.getModels());
               }
            }

            @Override public void onFailure(Exception e) {
               hideProgress(SelectVehicleFragment.this);
            }
         });
   }

   /**
    * Clearing first means a null or empty list leaves the adapter empty, and showPicker then shows
    * the no-entries toast.
    */
   public static void replaceEntries(SelectVehicleFragment fragment, VehicleAdapter adapter,
                                     List<VehicleFZDBEntry> modelList) {
      adapter.clear();
      if (modelList != null && !modelList.isEmpty()) {
         adapter.addAll(modelList);
      }
   }

   @Override public final void onBrandClick() {
      showPicker(getBrandAdapter(), selectedBrand, R.string.select_vehicle_entry_brand,
         (dialog, which) -> {
            VehicleFZDBEntry brand = getBrandAdapter().getItem(which);
            onBrandSelected(brand);
            dialog.dismiss();
         });
   }

   @Nullable
   @Override public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                      @Nullable Bundle savedInstanceState) {
      View contentView = inflater.inflate(R.layout.editor_select_vehicle_fragment, container, false);
      // A retained fragment can still hold the holder of an earlier view, so that holder is
      // released before being replaced.
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.release();
      }
      selectVehicleFragmentViewHolder = new SelectVehicleFragmentViewHolder(contentView, this);
      // Selections kept in the fields are pushed into the fresh rows, so they reappear after the
      // view is rebuilt.
      selectVehicleFragmentViewHolder.brand.setSelectedVehicleEntry(
         selectedBrand == null ? null : selectedBrand.getName());
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.series.setSelectedVehicleEntry(
            selectedSeries == null ? null : selectedSeries.getName());
      }
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.model.setSelectedVehicleEntry(
            selectedModel == null ? null : selectedModel.getName());
      }
      return contentView;
   }

   @Override public final void onDestroyView() {
      if (selectVehicleFragmentViewHolder != null) {
         selectVehicleFragmentViewHolder.release();
      }
      // Nulling the holder lets late callbacks, such as a fetch that completes afterwards, skip
      // the view.
      selectVehicleFragmentViewHolder = null;
      super.onDestroyView();
   }

   @Override public final boolean onOptionsItemSelected(MenuItem item) {
      boolean handled = false;
      // A Vehicle is returned only when a brand is chosen, with series and model possibly null.
      // Without a brand the activity finishes with no result set, which the caller sees as
      // RESULT_CANCELED. The item counts as handled even when the activity is gone or already
      // finishing.
      if (item.getItemId() == R.id.select_vehicle_action) {
         handled = true;
         final Activity activity = getActivity();
         if (activity != null && !activity.isFinishing()) {
            if (selectedBrand != null) {
               Intent data = new Intent();
               data.putExtra("result.selectedVehicle",
                  new Vehicle(false, selectedBrand, selectedSeries, selectedModel));
               activity.setResult(Activity.RESULT_OK, data);
            }
            activity.finish();
         }
      }
      handled = handled || super.onOptionsItemSelected(item);
      return handled;
   }

   /**
    * Each adapter starts out empty and is created lazily with the application's context, as the
    * retained adapters outlive the activity. Calling a getter before attach throws.
    */
   @NonNull public final VehicleAdapter createAdapter() {
      List<VehicleFZDBEntry> entries = new ArrayList<>();
      return new VehicleAdapter(requireContext().getApplicationContext(), entries);
   }

   @NonNull public final VehicleAdapter getBrandAdapter() {
      if (brandAdapter == null) {
         brandAdapter = createAdapter();
      }
      return brandAdapter;
   }

   @NonNull public final VehicleAdapter getModelAdapter() {
      if (modelAdapter == null) {
         modelAdapter = createAdapter();
      }
      return modelAdapter;
   }

   @NonNull public final VehicleAdapter getSeriesAdapter() {
      if (seriesAdapter == null) {
         seriesAdapter = createAdapter();
      }
      return seriesAdapter;
   }

   public static void hideProgress(SelectVehicleFragment fragment) {
      SelectVehicleFragmentViewHolder holder = fragment.selectVehicleFragmentViewHolder;
      if (holder != null) {
         holder.progressBar.setVisibility(View.INVISIBLE);
      }
   }

   /**
    * An empty adapter shows a long toast instead of a dialog. A selected entry with a negative
    * position, such as one absent from a reloaded list, is clamped to row 0: getPosition -1 gives
    * 0, while 4 gives 4. The dialog is filled through showChoices before dialogHolder.show
    * displays it.
    */
   public final void showPicker(@NonNull VehicleAdapter adapter,
                           @Nullable VehicleFZDBEntry selectedEntry,
                           @StringRes int titleId,
                           @NonNull DialogInterface.OnClickListener listener) {
      if (!adapter.isEmpty()) {
         final int position;
         if (selectedEntry != null) {
            position = Math.max(0, adapter.getPosition(selectedEntry));
         } else {
            position = DEFAULT_POSITION;
         }
         ((ChoiceDialog) dialogHolder.build()).showChoices(position, getString(titleId), adapter, listener);
         dialogHolder.show(this);
      } else {
         Toast.makeText(getContext(), R.string.select_vehicle_error_no_entries,
            Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Dependencies are injected only when the host is SelectVehicleActivity; under any other host
    * nothing is injected here.
    */
   @Override public final void onAttach(Context context) {
      super.onAttach(context);
      // inject if in activity
      if (context instanceof SelectVehicleActivity) {
         BoardApplication.createFragmentComponent(
            ((SelectVehicleActivity) context).getActivityComponent(), this).inject(this);
      }
   }

   /**
    * The bundle brings back selections when the instance was not retained, such as after process
    * recreation. Restored values are set directly, without the cascade or a fetch.
    */
   @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
         selectedBrand = (VehicleFZDBEntry) savedInstanceState.getSerializable(STATE_BRAND);
         selectedSeries = (VehicleFZDBEntry) savedInstanceState.getSerializable(STATE_SERIES);
         selectedModel = (VehicleFZDBEntry) savedInstanceState.getSerializable(STATE_MODEL);
      }
   }

   @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.select_vehicle, menu);
   }

   @Override public final void onSaveInstanceState(Bundle outState) {
      outState.putSerializable(STATE_BRAND, selectedBrand);
      outState.putSerializable(STATE_SERIES, selectedSeries);
      outState.putSerializable(STATE_MODEL, selectedModel);
      super.onSaveInstanceState(outState);
   }

   /**
    * showPicker casts the built dialog to this type. The click listener receives the tapped row
    * index, which the callers read from the same adapter.
    */
   public interface ChoiceDialog extends DialogController.DialogCreator {
      void showChoices(int selectedPosition,
                       String title,
                       VehicleAdapter adapter,
                       DialogInterface.OnClickListener clickListener);
   }
}
