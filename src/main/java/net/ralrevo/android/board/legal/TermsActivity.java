package net.ralrevo.android.board.legal;

/** The forum's terms of use. */
public final class TermsActivity extends LegalActivity {
    @Override
    public String getUrl() {
        // Read in onCreate, after injection has filled environmentConfiguration.
        return environmentConfiguration.getBaseUrl() + "/inhalt/Terms.html";
    }
}
