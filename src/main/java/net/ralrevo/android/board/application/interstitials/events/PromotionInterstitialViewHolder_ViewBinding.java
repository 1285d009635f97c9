/*
 * Binds each view field of a PromotionInterstitialViewHolder to its view in an inflated layout,
 * and clears those fields again on unbind. The constructor looks up every id as a required view
 * and casts it to the field's declared type. unbind may run only once; a second call throws. After
 * unbinding, the holder's view fields are null, so calling bind on the holder then would fail.
 */
package net.ralrevo.android.board.application.interstitials.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

/**
 * ButterKnife.bind on the holder creates this object, which keeps the holder only so unbind can
 * clear it later.
 */
public final class PromotionInterstitialViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private PromotionInterstitialViewHolder target;

    /**
     * Each lookup fails with an error naming the field if the id is missing or the view has the
     * wrong type, so the layout must contain all nine ids.
     */
    public PromotionInterstitialViewHolder_ViewBinding(PromotionInterstitialViewHolder promotionInterstitialViewHolder, View view) {
        this.target = promotionInterstitialViewHolder;
        promotionInterstitialViewHolder.clickableLayout = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_clickable_layout, "field 'clickableLayout'"), R.id.event_interstitial_clickable_layout, "field 'clickableLayout'", ConstraintLayout.class);
        promotionInterstitialViewHolder.imageBig = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_image_big, "field 'imageBig'"), R.id.event_interstitial_image_big, "field 'imageBig'", ImageView.class);
        promotionInterstitialViewHolder.imageSmall = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_image_small, "field 'imageSmall'"), R.id.event_interstitial_image_small, "field 'imageSmall'", ImageView.class);
        promotionInterstitialViewHolder.brand = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_brand, "field 'brand'"), R.id.event_interstitial_brand, "field 'brand'", TextView.class);
        promotionInterstitialViewHolder.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_title, "field 'title'"), R.id.event_interstitial_title, "field 'title'", TextView.class);
        promotionInterstitialViewHolder.headerLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_header_layout, "field 'headerLayout'"), R.id.event_interstitial_header_layout, "field 'headerLayout'", LinearLayout.class);
        // No cast is needed because the headerBackground field is declared as a plain View.
        promotionInterstitialViewHolder.headerBackground = Utils.findRequiredView(view, R.id.event_interstitial_header_background, "field 'headerBackground'");
        promotionInterstitialViewHolder.headerBubble = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_header_bubble, "field 'headerBubble'"), R.id.event_interstitial_header_bubble, "field 'headerBubble'", ImageView.class);
        promotionInterstitialViewHolder.headerTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.event_interstitial_header_title, "field 'headerTitle'"), R.id.event_interstitial_header_title, "field 'headerTitle'", TextView.class);
    }

    @Override
    public final void unbind() {
        PromotionInterstitialViewHolder promotionInterstitialViewHolder = this.target;
        // A second unbind ends here with an IllegalStateException.
        if (promotionInterstitialViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields marks the binding as used even if a later step
        // were to fail.
        this.target = null;
        promotionInterstitialViewHolder.clickableLayout = null;
        promotionInterstitialViewHolder.imageBig = null;
        promotionInterstitialViewHolder.imageSmall = null;
        promotionInterstitialViewHolder.brand = null;
        promotionInterstitialViewHolder.title = null;
        promotionInterstitialViewHolder.headerLayout = null;
        promotionInterstitialViewHolder.headerBackground = null;
        promotionInterstitialViewHolder.headerBubble = null;
        promotionInterstitialViewHolder.headerTitle = null;
    }
}
