// Stand-in for the "BLE Challenge" peripheral (a device: not rebuilt here), on Robolectric's
// Bluetooth shadows. It shows up in LE scans, serves the heart-rate service 180d with its six
// characteristics, and sets 2b39's value from what the app writes to 2a3a: the flag it was built
// with only after "guest".
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class BleChallengePeripheral {
    public static final String ADDRESS = "C0:FF:EE:00:00:01";
    private static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;

    public final BluetoothDevice device;
    private final String flag;
    private BluetoothGattCharacteristic vendorData;

    /** Makes the device and starts advertising it on the (enabled) adapter. */
    public BleChallengePeripheral(BluetoothAdapter adapter, String flag) {
        this.flag = flag;
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("BLE Challenge");
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        ScanResult result = new ScanResult(device, null, -50, 0);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback running : scanner.getScanCallbacks()) {
            running.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(uuid("180d"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic("2a37", READ, new byte[] {0, 72}));
        service.addCharacteristic(characteristic("2a38", READ, new byte[] {1}));
        service.addCharacteristic(characteristic("2a39", READ, new byte[] {0}));
        service.addCharacteristic(characteristic("2a3a", BluetoothGattCharacteristic.PROPERTY_WRITE, null));
        vendorData = characteristic("2b39", READ, null);
        service.addCharacteristic(vendorData);
        service.addCharacteristic(characteristic("2a3b", READ, "BLE Challenge".getBytes(StandardCharsets.UTF_8)));
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new Forwarder(shadow.getGattCallback()));
        // Reported once connectGatt has returned, so the app holds the connection by then.
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(ADDRESS));
    }

    private static BluetoothGattCharacteristic characteristic(String shortUuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(shortUuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.setValue(value);
        return characteristic;
    }

    private static UUID uuid(String shortUuid) {
        return UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
    }

    /** Hands every event on to the app's callback, and sees the writes first. */
    private final class Forwarder extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Forwarder(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (characteristic.getUuid().equals(uuid("2a3a"))) {
                boolean guest = Arrays.equals(characteristic.getValue(), "guest".getBytes(StandardCharsets.UTF_8));
                vendorData.setValue((guest ? flag : "Access denied").getBytes(StandardCharsets.UTF_8));
            }
            app.onCharacteristicWrite(gatt, characteristic, status);
        }
    }
}
