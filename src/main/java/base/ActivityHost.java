package base;

import android.app.Activity;

/**
 * The base of the app's activities, and the host that ButtonClickListener is given.
 */
public class ActivityHost extends Activity {
}
