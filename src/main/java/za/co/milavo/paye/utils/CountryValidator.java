/*
 * Builds two sorted code arrays once, at class load, and answers each membership question with a
 * binary search; null is rejected before any search.
 */
package za.co.milavo.paye.utils;

import java.util.Arrays;
import java.util.Locale;

/**
 * ISO 3166 country codes, as the JDK's Locale holds them: two letters (ZA) for addresses and three
 * letters (ZAF) for passports.
 */
public class CountryValidator {

	/**
	 * Public and mutable, but isIn relies on its sorted order, so it must not be rearranged.
	 */
	public static final String[] PASSPORT_COUNTRY_CODES_STRING = passportCountryCodes();

	private static final String[] COUNTRY_CODES = sorted(Locale.getISOCountries());

	private static String[] passportCountryCodes() {
		String[] countries = Locale.getISOCountries();
		String[] codes = new String[countries.length];
		for (int i = 0; i < countries.length; i++) {
			codes[i] = new Locale("", countries[i]).getISO3Country();
		}
		return sorted(codes);
	}

	private static String[] sorted(String[] codes) {
		Arrays.sort(codes);
		return codes;
	}

	public static boolean isValidCountryCode(String code) {
		return isIn(COUNTRY_CODES, code);
	}

	public static boolean isValidPassportCountryCode(String code) {
		return isIn(PASSPORT_COUNTRY_CODES_STRING, code);
	}

	/**
	 * binarySearch gives a negative insertion point for an absent code, so >= 0 means found;
	 * matching is exact and case-sensitive, so "za" fails.
	 */
	private static boolean isIn(String[] sortedCodes, String code) {
		return code != null && Arrays.binarySearch(sortedCodes, code) >= 0;
	}
}
