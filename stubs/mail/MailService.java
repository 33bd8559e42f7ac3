// Stand-in for the invoice mail service that RealInvoice.makeRequest and RealInvoice1.makeRequest
// post to (a remote server that can't be had here). It takes the same request: a POST whose body is
// a JSON object with name, invoice_id, from_email, to_email and html_content. Each mail it accepts is
// kept as a file in <folder> (From, To, Subject = invoice_id, a blank line, then the HTML body) and
// it answers {"status":true}; it answers {"status":false} when from_email or to_email is not an
// address, html_content is empty, or the body is no JSON object.
// Run: java stubs/mail/MailService.java <port> <folder>   (listens on 127.0.0.1 only)
// Point the app at it with the system property cpp.mail.url=http://127.0.0.1:<port>/

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MailService {
    private static final Pattern ADDRESS = Pattern.compile("[^@\\s<>\"]+@[^@\\s<>\"]+\\.[^@\\s<>\".]+");

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/mail/MailService.java <port> <folder>");
            System.exit(2);
        }
        final Path folder = Files.createDirectories(Paths.get(args[1]));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> handle(exchange, folder));
        server.start();
        System.out.println("MailService listening on http://127.0.0.1:" + server.getAddress().getPort() + "/ keeping mails in " + folder);
        System.out.flush();
    }

    private static void handle(HttpExchange exchange, Path folder) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"status\":false}");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> mail;
            try {
                mail = new Json(body).object();
            } catch (IllegalArgumentException e) {
                System.err.println("not a JSON object: " + e.getMessage());
                answer(exchange, 200, "{\"status\":false}");
                return;
            }
            String from = mail.getOrDefault("from_email", "");
            String to = mail.getOrDefault("to_email", "");
            String html = mail.getOrDefault("html_content", "");
            if (!ADDRESS.matcher(from).matches() || !ADDRESS.matcher(to).matches() || html.isEmpty()) {
                System.err.println("refused mail from '" + from + "' to '" + to + "'");
                answer(exchange, 200, "{\"status\":false}");
                return;
            }
            String name = mail.getOrDefault("name", "");
            String text = "From: " + (name.isEmpty() ? from : name + " <" + from + ">") + "\n"
                    + "To: " + to + "\n"
                    + "Subject: " + mail.getOrDefault("invoice_id", "") + "\n\n"
                    + html + "\n";
            Path file = Files.createTempFile(folder, "mail-", ".eml");
            Files.write(file, text.getBytes(StandardCharsets.UTF_8));
            System.out.println("kept mail to " + to + " in " + file);
            answer(exchange, 200, "{\"status\":true}");
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small JSON reader: the top level must be an object; string members are kept, others skipped. */
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Map<String, String> object() {
            Map<String, String> members = new HashMap<>();
            space();
            expect('{');
            space();
            if (peek() == '}') {
                i++;
            } else {
                while (true) {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    space();
                    // Only members whose value is a string are kept; one whose value is a number,
                    // boolean, null, object or array is read past and dropped, so a body like
                    // {"invoice_id": 42, ...} still passes but leaves the Subject line empty.
                    if (peek() == '"') {
                        members.put(key, string());
                    } else {
                        value();
                    }
                    space();
                    if (peek() == ',') {
                        i++;
                    } else {
                        expect('}');
                        break;
                    }
                }
            }
            space();
            if (i != s.length()) {
                throw new IllegalArgumentException("text after the object at " + i);
            }
            return members;
        }

        private void value() {
            char c = peek();
            if (c == '"') {
                string();
            } else if (c == '{' || c == '[') {
                char close = c == '{' ? '}' : ']';
                i++;
                space();
                if (peek() == close) {
                    i++;
                    return;
                }
                while (true) {
                    space();
                    if (close == '}') {
                        string();
                        space();
                        expect(':');
                        space();
                    }
                    value();
                    space();
                    if (peek() == ',') {
                        i++;
                    } else {
                        expect(close);
                        return;
                    }
                }
            } else if (s.startsWith("true", i) || s.startsWith("null", i)) {
                i += 4;
            } else if (s.startsWith("false", i)) {
                i += 5;
            } else {
                int start = i;
                while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                    i++;
                }
                if (start == i) {
                    throw new IllegalArgumentException("unexpected '" + c + "' at " + i);
                }
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                if (i >= s.length()) {
                    throw new IllegalArgumentException("unterminated string");
                }
                char c = s.charAt(i++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                if (i >= s.length()) {
                    throw new IllegalArgumentException("unterminated escape");
                }
                char e = s.charAt(i++);
                switch (e) {
                    case '"': case '\\': case '/': out.append(e); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'u':
                        if (i + 4 > s.length()) {
                            throw new IllegalArgumentException("short \\u escape");
                        }
                        int code = 0;
                        for (int k = 0; k < 4; k++) {
                            int d = Character.digit(s.charAt(i++), 16);
                            if (d < 0) {
                                throw new IllegalArgumentException("bad \\u escape at " + (i - 1));
                            }
                            code = code * 16 + d;
                        }
                        out.append((char) code);
                        break;
                    default:
                        throw new IllegalArgumentException("bad escape \\" + e + " at " + (i - 1));
                }
            }
        }

        private void space() {
            while (i < s.length() && " \t\n\r".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
        }

        private char peek() {
            if (i >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return s.charAt(i);
        }

        private void expect(char c) {
            if (peek() != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + i);
            }
            i++;
        }
    }
}
