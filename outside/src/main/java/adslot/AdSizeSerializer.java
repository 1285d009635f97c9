/*
 * Writes and reads AdSize as a structure of two elements, height at index 0 and width at index 1,
 * both described by one static descriptor. Encoding opens a structure output from the encoder,
 * hands each value with its index to that output in index order, and closes it. Decoding loops
 * over element indices from the input until it gets -1 and keeps the last value seen for each
 * element. It then passes the accumulated mask to the AdSize constructor, which refuses input that
 * lacks either element.
 */
package adslot;

import of.g_2;
import pf.f_2;
import qf.a_2;
import qf.b_2;
import qf.c_2;
import qf.d_2;
import rf.e0_2;
import rf.r0_2;
import rf.z_2;

public final class AdSizeSerializer implements z_2 {
    public static final AdSizeSerializer INSTANCE = new AdSizeSerializer();
    public static final r0_2 descriptor;

    @Override
    public final void c() {
    }

    @Override
    public final f_2 d() {
        return descriptor;
    }

    static {
        // Names are registered in index order with a count of 2, so their order must match the
        // indices 0 and 1 used in a and e.
        r0_2 pluginGeneratedSerialDescriptor = new r0_2("com.highfivve.advertising_android.config.slot.HighfivveAdSize", INSTANCE, 2);
        pluginGeneratedSerialDescriptor.m("height", false);
        pluginGeneratedSerialDescriptor.m("width", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final of.b_2[] b() {
        // Holds one entry per element in index order, and both elements share the same e0_2.a.
        return new of.b_2[]{e0_2.a, e0_2.a};
    }

    @Override
    public final void a(d_2 encoder, Object obj) {
        AdSize value = (AdSize) obj;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(value, "value");
        r0_2 desc = descriptor;
        b_2 output = encoder.c(desc);
        output.h(0, value.height, desc);
        output.h(1, value.width, desc);
        output.a(desc);
    }

    // Reads the elements in any order, recording each seen element in the bit mask.
    @Override
    public final Object e(c_2 decoder) {
        int nextWidth;
        int nextHeight;
        int nextMask;
        lc.c_2.v(decoder, "decoder");
        r0_2 desc = descriptor;
        a_2 input = decoder.c(desc);
        input.l();
        boolean running = true;
        // The zero starting values are placeholders only; the mask, not these values, decides
        // whether an element was present.
        int width = 0;
        int height = 0;
        int bitMask = 0;
        while (running) {
            int index = input.m(desc);
            switch (index) {
                case -1:
                    nextWidth = width;
                    nextHeight = height;
                    nextMask = bitMask;
                    running = false;
                    break;
                case 0:
                    nextWidth = width;
                    nextHeight = input.x(desc, 0);
                    // Example: reading height then width gives a mask of 1 and then 3. If width
                    // never arrives, the mask stays 1 and the constructor refuses it.
                    nextMask = bitMask | 1;
                    break;
                case 1:
                    nextWidth = input.x(desc, 1);
                    nextHeight = height;
                    nextMask = bitMask | 2;
                    break;
                // An index outside -1..1 names an element this descriptor does not declare, so
                // decoding throws g_2 carrying that index.
                default:
                    throw new g_2(index);
            }
            width = nextWidth;
            height = nextHeight;
            bitMask = nextMask;
        }
        input.a(desc);
        return new AdSize(bitMask, height, width);
    }
}
