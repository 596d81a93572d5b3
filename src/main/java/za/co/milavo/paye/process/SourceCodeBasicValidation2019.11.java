package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Validation rules for source codes 3810/3860, 4585/4586, 4472/4473/4475, 4493,
 * 3696, 3615/3665, 3813/3863, 3697/3698/3699 and 3703/3701/3702, and 3722/3772.
 */
public class SourceCodeBasicValidation2019  {
	
	public DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

	/**
	 * Checks 3810/3860 against 4474 and 4005 by Year of Assessment and Nature of Person, and
	 * returns the same bean with any errors added. A 3810/3860 sum of 500 with 4474 at 500 fails
	 * in 2008, because it must be strictly less, but passes in 2011, where it must be equal.
	 */
	public ValidationBean validate3810_3860(final ValidationBean valBean,
			final String natureOfPerson3020, final int assYear3025) {

		// Counts show whether a code appears at all, and sums give its amount, so a code supplied
		// with a zero amount still counts as present.
		int count3810_3860 = getCount("3810")
				+ getCount("3860");
		Double sum3810_3860 = getSumOfValues("3810")
				+ getSumOfValues("3860");

		if (count3810_3860 > 0) {
			if (assYear3025 >= 2006
					&& (getSumOfValues("4474") == 0d
							&& sum3810_3860 > 0d && ImportUtil
								.isOneOf(natureOfPerson3020, new String[] { "A",
										"B", "C", "M", "N", "R" }))) {
				valBean.addErrorMandatoryWithCondition(
						"Source code (4474)",
						"an amount is specified for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
			}
			if (assYear3025 >= 2007
					&& assYear3025 <= 2010
					&& sum3810_3860 >= getSumOfValues("4474")) {
				valBean.addErrorV2(
						"The sum of source codes (3810)/(3860)",
						String.format(
								"Should be less than the value of code 4474 (%1.0f), if the Year of Assessment is equal to or between 2007 and 2010",
								getSumOfValues("4474")), sum3810_3860.toString());
			}
			// compareTo gives exact equality with no rounding tolerance, so a sum of 500.00
			// against 4474 at 500.01 is flagged.
			if (assYear3025 > 2010
					&& sum3810_3860.compareTo(getSumOfValues("4474")) != 0) {
				valBean.addErrorV2(
						"The sum of source codes (3810)/(3860)",
						String.format(
								"Should be equal to the value of code 4474 (%1.0f), if the Year of Assessment is greater than 2010",
								getSumOfValues("4474")), sum3810_3860.toString());
			}
		} else if (getSumOfValues("4474") > 0d
				&& sum3810_3860 == 0d) {
			valBean.addErrorMandatoryWithCondition(
					"Source codes (3810)/(3860)", "source code 4474 is supplied");
		}

		// Presence is tested by count, not amount, so even a zero-valued 3810 requires 4005 from
		// 2007.
		if (assYear3025 >= 2007
				&& ((getCount("3810") > 0 || getCount("3860") > 0))
				&& ImportUtil.isOneOf(natureOfPerson3020, new String[] { "A", "B",
						"C", "M", "N", "R" })
				&& getCount("4005") <= 0) {
			valBean.addErrorMandatoryWithCondition(
					"Source code (4005)",
					"an amount is completed for code 3810/3860 and nature of person (code 3020) is A,B,C,M, N, or R",
					getValue("4005"));
		}

		// This check applies in every Year of Assessment.
		if ((count3810_3860) > 0
				&& (ImportUtil.isNotOneOf(natureOfPerson3020, new String[] { "A",
						"B", "C", "M", "N", "R" }))) {
			valBean.addErrorV2(
					"Source Codes (3810)/(3860)",
					"May only be completed if Nature of Person (3020) is A, B, C, M, N or R","");
		}

		return valBean;
	}

	public ValidationBean validate4585_4586(final ValidationBean valBean) {

		// A positive 4585 with a zero 4472 allows only a zero combined total for 3817, 3867 and
		// 4001.
		if (getSumOfValues("4585") > 0d
				&& getSumOfValues("4472") == 0d
				&& getSumOfValues("3817",
						"3867",
						"4001") != 0d) {
			valBean.addErrorV2(
					"If code (4585) is greater than zero and code 4472 is equal to zero, then codes 3817/3867 and 4001",
					"Must be zero.","");
		}

		if (getSumOfValues("4586") > 0d
				&& getSumOfValues("4473") == 0d
				&& getSumOfValues("3825",
						"3875",
						"4003") != 0d) {
			valBean.addErrorV2(
					"If code (4586) is greater than zero and code 4473 is equal to zero, then codes 3825/3875 and 4003",
					"Must be zero.","");
		}

		return valBean;
	}

	public ValidationBean validate4472_4473_4475(final ValidationBean valBean) {

		// The year is read from code 3025 here, not taken as a parameter.
		int assYear3025 = getValueAsInt("3025");

		// From 2017, a 4472 needs at least one of 3817/3867 and also 4001. A missing 4001 alone is
		// enough to raise the error.
		if (assYear3025 > 2016
				&& getCount("4472") > 0
				&& ((getCount("3817") == 0 && getCount("3867") == 0) || getCount("4001") == 0)) {
			valBean.addErrorV2(
					"Source code (3817) / (3867) / (4001)",
					"Source code (4472) is completed, then code 3817 and/or 3867 and code 4001 must be completed.",
					getValue("4472"));
		}

		if (assYear3025 > 2016
				&& getCount("4473") > 0
				&& ((getCount("3825") == 0 && getCount("3875") == 0) || getCount("4003") == 0)) {
			valBean.addErrorV2("Source code (3825) / (3875) / 4003)",
					"Source code (4473) is completed, then code 3825 and/or 3875 and code 4003 must be completed.",
					getValue("4473"));
		}

		if (assYear3025 > 2016
				&& getCount("4475") > 0
				&& ((getCount("3828") == 0 && getCount("3878") == 0) || getCount("4006") == 0)) {
			valBean.addErrorV2("Source code (3828) / (3878) (4006)",
					"Source Code (4475) is completed, then code 3828 and/or 3878 and code 4006 must be completed.",
					getValue("4475"));
		}

		return valBean;
	}

	public ValidationBean validate4493(final ValidationBean valBean) {

		int assYear3025 = getValueAsInt("3025");
		String natureOfPerson3020 = getValue("3020");

		// "> 2007" means 2008 onward, matching the message.
		if (assYear3025 > 2007
				&& getSumOfValues("4493") > 0
				&& ImportUtil.isNotOneOf(natureOfPerson3020, new String[] { "A",
						"B", "C", "M", "N", "R" })) {
			valBean.addErrorV2(
					"Code (4493)",
					"Only valid from the 2008 Year of Assessment and may only be completed if Nature of Person (3020) is A, B, C, M, N or R",
					getValue("4493"));
		}
		// Presence is tested on the raw values being non-empty, not on counts or amounts.
		if (ImportUtil.isNotNullAndNotEmpty(getValue("4493"))
				&& ImportUtil.isNotNullAndNotEmpty(getValue("4474"))) {
			valBean.addErrorV2("Source Code (4474)",
					"Not allowed if code 4493 is specified",
					getValue("4474"));
		}

		if (getSumOfValues("4493") > 0d
				&& (getSumOfValues("3810") > 0d || getSumOfValues("3860") > 0d)) {
			valBean.addErrorV2("Code (3810)/(3860)",
					"Not allowed if code 4493 is specified",
					getValue("4493"));
		}

		return valBean;
	}

	/**
	 * Checks that 3696 equals the total of the non-taxable codes, plus 3922 when that is at most
	 * R300 000, within a tolerance. Also checks the occurrence count of 3696 and the rule that at
	 * least one income code is needed.
	 */
	public ValidationBean validate3696(final ValidationBean valBean,
			final String natureOfPerson3020, final String typeOfCertificate3015) {

		Double testNonTaxableIncome;
		Double testSum3922;
		Double sumTaxableIncome;
		Double totalIncome;

		sumTaxableIncome = getSumTaxableIncome();
		int toleranceNonTaxable = getToleranceNonTaxable();

		if (getSumOfValues("3696") == 0d
				&& (containsValueGreaterThanZero(
						getSumOfValues("3602", "3652", "3703", "3753", "3714",
								"3764", "3815", "3865", "3821", "3871", "3822",
								"3872", "3830", "3880", "3832", "3882", "3908",
								"3834", "3884")) || ImportUtil
							.isInRange(getSumOfValues("3922"), 1d,
									300000d))) {

			valBean.addErrorMandatory(
					"Source Code (3696)",
					"If an amount is specified under the following codes: 3602/3652, 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3908 and 3922 (where the value of code 3922 does not exceed R300,000) (codes totaling 3696)");
		}

		totalIncome = sumTaxableIncome + getSumNonTaxableIncome();

		testNonTaxableIncome = getSumOfValues("3602",
				"3652",
				"3703",
				"3753",
				"3714",
				"3764",
				"3821",
				"3871",
				"3822",
				"3872",
				"3815",
				"3865",
				"3830",
				"3880",
				"3832",
				"3882",
				"3834",
				"3884",
				"3908");

		// This replaces the earlier tolerance with the result of countCertSourceCodes for the same
		// codes that make up the total. If that returns 3 and 3922 qualifies, the tolerance
		// becomes 4. A total of 3000.40 then accepts 3696 within 4 of that figure.
		toleranceNonTaxable = countCertSourceCodes(
				"3602",
				"3652",
				"3703",
				"3753",
				"3714",
				"3764",
				"3821",
				"3871",
				"3822",
				"3872",
				"3815",
				"3865",
				"3830",
				"3880",
				"3832",
				"3882",
				"3834",
				"3884",
				"3908");

		// a value of code 3922 greater than R0 and equal to or less than
		// R300 000 counts as non-taxable income
		testSum3922 = getSumOfValues("3922");
		// A 3922 above R300 000 is left out here. It belongs under the lump-sum code, 3698 or
		// 3699, which validate3697_3698_3699 enforces.
		if (testSum3922 <= 300000d && testSum3922 > 0d) {
			testNonTaxableIncome = testNonTaxableIncome + testSum3922;
			toleranceNonTaxable++;
		}

		
		int totalTolerance = (getToleranceTaxable() + toleranceNonTaxable);
		
		Double totalIncomeLowerBoundary = totalIncome - totalTolerance;
		Double totalIncomeHigherBoundary = totalIncome + totalTolerance;

		// The list includes 3696 itself. A positive 3696 with no other qualifying code is
		// therefore compared against a total of 0 with a tolerance of 0.
		if (((containsValueGreaterThanZero(getSumOfValues(
				"3696", "3602", "3652",
				"3703", "3753", "3714",
				"3764", "3815", "3865",
				"3821", "3871", "3822",
				"3872", "3830", "3880", "3832",
				"3882",
				"3908"))

				|| ImportUtil.isInRange(
						getSumOfValues("3922"), 1d,
						300000d))
				&&

				ImportUtil.isNotInRange(getSumOfValues("3696"),
						testNonTaxableIncome - toleranceNonTaxable,
						testNonTaxableIncome + toleranceNonTaxable)
				)

		) {

			valBean.addErrorV2(
					"Gross non-taxable income code (3696)",
					String.format(
							"Not equal to sum of non-taxable income (codes 3602/3652, 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884 3908 or 3922 (where the value of 3922 does not exceed R300,000) with combined total value of %s)",
							FORMAT_CURRENCY.format(testNonTaxableIncome)),
					getValue("3696"));
		}

		if (getCount("3696") > 1) {
			valBean.addErrorV2("Source code (3696)",
					"More than one occurrence of source code (3696).",
					getValue("3696"));
		}

		// A toleranceNonTaxable of 0 here means no non-taxable code, and no qualifying 3922, was
		// counted. A null Nature of Person or certificate type skips the check, and ITREG
		// certificates are exempt.
		if (sumTaxableIncome == 0d && toleranceNonTaxable == 0
				&& natureOfPerson3020 != null
				&& natureOfPerson3020.equalsIgnoreCase("C")
				&& typeOfCertificate3015 != null
				&& !typeOfCertificate3015.equalsIgnoreCase("ITREG")
				&& (getCount("3615")
						+ getCount("3665")) <= 0) {
			valBean.addErrorV2(
					"Income Received Code",
					"At least one income received code must be specified with a value greater than zero, except if code (3615)/(3665) is used.",
					"");

		}
		return valBean;

	}

	public ValidationBean validate3615_3665(final ValidationBean valBean,
			final String natureOfPerson3020) {

		// A null Nature of Person skips this check.
		if (getCount("3615")
				+ getCount("3665") > 0
				&& natureOfPerson3020 != null
				&& !natureOfPerson3020.equalsIgnoreCase("C")) {
			valBean.addErrorV2("Source Codes (3615)/(3665)",
					"Only valid with Nature of Person 'C'.","");
		}

		return valBean;
	}

	public ValidationBean validate3813_3863(final ValidationBean valBean,
			final String natureOfPerson3020) {

		// The comparison is case-insensitive, and a null Nature of Person skips the check.
		if ((getCount("3813") > 0 || (getCount("3863") > 0))
				&& natureOfPerson3020 != null
				&& !natureOfPerson3020.equalsIgnoreCase("A")
				&& !natureOfPerson3020.equalsIgnoreCase("B")
				&& !natureOfPerson3020.equalsIgnoreCase("C")
				&& !natureOfPerson3020.equalsIgnoreCase("M")
				&& !natureOfPerson3020.equalsIgnoreCase("N")
				&& !natureOfPerson3020.equalsIgnoreCase("R")) {
			valBean.addErrorV2("Source Codes (3813)/(3863)",
					"Only valid with Nature of Person A, B, C, M, N or R.","");
		}
		return valBean;
	}

	/**
	 * Before 2017 the lump-sum codes are 3697/3698. From 2017 those codes are rejected and 3699
	 * takes their place. A countIncome of 0 means no other income code is present.
	 */
	public ValidationBean validate3697_3698_3699(final ValidationBean valBean,
			final int assYear3025, final String typeOfCertificate3015, final int countIncome) {

		if (assYear3025<2017) {
			if (getCount("3697") > 1) {
				valBean.addErrorV2("Source Code (3697)",
						"More than one occurrence of source code (3697).",
						getValue("3697"));
			}

			// A certificate with 3615/3665 and no other income needs 3697 or 3698, unless it is
			// ITREG.
			if ((getCount("3697") + getCount("3698")) == 0
					&& (getCount("3615") + getCount("3665")) > 0
							&& countIncome == 0
					&& typeOfCertificate3015 != null
					&& !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
				valBean.addErrorV2("Source code (3697) or (3698)",
						"Source code (3697) or (3698) is missing.",
						"");
			}

			// This fires only when 3615 or 3665 is actually present with a zero amount. An absent
			// code does not trigger it.
			if (getSumOfValues("3697") > 0
					&& ((getSumOfValues("3615") == 0d && getCount("3615") > 0d)
							|| (getSumOfValues("3665") == 0d && getCount("3665") > 0d))) {
				valBean.addErrorV2("Source code (3697)",
						"Cannot have a value greater than 0 if 3615/3665 has a value of 0",
						getValue("3697"));
			}

			if (getSumOfValues("3698") > 0
					&& ((getSumOfValues("3615") == 0d && getCount("3615") > 0d)
							|| (getSumOfValues("3665") == 0d && getCount("3665") > 0d))) {
				valBean.addErrorV2("Source code (3698)",
						"Cannot have a value greater than 0 if 3615/3665 has a value of 0",
						getValue("3698"));
			}
			// If code 3698 has a value greater than 0 and Source Code 3922 is greater
			// than R300 000 then this is acceptable
			// If code 3698 has a value NOT greater than 0 (i.e. 0) and Source Code 3922 is NOT
			// greater than R300 000 then this is acceptable
			if (getSumOfValues("3698") <= 0
					&& getSumOfValues("3922") > 300000) {
				valBean.addErrorMandatory("Source Code (3698)",
						"Source Code 3922 has a value greater than R300 000");
			}

			// If Source Code 3922 has a value greater than R300 000 then it must not exceed the
			// value of code 3698
			// If Source Code 3922 has a value NOT greater than R300 000 then it has no consequence to
			// LampSum Benefit (code 3698)
			if (getSumOfValues("3922") > 300000
					&& (getSumOfValues("3698") < getSumOfValues("3922"))) {
				valBean.addErrorV2(
						"Source Code (3922)",
						"Source Code (3922) is greater than R300 000 and must be included in the amount for code 3698",
						getSumOfValues("3922").toString());
			}
		}else {
			if (getCount("3697") > 0) {
				valBean.addErrorV2("Source Code (3922)",
						"Source Code 3922 is greater than R300 000 and must be included in the amount for code 3698",
						getValue("3922"));
			}

			
			if (getCount("3698") > 0) {

				valBean.addErrorV2("Source code (3698)",
									"May not be completed from 2017 year of assessment",
									getValue("3698"));
			}

			if (getCount("3699") > 1) {
				valBean.addErrorV2("source code (3699)",
						"More than one occurrence of source code (3699).",
						getValue("3699"));
			}

			// From 2017 at least one of 3699 and 3696 must appear.
			if ((getCount("3699") == 0 && getCount("3696") == 0)) {
				valBean.addErrorV2("Gross Employment Income (taxable) (3699)",
						"No value is indicated under code 3696.",
						getValue("3699"));
			}

			if (getCount("3699") == 0
					&& (getCount("3615") + getCount("3665")) > 0
							&& countIncome == 0
					&& typeOfCertificate3015!=null
					&& !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
				valBean.addErrorV2("Source code (3699)",
						"Source code (3699) is missing.",
						getValue("3699"));
			}

			// This variant applies only when countIncome is 0, and it also covers 3620, 3670 and
			// 3621. The check at 465 has no countIncome condition.
			if (getSumOfValues("3699") > 0
					&& countIncome == 0 && (
							(getSumOfValues("3615") == 0d && getCount("3615") > 0) 
							|| (getSumOfValues("3665") == 0d && getCount("3665")  > 0) 
							|| (getSumOfValues("3620") == 0d && getCount("3620") > 0) 
							|| (getSumOfValues("3670") == 0d && getCount("3670")  > 0) 
							||  (getSumOfValues("3621") == 0d && getCount("3621") > 0)
							)
				) {

				valBean.addErrorV2(
						"Source code (3699)",
								"Cannot have a value greater than 0 if 3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.",
								getValue("3699"));
			}

			// If code 3699 has a value greater than 0 and Source Code 3922 is greater
			// than R300 000 then this is acceptable
			// If code 3699 has a value NOT greater than 0 (i.e. 0) and Source Code 3922 is NOT
			// greater than R300 000 then this is acceptable
			if (getSumOfValues("3699") <= 0
					&& getSumOfValues("3922") > 300000) {
				valBean.addErrorMandatory("Source Code (3699)",
						"Source Code 3922 has a value greater than R300 000");
			}

			// If Source Code 3922 has a value greater than R300 000 then it must not exceed the
			// value of code 3699
			// If Source Code 3922 has a value NOT greater than R300 000 then it has no consequence to
			// LampSum Benefit (code 3699)
			if (getSumOfValues("3922") > 300000
					&& (getSumOfValues("3699") < getSumOfValues("3922"))) {
				valBean.addErrorV2(
						"Source Code (3922)",
						"Source Code 3922 is greater than R300 000 and must be included in the amount for code 3699",
						getValue("3699"));
			}

			// If code 3699 has a value greater than 0 while 3615 or 3665 is specified
			// with a value of zero, then error
			if (getSumOfValues("3699") > 0
					&& ((getSumOfValues("3615") == 0d && getCount("3615") > 0d)
							|| (getSumOfValues("3665") == 0d && getCount("3665") > 0d))) {
				valBean.addErrorV2("Source code (3699)",
						"Cannot have a value greater than 0 if 3615/3665 has a value of 0",
						getValue("3699"));
			}
		} 
		return valBean;
	}

	public ValidationBean validate3703_3701_3702(final ValidationBean valBean,
			final int assYear3025) {

		// The first alternative is already covered by the other two, so the rule is simply "3703
		// together with 3701 or 3702". From 2019 the block below also runs, so the same
		// certificate gets two errors.
		if (assYear3025 >= 2014
				&& (((getCount("3703") > 0) && (getCount("3701") > 0) && (getCount("3702") > 0))
						|| ((getCount("3701") > 0) && (getCount("3703") > 0))
						|| ((getCount("3702") > 0) && (getCount("3703") > 0)))) {

			valBean.addErrorV2(
					"Income Received code (3703)",
					"May not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 from the 2014 year of assessment. The value of code 3703 must be included in the value of code 3702",
							getValue("3703>"));
		}

		if (assYear3025 >= 2019) {
			if (getCount("3703") > 0 &&
				(getCount("3701") + getCount("3702") + getCount("3722")) > 0)
				valBean.addErrorV2(
						"Income Received code (3703)",
						"May not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 and/or 3722 from the 2019 year of assessment.",
								getValue("3703"));

			// From 2019, 3722 requires 3702 to be present. validate3722_3772 separately requires a
			// positive amount.
			if (getCount("3722") > 0 &&
					getCount("3702") == 0) {
				valBean.addErrorV2(
						"Income Received code (3702)",
						"Required when 3722 is specified",
								getValue("3702"));
			}

		}
		return valBean;
	}

	public ValidationBean validate3722_3772(final ValidationBean valBean) {

		// Compares combined amounts, so a positive 3722/3772 needs a non-zero 3702/3752 total.
		if (getSumOfValues("3722","3772") > 0
				&& getSumOfValues("3702","3752") == 0) {

			valBean.addErrorV2("Source Code (3722)/(3772)",
					"If code 3722/3772 is greater than zero, then code 3702/3752 must be greater than zero",
					getSumOfValues("3722","3772").toString());
		}

		return valBean;
	}

}
