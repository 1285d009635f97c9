package galleryimage;

import b6.ActivityComponent;

import gallery.EditorGalleryItem;

/** The screen that hosts the gallery image editor and holds the item being edited. */
public interface EditGalleryImageHost {
    ActivityComponent getActivityComponent();

    EditorGalleryItem getGalleryItem();

    /**
     * Called with the item as it stands after an edit here.
     */
    void onGalleryItemChanged(EditorGalleryItem newItem);
}
