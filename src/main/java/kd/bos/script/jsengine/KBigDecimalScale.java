package kd.bos.script.jsengine;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal 运算的小数位数限制
 */
public final class KBigDecimalScale {

	private static final DecimalScaleContext DEFAULT_CONTEXT = new DecimalScaleContext(10, RoundingMode.HALF_UP);

	private KBigDecimalScale() {
	}

	public static DecimalScaleContext getDecimalScaleContextWithDefault() {
		return DEFAULT_CONTEXT;
	}

	/**
	 * Rounds a value whose scale is above the context's scale to it; any other value is returned
	 * unchanged.
	 */
	public static BigDecimal limitMaxScale(BigDecimal value) {
		DecimalScaleContext ctx = getDecimalScaleContextWithDefault();
		if (value.scale() > ctx.scale)
			return value.setScale(ctx.scale, ctx.roundingMode);
		return value;
	}

	/** 小数位数与舍入方式 */
	public static class DecimalScaleContext {
		public final int scale;
		public final RoundingMode roundingMode;

		public DecimalScaleContext(int scale, RoundingMode roundingMode) {
			this.scale = scale;
			this.roundingMode = roundingMode;
		}
	}
}
