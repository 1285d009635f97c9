package fab;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Hides an enabled floating action button while the list scrolls down and shows it on the way up. */
public final class FloatingActionController extends RecyclerView.OnScrollListener {
    private final FloatingActionButton button;

    public FloatingActionController(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A disabled button is neither hidden nor shown.
        if (button == null || !button.isEnabled()) {
            return;
        }
        // A positive dy means the list moves on down. A dy of 0 changes nothing.
        if (dy > 0) {
            button.hide();
        } else if (dy < 0) {
            button.show();
        }
    }
}
