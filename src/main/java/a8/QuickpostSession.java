package a8;

import android.content.Context;

import editpost.UploadSession;

/** The upload session that new posts (replies and quotes) send their images and file through. */
public class QuickpostSession extends UploadSession {
    /**
     * Behaves exactly as UploadSession does; only the type differs.
     */
    public QuickpostSession(Context context) {
        super(context);
    }
}
