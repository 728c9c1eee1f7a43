package app.vnp.models2;

/**
 * The login reply: the JWT and its refresh token.
 */
public class Tokenpojo {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
