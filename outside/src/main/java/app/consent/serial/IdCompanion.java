/*
 * Returns the serializer held by Id's cached serializer delegate.
 */
package app.consent.serial;

public final class IdCompanion {
    public final of.b_2 serializer() {
        return (of.b_2) Id.cachedSerializerDelegate.getValue();
    }
}
