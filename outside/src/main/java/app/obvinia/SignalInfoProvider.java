/*
 * Builds a new SignalInfo on each j() call by reading its four sources in order and casting their
 * values to dd0, StringValueSerializer, String and Integer. If a source yields a value of another
 * type, the matching cast throws ClassCastException.
 */
package app.obvinia;

import com.google.android.gms.internal.ads.dd0;
import com.google.android.gms.internal.ads.vm1;
import com.google.android.gms.internal.ads.zm1;

public final class SignalInfoProvider implements vm1 {
    public final zm1 dd0Source;
    public final zm1 serializerSource;
    public final zm1 stringSource;
    public final zm1 intSource;

    public SignalInfoProvider(zm1 dd0Source, zm1 serializerSource, zm1 stringSource, zm1 intSource) {
        this.dd0Source = dd0Source;
        this.serializerSource = serializerSource;
        this.stringSource = stringSource;
        this.intSource = intSource;
    }

    @Override
    public final Object j() {
        return new SignalInfo(
                (dd0)this.dd0Source.j(),
                (StringValueSerializer)this.serializerSource.j(),
                (String)this.stringSource.j(),
                (Integer)this.intSource.j()
        );
    }
}
