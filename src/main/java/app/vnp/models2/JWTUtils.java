package app.vnp.models2;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Reads claims of the login JWT: its middle part is base64url-encoded JSON. The claims used are
 * user_id, first_name and user_type. The signature is not checked: the server checks it.
 */
public class JWTUtils {

    /**
     * The user id claim.
     */
    public static String decoded(String token) throws JSONException {
        return payload(token).getString("user_id");
    }

    public static String decodeName(String token) throws JSONException {
        return payload(token).getString("first_name");
    }

    /**
     * "admin" or "user".
     */
    public static String decodeUserType(String token) throws JSONException {
        return payload(token).getString("user_type");
    }

    private static JSONObject payload(String token) throws JSONException {
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            throw new JSONException("not a JWT");
        }
        byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }
}
