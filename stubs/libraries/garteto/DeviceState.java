/* Stand-in for the card swiper SDK's (garteto) DeviceState: the connected reader and its device code. */
package garteto;

public final class DeviceState {
    public final SwipeController controller;
    public SwiperDevice device;
    public String deviceCode;

    public DeviceState(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public String toString() {
        return "device:" + device + " code:" + deviceCode + " connected:" + controller.connected;
    }
}
