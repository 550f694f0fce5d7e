/*
 * Toast.makeText needs a Looper thread, so run must execute on one, such as the main thread.
 * levelActivity is read from the callback when run executes, not when the poster is built.
 */
package support;

import android.widget.Toast;

import app.challenge.GattCallback;

/**
 * Shows the message as a Toast on the callback's activity; it is posted to the main looper.
 */
public final class UiPoster implements Runnable {
   public final GattCallback callback;
   public final String message;

   // The code and the flag are passed as the callback gives them; the message alone is shown.
   public UiPoster(GattCallback callback, String message, int code, boolean flag) {
      this.callback = callback;
      this.message = message;
   }

   public void run() {
      Toast.makeText(this.callback.levelActivity, this.message, Toast.LENGTH_SHORT).show();
   }
}
