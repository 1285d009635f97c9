/*
 * Background style holding a colour and a dim amount, both fixed at construction; its constructor
 * takes the amount first.
 */
package net.norrorel.cm_sdk_android_v3;

public final class Dimmed extends ConsentLayerUIConfig.BackgroundStyle {
    public final int color;
    public final float dimAmount;
    public Dimmed(float dimAmount,int color) {
        super(null);
        this.color = color;
        this.dimAmount = dimAmount;
    }
}
