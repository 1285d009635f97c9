/*
 * Immutable set of display options for the consent layer: where it sits, what backdrop it draws,
 * its corner radius, and flags for safe area, cancelling, orientation changes and dark mode.
 * Position holds a numeric layout code plus an optional size, and BackgroundStyle has three kinds
 * built by factory methods: no backdrop, solid and dimmed. The shorter constructors all pass
 * through a bitmask constructor that swaps each flagged argument for its default before the full
 * constructor stores the values.
 */
package net.norrorel.cm_sdk_android_v3;

import androidx.annotation.Keep;

import intrinsics.Intrinsics;

import jvm.DefaultConstructorMarker;

@Keep
public final class ConsentLayerUIConfig {
    private final boolean allowsOrientationChanges;
    private final BackgroundStyle backgroundStyle;
    private final float cornerRadius;
    private final boolean darkMode;
    private final Position position;
    private final boolean respectsSafeArea;
    private final boolean isCancelable;

    @Keep
    public static final class Position {
        public static final PositionCompanion Companion = new PositionCompanion();
        /**
         * The preset positions leave width and height at 0; only custom sets a size.
         */
        public static final Position FULL_SCREEN = new Position(0);
        public static final Position HALF_SCREEN_TOP = new Position(1);
        public static final Position HALF_SCREEN_BOTTOM = new Position(2);
        private int height;
        /**
         * Layout code: 0 full screen, 1 top half, 2 bottom half, 3 custom size.
         */
        private final int value;
        private int width;
        private Position(int i) {
            this.value = i;
        }
        private Position(int i, int width, int height) {
            this(i);
            this.width = width;
            this.height = height;
        }
        /**
         * Public route used by custom; the marker argument is ignored.
         */
        public Position(int i, int width, int height, DefaultConstructorMarker defaultConstructorMarker) {
            this(i, width, height);
        }
        public final int getHeight() {
            return this.height;
        }
        public final int getValue() {
            return this.value;
        }
        public final int getWidth() {
            return this.width;
        }

        /**
         * Builds a position with code 3, width i and height i2; custom(300, 200) gives value 3,
         * width 300 and height 200.
         */
        public static final Position custom(int i, int i2) {
            Companion.getClass();
            return new Position(3, i, i2, null);
        }
    }

    @Keep
    public static abstract class BackgroundStyle {
        public static final BackgroundStyleCompanion Companion = new BackgroundStyleCompanion();
        public BackgroundStyle(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        private BackgroundStyle() {}

        /**
         * Returns the single shared NoBackground instance rather than a new object.
         */
        public static final BackgroundStyle none() {
            Companion.getClass();
            return NoBackground.instance;
        }

        public static final BackgroundStyle solid(int i) {
            Companion.getClass();
            return new Solid(i);
        }

        /**
         * The arguments are swapped to match Dimmed(dimAmount, color), so dimmed(c, 0.3f) yields
         * dimAmount 0.3 and colour c.
         */
        public static final BackgroundStyle dimmed(int i,float f) {
            Companion.getClass();
            return new Dimmed(f,i);
        }
    }

    /**
     * Mask 127 sets all seven low bits, so every field takes its default: full screen, dimmed
     * backdrop, radius 0, safe area, cancelling and orientation changes on, dark mode off.
     */
    public ConsentLayerUIConfig() {
        this(null, null, 0.0f, false, false, false, false, 127, null);
    }

    public ConsentLayerUIConfig(Position position) {
        // Mask 126 clears only bit 1, so the given position is kept and the other six fields take
        // defaults; each longer constructor clears one more bit.
        this(position, null, 0.0f, false, false, false, false, 126, null);
    }

    public ConsentLayerUIConfig(Position position, BackgroundStyle backgroundStyle) {
        this(position, backgroundStyle, 0.0f, false, false, false, false, 124, null);
    }

    public ConsentLayerUIConfig(Position position, BackgroundStyle backgroundStyle, float cornerRadius) {
        this(position, backgroundStyle, cornerRadius, false, false, false, false, 120, null);
    }

    public ConsentLayerUIConfig(Position position, BackgroundStyle backgroundStyle, float cornerRadius, boolean respectsSafeArea) {
        this(position, backgroundStyle, cornerRadius, respectsSafeArea, false, false, false, 112, null);
    }

    public ConsentLayerUIConfig(Position position, BackgroundStyle backgroundStyle, float cornerRadius, boolean respectsSafeArea, boolean isCancelable) {
        this(position, backgroundStyle, cornerRadius, respectsSafeArea, isCancelable, false, false, 96, null);
    }

    public ConsentLayerUIConfig(Position position, BackgroundStyle backgroundStyle, float cornerRadius, boolean respectsSafeArea, boolean isCancelable, boolean allowsOrientationChanges) {
        this(position, backgroundStyle, cornerRadius, respectsSafeArea, isCancelable, allowsOrientationChanges, false, 64, null);
    }

    /**
     * Position and background style must be non-null; the other values are stored unchecked,
     * including a zero or negative radius.
     */
    public ConsentLayerUIConfig(Position position, BackgroundStyle backgroundStyle, float cornerRadius, boolean respectsSafeArea, boolean isCancelable, boolean allowsOrientationChanges, boolean darkMode) {
    Intrinsics.checkNotNullParameter(position, "position");
    Intrinsics.checkNotNullParameter(backgroundStyle, "backgroundStyle");
    this.position = position;
    this.backgroundStyle = backgroundStyle;
    this.cornerRadius = cornerRadius;
    this.respectsSafeArea = respectsSafeArea;
    this.isCancelable = isCancelable;
    this.allowsOrientationChanges = allowsOrientationChanges;
    this.darkMode = darkMode;
    }

    public ConsentLayerUIConfig(Position position,BackgroundStyle backgroundStyle,float cornerRadius,boolean respectsSafeArea,boolean isCancelable,boolean allowsOrientationChanges,boolean darkMode,int i5,DefaultConstructorMarker defaultConstructorMarker) {
    // Bit values 1, 2, 4 up to 64 each replace the matching argument with its default. For example
    // mask 112 (16+32+64) keeps position, style, radius and safe area and defaults cancelling,
    // orientation and dark mode. The default backdrop is Dimmed with amount 0.5 and colour
    // -16777216.
    this((i5 & 1) != 0 ? Position.FULL_SCREEN : position,(i5 & 2) != 0 ? new Dimmed(0.5f, -16777216) : backgroundStyle,(i5 & 4) != 0 ? 0.0f : cornerRadius,(i5 & 8) != 0 ? true : respectsSafeArea,(i5 & 16) != 0 ? true : isCancelable,(i5 & 32) != 0 ? true : allowsOrientationChanges,(i5 & 64) != 0 ? false : darkMode);
    }
    public final boolean getAllowsOrientationChanges() {
        return this.allowsOrientationChanges;
    }
    public final BackgroundStyle getBackgroundStyle() {
        return this.backgroundStyle;
    }
    public final float getCornerRadius() {
        return this.cornerRadius;
    }
    public final boolean getDarkMode() {
        return this.darkMode;
    }
    public final Position getPosition() {
        return this.position;
    }
    public final boolean getRespectsSafeArea() {
        return this.respectsSafeArea;
    }
    public final boolean isCancelable() {
        return this.isCancelable;
    }
}
