/*
 * Runs a memory game on a grid of tiles, where each tile hides a logo and every chosen logo id is
 * placed on two tiles. From the measured width and height, onMeasured fixes the grid size and
 * creates logoMap. doInBackground then fills that map from RandomLogoProvider and builds the tile
 * rows, which onPostExecute adds to the container. A click animates one tile open, and
 * onLogoRevealed then keeps it as the first pick, completes a pair, or schedules both tiles to
 * turn back. The fields pickedId, pickedView, lockListener and neededPairs carry this state
 * between clicks, animation listeners and delayed tasks.
 */
package net.ralrevo.android.board.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b6.ActivityComponent;
import b6.ActivityComponent2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import tasks.DelayedHideRunnable;

import memory.ClickFadeInListener;
import memory.ClickFadeOutListener;
import memory.MatchFadeInListener;
import memory.MatchFadeOutListener;
import memory.PickedFadeInListener;
import memory.PickedFadeOutListener;

import i6.TrackingHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import dialogs.DialogClickListener;

import util.ContextDrawables;
import util.MeasureCallback;
import util.ViewMeasureHelper;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

public class LogoGridActivity extends Activity implements View.OnClickListener {

    private static final int MAX_ITEMS_IN_ROW = 10;
    private static final int MAX_ITEMS_IN_COLUMN = 8;
    public static final int ZERO = 0;


    @BindView(R.id.logo_grid_banner)
    ImageView banner;

    @BindView(R.id.logo_grid_main_layout)
    View contentView;

    private ViewMeasureHelper viewMeasureHelper;
    /**
     * Logo id of the first tile of the current pair. It is null while no tile waits for a partner,
     * and onLogoRevealed checks this to tell a first pick from a second.
     */
    private Integer pickedId;
    /**
     * Tile holding pickedId; flipBack animates it back, so it must be set whenever a mismatch is
     * handled.
     */
    private ImageView pickedView;
    /**
     * Pairs still to find, set to half the tile count in onMeasured; reaching zero in
     * onLogoRevealed ends the game.
     */
    private int neededPairs;
    /**
     * All tiles share these sets: the A pair serves the clicked tile and the first pick, and the B
     * pair serves the second tile of a mismatch. Setting a listener replaces the previous one, so
     * each use reassigns listeners just before starting.
     */
    private AnimationSet fadeInB;
    private AnimationSet fadeInA;
    private AnimationSet fadeOutA;
    private AnimationSet fadeOutB;
    /**
     * True while a tile is being revealed or a pair resolved; onClick ignores every click until it
     * is cleared.
     */
    private boolean lockListener;
    private Handler handler;
    private RandomLogoProvider randomLogoProvider;
    /**
     * Maps a tile's Point(column, row) tag to its logo id.
     */
    private Map<Point,Integer> logoMap;
    private Drawable backgroundDrawable;
    private Drawable backgroundRevealedDrawable;
    private Drawable defaultDrawable;
    private ActivityComponent activityComponent;


    public TrackingHandler tracker;

    public static final class RandomLogoProvider
    {

        public RandomLogoProvider(LogoGridActivity logoGridActivity)
        {
            this.logoGridActivity = logoGridActivity;
        }
        private final LogoGridActivity logoGridActivity;



        private final Random random = new Random();

        /**
         * Pool of ids still to deal, each id present twice; null until fillLogoIdList runs, and
         * only that first call fills it.
         */
        private LinkedList<Integer> logoIdList;

        /**
         * Removes and returns a random entry, so each pool entry is dealt once. Example: for pool
         * [7, 7, 3, 3], nextInt(4) returning 2 deals 3 and leaves [7, 7, 3]. An empty pool makes
         * nextInt throw IllegalArgumentException.
         */
        public final int nextLogoId() {
            int maxBound = logoIdList.size();
            int range = random.nextInt(maxBound);
            return logoIdList.remove(range);
        }

        /**
         * Builds the pool for i tiles by taking i / 2 distinct entries at random from the app's
         * logo ids, minus the excluded ones, and adding each twice. For i = 64 that is 32 ids and
         * 64 entries; an odd i drops the remainder. The source needs at least i / 2 ids, otherwise
         * nextInt(0) throws.
         */
        public final void fillLogoIdList(int i)
        {
            if (logoIdList == null)
            {
                LinkedList<Integer> logoIds = new LinkedList<>();
                List<Integer> sourceList = ContextDrawables.getLogoIds(logoGridActivity);
                LinkedList<Integer> targetList = new LinkedList<Integer>(sourceList);
                // These ids are kept out of play.
                Integer[] invalidLogos = new Integer[]{1553,559,1554,1541};
                List<Integer> invalidLogoList = Arrays.asList(invalidLogos);
                targetList.removeAll(invalidLogoList);
                // fill logoIds
                int pairCount = i / 2;
                for (int n = 0; n < pairCount; n++)
                {
                    int listSize = targetList.size();
                    int index = random.nextInt(listSize);
                    Integer logoId = targetList.remove(index);
                    logoIds.add(logoId);
                    logoIds.add(logoId);
                }
                logoIdList = logoIds;
            }
        }
    }

    /**
     * Opens a tile in 150 ms by widening it from zero width while fading it in. The set shares one
     * interpolator, and the scale pivots at the left edge, so the x shift from half the width to
     * zero keeps the center fixed: at scale 0.4 the shift is 0.3 of the width and the center sits
     * at 0.3 + 0.2 = 0.5.
     */
    public static AnimationSet createFadeInAnimation()
    {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(150);
        animationSet.addAnimation(new ScaleAnimation(0f, 1f, 1f, 1f));
        animationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        animationSet.addAnimation(new AlphaAnimation(0f, 1f));
        return animationSet;
    }

    /**
     * Mirror of createFadeInAnimation: shrinks the tile to zero width toward its center while
     * fading it out over 150 ms.
     */
    public static AnimationSet createFadeOutAnimation()
    {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(150);
        animationSet.addAnimation(new ScaleAnimation(1f, 0f, 1f, 1f));
        animationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
        animationSet.addAnimation(new AlphaAnimation(1f, 0f));
        return animationSet;
    }

    // Turns the previously picked tile and the given tile back to their hidden side.
    public static void flipBack(LogoGridActivity activity, ImageView view) {
        // Needs activity.pickedView to be non-null. The first pick uses the A sets and the second
        // tile the B sets, so both animate at once without one listener replacing the other.
        ImageView pickedView = activity.pickedView;
        activity.fadeOutA.setAnimationListener(new PickedFadeOutListener(activity, pickedView));
        activity.fadeInA.setAnimationListener(new PickedFadeInListener(activity, pickedView));
        pickedView.startAnimation(activity.fadeOutA);
        activity.fadeOutB.setAnimationListener(new MatchFadeOutListener(activity, view));
        activity.fadeInB.setAnimationListener(new MatchFadeInListener(activity, view));
        view.startAnimation(activity.fadeOutB);
    }

    // Called once a tile shows its logo: remembers the first pick, completes a pair or flips both back.
    public static void onLogoRevealed(LogoGridActivity activity, ImageView pickedView, int logoId) {
        // Three cases: no pending pick, the same logo as the pending pick, or a different logo.
        // Example: pickedId 12 with logoId 12 is a match, while pickedId 12 with logoId 40 takes
        // the delayed branch.
        Integer pickedId = activity.pickedId;
        if (pickedId == null) {
            // Removing the listener stops the same tile from being picked again as its own
            // partner.
            pickedView.setOnClickListener(null);
            activity.pickedId = logoId;
            activity.pickedView = pickedView;
            activity.lockListener = false;
        } else if (pickedId.equals(logoId)) {
            // A matched tile stays open and no longer reacts to clicks; the first tile lost its
            // listener when it was picked.
            pickedView.setOnClickListener(null);
            // Pre-decrement, so with 1 pair left the count becomes 0 and the game is won.
            // lockListener is not cleared on this path, so clicks stay blocked after winning.
            if (--activity.neededPairs <= 0) {
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.CustomAlertDialogTheme);
                final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);

                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                TextView text = new TextView(activity);

                text.setText(activity.getString(R.string.logo_grid_activity_won_dialog_normal_text));

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int padding = activity.getResources().getDimensionPixelSize(R.dimen.logo_grid_dialog_margin);
                layoutParams.setMargins(padding, padding, padding, padding);

                frameLayout.addView(text, layoutParams);
                builder.setView(frameLayout);

                builder.setPositiveButton(R.string.logo_grid_activity_won_dialog_ok, new DialogClickListener(activity, 3));

                // A dialog needs a live window, so it is shown only while the activity is not
                // finishing; the tracking event below is sent either way.
                if (!activity.isFinishing()) {
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }

                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("BoardApp").setAction("MemoryWon");

                activity.tracker.track(eventBuilder);
            } else {
                // More pairs remain, so unlock for the next pick.
                activity.lockListener = false;
            }
            // Both matched tiles stay revealed; clearing the pick starts a new pair.
            activity.pickedView = null;
            activity.pickedId = null;
        } else {
            // Mismatch: both logos stay visible for 500 ms before the posted task runs. pickedId,
            // pickedView and lockListener are left unchanged here, so the lock still holds.
            activity.handler.postDelayed(new DelayedHideRunnable(5, activity, pickedView), 500L);
        }
    }

    @Override
    public void onClick(View v) {
        // Only one reveal runs at a time; the flag is set before any work, so rapid taps on other
        // tiles are dropped.
        if (lockListener) return;
        lockListener = true;

        Object tag = v.getTag();
        // Tags are the Point(column, row) values set when the tiles were built; unboxing logoId
        // throws if the tile has no entry in logoMap.
        Point position = (Point) tag;
        Integer logoId = logoMap.get(position);
        int id = logoId;
        Drawable logoDrawable = ContextDrawables.getLogoDrawable(this, id);
        // A missing drawable clears lockListener and returns, so the other tiles stay clickable.
        if (logoDrawable == null) {
            lockListener = false;
            return;
        }

        // Listeners are reassigned on each click because fadeOutA and fadeInA are shared; only the
        // fade-out starts here.
        Animation.AnimationListener fadeOutListener = new ClickFadeOutListener(this, (ImageView) v);
        fadeOutA.setAnimationListener(fadeOutListener);

        fadeInA.setAnimationListener(new ClickFadeInListener(this, (ImageView) v, logoDrawable, id));
        v.startAnimation(fadeOutA);
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The component is created and injects before the layout is set.
        ActivityComponent2 component = BoardApplication.createActivityComponent(this, null);
        activityComponent = component;
        component.inject(this);

        setContentView(R.layout.logo_grid);

        // Must follow setContentView so that banner and contentView can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        // Captured for the anonymous callback below, which loads the drawables through it.
        Context _baseContext = getBaseContext();
        // create logoId instance
        randomLogoProvider = new RandomLogoProvider(this);

        fadeInA = createFadeInAnimation();
        fadeInB = createFadeInAnimation();

        fadeOutA = createFadeOutAnimation();
        fadeOutB = createFadeOutAnimation();

        // Created on the thread running onCreate, so posted tasks such as the delayed hide run on
        // that thread's looper.
        handler = new Handler();

        viewMeasureHelper = new ViewMeasureHelper(contentView);
        MeasureCallback measureCallback = new MeasureCallback(contentView) {
            // Despite the names, onMeasured derives _itemsForColumn (tiles per row) from the width
            // and _itemsForRow (number of rows) from the height.
            private int _itemsForColumn;
            private int _itemsForRow;

            // Needs onMeasured to have run first, because it reads both counts and fills the
            // logoMap created there. Point(n, i) is (column, row), matching the tags set on the
            // tiles below.
            @Override
            public final Object doInBackground(Object[] params) {
                // create logoId map
                randomLogoProvider.fillLogoIdList(_itemsForColumn * _itemsForRow);
                for (int i = 0; i < _itemsForRow; i++) {
                    for (int n = 0; n < _itemsForColumn; n++) {
                        int nextLogoId = randomLogoProvider.nextLogoId();
                        Point point = new Point(n,i);
                        logoMap.put(point, nextLogoId);
                    }
                }

                Resources _resources = LogoGridActivity.this.getResources();
                int contentPadding = _resources.getDimensionPixelSize(R.dimen.logo_grid_item_content_padding);

                Resources contextResources = _baseContext.getResources();
                Resources.Theme baseContextTheme = _baseContext.getTheme();
                // Also stored in defaultDrawable; the revealed panel loaded below is only stored,
                // not applied, in this method.
                Drawable placeholderDrawable = contextResources.getDrawable(R.drawable.ic_appicon_padding, baseContextTheme);
                defaultDrawable = placeholderDrawable;

                Resources panelResources = _baseContext.getResources();
                Resources.Theme panelTheme = _baseContext.getTheme();
                Drawable panelDrawable = panelResources.getDrawable(R.drawable.logo_grid_panel, panelTheme);
                backgroundDrawable = panelDrawable;

                Resources revealedPanelResources = _baseContext.getResources();
                Resources.Theme revealedPanelTheme = _baseContext.getTheme();
                Drawable revealedPanelDrawable = revealedPanelResources.getDrawable(R.drawable.logo_grid_panel_revealed, revealedPanelTheme);
                backgroundRevealedDrawable = revealedPanelDrawable;

                int itemSize = _resources.getDimensionPixelSize(R.dimen.logo_grid_item_size);
                int itemMargin = _resources.getDimensionPixelSize(R.dimen.logo_grid_item_margin);
                // One LayoutParams with equal margins is reused for every tile, so each tile takes
                // itemSize plus twice the margin, the same step onMeasured divides by.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                layoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
                List<LinearLayout> items = new ArrayList<>(0);
                for (int row = 0; row < _itemsForRow; row++) {
                    LinearLayout linearLayout = new LinearLayout(LogoGridActivity.this);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    int column = 0;
                    while (column < _itemsForColumn) {
                        ImageView imageView = new ImageView(LogoGridActivity.this);
                        imageView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
                        imageView.setOnClickListener(LogoGridActivity.this);
                        imageView.setImageDrawable(placeholderDrawable);
                        // Without a panel drawable the tile keeps its default background.
                        if (panelDrawable != null) {
                            imageView.setBackground(panelDrawable);
                        }
                        linearLayout.addView(imageView, column, layoutParams);
                        // This tag is the key onClick uses to look the tile up in logoMap.
                        imageView.setTag(new Point(column,row));
                        column++;
                    }
                    // Rows are added in order, so a row's list index equals its y in the tags.
                    items.add(row, linearLayout);
                }
                return items;
            }

            @Override
            public final void onMeasured(int wDimText, int hDimText) {
                Resources rowResources = LogoGridActivity.this.getResources();

                int rowItemSize = rowResources.getDimensionPixelSize(R.dimen.logo_grid_item_size);
                int rowItemMargin = rowResources.getDimensionPixelSize(R.dimen.logo_grid_item_margin);
                int itemsInRow = wDimText / ((rowItemMargin * 2) + rowItemSize);
                Resources columnResources = LogoGridActivity.this.getResources();

                int columnItemSize = columnResources.getDimensionPixelSize(R.dimen.logo_grid_item_size);
                int columnItemMargin = columnResources.getDimensionPixelSize(R.dimen.logo_grid_item_margin);
                int itemsInColumn = hDimText / ((columnItemMargin * 2) + columnItemSize);

                _itemsForColumn = Math.min(itemsInRow, 8);

                // Rows are capped at 10 or otherwise made even by dropping one; a height that fits
                // only one row gives zero rows.
                if(itemsInColumn <= 10)
                {
                    if ((itemsInColumn % 2) != 0)
                    {
                        _itemsForRow = itemsInColumn - 1;
                    }
                    else
                    {
                        _itemsForRow = itemsInColumn;
                    }
                }
                else{
                    _itemsForRow = 10;
                }

                int maxSquare = _itemsForColumn * _itemsForRow;
                // create logoId map
                logoMap = new LinkedHashMap<>(maxSquare);
                neededPairs = maxSquare / 2;
            }


            @Override
            public final void onPostExecute(Object o) {
                // Each entry is one row of tiles, appended to the container in list order; nothing
                // is added when getContainer returns null.
                List<LinearLayout> result = (List<LinearLayout>) o;
                LinearLayout container = (LinearLayout) getContainer();

                if (container != null)
                {
                    Iterator<LinearLayout> iterator = result.iterator();
                    while (iterator.hasNext())
                    {
                        LinearLayout linearLayout = iterator.next();
                        container.addView(linearLayout,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        };

        viewMeasureHelper.setCallback(measureCallback);
    }

    /**
     * These static accessors give other classes access to the private game state.
     */
    public static void clearPickedView(LogoGridActivity activity) {
        activity.pickedView = null;
    }

    public static void clearPickedId(LogoGridActivity activity) {
        activity.pickedId = null;
    }

    public static AnimationSet getFadeInB(LogoGridActivity activity) {
        return activity.fadeInB;
    }

    /**
     * Clears the click lock so onClick accepts the next tap.
     */
    public static void unlockListener(LogoGridActivity activity) {
        activity.lockListener = false;
    }

    public static Map<Point, Integer> getLogoMap(LogoGridActivity activity) {
        return activity.logoMap;
    }

    public static void setLogoMap(LogoGridActivity activity, LinkedHashMap<Point, Integer> logoMap) {
        activity.logoMap = logoMap;
    }

    public static void setNeededPairs(LogoGridActivity activity, int neededPairs) {
        activity.neededPairs = neededPairs;
    }

    public static RandomLogoProvider getRandomLogoProvider(LogoGridActivity activity) {
        return activity.randomLogoProvider;
    }

    public static Drawable getDefaultDrawable(LogoGridActivity activity) {
        return activity.defaultDrawable;
    }

    public static void setDefaultDrawable(LogoGridActivity activity, Drawable defaultDrawable) {
        activity.defaultDrawable = defaultDrawable;
    }

    public static Drawable getBackgroundDrawable(LogoGridActivity activity) {
        return activity.backgroundDrawable;
    }

    public static void setBackgroundDrawable(LogoGridActivity activity, Drawable backgroundDrawable) {
        activity.backgroundDrawable = backgroundDrawable;
    }

    public static Drawable getBackgroundRevealedDrawable(LogoGridActivity activity) {
        return activity.backgroundRevealedDrawable;
    }

    public static void setBackgroundRevealedDrawable(LogoGridActivity activity, Drawable backgroundRevealedDrawable) {
        activity.backgroundRevealedDrawable = backgroundRevealedDrawable;
    }

    public static AnimationSet getFadeInA(LogoGridActivity activity) {
        return activity.fadeInA;
    }

    @Override
    public final void onDestroy() {
        // Drops the measuring helper and component references before the activity is torn down.
        this.viewMeasureHelper = null;
        this.activityComponent = null;
        super.onDestroy();
    }

}
