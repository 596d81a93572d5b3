package za.co.jaltetia.paye.validators;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import za.co.milavo.paye.utils.ImportUtil;

/**
 * The field check behind every rule: mandatory, characters, lengths and lists of one value,
 * reported on the bean it is given.
 */
public class AttributeValidator {

	/**
	 * A list of allowed values longer than this is not spelt out in the message.
	 */
	private static final int MAX_LISTED_VALUES = 10;

	/**
	 * An empty value is only reported when it is mandatory; the condition texts, where given, say
	 * when. Any other value gets one error for each check it fails: characters that its type does
	 * not admit or that format lists, a length outside lengthMin to lengthMax, a value outside
	 * allowedValues or in exceptionValues.
	 */
	public static ValidationBean validateV2(String fieldName, String code, String value, ValidationBean bean,
			boolean mandatory, String[] allowedValues, String[] exceptionValues, ValDataTypeEnum type, String format,
			int lengthMin, int lengthMax, String key, String mandatoryMessage) {
		if (ImportUtil.isNullOrEmpty(value)) {
			if (mandatory) {
				String condition = condition(key, mandatoryMessage);
				if (condition.isEmpty()) {
					bean.addErrorMandatory(fieldName, "");
				} else {
					bean.addErrorMandatoryWithCondition(fieldName, "%s", condition);
				}
			}
			return bean;
		}

		Set<String> invalid = new LinkedHashSet<String>();
		for (char c : value.toCharArray()) {
			if (!admits(type, c) || (format != null && format.indexOf(c) >= 0)) {
				invalid.add("'" + c + "'");
			}
		}
		if (!invalid.isEmpty()) {
			bean.addError("%s contains the following invalid characters %s. '%s'", fieldName,
					invalid.toString().replace('[', '(').replace(']', ')').replace(", ", ","), value);
		}
		if (value.length() < lengthMin) {
			bean.addError("%s does not meet the minimum length requirement (%d/%d); %s", fieldName, value.length(),
					lengthMin, value);
		}
		if (value.length() > lengthMax) {
			bean.addError("%s does not meet the maximum length requirement (%d/%d); %s", fieldName, value.length(),
					lengthMax, value);
		}
		if (allowedValues != null && ImportUtil.isNotOneOf(value, allowedValues)) {
			if (allowedValues.length > MAX_LISTED_VALUES) {
				bean.addErrorListTooLong(fieldName, value);
			} else {
				bean.addErrorV2(fieldName, "Value can only be " + list(allowedValues), value);
			}
		}
		if (exceptionValues != null && ImportUtil.isOneOf(value, exceptionValues)) {
			bean.addErrorV2(fieldName, "Value can not be " + list(exceptionValues), value);
		}
		return bean;
	}

	/**
	 * The condition texts joined, each without a leading "if" (the message says "if" itself) or a final point.
	 */
	private static String condition(String... texts) {
		StringBuilder condition = new StringBuilder();
		for (String text : texts) {
			if (text != null && !text.trim().isEmpty()) {
				condition.append(condition.length() > 0 ? "; " : "").append(text.trim().replaceFirst("(?i)^if ", "").replaceFirst("\\.$", ""));
			}
		}
		return condition.toString();
	}

	private static String list(String[] values) {
		String all = Arrays.toString(values);
		return all.substring(1, all.length() - 1).replaceFirst(", ([^,]*)$", " or $1");
	}

	/**
	 * Whether the type admits the character: numbers hold digits, points, commas, spaces and a
	 * minus; names hold letters, spaces, hyphens, apostrophes and points; codes and identifiers
	 * hold letters, digits, spaces and ()-/; free text holds anything.
	 */
	private static boolean admits(ValDataTypeEnum type, char c) {
		switch (type) {
			case NUMERIC:
				return Character.isDigit(c) || ".,- ".indexOf(c) >= 0;
			case ALPHA:
				return Character.isLetter(c) || " -'.".indexOf(c) >= 0;
			case ALPHA_SHORT:
				return Character.isLetter(c);
			case ALPHA_NUMERIC:
				return Character.isLetterOrDigit(c) || " ()-/".indexOf(c) >= 0;
			case ALPHA_SHORT_NUMERIC:
				return Character.isLetterOrDigit(c) || ".,-".indexOf(c) >= 0;
			case YES_NO:
				return c == 'Y' || c == 'N';
			default:
				return true;
		}
	}
}
