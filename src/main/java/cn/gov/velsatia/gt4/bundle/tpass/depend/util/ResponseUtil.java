package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class ResponseUtil {

    private static final String KEY_DATAGRAM = "datagram";

    /**
     * Reads the "datagram" member of a server answer as the given type. The member may be a JSON
     * object or a string holding JSON. Returns null when the body is not a JSON object, has no
     * datagram, or the datagram does not parse.
     */
    public static <T> T getDatagram(String body, Type type) {
        try {
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            JsonElement datagram = root.get(KEY_DATAGRAM);
            if (datagram == null || datagram.isJsonNull()) {
                return null;
            }
            Gson gson = new Gson();
            if (datagram.isJsonPrimitive()) {
                return gson.fromJson(datagram.getAsString(), type);
            }
            return gson.fromJson(datagram, type);
        } catch (Exception e) {
            return null;
        }
    }
}
