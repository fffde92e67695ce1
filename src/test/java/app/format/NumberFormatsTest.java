/*
 * Robolectric tests of the NumberFormats static helpers: short counts like "1.5k", decimal
 * patterns, two-decimal text, and small string helpers, including bad and extreme input.
 */
package app.format;

import static app.format.NumberFormats.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatsTest {

    /** Card counts (map list) and attribute values (attribute grid) as the screens show them. */
    @Test
    public void countsAndValuesAreFormatted() {
        assertEquals("999", humanReadable(999));
        assertEquals("1.5k", humanReadable(1500));
        // 12,345 keeps no decimal once the count has two digits before the suffix.
        assertEquals("12k", humanReadable(12_345));
        assertEquals("1.2M", humanReadable(1_250_000));
        assertEquals("12,345", formatDecimal(12345, "#,###"));
        assertEquals("12", formatTwoDecimals("12.0"));
        assertEquals("12.50", formatTwoDecimals(12.5));
    }

    /** Negative, zero, empty and unparsable inputs; the picture-name and number helpers of the stats. */
    @Test
    public void edgeInputs() {
        // Long.MIN_VALUE, which cannot be negated, still formats without throwing.
        assertEquals("-9.2E", humanReadable(Long.MIN_VALUE));
        // Unparsable text formats as "0" rather than failing.
        assertEquals("0", formatDecimal("abc", "#,###"));
        assertEquals("0", formatTwoDecimals(null));
        // An invalid pattern still yields the plain number.
        assertEquals("12", formatDecimal(12, "#.#.#"));
        // lastDigit reads only the final character; a non-digit or empty string gives 0.
        assertEquals(5, lastDigit("x5"));
        assertEquals(0, lastDigit("12a"));
        assertEquals(0, lastDigit(""));
        assertEquals("Hello", capitalize("hELLO"));
        assertTrue(isNumeric("1200"));
        assertFalse(isNumeric("1s"));
    }
}
