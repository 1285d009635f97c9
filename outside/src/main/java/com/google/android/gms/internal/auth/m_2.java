/*
 * Packs many small, unrelated roles into one class. Each constructor sets the kind tag U and fills
 * the two untyped slots V and W, and each method casts those slots to the types its role needs, so
 * a method only works on an instance built for it. One role reads string values from the content
 * URI h_2.a for the whole process: k() creates the singleton X, o() checks that the user is
 * unlocked and builds a loader whose m() consults the shared h_2 cache and queries the provider on
 * a miss, and p() unregisters the observer and drops X. Other roles bind statement arguments, call
 * a remote auth service over a Binder, set up closed-caption tracks, wrap emoji editing for an
 * EditText and chain task continuations.
 */
package com.google.android.gms.internal.auth;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserManager;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import adlog.AdLogger;
import backend.BackendConfig;
import backend.ContextBackend;
import binding.ArgumentBinder;
import callback.ResultCallback;
import compat.PermissionCompat;
import edittext.EmojiEditTextHelper;
import emoji.EmojiHelperDelegate;
import extractor.ExtractorOutput;
import extractor.TrackOutput;
import factory.Factory;
import graphics.Insets;
import media.Format;
import media.FormatBuilder;
import messaging.RpcClient;
import messaging.RpcExecutor;
import naming.Named;
import operation.Operation;
import pipeline.PipelineFactory;
import pipeline.PipelineOptions;
import pipeline.PipelineRequest;
import provider.Provider;
import reason.ReasonInfo;
import remote.RemoteCall;
import remote.RemoteCallSupport;
import statement.BindableStatement;
import styles.Styleable;
import tasks.Continuation;
import tasks.Task;
import tracks.TrackIdGenerator;
import v4.AuthCallException;

import com.google.android.gms.internal.ads.lc_2;
import com.google.android.gms.internal.ads.t7_2;
import com.google.android.gms.internal.ads.uh1;
import com.google.android.gms.internal.ads.v7_2;
import com.google.android.gms.internal.measurement.q5_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class m_2 implements PipelineFactory, ArgumentBinder, Factory, t7_2, Named, RemoteCall, Continuation {
    /**
     * Singleton built by k() and cleared by p(). Both use the m_2.class monitor (k synchronizes on
     * it and p is static synchronized), so creation and teardown cannot interleave.
     */
    public static m_2 X;
    /**
     * Kind tag set by each constructor. toString() reads it: value 3 prints two Insets bounds and
     * value 22 prints the string in V.
     */
    public int U;
    public Object W;
    public Object V;

    /**
     * Kind 15 gets a ReentrantLock in V and an insertion-ordered LinkedHashMap in W. Kind 21 gets
     * only a HashMap in W, and any other kind leaves both slots null.
     */
    public m_2(int kind) {
        this.U = kind;
        switch (kind) {
            case 15:
                this.V = new ReentrantLock();
                this.W = new LinkedHashMap();
                return;
            case 21:
                this.W = new HashMap();
                return;
            default:
                this.V = null;
                this.W = null;
                return;
        }
    }

    /**
     * The first caller fixes the singleton. If the read permission is granted (checkSelfPermission
     * returns 0), it is built around the Context and registers a content observer; otherwise it is
     * m_2(0) with a null Context, for which o() returns null. Later calls return that same
     * instance whatever Context they pass, until p() clears it.
     */
    public static m_2 k(Context context) {
        synchronized (m_2.class) {
            if (X == null) {
                X = PermissionCompat.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0
                        ? new m_2(context) : new m_2(0);
            }
            return X;
        }
    }

    /**
     * Unregisters the observer only when the singleton holds both a Context and an observer, which
     * the m_2(0) fallback does not. It then clears X so the next k() call rebuilds the singleton
     * and checks the permission again.
     */
    public static synchronized void p() {
        m_2 instance = X;
        if (instance != null) {
            Context context = (Context) instance.V;
            if (context != null && (ContentObserver) instance.W != null) {
                context.getContentResolver().unregisterContentObserver((ContentObserver) X.W);
            }
        }
        X = null;
    }

    @Override
    public final void a(BindableStatement statement) {
        // Binds each element of the Object[] in W at positions 1 to n by its runtime type; a null
        // W binds nothing. Example: {null, 5, "x"} gives bindNull(1), bindLong(5, 2) and
        // bindString(3, "x"). An element of any other type throws IllegalArgumentException naming
        // its 1-based position.
        Object[] args = (Object[]) W;
        if (args != null) {
            int length = args.length;
            int index = 0;
            while (index < length) {
                Object arg = args[index];
                // bind positions are 1-based
                ++index;
                if (arg == null) {
                    statement.bindNull(index);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // Float values are widened and bound through bindDouble.
                    statement.bindDouble(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    statement.bindDouble(index, (Double) arg);
                } else if (arg instanceof Long) {
                    // bindLong takes the value first and the position second, the reverse of the
                    // other bind calls.
                    statement.bindLong((Long) arg, index);
                } else if (arg instanceof Integer) {
                    long longValue = (Integer) arg;
                    statement.bindLong(longValue, index);
                } else if (arg instanceof Short) {
                    long longValue = ((Short) arg).shortValue();
                    statement.bindLong(longValue, index);
                } else if (arg instanceof Byte) {
                    long longValue = ((Byte) arg).byteValue();
                    statement.bindLong(longValue, index);
                } else if (arg instanceof String) {
                    statement.bindString(index, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans are stored as 1 for true and 0 for false.
                    long longValue = ((Boolean) arg).booleanValue() ? 1L : 0L;
                    statement.bindLong(longValue, index);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    @Override
    public final Object b(IBinder binder) throws RemoteException, IOException, AuthCallException {
        int stubMarker = h0_2.V;
        q0_2 service;
        if (binder == null) {
            service = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
            service = localInterface instanceof q0_2 ? (q0_2) localInterface : new s(binder);
        }
        String argument = (String) V;
        Bundle options = (Bundle) W;
        lc_2 proxy = (s) service;
        Parcel data = proxy.R1();
        data.writeString(argument);
        f_2.b(data, options);
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a synchronous call that blocks until the reply Parcel is filled.
            // readException rethrows any exception the service wrote into the reply.
            proxy.V.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            // The reply is recycled here only on failure. On success it is still needed to read
            // the result Bundle and is recycled after that, while data is recycled in every case
            // by the finally block.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        BaseBundle result = (Bundle) f_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        if (result == null) {
            Object[] logArgs = new Object[0];
            RemoteCallSupport.LOGGER.warn("Service call returned null.", logArgs);
            throw new IOException("Service unavailable.");
        }
        String[] accountTypes = RemoteCallSupport.ACCOUNT_TYPES;
        String error = result.getString("Error");
        // Bundle.getBoolean returns false for a missing key, so a reply without "booleanResult"
        // also counts as failure.
        if (!result.getBoolean("booleanResult")) {
            throw new AuthCallException(error, 0);
        }
        return null;
    }

    @Override
    public final String c() {
        return (String) this.V;
    }

    /**
     * Drops both slot references.
     */
    public final void d() {
        this.V = null;
        this.W = null;
    }

    @Override
    public final Operation e() {
        // Delegates to the PipelineFactory in V and wraps the Operation it returns in q5_2
        // together with the list in W; h does the same for a request with options.
        return new q5_2(((PipelineFactory) this.V).e(), 9, (List) this.W);
    }

    /**
     * Fills each slot of the TrackOutput array in W, which the List constructor sizes to the
     * format list in V, so index i pairs format i with track i. For each slot it takes a fresh id
     * before reading trackId and opens a track of type 3 on the output. It then publishes a copy
     * of the format with its id, MIME type, selection flags, language, accessibility channel and
     * initialization data.
     */
    public final void f(ExtractorOutput output, TrackIdGenerator idGenerator) {
        for (int i = 0; i < ((TrackOutput[]) W).length; i++) {
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            TrackOutput track = output.track(idGenerator.trackId, 3);
            Format format = (Format) ((List) this.V).get(i);
            String mimeType = format.sampleMimeType;
            // Only CEA-608 and CEA-708 MIME types pass; the result is handed to uh1.u together
            // with the message.
            boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            uh1.u("Invalid closed caption MIME type provided: " + mimeType, valid);
            String id = format.id;
            // A format with no id falls back to the generator's formatId.
            if (id == null) {
                idGenerator.checkInitialized();
                id = idGenerator.formatId;
            }
            FormatBuilder builder = new FormatBuilder();
            builder.id = id;
            builder.setSampleMimeType(mimeType);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            track.format(new Format(builder));
            ((TrackOutput[]) W)[i] = track;
        }
    }

    /**
     * NumberKeyListener instances are returned unchanged; any other listener is replaced by the
     * one the emoji delegate returns for it.
     */
    public final KeyListener g(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            keyListener = ((EmojiHelperDelegate) ((EmojiEditTextHelper) this.W).delegate).getKeyListener(keyListener);
        }
        return keyListener;
    }

    @Override
    public final Object get() {
        // Resolves both Providers on every call, so each call yields a new ContextBackend.
        Context context = (Context) ((Provider) this.V).get();
        Object config = ((Provider) this.W).get();
        return new ContextBackend(context, (BackendConfig) config);
    }

    @Override
    public final Operation h(PipelineRequest request, PipelineOptions options) {
        return new q5_2(((PipelineFactory) this.V).h(request, options), 9, (List) this.W);
    }

    /**
     * Reads the TextView styled attributes of the EditText in V and passes the resulting flag to
     * the emoji delegate. The TypedArray is recycled in the finally block even if reading fails.
     */
    public final void i(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray array = ((EditText) this.V).getContext().obtainStyledAttributes(attributeSet, Styleable.TEXT_VIEW, defStyleAttr, 0);
        boolean enabled;
        try {
            // attribute 14 switches the emoji helper on or off, defaulting to on
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            array.recycle();
        }
        ((EmojiHelperDelegate) ((EmojiEditTextHelper) this.W).delegate).setEnabled(enabled);
    }

    public final InputConnection j(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper helper = (EmojiEditTextHelper) this.W;
        // A null connection is returned as null without involving the delegate.
        if (inputConnection == null) {
            return null;
        }
        return ((EmojiHelperDelegate) helper.delegate).createInputConnection(inputConnection, editorInfo);
    }

    @Override
    public final void l(v7_2 error) {
        // Built by the (url, callback) constructor: logs the URL in V with the error text, then
        // reports a null result to the callback in W.
        String description = error.toString();
        AdLogger.logWarning("Failed to load URL: " + (String) this.V + "\n" + description);
        ((ResultCallback) this.W).onResult(null);
    }

    /**
     * Runs on the loader that o() builds, whose V is the singleton holding the Context and whose W
     * is the key. The cache check runs under the h_2 class lock. On a miss it queries the provider
     * outside the lock and stores the result, including null, back into h_2 for the key.
     */
    public final Object m() {
        m_2 loader = (m_2) this.V;
        String key = (String) this.W;
        ContentResolver contentResolver = ((Context) loader.V).getContentResolver();
        Uri contentUri = h_2.a;
        // cache generation captured under the lock and handed back when storing the result
        Object generation;
        String value;
        synchronized (h_2.class) {
            // On first use it creates the cache map (capacity 16, load factor 1.0), makes a fresh
            // generation token and registers a content observer on h_2.a and its descendants.
            if (h_2.e == null) {
                h_2.d.set(false);
                h_2.e = new HashMap<>(16, 1.0F);
                h_2.j = new Object();
                contentResolver.registerContentObserver(h_2.a, true, new g_2());
            } else if (h_2.d.getAndSet(false)) {
                h_2.e.clear();
                h_2.f.clear();
                h_2.g.clear();
                h_2.h.clear();
                h_2.i.clear();
                h_2.j = new Object();
            }
            generation = h_2.j;
            // containsKey separates a key cached as null from an absent key, so a cached null is
            // returned without querying again.
            boolean cached = h_2.e.containsKey(key);
            value = null;
            if (cached) {
                String cachedValue = (String) h_2.e.get(key);
                if (cachedValue != null) {
                    value = cachedValue;
                }
                return value;
            }
            int keyCount = h_2.k.length;
        }
        // The query runs outside the lock so other threads are not held up by provider I/O. The
        // key is the only selection argument, and a null cursor returns null without caching.
        Cursor cursor = contentResolver.query(h_2.a, null, null, new String[]{key}, null);
        if (cursor != null) {
            String fetched;
            try {
                // An empty result caches null for the key.
                if (!cursor.moveToFirst()) {
                    h_2.a(key, null, generation);
                    return value;
                }
                // The value is read from column 1 of the first row, and the cursor is closed in
                // the finally block before caching.
                fetched = cursor.getString(1);
            } finally {
                cursor.close();
            }
            if (fetched != null && fetched.equals(null)) {
                fetched = null;
            }
            h_2.a(key, fetched, generation);
            if (fetched != null) {
                value = fetched;
            }
            return value;
        }
        return value;
    }

    @Override
    public final Object n(Task task) {
        RpcClient client = (RpcClient) this.V;
        Bundle request = (Bundle) this.W;
        if (task.isSuccessful()) {
            BaseBundle result = (Bundle) task.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                task = client.send(request).continueWithTask(RpcExecutor.INSTANCE, androidx.lifecycle.q0_2.Z);
            }
        }
        return task;
    }

    /**
     * Returns null when V holds no Context, as in the m_2(0) singleton. On API 24 and up it first
     * confirms the user is unlocked, remembering success in i_2.b so later calls skip the check; a
     * locked user also yields null. Otherwise the value comes from m() on a kind 28 loader, and an
     * IllegalStateException, SecurityException or NullPointerException is logged and yields null.
     */
    public final String o(String key) {
        Context context = (Context) this.V;
        if (context != null) {
            UserManager cachedManager = i_2.a;
            int sdkInt = Build.VERSION.SDK_INT;
            boolean userLocked = false;
            // skip the lookup while the user is still locked (direct boot)
            check:
            {
                if (sdkInt >= 24 && !i_2.b) {
                    boolean unlocked;
                    synchronized (i_2.class) {
                        // Checked again under the lock because another thread may have confirmed
                        // the unlock since the read outside it.
                        if (i_2.b) {
                            break check;
                        }
                        int attempt = 1;
                        while (true) {
                            // Makes at most two attempts. A NullPointerException from UserManager
                            // drops the cached manager and retries, and a second failure falls
                            // through to locked. With no UserManager at all, the user counts as
                            // unlocked.
                            if (attempt <= 2) {
                                if (i_2.a == null) {
                                    i_2.a = context.getSystemService(UserManager.class);
                                }
                                UserManager userManager = i_2.a;
                                if (userManager == null) {
                                    unlocked = true;
                                    break;
                                }
                                try {
                                    // A user that is not running also counts as unlocked.
                                    unlocked = userManager.isUserUnlocked()
                                            || !userManager.isUserRunning(android.os.Process.myUserHandle());
                                } catch (NullPointerException e) {
                                    Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
                                    i_2.a = null;
                                    attempt++;
                                    continue;
                                }
                            } else {
                                unlocked = false;
                            }
                            if (unlocked) {
                                // Once the unlock is confirmed, the cached UserManager is
                                // released, since i_2.b now short-circuits the check.
                                i_2.a = null;
                            }
                            break;
                        }
                        if (unlocked) {
                            i_2.b = true;
                        }
                    }
                    if (!unlocked) {
                        userLocked = true;
                    }
                }
            }
            if (!userLocked) {
                try {
                    m_2 loader = new m_2(this, 28, key);
                    Object value;
                    try {
                        value = loader.m();
                    } catch (SecurityException e) {
                        // The retry runs with the calling identity cleared, so permission checks
                        // apply to this process rather than a Binder caller. The identity is
                        // restored in finally even if the retry throws.
                        long identity = Binder.clearCallingIdentity();
                        try {
                            value = loader.m();
                        } finally {
                            Binder.restoreCallingIdentity(identity);
                        }
                    }
                    return (String) value;
                } catch (IllegalStateException | SecurityException | NullPointerException e) {
                    Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Kinds other than 3 and 22 fall back to Object.toString.
        switch (this.U) {
            case 3:
                return "Bounds{lower=" + (Insets) this.V + " upper=" + (Insets) this.W + "}";
            case 22:
                return (String) this.V;
            default:
                return super.toString();
        }
    }

    /**
     * Kind 2 gradient data: V holds the colors and W their positions, here 0 and 1 for start and
     * end.
     */
    public m_2(int startColor, int endColor) {
        this.U = 2;
        this.V = new int[]{startColor, endColor};
        this.W = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colors at positions 0, 0.5 and 1.
     */
    public m_2(int startColor, int centerColor, int endColor) {
        this.U = 2;
        this.V = new int[]{startColor, centerColor, endColor};
        this.W = new float[]{0.0f, 0.5f, 1.0f};
    }

    public m_2(int kind, Object argument) {
        this.U = kind;
    }

    /**
     * Kind 4 with an AnimatorSet in W playing the animator and V null. The Animation constructor
     * uses the same kind with V set and W null.
     */
    public m_2(Animator animator) {
        this.U = 4;
        this.V = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.W = animatorSet;
        animatorSet.play(animator);
    }

    /**
     * Used by k() when permission is granted; the observer registered here is the one p()
     * unregisters.
     */
    public m_2(Context context) {
        this.U = 0;
        this.V = context;
        this.W = new g_2(1);
        context.getContentResolver().registerContentObserver(h_2.a, true, (ContentObserver) this.W);
    }

    public m_2(Animation animation) {
        this.U = 4;
        this.V = animation;
        this.W = null;
    }

    /**
     * Kind 1: g, i and j reach the emoji helper through W, and i reads attributes from the
     * EditText in V.
     */
    public m_2(EditText editText) {
        this.U = 1;
        this.V = editText;
        this.W = new EmojiEditTextHelper(editText);
    }

    public m_2(Object first, int kind, Object second) {
        this.U = kind;
        this.V = first;
        this.W = second;
    }

    /**
     * Kind 14 holding the string in V, which c() returns.
     */
    public m_2(String value) {
        this(value, 14, null);
    }

    /**
     * Kind 23, used by l().
     */
    public m_2(String url, ResultCallback callback) {
        this.U = 23;
        this.V = url;
        this.W = callback;
    }

    /**
     * Pairs colors.get(i) with positions.get(i) for each color. So positions needs at least as
     * many entries as colors, and a null entry fails on unboxing.
     */
    public m_2(ArrayList colors, ArrayList positions) {
        this.U = 2;
        int size = colors.size();
        this.V = new int[size];
        this.W = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.V)[i] = (Integer) colors.get(i);
            ((float[]) this.W)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Kind 12: f fills the track array created here.
     */
    public m_2(List formats) {
        this.U = 12;
        this.V = formats;
        this.W = new TrackOutput[formats.size()];
    }

    /**
     * Kind 22 fetches the reason's title once, up front. A RemoteException is logged and leaves
     * the title null, and toString then returns V.
     */
    public m_2(ReasonInfo reason) {
        this.U = 22;
        this.W = reason;
        String title;
        try {
            // lets the RemoteException handler compile
            if (false) {
                throw (RemoteException) null;
            }
            title = reason.getTitle();
        } catch (RemoteException e) {
            AdLogger.logError("", e);
            title = null;
        }
        this.V = title;
    }
}
