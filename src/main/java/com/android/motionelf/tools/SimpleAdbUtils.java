/*
 * Works in a fixed order: send CNXN and require a CNXN reply, open one shell stream, then read
 * messages until CLSE. Every WRTE is answered with OKAY. All framing goes through write and read,
 * which build and parse the 24-byte little-endian header of the adb protocol.
 */
package com.android.motionelf.tools;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Runs one shell command through the phone's own adbd listening on localhost (adb tcpip), with
 * the adb wire protocol: CNXN, OPEN "shell:", then WRTE until CLSE. adbd that asks for key
 * authorisation, or no adbd on the port, ends in an IOException.
 */
public class SimpleAdbUtils {
    /**
     * The adb protocol's command codes, compared against the first int of each header.
     */
    private static final int A_CNXN = 0x4e584e43;
    private static final int A_OPEN = 0x4e45504f;
    private static final int A_OKAY = 0x59414b4f;
    private static final int A_WRTE = 0x45545257;
    private static final int A_CLSE = 0x45534c43;
    private static final int A_AUTH = 0x48545541;
    /**
     * Protocol version and largest payload this side accepts, sent as arg0 and arg1 of CNXN.
     */
    private static final int VERSION = 0x01000000;
    private static final int MAX_DATA = 4096;
    /**
     * Only one stream is ever opened, so a fixed local id is enough.
     */
    private static final int LOCAL_ID = 1;

    /**
     * @return the command's output
     */
    public Object execute(int port, String command) throws IOException {
        try (Socket socket = new Socket("localhost", port)) {
            // Without a timeout a silent adbd would block read forever. After five seconds a
            // SocketTimeoutException, which is an IOException, ends the call.
            socket.setSoTimeout(5000);
            OutputStream out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // The system identity string, null-terminated as the protocol expects.
            write(out, A_CNXN, VERSION, MAX_DATA, "host::\0".getBytes(StandardCharsets.UTF_8));
            Message reply = read(in);
            if (reply.command == A_AUTH) {
                throw new IOException("adb authorization required");
            }
            if (reply.command != A_CNXN) {
                throw new IOException("adb connection refused");
            }
            // OPEN carries the local id and 0 as remote id. The OKAY that answers it, and any
            // message other than WRTE or CLSE, is ignored by the loop.
            write(out, A_OPEN, LOCAL_ID, 0, ("shell:" + command + "\0").getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while (true) {
                Message message = read(in);
                if (message.command == A_WRTE) {
                    output.write(message.data);
                    // The OKAY names the stream by the remote id from the message's arg0. adbd
                    // sends the next WRTE only after this acknowledgement.
                    write(out, A_OKAY, LOCAL_ID, message.arg0, new byte[0]);
                } else if (message.command == A_CLSE) {
                    // The CLSE is answered in kind before the loop ends and the socket closes.
                    write(out, A_CLSE, LOCAL_ID, message.arg0, new byte[0]);
                    break;
                }
            }
            // Decoding happens once, after all bytes are collected, so a multi-byte character
            // split across two WRTE payloads is still decoded whole.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void write(OutputStream out, int command, int arg0, int arg1, byte[] data) throws IOException {
        // The checksum is the sum of the payload bytes read as unsigned. For example, the bytes
        // 0x68 and 0xFF add 104 + 255 = 359.
        int checksum = 0;
        for (byte b : data) {
            checksum += b & 0xFF;
        }
        // Six ints (command, arg0, arg1, length, checksum, and the command's bitwise complement),
        // then the payload.
        ByteBuffer buffer = ByteBuffer.allocate(24 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(command).putInt(arg0).putInt(arg1).putInt(data.length).putInt(checksum).putInt(~command);
        buffer.put(data);
        out.write(buffer.array());
        out.flush();
    }

    /**
     * Blocks until a full header and its payload arrive. readFully throws EOFException if the
     * stream ends first.
     */
    private static Message read(DataInputStream in) throws IOException {
        byte[] header = new byte[24];
        in.readFully(header);
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        Message message = new Message();
        message.command = buffer.getInt();
        message.arg0 = buffer.getInt();
        // arg1 is skipped; the fourth int is the payload length.
        buffer.getInt();
        message.data = new byte[buffer.getInt()];
        in.readFully(message.data);
        return message;
    }

    /**
     * Holds only the fields the execute loop reads.
     */
    private static class Message {
        int command;
        int arg0;
        byte[] data;
    }
}
