/*
 * Groups fixed string constants: three version key names, and a 42-character string rebuilt from a
 * byte table when EncodedStrings loads, which DownloadManager uses as the base of its request URL.
 */
package unnamed;

public final class Constants {

    public static final class VersionKeys {
        public static String latestAppVersionKey;
        public static String latestDataVersionKey;
        public static String localVersionKey;

        static {
            VersionKeys.localVersionKey = "LocalVer";
            VersionKeys.latestDataVersionKey = "LATEST_DATA_VERSION";
            VersionKeys.latestAppVersionKey = "LATEST_APP_VERSION";
        }
    }

    public static final class EncodedStrings {
        public static String decodedValue;
        private static final byte[] encodedBytes;

        static {
            // Output byte i is 104 plus the sum of the first i deltas, cast to byte so sums wrap
            // modulo 256; the 41 deltas fill the 42 bytes exactly.
            encodedBytes = new byte[] { 12, 0, -4, -54, -11, 0, 52, 12, -3, 0, -7, -2, 17, -11, 6, -1, 5, -69, 59, 10, -11, 1, -8, -51, 65, 3, -11, -56, 68, -14, 13, 4, -13, -6, 2, 14, -69, 51, 18, -11, 16 };
            int sourceIndex = 0;
            final byte[] source = EncodedStrings.encodedBytes;
            int index = 0;
            int value = 0 + 104;
            final byte[] array = new byte[42];
            if (source == null) {
                ++sourceIndex;
                value = 42 + 0;
            }
            // each output byte is the running sum of the stored deltas
            while (true) {
                array[index] = (byte)value;
                final int next = index + 1;
                if (next >= 42) {
                    break;
                }
                value += source[sourceIndex];
                ++sourceIndex;
                index = next;
            }
            // This String constructor sets each char's high byte to the given 0 and its low byte
            // to the unsigned byte value, so every char lies between 0 and 255.
            EncodedStrings.decodedValue = new String(array, 0);
        }
    }

}
