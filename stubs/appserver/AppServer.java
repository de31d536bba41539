// Stand-in for the app's server (config and conversion), on the JDK's HttpServer:
//   GET  /android/config.php?app=&version=  answers the config JSON of the data file (default stubs/appserver/config.json)
//   POST /android/convert.php?name=<file>   takes the Word file as the body, converts it with LibreOffice
//                                           (soffice --headless --convert-to pdf) and answers the PDF's address
//   GET  /android/files/<id>/<name>.pdf     serves a converted PDF
// Start: java -cp target/classes appserver.AppServer [port] [config file]
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class AppServer {
    private final HttpServer server;
    private final File config;
    private final File work;
    private int next;

    public AppServer(int port, File config) throws IOException {
        this.config = config;
        work = Files.createTempDirectory("appserver").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/android/config.php", ex -> send(ex, 200, "application/json", Files.readAllBytes(config.toPath())));
        server.createContext("/android/convert.php", this::convert);
        server.createContext("/android/files/", this::file);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void convert(HttpExchange ex) throws IOException {
        String query = String.valueOf(ex.getRequestURI().getRawQuery());
        String name = new File(URLDecoder.decode(query.replaceFirst("^.*name=([^&]*).*$", "$1"), "UTF-8")).getName();
        if (!"POST".equals(ex.getRequestMethod()) || !name.matches("(?i).+\\.docx?")) {
            send(ex, 400, "text/plain", "a .doc or .docx file is expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File dir = new File(work, String.valueOf(nextId()));
        dir.mkdirs();
        File doc = new File(dir, name);
        Files.copy(ex.getRequestBody(), doc.toPath());
        File pdf = new File(dir, name.replaceFirst("\\.[^.]+$", "") + ".pdf");
        try {
            Process p = new ProcessBuilder("soffice", "-env:UserInstallation=file://" + new File(work, "profile").getAbsolutePath(),
                    "--headless", "--convert-to", "pdf", "--outdir", dir.getAbsolutePath(), doc.getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(new File(dir, "soffice.log")).start();
            if (!p.waitFor(180, TimeUnit.SECONDS))
                p.destroyForcibly();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!pdf.exists()) {
            send(ex, 500, "text/plain", "conversion failed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String url = "http://" + host + "/android/files/" + dir.getName() + "/" + pdf.getName().replace(" ", "%20");
        send(ex, 200, "text/plain", url.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized int nextId() {
        return ++next;
    }

    private void file(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/android/files/".length()).split("/", 2);
        File f = parts.length == 2 ? new File(new File(work, new File(parts[0]).getName()), new File(parts[1]).getName()) : null;
        if (f == null || !f.getName().endsWith(".pdf") || !f.isFile())
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else
            send(ex, 200, "application/pdf", Files.readAllBytes(f.toPath()));
    }

    public static void main(String[] args) throws IOException {
        AppServer s = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/appserver/config.json"));
        System.out.println("App server stand-in on http://127.0.0.1:" + s.getPort());
    }
}
