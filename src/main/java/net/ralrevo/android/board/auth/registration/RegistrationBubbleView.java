/*
 * Draws a stroked outline over its clip area. Two curves run from the top corners to points at 47%
 * and 53% of the width and 60% of the height, and a V joins them to a peak at the bottom edge that
 * is shifted off centre by peakOffset. init sets up the paint, a radial gradient shader and
 * reusable Path, Rect and Matrix objects, which onDraw resets and refills on every draw.
 */
package net.ralrevo.android.board.auth.registration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import net.ralrevo.android.board.R;

/**
 * Draws the registration drop bubble bits at the appropriate places.
 */
public class RegistrationBubbleView extends View {

  private Path path;
  private Paint paint;
  private Rect rect;
  private int peakOffset;
  private Matrix matrix;

  public RegistrationBubbleView(Context context) {
    super(context);
    init(context);
  }

  public RegistrationBubbleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public final void init(Context context) {
    int strokeColor = ResourcesCompat.getColor(context.getResources(), R.color.grey_blue_85, context.getTheme());
    int strokeShadowColor = ResourcesCompat.getColor(context.getResources(),
        R.color.registration_gradient_start,
        context.getTheme());

    paint = new Paint();
    paint.setColor(strokeColor);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.registration_bubble_line_size));

    path = new Path();
    rect = new Rect();
    peakOffset = context.getResources().getDimensionPixelSize(R.dimen.registration_bubble_peak_offset);

    matrix = new Matrix();
    // The gradient has unit radius and is centred at the origin; onDraw rewrites the matrix given
    // to it so that this unit circle maps onto the clip.
    RadialGradient radiusShader = new RadialGradient(0, 0, 1, strokeColor, strokeShadowColor, Shader.TileMode.MIRROR);
    radiusShader.setLocalMatrix(matrix);
    paint.setShader(radiusShader);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    if (path != null && paint != null && rect != null && matrix != null) {
      canvas.getClipBounds(rect);

      matrix.reset();
      path.reset();
      // Scaling comes first, then translation, which puts the centre at the middle of the bottom
      // edge; with a 400 by 200 clip the radius stretches to 400 px sideways and 200 px up.
      matrix.postScale(rect.width(), rect.height());
      matrix.postTranslate(rect.width() / 2f, rect.height());

      // The peak leans towards the end side of the current layout direction
      int x = ViewCompat.getLayoutDirection(this) != 1
          ? rect.centerX() + peakOffset
          : rect.centerX() - peakOffset;

      path.moveTo(rect.left, rect.top);

      // Example with a 400 by 200 clip at the origin: the left curve ends at (188, 120), the path
      // goes down to the peak and back up to (212, 120), and startPeakOffset is -60, which puts
      // each control point on the opposite side of its chord from where a positive r would.
      float controlX = 0.47f * rect.width();
      float controlY = 0.6f * rect.height();
      int startPeakOffset = (int) (-controlY / 2);
      Point p = computeArcPoint(rect.left, rect.top, controlX, controlY, startPeakOffset);
      path.cubicTo(rect.left, rect.top, p.x, p.y, controlX, controlY);
      path.lineTo(x, rect.bottom - paint.getStrokeWidth());
      controlX = 0.53f * rect.width();
      path.lineTo(controlX, controlY);
      Point q = computeArcPoint(controlX, controlY, rect.right, rect.top, startPeakOffset);
      path.cubicTo(controlX, controlY, q.x, q.y, rect.right, rect.top);

      canvas.drawPath(path, paint);
    }

    super.onDraw(canvas);
  }

  /**
   * Returns the point at distance r from the midpoint of (x0, y0)-(x1, y1), perpendicular to that segment.
   */
  public static Point computeArcPoint(float x0, float y0, float x1, float y1, int r) {
    // The midpoint is truncated to whole pixels before the angle is taken. Example: (0,0) to
    // (10,0) with r 5 gives midpoint (5,0) and an angle of 0, rotated to -90 degrees, so the
    // result is (5,-5); with r -5 it is (5,5).
    int mx = (int) (x0 + ((x1 - x0) / 2));
    int my = (int) (y0 + ((y1 - y0) / 2));
    double phi = Math.atan2((my - y0), (mx - x0)) * (180 / Math.PI);
    double angle = phi - 90;
    double alpha = Math.toRadians(angle);
    int x = (int) (r * Math.cos(alpha) + mx);
    int y = (int) (r * Math.sin(alpha) + my);
    return new Point(x, y);
  }
}
