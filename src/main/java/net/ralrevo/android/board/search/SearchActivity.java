/*
 * Runs the search entry screen: onCreate puts a search bar into the toolbar and wraps it in a
 * SearchBarViewHolder, handing this activity in as text watcher, editor-action listener and
 * callbacks, so each edit is relayed to the suggestion fragment and the keyboard's search key
 * comes back to onEditorAction. startSearchResult opens SearchResultActivity with the board extras
 * of this screen's own intent plus either a picked suggestion or the typed term. Voice input
 * launched by the holder returns through onActivityResult, which puts the first recognized phrase
 * into the bar. onCreate calls getActivityComponent, which injects this activity, before it reads
 * navigationDrawer.
 */
package net.ralrevo.android.board.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b6.ActivityComponent;
import b6.ActivityComponent2;
import b6.BaseActivity2;

import f8.SearchFocusListener;
import f8.SearchSuggestion;

import java.util.ArrayList;

import n8.SearchTracker;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class SearchActivity
  extends BaseActivity2
  implements TextWatcher, TextView.OnEditorActionListener, SearchBarViewHolder.SearchCallbacks
{
  /**
   * Built lazily by the first getActivityComponent call and reused after that.
   */
  private ActivityComponent activityComponent;

  public SearchTracker tracker;
  private SearchBarViewHolder searchBarViewHolder;
  public MTNavigationDrawer navigationDrawer;

  public final SearchSuggestionFragment getSearchSuggestionFragment()
  {
    return (SearchSuggestionFragment)this.getSupportFragmentManager().findFragmentById(R.id.search_suggestion_fragment);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    SearchBarViewHolder holder = this.searchBarViewHolder;
    // 90 is the request code the holder passes to startActivityForResult for speech input; -1 is
    // the value of Activity.RESULT_OK.
    int SPEECH_REQUEST_CODE = 90;
    int RESULT_OK = -1;
    if ((holder != null) && (SPEECH_REQUEST_CODE == requestCode) && (RESULT_OK == resultCode))
    {
      ArrayList<String> tempResults;
      if (data != null)
      {
        // The recognizer returns its candidate phrases as a string list; only the first one is
        // used below.
        tempResults = data.getStringArrayListExtra("android.speech.extra.RESULTS");
      }
      else
      {
        tempResults = null;
      }
      // A missing result intent or a missing extra both end up as an empty list, so the code below
      // never meets null.
      if (!(tempResults instanceof ArrayList)) {
        tempResults = new ArrayList<>();
      }

      String term = "";
      if (!tempResults.isEmpty()) {
        term = tempResults.get(0).trim();
      }
      // A result such as "  " trims to "" and shows the voice error toast rather than clearing the
      // bar.
      if (term.length() > 0) {
        holder.setSearchText(term);
      } else {
        holder.showVoiceError();
      }
    }
    // Reached for every request code, so results that are not speech still go to the base class.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must come before the next line, which dereferences navigationDrawer.
    getActivityComponent();
    this.navigationDrawer.setContentLayout(R.layout.search);
    Toolbar toolbar = findViewById(R.id.toolbar);
    LayoutInflater layoutInflater = LayoutInflater.from(new ContextThemeWrapper((Context)this, R.style.AppCompatMaterialTheme_ChildView_V21));
    // Inflated through a themed wrapper context so the bar takes the child-view style; it is not
    // attached here but added next with -1 (match parent) for width and height.
    View view = layoutInflater.inflate(R.layout.search_bar, (ViewGroup)toolbar, false);
    toolbar.addView(view, new Toolbar.LayoutParams(-1, -1));
    this.searchBarViewHolder = new SearchBarViewHolder(view, this, this, this);
    Intent intent = getIntent();
    if ((intent.hasExtra("extras.boardName")) &&
      (this.searchBarViewHolder != null))
    {
      String boardName = intent.getStringExtra("extras.boardName");
      SearchBarViewHolder holder = this.searchBarViewHolder;
      boolean useDefaultHint;
      // A null or empty board name keeps the plain hint; a name such as "Cars" is formatted into
      // the scoped hint.
      if ((boardName != null))
      {
        useDefaultHint = (boardName.length() == 0);
      }
      else
      {
        useDefaultHint = true;
      }
      if (useDefaultHint) {
        holder.searchTerm.setHint(R.string.search_bar_hint);
      } else {
        holder.searchTerm.setHint(holder.searchTerm.getResources().getString(R.string.search_bar_hint_scoped, boardName));
      }
    }
    Intent initIntent = getIntent();
    if ((initIntent.hasExtra("extras.initialSearchTerm")) &&
      (this.searchBarViewHolder != null))
    {
      String initialTerm = initIntent.getStringExtra("extras.initialSearchTerm");
      // Setting the text fires the holder's text watcher, which switches its button to clear mode
      // and relays the change to the suggestion fragment.
      searchBarViewHolder.searchTerm.setText(initialTerm);
    }
  }

  @Override
  public final void onDestroy()
  {
    SearchBarViewHolder holder;

    // Unbinding is skipped while the activity is recreated for a configuration change; otherwise
    // the holder's view fields are set to null.
    if ((!isChangingConfigurations()) && ((holder = this.searchBarViewHolder) != null)) {
      holder.unbind();
    }
    super.onDestroy();
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    SearchBarViewHolder holder = this.searchBarViewHolder;
    if (holder != null) {
      ((EditText)holder.searchTerm).setOnFocusChangeListener((View.OnFocusChangeListener)new SearchFocusListener());
      ((EditText)holder.searchTerm).requestFocus();
    }
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false and is left to default
    // handling.
    int SEARCH = 3;
    if (SEARCH == actionId)
    {
      // Passing null makes startSearchResult read the typed term from the bar.
      startSearchResult(null);
      return true;
    }
    return false;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // The fragment is looked up on each callback, and the event is dropped if it is not attached.
    SearchSuggestionFragment fragment = getSearchSuggestionFragment();
    if (fragment != null) {
      fragment.onTextChanged(s, start, before, count);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    SearchSuggestionFragment fragment = getSearchSuggestionFragment();
    if (fragment != null) {
      fragment.beforeTextChanged(s, start, count, after);
    }
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    SearchSuggestionFragment fragment = getSearchSuggestionFragment();
    if (fragment != null) {
      fragment.afterTextChanged(s);
    }
  }

  public final void startSearchResult(SearchSuggestion suggestion)
  {
    Intent intent = new Intent((Context)this, SearchResultActivity.class);
    // Board id and name are copied as they are and are null when this activity was started without
    // them.
    intent.putExtra("extras.boardId", this.getIntent().getStringExtra("extras.boardId"));
    intent.putExtra("extras.boardName", this.getIntent().getStringExtra("extras.boardName"));
    if (suggestion != null)
    {
      intent.putExtra("extras.searchSuggestion", suggestion);
    } else
    {
      // Read by view id, not through the holder; trimming turns "  audi " into "audi", and an
      // empty term is still sent.
      String term = ((EditText)this.findViewById(R.id.search_bar_term)).getText().toString();
      term = term.trim();
      intent.putExtra("extras.searchTerm", term);
    }
    // If a SearchResultActivity is already in the task, the activities above it are finished and
    // it receives this intent through onNewIntent.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  public final void showSuggestion(SearchSuggestion suggestion)
  {
    SearchBarViewHolder holder = searchBarViewHolder;
    if (holder != null)
    {
      // Only fills the bar; no search is started, and the suggestion must not be null.
      holder.searchTerm.setText((CharSequence)suggestion.getSearchTerm());
    }
  }

  @Override
  public final MTNavigationDrawer getNavigationDrawer()
  {
    return this.navigationDrawer;
  }

  @Override
  public final ActivityComponent getActivityComponent()
  {
    if ((this.activityComponent == null))
    {
      ActivityComponent2 component = BoardApplication.createActivityComponent(this, BoardOverviewActivity.class);
      this.activityComponent = component;
      component.injectSearchActivity(this);
    }
    return this.activityComponent;
  }

  @Override
  public final boolean isDrawerEnabled() {
    return true;
  }
}
