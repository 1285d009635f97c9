/*
 * Reads and writes Vendor as six indexed elements: googleid and iabid as ints, id through
 * IdSerializer, name and systemid as strings, and purposes through PurposeListSerializer. Writing
 * hands the fields to Vendor between c and a. Reading records each index seen in bitMask0 and
 * passes the mask with the fields to the Vendor constructor.
 */
package app.consent.serial;

import java.util.List;

import net.norrorel.cm_sdk_android_v3.Vendor;

/**
 * Generated serializer for {@link Vendor}.
 */
public final class VendorSerializer implements rf.z_2
{
    public static final VendorSerializer INSTANCE = new VendorSerializer();

    public static final rf.r0_2 descriptor;

    static
    {
        rf.r0_2 desc =
            new rf.r0_2("net.norrorel.cm_sdk_android_v3.Vendor", INSTANCE, 6);
        // Only the first two elements are flagged true here, whereas TCFSectionSerializer flags
        // all of its elements true.
        desc.m("googleid", true);
        desc.m("iabid", true);
        desc.m("id", false);
        desc.m("name", false);
        desc.m("purposes", false);
        desc.m("systemid", false);
        descriptor = desc;
    }

    @Override
    public final void a(qf.d_2 encoder, Object value)
    {
        Vendor self = (Vendor) value;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(self, "value");
        rf.r0_2 desc = descriptor;
        qf.b_2 composite = encoder.c(desc);
        Vendor.write$Self$cm_sdk_android_v3_release(self, composite, desc);
        composite.a(desc);
    }

    @Override
    public final of.b_2[] b()
    {
        // Positions follow the descriptor order, so index 2 pairs with IdSerializer and index 4
        // with PurposeListSerializer, in decoding as well.
        of.b_2[] children = new of.b_2[6];
        children[0] = rf.e0_2.a;
        children[1] = rf.e0_2.a;
        children[2] = IdSerializer.INSTANCE;
        children[3] = rf.c1_2.a;
        children[4] = PurposeListSerializer.INSTANCE;
        children[5] = rf.c1_2.a;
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
        int bitMask0 = 0;
        String name = null;
        String systemid = null;
        List purposes = null;
        Id id = null;
        int googleid = 0;
        int iabid = 0;
        rf.r0_2 desc = descriptor;
        lc.c_2.v(decoder, "decoder");
        qf.a_2 composite = decoder.c(desc);
        composite.l();

        boolean hasNext = true;
        while (hasNext)
        {
            // Index -1 ends the loop, and any index other than -1 to 5 throws of.g_2.
            int index = composite.m(desc);
            switch (index)
            {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    googleid = composite.x(desc, 0);
                    bitMask0 |= 1 << 0;
                    break;
                case 1:
                    iabid = composite.x(desc, 1);
                    bitMask0 |= 1 << 1;
                    break;
                case 2:
                    // The id read so far is passed back to f; it is null the first time index 2 is
                    // seen.
                    id = (Id) composite.f(desc, 2, IdSerializer.INSTANCE, id);
                    bitMask0 |= 1 << 2;
                    break;
                case 3:
                    name = composite.p(desc, 3);
                    bitMask0 |= 1 << 3;
                    break;
                case 4:
                    purposes = (List) composite.f(desc, 4, PurposeListSerializer.INSTANCE, purposes);
                    bitMask0 |= 1 << 4;
                    break;
                case 5:
                    systemid = composite.p(desc, 5);
                    bitMask0 |= 1 << 5;
                    break;
                default:
                    throw new of.g_2(index);
            }
        }

        composite.a(desc);
        // Input with every element gives bitMask0 = 63; with only id, name, purposes and systemid
        // it is 4 + 8 + 16 + 32 = 60, and googleid and iabid stay 0.
        return new Vendor(
            bitMask0, googleid, iabid, id, name, purposes, systemid, null);
    }
}
