/*
 * Runs the onboarding tutorial: a ViewPager of tutorial pages, a row of indicator dots with back
 * and next arrows, and an analytics event for each page shown. onCreate injects dependencies,
 * inflates the layout and builds the tab handler. It then reads the page count from the pager's
 * adapter and builds the indicator holder for that count. onPostCreate marks page 0 and opens the
 * consent banner when consent is still needed. Each later page change goes through onPageSelected
 * to the same indicator update and tracking. A successful login started from the last page ends
 * the tutorial through onActivityResult.
 */
package net.ralrevo.android.board.tutorial;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;

import b6.ActivityComponent;

import c5.ConsentHandler;
import c5.ConsentManager;
import c5.ConsentPreferences;

import java.lang.ref.WeakReference;

import m8.TutorialStateHelper;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;

import i6.TrackingHandler;

import o7.ActivityInjector;

public final class TutorialActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Created on the first call to getActivityComponent and reused after that, so the activity and
     * its fragments share one component.
     */
    private ActivityComponent activityComponent;
    private TutorialPagerViewHolder tutorialPagerViewHolder;
    private ConsentHandler consentHandler;
    /**
     * Not assigned in this class; read by trackPage here and by TutorialScreenFive when it tracks
     * button taps.
     */
    public TrackingHandler trackingHandler;
    public TutorialStateHelper tutorialStateHelper;
    /**
     * A pager tabs handler. It is used to manage all tabs of the pager as forward/backward navigation between them.
     */
    public TutorialTabHandler tutorialTabHandler;

    /**
     * TutorialBaseFragment also calls this from its own onCreate to derive its fragment component,
     * so whichever caller comes first creates it.
     */
    public final ActivityComponent getActivityComponent() {
        if (this.activityComponent == null) {
            this.activityComponent = BoardApplication.createActivityComponent(this, null);
        }

        return this.activityComponent;
    }

    /**
     * Sends an Onboarding/pageShown event labelled with the zero-based page index, so the third
     * page is reported as "2".
     */
    public final void trackPage(int page) {
        TrackingHandler trackingHandler = this.trackingHandler;
        HitBuilders.EventBuilder eventBuilder = (new HitBuilders.EventBuilder()).setCategory("Onboarding").setAction("pageShown").setLabel(String.valueOf(page));
        trackingHandler.track(eventBuilder);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        TutorialStateHelper stateHelper;
        // 40 is the request code of the login started from the last tutorial screen
        if (requestCode == 40 && resultCode == RESULT_OK) {
            stateHelper = this.tutorialStateHelper;
            // The states are reset even when the activity is already finishing; only marking the
            // tutorial shown and calling finish are skipped in that case.
            stateHelper.resetStates();
            if (!this.isFinishing()) {
                stateHelper = this.tutorialStateHelper;
                stateHelper.markShown(TutorialActivity.class);
                this.finish();
            }
        }
        // Every result, handled here or not, is also passed to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInjector.inject(this);

        this.getActivityComponent().inject(this);
        // The layout has to be set before the indicator holder is built, because its constructor
        // looks up the pager area and arrows with findViewById.
        this.setContentView(R.layout.tutorial);
        TutorialTabHandler tabHandler = new TutorialTabHandler(this, this);
        this.tutorialTabHandler = tabHandler;

        int tabCount;
        ViewPager viewPager = tabHandler.viewPager;
        PagerAdapter adapter;
        // Falls back to 0 tabs when the pager or its adapter is missing.
        if (viewPager != null && (adapter = viewPager.getAdapter()) != null) {
            tabCount = adapter.getCount();
        } else {
            tabCount = 0;
        }

        this.tutorialPagerViewHolder = new TutorialPagerViewHolder(tabCount);

        // The preferences are built from the application context rather than from this activity.
        ConsentManager consentManager = new ConsentManager(new ConsentPreferences(getApplicationContext()));

        this.consentHandler = consentManager;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        TutorialPagerViewHolder pagerViewHolder = this.tutorialPagerViewHolder;
        // ViewPager does not report its initial page through onPageSelected, so the first page is
        // highlighted and tracked here explicitly.
        pagerViewHolder.updatePager(0);

        this.trackPage(0);
        ConsentHandler consentHandler = this.consentHandler;
        // The handler is always the ConsentManager built in onCreate, which is what lets the cast
        // hold; the banner activity opens on top of the tutorial.
        if (consentHandler != null && ((ConsentManager) consentHandler).isConsentNeeded()) {
            Intent intent = new Intent(this, ConsentBannerActivity.class);
            this.startActivity(intent);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        TutorialPagerViewHolder pagerViewHolder = this.tutorialPagerViewHolder;
        pagerViewHolder.updatePager(position);
        this.trackPage(position);
    }

    /**
     * Draws the page indicator, with one child view of the pager area per page and only the
     * current one using the active background. The back and next arrows change visibility with the
     * page position.
     */
    public final class TutorialPagerViewHolder implements View.OnClickListener {
        private final ImageView backButton;
        /**
         * Starts as the first dot, so the first update has a previous dot to reset.
         */
        private View currentPagerElement;
        private final ImageView nextButton;
        private final int numberOfTabs;
        private final LinearLayout pagerLayout;
        private final Resources resources;
        /**
         * Click handling reads the activity through this reference and ignores taps once the
         * activity is gone or finishing.
         */
        private final WeakReference<TutorialActivity> tutorialActivityWeakReference;

        /**
         * Expects page to index an existing dot, from 0 to numberOfTabs - 1. With 5 tabs, page 1
         * passes the description arguments 2 and 5. Page 4 is the last page, so it uses the
         * last-page description and hides the next arrow.
         */
        public final void updatePager(int page) {
            View previousElement = this.currentPagerElement;
            if (previousElement != null) {
                previousElement.setBackgroundResource(R.drawable.tutorial_pager_inactive);
            }

            String contentDescription;
            if (page == this.numberOfTabs - 1) {
                contentDescription = this.resources.getString(R.string.tutorial_screen_last_page_pager_content_description, page + 1, this.numberOfTabs);
            } else {
                contentDescription = this.resources.getString(R.string.tutorial_screen_pager_content_description, page + 1, this.numberOfTabs);
            }

            this.pagerLayout.setContentDescription(contentDescription);
            View pagerElement = this.pagerLayout.getChildAt(page);
            pagerElement.setBackgroundResource(R.drawable.tutorial_pager_active);
            this.currentPagerElement = pagerElement;
            // Page 0 hides back and shows next. The last page shows back and hides next, returning
            // early so next stays hidden. Middle pages show both arrows. With a single tab, page 0
            // takes the first branch, so next stays visible.
            if (page == 0) {
                this.backButton.setVisibility(View.INVISIBLE);
            } else {
                if (page == this.numberOfTabs - 1) {
                    this.backButton.setVisibility(View.VISIBLE);
                    this.nextButton.setVisibility(View.INVISIBLE);
                    return;
                }
                this.backButton.setVisibility(View.VISIBLE);
            }
            this.nextButton.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onClick(View v) {
            TutorialActivity activity = this.tutorialActivityWeakReference.get();
            if (activity != null && !activity.isFinishing()) {
                // Only the two arrows are given this listener; any other view is ignored.
                if (v == this.nextButton) {
                    TutorialTabHandler tabHandler = activity.tutorialTabHandler;
                    tabHandler.selectNextTab();
                } else if (v == this.backButton) {
                    TutorialTabHandler tabHandler = activity.tutorialTabHandler;
                    tabHandler.selectPreviousTab();
                }
            }

        }

        /**
         * Must run after setContentView, since it finds the pager area and arrows in the
         * activity's layout; it also registers itself as the click listener of both arrows.
         */
        public TutorialPagerViewHolder(int numberOfTabs) {
            this.numberOfTabs = numberOfTabs;
            this.tutorialActivityWeakReference = new WeakReference<>(TutorialActivity.this);
            Resources resources = TutorialActivity.this.getResources();
            this.resources = resources;
            View view = TutorialActivity.this.findViewById(R.id.tutorial_screen_pager_area);
            this.pagerLayout = (LinearLayout) view;
            view = TutorialActivity.this.findViewById(R.id.tutorial_screen_pager_back);
            this.backButton = (ImageView) view;
            view = TutorialActivity.this.findViewById(R.id.tutorial_screen_pager_next);
            this.nextButton = (ImageView) view;
            this.currentPagerElement = this.pagerLayout.getChildAt(0);
            this.backButton.setOnClickListener(this);
            this.nextButton.setOnClickListener(this);
        }
    }
}
