/*
 * Keeps the editor's list of images and shows each as a row with thumbnail, title and file name.
 * Items are added at the end and removed or replaced by image id rather than by position, each
 * with the matching fine-grained notify call. restoreItems and saveState carry the list across
 * recreation under the key "galleryItems". The adapter is also each row's click listener and hands
 * the tapped item to GalleryListener.startImageEdit.
 */
package gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import files.FileUtils;

import java.util.ArrayList;
import java.util.List;

import listener.OnPositionClickListener;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.gallery.EditorGalleryItemViewHolder;

/** The images of a post in the editor: thumbnail, title and file name; a tap opens the image for editing. */
public class EditorGalleryAdapter extends RecyclerView.Adapter<EditorGalleryItemViewHolder> implements OnPositionClickListener {
    private final GalleryImageLoader loader;
    private final GalleryListener listener;
    private final ArrayList<EditorGalleryItem> items = new ArrayList<>();

    public EditorGalleryAdapter(GalleryImageLoader loader, GalleryListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    public List<EditorGalleryItem> getItems() {
        // Returns a copy, so changes to the returned list do not reach the rows.
        return new ArrayList<>(items);
    }

    public int getImageCount() {
        return items.size();
    }

    public void addItem(EditorGalleryItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int imageId) {
        // An id that is not in the list gives -1 and the call does nothing; replaceItem behaves
        // the same way.
        int position = positionOf(imageId);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void replaceItem(int imageId, EditorGalleryItem item) {
        int position = positionOf(imageId);
        if (position >= 0) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public void restoreItems(List<EditorGalleryItem> restored) {
        items.clear();
        items.addAll(restored);
        notifyDataSetChanged();
    }

    /** Under the key EditorFragment reads back. */
    public void saveState(Bundle outState) {
        // Copied into an ArrayList, which is Serializable; the items themselves must be
        // Serializable too for the bundle to be written.
        outState.putSerializable("galleryItems", new ArrayList<>(items));
    }

    private int positionOf(int imageId) {
        for (int i = 0; i < items.size(); i++) {
            // A linear scan in which the first item with the id wins.
            if (items.get(i).getImageId() == imageId) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public EditorGalleryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_gallery_item, parent, false);
        return new EditorGalleryItemViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull EditorGalleryItemViewHolder holder, int position) {
        EditorGalleryItem item = items.get(position);
        // A null title shows as empty text. The file name falls back to the URI's last path
        // segment when FileUtils finds none, for example a content URI whose provider gives no
        // display name.
        holder.bindTitle(item.getTitle() != null ? item.getTitle() : "");
        String fileName = FileUtils.getFileName(holder.itemView.getContext(), item.getImageUri());
        holder.fileName.setText(fileName != null ? fileName : item.getImageUri().getLastPathSegment());
        loader.load(item, holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onPositionClick(int position, Object extra) {
        listener.startImageEdit(items.get(position));
    }
}
