package callbacks;

import androidx.recyclerview.widget.RecyclerView;

/** Stops a recycled row's running animations, so a reused row starts still. */
public final class ViewHolderRecycledListener implements RecyclerView.RecyclerListener {
    /**
     * Both arguments are ignored; the listener keeps no state.
     */
    public ViewHolderRecycledListener(Object list, int cacheSize) {
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.itemView.clearAnimation();
    }
}
