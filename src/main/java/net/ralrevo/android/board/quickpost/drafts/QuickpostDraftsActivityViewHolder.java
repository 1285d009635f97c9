/*
 * Binds the draft list's RecyclerView from an activity and sets it up as a vertical, top-to-bottom
 * list with default item animations and spacing between rows; unbind releases the binding.
 */
package net.ralrevo.android.board.quickpost.drafts;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import n8.SpacingItemDecoration;

import net.ralrevo.android.board.R;

class QuickpostDraftsActivityViewHolder {

    @BindView(R.id.quickpost_draft_list)
    RecyclerView recyclerView;

    private final Unbinder binder;

    public QuickpostDraftsActivityViewHolder(Activity activity) {
        // Binding has to come first, because recyclerView stays null until ButterKnife fills it
        // from the activity's views.
        binder = ButterKnife.bind(this, activity);
        Context context = recyclerView.getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.addItemDecoration(new SpacingItemDecoration(context));
    }

    public final void unbind() {
        if (binder != null) {
            binder.unbind();
        }
    }
}
