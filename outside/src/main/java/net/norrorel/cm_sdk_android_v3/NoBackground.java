/*
 * Background style that draws no backdrop; BackgroundStyle.none returns its shared instance.
 */
package net.norrorel.cm_sdk_android_v3;

public final class NoBackground extends ConsentLayerUIConfig.BackgroundStyle {
    public static final NoBackground instance = new NoBackground();
    public NoBackground() {
        super(null);
    }
}
