// Stand-in for the BASE64Encoder of the Decoder library (not served by any registry here):
// base64 in lines of 76 characters, separated by '\n'.
package Decoder;

import android.util.Base64;

public class BASE64Encoder {

    private static final int LINE_LENGTH = 76;

    public String encode(byte[] data) {
        String encoded = Base64.encodeToString(data, Base64.NO_WRAP);
        StringBuilder lines = new StringBuilder(encoded.length() + encoded.length() / LINE_LENGTH);
        for (int i = 0; i < encoded.length(); i += LINE_LENGTH) {
            if (i > 0) {
                lines.append('\n');
            }
            lines.append(encoded, i, Math.min(encoded.length(), i + LINE_LENGTH));
        }
        return lines.toString();
    }
}
