/*
 * Reads and writes IntId as three indexed elements: value at 0, stringValue at 1 and intValue at
 * 2. Writing skips an optional field when it equals what the IntId constructor would derive from
 * value, unless E asks for it. Reading collects the fields it sees into a bit mask and leaves the
 * defaults to that constructor.
 */
package app.consent.serial;

/**
 * Generated serializer for {@link IntId}.
 */
public final class IntIdSerializer implements rf.z_2
{
    public static final IntIdSerializer INSTANCE = new IntIdSerializer();

    public static final rf.r0_2 descriptor;

    static
    {
        rf.r0_2 desc = new rf.r0_2("int", INSTANCE, 3);
        // Only value is flagged false here, which matches the one field the IntId constructor
        // requires.
        desc.m("value", false);
        desc.m("stringValue", true);
        desc.m("intValue", true);
        descriptor = desc;
    }

    @Override
    public final void a(qf.d_2 encoder, Object value)
    {
        IntId self = (IntId) value;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(self, "value");
        rf.r0_2 desc = descriptor;
        qf.b_2 composite = encoder.c(desc);
        composite.h(0, self.value, desc);
        boolean b = composite.E(desc);
        String stringValue = self.stringValue;
        // For value 5 with stringValue "5" and intValue 5, neither check passes, so only index 0
        // is written unless E returns true.
        if (b || !lc.c_2.g(stringValue, String.valueOf(self.value)))
        {
            composite.l(1, stringValue, desc);
        }
        boolean b2 = composite.E(desc);
        Object intValue = Integer.valueOf(self.intValue);
        if (b2 || ((Integer) intValue).intValue() != self.value)
        {
            composite.h(2, ((Integer) intValue).intValue(), desc);
        }
        composite.a(desc);
    }

    @Override
    public final of.b_2[] b()
    {
        // Positions follow the descriptor indices: int, string, int.
        of.b_2[] children = new of.b_2[3];
        children[0] = rf.e0_2.a;
        children[1] = rf.c1_2.a;
        children[2] = rf.e0_2.a;
        return children;
    }

    @Override
    public final void c() {}

    @Override
    public final pf.f_2 d()
    {
        return descriptor;
    }

    @Override
    public final Object e(qf.c_2 decoder)
    {
        int seen1 = 0;
        String stringValue = null;
        int intValue = 0;
        int value = 0;
        rf.r0_2 desc = descriptor;
        lc.c_2.v(decoder, "decoder");
        qf.a_2 composite = decoder.c(desc);
        composite.l();

        boolean hasNext = true;
        while (hasNext)
        {
            // Elements can arrive in any order; each index sets its bit, -1 ends the loop, and any
            // other index throws of.g_2.
            int index = composite.m(desc);
            switch (index)
            {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    value = composite.x(desc, 0);
                    seen1 |= 1 << 0;
                    break;
                case 1:
                    stringValue =
                        composite.p(desc, 1);
                    seen1 |= 1 << 1;
                    break;
                case 2:
                    intValue = composite.x(desc, 2);
                    seen1 |= 1 << 2;
                    break;
                default:
                    throw new of.g_2(index);
            }
        }

        composite.a(desc);
        // Input with only value gives seen1 = 1, so the constructor fills the other two fields
        // from value.
        return new IntId(seen1, value, stringValue, intValue);
    }
}
