/*
 * Tests StringProcessor.convertSourceCodesFromString. It walks an array of alternating codes and
 * values up to 9999 and builds a map keyed by code, recording problems in the ValidationBean it is
 * given. It also rewrites repeated directive codes in the input array itself.
 */
package za.co.milavo.paye.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import za.co.jaltetia.paye.validators.ValidationBean;
import za.co.milavo.paye.bean.SourceCode;

public class StringProcessorTest {

	@Test
	public void splitsARecordIntoItsCodesAndSumsTheCodeNumbers() {
		ValidationBean bean = new ValidationBean("");
		String[] elements = { "2010", "Employer", "2030", "2026", "9999" };
		Map<String, SourceCode> codes = StringProcessor.convertSourceCodesFromString(elements, bean);
		assertEquals("Employer", codes.get("2010").getValue());
		// A synthetic "sumOfSourceCodes" entry holds the sum of the codes, here 2010 + 2030 =
		// 4040. The end marker 9999 is not included.
		assertEquals(String.valueOf(2010 + 2030), codes.get("sumOfSourceCodes").getValue());
		assertEquals(0, bean.getErrorCount());
	}

	@Test
	public void directiveCodesAreLetteredInTurn() {
		String[] elements = { "3230", "111", "3230", "222", "9999" };
		Map<String, SourceCode> codes = StringProcessor.convertSourceCodesFromString(elements, new ValidationBean(""));
		assertEquals("111", codes.get("3230A").getValue());
		assertEquals("222", codes.get("3230B").getValue());
		// The input array is changed in place, so the second 3230 now reads 3230B.
		assertEquals("3230B", elements[2]);
	}

	@Test
	public void aRepeatedDeductionIsSummedWhileARepeatedIncomeCodeIsAnError() {
		ValidationBean bean = new ValidationBean("");
		String[] elements = { "4001", "100", "4001", "50", "3601", "100", "3601", "200", "9999" };
		Map<String, SourceCode> codes = StringProcessor.convertSourceCodesFromString(elements, bean);
		// The repeated deduction 4001 is summed (100 + 50 = 150) with a count of 2. The repeated
		// income code 3601 gives exactly one error.
		assertEquals("150", codes.get("4001").getValue());
		assertEquals(2, codes.get("4001").getCount());
		assertEquals(1, bean.getErrorCount());
		assertTrue(bean.getErrors().get(0).getData().contains("Source Code (3601) is incorrect. Only permitted once per record."));
	}

	@Test
	public void aMalformedCodeOrAMissingEndOfRecordIsAStructuralError() {
		ValidationBean bean = new ValidationBean("");
		Map<String, SourceCode> codes = StringProcessor.convertSourceCodesFromString(
				new String[] { "2010", "Employer", "20X0", "2026", "9999" }, bean);
		// The code "20X0" is not numeric, which marks the record as structurally broken and stops
		// its pair from being stored.
		assertTrue(bean.structuralError);
		assertNull(codes.get("2030"));

		bean = new ValidationBean("");
		StringProcessor.convertSourceCodesFromString(new String[] { "2010", "Employer", "2030" }, bean);
		// A missing 9999 is an ordinary error, not a structural one.
		assertFalse(bean.structuralError);
		assertTrue(bean.getErrors().get(0).getData().contains("End of Record is mandatory"));
	}
}
