/*
 * Handles Level 8 button clicks. The code picks between sending a point with the activity's
 * serialNumber as a Bearer token, returning to MainActivity, or requesting the final secret with
 * the same token. Responses go to TokenCallback or SecretRequest.
 */
package app.challenge;

import callbacks.SecretRequest;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.example.mychallengeapp.Level8Activity;
import com.example.mychallengeapp.MainActivity;

public class LevelClickListener implements View.OnClickListener {
   /**
    * code 0 sends a point, 1 returns to MainActivity, and any other value fetches the final secret.
    */
   public final int code;
   public final Level8Activity activity;
   
   public LevelClickListener(Level8Activity activity, int code) {
      this.code = code;
      this.activity = activity;
   }
   
   public void onClick(View v) {
      switch(this.code) {
         case 0:
            Log.d("APKPACHER", "click");
            // A TokenCallback with role 1 prints the cookies the jar holds for this request's URL.
            activity.apiService.sendPoint("Bearer " + activity.serialNumber).enqueue(new TokenCallback(this.activity, 1));
            long millisInFuture = 60000L;
            CountDownTimer timer = new EmptyCountDownTimer(millisInFuture, 1000L);
            timer.start();
            return;
         case 1:
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            return;
         default:
            this.activity.apiService.getFinalSecret("Bearer " + this.activity.serialNumber).enqueue(new SecretRequest(27, this));
      }
   }
}
