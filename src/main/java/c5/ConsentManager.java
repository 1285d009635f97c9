package c5;

/** The consent banner is shown until the user has given consent once. */
public final class ConsentManager implements ConsentHandler {
    private final ConsentPreferences preferences;

    public ConsentManager(ConsentPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isConsentNeeded() {
        // Nothing stored counts as no consent, so a fresh install shows the banner.
        return !preferences.isConsentGiven();
    }

    @Override
    public boolean shouldShowConsentBanner() {
        return isConsentNeeded();
    }

    public void giveConsent() {
        preferences.setConsentGiven(true);
    }
}
