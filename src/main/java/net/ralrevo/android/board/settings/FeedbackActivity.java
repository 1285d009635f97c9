/*
 * Supplies the contact page address as the URL that the inherited LegalActivity behavior works
 * with.
 */
package net.ralrevo.android.board.settings;

import net.ralrevo.android.board.legal.LegalActivity;

public final class FeedbackActivity extends LegalActivity {

    @Override
    public final String getUrl() {
        return "https://www.board.example/inhalt/Contact.html";
    }
}
