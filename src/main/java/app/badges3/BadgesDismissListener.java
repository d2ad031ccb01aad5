package app.badges3;

import android.content.DialogInterface;

import com.allevan.leapmobile.pelvalia.badges.ui.BadgesFragment;

import reflection.PropertyRef;

/**
 * Closes the dialog whichever button was pressed; which is ignored.
 */
public final class BadgesDismissListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PropertyRef<Object>[] properties = BadgesFragment.delegatedProperties;
      dialog.dismiss();
   }
}
