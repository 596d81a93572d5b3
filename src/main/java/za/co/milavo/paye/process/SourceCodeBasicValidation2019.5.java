package za.co.milavo.paye.process;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Each method validates one field code, read through getValue, and adds any errors to the bean it
 * is given. Callers should carry on with the returned reference, since every method returns
 * whatever the last validateV2 call produced. Structure indicator 3288 drives the address rules:
 * "2" governs 3249, 3262, 3253, 3254 and 3286; "3" governs 3258, 3259 and 3287; "4" governs 3289,
 * 3293 and 3294.
 */
public class SourceCodeBasicValidation2019 {
    
	// Matches values made up of zeros only, e.g. a zeroed directive number
	private Pattern ONLY_ZEROS = Pattern.compile("^0+$");

	
      
	 /**
	  * Indicator "Y" makes 3283 mandatory with at least 1 character. "N" forbids any value. Any
	  * other indicator leaves 3283 optional and unchecked against the indicator. equalsIgnoreCase
	  * is called on the 3279 value, so getValue must not return null for it.
	  */
	 public ValidationBean validateCareOfIntermediary3283(ValidationBean valbean) {
		 
	    	final String careOfAddressInd3279 = getValue("3279");
	    	final String careOfIntermediary3283= getValue("3283");
	    	final boolean mandatory = careOfAddressInd3279.equalsIgnoreCase("Y") ;
	    	final boolean notRequired = careOfAddressInd3279.equalsIgnoreCase("N");
	    	valbean = AttributeValidator.validateV2("Care of Intermediary (3283)", "3283", 
	    			careOfIntermediary3283, valbean, mandatory , null, null, ValDataTypeEnum.FREE_TEXT,
					null, mandatory ? 1 : 0, 21, null, "the field \u201cCare of address indicator\u201d (3279), is \u201cY\u201d.");
	    	if(notRequired && ImportUtil.isNotNullAndNotEmpty(careOfIntermediary3283))
	    		valbean.addErrorNotRequiredWithCondition("Care of Intermediary (3283)", "the field \u201cCare of address indicator\u201d (3279), is \u201cN\u201d; %s",careOfIntermediary3283);
	    	
	    	return valbean; 
	    
	    
	    }

	 /**
	  * Structure indicator 3288 is always mandatory: one digit, from "1" to "4".
	  */
	 public ValidationBean validatePostalAddressStructureIndicator3288(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Postal Address Structure Indicator (3288)", "3288", 
	    			getValue("3288"), valbean, true , new String[]{"1","2","3","4"},  null, ValDataTypeEnum.NUMERIC,
					null, 1, 1, null, null);
	    
	    	return valbean; 
	    
	    }
	
	 /**
	  * 3249 is always validated as optional here. The extra rule applies only to structure "2": at
	  * least one of 3249 and 3280 must be filled, and the error is reported against 3249.
	  */
	 public ValidationBean validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(ValidationBean valbean) {
		 
	    	final String EmpPostalAddPOBoxOrPrivateBagInd3249 = getValue("3249");
	    	final boolean conditional = getValue("3288").equalsIgnoreCase("2");

	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - PO Box or Private Bag indicator (3249)", "3249", 
	    			EmpPostalAddPOBoxOrPrivateBagInd3249, valbean, false , new String[]{"PO_BOX","PRIVATE_BAG"},  null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 12, null, null);
	    	if (conditional && ImportUtil.isNullOrEmpty(EmpPostalAddPOBoxOrPrivateBagInd3249)) {
	    		if(ImportUtil.isNullOrEmpty(getValue("3280")))
	    		 valbean.addErrorV2("Employee Postal Address Details - PO Box or Private Bag indicator (3249)", 
	    				 "Either \u201cPO Box or Private Bag\u201d (3249) or \u201cOther PO Special Service\u201d (3280) must be completed.",
	    		            EmpPostalAddPOBoxOrPrivateBagInd3249);
	    	
	    	}
	    
	    	return valbean; 
	    
	    
	    }
	 public ValidationBean validateEmployeePostalAddressDetailsOtherPOSpecialService3280(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Other PO Special Service (3280)", "3280", 
	    			getValue("3280"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 21, null, null);
	    
	    	return valbean; 
	    
	    
	    }
	 
	 /**
	  * The number is mandatory only when the structure is "2" and a PO Box or Private Bag
	  * indicator is present. That gives a length of 1 to 8, or 0 to 8 otherwise.
	  */
	 public ValidationBean validateEmployeePostalAddressDetailsNumber3262(ValidationBean valbean) {
		 
	    		final boolean mandatory = getValue("3288").equalsIgnoreCase("2")
	    				&& ImportUtil.isNotNullAndNotEmpty(getValue("3249"));
		    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Number (3262)", "3262", 
		    			getValue("3262"), valbean,mandatory , null,  null, ValDataTypeEnum.FREE_TEXT,
						null, mandatory ? 1 : 0, 8, null, "field \u201cPO Box or Private Bag\u201d Code (3249) is completed.");
		    	
		    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Postal Agency or Sub-unit (3251)", "3251", 
	    			getValue("3251"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 21, null, null);
	    
	    	
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsPostOffice3253(ValidationBean valbean) {
		 
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("2");
	    			
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Post Office (3253)", "3253", 
	    			getValue("3253"), valbean, mandatory ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, mandatory ? 1 : 0, 22, null, null);
	    
	   	return valbean; 
	    
	    }
	 

	/**
	 * The postal code becomes strict only for structure "2" with country ZA: numeric and exactly 4
	 * characters. Otherwise it is optional alphanumeric of up to 10 characters.
	 */
	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3254(ValidationBean valbean) {
		 
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("2") && getValue("3286").equalsIgnoreCase("ZA");
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Postal Code (3254)", "3254", 
	    			getValue("3254"), valbean, mandatory , null,  new String[]{"0000"},
					mandatory ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, null, mandatory ? 4 : 0, mandatory ? 4 : 10, null,
					"field \u201cEmployee Postal Address Details Country Code\u201d (3286) is ZA");
	    	return valbean;
	    
	    }
	 
	 /**
	  * When the code is mandatory it must be exactly 2 letters. The country list lookup runs only
	  * on a non-empty value, so a blank optional code raises no second error.
	  */
	 public ValidationBean validateEmployeePostalAddressDetailsCountryCode3286(ValidationBean valbean) {
		 
		 	final String empPostalAddCountryCode3286 = getValue("3286") ;
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("2");
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Country Code (3286)", "3286", 
	    			empPostalAddCountryCode3286, valbean, mandatory ,null, null, ValDataTypeEnum.ALPHA,
					null, mandatory ? 2 : 0, 2, null, null);
	    	if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3286)&& !CountryValidator.isValidCountryCode(empPostalAddCountryCode3286))
    			valbean.addErrorListTooLong("Employee Postal Address Details Country Code (3286)", empPostalAddCountryCode3286);
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsUnitnumber3255(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details : Unit number (3255)", "3255", 
	    			getValue("3255"), valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 8, null, null);
	    
	    	return valbean;
	    
	    }
    
	 public ValidationBean validateEmployeePostalAddressDetailsComplex3256(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Complex (3256)", "3256", 
	    			getValue("3256"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 26, null, null);
	    
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsStreetNumber3257(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Street Number (3257)", "3257", 
	    			getValue("3257"), valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 8, null, null);
	    
	    	return valbean;
	    
	    }
	 
	 
	 public ValidationBean validateEmployeePostalAddressDetailStreetNameOfFarm3258(ValidationBean valbean) {
		 
	    	
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("3");
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Street/Name of Farm (3258)", "3258", 
	    			getValue("3258"), valbean, mandatory ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, mandatory ? 1 : 0, 26, null, null);
	    	return valbean;
	    
	    }
	 
	 /**
	  * 3259 itself is always optional. For structure "3", the suburb and city/town together must
	  * not both be empty. validateEmployeePostalAddressDetailsCityTown3260 does not enforce this
	  * pairing.
	  */
	 public ValidationBean validateEmployeePostalAddressDetailsSuburbDistrict3259(ValidationBean valbean) {
		 
		 	final String empPostalAddSuburbDistrict3259 = getValue("3259") ;
	    	final boolean required = getValue("3288").equalsIgnoreCase("3");
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Suburb/District (3259)", "3259", 
	    			empPostalAddSuburbDistrict3259, valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 33, null, null);
	    	if(required) {
	    		if(ImportUtil.isNullOrEmpty(empPostalAddSuburbDistrict3259)
	    				&& ImportUtil.isNullOrEmpty(getValue("3260")))
	    			valbean.addErrorV2("Employee Postal Address Details Suburb/District (3259)", 
		    			    "either the Suburb / District field (3259) or the City / Town (3260) field must be completed.",
							empPostalAddSuburbDistrict3259);
	    		
	    	}
					
	    		
	    	
	    	return valbean;
	    
	    }
	 


	public ValidationBean validateEmployeePostalAddressDetailsCityTown3260(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details City/Town (3260)", "3260", 
	    			getValue("3260"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 21, null, null);
	    
	    	return valbean;
	    
	    }
	 
	 /**
	  * Unlike 3254, only the country code 3287 is tested here, so a ZA country makes this code
	  * mandatory whatever the structure indicator is.
	  */
	 public ValidationBean validateEmployeePostalAddressDetailsPostalCode3261(ValidationBean valbean) {
		 
	    	final boolean mandatory = getValue("3287").equalsIgnoreCase("ZA");
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Postal Code (3261)", "3261", 
	    			getValue("3261"), valbean, mandatory , null,  new String[]{"0000"},
					mandatory ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, null, mandatory ? 4 : 0, mandatory ? 4 : 10, null,
					"field \u201cEmployee Postal Address Details Country Code\u201d (3287) is ZA");
	    	return valbean;
	    
	    }
	 public ValidationBean validateEmployeePostalAddressDetailsCountryCode3287(ValidationBean valbean) {
		 
		 final String empPostalAddCountryCode3287 = getValue("3287") ;
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("3");
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Country Code (3287)", "3287", 
	    			empPostalAddCountryCode3287, valbean, mandatory ,null, null, ValDataTypeEnum.ALPHA,
					null, mandatory ? 2 : 0, 2, null, null);
	    	if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3287)&& !CountryValidator.isValidCountryCode(empPostalAddCountryCode3287))
    			valbean.addErrorListTooLong("Employee Postal Address Details Country Code (3287)", empPostalAddCountryCode3287);
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsLine1_3289(ValidationBean valbean) {
		 
	    	
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("4");
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details : Line 1 (3289)", "3289", 
	    			getValue("3289"), valbean,mandatory , null, null, ValDataTypeEnum.FREE_TEXT,
					null, mandatory ? 1 : 0, 35, null, null);
	    	
	    	return valbean;
	    
	    }

	 public ValidationBean validateEmployeePostalAddressDetailsLine2_3290(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Line 2 (3290)", "3290", 
	    			getValue("3290"), valbean, false , null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 35, null, null);
	    
	    	return valbean;
	    
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsLine3_3291(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Line 3 (3291)", "3291", 
	    			getValue("3291"), valbean, false , null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 35, null, null);
	    
	    	
	    	return valbean;
	    
	    } 
	 
	 
	 public ValidationBean validateEmployeePostalAddressDetailsLine4_3292(ValidationBean valbean) {
		 
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Line 4 (3292)", "3292", 
	    			getValue("3292"), valbean, false , null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 35, null, null);
	    
	    

	    	return valbean;
	    
	    
	    } 
	 
	 /**
	  * Both 3288 = "4" and 3294 = "ZA" are needed for the strict form. The "0000" list is passed
	  * only in that case.
	  */
	 public ValidationBean validateEmployeePostalAddressDetailsPostalCode3293(ValidationBean valbean) {
		 
	    	boolean mandatory = getValue("3288").equalsIgnoreCase("4") && getValue("3294").equalsIgnoreCase("ZA");
	    	 
	    	if(!getValue("3294").equalsIgnoreCase("ZA"))
	    		 mandatory=false;
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Postal Code (3293)", "3293", 
	    			getValue("3293"), valbean, mandatory , null,  mandatory ? new String[]{"0000"}: null,
					mandatory ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, null, mandatory ? 4 : 0, mandatory ? 4 : 10, null,
					"field \u201cEmployee Postal Address Details Country Code\u201d (3294) is ZA and Nature of Person is not N");
	    	
	    	return valbean;
	    
	    }
	 
	 /**
	  * Structure "4" makes the country code mandatory unless Nature of Person (3020) is "N".
	  */
	 public ValidationBean validateEmployeePostalAddressDetailsCountryCode3294(ValidationBean valbean) {
		 
		 final String EepPostalAddCountryCode3294 = getValue("3294") ;
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("4") && !(getValue("3020").equalsIgnoreCase("N"));
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Country Code (3294)", "3294", 
	    			EepPostalAddCountryCode3294, valbean, mandatory ,null, null, ValDataTypeEnum.ALPHA,
					null, mandatory ? 2 : 0, 2, null, "Nature of Person (3020) is not N.");
	    	if(ImportUtil.isNotNullAndNotEmpty(EepPostalAddCountryCode3294)&& !CountryValidator.isValidCountryCode(EepPostalAddCountryCode3294))
    			valbean.addErrorListTooLong("Employee Postal Address Details: Country Code (3294)", EepPostalAddCountryCode3294);
	    	return valbean;
	    
	    }

	 /**
	  * Directive number 3230 is held in three slots, A, B and C, and the rules below treat them as
	  * one field. Filling any one slot satisfies the mandatory check, and a zeros-only value in
	  * any one slot is rejected when zeros are not allowed.
	  */
	 public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
		 	
		 	final String directiveNumber3230A = getValue("3230A");
		 	final String directiveNumber3230B = getValue("3230B");
		 	final String directiveNumber3230C = getValue("3230C");
		 	int yoa3025int = getValueAsInt("3025");
		 	boolean mandatory = false;
		 	String reasonMsg = "";
		 	boolean mayBeZeros = false;
		 	
		 	// The branches are checked in order and only the first match counts. If both code
		 	// groups are filled, this first group wins, so zeros stay forbidden even in a 2018
		 	// return.
		 	if(completedWithValue(true,"3608", "3658", "3614", "3664", "3707", "3757", "3718", "3768",
		 		"3901", "3951", "3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955",
		 		"3909", "3915", "3920", "3921", "3922", "3923", "3924")){ 
		 		
		 		mandatory=true;
		 		mayBeZeros=false;
		 		reasonMsg = "If code (3608)/(3658), 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros";
		 		
		 	}else if (yoa3025int ==2018 && completedWithValue(true,"3719",
		 			"3769",
		 			"3720",
		 			"3770",
		 			"3721",
		 			"3771",
		 			"3723",
		 			"3773")) {
		 		
		 		mandatory=true;
		 		mayBeZeros=true;
		 		reasonMsg = "If year of assessment is 2018 and codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MAY BE zeros";
		 		
		 	}else if (yoa3025int >=2019 && completedWithValue(true,"3719",
		 			"3769",
		 			"3720",
		 			"3770",
		 			"3721",
		 			"3771",
		 			"3723",
		 			"3773")) {
		 		
		 		mandatory=true;
		 		mayBeZeros=false;
		 		reasonMsg = "From 2019 year of assessment, if codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MUST NOT be zeros";
		 	}
		 	valbean = AttributeValidator.validateV2("Directive number (3230)", "3294", 
	    			directiveNumber3230A, valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 15, reasonMsg, null);
		   	valbean = AttributeValidator.validateV2("Directive number (3230)", "3294", 
	    			directiveNumber3230B, valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 15, reasonMsg, null);
		   	valbean = AttributeValidator.validateV2("Directive number (3230)", "3294", 
	    			directiveNumber3230C, valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 15, reasonMsg, null);
		    
		    	// The field is missing only when all three slots are empty. For example, A empty,
		    	// B "12345" and C empty passes this check.
		    	if(mandatory && (ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNullOrEmpty(directiveNumber3230B)
		    			&& ImportUtil.isNullOrEmpty(directiveNumber3230C))) {
		    		
		    		valbean.addErrorMandatory("Directive number (3230)", reasonMsg);
		    		
		    		
		    	}
		    	
		    	// The pattern needs at least one digit, so an empty slot never counts as zeros.
		    	// matcher() is called on each slot unconditionally, so getValue must not return
		    	// null for 3230A, 3230B or 3230C.
		    	final Matcher matcherA = ONLY_ZEROS.matcher(directiveNumber3230A);
		    	final Matcher matcherB = ONLY_ZEROS.matcher(directiveNumber3230B);
		    	final Matcher matcherC = ONLY_ZEROS.matcher(directiveNumber3230C);
		    	
		    	// Any directive number made up of zeros only is rejected unless zeros are allowed
		    	if(!mayBeZeros)
		    		if(matcherA.matches() || matcherB.matches() || matcherC.matches()) {
		    			valbean.addErrorV2("Directive number (3230)", reasonMsg,"");
		    		}
		    	
		    	// This runs after the other checks, so an ITREG certificate with a filled
		    	// directive number can collect several errors at once.
		    	if(isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A)
		    			|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)
		    			|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C)))	{
		    		valbean.addErrorV2("Directive number (3230)", 
		    				"Must not be completed if the certificate type is ITREG"
							, directiveNumber3230C);
		    	}
		    	return valbean;
	    
	    }
	 
	 
	 /**
	  * The account type is mandatory and must be a single digit from "0" to "7". Types "0" and "7"
	  * switch off the account number, branch number and bank name checks below.
	  */
	 public ValidationBean validateEmployeeBankAccountType3240(ValidationBean valbean) {
		 
		    valbean = AttributeValidator.validateV2("Employee Bank Account Type (3240)", "3240", 
		    			getValue("3240"), valbean, true, new String[]{"0","1","2","3","4","5","6","7"}, null, ValDataTypeEnum.NUMERIC,
						null, 1, 11, null, null);
		    	return valbean;
		    
		    }
	 
	 
	 /**
	  * For any type other than "0" or "7", the account number is mandatory with 1 to 16
	  * characters. For "0" or "7" a filled number is an error.
	  */
	 public ValidationBean validateEmployeeBankAccountNumber3241(ValidationBean valbean) {
		 
		 	final String employeeBankAccountNumber3241 = getValue("3241");
		    boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[] { "0", "7" });

		    boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[] { "0", "7" });

		    valbean = AttributeValidator.validateV2("Employee Bank Account Number (3241)", 
		    "3241", employeeBankAccountNumber3241, valbean, 
		    	mandatory, null, null, ValDataTypeEnum.NUMERIC, ".", 
		    	mandatory ? 1 : 0, 16, null, "Employee Bank Account Type 3240 is not \u201c0\u201d or \u201c7\u201d");
		    if ((notRequired) && (ImportUtil.isNotNullAndNotEmpty(employeeBankAccountNumber3241))) {
		      valbean.addErrorV2(
		    		  "Employee Bank Account Number (3241)", 
		    		  "Must not be completed if code 3240 is \u201c0\u201d or \u201c7\u201d", 
		    		  employeeBankAccountNumber3241);
		    }
		    return valbean;
		    
		    }
	 
	 /**
	  * When the branch number is mandatory it must be exactly 6 digits. With type "0" or "7" it
	  * must be left empty.
	  */
	 public ValidationBean validateEmployeeBankBranchNumber3242(ValidationBean valbean) {
		 
		 	final String employeeBankBranchNumber3242 = getValue("3242");
		    boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[] { "0", "7" });

		    boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[] { "0", "7" });


		    valbean = AttributeValidator.validateV2("Employee Bank Branch Number (3242)", 
		    		"3242", employeeBankBranchNumber3242, 
		    		valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, 
		    		mandatory ? 6 : 0, 6, null, "the value for code 3240 is not \u201c0\u201d or \u201c7\u201d");
		    if ((notRequired) && (ImportUtil.isNotNullAndNotEmpty(employeeBankBranchNumber3242))) {
		    	valbean.addErrorV2("Employee Bank Branch Number (3242)", 
		    			"The Code and the value must not be completed if code 3240 is \u201c0\u201d or \u201c7\u201d.", 
		    			employeeBankBranchNumber3242);
		    }
		    
		    return valbean;
		    
		    
		    }
	 
	 /**
	  * The bank name is never mandatory, but it must be empty when the account type is "0" or "7".
	  */
	 public ValidationBean validateEmployeeBankName3243(ValidationBean valbean) {
		 
		 	final String employeeBankName3243 = getValue("3243");
		 	boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[] { "0", "7" });
			valbean = AttributeValidator.validateV2("Employee Bank Name (3243)", 
			"3243", employeeBankName3243, valbean, 
			false, null, null, ValDataTypeEnum.FREE_TEXT,
	 	      null, 0, 50, null, null);
	 		if ((notRequired) && (ImportUtil.isNotNullAndNotEmpty(employeeBankName3243))) {
	 			valbean.addErrorV2("Employee Bank Name (3243)", 
	 					"The Code and the value must not be completed if code 3240 is \u201c0\u201d or \u201c7\u201d.", 
	 					employeeBankName3243);
	 		}
		    
		    return valbean;	    
		    }

	
	
}
