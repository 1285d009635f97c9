/*
 * Bundles what one consent screen needs: the features, purposes and vendors to list, the page
 * text, and the purpose and vendor ids currently selected. The constructor null-checks every
 * argument. The three content lists and pageText are fixed once the object is built. The two
 * selection lists can be swapped later through their setters, which apply the same null check.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.List;

import p5.CharUtils;

public final class VendorListForUser {
    private final List<Feature> features;
    private final PageText pageText;
    private final List<Purpose> purposes;
    private List<Integer> selectedPurposeIds;
    private List<Integer> selectedVendorIds;
    private final List<Vendor> vendors;

    public VendorListForUser(List<Feature> features, List<Purpose> purposes, List<Vendor> vendors,
            List<Integer> selectedPurposeIds, List<Integer> selectedVendorIds, PageText pageText) {
        CharUtils.checkNotNullParameter(features, "features");
        CharUtils.checkNotNullParameter(purposes, "purposes");
        CharUtils.checkNotNullParameter(vendors, "vendors");
        CharUtils.checkNotNullParameter(selectedPurposeIds, "selectedPurposeIds");
        CharUtils.checkNotNullParameter(selectedVendorIds, "selectedVendorIds");
        CharUtils.checkNotNullParameter(pageText, "pageText");
        this.features = features;
        this.purposes = purposes;
        this.vendors = vendors;
        this.selectedPurposeIds = selectedPurposeIds;
        this.selectedVendorIds = selectedVendorIds;
        this.pageText = pageText;
    }

    public final List<Feature> getFeatures() {
        return features;
    }

    public final PageText getPageText() {
        return pageText;
    }

    public final List<Purpose> getPurposes() {
        return purposes;
    }

    public final List<Integer> getSelectedPurposeIds() {
        return selectedPurposeIds;
    }

    public final List<Integer> getSelectedVendorIds() {
        return selectedVendorIds;
    }

    public final List<Vendor> getVendors() {
        return vendors;
    }

    /**
     * Replaces the whole selection list rather than editing it in place. The setter passes
     * "<set-?>" as the parameter name to the null check; setSelectedVendorIds below works the same
     * way.
     */
    public final void setSelectedPurposeIds(List<Integer> list) {
        CharUtils.checkNotNullParameter(list, "<set-?>");
        selectedPurposeIds = list;
    }

    public final void setSelectedVendorIds(List<Integer> list) {
        CharUtils.checkNotNullParameter(list, "<set-?>");
        selectedVendorIds = list;
    }
}
