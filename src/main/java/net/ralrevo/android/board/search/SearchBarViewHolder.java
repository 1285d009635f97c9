/*
 * Drives the search bar: binds the term field and one feature button whose tag holds its mode, 0
 * for launching speech recognition and 1 for clearing the text. The holder registers itself as the
 * field's text watcher and editor listener and passes every event to the delegates given to its
 * constructor, switching the button's mode as the text turns empty or non-empty. onClick and
 * updateFeatureButton cast callbacks to SearchActivity, so any other SearchCallbacks
 * implementation fails with ClassCastException. After unbind the view fields are null.
 */
package net.ralrevo.android.board.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import p8.DrawableUtils;

public class SearchBarViewHolder
  implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener
{
  /**
   * These name the tag values 1 and 0 that the methods below write and compare as literals.
   */
  private static final int MODE_TAG_EDITOR_CLEAR = 1;
  private static final int MODE_TAG_VOICE_ACTIVATION = 0;

  /**
   * Event callback interface for 'SearchActivity'
   */

  public interface SearchCallbacks
  {
  }

  @BindView(R.id.search_bar_feature_button)
  ImageView featureButton;
  private final SearchCallbacks callbacks;

  @BindView(R.id.search_bar_term)
  EditText searchTerm;
  private final TextWatcher textWatcher;
  private final Unbinder unbinder;
  private final TextView.OnEditorActionListener onEditorActionListener;

  public SearchBarViewHolder(final View view, TextWatcher textWatcher, TextView.OnEditorActionListener onEditorActionListener, SearchCallbacks callbacks)
  {
    view.setId(R.id.search_activity_search_bar);
    // Must come first, since every later step uses searchTerm or featureButton.
    unbinder = ButterKnife.bind(this, view);

    this.textWatcher = textWatcher;
    this.onEditorActionListener = onEditorActionListener;
    this.callbacks = callbacks;

    FontHelper.applyFont(FontHelper.FontWeight.medium, searchTerm);

    // Sets the starting mode and gives the button its tag before any click can read it.
    updateFeatureButton();

    searchTerm.addTextChangedListener(this);
    searchTerm.setOnEditorActionListener(this);
    featureButton.setOnClickListener(this);
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
    // Empty text returns to voice mode, which may leave the button hidden; any text gives clear
    // mode, always enabled and fully visible.
    if (s.length() == 0)
    {
      updateFeatureButton();
    }
    else
    {
      featureButton.setEnabled(true);
      featureButton.setAlpha(1.0F);
      Resources res = featureButton.getResources();
      featureButton.setContentDescription((CharSequence)res.getString(R.string.search_bar_feature_editor_clear));
      featureButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_ac_editor_clear, featureButton.getContext()));
      featureButton.setTag(Integer.valueOf(1));
    }
    // The delegate hears of the change after the button has been updated.
    textWatcher.afterTextChanged(s);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    textWatcher.beforeTextChanged(s, start, count, after);
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    return onEditorActionListener.onEditorAction(v, actionId, event);
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    textWatcher.onTextChanged(s, start, before, count);
  }

  @Override
  public final void onClick(View view)
  {
    // Tag 1 means clear mode; the constructor always sets a tag first, so the cast finds a value.
    if (((Integer)view.getTag()).equals(1))
    {
      Editable editable = searchTerm.getEditableText();

      editable.clear();
      SearchActivity act = (SearchActivity)callbacks;
      SearchSuggestionFragment fragment = act.getSearchSuggestionFragment();
      if (fragment != null)
      {
        // Clearing the text already notifies the watchers; the suggestion list is also cleared
        // directly when the fragment is attached.
        fragment.clearSuggestions();
      }
    }
    else
    {
      SearchActivity act = (SearchActivity)callbacks;
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
      intent.putExtra("android.speech.extra.PROMPT", act.getString(R.string.search_bar_voice_input_prompt));
      // 90 has to match the code that SearchActivity.onActivityResult checks, or the spoken text
      // is never used.
      act.startActivityForResult(intent, 90);
    }
  }

  public final void setSearchText(String term)
  {
    Editable editable = searchTerm.getEditableText();

    // Clearing and then appending fires the text watchers twice, first with empty text and then
    // with the new term.
    editable.clear();
    editable.append((CharSequence)term);
  }

  public final void showVoiceError()
  {
    Context context = featureButton.getContext();

    Toast.makeText(context, R.string.search_bar_voice_input_error, Toast.LENGTH_SHORT).show();
  }

  public final void unbind()
  {
    unbinder.unbind();
  }

  public final void updateFeatureButton()
  {
    Resources res = featureButton.getResources();

    featureButton.setContentDescription((CharSequence)res.getString(R.string.search_bar_feature_voice_input_cd));
    featureButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_ac_voice_input, featureButton.getContext()));
    featureButton.setTag(Integer.valueOf(0));
    SearchActivity act = (SearchActivity)callbacks;
    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
    // Counts the activities that can handle the speech intent; 0 means no recognizer is installed.
    int i = act.getPackageManager().queryIntentActivities(intent, 0).size();
    boolean speechRecognitionAvailable = false;
    if (i > 0) {
      speechRecognitionAvailable = true;
    }
    if (speechRecognitionAvailable)
    {
      featureButton.setEnabled(true);
      featureButton.setAlpha(1.0F);
    }
    else
    {
      // Alpha 0 makes the button invisible while it keeps its place in the layout.
      featureButton.setEnabled(false);
      featureButton.setAlpha(0.0F);
    }
  }
}
