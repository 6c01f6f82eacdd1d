// Stand-in for the Google Sheets API v4 values endpoint (sheets.googleapis.com), which is not reachable here:
// a small HTTP server on this machine (loopback only) that answers
//   GET /v4/spreadsheets/{spreadsheetId}/values/{range}?key=…  ->  {"range":…,"majorDimension":"ROWS","values":[[…],…]}
// from a folder of sheet files, one plain TSV file per tab: <folder>/<spreadsheetId>/<tab>.tsv (a line is a row,
// cells are split by tabs, every cell a string). The range is a tab name, alone ("info") or with an A1 range
// ("main!A2:K1000", "Sheet1!B:B", "'My tab'!B2"). As the real API does, it leaves out the cells and rows past the
// last non-empty one and "values" when nothing is left, answers 404 for an unknown spreadsheet and 400 for an
// unknown tab or range. The key is not checked.
// Start: java -cp <gson jar> stubs/sheets/SheetsServer.java <folder> [port]; it prints the URL to give the app
// (system property vocaberry.sheets.url). Tests start it in-process: new SheetsServer(folder, 0).
package sheets;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SheetsServer implements Closeable {
    private static final Pattern A1 = Pattern.compile("([A-Z]*)([0-9]*)(?::([A-Z]*)([0-9]*))?");

    private final File folder;
    private final HttpServer server;

    /** Serves the sheets in folder on the given port of the loopback address (0: a free one). */
    public SheetsServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v4/spreadsheets/", this::answer);
        server.start();
    }

    /** The base URL that takes the place of https://sheets.googleapis.com. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        // "", "v4", "spreadsheets", id, "values", range
        String[] path = exchange.getRequestURI().getPath().split("/", 6);
        File spreadsheet = path.length == 6 && path[4].equals("values") ? new File(folder, path[3]) : null;
        if (spreadsheet == null || !spreadsheet.isDirectory()) {
            send(exchange, 404, error(404, "Requested entity was not found.", "NOT_FOUND"));
            return;
        }
        String range = path[5];
        int bang = range.lastIndexOf('!');
        String tab = (bang < 0 ? range : range.substring(0, bang)).replaceAll("^'(.*)'$", "$1");
        Matcher cells = A1.matcher(bang < 0 ? "" : range.substring(bang + 1).toUpperCase());
        File sheet = new File(spreadsheet, tab + ".tsv");
        if (!sheet.isFile() || !cells.matches()) {
            send(exchange, 400, error(400, "Unable to parse range: " + range, "INVALID_ARGUMENT"));
            return;
        }
        boolean colon = cells.group(3) != null;
        int firstColumn = column(cells.group(1), 0);
        int firstRow = row(cells.group(2), 0);
        int lastColumn = column(colon ? cells.group(3) : cells.group(1), Integer.MAX_VALUE);
        int lastRow = row(colon ? cells.group(4) : cells.group(2), Integer.MAX_VALUE);

        List<String> lines = Files.readAllLines(sheet.toPath(), StandardCharsets.UTF_8);
        List<List<String>> values = new ArrayList<>();
        for (int r = firstRow; r <= lastRow && r < lines.size(); r++) {
            String[] line = lines.get(r).replace("\r", "").split("\t", -1);
            List<String> row = new ArrayList<>();
            for (int c = firstColumn; c <= lastColumn && c < line.length; c++) row.add(line[c]);
            while (!row.isEmpty() && row.get(row.size() - 1).isEmpty()) row.remove(row.size() - 1);
            values.add(row);
        }
        while (!values.isEmpty() && values.get(values.size() - 1).isEmpty()) values.remove(values.size() - 1);

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("range", range);
        body.put("majorDimension", "ROWS");
        if (!values.isEmpty()) body.put("values", values);
        send(exchange, 200, body);
    }

    /** "A" is column 0, "AA" column 26; none gives the default. */
    private static int column(String letters, int none) {
        if (letters.isEmpty()) return none;
        int column = 0;
        for (char letter : letters.toCharArray()) column = column * 26 + letter - 'A' + 1;
        return column - 1;
    }

    /** Row "1" is row 0; none gives the default. */
    private static int row(String digits, int none) {
        return digits.isEmpty() ? none : Integer.parseInt(digits) - 1;
    }

    private static Map<String, Object> error(int code, String message, String status) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        error.put("status", status);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        return body;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] json = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: SheetsServer <folder> [port]");
            System.exit(2);
        }
        SheetsServer server = new SheetsServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Sheets stand-in serving " + new File(args[0]).getAbsolutePath() + " at " + server.url()
                + " (run the app with -Dvocaberry.sheets.url=" + server.url() + ")");
    }
}
