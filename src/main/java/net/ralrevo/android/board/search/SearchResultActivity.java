/*
 * Shows the results of one search: onCreate adds a title bar to the toolbar, sets listeners on its
 * first two children and gives the results fragment a board scope when the intent holds a name and
 * a numeric id. Each onResume reads the term from the current intent, a typed term or a
 * suggestion, shows it and runs the fragment's search again. onNewIntent swaps in the newer
 * intent, so a search started again from SearchActivity is used on the next resume.
 * startSearchActivity returns to the entry screen with the same scope and the current term filled
 * in.
 */
package net.ralrevo.android.board.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b6.ActivityComponent;
import b6.ActivityComponent2;
import b6.BaseActivity2;

import butterknife.BindView;
import butterknife.ButterKnife;

import f8.SearchParams;
import f8.SearchSuggestion;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.registration.ClickListener;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class SearchResultActivity
        extends BaseActivity2
{
  private ActivityComponent activityComponent;

  /**
   * Starts as "" so startSearchActivity passes a non-null term even before the first onResume.
   */
  private String primarySearchTerm = "";
  public MTNavigationDrawer navigationDrawer;

  @BindView(R.id.search_result_bar_term)
  TextView searchResultBarTitle;

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getActivityComponent();
    navigationDrawer.setContentLayout(R.layout.search_result_activity);
    Toolbar toolbar = findViewById(R.id.toolbar);
    LinearLayout barContainer = (LinearLayout)LayoutInflater.from(new ContextThemeWrapper((Context)this, R.style.AppCompatMaterialTheme_ChildView_V21)).inflate(R.layout.search_result_bar, (ViewGroup)toolbar, false);
    toolbar.addView(barContainer, new Toolbar.LayoutParams(-1, -1));
    // Binds searchResultBarTitle, which onResume later sets; the bar must be inflated first.
    ButterKnife.bind(this, barContainer);
    barContainer.getChildAt(0).setOnClickListener(new ClickListener(this, 3));
    barContainer.getChildAt(1).setOnClickListener(new ClickListener(this, 3));
    Intent intent = getIntent();
    String boardName = intent.getStringExtra("extras.boardName");
    String boardId = intent.getStringExtra("extras.boardId");
    SearchResultFragment fragment = (SearchResultFragment)getSupportFragmentManager().findFragmentById(R.id.search_result_fragment);
    // "[0-9]*" also matches an empty id; "42" scopes the fragment, while "abc" or a missing extra
    // leaves it without a configuration.
    if ((fragment != null) && (boardName != null) && (boardId != null) && (boardId.matches("[0-9]*"))) {
      fragment.setConfiguration(new SearchParams(boardId, boardName));
    }
  }

  public static void startSearchActivity(SearchResultActivity activity)
  {
    Intent intent = new Intent((Context)activity, SearchActivity.class);
    intent.putExtra("extras.boardId", activity.getIntent().getStringExtra("extras.boardId"));
    intent.putExtra("extras.boardName", activity.getIntent().getStringExtra("extras.boardName"));
    intent.putExtra("extras.initialSearchTerm", activity.primarySearchTerm);
    activity.startActivity(intent);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    Intent intent = getIntent();
    String term;
    if (intent.hasExtra("extras.searchTerm")) {
      term = intent.getStringExtra("extras.searchTerm");
    } else {
      // Without a typed-term extra the term comes from the suggestion, which startSearchResult
      // always adds in that case.
      term = ((SearchSuggestion)intent.getParcelableExtra("extras.searchSuggestion")).getSearchTerm();
    }

    primarySearchTerm = term;
    searchResultBarTitle.setText(term);

    SearchResultFragment fragment = (SearchResultFragment)getSupportFragmentManager().findFragmentById(R.id.search_result_fragment);
    if (fragment != null) {
      // The search runs again on every resume, scoped by whatever board id the fragment holds.
      fragment.search(primarySearchTerm, fragment.getConfiguredBoardId());
    }
  }

  @Override
  public final MTNavigationDrawer getNavigationDrawer()
  {
    return navigationDrawer;
  }

  @Override
  public final ActivityComponent getActivityComponent()
  {
    if ((activityComponent == null))
    {
      // Built lazily on first use, which also injects this activity.
      ActivityComponent2 component = BoardApplication.createActivityComponent(this, SearchActivity.class);
      activityComponent = component;
      component.injectSearchResultActivity(this);
    }
    return activityComponent;
  }

  @Override
  public final boolean isDrawerEnabled()
  {
    return true;
  }

  @Override
  public final void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Replacing the intent makes the next onResume read the new term instead of the one from the
    // first launch.
    setIntent(intent);
  }
}
