/*
 * Shows one board row in the navigation list: an image chosen from the board's cover URL, its icon
 * or its identifier, a title tinted by read state, and a counter. The constructor binds the views,
 * tags the row as item type 1, resolves three colors once and makes the clickable layout report
 * the row's adapter position to the supplied listener. bind runs again whenever a recycled holder
 * is reused, so each branch sets the visibility of the image views it touches.
 */
package net.ralrevo.android.board.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import androidx.core.content.ContextCompat;
import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

import boards.BoardCategory;

import p8.ColorResolver;

import r7.BoardInfo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ja.Logger;

public class BoardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.board_navigation_list_item_board_car_image)
    ImageView carImageView;

    @BindView(R.id.board_navigation_list_item_board_clickable_layout)
    LinearLayout clickableLayout;

    @BindView(R.id.board_navigation_list_item_board_counter)
    TextView counter;
    @BindView(R.id.board_navigation_list_item_board_image)
    ImageView imageView;
    private final OnPositionClickListener clickListener;
    private final Context ctx;
    private final int defaultBackgroundColor;
    private final Picasso picasso;
    private final int readColor;

    @BindView(R.id.board_navigation_list_item_board_title)
    TextView title;
    private final int unreadColor;

    public BoardViewHolder(View view, Picasso imageLoader, OnPositionClickListener onPositionClickListener) {
        super(view);
        this.picasso = imageLoader;
        ButterKnife.bind(this, view);
        view.setTag(R.id.board_navigation_list_item_type, 1);
        this.ctx = view.getContext().getApplicationContext();
        this.clickListener = onPositionClickListener;
        // Colors are resolved once here rather than on each bind.
        this.defaultBackgroundColor = ColorResolver.getColor(R.color.white, this.ctx);
        this.unreadColor = ColorResolver.getColor(R.color.grey_blue_30, this.ctx);
        this.readColor = ColorResolver.getColor(R.color.grey_blue_50, this.ctx);
        FontHelper.applyFont(FontHelper.FontWeight.bold, this.title);
        FontHelper.applyFont(FontHelper.FontWeight.medium, this.counter);
        this.clickableLayout.setOnClickListener(this);
    }

    /**
     * forceImage only matters when the board has an icon but no cover. Without it, both image
     * views are hidden.
     */
    public final void bind(BoardInfo boardInfo, boolean isVisited, boolean forceImage) {
        Integer iconRes;
        // The image is chosen in this order: the cover URL, then the icon, then an icon derived
        // from the identifier.
        String cover = boardInfo.getImageUrl();
        Integer icon = boardInfo.getIcon();
        String url = boardInfo.getIdentifier();
        // Matches identifiers made only of digits, and also the empty string; the result is used
        // below for the title color.
        boolean matches = url.matches("[0-9]*");
        Drawable drawable = null;
        if (cover != null) {
            this.imageView.setVisibility(View.GONE);
            this.carImageView.setVisibility(View.VISIBLE);
            // Picasso loads the cover asynchronously. The car drawable shows while it loads and
            // stays if the load fails.
            RequestCreator request = this.picasso.load(cover);
            request.placeholder(R.drawable.ic_v_car);
            request.error(R.drawable.ic_v_car);
            request.into(this.carImageView, null);
        } else {
            if (icon != null) {
                if (forceImage) {
                    this.imageView.setVisibility(View.VISIBLE);
                    this.carImageView.setVisibility(View.GONE);
                    drawable = ContextCompat.getDrawable(this.ctx, icon);
                    this.imageView.setBackgroundColor(this.defaultBackgroundColor);
                    this.imageView.setImageDrawable(drawable);
                } else {
                    this.imageView.setVisibility(View.GONE);
                    this.carImageView.setVisibility(View.GONE);
                }
            } else {
                this.imageView.setBackgroundColor(this.defaultBackgroundColor);
                this.carImageView.setVisibility(View.GONE);
                Context ctx = this.ctx;
                // Only a non-empty identifier that is not all digits can name a top-level
                // category. Example: "Racing" lower-cases to racing and gets the motorsport icon,
                // while "123" skips the lookup and hides the image view.
                if (!url.isEmpty() && !url.matches("[0-9]*")) {
                    try {
                        // valueOf throws IllegalArgumentException for a name that is no constant;
                        // the catch logs it and leaves no icon. Lower-casing uses a fixed locale,
                        // so the result does not depend on the device language.
                        BoardCategory category = BoardCategory.valueOf(url.toLowerCase(Locale.GERMANY));
                        if (category == BoardCategory.car) {
                            iconRes = Integer.valueOf(R.drawable.ic_board_cars);
                        } else if (category == BoardCategory.bike) {
                            iconRes = Integer.valueOf(R.drawable.ic_board_motorbikes);
                        } else if (category == BoardCategory.knowledge) {
                            iconRes = Integer.valueOf(R.drawable.ic_board_knowledge);
                        } else if (category == BoardCategory.racing) {
                            iconRes = Integer.valueOf(R.drawable.ic_board_motorsport);
                        } else {
                            // Any other category constant maps to no icon.
                            iconRes = category == BoardCategory.dialog ? Integer.valueOf(R.drawable.ic_board_dialog) : null;
                        }
                    } catch (IllegalArgumentException e) {
                        Logger.error(e, "Failed to resolve top level board");
                        iconRes = null;
                    }
                    if (iconRes != null) {
                        drawable = ctx.getResources().getDrawable(iconRes.intValue(), ctx.getTheme());
                    }
                }
                // drawable is still null here unless the category lookup produced an icon.
                if (drawable != null) {
                    this.imageView.setVisibility(View.VISIBLE);
                    this.imageView.setImageDrawable(drawable);
                } else {
                    this.imageView.setVisibility(View.GONE);
                }
            }
        }
        String name = boardInfo.getName();
        this.title.setText(name);
        // The read color needs all three conditions: not unread, a numeric identifier and visited.
        // A visited, read board "123" gets readColor, while "racing" always gets unreadColor.
        this.title.setTextColor((!boardInfo.isUnread() && matches && isVisited) ? this.readColor : this.unreadColor);
        int count = boardInfo.getCount();
        // INVISIBLE keeps the counter's space in the layout, unlike GONE. The text is still set to
        // the count.
        if (count == 0) {
            this.counter.setVisibility(View.INVISIBLE);
        } else {
            this.counter.setVisibility(View.VISIBLE);
        }
        this.counter.setText(String.valueOf(count));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = getAdapterPosition();
        // getAdapterPosition returns -1 while the row has no adapter position, for instance during
        // removal, and such clicks are ignored.
        if (position >= 0) {
            this.clickListener.onPositionClick(position, null);
        }
    }
}
