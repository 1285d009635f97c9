/*
 * Integer-backed Id. Its deserializing constructor fills absent optional fields from value, while
 * equality, hashing and text use value alone.
 */
package app.consent.serial;

/**
 * {@link Id} holding an integer value.
 */
public final class IntId extends Id
{
    public final int value;
    public final String stringValue;
    public final int intValue;

    public static final IntIdCompanion Companion = new IntIdCompanion();

    public IntId(int seen1, int value, String stringValue, int intValue)
    {
        super();
        // Bit 1 of seen1 marks value as read and is required; bits 2 and 4 mark stringValue and
        // intValue. For seen1 = 1 and value = 7, stringValue becomes "7" and intValue becomes 7.
        if ((seen1 & 1) != 0)
        {
            this.value = value;
            // stringValue falls back to String.valueOf(value)
            this.stringValue = (seen1 & 2) == 0 ? String.valueOf(value) : stringValue;
            // intValue falls back to value
            this.intValue = (seen1 & 4) == 0 ? value : intValue;
            return;
        }
        md.e_2.k0(seen1, 1, IntIdSerializer.descriptor);
        throw null;
    }

    @Override
    public final String getStringValue()
    {
        return stringValue;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof IntId))
            return false;
        IntId that = (IntId) other;
        // stringValue and intValue are not compared, so IntIds with the same value are equal even
        // if those fields differ.
        return value == that.value;
    }

    @Override
    public final int hashCode()
    {
        return value;
    }

    @Override
    public final String toString()
    {
        return "IntId(value=" + value + ")";
    }
}
