/*
 * Turns a JSON object into pairs of ConsentType and ConsentModeStatus and collects them into the
 * result with N1. Decoding needs a decoder of type sf.k_2 and an element that is a JSON object;
 * anything else throws of.f_2. Each entry is handled on its own. A key that matches no
 * ConsentType, or any exception while reading its value, drops just that entry, so an object with
 * only unknown keys leaves the list empty. Encoding always throws after its argument checks.
 */
package app.consent.serial;

import com.google.android.gms.internal.ads.k61;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.norrorel.cm_sdk_android_v3.ConsentModeStatus;
import net.norrorel.cm_sdk_android_v3.ConsentType;

/**
 * Serializer for the consent mode map. Reads a JSON object whose keys name a
 * {@link ConsentType} and whose values are "granted" or "denied"; entries that
 * cannot be mapped are skipped. Serializing throws.
 */
public final class ConsentModeMapSerializer implements of.b_2
{
    public static final ConsentModeMapSerializer INSTANCE = new ConsentModeMapSerializer();
    public static final pf.g_2 descriptor;

    static
    {
        pf.f_2[] typeParameters = new pf.f_2[0];
        String name = "ConsentModeMap";
        k0.c1_2 builder = k0.c1_2.e0;
        // The serial name is checked with d2 before anything is built, and a match throws, as the
        // message says, for blank names.
        if (df.k_2.d2(name))
        {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        pf.a_2 builderInstance = new pf.a_2(name);
        builder.b(builderInstance);
        // The element count is read from the builder only after the builder has been applied to
        // it.
        descriptor = new pf.g_2(name, pf.m_2.a, builderInstance.c.size(), cf.h_2.M1(typeParameters), builderInstance);
    }

    @Override
    public final void a(qf.d_2 encoder, Object value)
    {
        Map map = (Map) value;
        lc.c_2.v(encoder, "encoder");
        lc.c_2.v(map, "value");
        throw new k61(0);
    }

    @Override
    public final pf.f_2 d()
    {
        return descriptor;
    }

    @Override
    public final Object e(qf.c_2 decoder)
    {
        lc.c_2.v(decoder, "decoder");
        sf.k_2 decoded = decoder instanceof sf.k_2 ? (sf.k_2) decoder : null;
        if (decoded == null)
        {
            throw new of.f_2("ConsentModeMapSerializer can only be used with JSON");
        }

        sf.m_2 element = decoded.r();
        sf.z_2 jObject = element instanceof sf.z_2 ? (sf.z_2) element : null;
        if (jObject == null)
        {
            throw new of.f_2("Expected JSON object");
        }

        sf.z_2 jsonObject = sf.n_2.i(jObject);

        ArrayList consentModeList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) jsonObject.entrySet())
        {
            String key = (String) entry.getKey();
            sf.m_2 jsonElement = (sf.m_2) entry.getValue();

            je.g_2 consentData = null;
            try
            {
                // Keys match a ConsentType by name, with or without underscores
                ConsentType consentType = null;
                for (ConsentType type : ConsentType.getEntries())
                {
                    // The second test strips underscores from both the type name and the key
                    // before comparing, so a name X_Y and a key XY are compared as XY and XY; the
                    // first type that matches, in getEntries order, wins.
                    if (df.k_2.W1(type.name(), key)
                            || df.k_2.W1(
                                    df.k_2.k2(type.name(), "_", ""),
                                    df.k_2.k2(key, "_", "")))
                    {
                        consentType = type;
                        break;
                    }
                }

                if (consentType != null)
                {
                    // The value is lowercased with Locale.ROOT, so GRANTED and Granted both
                    // compare as granted.
                    String value = sf.n_2.j(jsonElement)
                            .g()
                            .toLowerCase(Locale.ROOT);
                    ConsentModeStatus status;
                    if (lc.c_2.g(value, "granted"))
                    {
                        status = ConsentModeStatus.GRANTED;
                    }
                    else if (lc.c_2.g(value, "denied"))
                    {
                        status = ConsentModeStatus.DENIED;
                    }
                    else
                    {
                        // Any text other than granted maps to DENIED, the same as denied itself;
                        // only granted yields GRANTED.
                        status = ConsentModeStatus.DENIED;
                    }
                    consentData = new je.g_2(consentType, status);
                }
                else
                {
                    consentData = null;
                }
            }
            catch (Exception e)
            {
                consentData = null;
            }

            // Pairs are added in the order entrySet iterates, and two keys that resolve to the
            // same type each add a pair.
            if (consentData != null)
            {
                consentModeList.add(consentData);
            }
        }

        // The collected type/status pairs become the resulting map
        return cf.h_2.N1(consentModeList);
    }
}
