/*
 * Watches BLE scan results for a device whose name is "BLE Challenge", stops the scan when it
 * appears, and opens a GATT connection to it through the owning Level5Activity. It shares the
 * activity's scanner, its bluetoothGatt field and its gattCallback, so the GATT events that follow
 * go to that callback.
 */
package app.challenge;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;

import support.PermissionChecker;

import com.example.mychallengeapp.Level5Activity;

public class BleScanCallback extends ScanCallback {
   public final Level5Activity levelActivity;
   
   public BleScanCallback(Level5Activity levelActivity) {
      this.levelActivity = levelActivity;
   }
   
   public void onScanResult(int callbackType, ScanResult result) {
      super.onScanResult(callbackType, result);
      BluetoothDevice device = result.getDevice();
      // Reading the device name needs BLUETOOTH_CONNECT. Without it, every
      // result is ignored.
      if(PermissionChecker.checkPermission(this.levelActivity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
         return;
      } else if("BLE Challenge".equals(device.getName())) {
         // The scan is stopped first, so this callback gets no further results for this scan.
         this.levelActivity.bluetoothLeScanner.stopScan(this);
         if(PermissionChecker.checkPermission(this.levelActivity, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
            // Any earlier GATT handle is closed and cleared before it is replaced.
            if(this.levelActivity.bluetoothGatt != null) {
               this.levelActivity.bluetoothGatt.close();
               this.levelActivity.bluetoothGatt = null;
            }
            // autoConnect is false. The activity's gattCallback field receives the GATT events.
            this.levelActivity.bluetoothGatt = device.connectGatt(this.levelActivity, false, this.levelActivity.gattCallback);
         }

      }
   }
}
