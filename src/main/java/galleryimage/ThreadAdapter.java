package galleryimage;

/** The gallery image editor's file manager: the editor makes one on its first copy; nothing calls it. */
public final class ThreadAdapter {
}
