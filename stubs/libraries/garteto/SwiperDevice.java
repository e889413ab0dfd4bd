/* Stand-in for the card swiper SDK's (garteto) SwiperDevice: a Bluetooth card reader found by a scan. */
package garteto;

public final class SwiperDevice {
    public final String name;
    public final String address;

    public SwiperDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
