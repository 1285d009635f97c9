package net.ralrevo.android.board.legal;

/** The notice on cookies and similar techniques the app uses. */
public final class UserCookieNoticeActivity extends LegalActivity {
    @Override
    public String getUrl() {
        // Used in onCreate once injection has set environmentConfiguration.
        return environmentConfiguration.getBaseUrl() + "/inhalt/CookieNotice.html";
    }
}
