/*
 * Fills the promotion interstitial's views and shows or hides its header row. The constructor
 * binds the views through ButterKnife, which uses the matching _ViewBinding class, then sets fonts
 * and attaches the click listener once. After that, bind can be called for each
 * PromotionInterstitial; it loads both images with the injected Picasso instance and sets the text
 * fields.
 */
package net.ralrevo.android.board.application.interstitials.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

import eventinterstitial.InterstitialClickListener;

import net.ralrevo.android.board.database.entities.PromotionInterstitial;

import com.squareup.picasso.Picasso;

public final class PromotionInterstitialViewHolder {
    @BindView(R.id.event_interstitial_header_background) public View headerBackground;
    @BindView(R.id.event_interstitial_header_bubble) public ImageView headerBubble;
    @BindView(R.id.event_interstitial_header_title) public TextView headerTitle;
    @BindView(R.id.event_interstitial_header_layout) public LinearLayout headerLayout;
    @BindView(R.id.event_interstitial_image_big) public ImageView imageBig;
    @BindView(R.id.event_interstitial_image_small) public ImageView imageSmall;
    @BindView(R.id.event_interstitial_brand) public TextView brand;
    @BindView(R.id.event_interstitial_title) public TextView title;
    @BindView(R.id.event_interstitial_clickable_layout) public ConstraintLayout clickableLayout;

    /**
     * Shared image loader passed in by the creator; bind uses it for every image request.
     */
    private final Picasso picasso;

    /**
     * The fields below are only filled once ButterKnife.bind returns, so fonts and the listener
     * must be applied after that call.
     */
    public PromotionInterstitialViewHolder(View view, Picasso picasso, InterstitialClickListener clickListener) {
        this.picasso = picasso;
        ButterKnife.bind(this, view);

        FontHelper.applyFont(FontHelper.FontWeight.medium, headerTitle);
        FontHelper.applyFont(FontHelper.FontWeight.black, this.title);
        FontHelper.applyFont(FontHelper.FontWeight.bold, brand);
        // Only the clickable layout gets the listener, so taps elsewhere in the view do not reach
        // it.
        clickableLayout.setOnClickListener(clickListener);
    }

    /**
     * The header row is shown when there is a bubble or a non-empty header title. Otherwise it
     * is hidden and its title cleared.
     */
    public final void bind(PromotionInterstitial promotionInterstial) {
        // The null second argument means no success or error callback, so a failed load is not
        // reported here.
        picasso.load(promotionInterstial.getImageUrl()).into(imageBig, null);
        picasso.load(promotionInterstial.getSmallImageUrl()).into(imageSmall, null);
        brand.setText(promotionInterstial.getBrand());
        title.setText(promotionInterstial.getTitle());

        boolean headerBubble = promotionInterstial.isHeaderBubble();
        String headerTitle = promotionInterstial.getHeaderTitle();
        // An empty header title with no bubble does not count as a header, so a "" title alone
        // hides the header.
        if (headerBubble || (headerTitle != null && headerTitle.length() > 0)) {
            headerLayout.setVisibility(View.VISIBLE);
            this.headerBackground.setVisibility(View.VISIBLE);

            // The bubble is only made visible when flagged; this branch never hides it.
            if (headerBubble) {
                this.headerBubble.setVisibility(View.VISIBLE);
            }

            // Example: bubble true and title "" passes the check above, so the header shows with
            // an empty title.
            if (headerTitle != null) {
                this.headerTitle.setText(headerTitle);
            }
        } else {
            // GONE rather than INVISIBLE, so the hidden header takes no layout space.
            headerLayout.setVisibility(View.GONE);
            this.headerBackground.setVisibility(View.GONE);
            this.headerTitle.setText(null);
        }
    }
}
