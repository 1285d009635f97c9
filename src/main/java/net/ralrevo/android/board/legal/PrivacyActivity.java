/*
 * Shows the privacy page under the configured base URL in LegalActivity's web view.
 */
package net.ralrevo.android.board.legal;

/** The privacy policy. */
public final class PrivacyActivity extends LegalActivity {
    @Override
    public String getUrl() {
        return environmentConfiguration.getBaseUrl() + "/inhalt/Privacy.html";
    }
}
