// Stand-in for the app's own server and for the payment service, which can't be had here: a small server
// on the JDK's HTTP server, on this machine's loopback address, that answers only what the app asks, from
// the data files in its folder (stubs/standin/data) and the clock. The payment service answers unpaid
// (READY_TO_PAY) until a test's own call to markPaid; nothing the app sends can mark a payment.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class AppServer {

    private final File dataDir;
    private final HttpServer server;
    private final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());
    private final List<String[]> bills = Collections.synchronizedList(new ArrayList<String[]>());

    /** Starts serving the data in dataDir on a free loopback port. */
    public AppServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The app's server setting: its base URL, ending in "/". */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** The payment service's base URL. */
    public String paymentUrl() {
        return url() + "pay/";
    }

    /** A test's own call: the payment with this code is made. */
    public void markPaid(String code) {
        paid.add(code);
    }

    /** The offline bills sent so far: {product pay code, bank payment code}. */
    public List<String[]> bills() {
        return bills;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String code = params.getOrDefault("code", "");
        try {
            if (path.equals("/index.php")) {
                reply(exchange, 200, index(params));
            } else if (path.equals("/pay/status")) {
                reply(exchange, 200, code.isEmpty() ? "BAD_PARAMETERS" : paid.contains(code) ? "BEFORE_PAID" : "READY_TO_PAY");
            } else if (path.equals("/pay/check")) {
                reply(exchange, 200, code.isEmpty() ? "BAD_PARAMETERS" : paid.contains(code) ? "SUCCESSFUL_PAYMENT" : "INVALID_TRANSACTION");
            } else if (path.startsWith("/image/") && new File(dataDir, path).isFile()) {
                send(exchange, 200, Files.readAllBytes(new File(dataDir, path).toPath()));
            } else {
                reply(exchange, 404, "not found");
            }
        } catch (IllegalArgumentException e) {
            reply(exchange, 400, e.getMessage());
        }
    }

    private String index(Map<String, String> params) throws IOException {
        String action = String.valueOf(params.get("action"));
        if (action.equals("getnews")) {
            StringBuilder json = new StringBuilder();
            for (String line : Files.readAllLines(new File(dataDir, "news.txt").toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    json.append(json.length() == 0 ? "" : ",").append("{\"text_news\":").append(quote(line)).append('}');
                }
            }
            return "[" + json + "]";
        }
        if (action.equals("getTimeOff")) {
            return "[" + timeOff() + "]";
        }
        if (action.equals("getProducts")) {
            return products();
        }
        if (action.equals("sendBill")) {
            String billCode = params.getOrDefault("billcode", "").trim();
            if (billCode.isEmpty()) {
                return "کد فیش وارد نشده است";
            }
            bills.add(new String[]{params.get("paycode"), billCode});
            return "فیش " + billCode + " دریافت شد و پس از بررسی، محصول برای شما فعال می شود";
        }
        throw new IllegalArgumentException("unknown action " + action);
    }

    private String timeOff() throws IOException {
        Properties settings = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dataDir, "timeoff.properties")), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime off = LocalDateTime.parse(settings.getProperty("off"));
        return "{" + field("month_c", now.getMonthValue()) + field("date_c", now.getDayOfMonth()) + field("hour_c", now.getHour())
                + field("min_c", now.getMinute()) + field("sec_c", now.getSecond())
                + field("month_o", off.getMonthValue()) + field("date_o", off.getDayOfMonth()) + field("hour_o", off.getHour())
                + field("min_o", off.getMinute()) + field("sec_o", off.getSecond())
                + field("type_off", settings.getProperty("type")) + "\"txt_off\":" + quote(settings.getProperty("text")) + "}";
    }

    private String products() throws IOException {
        List<String> lines = Files.readAllLines(new File(dataDir, "products.tsv").toPath(), StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t");
        StringBuilder json = new StringBuilder();
        for (String line : lines.subList(1, lines.size())) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] values = line.split("\t");
            json.append(json.length() == 0 ? "{" : ",{");
            for (int i = 0; i < names.length; i++) {
                json.append(i == 0 ? "" : ",").append(quote(names[i])).append(':').append(quote(values[i]));
            }
            json.append('}');
        }
        return "[" + json + "]";
    }

    private static String field(String name, Object value) {
        return quote(name) + ":" + quote(String.valueOf(value)) + ",";
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }
}
