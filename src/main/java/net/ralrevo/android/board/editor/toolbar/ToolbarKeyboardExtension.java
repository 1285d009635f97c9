/*
 * Adds a formatting toolbar to an EditText that inserts bracket markup tags, list blocks, mentions
 * and emoji at the cursor or around the selection. attachToEditText has to run first: it registers
 * the text watcher, inflates and binds the toolbar views, wires each button to onClick and sets up
 * the horizontal mention and emoji lists. The toolbar shows one of three panels at a time, chosen
 * by setMode; text changes feed the mention handler, whose callback switches between the normal
 * and mention panels, and picking an emoji returns to normal. releaseViews unbinds the views when
 * the owner is done with them.
 */
package net.ralrevo.android.board.editor.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import emoji.Emoji;

import java.lang.ref.WeakReference;

import mention.ActivityInjector;
import mention.MentionAdapter;
import mention.MentionHandler;

import net.ralrevo.android.board.R;

import strings.StringUtils;

public class ToolbarKeyboardExtension implements View.OnClickListener, TextWatcher, MentionAdapter.MentionListener, MentionHandler.MentionCallback, EmojiAdapter.EmojiListener {
    /**
     * Bundle key under which saveState stores the mode name.
     */
    private static final String STATE_MODE = "state.toolbar.Mode";

    public enum Mode {
        NORMAL,
        MENTIONS,
        EMOJI
    }

    @BindView(R.id.editor_text_toolbar_default_layout) View defaultLayout;
    @BindView(R.id.editor_text_toolbar_bold) ImageButton bold;
    @BindView(R.id.editor_text_toolbar_italic) ImageButton italic;
    @BindView(R.id.editor_text_toolbar_strikethrough) ImageButton strikeThroughButton;
    @BindView(R.id.editor_text_toolbar_headline) ImageButton headline;
    @BindView(R.id.editor_text_toolbar_link) ImageButton link;
    @BindView(R.id.editor_text_toolbar_insert_mention) ImageButton insertMention;
    @BindView(R.id.editor_text_toolbar_unordered_list) ImageButton unorderedList;
    @BindView(R.id.editor_text_toolbar_ordered_list) ImageButton orderedList;
    @BindView(R.id.editor_text_toolbar_insert_emoji) ImageButton imageButton;
    @BindView(R.id.editor_text_toolbar_mention_list) RecyclerView mentionList;
    @BindView(R.id.editor_text_toolbar_emoji_list) RecyclerView emojiList;
    private Unbinder unbinder;
    private View toolbar;
    /**
     * Held weakly; getEditText yields null before attach or once the EditText is gone, and every
     * editing path checks for that.
     */
    private WeakReference<EditText> editTextWeakReference;
    /**
     * Restored from saved state in attachToEditText and written by saveState; setMode itself does
     * not change it.
     */
    private Mode toolbarMode = Mode.NORMAL;
    private EmojiAdapter toolbarEmojiAdapter;
    private MentionAdapter mentionAdapter;
    private MentionHandler mentionHandler;

    @Override
    public final void onClick(@NonNull View view) {
        String fromString;
        String toString;
        // Each formatting button picks an opening and closing tag pair that wrapSelection inserts;
        // the other buttons do their own work and return early.
        if(view == bold){
            fromString = "[b]";
            toString = "[/b]";
        }else if(view == italic){
            fromString = "[i]";
            toString = "[/i]";
        }else if(view == strikeThroughButton){
            fromString = "[s]";
            toString = "[/s]";
        }else if(view == headline){
            fromString = "[h]";
            toString = "[/h]";
        }else if(view == link){
            // With an empty selection the cursor ends right after "[url=", followed by "]", the
            // hint string as link title, and "[/url]".
            fromString = "[url=";
            toString = "]" + view.getContext().getString(R.string.editor_text_toolbar_link_title_hint) + "[/url]";
        }else if(view == insertMention){
            EditText editText = getEditText();
            if(editText != null) {
                int startPosition = getCursorPosition(editText);
                // Only inserts "@" at the cursor; the resulting text change reaches the mention
                // handler through afterTextChanged.
                editText.getText().insert(startPosition, "@");
            }
            return;
        }else if(view == unorderedList){
            insertList("\n[list]\n    [*]");
            return;
        }else if(view == orderedList){
            insertList("\n[list=1]\n    [*]");
            return;
        }else if(view == imageButton){
            setMode(Mode.EMOJI);
            return;
        }else{
            return;
        }
        wrapSelection(fromString, toString);
    }

    public static int getCursorPosition(@NonNull EditText editText) {
        // Clamps selectionStart into 0..length; a start of -1, as reported for a field with no
        // selection, becomes 0.
        return Math.max(0, Math.min(editText.getSelectionStart(), editText.length()));
    }

    @Override
    public final void onEmojiSelected(@NonNull Emoji emoji) {
        // An emoji whose code is the single character compared here inserts nothing and only
        // returns to the normal panel.
        if(!"‹".equals(emoji.getCode())) {
            String insert = emoji.getValue();
            EditText editText = getEditText();
            if (editText != null) {
                int startPosition = getCursorPosition(editText);
                // Pads the emoji on the left with a space when the preceding character is neither
                // a newline nor a space; at position 0 no padding is added.
                boolean addSpaceLeft = startPosition > 0 && editText.getText().charAt(startPosition - 1) != '\n' && editText.getText().charAt(startPosition - 1) != ' ';
                int endPosition = Math.max(0, Math.min(editText.getSelectionEnd(), editText.length()));
                boolean addSpaceRight = endPosition < editText.length() - 1 && editText.getText().charAt(endPosition + 1) != '\n' && editText.getText().charAt(endPosition + 1) != ' ';
                if (addSpaceLeft) {
                    insert = StringUtils.join(" ", insert);
                }
                if (addSpaceRight) {
                    insert = StringUtils.concat(insert, " ");
                }

                EditText editText1 = getEditText();
                if (editText1 != null) {
                    startPosition = getCursorPosition(editText1);
                    editText1.getText().insert(startPosition, insert);
                }
            }
        }
        // Runs for every emoji, inserted or not.
        setMode(Mode.NORMAL);
    }

    @Override
    public final void onMentionSelected(@NonNull String screenname, @NonNull String name) {
        // Stays in mention mode when applyMention reports false.
        if(ActivityInjector.applyMention(getEditText(), screenname, name)){
            setMode(Mode.NORMAL);
        }
    }

    /**
     * Puts the tags around the selection, or together at the cursor when nothing is selected.
     * Example: in "hello world" with 0..5 selected and [b]/[/b], "[b]" goes in at 0 and "[/b]" at
     * 5 + 3 = 8, giving "[b]hello[/b] world" with the cursor at 8 before the closing tag. With the
     * cursor at 3 and no selection, "[b][/b]" goes in at 3 and the cursor lands at 6, between the
     * tags.
     */
    public final void wrapSelection(@NonNull String fromString, @NonNull String toString) {
        EditText editText = getEditText();
        if (editText != null) {
            int startPosition = getCursorPosition(editText);
            int endPosition = Math.max(0, Math.min(editText.getSelectionEnd(), editText.length()));
            if(startPosition < endPosition){
                editText.getText().insert(startPosition, fromString);
                // The closing tag's index is shifted by the opening tag's length because that
                // first insert moved the selection end.
                editText.getText().insert(endPosition + fromString.length(), toString);
                editText.setSelection(endPosition + fromString.length());
            }else{
                editText.getText().insert(startPosition, fromString + toString);
                editText.setSelection(startPosition + fromString.length());
            }
        }
    }

    @SuppressLint("InflateParams")
    public final void attachToEditText(@NonNull Context context, @NonNull EditText editText, @Nullable Bundle savedInstanceState) {
        // The watcher is registered before the views exist; afterTextChanged uses only the
        // EditText and the mention handler.
        editText.addTextChangedListener(this);
        editTextWeakReference = new WeakReference<>(editText);

        if(savedInstanceState != null && savedInstanceState.containsKey(STATE_MODE)){
            // Mode.valueOf throws for a stored name that is not a Mode constant.
            toolbarMode = Mode.valueOf(savedInstanceState.getString(STATE_MODE));
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        toolbar = inflater.inflate(R.layout.editor_text_toolbar, null, false);
        // Binding fills the bound view fields from the inflated toolbar, so the listener and list
        // setup below has to follow it.
        unbinder = ButterKnife.bind(this, toolbar);

        bold.setOnClickListener(this);
        italic.setOnClickListener(this);
        strikeThroughButton.setOnClickListener(this);
        headline.setOnClickListener(this);
        link.setOnClickListener(this);
        insertMention.setOnClickListener(this);
        unorderedList.setOnClickListener(this);
        orderedList.setOnClickListener(this);
        imageButton.setOnClickListener(this);

        mentionList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mentionList.setItemAnimator(new DefaultItemAnimator());
        // getMentionAdapter returns the same instance that getMentionHandler passes to
        // MentionHandler, so the list and the handler share one adapter.
        mentionList.setAdapter(getMentionAdapter());

        emojiList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        emojiList.setItemAnimator(new DefaultItemAnimator());
        // An existing adapter is reused when attaching again.
        if(toolbarEmojiAdapter == null){
            toolbarEmojiAdapter = new EmojiAdapter(this);
        }
        emojiList.setAdapter(toolbarEmojiAdapter);

        // Applies the restored or default mode to the freshly bound views.
        setMode(toolbarMode);
    }

    /**
     * For each Mode value exactly one of the three views is left visible; a null mode leaves
     * visibility unchanged.
     */
    public final void setMode(Mode mode){
        if(mode == Mode.NORMAL){
            defaultLayout.setVisibility(View.VISIBLE);
            mentionList.setVisibility(View.GONE);
            emojiList.setVisibility(View.GONE);
        }else if(mode == Mode.MENTIONS){
            defaultLayout.setVisibility(View.GONE);
            mentionList.setVisibility(View.VISIBLE);
            emojiList.setVisibility(View.GONE);
        }else if(mode == Mode.EMOJI){
            defaultLayout.setVisibility(View.GONE);
            mentionList.setVisibility(View.GONE);
            emojiList.setVisibility(View.VISIBLE);
        }
    }

    public final void saveState(@NonNull Bundle outState){
        // Read back by attachToEditText through Mode.valueOf.
        outState.putString(STATE_MODE, toolbarMode.name());
    }

    public final void releaseViews(){
        // Clearing unbinder makes later calls do nothing, which matters because the binding throws
        // when unbound twice.
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            toolbar = null;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        EditText editText = getEditText();
        if(editText != null) {
            // Runs after every edit of the attached field, including the inserts this toolbar
            // makes itself.
            getMentionHandler().update(editText);
        }
    }

    @Override
    public final void setMentionsVisible(boolean visible) {
        // Toggles only between the mention panel and normal; this path never selects the emoji
        // panel.
        setMode(visible ? Mode.MENTIONS : Mode.NORMAL);
    }

    @Nullable
    public final EditText getEditText() {
        return editTextWeakReference == null ? null : editTextWeakReference.get();
    }

    @NonNull
    public final MentionAdapter getMentionAdapter() {
        if(mentionAdapter == null){
            mentionAdapter = new MentionAdapter(this, R.layout.editor_text_toolbar_mention);
        }
        return mentionAdapter;
    }

    @NonNull
    public final MentionHandler getMentionHandler() {
        if(mentionHandler == null){
            // Built with the shared adapter and this object as its callback.
            mentionHandler = new MentionHandler(getMentionAdapter(), this);
        }
        return mentionHandler;
    }

    @Nullable
    public final View getToolbarView() {
        return toolbar;
    }

    public final void insertList(@NonNull String listStart){
        EditText editText = getEditText();
        if(editText != null){
            int pos = getCursorPosition(editText);
            String insert = listStart;
            // At position 0 the leading newline is dropped so the list does not start with an
            // empty line. Example: an ordered list in an empty field inserts "[list=1]\n    [*]"
            // then "\n    [*]\n[/list]\n", with the cursor after the first "[*]".
            if(pos == 0 && insert.startsWith("\n")){
                insert = insert.substring(1);
            }
            wrapSelection(insert, "\n    [*]\n[/list]\n");
        }
    }
}
