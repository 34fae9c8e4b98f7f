package com.lantavel.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes a Serializable object as a string that fits in SharedPreferences: its Java
 * serialization bytes, each as two letters 'a' to 'p' (high nibble first).
 */
public class ObjectSerializer {

    public static String serialize(Serializable obj) throws IOException {
        if (obj == null) return "";
        ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
        ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
        objStream.writeObject(obj);
        objStream.close();
        StringBuilder out = new StringBuilder();
        for (byte b : serialObj.toByteArray()) {
            out.append((char) ('a' + ((b >> 4) & 0xF))).append((char) ('a' + (b & 0xF)));
        }
        return out.toString();
    }
}
