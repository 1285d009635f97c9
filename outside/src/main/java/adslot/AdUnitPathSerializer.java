/*
 * Writes and reads AdUnitPath as a two-element structure. Path at index 0 goes through the plain l
 * and p calls, and adUnit at index 1 goes through AdUnitSerializer, which nests an AdUnit
 * structure inside. Decoding uses an if chain rather than a switch but follows the same loop: read
 * indices until -1, store each element and set its mask bit, then close the input and build the
 * path.
 */
package adslot;

import of.g_2;
import pf.f_2;
import qf.a_2;
import qf.b_2;
import qf.c_2;
import qf.d_2;
import rf.c1_2;
import rf.r0_2;
import rf.z_2;

public final class AdUnitPathSerializer implements z_2 {
    public static final AdUnitPathSerializer INSTANCE = new AdUnitPathSerializer();
    public static final r0_2 descriptor;

    @Override
    public final void c() {
    }

    @Override
    public final f_2 d() {
        return descriptor;
    }

    static {
        r0_2 pluginGeneratedSerialDescriptor = new r0_2("com.highfivve.advertising_android.config.slot.HighfivveAdUnitPath", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.m("path", false);
        pluginGeneratedSerialDescriptor.m("adUnit", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final of.b_2[] b() {
        // Entries follow index order: c1_2.a for the path and AdUnitSerializer for the unit.
        return new of.b_2[]{c1_2.a, AdUnitSerializer.INSTANCE};
    }

    @Override
    public final void a(d_2 encoder, Object obj) {
        AdUnitPath adUnitPath = (AdUnitPath) obj;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(adUnitPath, "value");
        r0_2 desc = descriptor;
        b_2 output = encoder.c(desc);
        output.l(0, adUnitPath.path, desc);
        output.o(desc, 1, AdUnitSerializer.INSTANCE, adUnitPath.adUnit);
        output.a(desc);
    }

    @Override
    public final Object e(c_2 decoder) {
        lc.c_2.v(decoder, "decoder");
        r0_2 desc = descriptor;
        a_2 input = decoder.c(desc);
        input.l();
        boolean running = true;
        int bitMask = 0;
        String path = null;
        AdUnit adUnit = null;
        while (running) {
            int index = input.m(desc);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                path = input.p(desc, 0);
                bitMask |= 1;
            } else {
                // Any index other than -1, 0 or 1 reaches here and throws g_2 carrying that index.
                if (index != 1) {
                    throw new g_2(index);
                }
                // The previous unit is passed back in, and bit 1 is set after the nested read
                // returns.
                adUnit = (AdUnit) input.f(desc, 1, AdUnitSerializer.INSTANCE, adUnit);
                bitMask |= 2;
            }
        }
        input.a(desc);
        return new AdUnitPath(bitMask, path, adUnit);
    }
}
