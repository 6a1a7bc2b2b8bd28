/*
 * Checks that counts are formatted in 万 and that server text is parsed leniently, with bad input
 * giving zero.
 */
package com.ixdarix.knowchat.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Counts shown on videos, dynamics and the person page, and the amounts the wallet reads.
 */
public class NumberUtilsTest {

    @Test
    public void countsAbove10000AreShownInWan() {
        assertEquals("9999", NumberUtils.formatCount(9999));
        assertEquals("1万", NumberUtils.formatCount(10000));
        // 12999 is 1.2999万 and shows as 1.2万, so the decimal is cut, not rounded.
        assertEquals("1.2万", NumberUtils.formatCount(12999));
        assertEquals("10万", NumberUtils.formatCount(100000));
    }

    @Test
    public void serverValuesParseWithZeroForBadInput() {
        assertEquals(15, NumberUtils.toInt(" 15 "));
        assertEquals(0, NumberUtils.toInt("abc"));
        assertEquals(0, NumberUtils.toInt(null));
        assertEquals(0L, NumberUtils.parseLong(""));
        // An unparsable amount gives -1, while 0.01 counts as positive; format drops trailing
        // zeros.
        assertEquals(-1, NumberUtils.signum("x"));
        assertEquals(1, NumberUtils.signum("0.01"));
        assertEquals("6", NumberUtils.format("6.00"));
        assertEquals("0.5", NumberUtils.format("0.50"));
    }
}
