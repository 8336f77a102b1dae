package ganesh.paras.pindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInServer;

/** The stand-in server's own rules, over HTTP (no Android). */
public class ApiServerTest {

    static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StandInServer.start(0, new File("stubs/sample-data.json"));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static JsonObject call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void listsPageByTenFilterByCityAndPageMinusOneGivesAll() throws Exception {
        String natak = "/api/getPaginateNatakList";
        assertEquals(10, call("POST", natak, "tag=t&page=0&city=Pune").getAsJsonArray("natak").size());
        assertEquals(2, call("POST", natak, "tag=t&page=1&city=Pune").getAsJsonArray("natak").size());
        assertFalse(call("POST", natak, "tag=t&page=2&city=Pune").has("natak"));
        assertEquals(12, call("POST", natak, "tag=t&page=-1&city=pune").getAsJsonArray("natak").size());
        assertEquals(1, call("POST", natak, "tag=t&page=-1&city=Mumbai").getAsJsonArray("natak").size());
        assertEquals(0, call("POST", natak, "tag=t&page=0&city=Nagpur").get("success").getAsInt());
        assertEquals(2, call("POST", "/api/getFlightList", "tag=t&type=departure&city=Pune").getAsJsonArray("flight").size());
        assertEquals(1, call("POST", "/api/getFoodList", "tag=t&category=Lunch&city=Pune").getAsJsonArray("food").size());
    }

    @Test
    public void reviewNeedsTitleAndIsListedByTypeAndCode() throws Exception {
        String review = "tag=SubmitReview&code=fd2&guid=&description=ok&rating=3.0&email=a&fcm=&type=Food&city=Pune&title=";
        assertEquals(0, call("POST", "/api/sendReview", review).get("success").getAsInt());
        assertEquals(1, call("POST", "/api/sendReview", review + "Tasty").get("success").getAsInt());
        JsonObject list = call("POST", "/api/getReviewList", "tag=t&type=Food&code=fd2");
        assertEquals("Tasty", list.getAsJsonArray("review").get(0).getAsJsonObject().get("title").getAsString());
        assertFalse(call("POST", "/api/getReviewList", "tag=t&type=Movie&code=fd2").has("review"));
    }

    @Test
    public void liveStatusByTrainAndYoutubePagesByToken() throws Exception {
        JsonObject live = call("GET", "/cache/live_status?train_no=99801&lang=en&date=01-01-2025", null);
        assertEquals("PMP", live.get("curStn").getAsString());
        assertEquals("end", call("GET", "/cache/live_status?train_no=99802&date=01-01-2025", null)
                .get("running status").getAsString());
        assertFalse(call("GET", "/cache/live_status?train_no=12345&date=01-01-2025", null).has("curStn"));

        String search = "/youtube/v3/search?key=k&channelId=YOUR_CHANNEL_ID&part=snippet&order=date&maxResults=50";
        JsonObject first = call("GET", search + "&pageToken=", null);
        assertEquals(50, first.getAsJsonArray("items").size());
        JsonObject last = call("GET", search + "&pageToken=" + first.get("nextPageToken").getAsString(), null);
        assertEquals(10, last.getAsJsonArray("items").size());
        assertFalse(last.has("nextPageToken"));
    }
}
