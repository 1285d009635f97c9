/*
 * Shows a swipeable gallery of images passed in the launching Intent. onCreate reads a
 * serializable list under "imageReferences", gives it with the support FragmentManager to an
 * ImagePagerAdapter on the ViewPager, and opens at "startImageIndex". When the extras or the list
 * are missing, the activity finishes instead.
 */
package net.ralrevo.android.board.util.image;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import b6.ActivityComponent;

import kotlin.Unit;

import java.io.Serializable;
import java.util.List;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import p5.CharUtils;

import u8.ImagePagerAdapter;

public final class ViewImageGalleryActivity extends AppCompatActivity {

  @BindView(R.id.view_image_gallery_view_pager) public ViewPager viewPager;

  private ActivityComponent activityComponent;

  /**
   * Builds the component on first call and reuses it afterwards, so the injection in onCreate and
   * any later caller share one instance.
   */
  public final ActivityComponent getActivityComponent() {
    if (activityComponent == null) {
      activityComponent = BoardApplication.createActivityComponent(this, null);
    }
    CharUtils.checkNotNull(activityComponent);
    return activityComponent;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    // Stays null unless the gallery gets set up, and that null is what makes the activity call
    // finish() below.
    Unit result = null;
    if (extras != null) {
      Serializable imageReferences = extras.getSerializable("imageReferences");
      // An absent value or one of any other type gives null, which closes the activity.
      List image = imageReferences instanceof List ? (List) imageReferences : null;
      if (image != null) {
        setContentView(R.layout.view_image_gallery);
        ButterKnife.bind(this);

        getActivityComponent().inject(this);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        CharUtils.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        ImagePagerAdapter adapter = new ImagePagerAdapter(supportFragmentManager, image);
        viewPager.setAdapter(adapter);

        // Defaults to the first image; false turns off the scroll animation so the pager opens
        // directly on that page.
        final int startIndex = intent.getIntExtra("startImageIndex", 0);
        viewPager.setCurrentItem(startIndex, false);
        result = Unit.INSTANCE;
      }
      if (result == null) {
        finish();
      }
      // finish() has already been called above if needed
      result = Unit.INSTANCE;
    }
    if (result == null) {
      finish();
    }
  }
}
