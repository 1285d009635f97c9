/*
 * One row of the suggestion list, with the suggestion text and an accept button. Taps on either
 * are passed to an OnPositionClickListener with the adapter position and a tag:
 * "tag.acceptSuggestion" for the button, "tag.text" for the text.
 */
package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

public class SearchSuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG_TEXT = "tag.text";
    @BindView(R.id.search_suggestion_text)
    TextView suggestionText;
    @BindView(R.id.search_suggestion_accept_button)
    ImageView acceptSuggestionButton;
    private final WeakReference<OnPositionClickListener> onPositionClickListener;

    public SearchSuggestionViewHolder(View itemView, OnPositionClickListener onPositionClickListener) {
        super(itemView);
        this.onPositionClickListener = new WeakReference<>(onPositionClickListener);
        ButterKnife.bind(this, itemView);
        // Only the text and the button take clicks; the rest of the row does not report any.
        suggestionText.setOnClickListener(this);
        acceptSuggestionButton.setOnClickListener(this);

        FontHelper.applyFont(FontHelper.FontWeight.regular, suggestionText);
    }

    @Override
    public void onClick(View view) {
        // Suggestion click
        int position = getAdapterPosition();
        OnPositionClickListener callback = onPositionClickListener.get();
        // A negative adapter position, or a listener that has been collected, ends the click here.
        if (position < 0 || callback == null) {
            return;
        }
        String tag = view == acceptSuggestionButton ? "tag.acceptSuggestion" : TAG_TEXT;
        callback.onPositionClick(position, tag);
    }
}
