/*
 * A static lookup from MIME type string to integer code, filled once when the class loads.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Codes of the MIME types a post may carry. The image types take the codes 31 to 36; a type that
 * is not listed has no code.
 */
public class MediaTypes {

    /**
     * get returns null for a type that is not listed, such as "image/tiff", so check the result
     * before unboxing. Note that "image/bmp" and "image/x-ms-bmp" get different codes, 34 and 35.
     */
    public static final Map<String, Integer> typeCodes = new HashMap<>();

    static {
        typeCodes.put("image/jpeg", 31);
        typeCodes.put("image/png", 32);
        typeCodes.put("image/gif", 33);
        typeCodes.put("image/bmp", 34);
        typeCodes.put("image/x-ms-bmp", 35);
        typeCodes.put("image/webp", 36);
    }
}
