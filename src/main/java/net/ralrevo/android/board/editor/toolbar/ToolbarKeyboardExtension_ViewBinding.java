/*
 * Connects ToolbarKeyboardExtension's view fields to the views of an inflated toolbar and later
 * clears them. The constructor looks up each id in the source view, checks its type and assigns
 * it, and unbind nulls the same fields. ToolbarKeyboardExtension keeps the Unbinder returned by
 * ButterKnife.bind and calls unbind from releaseViews.
 */
package net.ralrevo.android.board.editor.toolbar;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public class ToolbarKeyboardExtension_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private ToolbarKeyboardExtension target;

    @UiThread
    public ToolbarKeyboardExtension_ViewBinding(ToolbarKeyboardExtension target, View source) {
        this.target = target;

        // findRequiredView throws if an id is absent from the source, naming the field in the
        // message, and castView then checks the view's type, so a layout mismatch fails here at
        // bind time.
        target.defaultLayout = Utils.findRequiredView(source, R.id.editor_text_toolbar_default_layout, "field 'defaultLayout'");
        target.bold = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_bold, "field 'bold'"), R.id.editor_text_toolbar_bold, "field 'bold'", ImageButton.class);
        target.italic = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_italic, "field 'italic'"), R.id.editor_text_toolbar_italic, "field 'italic'", ImageButton.class);
        target.strikeThroughButton = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_strikethrough, "field 'strikeThroughButton'"), R.id.editor_text_toolbar_strikethrough, "field 'strikeThroughButton'", ImageButton.class);
        target.headline = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_headline, "field 'headline'"), R.id.editor_text_toolbar_headline, "field 'headline'", ImageButton.class);
        target.link = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_link, "field 'link'"), R.id.editor_text_toolbar_link, "field 'link'", ImageButton.class);
        target.insertMention = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_insert_mention, "field 'insertMention'"), R.id.editor_text_toolbar_insert_mention, "field 'insertMention'", ImageButton.class);
        target.unorderedList = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_unordered_list, "field 'unorderedList'"), R.id.editor_text_toolbar_unordered_list, "field 'unorderedList'", ImageButton.class);
        target.orderedList = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_ordered_list, "field 'orderedList'"), R.id.editor_text_toolbar_ordered_list, "field 'orderedList'", ImageButton.class);
        target.imageButton = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_insert_emoji, "field 'imageButton'"), R.id.editor_text_toolbar_insert_emoji, "field 'imageButton'", ImageButton.class);
        target.mentionList = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_mention_list, "field 'mentionList'"), R.id.editor_text_toolbar_mention_list, "field 'mentionList'", RecyclerView.class);
        target.emojiList = Utils.castView(Utils.findRequiredView(source, R.id.editor_text_toolbar_emoji_list, "field 'emojiList'"), R.id.editor_text_toolbar_emoji_list, "field 'emojiList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        ToolbarKeyboardExtension target = this.target;
        // A second call throws instead of doing nothing; releaseViews nulls its unbinder after the
        // first call, so it never makes that second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards every bound field is null until attachToEditText binds a new toolbar layout.
        target.defaultLayout = null;
        target.bold = null;
        target.italic = null;
        target.strikeThroughButton = null;
        target.headline = null;
        target.link = null;
        target.insertMention = null;
        target.unorderedList = null;
        target.orderedList = null;
        target.imageButton = null;
        target.mentionList = null;
        target.emojiList = null;
    }
}
