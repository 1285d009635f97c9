/*
 * Answers a directory-path message for the one kind of lookup chosen when the handler is built.
 * Each reply is a list: on success it holds exactly one element, the path (or a list of paths); if
 * the lookup throws, the list from Helpers.wrapError is sent instead. Kinds 0 and 3 both give the
 * cache directory. Kind 1 gives the files directory and kind 2 the "flutter" app directory, each
 * with a fallback under the data directory. Kind 4 gives the external files directory and kind 5
 * all external cache directories. Any other kind reads a storage-type ordinal from the message and
 * asks the owner for matching paths.
 */
package app.paths;

import android.content.Context;

import com.google.android.gms.internal.measurement.MessageReply;

import java.io.File;
import java.util.ArrayList;

import messaging.ResultHandler;

import runtime.Helpers;

import unnamed.StringBuilderHelper;

public final class PathProvider implements ResultHandler {
    /**
     * Values 0 to 5 pick a fixed lookup; any other value falls to the default branch, the only one
     * that reads the message input.
     */
    public final int kind;
    public final PathProviderPlugin owner;

    public PathProvider(PathProviderPlugin owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onMessage(Object input, MessageReply result) {
        int kind = this.kind;
        PathProviderPlugin owner = this.owner;
        // kind selects which directory lookup this handler answers
        switch (kind) {
            case 0:
                {
                    ArrayList list = new ArrayList<>();
                    try {
                        // Adding at index 0 to the empty list is the same as appending, so the
                        // reply holds just this path.
                        list.add(0, owner.context.getCacheDir().getPath());
                    } catch (Throwable e) {
                        // Any failure, even an unchecked one, turns into the error list and is
                        // still sent as a reply instead of escaping.
                        list = Helpers.wrapError(e);
                    }
                    result.reply(list);
                    return;
                }
            case 1:
                {
                    ArrayList list = new ArrayList<>();
                    try {
                        Context context = owner.context;
                        File filesDir = context.getFilesDir();
                        // When getFilesDir returns null, the path is built as "files" under the
                        // directory from Helpers.getDataDirectory.
                        list.add(0, (filesDir == null ? new File(Helpers.getDataDirectory(context), "files") : filesDir).getPath());
                    } catch (Throwable e) {
                        list = Helpers.wrapError(e);
                    }
                    result.reply(list);
                    return;
                }
            case 2:
                {
                    ArrayList list = new ArrayList<>();
                    try {
                        Context context = owner.context;
                        File dir = context.getDir("flutter", 0);
                        // Mode 0 is the private mode; a null result falls back to "app_flutter"
                        // under the data directory.
                        list.add(0, (dir == null ? new File(Helpers.getDataDirectory(context), "app_flutter") : dir).getPath());
                    } catch (Throwable e) {
                        list = Helpers.wrapError(e);
                    }
                    result.reply(list);
                    return;
                }
            case 3:
                {
                    ArrayList list = new ArrayList<>();
                    try {
                        list.add(0, owner.context.getCacheDir().getPath());
                    } catch (Throwable e) {
                        list = Helpers.wrapError(e);
                    }
                    result.reply(list);
                    return;
                }
            case 4:
                {
                    ArrayList list = new ArrayList<>();
                    try {
                        File externalFilesDir = owner.context.getExternalFilesDir(null);
                        // A missing external files directory is sent as a null element, not as an
                        // error.
                        list.add(0, externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
                    } catch (Throwable e) {
                        list = Helpers.wrapError(e);
                    }
                    result.reply(list);
                    return;
                }
            case 5:
                {
                    ArrayList list = new ArrayList<>();
                    try {
                        owner.getClass();
                        ArrayList paths = new ArrayList<>();
                        // getExternalCacheDirs may hold null entries for volumes that cannot be
                        // used; they are skipped, so the inner list can be shorter than the array
                        // or empty.
                        for (File file : owner.context.getExternalCacheDirs()) {
                            if (file != null) {
                                paths.add(file.getAbsolutePath());
                            }
                        }
                        list.add(0, paths);
                    } catch (Throwable e) {
                        list = Helpers.wrapError(e);
                    }
                    result.reply(list);
                    return;
                }
            default:
                {
                    ArrayList list = new ArrayList<>();
                    // The input must be an ArrayList; this cast is outside the try, so a wrong
                    // type throws ClassCastException instead of being sent as an error reply.
                    ArrayList args = (ArrayList) input;
                    // The first argument is an ordinal mapped to its directory constant
                    int index = args.get(0) == null ? 0 : StringBuilderHelper._values()[((Integer) args.get(0)).intValue()];
                    try {
                        list.add(0, owner.getStoragePaths(index));
                    } catch (Throwable e) {
                        list = Helpers.wrapError(e);
                    }
                    result.reply(list);
                    return;
                }
        }
    }
}
