package c6;

/** The drawer menu entry that an activity belongs to (null: none of them). */
public final class MenuModule {
    private final Class<?> menuParentClass;

    public MenuModule(Class<?> menuParentClass) {
        this.menuParentClass = menuParentClass;
    }

    /**
     * May return null when the activity belongs to no drawer entry.
     */
    public Class<?> provideMenuParentClass() {
        return menuParentClass;
    }
}
