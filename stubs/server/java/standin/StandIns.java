/*
 * Starts the stand-ins for the servers the app calls, all on the standin.address setting
 * (127.0.0.1 unless set): the backend (HTTPS, one handler for the four backend host names, see
 * Backend), the devices' control socket on port 9001 ("operation,deviceId" texts in, one
 * "device <id> <state>" line out for each), and the weather service (plain HTTP,
 * /weather/v1/?district_id=D, from the seeded weather table).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandIns {
    /** One command on the device socket: 开/关/停, a comma, the device id. */
    static final Pattern COMMAND = Pattern.compile("([开关停]),([0-9A-Za-z]+)");

    /**
     * The backend field also serves as the "already started" flag checked by startAll and returned
     * by backend().
     */
    private static Backend backend;
    private static int httpsPort, socketPort, httpPort;
    private static String address;

    /** The store behind the backend and the device socket (null before startAll). */
    public static synchronized Backend backend() {
        return backend;
    }

    public static synchronized void startAll() {
        // A second call, such as the @BeforeClass of every test class, returns at once, so each
        // port is bound only once.
        if (backend != null) return;
        try {
            backend = new Backend(JSON.parseObject(new String(Files.readAllBytes(
                    Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)));
            ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "standin");
                    t.setDaemon(true);
                    return t;
                }
            });
            InetAddress local = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
            address = local.getHostAddress();
            httpsPort = Integer.parseInt(System.getProperty("standin.https.port", "443"));
            socketPort = Integer.parseInt(System.getProperty("standin.socket.port", "9001"));
            httpPort = Integer.parseInt(System.getProperty("standin.http.port", "80"));

            KeyStore keys = KeyStore.getInstance("JKS");
            char[] password = "changeit".toCharArray();
            // The same password opens both the key store and its key, which the key manager below
            // depends on.
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/stub.jks"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            // No trust managers are given, so the server does not check client certificates; null
            // for the random source selects the default one.
            ssl.init(kmf.getKeyManagers(), null, null);
            final HttpsServer https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", backend);
            https.setExecutor(pool);

            final HttpServer http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
            http.createContext("/weather/v1/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    String district = Backend.query(ex.getRequestURI().getRawQuery()).get("district_id");
                    byte[] out = backend.weather(district).getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                    // The length sent is the byte count of the UTF-8 text, not its character
                    // count, because Chinese text takes more bytes than characters.
                    ex.sendResponseHeaders(200, out.length);
                    OutputStream os = ex.getResponseBody();
                    os.write(out);
                    os.close();
                }
            });
            http.setExecutor(pool);

            // The socket is bound inside the try block, so a port already in use fails startAll
            // before any accept loop begins.
            final ServerSocket devices = new ServerSocket(socketPort, 50, local);
            // The servers' own dispatcher threads take the daemon flag of the thread that starts them.
            Thread starter = new Thread(new Runnable() {
                public void run() {
                    https.start();
                    http.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            // Joining ensures both servers are accepting requests before startAll returns.
            starter.join();
            pool.execute(new Runnable() {
                public void run() {
                    acceptDevices(devices, pool);
                }
            });
        } catch (Exception e) {
            // Setting backend back to null lets a later startAll call try again instead of
            // returning early.
            backend = null;
            throw new IllegalStateException("stand-ins could not start", e);
        }
    }

    static void acceptDevices(ServerSocket server, ExecutorService pool) {
        while (true) {
            try {
                final Socket s = server.accept();
                pool.execute(new Runnable() {
                    public void run() {
                        serveDevice(s);
                    }
                });
            } catch (IOException e) {
                // Once accept fails, for example because the socket was closed, no further device
                // connections are served.
                return;
            }
        }
    }

    /**
     * Reads command texts from one connection. Commands carry no line end, so a command is taken
     * once another one follows it or the sender pauses (100 ms with nothing more).
     */
    static void serveDevice(Socket s) {
        try {
            // This timeout is what produces the pause that ends a command, since commands carry no
            // delimiter.
            s.setSoTimeout(100);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            StringBuilder pending = new StringBuilder();
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while (true) {
                boolean pause = false;
                try {
                    int n = in.read(buffer);
                    // At end of stream the loop exits, and any partial command still in pending is
                    // dropped without an answer.
                    if (n == -1) break;
                    bytes.write(buffer, 0, n);
                } catch (SocketTimeoutException e) {
                    pause = true;
                }
                pending.append(completeText(bytes));
                Matcher m = COMMAND.matcher(pending);
                int used = 0;
                StringBuilder answer = new StringBuilder();
                while (m.find()) {
                    // A match that reaches the end of the text may still grow: "开,ab" followed
                    // within 100 ms by "c" becomes a command for device "abc", so it is held back
                    // until more text arrives or a read times out.
                    if (m.end() == pending.length() && !pause) break;
                    answer.append(backend.record(m.group(2), m.group(1)));
                    used = m.end();
                }
                // Removing up to the end of the last used match also discards any unmatched text
                // before it; only text after that match is kept.
                pending.delete(0, used);
                if (answer.length() > 0) {
                    out.write(answer.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the device side went away
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Takes the bytes that form whole UTF-8 characters out of the buffer, leaving a split character's start. */
    static String completeText(ByteArrayOutputStream bytes) {
        byte[] all = bytes.toByteArray();
        int end = all.length;
        int back = 0;
        while (back < 3 && end - back - 1 >= 0 && (all[end - back - 1] & 0xC0) == 0x80) back++;
        int lead = end - back - 1;
        if (lead >= 0 && (all[lead] & 0xC0) == 0xC0) {
            // The leading bits of the lead byte give the character's length: 110xxxxx means 2
            // bytes, 1110xxxx means 3, and anything else means 4.
            int need = (all[lead] & 0xE0) == 0xC0 ? 2 : (all[lead] & 0xF0) == 0xE0 ? 3 : 4;
            // For example, a buffer ending in the first two bytes of a three-byte character gives
            // back=1 and need=3; since 2<3, end moves to the lead byte and both bytes wait for the
            // next read.
            if (back + 1 < need) end = lead;
        }
        bytes.reset();
        // The buffer is emptied and then refilled with only the split tail, so those bytes come
        // first in the next call.
        bytes.write(all, end, all.length - end);
        return new String(all, 0, end, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws InterruptedException {
        startAll();
        System.out.println("[standin] backend https://" + address + ":" + httpsPort + ", device socket " + address + ":" + socketPort
                + ", weather http://" + address + ":" + httpPort);
        Thread.currentThread().join();
    }
}
