/*
 * Describes one vendor by an id, a name, a policy URL and the ids of the purposes linked to it.
 * name, policyUrl and purposeIds are null-checked at construction.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.List;

import p5.CharUtils;

public final class Vendor {
    /**
     * A boxed Integer that the constructor leaves out of its null checks, so a vendor may have no
     * id. Compare ids with equals, because getId returns the boxed value.
     */
    private final Integer id;
    private final String name;
    private final String policyUrl;
    private final List<Integer> purposeIds;

    public Vendor(Integer id, String name, String policyUrl, List<Integer> purposeIds) {
        CharUtils.checkNotNullParameter(name, "name");
        CharUtils.checkNotNullParameter(policyUrl, "policyUrl");
        CharUtils.checkNotNullParameter(purposeIds, "purposeIds");
        this.id = id;
        this.name = name;
        this.policyUrl = policyUrl;
        this.purposeIds = purposeIds;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPolicyUrl() {
        return policyUrl;
    }

    public final List<Integer> getPurposeIds() {
        return purposeIds;
    }
}
