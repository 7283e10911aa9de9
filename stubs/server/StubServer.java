// Stand-in for the LanteBex web API and speed server, which cannot be had here: one JDK-only
// program that serves both on this machine (loopback only), answering from the requests and its
// start options.
//
//   java stubs/server/StubServer.java API_PORT [--geo LAT,LON] [--dfp PUB_ID/AD_UNIT_ID] [--results FILE]
//
// API (HTTP on API_PORT): POST /api/info answers the server info for the posted connection type
// (ip = the caller's address, one node = this program's speed server); POST /api/result appends
// the posted result to FILE (default stub-results.jsonl) and prints it. Both answer 401 when the
// X-USER-ID or X-PASSWORD header is missing.
// Speed server: on port 3550 it sends bytes until the client closes, on port 3551 it reads until
// the client closes; each transfer stops after a minute at most.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final int DOWNLOAD_PORT = 3550;
    static final int UPLOAD_PORT = 3551;
    static final long MAX_TRANSFER_MILLIS = 60_000;

    static String sGeo;
    static String sDfp;
    static Path sResults = Paths.get("stub-results.jsonl");

    public static void main(String[] args) throws IOException {
        int apiPort = Integer.parseInt(args[0]);
        for (int i = 1; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--geo": sGeo = args[i + 1]; break;
                case "--dfp": sDfp = args[i + 1]; break;
                case "--results": sResults = Paths.get(args[i + 1]); break;
                default: throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        serveSpeed(new ServerSocket(DOWNLOAD_PORT, 50, loopback), true);
        serveSpeed(new ServerSocket(UPLOAD_PORT, 50, loopback), false);
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, apiPort), 0);
        http.createContext("/api/info", StubServer::info);
        http.createContext("/api/result", StubServer::result);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("Stub server: API on http://" + loopback.getHostAddress() + ":" + apiPort
                + "/, speed server on ports " + DOWNLOAD_PORT + " and " + UPLOAD_PORT);
    }

    static void info(HttpExchange exchange) throws IOException {
        String body = readRequest(exchange);
        if (body == null) {
            return;
        }
        Matcher type = Pattern.compile("\"connection_type\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        StringBuilder json = new StringBuilder("{\"ip\":\"")
                .append(exchange.getRemoteAddress().getAddress().getHostAddress())
                .append("\",\"nodes\":[{\"name\":\"Local speed server (")
                .append(type.find() ? type.group(1) : "unknown connection")
                .append(")\",\"url\":\"")
                .append(exchange.getLocalAddress().getAddress().getHostAddress())
                .append("\"}]");
        if (sGeo != null) {
            String[] latLon = sGeo.split(",");
            json.append(",\"geo\":{\"latitude\":").append(Double.parseDouble(latLon[0]))
                    .append(",\"longitude\":").append(Double.parseDouble(latLon[1])).append('}');
        }
        if (sDfp != null) {
            String[] ids = sDfp.split("/", 2);
            json.append(",\"dfp\":{\"pub_id\":\"").append(ids[0])
                    .append("\",\"ad_unit_id\":\"").append(ids[1]).append("\"}");
        }
        respond(exchange, 200, json.append('}').toString());
    }

    static void result(HttpExchange exchange) throws IOException {
        String body = readRequest(exchange);
        if (body == null) {
            return;
        }
        String line = body.replace('\n', ' ').trim() + "\n";
        synchronized (StubServer.class) {
            Files.write(sResults, line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        System.out.print("Result: " + line);
        respond(exchange, 200, "{}");
    }

    /**
     * Returns the body of an authenticated POST, or null once the refusal has been sent.
     */
    static String readRequest(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "{\"error\":\"POST only\"}");
            return null;
        }
        if (exchange.getRequestHeaders().getFirst("X-USER-ID") == null
                || exchange.getRequestHeaders().getFirst("X-PASSWORD") == null) {
            respond(exchange, 401, "{\"error\":\"X-USER-ID and X-PASSWORD are required\"}");
            return null;
        }
        return body;
    }

    static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void serveSpeed(ServerSocket server, boolean download) {
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    Thread transfer = new Thread(() -> transfer(client, download));
                    transfer.setDaemon(true);
                    transfer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        acceptor.start();
    }

    static void transfer(Socket client, boolean download) {
        byte[] buffer = new byte[64 * 1024];
        long end = System.currentTimeMillis() + MAX_TRANSFER_MILLIS;
        try (Socket socket = client) {
            socket.setSoTimeout((int) MAX_TRANSFER_MILLIS);
            if (download) {
                OutputStream out = socket.getOutputStream();
                while (System.currentTimeMillis() < end) {
                    out.write(buffer);
                }
            } else {
                InputStream in = socket.getInputStream();
                while (System.currentTimeMillis() < end && in.read(buffer) != -1) {
                }
            }
        } catch (IOException e) {
            // The client closed the connection: the transfer is over.
        }
    }
}
