package za.co.milavo.paye.utils;

import java.util.Calendar;

/**
 * Small value checks shared by the record validators. None of them throws on null, empty or
 * non-numeric input.
 */
public class ImportUtil {

	public static boolean isNotNullAndNotEmpty(String value) {
		return value != null && !value.isEmpty();
	}

	public static boolean isNullOrEmpty(String value) {
		return !isNotNullAndNotEmpty(value);
	}

	/**
	 * Exact, case-sensitive match against each listed value; a null value matches nothing.
	 */
	public static boolean isOneOf(String value, String... values) {
		if (value != null) {
			for (String candidate : values) {
				if (value.equals(candidate)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isNotOneOf(String value, String... values) {
		return !isOneOf(value, values);
	}

	public static boolean isNotOneOf(int value, int... values) {
		for (int candidate : values) {
			if (value == candidate) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Both bounds are inclusive.
	 */
	public static boolean isInRange(double value, double low, double high) {
		return value >= low && value <= high;
	}

	public static boolean isNotInRange(double value, double low, double high) {
		return !isInRange(value, low, high);
	}

	public static boolean isNotNullAndEqualsTo(String value, String expected) {
		return value != null && value.equals(expected);
	}

	/**
	 * True for a non-empty value made of the digit 0 only.
	 */
	public static boolean containsOnlyZeroes(String value) {
		return isNotNullAndNotEmpty(value) && value.matches("0+");
	}

	/**
	 * The value as a whole number, or 0 when it is not one.
	 */
	public static long parseLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception ex) {
			return 0L;
		}
	}

	/**
	 * Removes the zeros that pad a number: leading zeros of the whole part (one digit is kept) and
	 * trailing zeros past the given number of decimals, so "000150.5000" with 2 decimals gives
	 * "150.50". A value that is not an unsigned decimal number is returned as it is.
	 */
	public static String checkAndRemoveZeroPadding(String value, int decimals) {
		if (value == null || !value.matches("\\d+(\\.\\d*)?")) {
			return value;
		}
		String whole = value.replaceFirst("^0+(?=\\d)", "");
		int point = whole.indexOf('.');
		if (point < 0) {
			return whole;
		}
		String fraction = whole.substring(point + 1);
		while (fraction.length() > decimals && fraction.endsWith("0")) {
			fraction = fraction.substring(0, fraction.length() - 1);
		}
		return whole.substring(0, point + 1) + fraction;
	}

	/**
	 * Hours with up to the given number of whole digits and up to four decimals, such as "160" or
	 * "12.5000".
	 */
	public static boolean validateDecimalHours(String value, int digits) {
		return value != null && value.matches("\\d{1," + digits + "}(\\.\\d{1,4})?");
	}

	/**
	 * The age at the end of the month CCYYMM of someone born on CCYYMMDD: [0] whole years, [1] the
	 * months past them. A date that can't be read gives {0, 0}.
	 */
	public static int[] getAgeAtDateString(String dateOfBirth, String month) {
		if (!Validator.isDateCCYYMMDD(dateOfBirth) || !Validator.isDateCCYYMM(month)) {
			return new int[] { 0, 0 };
		}
		Calendar end = Calendar.getInstance();
		end.clear();
		end.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4, 6)) - 1, 1);
		int endDay = end.getActualMaximum(Calendar.DAY_OF_MONTH);
		int months = (end.get(Calendar.YEAR) - Integer.parseInt(dateOfBirth.substring(0, 4))) * 12
				+ end.get(Calendar.MONTH) + 1 - Integer.parseInt(dateOfBirth.substring(4, 6));
		if (endDay < Integer.parseInt(dateOfBirth.substring(6, 8))) {
			months--;
		}
		return new int[] { months / 12, months % 12 };
	}

	/**
	 * An N{digits}.2 amount: up to the given number of digits, a point and two decimals.
	 */
	public boolean validateDecimal(String value, int digits) {
		return value != null && value.matches("\\d{1," + digits + "}\\.\\d{2}");
	}

	/**
	 * Up to the given number of digits and nothing else.
	 */
	public boolean validateNumber(String value, int digits) {
		return value != null && value.matches("\\d{1," + digits + "}");
	}
}
