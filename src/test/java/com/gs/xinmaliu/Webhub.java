package com.gs.xinmaliu;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: reads the webhub stand-in's own look-up paths (/webhub/stub/..., listed at the top
 * of stubs/webhub/WebhubServer.java), through the same hosts file and trust store as the app.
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

    /** The SMS code the stand-in sent last to the phone, or null. */
    public static String smsCode(String phone, String purpose) {
        JsonObject answer = stub("smsCode?phone=" + phone + (purpose == null ? "" : "&purpose=" + purpose));
        return answer.has("smsCode") ? answer.get("smsCode").getAsString() : null;
    }
}
