package za.co.milavo.paye.process;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Validates the employee fields of one certificate record. Each method reads its fields by their
 * numeric codes through getValue, adds errors or warnings to the given ValidationBean and returns
 * that same bean, so calls can be chained in any order.
 */
public class SourceCodeBasicValidation2019
{
	private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
	
	/**
	 * Used only to print today's date in the future-date message. SimpleDateFormat keeps mutable
	 * state, so an instance should not validate on several threads at once.
	 */
	private SimpleDateFormat simpleDateFormat 		= new SimpleDateFormat("yyyy/MM/dd");
	
	public ValidationBean validateDateOfBirth3080(ValidationBean valbean)
	{
		// mandatory if "Nature of Person" is A/B/C/M/N/R
		// not required if "Nature of Person" is D / E / F / G or H
		String natureOfPreson3020 = this.getValue("3020");
		String dateOfBirth3080 = this.getValue("3080");
		this.getValue("3060");
		
		// Natures listed in neither array are neither mandatory nor flagged as not required.
		boolean mandatory = ImportUtil.isOneOf(natureOfPreson3020,new String[] {"A","B","C","M","N","R"});
		boolean notRequired = ImportUtil.isOneOf(natureOfPreson3020,new String[] {"D","E","F","G","H"});
		
		valbean = AttributeValidator.validateV2("Date of birth (3080)", 
				"3080", 
				dateOfBirth3080, 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				mandatory ? 8 : 0, //int lengthMin,
				8, //int lengthMax,
				null, //String key,
				"Nature of Person (3020) is A/B/C/M/N/R." //String mandatoryMessage
				);
		
		// A date given for Natures D to H is reported here and is still checked for format and
		// future date below.
		if(ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && notRequired)
			valbean.addErrorNotRequiredWithCondition("Date of birth (3080)", 
					"Nature of Person (3020) is D / E / F / G or H; %s", 
					dateOfBirth3080);
		
		if(ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080)
				&& !Validator.isDateCCYYMMDD(dateOfBirth3080))
			valbean.addErrorFormat("Date Of Birth (3080)", "the format CCYYMMDD", dateOfBirth3080);
		
		if(dateOfBirth3080.length()==8){
			int year = Integer.parseInt(dateOfBirth3080.substring(0, 4));
			int month = Integer.parseInt(dateOfBirth3080.substring(4, 6));
			int date = Integer.parseInt(dateOfBirth3080.substring(6, 8));
			Calendar today = Calendar.getInstance();
			Calendar testDate = Calendar.getInstance(); //month is zero based
			// The digits are split as CCYY, MM and DD. For example, "20300115" becomes set(2030,
			// 0, 15), which is 15 January 2030.
			testDate.set(year, month - 1, date);
            // This check runs whether or not the CCYYMMDD format check above passed, so one bad
            // date can add two errors.
            if(today.before(testDate)) {
            	valbean.addErrorV2("Date Of Birth (3080)", String.format("'%s' cannot be greater than the current date '%s'.", dateOfBirth3080, simpleDateFormat.format(today.getTime())), "");
            }
		}
		
		return valbean;
	}

	public ValidationBean validateIncomeTaxReferenceNumber3100(ValidationBean valbean)
	{
		// a missing number only gives a warning, except for ITREG certificates or "Nature of Person" = "F"
		String natureOfPerson3020 = this.getValue("3020");
		String incomeTaxReference3100 = this.getValue("3100");
		
		boolean mandatory = false;
		boolean notRequired = natureOfPerson3020.equalsIgnoreCase("F");
		
		valbean = AttributeValidator.validateV2("Income tax reference number (3100)", 
				"3100", 
				incomeTaxReference3100, 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100) ? 10 : 0, //int lengthMin,
				10, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		if(ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100))
		{
			// substring(0,1) cannot fail here because the enclosing check guarantees a non-empty
			// value.
			if(ImportUtil.isOneOf(natureOfPerson3020, new String[] {"A","B","C","D","M","N","R"})
					&& ImportUtil.isNotOneOf(incomeTaxReference3100.substring(0,1), new String[] {"0","1","2","3"})
					)
			{
				valbean.addErrorV2("Income tax reference number (3100)", "Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3", incomeTaxReference3100);
			}
			if(ImportUtil.isOneOf(natureOfPerson3020, new String[] {"E","G","H"})
					&& !this.getValue("3100").substring(0,1).equalsIgnoreCase("9") )
			{
				valbean.addErrorV2("Income tax reference number (3100)", "Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9",incomeTaxReference3100);
			}			
			// the number must pass the modulus 10 check
			if(!Validator.mod10Check(incomeTaxReference3100))
			{
				valbean.addErrorV2("Income tax reference number (3100)", "Must pass modulus 10 test", incomeTaxReference3100);
			}
			
			// For Nature F, a supplied number is still checked for its prefix and modulus 10
			// above, and is also reported as not required.
			if(notRequired)
			{
				valbean.addErrorNotRequiredWithCondition("Income tax reference number (3100)", 
						"Nature of Person (3020) is F; %s",
						incomeTaxReference3100);
			}
		} else if(!this.isITREGCert() && !notRequired) {
			valbean.addWarningWithPotentialPenalty("Income tax reference number (3100) is mandatory.");
		}
		
		return valbean;
	}

	public ValidationBean validateEmployeeSIC7Code3263(ValidationBean valbean)
	{
		String employeeSIC7Code3263 = this.getValue("3263");

		// mandatory if not ITREG and Nature of Person is not N and the Period of Reconciliation is 201402 or later
		boolean mandatory = !this.isITREGCert() && !this.getValue("3020").equalsIgnoreCase("N") && this.getEmpValueAsInt("2031")>=201402;
		if(this.getEmpValueAsInt("2031")<201402)
			mandatory = false;
		
		// not required for ITREG, unless the Year of Assessment is 2020 or later
		boolean notRequired = this.getValue("3015").equalsIgnoreCase("ITREG"); 
		// From Year of Assessment 2020, an ITREG certificate no longer makes the code "not
		// required".
		if(this.getValueAsInt("3025")>=2020)
			notRequired = false;
		
		valbean = AttributeValidator.validateV2("Employee SIC7 Code (3263)", 
				"3263", 
				employeeSIC7Code3263, 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				mandatory ? 5 : 0, //int lengthMin,
				5, //int lengthMax,
				null, //String key,
				"Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later." //String mandatoryMessage
				);
		
		if(notRequired)
		{
			if(ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263))
				valbean.addErrorNotRequiredWithCondition("Employee SIC7 Code (3263)", 
						"the certificate type (3015) is ITREG; %s", 
						employeeSIC7Code3263);
		}
		
		// An invalid SIC7 code is reported through addErrorListTooLong, as the SEZ and country
		// code checks also do.
		if(ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263)
				&& !this.sic7SezValidator.isValidSic7Code(employeeSIC7Code3263))
			valbean.addErrorListTooLong("Employee SIC7 Code (3263)", employeeSIC7Code3263);
		
		return valbean;
	}
	
	
	
	public ValidationBean validateEmployeeSEZCode3264(ValidationBean valbean)
	{
		String employeeSEZCode3264 = this.getValue("3264"); 

		// Unlike SIC7, a Year of Assessment of 2020 or later makes the SEZ code not required for
		// every certificate type, so any value then gives an error.
		boolean notRequired = this.getValue("3015").equalsIgnoreCase("ITREG") || this.getValueAsInt("3025")>=2020; 
		
		valbean = AttributeValidator.validateV2("Employee SEZ Code (3264)", 
				"3264", 
				employeeSEZCode3264, 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.ALPHA_NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				3, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		
		if(notRequired)
		{
			if(ImportUtil.isNotNullAndNotEmpty(employeeSEZCode3264))
				valbean.addErrorV2("Employee SEZ Code (3264)", 
						"If the certificate type (3015) is ITREG or (Year of Assessment is equal or greater than 2020)", 
						employeeSEZCode3264);
		}
		
		if(ImportUtil.isNotNullAndNotEmpty(employeeSEZCode3264)
				&& !this.sic7SezValidator.isValidSezCode(employeeSEZCode3264))
			valbean.addErrorListTooLong("Employee SEZ Code (3264)", employeeSEZCode3264);
		
		
		return valbean;
	}
	
	

	public ValidationBean validateEmployeeContactEmail3125(ValidationBean valbean)
	{
		String employeeContactEmail3125 = this.getValue("3125");
		
		valbean = AttributeValidator.validateV2("Employee contact E-mail (3125)", 
				"3125", 
				employeeContactEmail3125, 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.FREE_TEXT, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				70, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		
		if(ImportUtil.isNotNullAndNotEmpty(employeeContactEmail3125))
		{
			// The later checks run only when an @ exists. Each failed check adds its own error, so
			// one address can produce several.
			if(employeeContactEmail3125.indexOf("@") < 0)
				valbean.addErrorV2("Employee contact E-mail (3125)", "e-mail address (missing @ symbol)", employeeContactEmail3125);	
			else {
				
				if(employeeContactEmail3125.indexOf("@")!=employeeContactEmail3125.lastIndexOf("@"))
					valbean.addErrorV2("Employee contact E-mail (3125)", "too many @ symbols", employeeContactEmail3125);
				
				int atIndex = employeeContactEmail3125.indexOf("@");
				// The search for "." starts at the @, so a dot only in the local part does not
				// count. For example, "a.b@host" is reported as "Missing domain".
				if(employeeContactEmail3125.indexOf(".",atIndex) < 0)
					valbean.addErrorV2("Employee contact E-mail (3125)", "Missing domain", employeeContactEmail3125);
				
				if(employeeContactEmail3125.indexOf("|") > -1 
						|| employeeContactEmail3125.indexOf("\"") > -1 
						|| employeeContactEmail3125.indexOf(" ") > -1)
					valbean.addErrorV2("Employee contact E-mail (3125)", "Invalid character in e-mail address (|,\", )", employeeContactEmail3125);
			}
		}
		
		
		
		return valbean;
	}
	
	public ValidationBean validateEmployeeHomeTelNo3135(ValidationBean valbean)
	{
		String employeeHomeTelNo3135 = this.getValue("3135");
		
		valbean = AttributeValidator.validateV2("Employee Home Tel No (3135)", 
				"3135", 
				employeeHomeTelNo3135, 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo3135) ? 9 : 0, //int lengthMin,
				15, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		
		// International numbers begin with "00", so this single leading-zero test covers both
		// national and international forms.
		if(ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo3135)
				&& !employeeHomeTelNo3135.startsWith("0") )
				valbean.addErrorV2("Employee Home Tel No (3135)", "National numbers must start with a 0 and International numbers must start with 00", employeeHomeTelNo3135);

		return valbean;
	}

	public ValidationBean validateEmployeeBusTelNo3136(ValidationBean valbean)
	{
		String employeeBusTelNo3136 = this.getValue("3136");
		
		boolean mandatory = false;
		
		valbean = AttributeValidator.validateV2("Employee Bus Tel No (3136)", 
				"3136", 
				employeeBusTelNo3136, 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				(!ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo3136) && !mandatory) ? 0 : 9, //int lengthMin,
				15, //int lengthMax,
				null, //String key,
				"Nature of person (3020) is not N." //String mandatoryMessage
				);
		
		// A missing business number when Nature of Person is not N is only a warning, not an
		// error.
		if (ImportUtil.isNullOrEmpty(employeeBusTelNo3136) && !this.getValue("3020").equalsIgnoreCase("N"))
			valbean.addWarning("Employee Bus Tel No (3136) is mandatory and must be completed;");
		
		if(ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo3136)
				&& !employeeBusTelNo3136.startsWith("0"))
		valbean.addErrorV2("Employee Bus Tel No (3136)", "National numbers must start with a 0 and International numbers must start with 00", employeeBusTelNo3136);
			
		
		return valbean;
	}
	
	public ValidationBean validateEmployeeFaxNo3137(ValidationBean valbean)
	{
		String employeeFaxNo3137 = this.getValue("3137");
		
		valbean = AttributeValidator.validateV2("Employee Fax No (3137)", 
				"3137", 
				employeeFaxNo3137, 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				ImportUtil.isNotNullAndNotEmpty(employeeFaxNo3137) ? 9 : 0, //int lengthMin,
				15, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		
		if(ImportUtil.isNotNullAndNotEmpty(employeeFaxNo3137)
				&& !employeeFaxNo3137.startsWith("0"))
				valbean.addErrorV2("Employee Fax No (3137)", "National numbers must start with a 0 and International numbers must start with 00", employeeFaxNo3137);

		return valbean;
	}

	public ValidationBean validateEmployeeCellNo3138(ValidationBean valbean)
	{
		String employeeCellNo3138 = this.getValue("3138");
		
		valbean = AttributeValidator.validateV2("Employee Cell No (3138)", 
				"3138", 
				employeeCellNo3138, 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				ImportUtil.isNotNullAndNotEmpty(employeeCellNo3138) ? 10 : 0, //int lengthMin,
				15, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		
		if(ImportUtil.isNotNullAndNotEmpty(employeeCellNo3138)
				&& !employeeCellNo3138.startsWith("0"))
				valbean.addErrorV2("Employee Cell No (3138)", "National numbers must start with a 0 and International numbers must start with 00", employeeCellNo3138);
		
		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(ValidationBean valbean)
	{
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details -: Unit Number (3144)", 
				"3144", 
				this.getValue("3144"), 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.ALPHA_NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				8, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsComplex3145(ValidationBean valbean)
	{
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details -: Complex (3145)", 
				"3145", 
				this.getValue("3145"), 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.FREE_TEXT, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				26, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		return valbean;
	}
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(ValidationBean valbean)
	{
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details: Street Number (3146)", 
				"3146", 
				this.getValue("3146"), 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.ALPHA_NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				8, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		return valbean;
	}
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(ValidationBean valbean)
	{
		// The mandatory rule is not passed to validateV2. It is applied by the explicit Nature of
		// Person check below.
		boolean mandatory = false;
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details -: Street/Name of Farm (3147)", 
				"3147", 
				this.getValue("3147"), 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.FREE_TEXT, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				26, //int lengthMax,
				null, //String key,
				"Nature of Person (3020) is not N." //String mandatoryMessage
				);
		
		// Any Nature of Person other than N requires the street or farm name, and leaving it empty
		// is an error.
		if(!this.getValue("3020").equalsIgnoreCase("N")
				&& ImportUtil.isNullOrEmpty(this.getValue("3147")) )
			valbean.addErrorV2("Employee Physical Work Address Details -: Street/Name of Farm (3147)", "Nature of Person is not N.",this.getValue("3147"));
		
		return valbean;
	}
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(ValidationBean valbean)
	{
		// either 3148 or 3149 is required if nature of person is not N
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details -: Suburb/District (3148)", 
				"3148", 
				this.getValue("3148"), 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.FREE_TEXT, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				33, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		
		// The either-or rule for 3148 and 3149 is checked only here, so a record missing both gets
		// one error rather than one per field.
		if(!this.getValue("3020").equalsIgnoreCase("N") 
				&& ImportUtil.isNullOrEmpty(this.getValue("3148"))
				&& ImportUtil.isNullOrEmpty(this.getValue("3149")) )
			valbean.addErrorMandatoryWithCondition("Either the Employee Physical Work Address Details -: Suburb/District (3148) field or Employee Physical Work Address Details -: City/Town (3149)", "the Nature of Person is not N.");
		
		return valbean;
	}
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCityTown3149(ValidationBean valbean)
	{
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details -: City/Town (3149)", 
				"3149", 
				this.getValue("3149"), 
				valbean, 
				false, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.FREE_TEXT, //ValDataTypeEnum typeEnum,
				null, //String format,
				0, //int lengthMin,
				21, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);
		return valbean;
	}
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsPostalCode3150(ValidationBean valbean)
	{
		boolean mandatory = false;
		// When the country is ZA the postal code must be exactly 4 digits. Any other country
		// allows up to 10 alphanumeric characters with no minimum.
		boolean zafPC = this.getValue("3151").equalsIgnoreCase("ZA");
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details -: Postal Code (3150)", 
				"3150", 
				this.getValue("3150"), 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				new String[] {"0000"},  //String[] exceptionValues, 0000 is accepted
				zafPC ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, //ValDataTypeEnum typeEnum,
				null, //String format,
				zafPC ? 4 : 0, // min length 4 only for ZA postal codes
				zafPC ? 4 : 10, //int lengthMax,
				null, //String key,
				null //String mandatoryMessage
				);

		// An empty postal code is an error only when the country is ZA and Nature of Person is not
		// N.
		if(ImportUtil.isNullOrEmpty(this.getValue("3150")) 
				&& this.getValue("3151").equalsIgnoreCase("ZA") 
				&& !this.getValue("3020").equalsIgnoreCase("N"))
			valbean.addErrorMandatoryWithCondition("Employee Physical Work Address Details -: Postal Code (3150)", "Employee Physical Work Address Details - : Country Code (3151) is ZA and Nature of Person is not N");
		
		return valbean;
	}
	

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCountryCode3151(ValidationBean valbean)
	{
		String employeePhysicalWorkAddressDetailsCountryCode3151 = this.getValue("3151");
		
		// The mandatory flag stays false, so the length minimum is 0. The mandatory rule for
		// Nature of Person other than N is enforced by the check at the end.
		boolean mandatory = false;
		valbean = AttributeValidator.validateV2("Employee Physical Work Address Details - : Country Code (3151)", 
				"3151", 
				employeePhysicalWorkAddressDetailsCountryCode3151, 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.ALPHA, //ValDataTypeEnum typeEnum,
				null, //String format,
				mandatory ? 2 : 0, //int lengthMin,
				2, //int lengthMax,
				null, //String key,
				"Nature of Person (3020) is not N." //String mandatoryMessage
				);
		
		// The type and length checks only ensure up to two letters. Whether they form a known
		// country code is decided by CountryValidator.
		if(ImportUtil.isNotNullAndNotEmpty(employeePhysicalWorkAddressDetailsCountryCode3151)
				&& !CountryValidator.isValidCountryCode(employeePhysicalWorkAddressDetailsCountryCode3151)) 
			valbean.addErrorListTooLong("Employee Physical Work Address Details - : Country Code (3151)", employeePhysicalWorkAddressDetailsCountryCode3151);
		
		if(!this.getValue("3020").equalsIgnoreCase("N") 
				&& ImportUtil.isNullOrEmpty(employeePhysicalWorkAddressDetailsCountryCode3151)) 
			valbean.addErrorMandatory("Employee Physical Work Address Details - : Country Code (3151)", "Nature of Person (3020) is not N.");
		
		return valbean;
	}

	public ValidationBean validateEmployeeNumber3160(ValidationBean valbean)
	{
		// mandatory if Nature of Person (3020) is B or N
		boolean mandatory = ImportUtil.isOneOf(this.getValue("3020"), new String[] {"B","N"});
		valbean = AttributeValidator.validateV2("Employee number (3160)", 
				"3160", 
				this.getValue("3160"), 
				valbean, 
				mandatory, //boolean isMandatory, 
				null, //String[] allowedValues, 
				null, //String[] exceptionValues, 
				ValDataTypeEnum.FREE_TEXT, //ValDataTypeEnum typeEnum,
				null, //String format,
				mandatory ? 1 : 0, //int lengthMin,
				25, //int lengthMax,
				null, //String key,
				"Nature of Person (3020) is B or N." //String mandatoryMessage
				);
		
		return valbean;
	}
	
}
