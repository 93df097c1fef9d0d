package com.gs.xinmaliu;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: reads the webhub stand-in's own look-up paths (/webhub/stub/..., listed at the top
 * of stubs/webhub/WebhubServer.java) and calls its API as a client, through the same hosts file and
 * trust store as the app.
 */
public final class Webhub {

    private Webhub() {
    }

    /** GET /webhub/stub/{pathAndQuery} as JSON. */
    public static JsonObject stub(String pathAndQuery) {
        try (InputStream in = new URL("https://webhub.service.example/webhub/stub/" + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError("webhub stand-in: " + pathAndQuery, e);
        }
    }

    /**
     * POSTs an API call to the stand-in as a client: a JSON body of the key/value pairs, header
     * accessToken; asserts respCode 000000 and returns the JSON answer.
     */
    public static JsonObject api(String path, String accessToken, String... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://webhub.service.example/webhub/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("accessToken", accessToken);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(path + " " + answer, "000000", answer.get("respCode").getAsString());
                return answer;
            }
        } catch (IOException e) {
            throw new AssertionError("webhub stand-in: " + path, e);
        }
    }

    /** The SMS code the stand-in sent last to the phone, or null. */
    public static String smsCode(String phone, String purpose) {
        JsonObject answer = stub("smsCode?phone=" + phone + (purpose == null ? "" : "&purpose=" + purpose));
        return answer.has("smsCode") ? answer.get("smsCode").getAsString() : null;
    }
}
