package net.ralrevo.android.board.legal;

/** The imprint: who runs the forum. */
public final class ImprintActivity extends LegalActivity {
    @Override
    public String getUrl() {
        // Built in onCreate once injection has set environmentConfiguration.
        return environmentConfiguration.getBaseUrl() + "/inhalt/Imprint.html";
    }
}
