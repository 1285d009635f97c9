/*
 * Binds the infobrief screen's progress bar and checkbox, and dims and disables the checkbox while
 * it is inactive. A click becomes the checkbox's intended new value, which is passed to the
 * Callbacks owner. It starts inactive, and the owner re-activates it once the settings are known.
 */
package net.ralrevo.android.board.settings.infobrief;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import net.ralrevo.android.board.R;

public final class InfobriefSettingsViewHolder implements View.OnClickListener {

    @BindView(R.id.settings_infobrief_progress_bar) public ProgressBar progressBar;

    @BindView(R.id.settings_infobrief_infobrief_checkbox) public CheckedTextView infobriefCheckbox;

    /**
     * Held weakly so the holder does not keep its owner alive; once the reference is cleared,
     * clicks do nothing.
     */
    private final WeakReference<Callbacks> callbacksWeakReference;

    private final Unbinder unBinder;

    public InfobriefSettingsViewHolder(View rootView, Callbacks callbacks) {
        callbacksWeakReference = new WeakReference<>(callbacks);
        unBinder = ButterKnife.bind(this, rootView);
        FontHelper.applyFont(FontHelper.FontWeight.regular, getInfobriefCheckbox());
        setActive(false);
    }

    public final CheckedTextView getInfobriefCheckbox() {
        return infobriefCheckbox;
    }

    public final void setActive(boolean active) {
        // Inactive means half opacity and no click listener.
        float alpha = active ? 1.0f : 0.5f;
        View.OnClickListener listener = active ? this : null;
        getInfobriefCheckbox().setAlpha(alpha);
        getInfobriefCheckbox().setOnClickListener(listener);
    }

    public final void unbind() {
        unBinder.unbind();
    }

    @Override
    public final void onClick(View v) {
        Callbacks callbacks = callbacksWeakReference.get();
        if (callbacks == null || !(v instanceof CheckedTextView)) {
            return;
        }
        // Stays disabled until the owner calls setActive(true) again, which blocks repeated clicks
        // while a request is running.
        setActive(false);

        CheckedTextView infobriefCheckbox = getInfobriefCheckbox();
        boolean isInfobriefCheckbox = infobriefCheckbox == v;

        boolean selected;
        // The value sent is the opposite of what the box shows now, so an unchecked box yields
        // true.
        if (isInfobriefCheckbox) {
            selected = !infobriefCheckbox.isChecked();
        } else {
            selected = infobriefCheckbox.isChecked();
        }
        callbacks.onCheckedChanged(selected);


    }

    public interface Callbacks {
        void onCheckedChanged(boolean checked);
    }
}
