/*
 * Defines a protobuf-lite message with two int fields, keySize_ under field number 2 and version_
 * under field number 3. A static block creates and registers one default instance, and newBuilder,
 * parseFrom and getDefaultInstance all start from it. The runtime reaches the message's schema,
 * new instances, builders and parser through k, which switches on the ordinal of the requested
 * operation. The field names in the message info must match the private field names exactly.
 */
package crypto.keyproto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.y_2;
import com.google.crypto.tink.shaded.protobuf.z_2;

public final class KeySizeFormat extends GeneratedMessageLite {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static final KeySizeFormat DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    static {
        KeySizeFormat keySizeFormat = new KeySizeFormat();
        DEFAULT_INSTANCE = keySizeFormat;
        GeneratedMessageLite.registerDefaultInstance(KeySizeFormat.class, keySizeFormat);
    }

    /**
     * Writes the field straight onto the given message, so it must only be used on an instance
     * still being built and never on the shared DEFAULT_INSTANCE.
     */
    public static void setKeySize(KeySizeFormat messageLite, int value) {
        messageLite.keySize_ = value;
    }

    public static KeySizeFormatBuilder newBuilder() {
        return (KeySizeFormatBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeySizeFormat parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (KeySizeFormat) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeySizeFormat getDefaultInstance() {
        return KeySizeFormat.DEFAULT_INSTANCE;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    // Dispatches the message-lite operations by their ordinal.
    @Override
    public final Object k(z_2 method) {
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Names are listed in field order, and the runtime uses this info to bind encoded
                // fields to keySize_ and version_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            }
            case 3: {
                return new KeySizeFormat();
            }
            case 4: {
                return new KeySizeFormatBuilder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Uses double-checked lazy creation: the volatile PARSER is read outside the lock
                // and again inside it, so concurrent callers end up sharing one parser.
                Parser p = PARSER;
                if (p == null) {
                    Class<KeySizeFormat> parsingPriorityQueueCleanup = KeySizeFormat.class;
                    synchronized (parsingPriorityQueueCleanup) {
                        p = PARSER;
                        if (p == null) {
                            p = new y_2();
                            PARSER = p;
                        }
                    }
                }
                return p;
            }
        }
        throw new UnsupportedOperationException();
    }
}
