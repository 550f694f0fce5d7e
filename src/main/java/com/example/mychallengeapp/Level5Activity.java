/*
 * Runs a Bluetooth LE heart-rate level. Nothing happens until the scan button is tapped, which
 * runs StartScanListener with selector 4 and this activity. scanCallback and gattCallback are both
 * built with this activity, and the public adapter, scanner, connection and characteristic fields
 * are the state they can reach through it. readCharacteristic is the static entry point that
 * issues a read on the open connection, and onDestroy closes that connection.
 */
package com.example.mychallengeapp;

import support.PermissionChecker;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.activity.EdgeToEdge;

import base.ActivityHost;

import java.util.UUID;

import app.challenge.BleScanCallback;
import app.challenge.GattCallback;
import app.challenge.StartScanListener;

public class Level5Activity extends ActivityHost {
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bluetoothLeScanner;
    public BluetoothGatt bluetoothGatt;

    /**
     * These identifiers follow the Bluetooth base UUID form 0000xxxx-0000-1000-8000-00805f9b34fb;
     * 180d is the standard Heart Rate service and 2a37 its measurement characteristic.
     */
    public static final UUID HEART_RATE_SERVICE_UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_BODY_SENSOR_LOCATION_UUID = UUID.fromString("00002a38-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_CONTROL_POINT_CHARACTERISTIC_UUID = UUID.fromString("00002a39-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_SIZE_UUID = UUID.fromString("00002a3a-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_VENDOR_DATA = UUID.fromString("00002b39-0000-1000-8000-00805f9b34fb");
    public static final UUID HEART_RATE_VENDOR_NAME = UUID.fromString("00002a3b-0000-1000-8000-00805f9b34fb");


    /**
     * Nothing in this class assigns these five slots, so they stay null until other code sets
     * them.
     */
    public BluetoothGattCharacteristic firstCharacteristic;
    public BluetoothGattCharacteristic secondCharacteristic;
    public BluetoothGattCharacteristic thirdCharacteristic;
    public BluetoothGattCharacteristic fourthCharacteristic;
    public BluetoothGattCharacteristic fifthCharacteristic;


   /**
    * Both callbacks are created at field initialisation with this instance, so they exist before
    * onCreate runs.
    */
   public final BleScanCallback scanCallback = new BleScanCallback(this);

    public final GattCallback gattCallback = new GattCallback(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run when no connection was ever opened. Clearing the field
        // afterwards makes a later readCharacteristic return early.
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /**
     * Takes the activity explicitly, so it can be called without an instance method. It returns
     * silently when there is no connection or no characteristic, and it skips the read when
     * BLUETOOTH_CONNECT is not granted. The value is not returned here; BluetoothGatt delivers it
     * later through the connection's GATT callback.
     */
    public static void readCharacteristic(Level5Activity level5Activity, BluetoothGattCharacteristic characteristic) {
        Log.d("Level5Activity", "Final step: ");
        if (level5Activity.bluetoothGatt == null) {
            return;
        }
        if (characteristic == null) {
            return;
        }
        int perm = PermissionChecker.checkPermission(level5Activity, Manifest.permission.BLUETOOTH_CONNECT);
        if (perm == PackageManager.PERMISSION_GRANTED) {
            Log.d("Level5Activity", "Final step: ");
            level5Activity.bluetoothGatt.readCharacteristic(characteristic);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_level5);
        Button startScanButton = findViewById(R.id.start_scan_button);
        startScanButton.setOnClickListener(new StartScanListener(4, this));
    }
}
