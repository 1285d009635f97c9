/*
 * Returns the single AdUnitSerializer instance, which AdUnit reaches through its static Companion
 * field.
 */
package adslot;

public final class AdUnitCompanion {
    public final of.b_2 serializer() {
        return AdUnitSerializer.INSTANCE;
    }
}
