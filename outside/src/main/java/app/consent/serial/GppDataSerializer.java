/*
 * Writes and reads a GPPData as ten named slots, in the same way as the consent model serializer.
 * The static block fixes the names and slot numbers, and b() gives one serializer per slot. a()
 * hands the writing to GPPData.write$Self$cm_sdk_android_v3_release. e() gathers slots in any
 * arrival order into locals plus a bit mask for the GPPData constructor. ConsentModelSerializer
 * names INSTANCE for its slot 28.
 */
package app.consent.serial;

import java.util.List;
import java.util.Map;

import net.norrorel.cm_sdk_android_v3.GPPData;

public final class GppDataSerializer implements rf.z_2 {
    /**
     * This is created before the static block runs, so the descriptor receives a non-null
     * serializer.
     */
    public static final GppDataSerializer INSTANCE = new GppDataSerializer();

    public static final rf.r0_2 descriptor;

    public GppDataSerializer() {
    }

    /**
     * The write is bracketed the same way as in the consent serializer: encoder.c(descriptor)
     * first, then GPPData's own write, then output.a(descriptor).
     */
    @Override
    public final void a(qf.d_2 encoder, Object obj) {
        GPPData value = (GPPData) obj;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(value, "value");
        rf.r0_2 serialDescriptor = descriptor;
        qf.b_2 output = encoder.c(serialDescriptor);
        GPPData.write$Self$cm_sdk_android_v3_release(value, output, serialDescriptor);
        output.a(serialDescriptor);
    }

    @Override
    public final void c() {
    }

    @Override
    public final pf.f_2 d() {
        return descriptor;
    }

    static {
        // The ten names are registered in slot order, so applicableSections is slot 0 and
        // supportedAPIs is slot 9.
        rf.r0_2 generatedDescriptor = new rf.r0_2("net.norrorel.cm_sdk_android_v3.GPPData", INSTANCE, 10);
        generatedDescriptor.m("applicableSections", true);
        generatedDescriptor.m("cmpDisplayStatus", true);
        generatedDescriptor.m("cmpId", true);
        generatedDescriptor.m("cmpStatus", true);
        generatedDescriptor.m("gppString", true);
        generatedDescriptor.m("gppVersion", true);
        generatedDescriptor.m("parsedSections", true);
        generatedDescriptor.m("sectionList", true);
        generatedDescriptor.m("signalStatus", true);
        generatedDescriptor.m("supportedAPIs", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Slots 0, 6, 7 and 9 take their serializers from GPPData.$childSerializers at the same index.
     * Slot 2 uses rf.e0_2.a and the other slots use rf.c1_2.a, matching the Integer and String
     * casts in e().
     */
    @Override
    public final of.b_2[] b() {
        of.b_2[] kSerializerArr = GPPData.$childSerializers;
        rf.c1_2 stringSerializer = rf.c1_2.a;
        rf.e0_2 intSerializer = rf.e0_2.a;

        of.b_2[] result = new of.b_2[10];

        result[0] = md.e_2.I(kSerializerArr[0]);
        result[1] = md.e_2.I(stringSerializer);
        result[2] = md.e_2.I(intSerializer);
        result[3] = md.e_2.I(stringSerializer);
        result[4] = md.e_2.I(stringSerializer);
        result[5] = md.e_2.I(stringSerializer);
        result[6] = md.e_2.I(kSerializerArr[6]);
        result[7] = md.e_2.I(kSerializerArr[7]);
        result[8] = md.e_2.I(stringSerializer);
        result[9] = md.e_2.I(kSerializerArr[9]);

        return result;
    }

    @Override
    public final Object e(qf.c_2 decoder) {
        lc.c_2.v(decoder, "decoder");
        rf.r0_2 serialDescriptor = descriptor;
        qf.a_2 compositeDecoder = decoder.c(serialDescriptor);

        of.b_2[] serializers = GPPData.$childSerializers;
        compositeDecoder.l();
        // The locals are declared in a different order from the slots, but each case writes the
        // local that matches its slot, and the constructor call lists them in slot order.
        List supportedAPIs = null;
        String cmpDisplayStatus = null;
        Integer cmpId = null;
        String cmpStatus = null;
        String gppString = null;
        String gppVersion = null;
        Map parsedSections = null;
        List sectionList = null;
        String signalStatus = null;
        List applicableSections = null;
        // Bits 0 to 9 mark the slots read. All ten present gives 0x3FF, while only cmpId and
        // gppString gives 0x4 | 0x10 = 0x14.
        int bitMask = 0;

        // The label is needed because a plain break inside the switch would leave only the switch,
        // not the loop.
        loop:
        while (true) {
            int index = compositeDecoder.m(serialDescriptor);

            switch (index) {
                case -1:
                    break loop;

                case 0: {
                    applicableSections = (List) compositeDecoder.o(serialDescriptor, 0, serializers[0], applicableSections);
                    bitMask |= 0x00000001;
                    break;
                }

                case 1: {
                    cmpDisplayStatus = (String) compositeDecoder.o(serialDescriptor, 1, rf.c1_2.a, cmpDisplayStatus);
                    bitMask |= 0x00000002;
                    break;
                }

                case 2: {
                    cmpId = (Integer) compositeDecoder.o(serialDescriptor, 2, rf.e0_2.a, cmpId);
                    bitMask |= 0x00000004;
                    break;
                }

                case 3: {
                    cmpStatus = (String) compositeDecoder.o(serialDescriptor, 3, rf.c1_2.a, cmpStatus);
                    bitMask |= 0x00000008;
                    break;
                }

                case 4: {
                    gppString = (String) compositeDecoder.o(serialDescriptor, 4, rf.c1_2.a, gppString);
                    bitMask |= 0x00000010;
                    break;
                }

                case 5: {
                    gppVersion = (String) compositeDecoder.o(serialDescriptor, 5, rf.c1_2.a, gppVersion);
                    bitMask |= 0x00000020;
                    break;
                }

                // parsedSections is the only Map slot, and its serializer is $childSerializers[6],
                // as in b().
                case 6: {
                    parsedSections = (Map) compositeDecoder.o(serialDescriptor, 6, serializers[6], parsedSections);
                    bitMask |= 0x00000040;
                    break;
                }

                case 7: {
                    sectionList = (List) compositeDecoder.o(serialDescriptor, 7, serializers[7], sectionList);
                    bitMask |= 0x00000080;
                    break;
                }

                case 8: {
                    signalStatus = (String) compositeDecoder.o(serialDescriptor, 8, rf.c1_2.a, signalStatus);
                    bitMask |= 0x00000100;
                    break;
                }

                case 9: {
                    supportedAPIs = (List) compositeDecoder.o(serialDescriptor, 9, serializers[9], supportedAPIs);
                    bitMask |= 0x00000200;
                    break;
                }

                // An index above 9 or below -1 throws of.g_2 with that index.
                default:
                    throw new of.g_2(index);
            }
        }

        // This is reached only after -1 ends the loop.
        compositeDecoder.a(serialDescriptor);

        // bitMask comes first, then the ten slots from applicableSections to supportedAPIs, then a
        // trailing null.
        return new GPPData(
                bitMask,
                applicableSections,
                cmpDisplayStatus,
                cmpId,
                cmpStatus,
                gppString,
                gppVersion,
                parsedSections,
                sectionList,
                signalStatus,
                supportedAPIs,
                null
        );
    }
}
