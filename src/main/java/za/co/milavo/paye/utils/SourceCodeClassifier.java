package za.co.milavo.paye.utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Classifies the amount codes of an employee certificate by code and year of assessment, from the
 * list sourceCodes.txt; the callers check the values themselves. Codes that are not amounts belong
 * to no class.
 */
public class SourceCodeClassifier {

	private static final Map<String, List<String>> SOURCE_CODES = Validator.readCodes("sourceCodes.txt");

	/**
	 * The largest total of code 3922 that counts as non-taxable income.
	 */
	private static final double MAX_NON_TAXABLE_3922 = 300000.0;

	private static List<String> words(Object code) {
		List<String> words = SOURCE_CODES.get(String.valueOf(code));
		return words == null ? Collections.<String>emptyList() : words;
	}

	private static boolean isOfClass(int code, String... classes) {
		List<String> words = words(code);
		return !words.isEmpty() && ImportUtil.isOneOf(words.get(0), classes);
	}

	/**
	 * The value of a key=value word of the code, or null.
	 */
	private static String keyValue(Object code, String key) {
		for (String word : words(code)) {
			if (word.startsWith(key + "=")) {
				return word.substring(key.length() + 1);
			}
		}
		return null;
	}

	/**
	 * Whether the year lies in a FROM-TO span whose open end has no year.
	 */
	private static boolean isInYears(String span, int year) {
		String[] ends = span.split("-", -1);
		return (ends[0].isEmpty() || year >= Integer.parseInt(ends[0]))
				&& (ends[1].isEmpty() || year <= Integer.parseInt(ends[1]));
	}

	private static boolean isMerged(int code, int year, String span) {
		return span.equals(keyValue(code, "merged")) && isInYears(span, year);
	}

	public static boolean isDeductionOrContribution(int code, String value) {
		return isOfClass(code, "deduction");
	}

	/**
	 * The non-taxable income codes, and 3922 while its total is at most R300 000.
	 */
	public static boolean isNonTaxableIncome(int code, double sum3922) {
		return isOfClass(code, "nontaxable") || (code == 3922 && sum3922 <= MAX_NON_TAXABLE_3922);
	}

	public static boolean isIncome(int code, String value, int year) {
		return isOfClass(code, "income") && !isInvalidForYearOfAssessment(code, year);
	}

	/**
	 * The amounts in whole rands.
	 */
	public static boolean isIntegerNumeric(int code, String value) {
		return isOfClass(code, "income", "nontaxable", "gross", "deduction", "total");
	}

	/**
	 * The amounts with cents.
	 */
	public static boolean isDecimalNumeric(int code, String value) {
		return isOfClass(code, "tax");
	}

	public static boolean shouldValueBeAccumelatedIn6030(int code, String value) {
		return isIntegerNumeric(code, value) || isDecimalNumeric(code, value);
	}

	public static boolean isInvalidForYearOfAssessment(int code, int year) {
		String valid = keyValue(code, "valid");
		return valid != null && !isInYears(valid, year);
	}

	public static boolean isInvalidFrom2010AndWillBeConsolidated(int code, int year) {
		return isMerged(code, year, "2010-");
	}

	public static boolean isInvalidBetween2010_2012AndWillBeConsolidated(int code, int year) {
		return isMerged(code, year, "2010-2012");
	}

	public static boolean isInvalidBetween2010_2019AndWillBeConsolidated(int code, int year) {
		return isMerged(code, year, "2010-2019");
	}

	/**
	 * The code that a retired code is consolidated into, or null for one that is not retired.
	 */
	public static String consolidateCodeWith(String code) {
		return keyValue(code, "into");
	}
}
