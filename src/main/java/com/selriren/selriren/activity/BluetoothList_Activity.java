package com.selriren.selriren.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.selriren.selriren.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth printers; the chosen one's address goes back to the caller as the
 * result extra "DeviceAddress".
 */
public class BluetoothList_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_list);
        ListView list_paired_devices = findViewById(R.id.list_paired_devices);
        final List<String> addresses = new ArrayList<>();
        List<String> names = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                names.add(device.getName() + "\n" + device.getAddress());
                addresses.add(device.getAddress());
            }
        }
        list_paired_devices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list_paired_devices.setOnItemClickListener((parent, view, position, id) -> {
            Intent result = new Intent();
            result.putExtra("DeviceAddress", addresses.get(position));
            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }
}
