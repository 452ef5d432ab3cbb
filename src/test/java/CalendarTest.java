/*
 * Starts a Jetty server that deploys the web app from src/main/webapp under /jd, then drives it
 * over real HTTP and checks the returned HTML text. A new server before each test and a stop after
 * it keep session state from carrying between tests. Every request goes through send, which also
 * requires status 200.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The web app as deployed from its own web.xml; each test gets a fresh server, so the default month. */
public class CalendarTest {

    private Server server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; send reads the actual port back from the
        // connector.
        server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/jd"));
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    private String send(String method, String path, String form) throws IOException {
        // The first connector is the one created by the Server(int) constructor, so its local port
        // is where the app listens.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        c.setRequestMethod(method);
        // A body is written only for form posts; GET requests pass null and send nothing.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Checking the status before reading means an error page fails here with the code, not
        // later inside getInputStream.
        assertEquals(200, c.getResponseCode());
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            // Lines are rejoined with "\n" so the assertions can match "February\n2001" whatever
            // line ending the page uses.
            return r.lines().collect(Collectors.joining("\n"));
        }
    }

    @Test
    public void openPageShowsFebruary2001() throws IOException {
        String page = send("GET", "/jd/Calendar", null);
        assertTrue(page.contains("February\n2001"));
        // The first row has four empty cells before day 1, then days 1 to 3.
        assertTrue(page.contains("<tr><td></td><td></td><td></td><td></td><td><a href=\"javascript:choose(1)\">1</a></td>"
                + "<td><a href=\"javascript:choose(2)\">2</a></td><td><a href=\"javascript:choose(3)\">3</a></td></tr>"));
        assertTrue(page.contains("choose(28)"));
        assertFalse(page.contains("choose(29)"));
        assertTrue(page.contains("<FORM METHOD=POST ACTION=\"/jd/servlet/Calendar\">"));
    }

    @Test
    public void chosenMonthIsShownAndKeptForThatUserAlone() throws IOException {
        // A cookie manager keeps the session cookie, so the GET that follows is seen as the same
        // user who posted March.
        CookieHandler.setDefault(new CookieManager());
        try {
            assertTrue(send("POST", "/jd/servlet/Calendar", "dates=Mar&dates=May").contains("March\n2001"));
            assertTrue(send("GET", "/jd/Calendar?d=15", null).startsWith("15\nMarch\n2001"));
        } finally {
            // Resetting in finally leaves later requests, and other tests, without that cookie.
            CookieHandler.setDefault(null);
        }
        // Without the cookie the server has no stored choice and shows the default month again.
        assertTrue(send("GET", "/jd/Calendar", null).contains("February\n2001"));
        String refused = send("POST", "/jd/servlet/Calendar", "dates=Foo");
        assertTrue(refused.contains("this is not a real month"));
        assertFalse(refused.contains("<table>"));
    }

    @Test
    public void pickedDayIsWrittenAboveTheMonth() throws IOException {
        assertTrue(send("GET", "/jd/Calendar?d=15", null).startsWith("15\nFebruary\n2001"));
        // %3Cb%3E arrives as "<b>" and must come back HTML-escaped.
        assertTrue(send("GET", "/jd/Calendar?d=%3Cb%3E", null).startsWith("&lt;b&gt;\n"));
    }
}
