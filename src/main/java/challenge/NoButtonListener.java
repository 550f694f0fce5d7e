/*
 * Dismissal is its only effect; which is ignored and no Intent is sent, as
 * noClosesTheDialogAndStartsNothing checks.
 */
package challenge;

import android.content.DialogInterface;

import com.example.mychallengeapp.MainActivity;

/**
 * The dialog's "No": closes the dialog and stays on MainActivity.
 */
public class NoButtonListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public NoButtonListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
