/*
 * Points the fragment's seven view fields at views found by id in the inflated layout, after the
 * base binding runs, and sets them back to null on unbind. unbind clears the target before nulling
 * the fields, so a second call throws IllegalStateException instead of acting twice. Any id
 * missing from the layout leaves its field null.
 */
package net.ralrevo.android.board.tutorial;

import android.view.View;

import net.ralrevo.android.board.R;

/**
 * View bindings for the first tutorial screen
 */
public final class TutorialScreenOne_ViewBinding extends TutorialBaseFragment_ViewBinding {

    private TutorialScreenOne target;

    public TutorialScreenOne_ViewBinding(TutorialScreenOne target, View view) {
        super(target, view);

        this.target = target;
        target.logo = view.findViewById(R.id.tutorial_screen_1_logo);
        target.animationContainer = view.findViewById(R.id.tutorial_screen_animation_container);
        target.leftBubble = view.findViewById(R.id.tutorial_screen_1_item_1);
        target.centralBubble = view.findViewById(R.id.tutorial_screen_1_item_2);
        target.rightBubble = view.findViewById(R.id.tutorial_screen_1_item_3);
        target.headline = view.findViewById(R.id.tutorial_screen_headline);
        target.text = view.findViewById(R.id.tutorial_screen_text);

    }

    @Override
    public final void unbind() {
        TutorialScreenOne target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.logo = null;
        target.animationContainer = null;
        target.leftBubble = null;
        target.centralBubble = null;
        target.rightBubble = null;
        target.headline = null;
        target.text = null;

        // The base fields are released after this class's fields, which reverses the order used in
        // the constructor.
        super.unbind();
    }

}
