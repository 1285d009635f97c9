/*
 * Returns the single AdSlotSdkParamsSerializer instance, which AdSlotSdkParams reaches through its
 * static Companion field.
 */
package adslot;

public final class AdSlotSdkParamsCompanion {
    public final of.b_2 serializer() {
        return AdSlotSdkParamsSerializer.INSTANCE;
    }
}
