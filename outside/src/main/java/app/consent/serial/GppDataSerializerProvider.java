/*
 * Returns the single shared GppDataSerializer on every call.
 */
package app.consent.serial;

public final class GppDataSerializerProvider {
    public final of.b_2 serializer() {
        return GppDataSerializer.INSTANCE;
    }
}
