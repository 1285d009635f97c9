/*
 * Defines a protobuf-lite message with an int version_ under field number 1 and a ByteString
 * keyValue_ under field number 3. A static block creates and registers the default instance that
 * newBuilder, parseFrom and getDefaultInstance use. The method k answers the runtime's operation
 * requests by ordinal and lazily creates one shared parser. The static clearVersion and
 * setKeyValue write fields of the given message directly, so they belong on messages still being
 * built.
 */
package crypto.keyproto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.y_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class VersionedKeyValue extends GeneratedMessageLite {

    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as ByteString.EMPTY, so a fresh or default message returns an empty value rather than
     * null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    static {
        VersionedKeyValue defaultInstance = new VersionedKeyValue();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, defaultInstance);
    }

    /**
     * Resets version to 0, the int default, so the field reads the same as on an unset message.
     */
    public static void clearVersion(VersionedKeyValue messageLite) {
        messageLite.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue messageLite, j_2 value) {
        // Calls getClass() only for its null check: a null message throws NullPointerException
        // before any field is written. The value itself is not checked.
        messageLite.getClass();
        messageLite.keyValue_ = value;
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (VersionedKeyValue)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    // Dispatches the message-lite operations by their ordinal.
    @Override
    public final Object k(z_2 method) {
        switch (method.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Names follow field-number order, version_ before keyValue_, and the runtime uses
                // them to bind encoded fields to these members.
                return new RawMessageInfo(VersionedKeyValue.DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            }
            case 3: {
                return new VersionedKeyValue();
            }
            case 4: {
                return new VersionedKeyValueBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // The volatile field is read again inside the lock, so only the first caller
                // creates the y_2 parser and later callers skip the lock entirely.
                Parser p = VersionedKeyValue.PARSER;
                if (p == null) {
                    Class<VersionedKeyValue> parsingPriorityQueueCleanup = VersionedKeyValue.class;
                    synchronized (parsingPriorityQueueCleanup) {
                        p = VersionedKeyValue.PARSER;
                        if (p == null) {
                            p = new y_2();
                            VersionedKeyValue.PARSER = p;
                        }
                    }
                }
                return p;
            }
        }
        throw new UnsupportedOperationException();
    }
}
