/*
 * Groups an AuthResult with one header, held as a name and value pair in package-visible fields.
 */
package unnamed;

/**
 * The auth values and the header that ServerRequestThread's constructor builds from them.
 */
final class AuthHolder {
    AuthResult auth;
    Pair<String,String> header;

    AuthHolder(final ServerRequestThread request) {
    }
}
