/*
 * Tests the static checks in Validator for calendar dates, check-digit numbers and trade
 * classification codes.
 */
package za.co.milavo.paye.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

	@Test
	public void datesMustBeRealCalendarDates() {
		// 2024 is a leap year, so 29 February exists in 2024 but not in 2023. A 7-digit value
		// fails on length.
		assertTrue(Validator.isDateCCYYMMDD("20240229"));
		assertFalse(Validator.isDateCCYYMMDD("20230229"));
		assertFalse(Validator.isDateCCYYMMDD("2024022"));
		assertTrue(Validator.isDateCCYYMM("202402"));
		assertFalse(Validator.isDateCCYYMM("202413"));
	}

	@Test
	public void referenceAndIdentityNumbersNeedTheirCheckDigit() {
		// Changing the last digit breaks the check, and a letter anywhere fails outright.
		assertTrue(Validator.mod10Check("4123456784"));
		assertFalse(Validator.mod10Check("4123456785"));
		assertFalse(Validator.mod10Check("41234567A4"));
		// A South African ID needs 13 digits and a matching last digit, so both the 12-digit value
		// and the changed digit fail.
		assertTrue(Validator.isIDNumberValid("8001015009087"));
		assertFalse(Validator.isIDNumberValid("8001015009086"));
		assertFalse(Validator.isIDNumberValid("800101500908"));
	}

	@Test
	public void tradeClassificationComesFromItsList() {
		assertTrue(Validator.isValidTradeClassification("0101"));
		// 9999 is not in the classification list, so it is rejected.
		assertFalse(Validator.isValidTradeClassification("9999"));
	}
}
