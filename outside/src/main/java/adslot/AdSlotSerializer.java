/*
 * Writes and reads AdSlot as a three-element structure: adUnitPath at index 0, sizes at 1 and sdk
 * at 2. Each element delegates to its own serializer: AdUnitPathSerializer, the list serializer
 * kept in AdSlot.childSerializers[1], and AdSlotSdkParamsSerializer. One call therefore covers the
 * nested unit path, unit, size list and SDK parameters. Decoding collects the three values and a
 * bit mask, and the AdSlot constructor rejects the result unless all three bits are set.
 */
package adslot;

import java.util.List;
import of.g_2;
import pf.f_2;
import qf.a_2;
import qf.b_2;
import qf.c_2;
import qf.d_2;
import rf.r0_2;
import rf.z_2;

public final class AdSlotSerializer implements z_2 {
    public static final AdSlotSerializer INSTANCE = new AdSlotSerializer();
    public static final r0_2 descriptor;

    @Override
    public final void c() {
    }

    @Override
    public final f_2 d() {
        return descriptor;
    }

    static {
        // The three names must stay in the same order as the indices 0, 1 and 2 used by a and e.
        r0_2 pluginGeneratedSerialDescriptor = new r0_2("com.highfivve.advertising_android.config.slot.HighfivveAdSlot", INSTANCE, 3);
        pluginGeneratedSerialDescriptor.m("adUnitPath", false);
        pluginGeneratedSerialDescriptor.m("sizes", false);
        pluginGeneratedSerialDescriptor.m("sdk", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final of.b_2[] b() {
        of.b_2[] elementSerializers;
        elementSerializers = AdSlot.childSerializers;
        // Only the list serializer comes from AdSlot.childSerializers, so this array, the encoder
        // and the decoder all use the same list serializer object.
        return new of.b_2[]{AdUnitPathSerializer.INSTANCE, elementSerializers[1], AdSlotSdkParamsSerializer.INSTANCE};
    }

    @Override
    public final void a(d_2 encoder, Object obj) {
        AdSlot value = (AdSlot) obj;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(value, "value");
        r0_2 desc = descriptor;
        b_2 output = encoder.c(desc);
        output.o(desc, 0, AdUnitPathSerializer.INSTANCE, value.adUnitPath);
        output.o(desc, 1, AdSlot.childSerializers[1], value.sizes);
        output.o(desc, 2, AdSlotSdkParamsSerializer.INSTANCE, value.sdk);
        output.a(desc);
    }

    // Reads the elements in any order, recording each seen element in the bit mask.
    @Override
    public final Object e(c_2 decoder) {
        of.b_2[] elementSerializers;
        lc.c_2.v(decoder, "decoder");
        r0_2 desc = descriptor;
        a_2 input = decoder.c(desc);
        elementSerializers = AdSlot.childSerializers;
        input.l();
        boolean running = true;
        int bitMask = 0;
        AdUnitPath adUnitPath = null;
        AdSlotSdkParams sdk = null;
        List sizes = null;
        while (running) {
            int index = input.m(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    adUnitPath = (AdUnitPath) input.f(desc, 0, AdUnitPathSerializer.INSTANCE, adUnitPath);
                    bitMask |= 1;
                    break;
                case 1:
                    sizes = (List) input.f(desc, 1, elementSerializers[1], sizes);
                    bitMask |= 2;
                    break;
                case 2:
                    sdk = (AdSlotSdkParams) input.f(desc, 2, AdSlotSdkParamsSerializer.INSTANCE, sdk);
                    // Example: reading sdk, then sizes, then adUnitPath gives masks of 4, 6 and 7,
                    // and only 7 passes the AdSlot check.
                    bitMask |= 4;
                    break;
                default:
                    throw new g_2(index);
            }
        }
        input.a(desc);
        return new AdSlot(bitMask, adUnitPath, sizes, sdk);
    }
}
