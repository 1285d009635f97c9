/*
 * Loads the drafts through the DAO, highest id first, and shows each with its text and a checkbox.
 * Checked drafts are tracked by id; the first check starts an action mode whose title counts them,
 * and the mode's end clears the selection. A tap returns a draft to the listener while no mode
 * runs and toggles its check while one does. Deleting goes through the DAO and then reloads, which
 * reports the count again.
 */
package net.ralrevo.android.board.quickpost.drafts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ja.Logger;

import n8.OnPositionClickListener;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.Draft;

/**
 * The saved drafts, newest first. A tap hands the draft back to the editor; a long tap (or a
 * checkbox) starts the selection, whose action mode deletes the checked drafts. Every reload
 * reports the number of drafts to the screen.
 */
public class DraftAdapter extends RecyclerView.Adapter<DraftViewHolder>
        implements OnPositionClickListener, DraftViewHolder.OnPositionCheckedChangedListener, ActionMode.Callback {

    /** What the drafts screen does with the list's outcome. */
    public interface DraftActionListener {
        void finishWithDraft(int draftId);

        void reportDraftCount(int draftCount);
    }

    private final Context context;
    private final Dao<Draft, Integer> draftDao;
    private final DraftActionListener listener;
    private final DraftViewHolder.ItemColors itemColors;
    private final List<Draft> drafts = new ArrayList<>();
    /** Ids of the checked drafts. */
    private final Set<Integer> checked = new LinkedHashSet<>();
    /**
     * Set when the selection starts and reset to null when the mode is destroyed; rows read it to
     * decide whether unchecked boxes show.
     */
    private ActionMode actionMode;

    public DraftAdapter(Context context, Dao<Draft, Integer> draftDao, DraftActionListener listener) {
        this.context = context;
        this.draftDao = draftDao;
        this.listener = listener;
        this.itemColors = new DraftViewHolder.ItemColors(ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.grey_blue_90));
        // Loading here means the listener gets a first count while the adapter is still being
        // built.
        updateDrafts();
    }

    /** Reads the drafts again and reports their number. */
    public final void updateDrafts() {
        drafts.clear();
        try {
            // Ordering the "id" column descending puts the highest ids first.
            drafts.addAll(draftDao.queryBuilder().orderBy("id", false).query());
        } catch (SQLException e) {
            Logger.error(e, "Reading the drafts failed");
        }
        notifyDataSetChanged();
        listener.reportDraftCount(drafts.size());
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quickpost_draft_list_item, parent, false);
        return new DraftViewHolder(view, this, this, itemColors);
    }

    @Override
    public void onBindViewHolder(@NonNull DraftViewHolder holder, int position) {
        Draft draft = drafts.get(position);
        holder.text.setText(draft.getDraftText());
        if (checked.contains(draft.getId())) {
            holder.checkSilently();
        } else {
            holder.uncheckSilently();
            // Unchecked rows show their checkbox only while the action mode runs.
            holder.checkBox.setVisibility(actionMode != null ? View.VISIBLE : View.GONE);
        }
        // Checked rows take the selected color, all others the normal one.
        holder.itemView.setBackgroundColor(checked.contains(draft.getId()) ? itemColors.getSelectedColor() : itemColors.getNormalColor());
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    @Override
    public void onItemClick(int position, Object extra) {
        // While the mode runs a tap toggles the check; otherwise it hands the draft's id to the
        // screen.
        if (actionMode != null) {
            onItemChecked(position, !checked.contains(drafts.get(position).getId()));
            notifyItemChanged(position);
        } else {
            listener.finishWithDraft(drafts.get(position).getId());
        }
    }

    @Override
    public void onItemLongClick(int position, Object extra) {
        // A long tap toggles too, and a first check starts the action mode through onItemChecked.
        onItemChecked(position, !checked.contains(drafts.get(position).getId()));
        notifyItemChanged(position);
    }

    /** A row was checked or unchecked: the selection's action mode starts or ends with it. */
    public final void onItemChecked(int position, boolean isChecked) {
        int id = drafts.get(position).getId();
        if (isChecked) {
            checked.add(id);
        } else {
            checked.remove(id);
        }
        // The first check starts the mode and redraws all rows so their checkboxes appear; the
        // last uncheck finishes it, and onDestroyActionMode clears the rest.
        if (!checked.isEmpty() && actionMode == null) {
            // The context must be an AppCompatActivity here, or the cast fails.
            actionMode = ((AppCompatActivity) context).startSupportActionMode(this);
            notifyDataSetChanged();
        } else if (checked.isEmpty() && actionMode != null) {
            actionMode.finish();
        }
        if (actionMode != null) {
            // The title is the number of checked drafts, for example "3" with three checked.
            actionMode.setTitle(String.valueOf(checked.size()));
        }
    }

    /** Deletes the checked drafts and reloads the list. */
    public final void deleteChecked() {
        try {
            draftDao.deleteIds(new ArrayList<>(checked));
        } catch (SQLException e) {
            Logger.error(e, "Deleting drafts failed");
            // On failure a toast tells the user, yet the selection still ends and the list reloads
            // from the database.
            Toast.makeText(context, R.string.quickpost_delete_drafts_error, Toast.LENGTH_SHORT).show();
        }
        checked.clear();
        if (actionMode != null) {
            actionMode.finish();
        }
        updateDrafts();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.quickpost_drafts_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false says the menu needs no change when the mode is prepared.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Only the delete item is handled; false reports any other item as not handled.
        if (item.getItemId() == R.id.quickpost_drafts_delete_action) {
            deleteChecked();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, whether by deleteChecked, the last uncheck or the user
        // closing it, so every path clears the selection and redraws rows without checkboxes.
        actionMode = null;
        checked.clear();
        notifyDataSetChanged();
    }
}
