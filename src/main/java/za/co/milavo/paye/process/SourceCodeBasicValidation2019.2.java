package za.co.milavo.paye.process;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Field-level checks for an employee certificate record. Each method adds its errors to the given
 * bean and returns it, so calls can be chained.
 */
public class SourceCodeBasicValidation2019 {

	public ValidationBean validateNatureOfPerson3020(ValidationBean valBean) {

		String[] allowedValues = null;
		// A year below 2020, including the -1 the checks below treat as absent, keeps C in the
		// list.
		if (this.getValueAsInt("3025") >= 2020) {
			allowedValues = new String[] { "A", "B", "M", "N", "R", "D", "E", "F", "G", "H" };
		} else {
			allowedValues = new String[] { "A", "B", "C", "M", "N", "R", "D", "E", "F", "G", "H" };

		}

		// An ITREG certificate overrides the year-based list entirely and allows only the six
		// natural-person codes.
		if (isITREGCert()) {
			allowedValues = new String[] { "A", "B", "C", "M", "N", "R" };
		}

		valBean = AttributeValidator.validateV2("Nature of Person (3020)", "3020",
				getValue("3020"), valBean, true, allowedValues, null, ValDataTypeEnum.ALPHA,
				null, 1, 1, null, null);

		return valBean;
	}

	public ValidationBean validateYearOfAssessment3025(ValidationBean valBean) {

		boolean notRequired = isITREGCert();
		String yearOfAssessment3025 = getValue("3025");
		int yearOfAssessment3025int = getValueAsInt("3025");
		int transactionYear2030int = getEmpValueAsInt("2030");

		valBean = AttributeValidator.validateV2("Year of Assessment (3025)", "3025",
				yearOfAssessment3025, valBean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
				notRequired ? 0 : 4, 4, null, null);

		if (ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)) {
			if (notRequired) {
				valBean.addErrorV2("Year of Assessment (3025)",
						"If the certificate type (3015) is ITREG this field must not be completed",
						yearOfAssessment3025);
			} else {

				// -1 means the year is absent or not numeric, so the range checks skip it. -1 can
				// never exceed the upper bound either.
				if (yearOfAssessment3025int != -1 && yearOfAssessment3025int < 1999) {
					valBean.addErrorV2("Year of Assessment (3025)", "Cannot be less than 1999", yearOfAssessment3025);
				}

				// The upper bound moves with the clock: a run in year Y accepts up to Y+1.
				int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
				if (yearOfAssessment3025int > currYearPlusOne) {
					valBean.addErrorV2("Year of Assessment (3025)", String
							.format("Year cannot be greater than current calendar year plus one '%d'", currYearPlusOne),
							yearOfAssessment3025);
				}

				// This is only compared when both years are numeric.
				if (yearOfAssessment3025int != -1 && transactionYear2030int != -1
						&& yearOfAssessment3025int > transactionYear2030int) {
					valBean.addErrorV2("Year of Assessment (3025)",
							String.format("Year of Assessment cannot be greater than Transaction year (code 2030) '%d'",
									transactionYear2030int),
							yearOfAssessment3025);
				}
			}
		}

		return valBean;
	}

	public ValidationBean validateEmploymentTaxIncentiveIndicator3026(ValidationBean valBean) {

		String employmentTaxIncentiveIndicator3026 = getValue("3026");
		String natureOfPerson = getValue("3020");
		// Whether ETI is mandatory depends on certificate type, year of assessment, reconciliation
		// period and the employer SIC7 code.
		boolean mandatory = EmployeeETIUtil.eti3026ConditionHolds(getValue("3015"),
				getValue("3025"), getValue("3031"),
				getEmpValue("2082"));

		valBean = AttributeValidator.validateV2(
				"ETI (Employment Tax Incentive) Indicator (3026)",
				"3026", employmentTaxIncentiveIndicator3026, valBean, mandatory,
				new String[] { "Y", "N" }, null, ValDataTypeEnum.YES_NO, null, mandatory ? 1 : 0, 1, null,
				"type of certificate (3015) is IRP5 or IT3(a) and Year of Assessment (code 3025)"
						+ " is 2014 or later and period of reconciliation (code 2031) is 201402 or later and Employer SIC7 code"
						+ " (code 2082) is not listed in appendix D Note:"
						+ " If the employee qualifies for ETI in terms of the ETI Act for one or"
						+ " more months in the reconciliation period, this flag must be set to Y (Yes)");

		if (employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
			if (isITREGCert()) {
				if (ImportUtil.isNotNullAndNotEmpty(employmentTaxIncentiveIndicator3026)
						&& employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
					valBean.addErrorV2("Employment Tax Incentive indicator (3026)", "NOT allowed when ITREG certificate supplied",
							employmentTaxIncentiveIndicator3026);
				}
			}

			boolean employmentDateAfter20131001 = false;
			String employmentDate3190 = getValue("3190");
			String transactionYear2030 = getEmpValue("2030");
			String yearOfAssessment3025 = getValue("3025");
			String employerSIC7code2082 = getEmpValue("2082");
			String employeeIDNumber3060 = getValue("3060");

			if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190)) {
				try {
					SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
					simpleDate.setLenient(false);
					// The employment date counts as qualifying when it is strictly after 20130930,
					// so it must be 20131001 or later. Non-lenient parsing throws on impossible
					// dates instead of rolling them over.
					employmentDateAfter20131001 = simpleDate.parse("20130930")
							.before(simpleDate.parse(employmentDate3190));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			if (SIC7SezValidator.isInvalidForETI(employerSIC7code2082)) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)",
						"ETI indicator is 'Y', SIC7 CODES does not qualify for ETI",
						employerSIC7code2082);
			}

			// ETI with 'Y' needs a natural-person nature. A, C and R then need an ID number, and M
			// needs 3065.
			if (ImportUtil.isNotOneOf(natureOfPerson, new String[] { "A", "C", "R", "M" })) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)",
						"ETI indicator is 'Y' and Nature of person (3020) must be A or C or R or M",
						employmentTaxIncentiveIndicator3026);
			}

			if (ImportUtil.isOneOf(natureOfPerson, new String[] { "A", "C", "R" })
					&& ImportUtil.isNullOrEmpty(employeeIDNumber3060)) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format(
						"ETI indicator is 'Y' and Nature of person (3020) is '%s' and Id number (3060) must be valid",
						natureOfPerson), employeeIDNumber3060);
			}

			if (ImportUtil.isOneOf(natureOfPerson, new String[] { "M" })
					&& ImportUtil.isNullOrEmpty(getValue("3065"))) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format(
						"ETI indicator is 'Y' and Nature of person (3020) is '%s' and Alternate Identification Number (3065)"
								+ " must be populated ",
						natureOfPerson),
						getValue("3065"));
			}

			// A date that fails to parse leaves the flag false, so a malformed eight-character
			// date such as 20131341 is reported here as too early. Dates of any other length skip
			// this check.
			if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190) && (employmentDate3190.length() == 8)
					&& !employmentDateAfter20131001) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format(
						"When ETI indicator is 'Y' then Employment date (3190) '%s' must be "
								+ "on or after 01/10/2013",
						employmentDate3190), employmentTaxIncentiveIndicator3026);
			}

			// This is compared as text, so "2019" and "02019" count as different.
			if (ImportUtil.isNotNullAndNotEmpty(transactionYear2030)
					&& ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)
					&& !transactionYear2030.equals(yearOfAssessment3025)) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)",
						String.format("When ETI indicator is 'Y' then Year of Assessment (3025) must equal"
								+ " Transaction Year (2030) (%s=%s)",
								yearOfAssessment3025, transactionYear2030),
										employmentTaxIncentiveIndicator3026);
			}
			// This is reported alongside the other 'Y' checks, which skip their date-based rules
			// when 3190 is empty.
			if (ImportUtil.isNullOrEmpty(employmentDate3190)) {
				valBean.addErrorV2("Employment Tax Incentive Indicator (3026)",
						"ETI indicator must be 'N' if Employment date (3190) is not completed.",
						employmentTaxIncentiveIndicator3026);
			}
		}
		return valBean;
	}

	public ValidationBean validateEmployeeSurnameOrTradingName3030(ValidationBean valBean) {

		String charNotAllowed = null;

		// Digits are rejected in the surname only for natural-person natures. Other natures may
		// use any free text up to 120 characters.
		if (ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" })) {
			charNotAllowed = "0123456789";
		}

		valBean = AttributeValidator.validateV2("Employee surname or trading name (3030)", "3030",
				getValue("3030"), valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, charNotAllowed, 1,
				120, null, null);

		return valBean;
	}

	public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {

		// Any of initials, date of birth, ID or passport being filled makes first names mandatory,
		// unless the D to H rule below clears it.
		boolean mandatory = ImportUtil.isOneOf(getValue("3020"),
				new String[] { "A", "B", "C", "M", "N", "R" })
				|| (ImportUtil.isNotNullAndNotEmpty(getValue("3050"))
						|| ImportUtil.isNotNullAndNotEmpty(getValue("3080"))
								|| ImportUtil.isNotNullAndNotEmpty(getValue("3060"))
								|| ImportUtil.isNotNullAndNotEmpty(getValue("3070")));

		boolean notRequired = false;
		// Natures D to H override every mandatory condition above and make any value an error.
		if (ImportUtil.isOneOf(getValue("3020"), new String[] { "D", "E", "F", "G", "H" })) {
			notRequired = true;
			mandatory = false;
		}

		valBean = AttributeValidator.validateV2("First Two Names (3040)", "3040",
				getValue("3040"), valBean, mandatory, null, null,
				ValDataTypeEnum.FREE_TEXT,
				(ImportUtil.isOneOf(getValue("3020"),
						new String[] { "A", "B", "C", "M", "N", "R" }) ? "0123456789" : null),
				0, 90,
				"if Nature of Person is A / B / C / M / N / R, if initials, date of birth or identity/passport number has been completed",
				null);

		if (notRequired && ImportUtil.isNotNullAndNotEmpty(getValue("3040"))) {
			valBean.addErrorNotRequiredWithCondition("First Two Names (3040)",
					"Nature of Person (3020) is D / E / F / G / H.; %s", getValue("3040"));
		}

		return valBean;
	}

	public ValidationBean validateInitials3050(ValidationBean valBean) {

		// Initials become mandatory for natural persons, or when date of birth or ID is filled.
		// Passport does not count here, unlike for first names.
		boolean mandatory = ImportUtil.isOneOf(getValue("3020"),
				new String[] { "A", "B", "C", "M", "N", "R" }) || getValue("3080").length() > 0
				|| getValue("3060").length() > 0;
		boolean notRequired = false;

		if (ImportUtil.isOneOf(getValue("3020"), new String[] { "D", "E", "F", "G", "H" })) {
			mandatory = false;
			notRequired = true;
		}

		valBean = AttributeValidator.validateV2("Initials (3050)", "3050",
				getValue("3050"), valBean, mandatory, null, null, ValDataTypeEnum.ALPHA_SHORT,
				(ImportUtil.isOneOf(getValue("3020"),
						new String[] { "A", "B", "C", "M", "N", "R" }) ? "0123456789" : null),
				0, 5, null, "If Nature of Person (3020) is A / B / C / M / N / R,"
						+ " mandatory if date of birth or identity number has been completed");

		if (notRequired && ImportUtil.isNotNullAndNotEmpty(getValue("3050"))) {
			valBean.addErrorNotRequiredWithCondition("Initials (3050)",
					"Nature of Person (3020) is D / E / F / G / H.; %s", getValue("3050"));
		}

		return valBean;
	}

	public ValidationBean validateIdentityNumber3060(ValidationBean valBean) {

		boolean mandatory = false;
		String conditionalMsg = "";

		// Each later rule overwrites conditionalMsg, so the last matching condition supplies the
		// message. R always wins over the A/C rules.
		if (ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "C" })) {
			if (ImportUtil.isNullOrEmpty(getValue("3070"))) {
				mandatory = true;
				conditionalMsg = "Nature of Person (3020) is A/C and Passport number (3070) is not completed,"
						+ " then Identity Number (3060) MUST be (mandatory) completed";
			}
			if (getValue("3075").equalsIgnoreCase("ZAF")) {
				mandatory = true;
				conditionalMsg = "Nature of Person (3020) is A/C and Country of Issue "
						+ "(3075) is ZAF, the Identity Number MUST be (mandatory) completed";
			}
		}

		if (getValue("3020").equalsIgnoreCase("R")) {
			mandatory = true;
			conditionalMsg = "Nature of Person (3020) is R, then Identity Number MUST be (mandatory) completed";
		}

		String identityNumber3060 = getValue("3060");
		boolean notRequired = false;
		// This runs after the mandatory rules, so these natures are never mandatory even if an
		// earlier rule set the flag.
		if (ImportUtil.isOneOf(getValue("3020"), new String[] { "B", "D", "E", "F", "G", "H", "M" })) {
			notRequired = true;
			mandatory = false;
		}

		valBean = AttributeValidator.validateV2("Identity number (3060)", "3060",
				identityNumber3060, valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, 0, (mandatory ? 13
						: (identityNumber3060.length() > 0 ? 13 : 13)),
				null, conditionalMsg);

		// These branches are exclusive. A not-required error suppresses format and birth-date
		// checks, and an invalid ID suppresses the birth-date check.
		if (notRequired && ImportUtil.isNotNullAndNotEmpty(identityNumber3060)) {
			valBean.addErrorNotRequiredWithCondition("Identity number (3060)", 
					"Nature of Person is B / D / E / F / G / H / M; %s", identityNumber3060);
		} else if ((ImportUtil.isNotNullAndNotEmpty(identityNumber3060)) && (!Validator.isIDNumberValid(identityNumber3060))) {
			valBean.addErrorV2("Identity number (3060)", "Must be a valid South African ID-number and pass the modulus 13 check",
					identityNumber3060);
		} else {
			String dateOfBirth3080 = getValue("3080");

			if (ImportUtil.isNotNullAndNotEmpty(identityNumber3060) && (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080))
					&& (!identityNumber3060.substring(0, 6).equalsIgnoreCase(dateOfBirth3080.substring(2)))) {
				valBean.addErrorV2("Identity number (3060)",
						String.format("Must correlate with the date of birth (3060='%s',3080='%s')",
								identityNumber3060, dateOfBirth3080),
						identityNumber3060);
			}
		}

		return valBean;
	}

	public ValidationBean validatePassportNumber3070(ValidationBean valBean) {

		String passportNumber3070 = getValue("3070");
		String natureOfPerson3020 = getValue("3020");
		boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "A", "C" })
				&& ImportUtil.isNullOrEmpty(getValue("3060"));

		boolean completed = ImportUtil.isNotNullAndNotEmpty(passportNumber3070);
		boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "B", "D", "E", "F", "G", "H" });

		valBean = AttributeValidator.validateV2("Passport number (3070)", "3070",
				getValue("3070"), valBean, mandatory, null, null, ValDataTypeEnum.ALPHA_NUMERIC,
				" ", completed ? 6 : 0, 18,
				"If Nature of Person (3020) is A / C and Identity Number (3060"
				+ ") is not completed, then Passport number MUST be completed.",
				null);

		if (ImportUtil.isNotNullAndNotEmpty(passportNumber3070) && notRequired) {

			valBean.addErrorNotRequiredWithCondition("Passport number (3070)",
					"Nature of Person 3020 B / D / E / F / G / H; %s", passportNumber3070);
		}

		// This pairs with the country rule, which makes 3075 mandatory whenever 3070 is filled.
		if (completed && ImportUtil.isNullOrEmpty(getValue("3075"))) {
			valBean.addErrorV2("Passport number (3070)",
					"Country of issue (code 3075) must be completed", passportNumber3070);
		}
		return valBean;
	}

	public ValidationBean validateCountryOfIssue3075(ValidationBean valBean) {

		boolean mandatory = ImportUtil.isNotNullAndNotEmpty(getValue("3070"));
		String countryOfIssue3075 = getValue("3075");
		valBean = AttributeValidator.validateV2("Country of Issue (3075)", "3075",
				countryOfIssue3075, valBean, mandatory, null, null, ValDataTypeEnum.ALPHA, null, mandatory ? 3 : 0, 3,
				"Country of Issue 3075 is mandatory if passport "
						+ "number 3075 has been completed.",
				null);

		// The code must be three letters and also appear in the passport country list.
		if (ImportUtil.isNotNullAndNotEmpty(countryOfIssue3075) && !CountryValidator.isValidPassportCountryCode(countryOfIssue3075)) {
			valBean.addErrorListTooLong("Country of Issue (3075)", countryOfIssue3075);
		}

		return valBean;
	}

	public ValidationBean validateAlternateIdentificationType3065(ValidationBean valBean) {

		String altIdentificationType3065 = getValue("3065");
		String natureOfPerson3020 = getValue("3020");
		boolean mandatory = getValue("3020").equalsIgnoreCase("M");
		boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "A", "B", "C", "F", "N", "R" });

		valBean = AttributeValidator.validateV2("Alternate Identification Type (3065)", "3065",
				altIdentificationType3065, valBean, mandatory, new String[] { "1", "2", "3" }, null,
				ValDataTypeEnum.ALPHA_NUMERIC, "456789", mandatory ? 1 : 0, 1, null,
				"Nature of Person (3020) is M.");

		if (altIdentificationType3065.length() > 0) {
			// A type given for A, B, C, F, N or R is reported once, and the per-nature checks are
			// skipped.
			if (notRequired) {
				valBean.addErrorNotRequiredWithCondition("Alternate Identification Type (3065)",
						"Nature of Person is A / B / C / F / N or R ('%s'); %s", natureOfPerson3020,
						altIdentificationType3065);

			} else {

				// Each nature has its own allowed type: E and G need 1, D needs 2, H needs 1 or 2,
				// and M needs 3.
				if (ImportUtil.isOneOf(natureOfPerson3020, new String[] { "E", "G" })
						&& !altIdentificationType3065.equalsIgnoreCase("1")) {
					valBean.addErrorV2("Alternate Identification Type (3065)",
							String.format(
									"If Nature of Person (3020) is E / G / H ('%s') then this value must be 1",
									natureOfPerson3020),
									altIdentificationType3065);
				}

				if (ImportUtil.isOneOf(natureOfPerson3020, new String[] { "D" })
						&& !altIdentificationType3065.equalsIgnoreCase("2")) {
					valBean.addErrorV2("Alternate Identification Type (3065)",
							String.format(
									"If Nature of Person (3020) is D / H ('%s') then this value must be 2",
									natureOfPerson3020),
									altIdentificationType3065);
				}

				if (natureOfPerson3020.equalsIgnoreCase("H")
						&& ImportUtil.isNotOneOf(altIdentificationType3065, new String[] { "1", "2" })) {
					valBean.addErrorV2("Alternate Identification Type (3065)",
							"If Nature of Person (3020) is H then this value must be 1 or 2",
							altIdentificationType3065);
				}

				if (natureOfPerson3020.equalsIgnoreCase("M")
						&& !altIdentificationType3065.equalsIgnoreCase("3")) {
					valBean.addErrorV2("Alternate Identification Type (3065)",
							String.format(
									"If Nature of Person (3020) is M ('%s') then this value must be 3",
									natureOfPerson3020),
									altIdentificationType3065);
				}


			}
		}
		return valBean;
	}
	
	
	public ValidationBean validateAlternateIdentificationNumber3066(ValidationBean valbean) {
		String alternateIdentificationNumber3066 = getValue("3066");
		boolean mandatory = ImportUtil.isNotNullAndNotEmpty(getValue("3065"));
		boolean notRequired = ImportUtil.isNullOrEmpty(getValue("3065"));

		// validate the value exists or not
		valbean = AttributeValidator.validateV2("Alternate Identification Number (3066)", "3066",
				alternateIdentificationNumber3066, valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null,
				mandatory ? 1 : 0, mandatory ?  30 : 0,
				null, "Alternate Identification Type (3065) is completed.");

		// type 1: company registration number CCYY/NNNNNN/NN
		if (getValue("3065").equalsIgnoreCase("1")) {
			// Type 1 must match four digits, six digits and two digits separated by slashes, for
			// example 2015/123456/07.
			if(!alternateIdentificationNumber3066.matches("^\\d{4}/\\d{6}/\\d{2}$")) {
				valbean.addErrorFormat("Alternate Identification Number (3066)", String.format("the format CCYY/NNNNNN/NN '%s'"
						+ " when Alternate Identification Type (code 3065) is 1 ", alternateIdentificationNumber3066),"");
			}else {
				int companyYear =  Integer.parseInt(alternateIdentificationNumber3066.substring(0, 4));
				int currentYear = Calendar.getInstance().get(Calendar.YEAR);
				
				// The registration year must lie between 1800 and the current calendar year
				// inclusive.
				if(companyYear < 1800 || companyYear > currentYear) {
					valbean.addErrorV2("Alternate Identification Number (3066)", 
							"Year of registration not in valid. Value must be >= 1800 and <= than the current year",alternateIdentificationNumber3066);
				}
				// With the pattern matched, the last two digits always sit at index 12. For
				// example, "2015/123456/07" yields 7.
				int lastTwoDigits = Integer.parseInt(alternateIdentificationNumber3066.substring(12));
				// Accepted suffixes are 06 to 11, 20 to 26, and 30 or 31. For example, 19, 27 and
				// 32 are rejected.
				if( ( lastTwoDigits < 6) ||
						((lastTwoDigits > 11) && (lastTwoDigits < 20)) ||
						((lastTwoDigits > 26) && (lastTwoDigits < 30)) ||
						(lastTwoDigits > 31)) {
					valbean.addErrorV2("Alternate Identification Number (3066)", 
							"Last two digits of Alternate Identification Number may only be 06, 07, 08, 09, 10, 11, 20, 21, 22, 23, 24, 25, 26, 30 or 31",alternateIdentificationNumber3066);
				}
			}
		}
		
		if (notRequired && ImportUtil.isNotNullAndNotEmpty(alternateIdentificationNumber3066)) {
			valbean.addErrorNotRequiredWithCondition("Alternate Identification Number (3066)",
					"Alternate Identification Type (3065) is not completed; %s", alternateIdentificationNumber3066);
		}

		return valbean;
	}

}
