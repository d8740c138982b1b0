/*
 * Tests ObjectConverter.convert: text and numbers to primitive, wrapper, BigDecimal and date
 * types, empty text becoming zero, void giving null, unregistered targets returning the input
 * object itself, and unparsable date text throwing.
 */
package org.mozilla.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ObjectConverterTest {

	@Test
	public void convertsToRegisteredTypes() {
		// A primitive target class gives the boxed value.
		assertEquals(Integer.valueOf(42), ObjectConverter.convert("42", int.class));
		assertEquals(Long.valueOf(42), ObjectConverter.convert("42", Long.class));
		// Empty text converts to zero.
		assertEquals(Double.valueOf(0), ObjectConverter.convert("", double.class));
		assertEquals(Boolean.TRUE, ObjectConverter.convert("1", boolean.class));
		// GregorianCalendar months start at 0 for January, and this builds the time in the JVM's
		// default time zone.
		assertEquals(new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTime(),
				ObjectConverter.convert("2024-01-02 03:04:05", Date.class));
		assertEquals(Timestamp.valueOf("2024-01-02 03:04:05"),
				ObjectConverter.convert("2024-01-02 03:04:05", Timestamp.class));
	}

	@Test
	public void voidAndUnregisteredTargets() {
		assertNull(ObjectConverter.convert("x", void.class));
		Object value = new StringBuilder("x");
		// assertSame: an unregistered target returns the same instance, not a copy.
		assertSame(value, ObjectConverter.convert(value, Thread.class));
	}

	@Test
	public void byteAndBigDecimalConvertLikeTheOtherNumbers() {
		assertEquals(Byte.valueOf((byte) 5), ObjectConverter.convert(5, byte.class));
		assertEquals(ObjectConverter.ZERO_BYTE, ObjectConverter.convert("", Byte.class));
		// The expected value keeps every digit of this large long, so the conversion must not lose
		// precision.
		assertEquals(new BigDecimal("9007199254740993"), ObjectConverter.convert(9007199254740993L, BigDecimal.class));
		assertEquals(BigDecimal.ZERO, ObjectConverter.convert("", BigDecimal.class));
	}

	@Test(expected = RuntimeException.class)
	public void unparsableDateThrows() {
		// Slashes do not match the dash-separated form that parses above, so the conversion is
		// expected to throw.
		ObjectConverter.convert("2024/01/02", Date.class);
	}
}
