/*
 * Screen that lists saved drafts and returns the user's choice to the caller. Injection has to run
 * first in onCreate because it fills databaseManager and navigationDrawer. Then the drawer layout
 * holding the list is attached and a DraftAdapter backed by the draft DAO is set on the list.
 * Results go through one shared Intent: reportDraftCount stores a count with RESULT_CANCELED, and
 * finishWithDraft adds the chosen id, switches to RESULT_OK and closes.
 */
package net.ralrevo.android.board.quickpost.drafts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import b6.ActivityComponent;
import b6.BaseActivity2;

import com.j256.ormlite.dao.Dao;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.Draft;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import t6.DatabaseManager;

public class QuickpostDraftsActivity extends BaseActivity2 implements DraftAdapter.DraftActionListener {

    /**
     * Both result methods share this Intent, so extras build up: a count reported earlier is still
     * included when finishWithDraft later returns a draft id.
     */
    private Intent resultIntent = new Intent();
    private ActivityComponent activityComponent;

    public DatabaseManager databaseManager;
    public MTNavigationDrawer navigationDrawer;

    private QuickpostDraftsActivityViewHolder quickpostDraftsActivityViewHolder;
    private DraftAdapter draftAdapter;

    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        //dependency injection
        getActivityComponent().inject(this);

        navigationDrawer.setLayout(R.layout.quickpost_draft_list);
        navigationDrawer.attach(this);
        // Created after attach because it binds the list view from the activity, and the draft
        // list layout has to supply that view.
        quickpostDraftsActivityViewHolder = new QuickpostDraftsActivityViewHolder(this);
        Dao<Draft, Integer> draftDao = databaseManager.getHelper().getDraftDao();
        draftAdapter = new DraftAdapter(this, draftDao, this);
        quickpostDraftsActivityViewHolder.recyclerView.setAdapter(draftAdapter);
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    public final void finishWithDraft(int draftId) {
        resultIntent.putExtra("draftId", draftId);
        setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

    public final void reportDraftCount(int draftCount) {
        resultIntent.putExtra("numberOfDrafts", draftCount);
        // Sets the result without finishing, so leaving by back or the home button gives the
        // caller RESULT_CANCELED with the latest count.
        setResult(Activity.RESULT_CANCELED, resultIntent);
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            // Created once on first use and cached; onDestroy drops it.
            activityComponent = BoardApplication.createActivityComponent(this, this.getMenuParentClass());
        }
        return activityComponent;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }


    @Override
    public final void onDestroy() {
        this.activityComponent = null;
        quickpostDraftsActivityViewHolder.unbind();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = false;
        if (id == android.R.id.home) {
            this.finish();
            handled = true;
        }
        return handled || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDrawerSlide(View slider, float position) {

        // The null check covers a slide callback that arrives before onCreate has built the
        // adapter.
        if (draftAdapter != null) {
            draftAdapter.updateDrafts();
        }

    }
}
