/*
 * Holds a token and a username, both starting empty, which ServerRequestThread puts into its
 * requests.
 */
package unnamed;

public final class AuthResult {
    private Object extra;
    public String token;
    public String username;

    public AuthResult() {
        this.extra = null;
        this.token = "";
        this.username = "";
    }
}
