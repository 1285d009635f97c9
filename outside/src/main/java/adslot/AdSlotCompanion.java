/*
 * Returns the single AdSlotSerializer instance, which AdSlot reaches through its static Companion
 * field.
 */
package adslot;

public final class AdSlotCompanion {
    public final of.b_2 serializer() {
        return AdSlotSerializer.INSTANCE;
    }
}
