package net.ralrevo.android.board.legal;

/** The credits: the people and the open-source software behind the app. */
public final class CreditsActivity extends LegalActivity {
    @Override
    public String getUrl() {
        // Called in onCreate after injection has set environmentConfiguration.
        return environmentConfiguration.getBaseUrl() + "/inhalt/Credits.html";
    }
}
