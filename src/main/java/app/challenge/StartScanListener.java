/*
 * Each click fills the Level 5 activity's bluetoothAdapter and bluetoothLeScanner fields. If
 * BLUETOOTH_SCAN is granted, it starts an LE scan whose results go to the activity's scanCallback.
 * Otherwise it only raises the permission request, and this click starts no scan.
 */
package app.challenge;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.mychallengeapp.Level5Activity;

import support.PermissionChecker;

/**
 * Level 5's start-scan click listener; requestCode (4) goes with the permission request.
 */
public final class StartScanListener implements View.OnClickListener {
   public final int requestCode;
   public final Level5Activity activity;

   public StartScanListener(int requestCode, Level5Activity activity) {
      this.requestCode = requestCode;
      this.activity = activity;
   }

   public void onClick(View view) {
      Level5Activity level5Activity = this.activity;
      // Both fields are overwritten on every click, so the scan always uses the scanner of the
      // adapter fetched now.
      level5Activity.bluetoothAdapter = level5Activity.getSystemService(BluetoothManager.class).getAdapter();
      level5Activity.bluetoothLeScanner = level5Activity.bluetoothAdapter.getBluetoothLeScanner();
      // Scanning needs BLUETOOTH_SCAN; without it both Bluetooth permissions are asked for.
      if (PermissionChecker.checkPermission(level5Activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
         level5Activity.bluetoothLeScanner.startScan(level5Activity.scanCallback);
      } else {
         level5Activity.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, this.requestCode);
      }
   }
}
