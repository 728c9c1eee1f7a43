package app.vnp.models2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login job reads the user's id, name and type from the token's claims. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JWTUtilsTest {

    @Test
    public void readsClaimsOfAServerToken() throws Exception {
        // header.payload.signature, base64url without padding, claims as the stand-in server signs them;
        // "???" makes the payload's base64url hold '_' where plain base64 has '/'
        String token = part("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "."
                + part("{\"sub\":\"1\",\"user_id\":1,\"first_name\":\"Asha???\",\"user_type\":\"admin\",\"token_use\":\"access\"}")
                + "." + part("signature");

        assertEquals("1", JWTUtils.decoded(token));
        assertEquals("Asha???", JWTUtils.decodeName(token));
        assertEquals("admin", JWTUtils.decodeUserType(token));
        assertThrows(JSONException.class, () -> JWTUtils.decoded("not-a-token"));
    }

    private static String part(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
