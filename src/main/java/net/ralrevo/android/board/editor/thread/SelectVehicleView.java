/*
 * A vertical row that shows a small hint label, the chosen value and a tinted arrow, built by
 * inflating the vehicle_selector layout into itself. Text from the XML attributes serves both as
 * the label and as the value's empty-state hint. setSelectedVehicleEntry shows the label only
 * while a value is set.
 */
package net.ralrevo.android.board.editor.thread;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import injection.ActivityInjector;
import p8.ColorResolver;

import net.ralrevo.android.board.R;

public class SelectVehicleView extends LinearLayout {

   @BindView(R.id.vehicle_selector_arrow) ImageView arrow;
   @BindView(R.id.vehicle_selector_hint) TextView hint;
   @BindView(R.id.vehicle_selector_main_text) TextView mainText;
   private Unbinder unbinder;

   public SelectVehicleView(Context context) {
      super(context);
      init(null);
   }

   public SelectVehicleView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init(attrs);
   }

   public final void init(@Nullable AttributeSet attrs) {
      setOrientation(VERTICAL);
      // Converts 16dp to pixels for the current density, so density 2.5 gives 40. The cast drops
      // fractions: density 1.33 gives 21.28, which becomes 21.
      int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
         getResources().getDisplayMetrics());
      setPadding(padding, 0, padding, 0);
      Context context = getContext();
      View.inflate(context, R.layout.vehicle_selector, this);
      unbinder = ButterKnife.bind(this, this);
      FontHelper.applyFont(FontHelper.FontWeight.regular, hint, mainText);
      arrow.setColorFilter(
         ColorResolver.getColor(R.color.grey_blue_65, context), PorterDuff.Mode.MULTIPLY);

      if (attrs != null) {
         TypedArray typedArray =
            context.obtainStyledAttributes(attrs, ActivityInjector.VIEW_ATTRS, 0, 0);
         // Index 0 is the first attribute of ActivityInjector.VIEW_ATTRS. A missing value leaves
         // both texts as the layout sets them, and the array is recycled either way.
         String text = typedArray.getString(0);
         if (text != null) {
            hint.setText(text);
            mainText.setHint(text);
         }
         typedArray.recycle();
      }
   }

   public final void unbind() {
      if (unbinder != null) {
         unbinder.unbind();
      }
   }

   public void setSelectedVehicleEntry(@Nullable String selectedValue) {
      if (selectedValue != null) {
         hint.setVisibility(VISIBLE);
         mainText.setText(selectedValue);
      } else {
         // INVISIBLE keeps the label's space so the row height does not change. The empty text
         // lets mainText's hint show instead.
         hint.setVisibility(INVISIBLE);
         mainText.setText("");
      }
   }
}
