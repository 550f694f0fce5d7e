/*
 * Drives the Level 5 BLE exchange as a chain of GATT callbacks. Once connected it discovers
 * services, stores five characteristics of the heart-rate service on the Level5Activity, asks for
 * an MTU of 100 and, if that succeeds, reads the first characteristic. Each successful step starts
 * the next: reads of the second and third, a write of "guest" to the fourth, then a read of the
 * fifth. The fifth value decides the message posted to the main thread, after which MainActivity
 * is started and the level activity finished. A failed status stops the chain where it is.
 */
package app.challenge;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import support.PermissionChecker;
import support.UiPoster;

import com.example.mychallengeapp.Level5Activity;
import com.example.mychallengeapp.MainActivity;

import java.nio.charset.StandardCharsets;

public class GattCallback extends BluetoothGattCallback {
   public final Level5Activity levelActivity;
   
   public GattCallback(Level5Activity levelActivity) {
      this.levelActivity = levelActivity;
   }
   
   
   public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      Log.d("Level5Activity", "Final step: " + status);
      // A failed read ends the chain.
      if(status == BluetoothGatt.GATT_SUCCESS) {
         StringBuilder message = new StringBuilder();
         message.append("Read characteristic: ");
         message.append(characteristic.getUuid());
         message.append(" Value: ");
         message.append(characteristic.getStringValue(0));
         Log.d("Level5Activity", message.toString());
         // The UUID of the characteristic just read picks the next step: measurement leads to the
         // second read, body-sensor location to the third, control point to the write, and vendor
         // data to the final result.
         if(characteristic.getUuid().equals(Level5Activity.HEART_RATE_MEASUREMENT_CHARACTERISTIC_UUID)) {
            Level5Activity.readCharacteristic(this.levelActivity, this.levelActivity.secondCharacteristic);
         } else {
            if(!characteristic.getUuid().equals(Level5Activity.HEART_RATE_BODY_SENSOR_LOCATION_UUID)) {
               if(characteristic.getUuid().equals(Level5Activity.HEART_RATE_CONTROL_POINT_CHARACTERISTIC_UUID)) {
                  Level5Activity activity = this.levelActivity;
                  // fourthCharacteristic was looked up with HEART_RATE_SIZE_UUID, so a successful
                  // write reaches onCharacteristicWrite, which reads the fifth characteristic.
                  BluetoothGattCharacteristic target = activity.fourthCharacteristic;
                  // If the GATT handle or the characteristic is null, or BLUETOOTH_CONNECT is not
                  // granted, nothing is written and the chain stops here.
                  if(activity.bluetoothGatt != null && target != null
                        && PermissionChecker.checkPermission(activity, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                     target.setValue("guest".getBytes(StandardCharsets.UTF_8));
                     target.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                     StringBuilder writeMessage = new StringBuilder();
                     writeMessage.append("Write initiated: ");
                     // writeCharacteristic returns whether the write was started, and that value
                     // is only logged.
                     writeMessage.append(activity.bluetoothGatt.writeCharacteristic(target));
                     Log.d("BLE", writeMessage.toString());
                  }
               } else {
                  String value;
                  Handler handler;
                  if(characteristic.getUuid().equals(Level5Activity.HEART_RATE_VENDOR_DATA)) {
                     value = characteristic.getStringValue(0);
                     // A value starting with "FLAG" counts as success, and anything else,
                     // including an empty value, as failure.
                     if(value.startsWith("FLAG")) {
                        // The UiPoster is posted to the main looper, so it runs on the main thread
                        // rather than on the callback's thread.
                        handler = new Handler(Looper.getMainLooper());
                        handler.post(new UiPoster(this, "Challenge success : ".concat(value), 5, false));
                     } else {
                        handler = new Handler(Looper.getMainLooper());
                        handler.post(new UiPoster(this, "Challenge failed", 5, false));
                     }
                     // This runs for both outcomes once vendor data has been read. Reads of UUIDs
                     // outside the five steps do nothing.
                     this.levelActivity.startActivity(new Intent(this.levelActivity, MainActivity.class));
                     this.levelActivity.finish();
                  }
               }
            } else {
               Level5Activity.readCharacteristic(this.levelActivity, this.levelActivity.thirdCharacteristic);
            }
         }
      }
   }
   
   public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
      if(status == BluetoothGatt.GATT_SUCCESS) {
         StringBuilder message = new StringBuilder();
         message.append("Wrote characteristic: ");
         message.append(characteristic.getUuid());
         Log.d("Level5Activity", message.toString());
         // Only a write to HEART_RATE_SIZE_UUID continues with the read of the fifth characteristic.
         if(characteristic.getUuid().equals(Level5Activity.HEART_RATE_SIZE_UUID)) {
            StringBuilder stepMessage = new StringBuilder();
            stepMessage.append("Final step: ");
            Log.d("Level5Activity", stepMessage.toString());
            // fifthCharacteristic holds HEART_RATE_VENDOR_DATA, and its read result ends the chain
            // in onCharacteristicRead.
            Level5Activity.readCharacteristic(this.levelActivity, this.levelActivity.fifthCharacteristic);
         }
      }

   }
   
   public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
      // Disconnects and other states are ignored.
      if(newState != BluetoothProfile.STATE_CONNECTED) {
         return;
      }
      // Without BLUETOOTH_CONNECT, service discovery is not started and the connection stays idle.
      if(PermissionChecker.checkPermission(this.levelActivity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
         return;
      }
      // Discovery results arrive in onServicesDiscovered.
      gatt.discoverServices();
   }
   
   public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
      if(status == BluetoothGatt.GATT_SUCCESS) {
         StringBuilder message = new StringBuilder();
         message.append("MTU changed to: ");
         message.append(mtu);
         Log.d("BLE", message.toString());
         // The read chain starts only after the MTU request succeeds. A failure is only logged.
         Level5Activity.readCharacteristic(this.levelActivity, this.levelActivity.firstCharacteristic);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("MTU change failed with status: ");
         message.append(status);
         Log.w("BLE", message.toString());
      }
   }
   
   public void onServicesDiscovered(BluetoothGatt gatt, int status) {
      if(status == BluetoothGatt.GATT_SUCCESS) {
         // If discovery fails or the heart-rate service is absent, nothing is stored and no MTU is
         // requested.
         BluetoothGattService service = gatt.getService(Level5Activity.HEART_RATE_SERVICE_UUID);
         if(service != null) {
            BluetoothGattCharacteristic first = service.getCharacteristic(Level5Activity.HEART_RATE_MEASUREMENT_CHARACTERISTIC_UUID);
            // getCharacteristic returns null for a UUID the service lacks, so any of these fields
            // may be null when readCharacteristic later receives it.
            this.levelActivity.firstCharacteristic = first;
            this.levelActivity.secondCharacteristic = service.getCharacteristic(Level5Activity.HEART_RATE_BODY_SENSOR_LOCATION_UUID);
            this.levelActivity.thirdCharacteristic = service.getCharacteristic(Level5Activity.HEART_RATE_CONTROL_POINT_CHARACTERISTIC_UUID);
            this.levelActivity.fourthCharacteristic = service.getCharacteristic(Level5Activity.HEART_RATE_SIZE_UUID);
            this.levelActivity.fifthCharacteristic = service.getCharacteristic(Level5Activity.HEART_RATE_VENDOR_DATA);
            service.getCharacteristic(Level5Activity.HEART_RATE_VENDOR_NAME);
            if(PermissionChecker.checkPermission(this.levelActivity, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
               // The request goes through the activity's stored bluetoothGatt, not the gatt
               // parameter, and its outcome arrives in onMtuChanged.
               this.levelActivity.bluetoothGatt.requestMtu(100);
            }
         }
      }
   }
}
