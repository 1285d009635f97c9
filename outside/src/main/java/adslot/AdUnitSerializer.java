/*
 * Writes and reads AdUnit as a one-element structure holding the position string at index 0.
 * Decoding loops until the input returns -1 and throws g_2 for any index but 0. It keeps the last
 * position read, so a repeated element replaces the earlier one.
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

public final class AdUnitSerializer implements z_2 {
    public static final AdUnitSerializer INSTANCE = new AdUnitSerializer();
    public static final r0_2 descriptor;

    @Override
    public final void c() {
    }

    @Override
    public final f_2 d() {
        return descriptor;
    }

    static {
        r0_2 pluginGeneratedSerialDescriptor = new r0_2("com.highfivve.advertising_android.config.slot.HighfivveAdUnit", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.m("position", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final of.b_2[] b() {
        // Holds a single entry, c1_2.a, matching the one element declared in the descriptor.
        return new of.b_2[]{c1_2.a};
    }

    @Override
    public final void a(d_2 encoder, Object obj) {
        AdUnit adUnit = (AdUnit) obj;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(adUnit, "value");
        r0_2 desc = descriptor;
        b_2 output = encoder.c(desc);
        output.l(0, adUnit.position, desc);
        output.a(desc);
    }

    @Override
    public final Object e(c_2 decoder) {
        lc.c_2.v(decoder, "decoder");
        r0_2 desc = descriptor;
        a_2 input = decoder.c(desc);
        input.l();
        // If the input ends at once, position stays null and the mask stays 0, and the AdUnit
        // constructor then refuses that mask.
        String position = null;
        boolean running = true;
        int bitMask = 0;
        while (running) {
            int index = input.m(desc);
            if (index == -1) {
                running = false;
            } else {
                if (index != 0) {
                    throw new g_2(index);
                }
                position = input.p(desc, 0);
                bitMask |= 1;
            }
        }
        input.a(desc);
        return new AdUnit(bitMask, position);
    }
}
