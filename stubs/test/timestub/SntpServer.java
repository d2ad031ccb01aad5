// Stand-in for the SNTP time server the secure entry clock (CalriVexClock) syncs with: answers
// each request on localhost with this machine's time shifted by a fixed offset. Test scope only.
package timestub;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public final class SntpServer implements AutoCloseable {
    private static final long OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L;

    private final DatagramSocket socket;
    private final long offsetMillis;

    /** Starts answering on a free localhost port with the time shifted by offsetMillis. */
    public SntpServer(long offsetMillis) throws SocketException {
        this.offsetMillis = offsetMillis;
        this.socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "SntpServer");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                long receive = System.currentTimeMillis() + offsetMillis;
                byte[] reply = new byte[48];
                reply[0] = (byte) (3 << 3 | 4); // version 3, mode 4 (server)
                reply[1] = 1; // stratum
                System.arraycopy(buffer, 40, reply, 24, 8); // originate = client's transmit time
                writeTimestamp(reply, 32, receive);
                writeTimestamp(reply, 40, System.currentTimeMillis() + offsetMillis);
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (Exception e) {
                return;
            }
        }
    }

    private static void writeTimestamp(byte[] buffer, int at, long millis) {
        long seconds = millis / 1000 + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[at + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
