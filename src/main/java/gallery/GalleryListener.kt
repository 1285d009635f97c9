package gallery

/** The editor behind its image gallery: opens an image for its title and drawing, knows when the gallery is full. */
interface GalleryListener {
    fun startImageEdit(item: EditorGalleryItem)

    /**
     * True when no further image may be added.
     */
    val isGalleryFull: Boolean
}
