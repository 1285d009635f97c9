package editpost;

import android.os.Bundle;

/**
 * Where an edit stands: whether the post's edit template still has to be loaded (not again after
 * the screen is recreated) and whether the edit is being saved.
 */
public class EditPostState {
    /**
     * Only the loaded flag is saved; editing is false again after the screen is recreated.
     */
    private static final String STATE_TEMPLATE_LOADED = "state.editPost.templateLoaded";

    private boolean templateLoaded;
    private boolean editing;

    /**
     * A null bundle (first start) leaves the template to be loaded.
     */
    public void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            templateLoaded = savedInstanceState.getBoolean(STATE_TEMPLATE_LOADED, false);
        }
    }

    public void save(Bundle outState) {
        outState.putBoolean(STATE_TEMPLATE_LOADED, templateLoaded);
    }

    /** Whether the template is still to be loaded. */
    public boolean hasTemplate() {
        return !templateLoaded;
    }

    public void setTemplateLoaded() {
        templateLoaded = true;
    }

    /** The editor failed to set up: the template is loaded again next time. */
    public void clearTemplate() {
        templateLoaded = false;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
