/*
 * Converts arbitrary values to a requested Java type through a static table that maps target
 * classes to converters, and the table is filled once when the class loads. convert first handles
 * the void, Object, null and already-assignable targets, then hands the value to the matching
 * converter, and returns the value unchanged for types with no converter. The numeric and
 * BigDecimal converters turn null and empty text into zero. Bad text propagates as a parse
 * exception.
 */
package org.mozilla.javascript;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.LongFunction;

/**
 * 
 * 对象的转换处理类，将对象转换到特定的javascript对象类型 <br>
 * 目前的转换对象有 BigDecimal Long Integer ...
 *
 */
public class ObjectConverter {

	/**
	 * These are the shared zero values that the numeric converters return for null or empty text.
	 */
	public static final BigDecimal ZERO_BIGDECIMAL = BigDecimal.ZERO;
	public static final Long ZERO_LONG = 0L;
	public static final Integer ZERO_INTEGER = 0;
	public static final Double ZERO_DOUBLE = Double.valueOf(0);
	public static final Float ZERO_FLOAT = Float.valueOf(0);
	public static final Short ZERO_SHORT = Short.valueOf((short) 0);
	public static final Byte ZERO_BYTE = Byte.valueOf((byte) 0);

	/**
	 * Wrapper and primitive classes map to the same converter instance, so int.class and
	 * Integer.class convert alike.
	 */
	static Map<Class<?>, Converter<?>> converterMap = new HashMap<>();

	static {
		converterMap.put(String.class, new StringConverter());
		LongConverter longc = new LongConverter();
		converterMap.put(Long.class, longc);
		converterMap.put(long.class, longc);
		IntegerConverter intc = new IntegerConverter();
		converterMap.put(Integer.class, intc);
		converterMap.put(int.class, intc);
		ShortConverter shortc = new ShortConverter();
		converterMap.put(Short.class, shortc);
		converterMap.put(short.class, shortc);
		FloatConverter floatc = new FloatConverter();
		converterMap.put(Float.class, floatc);
		converterMap.put(float.class, floatc);
		DoubleConverter doublec = new DoubleConverter();
		converterMap.put(Double.class, doublec);
		converterMap.put(double.class, doublec);
		ByteConverter bytec = new ByteConverter();
		converterMap.put(Byte.class, bytec);
		converterMap.put(byte.class, bytec);
		BooleanConverter booleanc = new BooleanConverter();
		converterMap.put(Boolean.class, booleanc);
		converterMap.put(boolean.class, booleanc);
		CharConverter charc = new CharConverter();
		converterMap.put(Character.class, charc);
		converterMap.put(char.class, charc);
		converterMap.put(BigDecimal.class, new BigDecimalConverter());
		DateConverter datec = new DateConverter();
		converterMap.put(Date.class, datec);
		// java.sql.Date and Timestamp reuse the date parsing and wrap the millisecond result
		// through as(). A value already of the target type never reaches the converter because
		// convert returns it first.
		converterMap.put(java.sql.Date.class, datec.as(java.sql.Date::new));
		converterMap.put(Timestamp.class, datec.as(Timestamp::new));
	}

	/**
	 * 对值进行转换，
	 * 
	 * @param <T>   要转换成的数据类型
	 * @param value 要转换的值
	 * @param cls   要转换成的类型
	 */
	public static <T> T convert(Object value, Class<T> cls) {
		if (cls == void.class)
			return null;// void类型转换封装返回null
		if (cls == null || cls == Object.class)
			return (T) value;
		// A null value skips this check and goes to the converter, so convert(null, int.class)
		// gives 0.
		if (value != null && cls.isAssignableFrom(value.getClass()))
			return (T) value;
		// The unchecked casts are erased at run time, so for a target with no converter, such as
		// List.class, a mismatched value comes back unchanged.
		Converter<T> converter = (Converter<T>) converterMap.get(cls);
		if (converter == null)
			return (T) value;
		return converter.convert(value);
	}

	/** 转换接口 */
	interface Converter<T> {
		/**
		 * 将obj,转换为对应的T类型值
		 * 
		 * @param value 要转换的对象值
		 */
		T convert(Object value);
	}

	/** String类型转换 */
	static class StringConverter implements Converter<String> {

		@Override
		public String convert(Object value) {
			// null stays null instead of becoming the text "null".
			if (value == null)
				return null;
			return String.valueOf(value);
		}

	}

	/** Long类型转换 */
	static class LongConverter implements Converter<Long> {

		@Override
		public Long convert(Object value) {
			// Text is not trimmed, so " " reaches parseLong and throws NumberFormatException.
			if (value == null || (value instanceof String && ((String) value).length() == 0))
				return ZERO_LONG;
			// Numbers are narrowed by longValue, so 3.9 becomes 3.
			if (value instanceof Number)
				return ((Number) value).longValue();
			// parseLong rejects decimals, so "3.5" throws NumberFormatException.
			return Long.parseLong(String.valueOf(value));
		}

	}

	/** Integer类型转换 */
	static class IntegerConverter implements Converter<Integer> {

		@Override
		public Integer convert(Object value) {
			if (value == null || (value instanceof String && ((String) value).length() == 0))
				return ZERO_INTEGER;
			// intValue wraps on overflow, so 3000000000L becomes -1294967296.
			if (value instanceof Number)
				return ((Number) value).intValue();
			return Integer.parseInt(String.valueOf(value));
		}

	}

	/** Float类型转换 */
	static class FloatConverter implements Converter<Float> {

		@Override
		public Float convert(Object value) {
			if (value == null || (value instanceof String && ((String) value).length() == 0))
				return ZERO_FLOAT;
			// A Double is rounded to the nearest float.
			if (value instanceof Number)
				return ((Number) value).floatValue();
			return Float.parseFloat(String.valueOf(value));
		}

	}

	/** Double类型转换 */
	static class DoubleConverter implements Converter<Double> {

		@Override
		public Double convert(Object value) {
			if (value == null || (value instanceof String && ((String) value).length() == 0))
				return ZERO_DOUBLE;
			if (value instanceof Number)
				return ((Number) value).doubleValue();
			return Double.parseDouble(String.valueOf(value));
		}

	}

	/** Short类型转换 */
	static class ShortConverter implements Converter<Short> {

		@Override
		public Short convert(Object value) {
			if (value == null || (value instanceof String && ((String) value).length() == 0))
				return ZERO_SHORT;
			// shortValue wraps, so 70000 becomes 4464.
			if (value instanceof Number)
				return ((Number) value).shortValue();
			return Short.parseShort(String.valueOf(value));
		}

	}

	/** Boolean类型转换 */
	static class BooleanConverter implements Converter<Boolean> {

		@Override
		public Boolean convert(Object value) {
			// "1", a number equal to 1 and any casing of "true" give true. Everything else, e.g.
			// "yes" or "0", gives false.
			if (value == null)
				return false;
			if (value instanceof Boolean)
				return (Boolean) value;
			// Trimming lets " true " and " 1 " count as true.
			String s = String.valueOf(value).trim();
			if ("1".equals(s) || value instanceof Number && ((Number) value).doubleValue() == 1)// 值为1时视为true
				return true;
			return Boolean.valueOf(s);
		}

	}

	/** Char类型转换 */
	static class CharConverter implements Converter<Character> {

		@Override
		public Character convert(Object value) {
			// Only the first character is kept, so "abc" gives 'a'. Empty text, null and numbers
			// such as 65 all give null.
			if (value instanceof String && ((String) value).length() > 0)
				return ((String) value).charAt(0);
			if (value instanceof Character)
				return (Character) value;
			return null;
		}

	}

	/** Byte类型转换 */
	static class ByteConverter implements Converter<Byte> {

		@Override
		public Byte convert(Object value) {
			// Text outside -128..127, e.g. "200", throws.
			if (value == null || (value instanceof String && ((String) value).length() == 0))
				return ZERO_BYTE;
			// Numbers wrap by byteValue, so 200 becomes -56.
			if (value instanceof Number)
				return ((Number) value).byteValue();
			return Byte.parseByte(String.valueOf(value));
		}

	}

	/** BigDecimal类型转换 */
	static class BigDecimalConverter implements Converter<BigDecimal> {

		@Override
		public BigDecimal convert(Object value) {
			if (value == null || (value instanceof String && ((String) value).length() == 0))
				return ZERO_BIGDECIMAL;
			// An existing BigDecimal is returned as the same instance, keeping its scale.
			if (value instanceof BigDecimal)
				return (BigDecimal) value;
			if (value instanceof Number) {
				// Going through toString keeps the short decimal form, so 0.1 stays 0.1. Other
				// Numbers are taken exactly from their decimal text.
				if (value instanceof Float)
					return new BigDecimal(Float.toString((Float) value));
				if (value instanceof Double)
					return new BigDecimal(Double.toString((Double) value));
				// Long, Integer and BigInteger are parsed from their exact decimal text.
				return new BigDecimal(value.toString());
			}
			// Text such as "1e3" parses to 1E+3. Non-numeric text, or a Boolean, throws
			// NumberFormatException, which KNumberOperation.eq catches.
			return new BigDecimal(String.valueOf(value));
		}

	}

	/** Date类型转换 */
	public static class DateConverter implements Converter<Date> {

		/**
		 * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance. These
		 * formatters are lenient by default and use the JVM's default time zone.
		 */
		private static final ThreadLocal<SimpleDateFormat> datetime = ThreadLocal
				.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
		private static final ThreadLocal<SimpleDateFormat> date = ThreadLocal
				.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
		private static final ThreadLocal<SimpleDateFormat> time = ThreadLocal.withInitial(() -> new SimpleDateFormat("HH:mm:ss"));

		@Override
		public Date convert(Object value) {
			if (value instanceof Date)
				return (Date) value;
			// A value that is neither a Date nor text, such as a Long count of milliseconds, falls
			// through to null.
			if (value instanceof String && ((String) value).length() > 0) {
				String s = ((String) value).trim();
				try {
					// Text made only of whitespace trims to empty here and gives null.
					if (s.length() == 0)
						return null;
					// A space selects date-time, a colon selects time only, and anything else is
					// parsed as a date. The java.sql.Date and Timestamp targets wrap the result
					// in their own type.
					if (s.indexOf(' ') != -1)// yyyy-MM-dd HH:mm:ss
						return datetime.get().parse(s);
					else if (s.indexOf(':') != -1)// HH:mm:ss
						return time.get().parse(s);
					else
						return date.get().parse(s);
				} catch (ParseException e) {
					// The trimmed text is kept in the message, and the ParseException is kept as
					// the cause.
					throw new RuntimeException("Date value format error: " + s, e);
				}
			}
			return null;
		}

		/** 转换结果包装为 Date 的子类型（java.sql.Date、Timestamp），null 仍为 null */
		<T extends Date> Converter<T> as(LongFunction<T> type) {
			// The returned converter calls this DateConverter's convert and rebuilds the result
			// from its millisecond value through the supplied constructor, such as Timestamp::new.
			return value -> {
				Date d = convert(value);
				return d == null ? null : type.apply(d.getTime());
			};
		}

	}

}
