/*
 * Contract for turning an array of stack trace elements into another array of stack trace
 * elements.
 */
package stacktrace;

public interface StackTraceFilter {

    StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}
