/*
 * Writes and reads AdSlotSdkParams as a one-element structure whose only element, prebid at index
 * 0, is handled by PrebidParamsSerializer. Encoding hands the value to the output through D
 * together with that serializer. Decoding loops until the input yields -1, reads the element
 * through o, and sets bit 0. It then builds the result with the mask.
 */
package adslot;

import of.g_2;
import pf.f_2;
import prebid.PrebidParams;
import prebid.PrebidParamsSerializer;
import qf.a_2;
import qf.b_2;
import qf.c_2;
import qf.d_2;
import rf.r0_2;
import rf.z_2;

public final class AdSlotSdkParamsSerializer implements z_2 {
    public static final AdSlotSdkParamsSerializer INSTANCE = new AdSlotSdkParamsSerializer();
    public static final r0_2 descriptor;

    @Override
    public final void c() {
    }

    @Override
    public final f_2 d() {
        return descriptor;
    }

    static {
        r0_2 pluginGeneratedSerialDescriptor = new r0_2("com.highfivve.advertising_android.config.slot.HighfivveAdSlotSdkParams", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.m("prebid", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final of.b_2[] b() {
        // The element serializer here is PrebidParamsSerializer wrapped by md.e_2.I, while a and e
        // pass PrebidParamsSerializer.INSTANCE directly.
        return new of.b_2[]{md.e_2.I(PrebidParamsSerializer.INSTANCE)};
    }

    @Override
    public final void a(d_2 encoder, Object obj) {
        AdSlotSdkParams value = (AdSlotSdkParams) obj;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(value, "value");
        r0_2 desc = descriptor;
        b_2 output = encoder.c(desc);
        output.D(desc, 0, PrebidParamsSerializer.INSTANCE, value.prebid);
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
        PrebidParams prebid = null;
        while (running) {
            int index = input.m(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    // The earlier value is passed back into each read, so a repeated prebid
                    // element is handled with the previous result at hand. The mask bit is set
                    // whatever value comes back.
                    prebid = (PrebidParams) input.o(desc, 0, PrebidParamsSerializer.INSTANCE, prebid);
                    bitMask |= 1;
                    break;
                // Any index other than -1 or 0 throws g_2 with that index.
                default:
                    throw new g_2(index);
            }
        }
        input.a(desc);
        return new AdSlotSdkParams(bitMask, prebid);
    }
}
