/*
 * Receives the out-of-context tester transaction: code 1 reads a string and two binders and turns
 * each binder into a RemoteObject through RemoteObjectStub.asInterface. It passes them to y0 on
 * the se0 subclass, so a subclass that is not an se0 throws ClassCastException.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.mc_2;
import com.google.android.gms.internal.ads.nc_2;
import com.google.android.gms.internal.ads.se0;

import remote.RemoteObject;
import remote.RemoteObjectStub;

public abstract class OutOfContextTesterStub extends mc_2 implements OutOfContextTester {
    public OutOfContextTesterStub() {
        super("com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override
    public final boolean Z3(int code, Parcel parcel, Parcel reply) {
        // Other codes are not handled and the reply is left empty.
        if (code != 1) {
            return false;
        }
        String readString = parcel.readString();
        RemoteObject firstObject = RemoteObjectStub.asInterface(parcel.readStrongBinder());
        RemoteObject secondObject = RemoteObjectStub.asInterface(parcel.readStrongBinder());
        nc_2.b(parcel);
        ((se0) this).y0(readString, firstObject, secondObject);
        reply.writeNoException();
        return true;
    }
}
