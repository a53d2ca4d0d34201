// Working replacement of BASE64Decoder (package Decoder), written from this app's callers.
package Decoder;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 decoding (line breaks and other non-alphabet characters are skipped), handed on to
 * java.util.Base64's MIME decoder.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
