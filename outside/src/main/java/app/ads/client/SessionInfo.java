/*
 * Builds a process-wide session record once, at class load: a numeric session id from a random
 * UUID, plus a VersionInfo, a Random, a ClientUtil and a d_2 codec. The id is the unsigned decimal
 * value of the first 8 bytes of an MD5 digest over the UUID's low and then high 64 bits. The
 * static block wraps the constructor's declared NoSuchAlgorithmException in a RuntimeException.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.ch0;
import com.google.android.gms.internal.ads.ja1;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

import util.ClientUtil;
import util.VersionInfo;

public final class SessionInfo {
    public static final SessionInfo instance;
    public final ClientUtil helper;
    public final android.support.v4.media.d_2 codec;
    public final String sessionId;
    public final VersionInfo hashConfig;
    public final Random random;

    static {
        try {
            instance = new SessionInfo();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public SessionInfo() throws NoSuchAlgorithmException {
        ClientUtil clientUtil = new ClientUtil();
        Random random = new Random();
        android.support.v4.media.d_2 codecInstance = new android.support.v4.media.d_2(new ch0(), new ja1(1), new ja1(0), new ja1(3), new ja1(5), new ja1(4), new ja1(2));
        UUID randomUUID = UUID.randomUUID();
        // toByteArray gives the minimal two's-complement bytes, so each array can be shorter than
        // 8 bytes; for example a half equal to 1 gives the single byte 0x01.
        byte[] leastBytes = BigInteger.valueOf(randomUUID.getLeastSignificantBits()).toByteArray();
        byte[] mostBytes = BigInteger.valueOf(randomUUID.getMostSignificantBits()).toByteArray();
        // Id used if MD5 is unavailable: the low bytes read as an unsigned number, so a negative
        // low half still gives a non-negative string.
        String id = new BigInteger(1, leastBytes).toString();
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(leastBytes);
                messageDigest.update(mostBytes);
                byte[] digestPrefix = new byte[8];
                // Only the first 8 of the 16 digest bytes are kept, and signum 1 makes the value
                // non-negative, so the id lies between 0 and 2^64 − 1.
                System.arraycopy(messageDigest.digest(), 0, digestPrefix, 0, 8);
                id = new BigInteger(1, digestPrefix).toString();
            } catch (NoSuchAlgorithmException ignored) {
            }
        }
        this.sessionId = id;
        this.hashConfig = new VersionInfo(0, 250505300, true, false);
        this.helper = clientUtil;
        this.random = random;
        this.codec = codecInstance;
    }
}
