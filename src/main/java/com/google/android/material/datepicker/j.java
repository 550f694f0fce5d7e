package com.google.android.material.datepicker;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.view.View;

import com.example.mychallengeapp.Level5Activity;

import support.PermissionChecker;

/**
 * Level 5's start-scan click listener; i is the code it is built with (4).
 */
public final class j implements View.OnClickListener {
   public final int i;
   public final Level5Activity activity;

   public j(int i, Level5Activity activity) {
      this.i = i;
      this.activity = activity;
   }

   public void onClick(View view) {
      Level5Activity level5Activity = this.activity;
      level5Activity.bluetoothAdapter = level5Activity.getSystemService(BluetoothManager.class).getAdapter();
      level5Activity.bluetoothLeScanner = level5Activity.bluetoothAdapter.getBluetoothLeScanner();
      // Scanning needs BLUETOOTH_SCAN; without it both Bluetooth permissions are asked for.
      if (PermissionChecker.checkPermission(level5Activity, Manifest.permission.BLUETOOTH_SCAN) == 0) {
         level5Activity.bluetoothLeScanner.startScan(level5Activity.scanCallback);
      } else {
         level5Activity.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, this.i);
      }
   }
}
