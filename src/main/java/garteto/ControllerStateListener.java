/*
 * Copies Bluetooth scan and connection callbacks into the shared SwipeController (device list,
 * selected device, DeviceState, connected flag), then reports each change by posting an empty
 * message code to the controller's handler when one exists.
 */
package garteto;

import java.util.List;

public final class ControllerStateListener implements StateListener {
    public final SwipeController controller;

    public ControllerStateListener(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(int i) {
        LogUtil.debug("CAFSwipeController", "state::" + i);
        // State 1 refills the device list from the scanner matching the current mode; state 0 only
        // posts 1064.
        if (i == 1) {
            controller.devices.clear();
            BlueManager blueManager = controller.blueManager;
            List<SwiperDevice> list = null;
            // Mode comes from the BlueManager singleton, but the list comes from the controller's
            // own blueManager.
            boolean leMode = BlueManager.instance.leMode;
            if (!leMode) {
                list = blueManager.foundDevices;
            } else if (leMode) {
                list = blueManager.leScanner.foundDevices;
            }
            for (SwiperDevice device : list) {
                LogUtil.error("CAFSwipeController", "address::" + device.address);
                controller.devices.add(device);
            }

            if (controller.handler != null) controller.handler.sendEmptyMessage(1063);
        } else if (i == 0) {
            if (controller.handler != null) controller.handler.sendEmptyMessage(1064);
        }
    }

    @Override
    public final void onDeviceStateChanged(int i, SwiperDevice swiperDevice) {
        LogUtil.debug("CAFSwipeController", "state::" + i + "device:" + swiperDevice.toString());
        // Runs for every state, so a disconnect still leaves this device selected.
        controller.selectedDevice = swiperDevice;
        if (controller.deviceState == null) {
            controller.deviceState = new DeviceState(controller);
        }
        controller.deviceState.device = controller.selectedDevice;
        // Connected is updated before the handler check, so it stays current without a handler;
        // any code other than 0 or 1 counts as disconnected.
        if (i == 0) {
            controller.connected = false;
            if (controller.handler == null) return;
            controller.handler.sendEmptyMessage(1002);
        } else if (i == 1) {
            controller.connected = true;
            if (controller.handler == null) return;
            controller.handler.sendEmptyMessage(1001);
        } else {
            controller.connected = false;
            if (controller.handler != null)
                controller.handler.sendEmptyMessage(1004);
        }
    }

}
