package za.co.milavo.paye.utils;

import java.util.Arrays;
import java.util.Locale;

/**
 * ISO 3166 country codes, as the JDK's Locale holds them: two letters (ZA) for addresses and three
 * letters (ZAF) for passports.
 */
public class CountryValidator {

	public static final String[] PASSPORT_COUNTRY_CODES_STRING = passportCountryCodes();

	private static String[] passportCountryCodes() {
		String[] countries = Locale.getISOCountries();
		String[] codes = new String[countries.length];
		for (int i = 0; i < countries.length; i++) {
			codes[i] = new Locale("", countries[i]).getISO3Country();
		}
		Arrays.sort(codes);
		return codes;
	}

	public static boolean isValidCountryCode(String code) {
		return code != null && Arrays.asList(Locale.getISOCountries()).contains(code);
	}

	public static boolean isValidPassportCountryCode(String code) {
		return Arrays.binarySearch(PASSPORT_COUNTRY_CODES_STRING, code == null ? "" : code) >= 0;
	}
}
