/*
 * Two-value consent state, serialized as the lowercase names "granted" and "denied".
 * createSerializer builds the enum serializer and buildSerializer exposes it, while the static
 * block sets up a lazy holder for it; getEntries returns the constant list built once when the
 * class loads.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import com.google.android.gms.internal.ads.EnumSerializerFactory;

import java.lang.annotation.Annotation;

import builders.CoroutineScopes;

import core.Lazy;
import core.SerialEnum;

import enums.EnumEntries;

import intrinsics.Intrinsics;

import app.consent.serial.ConsentModeMapCompanion;

import serialization.KSerializer;

import serializers.SerializerInitializer;

@Keep
public enum ConsentModeStatus {
    GRANTED,
    DENIED;

    private static final EnumEntries<ConsentModeStatus> entries = Intrinsics.enumEntries(values());
    public static final ConsentModeMapCompanion Companion = new ConsentModeMapCompanion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // loads the mode enum class before the lazy delegate is built
        SerialEnum[] modes = SerialEnum.$VALUES;
        $cachedSerializer$delegate = CoroutineScopes.lazy(new SerializerInitializer(7));
    }

    private static KSerializer createSerializer() {
       // Serial names are matched to values() by position, so their order must follow the constant
       // order; both annotation slots are empty.
       return EnumSerializerFactory.createMarkedEnumSerializer("net.norrorel.cm_sdk_android_v3.ConsentModeStatus",values(),new String[]{"granted","denied"},new Annotation[][]{null,null});
    }

    public static KSerializer buildSerializer() {
        return createSerializer();
    }

    public static EnumEntries<ConsentModeStatus> getEntries() {
        return entries;
    }
}
