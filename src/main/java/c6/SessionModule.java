package c6;

/** Holds no objects: BoardApplication builds it with the others, and the session (k6.UserSession) comes from AuthenticationModule. */
public final class SessionModule {
}
