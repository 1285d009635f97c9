/*
 * Four kinds of consent for storage and data use, serialized by the snake_case names listed in
 * createSerializer. Serialization is wired like the other serializable enums here: a lazy holder
 * set up in the static block, createSerializer building the enum serializer, and buildSerializer
 * exposing it.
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

import app.consent.serial.ConsentTypeCompanion;

import serialization.KSerializer;

import serializers.SerializerInitializer;

@Keep
public enum ConsentType {
    ANALYTICS_STORAGE,
    AD_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION;

    private static final EnumEntries<ConsentType> entries = Intrinsics.enumEntries(values());
    public static final ConsentTypeCompanion Companion = new ConsentTypeCompanion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // loads the mode enum class before the lazy delegate is built
        SerialEnum[] modes = SerialEnum.$VALUES;
        $cachedSerializer$delegate = CoroutineScopes.lazy(new SerializerInitializer(8));
    }

    private static KSerializer createSerializer() {
        // The i-th serial name belongs to the i-th constant, so AD_USER_DATA at index 2 reads and
        // writes as "ad_user_data". A new constant needs a matching name and a null annotation
        // slot here.
        return EnumSerializerFactory.createMarkedEnumSerializer("net.norrorel.cm_sdk_android_v3.ConsentType", values(),new String[]{"analytics_storage","ad_storage","ad_user_data","ad_personalization"},new Annotation[][]{null,null,null,null});
    }
    public static KSerializer buildSerializer() {
        return createSerializer();
    }
    public static EnumEntries<ConsentType> getEntries() {
        return entries;
    }
}
