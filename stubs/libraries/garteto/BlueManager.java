/*
 * Stand-in for the card swiper SDK's (garteto) BlueManager, the Bluetooth link to the card reader.
 * No reader is attached here: a scan lists the paired Bluetooth devices, connecting to one
 * always succeeds, the reader answers the device-info command with its address as serial number,
 * and the card "on the reader" is the one a run puts in cardOnReader (EMV tags: DF75 result, 57
 * track 2, 5A card number, 5F24 expiry, 5F34 sequence number, 55 IC data); with none, a swipe
 * times out.
 */
package garteto;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BlueManager {
    public static BlueManager instance;
    /** The card on the reader for the next swipe, and the PIN block its holder enters. */
    public static volatile Map<String, String> cardOnReader;
    public static volatile String pinOnReader;

    public boolean leMode = false;
    public final List<SwiperDevice> foundDevices = new ArrayList<>();
    public final LeScanner leScanner = new LeScanner();
    public byte[] lastCommand;
    public int sequenceNo;
    StateListener stateListener;
    SwiperDevice connected;

    /** Bluetooth LE scan results (unused: the stand-in scans classic Bluetooth). */
    public static final class LeScanner {
        public final List<SwiperDevice> foundDevices = new ArrayList<>();
    }

    public static synchronized BlueManager getInstance(Context context, StateListener listener) {
        if (instance == null) instance = new BlueManager();
        instance.stateListener = listener;
        return instance;
    }

    /** Lists the paired Bluetooth devices as readers and reports the scan finished. */
    public void startScan() {
        foundDevices.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBondedDevices() != null)
            for (BluetoothDevice d : adapter.getBondedDevices()) foundDevices.add(new SwiperDevice(d.getName(), d.getAddress()));
        stateListener.onStateChanged(foundDevices.isEmpty() ? 0 : 1);
    }

    public void connect(SwiperDevice device) {
        connected = device;
        stateListener.onDeviceStateChanged(1, device);
    }

    public void disconnect() {
        SwiperDevice d = connected;
        connected = null;
        if (d != null) stateListener.onDeviceStateChanged(0, d);
    }

    public void prepare() {
        sequenceNo = (sequenceNo + 1) & 0x7F;
    }

    /** Sends a command; only device info (F1 01) is answered: status "00", serial (01), KSN (06), device code (0C). */
    public byte[] transceive(byte[] command, int timeout) {
        if (connected == null || command == null || command.length < 4) return null;
        if ((command[2] & 0xFF) != 0xF1 || command[3] != 1) return new byte[]{48, 55};
        String sn = connected.address.replace(":", "");
        String body = tlv("01", LogUtil.bytesToHex(sn.getBytes()) + "FF") + tlv("06", LogUtil.bytesToHex(("KSN" + sn).getBytes()))
                + tlv("0C", "41460001");
        byte[] b = LogUtil.hexToBytes(body);
        byte[] out = new byte[6 + b.length];
        out[0] = 0x02;
        out[1] = (byte) sequenceNo;
        out[2] = (byte) (b.length >> 8);
        out[3] = (byte) b.length;
        out[4] = 48;
        out[5] = 48;
        System.arraycopy(b, 0, out, 6, b.length);
        return out;
    }

    public Map<String, String> readSignature(int offset, int length) {
        Map<String, String> map = new HashMap<>();
        map.put("0000", "0001");
        return map;
    }

    /** The card on the reader (taken off it), or null when none came. */
    public Map<String, String> readCard(long timeout) {
        Map<String, String> card = connected == null ? null : cardOnReader;
        cardOnReader = null;
        return card;
    }

    public String readPin() {
        return connected == null ? null : pinOnReader;
    }

    private static String tlv(String tag, String hex) {
        return tag + String.format("%02X", hex.length() / 2) + hex;
    }
}
