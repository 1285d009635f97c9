/*
 * Binds the five drawer menu buttons from the activity, gives each the shared click listener and
 * the medium typeface, and marks one with a background colour. The marked button comes from
 * NavigationMenuUtils.getMenuIndex. That index is taken for the given parent class when that class
 * is among the top-level activities, and for the activity's own class otherwise. Only a weak
 * reference to that parent is kept, read later through getParentActivityRef.
 */
package net.ralrevo.android.board.drawer;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import net.ralrevo.android.board.R;

import v6.NavigationMenuUtils;

public final class MenuViewHolder {

    @BindView(R.id.navigation_drawer_button_favourites)
    public TextView favouritesButton;
    @BindView(R.id.navigation_drawer_button_boards)
    public TextView boardsButton;
    @BindView(R.id.navigation_drawer_button_inbox)
    public TextView inboxButton;
    @BindView(R.id.navigation_drawer_button_profile)
    public TextView profileButton;
    @BindView(R.id.navigation_drawer_button_settings)
    public TextView settingsButton;

    private final View.OnClickListener onClickListener;
    private final int normalColor;
    private final int markedColor;
    private final Typeface medium;
    /**
     * Null when the given class is not one of the top-level activities.
     */
    private final WeakReference<Class<?>> parentActivity;

    /**
     * The button currently painted with markedColor; null until a button's position matches the
     * menu index.
     */
    private View markedButton;

    public MenuViewHolder(@NonNull AppCompatActivity activity,
                          @NonNull View.OnClickListener onClickListener,
                          @ColorInt int normalColor,
                          @ColorInt int markedColor,
                          @Nullable Class parentActivityArg) {
        this.onClickListener = onClickListener;
        this.normalColor = normalColor;
        this.markedColor = markedColor;

        ButterKnife.bind(this, activity);

        medium = FontHelper.get(activity,
                FontHelper.FontWeight.medium);

        //if the current activity is not a top level activity,
        // show the parent top level activity as marked and active to go back to.
        parentActivity = NavigationMenuUtils.getTopLevelActivities().contains(parentActivityArg) ?
                new WeakReference<Class<?>>(parentActivityArg) : null;

        Class<?> forMarkedActivity = null;
        // A parent whose class was cleared from the weak reference falls back to the activity's
        // own class, just like a missing parent.
        if(parentActivity != null) {
            Class<?> parent = parentActivity.get();
            forMarkedActivity = parent != null ?
                    parent : activity.getClass();
        } else forMarkedActivity = activity.getClass();

        // This index is compared with the array position below. For example, 2 marks the inbox
        // button, and a value outside 0 to 4 marks no button.
        int ltActivity = NavigationMenuUtils.getMenuIndex(forMarkedActivity);

//      set the default onclick listener to all buttons, typeface, and find current active screen
        TextView[] textViews = {favouritesButton, boardsButton, inboxButton, profileButton, settingsButton};
        // Counts array positions in step with the loop, so the array order decides which index
        // maps to which button.
        int i = 0;
        for(TextView textView : textViews) {
            textView.setOnClickListener(this.onClickListener);
            textView.setTypeface(this.medium);
            if(i == ltActivity) {
                if(this.markedButton != null)
                    this.markedButton.setBackgroundColor(this.normalColor);

                textView.setBackgroundColor(this.markedColor);
                this.markedButton = textView;
            }
            i++;
        }
    }

    public WeakReference<Class<?>> getParentActivityRef() {
        return parentActivity;
    }
}
