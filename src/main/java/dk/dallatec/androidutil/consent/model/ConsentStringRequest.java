/*
 * Holds two required integer lists: purpose ids and vendor ids. The constructor null-checks both
 * lists and stores the references as given, so changes the caller makes to either list later show
 * through the getters.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.List;

import p5.CharUtils;

public final class ConsentStringRequest {
    private final List<Integer> purposeIds;
    private final List<Integer> vendorIds;

    public ConsentStringRequest(List<Integer> purposeIds, List<Integer> vendorIds) {
        CharUtils.checkNotNullParameter(purposeIds, "purposeIds");
        CharUtils.checkNotNullParameter(vendorIds, "vendorIds");
        this.purposeIds = purposeIds;
        this.vendorIds = vendorIds;
    }

    public final List<Integer> getPurposeIds() {
        return purposeIds;
    }

    public final List<Integer> getVendorIds() {
        return vendorIds;
    }
}
