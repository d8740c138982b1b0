/*
 * Unit tests for KNumberOperation's BigDecimal results: arithmetic rounded to ten decimal places,
 * mod taking the dividend's sign, an exception on division by zero, and equality that ignores
 * scale and parses text.
 */
package org.mozilla.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class KNumberOperationTest {

	private static BigDecimal bd(String s) {
		return new BigDecimal(s);
	}

	/**
	 * assertEquals uses BigDecimal.equals, which also compares scale, so each expected value fixes
	 * the result's scale too.
	 */
	@Test
	public void arithmeticKeepsTheContextScale() {
		assertEquals(bd("0.3"), KNumberOperation.add(bd("0.1"), bd("0.2")));
		assertEquals(bd("-0.1"), KNumberOperation.sub(bd("0.1"), bd("0.2")));
		// 0.123456 squared is 0.015241383936; rounded half-up to ten places this gives
		// 0.0152413839.
		assertEquals(bd("0.0152413839"), KNumberOperation.mul(bd("0.123456"), bd("0.123456")));
		assertEquals(bd("0.3333333333"), KNumberOperation.div(bd("1"), bd("3")));
		// The remainder takes the dividend's sign: -7 = -2 * 3 - 1.
		assertEquals(bd("-1"), KNumberOperation.mod(bd("-7"), bd("3")));
	}

	@Test
	public void modTakesTheIntegralPartOfTheExactQuotient() {
		// 5.9999999999 / 2 is exactly 2.99999999995, with integral part 2, so the remainder is
		// 1.9999999999; a quotient first rounded to ten places would be 3 and give -0.0000000001.
		assertEquals(bd("1.9999999999"), KNumberOperation.mod(bd("5.9999999999"), bd("2")));
	}

	@Test(expected = ArithmeticException.class)
	public void zeroDivisorThrows() {
		KNumberOperation.div(bd("1"), BigDecimal.ZERO);
	}

	@Test
	public void equalityIgnoresScaleAndConvertsText() {
		assertTrue(KNumberOperation.eq(bd("2.0"), bd("2.00")));
		assertTrue(KNumberOperation.eq(bd("2.0"), "2"));
		assertFalse(KNumberOperation.eq(bd("2.0"), "two"));
	}
}
