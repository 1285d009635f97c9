/*
 * Returns the single AdUnitPathSerializer instance, which AdUnitPath reaches through its static
 * Companion field.
 */
package adslot;

public final class AdUnitPathCompanion {
    public final of.b_2 serializer() {
        return AdUnitPathSerializer.INSTANCE;
    }
}
