/*
 * Builds KeySizeFormat messages starting from its shared default instance. Here a returns the
 * message held in U, and clone returns d_3().
 */
package crypto.keyproto;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public final class KeySizeFormatBuilder extends x_2 implements x0_2 {

    public KeySizeFormatBuilder() {
        super(KeySizeFormat.getDefaultInstance());
    }

    @Override
    public final GeneratedMessageLite a() {
        return U;
    }

    @Override
    public final Object clone() {
        return d_3();
    }
}
