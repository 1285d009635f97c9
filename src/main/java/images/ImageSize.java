package images;

/** The size of a view an image is loaded into. */
public final class ImageSize {
    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height to width. */
    public float getAspectRatio() {
        // Example: 200 wide and 300 high gives 1.5. An unmeasured width gives 0 rather than a
        // division by zero.
        return width > 0 ? (float) height / width : 0f;
    }

    /** The view is measured, so the image can be fitted to it. */
    public boolean needsResize() {
        return width > 0 && height > 0;
    }
}
