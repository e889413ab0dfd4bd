/* Stand-in for the card swiper SDK's (garteto) StateListener: scan state (1 = scan finished, 0 = timed out) and device connection state (1 = connected, 0 = disconnected). */
package garteto;

public interface StateListener {
    void onStateChanged(int state);

    void onDeviceStateChanged(int state, SwiperDevice device);
}
