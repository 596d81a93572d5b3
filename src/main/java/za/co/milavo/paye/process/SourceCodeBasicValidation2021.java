/*
 * Checks one employee tax certificate and its employer header by extending
 * SourceCodeBasicValidation2020 and overriding only the checks whose rules differ. Field values
 * are read by code, through getValue for certificate fields and getEmpValue for employer fields.
 * Each check receives a ValidationBean, appends errors or warnings to it and returns it for the
 * next check. validateAllCertificateFields fixes the order of the certificate checks, starts from
 * the bean held by the ETI helper and ends with validateIncomeCodes and validateETI. validateETI
 * then loops over the helper's workable monthly ETI beans and runs the per-month 7002 to 7009
 * checks on each. Most rules switch on year of assessment (3025) or transaction year (2030), and
 * the directive date, source and amount checks take their mandatory status from the five 3230
 * slots.
 */
package za.co.milavo.paye.process;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Subclass of the 2020 validator; the methods below replace their parent versions, and every check
 * called from validateAllCertificateFields that is not defined here comes from the parent chain.
 */
public class SourceCodeBasicValidation2021 extends SourceCodeBasicValidation2020 {

    /**
     * Runs every certificate-level check in a fixed sequence and threads one ValidationBean
     * through all of them, so each check appends to whatever the earlier ones left and the
     * reported errors follow this call order.
     */
    @Override
	public ValidationBean validateAllCertificateFields(ValidationBean valbean) {
		// The argument is overwritten at once with the bean held by the ETI helper, so whatever
		// the caller passed is not used and all findings collect on the helper's bean;
		// getEmployeeETIUtil() must already return a usable helper before this method runs.
		valbean = getEmployeeETIUtil().getValidationBean();
		valbean = validateCertificateNumber3010(valbean);
		valbean = validateTypeOfCertificate3015(valbean);
		valbean = validateNatureOfPerson3020(valbean);
		valbean = validateYearOfAssessment3025(valbean);
		valbean = validateEmploymentTaxIncentiveIndicator3026(valbean);
		valbean = validateEmployeeSurnameOrTradingName3030(valbean);
		valbean = validateFirstTwoNames3040(valbean);
		valbean = validateInitials3050(valbean);
		valbean = validateIdentityNumber3060(valbean);
		valbean = validatePassportNumber3070(valbean);
		valbean = validateCountryOfIssue3075(valbean);
		// Alternate identification type (3065) and number (3066) are checked after country of
		// issue (3075) rather than in numeric code order, so their errors appear after the
		// passport and country errors.
		valbean = validateAlternateIdentificationType3065(valbean);
		valbean = validateAlternateIdentificationNumber3066(valbean);
		valbean = validateDateOfBirth3080(valbean);
		valbean = validateIncomeTaxReferenceNumber3100(valbean);
		valbean = validateEmployeeSIC7Code3263(valbean);
		valbean = validateEmployeeSEZCode3264(valbean);
		valbean = validateEmployeeContactEmail3125(valbean);
		valbean = validateEmployeeHomeTelNo3135(valbean);
		valbean = validateEmployeeBusTelNo3136(valbean);
		valbean = validateEmployeeFaxNo3137(valbean);
		valbean = validateEmployeeCellNo3138(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsComplex3145(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsCityTown3149(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsPostalCode3150(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsCountryCode3151(valbean);
		valbean = validateEmployeeNumber3160(valbean);
		// Tax period start and end dates run before the ETI employment date (3190), which the ETI
		// indicator check above also reads for its own cross-checks.
		valbean = validateCertificateTaxPeriodStartDate3170(valbean);
		valbean = validateCertificateTaxPeriodEndDate3180(valbean);
		valbean = validateETIEmploymentDate3190(valbean);
		valbean = validateVoluntaryOverDeduction3195(valbean);
		valbean = validatePayPeriodsInYearOfAssessment3200(valbean);
		valbean = validatePayPeriodsWorked3210(valbean);
		valbean = validateFixedRateTaxationIndicator3220(valbean);
		valbean = validateEmployeeAddressDetailsResidentialUnitNumber3211(valbean);
		valbean = validateEmployeeAddressDetailsResidentialComplex3212(valbean);
		valbean = validateEmployeeAddressDetailsResidentialStreetNumber3213(valbean);
		valbean = validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(valbean);
		valbean = validateEmployeeAddressDetailsResidentialSuburbDistrict3215(valbean);
		valbean = validateEmployeeAddressDetailsResidentialCityTown3216(valbean);
		valbean = validateEmployeeAddressDetailsResidentialPostalCode3217(valbean);
		valbean = validateEmployeeAddressDetailsResidentialCountryCode3285(valbean);
		valbean = validateCareOfAddressIndicator3279(valbean);
		valbean = validateCareOfIntermediary3283(valbean);
		valbean = validatePostalAddressStructureIndicator3288(valbean);
		valbean = validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(valbean);
		valbean = validateEmployeePostalAddressDetailsOtherPOSpecialService3280(valbean);
		valbean = validateEmployeePostalAddressDetailsNumber3262(valbean);
		valbean = validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(valbean);
		valbean = validateEmployeePostalAddressDetailsPostOffice3253(valbean);
		valbean = validateEmployeePostalAddressDetailsPostalCode3254(valbean);
		valbean = validateEmployeePostalAddressDetailsCountryCode3286(valbean);
		valbean = validateEmployeePostalAddressDetailsUnitnumber3255(valbean);
		valbean = validateEmployeePostalAddressDetailsComplex3256(valbean);
		valbean = validateEmployeePostalAddressDetailsStreetNumber3257(valbean);
		valbean = validateEmployeePostalAddressDetailStreetNameOfFarm3258(valbean);
		valbean = validateEmployeePostalAddressDetailsSuburbDistrict3259(valbean);
		valbean = validateEmployeePostalAddressDetailsCityTown3260(valbean);
		valbean = validateEmployeePostalAddressDetailsPostalCode3261(valbean);
		valbean = validateEmployeePostalAddressDetailsCountryCode3287(valbean);
		valbean = validateEmployeePostalAddressDetailsLine1_3289(valbean);
		valbean = validateEmployeePostalAddressDetailsLine2_3290(valbean);
		valbean = validateEmployeePostalAddressDetailsLine3_3291(valbean);
		valbean = validateEmployeePostalAddressDetailsLine4_3292(valbean);
		valbean = validateEmployeePostalAddressDetailsPostalCode3293(valbean);
		valbean = validateEmployeePostalAddressDetailsCountryCode3294(valbean);
		// Directive number (3230) is validated before its issued date, income source code and
		// amount. Each of those three rereads slots 3230A to 3230E itself to decide which of its
		// own slots are mandatory, so their results do not depend on this call having run first.
		valbean = validateDirectiveNumber3230(valbean);
		valbean = validateDirectiveIssuedDate3231(valbean);
		valbean = validateDirectiveIncomeSourcecode3232(valbean);
		valbean = validateDirectiveIncomeAmount3233(valbean);
		valbean = validateEmployeeBankAccountType3240(valbean);
		valbean = validateEmployeeBankAccountNumber3241(valbean);
		valbean = validateEmployeeBankBranchNumber3242(valbean);
		valbean = validateEmployeeBankName3243(valbean);
		valbean = validateEmployeeBankBranchName3244(valbean);
		valbean = validateEmployeeAccountHolderName3245(valbean);
		valbean = validateEmployeeAccountHolderRelationship3246(valbean);
		valbean = validateReasonCodeForIT3a4150(valbean);
        // Income source codes and then the ETI block run last; validateETI reconciles 4118 with
        // the monthly amounts and drives the per-month 7002 to 7009 checks for each workable ETI
        // month.
        valbean = validateIncomeCodes(valbean);
        valbean = validateETI(valbean);
		return valbean;
	}

	// Extensions
	
	@Override
	public ValidationBean validateEmployerContactEmailAddress2027(ValidationBean valbean) {
		String employerContactEmailAddress2027 = getEmpValue("2027");
		valbean = AttributeValidator.validateV2("Employer Contact E-mail address (2027)", "2027", employerContactEmailAddress2027, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, "()\\“|% \"", 0, 70, null, null);
		// The structural checks run only for a non-empty value; that guard is also what keeps
		// charAt(0) and charAt(length-1) below within range.
		if (ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027)) {
			if (employerContactEmailAddress2027.indexOf("@") < 0) {
				valbean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (missing @ symbol)", employerContactEmailAddress2027);
			}
			if (employerContactEmailAddress2027.indexOf("@") != employerContactEmailAddress2027.lastIndexOf("@")) {
				valbean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (too many @ symbols)", employerContactEmailAddress2027);
			}
			// Any "@" directly followed by "." counts as a missing domain, so "user@.com" is
			// rejected here.
			if (
				(employerContactEmailAddress2027.indexOf("@.") > -1)
				||
				(employerContactEmailAddress2027.indexOf("@.") == employerContactEmailAddress2027.length()-1)
				) {
				valbean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (missing domain)", employerContactEmailAddress2027);
			}
			if (employerContactEmailAddress2027.lastIndexOf(".") < employerContactEmailAddress2027.lastIndexOf("@")) {
				valbean.addErrorV2("Employer's E-mail address (2027)", "Domain portion of the address must be positioned to the right of the @ sign", employerContactEmailAddress2027);
			}
			if (isSpecialChar(employerContactEmailAddress2027.charAt(0))) {
				valbean.addErrorV2("Employer's E-mail address (2027)", "The first and last character MUST NOT be a special character", employerContactEmailAddress2027);
			}
			if (isSpecialChar(employerContactEmailAddress2027.charAt(employerContactEmailAddress2027.length()-1))) {
				valbean.addErrorV2("Employer's E-mail address (2027)", "The first and last character MUST NOT be a special character", employerContactEmailAddress2027);
			}
			for (int j=0; j < employerContactEmailAddress2027.length()-2; j++) {				// check for special chars appearing sequentially
				if(
						(isSpecialChar(employerContactEmailAddress2027.charAt(j))) && 
						(isSpecialChar(employerContactEmailAddress2027.charAt(j+1)))
				   ) {
					valbean.addErrorV2("Employer's E-mail address (2027)", "Special characters cannot appear consecutively two or more times", employerContactEmailAddress2027);
				}
			}
		}
		return valbean; 
	}

	/**
	 * Treats as special any character other than an ASCII letter, a digit, "@" or ".". Hyphen,
	 * underscore, plus and accented letters all count as special, while dot and "@" never do. The
	 * result is a boxed Boolean.
	 */
	public Boolean isSpecialChar(char c) {
		String s = "" + c;
		if (ImportUtil.isNullOrEmpty(s))
			return false;
		return s.matches("[^A-Za-z0-9@.]");
	}

	@Override
	public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {
		// The year is read twice: as an int for the comparison and as text for the emptiness test,
		// and the int is used only after the text is known to be non-empty.
		int transactionYear2030int = getEmpValueAsInt("2030");
		String transYear2030 = getEmpValue("2030");
		String employerTradeClassification2035 = getEmpValue("2035");
		boolean mandatory = false;
		valbean = AttributeValidator.validateV2("Employer Trade Classification (2035)", "2035", employerTradeClassification2035, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, null);
		// Example: 2030 "2021" with 2035 "1234" gives the not-required error and skips the lookup.
		// 2030 "2020", or a blank 2030, with the same code goes to the else branch, where the code
		// is looked up.
		if (
				(ImportUtil.isNotNullAndNotEmpty(transYear2030))
				&& 
				(transactionYear2030int >= 2021)
				&&
				(ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035))
		    ) {
			valbean.addErrorNotRequiredWithCondition("Employer Trade Classification (2035)", "Transaction Year (code 2031) is greater or equal to 2021; '%s'", employerTradeClassification2035);
		} else {
			if (
					(ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035))
					&&
					(!Validator.isValidTradeClassification(employerTradeClassification2035))
				) {
					// An unknown trade classification is reported through addErrorListTooLong with
					// the supplied value.
					valbean.addErrorListTooLong("Employer Trade Classification (2035)", employerTradeClassification2035);
			} 
		}
		return valbean; 
	}

	// Overrides
	
	@Override
	public ValidationBean validateEmploymentTaxIncentiveIndicator3026(ValidationBean valBean) {
		String employmentTaxIncentiveIndicator3026 = getValue("3026");
		String natureOfPerson = getValue("3020");
		String employerSIC7code2082 = getEmpValue("2082");
		boolean mandatory = EmployeeETIUtil.eti3026ConditionHolds(getValue("3015"), getValue("3025"), getEmpValue("2031"), employerSIC7code2082);
		// The minimum length passed is 1 when mandatory and 0 otherwise, so a blank optional
		// indicator is not reported; only "Y" and "N" are listed as allowed values.
		valBean = AttributeValidator.validateV2("ETI (Employment Tax Incentive) Indicator (3026)", "3026", employmentTaxIncentiveIndicator3026, valBean, mandatory, new String[]{"Y", "N"}, null, ValDataTypeEnum.YES_NO, null, (mandatory?1:0), 1, null, "type of certificate (3015) is IRP5 or IT3(a) and Year of Assessment (code 3025) is 2014 or later and period of reconciliation (code 2031) is 201402 or later and Employer SIC7 code (code 2082) is not listed in appendix D Note: If the employee qualifies for ETI in terms of the ETI Act for one or more months in the reconciliation period, this flag must be set to Y (Yes)");
		// All cross-checks below apply only to "Y", in either case; "N" or any other value stops
		// after the generic check.
		if(employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")){
			if(isITREGCert()){
				if(
					(ImportUtil.isNotNullAndNotEmpty(employmentTaxIncentiveIndicator3026))
					&&
					(employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y"))
					){
					valBean.addErrorV2("Employment Tax Incentive indicator (3026)","If the certificate type (3015) is ITREG this field must not be completed" ,employmentTaxIncentiveIndicator3026);
				}
			}
			// Starts false, so a missing or unparseable employment date is treated as not after
			// the cut-off date.
			boolean employmentDateAfter20131001 = false;
			String employmentDate3190 = getValue("3190");
			String transactionYear2030 = getEmpValue("2030");
			String yearOfAssessment3025 = getValue("3025");
			if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190)) {
				try {
					// Parsing is strict because setLenient(false) is set; a ParseException is only
					// printed, and the flag then stays false.
					SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
					simpleDate.setLenient(false);
					// Date.before is strict, so the flag becomes true for dates from 20131001
					// onward: 20131001 gives true, and 20130930 gives false.
					employmentDateAfter20131001 = simpleDate.parse("20130930").before(simpleDate.parse(employmentDate3190));
				} catch (ParseException e){ 
					e.printStackTrace();
				}
			}
			if(SIC7SezValidator.isInvalidForETI(employerSIC7code2082)){
				valBean.addErrorV2("Employer SIC7 code (2082)","Employment Tax Incentive indicator (3026) is \"Y\", SIC7 CODES does not qualify for ETI",employerSIC7code2082);
			}
			// Once the indicator is Y, nature of person must be one of A, C, R or M.
			if(ImportUtil.isNotOneOf(natureOfPerson, new String[]{"A","C","R","M"})){
				valBean.addErrorV2("Nature of person (3020)","Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) must be A or C or R or M",natureOfPerson);
			}
			// Natures A, C and R need an ID number (3060), while M instead needs code 3065 to be
			// filled.
			if((ImportUtil.isOneOf(natureOfPerson, new String[]{"A","C","R"})) && 
					(ImportUtil.isNullOrEmpty(getValue("3060")))){
				valBean.addErrorV2("ID number (3060) must be valid",String.format("Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and ID number (3060) must be valid",natureOfPerson),getValue("3060"));
			}
			if((ImportUtil.isOneOf(natureOfPerson, new String[]{"M"})) && 
					(ImportUtil.isNullOrEmpty(getValue("3065")))){
				valBean.addErrorV2("Alternate Identification Number (3065)",String.format("Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated ",natureOfPerson),getValue("3065"));
			}
			// The date rule applies only to an eight-character value, and years of assessment 2021
			// and 2022 are exempt. For example, 3190 "20120101" with 3025 "2020" is rejected, but
			// with 3025 "2021" it is accepted. An eight-digit value that failed to parse is
			// treated like an early date.
			if ((ImportUtil.isNotNullAndNotEmpty(employmentDate3190)) && (employmentDate3190.length() ==8)){ //e.g. 20100101 
				if(
						(!employmentDateAfter20131001) &&
						(!yearOfAssessment3025.equals("2021")) &&
						(!yearOfAssessment3025.equals("2022"))
					){
					valBean.addErrorV2("Employment date (3190)",String.format("When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (code 3025) '%s' is < 2021 or > 2022",employmentDate3190, yearOfAssessment3025),employmentDate3190);
				}
			}
			// Transaction year and year of assessment are compared as text, and the check is
			// skipped when either is blank; 2030 "2022" with 3025 "2021" gives the error.
			if (
					(ImportUtil.isNotNullAndNotEmpty(transactionYear2030)) &&
					(ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)) &&
					(!transactionYear2030.equals(yearOfAssessment3025))
				){
					valBean.addErrorV2("Year of Assessment (3025)",String.format("When Employment Tax Incentive indicator (3026) is \"Y\" then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s)",yearOfAssessment3025,transactionYear2030),yearOfAssessment3025);
			}
			// A Y indicator with no employment date gets this error in addition to any other error
			// above.
			if(ImportUtil.isNullOrEmpty(employmentDate3190)){
				valBean.addErrorV2("Employment Tax Incentive Indicator (3026)","Employment Tax Incentive Indicator (3026) must be \"N\" if Employment date (3190) is not completed.",employmentTaxIncentiveIndicator3026);
			}
		}
		return valBean;
	}	
	
	/**
	 * Employee e-mail (3125) runs the same generic free-text check as the employer address. Its
	 * domain test looks only for a dot after the first "@". Pipe, double quote and space are also
	 * flagged explicitly.
	 */
	@Override
	public ValidationBean validateEmployeeContactEmail3125(ValidationBean valbean) {
		String employeeContactEmail3125 = getValue("3125");
		valbean = AttributeValidator.validateV2("Employee contact E-mail (3125)", "3125", employeeContactEmail3125, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, "()\\“|% \"", 0, 70, null, null);
		if (ImportUtil.isNotNullAndNotEmpty(employeeContactEmail3125)) {
			if (employeeContactEmail3125.indexOf("@") < 0) {
				valbean.addErrorV2("Employee contact E-mail (3125)", "e-mail address (missing @ symbol)", employeeContactEmail3125);
			}
			if (employeeContactEmail3125.indexOf("@") != employeeContactEmail3125.lastIndexOf("@")) {
				valbean.addErrorV2("Employee contact E-mail (3125)", "too many @ symbols", employeeContactEmail3125);
			}
			// With no "@", atIndex is -1, and String.indexOf treats a negative start as 0. So
			// "name.com" passes the domain test and gets only the missing-@ error, while "a@b" has
			// no dot after index 1 and fails.
			int atIndex = employeeContactEmail3125.indexOf("@");
			if (employeeContactEmail3125.indexOf(".", atIndex) < 0) {
				valbean.addErrorV2("Employee contact E-mail (3125)", "Missing domain", employeeContactEmail3125);
			}
			// These three characters each trigger the same single message, whichever of them is
			// found.
			if ((employeeContactEmail3125.indexOf("|") > -1) || (employeeContactEmail3125.indexOf("\"") > -1) || (employeeContactEmail3125.indexOf(" ") > -1)) {
				valbean.addErrorV2("Employee contact E-mail (3125)", "Invalid character in e-mail address (|,\", )", employeeContactEmail3125);
			}
			// Guarded by the non-empty check above, so reading the first and last characters
			// cannot go out of range.
			if (isSpecialChar(employeeContactEmail3125.charAt(0))) {
				valbean.addErrorV2("Employee contact E-mail (3125)", "The first and last character MUST NOT be a special character", employeeContactEmail3125);
			}
			if (isSpecialChar(employeeContactEmail3125.charAt(employeeContactEmail3125.length()-1))) {
				valbean.addErrorV2("Employee contact E-mail (3125)", "The first and last character MUST NOT be a special character", employeeContactEmail3125);
			}
			// Uses the same consecutive-special-character scan as the employer address, adding one
			// error per offending adjacent pair.
			for (int j=0; j < employeeContactEmail3125.length()-2; j++) {				// check for special chars appearing sequentially
				if(
						(isSpecialChar(employeeContactEmail3125.charAt(j))) && 
						(isSpecialChar(employeeContactEmail3125.charAt(j+1)))
				   ) {
					valbean.addErrorV2("Employee contact E-mail (3125)", "Special characters cannot appear consecutively two or more times", employeeContactEmail3125);
				}
			}
		}
		return valbean;
	}
	
	/**
	 * Directive number (3230) has up to five slots, A to E. Which income codes are completed, and
	 * the year of assessment, decide whether a directive is required and whether zeros are
	 * allowed. The method then checks format, presence, zeros, ITREG and the transaction-year
	 * limit on the number of slots.
	 */
	@Override
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
		String directiveNumber3230A = getValue("3230A");
		String directiveNumber3230B = getValue("3230B");
		String directiveNumber3230C = getValue("3230C");
		String directiveNumber3230D = getValue("3230D");
		String directiveNumber3230E = getValue("3230E");
		int yoa3025int = getValueAsInt("3025");
		int transactionYear2030 = getEmpValueAsInt("2030");
		// By default a directive is optional, but zeros are still refused; only the 2018 branch
		// below allows zeros.
		boolean mayBeZeros = false;
		boolean mandatory = false;
		// reasonMsg stays empty unless a branch sets it; it is passed as the reason text to every
		// later check in this method.
		String reasonMsg = "";

		// Mandatory Check
		// If codes 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955,
		// 3909, 3915, 3920, 3921, 3922, 3923, 3924 are completed with values, then
		// Directive Number is mandatory and MUST NOT BE zeros.
		// If yoa=2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value,
		// then Directive number is mandatory and MAY BE zeros.
		// From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed
		// with a value, then Directive number is mandatory and MUST NOT be zeros.
		// From 2021 year of assessment, if codes 3907/3957 and/or 3908 are completed, then Directive
		// Number is mandatory and MUST NOT BE zeros.

		if (completedWithValue(true,
				"3608", "3658",
				"3614", "3664",
				"3707", "3757",
				"3718", "3768",
				"3901", "3951",
				"3902", "3952",
				"3903", "3953",
				"3904", "3954",
				"3905", "3955",
				"3909",
				"3915",
				"3920",
				"3921",
				"3922",
				"3923",
				"3924")){
			// The branches form an else-if chain, so the first match decides. A 2021 certificate
			// that has both 3719 and 3907 is settled by the 2019 branch, and the final
			// 3907/3957/3908 branch is reached only when no code of the 3719 group is completed.
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "If code (3608)/(3658), 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros";
		} else if (
				(yoa3025int == 2018) &&
				completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")
		){
			mandatory=true;
			// Only year of assessment 2018 with the 3719 group completed lets a directive consist
			// of zeros.
			mayBeZeros=true;
			reasonMsg = "If year of assessment is 2018 and codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MAY BE zeros";
		} else if (
				yoa3025int >= 2019 &&
				completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")
		) {
			mandatory=true;
			mayBeZeros=false;
			reasonMsg = "From 2019 year of assessment, if codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MUST NOT be zeros";
		} else if (
				yoa3025int >= 2021 &&
				completedWithValue(true, "3907", "3957", "3908")
		) {
			mandatory=true;
			mayBeZeros=false;
			reasonMsg = "From 2021 year of assessment, if codes (3907)/(3957) and/or 3908 are completed, then Directive Number is mandatory and MUST NOT BE zeros";
		}

		// mandatory is passed as false to every per-slot check, because requiredness is enforced
		// once below across all five slots. Slots A to C are always format-checked, and D and E
		// only when they are non-empty.
		valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230A, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
		valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230B, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
		valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230C, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
		if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)) {
			valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230D, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
		}
		if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)) {
			valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230E, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
		}

		// At least one directive number must be supplied when mandatory
		if (mandatory) {
			// Being required means at least one slot is filled; a directive in 3230C alone
			// satisfies the rule.
			if (
					ImportUtil.isNullOrEmpty(directiveNumber3230A) &&
					ImportUtil.isNullOrEmpty(directiveNumber3230B) &&
					ImportUtil.isNullOrEmpty(directiveNumber3230C) &&
					ImportUtil.isNullOrEmpty(directiveNumber3230D) &&
					ImportUtil.isNullOrEmpty(directiveNumber3230E)
			) {
				valbean.addErrorMandatory("Directive number (3230)", reasonMsg);
			}
		}

		// Each slot is matched against the ONLY_ZEROS pattern. If any slot matches while zeros are
		// not allowed, one error is added with the chosen reason, and the rule applies even when
		// no branch made the directive required.
		Matcher matcherA = getONLY_ZEROS().matcher(directiveNumber3230A);
		Matcher matcherB = getONLY_ZEROS().matcher(directiveNumber3230B);
		Matcher matcherC = getONLY_ZEROS().matcher(directiveNumber3230C);
		Matcher matcherD = getONLY_ZEROS().matcher(directiveNumber3230D);
		Matcher matcherE = getONLY_ZEROS().matcher(directiveNumber3230E);
		if (!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches() || matcherD.matches() || matcherE.matches())) {
			valbean.addErrorV2("Directive number (3230)", reasonMsg, "");
		}
		// ITREG certificates may carry no directive at all; the value reported is the five slots
		// joined together.
		if(isITREGCert() &&
				( 
				  ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A)||
				  ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)||
				  ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C)||
				  ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)||
				  ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)
			    )
		   ){
			valbean.addErrorV2("Directive number (3230)","Must not be completed if the certificate type is ITREG",directiveNumber3230A+directiveNumber3230B+directiveNumber3230C+directiveNumber3230D+directiveNumber3230E);
		}
		// Slots D and E are accepted only from transaction year 2022, so for 2021 a value in 3230D
		// alone produces this error.
		if ((transactionYear2030 < 2022) && 
			(
				ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D) ||
				ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)
			)
	    ) {
			valbean.addErrorV2("Directive number (3230)", "If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.", directiveNumber3230D+directiveNumber3230E);
		}
		return valbean; 
	}

	/**
	 * Directive issued date (3231) mirrors the five directive slots. Before transaction year 2022
	 * every slot must be blank. From 2022 each slot is required exactly when the matching 3230
	 * slot is filled, must pass Validator.isDateCCYYMMDD, and is rejected when its directive slot
	 * is empty.
	 */
	public  ValidationBean validateDirectiveIssuedDate3231(ValidationBean valbean) {
		int transactionYear2030 = getEmpValueAsInt("2030");
		String directiveIssuedDate3231A = getValue("3231A");
		String directiveIssuedDate3231B = getValue("3231B");
		String directiveIssuedDate3231C = getValue("3231C");
		String directiveIssuedDate3231D = getValue("3231D");
		String directiveIssuedDate3231E = getValue("3231E");
		// For years before 2022, one combined error reports all five slots joined together.
		if (transactionYear2030 < 2022) {
			if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A) || 
				ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)
			) {
				valbean.addErrorV2("Directive Issued Date (3231)", "Only applicable from Transaction Year >= 2022", directiveIssuedDate3231A+directiveIssuedDate3231B+directiveIssuedDate3231C+directiveIssuedDate3231D+directiveIssuedDate3231E);
			}
		} else {
			// Inside this branch the transaction year is already at least 2022, so each flag
			// reduces to whether the matching directive slot is filled; the B date depends only on
			// 3230B, not on A.
			boolean mandatoryA = ImportUtil.isNotNullAndNotEmpty(getValue("3230A")) && (transactionYear2030 >= 2022);
			boolean mandatoryB = ImportUtil.isNotNullAndNotEmpty(getValue("3230B")) && (transactionYear2030 >= 2022);
			boolean mandatoryC = ImportUtil.isNotNullAndNotEmpty(getValue("3230C")) && (transactionYear2030 >= 2022);
			boolean mandatoryD = ImportUtil.isNotNullAndNotEmpty(getValue("3230D")) && (transactionYear2030 >= 2022);
			boolean mandatoryE = ImportUtil.isNotNullAndNotEmpty(getValue("3230E")) && (transactionYear2030 >= 2022);
			// The generic NUMERIC check with bounds 0 and 8 runs for all five slots first, and the
			// calendar-date test below follows only for filled slots, so a value can pass this
			// step and still fail the date test.
			valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231A, valbean, mandatoryA, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory", null);
			valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231B, valbean, mandatoryB, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (2nd)", null);
			valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231C, valbean, mandatoryC, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (3rd)", null);
			valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231D, valbean, mandatoryD, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (4th)", null);
			valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231E, valbean, mandatoryE, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (5th)", null);
			// A filled date without its directive gets the not-required error and is still tested
			// as a date, so one value can collect two errors.
			if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A)) {
				if (!mandatoryA) {
					valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231)", "Directive Number (code 3230) is not completed; %s", directiveIssuedDate3231A);
				}
				if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231A)) {
					valbean.addErrorFormat("Directive Issued Date (3231)", "CCYYMMDD", directiveIssuedDate3231A);
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B)) {
				if (!mandatoryB) {
					valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", directiveIssuedDate3231B);
				}
				if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231B)) {
					valbean.addErrorFormat("Directive Issued Date (3231) 2nd", "CCYYMMDD", directiveIssuedDate3231B);
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C)) {
				if (!mandatoryC) {
					valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", directiveIssuedDate3231C);
				}
				if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231C)) {
					valbean.addErrorFormat("Directive Issued Date (3231) 3rd", "CCYYMMDD", directiveIssuedDate3231C);
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D)) {
				if (!mandatoryD) {
					valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 4th", "Directive Number (code 3230) 4th is not completed; %s", directiveIssuedDate3231D);
				}
				if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231D)) {
					valbean.addErrorV2("Directive Issued Date (3231) 4th", "CCYYMMDD", directiveIssuedDate3231D);
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)) {
				if (!mandatoryE) {
					valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 5th", "Directive Number (code 3230) 5th is not completed; %s", directiveIssuedDate3231E);
				}
				if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231E)) {
					valbean.addErrorFormat("Directive Issued Date (3231) 5th", "CCYYMMDD", directiveIssuedDate3231E);
				}
			}
		}
		return valbean; 
	}    

	/**
	 * Directive income source code (3232) uses the same year gating and per-slot mandatory rule as
	 * 3231. In addition, each filled slot must be one of the listed income codes and must itself
	 * be present as a value on this certificate.
	 */
	public  ValidationBean validateDirectiveIncomeSourcecode3232(ValidationBean valbean) {
		int transactionYear2030 = getEmpValueAsInt("2030");
		String directiveIncomeSourcecode3232A = getValue("3232A");
		String directiveIncomeSourcecode3232B = getValue("3232B");
		String directiveIncomeSourcecode3232C = getValue("3232C");
		String directiveIncomeSourcecode3232D = getValue("3232D");
		String directiveIncomeSourcecode3232E = getValue("3232E");
		if (transactionYear2030 < 2022) {
			if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)
			) {
				valbean.addErrorV2("Directive Income Source code (3232)", "Only applicable from Transaction Year >= 2022", directiveIncomeSourcecode3232A+directiveIncomeSourcecode3232B+directiveIncomeSourcecode3232C+directiveIncomeSourcecode3232D+directiveIncomeSourcecode3232E);
			}
		} else {
			// As for the issued date, each flag is simply whether the matching 3230 slot is
			// filled, because the year condition always holds here.
			boolean mandatoryA = ImportUtil.isNotNullAndNotEmpty(getValue("3230A")) && (transactionYear2030 >= 2022);
			boolean mandatoryB = ImportUtil.isNotNullAndNotEmpty(getValue("3230B")) && (transactionYear2030 >= 2022);
			boolean mandatoryC = ImportUtil.isNotNullAndNotEmpty(getValue("3230C")) && (transactionYear2030 >= 2022);
			boolean mandatoryD = ImportUtil.isNotNullAndNotEmpty(getValue("3230D")) && (transactionYear2030 >= 2022);
			boolean mandatoryE = ImportUtil.isNotNullAndNotEmpty(getValue("3230E")) && (transactionYear2030 >= 2022);
			// The allowed list is the same for all five slots and covers the codes named in the
			// 3230 mandatory rules, together with 3907, 3957 and 3908.
			valbean = AttributeValidator.validateV2("Directive Income Source code (3232)", "3232", directiveIncomeSourcecode3232A, valbean, mandatoryA, new String[]{"3608","3658","3614","3664","3901","3951","3902","3952","3903","3953","3904","3954","3905","3955","3907","3957","3908","3909","3915","3920","3921","3922","3923","3924","3707","3757","3718","3768","3719","3769","3720","3770","3721","3771","3723","3773"}, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory", null);
			valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 2nd", "3232", directiveIncomeSourcecode3232B, valbean, mandatoryB, new String[]{"3608","3658","3614","3664","3901","3951","3902","3952","3903","3953","3904","3954","3905","3955","3907","3957","3908","3909","3915","3920","3921","3922","3923","3924","3707","3757","3718","3768","3719","3769","3720","3770","3721","3771","3723","3773"}, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory", null);
			valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 3rd", "3232", directiveIncomeSourcecode3232C, valbean, mandatoryC, new String[]{"3608","3658","3614","3664","3901","3951","3902","3952","3903","3953","3904","3954","3905","3955","3907","3957","3908","3909","3915","3920","3921","3922","3923","3924","3707","3757","3718","3768","3719","3769","3720","3770","3721","3771","3723","3773"}, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive issued date is mandatory", null);
			valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 4th", "3232", directiveIncomeSourcecode3232D, valbean, mandatoryD, new String[]{"3608","3658","3614","3664","3901","3951","3902","3952","3903","3953","3904","3954","3905","3955","3907","3957","3908","3909","3915","3920","3921","3922","3923","3924","3707","3757","3718","3768","3719","3769","3720","3770","3721","3771","3723","3773"}, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory", null);
			valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 5th", "3232", directiveIncomeSourcecode3232E, valbean, mandatoryE, new String[]{"3608","3658","3614","3664","3901","3951","3902","3952","3903","3953","3904","3954","3905","3955","3907","3957","3908","3909","3915","3920","3921","3922","3923","3924","3707","3757","3718","3768","3719","3769","3720","3770","3721","3771","3723","3773"}, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory", null);
			if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)) {
				if (!mandatoryA) {
					valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232)", "Directive Number (code 3230) is not completed; %s", directiveIncomeSourcecode3232A);
				}
				// getValue is called with the code itself, so 3232A "3901" requires the
				// certificate to carry a value under code 3901; an empty result is reported as not
				// listed as an income source code.
				if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232A))) {
					valbean.addErrorV2("Directive Income Source code (3232)", "The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232A);
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B)) {
				if (!mandatoryB) {
					valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", directiveIncomeSourcecode3232B);
				}
				if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232B))) {
					valbean.addErrorV2("Directive Income Source code (3232) 2nd", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232B), directiveIncomeSourcecode3232B );
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)) {
				if (!mandatoryC) {
					valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 3rd", String.format("Directive Number (code 3230) 3rd is not completed; %s", directiveIncomeSourcecode3232C), directiveIncomeSourcecode3232C);
				}
				if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232C))) {
					valbean.addErrorV2("Directive Income Source code (3232) 3rd", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232C), directiveIncomeSourcecode3232C);
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)) {
				if (!mandatoryD) {
					valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 4th", "Directive Number (code 3230) 4th is not completed", directiveIncomeSourcecode3232D);
				}
				if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232D))) {
					valbean.addErrorV2("Directive Income Source code (3232) 4th", "The Directive Income Source code must be listed as an Income Source Code", directiveIncomeSourcecode3232D);
				}
			}
			if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
				if (!mandatoryE) {
					valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 5th", "Directive Number (code 3230) 5th is not completed", directiveIncomeSourcecode3232E);
				}
				if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232E))) {
					valbean.addErrorV2("Directive Income Source code (3232) 5th", "The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232E);
				}

			}
		}
		return valbean; 
	}	
	
	/**
	 * Directive income amount (3233) uses the same year gating and per-slot mandatory rule as 3231
	 * and 3232. Each slot goes through a NUMERIC check with "." passed, bounds 0 and 15 and a
	 * shared reason, and a filled amount whose directive slot is empty is reported as not
	 * required.
	 */
	public  ValidationBean validateDirectiveIncomeAmount3233(ValidationBean valbean) {
		int transactionYear2030 = getEmpValueAsInt("2030");
		String directiveIncomeAmount3233A = getValue("3233A");
		String directiveIncomeAmount3233B = getValue("3233B");
		String directiveIncomeAmount3233C = getValue("3233C");
		String directiveIncomeAmount3233D = getValue("3233D");
		String directiveIncomeAmount3233E = getValue("3233E");
		if (transactionYear2030 < 2022) {
			if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D) ||
				ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E)
		    ) {
				valbean.addErrorV2("Directive Income Amount (3233)", "Only applicable from Transaction Year >= 2022", directiveIncomeAmount3233A+directiveIncomeAmount3233B+directiveIncomeAmount3233C+directiveIncomeAmount3233D+directiveIncomeAmount3233E);
			}
		} else {
			// Each flag depends only on the matching directive slot, because the year test always
			// holds in this branch.
			boolean mandatoryA = ImportUtil.isNotNullAndNotEmpty(getValue("3230A")) && (transactionYear2030 >= 2022);
			boolean mandatoryB = ImportUtil.isNotNullAndNotEmpty(getValue("3230B")) && (transactionYear2030 >= 2022);
			boolean mandatoryC = ImportUtil.isNotNullAndNotEmpty(getValue("3230C")) && (transactionYear2030 >= 2022);
			boolean mandatoryD = ImportUtil.isNotNullAndNotEmpty(getValue("3230D")) && (transactionYear2030 >= 2022);
			boolean mandatoryE = ImportUtil.isNotNullAndNotEmpty(getValue("3230E")) && (transactionYear2030 >= 2022);
			String reasonMsg = "If Directive Number (3230) is completed, then Directive Income Amount is mandatory";
			valbean = AttributeValidator.validateV2("Directive Income Amount (3233)", "3233", directiveIncomeAmount3233A, valbean, mandatoryA, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, reasonMsg, null);
			valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 2nd", "3233", directiveIncomeAmount3233B, valbean, mandatoryB, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, reasonMsg, null);
			valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 3rd", "3233", directiveIncomeAmount3233C, valbean, mandatoryC, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, reasonMsg, null);
			valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 4th", "3233", directiveIncomeAmount3233D, valbean, mandatoryD, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, reasonMsg, null);
			valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 5th", "3233", directiveIncomeAmount3233E, valbean, mandatoryE, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, reasonMsg, null);
			if ((ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A)) && (!mandatoryA)) {
				valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233)", "Directive Number (code 3230) is not completed; %s", directiveIncomeAmount3233A);
			}
			if ((ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B)) && (!mandatoryB)) {
				valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", directiveIncomeAmount3233B);
			}
			if ((ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C)) && (!mandatoryC)) {
				valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", directiveIncomeAmount3233C);
			}
			if ((ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D)) && (!mandatoryD)) {
				valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 4th", "Directive Number (code 3230) 4th is not completed; %s", directiveIncomeAmount3233D);
			}
			if ((ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E)) && (!mandatoryE)) {
				valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 5th", "Directive Number (code 3230) 5th is not completed; %s", directiveIncomeAmount3233E);
			}
		}
		return valbean; 
	}    


	@Override
	public ValidationBean validate4497(ValidationBean valBean, int assYear3025, String typeOfCertificate3015) {
		int countDeductions = getCountDeductions();
		// This presence check runs for every certificate type, including ITREG and a null type,
		// before the type is examined.
		if (countDeductions > 0 && (getCount("4497") == 0) && (getCount("4582") == 0)) {
			valBean.addErrorV2("Source Code", "Deduction codes specified without valid code (4497) (Total Deductions)", getValue("4497"));
		}
			// Older years fold extra codes into the total. 2010 adds 4002, 4026 and 4004, 4025,
			// 4485, 4486 and 4487; 2015 adds 4002 and 4026; from 2017 nothing is added.
			Double sumDeductions = getSumDeductions();
			if (assYear3025 < 2017) {
				sumDeductions += getSumOfValues(new String[] { "4002" });
			}
			if (assYear3025 > 2006 && assYear3025 < 2017) {
				sumDeductions += getSumOfValues(new String[] { "4026" });
			}
			if (assYear3025  < 2011) {
				sumDeductions += getSumOfValues(new String[] { "4004", "4025", "4485", "4486", "4487" });
			}
			// With no certificate type, the reconciliation and the ITREG rule below are both
			// skipped.
			if (typeOfCertificate3015 != null) {
			if (!typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
			if (countDeductions > 0 && (getCount("4497") == 0) && (getCount("4582") == 0)) {
				valBean.addError("Deduction codes specified without valid code (4497) (Total Deductions).");
			}
			// The tolerance is one unit per deduction code: a total of 1000.00 over 3 codes gives
			// a window of 997.00 to 1003.00, so a 4497 of 1002.00 passes.
			Double sumDeductionsLower = sumDeductions - getCountDeductions();
			Double sumDeductionsUpper = sumDeductions + getCountDeductions();
			if (ImportUtil.isNotInRange(getSumOfValues("4497"), sumDeductionsLower, sumDeductionsUpper)) {
				// Second chance: with a 4582 of 200.00, the window shifts to 797.00 to 803.00, and
				// the error fires only when 4497 falls outside both windows.
				Double sumDeductionsLessSumOf4582Lower = sumDeductionsLower - getSumOfValues("4582");
				Double sumDeductionsLessSumOf4582Upper = sumDeductionsUpper - getSumOfValues("4582");
				if (ImportUtil.isNotInRange(getSumOfValues("4497"), sumDeductionsLessSumOf4582Lower, sumDeductionsLessSumOf4582Upper)) {
					valBean.addErrorV2("Source code (4497)", String.format("(%s) not equal to Sum of Deductions (%s)", FORMAT_CURRENCY.format(getSumOfValues("4497")), FORMAT_CURRENCY.format(sumDeductions)), "");
				}
			}
			} else {
			   // On ITREG certificates any 4497 value is an error, reported with its summed
			   // amount.
			   if(ImportUtil.isNotNullAndNotEmpty(getValue("4497"))){
					valBean.addErrorV2("Deduction Source Codes (4497)","If the certificate type (3015) is ITREG this field must not be completed",FORMAT_CURRENCY.format(getSumOfValues("4497")));
			   }
			}
			}
		return valBean;
	}

	/**
	 * PAYE on lump sums (4115): rejected on IT3(a). On IRP5 it becomes mandatory by year window,
	 * is checked against year floors and is cross-checked with 4101, 4102, 4150 and 3901. Finally,
	 * for any certificate type, a supplied 4115 needs a lump-sum code that is valid for the year.
	 */
	@Override
	public ValidationBean validate4115(ValidationBean valBean, int assYear3025, String typeOfCertificate3015) {
		if (getCount("4115") > 0 && typeOfCertificate3015.equalsIgnoreCase("IT3(a)")) {
			valBean.addErrorV2("PAYE on retirement lump sum and severance benefits (4115)", "Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]", getValue("4115"));
		}
		if(ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && (typeOfCertificate3015.equalsIgnoreCase("IRP5"))){
			getSumOfValues("4115");
			boolean mandatory = false;
			String mandatoryMsg = "";
			
			// Each year window makes 4115 mandatory for one group of lump-sum codes: 3915 in
			// 2008-2009, 3920/3921 in 2010-2011, 3901 in 2012-2017, 3923 in 2018, and 3924 from
			// 2019.
			if ((assYear3025 >= 2008 && assYear3025 < 2010) && getCount("3915") > 0) {
				mandatory = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.";
			}
			if ((assYear3025 >= 2010 && assYear3025 < 2012) && getCount("3920","3921")> 0) {
				mandatory = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2010 year of assessment when 3920 or 3921 is specified.";
			}
			// && binds tighter than ||, so this reads as (2012 to 2017 with 3901) or (2018 with
			// 3923).
			if ((assYear3025 >= 2012 && assYear3025 < 2018) && getCount("3901")> 0 || (assYear3025 >= 2018 && assYear3025 < 2019) && getCount("3923")> 0) {
				mandatory = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2012 year of assessment when 3901 is specified, or from 2018 when 3923 is specified.";
			}
			
			// Each window sets mandatoryMsg, but the year windows do not overlap, so at most one
			// of them applies to a given year.
			if ((assYear3025 >= 2019) && getCount("3924")> 0) {
				mandatory = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2019 year of assessment when 3924 is specified.";
			}
			
			// 4115 goes through a NUMERIC check with "," passed, bounds 4 and 14, and the chosen
			// window message as the reason.
			valBean = AttributeValidator.validateV2("PAYE on retirement lump sum and severance benefits (4115)", "4115", getValue("4115"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", 4, 14, mandatoryMsg, null);
			// These floors reject 4115 when a code appears before its year. 2007 with 3915, 2009
			// with 3920 or 3921, 2011 with 3901 or 3922, 2017 with 3923 and 2018 with 3924 each
			// give an error.
			if((assYear3025 < 2008) &&
			   (getCount("4115") > 0 ) && (getCount("3915") > 0)){
				valBean.addErrorV2("PAYE Retirement Lump sum (4115)","Only valid from 2008 year of assessment i.r.o 3915",getValue("4115"));
			}
			if((assYear3025 < 2010) &&
			   (getCount("4115") > 0 ) && ((getCount("3920") > 0)||(getCount("3921") > 0))){
				valBean.addErrorV2("PAYE Retirement Lump sum (4115)","Only valid from 2010 year of assessment i.r.o 3920, or 3921",getValue("4115"));
			}
			if((assYear3025 < 2012) &&
			   (getCount("4115") > 0 ) && ((getCount("3922") > 0) || (getCount("3901") > 0))){
				valBean.addErrorV2("PAYE Retirement Lump sum (4115)","Only valid from 2012 year of assessment i.r.o 3901, or 3922",getValue("4115"));
			}
			if((assYear3025 < 2018) &&
					   (getCount("4115") > 0 ) && (getCount("3923") > 0)){
						valBean.addErrorV2("PAYE Retirement Lump sum (4115)","Only valid from 2018 year of assessment i.r.o 3923",getValue("4115"));
			}
			if((assYear3025 < 2019) && 								
			   (getCount("4115") > 0 ) && (getCount("3924") > 0)){
								valBean.addErrorV2("PAYE Retirement Lump sum (4115)"," Only valid from 2019 year of assessment i.r.o 3924",getValue("4115"));
			}
			// On an IRP5 at least one of 4101, 4102, 4115 or 4150 must be present.
			if(getCount("4101","4102","4115","4150") == 0){
				valBean.addErrorV2("Either (4101) and/or (4102) and/or (4115)", "Must be completed otherwise (4150) must be completed.", "");
			}
			// Applies only when 3901 is the sole lump-sum code present; then 4102 and 4115 both
			// summing to zero is an error, and the IRP5 retest inside is always true in this
			// branch.
			if((getCount("3901") > 0) && (getCount("3915","3920","3921","3922","3923","3924") == 0)){
			   if( 
					(typeOfCertificate3015.equalsIgnoreCase("IRP5")) &&
					(getSumOfValues("4102") == 0.00f) &&
					(getSumOfValues("4115") == 0.00f)
				){
				  valBean.addErrorV2("PAYE Retirement Lump sum (4115)","If the only value completed is for code 3901 and certificate type (code 3015) is IRP5 and PAYE (code 4102) equal to zero, then code 4115 must be greater than zero",getValue("4115"));
			   }
			}
		}
		
		// From here the checks apply to every certificate type. 4115 and 3915 count as supplied
		// when present or when their sum is positive; the other codes count only by presence.
		Double sum4115 = getSumOfValues("4115");
		boolean supplied4115 = ((getCount("4115")>0) || (sum4115 > 0.00f));
		boolean supplied3901 = getCount("3901") > 0;
		boolean supplied3951 = getCount("3951") > 0;
		boolean supplied3915 = (getCount("3915") > 0) || (getSumOfValues("3915") > 0.00f);

		boolean supplied3920 = getCount("3920") > 0;
		boolean supplied3921 = getCount("3921") > 0;
		boolean supplied3922 = getCount("3922") > 0;
		boolean supplied3923 = getCount("3923") > 0;
		boolean supplied3924 = getCount("3924") > 0;
			

		// This error fires when 4115 is supplied and none of the lump-sum codes valid for the year
		// is present: 3915 from 2008, 3920/3921 from 2010, 3901/3951/3922/3923 from 2012 and 3924
		// from 2019.
		if (supplied4115
				&& (assYear3025 < 2008 || !supplied3915)
				&& (assYear3025 < 2010 || !(supplied3920 || supplied3921))
				&& (assYear3025 < 2012 || !(supplied3901 || supplied3951 || supplied3922 || supplied3923))
				&& (assYear3025 < 2019 || !(supplied3901 || supplied3951 || supplied3922 || supplied3923 || supplied3924))
			) {
				// Each term holds when the year is before that code group starts or the group is
				// absent. Before 2008 every term holds, so any 4115 is rejected. For 2015 with
				// only 3915 the first term fails and nothing is reported. For 2015 with only 3924
				// all terms hold and the error fires. For 2020 with only 3924 the last term fails.
				valBean.addErrorV2("source code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019)", "If PAYE Retirement Lump sum (4115) is specified, then at least source code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019) is required", "");
			}
		return valBean;
	}

	/**
	 * ETI amount (4118) is mandatory, with a minimum length of 4, when 3026 is Y. It must be blank
	 * when 3026 is N or blank, and on ITREG certificates.
	 */
	@Override
	public ValidationBean validateEmploymentTaxIncentive4118(ValidationBean valBean, String typeOfCertificate3015) {
		String etiInd3026 = getValue("3026");
		String eti4118 = getValue("4118");
		boolean mandatory = etiInd3026.equalsIgnoreCase("Y"); 
		// A blank 3026 is treated like N here, so any 4118 value on such a certificate is
		// reported.
		boolean notRequired = etiInd3026.equalsIgnoreCase("N") || ImportUtil.isNullOrEmpty(etiInd3026); 
		// The ALPHA_SHORT_NUMERIC check passes "," and bounds that depend on mandatory: 4 and 14
		// for Y, otherwise 0 and 14.
		valBean = AttributeValidator.validateV2("Employment Tax Incentive ETI (4118)", "4118", eti4118, valBean, mandatory, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",", (mandatory?4:0), 14, null, "Certificate has Employment Tax Incentive (3026) is populated with a \"Y\"");
		if(notRequired && 
		   ImportUtil.isNotNullAndNotEmpty(eti4118)){
			valBean.addErrorV2("Employment Tax Incentive ETI (4118)","If Certificate has ETI (3026) is populated with a “N” or is not completed, then this field must not be completed.",getValue("4118"));
		}
		if(ImportUtil.isNotNullAndNotEmpty(eti4118) &&
		   (typeOfCertificate3015.equalsIgnoreCase("ITREG"))){		
				valBean.addErrorV2("Employment Tax Incentive ETI (4118)","If Certificate Type (3015) is ITREG, then this field must not be completed.",getValue("4118"));
		}
		return valBean;
	}

	@Override
	public ValidationBean validateETI(ValidationBean valbean) {
		String periodOfReconciliation2031 = getEmpValue("2031");
		// Only when 4118 is present are the three preconditions and the sum checked; otherwise the
		// method only asks whether 4118 should have been supplied.
		if(getCount("4118")  > 0){
			if (!employeeHasETI()){
				valbean.addErrorV2("Source Code (4118)", "ETI only allowed when Certificate has ETI (3026) is Y.", getValue("4118"));
			}
			// A blank period of reconciliation skips this test; otherwise
			// EmployeeETIUtil.etiPORConditionHolds decides whether ETI is allowed for the period.
			if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) &&
				!EmployeeETIUtil.etiPORConditionHolds(periodOfReconciliation2031)){
				valbean.addErrorV2("Source Code (4118)", String.format("ETI only allowed if Period of Reconciliation is 201402 or later \'%s\'", getEmpValue("2031")), getValue("4118"));
			}
			if (getEmployeeETIUtil()== null || getEmployeeETIUtil().getWorkableBeans().isEmpty()){
				valbean.addErrorV2("Source Code (4118)", "ETI specified without individual monthly codes (7006).", getValue("4118"));
			}
			// Each summed month contributes 0.99 of tolerance. Twelve months give 11.88, so a 4118
			// of 12000.00 accepts monthly totals from 11988.12 to 12011.88.
			double sum7004 = 0.00;
			double tolerance4118 = 0.00;
				for(EmployeeETISubBean employeeETISubBean : getEmployeeETIUtil().getWorkableBeans()){
					// A month with no 7004 value gets its own error, adds no tolerance and is left
					// out of the sum.
					if (employeeETISubBean.getEtiCalculation() == null){
						valbean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code %d for ETI Month %s", 7004, employeeETISubBean.getEtiMonth()), getValue("4118"));
						continue;	
					}
					try {
						tolerance4118 += 0.99;  // === 0.99 for each eti calculation (7004)
						sum7004 += Double.parseDouble(employeeETISubBean.getEtiCalculation());
					}catch(NumberFormatException nfe){
						valbean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI amounts due to invalid code %d format for ETI Month %s", 7004, employeeETISubBean.getEtiMonth()), getValue("4118"));
					}
				}
				double sum4118 = getSumOfValues("4118");
				double sum4118Lower = sum4118 - tolerance4118;
				double sum4118Upper = sum4118 + tolerance4118;
			if (ImportUtil.isNotInRange(sum7004, sum4118Lower, sum4118Upper)) {
				valbean.addErrorV2("Source Code (4118)", String.format("ETI value (%s) does not equal the sum of all Monthly Calculated ETI (%d) fields (%s)", FORMAT_CURRENCY.format(sum4118), 7004, FORMAT_CURRENCY.format(sum7004)), getValue("4118"));
			}
		} else {
			// Without 4118, EmployeeETIUtil.eti4118ConditionHolds decides from 3026, nature of
			// person and period of reconciliation whether it was required.
			boolean eti4118Condition = EmployeeETIUtil.eti4118ConditionHolds(getValue("3026"), getValue("3020"), periodOfReconciliation2031);
			if (eti4118Condition) {
				valbean.addErrorV2("Source Code (4118)", "ETI mandatory when ETI Indicator (3026) is Y and Nature of Person (3020) is A, C, M or R and Period of Reconciliation is 201402 or later", getValue("4118"));
			}
		}
		new SIC7SezValidator();
		String employeeHasETI3026 = getValue("3026");
		// The monthly checks run only for ETI certificates that are not ITREG; an ITREG
		// certificate with ETI goes to the else branch below.
		if(employeeHasETI()){
		  if(!isITREGCert()){	
			int assYear3025 = getValueAsInt("3025");
			ImportUtil importUtil = new ImportUtil();
			// Before 2014 no ETI months may be submitted. In 2014 exactly two are expected, and
			// each filled month must be 01 or 02.
			if (assYear3025 < 2014){
				if (!getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
					valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("ETI information codes may not be submitted for %d Year of Assessment.", assYear3025), "");
				}
			} else if (assYear3025 == 2014) {
				if (getEmployeeETIUtil().getWorkableBeans().size() != 2) {
					valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (7006) expecting 2 got %d", getEmployeeETIUtil().getWorkableBeans().size()), "");
				}
				for (EmployeeETISubBean employeeETISubBean : getEmployeeETIUtil().getWorkableBeans()) {
					if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) && 
							!employeeETISubBean.getEtiMonth().equals("01") && !employeeETISubBean.getEtiMonth().equals("02")) {
						valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect month (%s) for year of assessment 2014", employeeETISubBean.getEtiMonth()), "");
					}
				}
			} else if (assYear3025 >= 2015) {
				// From 2015 the expected month count depends on the period of reconciliation.
				// "202208" ends in "08" and expects 6 months. Any other six-character period, such
				// as "202302", expects 12, and so does a blank or wrongly sized period.
				if (
						ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) &&
						(periodOfReconciliation2031.length()==6) &&
						((periodOfReconciliation2031.substring(4,6)).equalsIgnoreCase("08"))
				   ){
					if (getEmployeeETIUtil().getWorkableBeans().size() != 6) {
						valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (7006) expecting 6 got %d", getEmployeeETIUtil().getWorkableBeans().size()), "");
					}
				} else {
					if (getEmployeeETIUtil().getWorkableBeans().size() != 12) {
						valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (7006) expecting 12 got %d", getEmployeeETIUtil().getWorkableBeans().size()), "");
					}
				}
				// The per-month checks run in this order for every month and pass along the same
				// bean; the result of validate7004 is not reassigned because it appends to the
				// bean it is given.
				for (EmployeeETISubBean employeeETISubBean : getEmployeeETIUtil().getWorkableBeans()) {
					valbean = this.validate7006(valbean, employeeHasETI3026,employeeETISubBean.getEtiMonth());
					valbean = this.validate7005(valbean, assYear3025, employeeHasETI3026,employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth(),employeeETISubBean.getEtiSEZCode());
					valbean = this.validate7009(valbean, assYear3025, employeeETISubBean.getEtiSEZCode(), employeeETISubBean.getEtiMonth());
					valbean = this.validate7007(valbean, assYear3025, employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(),employeeETISubBean.getEtiMonth());
					valbean = this.validate7002(valbean, employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiMonth(),importUtil);
					valbean = this.validate7003(valbean, employeeETISubBean.getEtiMinimumWage(), employeeETISubBean.getEtiMonth(),importUtil);
					valbean = this.validate7008(valbean, assYear3025, employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth(),importUtil);
					this.validate7004(valbean, assYear3025, employeeETISubBean,importUtil);
				}
			}
		   } else {
		   	// An ITREG certificate with ETI and any workable ETI month gets one combined error
		   	// covering all eight ETI codes.
		   	if(isITREGCert() && ((getEmployeeETIUtil()!= null) && (!getEmployeeETIUtil().getWorkableBeans().isEmpty())))
			{
				valbean.addErrorV2("ETI source codes ((7002), 7003, 7004, 7005, 7006, 7007, 7008, 7009)","If the certificate type (3015) is ITREG this field must not be completed","");
			}
		  }
		} else {
			// Without ETI, ITREG certificates get an error for each of the eight ETI codes
			// present. Other certificates with 3026 N or empty only get warnings for 7006 and
			// 7005, and a null 3026 gives neither.
			if(isITREGCert()){
				String[] etiCodes = { "7006", "7005", "7009", "7007", "7002", "7008", "7004", "7003" };
				for(String etiCode : etiCodes) {
					if(getCount(etiCode)  > 0) {
					   valbean.addErrorV2(String.format("ETI Code (%s)", etiCode),"If the certificate type (3015) is ITREG this field must not be completed", getValue(etiCode));
					}
				}
			} else {
				if((employeeHasETI3026 != null) && ((employeeHasETI3026.equalsIgnoreCase("N")) || (employeeHasETI3026.equals("")))){
					String[] etiCodes = { "7006", "7005" };
					for(String etiCode : etiCodes) {
						if(getCount(etiCode)  > 0) {
							valbean.addWarning("Code (%s) will be ignored because the Employment Tax Incentive Indicator (3026) is '%s' - Code 3026.", etiCode, employeeHasETI3026);
						}
					}
				}
			}
		}
		return valbean;
	}

	// ETI Qualifying 12 Month Cycle Indicator
	public ValidationBean validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026, String etiQualifying12MonthPeriodInd7005, String etiMonth7006, String etiSEZ7009) {
			if (assYear3025 >= 2018) {
				boolean mandatory7005 = (employeeHasETI3026 == null?false:employeeHasETI3026.equalsIgnoreCase("Y"));
				if (mandatory7005 && ImportUtil.isNullOrEmpty(etiQualifying12MonthPeriodInd7005)) {
					valbean.addErrorMandatoryWithCondition("ETI qualifying 12 month period indicator (7005)", "code 3026 is populated with a “Y” for ETI Month %s", etiMonth7006);
				}
				// Only an explicit "N" triggers this; a blank 3026 does not, even though the
				// message mentions it.
				if(( "N".equalsIgnoreCase(employeeHasETI3026))&&
				   ImportUtil.isNotNullAndNotEmpty(etiMonth7006)) {
						   valbean.addErrorNotRequiredWithCondition("ETI qualifying 12 month period indicator (7005)", "ETI Indicator (code 3026) is populated with “N” or is not completed for ETI Month %s; %s", etiMonth7006, etiQualifying12MonthPeriodInd7005);
				}
				// The range check also applies to optional values, so a 7005 of "4" is rejected
				// even when 3026 is not Y.
				if(((mandatory7005) || ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)) 
					&& ImportUtil.isNotOneOf(etiQualifying12MonthPeriodInd7005, new String[]{"0","1","2","3"})) {	
						valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Value can only be 0, 1, 2 or 3 for ETI Month %s", etiMonth7006), etiQualifying12MonthPeriodInd7005); 
				}
				// Employment dates are compared as yyyyMMdd text, which sorts like the dates
				// themselves, so "20130930" orders before "20131001".
				String etiEmploymentDate3190 = getValue("3190");
				// In 2022, option 1 for months 03 to 07 and 12 to 02 needs an employment date on
				// or after 20131001, and a missing date also fails. For months 08 to 11, only a
				// date that is present and earlier fails, and only when 7009 is blank.
				if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005) && (etiQualifying12MonthPeriodInd7005.equals("1")) && (assYear3025 == 2022)) {
					if (
							ImportUtil.isOneOf(etiMonth7006, new String[] {"03","04","05","06","07"}) &&
							(!ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) || (etiEmploymentDate3190.compareTo("20131001") <= -1))
					   )
					{
						valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 03, 04, 05, 06 or 07, and "
								+ "ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", assYear3025 + "", etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
					}
					if (
							ImportUtil.isOneOf(etiMonth7006, new String[] { "08", "09", "10", "11" }) &&						// Aug - Nov
							ImportUtil.isNullOrEmpty(etiSEZ7009) && 
							(ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) && (etiEmploymentDate3190.compareTo("20131001") < 0))
					   ) 
					{
						valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if ETI SEZ code (7009) '%s' is not completed and "
								+ "ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", assYear3025 + "", etiSEZ7009, etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
					}				
					if (
							ImportUtil.isOneOf(etiMonth7006, new String[] { "12", "01", "02" }) &&
							(!ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) || (etiEmploymentDate3190.compareTo("20131001") <= -1))
				    ) {
						valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 12, 01 or 02, and "
								+ "ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", assYear3025 + "", etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
					}
				}
				// Option 2 is tested in every year from 2018. Only a date that is present and
				// earlier than 20131001 fails; a blank date passes.
				if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005) && (etiQualifying12MonthPeriodInd7005.equals("2")) && 
					(
					 ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) && (etiEmploymentDate3190.compareTo("20131001") < 0))
				    )																	{
					valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 2 is only applicable if ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", assYear3025 + "", etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
				}
				// Option 3 is valid only in 2021 for months 04 to 07 and in 2022 for months 08 to
				// 11; any other year is refused. Months are compared as two-digit text, so "4"
				// fails the 2021 list.
				if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005) && etiQualifying12MonthPeriodInd7005.equals("3") ) {
					if ( (assYear3025 >= 2021) && (assYear3025 <= 2022))
					{
						if (assYear3025 == 2021)
						{
							if (ImportUtil.isNotOneOf(etiMonth7006, new String[] { "04", "05", "06", "07" })) {
								valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s", etiMonth7006), etiQualifying12MonthPeriodInd7005);
							}
						} else {
							if (assYear3025 == 2022 && ImportUtil.isNotOneOf(etiMonth7006, new String[] { "08", "09", "10", "11" })) {
								valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 3 is only applicable if Month (7006) is equal to 08, 09, 10 or 11; for ETI Month %s", assYear3025 + "", etiMonth7006), etiMonth7006);
							}
						}
					} else {
						valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Option 3 only applicable if YoA 3025 is 2021 or 2022; for ETI Month %s", etiMonth7006), etiQualifying12MonthPeriodInd7005);
					}
				}
			} else {
				// Before 2018 any 7005 value is an error, whatever 3026 holds.
				if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)) {
					valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("This field can only be completed if YoA (3025) '%s' >= 2018 for ETI Month %s", assYear3025, etiMonth7006), etiQualifying12MonthPeriodInd7005);
				}
			}
		return valbean;
	}

	// ETI Hours
	@Override
	public ValidationBean validate7007(ValidationBean valbean, int assYear3025, String etiHours7007, String etiQual12MonthPeriodInd7005, String etiMonth7006) {
			// The test is assYear3025 > 2016, so year of assessment 2017 and later are checked and
			// 2016 and earlier are skipped entirely.
			if (assYear3025 > 2016) {
				String employeeHasETI3026 = getValue("3026");
				if((ImportUtil.isNullOrEmpty(employeeHasETI3026) || employeeHasETI3026.equalsIgnoreCase("N")) && ImportUtil.isNotNullAndNotEmpty(etiHours7007)) {
					valbean.addErrorNotRequiredWithCondition("ETI Hours (7007)", "ETI Indicator (code 3026) is populated with “N” or not completed for ETI Month %s; %s", etiMonth7006, etiHours7007);
				}
				if (ImportUtil.isNullOrEmpty(etiHours7007)) {
					if (employeeHasETI3026.equalsIgnoreCase("Y")) {
						valbean.addErrorV2("ETI Hours (7007)", String.format("Undefined for ETI Month %s", etiMonth7006), etiHours7007);
					}
				} else {
					if( ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1","2","3"})){
						// The layout needs four decimals after a dot at index 3 or earlier.
						// "160.0000" (length 8, dot at 3, 8 minus 3 is 5) passes, while "40.5" (4
						// minus 2 is 2) and "1600.0000" (length 9) fail.
						if( (etiHours7007.length() > 8) || 
							(etiHours7007.lastIndexOf(".") > 3) || 
							((etiHours7007.length() - etiHours7007.lastIndexOf(".")) != 5)
						  ){
							 valbean.addErrorFormat("ETI Hours (7007)", "(N3.4)", String.format("'%s' for ETI Month %s", etiHours7007, etiMonth7006));
						}
						// The parse is separate from the layout check, so one value can get both a
						// format error and, if it cannot be parsed, a failed-validation error; any
						// value below 0.0001 counts as zero.
						try {
							double tempVal = Double.parseDouble(etiHours7007);
							if(tempVal < 0.0001){
								valbean.addErrorV2("ETI Hours (7007)", String.format("If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", etiMonth7006), etiHours7007);
							}
						} catch (Exception ex) {
							valbean.addErrorV2("ETI Hours (7007)", String.format("failed validation for ETI Month %s", etiMonth7006), etiHours7007);
						}
					} else {
						if (!ImportUtil.validateDecimalHours(etiHours7007,3)) {				// 3 digits wide
								valbean.addErrorFormat("ETI Hours (7007)", "Invalid ETI Hours format", String.format("%s) for ETI Month %s", etiHours7007, etiMonth7006));
						} else if (Double.compare(Double.parseDouble(etiHours7007), 160) > 0) {		// 160hrs
							valbean.addErrorV2("ETI Hours (7007)", String.format("Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", etiHours7007, etiMonth7006), "");
						}
					}
				}
			}
		return valbean;
	}

	// Monthly Calculated ETI
	@Override
	public ValidationBean validate7004(ValidationBean valbean, int assYear3025, EmployeeETISubBean employeeETISubBean, ImportUtil importUtil) {
		// A missing or unparsable 7004 leaves etiCalc7004 at 0.00, so no upper cap fires for it;
		// etiCalc7004IsCompleted tracks whether text was supplied.
		Double etiCalc7004 = 0.00;
		try {
			etiCalc7004 = Double.parseDouble(employeeETISubBean.getEtiCalculation());
		} catch (Exception cmprError) {
			// This part is empty on purpose
		}
		Boolean etiCalc7004IsCompleted = ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation());
		int tempYear = assYear3025;

		// Months from "03" onward fall in the calendar year before the year of assessment. YoA
		// 2022 with month "08" gives "202108", and with month "01" gives "202201"; the month text
		// is appended as given.
		if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) {			// If month of eti is >= march
			tempYear--;
		}

		// age[0] is the age used by every age rule and message below, worked out from date of
		// birth (3080) at that year and month.
		int[] age =ImportUtil.getAgeAtDateString(getValue("3080"), tempYear+employeeETISubBean.getEtiMonth());
		if (employeeETISubBean.getEtiCalculation() == null) {
			valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Undefined for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
		}
		if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)) {							// 11.2
				valbean.addErrorFormat("Monthly Calculated ETI (7004)", "N11.2", String.format("'%s' for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()));
		}
		if(etiCalc7004IsCompleted) {
			if(employeeETISubBean.getEtiCalculation().contains(",")){
				valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
			}
		}
		// When 7005 is "0" the amount must not be positive; an unparsable amount raises inside the
		// try and is ignored here, so no error is added for it in this check.
		if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
		   && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("0"))
		{
			try{
				if(Double.parseDouble(employeeETISubBean.getEtiCalculation()) >  0.00f){
					valbean.addErrorV2("Monthly Calculated ETI (7004)",String.format("If ETI qualifying 12 month cycle indicator (7005) is 0, then this field MUST be equal to zero (0.00); ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
				}
			}catch (Exception e) {
		   	// NOTHING
			}
		}
		// In 2014 only months 01 and 02 may carry a 7004 other than the exact text "0.00".
		if ((assYear3025 == 2014) && 
			   (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) &&
				ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[]{"01","1","02","2"})) &&
				("0.00".compareTo(employeeETISubBean.getEtiCalculation()) != 0))
		   {
		   	valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
		   }
		// Outside 2021 and 2022, option 1 caps the amount at 1000.00 and option 2 at 500.00. Any
		// exception in these checks, such as from a missing 7005, is swallowed, and no cap error
		// is raised.
		if((assYear3025 < 2021) || (assYear3025 > 2022))
		{
			if(etiCalc7004IsCompleted){
				try{
				   if((employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("1")) && (etiCalc7004 > 1000.00f)){
					  valbean.addError("Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 1, then value (%s) cannot be greater than R1000; ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
				   }
				   if((employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("2")) && (etiCalc7004 > 500.00f)){
					  valbean.addError("Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 2, then value (%s) cannot be greater than R500; ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
				   }
				  } catch (Exception Error7005) {
				  // NOTHING
				  }
			}
		} 
		// In 2022 the caps depend on option and month group. Option 1 allows 1000, 1750 and 1000
		// for months 03 to 07, 08 to 11 and 12 to 02; option 2 allows 500, 1250 and 500. Option 3
		// allows 750 in any month, and the month lists accept both "03" and "3" forms.
		if(assYear3025 == 2022)
		{
			// Option 1:
			if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) &&
			   employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("1"))
			{
				// Option 1 for Month (code 7006) = 03, 04, 05, 06 or 07; value cannot be greater than R1000
				if((ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03","3","04","4","05","5","06","6","07","7"})) && 
				   (etiCalc7004IsCompleted) && (etiCalc7004 > 1000.00f))
				{
					valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R1000. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
				}
				// Option 1 for Month (code 7006) = 08, 09, 10 or 11; value cannot be greater than R1750
				if((ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08","8","09","9","10","11"})) && 
				   (etiCalc7004IsCompleted) && (etiCalc7004 > 1750.00f)){
						valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1750. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
				}
				// Option 1 for Month (code 7006) = 12, 01 or 02; value cannot be greater than R1000				
				 if((ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"12","01","1","02","2"})) && 
					   (etiCalc7004IsCompleted) && (etiCalc7004 > 1000.00f)){
					  				valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal 12, 01 or 02, then value (%s) cannot be greater than R1000. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
				 }
			}
			// Option 2:
			if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) &&
			   employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("2"))
			{
				// Option 2 for Month (code 7006) = 03, 04, 05, 06 or 07; value cannot be greater than R500
				if((ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03","3","04","4","05","5","06","6","07","7"})) && 
				   (etiCalc7004IsCompleted) && (etiCalc7004 > 500.00f)){
						valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R500. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
				}
				// Option 2 for Month (code 7006) = 08, 09, 10 or 11; value cannot be greater than R1250
				if((ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08","8","09","9","10","11"})) && 
				   (etiCalc7004IsCompleted) && (etiCalc7004 > 1250.00f)){
						valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1250. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
				}
				// Option 2 for Month (code 7006) = 12, 01 or 02; value cannot be greater than R500				
				if((ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"12","01","1","02","2"})) && 
				   (etiCalc7004IsCompleted) && (etiCalc7004 > 500.00f)){
				  		valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal 12, 01 or 02, then value (%s) cannot be greater than R500. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
				}
			}
			// Option 3:
			if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) && 
			   employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3") && (etiCalc7004 > 750.00f))
			{
				valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 3 for Month 7006 then value (%s) cannot be greater than R750. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
			}
		}

		// sumForCodes is taken on the month bean. When its 7004 is positive, 7002 must be
		// non-zero, 7008 must be non-zero from 2018, and 7007 from 2017.
		if (etiCalc7004IsCompleted && (employeeETISubBean.sumForCodes("7004") > 0.00f)){
			if (employeeETISubBean.sumForCodes("7002") == (0.00f))
			{
				valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) must be greater than zero for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiRemunerationPaid());
			}
			if ((assYear3025 >= 2018)
				&& (employeeETISubBean.sumForCodes("7008") == (0.00f))) {
				valbean.addErrorV2("ETI Hours (7008)", String.format("If Monthly calculated ETI 7004 is greater than zero, then ETI Hours 7008 must be greater than zero for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiWagePaid());
			}
			if ((assYear3025 >= 2017)
				&& (employeeETISubBean.sumForCodes("7007") == (0.00f))) {
				valbean.addErrorV2("ETI Hours (7007)", String.format("If Monthly calculated ETI 7004 is greater than zero, then ETI Hours 7007 '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiHours());
			}
		}
		// Before 2019 the age rule applies to every month: validateETI_Age receives the month's
		// age and amount, and a false result is an error.
		if ((assYear3025 < 2019)
				&& (!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))) {
				valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is less than 2019 and employee’s age for the specified " +
						" month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)", assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]), employeeETISubBean.getEtiCalculation());
			}

		// 2019 uses the certificate-level SEZ code 3264, while 2020 and later use each month's own
		// SEZ code 7009.
		if (assYear3025 == 2019){
            String empSEZCode3264 = getValue("3264");	
				   
				// If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) AND employee’s age for the specified 
				// month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00)
			if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())) {
				// For March to July the age rule applies alone. For August to February it applies
				// only when 3264 is blank or not one of the six listed SEZ codes.
				if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[] {"03","3","04","4","05","5","06","6","07","7"})) {
					if ((!validateETI_Age(age, employeeETISubBean.getEtiCalculation())))
					{
						valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) AND employee’s age for the specified " +
								"month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",
								assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]), employeeETISubBean.getEtiCalculation());
					}
				} else {
					// If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 (August 2018 thru February 2019) then
					// If employee ETI SEZ code (3264) is not valid as per Appendix E and employee’s age for the specified month is less than 18 
					// or greater than / equal to 30 then this field MUST be zero (0.00)

					if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[] {"08","8","09","9","10","11","12","01","1","02","2"})) {
						if(
							(
								(ImportUtil.isNullOrEmpty(empSEZCode3264)) ||											
								(ImportUtil.isNotOneOf(empSEZCode3264,  // Appendix E
										new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
							) && (!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
						  )	{
						valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 (August 2018 thru February 2019) then, "
								+ "If employee ETI SEZ code (3264) is not valid as per Appendix E and employee’s age for the specified month is less than 18 or greater than / equal to 30 "
								+ "then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)",
								assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(empSEZCode3264)?"NOT COMPLETED":empSEZCode3264)), employeeETISubBean.getEtiCalculation());
						}
					}
				}
			}
		}
			// ETI SEZ code (code 7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 
			// then this field MUST be zero (0.00)
		if (assYear3025 == 2020 && // is YoA 2020
			(
				(ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())) ||											// ETI SEZ
				(ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))		// Outside Range
			) && (!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
		   ) {
			// In 2020 this is raised when the month's 7009 is blank or not one of the six listed
			// codes and validateETI_Age rejects the month.
			valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed and "
				+ "employee’s age for the specified month is less than 18 or greater than / equal to 30 "
				+ "then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)",
				assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode())), employeeETISubBean.getEtiCalculation());
		   } 
		// 2021 splits by month. For 04 to 07 with 7005 set, option 3 needs a positive amount, and
		// options 1 and 2 get the SEZ-and-age rule. For other months the SEZ-and-age rule applies
		// whatever 7005 is. For 04 to 07 with a blank 7005 nothing is checked here.
		if (assYear3025 == 2021) {
			if ((ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())) && 
				(ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[] {"04","4","05","5","06","6","07","7"})) &&
				(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()))
				)
			{
				// An amount that could not be parsed was left at 0.00, so it also fails this
				// greater-than-zero rule.
				if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3") && 
					(etiCalc7004 == 0.00f))
				{
					valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 3, then value MUST be greater than zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
							assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), employeeETISubBean.getEtiCalculation());
				}
				if(ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[] {"1","2"})){
						
					if (
							(
								(ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()))||											// ETI SEZ
								(ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(),
											new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
							) && (!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
					   ) {
							valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
									assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), employeeETISubBean.getEtiCalculation());
					}
				}
			}
			if ((ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())) && 
				(ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[] {"04","4","05","5","06","6","07","7"})) && 
					(
							(
								(ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()))||											// ETI SEZ
								(ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(),
											new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
							)
					) && (!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
			   ) {
					valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and ETI SEZ code (7009) is not completed and employee’s age for the specified month " +
							"is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), employeeETISubBean.getEtiCalculation());
			} 
		}
		// 2022, months 08 to 11: options 1 and 2 apply the age rule only when 7009 is blank,
		// without checking the code list. Option 3 needs a positive amount when 7009 is filled;
		// when 7009 is blank, age alone decides.
		if(assYear3025 == 2022)
		{
			if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[] {"08","8","09","9","10","11"}))
			{
				if(ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[] {"1","2"}))
				{
					// If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and
					// if employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00)
					if (
							(ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()))&&
							(!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
						)
					{
						valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and " +
								"employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
								assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode() , employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
					}
				}
				else if(ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[] {"3"}))
				{
					// If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is completed then this field MUST be greater than zero
					if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiSEZCode())) // ETI SEZ code is completed
					{
						if (!etiCalc7004IsCompleted || (etiCalc7004 == 0.00f)){
							valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is completed " +
									"then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
									assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
						}
					}
					else
					{	// ETI SEZ code is not completed
						// For option 3 with no SEZ code: ages 18 through 65 inclusive need a
						// positive amount, so 18 and 65 both qualify. Over 65 the amount must be
						// zero, for example at 66. Under 18 is not checked here.
						int etiAge = age[0];
						if(etiAge >= 18 && etiAge <= 65) { // if employee’s age for the specified month is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than zero,
							if (!etiCalc7004IsCompleted || (etiCalc7004 == 0.00f)){
								valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and " +
										"if employee’s age for the specified month is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
										assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
							}
						}
						if(etiAge > 65) { // if employee’s age for the specified month is greater than 65, then this field MUST be zero
							if (etiCalc7004 > 0.00f){
								valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and " +
										"if employee’s age for the specified month is greater than 65, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
										assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
							}
						}
					}
				}
			}
			else {
				// If Year of Assessment 3025 is 2022 and ETI Month 7006 equal not to 08, 09, 10, or 11 and
				if(((ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()))||											// ETI SEZ
					(ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(),new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))) &&	// ETI SEZ code 7009 is not completed and
				   (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())
				   ) && (etiCalc7004IsCompleted && (etiCalc7004 > 0.00f)))																	// if employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00)
				{
					// Other 2022 months are an error only when the amount is present and positive,
					// 7009 is blank or not one of the six listed codes, and validateETI_Age
					// rejects the month.
					valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal not to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and " +
							"if employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
							assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
				}
			}
		}
		// After 2022 every month gets the SEZ-and-age rule, regardless of 7005 or the month.
		if (assYear3025 > 2022)
		{
			if (
					(
						(ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()))||											// ETI SEZ
						(ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(),new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
				    ) &&
					(!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
				)
			{
				
					valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is greater than 2022 and ETI SEZ code 7009 is not completed and employee’s age for the specified " +
							"month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
							assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
		   }
		}
		return valbean;
  }

	/**
	 * Section 10(1)(o)(ii) exemption (4587), from year of assessment 2021. It is mandatory when a
	 * narrower set of foreign service codes sums to a positive amount. A filled value needs
	 * positive income in a wider set of foreign codes, and cannot exceed the lower of 1,250,000.00
	 * and that income plus 0.99 per foreign code present.
	 */
	@Override
	public ValidationBean validate4587(ValidationBean valBean) {
		if (getValueAsInt("3025") > 2020) {
				String value4587 = getValue("4587");
				// Every code in this mandatory set also appears in the wider set summed and
				// counted below, which adds codes such as 3658, 3757, 3951 and 3957.
				boolean mandatory = getSumOfValues("3651", "3655", "3656", "3657", "3751", "3763", "3767", "3768", "3772", 
													 "3851", "3852", "3855", "3856", "3858", "3859", "3860", "3863", 
													 "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883") > 0.00f;
				// The minimum length is 1 only when mandatory, so a blank optional 4587 passes the
				// generic check.
				valBean = AttributeValidator.validateV2("Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)", "4587", value4587, valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", (mandatory?1:0), 15, null, "If any foreign service code (3651, 3655, 3656, 3657, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883) is completed, then code (4587) MUST be completed");
				if (ImportUtil.isNotNullAndNotEmpty(value4587)){
					Double sum4587 = getSumOfValues("4587");
					// Sum all 4587 applicable codes
					Double sumForeignServiceIncome = getSumOfValues("3651", "3655", "3656", "3657", "3658", "3660", "3661", "3663", "3664", "3666", "3667", "3668", "3751", "3757", "3758", "3763", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3851", "3852", "3855", "3856", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883", "3951", "3956", "3957");
					int countForeignCodes =    getCount("3651", "3655", "3656", "3657", "3658", "3660", "3661", "3663", "3664", "3666", "3667", "3668", "3751", "3757", "3758", "3763", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3851", "3852", "3855", "3856", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883", "3951", "3956", "3957");
					// A filled 4587 with no positive foreign income is reported as not required,
					// and the cap check below still runs.
					if(sumForeignServiceIncome <= 0.00f){
						valBean.addErrorNotRequiredWithCondition("Source Code (4587)", "NONE of the following foreign service codes are captured (3651, 3655, 3656, 3657, 3658, 3660, 3661, 3663, 3664, 3666, 3667, 3668, 3621, 3751, 3757, 3758, 3763, 3767, 3768, 3769, 3770, 3771, 3772, 3773 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883 3951, 3956, 3957); %s", getValue("4587"));
					}
					Double lowerLimit;
					// lowerLimit is the smaller of 1,250,000.00 and the foreign service income.
					if (1250000.00f < sumForeignServiceIncome ){ // max 1.25 mil
						lowerLimit =1250000.00;
					} else {
						lowerLimit = sumForeignServiceIncome;
					}
					if (lowerLimit < sum4587) {
						// Example: foreign income of 2,000,000.00 across 2 codes gives a limit of
						// 1,250,000.00 and a tolerance of 1,250,001.98, so a 4587 of 1,250,001.00
						// passes and 1,250,002.00 fails. With income of 10,000.00 in one code the
						// ceiling is 10,000.99.
						Double tolerance = (countForeignCodes * 0.99) + lowerLimit;
						if (tolerance < sum4587) {
							valBean.addErrorV2("Source code (4587)", String.format("cannot exceed the lower of R 1.25 mil or the total of the values declared under foreign service income codes \"%.0f\"", sumForeignServiceIncome), value4587);
						}
					}
				}
		}
		return valBean;
	}

}
