/*
 * Tests static and instance helpers in ImportUtil for range checks, age at a month, zero-padding
 * removal, and decimal and number formats.
 */
package za.co.milavo.paye.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ImportUtilTest {

	@Test
	public void rangeBoundsAreInclusive() {
		// Both bounds are inclusive, so 9995 and 10005 pass while 10005.01 falls outside.
		assertTrue(ImportUtil.isInRange(9995, 9995, 10005));
		assertTrue(ImportUtil.isInRange(10005, 9995, 10005));
		assertTrue(ImportUtil.isNotInRange(10005.01, 9995, 10005));
	}

	@Test
	public void ageIsCountedAtTheEndOfTheMonth() {
		// Born 15 March 2000, the person counts as 18 in 201803 because age is taken at the end of
		// that month. In 201802 they count as 17, and an empty birth date gives 0.
		assertEquals(18, ImportUtil.getAgeAtDateString("20000315", "201803")[0]);
		assertEquals(17, ImportUtil.getAgeAtDateString("20000315", "201802")[0]);
		assertEquals(0, ImportUtil.getAgeAtDateString("", "201802")[0]);
	}

	@Test
	public void zeroPaddingIsRemovedDownToTheDecimals() {
		// Leading zeros are removed and the decimals are cut to the given count, "000150.5000"
		// becoming "150.50". Non-numeric text is returned unchanged.
		assertEquals("150.50", ImportUtil.checkAndRemoveZeroPadding("000150.5000", 2));
		assertEquals("12.5000", ImportUtil.checkAndRemoveZeroPadding("012.5000", 4));
		assertEquals("abc", ImportUtil.checkAndRemoveZeroPadding("abc", 2));
	}

	@Test
	public void amountsAndNumbersKeepTheirFormat() {
		ImportUtil importUtil = new ImportUtil();
		// Eleven integer digits pass and twelve fail. A value without a decimal part, or a null,
		// also fails.
		assertTrue(importUtil.validateDecimal("12345678901.00", 11));
		assertFalse(importUtil.validateDecimal("123456789012.00", 11));
		assertFalse(importUtil.validateDecimal("100", 11));
		assertFalse(importUtil.validateDecimal(null, 11));
		// Hours need a decimal part and at most 3 integer digits, so "1600" fails.
		assertTrue(ImportUtil.validateDecimalHours("160.0000", 3));
		assertFalse(ImportUtil.validateDecimalHours("1600", 3));
		assertTrue(importUtil.validateNumber("05", 2));
		assertFalse(importUtil.validateNumber("5a", 2));
	}
}
