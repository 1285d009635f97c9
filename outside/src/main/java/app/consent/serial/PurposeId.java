/*
 * An abstract base whose subclasses supply getKey; its static cached value is built once, when the
 * class loads.
 */
package app.consent.serial;

public abstract class PurposeId {
    public static final PurposeIdCompanion Companion = new PurposeIdCompanion();
    public static final je.e_2 cachedSerializer;

    static {
        cachedSerializer = u7.f_2.R(new unnamed.e_2(9));
    }

    public abstract String getKey();
}
