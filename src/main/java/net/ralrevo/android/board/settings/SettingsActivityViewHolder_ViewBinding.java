/*
 * Looks up the ten settings buttons by id in a source view, checks that each is a TextView, and
 * stores it in the holder's fields; unbind sets them all back to null. The target field doubles as
 * the bound state. It is non-null from construction until the first unbind, and a second unbind
 * throws IllegalStateException instead of clearing again.
 */
package net.ralrevo.android.board.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class SettingsActivityViewHolder_ViewBinding implements Unbinder {
   /**
    * Null once unbind has run; unbind checks it to detect a repeated call.
    */
   private SettingsActivityViewHolder target;

   /**
    * Fails at the first missing id or non-TextView view, and fields assigned before that point
    * keep their views.
    */
   public SettingsActivityViewHolder_ViewBinding(SettingsActivityViewHolder target, View source)
   {
      this.target = target;
      // The description string names the field and appears in the error raised when the view is
      // missing or of the wrong type.
      target.notificationSettingsButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_notification_settings_button, "field 'notificationSettingsButton'"), R.id.settings_notification_settings_button, "field 'notificationSettingsButton'", TextView.class);
      target.eMailSettingsButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_email_settings_button, "field 'eMailSettingsButton'"), R.id.settings_email_settings_button, "field 'eMailSettingsButton'", TextView.class);
      target.cookieSettingsButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_cookie_settings_button, "field 'cookieSettingsButton'"), R.id.settings_cookie_settings_button, "field 'cookieSettingsButton'", TextView.class);
      target.infoBriefSettingsButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_infobrief_settings_button, "field 'infoBriefSettingsButton'"), R.id.settings_infobrief_settings_button, "field 'infoBriefSettingsButton'", TextView.class);
      target.faqButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_faq_button, "field 'faqButton'"), R.id.settings_faq_button, "field 'faqButton'", TextView.class);
      target.feedbackButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_feedback_button, "field 'feedbackButton'"), R.id.settings_feedback_button, "field 'feedbackButton'", TextView.class);
      target.impressButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_impress_button, "field 'impressButton'"), R.id.settings_impress_button, "field 'impressButton'", TextView.class);
      target.termsButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_terms_button, "field 'termsButton'"), R.id.settings_terms_button, "field 'termsButton'", TextView.class);
      target.creditsButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_credits_button, "field 'creditsButton'"), R.id.settings_credits_button, "field 'creditsButton'", TextView.class);
      target.versionButton = Utils.castView(Utils.findRequiredView(source, R.id.settings_activity_version_button, "field 'versionButton'"), R.id.settings_activity_version_button, "field 'versionButton'", TextView.class);
   }

   @Override
   public final void unbind()
   {
      SettingsActivityViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The local copy keeps the holder reachable for the field resets after this.target is
         // nulled.
         this.target = null;
         // All ten fields are reset, so any use of the holder's buttons after unbind meets null.
         target.notificationSettingsButton = null;
         target.eMailSettingsButton = null;
         target.cookieSettingsButton = null;
         target.infoBriefSettingsButton = null;
         target.faqButton = null;
         target.feedbackButton = null;
         target.impressButton = null;
         target.termsButton = null;
         target.creditsButton = null;
         target.versionButton = null;
      }
   }
}
