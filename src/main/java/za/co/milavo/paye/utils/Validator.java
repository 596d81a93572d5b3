package za.co.milavo.paye.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Checks of dates, reference numbers and identity numbers, and of the employer trade
 * classification against its code list.
 */
public class Validator {

	private static final Map<String, List<String>> TRADE_CLASSIFICATIONS = readCodes("tradeClassifications.txt");

	public static boolean isDateCCYYMMDD(String value) {
		return isDate(value, "\\d{8}", "yyyyMMdd");
	}

	public static boolean isDateCCYYMM(String value) {
		return isDate(value, "\\d{6}", "yyyyMM");
	}

	private static boolean isDate(String value, String digits, String pattern) {
		if (value == null || !value.matches(digits)) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			format.parse(value);
			return true;
		} catch (ParseException ex) {
			return false;
		}
	}

	/**
	 * The modulus 10 test of a number whose last digit is its check digit: from the right, every
	 * second digit before the check digit is doubled (less 9 when over 9), and all the digits must
	 * add up to a multiple of 10.
	 */
	public static boolean mod10Check(String value) {
		if (value == null || !value.matches("\\d+")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < value.length(); i++) {
			int digit = value.charAt(value.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/**
	 * A South African identity number: 13 digits, the last a modulus 10 check digit.
	 */
	public static boolean isIDNumberValid(String value) {
		return value != null && value.matches("\\d{13}") && mod10Check(value);
	}

	/**
	 * Whether the code is on the trade classification list, tradeClassifications.txt.
	 */
	public static boolean isValidTradeClassification(String value) {
		return TRADE_CLASSIFICATIONS.containsKey(value);
	}

	/**
	 * Reads a code list shipped beside this class: each line that is neither blank nor a # comment
	 * gives a code, its first word, and the words after it.
	 */
	static Map<String, List<String>> readCodes(String resource) {
		Map<String, List<String>> codes = new HashMap<String, List<String>>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				Validator.class.getResourceAsStream(resource), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					List<String> words = Arrays.asList(line.split("\\s+"));
					codes.put(words.get(0), words.subList(1, words.size()));
				}
			}
		} catch (IOException ex) {
			throw new IllegalStateException("Can't read the code list " + resource, ex);
		}
		return codes;
	}
}
