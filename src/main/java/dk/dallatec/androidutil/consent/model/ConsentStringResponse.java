/*
 * Carries a consent result made of an int version, an encoded consent string, the consented custom
 * purpose ids and a save date. The string and the list are null-checked at construction. The date
 * is not null-checked, and it is the only field that can be replaced afterwards, through
 * setDateSaved.
 */
package dk.dallatec.androidutil.consent.model;

import java.util.Date;
import java.util.List;

import p5.CharUtils;

public final class ConsentStringResponse {
    private final List<Integer> consentedCustomPurposes;
    private final String encodedConsentString;
    /**
     * The constructor does not null-check this field, so code that reads it through getDateSaved
     * must allow for null.
     */
    private Date dateSaved;

    private final int version;

    public ConsentStringResponse(int version, String encodedConsentString, List<Integer> consentedCustomPurposes,
            Date dateSaved) {
        CharUtils.checkNotNullParameter(encodedConsentString, "encodedConsentString");
        CharUtils.checkNotNullParameter(consentedCustomPurposes, "consentedCustomPurposes");
        this.version = version;
        this.encodedConsentString = encodedConsentString;
        this.consentedCustomPurposes = consentedCustomPurposes;
        this.dateSaved = dateSaved;
    }

    public final List<Integer> getConsentedCustomPurposes() {
        return consentedCustomPurposes;
    }

    public final Date getDateSaved() {
        return dateSaved;
    }

    public final String getEncodedConsentString() {
        return encodedConsentString;
    }

    public final int getVersion() {
        return version;
    }

    public final void setDateSaved(Date dateSaved) {
        this.dateSaved = dateSaved;
    }
}
