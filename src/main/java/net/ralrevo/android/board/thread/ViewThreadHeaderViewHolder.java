/*
 * Shows the header row of a thread list: board name, thread title and a horizontal list of
 * allocated vehicles. The vehicles come from a comma-separated string in the metadata. Taps on the
 * title are forwarded to the given position listener with the row's adapter position. The nested
 * adapter keeps its own copy of the vehicle strings and binds each one to a
 * CarAllocationViewHolder. bind can run again on the same holder, which reuses the adapter.
 */
package net.ralrevo.android.board.thread;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import i8.ViewThreadMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

public class ViewThreadHeaderViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener
{
	private final OnPositionClickListener onPositionClickListener;
	/**
	 * Created on the first bind that has a non-null vehicle string, then refilled on later binds.
	 */
	private AllocatedVehicleAdapter allocatedVehicleAdapter;
	@BindView(R.id.thread_view_thread_board_name)
	TextView      boardName;

	@BindView(R.id.thread_view_thread_title)
	TextView      threadTitle;

	@BindView(R.id.thread_view_thread_allocated_vehicles)
	RecyclerView allocatedVehicles;

	/**
	 * A null vehicle string hides the list, while an empty string shows it with no items. For
	 * example, "A, B" splits into "A" and " B", which are trimmed to "A" and "B".
	 */
	public final void bind(@NonNull ViewThreadMetadata threadMetadata)
	{
		boardName.setText(threadMetadata.getBoardName());
		threadTitle.setText(threadMetadata.getThreadTitle());

		String allocatedVehiclesParam = threadMetadata.getAllocatedVehicles();
		if (allocatedVehiclesParam != null) {
			List<String> vehicleList;
			if (!allocatedVehiclesParam.isEmpty()) {
				String[] vehicles = allocatedVehiclesParam.split(",");

				vehicleList = new ArrayList<>(vehicles.length);
				for (String vehicle : vehicles) {
					vehicleList.add(vehicle.trim());
				}
			} else {
				vehicleList = Collections.emptyList();
			}
			if (allocatedVehicleAdapter == null) {
				allocatedVehicleAdapter = new AllocatedVehicleAdapter();
			}
			allocatedVehicleAdapter.setVehicles(vehicleList);
			allocatedVehicles.setAdapter(allocatedVehicleAdapter);
			allocatedVehicles.setVisibility(View.VISIBLE);
		} else {
			allocatedVehicles.setVisibility(View.GONE);
		}
	}

	/**
	 * Views must be bound before fonts, the click listener and the layout manager are applied,
	 * because the fields are null until then.
	 */
	public ViewThreadHeaderViewHolder(@NonNull View itemView, @Nullable OnPositionClickListener onPositionClickListener)
	{
		super(itemView);
		this.onPositionClickListener = onPositionClickListener;

		ButterKnife.bind(this, itemView);

		FontHelper.applyFont(FontHelper.FontWeight.medium, boardName);
		FontHelper.applyFont(FontHelper.FontWeight.black, threadTitle);
		threadTitle.setOnClickListener(this);

		allocatedVehicles.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
		allocatedVehicles.setItemAnimator(new DefaultItemAnimator());
	}

	@Override
	public final void onClick(View view)
	{
		onPositionClickListener.onPositionClick(getAdapterPosition(), null);
	}

	public static final class CarAllocationViewHolder extends RecyclerView.ViewHolder {
		private final TextView carAllocationText;

		public CarAllocationViewHolder(@NonNull View rootView) {
			super(rootView);
			carAllocationText = (TextView)rootView.findViewById(R.id.car_allocation_view_text);
			FontHelper.applyFont(FontHelper.FontWeight.bold, carAllocationText);
		}

		public final void setCarAllocation(String text) {
			carAllocationText.setText(text);
		}
	}

	public static final class AllocatedVehicleAdapter extends RecyclerView.Adapter
	{
		/**
		 * setVehicles copies entries into this list rather than keeping the caller's list, which
		 * may be the immutable Collections.emptyList.
		 */
		private final List<String> allocatedVehicleList = new ArrayList<>();

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			CarAllocationViewHolder h = (CarAllocationViewHolder) holder;

			// Positions outside the list leave the holder's text unchanged.
			if (position >= 0&&position<getItemCount()) {
				String carType = allocatedVehicleList.get(position);
				h.setCarAllocation(carType);
			}
		}

		@Override
		public final int getItemCount()
		{
			return allocatedVehicleList.size();
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			Context context = parent.getContext();
			LayoutInflater inflater = LayoutInflater.from(context);

			View view = inflater
					.inflate(R.layout.car_allocation_view, parent, false);
			return new CarAllocationViewHolder(view);
		}

		/**
		 * Replaces the whole list and redraws every item.
		 */
		public final void setVehicles(List<String> vehicles) {
			allocatedVehicleList.clear();
			allocatedVehicleList.addAll(vehicles);
			notifyDataSetChanged();
		}
	}
}
