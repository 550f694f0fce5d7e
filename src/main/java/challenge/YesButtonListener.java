/*
 * Starts an explicit Intent from the menu to levelClass without finishing the menu, which
 * LevelsTest reads back as the next started activity; AlertDialog closes the dialog itself on a
 * button press.
 */
package challenge;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.mychallengeapp.MainActivity;

/**
 * The dialog's "Yes": opens the level's activity.
 */
public class YesButtonListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;
   public final Class levelClass;

   public YesButtonListener(MainActivity activity, Class levelClass) {
      this.activity = activity;
      this.levelClass = levelClass;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.activity.startActivity(new Intent(this.activity, this.levelClass));
   }
}
