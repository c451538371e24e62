/*
 * Checks a file whose path comes from a reflective call on the given Activity. It returns 0 when
 * every check passes, or a code for the first check that fails. Class and method names are built
 * by decodeString and looked up by reflection. Each reflective failure rethrows its wrapped cause,
 * and an IOException becomes code 8. The method reads an 8-byte block near the end and checks its
 * CRC, then reads a record count and a start offset, and walks that many records, checking each
 * record's CRC and length.
 */
package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.util.zip.CRC32;

public final class IntegrityChecker {

    /**
     * Step table read by decodeString: each entry, minus 5, is added to the previous output byte
     * to give the next one.
     */
    private static final byte[] table = { 
    		 -8,   1,   8, -22,  42,  11,   3,  20,
             -31,  22,  7,  13,  -5,  11,   3, -29,
              49,  -6,  6, -16,  22,  24,  -7,  18,
              -5,  19,  2,  -1,   0, -49,  58,  17,
               4,  11, -10,  14,  11, -65,  26,  49,
               4,  11, -10,  24,   1,  -2,  14,  -2,
              18,  -7,  -3,   3,  12, -41,  60,   0,
             -10,  19,  -8,   1,   8, -12,  26,  12,
               8,   7,  -4,  26, -16, -46,  64,  11,
             -60,  41,  20,  18,  -5,  16,   3, -39,
              39,   5,  7,  19,   5, -40,  40,   8,
              -2,  -8,  1,   8, -25,  52,  -4,   5,
              18,  -9,  5,  11
    };
    
    /**
     * Codes: 1 end block CRC, 2 record header CRC, 3 first record name CRC, 5, 6 or 7 length bound
     * violated, 8 IOException. Any other thrown cause propagates to the caller.
     */
    public static int checkIntegrity(final Activity paramActivity) throws Throwable {
        Object path;
        try {
            path = Class.forName(decodeString(-9, 23, -1))
                    .getMethod(decodeString(-3, 6, -6), (Class<?>[]) null).invoke(paramActivity, (Object[]) null);
        } catch (final Throwable hahaThrowable) {
            try {
                // Only an IOException cause is mapped to 8; any other cause leaves the method.
                throw hahaThrowable.getCause();
            } catch (final IOException e) {
                return 8;
            }
        }

        try {
            Object reader;
            try {
                reader = Class.forName(decodeString(0, 66, 0))
                        .getDeclaredConstructor(String.class, String.class).newInstance(path, "r");
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            final long numOfBytes;
            try {
                // The value returned, minus 22, is the position used by the next call, so a value
                // of 1000 positions at 978.
                numOfBytes = (Long) Class.forName(decodeString(0, 66, 0)).getMethod(
                        decodeString(2, 45, -18), (Class<?>[]) null).invoke(reader, (Object[]) null) - 22L;
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            try {
                Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(9, 97, -20),
                        long.class).invoke(reader, Long.valueOf(numOfBytes));
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            final CRC32 crc32 = new CRC32();

            final byte[] bytes = new byte[8];

            try {
                Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(8, 89, -15),
                        byte[].class).invoke(reader, bytes);
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            crc32.update(bytes);

            // The 8 bytes read there must have exactly this CRC32, otherwise the result is 1.
            if (crc32.getValue() != 2844092735L) {
                return 1;
            }

            short numOfRecord;
            try {
                numOfRecord = (Short) Class.forName(decodeString(0, 66, 0)).getMethod(
                        decodeString(8, 58, -15), (Class<?>[]) null).invoke(reader, (Object[]) null);
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            // The count is stored in the opposite byte order to the read, so a raw read of 0x0300
            // gives 3 records.
            int recordCount = Short.reverseBytes(numOfRecord);

            try {
                Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(9, 50, -15),
                        int.class).invoke(reader, Integer.valueOf(6));
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            int rawDirectoryOffset;
            try {
                rawDirectoryOffset = (Integer) Class.forName(decodeString(0, 66, 0)).getMethod(
                        decodeString(8, 0, -17), (Class<?>[]) null).invoke(reader, (Object[]) null);
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            // Reversed the same way, then passed to the long-argument call as the position of the
            // first record.
            long directoryOffset = Integer.reverseBytes(rawDirectoryOffset);

            int fileSize;
            try {
                Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(9, 97, -20),
                        long.class).invoke(reader, Long.valueOf(directoryOffset));
                // A negative value means the first record has not been seen yet; that record sets
                // the reference length.
                fileSize = -1;
            } catch (final Throwable hahaThrowable) {
                throw hahaThrowable.getCause();
            }

            while (recordCount-- > 0) {
                try {
                    Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(8, 89, -15),
                            byte[].class).invoke(reader, bytes);
                } catch (final Throwable hahaThrowable) {
                    throw hahaThrowable.getCause();
                }

                // The reset drops the header bytes, and later the previous record's name, so each
                // record's CRC covers only its own 8 bytes.
                crc32.reset();
                crc32.update(bytes);

                if (crc32.getValue() != 1388741895L) {
                    return 2;
                }

                try {
                    Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(9, 50, -15),
                            int.class).invoke(reader, Integer.valueOf(20));
                } catch (final Throwable hahaThrowable) {
                    throw hahaThrowable.getCause();
                }

                short nameLength;
                try {
                    nameLength = (Short) Class.forName(decodeString(0, 66, 0)).getMethod(
                            decodeString(8, 58, -15), (Class<?>[]) null).invoke(reader, (Object[]) null);
                } catch (final Throwable hahaThrowable) {
                    throw hahaThrowable.getCause();
                }

                // A reversed length above 0x7FFF is negative and makes this allocation throw,
                // which is not mapped to 8.
                final byte[] array = new byte[Short.reverseBytes(nameLength)];

                try {
                    Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(9, 50, -15),
                            int.class).invoke(reader, Integer.valueOf(12));
                } catch (final Throwable hahaThrowable) {
                    throw hahaThrowable.getCause();
                }

                int rawLength;
                try {
                    rawLength = (Integer) Class.forName(decodeString(0, 66, 0)).getMethod(
                            decodeString(8, 0, -17), (Class<?>[]) null).invoke(reader, (Object[]) null);
                } catch (final Throwable hahaThrowable) {
                    throw hahaThrowable.getCause();
                }

                int directoryLength = Integer.reverseBytes(rawLength);

                try {
                    Class.forName(decodeString(0, 66, 0)).getMethod(decodeString(8, 89, -15),
                            byte[].class).invoke(reader, array);
                } catch (final Throwable hahaThrowable) {
                    throw hahaThrowable.getCause();
                }

                // The CRC continues from the record's 8 bytes, so the value checked covers those
                // bytes plus the name.
                crc32.update(array);

                long value = crc32.getValue();

                // The first record must match one fixed value, and its length becomes the
                // reference for all later records.
                if (fileSize < 0L) {
                    if (value != 3286905046L) {
                        return 3;
                    }

                    fileSize = directoryLength;
                } else if (value == 2305745111L || value == 4254087999L ||

                value == 3845907709L) {
                    if (directoryLength < fileSize) {
                        return 5;
                    }
                } else {
                    if (directoryLength < 0) {
                        return 6;
                    }

                    if (directoryLength > fileSize) {
                        return 7;
                    }
                }
            }

            return 0;
        } catch (final IOException e) {
            return 8;
        }
    }

    /**
     * Builds a string of lengthDelta + 24 bytes, so -1 gives 23. The first byte is start + 106,
     * and each next byte consumes one table entry from offset, so length - 1 entries are read.
     * Each byte becomes a char with high byte 0.
     */
    private static String decodeString(int start, int offset, int lengthDelta) {
        int value = start + 106;
        int index = 0;
        int length = lengthDelta + 24;
        byte[] source = table;
        byte[] result = new byte[length];
        if (source == null) {
            value = length + offset++ - 5;
        }

        while (true) {
            result[index] = (byte) value;
            if (++index >= length) {
                return new String(result, 0);
            }
            byte step = source[offset];
            offset++;
            value = value + step - 5;
        }
    }
}
