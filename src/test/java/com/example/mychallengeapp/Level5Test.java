/*
 * Runs Level5Activity against a simulated BLE peripheral that is advertising before the activity
 * is built. With both Bluetooth permissions, one click drives scan, connection and characteristic
 * traffic to a success Toast, a start of MainActivity and finishing. With BLUETOOTH_SCAN alone,
 * the scan result must lead to no GATT connection.
 */
package com.example.mychallengeapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.BleChallengePeripheral;

@RunWith(RobolectricTestRunner.class)
public class Level5Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BleChallengePeripheral peripheral =
            new BleChallengePeripheral(app.getSystemService(BluetoothManager.class).getAdapter(), "FLAG{ble-42}");

    @Test
    public void startScanRunsTheGattChainToTheFlag() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Level5Activity level5 = Robolectric.buildActivity(Level5Activity.class).setup().get();
        level5.findViewById(R.id.start_scan_button).performClick();
        // Idling the main looper runs the posted connection report and all callbacks that follow,
        // so the chain ends before the asserts.
        shadowOf(getMainLooper()).idle();
        assertEquals("Challenge success : FLAG{ble-42}", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(level5).getNextStartedActivity().getComponent().getClassName());
        assertTrue(level5.isFinishing());
    }

    @Test
    public void withoutBluetoothConnectTheScanResultIsIgnored() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        Level5Activity level5 = Robolectric.buildActivity(Level5Activity.class).setup().get();
        level5.findViewById(R.id.start_scan_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(level5.bluetoothGatt);
        // The shadow device records each connectGatt call, so an empty list shows the app never
        // tried to connect.
        assertTrue(shadowOf(peripheral.device).getBluetoothGatts().isEmpty());
    }
}
