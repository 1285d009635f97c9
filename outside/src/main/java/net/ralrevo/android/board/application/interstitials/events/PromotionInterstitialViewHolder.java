package net.ralrevo.android.board.application.interstitials.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import eventinterstitial.InterstitialClickListener;

import net.ralrevo.android.board.database.entities.PromotionInterstitial;

import imageloading.ImageLoader;

/**
 * Holds the views of one promotion interstitial and fills them from a PromotionInterstitial
 * entity.
 */
public final class PromotionInterstitialViewHolder {
    @BindView public View headerBackground;
    @BindView public ImageView headerBubble;
    @BindView public TextView headerTitle;
    @BindView public LinearLayout headerLayout;
    @BindView public ImageView imageBig;
    @BindView public ImageView imageSmall;
    @BindView public TextView brand;
    @BindView public TextView title;
    @BindView public ConstraintLayout clickableLayout;

    private final ImageLoader picasso;

    /**
     * Fonts and the click listener are set once here; bind() only changes content, so one holder
     * can be bound many times.
     */
    public PromotionInterstitialViewHolder(View view, ImageLoader picasso, InterstitialClickListener clickListener) {
        this.picasso = picasso;
        ButterKnife.a(view, this);

        FontHelper.applyFont(FontHelper.FontWeight.medium, headerTitle);
        FontHelper.applyFont(FontHelper.FontWeight.black, this.title);
        FontHelper.applyFont(FontHelper.FontWeight.bold, brand);
        clickableLayout.setOnClickListener(clickListener);
    }

    /**
     * The header row is shown when there is a bubble or a non-empty header title. Otherwise it
     * keeps whatever visibility it already has.
     */
    public final void bind(PromotionInterstitial promotionInterstial) {
        picasso.load(promotionInterstial.getImageUrl()).into(imageBig, null);
        picasso.load(promotionInterstial.getSmallImageUrl()).into(imageSmall, null);
        brand.setText(promotionInterstial.getBrand());
        title.setText(promotionInterstial.getTitle());

        boolean headerBubble = promotionInterstial.isHeaderBubble();
        String headerTitle = promotionInterstial.getHeaderTitle();
        // An empty header title with no bubble does not count as a header, so a "" title alone
        // leaves the header untouched.
        if (headerBubble || (headerTitle != null && headerTitle.length() > 0)) {
            headerLayout.setVisibility(View.VISIBLE);
            this.headerBackground.setVisibility(View.VISIBLE);

            if (headerBubble) {
                this.headerBubble.setVisibility(View.VISIBLE);
            }

            // A null title leaves the previous header text in place rather than clearing it.
            if (headerTitle != null) {
                this.headerTitle.setText(headerTitle);
            }
        }
    }
}
