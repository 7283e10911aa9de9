package com.lantebex.speedtest.core.domain;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

/**
 * Serialization to preference strings and the speed units the screens show.
 */
public class Utils {

    /**
     * Java serialization, as Base64 text.
     */
    public static String ObjectToString(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Null text (nothing stored yet) throws IOException, like any unreadable text.
     */
    public static Object ObjectFromString(String text) throws IOException, ClassNotFoundException {
        if (text == null) {
            throw new IOException("Nothing stored");
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    /**
     * Bytes per second to megabits per second: 1,000,000 B/s is 8 Mbps.
     */
    public static float bytesToMegaBits(float bytesPerSecond) {
        return bytesPerSecond * 8 / 1000000f;
    }

    public static String bytesToMegaBitsString(float bytesPerSecond) {
        return getDecimalString(bytesToMegaBits(bytesPerSecond));
    }

    public static String getDecimalString(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
