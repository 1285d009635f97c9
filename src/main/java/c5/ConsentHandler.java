package c5;

/** Decides whether the consent banner must be shown. */
public interface ConsentHandler {
    /**
     * True while the banner must still be shown.
     */
    boolean shouldShowConsentBanner();
}
