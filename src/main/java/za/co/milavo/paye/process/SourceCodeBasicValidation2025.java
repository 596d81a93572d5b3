/*
 * Applies the 2025 certificate rules for directive numbers (3230), directive income source codes
 * (3232) and the combined income and deduction code checks, overriding the inherited versions.
 * Each validator receives a ValidationBean, adds errors to it and returns it, so calls are chained
 * by reassigning the result. Field values are looked up by code through inherited getters, and
 * repeated codes use slots A to E. Each 3232 slot is checked against the 3230 directive number in
 * the same slot. The taxable and non-taxable counts place 3922 and the 3622/3672/3835/3885 group
 * on one side by amount, and validateIncDecCodes adds the two counts to enforce the 20 income and
 * 12 deduction code limits.
 */
package za.co.milavo.paye.process;

import static za.co.milavo.paye.utils.ImportUtil.isNotNullAndNotEmpty;
import static za.co.milavo.paye.utils.ImportUtil.isNullOrEmpty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2025 extends SourceCodeBasicValidation2024 {

	/**
	 * Digits only. Because of the star it also matches the empty string, so in subVal3232 an empty
	 * directive number never raises the numeric-only error; the not-completed check there reports
	 * that case instead.
	 */
	private Pattern ONLY_NUMBERS = Pattern.compile("[0-9]*");


	/**
	 * Validates up to five directive numbers. The first three slots are always passed to
	 * subVal3230, and only the first can become mandatory. The 4th and 5th are checked only when
	 * present.
	 */
	@Override
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {

		String directiveNumber3230A = getValue("3230A");
		String directiveNumber3230B = getValue("3230B");
		String directiveNumber3230C = getValue("3230C");
		String directiveNumber3230D = getValue("3230D");
		String directiveNumber3230E = getValue("3230E");
		// Transaction year comes from the employer record (getEmpValueAsInt), not from the
		// certificate's year of assessment 3025.
		int transactionYear2030 = getEmpValueAsInt("2030");

		// Only this call passes isFirstDirNum as true. The conditions in subVal3230 can make slot
		// A mandatory, while slots B and C are only checked for format and zeros.
		valbean = subVal3230(valbean, "Directive number (3230) 1st", "3230", directiveNumber3230A, true);
		valbean = subVal3230(valbean, "Directive number (3230) 2nd", "3230", directiveNumber3230B, false);
		valbean = subVal3230(valbean, "Directive number (3230) 3rd", "3230", directiveNumber3230C, false);
		// Slots D and E are skipped when empty, so they never run the zeros or ITREG checks in
		// subVal3230.
		if (isNotNullAndNotEmpty(directiveNumber3230D)) {
			valbean = subVal3230(valbean, "Directive number (3230) 4th", "3230", directiveNumber3230D, false);
		}
		if (isNotNullAndNotEmpty(directiveNumber3230E)) {
			valbean = subVal3230(valbean, "Directive number (3230) 5th", "3230", directiveNumber3230E, false);
		}
		// Before transaction year 2022 only three directive numbers are allowed. For example, year
		// 2021 with 3230D completed gives one error whose value joins the D and E values.
		if (transactionYear2030 < 2022
			&& (isNotNullAndNotEmpty(directiveNumber3230D) || isNotNullAndNotEmpty(directiveNumber3230E))) {
			valbean.addErrorV2("Directive number (3230)",
				"If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.",
				directiveNumber3230D + directiveNumber3230E);
		}
		
		return valbean;
	}

	/**
	 * Works out mandatory, mayBeZeros and the message from the first matching branch of the
	 * if-else chain, then runs the generic attribute check, the all-zeros check and the ITREG
	 * check on one directive number.
	 */
	private ValidationBean subVal3230(ValidationBean valbean, String fieldRef, String code, String value,
		boolean isFirstDirNum) {

		// The year of assessment (3025) is read again on every call because each branch below
		// depends on it.
		int yoa3025int = getValueAsInt("3025");
		boolean mayBeZeros = false;
		boolean mandatory = false;
		String msg = null;


		// Branch order matters: a certificate matching this first group never reaches the
		// year-based branches below, even if it also completes their codes.
		if (completedWithValue(true, "3608", "3658", "3614", "3664", "3623", "3673", "3707", "3757",
				"3718", "3768", "3901", "3951", "3902", "3952", "3903", "3953", "3904", "3954",
				"3905", "3955", "3909", "3915", "3920", "3921", "3922", "3923", "3924", "3926")) {
			mandatory = isFirstDirNum;
			mayBeZeros = false;
			msg = "Source Code (3608)/(3658), 3614/3664, 3623/3673, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926 are completed with values, then Directive number must be completed and MUST NOT BE zeros";
		}
		else if (yoa3025int == 2018 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")) {
			// Reached only for year of assessment 2018 when the first group is not completed. This
			// is the only branch that sets mayBeZeros to true, which turns off the all-zeros check
			// below.
			mandatory = isFirstDirNum;
			mayBeZeros = true;
			msg = "year of assessment is 2018 and codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number must be completed and MUST NOT BE zeros";			
		}
		else if (yoa3025int >= 2019 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")) {
			// The same codes from 2019 onward, with the zeros check left on. Because the 2018
			// branch is tested first, a 2018 year can never land here.
			mandatory = isFirstDirNum;
			mayBeZeros = false;
			msg = "from 2019 year of assessment, if codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number must be completed and MUST NOT BE zeros";			
		}
		else if (yoa3025int >= 2021 && completedWithValue(true, "3907", "3957", "3908")) {
			mandatory = isFirstDirNum;
			mayBeZeros = false;
			msg = "from 2021 year of assessment, if codes (3907)/(3957) and/or 3908 are completed, then Directive number must be completed and MUST NOT BE zeros";			
		}
		else if (yoa3025int > 2025 && completedWithValue(true, "3623", "3673")) {
			mandatory = isFirstDirNum;
			mayBeZeros = false;
			msg = "from 2026 year of assessment, if codes 3623/3673 are completed, then Directive number is mandatory and MUST NOT be zeros";			
		}


		// Alphanumeric, minimum length 0 and maximum length 15. Whether an empty value is an error
		// depends only on the mandatory flag chosen above; msg stays null when no branch matched.
		valbean = AttributeValidator.validateV2(fieldRef, code, value, valbean, mandatory, null, null,
				ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, null, msg);

		// When mayBeZeros is false, a value matching the inherited ONLY_ZEROS pattern gets a
		// second error that reuses the branch message.
		if (!mayBeZeros) {
			Matcher matcher = getONLY_ZEROS().matcher(value);
			if (matcher.matches()) {
				valbean.addErrorV2(fieldRef, msg, value);
			}
		}
		
		// For ITREG certificates any completed directive number is an error, whatever the branches
		// above decided.
		if (isITREGCert() && isNotNullAndNotEmpty(value)) {
			valbean.addErrorV2(fieldRef, "If the certificate type (3015) is ITREG this field must not be completed", value);
		}

		return valbean;
	}

	/**
	 * Before transaction year 2022 this only reports that 3232 is not allowed. From 2022, each
	 * slot is checked for mandatory, format and allowed codes, and each completed slot is then
	 * cross-checked in subVal3232.
	 */
	@Override
	public ValidationBean validateDirectiveIncomeSourcecode3232(ValidationBean valbean) {

		int transactionYear2030 = getEmpValueAsInt("2030");
		int yoa3025int = getValueAsInt("3025");

	    String directiveIncomeSourcecode3232A = getValue("3232A");
	    String directiveIncomeSourcecode3232B = getValue("3232B");
	    String directiveIncomeSourcecode3232C = getValue("3232C");
	    String directiveIncomeSourcecode3232D = getValue("3232D");
	    String directiveIncomeSourcecode3232E = getValue("3232E");

		boolean mandatory3232A = false;
		boolean mandatory3232B = false;
		boolean mandatory3232C = false;
		boolean mandatory3232D = false;
		boolean mandatory3232E = false;
		String conditionalMsg3232A = "";
		String conditionalMsg3232B = "";
		String conditionalMsg3232C = "";
		String conditionalMsg3232D = "";
		String conditionalMsg3232E = "";

		// One combined error for all slots. Its value is slot A followed by each other non-empty
		// slot prefixed with a comma, for example "3608,3901".
		if (transactionYear2030 < 2022) {
			if (isNotNullAndNotEmpty(directiveIncomeSourcecode3232A) || isNotNullAndNotEmpty(directiveIncomeSourcecode3232B) || isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)
				|| isNotNullAndNotEmpty(directiveIncomeSourcecode3232D) || isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
				valbean.addErrorV2("Directive Income Source code (3232)", "Only applicable from Transaction Year >= 2022", 
					directiveIncomeSourcecode3232A
					+ (isNotNullAndNotEmpty(directiveIncomeSourcecode3232B) ? "," + directiveIncomeSourcecode3232B : "")
					+ (isNotNullAndNotEmpty(directiveIncomeSourcecode3232C) ? "," + directiveIncomeSourcecode3232C : "")
					+ (isNotNullAndNotEmpty(directiveIncomeSourcecode3232D) ? "," + directiveIncomeSourcecode3232D : "")
					+ (isNotNullAndNotEmpty(directiveIncomeSourcecode3232E) ? "," + directiveIncomeSourcecode3232E : ""));
			}
		}
	    else {
	    	// A slot's source code becomes mandatory when the Directive Issued Date (3231) or the
	    	// Directive Income Amount (3233) in the same slot letter is completed.
	    	if (isNotNullAndNotEmpty(getValue("3231A")) || isNotNullAndNotEmpty(getValue("3233A"))) {
	    		mandatory3232A = true;
	    		conditionalMsg3232A = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (1st)";
	    	}
	    	if (isNotNullAndNotEmpty(getValue("3231B")) || isNotNullAndNotEmpty(getValue("3233B"))) {
	    		mandatory3232B = true;
	    		conditionalMsg3232B = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (2nd)";
	    	}
	    	if (isNotNullAndNotEmpty(getValue("3231C")) || isNotNullAndNotEmpty(getValue("3233C"))) {
	    		mandatory3232C = true;
	    		conditionalMsg3232C = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (3rd)";
	    	}
	    	if (isNotNullAndNotEmpty(getValue("3231D")) || isNotNullAndNotEmpty(getValue("3233D"))) {
	    		mandatory3232D = true;
	    		conditionalMsg3232D = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (4th)";
	    	}
	    	if (isNotNullAndNotEmpty(getValue("3231E")) || isNotNullAndNotEmpty(getValue("3233E"))) {
	    		mandatory3232E = true;
	    		conditionalMsg3232E = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (5th)";
	    	}
		    String[] allowedSourceCodes = new String[] {"3608", "3658", "3614", "3664", "3901", "3951", "3902", "3952", "3903", "3953",
		    	"3904", "3954", "3905", "3955", "3907", "3957", "3908", "3909", "3915", "3920", "3921", "3922", "3924", "3926", 
		    	"3707", "3757", "3718", "3768", "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773" };
		    // The allowed list grows by year of assessment: below 2025 it has 3923 but not
		    // 3623/3673, 2025 adds 3623/3673, and after 2025 it also adds 3603/3653 and 3610/3660.
		    if (yoa3025int < 2025) {
				allowedSourceCodes = new String[] {"3608", "3658", "3614", "3664", "3901", "3951", "3902", "3952", "3903", "3953",
					"3904", "3954", "3905", "3955", "3907", "3957", "3908", "3909", "3915", "3920", "3921", "3922", "3923", "3924", "3926", 
					"3707", "3757", "3718", "3768", "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"};
		    } else if (yoa3025int == 2025) {
				allowedSourceCodes = new String[] {"3608", "3658", "3614", "3664", "3623", "3673", "3901", "3951", "3902", "3952", "3903", "3953",
					"3904", "3954", "3905", "3955", "3907", "3957", "3908", "3909", "3915", "3920", "3921", "3922", "3923", "3924", "3926", 
					"3707", "3757", "3718", "3768", "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"};
		    } else if (yoa3025int > 2025) {
				allowedSourceCodes = new String[] {"3603", "3653", "3608", "3658", "3610", "3660", "3614", "3664", "3623", "3673", "3901",
					"3951", "3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3907", "3957", "3908", "3909", "3915", "3920",
					"3921", "3922", "3923", "3924", "3926", "3707", "3757", "3718", "3768", "3719", "3769", "3720", "3770", "3721", "3771",
					"3723", "3773"};
		    }
		    // The length must be exactly 4 when the slot is mandatory. Otherwise the minimum is 0,
		    // so an empty optional slot passes and a filled one must still be 4 digits from the
		    // allowed list.
		    valbean = AttributeValidator.validateV2("Directive Income Source code (3232)", "3232", directiveIncomeSourcecode3232A, valbean, mandatory3232A,
				 allowedSourceCodes, null, ValDataTypeEnum.NUMERIC, null, (mandatory3232A ? 4 : 0), 4, null, conditionalMsg3232A);
		    valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 2nd", "3232", directiveIncomeSourcecode3232B, valbean, mandatory3232B, 
				 allowedSourceCodes, null, ValDataTypeEnum.NUMERIC, null, (mandatory3232B ? 4 : 0), 4, null, conditionalMsg3232B);
		    valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 3rd", "3232", directiveIncomeSourcecode3232C, valbean, mandatory3232C, 
				 allowedSourceCodes, null, ValDataTypeEnum.NUMERIC, null, (mandatory3232C ? 4 : 0), 4, null, conditionalMsg3232C);
		    valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 4th", "3232", directiveIncomeSourcecode3232D, valbean, mandatory3232D, 
				 allowedSourceCodes, null, ValDataTypeEnum.NUMERIC, null, (mandatory3232D ? 4 : 0), 4, null, conditionalMsg3232D);
		    valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 5th", "3232", directiveIncomeSourcecode3232E, valbean, mandatory3232E, 
				 allowedSourceCodes, null, ValDataTypeEnum.NUMERIC, null, (mandatory3232E ? 4 : 0), 4, null, conditionalMsg3232E);

		    // Each completed 3232 slot is paired with the 3230 directive number of the same
		    // letter. The code list passed here names the source codes whose directive number must
		    // be purely numeric.
		    if (isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)) {
		    	valbean = subVal3232(valbean, "Directive Income Source code (3232)", getValue("3230A"), directiveIncomeSourcecode3232A, yoa3025int,  "3603,3653,3610,3660,3623,3673,3901,3951,3902,3952,3903,3953,3904,3954,3905,3955,3909,3915,3920,3921,3922,3923,3924,3926" );
		    }
		    if (isNotNullAndNotEmpty(directiveIncomeSourcecode3232B)) {
		    	valbean = subVal3232(valbean, "Directive Income Source code (3232) 2nd", getValue("3230B"), directiveIncomeSourcecode3232B, yoa3025int, "3603,3653,3610,3660,3623,3673,3901,3951,3902,3952,3903,3953,3904,3954,3905,3955,3909,3915,3920,3921,3922,3923,3924,3926" );
		    }
		    if (isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)) {
		    	valbean = subVal3232(valbean, "Directive Income Source code (3232) 3rd", getValue("3230C"), directiveIncomeSourcecode3232C, yoa3025int, "3603,3653,3610,3660,3623,3673,3901,3951,3902,3952,3903,3953,3904,3954,3905,3955,3909,3915,3920,3921,3922,3923,3924,3926" );
		    }
		    if (isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)) {
		    	valbean = subVal3232(valbean, "Directive Income Source code (3232) 4th", getValue("3230D"), directiveIncomeSourcecode3232D, yoa3025int, "3603,3653,3610,3660,3623,3673,3901,3951,3902,3952,3903,3953,3904,3954,3905,3955,3909,3915,3920,3921,3922,3923,3924,3926" );
		    }
		    if (isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
		    	valbean = subVal3232(valbean, "Directive Income Source code (3232) 5th", getValue("3230E"), directiveIncomeSourcecode3232E, yoa3025int, "3603,3653,3610,3660,3623,3673,3901,3951,3902,3952,3903,3953,3904,3954,3905,3955,3909,3915,3920,3921,3922,3923,3924,3926" );
		    }
	    }
		return valbean;
	}

	/**
	 * Cross-checks one 3232 code: its directive number must be present, the income code it names
	 * must be completed on the certificate, year-of-assessment limits apply to certain codes, and
	 * certain codes need a numeric directive number.
	 */
	private ValidationBean subVal3232(ValidationBean valbean, String fieldRef, String directiveNumber3230, String dirIncSC3232, int yoa3025int, String listOfCodes) {
		if (isNullOrEmpty(directiveNumber3230)) {
			valbean.addErrorNotRequiredWithCondition(fieldRef, "Directive Number (code 3230) is not completed; %s", directiveNumber3230);
		}
		// The 3232 value is itself used as a code to look up. For example, 3232A = "3901" requires
		// field 3901 to be completed, otherwise "Must be listed as an Income Source Code".
		if (isNullOrEmpty(getValue(dirIncSC3232))) {
			valbean.addErrorV2(fieldRef, "Must be listed as an Income Source Code", dirIncSC3232);
		}
		else if (dirIncSC3232.equals("3923") && yoa3025int > 2024) {
			valbean.addErrorV2(fieldRef, String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", yoa3025int), dirIncSC3232);
		}
		// These year checks run whether or not the named code is completed. For example, 3623 with
		// 3025 = 2024 fails here, and 3603 with 3025 = 2025 fails on the next check.
		if (yoa3025int < 2025 && ImportUtil.isOneOf(dirIncSC3232, new String[] {"3623", "3673" })) {
			valbean.addErrorV2(fieldRef, String.format("Can only be 3623/3673 from 2025 year of assessment (3025=%d).", yoa3025int), dirIncSC3232);
		}
		if (yoa3025int < 2026 && ImportUtil.isOneOf(dirIncSC3232, new String[] {"3603", "3653", "3610", "3660", })) {
			valbean.addErrorV2(fieldRef, String.format("Can only be 3603/3653, 3610/3660 from 2026 year of assessment (3025=%d).", yoa3025int), dirIncSC3232);
		}

		// For example, code 3901 with directive number "AB123" is in the list and fails. Code 3608
		// with the same number is not in the list and is not checked.
		if (ImportUtil.isOneOf(dirIncSC3232, listOfCodes.split(","))) {
			Matcher matcherA = ONLY_NUMBERS.matcher(directiveNumber3230);
			if (!matcherA.matches()) {
				valbean.addErrorV2(fieldRef, String.format("If Directive Source code is one of %s, then Directive Number (3230) must only contain numeric characters", listOfCodes), directiveNumber3230);
			}
		}

		return valbean;
	}

	/**
	 * Requires 4588 whenever 4042 has any value. The check looks only at whether the field is
	 * empty, not at the amount, so a completed zero also requires 4588.
	 */
	public ValidationBean validate4042(ValidationBean valBean) {
		if (isNotNullAndNotEmpty(getValue("4042")) && isNullOrEmpty(getValue("4588"))) {
			valBean.addErrorV2("Source Code (4042)", "If code 4042 is greater than zero, then code 4588 must be completed", getValue("4042"));
		}
		return valBean;
	}

	/**
	 * Runs every income and deduction rule in sequence, then enforces the certificate limits on
	 * the number of source codes.
	 */
	@Override
	public ValidationBean validateIncDecCodes(ValidationBean valBean) {

		String typeOfCertificate3015 = getValue("3015");
		int assYear3025 = getValueAsInt("3025");
		getSumTaxableIncome();
		getSumNonTaxableIncome();
		int toleranceTaxable = getToleranceTaxable();
		int toleranceNonTaxable = getToleranceNonTaxable();
		// The income count starts as the number of taxable codes. The non-taxable count is added
		// in the limit check below, and the removed counters stay zero in this method.
		int countIncome = toleranceTaxable;
		int countIncomeRemoved = 0;
		getSumDeductions();
		int countDeductions = getCountDeductions();
		int countDeductionsRemoved = 0;
		String natureOfPerson3020 = getValue("3020");
		int employeeAge = calculateEmployeeAge(getValue("3080"), assYear3025);

		valBean = validate4101(valBean, typeOfCertificate3015, assYear3025);
		valBean = validate4102(valBean, typeOfCertificate3015, assYear3025);
		valBean = validate4115(valBean, assYear3025, typeOfCertificate3015);
		valBean = validate4141(valBean, typeOfCertificate3015);
		valBean = validate4142(valBean, typeOfCertificate3015);
		valBean = validate4149(valBean, typeOfCertificate3015);
		valBean = validate3833_3883_4584(valBean);
		valBean = validate3901_3915_3920_3921_3922_3923_3924(valBean);
		valBean = validate4024(valBean);
		valBean = validate3810_3860(valBean, natureOfPerson3020, assYear3025);
		valBean = validate4585_4586(valBean);
		valBean = validate4472_4473_4475(valBean);
		valBean = validate4493(valBean);
		valBean = validate3696(valBean, natureOfPerson3020, typeOfCertificate3015);
		valBean = validate3615_3665(valBean, natureOfPerson3020);
		valBean = validate3813_3863(valBean, natureOfPerson3020);
		valBean = validate3697_3698_3699(valBean, assYear3025, typeOfCertificate3015, countIncome);
		valBean = validate3703_3701_3702(valBean, assYear3025);
		valBean = validate3722_3772(valBean);
		// The income tolerance check is skipped for ITREG certificates.
		if (!isITREGCert())
			valBean = validateIncomeTolerance(valBean, assYear3025);
		valBean = validate4005(valBean, assYear3025);
		valBean = validateAdditionalMedicalExpensesTaxCredit4120(valBean, assYear3025, natureOfPerson3020,
				typeOfCertificate3015);
		valBean = validate4116(valBean, typeOfCertificate3015, assYear3025, natureOfPerson3020, employeeAge);
		valBean = validateEmploymentTaxIncentive4118(valBean, typeOfCertificate3015);
		valBean = validate4497(valBean, assYear3025, typeOfCertificate3015);
		valBean = validate4582(valBean, assYear3025);
		valBean = validate4583(valBean, assYear3025);
		valBean = validate4584(valBean, assYear3025);

		valBean = validate4005_3810_3860_3813_3863_4474_4485_4487_4493(valBean, natureOfPerson3020);
		valBean = validate4587(valBean);

		valBean = validate4042(valBean);


		// For example, 15 taxable plus 6 non-taxable codes gives 21, which is over 20. The error
		// is raised and incomeDeduction137 is set.
		if (countIncome - countIncomeRemoved + toleranceNonTaxable > 20) {
			incomeDeduction137 = true;
			valBean.addError(
					"More than 20 Income Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created ");
		}

		// Thirteen or more deduction codes trigger the same flag and a second error. Exactly 12
		// passes.
		if (countDeductions - countDeductionsRemoved > 12) {
			incomeDeduction137 = true;
			valBean.addError(
					"More than 12 Deduction Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");
		}

		return valBean;
	}

	/**
	 * Adds the taxable income codes, then adds 3922 and the 3622/3672/3835/3885 group only when
	 * their amounts cross the thresholds that make them taxable.
	 */
	@Override
	public Double getSumTaxableIncome() {
		Double returnVal = getSumOfValues("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610",
				"3611", "3612", "3613", "3614", "3615", "3616", "3617", "3618", "3619", "3620", "3621", "3623",
				"3651", "3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662",
				"3663", "3664", "3665", "3666", "3667", "3668", "3669", "3670", "3701", "3673", "3702",
				"3704", "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712", "3713", "3715",
				"3716", "3717", "3718", "3719", "3720", "3721", "3722", "3723", "3724", "3751", "3752",
				"3754", "3755", "3756", "3757", "3758", "3759", "3760", "3761", "3762", "3763", "3765",
				"3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801", "3802", "3803",
				"3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820",
				"3825", "3828", "3829", "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856",
				"3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879",
				"3881", "3883", "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909",
				"3915", "3920", "3921", "3923", "3924", "3926", "3951", "3952", "3953", "3954", "3955",
				"3956", "3957");
		// 3922 counts as taxable only above 300000. For example, 300000 is left out and 350000 is
		// added.
		Double sc3922 = getSumOfValues("3922");
		if (sc3922.compareTo(300000d) == 1) {
			returnVal = returnVal + sc3922;
		}

		// The four codes are judged together. A combined 6000 is added in full, while a combined
		// 5000 is left out entirely.
		Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
		if (sum3622_3672_3835_3885.compareTo(5000.00) == 1) {
			returnVal = returnVal + sum3622_3672_3835_3885;
		}

		return returnVal;
	}

	@Override
	public Double getSumDeductions() {
		return getSumOfValues("4001", "4003", "4005", "4006", "4007", "4018", "4024", "4030",
				"4042", "4055", "4472", "4473", "4474", "4475", "4493", "4582", "4583", "4584", "4585",
				"4586", "4587", "4588", "4589");
	}

	/**
	 * Counts non-taxable codes present on the certificate. 3922 and the 3622 group are counted
	 * here under the complements of the conditions in getToleranceTaxable, so each lands on only
	 * one side.
	 */
	@Override
	public int getToleranceNonTaxable() {
		int toleranceNonTaxable = countCertSourceCodes("3602", "3652", "3703", "3753","3714", "3764", "3815",
				"3865", "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882","3834", "3884", "3908");
		Double sum3922 = getSumOfValues("3922");
		// Adds one when 3922 is positive and at most 300000. Above 300000 it is counted in
		// getToleranceTaxable instead, and a zero amount is counted on neither side.
		if (sum3922.compareTo(300000d) < 1 && sum3922 > 0) {
			toleranceNonTaxable++;
		}

		// At or below a combined 5000, the group's codes are counted as non-taxable.
		if (getSumOfValues("3622", "3672", "3835", "3885") <= 5000) {
			toleranceNonTaxable +=getCount("3622", "3672", "3835", "3885");
		}

		return toleranceNonTaxable;
	}

	/**
	 * Counts taxable codes present on the certificate. validateIncDecCodes uses this as the
	 * starting income count for the 20-code limit.
	 */
	@Override
	public int getToleranceTaxable() {
		int count = countCertSourceCodes("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610", "3611", "3612",
				"3613", "3614", "3615", "3616", "3617", "3618", "3619", "3620", "3621", "3623", "3673", "3651",
				"3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664",
				"3665", "3666", "3667", "3668", "3669", "3670", "3701", "3702", "3704", "3705", "3706", "3707",
				"3708", "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", "3719", "3720",
				"3721", "3722", "3723", "3724", "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759",
				"3760", "3761", "3762", "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772",
				"3773", "3801", "3802", "3803", "3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813",
				"3816", "3817", "3820", "3825", "3828", "3829", "3831", "3833", "3851", "3852", "3853", "3854",
				"3855", "3856", "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878",
				"3879", "3881", "3883", "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909", "3915",
				"3920", "3921", "3923", "3924", "3926", "3951", "3952", "3953", "3954", "3955", "3956", "3957");
		Double sc3922 = getSumOfValues("3922");
		// The extra sc3922 > 0 test adds nothing beyond the 300000 threshold; one is added only
		// above 300000.
		if (sc3922.compareTo(300000d) > 0 && sc3922 > 0) {
			count += 1;
		}
		
		Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
		// Above a combined 5000, every code in the group counted by getCount is added to the
		// taxable count.
		if (sum3622_3672_3835_3885 > 5000) {
			count += getCount("3622", "3672", "3835", "3885");
		}
		
		return count;
	}

}
