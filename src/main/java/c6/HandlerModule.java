package c6;

/** Provides nothing yet: the screens that use it add their objects as they join the app. */
public final class HandlerModule {
}
