/*
 * Writes and reads a CMPConsentModel as a structure of 29 named slots. The static block registers
 * the slot names in order, and b() gives one serializer per slot. a() hands the writing to
 * CMPConsentModel.write$Self$cm_sdk_android_v3_release. e() reads slots in whatever order they
 * arrive into locals, marks each slot it reads as a bit, and builds the model from the locals and
 * that bit mask. All four share one slot numbering, so a field that is added or moved must change
 * the static block, b(), the switch in e() and the constructor call together.
 */
package app.consent.serial;

import java.util.List;
import java.util.Map;

import net.norrorel.cm_sdk_android_v3.CMPConsentModel;
import net.norrorel.cm_sdk_android_v3.GPPData;

public final class ConsentModelSerializer implements rf.z_2 {
    /**
     * This is declared above the static block, so it is already set when the block passes it to
     * the rf.r0_2 constructor. Moving it below the block would pass null, because Java runs static
     * initializers in textual order.
     */
    public static final ConsentModelSerializer INSTANCE = new ConsentModelSerializer();

    /**
     * This is assigned only once, at the end of the static block, and a(), d() and e() all share
     * it.
     */
    public static final rf.r0_2 descriptor;

    public ConsentModelSerializer() {
    }

    /**
     * The output comes from encoder.c(descriptor), and output.a(descriptor) follows the model's
     * own write, so both calls receive the one descriptor. A value that is not a CMPConsentModel
     * fails the cast before any other step.
     */
    @Override
    public final void a(qf.d_2 encoder, Object obj) {
        CMPConsentModel value = (CMPConsentModel) obj;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(value, "value");
        rf.r0_2 serialDescriptor = descriptor;
        qf.b_2 output = encoder.c(serialDescriptor);
        CMPConsentModel.write$Self$cm_sdk_android_v3_release(value, output, serialDescriptor);
        output.a(serialDescriptor);
    }

    @Override
    public final void c() {
    }

    /**
     * Returns the descriptor built in the static block, so every call sees the same object.
     */
    @Override
    public final pf.f_2 d() {
        return descriptor;
    }

    static {
        // The count 29 equals the number of names registered below. Counting from 0, each name's
        // position is the slot number that b() and e() use for it: "regulation" is registered
        // eighth and is slot 7.
        rf.r0_2 generatedDescriptor = new rf.r0_2("net.norrorel.cm_sdk_android_v3.CMPConsentModel", INSTANCE, 29);
        generatedDescriptor.m("cmpString", true);
        generatedDescriptor.m("addtlConsent", true);
        generatedDescriptor.m("consentstring", true);
        generatedDescriptor.m("gdprApplies", true);
        generatedDescriptor.m("googleVendorConsents", true);
        generatedDescriptor.m("hasGlobalScope", true);
        generatedDescriptor.m("publisherCC", true);
        generatedDescriptor.m("regulation", true);
        generatedDescriptor.m("regulationKey", true);
        generatedDescriptor.m("tcfcompliant", true);
        generatedDescriptor.m("tcfversion", true);
        generatedDescriptor.m("lastButtonEvent", true);
        generatedDescriptor.m("tcfcaversion", true);
        generatedDescriptor.m("gppversions", true);
        generatedDescriptor.m("uspstring", true);
        generatedDescriptor.m("vendorsList", true);
        generatedDescriptor.m("purposesList", true);
        generatedDescriptor.m("purposeLI", true);
        generatedDescriptor.m("vendorLI", true);
        generatedDescriptor.m("vendorConsents", true);
        generatedDescriptor.m("purposeConsents", true);
        generatedDescriptor.m("metadata", true);
        generatedDescriptor.m("userChoiceExists", true);
        generatedDescriptor.m("purModeActive", true);
        generatedDescriptor.m("purModeLoggedIn", true);
        generatedDescriptor.m("purModeLogic", true);
        generatedDescriptor.m("consentExists", true);
        generatedDescriptor.m("consentmode", true);
        generatedDescriptor.m("gppdata", true);
        descriptor = generatedDescriptor;
    }

    /**
     * Returns one entry per slot in descriptor order, each passed through md.e_2.I. Slots backed
     * by collections take their serializer from CMPConsentModel.$childSerializers at the same
     * index, which is the same array entry e() uses.
     */
    @Override
    public final of.b_2[] b() {
        of.b_2[] kSerializerArr = CMPConsentModel.$childSerializers;
        rf.c1_2 stringSerializer = rf.c1_2.a;
        rf.f_2 booleanSerializer = rf.f_2.a;
        rf.e0_2 intSerializer = rf.e0_2.a;

        // The size is 29, one entry per registered name, and entry k lines up with slot k in e().
        of.b_2[] result = new of.b_2[29];

        // rf.c1_2.a is used for every slot that e() casts to String, rf.f_2.a for every Boolean
        // slot and rf.e0_2.a for every Integer slot; slots 0 to 2 are String slots.
        result[0] = md.e_2.I(stringSerializer);
        result[1] = md.e_2.I(stringSerializer);
        result[2] = md.e_2.I(stringSerializer);
        result[3] = md.e_2.I(booleanSerializer);
        // Slot 4 is the first slot to use $childSerializers. Slots 13 and 15 to 21 use it too, and
        // no other index of that array is read here.
        result[4] = md.e_2.I(kSerializerArr[4]);
        result[5] = md.e_2.I(booleanSerializer);
        result[6] = md.e_2.I(stringSerializer);
        result[7] = md.e_2.I(intSerializer);
        result[8] = md.e_2.I(stringSerializer);
        result[9] = md.e_2.I(booleanSerializer);
        result[10] = md.e_2.I(intSerializer);
        result[11] = md.e_2.I(intSerializer);
        result[12] = md.e_2.I(intSerializer);
        result[13] = md.e_2.I(kSerializerArr[13]);
        result[14] = md.e_2.I(stringSerializer);
        result[15] = md.e_2.I(kSerializerArr[15]);
        result[16] = md.e_2.I(kSerializerArr[16]);
        result[17] = md.e_2.I(kSerializerArr[17]);
        result[18] = md.e_2.I(kSerializerArr[18]);
        result[19] = md.e_2.I(kSerializerArr[19]);
        result[20] = md.e_2.I(kSerializerArr[20]);
        result[21] = md.e_2.I(kSerializerArr[21]);
        result[22] = md.e_2.I(booleanSerializer);
        result[23] = md.e_2.I(booleanSerializer);
        result[24] = md.e_2.I(booleanSerializer);
        result[25] = md.e_2.I(intSerializer);
        result[26] = md.e_2.I(booleanSerializer);
        // The last two slots name their serializer objects directly rather than through
        // $childSerializers. Slot 28 names GppDataSerializer.INSTANCE, the same object that e()
        // passes for that slot.
        result[27] = md.e_2.I(ConsentModeMapSerializer.INSTANCE);
        result[28] = md.e_2.I(GppDataSerializer.INSTANCE);

        return result;
    }

    /**
     * Takes compositeDecoder from decoder.c(descriptor) and calls compositeDecoder.a(descriptor)
     * after the loop, mirroring the two calls in a().
     */
    @Override
    public final Object e(qf.c_2 decoder) {
        lc.c_2.v(decoder, "decoder");
        rf.r0_2 serialDescriptor = descriptor;
        qf.a_2 compositeDecoder = decoder.c(serialDescriptor);

        of.b_2[] serializers = CMPConsentModel.$childSerializers;
        compositeDecoder.l();
        // Each slot starts as null, so a slot that never arrives reaches the CMPConsentModel
        // constructor as null with its bit left clear.
        String cmpString = null;
        String addtlConsent = null;
        String consentstring = null;
        Boolean gdprApplies = null;
        Map googleVendorConsents = null;
        Boolean hasGlobalScope = null;
        String publisherCC = null;
        Integer regulation = null;
        String regulationKey = null;
        Boolean tcfcompliant = null;
        Integer tcfversion = null;
        Integer lastButtonEvent = null;
        Integer tcfcaversion = null;
        List gppversions = null;
        String uspstring = null;
        List vendorsList = null;
        List purposesList = null;
        Map purposeLI = null;
        Map vendorLI = null;
        Map vendorConsents = null;
        Map purposeConsents = null;
        List metadata = null;
        Boolean userChoiceExists = null;
        Boolean purModeActive = null;
        Boolean purModeLoggedIn = null;
        Integer purModeLogic = null;
        Boolean consentExists = null;
        Map consentmode = null;
        GPPData gppdata = null;
        // Bit k is set when slot k is read. If only slots 0, 7 and 28 arrive, bitMask is 0x1 |
        // 0x80 | 0x10000000 = 0x10000081. Slot 28 uses bit 28, and an int has room for at most 32
        // slots under this scheme.
        int bitMask = 0;

        boolean decoding = true;

        // Slots may arrive in any order, and the loop continues until the index -1 appears.
        while (decoding) {
            int index = compositeDecoder.m(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;

                // Each case passes the local's current value back into compositeDecoder.o and
                // stores what it returns. A repeated index sets the same bit again, which leaves
                // bitMask unchanged.
                case 0: {
                    cmpString = (String) compositeDecoder.o(serialDescriptor, 0, rf.c1_2.a, cmpString);
                    bitMask |= 0x00000001;
                    break;
                }

                case 1: {
                    addtlConsent = (String) compositeDecoder.o(serialDescriptor, 1, rf.c1_2.a, addtlConsent);
                    bitMask |= 0x00000002;
                    break;
                }

                case 2: {
                    consentstring = (String) compositeDecoder.o(serialDescriptor, 2, rf.c1_2.a, consentstring);
                    bitMask |= 0x00000004;
                    break;
                }

                case 3: {
                    gdprApplies = (Boolean) compositeDecoder.o(serialDescriptor, 3, rf.f_2.a, gdprApplies);
                    bitMask |= 0x00000008;
                    break;
                }

                // This is a Map slot: its serializer is $childSerializers[4], the same entry that
                // b() lists, and the result is cast to a raw Map.
                case 4: {
                    googleVendorConsents = (Map) compositeDecoder.o(serialDescriptor, 4, serializers[4], googleVendorConsents);
                    bitMask |= 0x00000010;
                    break;
                }

                case 5: {
                    hasGlobalScope = (Boolean) compositeDecoder.o(serialDescriptor, 5, rf.f_2.a, hasGlobalScope);
                    bitMask |= 0x00000020;
                    break;
                }

                case 6: {
                    publisherCC = (String) compositeDecoder.o(serialDescriptor, 6, rf.c1_2.a, publisherCC);
                    bitMask |= 0x00000040;
                    break;
                }

                // Integer slots such as this one use rf.e0_2.a, as in b(), and the cast to Integer
                // throws if o returns another type.
                case 7: {
                    regulation = (Integer) compositeDecoder.o(serialDescriptor, 7, rf.e0_2.a, regulation);
                    bitMask |= 0x00000080;
                    break;
                }

                case 8: {
                    regulationKey = (String) compositeDecoder.o(serialDescriptor, 8, rf.c1_2.a, regulationKey);
                    bitMask |= 0x00000100;
                    break;
                }

                case 9: {
                    tcfcompliant = (Boolean) compositeDecoder.o(serialDescriptor, 9, rf.f_2.a, tcfcompliant);
                    bitMask |= 0x00000200;
                    break;
                }

                case 10: {
                    tcfversion = (Integer) compositeDecoder.o(serialDescriptor, 10, rf.e0_2.a, tcfversion);
                    bitMask |= 0x00000400;
                    break;
                }

                case 11: {
                    lastButtonEvent = (Integer) compositeDecoder.o(serialDescriptor, 11, rf.e0_2.a, lastButtonEvent);
                    bitMask |= 0x00000800;
                    break;
                }

                case 12: {
                    tcfcaversion = (Integer) compositeDecoder.o(serialDescriptor, 12, rf.e0_2.a, tcfcaversion);
                    bitMask |= 0x00001000;
                    break;
                }

                case 13: {
                    gppversions = (List) compositeDecoder.o(serialDescriptor, 13, serializers[13], gppversions);
                    bitMask |= 0x00002000;
                    break;
                }

                case 14: {
                    uspstring = (String) compositeDecoder.o(serialDescriptor, 14, rf.c1_2.a, uspstring);
                    bitMask |= 0x00004000;
                    break;
                }

                case 15: {
                    vendorsList = (List) compositeDecoder.o(serialDescriptor, 15, serializers[15], vendorsList);
                    bitMask |= 0x00008000;
                    break;
                }

                case 16: {
                    purposesList = (List) compositeDecoder.o(serialDescriptor, 16, serializers[16], purposesList);
                    bitMask |= 0x00010000;
                    break;
                }

                case 17: {
                    purposeLI = (Map) compositeDecoder.o(serialDescriptor, 17, serializers[17], purposeLI);
                    bitMask |= 0x00020000;
                    break;
                }

                case 18: {
                    vendorLI = (Map) compositeDecoder.o(serialDescriptor, 18, serializers[18], vendorLI);
                    bitMask |= 0x00040000;
                    break;
                }

                case 19: {
                    vendorConsents = (Map) compositeDecoder.o(serialDescriptor, 19, serializers[19], vendorConsents);
                    bitMask |= 0x00080000;
                    break;
                }

                case 20: {
                    purposeConsents = (Map) compositeDecoder.o(serialDescriptor, 20, serializers[20], purposeConsents);
                    bitMask |= 0x00100000;
                    break;
                }

                case 21: {
                    metadata = (List) compositeDecoder.o(serialDescriptor, 21, serializers[21], metadata);
                    bitMask |= 0x00200000;
                    break;
                }

                case 22: {
                    userChoiceExists = (Boolean) compositeDecoder.o(serialDescriptor, 22, rf.f_2.a, userChoiceExists);
                    bitMask |= 0x00400000;
                    break;
                }

                case 23: {
                    purModeActive = (Boolean) compositeDecoder.o(serialDescriptor, 23, rf.f_2.a, purModeActive);
                    bitMask |= 0x00800000;
                    break;
                }

                case 24: {
                    purModeLoggedIn = (Boolean) compositeDecoder.o(serialDescriptor, 24, rf.f_2.a, purModeLoggedIn);
                    bitMask |= 0x01000000;
                    break;
                }

                case 25: {
                    purModeLogic = (Integer) compositeDecoder.o(serialDescriptor, 25, rf.e0_2.a, purModeLogic);
                    bitMask |= 0x02000000;
                    break;
                }

                case 26: {
                    consentExists = (Boolean) compositeDecoder.o(serialDescriptor, 26, rf.f_2.a, consentExists);
                    bitMask |= 0x04000000;
                    break;
                }

                // Slots 27 and 28 name their serializers directly, matching the last two entries
                // of b().
                case 27: {
                    consentmode = (Map) compositeDecoder.o(serialDescriptor, 27, ConsentModeMapSerializer.INSTANCE, consentmode);
                    bitMask |= 0x08000000;
                    break;
                }

                // The nested GPPData slot passes GppDataSerializer.INSTANCE, and its bit,
                // 0x10000000, is the highest one used.
                case 28: {
                    gppdata = (GPPData) compositeDecoder.o(serialDescriptor, 28, GppDataSerializer.INSTANCE, gppdata);
                    bitMask |= 0x10000000;
                    break;
                }

                // Any index outside -1 to 28 throws of.g_2 carrying that index, so an unknown slot
                // stops decoding instead of being skipped.
                default:
                    throw new of.g_2(index);
            }
        }

        // This is reached only after the loop sees -1; an exception from the default case or from
        // a cast leaves it uncalled.
        compositeDecoder.a(serialDescriptor);

        // After the leading bitMask the arguments follow slot order, and the trailing null fills
        // the constructor's last parameter.
        return new CMPConsentModel(
                bitMask,
                cmpString,
                addtlConsent,
                consentstring,
                gdprApplies,
                googleVendorConsents,
                hasGlobalScope,
                publisherCC,
                regulation,
                regulationKey,
                tcfcompliant,
                tcfversion,
                lastButtonEvent,
                tcfcaversion,
                gppversions,
                uspstring,
                vendorsList,
                purposesList,
                purposeLI,
                vendorLI,
                vendorConsents,
                purposeConsents,
                metadata,
                userChoiceExists,
                purModeActive,
                purModeLoggedIn,
                purModeLogic,
                consentExists,
                consentmode,
                gppdata,
                null
        );
    }
}
