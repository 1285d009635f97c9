package drawing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;

/** Draws on an image through its drawing layer: brush, eraser, sizes, colours and undo. */
public final class DrawingEditor {
    private final BrushDrawingView brushDrawingView;

    /**
     * The builder's drawing layer must be set; every method here goes to that view.
     */
    public DrawingEditor(Builder builder) {
        this.brushDrawingView = builder.brushDrawingView;
    }

    public void setBrushSize(float size) {
        // The value is passed straight to the drawing view; no range is checked here.
        brushDrawingView.setBrushSize(size);
    }

    public void setBrushColor(int color) {
        brushDrawingView.setBrushColor(color);
    }

    public void setEraserSize(float size) {
        // The eraser's size is set through its own call, apart from setBrushSize.
        brushDrawingView.setBrushEraserSize(size);
    }

    /** The colour in which an eraser stroke shows while it is drawn. */
    public void setTransparentColor(int color) {
        brushDrawingView.setBrushEraserColor(color);
    }

    public void startBrushDrawing() {
        brushDrawingView.setBrushDrawingMode(true);
    }

    public void startErasing() {
        brushDrawingView.brushEraser();
    }

    public void undoBrushStroke() {
        // Brush strokes and eraser strokes are undone through separate calls.
        brushDrawingView.undoBrushStroke();
    }

    public void undoEraserStroke() {
        brushDrawingView.undoEraserStroke();
    }

    /** The views the editor works on: the image's parent, the image and the drawing layer above it. */
    public static final class Builder {
        private final Context context;
        private RelativeLayout parentView;
        private ImageView imageView;
        private BrushDrawingView brushDrawingView;

        /**
         * Each setter returns the builder so the calls can chain; nothing is checked until
         * DrawingEditor takes the drawing layer.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setParentView(RelativeLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setBrushDrawingView(BrushDrawingView brushDrawingView) {
            this.brushDrawingView = brushDrawingView;
            return this;
        }
    }
}
