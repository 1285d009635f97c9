/*
 * Rewrites an ID element into a two-entry object that holds a type label and the original element,
 * with PurposeId's companion serializer passed to the base class.
 */
package app.consent.serial;

import java.util.Map;

public final class PurposeIdSerializer extends sf.f0_2 {
    public static final PurposeIdSerializer INSTANCE = new PurposeIdSerializer();

    public PurposeIdSerializer() {
        super(PurposeId.Companion.serializer());
    }

    /** Wraps a string or integer ID as an object with "type" and "value". */
    @Override
    public final sf.m_2 f(sf.m_2 jsonElement) {
        lc.c_2.v(jsonElement, "element");
        Object jsonObjectCompanion = sf.z_2.Companion;
        je.g_2[] pairs = new je.g_2[2];
        boolean isPrimitive = jsonElement instanceof sf.d0_2;
        String type;
        // A primitive passing h() is labeled "string". Otherwise the element needs a non-null
        // sf.n_2.h result to be labeled "int", and anything else, any non-primitive included,
        // throws of.f_2.
        if (isPrimitive && ((sf.d0_2) jsonElement).h()) {
            type = "string";
        } else {
            if (!isPrimitive || sf.n_2.h((sf.d0_2) jsonElement) == null) {
                throw new of.f_2("Invalid ID format");
            }
            type = "int";
        }
        pairs[0] = new je.g_2("type", sf.n_2.b(type));
        pairs[1] = new je.g_2("value", jsonElement);

        Map map = cf.h_2.K1(pairs);

        return new sf.z_2(map);
    }
}
