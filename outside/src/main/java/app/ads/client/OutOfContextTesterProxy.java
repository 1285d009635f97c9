/*
 * Sends a call to a remote out-of-context tester: y0 writes a string and then two RemoteObjects
 * under code 1, matching the read order in OutOfContextTesterStub.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.lc_2;
import com.google.android.gms.internal.ads.nc_2;

import remote.RemoteObject;

public final class OutOfContextTesterProxy extends lc_2 implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }

    @Override
    public final void y0(String str, RemoteObject firstObject, RemoteObject secondObject) {
        Parcel data = R1();
        data.writeString(str);
        nc_2.e(data, firstObject);
        nc_2.e(data, secondObject);
        H3(data, 1);
    }
}
