/* Stand-in for the card swiper SDK's (garteto) UiHandler: turns the controller's messages into SwipeCallback calls on the main thread. */
package garteto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class UiHandler extends Handler {
    final SwipeController controller;

    public UiHandler(SwipeController controller) {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        SwipeCallback listener = controller.listener;
        switch (msg.what) {
            case 1001:
                listener.onDeviceConnected();
                break;
            case 1002:
                listener.onDeviceDisconnected();
                break;
            case 1063:
                listener.onDevicesFound(controller.devices);
                break;
            case 1064:
                listener.onScanTimeout();
                break;
            default:
                listener.onError(msg.what);
        }
    }
}
