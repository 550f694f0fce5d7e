/*
 * Opens the description popup for one level when a main-screen button is clicked, passing
 * MainActivity.showPopup that level's activity class, a title and a task line. The mapping from
 * code to level is fixed in the switch.
 */
package app.challenge;

import android.view.View;

import com.example.mychallengeapp.Level1Activity;
import com.example.mychallengeapp.Level2Activity;
import com.example.mychallengeapp.Level3Activity;
import com.example.mychallengeapp.Level4Activity;
import com.example.mychallengeapp.Level5Activity;
import com.example.mychallengeapp.Level6Activity;
import com.example.mychallengeapp.Level7Activity;
import com.example.mychallengeapp.Level8Activity;
import com.example.mychallengeapp.MainActivity;

/**
 * code maps to a level popup. 0 opens Level 8, 1 to 6 open the same-numbered levels, and anything
 * else opens Level 7.
 */
public class MainNavListener implements View.OnClickListener {
   public final int code;
   public final MainActivity activity;
   
   public MainNavListener(MainActivity activity, int code) {
      this.code = code;
      this.activity = activity;
   }
   
   public void onClick(View view) {
      // For example, code 3 shows "LEVEL 3" for Level3Activity, while codes 7 and -1 both fall to
      // the default and show Level 7.
      switch(this.code) {
         case 0:
            MainActivity.showPopup(this.activity, Level8Activity.class, "LEVEL 8", "Could you able to Do a MITM for HTTPS communication");
            break;
         case 1:
            MainActivity.showPopup(this.activity, Level1Activity.class, "LEVEL 1", "Find my hardcoded secret");
            break;
         case 2:
            MainActivity.showPopup(this.activity, Level2Activity.class, "LEVEL 2", "Find The permission to Added to the application");
            break;
         case 3:
            MainActivity.showPopup(this.activity, Level3Activity.class, "LEVEL 3", "Bypass the always false check with Frida");
            break;
         case 4:
            MainActivity.showPopup(this.activity, Level4Activity.class, "LEVEL 4", "Bypass the always false check with debugger mode");
            break;
         case 5:
            MainActivity.showPopup(this.activity, Level5Activity.class, "LEVEL 5", "Find the Flag give by BLE challenge");
            break;
         case 6:
            MainActivity.showPopup(this.activity, Level6Activity.class, "LEVEL 6", "Bypass the signature check with a modification of smali code");
            break;
         // This catches every code outside 0 to 6, so an unexpected code still opens a popup.
         default:
            MainActivity.showPopup(this.activity, Level7Activity.class, "LEVEL 7", "Could you able to reverse the native application");
      }

   }
}
