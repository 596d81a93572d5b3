package za.co.milavo.paye.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import za.co.jaltetia.paye.validators.ValidationBean;
import za.co.milavo.paye.bean.RecordImportStatus;
import za.co.milavo.paye.bean.SourceCode;

public class SourceCodeBasicValidation2019Test {

	private static SourceCodeBasicValidation2019 certificate(String... elements) {
		SourceCodeBasicValidation2019 validation = new SourceCodeBasicValidation2019();
		validation.setCertSourceCodes(StringProcessor.convertSourceCodesFromString(elements, new ValidationBean("")));
		return validation;
	}

	private static String texts(ValidationBean bean) {
		StringBuilder texts = new StringBuilder();
		for (RecordImportStatus status : bean.getErrors()) {
			texts.append(status.getData()).append('\n');
		}
		return texts.toString();
	}

	@Test
	public void aRetiredCodeIsConsolidatedIntoItsSuccessor() {
		SourceCodeBasicValidation2019 validation = certificate("3025", "2015", "3604", "100", "3603", "50", "9999");
		ValidationBean bean = validation.validateIncomeCodes(new ValidationBean(""));
		Map<String, SourceCode> codes = validation.getCertSourceCodes();
		assertNull(codes.get("3604"));
		assertEquals("150", codes.get("3603").getValue());
		assertTrue(bean.getWarnings().get(0).getData().contains("Source Code (3604) is not valid for the Year of Assessment 2015 and has been consolidated into <3603>"));
	}

	@Test
	public void aCodeThatIsNotValidForTheYearIsReported() {
		ValidationBean bean = certificate("3025", "2015", "3699", "100", "9999").validateIncomeCodes(new ValidationBean(""));
		assertTrue(texts(bean).contains("Source Code (3699) is incorrect. Not valid for Tax Year; 2015"));

		bean = certificate("3025", "2017", "3699", "100", "9999").validateIncomeCodes(new ValidationBean(""));
		assertFalse(texts(bean).contains("Not valid for Tax Year"));
	}

	@Test
	public void etiHoursOver160AreReportedWithTheHoursAndMonth() {
		ValidationBean bean = new SourceCodeBasicValidation2019().validate7007(new ValidationBean(""), 2018, "170.0000", "0", "03");
		assertEquals("ETI Hours (7007) Maximum of 160 hours allowed to be captured (170.0000) for ETI Month 03\n", texts(bean));
	}

	@Test
	public void anIT3aCertificateMayCarry4120() {
		ValidationBean bean = certificate("4120", "1500.00", "9999")
				.validateAdditionalMedicalExpensesTaxCredit4120(new ValidationBean(""), 2026, "A", "IT3(a)");
		assertEquals("", texts(bean));
	}
}
