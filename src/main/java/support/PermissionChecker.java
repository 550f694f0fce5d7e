/*
 * Returns Context.checkSelfPermission unchanged, so callers compare the result with
 * PackageManager.PERMISSION_GRANTED, as StartScanListener does.
 */
package support;

import android.content.Context;

/**
 * Tells whether a permission is granted to the app: 0 (PERMISSION_GRANTED) or -1.
 */
public final class PermissionChecker {
   public static int checkPermission(Context context, String permission) {
      return context.checkSelfPermission(permission);
   }
}
