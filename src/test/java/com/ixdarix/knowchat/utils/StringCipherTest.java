/*
 * Checks that StringCipher round-trips text with a 16-character key. Long output is Base64 broken
 * into lines, and decrypt reads it with or without the breaks. A wrong key or a short key makes
 * decrypt throw.
 */
package com.ixdarix.knowchat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringCipherTest {
    private static final String KEY = "ABCDEFGHIJK12345";

    @Test
    public void roundTripsLongXmlThroughWrappedBase64() throws Exception {
        StringBuilder xml = new StringBuilder("<PhoneLoginOnPack><Phone>13800000001</Phone>");
        // Ten Remark elements make the text long enough for the encoded output to wrap, which the
        // first assertion below checks.
        for (int i = 0; i < 10; i++) {
            xml.append("<Remark>备注").append(i).append("</Remark>");
        }
        xml.append("</PhoneLoginOnPack>");
        String cipher = StringCipher.encrypt(xml.toString(), KEY);
        assertTrue(cipher.contains("\n"));
        assertEquals(xml.toString(), StringCipher.decrypt(cipher, KEY));
        assertEquals(xml.toString(), StringCipher.decrypt(cipher.replace("\n", ""), KEY));
    }

    @Test
    public void wrongKeyFails() throws Exception {
        String cipher = StringCipher.encrypt("<ReturnFlag>#SUCCESS#</ReturnFlag>", KEY);
        try {
            StringCipher.decrypt(cipher, "ZYXWVUTSRQP54321");
            fail("a wrong key must not decrypt");
        } catch (Exception expected) {
            // BadPaddingException
        }
        try {
            // A 15-character key is not a valid AES key length, so decrypt throws before any
            // padding check.
            StringCipher.decrypt(cipher, "YOUR_CIPHER_KEY");
            fail("a 15-character key is not an AES key");
        } catch (Exception expected) {
            // InvalidKeyException
        }
    }
}
