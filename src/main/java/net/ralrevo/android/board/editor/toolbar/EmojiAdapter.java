/*
 * Adapter over the fixed list Emoji.ALL: each row shows one entry's value. A tap on a row reports
 * the entry at that row's current adapter position to the listener given at construction. The
 * count, the binding and the click all index Emoji.ALL, so list order and row position are the
 * same.
 */
package net.ralrevo.android.board.editor.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import emoji.Emoji;

import net.ralrevo.android.board.R;

/** The forum's smileys in the toolbar; a tap hands the smiley to the listener. */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    /** Hears the chosen smiley (or the way back). */
    public interface EmojiListener {
        void onEmojiSelected(@NonNull Emoji emoji);
    }

    private final EmojiListener listener;

    public EmojiAdapter(EmojiListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_text_toolbar_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        holder.text.setText(Emoji.ALL.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return Emoji.ALL.size();
    }

    final class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView text;

        EmojiViewHolder(View view) {
            super(view);
            // The row layout needs a TextView with the platform id text1; otherwise text is null
            // and setText in onBindViewHolder throws.
            text = view.findViewById(android.R.id.text1);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // A row that is being removed or is not laid out yet reports NO_POSITION, and its tap
            // is dropped instead of indexing the list with -1.
            if (position != RecyclerView.NO_POSITION) {
                listener.onEmojiSelected(Emoji.ALL.get(position));
            }
        }
    }
}
