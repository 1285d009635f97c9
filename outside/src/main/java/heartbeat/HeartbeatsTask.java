/*
 * Runs heartbeat work for the heartbeat controller, in two modes picked by type. Type 0 takes all
 * stored heartbeats and clears them. It builds a JSON header listing each record's user agent and
 * dates under version "2", then compresses and encodes it as a string. Other types store the
 * current user agent with the current time. Both modes lock the controller, the same monitor its
 * synchronized methods use.
 */
package heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import useragent.UserAgentPublisher;

public final class HeartbeatsTask implements Callable {

    public final int type;
    public final HeartbeatInfoImpl controller;

    public HeartbeatsTask(HeartbeatInfoImpl controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    private final void recordHeartbeat() {
        HeartbeatInfoImpl controller = this.controller;
        synchronized (controller) {
            HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
            long currentTimeMillis = System.currentTimeMillis();
            storage.storeHeartbeat(((UserAgentPublisher) controller.userAgentProvider.get()).getUserAgent(), currentTimeMillis);
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.type) {
            case 0:
                HeartbeatInfoImpl controller = this.controller;
                synchronized (controller) {
                    HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
                    ArrayList heartbeats = storage.getHeartbeats();
                    // Storage is cleared before the header is built, so a failure while encoding
                    // leaves those heartbeats already removed.
                    storage.clearHeartbeats();
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < heartbeats.size(); i++) {
                        HeartbeatRecord record = (HeartbeatRecord) heartbeats.get(i);
                        JSONObject object = new JSONObject();
                        object.put("agent", record.userAgent);
                        object.put("dates", new JSONArray(record.dates));
                        array.put(object);
                    }
                    JSONObject header = new JSONObject();
                    header.put("heartbeats", array);
                    header.put("version", "2");
                    // The JSON has the shape
                    // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"} before
                    // compression.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // GZIP-compressed JSON, encoded as URL-safe Base64 without padding or line wraps
                    try (Base64OutputStream base64Stream = new Base64OutputStream(stream, 11);
                            OutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
                        // Closing the try block flushes the GZIP trailer and the Base64 tail into
                        // the byte buffer before it is read below.
                        gzipStream.write(header.toString().getBytes("UTF-8"));
                    }
                    return stream.toString("UTF-8");
                }
            default:
                recordHeartbeat();
                return null;
        }
    }
}
