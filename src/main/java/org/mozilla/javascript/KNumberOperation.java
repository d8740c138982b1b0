/*
 * Performs decimal arithmetic and equality on BigDecimal values, and passes each arithmetic result
 * through KBigDecimalScale.limitMaxScale.
 */
package org.mozilla.javascript;

import java.math.BigDecimal;

import kd.bos.script.jsengine.KBigDecimalScale;

/**
 * 重新实现数字的四则运算（使用BigDecimal来处理）
 */
public final class KNumberOperation {

	public static BigDecimal add(BigDecimal lDbl, BigDecimal rDbl) {
		return KBigDecimalScale.limitMaxScale(lDbl.add(rDbl));
	}

	public static BigDecimal sub(BigDecimal lDbl, BigDecimal rDbl) {
		return KBigDecimalScale.limitMaxScale(lDbl.subtract(rDbl));
	}

	public static BigDecimal mul(BigDecimal lDbl, BigDecimal rDbl) {
		return KBigDecimalScale.limitMaxScale(lDbl.multiply(rDbl));
	}

	/**
	 * The scale and rounding mode come from getDecimalScaleContextWithDefault. A zero divisor
	 * makes BigDecimal.divide throw ArithmeticException.
	 */
	public static BigDecimal div(BigDecimal lDbl, BigDecimal rDbl) {
		KBigDecimalScale.DecimalScaleContext ctx = KBigDecimalScale.getDecimalScaleContextWithDefault();
		return KBigDecimalScale.limitMaxScale(lDbl.divide(rDbl, ctx.scale, ctx.roundingMode));
	}

	public static BigDecimal mod(BigDecimal lDbl, BigDecimal rDbl) {
		// 商向零取整，余数与被除数同号
		return KBigDecimalScale.limitMaxScale(lDbl.remainder(rDbl));
	}

	/**
	 * compareTo ignores scale, so 2.0 and 2.00 are equal here, while BigDecimal.equals would say
	 * they differ.
	 */
	public static boolean eq(BigDecimal lDbl, BigDecimal rDbl) {
		return lDbl.compareTo(rDbl) == 0;
	}

	/**
	 * null converts to zero, so eq(0, null) is true. Text that is not a number, such as "abc",
	 * gives false instead of throwing.
	 */
	public static boolean eq(BigDecimal lDbl, Object obj) {
		try {
			return eq(lDbl, ObjectConverter.convert(obj, BigDecimal.class));
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
