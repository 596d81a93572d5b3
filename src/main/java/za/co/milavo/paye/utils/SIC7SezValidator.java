package za.co.milavo.paye.utils;

import java.util.List;
import java.util.Map;

/**
 * SIC7 and SEZ codes, from the lists sic7Classes.txt and sezCodes.txt. A SIC7 code has five digits,
 * of which the first four are its class.
 */
public class SIC7SezValidator {

	private static final Map<String, List<String>> SIC7_CLASSES = Validator.readCodes("sic7Classes.txt");
	private static final Map<String, List<String>> SIC7_CLASSES_NOT_FOR_ETI = Validator.readCodes("sic7ClassesNotForETI.txt");
	private static final Map<String, List<String>> SEZ_CODES = Validator.readCodes("sezCodes.txt");

	public SIC7SezValidator() {
	}

	public boolean isValidSic7Code(String code) {
		return code != null && code.matches("\\d{5}") && SIC7_CLASSES.containsKey(code.substring(0, 4));
	}

	public boolean isValidSezCode(String code) {
		return SEZ_CODES.containsKey(code);
	}

	/**
	 * Whether the SIC7 code is one of those that do not qualify for the employment tax incentive;
	 * false for an empty value.
	 */
	public static boolean isInvalidForETI(String code) {
		return code != null && code.length() >= 4 && SIC7_CLASSES_NOT_FOR_ETI.containsKey(code.substring(0, 4));
	}
}
