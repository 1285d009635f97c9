package b6;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/** The app's screens: the toolbar's up button goes back. */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back: it returns to whatever screen came before, and true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
