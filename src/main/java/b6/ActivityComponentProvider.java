package b6;

/** A host (activity) whose fragments inject themselves from its component. */
public interface ActivityComponentProvider {
    /**
     * The component a fragment hosted here builds its own component on top of.
     */
    ActivityComponent getActivityComponent();
}
