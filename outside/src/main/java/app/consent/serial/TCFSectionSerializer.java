/*
 * Reads and writes TCFSection as eighteen indexed elements named in the descriptor, from Version
 * at 0 to UseNonStandardStacks at 17. Writing opens a structure, lets TCFSection write its own
 * fields, and closes it. Reading takes the elements in whatever order the input gives, records
 * each index as a bit in bitMask0, and passes the mask with every field to the TCFSection
 * constructor. The five list fields, at indices 4, 7, 9, 15 and 16, use serializers from
 * TCFSection.$childSerializers; the rest use the int, string and boolean serializers.
 */
package app.consent.serial;

import java.util.List;

import net.norrorel.cm_sdk_android_v3.TCFSection;

/**
 * Generated serializer for {@link TCFSection}.
 */
public final class TCFSectionSerializer implements rf.z_2
{
    public static final TCFSectionSerializer INSTANCE = new TCFSectionSerializer();

    public static final rf.r0_2 descriptor;

    static
    {
        rf.r0_2 desc =
            new rf.r0_2("net.norrorel.cm_sdk_android_v3.TCFSection", INSTANCE, 18);
        // Every element here takes the true flag, which IntIdSerializer and VendorSerializer give
        // only to fields that have defaults.
        desc.m("Version", true);
        desc.m("ConsentLanguage", true);
        desc.m("PublisherCC", true);
        desc.m("IsServiceSpecific", true);
        desc.m("VendorConsent", true);
        desc.m("TcfPolicyVersion", true);
        desc.m("CmpVersion", true);
        desc.m("VendorLegitimateInterest", true);
        desc.m("CmpId", true);
        desc.m("SpecialFeatureOptIns", true);
        desc.m("LastUpdated", true);
        desc.m("Created", true);
        desc.m("VendorListVersion", true);
        desc.m("PurposeOneTreatment", true);
        desc.m("ConsentScreen", true);
        desc.m("PurposesLITransparency", true);
        desc.m("PurposeConsent", true);
        desc.m("UseNonStandardStacks", true);
        descriptor = desc;
    }

    @Override
    public final void a(qf.d_2 encoder, Object value)
    {
        TCFSection self = (TCFSection) value;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(self, "value");
        rf.r0_2 desc = descriptor;
        qf.b_2 composite = encoder.c(desc);
        // Field writing is done by TCFSection itself, between c and a on the same composite.
        TCFSection.write$Self$cm_sdk_android_v3_release(self, composite, desc);
        composite.a(desc);
    }

    @Override
    public final of.b_2[] b()
    {
        // The list serializers are taken from TCFSection's own array at the same indices, so index
        // 4 here and index 4 in that array both refer to VendorConsent.
        of.b_2[] arr = TCFSection.$childSerializers;
        of.b_2[] children = new of.b_2[18];
        // Each position must match its descriptor index: int at 0, 5, 6, 8, 12 and 14; string at
        // 1, 2, 10 and 11; boolean at 3, 13 and 17.
        children[0] = rf.e0_2.a;
        rf.c1_2 strSer = rf.c1_2.a;
        children[1] = strSer;
        children[2] = strSer;
        children[3] = rf.f_2.a;
        children[4] = arr[4];
        children[5] = rf.e0_2.a;
        children[6] = rf.e0_2.a;
        children[7] = arr[7];
        children[8] = rf.e0_2.a;
        children[9] = arr[9];
        children[10] = strSer;
        children[11] = strSer;
        children[12] = rf.e0_2.a;
        children[13] = rf.f_2.a;
        children[14] = rf.e0_2.a;
        children[15] = arr[15];
        children[16] = arr[16];
        children[17] = rf.f_2.a;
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
        // bitMask0 gets one bit per element, bits 0 to 17, which fits in an int.
        int bitMask0 = 0;
        String consentLanguage = null;
        String publisherCC = null;
        List vendorConsent = null;
        List vendorLegitimateInterest = null;
        List specialFeatureOptIns = null;
        List purposesLITransparency = null;
        List purposeConsent = null;
        boolean purposeOneTreatment = false;
        boolean isServiceSpecific = false;
        String lastUpdated = null;
        String created = null;
        // Ints start at 0, booleans at false, and strings and lists at null; the mask, not these
        // values, tells which fields were read.
        int version = 0;
        int tcfPolicyVersion = 0;
        int cmpVersion = 0;
        int cmpId = 0;
        int vendorListVersion = 0;
        int consentScreen = 0;
        boolean useNonStandardStacks = false;
        rf.r0_2 desc = descriptor;
        lc.c_2.v(decoder, "decoder");
        qf.a_2 composite = decoder.c(desc);
        // The same child array that b uses supplies the list serializers for decoding.
        of.b_2[] typeParams = TCFSection.$childSerializers;
        composite.l();

        boolean hasNext = true;
        // Each index sets its bit and -1 ends the loop; an index outside 0 to 17 throws of.g_2.
        while (hasNext)
        {
            int index = composite.m(desc);
            switch (index)
            {
                case -1:
                    hasNext = false;
                    break;
                case 0:
                    version = composite.x(desc, 0);
                    bitMask0 |= 1 << 0;
                    break;
                case 1:
                    consentLanguage =
                        composite.p(desc, 1);
                    bitMask0 |= 1 << 1;
                    break;
                case 2:
                    publisherCC =
                        composite.p(desc, 2);
                    bitMask0 |= 1 << 2;
                    break;
                case 3:
                    // Booleans are read through t, ints through x and strings through p, matching
                    // the serializers at those positions in b.
                    isServiceSpecific =
                        composite.t(desc, 3);
                    bitMask0 |= 1 << 3;
                    break;
                case 4:
                    // The list read so far is passed back in, so a repeated key hands its earlier
                    // value to f along with the element serializer.
                    vendorConsent =
                        (List)
                            composite.f(desc, 4, typeParams[4], vendorConsent);
                    bitMask0 |= 1 << 4;
                    break;
                case 5:
                    tcfPolicyVersion = composite.x(desc, 5);
                    bitMask0 |= 1 << 5;
                    break;
                case 6:
                    cmpVersion = composite.x(desc, 6);
                    bitMask0 |= 1 << 6;
                    break;
                case 7:
                    vendorLegitimateInterest =
                        (List)
                            composite.f(
                                desc,
                                7,
                                typeParams[7],
                                vendorLegitimateInterest);
                    bitMask0 |= 1 << 7;
                    break;
                case 8:
                    cmpId = composite.x(desc, 8);
                    bitMask0 |= 1 << 8;
                    break;
                case 9:
                    specialFeatureOptIns =
                        (List)
                            composite.f(desc, 9, typeParams[9], specialFeatureOptIns);
                    bitMask0 |= 1 << 9;
                    break;
                case 10:
                    lastUpdated =
                        composite.p(desc, 10);
                    bitMask0 |= 1 << 10;
                    break;
                case 11:
                    created =
                        composite.p(desc, 11);
                    bitMask0 |= 1 << 11;
                    break;
                case 12:
                    vendorListVersion = composite.x(desc, 12);
                    bitMask0 |= 1 << 12;
                    break;
                case 13:
                    purposeOneTreatment = composite.t(desc, 13);
                    bitMask0 |= 1 << 13;
                    break;
                case 14:
                    consentScreen = composite.x(desc, 14);
                    bitMask0 |= 1 << 14;
                    break;
                case 15:
                    purposesLITransparency =
                        (List)
                            composite.f(
                                desc,
                                15,
                                typeParams[15],
                                purposesLITransparency);
                    bitMask0 |= 1 << 15;
                    break;
                case 16:
                    purposeConsent =
                        (List)
                            composite.f(desc, 16, typeParams[16], purposeConsent);
                    bitMask0 |= 1 << 16;
                    break;
                case 17:
                    useNonStandardStacks = composite.t(desc, 17);
                    bitMask0 |= 1 << 17;
                    break;
                default:
                    throw new of.g_2(index);
            }
        }

        // a(desc) closes the structure once the loop has seen -1, before the section is built.
        composite.a(desc);
        // Input holding only Version and CmpId gives bitMask0 = 1 | (1 << 8) = 257; the trailing
        // null fills the last constructor argument.
        return new TCFSection(
            bitMask0,
            version,
            consentLanguage,
            publisherCC,
            isServiceSpecific,
            vendorConsent,
            tcfPolicyVersion,
            cmpVersion,
            vendorLegitimateInterest,
            cmpId,
            specialFeatureOptIns,
            lastUpdated,
            created,
            vendorListVersion,
            purposeOneTreatment,
            consentScreen,
            purposesLITransparency,
            purposeConsent,
            useNonStandardStacks,
            null);
    }
}
