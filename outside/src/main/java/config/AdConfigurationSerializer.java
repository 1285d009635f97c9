/*
 * Reads and writes AdConfiguration through a three-element descriptor with elements enabled, slots
 * and sdks, each marked not optional. Decoding loops over the element indices the composite
 * decoder reports and sets one bit per field in a mask. It then passes the mask to the
 * AdConfiguration constructor, which rejects any incomplete set. Encoding writes the three fields
 * in descriptor order with the same child serializers that b() returns.
 */
package config;

import java.util.List;

import of.g_2;

import rf.f_2;
import rf.r0_2;
import rf.z_2;

import sdk.SdkConfiguration;
import sdk.SdkConfigurationSerializer;

public final class AdConfigurationSerializer implements z_2 {
    public static final AdConfigurationSerializer INSTANCE;
    public static final r0_2 descriptor;

    static {
        AdConfigurationSerializer adConfigurationSerializer = new AdConfigurationSerializer();
        INSTANCE = adConfigurationSerializer;
        // The 3 is the element count and must match the three m() calls below and the indices 0 to
        // 2 used in e() and a().
        r0_2 pluginGeneratedSerialDescriptor = new r0_2("com.highfivve.advertising_android.config.HighfivveConfiguration", adConfigurationSerializer, 3);
        pluginGeneratedSerialDescriptor.m("enabled", false);
        pluginGeneratedSerialDescriptor.m("slots", false);
        pluginGeneratedSerialDescriptor.m("sdks", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final of.b_2[] b() {
        of.b_2[] childSerializers = AdConfiguration.childSerializers;
        // Index 0 uses f_2.a for the boolean, index 1 reuses the list serializer from
        // AdConfiguration, and index 2 uses the SDK serializer, matching the decoding branches.
        return new of.b_2[]{f_2.a, childSerializers[1], SdkConfigurationSerializer.INSTANCE};
    }

    @Override
    public final void c() {}

    @Override
    public final pf.f_2 d() {
        return descriptor;
    }

    @Override
    public final Object e(qf.c_2 decoder) {
        r0_2 descriptor2 = AdConfigurationSerializer.descriptor;
        qf.a_2 compositeDecoder = decoder.c(descriptor2);
        of.b_2[] childSerializers = AdConfiguration.childSerializers;
        compositeDecoder.l();
        List list = null;
        boolean enabled = false;
        boolean reading = true;
        int seenFields = 0;
        SdkConfiguration sdks = null;
        while (reading) {
            // m returns the next element index, or -1 once the structure is exhausted; any index
            // other than 0, 1 or 2 raises g_2 carrying that index.
            int index = compositeDecoder.m(descriptor2);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // The value decoded so far is passed back as the previous value, and the
                        // bit is set again if the key repeats.
                        list = (List) compositeDecoder.f(descriptor2, 1, childSerializers[1], list);
                        seenFields |= 2;
                    } else {
                        if (index != 2) {
                            throw new g_2(index);
                        }
                        sdks = (SdkConfiguration) compositeDecoder.f(descriptor2, 2, SdkConfigurationSerializer.INSTANCE, sdks);
                        seenFields |= 4;
                    }
                } else {
                    enabled = compositeDecoder.t(descriptor2, 0);
                    seenFields |= 1;
                }
            } else {
                reading = false;
            }
        }
        // The structure is ended before construction; for example, input holding only enabled and
        // sdks yields mask 1 | 4 = 5, which the constructor rejects.
        compositeDecoder.a(descriptor2);
        return new AdConfiguration(seenFields, enabled, list, sdks);
    }

    @Override
    public final void a(qf.d_2 encoder, Object value) {
        AdConfiguration configuration = (AdConfiguration) value;
        r0_2 descriptor2 = AdConfigurationSerializer.descriptor;
        qf.b_2 compositeEncoder = encoder.c(descriptor2);
        compositeEncoder.f(descriptor2, 0, configuration.enabled);
        compositeEncoder.o(descriptor2, 1, AdConfiguration.childSerializers[1], configuration.slots);
        compositeEncoder.o(descriptor2, 2, SdkConfigurationSerializer.INSTANCE, configuration.sdks);
        compositeEncoder.a(descriptor2);
    }
}
