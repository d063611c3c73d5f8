/*
 * Builds and opens encrypted JSON envelopes, using a key that comes from the native library loaded
 * in the static block. encrypt reformats the params JSON with prettyPrintJson and encrypts it
 * through Crypto under a fresh random IV. It then takes a hex HMAC-SHA256 over the IV followed by
 * the ciphertext and Base64-encodes a JSON object holding iv, value, mac and an empty tag. decrypt
 * Base64-decodes a response, reads its iv and value fields and hands them to Crypto. hash is a
 * standalone MessageDigest helper that the other methods do not call.
 */
package com.selnovik.encengine;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import unnamed.Crypto;
import unnamed.Init;

/**
 * Every instance constructs an Init when created, and the native methods work only if the static
 * block's library load succeeded.
 */
public final class EncEngine {
    public final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
        // If the EncEngine library cannot be loaded, class initialization throws and no EncEngine
        // can be created or used.
        System.loadLibrary("EncEngine");
    }

    public EncEngine() {
        new Init();
    }

    public final native String getEncryptionApiProd();

    /**
     * encrypt uses the returned string twice: as Crypto's key, and after digesting and
     * upper-casing as the HMAC key.
     */
    public final native String getEncryptionKey();

    public final String encrypt(String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        String encryptionKey = getEncryptionKey();
        SecureRandom sr = new SecureRandom();
        // The IV is 16 random bytes; Base64 DEFAULT turns them into 24 characters ending in "==",
        // plus a trailing newline.
        byte[] seed = sr.generateSeed(16);
        sr.setSeed(seed);
        byte[] byteIV = new byte[16];
        sr.nextBytes(byteIV);
        byte[] byteArray = Base64.encode(byteIV, 0);
        Intrinsics.checkNotNullExpressionValue(byteArray, "encode(byteIV, Base64.DEFAULT)");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        String str = new String(byteArray, charset);
        // Trim whitespace at both ends of the encoded IV
        int startIndex = 0;
        // Scans inward from both ends and drops characters with codes up to 32, such as spaces and
        // newlines; for 24 characters plus "\n", the bounds settle at 0 and 23.
        int endIndex = str.length() - 1;
        boolean startFound = false;
        while (startIndex <= endIndex) {
            char charAt = str.charAt(!startFound ? startIndex : endIndex);
            boolean match = Intrinsics.compare((int) charAt, 32) <= 0;
            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    startIndex++;
                }
            } else if (!match) {
                break;
            } else {
                endIndex--;
            }
        }
        // Deleting any newline still inside keeps the IV to one line, so it can sit at the front
        // of the MAC input and in the JSON field.
        String iv = StringsKt.replace(str.subSequence(startIndex, endIndex + 1).toString(), "\n", "", false);
        // Crypto gets the IV as Base64 text, the same form that is sent, so decrypt can rebuild it
        // from the envelope's iv field.
        Crypto crypto = new Crypto(encryptionKey, iv);
        // The plaintext is the reformatted JSON, not params as given; the receiver sees the tabs
        // and newlines inserted between its tokens.
        String json = prettyPrintJson(params);
        Intrinsics.checkNotNullParameter(json, "str");
        String value;
        try {
            Charset charset2 = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset2, "UTF_8");
            byte[] bytes = json.getBytes(charset2);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // Any failure here is rethrown as a RuntimeException that carries only the original
            // message.
            value = crypto.encrypt(bytes);
        } catch (Exception ex2) {
            throw new RuntimeException(ex2.getMessage());
        }
        // The MAC input is the IV text followed directly by the ciphertext, with no separator.
        StringBuilder append = new StringBuilder().append(iv).append(value);
        Intrinsics.checkNotNullExpressionValue(append, "finalVal.append(iv).append(value)");
        Crypto.Companion companion = Crypto.Companion;
        String str2 = append.toString();
        Intrinsics.checkNotNullExpressionValue(str2, "finalVal.toString()");
        Intrinsics.checkNotNullParameter(encryptionKey, "key");
        Intrinsics.checkNotNullParameter(str2, "message");
        // The MAC stays empty if it cannot be computed
        String hmacStr = "";
        try {
            Charset charsets = Charsets.UTF_8;
            byte[] bytes2 = encryptionKey.getBytes(charsets);
            Intrinsics.checkNotNullExpressionValue(bytes2, "this as java.lang.String).getBytes(charset)");
            // The HMAC key is the upper-cased Crypto.Companion digest of the encryption key's
            // UTF-8 bytes, not the raw key.
            String upperCase = companion.digest(bytes2);
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String upperCase2 = upperCase.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
            byte[] bytes3 = upperCase2.getBytes(charsets);
            Intrinsics.checkNotNullExpressionValue(bytes3, "this as java.lang.String).getBytes(charset)");
            byte[] bytes4 = str2.getBytes(charsets);
            Intrinsics.checkNotNullExpressionValue(bytes4, "this as java.lang.String).getBytes(charset)");
            Mac hmacSHA256 = Mac.getInstance("HmacSHA256");
            hmacSHA256.init(new SecretKeySpec(bytes3, "HmacSHA256"));
            byte[] doFinal = hmacSHA256.doFinal(bytes4);
            Intrinsics.checkNotNullExpressionValue(doFinal, "mac.doFinal(message)");
            char[] hexChars = "0123456789abcdef".toCharArray();
            Intrinsics.checkNotNullExpressionValue(hexChars, "this as java.lang.String).toCharArray()");
            // Hex-encode the MAC bytes
            char[] hexResult = new char[doFinal.length * 2];
            int i = 0;
            int size = doFinal.length;
            while (i < size) {
                int byteValue = doFinal[i];
                int unsigned = byteValue & 255;
                hexResult[i * 2] = hexChars[unsigned >>> 4];
                hexResult[(i * 2) + 1] = hexChars[unsigned & 15];
                i++;
            }
            hmacStr = new String(hexResult);
        } catch (Exception ex) {
        }
        String result;
        try {
            // The envelope fields are iv, value, mac and tag; decrypt reads only iv and value.
            JSONObject paramsTemp = new JSONObject();
            paramsTemp.put("iv", iv);
            paramsTemp.put("value", value);
            paramsTemp.put("mac", hmacStr);
            paramsTemp.put("tag", "");
            String str3 = paramsTemp.toString();
            Intrinsics.checkNotNullExpressionValue(str3, "paramsTemp.toString()");
            byte[] bytes5 = str3.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes5, "this as java.lang.String).getBytes(charset)");
            // Flag 2 is Base64.NO_WRAP, so the result is one line with no newlines; if JSON
            // building fails, the method returns null.
            result = Base64.encodeToString(bytes5, 2);
        } catch (JSONException ex) {
            String error = "Error parsing data " + ex;
            result = null;
        }
        return result;
    }

    public final String decrypt(String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            String encryptionKey = getEncryptionKey();
            // The response must be NO_WRAP-compatible Base64 of a JSON object whose iv and value
            // fields are strings; a missing field raises JSONException.
            byte[] decodedBytes = Base64.decode(response, 2);
            Intrinsics.checkNotNullExpressionValue(decodedBytes, "decode(response, Base64.NO_WRAP)");
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            // The whitespace that prettyPrintJson adds outside string values is ignored when
            // parsing, and the characters inside strings are kept unchanged.
            String responseTemp = prettyPrintJson(new String(decodedBytes, charset));
            JSONObject json = new JSONObject(responseTemp);
            String iv = json.getString("iv");
            String value = json.getString("value");
            Crypto crypto = new Crypto(encryptionKey, iv);
            crypto.decrypt(value);
            return crypto.decrypt(value);
        } catch (JSONException ex) {
            // The JSONException reaches the caller unchanged, even though decrypt declares no
            // checked exceptions.
            throw sneakyThrow(ex);
        }
    }

    /**
     * Adds newlines and tab indentation around braces, brackets and commas. Characters inside
     * string values, escaped quotes included, are copied unchanged.
     */
    public final String prettyPrintJson(String value) {
        String formatted = value;
        StringBuilder builder = new StringBuilder();
        String fmtunit = "";
        boolean inString = false;
        boolean escaped = false;
        int i = 0;
        int length = formatted.length();
        while (i < length) {
            char currentChar = formatted.charAt(i);
            // z marks an opening brace or bracket.
            boolean z = true;
            if (currentChar != '{' && currentChar != '[') {
                z = false;
            }
            if (inString || currentChar == '"') {
                // A quote opens a string value; inside it only an unescaped quote closes it.
                builder.append(currentChar);
                // Tracing the quoted text a\"b: the opening quote sets inString, the backslash
                // sets escaped, the escaped quote leaves inString true and clears escaped, and the
                // final quote ends the string.
                inString = inString ? escaped || currentChar != '"' : true;
                escaped = inString && !escaped && currentChar == '\\';
            } else if (z) {
                builder.append(StringsKt.trimIndent("\n                        \n                        " + fmtunit + currentChar + "\n                        \n                        "));
                // Each opener adds one tab of indentation for the lines that follow it.
                fmtunit = fmtunit + "\t";
                builder.append(fmtunit);
            } else if (currentChar == '}' || currentChar == ']') {
                fmtunit = new Regex("\t").replace(fmtunit, "");
                builder.append(StringsKt.trimIndent("\n                        \n                        " + fmtunit + currentChar + "\n                        "));
            } else if (currentChar == ',') {
                // A comma ends the line, and the next line starts with the current indentation.
                builder.append(StringsKt.trimIndent("\n                    " + currentChar + "\n                    " + fmtunit + "\n                    "));
            } else if (currentChar == ':') {
                // Colons are copied with no space around them.
                builder.append(String.valueOf(currentChar));
            } else {
                builder.append(currentChar);
            }
            i++;
        }
        String sb = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "json.toString()");
        return sb;
    }

    /**
     * Digests the UTF-8 bytes of text with the named algorithm; for example, "SHA-256" returns 32
     * bytes.
     */
    public final byte[] hash(String algorithm, String text) {
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            byte[] bytes = text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            Intrinsics.checkNotNullParameter(algorithm, "algorithm");
            Intrinsics.checkNotNullParameter(bytes, "data");
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(bytes);
                return messageDigest.digest();
            } catch (Exception ex) {
                // An unknown algorithm name ends up as a RuntimeException carrying only the
                // message, after being wrapped again by the outer catch.
                throw new RuntimeException(ex.getMessage());
            }
        } catch (Exception ex2) {
            throw new RuntimeException(ex2.getMessage());
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception is thrown
        // as-is; callers write throw sneakyThrow(ex) so the compiler sees a throw.
        throw (T) thrown;
    }
}
