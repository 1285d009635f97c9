/*
 * Reads and writes StringId as three indexed elements: a string value at 0, a string stringValue
 * at 1 and a nullable int intValue at 2. Writing sends stringValue only when E asks or it differs
 * from value. It sends intValue only when E asks or it differs from what S1 derives from value.
 * Reading records in seen1 which indices appeared and passes that mask with the fields it read to
 * the StringId constructor.
 */
package app.consent.serial;

/**
 * Generated serializer for {@link StringId}.
 */
public final class StringIdSerializer implements rf.z_2
{
    public static final StringIdSerializer INSTANCE = new StringIdSerializer();

    public static final rf.r0_2 descriptor;

    static
    {
        rf.r0_2 desc = new rf.r0_2("string", INSTANCE, 3);
        desc.m("value", false);
        desc.m("stringValue", true);
        desc.m("intValue", true);
        descriptor = desc;
    }

    @Override
    public final void a(qf.d_2 encoder, Object value)
    {
        StringId self = (StringId) value;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(self, "value");
        rf.r0_2 desc = descriptor;
        qf.b_2 composite = encoder.c(desc);
        composite.l(0, self.value, desc);
        boolean b = composite.E(desc);
        String stringValue = self.stringValue;
        if (b || !lc.c_2.g(stringValue, self.value))
        {
            composite.l(1, stringValue, desc);
        }
        boolean b1 = composite.E(desc);
        Integer intValue = self.intValue;
        // intValue is written through D with the int serializer because it is held as an Integer,
        // not an int.
        if (b1 || !lc.c_2.g(intValue, df.i_2.S1(self.value)))
        {
            composite.D(desc, 2, rf.e0_2.a, intValue);
        }
        composite.a(desc);
    }

    @Override
    public final of.b_2[] b()
    {
        of.b_2[] children = new of.b_2[3];
        children[0] = rf.c1_2.a;
        rf.c1_2 strSer = rf.c1_2.a;
        children[1] = strSer;
        // Index 2 wraps the int serializer with I, which matches the Integer field decoded through
        // o.
        children[2] = md.e_2.I(rf.e0_2.a);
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
        String value = null;
        String stringValue = null;
        Integer intValue = null;
        rf.r0_2 desc = descriptor;
        lc.c_2.v(decoder, "decoder");
        qf.a_2 composite = decoder.c(desc);
        composite.l();

        boolean hasNext = true;
        while (hasNext)
        {
            int index = composite.m(desc);
            switch (index)
            {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    value =
                        composite.p(desc, 0);
                    seen1 |= 1 << 0;
                    break;
                case 1:
                    stringValue =
                        composite.p(desc, 1);
                    seen1 |= 1 << 1;
                    break;
                case 2:
                    intValue =
                        (Integer) composite.o(desc, 2, rf.e0_2.a, intValue);
                    seen1 |= 1 << 2;
                    break;
                default:
                    throw new of.g_2(index);
            }
        }

        composite.a(desc);
        // Fields that were never read stay null and keep their bits clear; for input with only
        // value, seen1 is 1.
        return new StringId(
            seen1, value, stringValue, intValue);
    }
}
