// Stand-in for the Base64 encoder of the old "sun.misc.BASE64Decoder" jar (package Decoder), not
// served by Maven Central: Base64 in lines of 76 characters.
package Decoder;

import android.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT).trim();
    }
}
