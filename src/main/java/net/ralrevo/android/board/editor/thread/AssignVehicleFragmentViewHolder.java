/*
 * Binds the vehicle section's views, sets up the selected-vehicle list, and turns clicks into
 * either an add-vehicle callback or an arrow rotation. The fragment creates it in onCreateView,
 * passing the shared adapter and itself as listener, and calls unbind when the view is destroyed.
 * Which rotation runs depends on vehicleListExtended, which only the static setter changes.
 */
package net.ralrevo.android.board.editor.thread;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.view.MaxHeightRecyclerView;

public class AssignVehicleFragmentViewHolder implements View.OnClickListener {
    private static final long ANIMATION_TIME_IN_MS = 200;
    private final RotateAnimation up;
    private final RotateAnimation down;
    /**
     * Held weakly, so the holder does not keep the listener alive; once the listener is gone, a
     * tap on the add button does nothing.
     */
    private final WeakReference<AddVehicleListener> callbacksWeakReference;
    @BindView(R.id.editor_thread_selected_vehicles)
    MaxHeightRecyclerView selectedVehicles;
    @BindView(R.id.editor_thread_vehicle_extend_layout)
    LinearLayout vehicleExtendLayout;
    @BindView(R.id.editor_thread_vehicle_extend_arrow)
    ImageView vehicleExtendIndicator;
    @BindView(R.id.editor_thread_vehicle_extend_text)
    TextView vehicleExtendText;
    @BindView(R.id.editor_thread_add_vehicle_button)
    TextView addVehicle;
    @BindView(R.id.editor_thread_add_vehicle_divider)
    View addVehicleDivider;
    private Unbinder unbinder;
    private boolean vehicleListExtended;

    public AssignVehicleFragmentViewHolder(View view, SelectedVehicleAdapter adapter, AddVehicleListener callbacks) {
        callbacksWeakReference = new WeakReference<>(callbacks);
        // Both rotate half a turn around the view's centre: up goes from 0 to 180 degrees and down
        // from 180 to 360. setFillAfter keeps the arrow at its end angle.
        up = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        down = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        up.setDuration(ANIMATION_TIME_IN_MS);
        up.setFillAfter(true);
        up.setAnimationListener(new ExpandArrowUpListener(this));
        down.setDuration(ANIMATION_TIME_IN_MS);
        down.setFillAfter(true);
        down.setAnimationListener(new ExpandArrowDownListener(this));
        // Must run before the font, colour and list setup below, because the bound fields are null
        // until then.
        unbinder = ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.regular, vehicleExtendText, addVehicle);
        vehicleExtendIndicator.setColorFilter(Color.parseColor("#8797a7"), PorterDuff.Mode.MULTIPLY);
        Context context = view.getContext();
        selectedVehicles.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        selectedVehicles.setItemAnimator(new DefaultItemAnimator());
        selectedVehicles.setAdapter(adapter);
        // Caps the list's size at a pixel value read from a dimension resource.
        selectedVehicles.setMaxSize(context.getResources().getDimensionPixelSize(R.dimen.car_associations_view_max_height));
    }

    /**
     * Call at most once, since unbinding the same binding a second time throws
     * IllegalStateException.
     */
    public void unbind() {
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == addVehicle) {
            AddVehicleListener callbacks = callbacksWeakReference.get();
            if (callbacks != null)
                callbacks.onAddVehicleClicked();
        } else if (v == vehicleExtendLayout) {
            // An extended list plays the up rotation and a collapsed one plays down; the flag
            // changes only through setVehicleListExtended.
            vehicleExtendIndicator.startAnimation(vehicleListExtended ? up : down);
        }
    }

    public static void setVehicleListExtended(AssignVehicleFragmentViewHolder holder, boolean vehicleListExtended) {
        holder.vehicleListExtended = vehicleListExtended;
    }

    public interface AddVehicleListener {
        void onAddVehicleClicked();
    }
}
