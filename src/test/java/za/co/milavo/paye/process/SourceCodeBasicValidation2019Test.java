/*
 * Tests the per-year source-code validators, where the classes for 2020 to 2026 are used through
 * the SourceCodeBasicValidation2019 type. Each test builds a certificate from alternating code and
 * value strings ending in 9999. StringProcessor parses these into the validator's code map, then
 * one validate method runs against a fresh ValidationBean and the test checks the error or warning
 * texts it adds. Many tests loop over several year classes to show that a rule gives the same
 * result in each of them.
 */
package za.co.milavo.paye.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import za.co.jaltetia.paye.validators.ValidationBean;
import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.bean.RecordImportStatus;
import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.utils.ImportUtil;

public class SourceCodeBasicValidation2019Test {

	/**
	 * Parsing errors go to a throwaway bean, so only the errors from the validate call under test
	 * reach the assertions.
	 */
	private static SourceCodeBasicValidation2019 certificate(String... elements) {
		SourceCodeBasicValidation2019 validation = new SourceCodeBasicValidation2019();
		validation.setCertSourceCodes(StringProcessor.convertSourceCodesFromString(elements, new ValidationBean("")));
		return validation;
	}

	/**
	 * Fills an existing validator, usually a later-year subclass, and hands it back as its own
	 * type so the caller keeps that type.
	 */
	private static <T extends SourceCodeBasicValidation2019> T certificate(T validation, String... elements) {
		validation.setCertSourceCodes(StringProcessor.convertSourceCodesFromString(elements, new ValidationBean("")));
		return validation;
	}

	/**
	 * Remuneration, wage and hours are fixed at valid-looking amounts, so only the month, the 7005
	 * indicator and the ETI amount vary between tests.
	 */
	private static EmployeeETISubBean etiMonth(String month, String indicator, String eti) {
		EmployeeETISubBean bean = new EmployeeETISubBean();
		bean.setEtiMonth(month);
		bean.setEtiQualifying12MonthPeriodIndicator(indicator);
		bean.setEtiCalculation(eti);
		bean.setEtiRemunerationPaid("5000.00");
		bean.setEtiWagePaid("5000.00");
		bean.setEtiHours("160.0000");
		return bean;
	}

	/**
	 * Each error ends with a newline, so an empty result means no errors. Warnings are not
	 * included.
	 */
	private static String texts(ValidationBean bean) {
		StringBuilder texts = new StringBuilder();
		for (RecordImportStatus status : bean.getErrors()) {
			texts.append(status.getData()).append('\n');
		}
		return texts.toString();
	}

	@Test
	public void aRetiredCodeIsConsolidatedIntoItsSuccessor() {
		// 3604 is retired for 2015, so its 100 is added to 3603's 50, giving 150. The 3604 entry
		// is removed and the change is reported as a warning, not an error.
		SourceCodeBasicValidation2019 validation = certificate("3025", "2015", "3604", "100", "3603", "50", "9999");
		ValidationBean bean = validation.validateIncomeCodes(new ValidationBean(""));
		Map<String, SourceCode> codes = validation.getCertSourceCodes();
		assertNull(codes.get("3604"));
		assertEquals("150", codes.get("3603").getValue());
		assertTrue(bean.getWarnings().get(0).getData().contains("Source Code (3604) is not valid for the Year of Assessment 2015 and has been consolidated into <3603>"));
	}

	@Test
	public void aCodeThatIsNotValidForTheYearIsReported() {
		// 3699 is rejected for 2015 but accepted for 2017.
		ValidationBean bean = certificate("3025", "2015", "3699", "100", "9999").validateIncomeCodes(new ValidationBean(""));
		assertTrue(texts(bean).contains("Source Code (3699) is incorrect. Not valid for Tax Year; 2015"));

		bean = certificate("3025", "2017", "3699", "100", "9999").validateIncomeCodes(new ValidationBean(""));
		assertFalse(texts(bean).contains("Not valid for Tax Year"));
	}

	@Test
	public void etiHoursOver160AreReportedWithTheHoursAndMonth() {
		// 170.0000 hours is above the cap of 160, and the message repeats both the hours and month
		// 03.
		ValidationBean bean = new SourceCodeBasicValidation2019().validate7007(new ValidationBean(""), 2018, "170.0000", "0", "03");
		assertEquals("ETI Hours (7007) Maximum of 160 hours allowed to be captured (170.0000) for ETI Month 03\n", texts(bean));
	}

	@Test
	public void anIT3aCertificateMayCarry4120() {
		// An IT3(a) certificate in 2026 carrying 4120 gives no errors.
		ValidationBean bean = certificate("4120", "1500.00", "9999")
				.validateAdditionalMedicalExpensesTaxCredit4120(new ValidationBean(""), 2026, "A", "IT3(a)");
		assertEquals("", texts(bean));
	}

	@Test
	public void a4118WithoutMonthlyRecordsIsReported() {
		// 3026 is Y and 4118 carries an amount, but there is no 7006 month record, which triggers
		// the error.
		ValidationBean bean = certificate("3020", "A", "3025", "2020", "3026", "Y", "4118", "500.00", "9999")
				.validateETI(new ValidationBean(""));
		assertTrue(texts(bean).contains("ETI specified without individual monthly codes (7006)"));
	}

	@Test
	public void anEmptyMonthlyETIForOption3In2021MustBeAboveZero() {
		for (SourceCodeBasicValidation2019 validator : new SourceCodeBasicValidation2019[] { new SourceCodeBasicValidation2020(),
				new SourceCodeBasicValidation2021(), new SourceCodeBasicValidation2022() }) {
			// The date of birth is 1980 and the ETI amount is empty. With indicator 3 in 2021,
			// each of the three year classes demands an amount above zero.
			ValidationBean bean = certificate(validator, "3080", "19800101", "9999")
					.validate7004(new ValidationBean(""), 2021, etiMonth("04", "3", ""), new ImportUtil());
			assertTrue(texts(bean).contains("indicator (7005) is 3, then value MUST be greater than zero"));
		}
	}

	@Test
	public void theMonthlyETICapsReadAnAmountWithAComma() {
		// "1,500.00" is read as 1500, which exceeds the R1000 cap, instead of failing as an
		// unreadable amount.
		ValidationBean bean = certificate("3080", "19990101", "9999")
				.validate7004(new ValidationBean(""), 2019, etiMonth("01", "1", "1,500.00"), new ImportUtil());
		assertTrue(texts(bean).contains("cannot be greater than R1000"));
	}

	@Test
	public void anETIAgeRuleOf2020IsReportedOnce() {
		ValidationBean bean = certificate(new SourceCodeBasicValidation2020(), "3080", "19800101", "9999")
				.validate7004(new ValidationBean(""), 2020, etiMonth("05", "1", "500.00"), new ImportUtil());
		// Splitting with limit -1 keeps trailing pieces, so pieces minus one equals the number of
		// matches. For example, "x MUST be zero\n" splits into two pieces, which is one match.
		assertEquals(1, texts(bean).split("MUST be zero", -1).length - 1);
	}

	@Test
	public void aMissingQualifyingIndicatorIsMandatoryWhenTheEmployeeHasETI() {
		for (SourceCodeBasicValidation2021 validator : new SourceCodeBasicValidation2021[] { new SourceCodeBasicValidation2021(),
				new SourceCodeBasicValidation2022() }) {
			// With 3026 Y and an empty 7005 for month 08 the indicator is mandatory. With null in
			// that position, nothing is reported.
			ValidationBean bean = certificate(validator, "9999").validate7005(new ValidationBean(""), 2022, "Y", "", "08", "");
			assertTrue(texts(bean).startsWith("ETI qualifying 12 month period indicator (7005) must be completed if code 3026 is populated with a “Y” for ETI Month 08;"));
			assertEquals("", texts(validator.validate7005(new ValidationBean(""), 2022, null, "", "08", "")));
		}
	}

	@Test
	public void monthlyETIIn2014IsAllowedForMonths01And02() {
		for (SourceCodeBasicValidation2019 validator : new SourceCodeBasicValidation2019[] { new SourceCodeBasicValidation2021(),
				new SourceCodeBasicValidation2022() }) {
			// In 2014, months 01 and 02 are allowed, so month 01 must not trigger the "Only
			// applicable" error.
			ValidationBean bean = certificate(validator, "3080", "19900101", "9999")
					.validate7004(new ValidationBean(""), 2014, etiMonth("01", "1", "500.00"), new ImportUtil());
			assertFalse(texts(bean).contains("Only applicable for month 01 and 02"));
		}
	}

	@Test
	public void aZeroWagePaidIsAllowedOnAnITREGCertificate() {
		for (SourceCodeBasicValidation2019 validator : new SourceCodeBasicValidation2019[] { new SourceCodeBasicValidation2019(),
				new SourceCodeBasicValidation2020() }) {
			// An ITREG certificate with wage 0.00 gives no errors for either year class.
			ValidationBean bean = certificate(validator, "3015", "ITREG", "9999")
					.validate7008(new ValidationBean(""), 2018, "0.00", "0", "03", new ImportUtil());
			assertEquals("", texts(bean));
		}
	}

	/**
	 * Builds an IT3(a) certificate with reason code 4150 set to 8, the given tax year in 3025, and
	 * one extra code worth 100.00.
	 */
	private static String reasonCodeErrors(SourceCodeBasicValidation2019 validator, String year, String code) {
		return texts(certificate(validator, "3015", "IT3(a)", "3025", year, "4150", "8", code, "100.00", "9999")
				.validateReasonCodeForIT3a4150(new ValidationBean("")));
	}

	@Test
	public void reasonCode8NeedsCode4116From2013To2016And4116Or4120Later() {
		for (SourceCodeBasicValidation2019 validator : new SourceCodeBasicValidation2019[] { new SourceCodeBasicValidation2019(),
				new SourceCodeBasicValidation2023(), new SourceCodeBasicValidation2026() }) {
			// In 2014, 4120 does not satisfy reason 8. Only 4116 does, as the next line shows.
			assertTrue(reasonCodeErrors(validator, "2014", "4120").contains("Value 8 or 08"));
			assertEquals("", reasonCodeErrors(validator, "2014", "4116"));
			// 2010 lies before the 2013 start, so reason 8 is rejected even with 4116.
			assertTrue(reasonCodeErrors(validator, "2010", "4116").contains("Value 8 or 08"));
			// From 2017 onward, 4120 is also accepted, as 2020 shows.
			assertEquals("", reasonCodeErrors(validator, "2020", "4120"));
		}
	}

	@Test
	public void theReasonCodeIsOnlyMandatoryForAnIT3aWithoutTax() {
		for (SourceCodeBasicValidation2019 validator : new SourceCodeBasicValidation2019[] { new SourceCodeBasicValidation2019(),
				new SourceCodeBasicValidation2023(), new SourceCodeBasicValidation2026() }) {
			assertEquals("", texts(certificate(validator, "3015", "IT3(a)", "4102", "100.00", "9999")
					.validateReasonCodeForIT3a4150(new ValidationBean(""))));
			assertTrue(texts(certificate(validator, "3015", "IT3(a)", "9999").validateReasonCodeForIT3a4150(new ValidationBean("")))
					.contains("Reason code for IT3(a) (4150) must be completed"));
		}
	}

	@Test
	public void localAndForeignLongServiceAwardsAreTaxableWhenTogetherAboveTheLimit() {
		// 3622 and 3672 are 3000 each. Together they are 6000, so all of it counts as taxable and
		// none as non-taxable.
		SourceCodeBasicValidation2026 validation = certificate(new SourceCodeBasicValidation2026(), "3025", "2026", "3622", "3000",
				"3672", "3000", "9999");
		assertEquals(6000, validation.getSumTaxableIncome(), 0);
		assertEquals(0, validation.getSumNonTaxableIncome(), 0);
	}

	@Test
	public void eachSummedTaxableIncomeCodeCountsInTheTolerance() {
		// Each summed taxable code adds 1 to the tolerance, so one code gives 1 for each year
		// class and code tried.
		assertEquals(1, certificate(new SourceCodeBasicValidation2020(), "3724", "100", "9999").getToleranceTaxable());
		assertEquals(1, certificate(new SourceCodeBasicValidation2025(), "3926", "100", "9999").getToleranceTaxable());
		assertEquals(1, certificate(new SourceCodeBasicValidation2026(), "3025", "2026", "3926", "100", "9999").getToleranceTaxable());
	}

	@Test
	public void payeOnALumpSumFollowsTheYearsOfItsLumpSumCodes() {
		for (SourceCodeBasicValidation2019 validator : new SourceCodeBasicValidation2019[] { new SourceCodeBasicValidation2019(),
				new SourceCodeBasicValidation2021(), new SourceCodeBasicValidation2024() }) {
			assertTrue(texts(certificate(validator, "3923", "100", "9999").validate4115(new ValidationBean(""), 2018, "IRP5"))
					.contains("(4115) must be completed"));
			assertFalse(texts(certificate(validator, "3923", "100", "9999").validate4115(new ValidationBean(""), 2015, "IRP5"))
					.contains("(4115) must be completed"));
			assertTrue(texts(certificate(validator, "4115", "100.00", "9999").validate4115(new ValidationBean(""), 2015, "IRP5"))
					.contains("(4115) is specified"));
			assertFalse(texts(certificate(validator, "3915", "100", "4115", "100.00", "9999").validate4115(new ValidationBean(""), 2015, "IRP5"))
					.contains("(4115) is specified"));
		}
	}

	@Test
	public void aRetiredCodeThatIsNotANumberIsKeptAndReported() {
		// "1OO" uses letter O's, so it is not numeric. 3604 is then kept unconsolidated and
		// reported, and 3603 keeps its own 50.
		SourceCodeBasicValidation2019 validation = certificate("3025", "2015", "3604", "1OO", "3603", "50", "9999");
		ValidationBean bean = validation.validateIncomeCodes(new ValidationBean(""));
		assertEquals("1OO", validation.getCertSourceCodes().get("3604").getValue());
		assertTrue(texts(bean).contains("(3604) must be in numerical format; 1OO"));
	}

	@Test
	public void code3703BesideCode3701IsReportedWithItsValue() {
		// The message ends with 3703's value, 100, and no other text follows it.
		ValidationBean bean = certificate("3701", "50", "3703", "100", "9999").validate3703_3701_3702(new ValidationBean(""), 2014);
		assertTrue(texts(bean).contains("included in the value of code 3702; 100\n"));
	}

	@Test
	public void identityFieldsThatAreNotNumbersAreReportedNotThrown() {
		// A letter O inside a date or ID number yields a format or length error rather than an
		// exception.
		assertTrue(texts(certificate("3020", "A", "3080", "1990O101", "9999").validateDateOfBirth3080(new ValidationBean("")))
				.contains("Date Of Birth (3080) must be in the format CCYYMMDD; 1990O101"));
		// A 3-digit 3061 falls short of the 13 required, giving (3/13).
		assertTrue(texts(certificate(new SourceCodeBasicValidation2026(), "3015", "IRP5", "3061", "123", "3080", "19900101", "9999")
				.validateAdditionalIdentityNumber3061(new ValidationBean(""))).contains("minimum length requirement (3/13)"));
		// On this ITREG certificate with 3081 ZW, 3061 is rejected with "must not be completed".
		assertTrue(texts(certificate(new SourceCodeBasicValidation2026(), "3015", "ITREG", "3081", "ZW", "3060", "95010150O9085",
				"3061", "9501015009085", "9999").validateAdditionalIdentityNumber3061(new ValidationBean(""))).contains("must not be completed"));
	}

	@Test
	public void anETIAmountThatIsNotANumberIsReportedFrom2027() {
		// In 2027, a 4118 value with two decimal points is reported as non-numeric.
		ValidationBean bean = certificate(new SourceCodeBasicValidation2026(), "3025", "2027", "3026", "Y", "3699", "1000", "4118",
				"1.2.3", "9999").validateEmploymentTaxIncentive4118(new ValidationBean(""), "IRP5");
		assertTrue(texts(bean).contains("Employment Tax Incentive ETI (4118) must be in numerical format; 1.2.3"));
	}

	@Test
	public void aSecondDirectiveAmountWithoutItsDateOrCodeIsReportedAsTheSecond() {
		// The first directive group (3230, 3231, 3232, 3233) is complete. The second has only 3230
		// and 3233, and StringProcessor letters the repeats A and B.
		SourceCodeBasicValidation2023 validation = certificate(new SourceCodeBasicValidation2023(), "3230", "123", "3231", "20220301",
				"3232", "3901", "3233", "100", "3230", "456", "3233", "200", "9999");
		// Employer codes are parsed the same way and set separately, since the directive check
		// reads them as well as the certificate codes.
		validation.setEmployerCodes(StringProcessor.convertSourceCodesFromString(new String[] { "2030", "2023", "9999" }, new ValidationBean("")));
		ValidationBean bean = validation.validateDirectiveIncomeAmount3233(new ValidationBean(""));
		// The error is labelled "2nd", so it refers to the second directive group.
		assertTrue(texts(bean).contains("Directive Income Amount (3233) 2nd must not be completed"));
	}
}
