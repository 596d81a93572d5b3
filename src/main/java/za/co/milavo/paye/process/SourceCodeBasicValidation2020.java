/*
 * Applies certificate validation rules to one tax-certificate record by overriding field and
 * source-code checks inherited from SourceCodeBasicValidation2019. Each validate method reads
 * coded fields (getEmpValue for the 2000-series codes, getValue for the rest) and runs validateV2
 * for the generic presence, type and length checks. It then adds rule-specific errors to the
 * ValidationBean it was given and returns that bean to the caller. validateIncDecCodes chains the
 * per-code income and deduction checks in a fixed order, limits how many codes may be used and
 * sets the shared incomeDeduction137 flag when a limit is exceeded. The validate7002 to
 * validate7008 methods check one ETI month at a time, and the closing sum and count methods define
 * which source codes make up taxable income and deductions.
 */
package za.co.milavo.paye.process;

import static za.co.milavo.paye.utils.ImportUtil.isNotNullAndNotEmpty;
import static za.co.milavo.paye.utils.ImportUtil.isNotOneOf;
import static za.co.milavo.paye.utils.ImportUtil.isNullOrEmpty;
import static za.co.milavo.paye.utils.ImportUtil.isOneOf;
import static za.co.jaltetia.paye.validators.AttributeValidator.validateV2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2020 extends SourceCodeBasicValidation2019 {

	/**
	 * Checks the employer contact's business number (2026). It is optional on its own, numeric, 10
	 * to 15 digits when given and must start with 0. At least one of 2026 and the cell number
	 * (2040) must be present.
	 */
	@Override
	public ValidationBean validateEmployerContactPersonBusTelNo2026(ValidationBean valbean) {
		String employerContactPersonBusTelNo2026 = this.getEmpValue("2026");
		// The minimum length is 10 only when a value exists and 0 when it is blank, so an empty
		// field passes the length rule while "021123456" (9 digits) fails it. 15 is the upper
		// bound in both cases.
		valbean = validateV2("Employer Contact Person: Bus Tel No (2026)"
				,"2026",employerContactPersonBusTelNo2026,valbean,false,null,null
				,ValDataTypeEnum.NUMERIC,null,(isNotNullAndNotEmpty(employerContactPersonBusTelNo2026)?10:0),15,null,null);
		if (isNotNullAndNotEmpty(employerContactPersonBusTelNo2026)) {
			// One startsWith("0") test covers both forms named in the message, because an
			// international "00..." number also begins with 0; "27211234567" is rejected.
			if (!employerContactPersonBusTelNo2026.startsWith("0")) {
				valbean.addErrorV2("Employer Contact Person: Bus Tel No (2026)"
						,"National numbers must start with a 0 and International numbers must start with 00"
						,employerContactPersonBusTelNo2026);
			}
		}
		// The error is raised only when both 2026 and 2040 are blank, and it is reported against
		// the empty 2026 value.
		if (isNullOrEmpty(employerContactPersonBusTelNo2026) && isNullOrEmpty(this.getEmpValue("2040"))) {
			valbean.addErrorV2("Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040)"
					,"Either must be provided.",employerContactPersonBusTelNo2026);
		}
		return valbean;
	}
	
	/**
	 * The fax number (2039) follows the same rules as the business number, but it has no partner
	 * field that must be filled instead.
	 */
	@Override
	public ValidationBean validateEmployerContactPersonFaxNo2039(ValidationBean valbean) {
		String employerContactPersonFaxNo2039 = this.getEmpValue("2039");
		valbean = validateV2("Employer Contact Person: Fax No (2039)"
				,"2039",employerContactPersonFaxNo2039,valbean,false,null,null
				,ValDataTypeEnum.NUMERIC,null
				,(isNotNullAndNotEmpty(employerContactPersonFaxNo2039)?10:0),15,null,null);
		if (isNotNullAndNotEmpty(employerContactPersonFaxNo2039)) {
			if (!employerContactPersonFaxNo2039.startsWith("0")) {
				valbean.addErrorV2("Employer Contact Person: Fax No (2039)"
						,"National numbers must start with a 0 and International numbers must start with 00"
						,employerContactPersonFaxNo2039);
			}
		}
		return valbean;
	}

	/**
	 * The trade classification (2035) depends on the transaction year (2030): it is required
	 * before 2021 and not allowed from 2021. Otherwise it is checked against
	 * Validator.isValidTradeClassification.
	 */
	@Override
	public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {
		// Both the int and the raw text of 2030 are read. The text is tested for content before
		// the int is used, so a blank 2030 neither makes 2035 mandatory nor triggers the 2021
		// rule.
		int transactionYear2030int 			= this.getEmpValueAsInt("2030");
		String transYear2030 				= this.getEmpValue("2030");
		String employerTradeClassification2035 = this.getEmpValue("2035");
		// Example: 2030="2020" gives mandatory=true, while "2021" or blank gives false.
		boolean mandatory = (isNotNullAndNotEmpty(transYear2030) && transactionYear2030int < 2021);
		valbean = validateV2("Employer Trade Classification (2035)"
		  		,"2035",employerTradeClassification2035,valbean,mandatory
		  		,null,null,ValDataTypeEnum.NUMERIC,null,0,4,null,null);
		// The two branches are exclusive. For 2030="2022" with 2035="1234" only the not-required
		// error is raised and the code-list lookup is skipped.
		if (isNotNullAndNotEmpty(transYear2030) && transactionYear2030int >= 2021 && isNotNullAndNotEmpty(employerTradeClassification2035)){
			valbean.addErrorNotRequiredWithCondition("Employer Trade Classification (2035)"
		  			,"Transaction year (code 2031) is equal to or greater than 2021; '%s'"
		  			,employerTradeClassification2035);
		} else if (isNotNullAndNotEmpty(employerTradeClassification2035) && !Validator.isValidTradeClassification(employerTradeClassification2035)) {
			// Reached only when a value that Validator.isValidTradeClassification rejects is
			// present and 2030 is before 2021 or blank.
			valbean.addErrorListTooLong("Employer Trade Classification (2035)"
		  			,employerTradeClassification2035);
		}
		return valbean;
	}
	
	/**
	 * Validates the ETI indicator (3026). When it is Y, the method also checks the employee and
	 * employer fields that must agree with an ETI claim.
	 */
	@Override
	public ValidationBean validateEmploymentTaxIncentiveIndicator3026(ValidationBean valBean) {
		String employmentTaxIncentiveIndicator3026 = this.getValue("3026");
		String natureOfPerson 						= this.getValue("3020");
		// EmployeeETIUtil.eti3026ConditionHolds decides whether 3026 is required, using the
		// certificate type (3015), year of assessment (3025), reconciliation period (2031) and
		// employer SIC7 code (2082). The long text passed below describes that condition.
		boolean mandatory = EmployeeETIUtil.eti3026ConditionHolds(this.getValue("3015"),this.getValue("3025"),this.getEmpValue("2031"),this.getEmpValue("2082"));			
		// Only Y or N is accepted, with a maximum length of 1. The minimum length is 1 when the
		// field is mandatory, so a blank required indicator fails, and 0 otherwise.
		valBean = validateV2("ETI (Employment Tax Incentive) Indicator (3026)"
				,"3026",employmentTaxIncentiveIndicator3026,valBean
				,mandatory,new String[]{"Y","N"}
				,null,ValDataTypeEnum.YES_NO,null,(mandatory?1:0),1,null
				,"type of certificate (3015) is IRP5 or IT3(a) and Year of Assessment (code 3025) is 2014 or later and "
						+ "period of reconciliation (code 2031) is 201402 or later and "
						+ "Employer SIC7 code (code 2082) is not listed in appendix D "
						+ "Note: If the employee qualifies for ETI in terms of the ETI Act for one or more months in the reconciliation period, this flag must be set to Y (Yes)");
		// Every remaining check applies only to a Y indicator, compared case-insensitively. An N
		// indicator ends validation here.
		if (employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
			// Inside this block the value is already non-empty and Y, so whether the error is
			// raised depends on isITREGCert alone.
			if (isITREGCert() && isNotNullAndNotEmpty(employmentTaxIncentiveIndicator3026) && employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
				valBean.addErrorNotRequiredWithCondition("Employment Tax Incentive indicator (3026)"
					,"the certificate type is ITREG this field must not be completed; '%s'"
					,employmentTaxIncentiveIndicator3026);
			}
			// The flag stays false when 3190 is blank or cannot be parsed. The date check further
			// down treats both cases like an early date.
			boolean employmentDateAfter20131001 	= false;
			String employmentDate3190 			= this.getValue("3190");
			String transactionYear2030 			= this.getEmpValue("2030");
			String yearOfAssessment3025 			= this.getValue("3025");
			String employerSIC7code2082 			= this.getEmpValue("2082");
			if (isNotNullAndNotEmpty(employmentDate3190)) {
				try {
					// Strict parsing makes impossible dates such as 20130231 throw ParseException
					// instead of rolling into March.
					SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
					simpleDate.setLenient(false);
					// "Strictly after 30 September 2013" means on or after 1 October 2013:
					// 20131001 yields true and 20130930 yields false.
					employmentDateAfter20131001 = simpleDate.parse("20130930").before(simpleDate.parse(employmentDate3190));
				} catch (ParseException e) {
					// A parse failure is only printed. No validation error is added here, and the
					// flag keeps its false value.
					e.printStackTrace();
				}
			}
			// SIC7SezValidator.isInvalidForETI decides whether the employer's SIC7 code excludes
			// ETI. The error is recorded against 2082, not 3026.
			if (SIC7SezValidator.isInvalidForETI(employerSIC7code2082)) {
				valBean.addErrorV2("Employer SIC7 code (2082)"
						,"Employment Tax Incentive indicator (3026) is \"Y\", SIC7 CODES does not qualify for ETI"
						,employerSIC7code2082);
			}
			// An ETI claim needs nature of person A, C, R or M.
			if (isNotOneOf(natureOfPerson,new String[]{"A","C","R","M"})) {
				valBean.addErrorV2("Nature of person (3020)"
						,"Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) must be A or C or R or M"
						,natureOfPerson);
			}
			// For natures A, C and R only the presence of the ID number (3060) is tested here, not
			// its content.
			if (isOneOf(natureOfPerson,new String[]{"A","C","R"}) && isNullOrEmpty(this.getValue("3060"))) {
				valBean.addErrorV2("ID number (3060) must be valid"
						,String.format(
								"Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and ID number (3060) must be valid"
								,natureOfPerson)
						,this.getValue("3060"));
			}
			// Nature M needs the alternate identification number (3065) instead of 3060.
			if (isOneOf(natureOfPerson,new String[]{"M"}) && isNullOrEmpty(this.getValue("3065"))) {
				valBean.addErrorV2("Alternate Identification Number (3065)"
						,String.format(
								"Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated "
								,natureOfPerson)
						,this.getValue("3065"));
			}
			// Fires only for an 8-character date that is not after 30 September 2013, and never
			// when 3025 is "2021". An 8-character date that failed to parse also lands here,
			// because the flag stayed false. Example: 3190=20130915 with 3025=2020 gives the
			// error.
			if (isNotNullAndNotEmpty(employmentDate3190) && employmentDate3190.length() == 8 && !employmentDateAfter20131001
					&& !yearOfAssessment3025.equals("2021")) {
				valBean.addErrorV2("Employment date (3190)"
						,"When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (3025) is not 2021"
						,employmentDate3190);
			}
			// The years are compared as text, so 3025="2021" with 2030="2022" raises the error.
			// The check is skipped when either value is blank.
			if (isNotNullAndNotEmpty(transactionYear2030) && isNotNullAndNotEmpty(yearOfAssessment3025) && !transactionYear2030.equals(yearOfAssessment3025)) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)"
						,String.format("When ETI indicator is 'Y' then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s)"
								,yearOfAssessment3025,transactionYear2030)
						,employmentTaxIncentiveIndicator3026);
			}
			// A Y indicator without an employment date is reported against 3026 itself.
			if (isNullOrEmpty(employmentDate3190)) {
				valBean.addErrorV2("Employment Tax Incentive Indicator (3026)"
						,"Employment Tax Incentive Indicator (3026) must be \"N\" if Employment date (3190) is not completed."
						,employmentTaxIncentiveIndicator3026);
			}
		}
		return valBean;
	}

	/**
	 * First two names (3040) are required for natures A, B, C, M, N and R and must stay empty for
	 * D to H. For a nature in neither list the field is optional.
	 */
	@Override
	public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {
		String natureOfPerson3020 = this.getValue("3020");
		boolean mandatory = isOneOf(natureOfPerson3020,new String[] {"A","B","C","M","N","R"});
		// notRequired marks natures D to H for the must-be-empty check below. A nature in neither
		// list leaves both flags false.
		boolean notRequired = false;
		if (isOneOf(natureOfPerson3020,new String[] {"D","E","F","G","H"})) {
			notRequired = true;
			mandatory = false;
		}
		// The field is FREE_TEXT of up to 90 characters. The digit string is passed in that
		// argument position only for the natures that make the field mandatory, and null is passed
		// otherwise.
		valBean = validateV2("First Two Names (3040)","3040",this.getValue("3040"),valBean
				,mandatory,null,null
				,ValDataTypeEnum.FREE_TEXT
				,isOneOf(natureOfPerson3020,new String[] {"A","B","C","M","N","R"})?"0123456789":null
				,0,90,"if Nature of Person (3020) is A / B / C / M / N / R",null);
		// For natures D to H any non-empty value is reported as not required.
		if (notRequired && isNotNullAndNotEmpty(this.getValue("3040"))) {
			valBean.addErrorNotRequiredWithCondition("First Two Names (3040)"
					,"Nature of Person (3020) is D / E / F / G / H.; %s"
					,this.getValue("3040"));
		}
		return valBean;
	}
	
	/**
	 * Initials (3050) use the same structure as first two names, typed ALPHA_SHORT with at most 5
	 * characters. Here the condition text goes in the last argument instead of the reason
	 * argument.
	 */
	@Override
	public ValidationBean validateInitials3050(ValidationBean valBean) {
		String natureOfPerson3020 = this.getValue("3020");
		boolean mandatory = isOneOf(natureOfPerson3020,new String[] {"A","B","C","M","N","R"});
		boolean notRequired = false;
		if (isOneOf(natureOfPerson3020,new String[] {"D","E","F","G","H"})) {
			mandatory = false;
			notRequired = true;
		}
		valBean = validateV2("Initials (3050)","3050",this.getValue("3050"),valBean
				,mandatory,null,null
				,ValDataTypeEnum.ALPHA_SHORT
				,isOneOf(natureOfPerson3020,new String[] {"A","B","C","M","N","R"})?"0123456789":null
				,0,5,null,"Nature of Person (3020) is A / B / C / M / N / R");
		if (notRequired && isNotNullAndNotEmpty(this.getValue("3050"))) {
			valBean.addErrorNotRequiredWithCondition("Initials (3050)"
					,"Nature of Person (3020) is D / E / F / G / H.; %s"
					,this.getValue("3050"));
		}
		return valBean;
	}
	
	/**
	 * Validates the employee SIC7 code (3263) against the nature of person, reconciliation period
	 * and certificate type. It also checks the code against the SIC7 list from
	 * getSic7SezValidator.
	 */
	@Override
	public ValidationBean validateEmployeeSIC7Code3263(ValidationBean valbean) {
		String employeeSIC7Code3263 	= this.getValue("3263");
		boolean natureOfPerson3020isN 	= this.getValue("3020").equalsIgnoreCase("N");
		// The code is required only when the certificate is not ITREG, the nature is not N and
		// 2031 is 201402 or later. When required, it must be exactly 5 characters.
		boolean mandatory				= !isITREGCert() && !natureOfPerson3020isN && this.getEmpValueAsInt("2031") >= 201402;
		// Example: 2031=201302 forces mandatory to false regardless of the other two conditions.
		if (this.getEmpValueAsInt("2031") < 201402) { mandatory = false; }
		// The ITREG not-required rule is read from the raw 3015 text. It is then switched off for
		// a year of assessment of 2020 or later, so only earlier ITREG certificates reach the
		// must-be-empty check below.
		boolean notRequired				= this.getValue("3015").equalsIgnoreCase("ITREG");
		if (this.getValueAsInt("3025") >= 2020) { notRequired = false; }
		valbean = validateV2("Employee SIC7 Code (3263)","3263",employeeSIC7Code3263,valbean
				,mandatory,null
				,null,ValDataTypeEnum.NUMERIC,null,(mandatory?5:0),5,null
				,"Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.");
		// For nature N the code is reported if it has content or if getCount finds any 3263 entry
		// at all.
		if (natureOfPerson3020isN && ( isNotNullAndNotEmpty(employeeSIC7Code3263) || this.getCount("3263") > 0 ) ) {
			valbean.addErrorNotRequiredWithCondition("Employee SIC7 Code (3263)"
				,"Nature of Person (code 3020) is equal to \"N\"; %s"
				,employeeSIC7Code3263);
		}
		if (notRequired && isNotNullAndNotEmpty(employeeSIC7Code3263)){
			valbean.addErrorV2("Employee SIC7 Code (3263)"
					,"If the certificate type (3015) is ITREG this field must not be completed"
					,employeeSIC7Code3263); 
		}
		// Any non-empty code, mandatory or not, must pass isValidSic7Code. A failure is reported
		// through addErrorListTooLong.
		if (isNotNullAndNotEmpty(employeeSIC7Code3263) && !this.getSic7SezValidator().isValidSic7Code(employeeSIC7Code3263)){
			valbean.addErrorListTooLong("Employee SIC7 Code (3263)",employeeSIC7Code3263);
		}   		
		return valbean;
	}

	/**
	 * The home number is optional and numeric, with "." passed as the extra argument to
	 * validateV2. When present it must have 10 to 15 digits and start with 0.
	 */
	@Override
	public ValidationBean validateEmployeeHomeTelNo3135(ValidationBean valbean) {
		String employeeHomeTelNo3135 = this.getValue("3135");
		valbean = validateV2("Employee Home Tel No (3135)","3135",employeeHomeTelNo3135,valbean
				,false,null,null
				,ValDataTypeEnum.NUMERIC,".",(isNotNullAndNotEmpty(employeeHomeTelNo3135)?10:0),15,null,null);  
		if (isNotNullAndNotEmpty(employeeHomeTelNo3135)) {
			if (!employeeHomeTelNo3135.startsWith("0")) {
				valbean.addErrorV2("Employee Home Tel No (3135)"
						,"National numbers must start with a 0 and International numbers must start with 00"
						,employeeHomeTelNo3135);
			}
		}
		return valbean;
	}
	
	@Override
	public ValidationBean validateEmployeeBusTelNo3136(ValidationBean valbean) {
		String employeeBusTelNo3136 = this.getValue("3136");
		// The mandatory flag is true only when the value is blank and the nature is not N, so it
		// produces the missing-value error. A present value is then held to the 10 to 15 digit
		// rule and the leading 0.
		valbean = validateV2("Employee Bus Tel No (3136)"
				,"3136",employeeBusTelNo3136,valbean
				,(isNullOrEmpty(employeeBusTelNo3136) && !this.getValue("3020").equalsIgnoreCase("N"))
				,null,null
				,ValDataTypeEnum.NUMERIC,null
				,(isNotNullAndNotEmpty(employeeBusTelNo3136)?10:0),15,null,null);
		if (isNotNullAndNotEmpty(employeeBusTelNo3136)) {
			if (!employeeBusTelNo3136.startsWith("0")) {
				valbean.addErrorV2("Employee Bus Tel No (3136)"
						,"National numbers must start with a 0 and International numbers must start with 00"
						,employeeBusTelNo3136);
			}
		}		
		return valbean;
	}

	/**
	 * The employee fax (3137) follows the employer fax rules: optional, 10 to 15 digits when
	 * given, leading 0.
	 */
	@Override
	public ValidationBean validateEmployeeFaxNo3137(ValidationBean valbean) {
		String employeeFaxNo3137 = this.getValue("3137");
		valbean = validateV2("Employee Fax No (3137)"
				,"3137",employeeFaxNo3137,valbean
				,false,null,null
				,ValDataTypeEnum.NUMERIC,null
				,(isNotNullAndNotEmpty(employeeFaxNo3137)?10:0),15,null,null);
		if (isNotNullAndNotEmpty(employeeFaxNo3137)) {
			if (!employeeFaxNo3137.startsWith("0")) {
				valbean.addErrorV2("Employee Fax No (3137)"
						,"National numbers must start with a 0 and International numbers must start with 00"
						,employeeFaxNo3137);
			}
		}
		return valbean;
	}

	/**
	 * The certificate period start (3170) must be an 8-digit CCYYMMDD date except on ITREG
	 * certificates, where it must be blank. It is bounded by the year of assessment, the current
	 * date and the end date (3180).
	 */
	@Override
	public ValidationBean validateCertificateTaxPeriodStartDate3170(ValidationBean valbean) {
		String certificateTaxPeriodStartDate3170							= this.getValue("3170");
		int yearOfAssessment3025int 										= this.getValueAsInt("3025");
		// When 3015 is ITREG the field is not mandatory and its minimum length drops to 0.
		// Otherwise it must be exactly 8 characters.
		boolean notRequired 												= this.getValue("3015").equalsIgnoreCase("ITREG");
		valbean = validateV2("Certificate Tax Period Start Date (3170)","3170",certificateTaxPeriodStartDate3170,valbean
				,(!notRequired),null,null
				,ValDataTypeEnum.NUMERIC,null,(notRequired?0:8),8,null,null);
		// The range checks run only in the else branch, when the value is blank or a valid
		// CCYYMMDD date. A malformed date therefore gets only the format error.
		if (isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170) && !Validator.isDateCCYYMMDD(certificateTaxPeriodStartDate3170)) {
			valbean.addErrorFormat("Certificate Tax Period Start Date (3170)"
				,"the format CCYYMMDD",certificateTaxPeriodStartDate3170);
		} else {
			try {
				if (isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170) && certificateTaxPeriodStartDate3170.length() == 8) {
					Calendar yoa1Jan = Calendar.getInstance();
					// Builds 1 January of the year before the year of assessment: 3025=2021 gives
					// 20200101. The SimpleDateFormat used here keeps its default lenient parsing,
					// unlike the one in the ETI indicator check.
					yoa1Jan.setTime(new SimpleDateFormat("yyyyMMdd").parse(((yearOfAssessment3025int-1)+"")+"0101"));
					Calendar taxPeriodStart3170 = Calendar.getInstance();
					taxPeriodStart3170.setTime(new SimpleDateFormat("yyyyMMdd").parse(certificateTaxPeriodStartDate3170));
					// Applied only for years of assessment above 2000. Example: 3170=20191231 with
					// 3025=2021 is rejected.
					if (yearOfAssessment3025int > 2000 && taxPeriodStart3170.before(yoa1Jan)) {
						valbean.addErrorV2("Certificate Tax Period Start Date (3170)"
							,String.format("If Year of Assessment (code 3025) is greater or equal to 2000, then this field must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'"
							,getSimpleDateFormat().format(yoa1Jan.getTime()))
							,getValue("3170"));
					}    		
					// The current moment includes the time of day, while the parsed start date
					// sits at midnight. So today's date passes and tomorrow's date fails.
					Calendar currentDate = Calendar.getInstance();
					if (currentDate.before(taxPeriodStart3170)) {
						valbean.addErrorV2("Certificate Tax Period Start Date (3170)"
							,String.format("Cannot be greater than the current date '%s'."
							,getSimpleDateFormat().format(currentDate.getTime()))
							,certificateTaxPeriodStartDate3170);
					}
					String certificateTaxPeriodEndDate3180 = this.getValue("3180");
					// The end date is compared only when it is 8 characters long. An end date
					// earlier than the start date is reported against 3170.
					if (isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180) && certificateTaxPeriodEndDate3180.length() == 8) {
						Calendar taxPeriodEnd = Calendar.getInstance();
						taxPeriodEnd.setTime(new SimpleDateFormat("yyyyMMdd").parse(this.getValue("3180")));
						if (taxPeriodEnd.before(taxPeriodStart3170)) {
							valbean.addErrorV2("Certificate Tax Period Start Date (3170)"
								,String.format("Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'."
								,getSimpleDateFormat().format(taxPeriodEnd.getTime()))
								,certificateTaxPeriodStartDate3170);
						}
					}
				}
			} catch (Exception ex) {
				// Any parse or other failure inside the range checks is only printed, so no
				// validation error is added for it.
				ex.printStackTrace();
			}
		}
		// Runs regardless of the branches above, so an ITREG certificate with a start date gets
		// this error even if the date is valid.
		if (isITREGCert() && isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)){
			valbean.addErrorV2("Certificate Tax Period Start Date (3170)"
					,"If the certificate type (3015) is ITREG this field must not be completed"
					,certificateTaxPeriodStartDate3170); 
		}
		return valbean;
	}
	
	/**
	 * The certificate period end (3180) is required except on ITREG certificates and must be a
	 * valid CCYYMMDD date. It must not be before the start date, and it is bounded by the
	 * reconciliation period relative to the current date.
	 */
	@Override
	public ValidationBean validateCertificateTaxPeriodEndDate3180(ValidationBean valbean) {
		String certificateTaxPeriodEndDate3180 	= this.getValue("3180");
		boolean notRequired 					= isITREGCert();
		int yearOfAssessment3025int 			= this.getValueAsInt("3025");  
		valbean = validateV2("Certificate Tax Period End Date (3180)"
				,"3180",certificateTaxPeriodEndDate3180,valbean,(!notRequired)
				,null,null,ValDataTypeEnum.NUMERIC,null,(notRequired?0:8),8,null,null);
		if (isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180) && !Validator.isDateCCYYMMDD(certificateTaxPeriodEndDate3180)) {
			valbean.addErrorFormat("Certificate Tax Period End Date (3180)"
				,"the format CCYYMMDD",certificateTaxPeriodEndDate3180);
		} else {
			try {
				if (isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180)) {
					// An ITREG certificate with a value stops here with the must-not-be-completed
					// error. All other checks run only for non-ITREG certificates.
					if (notRequired){
						valbean.addErrorV2("Certificate Tax Period End Date (3180)"
							,"If the certificate type (3015) is ITREG this field must not be completed"
							,certificateTaxPeriodEndDate3180);
					} else {
	    				// Dates are compared as CCYYMMDD integers, whose numeric order matches
	    				// calendar order: 20210228 < 20210301.
	    				int certTaxPeriodEnd3180int = this.getValueAsInt("3180");
						int certTaxPeriodStart3170int = this.getValueAsInt("3170");
	    				if (certTaxPeriodEnd3180int < certTaxPeriodStart3170int) {
	    					valbean.addErrorV2("Certificate Tax Period End Date (3180)"
							,String.format("Cannot be less than the date completed in “Certificate Tax Period Start Date” (3170) ('%d')."
							,certTaxPeriodStart3170int),certificateTaxPeriodEndDate3180);
	    				}
						if (isITREGCert()) {
							valbean.addErrorNotRequiredWithCondition("Certificate Tax Period End Date (3180)"
								,"the certificate type is ITREG this field must not be completed; %s"
								,certificateTaxPeriodEndDate3180);
						}
						if (yearOfAssessment3025int >= 2000) {
		    				String 	periodOfReconciliation2031 		= this.getEmpValue("2031");
		    				int 	periodOfReconciliation2031int 	= this.getEmpValueAsInt("2031");
		    				int 	lastDayOfPeriodOfRecon 			= 0;
		    				// lastDayOfPeriodOfRecon stays 0 when 2031 is not a 6-character CCYYMM
		    				// value. Because 0 is below any current date, the 30 April rule below
		    				// then applies.
		    				if (isNotNullAndNotEmpty(periodOfReconciliation2031) && periodOfReconciliation2031.length() == 6) {
		    					if (periodOfReconciliation2031.substring(4, 6).equalsIgnoreCase("08")) {
		    						// An August period ends on 31 August of its year: 2031=202108
		    						// gives 2021*10000+831 = 20210831.
		    						lastDayOfPeriodOfRecon 	= ((periodOfReconciliation2031int/100)*10000)+831;
		    					} else {
		    						// Every other month is treated as a February period: 202102
		    						// gives 20210228, which is raised below to 0229 in a leap
		    						// year.
		    						lastDayOfPeriodOfRecon = ((periodOfReconciliation2031int/100)*10000)+228;
		    						// day 0 of March resolves to the last day of February
		    						Calendar checkForLeap = Calendar.getInstance();
		    						checkForLeap.set((periodOfReconciliation2031int/100),2,0);
		    						// Example: for 2020 the rolled-back date is the 29th, so
		    						// 20200228 becomes 20200229; for 2021 it stays 20210228.
		    						if (checkForLeap.get(Calendar.DAY_OF_MONTH) == 29 ) {
		    							lastDayOfPeriodOfRecon++;
		    						}
		    					}
		    				}
		    				// Parsed as an int after the format check has accepted the value as
		    				// CCYYMMDD. Any exception goes to the catch below, which records it as
		    				// an error.
		    				int taxPeriodEnd3180 = Integer.parseInt(certificateTaxPeriodEndDate3180);
		    				Calendar currentD = Calendar.getInstance();
		    				// Calendar.MONTH is zero-based, hence the +1: month index 2 and day 5
		    				// in 2021 give 20210305.
		    				int currentDate = (currentD.get(Calendar.YEAR)*10000)+((currentD.get(Calendar.MONTH)+1)*100)+currentD.get(Calendar.DAY_OF_MONTH);
		    				Calendar currentDateP30 = Calendar.getInstance();
		    				// A day-of-month past the month's end relies on the lenient Calendar
		    				// to roll forward. Day 20 plus 30 becomes day 50, which resolves into
		    				// the next month once get is called.
		    				currentDateP30.set(Calendar.DAY_OF_MONTH,(currentDateP30.get(Calendar.DAY_OF_MONTH)+30));
		    				int currentDatePlus30 = (currentDateP30.get(Calendar.YEAR)*10000)+((currentDateP30.get(Calendar.MONTH)+1)*100)+currentDateP30.get(Calendar.DAY_OF_MONTH);
		    				// 30 April of the year of assessment: 3025=2021 gives 20210430.
		    				int yoa30April = (yearOfAssessment3025int*10000)+430;
		    				// Before the last day of the reconciliation period, the end date may
		    				// be at most the current date plus 30 days. After it, the end date may
		    				// be at most 30 April of the year of assessment. On the last day
		    				// itself neither branch fires.
		    				if (currentDate < lastDayOfPeriodOfRecon && currentDatePlus30 < taxPeriodEnd3180) {
		    					valbean.addErrorV2("Certificate Tax Period End Date (3180)"
		    						,String.format("Current date ('%s') is less than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') cannot be greater than the current date plus 30 days '%s'"
		    						,currentDate,lastDayOfPeriodOfRecon,taxPeriodEnd3180,currentDatePlus30),"");
		    				} else if (currentDate > lastDayOfPeriodOfRecon && taxPeriodEnd3180 > yoa30April) {
		    					valbean.addErrorV2("Certificate Tax Period End Date (3180)"
		    						,String.format("If current date ('%s') is greater than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') must be less or equal to 30 April of the YoA"
		    						,currentDate,lastDayOfPeriodOfRecon,taxPeriodEnd3180,yoa30April),"");
		    				}
	    				}
	    			}
	    		}
			} catch (Exception ex) {
				// Any failure in the block, such as a parse error, becomes a validation error that
				// carries the exception's text.
				valbean.addErrorV2("Certificate Tax Period End Date (3180)",
						"validation failed : "+ex,"");
			}
		}
		return valbean;
	}
	
	/**
	 * The directive number (3230) has three parts, A to C. Whether one is required, and whether
	 * zeros are allowed, depends on which source codes are completed and on the year of
	 * assessment.
	 */
	@Override
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
		String directiveNumber3230A 	= this.getValue("3230A");
		String directiveNumber3230B 	= this.getValue("3230B");
		String directiveNumber3230C 	= this.getValue("3230C");
		int yoa3025int 					= this.getValueAsInt("3025");
		boolean mayBeZeros 				= false;
		boolean mandatory 				= false;
		String reasonMsg				= "";
		// The branches are tried in order and the first match wins. With 3025=2018 and both 3608
		// and 3719 completed, the first branch applies and zeros are not allowed, although the
		// 2018 branch alone would allow them.
		if (this.completedWithValue(true,new String[] {"3608","3658","3614","3664","3707","3757","3718","3768","3901","3951","3902","3952"
				,"3903","3953","3904","3954","3905","3955","3909","3915","3920","3921","3922","3923","3924"})) {
			mandatory 	= true;
			mayBeZeros 	= false;
			reasonMsg	= "If code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, "
					+ "3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, then Directive Number is mandatory "
					+ "and MUST NOT BE zeros";
		} else if (yoa3025int == 2018 && this.completedWithValue(true,new String[] {"3719","3769","3720","3770","3721","3771","3723"
				,"3773"})) {
			mandatory 	= true;
			mayBeZeros 	= true;
			reasonMsg	= "If year of assessment is 2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed "
					+ "with a value, then Directive number is mandatory and MAY BE zeros";
		} else if (yoa3025int >= 2019 && this.completedWithValue(true,new String[] {"3719","3769","3720","3770","3721","3771","3723"
				,"3773"})) {
			mandatory 	= true;
			mayBeZeros 	= false;
			reasonMsg	= "From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed "
					+ "with a value, then Directive number is mandatory and MUST NOT be zeros";
		} else if (yoa3025int >= 2021 && this.completedWithValue(true,new String[] {"3907","3957","3908"})) {
			mandatory 	= true;
			mayBeZeros 	= false;
			reasonMsg	= "From 2021 year of assessment, if codes 3907/3957 and/or 3908 are completed, then Directive Number is mandatory and MUST NOT BE zeros";  
		} 
		// Each part is validated on its own as optional alphanumeric text of up to 15 characters.
		// The required rule is applied to the three parts together below.
		valbean = validateV2("Directive number (3230)","3294",directiveNumber3230A,valbean,false,null,null
				,ValDataTypeEnum.ALPHA_NUMERIC,null
				,0,15,reasonMsg,null);
		valbean = validateV2("Directive number (3230)","3294",directiveNumber3230B,valbean,false,null,null
			,ValDataTypeEnum.ALPHA_NUMERIC,null
			,0,15,reasonMsg,null);
		valbean = validateV2("Directive number (3230)","3294",directiveNumber3230C,valbean,false,null,null
			,ValDataTypeEnum.ALPHA_NUMERIC,null
			,0,15,reasonMsg,null);
		if (mandatory) {
			// A single non-empty part satisfies the requirement.
			if (isNullOrEmpty(directiveNumber3230A) && isNullOrEmpty(directiveNumber3230B) && isNullOrEmpty(directiveNumber3230C)){
				valbean.addErrorMandatory("Directive number (3230)", reasonMsg);
			}
		}
		Matcher matcherA = getONLY_ZEROS().matcher(directiveNumber3230A);
		Matcher matcherB = getONLY_ZEROS().matcher(directiveNumber3230B);
		Matcher matcherC = getONLY_ZEROS().matcher(directiveNumber3230C);
		// A part matching the getONLY_ZEROS pattern is reported unless the 2018 branch allowed
		// zeros. When no branch matched, mayBeZeros is false and the reason text is empty.
		if ( !mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches()) ){
			valbean.addErrorV2("Directive number (3230)",reasonMsg,"");
		}
		// An ITREG certificate may not carry any part of the directive number.
		if (isITREGCert() && ( isNotNullAndNotEmpty(directiveNumber3230A) || isNotNullAndNotEmpty(directiveNumber3230B) 
			|| isNotNullAndNotEmpty(directiveNumber3230C)) ){
			valbean.addErrorNotRequiredWithCondition("Directive number (3230)"
				,"the certificate type is ITREG this field must not be completed; %s"
				,"");
		}
		return valbean;
	}
	
	/************************ Start Source Code Validation *************************************/

	@Override
	public ValidationBean validate3833_3883_4584(ValidationBean valBean) {
		// The sum of 3833 and 3883 is compared with 4584 in both branches below.
		double sum3833_3883 =  this.getSumOfValues("3833","3883"); 
		// A positive sum with no 4584 entry gives the missing-code error. Otherwise the amounts
		// must be exactly equal as doubles: 3833=1000 and 3883=500 require 4584=1500.
		if(sum3833_3883>0 && this.getCount("4584") == 0){
			valBean.addErrorV2("Source Code (4584)"
					,"If code 3833/3883 is completed, then code 4584 must be completed."
					,this.getValue("4584"));
		}
		else if(this.getSumOfValues("4584") != sum3833_3883) {
			// Also reached when the sum is not positive, so a 4584 amount without matching
			// 3833/3883 amounts is reported here.
			valBean.addErrorV2("Source code (3833)/(3883)"
					,String.format("The value of code (3833)/(3883) '%s'/'%s' must be equal to the value of code 4584 '%s'"
						,this.getValue("3833"),this.getValue("3883"),this.getValue("4584"))
					,"");
		}
		return valBean;
	}

	/**
	 * Runs every per-code income and deduction check for the certificate. It then applies the
	 * limits on how many codes may be completed and the ITREG rule.
	 */
	@Override
	public ValidationBean validateIncDecCodes(ValidationBean valBean) {
		String 		typeOfCertificate3015				= this.getValue("3015");
		int 		assYear3025 						= this.getValueAsInt("3025");
		// The sums and counts are taken before any check runs and are not recomputed afterwards.
		Double 		sumTaxableIncome 					= this.getSumTaxableIncome();
		Double 		sumNonTaxableIncome 				= this.getSumNonTaxableIncome();
		int 		toleranceTaxable 					= this.getToleranceTaxable();
		int 		toleranceNonTaxable 				= this.getToleranceNonTaxable();
		// countIncome is the taxable-code count from getToleranceTaxable. It is also passed to
		// validate3697_3698_3699.
		int 		countIncome 						= toleranceTaxable;
		Double 		sumDeductions 						= this.getSumDeductions();
		int 		countDeductions 					= this.getCountDeductions();
		// The removed counters start at 0 and are not changed in this method, so the limits below
		// compare the full counts.
		int 		countIncomeRemoved 					= 0;
		int 		countDeductionsRemoved 				= 0;
		String 		natureOfPerson3020 					= this.getValue("3020");
		// The age is worked out once from 3080 and the year of assessment, and is used only by
		// validate4116.
		int 		employeeAge 						= this.calculateEmployeeAge(this.getValue("3080"),assYear3025);
		// Each check receives the bean returned by the previous one, so errors accumulate in call
		// order.
		valBean = this.validate4101(valBean,typeOfCertificate3015,assYear3025);
		valBean = this.validate4102(valBean,typeOfCertificate3015,assYear3025);
		valBean = this.validate4115(valBean,assYear3025,typeOfCertificate3015);
		valBean = this.validate4141(valBean,typeOfCertificate3015);
		valBean = this.validate4142(valBean,typeOfCertificate3015);
		valBean = this.validate4149(valBean,typeOfCertificate3015);
		valBean = this.validate3833_3883_4584(valBean);
		valBean = this.validate3901_3915_3920_3921_3922_3923_3924(valBean);
		valBean = this.validate4024(valBean);
		valBean = this.validate3810_3860(valBean,natureOfPerson3020,assYear3025);
		valBean = this.validate4585_4586(valBean);
		valBean = this.validate4472_4473_4475(valBean);
		valBean = this.validate4493(valBean);
		valBean = this.validate3696(valBean,natureOfPerson3020,typeOfCertificate3015);
		valBean = this.validate3615_3665(valBean,natureOfPerson3020);
		valBean = this.validate3813_3863(valBean,natureOfPerson3020);
		valBean = this.validate3697_3698_3699(valBean,assYear3025,typeOfCertificate3015,countIncome);
		valBean = this.validate3703_3701_3702(valBean,assYear3025);
		valBean = this.validate3722_3772(valBean);
		// The income tolerance check is skipped for ITREG certificates.
		if (isITREGCert() == false) {
			valBean = this.validateIncomeTolerance(valBean,assYear3025);
		}
		valBean = this.validate4005(valBean,assYear3025);
		valBean = this.validateAdditionalMedicalExpensesTaxCredit4120(valBean,assYear3025,natureOfPerson3020,typeOfCertificate3015);
		valBean = this.validate4116(valBean,typeOfCertificate3015,assYear3025,natureOfPerson3020,employeeAge);
		valBean = this.validateEmploymentTaxIncentive4118(valBean,typeOfCertificate3015);
		valBean = this.validate4497(valBean,assYear3025,typeOfCertificate3015);
		valBean = this.validate4582(valBean,assYear3025);
		valBean = this.validate4583(valBean,assYear3025);
		valBean = this.validate4584(valBean,assYear3025);
		valBean = this.validate4005_3810_3860_3813_3863_4474_4485_4487_4493(valBean,natureOfPerson3020);
		valBean = this.validate4587(valBean);
		// Example: 15 taxable codes plus 6 from getToleranceNonTaxable give 21. That exceeds 20,
		// so the error is added and incomeDeduction137 is set.
		if((countIncome-countIncomeRemoved) + toleranceNonTaxable > 20){
			this.incomeDeduction137 = true;
			valBean.addError("More than 20 Income Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) " +
					"must be created ");
		}
		// More than 12 deduction codes, as counted by getCountDeductions, sets the same flag.
		if((countDeductions-countDeductionsRemoved)>12){
			this.incomeDeduction137 = true;
			valBean.addError("More than 12 Deduction Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a)" +
					" must be created");
		}
		// An ITREG certificate may carry no positive income or deduction amount.
		if(isITREGCert() && (sumDeductions>0 || sumTaxableIncome>0 || sumNonTaxableIncome>0)){
			valBean.addErrorNotRequiredWithCondition("Income Source Codes"
					,"the certificate type is ITREG this field must not be completed; %s"
					,"");
		}
		return valBean;
	}

	/**
	 * Code 4587 applies only for years of assessment after 2020. It is required when foreign
	 * service amounts are present and not allowed when none are. It is capped at the lower of
	 * R1,250,000 and their total.
	 */
	public ValidationBean validate4587(ValidationBean valBean) {
		int assYear = this.getValueAsInt("3025");
		if (assYear > 2020) {
			String value4587 = this.getValue("4587");
			// The code is mandatory when the listed codes sum to more than 0. The minimum length
			// is 1 when mandatory and 0 otherwise, with 15 as the maximum.
			boolean mandatory = this.getSumOfValues("3651","3655","3656","3657","3751","3763","3767","3768","3772"
					,"3851","3852","3855","3856","3858","3859","3860","3863","3866"
					,"3867","3870","3875","3878","3879","3881","3883") > 0;
			valBean = validateV2("Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)"
				,"4587",value4587,valBean,mandatory,null
				,null,ValDataTypeEnum.NUMERIC,",",(mandatory?1:0),15,
				"If any foreign service code "
				+ "(3651, 3655, 3656, 3657, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883) "
				+ "is completed, then code 4587 MUST be completed",null);
	  		// The remaining checks run only when 4587 has a value.
	  		if (isNotNullAndNotEmpty(value4587) ) {
	  			double num4587 = this.getSumOfValues("4587");
	  			// This presence test uses a longer code list than the mandatory test above,
	  			// including 3658, 3664, 3951 and 3956.
	  			if (this.getSumOfValues("3651","3655","3656","3657","3658","3660","3661","3663","3664","3666","3667","3668"
	  			,"3751","3757","3758","3763","3767","3768","3769","3770","3771","3772","3773"
	  			,"3851","3852","3855","3856","3858","3859","3860","3863","3866"
	  			,"3867","3870","3875","3878","3879","3881","3883","3951","3956","3957") <= 0) {
	  				valBean.addErrorNotRequiredWithCondition("Source Code (4587)"
	  						,"NONE of the following foreign service codes are captured "
	  						+ "(3651, 3655, 3656, 3657, 3658, 3660, 3661, 3663, 3664, 3666, 3667, 3668, 3621, 3751, 3757, 3758, 3763, 3767, 3768, 3769, 3770, 3771, 3772, 3773 "
	  						+ "3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883 "
	  						+ "3951, 3956, 3957); %s"
		  				,this.getValue("4587"));
	  			}
	  			Double sumForeignServiceIncome;
	  			// The cap total uses its own list, which includes 3957 but not 3951 or 3956.
	  			sumForeignServiceIncome = getSumOfValues("3651","3655","3656","3657","3658","3660","3661","3663","3664","3666","3667","3668"
			  					,"3751","3757","3758","3763","3767","3768","3769","3770","3771","3772","3773"
			  					,"3851","3852","3855","3856","3858","3859","3860","3863","3866"
			  					,"3867","3870","3875","3878","3879","3881","3883","3957");
	  			// Need to check for a minimum between sumForeignServiceIncome and R1,250,000
	  			Double lowerLimit;
	  	  		// Takes the lower of the two. A foreign total of 2,000,000 caps 4587 at 1,250,000,
	  	  		// while a total of 500,000 caps it at 500,000.
	  	  		if (1250000 < sumForeignServiceIncome) {
	  	  			lowerLimit = 1250000d;
	  	  		} else {
	  	  			lowerLimit = sumForeignServiceIncome;
	  	  		}
	  			// Example: a total of 500,000 with 4587=600,000 gives the error. The message shows
	  			// the foreign total, not the cap.
	  			if (lowerLimit < getSumOfValues("4587")) {
	  				valBean.addErrorV2("Source code (4587)"
	  					,String.format("Cannot exceed the lower of R 1.25 mil or the total of the values declared under foreign service income codes \"%.0f\""
	  						,sumForeignServiceIncome),value4587);
	  			}
	  		}
		}
		return valBean;
	}
	
	/**
	 * PAYE (4102) is numeric and 4 to 14 characters when present, and is allowed only on IRP5
	 * certificates. From 2021 it is bounded by the taxable (3699) and non-taxable (3696) income,
	 * with an allowance of 20.
	 */
	@Override
	public ValidationBean validate4102(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
		String paye4102 = this.getValue("4102");
  		valBean = validateV2("Pay-As-You-Earn PAYE (4102)","4102",paye4102,valBean
  				,false,null,null,ValDataTypeEnum.NUMERIC,",",(isNotNullAndNotEmpty(paye4102)?4:0),14,null,null);
    	// With a blank certificate type none of the rules below run.
    	if (isNotNullAndNotEmpty(typeOfCertificate3015)) {
    		if (!typeOfCertificate3015.equalsIgnoreCase("IRP5") && isNotNullAndNotEmpty(paye4102)) {
    			valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)"
    					,"If the certificate type (3015) is "+typeOfCertificate3015+" this field must not be completed",paye4102);
    		}
    		// When 3195 is neither Y nor N, no bound is applied.
    		if(assYear3025>=2021){
    			if (isOneOf(this.getValue("3195"),new String[]{"Y"})){
    				// With voluntary over-deduction the limit is 3696 plus 3699. For 3696=0 and
    				// 3699=10000, 4102 may go up to 10020, and 10021 is reported.
    				if((this.getSumOfValues("4102")- this.getSumOfValues("3696","3699"))>20){
    					valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)"
    							, String.format("If Year of Assessment (3025) is greater or equal to 2021 and " +
    									"Voluntary over deduction (source code 3195) is equal to “Y” then PAYE (4102) " +
    									"\"%s\" must be less or equal to the sum of Non-taxable income (3696) " +
    									"\"%s\" and Gross Employment Income taxable (3699) \"%s\""
    							, paye4102,this.getValue("3696"),this.getValue("3699")),"");
    				}
    			} else if (isOneOf(this.getValue("3195"),new String[]{"N"})){
    				// Without voluntary over-deduction the limit is 3699 alone, plus 20.
    				if((this.getSumOfValues("4102")- this.getSumOfValues("3699"))>20){
    					valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)"
    							,String.format("If YoA (source code 3025) is greater or equal to 2021 and " +
    									"Voluntary over deduction (source code 3195) is equal to “N”, " +
    									"then PAYE (source code 4102) '%s' must be less or equal to Gross Employment Income (taxable) " +
    									"[source code 3699] '%s'", paye4102,this.getValue("3699"))
    							,"");
    				}
    			} 
    		}
    	}
    	return valBean;
	}
	
	/**
	 * Checks the ETI 12-month indicator (7005) for one ETI month, from 2018. It is required when
	 * 3026 is Y and limited to 0 to 3, and option 3 is limited to certain months of 2021.
	 */
	@Override
	public ValidationBean validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026,
			String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		if (assYear3025 >= 2018) {
			// A null 3026 is treated as not Y.
			boolean mandatory7005 = (employeeHasETI3026 == null ? false : employeeHasETI3026.equalsIgnoreCase("Y"));
			if (mandatory7005 && isNullOrEmpty(etiQual12MonthPeriodInd7005)) {
				valbean.addErrorMandatoryWithCondition("ETI qualifying 12 month period indicator (7005)"
					,"code 3026 is populated with a “Y” for ETI Month %s",etiMonth7006);
			}
			// The value list is checked when the field is required or present, so an optional
			// blank value is not reported.
			if ((mandatory7005 || isNotNullAndNotEmpty(etiQual12MonthPeriodInd7005))
					&& isNotOneOf(etiQual12MonthPeriodInd7005,new String[] {"0","1","2","3"})) {
				valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)"
					,String.format("Value can only be 0, 1, 2 or 3 for ETI Month %s",etiMonth7006)
					,etiQual12MonthPeriodInd7005);
			}
			// Example: 7005=3 with 3025=2022, or with month 08, gives the error. Only the
			// two-digit month forms 04 to 07 are accepted here.
			if (isNotNullAndNotEmpty(etiQual12MonthPeriodInd7005) && etiQual12MonthPeriodInd7005.equals("3")
					&& (assYear3025 != 2021 || !isOneOf(etiMonth7006,new String[] {"04","05","06","07"}))) {
				valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)"
					,String.format("Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s",etiMonth7006)
					,etiQual12MonthPeriodInd7005);
			}
		}
		return valbean;
	}

	/**
	 * Checks ETI hours (7007) for one ETI month, from 2017. The field is required, and its format
	 * and range depend on the 7005 indicator.
	 */
	@Override
	public ValidationBean validate7007(ValidationBean valbean, int assYear3025, String etiHours7007,
			String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		if (assYear3025 > 2016) {
			if (isNullOrEmpty(etiHours7007)) {
				valbean.addErrorV2("ETI Hours (7007)"
					,String.format("Undefined for ETI Month %s",etiMonth7006)
					,etiHours7007);
			} else {
	       		// For indicators 1 to 3 the hours need four decimals and a value of at least
	       		// 0.0001. Other indicators use validateDecimalHours and the 160-hour cap instead.
	       		if (isOneOf(etiQual12MonthPeriodInd7005,new String[]{"1","2","3"})) {
	       			// Requires exactly four characters after the last dot. "12.5000" has length 7
	       			// and the dot at index 2, and 7-2=5, so it passes. With no dot, lastIndexOf is
	       			// -1 and only a 4-character value passes.
	       			if (etiHours7007.length() - etiHours7007.lastIndexOf(".") != 5) {
	       				valbean.addErrorFormat("ETI Hours (7007)","(N3.4)",String.format("'%s' for ETI Month %s",etiHours7007,etiMonth7006));
	       			}
	       			try {
		       			double tempVal = Double.parseDouble(etiHours7007);
				    	// Any value below 0.0001, including 0.0000, is reported as not greater
				    	// than zero.
				    	if (tempVal < 0.0001) {
				    		valbean.addErrorV2("ETI Hours (7007)"
				    			,String.format("If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s"
				    			,etiMonth7006)
				    			,etiHours7007);
				    	}
	       			} catch (Exception ex) {
	       				// Text that Double.parseDouble rejects is reported as a failed validation.
	       				valbean.addErrorV2("ETI Hours (7007)"
	    		    		,String.format("failed validation for ETI Month %s",etiMonth7006),etiHours7007);
	       			}
		       	} 
	         	else if (!ImportUtil.validateDecimalHours(etiHours7007, 3)) {
	           		valbean.addErrorFormat("ETI Hours (7007)","N3.4",String.format("'%s' for ETI Month %s",etiHours7007,etiMonth7006));
	           	} else { 
	           		// Double.compare > 0 rejects only values strictly above 160, so 160.0000
	           		// passes.
	           		if (Double.compare(Double.parseDouble(etiHours7007), 160D) > 0) {
	           			valbean.addError("ETI Hours (7007) Maximum of 160 hours allowed to be captured (%s) for ETI Month %s"
	           				,etiHours7007,etiMonth7006);
	           		}
	           	}
			}
		}	
		return valbean;
	}

	/**
	 * Checks ETI remuneration paid (7002) for one ETI month. The else-if chain reports only the
	 * first failure: missing, bad format, or a value below 0.01 for indicators 1 to 3.
	 */
	@Override
	public ValidationBean validate7002(ValidationBean valbean, String etiQual12MonthPeriodInd7005,
			String etiRemunerationPaid7002, String etiMonth7006, ImportUtil importUtil) {
		if (isNullOrEmpty(etiRemunerationPaid7002)) {
			valbean.addErrorV2("ETI Remuneration Paid (7002)"
				,String.format("Undefined for ETI Month %s",etiMonth7006)
				,etiRemunerationPaid7002);
		} else if (!importUtil.validateDecimal(etiRemunerationPaid7002, 11)) {
			valbean.addErrorFormat("Invalid ETI Remuneration Paid (7002)","11.2N",String.format("'%s' for ETI Month %s",etiRemunerationPaid7002,etiMonth7006));
		} else if (isOneOf(etiQual12MonthPeriodInd7005,new String[]{"1","2","3"})) {
			try {
		    	double tempVal = Double.parseDouble(etiRemunerationPaid7002);
		    	if (tempVal < 0.01D) {
		    		valbean.addErrorV2("ETI Remuneration Paid (7002)"
		    			,String.format("If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s"
		    			,etiMonth7006)
		    			,etiRemunerationPaid7002);
		           	}
			} catch (Exception ex) {
				valbean.addErrorV2("ETI Remuneration Paid (7002)"
		    		,String.format("Failed validation for ETI Month %s",etiMonth7006),etiRemunerationPaid7002);
			}
	    }
		return valbean;
	}

	/**
	 * Checks ETI wage paid (7008) from 2018. Unlike 7002, the format check and the
	 * greater-than-zero check for indicators 1 to 3 both run, so one value can get both errors.
	 */
	@Override
    public ValidationBean validate7008(ValidationBean valbean, int assYear3025, String etiWagePaid7008,
			String etiQual12MonthPeriodInd7005, String etiMonth7006, ImportUtil importUtil) {
        if (assYear3025 >= 2018) {
	    	if (isNullOrEmpty(etiWagePaid7008)) {
				valbean.addErrorV2("ETI Wage Paid (7008)",String.format("Undefined for ETI Month %s"
                	,etiMonth7006),etiWagePaid7008);
	    	} else {
	    		if (!importUtil.validateDecimal(etiWagePaid7008, 11)) {
	    			valbean.addErrorFormat("Invalid ETI Wage Paid (7008)","11.2N",String.format("'%s' for ETI Month %s"
	                		,etiWagePaid7008,etiMonth7006));
	        	}
	    		if (isOneOf(etiQual12MonthPeriodInd7005,new String[]{"1","2","3"})) {
	    	    	try {
	    	    		double tempVal = Double.parseDouble(etiWagePaid7008);
	    	    		if (tempVal < 0.01D) {
	    	    			valbean.addErrorV2("ETI Wage Paid (7008)"
	    	    				,String.format("If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s"
	    	    				,etiMonth7006)
	    	        			,etiWagePaid7008);
	    	           		}
	    	    	} catch (Exception ex) {
	    				valbean.addErrorV2("ETI Wage Paid (7008)"
	    		    		,String.format("Failed validation for ETI Month %s",etiMonth7006),etiWagePaid7008);
	    	    	}
	    	    }
		    	// On ITREG certificates the only accepted texts are exactly "0" and "0.00", so
		    	// "0.0" is reported.
		    	if (isITREGCert() && etiWagePaid7008 != null && isNotOneOf(etiWagePaid7008, "0", "0.00")) {
					valbean.addErrorNotRequiredWithCondition(String.format("Code (%d)",7008)
						,"the certificate type (code 3015) is ITREG for ETI Month %s; %s",etiMonth7006,etiWagePaid7008);
		        }
	        }
		}
		return valbean;
    }

	/**
	 * Checks the monthly calculated ETI (7004) for one month held in the EmployeeETISubBean. It
	 * covers format, consistency with 7002, 7007, 7008 and the 7005 indicator, and year-specific
	 * age and SEZ rules.
	 */
	@Override
	public ValidationBean validate7004(ValidationBean valbean, int assYear3025, EmployeeETISubBean employeeETISubBean,
			ImportUtil importUtil) {
		// Months from March onwards belong to the calendar year before the year of assessment
		int tempYear = assYear3025;
		// Two-digit months are compared as text. With 3025=2021, month "05" gives 2020 and "02"
		// stays 2021.
		if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) { tempYear -= 1; }
		// The employee's age is taken from 3080 at a CCYYMM string such as 2020 plus "05", giving
		// "202005". age[0] is the value the messages below report as Age.
		int[] age = ImportUtil.getAgeAtDateString(this.getValue("3080")
			,tempYear+employeeETISubBean.getEtiMonth());
		// let's check the etiCalculation
		if (employeeETISubBean.getEtiCalculation() == null) {
			// A missing value is reported, but the later checks still run on it.
			valbean.addErrorV2("Monthly Calculated ETI (7004)"
				,String.format("Undefined for ETI Month %s",employeeETISubBean.getEtiMonth())
				,employeeETISubBean.getEtiCalculation());
		}
		if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)) {
			valbean.addErrorFormat("Monthly Calculated ETI (7004)"
				,"N11.2",String.format("'%s' for ETI Month %s",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth()));
		}
		// A comma used as the decimal separator is rejected separately from the general format
		// check.
		if (isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation()) && employeeETISubBean.getEtiCalculation().contains(",")) {
			valbean.addErrorV2("Monthly Calculated ETI (7004)"
				,String.format("Must be decimal point (comma invalid). ETI Month %s",employeeETISubBean.getEtiMonth())
				,employeeETISubBean.getEtiCalculation());
		}
		// Indicator 0 requires 7004 to be zero. Text that fails to parse is silently ignored here.
		if (isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) 
				&& employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("0")) {
			try {
        		if (Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 0D) {
	        		valbean.addErrorV2("Monthly Calculated ETI (7004)"
	        			,String.format("If ETI qualifying 12 month cycle indicator (7005) is 0, then this field MUST be equal to zero (0.00); ETI Month %s"
	        			,employeeETISubBean.getEtiMonth())
	        			,employeeETISubBean.getEtiCalculation());
	        	}
	        } catch (Exception ex) {}
    	}
		// For 2014 only months 01 and 02 may carry an amount. The zero test is an exact text
		// comparison, so in month 05 "0" is reported while "0.00" passes.
		if (assYear3025 == 2014 && (isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) && isNotOneOf(employeeETISubBean.getEtiMonth(),new String[]{"01","1","02","2"})) 
				&& "0.00".compareTo(employeeETISubBean.getEtiCalculation()) != 0) {
			valbean.addErrorV2("Monthly Calculated ETI (7004)"
				,String.format("Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s"
				,employeeETISubBean.getEtiMonth())
				,employeeETISubBean.getEtiCalculation());
		}
		// Outside 2021, indicator 1 caps the amount at 1000 and indicator 2 caps it at 500; 1200
		// with indicator 1 is reported. Parse errors are ignored.
		if (assYear3025 != 2021 && isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation())) {
			try {
		    	Double etiCalc = Double.parseDouble(employeeETISubBean.getEtiCalculation());
		    	if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("1")) {
		    		if (etiCalc > 1000D) {
			    		valbean.addErrorV2("Monthly Calculated ETI (7004)"
			    			,String.format("If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 1, then value (%s) cannot be greater than R1000. ETI Month %s"
			    			,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth())
			    			,employeeETISubBean.getEtiCalculation());
		    		}
	    		}
		    	if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("2")) {
		    		if (etiCalc > 500D) {
			    		valbean.addErrorV2("Monthly Calculated ETI (7004)"
			    			,String.format("If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 2, then value (%s) cannot be greater than R500. ETI Month %s"
			    			,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth())
			    			,employeeETISubBean.getEtiCalculation());
		    		}
	    		}
			} catch (Exception ex) {}
		}
		// When 7004 is positive, 7002 must be positive, as must 7008 from 2018 and 7007 from 2017.
		// Each total comes from sumForCodes on the sub-bean.
		if(isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation()) && employeeETISubBean.sumForCodes("7004")>0) {
			if (employeeETISubBean.sumForCodes("7002")  == 0) {
				valbean.addErrorV2("Monthly calculated ETI (7004)"
					,String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) must be greater than zero for ETI Month %s"
					,employeeETISubBean.getEtiMonth())
					,employeeETISubBean.getEtiRemunerationPaid());
			}
			if (assYear3025 >= 2018 && employeeETISubBean.sumForCodes("7008")  == 0) {
				valbean.addErrorV2("Wage Paid (7008)"
					,String.format("If Monthly calculated ETI 7004 is greater than zero, then Wage Paid 7008 '%s' must be greater than zero for ETI Month %s"
					,employeeETISubBean.getEtiWagePaid(),employeeETISubBean.getEtiMonth())
					,employeeETISubBean.getEtiWagePaid());
			}
			if (assYear3025 >= 2017 && employeeETISubBean.sumForCodes("7007")  == 0) {
				valbean.addErrorV2("ETI Hours (7007)"
					,String.format("If Monthly calculated ETI 7004 is greater than zero, then ETI Hours 7007 '%s' must be greater than zero for ETI Month %s"
					,employeeETISubBean.getEtiHours(),employeeETISubBean.getEtiMonth())
					,employeeETISubBean.getEtiHours());
			}
		}
		// Before 2019 the age rule applies to every month. The error is raised whenever
		// validateETI_Age rejects the age together with the amount.
		if (assYear3025 < 2019 && !validateETI_Age(age,employeeETISubBean.getEtiCalculation())) {
			valbean.addErrorV2("Monthly Calculated ETI (7004)",String.format("If Year of Assessment (3025) is less than 2019 and employee\u2019s age for the specified  month "
		        	+ "is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), "
		        	+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)"
		        	,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0])
		        	,employeeETISubBean.getEtiCalculation());
		}
        // 2019 splits by month. March to July always apply the age rule, while August to February
        // apply it only when the employee SEZ code 3264 is blank or not in the listed codes.
        if (assYear3025 == 2019) {
        	String empSEZCode3264 = this.getValue("3264");
        	if (isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())) {
				if (isOneOf(employeeETISubBean.getEtiMonth(),new String[]{"03","3","04","4","05","5","06","6","07","7"})) {
					if (!validateETI_Age(age,employeeETISubBean.getEtiCalculation())) {
						valbean.addErrorV2("Monthly Calculated ETI (7004)",String.format("If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) "
		        			+ "AND employee\u2019s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, "
		        			+ "ETI Month 7006=%s, Age=%d)"
		        			,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0])
		        			,employeeETISubBean.getEtiCalculation());
					}
				} else if (isOneOf(employeeETISubBean.getEtiMonth(),new String[]{"08","8","09","9","10","11","12","01","1","02","2"}) 
						&& (isNullOrEmpty(empSEZCode3264) || isNotOneOf(empSEZCode3264,new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))) {
					if (!validateETI_Age(age,employeeETISubBean.getEtiCalculation())) {
						valbean.addErrorV2("Monthly Calculated ETI (7004)"
							,String.format("If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 (August 2018 thru February 2019) then, "
			        			+ "If employee ETI SEZ code (3264) is not valid as per Appendix E and employee\u2019s age for the specified month "
			        			+ "is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
			        			+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)"
			        			,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth()
			        			,age[0],(isNullOrEmpty(empSEZCode3264) ? "NOT COMPLETED" : empSEZCode3264))
			        			,employeeETISubBean.getEtiCalculation());
					}
				}
        	}
        }
        // For 2020 the SEZ code comes from the month's sub-bean (7009) rather than from 3264.
        if (assYear3025 == 2020) {
        	if ((isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || isNotOneOf(employeeETISubBean.getEtiSEZCode(),new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
        			&& !validateETI_Age(age,employeeETISubBean.getEtiCalculation())) {
				valbean.addErrorV2("Monthly Calculated ETI (7004)"
					,String.format("If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed and employee\u2019s age for the specified month "
		        		+ "is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
		        		+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)"
		        		,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]
		        		,(isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()))
		        		,employeeETISubBean.getEtiCalculation());
        	}
        }
        // For 2021, months 04 to 07 are special: indicator 3 requires a non-zero amount, and
        // indicators 1 and 2 apply the age rule unless a listed SEZ code is present. Other months
        // apply the age rule under the same SEZ condition.
        if (assYear3025 == 2021) {
        	if (isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
        			&& isOneOf(employeeETISubBean.getEtiMonth(),new String[]{"04","4","05","5","06","6","07","7"}) 
        			&& isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())) {
       			if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3")) {
       				// This is an exact comparison with 0, so only a total of exactly zero is
       				// reported.
       				if (employeeETISubBean.sumForCodes("7004") == 0D) {
		        		valbean.addErrorV2("Monthly Calculated ETI (7004)"
		        			,String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 3, then value MUST be greater than "
		        				+ "zero (0.00), "
		        				+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
		        			,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]
		        			,(isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode())
		        			,employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
		        			,employeeETISubBean.getEtiCalculation());
       				}
       			}
       			if (isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(),new String[]{"1","2"})
       					&& (isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || isNotOneOf(employeeETISubBean.getEtiSEZCode(),new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
        				&& !validateETI_Age(age,employeeETISubBean.getEtiCalculation())) {
	        		valbean.addErrorV2("Monthly Calculated ETI (7004)"
	        			,String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), "
	        				+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
	        			,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]
	        			,(isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode())
	        			,employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
	        			,employeeETISubBean.getEtiCalculation());
       			}
        	} 
        	if (isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
        			&& isNotOneOf(employeeETISubBean.getEtiMonth(),new String[]{"04","4","05","5","06","6","07","7"})
        			&& (isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || isNotOneOf(employeeETISubBean.getEtiSEZCode(),new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
        			&& !validateETI_Age(age,employeeETISubBean.getEtiCalculation())) {
        		valbean.addErrorV2("Monthly Calculated ETI (7004)",String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and ETI SEZ code (7009) "
        			+ "is not completed and employee\u2019s age for the specified month "
	        		+ "is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
	        		+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
	        		,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]
	        		,(isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode())
	        		,employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
	        		,employeeETISubBean.getEtiCalculation());
        	} 
        }
        // After 2021 the age rule and the indicator-3 rule both apply only when the month's SEZ
        // code is blank or not listed. With a listed SEZ code neither rule is checked.
        if (assYear3025 > 2021 && (isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) 
    			|| isNotOneOf(employeeETISubBean.getEtiSEZCode(),new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))) {
    		if (!validateETI_Age(age,employeeETISubBean.getEtiCalculation())) {
        		valbean.addErrorV2("Monthly Calculated ETI (7004)",String.format("If Year of Assessment (3025) is greater than 2021 and ETI SEZ code (7009) is not completed and employee\u2019s age for the specified month "
    				+ "is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
        			+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
        			,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]
        			,(isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode())
        			,employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
        			,employeeETISubBean.getEtiCalculation());
    		}
    		// Here indicator 3 needs a total above 0, while the 2021 rule above rejects only
    		// exactly 0.
    		if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("3")) {
    			if (employeeETISubBean.sumForCodes("7004") <= 0D) {
	    			valbean.addErrorV2("ETI Monthly calculated (7004)"
	    				,String.format("If Year of Assessment (3025) is equal or greater than 2021 and If ETI month (7006) is 04, 05, 06, or 07, then "
	    					+ "If ETI qualifying 12 month cycle indicator (7005) is 3, then ETI Monthly calculated (7004) must be greater than zero, "
	    					+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, 7005=%s, 7009=%s)"
	    					,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth()
	    					,employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()
	    					,(isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()))
	    					,employeeETISubBean.getEtiCalculation());
	    		}
    		}	 
    	} else if (assYear3025 > 2021 && isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) && (age[0] < 18 || age[0] >= 30) && 
    			Double.parseDouble(employeeETISubBean.getEtiCalculation())>0 ) {
    		valbean.addErrorV2("ETI Monthly calculated (7004)"
    			,String.format("If Year of Assessment (3025) is equal or greater than 2021 and ETI month (7006) is 04, 05, 06 or 07 : "
    			+ "If employee\u2019s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
    			+ "(YoA3025=%d, 7004=%s, ETI Month 7006=%s, Age=%d, 7005=%s, 7009=%s)"
    			,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]
    			,employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()
    			,(isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()))
    			,employeeETISubBean.getEtiCalculation());
    	}
   		return valbean;
	}

    /************************ Start Sources Codes Values ***********************************************/
	/**
	 * All Income source codes EXCEPT Non taxable income source codes 3696 and 3700
	 * This is the total of source codes 3601; 3603; 3604; 3605; 3606; 3607; 3608; 3609; 3610; 
	 * 				 3611; 3612; 3613; 3614; 3615; 3616; 3617; 3618; 3619; 3620; 3621; 3651; 3653; 
	 * 				 3654; 3655; 3656; 3657; 3658; 3659; 3660; 3661; 3662; 3663; 3664; 3665; 3666; 
	 * 				 3667; 3668; 3669; 3670; 3701; 3702; 3704; 3705; 3706; 3707; 3708; 3709; 3710; 
	 * 				 3711; 3712; 3713; 3715; 3716; 3717;  3718;  3719; 3720; 3721; 3722; 3723; 3724; 
	 * 				 3751; 3752; 3754; 3755; 3756; 3757; 3758;  3759; 3760; 3761; 3762; 3763; 3765; 
	 * 				 3766; 3767; 3768; 3769; 3770; 3771; 3772;  3773 
	 * 				 3801; 3802; 3803; 3804; 3805; 3806; 3807; 3808; 3809; 3810; 3813; 3816; 3817; 
	 * 				 3820; 3825; 3828; 3829; 3831; 3833; 
	 * 				 3851; 3852; 3853; 3854; 3855; 3856; 3857; 3858; 3859; 3860; 3863; 3866; 3867; 
	 * 				 3870; 3875; 3878; 3879; 3881; 3883; 
	 * 				 3901; 3902; 3903; 3904; 3905; 3906; 3907; 3909; 3915; 3920; 3921; 3923; 3924; 
	 * 				 3951; 3952; 3953; 3954; 3955; 3956; 3957 
	 * @return totalIncomeSourceCodes
	 */
	@Override
	public Double getSumTaxableIncome() {
		// The listed taxable codes are summed through getSumOfValues. 3922 is left out of the list
		// and handled separately below.
		Double returnVal = this.getSumOfValues("3601","3603","3604","3605","3606","3607","3608","3609","3610","3611"
			,"3612","3613","3614","3615","3616","3617","3618","3619","3620","3621"
			,"3651","3653","3654","3655","3656","3657","3658","3659","3660","3661","3662","3663","3664","3665","3666","3667","3668","3669","3670"
			,"3701","3702","3704","3705","3706","3707","3708","3709","3710","3711","3712","3713","3715","3716","3717","3718","3719","3720","3721","3722","3723","3724"
			,"3751","3752","3754","3755","3756","3757","3758","3759","3760","3761","3762","3763","3765","3766","3767","3768","3769","3770","3771","3772","3773"
			,"3801","3802","3803","3804","3805","3806","3807","3808","3809","3810","3813","3816"
				,"3817","3820","3825","3828","3829","3831","3833","3851","3852","3853","3854","3855","3856","3857","3858","3859"
			,"3860","3863","3866","3867","3870","3875","3878","3879","3881","3883","3901","3902","3903","3904","3905","3906","3907","3909","3915"
			,"3920","3921","3923","3924","3951","3952","3953","3954","3955","3956","3957");
		// if amount in 3922 > R 300 000 then it is taxable income.
    	Double sc3922 = this.getSumOfValues("3922");
		// 3922 counts as taxable only when it is strictly above 300,000: 300,000 is left out,
		// while 300,001 is added in full.
		if (sc3922.compareTo(300000D) == 1) {
			returnVal += sc3922;
		}
		return returnVal;
	}

	/**
	 *  Count of tax able income codes
	 * @return count
	 */
	@Override
	public int getToleranceTaxable() {
		// Counts the same codes that getSumTaxableIncome sums, so the 20-code limit in
		// validateIncDecCodes matches the income total. The two lists are kept identical.
		int count = countCertSourceCodes("3601","3603","3604","3605","3606","3607","3608","3609","3610","3611"
				,"3612","3613","3614","3615","3616","3617","3618","3619","3620","3621"
				,"3651","3653","3654","3655","3656","3657","3658","3659","3660","3661","3662","3663","3664","3665","3666","3667","3668","3669","3670"
				,"3701","3702","3704","3705","3706","3707","3708","3709","3710","3711","3712","3713","3715","3716","3717","3718","3719","3720","3721","3722","3723","3724"
				,"3751","3752","3754","3755","3756","3757","3758","3759","3760","3761","3762","3763","3765","3766","3767","3768","3769","3770","3771","3772","3773"
				,"3801","3802","3803","3804","3805","3806","3807","3808","3809","3810","3813","3816"
					,"3817","3820","3825","3828","3829","3831","3833","3851","3852","3853","3854","3855","3856","3857","3858","3859"
				,"3860","3863","3866","3867","3870","3875","3878","3879","3881","3883","3901","3902","3903","3904","3905","3906","3907","3909","3915"
				,"3920","3921","3923","3924","3951","3952","3953","3954","3955","3956","3957");
		// if amount in 3922 > R 300 000 then it is taxable income.
    	Double sc3922 = this.getSumOfValues("3922");
		// 3922 adds one to the count under the same threshold as in the sum.
		if (sc3922.compareTo(300000D) == 1) {
			count++;
		}
		return count;
	}
	
	@Override
	public Double getSumDeductions() {
		// The deduction codes are totalled here for the ITREG check in validateIncDecCodes. The
		// count below uses the same list.
		return this.getSumOfValues("4001","4003","4005","4006","4007","4018","4024","4030","4042","4055"
				,"4472","4473","4474","4475","4493","4582","4583","4584","4585","4586","4587","4588","4589");
	}
	
	@Override
	public int getCountDeductions() {
		// Feeds the 12-code deduction limit in validateIncDecCodes.
		return this.getCount("4001","4003","4005","4006","4007","4018","4024","4030","4042","4055"
			,"4472","4473","4474","4475","4493","4582","4583","4584","4585","4586"
			,"4587","4588","4589");
	}
	/************************ End Sources Codes Values ***********************************************/
}
