package standin.server;

import java.io.File;

/**
 * Starts the stand-in server: {@code java standin.server.Main DATA_FILE [PORT]}. It listens on
 * 127.0.0.1 (port 8080 when none is given) until the process is stopped.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: standin.server.Main DATA_FILE [PORT]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        StandInServer server = StandInServer.start(new File(args[0]), port);
        System.out.println("stand-in server listening on " + server.getAddress());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
