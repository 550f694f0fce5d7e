/*
 * A CountDownTimer whose tick and finish callbacks do nothing, so starting it only runs out the
 * countdown.
 */
package app.challenge;

import android.os.CountDownTimer;

public class EmptyCountDownTimer extends CountDownTimer {
   
   public void onFinish() {}
   
   public void onTick(long millisUntilFinished) {}
   
   public EmptyCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
   }
}
