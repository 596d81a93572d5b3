/*
 * Tests AttributeValidator.validateV2 by running one value through a set of rules and comparing
 * the error texts it adds to a fresh ValidationBean. Every call uses the same field label and
 * code, so each message starts with "Field (1234)". The cases cover the mandatory check,
 * characters checked by data type and format, both length bounds, and the allowed and excepted
 * value lists.
 */
package za.co.jaltetia.paye.validators;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import za.co.milavo.paye.bean.RecordImportStatus;

public class AttributeValidatorTest {

	/**
	 * Runs validateV2 with a fixed label "Field (1234)" and code "1234", then collects each
	 * error's data text in order. The list's toString gives the bracketed, comma-joined form that
	 * the assertions compare against.
	 */
	private static List<String> errors(String value, boolean mandatory, String[] allowed, String[] exceptions,
			ValDataTypeEnum type, String format, int min, int max, String key, String mandatoryMessage) {
		ValidationBean bean = AttributeValidator.validateV2("Field (1234)", "1234", value, new ValidationBean(""),
				mandatory, allowed, exceptions, type, format, min, max, key, mandatoryMessage);
		List<String> texts = new ArrayList<String>();
		for (RecordImportStatus status : bean.getErrors()) {
			texts.add(status.getData());
		}
		return texts;
	}

	@Test
	public void anEmptyValueIsReportedOnlyWhenMandatory() {
		// An empty value with mandatory false gives no error, even though the minimum length of 4
		// is not met.
		assertEquals(0, errors("", false, null, null, ValDataTypeEnum.NUMERIC, null, 4, 4, null, null).size());
		assertEquals("[Field (1234) is mandatory and must be completed; ]",
				errors("", true, null, null, ValDataTypeEnum.NUMERIC, null, 4, 4, null, null).toString());
		// A mandatory message changes the wording to "must be completed if ..." and appends "Value
		// is not completed.", instead of the plain "is mandatory" text.
		assertEquals("[Field (1234) must be completed if code 3240 is not 0 or 7; Value is not completed.]",
				errors("", true, null, null, ValDataTypeEnum.NUMERIC, null, 4, 4, null, "If code 3240 is not 0 or 7.").toString());
	}

	@Test
	public void charactersAreCheckedAgainstTheTypeAndTheFormat() {
		assertEquals("[Field (1234) contains the following invalid characters ('A','B'). 'A1B']",
				errors("A1B", false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 10, null, null).toString());
		// For NUMERIC, a format of "," still lets the comma be reported as invalid, so this format
		// does not widen the numeric character set.
		assertEquals("[Field (1234) contains the following invalid characters (','). '1,00']",
				errors("1,00", false, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 10, null, null).toString());
		// Letters, spaces, hyphen and apostrophe all pass as FREE_TEXT, and the 20 characters fit
		// the 0–120 length range.
		assertEquals(0, errors("Van der Merwe-O'Neil", false, null, null, ValDataTypeEnum.FREE_TEXT, "0123456789,", 0, 120, null, null).size());
		// ALPHA_NUMERIC accepts the parentheses in "IT3(a)", and its 6 characters sit at the top
		// of the 4–6 range.
		assertEquals(0, errors("IT3(a)", false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 4, 6, null, null).size());
	}

	@Test
	public void lengthsAreCheckedAtBothEnds() {
		// The bracket shows the actual length against the limit: 3 characters against a minimum of
		// 4 gives (3/4).
		assertEquals("[Field (1234) does not meet the minimum length requirement (3/4); 123]",
				errors("123", false, null, null, ValDataTypeEnum.NUMERIC, null, 4, 4, null, null).toString());
		assertEquals("[Field (1234) does not meet the maximum length requirement (5/4); 12345]",
				errors("12345", false, null, null, ValDataTypeEnum.NUMERIC, null, 4, 4, null, null).toString());
	}

	@Test
	public void valuesAreCheckedAgainstTheAllowedAndExceptedLists() {
		assertEquals("[The value of Field (1234) is incorrect. Value can only be Y or N; X]",
				errors("X", false, new String[] { "Y", "N" }, null, ValDataTypeEnum.ALPHA, null, 0, 1, null, null).toString());
		// An excepted value reports "can not be" followed by the listed values.
		assertEquals("[The value of Field (1234) is incorrect. Value can not be 0000; 0000]",
				errors("0000", false, null, new String[] { "0000" }, ValDataTypeEnum.NUMERIC, null, 4, 4, null, null).toString());
		// The YES_NO type, mandatory and within the allowed list, raises nothing for "Y".
		assertEquals(0, errors("Y", true, new String[] { "Y", "N" }, null, ValDataTypeEnum.YES_NO, null, 0, 1, null, null).size());
	}
}
