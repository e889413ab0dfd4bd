/* Stand-in for the card swiper SDK's (garteto) PacketBuilder: frames a reader command (STX, sequence, command, sub-command, data). */
package garteto;

public final class PacketBuilder {
    public static byte[] build(char command, char subCommand, int sequenceNo, byte[] data) {
        int n = data == null ? 0 : data.length;
        byte[] out = new byte[4 + n];
        out[0] = 0x02;
        out[1] = (byte) sequenceNo;
        out[2] = (byte) command;
        out[3] = (byte) subCommand;
        if (n > 0) System.arraycopy(data, 0, out, 4, n);
        return out;
    }
}
