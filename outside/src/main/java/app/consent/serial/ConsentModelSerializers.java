/*
 * Returns the single shared ConsentModelSerializer on every call.
 */
package app.consent.serial;

public final class ConsentModelSerializers {
    public final of.b_2 serializer() {
        return ConsentModelSerializer.INSTANCE;
    }
}
