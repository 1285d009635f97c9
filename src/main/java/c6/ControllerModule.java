package c6;

/** Holds no objects: BoardApplication builds it with the others, and the screens' controllers come from ActivityModule. */
public final class ControllerModule {
}
