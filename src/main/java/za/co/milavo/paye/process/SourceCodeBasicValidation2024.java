/*
 * Runs the per-field checks for one tax certificate and returns the ValidationBean that collects
 * their errors and warnings. It adds a check for source code 3926 and replaces the parent's rules
 * for directive numbers (3230), directive income source codes (3232), the two fax numbers (2039,
 * 3137) and PAYE on retirement lump sums (4115). Every validator reads certificate fields by code
 * through getValue and employer-level fields through getEmpValue. Each validator takes the bean
 * and returns it, so the call order in validateAllCertificateFields sets the order of the
 * findings. Several rules depend on the year of assessment (3025), and some on the transaction
 * year (2030) instead.
 */
package za.co.milavo.paye.process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Source code validations for the 2024 tax year
 */
public class SourceCodeBasicValidation2024 extends SourceCodeBasicValidation2023
{

	/**
	 * Matches strings made only of ASCII digits. The * quantifier also lets the empty string
	 * match, so an empty directive number passes the digits-only checks in
	 * validateDirectiveIncomeSourcecode3232. There, an empty number is reported by the separate
	 * missing-number check instead. For example "1234567" matches and "12A4" does not.
	 */
	private Pattern ONLY_NUMBERS = Pattern.compile("[0-9]*");

	/**
	 * Runs the certificate-level checks in a fixed order and threads one ValidationBean through
	 * them. Each validator receives the bean returned by the one before it and adds its own
	 * findings, and the result of the last call is returned.
	 */
	@Override
	public ValidationBean validateAllCertificateFields(ValidationBean valbean)
	{
		// Replaces the argument with the bean held by the employee ETI helper, so every check
		// below reports onto that helper's bean rather than onto whatever the caller passed in.
		valbean = this.getEmployeeETIUtil().getValidationBean();

		valbean = this.validateCertificateNumber3010(valbean);
		valbean = this.validateTypeOfCertificate3015(valbean);
		valbean = this.validateNatureOfPerson3020(valbean);
		valbean = this.validateYearOfAssessment3025(valbean);
		valbean = this.validateEmploymentTaxIncentiveIndicator3026(valbean);
		valbean = this.validateEmployeeSurnameOrTradingName3030(valbean);
		valbean = this.validateFirstTwoNames3040(valbean);
		valbean = this.validateInitials3050(valbean);
		valbean = this.validateIdentityNumber3060(valbean);
		valbean = this.validatePassportNumber3070(valbean);
		valbean = this.validateCountryOfIssue3075(valbean);
		valbean = this.validateAlternateIdentificationType3065(valbean);
		valbean = this.validateAlternateIdentificationNumber3066(valbean);
		valbean = this.validateDateOfBirth3080(valbean);
		valbean = this.validateIncomeTaxReferenceNumber3100(valbean);
		valbean = this.validateEmployeeSIC7Code3263(valbean);
		valbean = this.validateEmployeeSEZCode3264(valbean);
		valbean = this.validateEmployeeContactEmail3125(valbean);
		valbean = this.validateEmployeeHomeTelNo3135(valbean);
		valbean = this.validateEmployeeBusTelNo3136(valbean);
		valbean = this.validateEmployeeFaxNo3137(valbean);
		valbean = this.validateEmployeeCellNo3138(valbean);

		// The physical work address fields are checked as one block, from unit number through to
		// country code.
		valbean = this.validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(valbean);
		valbean = this.validateEmployeePhysicalWorkAddressDetailsComplex3145(valbean);
		valbean = this.validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(valbean);
		valbean = this.validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(valbean);
		valbean = this.validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(valbean);
		valbean = this.validateEmployeePhysicalWorkAddressDetailsCityTown3149(valbean);
		valbean = this.validateEmployeePhysicalWorkAddressDetailsPostalCode3150(valbean);
		valbean = this.validateEmployeePhysicalWorkAddressDetailsCountryCode3151(valbean);

		valbean = this.validateEmployeeNumber3160(valbean);

		valbean = this.validateCertificateTaxPeriodStartDate3170(valbean);
		valbean = this.validateCertificateTaxPeriodEndDate3180(valbean);
		valbean = this.validateETIEmploymentDate3190(valbean);
		valbean = this.validateVoluntaryOverDeduction3195(valbean);
		valbean = this.validatePayPeriodsInYearOfAssessment3200(valbean);
		valbean = this.validatePayPeriodsWorked3210(valbean);

		valbean = this.validateFixedRateTaxationIndicator3220(valbean);
									
		valbean = this.validateEmployeeAddressDetailsResidentialUnitNumber3211(valbean);
		valbean = this.validateEmployeeAddressDetailsResidentialComplex3212(valbean);
		valbean = this.validateEmployeeAddressDetailsResidentialStreetNumber3213(valbean);
		valbean = this.validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(valbean);
		valbean = this.validateEmployeeAddressDetailsResidentialSuburbDistrict3215(valbean);
		valbean = this.validateEmployeeAddressDetailsResidentialCityTown3216(valbean);
		valbean = this.validateEmployeeAddressDetailsResidentialPostalCode3217(valbean);
		valbean = this.validateEmployeeAddressDetailsResidentialCountryCode3285(valbean);

		valbean = this.validateCareOfAddressIndicator3279(valbean);
		valbean = this.validateCareOfIntermediary3283(valbean);
		valbean = this.validatePostalAddressStructureIndicator3288(valbean);
		valbean = this.validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(valbean);
		valbean = this.validateEmployeePostalAddressDetailsOtherPOSpecialService3280(valbean);
		valbean = this.validateEmployeePostalAddressDetailsNumber3262(valbean);
		valbean = this.validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(valbean);
		valbean = this.validateEmployeePostalAddressDetailsPostOffice3253(valbean);
		valbean = this.validateEmployeePostalAddressDetailsPostalCode3254(valbean);
		valbean = this.validateEmployeePostalAddressDetailsCountryCode3286(valbean);

		valbean = this.validateEmployeePostalAddressDetailsUnitnumber3255(valbean);
		valbean = this.validateEmployeePostalAddressDetailsComplex3256(valbean);
		valbean = this.validateEmployeePostalAddressDetailsStreetNumber3257(valbean);
		valbean = this.validateEmployeePostalAddressDetailStreetNameOfFarm3258(valbean);
		valbean = this.validateEmployeePostalAddressDetailsSuburbDistrict3259(valbean);
		valbean = this.validateEmployeePostalAddressDetailsCityTown3260(valbean);
		valbean = this.validateEmployeePostalAddressDetailsPostalCode3261(valbean);
		valbean = this.validateEmployeePostalAddressDetailsCountryCode3287(valbean);

		// The four free-text postal address lines are validated with their own postal code (3293)
		// and country code (3294), separate from the structured postal fields above.
		valbean = this.validateEmployeePostalAddressDetailsLine1_3289(valbean);
		valbean = this.validateEmployeePostalAddressDetailsLine2_3290(valbean);
		valbean = this.validateEmployeePostalAddressDetailsLine3_3291(valbean);
		valbean = this.validateEmployeePostalAddressDetailsLine4_3292(valbean);
		valbean = this.validateEmployeePostalAddressDetailsPostalCode3293(valbean);
		valbean = this.validateEmployeePostalAddressDetailsCountryCode3294(valbean);

		// Directive number, type, issued date, source code and amount run together.
		// validateDirectiveIncomeSourcecode3232 reads 3230, 3231 and 3233 by slot letter but does
		// not depend on the results of the other directive checks.
		valbean = this.validateDirectiveNumber3230(valbean);
		valbean = this.validateDirectiveType3234(valbean);
		valbean = this.validateDirectiveIssuedDate3231(valbean);
		valbean = this.validateDirectiveIncomeSourcecode3232(valbean);
		valbean = this.validateDirectiveIncomeAmount3233(valbean);

		valbean = this.validateEmployeeBankAccountType3240(valbean);
		valbean = this.validateEmployeeBankAccountNumber3241(valbean);
		valbean = this.validateEmployeeBankBranchNumber3242(valbean);
		valbean = this.validateEmployeeBankName3243(valbean);
		valbean = this.validateEmployeeBankBranchName3244(valbean);
		valbean = this.validateEmployeeAccountHolderName3245(valbean);
		valbean = this.validateEmployeeAccountHolderRelationship3246(valbean);

		valbean = this.validateReasonCodeForIT3a4150(valbean);

		// This 3926 check is defined in this class and runs before the income, deduction and ETI
		// checks.
		valbean = this.validateSavingsWithdrawalBenefit3926(valbean);

		// The income code, deduction code and ETI checks run last, after all identity, address,
		// directive, bank and reason code fields.
		valbean = this.validateIncomeCodes(valbean);
		valbean = this.validateIncDecCodes(valbean);
		valbean = this.validateETI(valbean);

		return valbean;
	}
	
	/**
	 * Checks source code 3926 only when the certificate has at least one 3926 entry and the
	 * employer's reconciliation period 2031 is filled; otherwise the bean is returned untouched.
	 * The three rules below are tested independently, so one certificate can collect up to three
	 * 3926 errors.
	 */
	public ValidationBean validateSavingsWithdrawalBenefit3926(ValidationBean valbean)
	{		
		int yoa3025int = this.getValueAsInt("3025");
		String por2031 = this.getEmpValue("2031");
		int count3926 = this.getCount("3926");
		
		if( (count3926 > 0) && (ImportUtil.isNotNullAndNotEmpty(por2031)) )
		{
		    // Rejects 3926 for a year of assessment before 2025. For example 3025=2024 adds an
		    // error whose message shows 2024.
		    if ( yoa3025int < 2025 )
		    {
		    	 valbean.addErrorV2("Source Code (3926)", String.format("Is only applicable from 2025 YoA (%d).", yoa3025int), this.getValue("3926"));
		    }
		    
		    // This is an exact string match on the reconciliation period, so any other period,
		    // such as 202502, passes this rule.
		    if ( por2031.equals("202408") )
		    {
		    	 valbean.addErrorV2("Source Code (3926)", String.format("If Period of Reconciliation (code 2031) is 202408 (2031=%s)", por2031), this.getValue("3926"));
		    }
		    
	        // The current date is formatted on each call as an eight-character yyyyMMdd string so
	        // that it can be compared as text below.
	        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
	        String currDateStr = simpleDate.format(new Date());
	        
		    // yyyyMMdd strings have a fixed width, so String.compareTo orders them the same way as
		    // the dates. "20240929" and "20240930" compare at or below the cutoff, and "20241001"
		    // compares above it. The cutoff is inclusive, and the current date follows the JVM's
		    // default time zone.
		    if ( por2031.equals("202502") && ( currDateStr.compareTo("20240930")  <= 0 )   )
		    {
		    	 valbean.addErrorV2("Source Code (3926)", String.format("If Period of Reconciliation (code 2031) is 202502 and current date is less or equal to 30 September 2024 (Date=%s)", currDateStr), this.getValue("3926"));
		    }		
		    
		}
		
		return valbean;
	}
	
	/**
	 * Decides whether a directive number is required and whether an all-zero number is allowed,
	 * then validates up to five directive slots, A to E. The if/else-if chain stops at the first
	 * condition that holds, so its order matters. For example, a certificate matching the first
	 * code list gets that branch's messages even if a later branch would also match.
	 */
	@Override
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean)
	{
		
		String directiveNumber3230A = this.getValue("3230A");
		String directiveNumber3230B = this.getValue("3230B");
		String directiveNumber3230C = this.getValue("3230C");
		String directiveNumber3230D = this.getValue("3230D");
		String directiveNumber3230E = this.getValue("3230E");
		
		int yoa3025int = this.getValueAsInt("3025");
		int transactionYear2030= this.getEmpValueAsInt("2030");

		// These defaults apply when no branch matches: the number is optional and mayBeZeros is
		// false. The all-zeros check below therefore still applies to optional numbers, and it
		// reports them with an empty reason.
		boolean mayBeZeros = false;
		boolean mandatory = false;
		String reasonMsg = "";
		String conditionalMsg = null;

		// The first branch applies to the listed lump sum and severance codes in any year, and it
		// forbids zero-only numbers.
		if(this.completedWithValue(true, 
				"3608","3658",
				"3614","3664",
				"3707","3757",
				"3718","3768",
				"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", 
				"3909","3915",
				"3920","3921","3922","3923","3924",
				"3926"))
		{

			mandatory= true;
			mayBeZeros = false;
			reasonMsg = "if code (3608)/(3658), 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926 are completed with values";
			conditionalMsg = "must be completed and MUST NOT BE zeros";

		}
		else if( (yoa3025int == 2018) && this.completedWithValue(true, 
				"3719","3769",
				"3720","3770",
				"3721","3771",
				"3723","3773"
				))
		{
			mandatory= true;
			mayBeZeros = true;
			reasonMsg = "if year of assessment is 2018 and codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value";
			conditionalMsg = "must be completed and MUST NOT BE zeros";
		}
		else if( (yoa3025int >= 2019) && this.completedWithValue(true, 
				"3719","3769",
				"3720","3770",
				"3721","3771",
				"3723","3773"
				))
		{
			mandatory= true;
			mayBeZeros = false; // 2019 is the first tax year they can no longer be zero
			reasonMsg = "from 2019 year of assessment, if codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value";
			conditionalMsg = "must be completed and MUST NOT BE zeros";
		}
		else if( (yoa3025int >= 2021) && this.completedWithValue(true, 
				"3907","3957","3908"
				))
		{
			mandatory= true;
			mayBeZeros = false;
			reasonMsg = "From 2021 year of assessment, if codes (3907)/(3957) and/or 3908 are completed";
			conditionalMsg = "must be completed and MUST NOT BE zeros";
			
		}

		// Slots A to C are format-checked on every call as optional alphanumeric values of 0 to 15
		// characters. Whether a number is required is enforced below, across all five slots
		// together.
		valbean = AttributeValidator.validateV2("Directive number (3230)", "3230",
				directiveNumber3230A, valbean, false, null, null,
				ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, conditionalMsg);
		valbean = AttributeValidator.validateV2("Directive number (3230)", "3230",
				directiveNumber3230B, valbean, false, null, null,
				ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, conditionalMsg);
		valbean = AttributeValidator.validateV2("Directive number (3230)", "3230",
				directiveNumber3230C, valbean, false, null, null,
				ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, conditionalMsg);
		
		// Slots D and E are format-checked only when they hold a value.
		if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D))
		{
			valbean = AttributeValidator.validateV2("Directive number (3230)", "3230",
					directiveNumber3230D, valbean, false, null, null,
					ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, conditionalMsg);			
		}

		if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E))
		{
			valbean = AttributeValidator.validateV2("Directive number (3230)", "3230",
					directiveNumber3230E, valbean, false, null, null,
					ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, conditionalMsg);				
		}

		
		// One mandatory error covers all five slots, so a single filled slot satisfies the
		// requirement.
		if(mandatory && ImportUtil.isNullOrEmpty(directiveNumber3230A) && 
				ImportUtil.isNullOrEmpty(directiveNumber3230B) &&
				ImportUtil.isNullOrEmpty(directiveNumber3230C) && 
				ImportUtil.isNullOrEmpty(directiveNumber3230D) && 
				ImportUtil.isNullOrEmpty(directiveNumber3230E))
		{
			valbean.addErrorMandatory("Directive number (3230)", reasonMsg);
		}

		// Each slot is tested against the all-zeros pattern inherited from the parent class, and
		// any one matching slot is enough to add the single error below.
		Matcher matcherA = this.getONLY_ZEROS().matcher(directiveNumber3230A);
		Matcher matcherB = this.getONLY_ZEROS().matcher(directiveNumber3230B);
		Matcher matcherC = this.getONLY_ZEROS().matcher(directiveNumber3230C);
		Matcher matcherD = this.getONLY_ZEROS().matcher(directiveNumber3230D);
		Matcher matcherE = this.getONLY_ZEROS().matcher(directiveNumber3230E);

		if(!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches() || matcherD.matches() || matcherE.matches()))
		{
			valbean.addErrorV2("Directive number (3230)", reasonMsg, "");
		}

		// An ITREG certificate may carry no directive number at all. The reported value is the
		// five slots joined end to end.
		if(this.isITREGCert()
				&& ( ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A)
						|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)
						|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C)
						|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)
						|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E) ) )
		{
			valbean.addErrorV2("Directive number (3230)",
					"Must not be completed if the certificate type is ITREG",
					directiveNumber3230A+directiveNumber3230B+directiveNumber3230C+directiveNumber3230D+directiveNumber3230E);
		}
		
        // Uses the employer's transaction year 2030, not the year of assessment. Before 2022 only
        // slots A to C may be filled, so any value in D or E is an error.
        if ( (transactionYear2030 < 2022) && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)) )
        {
            valbean.addErrorV2("Directive number (3230)",
                    "If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.",
                    directiveNumber3230D+directiveNumber3230E);        	
        }

		return valbean;
	}

	/**
	 * Validates the directive income source code for each of the five directive slots, pairing
	 * slot A with 3230A, 3231A and 3233A, and so on through E. Before transaction year 2022 the
	 * code must not appear at all, and nothing else is checked. From 2022 onward each slot is
	 * checked on its own for requiredness, format, a matching directive number and a matching
	 * income code.
	 */
	@Override
	public ValidationBean validateDirectiveIncomeSourcecode3232(ValidationBean valbean)
	{
		int transactionYear2030 = this.getEmpValueAsInt("2030");
		int yoa3025int = this.getValueAsInt("3025");
		
        String directiveIncomeSourcecode3232A = this.getValue("3232A");  
        String directiveIncomeSourcecode3232B = this.getValue("3232B"); 
        String directiveIncomeSourcecode3232C = this.getValue("3232C");
        String directiveIncomeSourcecode3232D = this.getValue("3232D"); 
        String directiveIncomeSourcecode3232E = this.getValue("3232E");  
        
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
        
        // When any of the five slots is filled, one error is added that lists all five slots
        // joined together.
        if(transactionYear2030 < 2022) // only applicable from 2022
        {
            if ( ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A) || 
                 ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B) ||
                 ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C) ||
                 ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D) ||
                 ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E) )
            {
                valbean.addErrorV2("Directive Income Source code (3232)",
                        "Only applicable from Transaction Year >= 2022",
                        directiveIncomeSourcecode3232A+directiveIncomeSourcecode3232B+directiveIncomeSourcecode3232C+directiveIncomeSourcecode3232D+directiveIncomeSourcecode3232E);        
            }
        }
        else
        {
	        // A slot becomes mandatory when the issued date (3231) or the income amount (3233)
	        // with the same letter is filled. For example, a filled 3233B makes slot B mandatory,
	        // and validateV2 then receives mandatory true for 3232B.
	        if( ImportUtil.isNotNullAndNotEmpty(this.getValue("3231A")) ||
	        		ImportUtil.isNotNullAndNotEmpty(this.getValue("3233A")) )
	        {
	        	mandatory3232A = true;
	        	conditionalMsg3232A = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (1st)";
	        }
	        
	        if( ImportUtil.isNotNullAndNotEmpty(this.getValue("3231B")) ||
	        		ImportUtil.isNotNullAndNotEmpty(this.getValue("3233B")) )
	        {
	        	mandatory3232B = true;
	        	conditionalMsg3232B = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (2nd)";
	        }

	        if( ImportUtil.isNotNullAndNotEmpty(this.getValue("3231C")) ||
	        		ImportUtil.isNotNullAndNotEmpty(this.getValue("3233C")) )
	        {
	        	mandatory3232C = true;
	        	conditionalMsg3232C = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (3rd)";
	        }

	        if( ImportUtil.isNotNullAndNotEmpty(this.getValue("3231D")) ||
	        		ImportUtil.isNotNullAndNotEmpty(this.getValue("3233D"))  )
	        {
	        	mandatory3232D = true;
	        	conditionalMsg3232D = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (4th)";
	        }
	        
	        if( ImportUtil.isNotNullAndNotEmpty(this.getValue("3231E")) ||
	        		ImportUtil.isNotNullAndNotEmpty(this.getValue("3233E"))  )
	        {
	        	mandatory3232E = true;
	        	conditionalMsg3232E = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (5th)";
	        }
	        
			// Each slot is validated as a numeric value against the list of permitted source
			// codes. The minimum length is 4 when the slot is mandatory and 0 otherwise, and the
			// maximum is 4, so only mandatory slots are held to exactly four digits by the length
			// bounds.
			valbean = AttributeValidator.validateV2("Directive Income Source code (3232)", "3232", directiveIncomeSourcecode3232A,valbean,mandatory3232A,
					new String[] {
	                    "3608","3658","3614","3664",
	                    "3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3907","3957","3908",
	                    "3909","3915","3920","3921","3922","3923","3924","3926",
	                    "3707","3757","3718","3768",
	                    "3719","3769",
	                    "3720","3770",
	                    "3721","3771",
	                    "3723","3773"
					}, null, ValDataTypeEnum.NUMERIC, null, mandatory3232A ? 4 : 0, 4, null, conditionalMsg3232A);

	        valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 2nd", "3232", directiveIncomeSourcecode3232B,valbean,mandatory3232B,
					new String[] {
							"3608","3658","3614","3664",
							"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3907","3957","3908",
							"3909","3915","3920","3921","3922","3923","3924","3926",
							"3707","3757","3718","3768",
							"3719","3769",
							"3720","3770",
							"3721","3771",
							"3723","3773"
					}, null, ValDataTypeEnum.NUMERIC, null, mandatory3232B ? 4 : 0, 4, null, conditionalMsg3232B);

	        valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 3rd", "3232", directiveIncomeSourcecode3232C,valbean,mandatory3232C,
					new String[] {
							"3608","3658","3614","3664",
							"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3907","3957","3908",
							"3909","3915","3920","3921","3922","3923","3924","3926",
							"3707","3757","3718","3768",
							"3719","3769",
							"3720","3770",
							"3721","3771",
							"3723","3773"
					}, null, ValDataTypeEnum.NUMERIC, null, mandatory3232C ? 4 : 0, 4, null, conditionalMsg3232C);

	        valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 4th", "3232", directiveIncomeSourcecode3232D,valbean,mandatory3232D,
					new String[] {
							"3608","3658","3614","3664",
							"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3907","3957","3908",
							"3909","3915","3920","3921","3922","3923","3924","3926",
							"3707","3757","3718","3768",
							"3719","3769",
							"3720","3770",
							"3721","3771",
							"3723","3773"
					}, null, ValDataTypeEnum.NUMERIC, null, mandatory3232D ? 4 : 0, 4, null, conditionalMsg3232D);

	        valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 5th", "3232", directiveIncomeSourcecode3232E,valbean,mandatory3232E,
					new String[] {
					"3608","3658","3614","3664",
					"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3907","3957","3908",
					"3909","3915","3920","3921","3922","3923","3924","3926",
					"3707","3757","3718","3768",
					"3719","3769",
					"3720","3770",
					"3721","3771",
					"3723","3773"
			}, null, ValDataTypeEnum.NUMERIC, null, mandatory3232E ? 4 : 0, 4, null, conditionalMsg3232E);               
	              
	        // Cross-checks for slot A. The same three checks are repeated for slots B to E below,
	        // each using the directive number with its own letter.
	        if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A))
	        {
	            // A source code whose directive number in the same slot is empty is an error.
	            if ( ImportUtil.isNullOrEmpty(this.getValue("3230A")) )
	            {
	                valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232)", "Directive Number (code 3230) is not completed; %s",directiveIncomeSourcecode3232A);
	            }
	            
	            // The source code itself is used as a field key. For example, 3232A="3901" looks
	            // up getValue("3901"), so a directive may only point at an income code that the
	            // certificate actually reports.
	            if ( ImportUtil.isNullOrEmpty(this.getValue(directiveIncomeSourcecode3232A)) )
	            {
	                valbean.addErrorV2("Directive Income Source code (3232)",
	                        "Must be listed as an Income Source Code",
	                        directiveIncomeSourcecode3232A);
	            }
	            else
	            {
	                // Runs only when the referenced income code is present. Code 3923 is refused
	                // from year of assessment 2025, so 3025=2025 adds the error and 2024 does not.
	                if ( (directiveIncomeSourcecode3232A.equals("3923")) && (yoa3025int > 2024) )
	                {
	                    valbean.addErrorV2("Directive Income Source code (3232)",
	                            String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", yoa3025int),
	                            directiveIncomeSourcecode3232A);                    
	                }
	            }
	            
	            // For the lump sum and severance codes in this list, the paired directive number
	            // must contain digits only. Codes such as 3907, 3908 or the 37xx codes pass the
	            // list check above but skip this rule.
	            if ( ImportUtil.isOneOf(directiveIncomeSourcecode3232A,new String[] {"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3909","3915","3920","3921","3922","3923","3924","3926"}) )
	            {
	                String directiveNumber3230A  = this.getValue("3230A");
	                
	                // Because ONLY_NUMBERS also matches an empty string, an empty 3230A passes
	                // here; its absence has already been reported by the check above.
	                Matcher matcherA = ONLY_NUMBERS.matcher(directiveNumber3230A); 
	                
	                if (!matcherA.matches())
	                {
	                    valbean.addErrorV2("Directive Number (3230)",
	                            "If Directive Source code is 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926, then Directive Number (3230) must only contain numeric characters",
	                         directiveNumber3230A);                
	                }
	            }
	        }
	        
	        // Slot B repeats the slot A checks against 3230B.
	        if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B))
	        {
	            if ( ImportUtil.isNullOrEmpty(this.getValue("3230B")) )
	            {
	                valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 2nd", "Directive Number (code 3230) 2nd is not completed; %s",directiveIncomeSourcecode3232B);
	            }
	            
	            // As for slot A, the code held in 3232B is used as the key of the income field to
	            // look up.
	            if ( ImportUtil.isNullOrEmpty(this.getValue(directiveIncomeSourcecode3232B)))
	            {
	                valbean.addErrorV2("Directive Income Source code (3232) 2nd",
	                        "Must be listed as an Income Source Code",
	                        directiveIncomeSourcecode3232B);
	            }
	            else
	            {
	                if ( (directiveIncomeSourcecode3232B.equals("3923")) && (yoa3025int > 2024) )
	                {
	                    valbean.addErrorV2("Directive Income Source code (3232) 2nd",
	                            String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", yoa3025int),
	                            directiveIncomeSourcecode3232B);                    
	                }
	            }
	            
	            if ( ImportUtil.isOneOf(directiveIncomeSourcecode3232B,new String[] {"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3909","3915","3920","3921","3922","3923","3924","3926"}) )
	            {                
	                String directiveNumber3230B  = this.getValue("3230B");
	                
	                Matcher matcherB = ONLY_NUMBERS.matcher(directiveNumber3230B); 
	                
	                if (!matcherB.matches())
	                {
	                    valbean.addErrorV2("Directive Number (3230) 2nd",
	                            "If Directive Source code is 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926, then Directive Number (3230) must only contain numeric characters",
	                            directiveNumber3230B);                
	                }
	            }
	        }

	        // Slot C repeats the slot A checks against 3230C.
	        if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C))
	        {
	            if ( ImportUtil.isNullOrEmpty(this.getValue("3230C")) )
	            {
	                valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 3rd", "Directive Number (code 3230) 3rd is not completed; %s",directiveIncomeSourcecode3232C);
	            }
	            
	            if ( ImportUtil.isNullOrEmpty(this.getValue(directiveIncomeSourcecode3232C)) )
	            {
	                valbean.addErrorV2("Directive Income Source code (3232) 3rd",
	                        "Must be listed as an Income Source Code",
	                        directiveIncomeSourcecode3232C);
	            }
	            else
	            {
	                if ( (directiveIncomeSourcecode3232C.equals("3923")) && (yoa3025int > 2024) )
	                {
	                    valbean.addErrorV2("Directive Income Source code (3232) 3rd",
	                            String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", yoa3025int),
	                            directiveIncomeSourcecode3232C);                    
	                }
	            }
	            
	            if ( ImportUtil.isOneOf(directiveIncomeSourcecode3232C,new String[] {"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3909","3915","3920","3921","3922","3923","3924","3926"}) )
	            {                
	                String directiveNumber3230C  = this.getValue("3230C");
	                
	                Matcher matcherC = ONLY_NUMBERS.matcher(directiveNumber3230C); 
	                
	                if (!matcherC.matches())
	                {
	                    valbean.addErrorV2("Directive Number (3230) 3rd",
	                            "If Directive Source code is 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926, then Directive Number (3230) must only contain numeric characters",
	                            directiveNumber3230C);                
	                }
	            }
	        }

	        // Slot D repeats the slot A checks against 3230D.
	        if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D))
	        {
	            if ( ImportUtil.isNullOrEmpty(this.getValue("3230D")) )
	            {
	                valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 4th", "Directive Number (code 3230) 4th is not completed; %s",directiveIncomeSourcecode3232D);
	            }
	            
	            if ( ImportUtil.isNullOrEmpty(this.getValue(directiveIncomeSourcecode3232D)) )
	            {
	                valbean.addErrorV2("Directive Income Source code (3232) 4th",
	                        "Must be listed as an Income Source Code",
	                        directiveIncomeSourcecode3232D);
	            }
	            else
	            {
	                if ( (directiveIncomeSourcecode3232D.equals("3923")) && (yoa3025int > 2024) )
	                {
	                    valbean.addErrorV2("Directive Income Source code (3232) 4th",
	                            String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", yoa3025int),
	                            directiveIncomeSourcecode3232D);                    
	                }
	            }
	            
	            if ( ImportUtil.isOneOf(directiveIncomeSourcecode3232D,new String[] {"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3909","3915","3920","3921","3922","3923","3924","3926"}) )
	            {                
	                String directiveNumber3230D  = this.getValue("3230D");
	                
	                Matcher matcherD = ONLY_NUMBERS.matcher(directiveNumber3230D); 
	                
	                if (!matcherD.matches())
	                {
	                    valbean.addErrorV2("Directive Number (3230) 4th",
	                            "If Directive Source code is 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926, then Directive Number (3230) must only contain numeric characters",
	                            directiveNumber3230D);                
	                }                
	            }
	        }

	        // Slot E repeats the slot A checks against 3230E.
	        if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E))
	        {
	            if ( ImportUtil.isNullOrEmpty(this.getValue("3230E")) )
	            {
	                valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 5th", "Directive Number (code 3230) 5th is not completed; %s",directiveIncomeSourcecode3232E);
	            }
	            
	            if ( ImportUtil.isNullOrEmpty(this.getValue(directiveIncomeSourcecode3232E)) )
	            {
	                valbean.addErrorV2("Directive Income Source code (3232) 5th",
	                        "Must be listed as an Income Source Code",
	                        directiveIncomeSourcecode3232E);
	            }
	            else
	            {
	                if ( (directiveIncomeSourcecode3232E.equals("3923")) && (yoa3025int > 2024) )
	                {
	                    valbean.addErrorV2("Directive Income Source code (3232) 5th",
	                            String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", yoa3025int),
	                            directiveIncomeSourcecode3232E);                    
	                }
	            }

	            if ( ImportUtil.isOneOf(directiveIncomeSourcecode3232E,new String[] {"3901","3951","3902","3952","3903","3953","3904","3954","3905","3955", "3909","3915","3920","3921","3922","3923","3924","3926"}) )
	            {                
	                String directiveNumber3230E  = this.getValue("3230E");
	                
	                Matcher matcherE = ONLY_NUMBERS.matcher(directiveNumber3230E); 
	                
	                if (!matcherE.matches())
	                {
	                    valbean.addErrorV2("Directive Number (3230) 5th",
	                            "If Directive Source code is 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926, then Directive Number (3230) must only contain numeric characters",
	                            directiveNumber3230E);                
	                }                
	            }
	        }	        
        }


		return valbean;
	}
	
	/**
	 * The employer contact fax number 2039 is only warned about now. Any non-empty value adds one
	 * warning, and nothing else about the field is validated.
	 */
	@Override
	/**
	 * <b>Employer Contact Person: Fax No</b><br>
	 * Rule removed [error]
	 */
	public ValidationBean validateEmployerContactPersonFaxNo2039(ValidationBean valbean)
	{
		
		String employerContactPersonFaxNo2039 = getEmpValue("2039");
		
		if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039))
		{
			valbean.addWarning("Employer Contact Person: Fax No (2039), has been removed and should not be used.");		
		}

		return valbean;
	}

	/**
	 * The employee fax number 3137, read from the certificate rather than the employer, is handled
	 * the same way: a non-empty value adds a warning and no error.
	 */
	@Override
	/**
	 * <b>Employee Fax No</b><br>
	 * Rule removed [error]
	 */
	public ValidationBean validateEmployeeFaxNo3137(ValidationBean valbean)
	{
		
		String employeeFaxNo3137 = getValue("3137");
		
		if (ImportUtil.isNotNullAndNotEmpty(employeeFaxNo3137))
		{
			valbean.addWarning("Employee Fax No (3137), has been removed and should not be used.");		
		}
		
		return valbean;
	}
	
	/**
	 * Validates PAYE on retirement lump sum and severance benefits (4115) against the certificate
	 * type and year of assessment passed in. IRP5 certificates go through year-banded mandatory
	 * rules, start-year checks and a cross-check with 4101, 4102 and 4150. The closing check, that
	 * 4115 is backed by a source code valid for the year, runs for every certificate type.
	 */
	@Override
    public ValidationBean validate4115(ValidationBean valBean, int assYear3025, String typeOfCertificate3015)
    {

	    // 4115 is for IRP5 only, so any 4115 entry on a certificate typed IT3(a), compared
	    // ignoring case, adds an error.
	    if (this.getCount("4115") > 0)	    
        {
            if (typeOfCertificate3015.equalsIgnoreCase("IT3(a)"))
            {
                valBean.addErrorV2("PAYE on retirement lump sum and severance benefits (4115)",
                        "Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]",
                        this.getValue("4115"));
            }
        }
        
        // The year-banded rules below apply only to a non-empty certificate type equal to IRP5,
        // ignoring case.
        if(ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015))
        {
	        if (typeOfCertificate3015.equalsIgnoreCase("IRP5"))
	        {
	            Double sum4115 = this.getSumOfValues("4115");
	
	            // At most one year band below sets these two values, which are then passed to the
	            // main validateV2 call for 4115.
	            boolean mandatory = false;
	            String mandatoryMsg = "";
	
	            // The year bands are half-open: 2008 to 2009 for 3915, 2010 to 2011 for 3920/3921,
	            // 2012 to 2017 for 3901, 2018 for 3923, and 2019 onward for 3924. A year falls in at most
	            // one band, so mandatoryMsg always belongs to the band that set mandatory.
	            if (assYear3025 >= 2008 && assYear3025 < 2010)
	            {
	                if (this.getCount("3915") > 0)
	                {
	                    mandatory = true;
	                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.";
	                    
	                }
	            }
	
	            if (assYear3025 >= 2010 && assYear3025 < 2012)
	            {
	                if (this.getCount("3920", "3921") > 0)
	                {
	                    mandatory = true;
	                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2010 year of assessment when 3920 or 3921 is specified.";
	                }
	            }
	
	            if (assYear3025 >= 2012 && assYear3025 < 2019)
	            {
	                // Within 2012 to 2018 the triggering code switches from 3901 for years before
	                // 2018 to 3923 for 2018. For example, 2015 checks 3901 and 2018 checks 3923.
	                if (this.getCount(assYear3025 < 2018 ? "3901" : "3923") > 0)
	                {
	                    mandatory = true;
	                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2012 year of assessment when 3901 is specified, or from 2018 when 3923 is specified.";                    
	                }
	            }

	            // From 2019 only 3924 makes 4115 mandatory, so a 2020 certificate with 3901 alone
	            // leaves 4115 optional in the main rule. The main rule then validates 4115 as
	            // numeric with length bounds 4 and 14.
	            if (assYear3025 >= 2019)
	            {
	                if (this.getCount("3924") > 0)
	                {
	                    mandatory = true;
	                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2019 year of assessment when 3924 is specified.";                    
	                }
	            }
	            
	            // Main Rule
	            valBean = AttributeValidator.validateV2("PAYE on retirement lump sum and severance benefits (4115)", "4115",
	                    this.getValue("4115"), valBean, mandatory, null, null,
	                    ValDataTypeEnum.NUMERIC, ",", 4, 14, mandatoryMsg, null);
	
	            // The following checks reject 4115 used together with a source code before that
	            // code's start year. The thresholds overlap, so one certificate can collect
	            // several errors. For example, year of assessment 2009 with 4115, 3920 and 3923
	            // hits both the below-2010 and the below-2018 checks.
	            if (assYear3025 < 2008)
	            {
	                if (this.getCount("4115") > 0 && this.getCount("3915") > 0)
	                {
	                    valBean.addErrorV2("PAYE Retirement Lump sum (4115)",
	                            "Only valid from 2008 year of assessment i.r.o 3915",
	                            this.getValue("4115"));
	                }
	
	            }
	
	            if (assYear3025 < 2010)
	            {
	                if (this.getCount("4115") > 0 && (this.getCount("3920") > 0 || this.getCount("3921") > 0))
	                {
	                    valBean.addErrorV2("PAYE Retirement Lump sum (4115)",
	                            "Only valid from 2010 year of assessment i.r.o 3920, or 3921",
	                            this.getValue("4115"));
	                }
	
	            }
	
	            // Codes 3901 and 3922 share the 2012 start year here.
	            if (assYear3025 < 2012)
	            {
	                if ((this.getCount("4115") > 0) && (this.getCount("3922") > 0 || this.getCount("3901") > 0))
	                {
	                    valBean.addErrorV2("PAYE Retirement Lump sum (4115)",
	                            "Only valid from 2012 year of assessment i.r.o 3901, or 3922",
	                            this.getValue("4115"));
	                }
	
	            }
	
	            if (assYear3025 < 2018)
	            {
	                if (this.getCount("4115") > 0 && (this.getCount("3923") > 0) )
	                {
	                    valBean.addErrorV2("PAYE Retirement Lump sum (4115)",
	                            "Only valid from 2018 year of assessment i.r.o 3923",
	                            this.getValue("4115"));
	                }
	
	            }
	
	            if (assYear3025 < 2019)
	            {
	                if (this.getCount("4115") > 0 && this.getCount("3924") > 0)
	                {
	                    valBean.addErrorV2("PAYE Retirement Lump sum (4115)",
	                            " Only valid from 2019 year of assessment i.r.o 3924",
	                            this.getValue("4115"));
	                }
	            }
	
	            // Counts entries across 4101, 4102, 4115 and 4150 together, so an IRP5 certificate
	            // with none of them gets an error regardless of amounts.
	            if (this.getCount("4101", "4102", "4115", "4150") == 0)
	            {
	                valBean.addErrorV2("Either (4101) and/or (4102) and/or (4115)",
	                        "Must be completed otherwise (4150) must be completed.",
	                        "");
	            }
	
	            // Handles 3901 with none of the other lump sum codes. In that case an error is
	            // added when the sums of 4102 and 4115 are both exactly zero. The IRP5 test
	            // repeated inside is already guaranteed by the enclosing branch.
	            if (this.getCount("3901") > 0 )
	            {
	                if(this.getCount("3915", "3920", "3921", "3922", "3923", "3924") == 0)
	                {
	                    if (typeOfCertificate3015.equalsIgnoreCase("IRP5") && this.getSumOfValues("4102") == 0 && this.getSumOfValues("4115") == 0)
	                    {
	                        valBean.addErrorV2("PAYE Retirement Lump sum (4115)",
	                                "If the only value completed is for code 3901 and certificate type (code 3015) is IRP5 and PAYE (code 4102) equal to zero, then code 4115 must be greater than zero",
	                                this.getValue("4115"));
	                        
	                    }
	                }
	            }
	        }
        }

	    // From here on, the rule applies to every certificate type. 4115 and 3915 count as
	    // supplied when they have an entry or a positive sum, and the other codes count when they
	    // have an entry. 3923 counts only for years of assessment before 2025, and that year is
	    // read from field 3025 rather than from the assYear3025 parameter.
	    Double sum4115 = this.getSumOfValues("4115");
	    
	    // Check RULE : 4115
	    boolean supplied4115 = this.getCount("4115") > 0 || sum4115 > 0.0;
	    
	    // Source code to check
	    boolean supplied3901 = this.getCount("3901") > 0;
	    
	    // Source code to check
	    boolean supplied3951 = this.getCount("3951") > 0;
	    
	    boolean supplied3915 = this.getCount("3915") > 0 || this.getSumOfValues("3915")> 0.0 ;

	    boolean supplied3920 = this.getCount("3920") > 0 ;
	    boolean supplied3921 = this.getCount("3921") > 0 ;
	    
	    boolean supplied3922 = this.getCount("3922") > 0 ;
	    
	    boolean supplied3923 = this.getCount("3923") > 0 && getValueAsInt("3025") < 2025;
	    
	    boolean supplied3924 = this.getCount("3924") > 0 ;
	    
	    if ( supplied4115 )
	    {
	        // Each bracketed clause is true when its band has not yet started for this year or
	        // none of its codes is present, and the error needs all four clauses true. One code
	        // from a band that has started is therefore enough. For example, 2020 with only 3924
	        // makes the last clause false and adds no error. By contrast, 2025 with only 3923
	        // leaves every clause true, because supplied3923 is false from 2025, so the error is
	        // added.
	        if ((assYear3025 < 2008 ||
	                !supplied3915) &&
	                (assYear3025 < 2010 ||
	                !supplied3920 &&
	                !supplied3921) &&
	                (assYear3025 < 2012 ||
	                !supplied3901 &&
	                !supplied3951 &&
	                !supplied3922 &&
	                !supplied3923) &&
	                (assYear3025 < 2019 ||
	                !supplied3901 &&
	                !supplied3951 &&
	                !supplied3922 &&
	                !supplied3923 &&
	                !supplied3924 ))
	        {
	            valBean.addErrorV2("Source Code 3915 (from 2008), 3920/3921 (from 2010) or 3901/3922/3923 (from 2012), 3924 (from 2019)",
	                    "If PAYE Retirement Lump sum (4115) is specified, then at least source code 3915 (from 2008), 3920/3921 (from 2010) or 3901/3922/3923 (from 2012), 3924 (from 2019) is required",
	                    "");
	        }
	    }	      
	    
        // Returns the bean produced by the main validateV2 call, or the argument unchanged when
        // the IRP5 branch did not run. The addErrorV2 calls record their findings on that same
        // object.
        return valBean;
    }	
	
}
