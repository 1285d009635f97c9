/*
 * Carries a company name, a consent string and the selected custom purpose ids. All three are
 * null-checked at construction and held in final fields.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.List;

import p5.CharUtils;

public final class VendorListRequest {
    private final String company;
    private final String consentString;
    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getSelectedCustomPurposeIds.
     */
    private final List<Integer> selectedCustomPurposeIds;

    public VendorListRequest(String company, String consentString, List<Integer> selectedCustomPurposeIds) {
        CharUtils.checkNotNullParameter(company, "company");
        CharUtils.checkNotNullParameter(consentString, "consentString");
        CharUtils.checkNotNullParameter(selectedCustomPurposeIds, "selectedCustomPurposeIds");
        this.company = company;
        this.consentString = consentString;
        this.selectedCustomPurposeIds = selectedCustomPurposeIds;
    }

    public final String getCompany() {
        return company;
    }

    public final String getConsentString() {
        return consentString;
    }

    public final List<Integer> getSelectedCustomPurposeIds() {
        return selectedCustomPurposeIds;
    }
}
