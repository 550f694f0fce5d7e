/*
 * Checks the text typed into an EditText when a button is pressed and shows a toast with the
 * result. Mode 0 compares the text with the Level 1 activity's title, and any other mode passes it
 * to Level7Activity.checkSerial. Whether the check passes or fails, the host activity then starts
 * MainActivity.
 */
package app.challenge;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.mychallengeapp.Level1Activity;
import com.example.mychallengeapp.Level7Activity;
import com.example.mychallengeapp.MainActivity;

import base.ActivityHost;

/**
 * mode picks the check: 0 is the Level 1 title match, and any other value is the Level 7 serial
 * check. host must be that activity, or the cast throws ClassCastException.
 */
public class ButtonClickListener implements View.OnClickListener {
   public final int mode;
   public final ActivityHost host;
   public final EditText edittext;
   
   public ButtonClickListener(ActivityHost host, EditText edittext, int mode) {
      this.mode = mode;
      this.host = host;
      this.edittext = edittext;
   }
   
   public void onClick(View view) {
      switch(this.mode) {
         case 0:
            Level1Activity level1Activity = (Level1Activity)host;
            // String.equals compares exactly, so case and whitespace must match the title.
            if (level1Activity.title.equals(edittext.getText().toString())) {
               Toast.makeText(level1Activity, "Level 1 Passed!", Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(level1Activity, "Wrong Secret!", Toast.LENGTH_SHORT).show();
            }

            // This runs on both branches, so a wrong answer also leaves for MainActivity.
            level1Activity.startActivity(new Intent(level1Activity, MainActivity.class));
            break;
         default:
            Level7Activity level7Activity = (Level7Activity)host;
            // The second argument is the byte array decoded from the Base64 literal, decoded again
            // on every click. checkSerial decides the match from the typed text and those bytes.
            if (Level7Activity.checkSerial(edittext.getText().toString(), Base64.decode("AQACAwMHBNABAQIDAwcEXQECAgMDBwSjAQMCAwMHBDABBAIDAwcESAEFAgMDBwTuAQYCAwMHBKABBwIDAwcEJAEIAgMDBwTKAQkCAwMHBFEBCgIDAwcEMwELAgMDBwRdAQwCAwMHBJcBDQIDAwcEmgEOAgMDBwQzAQ8CAwMHBGr/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", Base64.DEFAULT))) {
               Toast.makeText(level7Activity, "Level 7 Passed!", Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(level7Activity, "Wrong Secret!", Toast.LENGTH_SHORT).show();
            }
            // As in mode 0, MainActivity starts whatever the outcome.
            level7Activity.startActivity(new Intent(level7Activity, MainActivity.class));
            break;
      }


   }
}
