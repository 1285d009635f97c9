/*
 * Keeps the full list of names and a filtered copy that backs the rows. filter rebuilds the copy
 * from the typed text and remembers that text. setMentions reapplies the remembered text to a new
 * list. A row tap reports the shown name together with the typed text it replaces.
 */
package mention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import listener.OnPositionClickListener;

import net.ralrevo.android.board.editor.mentions.MentionListItemViewHolder;

/** The names that can be mentioned, narrowed to those starting with what was typed after "@". */
public class MentionAdapter extends RecyclerView.Adapter<MentionListItemViewHolder> implements OnPositionClickListener {
    /** Hears the choice of a name; typed is the text after "@" that it replaces. */
    public interface MentionListener {
        void onMentionSelected(String screenname, String typed);
    }

    private final MentionListener listener;
    private final int rowLayout;
    /**
     * Every name given to setMentions; shown holds the names that match typed, in the same order.
     */
    private final List<String> mentions = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    /**
     * Starts empty, and every name starts with the empty string, so a new list shows every name
     * until filter is called.
     */
    private String typed = "";

    public MentionAdapter(MentionListener listener, int rowLayout) {
        this.listener = listener;
        this.rowLayout = rowLayout;
    }

    public void setMentions(Collection<String> names) {
        mentions.clear();
        if (names != null) {
            mentions.addAll(names);
        }
        filter(typed);
    }

    /** Shows the names that start with the typed text, ignoring case. */
    public void filter(String typed) {
        this.typed = typed;
        shown.clear();
        // Both sides are lower-cased with the root locale: typed "al" keeps "Alice" and "ALBERT"
        // but drops "Sal".
        String prefix = typed.toLowerCase(Locale.ROOT);
        for (String name : mentions) {
            if (name.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                shown.add(name);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MentionListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because the RecyclerView adds it to the list
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new MentionListItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull MentionListItemViewHolder holder, int position) {
        holder.textView.setText(shown.get(position));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public void onPositionClick(int position, Object extra) {
        // A position outside the shown list, such as -1, is ignored.
        if (position >= 0 && position < shown.size()) {
            listener.onMentionSelected(shown.get(position), typed);
        }
    }
}
