/*
 * Returns the single AdSizeSerializer instance, which AdSize reaches through its static Companion
 * field.
 */
package adslot;

public final class AdSizeCompanion {
    public final of.b_2 serializer() {
        return AdSizeSerializer.INSTANCE;
    }
}
