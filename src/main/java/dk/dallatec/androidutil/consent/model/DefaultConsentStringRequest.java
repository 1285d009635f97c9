/*
 * Wraps one required company string, which the constructor null-checks and the getter returns
 * unchanged; the class has no other state or behaviour.
 */
package dk.dallatec.androidutil.consent.model;

import p5.CharUtils;

public final class DefaultConsentStringRequest {
    private final String company;

    public DefaultConsentStringRequest(String company) {
        CharUtils.checkNotNullParameter(company, "company");
        this.company = company;
    }

    public final String getCompany() {
        return company;
    }
}
