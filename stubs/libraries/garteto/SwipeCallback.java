/* Stand-in for the card swiper SDK's (garteto) SwipeCallback: what the reader reports to the screen, on the main thread. */
package garteto;

import java.util.List;
import java.util.Map;

public interface SwipeCallback {
    void onDevicesFound(List<SwiperDevice> devices);

    void onScanTimeout();

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onNotConnected();

    void onDeviceInfo(Map<String, String> info);

    void onSwipeStarted();

    /** The card read: CARDNUMBER, TRACK2, EXPIRED, CRDSQN, ICDATA, NEEDPIN. */
    void onCardData(Map<String, String> cardData);

    void onPinBlock(String pinBlock);

    void onSignatureData(String data);

    void onSignatureAborted();

    void onSignatureDeclined();

    void onError(int code);
}
