/*
 * Lets the user pick an avatar image during registration, uploads it, shows it on the pick button,
 * and continues to the confirmation screen. onAttach injects the uploader and image loader and
 * builds the ImageSelector only when the host is RegistrationAvatarActivity. Permission and
 * activity results are forwarded to that selector, which reports back through onImagePicked. The
 * upload callback and the continue click both check the bound views, which onDestroyView clears
 * through the unbinder.
 */
package net.ralrevo.android.board.auth.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import l7.ImagePickedEvent;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.AvatarResponse;

import q8.GenericDialogController;

import u8.ImageSelector;
import u8.ScaleType;

import x8.RxBackend;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

public class RegistrationAvatarFragment extends Fragment
    implements View.OnClickListener, ImageSelector.ImageSelectorListener {

  @BindView(R.id.registration_avatar_pick_image)
  ImageView pickImageButton;
  @BindView(R.id.registration_avatar_name)
  TextView displayName;
  @BindView(R.id.registration_avatar_text)
  TextView text;
  @BindView(R.id.registration_image)
  ImageView registrationImage;
  @BindView(R.id.registration_avatar_continue_button)
  Button continueButton;

  /**
   * Null unless the fragment is attached to RegistrationAvatarActivity; each use below checks for
   * that.
   */
  private ImageSelector imageSelector;

  private Unbinder unbinder;

  /**
   * Not assigned in this class, and onImagePicked uses both without a null check, so they must be
   * set before an image is picked.
   */
  public RxBackend avatarUploader;

  public Picasso imageLoader;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.registration_avatar_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    FontHelper.applyFont(FontHelper.FontWeight.bold, displayName, continueButton);
    FontHelper.applyFont(FontHelper.FontWeight.medium, text);
    pickImageButton.setOnClickListener(this);
    continueButton.setOnClickListener(this);
    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Activity activity = getActivity();
    if (activity instanceof RegistrationAvatarActivity) {
      // The display name comes from the host's launch intent; without the extra, the layout's own
      // text stays.
      String displayNameText = activity.getIntent().getStringExtra("extra.displayName");
      if (displayNameText != null) {
        displayName.setText(displayNameText);
      }
    }
  }

  @Override
  public final void onDestroyView() {
    // The null check and the reset stop a second unbind, which the binding rejects by throwing.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDestroyView();
  }

  @Override
  public final boolean isLegacyPicker() {
    return false;
  }

  @Override
  public final void onClick(View v) {
    if (v == continueButton) {
      // unbinder is non-null only while the view is bound, so the shared-element transition of
      // registrationImage is requested only then; otherwise the activity starts with no options.
      startActivity(new Intent(getContext(), RegistrationConfirmedActivity.class), unbinder != null
          ? ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), registrationImage,
              ViewCompat.getTransitionName(registrationImage)).toBundle()
          : null);
    } else if (v == pickImageButton && imageSelector != null) {
      imageSelector.open();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Under any other host, injection and the selector are both skipped, so a tap on the pick
    // button does nothing.
    if (context instanceof RegistrationAvatarActivity) {
      BoardApplication.createFragmentComponent(((RegistrationAvatarActivity) context).getActivityComponent(), this)
          .inject(this);
      imageSelector = new ImageSelector(this, this);
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    if (imageSelector != null) {
      imageSelector.handlePermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (imageSelector != null) {
      imageSelector.handleActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onImagePicked(ImagePickedEvent event) {
    Uri uri = event.getUri();
    GenericDialogController dialog = new GenericDialogController();
    // The progress dialog stays open until one of the two callbacks dismisses it.
    dialog.show(getActivity(), R.string.registration_avatar_progress_dialog_text);

    avatarUploader.upload(uri, new RxBackend.AvatarUploadCallback() {
      @Override
      public final void onSuccess(Object result) {
        AvatarResponse response = (AvatarResponse) result;
        dialog.dismiss(getActivity());
        // pickImageButton is null once the view has been unbound, so an upload result that arrives
        // late skips the preview.
        if (pickImageButton != null) {
          // Loads the picked local uri rather than anything from the response. It is resized to
          // the button's width with height 0, so Picasso keeps the aspect ratio, is never scaled
          // up, and is cropped through ScaleType.CENTER_CROP.
          RequestCreator request = imageLoader.load(uri);
          request.resize(pickImageButton.getWidth(), 0);
          request.onlyScaleDown();
          request.transform(ScaleType.CENTER_CROP);
          request.into(pickImageButton, null);
        }
      }

      @Override
      public final void onError(Exception e) {
        dialog.dismiss(getActivity());
      }
    });
  }

  @Override
  public final void onImageSelectionCancelled() {

  }

}
