/*
 * Lists the paired Bluetooth devices and returns the tapped device's address to the activity that
 * started this one for a result.
 */
package com.selriren.selriren.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selriren.selriren.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the paired Bluetooth printers; the one picked goes back to the caller as the
 * "DeviceAddress" extra (result OK), back gives RESULT_CANCELED.
 */
public class BluetoothList_Activity extends AppCompatActivity {
    ImageView img_back;
    ListView list_paired_devices;
    TextView txt_no_device;
    /**
     * This list runs parallel to the adapter's rows: row n shows the name and address of the
     * device whose address is device_addresses.get(n).
     */
    ArrayList<String> device_addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_list);
        // Set first, so any exit without a pick, by the back arrow or the system Back key, reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        img_back = findViewById(R.id.img_back);
        list_paired_devices = findViewById(R.id.list_paired_devices);
        txt_no_device = findViewById(R.id.txt_no_device);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no Bluetooth adapter this is null, which leads to an empty list and the
        // no-device text.
        Set<BluetoothDevice> paired = bluetoothAdapter == null ? null : bluetoothAdapter.getBondedDevices();
        if (paired != null) {
            for (BluetoothDevice device : paired) {
                adapter.add(device.getName() + "\n" + device.getAddress());
                device_addresses.add(device.getAddress());
            }
        }
        // The text is shown only when nothing is paired; with two paired devices the list has two
        // rows and the text is hidden.
        txt_no_device.setVisibility(device_addresses.isEmpty() ? View.VISIBLE : View.GONE);
        list_paired_devices.setAdapter(adapter);
        list_paired_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes both lists, which were filled together in the loop above,
                // so it selects the matching address.
                bundle.putString("DeviceAddress", device_addresses.get(position));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
