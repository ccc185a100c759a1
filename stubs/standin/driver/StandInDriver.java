package standin.driver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stand-in of the phone's mapping driver (motionelf_server) on localhost: the app talks to it
 * over UDP (the driver on 6330, the app on 6331) and, to kill it, over TCP on 6330 or 6331.
 * <p>
 * Over UDP it sends its 80-byte status packet (version and foreground package) to the app every
 * 300 ms and takes the app's 33-byte commands; the kill command ends it. Over TCP it sends the
 * status packet to each client and takes the kill command.
 */
public final class StandInDriver {
    public static final int DRIVER_PORT = 6330;
    public static final int APP_PORT = 6331;

    private final int version;
    private final String foregroundPackage;
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final List<byte[]> commands = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    private final DatagramSocket udpSocket;
    private final ServerSocket[] tcpSockets = new ServerSocket[2];
    private volatile boolean killed;
    private volatile boolean stopped;

    private StandInDriver(int version, String foregroundPackage) throws IOException {
        this.version = version;
        this.foregroundPackage = foregroundPackage;
        udpSocket = new DatagramSocket(new InetSocketAddress(loopback, DRIVER_PORT));
        tcpSockets[0] = bind(DRIVER_PORT);
        tcpSockets[1] = bind(APP_PORT);
    }

    /**
     * Starts the driver reporting version (e.g. 0x0205) and the package in front.
     */
    public static StandInDriver start(int version, String foregroundPackage) throws IOException {
        StandInDriver driver = new StandInDriver(version, foregroundPackage);
        driver.run("udp-receive", driver::receiveLoop);
        driver.run("udp-status", driver::statusLoop);
        for (ServerSocket serverSocket : driver.tcpSockets) {
            driver.run("tcp-" + serverSocket.getLocalPort(), () -> driver.acceptLoop(serverSocket));
        }
        return driver;
    }

    private ServerSocket bind(int port) throws IOException {
        ServerSocket serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(loopback, port));
        return serverSocket;
    }

    private void run(String name, Runnable loop) {
        Thread thread = new Thread(loop, "standin-driver-" + name);
        thread.setDaemon(true);
        threads.add(thread);
        thread.start();
    }

    /**
     * The status packet: type 4 in the low bits of byte 0, the version's low byte in byte 8 and
     * high byte in byte 12, then 102 in byte 13, the package name's length in byte 14 and the name
     * from byte 15.
     */
    public byte[] statusPacket() {
        byte[] packet = new byte[80];
        packet[0] = 4;
        packet[8] = (byte) (version & 0xFF);
        packet[12] = (byte) ((version >> 8) & 0xFF);
        byte[] name = foregroundPackage.getBytes(StandardCharsets.UTF_8);
        packet[13] = 102;
        packet[14] = (byte) name.length;
        System.arraycopy(name, 0, packet, 15, name.length);
        return packet;
    }

    /**
     * A key event as the driver reports a gamepad key: type 6 in byte 0, the key in byte 1 and the
     * device mode in byte 3 (2 for keyboard and mouse).
     */
    public void sendKeyEvent(int key, int deviceMode) throws IOException {
        byte[] packet = new byte[8];
        packet[0] = 6;
        packet[1] = (byte) key;
        packet[3] = (byte) deviceMode;
        udpSocket.send(new DatagramPacket(packet, packet.length, loopback, APP_PORT));
    }

    private void statusLoop() {
        byte[] status = statusPacket();
        while (!stopped && !killed) {
            try {
                udpSocket.send(new DatagramPacket(status, status.length, loopback, APP_PORT));
                Thread.sleep(300);
            } catch (IOException | InterruptedException e) {
                return;
            }
        }
    }

    private void receiveLoop() {
        byte[] buffer = new byte[256];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        while (!stopped) {
            try {
                udpSocket.receive(packet);
                onCommand(Arrays.copyOf(packet.getData(), packet.getLength()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void acceptLoop(ServerSocket serverSocket) {
        while (!stopped) {
            try (Socket client = serverSocket.accept()) {
                OutputStream out = client.getOutputStream();
                out.write(statusPacket());
                out.flush();
                InputStream in = client.getInputStream();
                byte[] command = new byte[33];
                int read = 0;
                while (read < command.length) {
                    int count = in.read(command, read, command.length - read);
                    if (count < 0) {
                        break;
                    }
                    read += count;
                }
                if (read == command.length) {
                    onCommand(command);
                }
            } catch (IOException e) {
                if (stopped) {
                    return;
                }
            }
        }
    }

    private void onCommand(byte[] command) {
        synchronized (commands) {
            commands.add(command);
            commands.notifyAll();
        }
        if (command.length >= 4 && command[0] == 11 && command[1] == 102 && command[2] == 102 && command[3] == 102) {
            killed = true;
        }
    }

    /**
     * Waits up to timeoutMillis for a command whose first byte is opcode.
     */
    public byte[] awaitCommand(int opcode, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (commands) {
            while (true) {
                for (byte[] command : commands) {
                    if (command.length > 0 && command[0] == (byte) opcode) {
                        return command;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                commands.wait(left);
            }
        }
    }

    public boolean isKilled() {
        return killed;
    }

    public void stop() {
        stopped = true;
        udpSocket.close();
        for (ServerSocket serverSocket : tcpSockets) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
        for (Thread thread : threads) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
