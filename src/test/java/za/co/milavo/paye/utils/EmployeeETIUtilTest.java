/*
 * Tests EmployeeETIUtil, which groups the ETI codes that follow each 7006 month into one
 * EmployeeETISubBean per month and reports bad or duplicate values in the shared bean. 3010 comes
 * before any 7006 and creates no month.
 */
package za.co.milavo.paye.utils;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import za.co.jaltetia.paye.validators.ValidationBean;
import za.co.milavo.paye.bean.EmployeeETISubBean;

public class EmployeeETIUtilTest {

	@Test
	public void sortsTheETICodesIntoTheMonthBeforeThem() {
		ValidationBean bean = new ValidationBean("");
		EmployeeETIUtil util = new EmployeeETIUtil(new String[] { "3010", "X", "7006", "03", "7002", "00100.50",
				"7007", "012.5000", "7006", "04", "7009", "COE", "7009", "DTP", "7006", "13", "7006", "03", "9999" }, bean);
		List<EmployeeETISubBean> months = util.getWorkableBeans();
		// Four 7006 entries give only two beans. Month 13 is rejected with an error, and the
		// repeated 03 adds neither a bean nor an error.
		assertEquals(2, months.size());
		assertEquals("03", months.get(0).getEtiMonth());
		// Zero padding is stripped down to the decimals, so "00100.50" becomes "100.50" and
		// "012.5000" becomes "12.5000".
		assertEquals("100.50", months.get(0).getEtiRemunerationPaid());
		assertEquals("12.5000", months.get(0).getEtiHours());
		// When month 04 gets a second 7009, DTP is the code kept and COE is dropped, and the
		// duplicate is reported as the first error.
		assertEquals("DTP", months.get(1).getEtiSEZCode());
		assertEquals(2, bean.getErrorCount());
		assertEquals("The value of ETI SEZ Code (7009) is incorrect. Duplicate found for ETI Month 7006; 04",
				bean.getErrors().get(0).getData());
		assertEquals("The value of ETI Month (7006) is incorrect. Only numeric allowed; 13", bean.getErrors().get(1).getData());
	}
}
