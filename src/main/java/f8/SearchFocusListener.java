package f8;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows the keyboard while the search field has the focus and hides it when the field loses it. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service nothing happens.
        if (keyboard == null) {
            return;
        }
        if (hasFocus) {
            keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding goes by the view's window token rather than by which view has the focus.
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
