/*
 * Abstract base for metadata values that are either an integer or a string, with getIntValue and
 * getStringValue as the accessors each subclass provides. Its serializer is a
 * SealedClassSerializer that pairs the IntValue and StringValue subclasses with their own
 * serializers, so encoded data records which subclass it holds. The static block sets up a lazy
 * holder for that serializer, while buildSerializer creates a new one on every call.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import java.lang.annotation.Annotation;

import builders.CoroutineScopes;

import core.Lazy;
import core.SerialEnum;

import descriptors.SerialDescriptor;

import encoding.CompositeEncoder;

import jvm.DefaultConstructorMarker;
import jvm.Reflection;

import markers.SerializationConstructorMarker;

import reflect.KClass;

import app.consent.serial.IntValue;
import sdk.IntValueSerializer;
import app.consent.serial.MetadataValueCompanion;
import app.consent.serial.StringValue;
import sdk.StringValueSerializer;

import serialization.KSerializer;
import serialization.SealedClassSerializer;

import serializers.SerializerInitializer;

@Keep
public abstract class MetadataValue {

    public static final MetadataValueCompanion Companion = new MetadataValueCompanion();
    public static final Lazy $cachedSerializer$delegate;

    static {
        // loads the mode enum class before the lazy delegate is built
        SerialEnum[] modes = SerialEnum.$VALUES;
        $cachedSerializer$delegate = CoroutineScopes.lazy(new SerializerInitializer(10));
    }

    /**
     * Public constructors for subclasses, since the no-argument one is private; both ignore their
     * arguments.
     */
    public MetadataValue(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract Integer getIntValue();
    public abstract String getStringValue();

    private MetadataValue(){}

    public MetadataValue(int i, SerializationConstructorMarker serializationConstructorMarker){}
    public static final void write$Self(MetadataValue self, CompositeEncoder output, SerialDescriptor serialDesc) {
    }

    private static KSerializer createSerializer() {
        // Subclasses and serializers are matched by index: IntValue with IntValueSerializer,
        // StringValue with StringValueSerializer. A new subclass needs an entry at the same
        // position in both arrays.
        return new SealedClassSerializer("net.norrorel.cm_sdk_android_v3.MetadataValue", Reflection.getOrCreateKotlinClass(MetadataValue.class), new KClass[]{Reflection.getOrCreateKotlinClass(IntValue.class),Reflection.getOrCreateKotlinClass(StringValue.class)},new KSerializer[]{IntValueSerializer.INSTANCE,StringValueSerializer.INSTANCE},new Annotation[0]);
    }
    public static KSerializer buildSerializer() {
        return createSerializer();
    }
}
