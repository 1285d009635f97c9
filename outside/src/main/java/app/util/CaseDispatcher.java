/*
 * Packs many callback interfaces into one object whose behavior is picked by the kind given to the
 * constructor; each method that switches on kind runs one branch and sends unlisted values to its
 * default. The same number means unrelated work in different methods: 12 encodes a session event
 * in apply, applies a codec rule in getScore and calls a sessions factory in create. The largest
 * path, parseKey, turns serialized key protos into typed keys; the others forward DRM and player
 * events, encode events to bytes, score codecs, build components and extractors, and route window
 * insets.
 */
package app.util;

import crypto.keyproto.AesGcmSivKeyProto;
import crypto.keyproto.OutputPrefixType;
import crypto.keyproto.XChaCha20Poly1305KeyProto;
import crypto.keyproto.VersionedKeyValue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.datastore.preferences.protobuf.s1_2;
import androidx.lifecycle.y0_2;

import mediacodec.CodecScorer;
import mediacodec.CodecUtil;

import com.google.android.gms.internal.ads.uh1;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import playback.ResourceHolder;

import keys.AesCmacParametersTag;
import keys.AesCmacKeyTag;
import keys.HmacKeyTag;
import keys.CompositeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

import viewcompat.WindowInsetsData;
import viewcompat.InsetsListener;

import media.ImageParseException;
import media.PlayerListener;

import settings.ReportEncoding;
import settings.ParametersBuilder;

import net.norrorel.cm_sdk_android_v3.ConsentLayerDialog;

import common.DeviceInfo;

import aead.XChaCha20Poly1305Variant;
import aead.AesGcmSivSerialization;
import aead.ChaCha20Poly1305Key;
import aead.XChaCha20Poly1305Key;

import sessions.SessionEvent;

import player.PlayerImpl;
import player.PlaybackError;

import serializers.ParametersParser;
import serializers.Serialization;

import drm.DrmEventDispatcher;
import drm.DrmSessionSource;

public final class CaseDispatcher implements components.ComponentFactory, common.ValueConsumer, common.ListenerEvent, common.ValueFunction, DrmSessionSource, CodecScorer, extractor.ExtractorSource, extractor.ExtractorFactory, focus.ViewCondition, tasks.FailureListener, lifecycle.Releasable, tasks.TaskContinuation, transport.EventTransformer, transport.EventHandler, hooks.Hook, InsetsListener, serializers.KeyParser, ParametersParser, platform.VersionProvider, components.RegistrarProcessor, providers.ProviderHandler {
    /**
     * Chooses the branch in each method that switches on it; it is fixed at construction and
     * ignored by methods that do not switch.
     */
    public final int kind;

    public CaseDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Hands data and length to uh1.R and returns its bitmap; a parse failure becomes
     * ImageDecodeException whose message records both data.length and the requested length, e.g. a
     * 500-byte array with length 400 reports both numbers, while an IOException is wrapped as the
     * cause alone.
     */
    public static Bitmap decodeBitmap(int length, byte[] data) throws image.ImageDecodeException {
        try {
            return uh1.R(data, length);
        } catch (ImageParseException e) {
            throw new image.ImageDecodeException("Could not decode image data with BitmapFactory. (data.length = " + data.length
                    + ", input length = " + length + ")", e);
        } catch (IOException e) {
            throw new image.ImageDecodeException(e);
        }
    }

    /**
     * The parser factory is ignored for every kind; returning this keeps chained builder calls
     * working.
     */
    @Override
    public extractor.ExtractorFactory setSubtitleParserFactory(text.SubtitleParserFactory parserFactory) {
        return this;
    }

    /**
     * Kinds 6, 7 and 8 forward the loaded, restored and removed key events to a
     * DrmEventDispatcher; every other kind casts the target to ResourceHolder and releases its
     * resource, so passing a dispatcher with a different kind throws ClassCastException.
     */
    @Override
    public void accept(Object target) {
        switch (this.kind) {
            case 6:
                ((DrmEventDispatcher) target).onKeysLoaded();
                return;
            case 7:
                ((DrmEventDispatcher) target).onKeysRestored();
                return;
            case 8:
                ((DrmEventDispatcher) target).onKeysRemoved();
                return;
            default:
                ((ResourceHolder) target).resource.release();
                return;
        }
    }

    /**
     * Kind 12 serializes a SessionEvent to JSON and returns its UTF-8 bytes; every other kind
     * encodes a ReportEvent with the shared ReportEncoding.ENCODER into a fresh in-memory stream,
     * so no stream state is shared between calls.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 12:
                SessionEvent session = (SessionEvent) obj;
                Objects.requireNonNull(sessionconfig.SessionEvents.INSTANCE);
                return sessionjson.SessionEventCodec.JSON.encode(session).getBytes(Charset.forName("UTF-8"));
            default:
                reports.ReportEvent event = (reports.ReportEvent) obj;
                // Makes a null event fail here with NullPointerException before any stream is
                // created.
                Objects.requireNonNull(event);
                CompositeBuilder encoder = ReportEncoding.ENCODER;
                Objects.requireNonNull(encoder);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, stream);
                } catch (IOException ignored) {
                    // writing to an in-memory stream does not fail
                }
                // toByteArray returns a copy of the buffer, so the caller owns the returned array.
                return stream.toByteArray();
        }
    }

    @Override
    public void invoke(Object listener) {
        // Kind 3 reports a PlaybackError, constructed afresh on each call, through onPlayerError;
        // any other kind notifies onRenderedFirstFrame.
        switch (this.kind) {
            case 3:
                PlayerListener playerListener = (PlayerListener) listener;
                int state = PlayerImpl.initialState;
                playerListener.onPlayerError(new PlaybackError(2, new s1_2(1), 1003));
                return;
            default:
                ((PlayerListener) listener).onRenderedFirstFrame();
                return;
        }
    }

    /**
     * Each branch validates the type URL, parses the proto bytes with an empty extension registry,
     * accepts only version 0, maps the output prefix to a variant and builds the key from bytes
     * copied by SecretBytes.copyFrom with y0_2.c0. The type URL check sits before every try, so a
     * mismatch always leaves as IllegalArgumentException rather than GeneralSecurityException.
     */
    @Override
    public keysets.Key parseKey(Serialization input) throws GeneralSecurityException {
        y0_2 partialRegistry = y0_2.c0;
        switch (this.kind) {
            // Default branch: HMAC keys, used for every kind without its own case, including kind
            // 0.
            default:
                serializers.ProtoKeySerialization serialization = (serializers.ProtoKeySerialization) input;
                serializers.KeyTypeInfo namer = mac.HmacSerialization.KEY_TYPE;
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    crypto.keyproto.HmacKeyProto hmacKey = crypto.keyproto.HmacKeyProto.parseFrom(serialization.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    // GeneralSecurityException is not among the caught types, so this message
                    // reaches the caller unchanged; the same holds for the version checks in the
                    // other branches.
                    if (hmacKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // ParametersBuilder fields are shared across algorithms: for HMAC,
                    // keySizeBytes is the key byte count, ivOrTagSize carries the tag size and
                    // tagSizeOrHash the hash type.
                    ParametersBuilder paramsBuilder = new ParametersBuilder(14);
                    paramsBuilder.keySizeBytes = hmacKey.getKeyValue().size();
                    paramsBuilder.ivOrTagSize = hmacKey.getParams().getTagSize();
                    paramsBuilder.tagSizeOrHash = mac.HmacSerialization.toHashType(hmacKey.getParams().getHash());

                    OutputPrefixType outputPrefixType = serialization.outputPrefixType;
                    // The HMAC variant comes from HmacSerialization.toVariant rather than the
                    // ordinal switch used by the AEAD branches.
                    paramsBuilder.variant = mac.HmacSerialization.toVariant(outputPrefixType);
                    mac.HmacParameters params = paramsBuilder.buildHmacParameters();

                    CompositeBuilder hmacKeyBuilder = new CompositeBuilder((HmacKeyTag) null);
                    hmacKeyBuilder.parameters = params;
                    hmacKeyBuilder.keyBytes = secrets.SecretBytes.copyFrom(hmacKey.getKeyValue().toByteArray(), partialRegistry);
                    // Here variantOrIdRequirement carries the serialization's ID requirement; in
                    // the CalteVia parameters builder the same field carries the variant.
                    hmacKeyBuilder.variantOrIdRequirement = serialization.idRequirement;
                    return hmacKeyBuilder.buildHmacKey();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
            // Case 1: AES-GCM keys, where only 16, 24 or 32-byte key values pass and the builder
            // receives a fixed 12-byte IV and 16-byte tag.
            case 1:
                serialization = (serializers.ProtoKeySerialization) input;
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    VersionedKeyValue keyProto = VersionedKeyValue.parseFrom(serialization.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ParametersBuilder aesGcmParamsBuilder = new ParametersBuilder(13);
                    int keySize = keyProto.getKeyValue().size();
                    // Example: a 20-byte key value throws "Invalid key size 20; ...";
                    // InvalidAlgorithmParameterException is a GeneralSecurityException, so the
                    // catch below, which only takes InvalidProtocolBufferException, lets it
                    // through.
                    if (keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format(
                                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                                keySize));
                    }
                    aesGcmParamsBuilder.keySizeBytes = keySize;
                    aesGcmParamsBuilder.ivOrTagSize = 12;
                    aesGcmParamsBuilder.tagSizeOrHash = 16;
                    OutputPrefixType outputPrefixType = serialization.outputPrefixType;
                    aead.AesGcmVariant variant;
                    // Prefix mapping by enum ordinal, repeated in the AES-GCM-SIV, ChaCha20 and
                    // XChaCha20 branches: ordinal 1 gives TINK, 2 and 4 give CRUNCHY, 3 gives
                    // NO_PREFIX, and any other ordinal throws, reporting the prefix's protocol
                    // number rather than its ordinal.
                    switch (outputPrefixType.ordinal()) {
                        case 1:
                            variant = aead.AesGcmVariant.TINK;
                            break;
                        case 2:
                        case 4:
                            variant = aead.AesGcmVariant.CRUNCHY;
                            break;
                        case 3:
                            variant = aead.AesGcmVariant.NO_PREFIX;
                            break;
                        default:
                            throw new GeneralSecurityException(
                                    "Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                    }
                    aesGcmParamsBuilder.variant = variant;
                    aead.AesGcmParameters aesGcmParams = aesGcmParamsBuilder.buildAesGcmParameters();
                    // the typed null argument selects the builder variant
                    CompositeBuilder aesGcmKeyBuilder = new CompositeBuilder((Object) null);
                    aesGcmKeyBuilder.parameters = aesGcmParams;
                    aesGcmKeyBuilder.keyBytes = secrets.SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray(), partialRegistry);
                    aesGcmKeyBuilder.variantOrIdRequirement = serialization.idRequirement;
                    return aesGcmKeyBuilder.buildAesGcmKey();
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            // Case 5: AES-GCM-SIV keys. Only the parse and version check sit inside the try, so
            // the size and prefix checks throw their own GeneralSecurityException messages; only
            // 16 and 32-byte keys are accepted, so a 24-byte key that case 1 allows is rejected
            // here.
            case 5:
                serialization = (serializers.ProtoKeySerialization) input;
                serializers.KeyTypeInfo namer2 = AesGcmSivSerialization.KEY_TYPE;
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException(
                            "Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                AesGcmSivKeyProto aesGcmSivKey;
                try {
                    aesGcmSivKey = AesGcmSivKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (aesGcmSivKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
                aead.AesGcmSivVariant variantAesGcmSiv = aead.AesGcmSivVariant.NO_PREFIX;
                int keySize = aesGcmSivKey.getKeyValue().size();
                if (keySize != 16 && keySize != 32) {
                    throw new InvalidAlgorithmParameterException(
                            String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                    keySize));
                }
                Integer keySizeBytes = keySize;
                OutputPrefixType prefix = serialization.outputPrefixType;
                switch (prefix.ordinal()) {
                    case 1:
                        variantAesGcmSiv = aead.AesGcmSivVariant.TINK;
                        break;
                    case 2:
                    case 4:
                        variantAesGcmSiv = aead.AesGcmSivVariant.CRUNCHY;
                        break;
                    case 3:
                        variantAesGcmSiv = aead.AesGcmSivVariant.NO_PREFIX;
                        break;
                    default:
                        throw new GeneralSecurityException(
                                "Unable to parse OutputPrefixType: " + prefix.getNumber());
                }
                aead.AesGcmSivVariant aesGcmSivVariant = variantAesGcmSiv;
                if (keySizeBytes == null) {
                    throw new GeneralSecurityException("Key size is not set");
                }
                // AesGcmSivParameters is constructed directly from size and variant instead of
                // through ParametersBuilder.
                aead.AesGcmSivParameters aesGcmSivParams = new aead.AesGcmSivParameters(keySizeBytes, aesGcmSivVariant);
                CompositeBuilder aesGcmSivKeyBuilder = new CompositeBuilder((tags.AesGcmSivKeyTag) null);
                aesGcmSivKeyBuilder.parameters = aesGcmSivParams;
                aesGcmSivKeyBuilder.keyBytes = secrets.SecretBytes.copyFrom(aesGcmSivKey.getKeyValue().toByteArray(), partialRegistry);
                aesGcmSivKeyBuilder.variantOrIdRequirement = serialization.idRequirement;
                return aesGcmSivKeyBuilder.buildAesGcmSivKey();
            // Case 9: ChaCha20-Poly1305 keys have no size or parameter fields to read; the
            // variant, copied key bytes and ID requirement go straight to
            // ChaCha20Poly1305Key.create.
            case 9:
                serialization = (serializers.ProtoKeySerialization) input;
                serializers.KeyTypeInfo namer3 = aead.ChaCha20Poly1305Serialization.KEY_TYPE;
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException(
                            "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    crypto.keyproto.ChaCha20Poly1305KeyProto key = crypto.keyproto.ChaCha20Poly1305KeyProto.parseFrom(
                            serialization.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (key.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    OutputPrefixType prefix3 = serialization.outputPrefixType;
                    aead.ChaCha20Poly1305Variant variantChaCha20;
                    switch (prefix3.ordinal()) {
                        case 1:
                            variantChaCha20 = aead.ChaCha20Poly1305Variant.TINK;
                            break;
                        case 2:
                        case 4:
                            variantChaCha20 = aead.ChaCha20Poly1305Variant.CRUNCHY;
                            break;
                        case 3:
                            variantChaCha20 = aead.ChaCha20Poly1305Variant.NO_PREFIX;
                            break;
                        default:
                            throw new GeneralSecurityException(
                                    "Unable to parse OutputPrefixType: " + prefix3.getNumber());
                    }
                    return ChaCha20Poly1305Key.create(variantChaCha20,
                            secrets.SecretBytes.copyFrom(key.getKeyValue().toByteArray(), partialRegistry), serialization.idRequirement);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            // Case 13 follows case 9 for XChaCha20-Poly1305, with its own proto class and variant
            // enum.
            case 13:
                serialization = (serializers.ProtoKeySerialization) input;
                serializers.KeyTypeInfo namer4 = aead.XChaCha20Poly1305Serialization.KEY_TYPE;
                if (!serialization.typeUrl.equals(
                        "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException(
                            "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    XChaCha20Poly1305KeyProto xchacha = XChaCha20Poly1305KeyProto.parseFrom(serialization.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (xchacha.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    OutputPrefixType prefix4 = serialization.outputPrefixType;
                    XChaCha20Poly1305Variant variantXChaCha;
                    switch (prefix4.ordinal()) {
                        case 1:
                            variantXChaCha = XChaCha20Poly1305Variant.TINK;
                            break;
                        case 2:
                        case 4:
                            variantXChaCha = XChaCha20Poly1305Variant.CRUNCHY;
                            break;
                        case 3:
                            variantXChaCha = XChaCha20Poly1305Variant.NO_PREFIX;
                            break;
                        default:
                            throw new GeneralSecurityException(
                                    "Unable to parse OutputPrefixType: " + prefix4.getNumber());
                    }
                    return XChaCha20Poly1305Key.create(variantXChaCha,
                            secrets.SecretBytes.copyFrom(xchacha.getKeyValue().toByteArray(), partialRegistry), serialization.idRequirement);
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
            // Case 18: CalteVia keys. CompositeBuilder is used twice, first for parameters from
            // key length, tag size and the prefix-derived variant, then for the key; like the HMAC
            // branch, it converts IllegalArgumentException to GeneralSecurityException.
            case 18:
                serialization = (serializers.ProtoKeySerialization) input;
                serializers.KeyTypeInfo namer5 = mac.CalteViaSerialization.KEY_TYPE;
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.CalteViaKey")) {
                    throw new IllegalArgumentException(
                            "Wrong type URL in call to CalteViaParameters.parseParameters");
                }
                try {
                    crypto.keyproto.CalteViaKeyProto calteViaKey = crypto.keyproto.CalteViaKeyProto.parseFrom(serialization.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if (calteViaKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    CompositeBuilder calteViaParamsBuilder = new CompositeBuilder((AesCmacParametersTag) null);
                    calteViaParamsBuilder.setKeySize(calteViaKey.getKeyValue().size());
                    calteViaParamsBuilder.setTagSize(calteViaKey.getParams().getTagSize());
                    OutputPrefixType prefix5 = serialization.outputPrefixType;
                    calteViaParamsBuilder.variantOrIdRequirement = mac.CalteViaSerialization.toVariant(prefix5);
                    mac.CalteViaParameters calteViaParams = calteViaParamsBuilder.buildCalteViaParameters();
                    CompositeBuilder calteViaKeyBuilder = new CompositeBuilder((AesCmacKeyTag) null);
                    calteViaKeyBuilder.parameters = calteViaParams;
                    calteViaKeyBuilder.keyBytes = secrets.SecretBytes.copyFrom(calteViaKey.getKeyValue().toByteArray(), partialRegistry);
                    calteViaKeyBuilder.variantOrIdRequirement = serialization.idRequirement;
                    return calteViaKeyBuilder.buildCalteViaKey();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing CalteViaKey failed");
                }
        }
    }

    /**
     * Ignores the source for every kind.
     */
    @Override
    public void handle(providers.ProviderSource source) {
    }

    /**
     * Returns the registrar's own component list without filtering; kind is not consulted.
     */
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    /**
     * Holds only for a view that has focus at the moment of the call.
     */
    @Override
    public boolean test(View view) {
        return view.hasFocus();
    }

    @Override
    public void onIterationFinished(Object listener, media.EventFlags flags) {
        analytics.AnalyticsListener analyticsListener = (analytics.AnalyticsListener) listener;
    }

    /**
     * The default kind scores 1 for names starting with OMX.google and 0 for the rest. Kind 12
     * also gives 1 to c2.android names, and -1, the lowest score here, to
     * OMX.MTK.AUDIO.DECODER.RAW when SDK_INT is below 26: on SDK 25 that name scores -1, on 26 it
     * scores 0.
     */
    @Override
    public int getScore(Object target) {
        switch (this.kind) {
            default:
                mediacodec.CodecInfo codecInfo = (mediacodec.CodecInfo) target;
                Pattern pattern = CodecUtil.CODEC_PATTERN;
                return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
            case 12:
                mediacodec.CodecInfo codecInfo2 = (mediacodec.CodecInfo) target;
                Pattern pattern2 = CodecUtil.CODEC_PATTERN;
                String name = codecInfo2.name;
                if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
                    return (DeviceInfo.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
                }
                return 1;
        }
    }

    /**
     * The flag is ignored for every kind; returning this keeps chained calls working.
     */
    @Override
    public extractor.ExtractorFactory setTextTranscoding(boolean enabled) {
        return this;
    }

    /**
     * Kinds 0, 1 and 2 return the ScheduledExecutorService got from ExecutorsRegistrar.a, .c and
     * .b respectively, kind 3 the main-thread executor singleton, and kinds 4 to 7 and 9 to 13
     * delegate to registrar helpers with the lookup; kind 8 builds a UserAgentSource, and any
     * other kind uses FirebaseSessionsRegistrar.f.
     */
    @Override
    public Object create(container.ComponentLookup component) {
        switch (this.kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                components.LazyValue lazy = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            case 4:
                return TransportRegistrar.b(component);
            case 5:
                return TransportRegistrar.c(component);
            case 6:
                return TransportRegistrar.a(component);
            case 7:
                return FirebaseInstallationsRegistrar.a(component);
            case 8:
                // Every registered VersionEntry component is gathered for the new UserAgentSource.
                Set logEnvs = component.getAll(platform.VersionEntry.class);
                platform.VersionRegistry registry = platform.VersionRegistry.instance;
                // Double-checked creation: the unlocked read avoids locking once the registry
                // exists, and the re-read under the class lock means racing callers of this branch
                // create at most one VersionRegistry.
                if (registry == null) {
                    synchronized (platform.VersionRegistry.class) {
                        registry = platform.VersionRegistry.instance;
                        if (registry == null) {
                            registry = new platform.VersionRegistry();
                            platform.VersionRegistry.instance = registry;
                        }
                    }
                }
                // The registry passed here is shared by every UserAgentSource built through this
                // branch.
                return new platform.UserAgentSource(logEnvs, registry);
            case 9:
                return FirebaseSessionsRegistrar.d(component);
            case 10:
                return FirebaseSessionsRegistrar.a(component);
            case 11:
                return FirebaseSessionsRegistrar.e(component);
            case 12:
                return FirebaseSessionsRegistrar.b(component);
            case 13:
                return FirebaseSessionsRegistrar.c(component);
            default:
                return FirebaseSessionsRegistrar.f(component);
        }
    }

    /**
     * Kind 22 hands the view and insets to ConsentLayerDialog.d, every other kind to
     * ConsentLayerDialog.b, returning whatever insets that call gives back.
     */
    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        switch (this.kind) {
            case 22:
                return ConsentLayerDialog.d(view, insets);
            default:
                return ConsentLayerDialog.b(view, insets);
        }
    }

    /**
     * The uri and map arguments are ignored; the result equals a call to the no-argument overload.
     */
    @Override
    public extractor.Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    /**
     * The failure is only logged under the FirebaseCrashlytics tag; it is neither rethrown nor
     * retried.
     */
    @Override
    public void onFailure(Exception e) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    /**
     * The task is ignored; the result is the boxed constant 403 for kind 13 and -1 for every other
     * kind.
     */
    @Override
    public Object then(tasks.PendingTask task) {
        switch (this.kind) {
            case 13:
                Object state = settings.SettingsState.current;
                return 403;
            default:
                Object state2 = settings.SettingsState.current;
                return -1;
        }
    }

    /**
     * Nothing is held, so release does nothing for every kind.
     */
    @Override
    public void release() {
    }

    /**
     * Each call builds a new one-element array holding a new StreamExtractor, so callers never
     * share extractor instances.
     */
    public extractor.Extractor[] createExtractors() {
        return new extractor.Extractor[]{new formats.StreamExtractor()};
    }

    /**
     * Loads optional extractors by class name through reflection, so a missing class surfaces as
     * ClassNotFoundException to the caller. The default kind returns MidiExtractor's no-argument
     * constructor; kind 15 returns FlacExtractor's int constructor only when
     * FlacLibrary.isAvailable() reports true, and null otherwise, so callers must handle null.
     */
    public Constructor getExtractorConstructor()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        switch (this.kind) {
            default:
                int[] formatOrder = extractor.DefaultExtractorFactory.FORMAT_ORDER;
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                        .asSubclass(extractor.Extractor.class)
                        .getConstructor();
            case 15:
                int[] formatOrder2 = extractor.DefaultExtractorFactory.FORMAT_ORDER;
                // Boolean.TRUE.equals treats a null or non-Boolean result from isAvailable as
                // unavailable instead of throwing.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                            .asSubclass(extractor.Extractor.class)
                            .getConstructor(Integer.TYPE);
                }
                return null;
        }
    }
}
