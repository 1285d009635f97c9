/*
 * RecyclerView whose height can be capped: when a maximum is set, measuring swaps the parent's
 * height spec for an at-most spec of that size.
 */
package net.ralrevo.android.board.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {

  private Integer maxSize;

  public MaxHeightRecyclerView(Context context) {
    super(context);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    // With maxSize 300 the height spec becomes AT_MOST 300, whatever the parent offered; null
    // keeps the parent's spec unchanged.
    final int maxSize = this.maxSize != null ? MeasureSpec.makeMeasureSpec(this.maxSize, MeasureSpec.AT_MOST) : heightSpec;
    super.onMeasure(widthSpec, maxSize);
  }

  public void setMaxSize(Integer maxSize) {
    // Layout is requested only for a non-null value that differs from the current one. Setting
    // null stores it without requesting layout, so the old cap holds until the next measure.
    boolean shouldRequestLayout = maxSize != null && !maxSize.equals(this.maxSize);
    this.maxSize = maxSize;
    if (shouldRequestLayout) {
      requestLayout();
    }
  }
}
