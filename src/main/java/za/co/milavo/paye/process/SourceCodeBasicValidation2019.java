/*
 * Validates an employee certificate record and its employer record, reading values by source code
 * through getValue (certSourceCodes) and getEmpValue (employerCodes), which return an empty string
 * for an absent code. Most validate methods run AttributeValidator.validateV2, add rule-specific
 * errors or warnings to the ValidationBean they receive and return it, so
 * validateAllCertificateFields, validateAllEmployerFields and validateIncDecCodes can chain them.
 * setCertSourceCodes starts each record by clearing the cached ID, ITREG and ETI flags, while
 * listOfCertNumbers persists so repeated certificate numbers are caught.
 * validateAllCertificateFields needs the EmployeeETIUtil to be set first, and validateIncomeCodes
 * consolidates retired codes inside certSourceCodes.
 */
package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.SourceCodeClassifier;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Basic validation of the employer and certificate source codes of a PAYE
 * reconciliation file.
 * <p>
 * Field-level checks for an employee certificate record. Each method adds its errors to the given
 * bean and returns it, so calls can be chained.
 * <p>
 * Validates the employee fields of one certificate record. Each method reads its fields by their
 * numeric codes through getValue, adds errors or warnings to the given ValidationBean and returns
 * that same bean, so calls can be chained in any order.
 * <p>
 * Each method reads fields by code, runs the generic check through AttributeValidator.validateV2,
 * adds rule-specific errors to the same ValidationBean and returns it.
 * <p>
 * Each method validates one field code, read through getValue, and adds any errors to the bean it
 * is given. Callers should carry on with the returned reference, since every method returns
 * whatever the last validateV2 call produced. Structure indicator 3288 drives the address rules:
 * "2" governs 3249, 3262, 3253, 3254 and 3286; "3" governs 3258, 3259 and 3287; "4" governs 3289,
 * 3293 and 3294.
 * <p>
 * CERT-Validation Requirements 2019
 * <p>
 * Each method checks one employer source code read through getEmpValue, adds any errors or
 * warnings to the bean and returns it. Cross-field rules read the other codes afresh, so the
 * methods may run in any order.
 * <p>
 * This is the source code basic validation implementation for the PAYE 2019 release.
 * <p>
 * Checks the ETI and income and deduction source codes of one certificate record. Per-record state
 * such as itregCert, employeeHasETI and incomeDeduction137 lives on the instance, so it has to be
 * set up for each record.
 * <p>
 * Each method appends its errors to the ValidationBean it receives and returns it for chaining.
 * <p>
 * Validation rules for source codes 3810/3860, 4585/4586, 4472/4473/4475, 4493,
 * 3696, 3615/3665, 3813/3863, 3697/3698/3699 and 3703/3701/3702, and 3722/3772.
 * <p>
 * Basic validation rules for the source codes of a tax certificate: income tolerance, medical
 * expenses, employment tax incentive, employee age, deductions and related source codes.
 */
public class SourceCodeBasicValidation2019
{
	/**
	 * Employer record codes keyed by source code, set through setEmployerCodes and read by
	 * getEmpValue, getEmpValueAsInt, getEmpValueAsDouble and getEmpCount. getEmpValue tolerates a
	 * null map and returns an empty string, but getEmpCount calls containsKey on it directly, so
	 * that method needs the map to be set.
	 */
	private Map<String, SourceCode> employerCodes;
	/**
	 * Keyed by source code. validateIncomeCodes merges and removes entries in this map, so any
	 * validation run after it sees the consolidated codes rather than the codes as imported.
	 * Collect all the source codes on the record
	 */
	private Map<String, SourceCode> certSourceCodes;
	/**
	 * Built lazily by getRecordID from codes 3010, 3030 and 3160, and set back to null by
	 * setCertSourceCodes so each record gets its own identifier. setRecordID can override it until
	 * the next record is loaded.
	 */
	private String recordID = null;
	/**
	 * Cache for isITREGCert, where null means the current record has not been checked yet.
	 * setCertSourceCodes resets it, so the flag from the previous record is not carried over
	 * unless setItregCert sets one by hand.
	 */
	private Boolean itregCert = null;
	/**
	 * One validator instance is shared by the SIC7 (2082) and SEZ (2083) checks.
	 * This is the helper used to assist with SIC7/SEZ validation
	 */
	private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
	/**
	 * Matches values made up of zeros only, e.g. a zeroed directive number
	 * This matches one or more '0' characters and nothing else, so an empty string does not match.
	 */
	private Pattern ONLY_ZEROS = Pattern.compile("^0+$");
	/**
	 * This holds whether the employee has ETI or not
	 */
	private Boolean employeeHasETI = null;
	/**
	 * Holds the monthly ETI sub-records of the current record and the ValidationBean it was built
	 * with. validateAllCertificateFields reads its bean before anything else and validateETI walks
	 * its workable beans, so it must be set through setNewEmployeeETIUtil or setEmployeeETIUtil
	 * before those run. setCertSourceCodes does not clear it.
	 */
	private EmployeeETIUtil employeeETIUtil;
	/**
	 * Used only to print today's date in the future-date message. SimpleDateFormat keeps mutable
	 * state, so an instance should not validate on several threads at once.
	 * Used only to format dates in error messages. SimpleDateFormat is not thread-safe, so one
	 * instance of this class should not serve several threads at once.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Certificate numbers (3010) already seen by this instance. validateCertificateNumber3010
	 * stores 0 as the value, so only the keys matter. Unlike the per-record caches,
	 * setCertSourceCodes does not clear this map, so it spans every record validated through the
	 * instance and a number used twice in the run is flagged.
	 */
	public Map<String, Integer> listOfCertNumbers = new HashMap<String, Integer>();
	/**
	 * Built with the default locale here, then replaced in the constructor.
	 * Amounts are shown with two decimals, so 1234.5 prints as "1234.50" and 0.999 as "1.00".
	 * This gives two decimals and no grouping, e.g. 1234.5 formats as "1234.50".
	 * Formats with two decimals and no grouping, e.g. 1234.5 becomes "1234.50". DecimalFormat is
	 * not thread-safe, so one instance should not be used from several threads at once.
	 */
	public DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

	/**
	 * Compared case-insensitively against code 3015 in isITREGCert and embedded in several error
	 * messages.
	 */
	public static final String ITREG_CERTIFICATE_TYPE = "ITREG";
	/**
	 * Set to true by validateIncDecCodes when more than 20 income codes or more than 12 deduction
	 * codes are present. Nothing in this class sets it back to false, so once set it stays true
	 * for later records handled by the same instance.
	 */
	public boolean incomeDeduction137 = false;

	/**
	 * 
	 * Constructor initializes the currency format.
	 * 
	 */
	public SourceCodeBasicValidation2019()
	{
		// Locale.ENGLISH fixes the decimal separator to a dot whatever the default locale is.
		// validate4149 parses the formatted sum back with Double.parseDouble, which only accepts a
		// dot, so a locale that formats with a comma would make that parse throw.
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        FORMAT_CURRENCY = new DecimalFormat("#0.00", decimalFormatSymbols);
              
	}

	/**
	 * @return the employerCodes
	 */
	public Map<String, SourceCode> getEmployerCodes()
	{
		return employerCodes;
	}

	/**
	 * @param employerCodes
	 *            the employerCodes to set
	 */
	public void setEmployerCodes(Map<String, SourceCode> employerCodes)
	{
		this.employerCodes = employerCodes;
	}

	/**
	 * @return the certSourceCodes
	 */
	public Map<String, SourceCode> getCertSourceCodes()
	{
		return certSourceCodes;
	}

	/**
	 * @param certSourceCodes
	 *            the certSourceCodes to set
	 */
	public void setCertSourceCodes(Map<String, SourceCode> certSourceCodes)
	{
		// A new record starts here. The cached record ID, ITREG flag and ETI flag belong to the
		// previous record, so they are cleared and recomputed on first use. listOfCertNumbers,
		// incomeDeduction137 and employeeETIUtil are left as they are.
		this.certSourceCodes = certSourceCodes;
		recordID = null;
		itregCert = null;
		employeeHasETI = null;
	}

	/**
	 * To be used when we know there is only one record with that source code.
	 * 
	 * @param sourceCode
	 * @return
	 */
	public String getValue(String sourceCode)
	{
		try
		{
			// An absent code yields an empty string instead of null, so callers can chain
			// equalsIgnoreCase, length or matches on the result without testing for null first. If
			// certSourceCodes itself is null, containsKey throws, and the catch below prints the
			// code and also returns an empty string.
			if(!certSourceCodes.containsKey(sourceCode))
			{
				return "";
			}
			
			SourceCode sc = certSourceCodes.get(sourceCode);
			return sc.getValue();
		}
		catch (Exception ex)
		{
			System.out.println("getValue failed for value = " + sourceCode);
			return "";
		}
	}

	/**
	 * Use this method when we need the value of a employer certificate code.
	 * 
	 * @param sourceCode
	 * @return
	 */
	public String getEmpValue(String sourceCode)
	{
		// Guards the map as well as the key. With no employer codes set, every lookup returns an
		// empty string, so the employer checks then treat every field as not completed.
		if (employerCodes != null && employerCodes.containsKey(sourceCode))
		{
			SourceCode sc = employerCodes.get(sourceCode);
			return sc.getValue();
		}
		
		return "";
	}

	/**
	 * This code tries to get the source code value as an integer value
	 * 
	 * @param sourceCode
	 * @return
	 */
	public int getValueAsInt(String sourceCode)
	{
		// -1 marks an absent, empty or non-integer value: "2019" gives 2019, "" gives -1, and
		// "20x9" gives -1 after the NumberFormatException is printed. Many callers test for != -1
		// or > 0 before comparing years or dates.
		int temp = -1;

		try
		{
			String tempVal = getValue(sourceCode);
			if (ImportUtil.isNotNullAndNotEmpty(tempVal))
			{
				temp = Integer.parseInt(tempVal);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return temp;
	}

	/**
	 * This code tries to get the source code value as an integer value
	 * 
	 * @param sourceCode
	 * @return
	 */
	public int getEmpValueAsInt(String sourceCode)
	{
		// Same sentinel rule as getValueAsInt, but for employer codes. A missing 2030 gives -1, so
		// a test such as getEmpValueAsInt("2030") >= 2020 is false for it.
		int temp = -1;

		try
		{
			String tempVal = getEmpValue(sourceCode);
			if (ImportUtil.isNotNullAndNotEmpty(tempVal))
			{
				temp = Integer.parseInt(tempVal);
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return temp;
	}

	/**
	 * This code tries to get the source code value as a double value
	 * 
	 * @param sourceCode
	 * @return
	 */
	public Double getEmpValueAsDouble(String sourceCode)
	{
		// Returns -1.0 for an absent or unparsable employer value. The result is boxed but always
		// assigned, so it is not null.
		Double temp = -1D;
		try
		{
			String tempVal = getEmpValue(sourceCode);
			if (ImportUtil.isNotNullAndNotEmpty(tempVal))
			{
				temp = Double.parseDouble(tempVal);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return temp;
	}

	/**
	 * Adds up the certificate values of the given codes. An absent, empty or unparsable value
	 * counts as 0, so the result is 0.0 when no value can be used. A code that fails to parse is
	 * reported on standard error and skipped, and the other codes still count.
	 */
	public Double getSumOfValues(String... sourceCodes)
	{
		double tempSum = 0;
		String temp;

		for (String sourceCode : sourceCodes)
		{
			try
			{
				temp = getValue(sourceCode);
				if(ImportUtil.isNotNullAndNotEmpty(temp))
				{
					// Normalises the text before parsing: surrounding spaces are trimmed, a
					// semicolon is read as the decimal point and commas are dropped as grouping.
					// So "1,234;50" is summed as 1234.50.
					temp = temp.trim().replace(';', '.').replace(",", "");
					tempSum += Double.parseDouble(temp);
				}
				
			}
			catch (NumberFormatException ex)
			{
				System.err.println("Invalid number for source code " + sourceCode + ": " + getValue(sourceCode));
			}
		}

		return tempSum;
	}

	/**
	 * Method returns the count of how many source codes AREN'T empty, and thus
	 * have values. This is used for example in cases where there is an error if
	 * a source code exists with a certain value but any one of the other source
	 * codes don't exist.
	 * 
	 * @param sourceCodes
	 * @return
	 */
	public int countCertSourceCodes(String... sourceCodes)
	{
		// Counts codes whose value is non-empty, whatever that value is, so "0.00" still counts.
		// getCount(String...) differs: it counts codes present as keys even when their value is
		// empty. The tolerance calculations use this count to allow R1 of rounding per completed
		// code.
		int count = 0;

		for (String sourceCode : sourceCodes)
		{
			if(ImportUtil.isNotNullAndNotEmpty(getValue(sourceCode)))
			{
				count++;
			}
		}

		return count;
	}

	public String getRecordID()
	{
		if (recordID == null)
		{
			// Joins 3010, 3030 and 3160 with single spaces. An absent part becomes an empty
			// string, so the ID can contain two spaces in a row. The result is cached until
			// setCertSourceCodes clears it.
			recordID = new StringBuffer(getValue("3010")).append(" ").append(getValue("3030")).append(" ")
					.append(getValue("3160")).toString();
		}
		return recordID;
	}

	public boolean isITREGCert()
	{
		if (itregCert == null)
		{
			// The type is compared case-insensitively, so "itreg" also marks an ITREG certificate.
			// An absent 3015 gives an empty string and therefore false. The result is worked out
			// once per record and cached.
			if (getValue("3015") != null)
				itregCert = getValue("3015").equalsIgnoreCase(ITREG_CERTIFICATE_TYPE);
		}
		return itregCert;
	}

	/**
	 * Variable arguments for a list of elements to check, then check whether
	 * they're completed with a value other than 0.00. This can be used to see
	 * if the employee record has things like income codes etc
	 * 
	 * @param shortCircuit
	 *            Boolean value indicating whether to check for 1 completed
	 *            record or all records.
	 * @param scodes
	 *            A list of source codes to check for values.
	 * @return
	 */
	public boolean completedWithValue(boolean shortCircuit, String... scodes)
	{
		String value;
		boolean foundValue = false;

		for (String sc : scodes)
		{
			value = getValue(sc);

			// Only an empty value or the exact text "0.00" counts as not completed, so "0" or
			// "0.0" do count as a value. Both modes return the same boolean; shortCircuit only
			// stops the loop at the first hit.
			if (ImportUtil.isNotNullAndNotEmpty(value) && !value.equalsIgnoreCase("0.00"))
			{
				if (shortCircuit)
					return true;
				else
					foundValue = true;
			}
		}

		return foundValue;
	}

	/**
	 * get the count of a specific source code reference
	 * 
	 * @param sourceCode
	 * @return
	 */
	public int getCount(String sourceCode)
	{
		// Returns the occurrence count stored on the single SourceCode, or 0 when the code or the
		// map is absent. Java picks this fixed-arity overload for a call with one string, so
		// getCount("4150") is how many times 4150 occurs. A call with two or more codes goes to
		// the varargs overload, which counts how many of them are present.
		if (certSourceCodes != null)
		{
			SourceCode sc = certSourceCodes.get(sourceCode);
			if (sc != null)
				return sc.getCount();
			else
				return 0;
		}
		else
			return 0;
	}

	/**
	 * This method will add up the occurrences of all sourcecodes provided as
	 * arguments and return the total
	 * 
	 * @param sourceCodes
	 * @return
	 */
	public int getOccurrences(String... sourceCodes)
	{
		// Unlike getCount(String), this needs certSourceCodes to be set, because containsKey is
		// called on it directly.
		int tempCount = 0;

		for (String sourceCode : sourceCodes)
		{
			if (certSourceCodes.containsKey(sourceCode))
				tempCount += certSourceCodes.get(sourceCode).getCount();
		}

		return tempCount;
	}

	/**
	 * This method will return the number of the provided source codes that
	 * actually exist/occur in the certificate.
	 * 
	 * @param sourceCodes
	 * @return
	 */
	public int getCount(String... sourceCodes)
	{
		// Counts distinct codes that exist as keys, ignoring their values and occurrence counts.
		// getCount("4101", "4102", "4115") is 2 when only 4101 and 4115 are on the record, even if
		// their values are empty or 0.00.
		int tempCount = 0;

		for (String sourceCode : sourceCodes)
		{
			if (certSourceCodes.containsKey(sourceCode))
				tempCount++;
		}

		return tempCount;
	}

	/**
	 * This method will return the number of the provided source codes that
	 * actually exist/occur in the employer record.
	 * 
	 * @param sourceCodes
	 * @return
	 */
	public int getEmpCount(String... sourceCodes)
	{
		// Needs employerCodes to be set, since containsKey is called on it directly with no null
		// guard, unlike getEmpValue.
		int tempCount = 0;

		for (String sourceCode : sourceCodes)
		{
			if (employerCodes.containsKey(sourceCode))
				tempCount++;
		}

		return tempCount;
	}

	/**
	 * Whether the employee's ETI indicator (3026) is Y.
	 */
	public boolean employeeHasETI()
	{
		// Cached per record. "y" counts as Y, and an absent 3026 gives false. setCertSourceCodes
		// clears the cache.
		if (employeeHasETI == null)
			employeeHasETI = getValue("3026").equalsIgnoreCase("Y");

		return employeeHasETI;
	}

	/**
	 * This method will return the EmployeeETIUtil object.
	 * 
	 * @return
	 */
	public EmployeeETIUtil getEmployeeETIUtil()
	{
		return employeeETIUtil;
	}

	/**
	 * This method will instantiate the 'employeeETIUtil' field with the method
	 * arguments.
	 * 
	 * @param elements
	 * @param valbean
	 */
	public void setNewEmployeeETIUtil(String[] elements, ValidationBean valbean)
	{
		// With null elements the existing util, possibly built for an earlier record, is kept
		// unchanged.
		if (elements != null)
			employeeETIUtil = new EmployeeETIUtil(elements, valbean);
	}

	public ValidationBean validateAllCertificateFields(ValidationBean valbean) {
		
		// The incoming bean is replaced by the one the ETI util was built with, so the util must
		// be set before this call. Every error from the chain below goes into that bean.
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
		// 3288 is checked here, but each postal address method that depends on it reads 3288 again
		// itself rather than using this result.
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
		valbean = validateDirectiveNumber3230(valbean);
		valbean = validateEmployeeBankAccountType3240(valbean);
		valbean = validateEmployeeBankAccountNumber3241(valbean);
		valbean = validateEmployeeBankBranchNumber3242(valbean);
	    valbean = validateEmployeeBankName3243(valbean); 
		valbean = validateEmployeeBankBranchName3244(valbean);
		valbean = validateEmployeeAccountHolderName3245(valbean);
	    valbean = validateEmployeeAccountHolderRelationship3246(valbean);
		valbean = validateReasonCodeForIT3a4150(valbean);
		// Runs before validateETI. validateIncomeCodes merges retired codes into their
		// replacements inside certSourceCodes, so the ETI checks read 4118 and the other codes
		// after that merge.
		valbean = validateIncomeCodes(valbean);
		valbean = validateETI(valbean);
		
		return valbean;
	}

	/**
	 * Every step reads employer codes through getEmpValue only, so this chain needs
	 * setEmployerCodes but not a loaded certificate record.
	 */
	public ValidationBean validateAllEmployerFields(ValidationBean valbean) {
		valbean = validateEmployerTradingOrOtherName2010(valbean);
		valbean = validateTestLiveIndicator2015(valbean);
		valbean = validatePAYEReferenceNumber2020(valbean);
		valbean = validateSDLReferenceNumber2022(valbean);
		valbean = validateUIFReferenceNumber2024(valbean);
		valbean = validateEmployerContactPersonFirstName2025(valbean);
		valbean = validateEmployerContactPersonSurname2036(valbean);
		valbean = validateEmployerContactPersonPositionAtBusiness2038(valbean);
		valbean = validateEmployerContactPersonBusTelNo2026(valbean);
		valbean = validateEmployerContactPersonFaxNo2039(valbean);
		valbean = validateEmployerContactPersonCellNo2040(valbean);
		valbean = validateEmployerContactEmailAddress2027(valbean);
		valbean = validatePayrollSoftwareProvider2028(valbean);
		valbean = validatePayrollSoftwarePackage2029(valbean);
		valbean = validateTransactionYear2030(valbean);
		valbean = validatePeriodOfReconciliation2031(valbean);
		valbean = validateEmployerSIC7Code2082(valbean);
		valbean = validateEmployerSEZCode2083(valbean);                                                                             
		valbean = validateEmployerTradeClassification2035(valbean); 
		valbean = validateDiplomaticIndemnityIndicator2037(valbean);
		valbean = validateEmployerPhysicalAddressUnitNumber2061(valbean);
		valbean = validateEmployerPhysicalAddressComplex2062(valbean);
		valbean = validateEmployerPhysicalAddressStreetNumber2063(valbean);
		valbean = validateEmployerPhysicalAddressStreetNameOfFarm2064(valbean);
		valbean = validateEmployerPhysicalAddressSuburbDistrict2065(valbean);
		valbean = validateEmployerPhysicalAddressCityTown2066(valbean);
		valbean = validateEmployerPhysicalAddressPostalCode2080(valbean);
		valbean = validateEmployerPhysicalAddressCountryCode2081(valbean);
			
		return valbean;
	}

	public ValidationBean validateCertificateNumber3010(ValidationBean valBean) {
		boolean notRequired;
		String certificateNumber3010;
		// An ITREG certificate makes 3010 optional, with minimum length 0. Any other type asks
		// validateV2 for exactly 30 ALPHA_SHORT_NUMERIC characters, with "." passed as the format
		// argument.
		notRequired = isITREGCert();
		certificateNumber3010 = getValue("3010");
		valBean = AttributeValidator.validateV2("Certificate Number (3010)" , "3010" , certificateNumber3010, valBean,
				!notRequired, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ".",
				notRequired ? 0 : 30, 30, null, null);

		if (ImportUtil.isNotNullAndNotEmpty(certificateNumber3010)) {
			
				// The structure rules only run for a 30-character number. Characters 0 to 9 must
				// equal PAYE reference 2020, characters 10 to 13 must equal transaction year 2030,
				// and characters 14 to 15 must be 02 or 08. With 2020 = 7123456789 and 2030 =
				// 2019, a valid number starts with 7123456789201902 or 7123456789201908.
				if(certificateNumber3010.length() == 30)
				{
					String payeRef2020 = getEmpValue("2020");
					String transYear2030 = getEmpValue("2030");
						
					// The comparisons run only when the employer values are well formed at 10 and
					// 4 characters, so the substrings are always compared against complete values.
					if(payeRef2020.length() == 10 && transYear2030.length() == 4) {
						if (!certificateNumber3010.substring(0,10).equalsIgnoreCase(payeRef2020)) {
							valBean.addErrorV2("Certificate Number (3010)", "First 10 digits must be the"
									+ " employer PAYE reference number (2020) (or where an Income Tax number has been used, the income tax number).", certificateNumber3010);
						}
						if (!certificateNumber3010.substring(10,14).equalsIgnoreCase(transYear2030)) {
							valBean.addErrorV2("Certificate Number (3010)", String.format("First "
									+ "10 digits must be the employer PAYE reference number (2020) '%s',"
									+ " Followed by the Transaction Year (the Transaction Year must be equal"
									+ " to the value for code (2030) '%s' per record)", payeRef2020, transYear2030), transYear2030);
						}
						
						
						if(ImportUtil.isNotOneOf(certificateNumber3010.substring(14,16), new String[] {"02", "08"}))
						{
							valBean.addErrorV2("Certificate Number (3010)", String.format("First 10 digits must be the employer PAYE reference number (2020) '%s',"
									+ " Followed by the Transaction Year, Followed by the concluding calendar year month of the"
									+ " reconciliation, i.e. if the reconciliation is for the period up to February, use 02 or if"
									+ " the period is up to August, use 08. Note that if a final certificate is issued during the year use 02. ('%s')", payeRef2020, certificateNumber3010.substring(14, 16)), certificateNumber3010.substring(14, 16));
		
						}
					}
				}
							
				
			// On an ITREG certificate a completed number is reported as not required, in addition
			// to any structure errors above.
			if (notRequired) {
				valBean.addErrorNotRequiredWithCondition("Certificate Number (3010)", "the certificate type is "
						+ ITREG_CERTIFICATE_TYPE + " this field must not be completed; %s", certificateNumber3010);
			}
			
			// The first record with a number records it, and a later record with the same number
			// gets an error. listOfCertNumbers outlives each record, so a repeat anywhere in the
			// run handled by this instance is caught. The key match is exact, so numbers that
			// differ only in letter case count as different.
			if (listOfCertNumbers.containsKey(certificateNumber3010)) {
				valBean.addErrorV2("Certificate Number (3010)", "The certificate number must be unique per employer and must never be reused in any prior or current tax year, "
						+ "unless replacing a tax certificate in a prior tax year", certificateNumber3010);
			} else {
				listOfCertNumbers.put(certificateNumber3010, 0);
			}
		}

		return valBean;
	}
	
	public ValidationBean validateTypeOfCertificate3015(ValidationBean valBean) {
		String typeOfCertificate3015;
		typeOfCertificate3015 = getValue("3015");
		valBean = AttributeValidator.validateV2("Type of Certificate (3015)" , "3015" , typeOfCertificate3015, valBean,
				true, new String[] {"IRP5", "IT3(a)", "ITREG"}, null, ValDataTypeEnum.ALPHA_NUMERIC, null,
				4, 6, null, null);
		
		String payeRef = getEmpValue("2020");
		
		// IRP5 is rejected when the PAYE number starts with 0, 1, 2, 3 or 9. The non-empty test
		// comes first, so substring(0, 1) always has a character to read.
		if (ImportUtil.isNotNullAndNotEmpty(payeRef) && ImportUtil.isOneOf(payeRef.substring(0, 1), new String[] {"0", "1", "2", "3", "9"})
				&& typeOfCertificate3015.equalsIgnoreCase("IRP5")) {

			valBean.addErrorV2("Type of Certificate (3015)", String
					.format("IRP5 cannot be indicated if the PAYE "
							+ "number ('%s') starts with either 0,1,2,3 or 9", payeRef), payeRef);
		}
		
		// An ITREG certificate requires a LIVE file and an empty transaction year (2030), period
		// (2031) and employer SEZ code (2083). Those errors are filed under the employer fields,
		// even though the trigger is 3015.
		if (typeOfCertificate3015.equalsIgnoreCase(ITREG_CERTIFICATE_TYPE)) {
			if (getEmpValue("2015").equalsIgnoreCase("TEST")) {
				valBean.addErrorV2("Type of Certificate (3015)",
						"If the certificate type is "  + ITREG_CERTIFICATE_TYPE + " LIVE indicator (2015) must be LIVE", typeOfCertificate3015);
			}
		
			if(ImportUtil.isNotNullAndNotEmpty(getEmpValue("2030")))
			{
				valBean.addErrorV2("Transaction Year (2030)", "If the certificate type (3015) is " + ITREG_CERTIFICATE_TYPE + " this field must not be completed",
						getEmpValue("2030"));
			}
								
			if (ImportUtil.isNotNullAndNotEmpty(getEmpValue("2031")))
			{
				valBean.addErrorV2("Period of Reconciliation (2031)", "If the certificate type (3015) is " + ITREG_CERTIFICATE_TYPE + " this field must not be completed", getEmpValue("2031"));
			}
			if (ImportUtil.isNotNullAndNotEmpty(getEmpValue("2083"))) {
				valBean.addErrorNotRequiredWithCondition("Employer SEZ Code (2083)", "the certificate type is " + ITREG_CERTIFICATE_TYPE + " this field "
						+ "must not be completed; %s", getEmpValue("2083"));
			}
		}
		// For IRP5 and IT3(a) the transaction year is required, and a period of reconciliation is
		// required once 2030 is above 2010. A missing 2030 gives -1 from getEmpValueAsInt, so in
		// that case only the first error appears.
		if (ImportUtil.isOneOf(typeOfCertificate3015, new String[] {"IRP5", "IT3(a)"})) {
			if (ImportUtil.isNullOrEmpty(getEmpValue("2030"))) {
				valBean.addErrorV2("Transaction Year (2030)", "If the certificate type (3015) is IRP5 or IT3(a) this field must be completed", typeOfCertificate3015);
			}
			if (ImportUtil.isNullOrEmpty(getEmpValue("2031")) && (getEmpValueAsInt("2030") > 2010)) {
				valBean.addErrorNotRequiredWithCondition("Period of Reconciliation (2031)", "the transaction year is greater than 2010.");
			}
		}
				
		
		// IRP5: code 4101, 4102 or 4115 must have a value greater than zero
		// and code 4150 must not be present.
		if(ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5"))

		{
			// getSumOfValues returns a boxed Double, and equals(0D) is true only when the total is
			// exactly 0.0, for example when all three codes are absent, or 4101 is "0.00" and the
			// others are absent. getCount("4150") uses the single-code overload, so any occurrence
			// of 4150 triggers the error.
			if(getSumOfValues("4101", "4102", "4115").equals(0D) || getCount("4150") > 0)
			{
				valBean.addErrorV2("Type of Certificate (3015)", "If IRP5 is indicated, either code 4101,4102 or 4115 "
						+ "must have a value greater than zero and code 4150 must not be included.", typeOfCertificate3015);
			}
		}
		
		// IT3(a): code 4150 must be present and codes 4101, 4102 and 4115 must not.
		if(ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IT3(a)"))
		{
			// getCount("4150") counts occurrences of 4150. getCount over three codes counts how
			// many of 4101, 4102 and 4115 are present at all, so even a 4101 of 0.00 breaks the
			// IT3(a) rule.
			if(getCount("4150") == 0 || getCount("4101", "4102", "4115") > 0)
			{
				valBean.addErrorV2("Type of Certificate (3015)", "If IT3(a) is indicated, code 4150 must have a value and"
						+ " codes 4101, 4102 and 4115 must not be included.", typeOfCertificate3015);
			}
		}
		
		return valBean;
	}

	public ValidationBean validateNatureOfPerson3020(ValidationBean valBean) {

		String[] allowedValues = null;
		// Nature C is dropped from the allowed list from 2020. An absent or non-numeric 3025
		// yields -1, so such a record falls back to the list that still contains C.
		if (this.getValueAsInt("3025") >= 2020) {
			allowedValues = new String[] { "A", "B", "M", "N", "R", "D", "E", "F", "G", "H" };
		} else {
			allowedValues = new String[] { "A", "B", "C", "M", "N", "R", "D", "E", "F", "G", "H" };

		}

		// For ITREG the list is replaced outright, whatever the year, by A, B, C, M, N and R only,
		// so D to H are then rejected.
		if (isITREGCert()) {
			allowedValues = new String[] { "A", "B", "C", "M", "N", "R" };
		}

		valBean = AttributeValidator.validateV2("Nature of Person (3020)", "3020",
				getValue("3020"), valBean, true, allowedValues, null, ValDataTypeEnum.ALPHA,
				null, 1, 1, null, null);

		return valBean;
	}

	public ValidationBean validateYearOfAssessment3025(ValidationBean valBean) {

		// ITREG makes 3025 optional, with minimum length 0. Any other type needs exactly four
		// numeric characters.
		boolean notRequired = isITREGCert();
		String yearOfAssessment3025 = getValue("3025");
		int yearOfAssessment3025int = getValueAsInt("3025");
		int transactionYear2030int = getEmpValueAsInt("2030");

		valBean = AttributeValidator.validateV2("Year of Assessment (3025)", "3025",
				yearOfAssessment3025, valBean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
				notRequired ? 0 : 4, 4, null, null);

		// A completed year on an ITREG certificate is an error. On any other type the year must be
		// at least 1999, at most the current calendar year plus one, and at most the transaction
		// year 2030.
		if (ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)) {
			if (notRequired) {
				valBean.addErrorV2("Year of Assessment (3025)",
						"If the certificate type (3015) is ITREG this field must not be completed",
						yearOfAssessment3025);
			} else {

				if (yearOfAssessment3025int != -1 && yearOfAssessment3025int < 1999) {
					valBean.addErrorV2("Year of Assessment (3025)", "Cannot be less than 1999", yearOfAssessment3025);
				}

				// The current year is read from the clock at call time, so this upper bound moves
				// with the calendar. The -1 sentinel never exceeds it.
				int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
				if (yearOfAssessment3025int > currYearPlusOne) {
					valBean.addErrorV2("Year of Assessment (3025)", String
							.format("Year cannot be greater than current calendar year plus one '%d'", currYearPlusOne),
							yearOfAssessment3025);
				}

				// Both values must be real years, not the -1 sentinel, before they are compared,
				// so a missing 2030 skips this rule instead of flagging every year.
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
		// EmployeeETIUtil.eti3026ConditionHolds decides from the certificate type, year of
		// assessment, period of reconciliation and employer SIC7 code whether 3026 is mandatory. A
		// mandatory indicator needs exactly one character, Y or N.
		boolean mandatory = EmployeeETIUtil.eti3026ConditionHolds(getValue("3015"),
				getValue("3025"), getEmpValue("2031"),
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

		// Every rule below applies only when 3026 is Y in any case. An N or an empty indicator
		// adds nothing more here.
		if (employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
			if (isITREGCert()) {
				if (ImportUtil.isNotNullAndNotEmpty(employmentTaxIncentiveIndicator3026)
						&& employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
					valBean.addErrorV2("Employment Tax Incentive indicator (3026)", "NOT allowed when ITREG certificate supplied",
							employmentTaxIncentiveIndicator3026);
				}
			}

			// The flag is true only when 3190 parses as a date strictly after 30 September 2013,
			// that is on or after 1 October 2013. Non-lenient parsing makes an impossible date
			// such as month 13 throw; the exception is printed and the flag stays false.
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
					employmentDateAfter20131001 = simpleDate.parse("20130930")
							.before(simpleDate.parse(employmentDate3190));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			// The employer's SIC7 code must qualify for ETI, as decided by
			// SIC7SezValidator.isInvalidForETI. A failing code is reported with the code as the
			// value.
			if (SIC7SezValidator.isInvalidForETI(employerSIC7code2082)) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)",
						"ETI indicator is 'Y', SIC7 CODES does not qualify for ETI",
						employerSIC7code2082);
			}

			// ETI needs nature A, C, R or M. Natures A, C and R also need an ID number (3060), and
			// M needs code 3065 completed.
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

			// Only a date of exactly eight characters that did not pass the cut-off is reported,
			// so 20130930 is rejected and 20131001 accepted. A value of another length is left to
			// the 3190 format check.
			if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190) && (employmentDate3190.length() == 8)
					&& !employmentDateAfter20131001) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format(
						"When ETI indicator is 'Y' then Employment date (3190) '%s' must be "
								+ "on or after 01/10/2013",
						employmentDate3190), employmentTaxIncentiveIndicator3026);
			}

			// The two years are compared as text, so "2019" matches "2019". The rule is skipped
			// when either value is absent.
			if (ImportUtil.isNotNullAndNotEmpty(transactionYear2030)
					&& ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)
					&& !transactionYear2030.equals(yearOfAssessment3025)) {
				valBean.addErrorV2("Employment Tax Incentive indicator (3026)",
						String.format("When ETI indicator is 'Y' then Year of Assessment (3025) must equal"
								+ " Transaction Year (2030) (%s=%s)",
								yearOfAssessment3025, transactionYear2030),
										employmentTaxIncentiveIndicator3026);
			}
			// ETI Y without an employment date is an error here; validateETIEmploymentDate3190
			// also flags the missing date for non-ITREG certificates.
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

		// Digits are forbidden in the name only for natures A, B, C, M, N and R. Other natures may
		// use digits in a trading name.
		if (ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" })) {
			charNotAllowed = "0123456789";
		}

		valBean = AttributeValidator.validateV2("Employee surname or trading name (3030)", "3030",
				getValue("3030"), valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, charNotAllowed, 1,
				120, null, null);

		return valBean;
	}

	public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {

		// First two names are mandatory for natures A, B, C, M, N and R, or whenever initials
		// (3050), date of birth (3080), ID (3060) or passport (3070) is completed.
		boolean mandatory = ImportUtil.isOneOf(getValue("3020"),
				new String[] { "A", "B", "C", "M", "N", "R" })
				|| (ImportUtil.isNotNullAndNotEmpty(getValue("3050"))
						|| ImportUtil.isNotNullAndNotEmpty(getValue("3080"))
								|| ImportUtil.isNotNullAndNotEmpty(getValue("3060"))
								|| ImportUtil.isNotNullAndNotEmpty(getValue("3070")));

		boolean notRequired = false;
		// Natures D to H override the flag above: the names become not required, and a completed
		// value is reported below.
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

		// Same pattern as 3040, except that only the date of birth and ID number make initials
		// mandatory; a passport alone does not.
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

		// For natures A and C the ID is mandatory when there is no passport or when the country of
		// issue is ZAF. When both hold, the message of the later condition is the one kept.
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

		// Nature R always needs an ID number, and its message replaces any message set above.
		if (getValue("3020").equalsIgnoreCase("R")) {
			mandatory = true;
			conditionalMsg = "Nature of Person (3020) is R, then Identity Number MUST be (mandatory) completed";
		}

		String identityNumber3060 = getValue("3060");
		boolean notRequired = false;
		// Natures B, D, E, F, G, H and M clear the mandatory flag whatever was decided above, and
		// any completed ID becomes a not-required error.
		if (ImportUtil.isOneOf(getValue("3020"), new String[] { "B", "D", "E", "F", "G", "H", "M" })) {
			notRequired = true;
			mandatory = false;
		}

		// Every branch of the length expression yields 13, so the maximum is 13 characters in all
		// cases and the minimum is 0.
		valBean = AttributeValidator.validateV2("Identity number (3060)", "3060",
				identityNumber3060, valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, 0, (mandatory ? 13
						: (identityNumber3060.length() > 0 ? 13 : 13)),
				null, conditionalMsg);

		// The three checks exclude each other. A not-required ID is reported only as such. An ID
		// that fails the modulus 13 check is not compared with the birth date. Only an empty or
		// valid ID reaches the correlation check.
		if (notRequired && ImportUtil.isNotNullAndNotEmpty(identityNumber3060)) {
			valBean.addErrorNotRequiredWithCondition("Identity number (3060)", 
					"Nature of Person is B / D / E / F / G / H / M; %s", identityNumber3060);
		} else if ((ImportUtil.isNotNullAndNotEmpty(identityNumber3060)) && (!Validator.isIDNumberValid(identityNumber3060))) {
			valBean.addErrorV2("Identity number (3060)", "Must be a valid South African ID-number and pass the modulus 13 check",
					identityNumber3060);
		} else {
			String dateOfBirth3080 = getValue("3080");

			// The ID's first six digits must match the date of birth without its century. For
			// example, 3080 = 19850317 gives 850317, so the ID must start with 850317.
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
		// A passport is mandatory for natures A and C when no ID number is given, the same
		// condition that makes 3060 mandatory when the passport is missing.
		boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "A", "C" })
				&& ImportUtil.isNullOrEmpty(getValue("3060"));

		boolean completed = ImportUtil.isNotNullAndNotEmpty(passportNumber3070);
		boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "B", "D", "E", "F", "G", "H" });

		// A completed passport must have 6 to 18 alphanumeric characters. An empty one has minimum
		// 0, and " " is passed as the format argument.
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

		// A passport needs its country of issue. validateCountryOfIssue3075 also makes 3075
		// mandatory for the same case.
		if (completed && ImportUtil.isNullOrEmpty(getValue("3075"))) {
			valBean.addErrorV2("Passport number (3070)",
					"Country of issue (code 3075) must be completed", passportNumber3070);
		}
		return valBean;
	}

	public ValidationBean validateCountryOfIssue3075(ValidationBean valBean) {

		boolean mandatory = ImportUtil.isNotNullAndNotEmpty(getValue("3070"));
		String countryOfIssue3075 = getValue("3075");
		// The country is mandatory, at exactly three letters, only when a passport number is
		// present. Otherwise it is optional with minimum 0.
		valBean = AttributeValidator.validateV2("Country of Issue (3075)", "3075",
				countryOfIssue3075, valBean, mandatory, null, null, ValDataTypeEnum.ALPHA, null, mandatory ? 3 : 0, 3,
				"Country of Issue 3075 is mandatory if passport "
						+ "number 3075 has been completed.",
				null);

		// A non-empty code must be in CountryValidator's list of passport countries. A code not in
		// the list is reported through addErrorListTooLong.
		if (ImportUtil.isNotNullAndNotEmpty(countryOfIssue3075) && !CountryValidator.isValidPassportCountryCode(countryOfIssue3075)) {
			valBean.addErrorListTooLong("Country of Issue (3075)", countryOfIssue3075);
		}

		return valBean;
	}

	public ValidationBean validateAlternateIdentificationType3065(ValidationBean valBean) {

		String altIdentificationType3065 = getValue("3065");
		String natureOfPerson3020 = getValue("3020");
		// The type is mandatory only for nature M. Natures A, B, C, F, N and R must leave it
		// empty.
		boolean mandatory = getValue("3020").equalsIgnoreCase("M");
		boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "A", "B", "C", "F", "N", "R" });

		// The allowed values are 1, 2 and 3, and the length is 0 or 1. "456789" is passed as the
		// format argument.
		valBean = AttributeValidator.validateV2("Alternate Identification Type (3065)", "3065",
				altIdentificationType3065, valBean, mandatory, new String[] { "1", "2", "3" }, null,
				ValDataTypeEnum.ALPHA_NUMERIC, "456789", mandatory ? 1 : 0, 1, null,
				"Nature of Person (3020) is M.");

		// The per-nature rules apply only to a completed type: E and G need 1, D needs 2, H needs
		// 1 or 2, and M needs 3. A nature for which the type is not required gets a single error
		// and skips these rules.
		if (altIdentificationType3065.length() > 0) {
			if (notRequired) {
				valBean.addErrorNotRequiredWithCondition("Alternate Identification Type (3065)",
						"Nature of Person is A / B / C / F / N or R ('%s'); %s", natureOfPerson3020,
						altIdentificationType3065);

			} else {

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
		// 3066 follows 3065: it is required when the type is completed and forbidden otherwise.
		// With 3065 empty, validateV2 gets a maximum length of 0, so any value also meets that
		// length limit.
		boolean mandatory = ImportUtil.isNotNullAndNotEmpty(getValue("3065"));
		boolean notRequired = ImportUtil.isNullOrEmpty(getValue("3065"));

		// validate the value exists or not
		valbean = AttributeValidator.validateV2("Alternate Identification Number (3066)", "3066",
				alternateIdentificationNumber3066, valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null,
				mandatory ? 1 : 0, mandatory ?  30 : 0,
				null, "Alternate Identification Type (3065) is completed.");

		// type 1: company registration number CCYY/NNNNNN/NN
		if (getValue("3065").equalsIgnoreCase("1")) {
			// Type 1 numbers must look like CCYY/NNNNNN/NN, for example 2005/123456/07. A value
			// that does not match skips the year and suffix checks, which need the digits in fixed
			// places.
			if(!alternateIdentificationNumber3066.matches("^\\d{4}/\\d{6}/\\d{2}$")) {
				valbean.addErrorFormat("Alternate Identification Number (3066)", String.format("the format CCYY/NNNNNN/NN '%s'"
						+ " when Alternate Identification Type (code 3065) is 1 ", alternateIdentificationNumber3066),"");
			}else {
				// The regex match guarantees four digits at the start, so parseInt cannot throw
				// here. The registration year must be from 1800 up to the current calendar year.
				int companyYear =  Integer.parseInt(alternateIdentificationNumber3066.substring(0, 4));
				int currentYear = Calendar.getInstance().get(Calendar.YEAR);
				
				if(companyYear < 1800 || companyYear > currentYear) {
					valbean.addErrorV2("Alternate Identification Number (3066)", 
							"Year of registration not in valid. Value must be >= 1800 and <= than the current year",alternateIdentificationNumber3066);
				}
				// substring(12) takes the final two digits. The allowed suffixes are 06 to 11, 20
				// to 26, 30 and 31: 07 gives 7 and passes, while 15 falls in the 12 to 19 gap and
				// fails.
				int lastTwoDigits = Integer.parseInt(alternateIdentificationNumber3066.substring(12));
				if( ( lastTwoDigits < 6) ||
						((lastTwoDigits > 11) && (lastTwoDigits < 20)) ||
						((lastTwoDigits > 26) && (lastTwoDigits < 30)) ||
						(lastTwoDigits > 31)) {
					valbean.addErrorV2("Alternate Identification Number (3066)", 
							"Last two digits of Alternate Identification Number may only be 06, 07, 08, 09, 10, 11, 20, 21, 22, 23, 24, 25, 26, 30 or 31",alternateIdentificationNumber3066);
				}
			}
		}
		
		// A number given without a type gets this not-required error, in addition to the zero
		// maximum length passed above.
		if (notRequired && ImportUtil.isNotNullAndNotEmpty(alternateIdentificationNumber3066)) {
			valbean.addErrorNotRequiredWithCondition("Alternate Identification Number (3066)",
					"Alternate Identification Type (3065) is not completed; %s", alternateIdentificationNumber3066);
		}

		return valbean;
	}

	
	public ValidationBean validateDateOfBirth3080(ValidationBean valbean)
	{
		// mandatory if "Nature of Person" is A/B/C/M/N/R
		// not required if "Nature of Person" is D / E / F / G or H
		String natureOfPerson3020 = this.getValue("3020");
		String dateOfBirth3080 = this.getValue("3080");
		this.getValue("3060");
		
		// Natures A, B, C, M, N and R need an eight-digit date, and D to H must leave it empty.
		// Any other nature value gets neither rule.
		boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020,new String[] {"A","B","C","M","N","R"});
		boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020,new String[] {"D","E","F","G","H"});
		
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
		
		if(ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && notRequired)
			valbean.addErrorNotRequiredWithCondition("Date of birth (3080)", 
					"Nature of Person (3020) is D / E / F / G or H; %s", 
					dateOfBirth3080);
		
		// isDateCCYYMMDD checks the calendar format. The future-date check below is separate and
		// runs even when this one fails.
		if(ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080)
				&& !Validator.isDateCCYYMMDD(dateOfBirth3080))
			valbean.addErrorFormat("Date Of Birth (3080)", "the format CCYYMMDD", dateOfBirth3080);
		
		if(dateOfBirth3080.matches("\\d{8}")){
			// Any eight digits are split into year, month and day. Calendar months are zero-based,
			// hence month - 1. Calendar is lenient by default, so an impossible date such as day
			// 31 of a 30-day month rolls into the next month instead of throwing.
			int year = Integer.parseInt(dateOfBirth3080.substring(0, 4));
			int month = Integer.parseInt(dateOfBirth3080.substring(4, 6));
			int date = Integer.parseInt(dateOfBirth3080.substring(6, 8));
			Calendar today = Calendar.getInstance();
			Calendar testDate = Calendar.getInstance(); //month is zero based
			testDate.set(year, month - 1, date);
            // This check runs for any eight digits, whether or not the CCYYMMDD format check above
            // passed, so one bad date can add two errors.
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
		// 3100 is never mandatory through validateV2. A missing number only produces a warning at
		// the end, and nature F may not carry one at all.
		boolean notRequired = natureOfPerson3020.equalsIgnoreCase("F");
		
		// A completed number must be exactly ten numeric characters. An empty one passes with
		// minimum 0.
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
			// The first digit depends on the nature: A, B, C, D, M, N and R need 0 to 3, and E, G
			// and H need 9. Each rule adds its own error, so one number can collect several.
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
			
			if(notRequired)
			{
				valbean.addErrorNotRequiredWithCondition("Income tax reference number (3100)", 
						"Nature of Person (3020) is F; %s",
						incomeTaxReference3100);
			}
		} else if(!this.isITREGCert() && !notRequired) {
			// An empty number gives a warning with potential penalty, except on ITREG certificates
			// or nature F.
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
		
		// A non-empty code must be in the SIC7 list held by sic7SezValidator.
		if(ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263)
				&& !this.sic7SezValidator.isValidSic7Code(employeeSIC7Code3263))
			valbean.addErrorListTooLong("Employee SIC7 Code (3263)", employeeSIC7Code3263);
		
		return valbean;
	}
	
	
	
	public ValidationBean validateEmployeeSEZCode3264(ValidationBean valbean)
	{
		String employeeSEZCode3264 = this.getValue("3264"); 

		// 3264 is forbidden on ITREG certificates and from year of assessment 2020. Otherwise it
		// is optional, up to three alphanumeric characters, and checked against the SEZ list.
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
			if(employeeContactEmail3125.indexOf("@") < 0)
				valbean.addErrorV2("Employee contact E-mail (3125)", "e-mail address (missing @ symbol)", employeeContactEmail3125);	
			else {
				
				if(employeeContactEmail3125.indexOf("@")!=employeeContactEmail3125.lastIndexOf("@"))
					valbean.addErrorV2("Employee contact E-mail (3125)", "too many @ symbols", employeeContactEmail3125);
				
				int atIndex = employeeContactEmail3125.indexOf("@");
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
		
		// A completed number must be 9 to 15 digits and start with 0, which covers national
		// numbers (0...) and international ones (00...).
		if(ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo3135)
				&& !employeeHomeTelNo3135.startsWith("0") )
				valbean.addErrorV2("Employee Home Tel No (3135)", "National numbers must start with a 0 and International numbers must start with 00", employeeHomeTelNo3135);

		return valbean;
	}

	public ValidationBean validateEmployeeBusTelNo3136(ValidationBean valbean)
	{
		String employeeBusTelNo3136 = this.getValue("3136");
		
		boolean mandatory = false;
		
		// The minimum length is 0 for an empty value, since mandatory is always false here, and 9
		// once a value is given.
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
		
		// An empty business number only raises a warning, and only when the nature is not N. The
		// mandatory flag passed above stays false.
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
		
		// Cell numbers need at least 10 digits when given, one more than home, business and fax
		// numbers.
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
		// The unit number is optional, alphanumeric, up to 8 characters. Unit and street numbers
		// share this limit across the work, residential, postal and employer addresses, and
		// complexes share 26.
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
		// The complex is optional free text up to 26 characters.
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
		// The street number is optional, alphanumeric, up to 8 characters.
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
		boolean mandatory = false;
		// The nature rule is enforced below with addErrorV2 rather than through the mandatory
		// flag, which stays false for validateV2.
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
		
		// For any nature other than N, at least one of suburb (3148) and city (3149) must be
		// given. The 3149 method has no such rule of its own, so the pair is reported only here.
		if(!this.getValue("3020").equalsIgnoreCase("N") 
				&& ImportUtil.isNullOrEmpty(this.getValue("3148"))
				&& ImportUtil.isNullOrEmpty(this.getValue("3149")) )
			valbean.addErrorMandatoryWithCondition("Either the Employee Physical Work Address Details -: Suburb/District (3148) field or Employee Physical Work Address Details -: City/Town (3149)", "the Nature of Person is not N.");
		
		return valbean;
	}
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCityTown3149(ValidationBean valbean)
	{
		// The city is optional free text up to 21 characters; its either-or rule with 3148 lives
		// in the 3148 method.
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
		// The postal-code rules switch on the work address country 3151 being ZA. Then the code
		// must be exactly four numeric characters, with "0000" passed as an exception value;
		// otherwise it is alphanumeric up to 10.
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

		// A missing code matters only for a ZA work address of a nature other than N. Foreign
		// addresses may leave it empty.
		if(ImportUtil.isNullOrEmpty(this.getValue("3150")) 
				&& this.getValue("3151").equalsIgnoreCase("ZA") 
				&& !this.getValue("3020").equalsIgnoreCase("N"))
			valbean.addErrorMandatoryWithCondition("Employee Physical Work Address Details -: Postal Code (3150)", "Employee Physical Work Address Details - : Country Code (3151) is ZA and Nature of Person is not N");
		
		return valbean;
	}
	

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCountryCode3151(ValidationBean valbean)
	{
		String employeePhysicalWorkAddressDetailsCountryCode3151 = this.getValue("3151");
		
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
		
		// A completed code must be in CountryValidator's list. An empty code is caught separately
		// below for natures other than N.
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
		// Up to 25 characters of free text. Natures other than B and N may leave it empty.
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
	

    public ValidationBean validateCertificateTaxPeriodStartDate3170(ValidationBean valbean) {
        //mandatory unless the certificate type is ITREG

        String certificateTaxPeriodStartDate3170 = getValue("3170");
        // -1 when 3025 is missing or not numeric. Used below to build 1 January of the year before
        // the year of assessment.
        int yoaInt3025 = getValueAsInt("3025");

        boolean notRequired = false;

        String certType3015 = getValue("3015");

        // ITREG is tested on the raw 3015 value here rather than through isITREGCert, with the
        // same case-insensitive result.
        if (certType3015.equalsIgnoreCase("ITREG")) {
            notRequired = true;
        }

        valbean = AttributeValidator
            .validateV2("Certificate Tax Period Start Date (3170)", "3170", certificateTaxPeriodStartDate3170,
                valbean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
                notRequired ? 0 : 8, 8, null, null);

        // CCYYMMDD
        if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)) {
            // The date rules only run for a value that passes the CCYYMMDD format, so the parsing
            // below works on a well-formed date.
            if (!Validator.isDateCCYYMMDD(certificateTaxPeriodStartDate3170)) {
                valbean.addErrorFormat("Certificate Tax Period Start Date (3170)",
                    "Must be in the format CCYYMMDD", certificateTaxPeriodStartDate3170);
            } else {

                try {

                    //validate date

                    if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)
                        && certificateTaxPeriodStartDate3170.length() == 8) {
                        //certificateTaxPeriodStartDate3170 Must be >= the 01 Jan of year of assessment 3025 minus 1 year
                        Calendar yoa1Jan = Calendar.getInstance();
                        // With 3025 = 2019 this builds 20180101, so a start date of 20171231 is
                        // rejected and 20180101 accepted.
                        yoa1Jan.setTime(new SimpleDateFormat("yyyyMMdd")
                            .parse(((yoaInt3025 - 1)) + "0101"));
                        Calendar taxPeriodStart3170 = Calendar.getInstance();
                        taxPeriodStart3170.setTime(new SimpleDateFormat("yyyyMMdd")
                            .parse(certificateTaxPeriodStartDate3170));

                        if (taxPeriodStart3170.before(yoa1Jan)) {
                            valbean.addErrorV2("Certificate Tax Period Start Date (3170)",
                                String.format(
                                    "'%s' Must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'",
                                    simpleDateFormat.format(taxPeriodStart3170.getTime()),
                                    simpleDateFormat.format(yoa1Jan.getTime())), getValue("3170"));
                        }

                        //Cannot be greater than the current date
                        Calendar currentDate = Calendar.getInstance();

                        if (currentDate.before(taxPeriodStart3170)) {
                            //invalid since it is greater than current date
                            valbean.addErrorV2("Certificate Tax Period Start Date (3170)",
                                String.format("'%s' Cannot be greater than the current date '%s'.",
                                    certificateTaxPeriodStartDate3170,
                                    simpleDateFormat.format(currentDate.getTime())),
                                getValue("3170"));
                        }

                        // 3180 is parsed last. If it is empty or not a date, the parse throws and
                        // the catch prints the trace, so only this final comparison is lost; the
                        // two checks above have already run.
                        Calendar taxPeriodEnd = Calendar.getInstance();
                        taxPeriodEnd.setTime(new SimpleDateFormat("yyyyMMdd")
                            .parse(getValue("3180")));

                        if (taxPeriodEnd.before(taxPeriodStart3170)) {
                            valbean.addErrorV2("Certificate Tax Period Start Date (3170)",
                                String.format(
                                    "'%s' Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'.",
                                    certificateTaxPeriodStartDate3170,
                                    simpleDateFormat.format(taxPeriodEnd.getTime())),
                                getValue("3170"));
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)) {
            valbean.addErrorNotRequiredWithCondition("Certificate Tax Period Start Date (3170)",
                "the certificate type is ITREG this field must not be completed.",
                certificateTaxPeriodStartDate3170);
        }

        return valbean;
    }

    public ValidationBean validateCertificateTaxPeriodEndDate3180(ValidationBean valbean) {
        //mandatory unless the certificate type is ITREG
        String certificateTaxPeriodEndDate3180 = getValue("3180");

        // ITREG makes the end date optional with minimum length 0; other types need eight digits.
        boolean notRequired = isITREGCert();

        valbean = AttributeValidator
            .validateV2("Certificate Tax Period End Date (3180)", "3180", certificateTaxPeriodEndDate3180,
                valbean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
                notRequired ? 0 : 8, 8, null, null);

        // CCYYMMDD
        if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180)) {
            if (!Validator.isDateCCYYMMDD(certificateTaxPeriodEndDate3180)) {
                valbean.addErrorFormat("Certificate Tax Period End Date (3180)",
                    "the format CCYYMMDD", certificateTaxPeriodEndDate3180);
            } else {
                try {
                    if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180)) {

                        // Reached only with a valid date. On ITREG the date is reported as not
                        // required and none of the period checks run.
                        if (notRequired) {
                            valbean.addErrorNotRequiredWithCondition("Certificate Tax Period End Date (3180)",
                                "the certificate type (3015) is ITREG this field; %s", getValue("3015"));
                        } else {

                            String periodOfReconciliation2031 = getEmpValue("2031");
                            int periodOfReconciliation2031int = getEmpValueAsInt("2031");

                            Calendar lastDayOfPeriodOfRecon = Calendar.getInstance();
                            // The last day of the reconciliation period comes from 2031. Month 08
                            // gives 31 August of that year; anything else gives the last day of
                            // February, so 201708 gives 2017-08-31 and 201602 gives 2016-02-29.
                            // Dividing by 100 strips the month, for example 201902 / 100 = 2019.
                            // Without a six-character 2031 the calendar keeps today's date.
                            if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) && periodOfReconciliation2031.length() == 6) {
                                if (periodOfReconciliation2031
                                    .substring(4, 6)
                                    .equalsIgnoreCase("08")) {
                                    //August period: last day is 31 August
                                    lastDayOfPeriodOfRecon
                                        .set(periodOfReconciliation2031int / 100, 7, 31);
                                } else {
                                    //otherwise last day of February, 28 or 29 depending on leap year
                                    lastDayOfPeriodOfRecon
                                        .set(periodOfReconciliation2031int / 100, 1, 1);
                                    // getActualMaximum on February gives 28 or 29, depending on
                                    // whether the year set just above is a leap year.
                                    lastDayOfPeriodOfRecon.set(Calendar.DAY_OF_MONTH,
                                        lastDayOfPeriodOfRecon
                                            .getActualMaximum(Calendar.DAY_OF_MONTH));
                                }
                            }

                            Calendar taxPeriodEnd3180 = Calendar.getInstance();
                            taxPeriodEnd3180.setTime(new SimpleDateFormat("yyyyMMdd")
                                .parse(certificateTaxPeriodEndDate3180));

                            Calendar currentDate = Calendar.getInstance();

                            Calendar currentDatePlus30 = Calendar.getInstance();
                            // Adding 30 to DAY_OF_MONTH relies on Calendar's lenient rollover. Day
                            // 20 becomes day 50, which lands on the 19th or 20th of the next
                            // month, depending on the length of the current month.
                            currentDatePlus30
                                .set(Calendar.DAY_OF_MONTH, currentDatePlus30.get(Calendar.DAY_OF_MONTH) + 30);

                            Calendar yoa30April = Calendar.getInstance();
                            // 30 April of the year of assessment 3025 is the latest end date
                            // allowed once the reconciliation period has ended.
                            yoa30April.set(getValueAsInt("3025"), Calendar.APRIL, 30);

                            // There are two exclusive cases. While today is before the end of the
                            // period, the end date may be at most 30 days after today. Once today
                            // is past the period end, the end date may be at most 30 April of the
                            // year of assessment.
                            if (currentDate.before(lastDayOfPeriodOfRecon) && currentDatePlus30
                                .before(taxPeriodEnd3180)) {
                                valbean.addErrorV2("Certificate Tax Period End Date (3180)",
                                    String.format(
                                        "Current date ('%s') is less than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') cannot be greater than the current date plus 30 days '%s'",
                                        simpleDateFormat.format(currentDate.getTime()),
                                        simpleDateFormat
                                            .format(lastDayOfPeriodOfRecon.getTime()),
                                        simpleDateFormat.format(taxPeriodEnd3180.getTime()),
                                        simpleDateFormat.format(currentDatePlus30.getTime())), "");

                            } else if (currentDate.after(lastDayOfPeriodOfRecon) && taxPeriodEnd3180
                                .after(yoa30April)) {
                                valbean.addErrorV2("Certificate Tax Period End Date (3180)",
                                    String.format(
                                        "If current date ('%s') is greater than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') must be less or equal to 30 April of the YoA",
                                        simpleDateFormat.format(currentDate.getTime()),
                                        simpleDateFormat
                                            .format(lastDayOfPeriodOfRecon.getTime()),
                                        simpleDateFormat.format(taxPeriodEnd3180.getTime())), "");
                            }

                            // Must be >= the order field - 3170

                            int certTaxPeriodEnd3180int = getValueAsInt("3180");
                            // CCYYMMDD integers sort in the same order as the dates they encode,
                            // so 20190301 < 20190315 compares correctly. A missing 3170 is -1,
                            // which never triggers the error.
                            int certTaxPeriodStart3170int = getValueAsInt("3170");

                            if (certTaxPeriodEnd3180int < certTaxPeriodStart3170int) {
                                valbean.addErrorV2("Certificate Tax Period End Date (3180)",
                                    String.format(
                                        "Cannot be less than the date completed in “Certificate Tax Period Start Date” (3170) ('%d').",
                                        certTaxPeriodStart3170int), certificateTaxPeriodEndDate3180);
                            }
                            //If the certificate type (3015) is ITREG this field must not be completed
                            if (isITREGCert()) {
                                valbean.addErrorNotRequiredWithCondition("Certificate Tax Period End Date (3180)",
                                    "the certificate type is ITREG this field; %s", certificateTaxPeriodEndDate3180);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any exception from the parsing above is reported as a validation error
                    // carrying the exception text, not only printed.
                    valbean.addErrorV2("Certificate Tax Period End Date (3180)", "validation failed : ",
                        ex.toString());
                }

            }
        }
        return valbean;
    }

    public ValidationBean validateETIEmploymentDate3190(ValidationBean valbean) {

        String etiEmploymentDate3190 = getValue("3190");

        boolean mandatory = false;
        boolean notRequired = false;

        // The date is mandatory only on a non-ITREG certificate with ETI Y, and not required when
        // 3026 is empty or the certificate is ITREG. With 3026 = N neither flag is set, so a date
        // is accepted but not required.
        if (!isITREGCert()) {
            if (getValue("3026").equalsIgnoreCase("Y")) {
                mandatory = true;
            }
        }

        if (getValue("3026").length() == 0 || isITREGCert()) {
            notRequired = true;
        }

        valbean = AttributeValidator
            .validateV2("ETI Employment Date (3190)", "3190", etiEmploymentDate3190, valbean,
                mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory ? 8 : 0, 8,
                null, "ETI Indicator (3026) is Y, then this field is mandatory.");

        // CCYYMMDD
        if (ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190)) {
            if (!Validator.isDateCCYYMMDD(etiEmploymentDate3190)) {
                valbean.addErrorFormat("ETI Employment Date (3190)", "the format CCYYMMDD",
                    etiEmploymentDate3190);
            }
        }

        if (ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) && notRequired) {
            valbean.addErrorNotRequiredWithCondition("ETI Employment Date (3190)",
                "ETI indicator (code 3026) is not completed; %s", etiEmploymentDate3190);
        }

        // Both dates are compared as CCYYMMDD integers, and > 0 skips the -1 sentinel. For
        // example, 3190 = 20150301 with 3170 = 20150201 is an error, because employment must start
        // on or before the start of the certificate period.
        int etiEmploymentDate3190int = getValueAsInt("3190");

        int certTaxPeriodStartDate3170int = getValueAsInt("3170");

        //Cannot be later than the Date in Field „Certificate Tax Period Start Date“(3170)

        if (etiEmploymentDate3190int > 0 && certTaxPeriodStartDate3170int > 0) {
            if (etiEmploymentDate3190int > certTaxPeriodStartDate3170int) {
                valbean.addErrorV2("ETI Employment Date (3190)",
                    String.format(
                        "Cannot be later than Date Certificate Tax Period Start Date (3170) ('%d').",
                        certTaxPeriodStartDate3170int), etiEmploymentDate3190);
            }
        }

//        If the certificate type (3015) is ITREG this field must not be completed.

        if (this.isITREGCert() && ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190)) {
            // An ITREG record with a date is reported here as well as by the not-required check
            // above, which also fires for ITREG.
            valbean.addErrorV2("ETI Employment Date (3190)",
                "If the certificate type (3015) is ITREG this field must not be completed",
                etiEmploymentDate3190);

        }

        return valbean;
    }

    public ValidationBean validateVoluntaryOverDeduction3195(ValidationBean valbean) {

        String voluntaryOverDeduction3195 = getValue("3195");

        boolean mandatory = false;
        boolean notRequired = false;

        int yoaInt3025 = getValueAsInt("3025");

        // From 2020 an IRP5 must give Y or N. The allowed-value list is passed only when the field
        // is mandatory, so other cases get just the alpha type and one-character limit.
        if (yoaInt3025 >= 2020 && getValue("3015").equalsIgnoreCase("IRP5")) {
            mandatory = true;
        }
        // Forbidden on ITREG and IT3(a) certificates, where any completed value is reported.
        if (ImportUtil.isOneOf(getValue("3015"), new String[]{"ITREG", "IT3(a)"})) {
            notRequired = true;
        }

        valbean = AttributeValidator
            .validateV2("Voluntary over deduction (3195)", "3195", voluntaryOverDeduction3195,
                valbean, mandatory, mandatory ? new String[]{"Y", "N"} : null, null,
                ValDataTypeEnum.ALPHA, null, mandatory ? 1 : 0, 1,
                "From 2020 Year of Assessment (3025), this field is mandatory and value must only be Y or N.",
                null);

        //If the certificate type (3015) is ITREG, or IT3(a) then must not be supplied

        if (notRequired && ImportUtil.isNotNullAndNotEmpty(voluntaryOverDeduction3195)) {
            valbean.addErrorV2("Voluntary over deduction (3195)",
                "If certificate type is ITREG or IT3(a), then this field must not be completed",
                voluntaryOverDeduction3195);
        }

        return valbean;
    }

    public ValidationBean validatePayPeriodsInYearOfAssessment3200(ValidationBean valbean) {

        //mandatory unless the certificate type is ITREG

        String payPeriodsInYoA3200 = getValue("3200");
        boolean notRequired = false;

        if (isITREGCert()) {
            //            Not required the field if the certificate type (3015) is ITREG
            notRequired = true;
        }

        // Mandatory except on ITREG, 6 to 8 numeric characters, for example 52.0000.
        valbean = AttributeValidator
            .validateV2("Pay periods in year of assessment (3200)", "3200",
                payPeriodsInYoA3200, valbean, !notRequired, null, null,
                ValDataTypeEnum.NUMERIC, null, notRequired ? 0 : 6, 8, null, null);

        if (ImportUtil.isNotNullAndNotEmpty(payPeriodsInYoA3200)) {
            // The N3.4 rule is enforced by position: the last dot must sit five characters from
            // the end, which leaves four digits after it. "12.0000" has length 7 with the dot at 2
            // = 7 - 5, so it passes; "12.00" has the dot at 2 against 0 and fails.
            if (payPeriodsInYoA3200.lastIndexOf(".") != payPeriodsInYoA3200.length() - 5) {
                valbean.addErrorFormat("Pay periods in year of assessment (3200)",
                    "N3.4 Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero)",
                    payPeriodsInYoA3200);
            }

            if (notRequired) {

                valbean.addErrorV2("Pay periods in year of assessment (3200)",
                    "If the certificate type (3015) is ITREG this field must not be completed",
                    payPeriodsInYoA3200);
            }
        }
        return valbean;
    }

    public ValidationBean validatePayPeriodsWorked3210(ValidationBean valbean) {

        String payPeriodsWorked3210 = getValue("3210");

        //mandatory all certs except itreg
        valbean = AttributeValidator
            .validateV2("Pay periods worked (3210)", "3210", payPeriodsWorked3210,
                valbean, !isITREGCert(), null, null, ValDataTypeEnum.NUMERIC, null,
                isITREGCert() ? 0 : 6, 8, null, null);

        if (ImportUtil.isNotNullAndNotEmpty(payPeriodsWorked3210)) {

            if (payPeriodsWorked3210.lastIndexOf(".") != payPeriodsWorked3210.length() - 5) {
                valbean.addErrorFormat("Pay periods worked (3210)",
                    "Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero)",
                    payPeriodsWorked3210);
            }

            // Both values are read through getSumOfValues, which treats absent or bad values as 0.
            // The comparison runs only when 3200 exists, so 52.0000 worked against 52.0000 periods
            // in the year passes and 53.0000 fails.
            Double payPeriodsWorked3210D = getSumOfValues("3210");

            Double payPeriodsInYearOfAss3200D = getSumOfValues("3200");

            if (getCount("3200") > 0) {

                if (payPeriodsWorked3210D > payPeriodsInYearOfAss3200D) {
                    valbean.addErrorV2("Pay periods worked (3210)",
                        String.format(
                            "Cannot be greater than the value for pay periods in year of assessment (3200). '%.04f' > '%.04f'",
                            payPeriodsWorked3210D, payPeriodsInYearOfAss3200D), "");
                }

            }

            if (isITREGCert()) {
                valbean.addErrorV2("Pay periods worked (3210)",
                    "If the certificate type (3015) is ITREG this field must not be completed",
                    payPeriodsWorked3210);
            }
        }
        return valbean;
    }

    public ValidationBean validateFixedRateTaxationIndicator3220(ValidationBean valbean) {

        String fixedRateTaxationInd3220 = getValue("3220");
        boolean mandatory = false;
        boolean notRequired = false;

        int yoaInt3025 = getValueAsInt("3025");
        // Same rule as 3195: mandatory Y or N on IRP5 from 2020, forbidden on ITREG and IT3(a).
        if (yoaInt3025 >= 2020 && getValue("3015").equalsIgnoreCase("IRP5")) {
            mandatory = true;
        }

        if (ImportUtil.isOneOf(getValue("3015"), new String[]{"ITREG", "IT3(a)"})) {
            notRequired = true;
        }

        valbean = AttributeValidator
            .validateV2("Fixed Rate Taxation Indicator (3220)", "3220",
                fixedRateTaxationInd3220, valbean, mandatory,
                mandatory ? new String[]{"Y", "N"} : null, null, ValDataTypeEnum.ALPHA,
                null, mandatory ? 1 : 0, 1, null, null);

        //If certificate type 3015 is ITREG or IT3(a) then must not be supplied (blank)

        if (notRequired && ImportUtil.isNotNullAndNotEmpty(fixedRateTaxationInd3220)) {
            valbean.addErrorV2("Fixed Rate Taxation Indicator (3220)",
                "must not be completed if certificate type is ITREG or IT3(a)",
                fixedRateTaxationInd3220);
        }

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialUnitNumber3211(ValidationBean valbean) {

        // Residential unit number: optional, alphanumeric, up to 8 characters.
        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: Unit number (3211)", "3211",
                getValue("3211"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC,
                null, 0, 8, null, null);

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialComplex3212(ValidationBean valbean) {

        // Residential complex: optional free text up to 26 characters.
        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: Complex (3212)", "3212",
                getValue("3212"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT,
                null, 0, 26, null, null);

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialStreetNumber3213(ValidationBean valbean) {

        // Residential street number: optional, alphanumeric, up to 8 characters.
        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: Street Number (3213)", "3213",
                getValue("3213"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC,
                null, 0, 8, null, null);

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(ValidationBean valbean) {

        valbean = AttributeValidator.validateV2(
            "Employee Address Details - Residential: Street/Name of Farm (3214)", "3214",
            getValue("3214"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0,
            26, null, null);

        // this field must always be completed
        if (ImportUtil.isNullOrEmpty(getValue("3214"))) {
            valbean.addErrorMandatory(
                "Employee Address Details - Residential: Street/Name of Farm (3214)",
                getValue("3214"));
        }

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialSuburbDistrict3215(ValidationBean valbean) {
        String empAddressResidentialSuburbDistrict3215 = getValue("3215");
        valbean = AttributeValidator.validateV2(
            "Employee Address Details - Residential: Suburb/District (3215)", "3215",
            empAddressResidentialSuburbDistrict3215, valbean, false, null, null,
            ValDataTypeEnum.FREE_TEXT, null, 0, 33, null, null);

        // Unlike the work address rule for 3148 and 3149, this either-or check applies to every
        // nature, N included.
        if (ImportUtil
            .isNullOrEmpty(empAddressResidentialSuburbDistrict3215) && ImportUtil
            .isNullOrEmpty(getValue("3216"))) {
            valbean.addErrorV2("Employee Address Details - Residential: Suburb/District (3215)",
                "Either the Suburb / District field (3215) or the City / Town (3216) field must be completed.",
                empAddressResidentialSuburbDistrict3215);
        }

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialCityTown3216(ValidationBean valbean) {
        // City is optional on its own; the suburb method enforces the pair.
        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: City/Town (3216)", "3216",
                getValue("3216"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT,
                null, 0, 21, null, null);

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialPostalCode3217(ValidationBean valbean) {

        boolean mandatory = false;
        // mandatory is true only for a value already given, so validateV2 never sees an empty
        // field as mandatory here. The empty-ZA case is reported separately below for natures
        // other than N.
        if (ImportUtil.isNotNullAndNotEmpty(getValue("3217"))) {
            mandatory = true;
        }

        // Residential country 3285 = ZA requires exactly four numeric characters, with "0000"
        // passed as an exception value. Any other country allows up to ten alphanumeric
        // characters.
        boolean zafPC = getValue("3285").equalsIgnoreCase("ZA");

        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: Postal Code (3217)", "3217",
                getValue("3217"), valbean, mandatory, null, new String[]{"0000"},
                zafPC ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, null,
                zafPC ? 4 : 0, zafPC ? 4 : 10, null,
                "field “Employee Address Details - Residential: Country Code” (3285) is ZA, then this field is mandatory.");

        //        If the Country Code (3285) is ZA then this field must be completed.
        if (!getValue("3020").equalsIgnoreCase("N")) {
            if (getValue("3285").equalsIgnoreCase("ZA")) {
                if (ImportUtil.isNullOrEmpty(getValue("3217"))) {
                    valbean.addErrorMandatoryWithCondition(
                        "Employee Address Details - Residential: Postal Code (3217)",
                        "“Employee Address Details - Residential: Country Code” (3285) is ZA");
                }
            }
        }

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialCountryCode3285(ValidationBean valbean) {

        String empAddressResidentialCountryCode3285 = getValue("3285");
        // Minimum and maximum length are both 2, although the mandatory flag is false. The empty
        // case is reported by the explicit mandatory error below, which applies to every record.
        valbean = AttributeValidator.validateV2(
            "Employee Address Details - Residential: Country Code (3285)", "3285",
            empAddressResidentialCountryCode3285, valbean, false, null, null,
            ValDataTypeEnum.ALPHA, null, 2, 2, null, null);

        if (ImportUtil.isNotNullAndNotEmpty(empAddressResidentialCountryCode3285)) {
            if (!CountryValidator.isValidCountryCode(empAddressResidentialCountryCode3285)) {
                valbean.addErrorListTooLong(
                    "Employee Address Details - Residential: Country Code (3285)",
                    empAddressResidentialCountryCode3285);
            }
        }

        if (ImportUtil.isNullOrEmpty(empAddressResidentialCountryCode3285)) {
            valbean.addErrorMandatory(
                "Employee Address Details - Residential: Country Code (3285)",
                empAddressResidentialCountryCode3285);
        }

        return valbean;
    }

    public ValidationBean validateCareOfAddressIndicator3279(ValidationBean valbean) {

        //mandatory, Y or N

        String[] allowedValues = new String[]{"Y", "N"};

        // Structure 4 restricts the indicator to N, so a care-of address cannot be combined with
        // that structure. Every other structure allows Y or N, and the field is always mandatory.
        if (getValue("3288").equalsIgnoreCase("4")) {
            allowedValues = new String[]{"N"};
        }

        valbean = AttributeValidator
            .validateV2("Care of address indicator (3279)", "3279", getValue("3279"),
                valbean, true, allowedValues, null, ValDataTypeEnum.ALPHA, null, 1, 1, null,
                null);

        return valbean;
    }

	
      
	 public ValidationBean validateCareOfIntermediary3283(ValidationBean valbean) {
		 
	    	final String careOfAddressInd3279 = getValue("3279");
	    	final String careOfIntermediary3283= getValue("3283");
	    	// Y makes the intermediary mandatory and N forbids it. Any other indicator value
	    	// leaves 3283 optional, up to 21 characters.
	    	final boolean mandatory = careOfAddressInd3279.equalsIgnoreCase("Y") ;
	    	final boolean notRequired = careOfAddressInd3279.equalsIgnoreCase("N");
	    	valbean = AttributeValidator.validateV2("Care of Intermediary (3283)", "3283", 
	    			careOfIntermediary3283, valbean, mandatory , null, null, ValDataTypeEnum.FREE_TEXT,
					null, mandatory ? 1 : 0, 21, null, "the field \u201cCare of address indicator\u201d (3279), is \u201cY\u201d.");
	    	if(notRequired && ImportUtil.isNotNullAndNotEmpty(careOfIntermediary3283))
	    		valbean.addErrorNotRequiredWithCondition("Care of Intermediary (3283)", "the field \u201cCare of address indicator\u201d (3279), is \u201cN\u201d; %s",careOfIntermediary3283);
	    	
	    	return valbean; 
	    
	    
	    }

	 public ValidationBean validatePostalAddressStructureIndicator3288(ValidationBean valbean) {
		 
	    	
	    	// Each dependent address method compares 3288 as text against "2", "3" or "4", so a
	    	// value such as "02" satisfies none of them.
	    	valbean = AttributeValidator.validateV2("Postal Address Structure Indicator (3288)", "3288", 
	    			getValue("3288"), valbean, true , new String[]{"1","2","3","4"},  null, ValDataTypeEnum.NUMERIC,
					null, 1, 1, null, null);
	    
	    	return valbean; 
	    
	    }
	
	 public ValidationBean validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(ValidationBean valbean) {
		 
	    	final String empPostalAddPOBoxOrPrivateBagInd3249 = getValue("3249");
	    	// Only structure 2 requires a box indicator, and only when Other PO Special Service
	    	// (3280) is also empty. The allowed values are PO_BOX and PRIVATE_BAG.
	    	final boolean conditional = getValue("3288").equalsIgnoreCase("2");

	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - PO Box or Private Bag indicator (3249)", "3249", 
	    			empPostalAddPOBoxOrPrivateBagInd3249, valbean, false , new String[]{"PO_BOX","PRIVATE_BAG"},  null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 12, null, null);
	    	if (conditional && ImportUtil.isNullOrEmpty(empPostalAddPOBoxOrPrivateBagInd3249)) {
	    		if(ImportUtil.isNullOrEmpty(getValue("3280")))
	    		 valbean.addErrorV2("Employee Postal Address Details - PO Box or Private Bag indicator (3249)", 
	    				 "Either \u201cPO Box or Private Bag\u201d (3249) or \u201cOther PO Special Service\u201d (3280) must be completed.",
	    		            empPostalAddPOBoxOrPrivateBagInd3249);
	    	
	    	}
	    
	    	return valbean; 
	    
	    
	    }
	 public ValidationBean validateEmployeePostalAddressDetailsOtherPOSpecialService3280(ValidationBean valbean) {
		 
	    	
	    	// Other PO Special Service is optional free text up to 21 characters. Under structure
	    	// 2 it can stand in for the box indicator 3249.
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Other PO Special Service (3280)", "3280", 
	    			getValue("3280"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 21, null, null);
	    
	    	return valbean; 
	    
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsNumber3262(ValidationBean valbean) {
		 
	    		// Under structure 2 the number is required only when a box or bag indicator is
	    		// given, so a special-service address without one may omit it.
	    		final boolean mandatory = getValue("3288").equalsIgnoreCase("2")
	    				&& ImportUtil.isNotNullAndNotEmpty(getValue("3249"));
		    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Number (3262)", "3262", 
		    			getValue("3262"), valbean,mandatory , null,  null, ValDataTypeEnum.FREE_TEXT,
						null, mandatory ? 1 : 0, 8, null, "field \u201cPO Box or Private Bag\u201d Code (3249) is completed.");
		    	
		    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(ValidationBean valbean) {
		 
	    	
	    	// Postal agency is optional free text up to 21 characters under every structure.
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Postal Agency or Sub-unit (3251)", "3251", 
	    			getValue("3251"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 21, null, null);
	    
	    	
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsPostOffice3253(ValidationBean valbean) {
		 
	    	// The post office is mandatory under structure 2, up to 22 characters.
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("2");
	    			
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Post Office (3253)", "3253", 
	    			getValue("3253"), valbean, mandatory ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, mandatory ? 1 : 0, 22, null, null);
	    
	   	return valbean; 
	    
	    }
	 

	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3254(ValidationBean valbean) {
		 
	    	// Only a structure 2 address in ZA needs a four-digit numeric code, with "0000" passed
	    	// as the exception value. Otherwise the code is optional, alphanumeric, up to ten
	    	// characters.
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("2") && getValue("3286").equalsIgnoreCase("ZA");
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details - Postal Code (3254)", "3254", 
	    			getValue("3254"), valbean, mandatory , null,  new String[]{"0000"},
					mandatory ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, null, mandatory ? 4 : 0, mandatory ? 4 : 10, null,
					"field \u201cEmployee Postal Address Details Country Code\u201d (3286) is ZA");
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsCountryCode3286(ValidationBean valbean) {
		 
		 	final String empPostalAddCountryCode3286 = getValue("3286") ;
	    	// The country is required under structure 2. When given, it is checked against
	    	// CountryValidator's list whatever the structure.
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("2");
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Country Code (3286)", "3286", 
	    			empPostalAddCountryCode3286, valbean, mandatory ,null, null, ValDataTypeEnum.ALPHA,
					null, mandatory ? 2 : 0, 2, null, null);
	    	if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3286)&& !CountryValidator.isValidCountryCode(empPostalAddCountryCode3286))
    			valbean.addErrorListTooLong("Employee Postal Address Details Country Code (3286)", empPostalAddCountryCode3286);
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsUnitnumber3255(ValidationBean valbean) {
		 
	    	
	    	// Postal unit number: optional, alphanumeric, up to 8 characters.
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details : Unit number (3255)", "3255", 
	    			getValue("3255"), valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 8, null, null);
	    
	    	return valbean;
	    
	    }
    
	 public ValidationBean validateEmployeePostalAddressDetailsComplex3256(ValidationBean valbean) {
		 
	    	
	    	// Postal complex: optional free text up to 26 characters.
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Complex (3256)", "3256", 
	    			getValue("3256"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 26, null, null);
	    
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsStreetNumber3257(ValidationBean valbean) {
		 
	    	
	    	// Postal street number: optional, alphanumeric, up to 8 characters.
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Street Number (3257)", "3257", 
	    			getValue("3257"), valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 8, null, null);
	    
	    	return valbean;
	    
	    }
	 
	 
	 public ValidationBean validateEmployeePostalAddressDetailStreetNameOfFarm3258(ValidationBean valbean) {
		 
	    	
	    	// The street or farm name is required only under structure 3.
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("3");
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Street/Name of Farm (3258)", "3258", 
	    			getValue("3258"), valbean, mandatory ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, mandatory ? 1 : 0, 26, null, null);
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsSuburbDistrict3259(ValidationBean valbean) {
		 
		 	final String empPostalAddSuburbDistrict3259 = getValue("3259") ;
	    	// Under structure 3, suburb (3259) or city (3260) must be completed. Other structures
	    	// skip the either-or rule.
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
		 
	    	
	    	// The city is optional; under structure 3 the suburb method enforces that one of the
	    	// two is given.
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details City/Town (3260)", "3260", 
	    			getValue("3260"), valbean, false ,null, null, ValDataTypeEnum.FREE_TEXT,
					null, 0, 21, null, null);
	    
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsPostalCode3261(ValidationBean valbean) {
		 
	    	// 3261 depends only on its country 3287 being ZA, not on 3288, so a ZA country under
	    	// another structure still requires four numeric characters.
	    	final boolean mandatory = getValue("3287").equalsIgnoreCase("ZA");
	    	
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details Postal Code (3261)", "3261", 
	    			getValue("3261"), valbean, mandatory , null,  new String[]{"0000"},
					mandatory ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, null, mandatory ? 4 : 0, mandatory ? 4 : 10, null,
					"field \u201cEmployee Postal Address Details Country Code\u201d (3287) is ZA");
	    	return valbean;
	    
	    }
	 public ValidationBean validateEmployeePostalAddressDetailsCountryCode3287(ValidationBean valbean) {
		 
		 final String empPostalAddCountryCode3287 = getValue("3287") ;
	    	// The country 3287 is required under structure 3 and checked against the country list
	    	// when given.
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
	 
	 public ValidationBean validateEmployeePostalAddressDetailsPostalCode3293(ValidationBean valbean) {
		 
	    	// Required only under structure 4 with country 3294 = ZA. The second test clears the
	    	// flag for any other country, which the first condition already covers. The "0000"
	    	// exception value is passed only when mandatory.
	    	boolean mandatory = getValue("3288").equalsIgnoreCase("4") && getValue("3294").equalsIgnoreCase("ZA");
	    	 
	    	if(!getValue("3294").equalsIgnoreCase("ZA"))
	    		 mandatory=false;
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Postal Code (3293)", "3293", 
	    			getValue("3293"), valbean, mandatory , null,  mandatory ? new String[]{"0000"}: null,
					mandatory ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC, null, mandatory ? 4 : 0, mandatory ? 4 : 10, null,
					"field \u201cEmployee Postal Address Details Country Code\u201d (3294) is ZA and Nature of Person is not N");
	    	
	    	return valbean;
	    
	    }
	 
	 public ValidationBean validateEmployeePostalAddressDetailsCountryCode3294(ValidationBean valbean) {
		 
		 final String empPostalAddCountryCode3294 = getValue("3294") ;
	    	// Country 3294 is required under structure 4 unless the nature is N, and is checked
	    	// against the country list when given.
	    	final boolean mandatory = getValue("3288").equalsIgnoreCase("4") && !(getValue("3020").equalsIgnoreCase("N"));
	    	valbean = AttributeValidator.validateV2("Employee Postal Address Details: Country Code (3294)", "3294", 
	    			empPostalAddCountryCode3294, valbean, mandatory ,null, null, ValDataTypeEnum.ALPHA,
					null, mandatory ? 2 : 0, 2, null, "Nature of Person (3020) is not N.");
	    	if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3294)&& !CountryValidator.isValidCountryCode(empPostalAddCountryCode3294))
    			valbean.addErrorListTooLong("Employee Postal Address Details: Country Code (3294)", empPostalAddCountryCode3294);
	    	return valbean;
	    
	    }

	 public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
		 	
		 	// The directive number is split into parts A, B and C, each read as its own code. An
		 	// absent part is an empty string.
		 	final String directiveNumber3230A = getValue("3230A");
		 	final String directiveNumber3230B = getValue("3230B");
		 	final String directiveNumber3230C = getValue("3230C");
		 	int yoa3025int = getValueAsInt("3025");
		 	boolean mandatory = false;
		 	String reasonMsg = "";
		 	boolean mayBeZeros = false;
		 	
		 	// The first group of codes makes the directive mandatory and forbids all-zero values.
		 	// completedWithValue counts anything other than empty or "0.00" as completed.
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
		 		
		 		// For a 2018 year, the second group of codes makes the directive mandatory but
		 		// lets it be zeros. From 2019 the same codes forbid zeros, and before 2018 they
		 		// add no rule.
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
		 	// Each part is checked for up to 15 alphanumeric characters. reasonMsg goes into the
		 	// key argument of validateV2 and is empty when no group matched.
		 	valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", 
	    			directiveNumber3230A, valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 15, reasonMsg, null);
		   	valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", 
	    			directiveNumber3230B, valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 15, reasonMsg, null);
		   	valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", 
	    			directiveNumber3230C, valbean, false ,null, null, ValDataTypeEnum.ALPHA_NUMERIC,
					null, 0, 15, reasonMsg, null);
		    
		    	// Any one part satisfies the mandatory rule; the error is raised only when all
		    	// three parts are empty.
		    	if(mandatory && (ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNullOrEmpty(directiveNumber3230B)
		    			&& ImportUtil.isNullOrEmpty(directiveNumber3230C))) {
		    		
		    		valbean.addErrorMandatory("Directive number (3230)", reasonMsg);
		    		
		    		
		    	}
		    	
		    	// ONLY_ZEROS needs at least one character, so an empty part never matches. With
		    	// mayBeZeros false, which includes the case where no group applied, a part such as
		    	// "000" is rejected.
		    	final Matcher matcherA = ONLY_ZEROS.matcher(directiveNumber3230A);
		    	final Matcher matcherB = ONLY_ZEROS.matcher(directiveNumber3230B);
		    	final Matcher matcherC = ONLY_ZEROS.matcher(directiveNumber3230C);
		    	
		    	// Any directive number made up of zeros only is rejected unless zeros are allowed
		    	if(!mayBeZeros)
		    		if(matcherA.matches() || matcherB.matches() || matcherC.matches()) {
		    			valbean.addErrorV2("Directive number (3230)", reasonMsg,"");
		    		}
		    	
		    	// Any completed part is an error on ITREG, and the value reported with the error
		    	// is always part C's.
		    	if(isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A)
		    			|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)
		    			|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C)))	{
		    		valbean.addErrorV2("Directive number (3230)", 
		    				"Must not be completed if the certificate type is ITREG"
							, directiveNumber3230C);
		    	}
		    	return valbean;
	    
	    }
	 
	 
	 public ValidationBean validateEmployeeBankAccountType3240(ValidationBean valbean) {
		 
		    // Mandatory, one of 0 to 7. Types 0 and 7 require the bank detail fields 3241 to 3246
		    // to stay empty, and any other type makes several of them mandatory.
		    valbean = AttributeValidator.validateV2("Employee Bank Account Type (3240)", "3240", 
		    			getValue("3240"), valbean, true, new String[]{"0","1","2","3","4","5","6","7"}, null, ValDataTypeEnum.NUMERIC,
						null, 1, 11, null, null);
		    	return valbean;
		    
		    }
	 
	 
	 public ValidationBean validateEmployeeBankAccountNumber3241(ValidationBean valbean) {
		 
		 	final String employeeBankAccountNumber3241 = getValue("3241");
		    // isNotOneOf is also true for an empty 3240, so a missing account type makes the
		    // account number mandatory.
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
	 
	 public ValidationBean validateEmployeeBankBranchNumber3242(ValidationBean valbean) {
		 
		 	final String employeeBankBranchNumber3242 = getValue("3242");
		    // Branch numbers must be exactly six digits whenever they are required.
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
	 
	 public ValidationBean validateEmployeeBankName3243(ValidationBean valbean) {
		 
		 	final String employeeBankName3243 = getValue("3243");
		 	// The bank name is never mandatory; it is only forbidden for types 0 and 7.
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

	
	

	/**
	 * Validate 3244:
	 * <p>
	 * • Optional; if code 3240 is "0" or "7" then value can only be left empty.
	 *
	 * @param valbean
	 * @return the validation bean with any errors added.
	 */
	public ValidationBean validateEmployeeBankBranchName3244(ValidationBean valbean) {
		String employeeBankBranchName3244 = getValue("3244");
		// The branch name follows the same rule as the bank name: optional, up to 50 characters,
		// and empty for types 0 and 7.
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
		//validate the value of the sourceCode
		valbean = AttributeValidator.validateV2("Employee Bank Branch Name (3244)", "3244", employeeBankBranchName3244, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 50, null, null);
		if (notRequired) {
			//add an error if the value is completed while 3240 is "0" or "7"
			if (ImportUtil.isNotNullAndNotEmpty(employeeBankBranchName3244)) {
				valbean.addErrorV2("Employee Bank Branch Name (3244)", "The Code and the value must not be completed if code (3240) is “0” or “7”.", employeeBankBranchName3244);
			}
		}
		return valbean;
	}

	/**
	 * Validate 3245:
	 * <p>
	 * • Mandatory if the code 3240 is a value other than "0" or "7" and
	 * Optional if the code 3240 is "0" or "7" then value can only be empty.
	 *
	 * @param valbean
	 * @return the validation bean with any errors added.
	 */
	public ValidationBean validateEmployeeAccountHolderName3245(ValidationBean valbean) {
		String employeeAccountHolderName3245 = getValue("3245");
		// The holder name is up to 49 characters. As with the account number, an empty 3240 counts
		// as not 0 or 7, which makes the name mandatory.
		boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[]{"0", "7"});
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
		//validate the value of the sourceCode
		valbean = AttributeValidator.validateV2("Employee Account Holder Name (3245)", "3245", employeeAccountHolderName3245, valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, mandatory ? 1 : 0, 49, null, "the value for code 3240 is not “0” or “7”");
		if (notRequired) {
			//add an error if the value is completed while 3240 is "0" or "7"
			if (ImportUtil.isNotNullAndNotEmpty(employeeAccountHolderName3245)) {
				valbean.addErrorV2("Employee Account Holder Name (3245)", "Must not be completed if code 3240 is “0” or “7”", employeeAccountHolderName3245);
			}
		}
		return valbean;
	}

	/**
	 * Validate 3246:
	 * <p>
	 * • Mandatory if the code 3240 is a value other than "0" or "7";
	 * must be empty if the code 3240 is "0" or "7".
	 *
	 * @param valbean
	 * @return the validation bean with any errors added.
	 */
	public ValidationBean validateEmployeeAccountHolderRelationship3246(ValidationBean valbean) {
		String employeeAccountHolderRelationship3246 = getValue("3246");
		boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[]{"0", "7"});
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});

		//validate the value of the sourceCode
		valbean = AttributeValidator.validateV2("Employee Account Holder Relationship (3246)", "3246", employeeAccountHolderRelationship3246, valbean, mandatory, new String[]{"1", "2", "3"}, null, ValDataTypeEnum.NUMERIC, null, mandatory ? 1 : 0, 1, "If the value for code 3240 is not “0” or “7”", null);
		if (notRequired) {
			//add an error if the value is completed while 3240 is "0" or "7"
			if (ImportUtil.isNotNullAndNotEmpty(employeeAccountHolderRelationship3246)) {
				valbean.addErrorV2("Employee Account Holder Relationship (3246)", "Must not be completed if code 3240 is “0” or “7”", employeeAccountHolderRelationship3246);
			}
		}
		return valbean;
	}

	/**
	 * Validate 4150:
	 * <p>
	 * • Must be empty if code 3015 has a different value than "IT3(a)".
	 * • Allowed values are 1 to 9 and 01 to 09; some values are only valid
	 *   for certain years of assessment (3025) or with certain other codes.
	 *
	 * @param valbean
	 * @return the validation bean with any errors added.
	 */
	public ValidationBean validateReasonCodeForIT3a4150(ValidationBean valbean) {
		String reasonCodeForIT3a4150 = getValue("4150");
		String reasonCodeForIT3a_4150 = getValue("3015");
		// 4150 is mandatory only on an IT3(a) with none of 4101, 4102 or 4115 present. The
		// presence count ignores values, so a 4101 of 0.00 removes the requirement.
		boolean mandatory = reasonCodeForIT3a_4150.equalsIgnoreCase("IT3(a)") && getCount("4101", "4102", "4115") == 0;
		boolean notRequired = false;
		// Any other type, compared case-insensitively, makes 4150 not required. A completed value
		// is then an error and the per-value rules below are skipped.
		if (!getValue("3015").equalsIgnoreCase("IT3(a)")) {
			mandatory = false;
			notRequired = true;
		}
		//validate field
		valbean = AttributeValidator.validateV2("Reason code for IT3(a) (4150)", "4150", reasonCodeForIT3a4150, valbean, mandatory, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "01", "02", "03", "04", "05", "06", "07", "08", "09"}, null, ValDataTypeEnum.NUMERIC, null, 0, 2, null, "no value is completed under Source Code 4101, 4102 or 4115.");

		if (notRequired) {
			//add an error if the value is completed while the certificate is not IT3(a)
			if (ImportUtil.isNotNullAndNotEmpty(reasonCodeForIT3a4150)) {
				valbean.addErrorV2("Reason code for IT3(a) (4150)", "Must only be used if certificate type (3015) is IT3(a).", reasonCodeForIT3a4150);
			}
		} else {
			int assYear3025 = getValueAsInt("3025");
			// Rules per reason value, with the one- and two-digit spellings treated alike; values
			// 2, 4 and 5 have no extra rule. An absent 3025 gives -1, and most branches require a
			// positive year before comparing, so a missing year skips them. Value 8 from 2017
			// needs 4116 or 4120, from 2013 to 2016 needs 4116, and before 2013 is always an
			// error.
			switch (reasonCodeForIT3a4150) {
				case "1":
				case "01":
					//This value is invalid with effect from the 2003 year of assessment.
					if (assYear3025 > 0) {
						if (assYear3025 >= 2003) {
							valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 1 or 01 is invalid with effect from the 2003 year of assessment.", reasonCodeForIT3a4150);
						}
					}
					break;
				case "3":
				case "03":
					// Value 3 needs one of 3616, 3666, 3620 or 3670 present, whatever the year.
					if (getCount("3616", "3666", "3620", "3670") == 0) {
						valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 3 or 03 is only valid if code 3616/3666 or 3620/3670 have been completed.", reasonCodeForIT3a4150);
					}
					break;
				case "6":
				case "06":
					//Note: Not Valid up 2002
					if (assYear3025 > 0) {
						if (assYear3025 < 2003) {
							valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 6 or 06 is only valid from 2003 year of assessment.", reasonCodeForIT3a4150);
						}
					}
					break;
				case "7":
				case "07":
					//Note: Not Valid up 2004
					if (assYear3025 > 0) {
						if (assYear3025 < 2005) {
							valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2005 to 2016 year of assessment.", reasonCodeForIT3a4150);
						}
					}
					//Note: From 2017 onwards only valid with code 3619/3669
					if (assYear3025 > 0) {
						// From 2017 value 7 also needs 3619 or 3669. Between 2005 and 2016 it
						// needs nothing more.
						if (assYear3025 >= 2017) {
							if (getCount("3619", "3669") == 0) {
								valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2017 year of assessment if code 3619/3669 has been completed.", reasonCodeForIT3a4150);
							}
						}
					}
					break;
				case "8":
				case "08":
					//Note: Not Valid up 2012
					if (assYear3025 >= 2017) {
						//Note: From 2017 onwards only valid with code 4116 and/or 4120
						if (getCount("4116", "4120") == 0) {
							valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 8 or 08 is only valid from 2017 year of assessment and if codes 4116 and/ or 4120 has been completed.", reasonCodeForIT3a4150);
						}
					} else if (assYear3025 > 0) {
						//Note: From 2013 to 2016 only valid with code 4116
						if ((assYear3025 < 2013) || (getCount("4116") == 0)) {
							valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.", reasonCodeForIT3a4150);
						}
					}
					break;
				case "9":
				case "09":
					//Note: Not Valid up 2013
					if (assYear3025 > 0) {
						if (assYear3025 < 2014) {
							valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 9 or 09 is only valid from 2014 year of assessment.", reasonCodeForIT3a4150);
						}
					}
					break;
				default:
					break;
			}
		}
		return valbean;
	}

	/**
	 * Trading or Other Name (2010): mandatory, 1 – 90 characters.
	 */
	public ValidationBean validateEmployerTradingOrOtherName2010(ValidationBean valbean) {
		// Mandatory free text of 1 to 90 characters.
		valbean = AttributeValidator.validateV2("Trading or Other Name (2010)", "2010", getEmpValue("2010"), valbean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 1, 90, null, null);
		return valbean;
	}

	/**
	 * Validate the financial source codes (above 3246) of the certificate.
	 */
	public ValidationBean validateIncomeCodes(ValidationBean valbean) {
		String transactionYear2030 = getEmpValue("2030");
		int assYear3025 = getValueAsInt("3025");
		//codes that are merged into their replacement code
		List<String> codesToConsolidate = new ArrayList<>();

		//codes no longer valid for the year of assessment (3025) are consolidated into another code
		if (assYear3025 > 0) {
			// The first pass only collects the codes that SourceCodeClassifier reports as retired
			// for this year and due for consolidation, and warns about each one. The map is
			// changed in a separate loop, because removing entries while iterating over the entry
			// set would break that iteration.
			for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
				if (ImportUtil.isNotNullAndNotEmpty(entry.getKey())) {
					// Only four-character keys are read as numeric codes, so keys such as 3230A
					// are skipped.
					if (entry.getKey().length() == 4) {
						int itag = Integer.parseInt(entry.getKey());
						if (SourceCodeClassifier.isInvalidFrom2010AndWillBeConsolidated(itag, assYear3025) ||
								SourceCodeClassifier.isInvalidBetween2010_2012AndWillBeConsolidated(itag, assYear3025) ||
								SourceCodeClassifier.isInvalidBetween2010_2019AndWillBeConsolidated(itag, assYear3025)) {
							//add to codes that need to be consolidated
							codesToConsolidate.add(entry.getKey());
							valbean.addWarning("Source Code (%d) is not valid for the Year of Assessment %d and has been consolidated into <%s>", itag, assYear3025, SourceCodeClassifier.consolidateCodeWith(itag + ""));
						}
					}
				}
			}
		}

		for (String sc : codesToConsolidate) {
			//doing consolidation
			try {
				String consolidateCode = SourceCodeClassifier.consolidateCodeWith(sc);
				// If the replacement code is already present, the two values are added and stored
				// back with %.0f, which rounds away the cents: 1500.40 + 200.30 becomes "1701". If
				// the replacement is absent, the retired code's SourceCode object is re-keyed
				// under the replacement, and in both cases the retired key is then removed.
				if (certSourceCodes.get(consolidateCode) != null) {
					//Source Code exists
					try {
						SourceCode tempSC = certSourceCodes.get(consolidateCode);
						// If either value is not numeric, the inner catch skips the sum and keeps
						// the old code, so the checks below report the value that did not parse.
						double value = Double.parseDouble(certSourceCodes.get(sc).getValue()) + Double.parseDouble(tempSC.getValue());
						tempSC.setValue(String.format("%.0f", value));
						certSourceCodes.put(consolidateCode, tempSC);
					} catch (Exception ex) {
						ex.printStackTrace();
						continue;
					}
				} else {
					certSourceCodes.put(consolidateCode, certSourceCodes.get(sc));
				}
				//remove this code
				certSourceCodes.remove(sc);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		// The second pass covers the consolidated map. Every four-digit code above 3246 goes
		// through format, classification, year and ITREG checks. Each entry has its own try, so an
		// exception on one code is printed and the loop carries on with the next.
		for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
			try {

				if (ImportUtil.isNotNullAndNotEmpty(entry.getKey())) {
					if (entry.getKey().length() == 4) {
						int itag = Integer.parseInt(entry.getKey());
						if (itag > 3246) {
							String value = entry.getValue().getValue();
							ImportUtil importUtil = new ImportUtil();

							//Integer Fields
							if (SourceCodeClassifier.isIntegerNumeric(itag, value)) {
								if (value.length() > 15) {
									valbean.addError("Source code (%d) does not meet the maximum length requirement (%d/15); %s", itag, value.length(), value);
									value = "";
								} else if (value.contains(".")) {
									valbean.addErrorFormat(String.format("Code (%d)", itag), "the format where cents must be omitted", value);
								} else {
									//check if its numerical
									double testInteger = 0;
									boolean conversionError = false;
									try {
										testInteger = Double.parseDouble(value);
									} catch (NumberFormatException nfe) {
										conversionError = true;
									}
									if (conversionError) {
										valbean.addErrorFormat(String.format("code (%d)", itag), "numerical format", value);
										value = ""; //no value
									} else if (testInteger < 0) {
										valbean.addErrorFormat(String.format("Source code (%d)", itag), "numerical and negative amounts are not allowed", value);
										value = "";
									}
								}
							}

							//Decimal Fields
							if (SourceCodeClassifier.isDecimalNumeric(itag, value) && ImportUtil.isNotOneOf(itag, new int[]{4101, 4102, 4115, 4116, 4118, 4141, 4142, 4149, 4120})) {
								//ITREG certificates must not complete these fields
								if (isITREGCert() && itag != 4118) {
									// ITREG certificates may not carry the decimal financial codes
									// checked here. The listed tax, UIF, SDL and tax credit codes
									// are excluded from these decimal checks altogether.
									valbean.addErrorV2(String.format("Financial codes (%d)", itag), "not allowed with ITREG certificate.", value);
								}
								//check length
								if (value.length() > 14) {
									valbean.addErrorV2(String.format("Source code (%d)", itag), String.format("maximum length requirement not met (%d/14)", value.length()), value);
									value = "";
								} else {
									//check if its numerical
									double testDecimal = 0;
									boolean conversionError = false;
									try {
										testDecimal = Double.parseDouble(value);
									} catch (NumberFormatException nfe) {
										conversionError = true;
									}
									if (conversionError) {
										valbean.addErrorFormat(String.format("Source code (%d)", itag), "numerical format N12.2", value);
										value = "";
									} else if (testDecimal < 0) {
										valbean.addErrorFormat(String.format("Source code (%d)", itag), "numerical and negative amounts are not allowed", value);
										value = "";
									} else if (!value.matches("[0-9]{1,12}\\.[0-9]{2}")) {
										valbean.addErrorFormat(String.format("Source code (%d)", itag), "numerical format N12.2", value);
									}
								}
								Double sum4120 = 0.0;
								if (itag == 4120) {
									if (importUtil.validateDecimal(value, 11)) {
										try {
											sum4120 = sum4120 + Double.parseDouble(value);
											if (sum4120 < 0) {
												valbean.addErrorFormat(String.format("Source code (%d)", itag), "No negative amounts are allowed", value);
											}
										} catch (NumberFormatException exception) {
											valbean.addErrorFormat(String.format("Source code (%d)", itag), "numerical format N12.2", value);
										}
									}
								}
							}

							//6030
							if (SourceCodeClassifier.shouldValueBeAccumelatedIn6030(itag, value)) {
								//ITREG certificates must not complete these fields
								if (isITREGCert() && ImportUtil.isNotOneOf(itag, new int[]{4006, 4101, 4102, 4116, 4118, 4120, 4141, 4142, 4149, 4497})) {
									// Among the codes accumulated into 6030, ITREG may carry only
									// the listed ones.
									valbean.addErrorV2(String.format("Code (%d)", itag), "If the certificate type (3015) is ITREG this field must not be completed", value);
								}
								//test Numeric input
								try {
									// A value that does not parse is reported only when it has no
									// dot after its first character and is not one of the listed
									// exempt codes. indexOf('.') <= 0 covers both a missing dot
									// and a leading dot.
									Double.parseDouble(value);
								} catch (NumberFormatException nfe) {
									//if does not have a . punctuation mark and not one of these exemptions
									if (value.indexOf('.') <= 0 && ImportUtil.isNotOneOf(itag, new int[]{4006, 4101, 4102, 4115, 4116, 4118, 4120, 4141, 4142, 4149})) {
										//invalid format
										valbean.addErrorFormat(String.format("Source code (%d)", itag), "numerical format N12.2", value);
									}
								}
							}

							//Non Taxable Incomes
							if (SourceCodeClassifier.isNonTaxableIncome(itag, getSumOfValues("3922"))) {
								//ITREG certificates must not complete these fields
								if (isITREGCert()) {
									// The non-taxable classification takes the 3922 total, since
									// 3922 counts as non-taxable only up to R300 000. The income
									// and deduction classes are tried in order, so a code falls
									// into at most one of the three branches.
									valbean.addErrorV2(String.format("Code (%d)", itag), "Income Source Codes not allowed with ITREG certificate type", value);
								}
								ImportUtil.parseLong(value);
							} else if (SourceCodeClassifier.isIncome(itag, value, assYear3025)) {
								ImportUtil.parseLong(value);
							}
							//Deductions or Contribution
							else if (SourceCodeClassifier.isDeductionOrContribution(itag, value)) {
								//ITREG certificates must not complete these fields
								if (isITREGCert()) {
									valbean.addErrorV2(String.format("Deduction Source Codes (%d)", itag), "If the certificate type (3015) is ITREG this field must not be completed", value);
								}
								try {
									// Deductions get a generic numeric check of up to 15
									// characters, with "R," passed as the format argument. The
									// parse after it turns a non-numeric value into a
									// numeric-format error.
									valbean = AttributeValidator.validateV2("Source Code (" + itag + ")", itag + "", value, valbean, false, null, null, ValDataTypeEnum.NUMERIC, "R,", 0, 15, null, null);
									Double.parseDouble(value);
								} catch (NumberFormatException nfe) {
									//invalid code;
									valbean.addErrorFormat(String.format("code (%d)", itag), "numerical format", value);
								}
							}

							//2030 is going to be compared with these values
							if (transactionYear2030 != null && transactionYear2030.length() > 0) {
								// Year-bound codes are compared with the employer transaction year
								// 2030, not with 3025: 3820, 3821, 3870 and 3871 need 2014 or
								// later, and 3822 and 3872 need 2015 or later. If 2030 is not
								// numeric, the year stays 0 and each of these codes is flagged.
								int transactionYear2030int = 0;
								try {
									transactionYear2030int = Integer.parseInt(transactionYear2030);
								} catch (NumberFormatException exception) {
									exception.printStackTrace();
								}
								switch (itag) {
									case 3820:
										//Note: Not Valid up 2013
										if (transactionYear2030int < 2014) {
											valbean.addErrorV2("Source code (3820)", "Only valid with a year of assessment of 2014 or greater.", value);
										}
										break;
									case 3821:
										//Note: Not Valid up 2013
										if (transactionYear2030int < 2014) {
											valbean.addErrorV2("Source code (3821)", "Only valid with a year of assessment of 2014 or greater.", value);
										}
										break;
									case 3822:
										//Note: Not Valid up 2014
										if (transactionYear2030int <= 2014) {
											valbean.addErrorV2("Source code (3822)", "Only valid with a year of assessment of 2015 or greater.", value);
										}
										break;
									case 3870:
										//Note: Not Valid up 2013
										if (transactionYear2030int < 2014) {
											valbean.addErrorV2("Source code (3870)", "Only valid with a year of assessment of 2014 or greater.", value);
										}
										break;
									case 3871:
										//Note: Not Valid up 2013
										if (transactionYear2030int < 2014) {
											valbean.addErrorV2("Source code (3871)", "Only valid with a year of assessment of 2014 or greater", "");
										}
										break;
									case 3872:
										if (transactionYear2030int <= 2014) {
											valbean.addErrorV2("Source code (3872)", "Only valid with a year of assessment of 2015 or greater", value);
										}
										break;
								}
							}
							//Invalid Income Source Codes
							if (assYear3025 > 0) {
								// Retired-code checks run only with a positive year of assessment,
								// and 4476 is rejected for every such year.
								if (SourceCodeClassifier.isInvalidForYearOfAssessment(itag, assYear3025)) {
									valbean.addErrorV2(String.format("Source Code (%d)", itag), "Not valid for Tax Year", getValue("3025"));
								}
								//if 4476
								if (itag == 4476) {
									valbean.addErrorV2(String.format("Source Code (%d)", itag), "Not valid", getValue("3025"));
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return valbean;
	}

	public ValidationBean validateFinancialDecimal(ValidationBean validationBean, String... sourceCodes){
		if(validationBean == null){
			// Without a bean, a new one is created for this record's ID, so the method also works
			// on its own.
			validationBean = new ValidationBean(getRecordID());
		}
		for(String sourceCode : sourceCodes){
			String val = getValue(sourceCode);
			if(ImportUtil.isNotNullAndNotEmpty(val)){
				try{
					double dv = Double.parseDouble(val);
					// The upper bound 99999999999.99 is eleven integer digits plus two decimals.
					// Zero and negative values are rejected as well.
					if(dv > 99999999999.99){
						validationBean.addErrorFormat(String.format("Source Code (%s)", sourceCode), "System only allows 11.2 characters", val);
					}
					if(dv <= 0){
						validationBean.addErrorV2(String.format("Source Code (%s)", sourceCode), "Value for code may not be less or equal to 0.", "" + dv);
					}
				}catch (Exception ex){
					ex.printStackTrace();
					validationBean.addErrorV2(String.format("Source Code (%s)", sourceCode), "Validation failed.", val);
				}
			}
		}
		return validationBean;
	}

	public ValidationBean validateDecimal(ValidationBean validationBean, String... sourceCodes){
		if(validationBean == null){
			validationBean = new ValidationBean(getRecordID());
		}
		for(String sourceCode : sourceCodes){
			String val = getValue(sourceCode);
			if(ImportUtil.isNotNullAndNotEmpty(val)){
				try{
					double dv = Double.parseDouble(val);
					if(dv > 99999999999.99){
						validationBean.addErrorFormat(String.format("Source Code (%s)", sourceCode), "System only allows 11.2 characters", val);
					}
					// Unlike validateFinancialDecimal, only negative values are rejected here, so
					// 0 is accepted.
					if(dv < 0){
						validationBean.addErrorV2(String.format("Source Code (%s)", sourceCode), "Value for code may not be less or equal to 0.", "" + dv);
					}
				}catch (Exception ex){
					ex.printStackTrace();
					validationBean.addErrorV2(String.format("Source Code (%s)", sourceCode), "Validation failed.", val);
				}
			}
		}
		return validationBean;
	}

	public ValidationBean validateFinancialN15(ValidationBean validationBean, String... sourceCodes){
		if(validationBean == null){
			validationBean = new ValidationBean(getRecordID());
		}
		for(String sourceCode : sourceCodes){
			String val = getValue(sourceCode);
			if(ImportUtil.isNotNullAndNotEmpty(val)) {
				// The generic check passes "R,." as the format argument and a maximum of 15
				// characters. A negative value is then reported separately, and a value that does
				// not parse gets a failed-validation error.
				validationBean = AttributeValidator.validateV2("Source Code (" + sourceCode + ")", sourceCode, val, validationBean, false, null, null, ValDataTypeEnum.NUMERIC, "R,.", 0, 15, null, null);
				try {
					double dv = Double.parseDouble(val);
					if (dv < 0) {
						validationBean.addErrorV2(String.format("Source Code (%s)", sourceCode), "Value for code may not be less or equal to 0.", "" + dv);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					validationBean.addErrorV2(String.format("Source Code (%s)", sourceCode), "Validation failed.", val);
				}
			}
		}
		return validationBean;
	}

    
    // ******************************** 2015 Test or Live indicator ************************************
    //***************************************************************************************************
   public ValidationBean validateTestLiveIndicator2015( ValidationBean valbean){
        
        // TEST or LIVE, exactly four letters. validateTypeOfCertificate3015 requires LIVE for
        // ITREG certificates.
        valbean = AttributeValidator.validateV2("TEST / LIVE indicator (2015)", "2015", 
                getEmpValue("2015"), 
                valbean, true, new String[]{"TEST", "LIVE"}, null,
                ValDataTypeEnum.ALPHA, null, 4, 4, 
                null, null);
        
        return valbean;
    }

    // ******************************** 2020 PAYE Ref No ***********************************************
    //***************************************************************************************************
    public ValidationBean  validatePAYEReferenceNumber2020(ValidationBean valbean){
        
        String payeRefNumber2020 = getEmpValue("2020");
        
        valbean = AttributeValidator.validateV2("PAYE Reference Number 2020", "2020", 
                payeRefNumber2020,
                valbean, true, null, new String[]{"0000000000"},
                ValDataTypeEnum.NUMERIC, null, 10, 10, 
                null, null);
        // Exactly ten digits. An empty reference fails this pattern as well.
        if (payeRefNumber2020.matches("[0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]") == false) { // must be NUMERIC WITH 10 DIGITS
            valbean.addErrorV2("PAYE Reference Number (2020)", "Must be a valid"
                    + " reference number", payeRefNumber2020);
        }
        String validateEmployerReferenceNumber = payeRefNumber2020;
        if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)){
            // The allowed leading digits are 0, 1, 2, 3, 7 and 9.
            if (ImportUtil.isNotOneOf(payeRefNumber2020.substring(0,1), new String[]{"0", "1", "2", "3", "7", "9"}) == true) {
                valbean.addErrorV2("PAYE Reference Number (2020)", "must start with either 0, 1, 2, 3, 7 or 9",  payeRefNumber2020);
            }
            // Mod10Check
            if (validateEmployerReferenceNumber.startsWith("7") && validateEmployerReferenceNumber.length() >= 10){
                // For the modulus 10 test a leading 7 is replaced by 4, so 7123456789 is checked
                // as 4123456789. Other references are checked as given.
                validateEmployerReferenceNumber = "4" + validateEmployerReferenceNumber.substring(1, 10);
            }
            if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)){
                if(!Validator.mod10Check(validateEmployerReferenceNumber)) valbean.addErrorV2("PAYE Reference Number (2020)", "Must be a valid"
                        + " reference number, Failed modulus 10 test", payeRefNumber2020);
            }
        }
        return valbean;
    }
    
    // ******************************** 2022 SDL Ref No ************************************************
    //***************************************************************************************************
    public ValidationBean  validateSDLReferenceNumber2022(ValidationBean valbean){
        
        String sdlRefNumber2022 = getEmpValue("2022");
        String payeRefNumber2020 = getEmpValue("2020");
        String uifRefNumber2024 = getEmpValue("2024");
        
        valbean = AttributeValidator.validateV2("SDL Reference Number (2022)", "2022", 
                sdlRefNumber2022, valbean, false, null, null, 
                ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 10, 
                null, null);
        if (ImportUtil.isNotNullAndNotEmpty(sdlRefNumber2022)) {
            // SDL numbers are one upper-case letter followed by nine digits, and the letter must
            // be L.
            if (sdlRefNumber2022.matches("[A-Z][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]") == false) { 
                valbean.addErrorV2("SDL Reference Number (2022)", "Must consist of 1 alpha and 9"
                        + " numerical characters", sdlRefNumber2022);
            }

            if (sdlRefNumber2022.charAt(0) != 'L'){
                valbean.addErrorV2("SDL Reference Number (2022)", "Must start with an “L”",  sdlRefNumber2022);
            }
            //  Mod10Check the SDL ref number which is modified with 4 replacing the L.
            if (!Validator.mod10Check("4" + sdlRefNumber2022.substring(1, sdlRefNumber2022.length()))){
                // The modulus 10 test replaces the leading letter with 4, so L123456789 is checked
                // as 4123456789.
                valbean.addErrorV2("SDL Reference Number (2022)", "Failed modulus 10 test", sdlRefNumber2022);
            }
            // If PAYE is completed and does not start with 0, 1, 2, 3 or 9, the last 9 digits of the
            //      SDL reference number must be the same as the last 9 digits of the PAYE reference number
            if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020) && 
                    !ImportUtil.isOneOf(payeRefNumber2020.substring(0,1), new String[]{"0", "1", "2", "3", "9"})){
                // The cross-check uses only the last nine characters and needs both values at ten
                // characters. A PAYE reference starting with 0, 1, 2, 3 or 9 is exempt, so of the
                // leading digits the 2020 check allows, only 7 leads to a comparison.
                if (sdlRefNumber2022.length() == 10 && payeRefNumber2020.length() == 10 && 
                        !sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))){
                    
                    valbean.addErrorV2("SDL Reference Number (2022)", String.format("If PAYE reference number (2020) is completed '%s', "
                            + "last 9 digits of SDL reference number (2022) must be the same as last 9 digits"
                            + " of PAYE reference number, except if the PAYE number starts "
                            + "with 0, 1, 2, 3 or 9.",payeRefNumber2020),sdlRefNumber2022);
                
                }
            }
            // If UIF reference number (2024) is completed, the last 9 digits of the SDL number (2022) must 
            //      be the same as the last 9 digits of the UIF reference number (2024)
            if (ImportUtil.isNotNullAndNotEmpty(uifRefNumber2024)){
                // The UIF comparison has no PAYE exemption: any ten-character UIF number must
                // share its last nine characters with the SDL number.
                if ((sdlRefNumber2022.length() == 10) && (uifRefNumber2024.length() == 10) && 
                    !(sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(uifRefNumber2024.substring(1, 10)))){
                    
                    valbean.addErrorV2("SDL Reference Number (2022)",String.format("If the UIF reference number (2024)"
                            + " is completed, the last 9 digits of the SDL number (2022) '%s' must be "
                            + "the same as the last 9 digits of the UIF reference number (2024)", sdlRefNumber2022) , uifRefNumber2024);
               
                }
            }
        }
        return valbean;
    }

    
    // ******************************** 2024 UIF Ref No ************************************************
    //***************************************************************************************************
    public ValidationBean validateUIFReferenceNumber2024(ValidationBean valbean) {
        
        String sdlRefNumber2022 = getEmpValue("2022");
        String payeRefNumber2020 = getEmpValue("2020");
        String uifRefNumber2024 = getEmpValue("2024");
        
        // UIF is optional but, when given, must be exactly ten alphanumeric characters starting
        // with U. Its modulus 10 test swaps the U for 4, the same way as the SDL test.
        valbean = AttributeValidator.validateV2("UIF Reference Number (2024)", "2024", 
                getEmpValue("2024"),
                valbean, false, null, null,
                ValDataTypeEnum.ALPHA_NUMERIC, null, 10, 10, 
                null, null);
        
        if (ImportUtil.isNotNullAndNotEmpty(uifRefNumber2024)){
            if (uifRefNumber2024.charAt(0) != 'U'){
                valbean.addErrorV2("UIF Reference Number (2024)","Must start with an “U”", uifRefNumber2024);
            }
            //  Mod10Check the UIF ref number which is modified with 4 replacing the U.
            if (!Validator.mod10Check("4" + uifRefNumber2024.substring(1, uifRefNumber2024.length()))){
                valbean.addErrorV2("UIF Reference Number (2024)", "Failed modulus 10 test", uifRefNumber2024);
            }
            // If PAYE is completed and does not start with 0, 1, 2, 3 or 9, the last 9 digits of the
            //      UIF reference number must be the same as the last 9 digits of the PAYE reference number
            if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020) && 
                    !ImportUtil.isOneOf(payeRefNumber2020.substring(0,1), new String[]{"0", "1", "2", "3", "9"})){
                // Same PAYE exemption as the SDL check: only a PAYE reference outside 0, 1, 2, 3
                // and 9 is compared.
                if (uifRefNumber2024.length() == 10 && payeRefNumber2020.length() == 10 && 
                    !uifRefNumber2024.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))){
                    
                    valbean.addErrorV2("UIF Reference Number (2024)", String.format("If PAYE reference number (2020) is completed '%s', "
                            + "last 9 digits of UIF reference number (2024) must be the same as last 9 digits"
                            + " of PAYE reference number, except if the PAYE number starts "
                            + "with 0, 1, 2, 3 or 9.",payeRefNumber2020),uifRefNumber2024);
               
                }
            }
            // If the SDL reference number (2022) is completed, the last 9 digits of the UIF reference 
            //      number (2024) must be the same as the last 9 digits of the SDL reference number (2022)
            if (ImportUtil.isNotNullAndNotEmpty(sdlRefNumber2022)){
                // This mirrors the SDL check, so a mismatch between SDL and UIF is reported once
                // under each field.
                if ((sdlRefNumber2022.length() == 10) && (uifRefNumber2024.length() == 10) && 
                    !(sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(uifRefNumber2024.substring(1, 10)))){
                    
                    valbean.addErrorV2("UIF Reference Number (2024)",String.format("If the SDL reference number (2022)"
                            + " is completed, the last 9 digits of the UIF reference number (2024) '%s' must be "
                            + "the same as the last 9 digits of the SDL reference number (2022)", uifRefNumber2024) , sdlRefNumber2022);


                }
            }
        }

        return valbean;
    }

    // ****************************** 2025 Employer Contact Person first name  *************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonFirstName2025(ValidationBean valbean) {
        
        // Mandatory, letters only, 1 to 30 characters. The surname 2036 has the same limits.
        valbean = AttributeValidator.validateV2("Employer Contact Person: First Name (2025)", "2025", 
                getEmpValue("2025"),
                valbean, true, null, null,
                ValDataTypeEnum.ALPHA, null, 1, 30, 
                null, null);
        
        return valbean;
    }

    // ****************************** 2036 Employer Contact Person Surname *****************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonSurname2036(ValidationBean valbean) {
        
        // Mandatory, letters only, 1 to 30 characters.
        valbean = AttributeValidator.validateV2("Employer Contact Person: Surname (2036)", "2036", 
                getEmpValue("2036"),
                valbean, true, null, null,
                ValDataTypeEnum.ALPHA, null, 1, 30, 
                null, null);
        
        return valbean;
    }
    //*************************** Maximum of 50 characters ********************************************
    // ****************************** 2038 Employer Contact Person Position at business ****************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonPositionAtBusiness2038(ValidationBean valbean) {
        
        // Optional, letters only, up to 50 characters.
        valbean = AttributeValidator.validateV2("Employer Contact Person: Position at Business (2038)", "2038", 
                getEmpValue("2038"),
                valbean, false, null, null,
                ValDataTypeEnum.ALPHA, null, 0, 50, 
                null, null);
        
        return valbean;
    }

    // ****************************** 2026 Employer bus Tel No ******************************************
    //***************************************************************************************************
    
    public ValidationBean validateEmployerContactPersonBusTelNo2026(ValidationBean valbean) {
        
        String employerContactPersonBusTelNo2026 = getEmpValue("2026");
        
        // Optional, 9 to 15 digits starting with 0. The real requirement is on the pair: either
        // the business number 2026 or the cell number 2040 must be given, and that error is filed
        // here only.
        valbean = AttributeValidator.validateV2("Employer Contact Person: Bus Tel No (2026)", "2026", 
                
                employerContactPersonBusTelNo2026,
                valbean, false, null, null,
                ValDataTypeEnum.NUMERIC, null, 
                ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026)?9:0, 15, 
                null, null);
        
        //If this field contains National numbers it must start with a 0 and if it is an International number it must start with 00.
        if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026) && employerContactPersonBusTelNo2026.startsWith("0") == false){
            
            valbean.addErrorV2("Employer Contact Person: Bus Tel No (2026)", "National numbers must start with a 0 and International numbers must start with 00", 
                    employerContactPersonBusTelNo2026);
        }
        //bus Tel number and cell number are optional but one of them is mandatory
        if(ImportUtil.isNullOrEmpty(employerContactPersonBusTelNo2026)&& ImportUtil.isNullOrEmpty(getEmpValue("2040"))){
            valbean.addErrorV2("Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040)", "Either must be provided.", 
                    employerContactPersonBusTelNo2026);
            
        }
        return valbean;
    }

    // ****************************** 2039 Employer Contact Person Fax No ******************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonFaxNo2039(ValidationBean valbean) {
        
        String employerContactPersonFaxNo2039 = getEmpValue("2039");
        
        // " " is passed as the format argument for the fax and cell numbers, but not for the
        // business number.
        valbean = AttributeValidator.validateV2("Employer Contact Person: Fax No (2039)", "2039", 
                employerContactPersonFaxNo2039,
                valbean, false, null, null,
                ValDataTypeEnum.NUMERIC, " ", 
                ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039)?9:0, 15, 
                null, null);
        
        //If this field contains National numbers it must start with a 0 and if it is an International number it must start with 00.
        if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039) && employerContactPersonFaxNo2039.startsWith("0") == false){
            
            valbean.addErrorV2("Employer Contact Person: Fax No (2039)", "National numbers must start with a 0 and International numbers must start with 00", 
                    employerContactPersonFaxNo2039);
        }
        return valbean;
    }

    // ****************************** 2040 Employer Contact Person Cell No *****************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonCellNo2040(ValidationBean valbean) {
        
        String employerContactPersonCellNo2040 = getEmpValue("2040");
        
        // Cell numbers need at least 10 digits when given.
        valbean = AttributeValidator.validateV2("Employer Contact Person: Cell No (2040)", "2040", 
                employerContactPersonCellNo2040,
                valbean, false, null, null,
                ValDataTypeEnum.NUMERIC, " ", 
                ImportUtil.isNotNullAndNotEmpty(employerContactPersonCellNo2040)?10:0, 15, 
                null, null);
        
        //If this field contains National numbers it must start with a 0 and if it is an International number it must start with 00.
        if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonCellNo2040) && employerContactPersonCellNo2040.startsWith("0") == false){
            
            valbean.addErrorV2("Employer Contact Person: Cell No (2040)", "National numbers must start with a 0 and International numbers must start with 00", 
                    employerContactPersonCellNo2040);
        }
        return valbean;
    }

    // ****************************** 2027 Employer E-mail address *************************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactEmailAddress2027(ValidationBean valbean) {
        
        String employerContactEmailAddress2027 = getEmpValue("2027");
        
        valbean = AttributeValidator.validateV2("Employer Contact E-mail address (2027)", "2027", 
                employerContactEmailAddress2027,
                valbean, false, null, null,
                ValDataTypeEnum.FREE_TEXT, null, 
                0, 70, 
                null, null);
        // Check for a @ and only one @
        if (ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027)){
            if (employerContactEmailAddress2027.indexOf("@") < 0){
                valbean.addErrorV2("Employer Contact E-mail address (2027)",
                        "Invalid e-mail address (missing @ symbol)",employerContactEmailAddress2027);
            }else {
                if (employerContactEmailAddress2027.indexOf("@") 
                        != employerContactEmailAddress2027.lastIndexOf("@")){
                    
                        valbean.addErrorV2("Employer Contact E-mail address (2027)",
                                "Invalid e-mail address (too many @ symbols)",employerContactEmailAddress2027);
                }
                
                if (employerContactEmailAddress2027.indexOf("@.") > -1 
                        || employerContactEmailAddress2027.indexOf("@.") == employerContactEmailAddress2027.length() - 1){
                    
                    valbean.addErrorV2("Employer Contact E-mail address (2027)",
                                "Invalid e-mail address (missing domain)",employerContactEmailAddress2027);
                
                }

                if (employerContactEmailAddress2027.indexOf("|") > -1 
                        || employerContactEmailAddress2027.indexOf("\"") > -1
                        || employerContactEmailAddress2027.indexOf(" ") > -1){
                    
                    valbean.addErrorV2("Employer Contact E-mail address (2027)",
                                "Invalid character in e-mail address (|,\", )",employerContactEmailAddress2027);

                }
                
                            
                if (employerContactEmailAddress2027.lastIndexOf(".") < employerContactEmailAddress2027.lastIndexOf("@")){
                    
                    valbean.addErrorV2("Employer's E-mail address (2027)",
                            "Domain portion of the address must be positioned to the right of the @ sign",employerContactEmailAddress2027);

                }            
            }
        }
        
        return valbean;
    }

    
    // ***************************** Payroll sw provider 2028 ******************************************
    //***************************************************************************************************
    public ValidationBean validatePayrollSoftwareProvider2028(ValidationBean valbean) {
        
        boolean mandatory = false;
        
        String payrollSoftwareProvider2028 = getEmpValue("2028");
        
        valbean = AttributeValidator.validateV2("Payroll Software Provider (2028)", "2028", 
                payrollSoftwareProvider2028,
                valbean, mandatory, null, null,
                ValDataTypeEnum.FREE_TEXT, null, 
                0, 70, 
                null, "transaction year source code (2030) is greater or equal to 2020");
        
        // From transaction year 2020 an empty provider raises a warning. The mandatory flag passed
        // to validateV2 stays false.
        if (getEmpValueAsInt("2030") >= 2020 && ImportUtil.isNullOrEmpty(payrollSoftwareProvider2028)) {
            valbean.addWarning("Payroll Software Provider (2028) is mandatory and must be completed;");
        }


        return valbean;
    }
    // ***************************** Payroll sw Package 2029 ******************************************
    //***************************************************************************************************
    public ValidationBean validatePayrollSoftwarePackage2029(ValidationBean valbean) {

        String payrollSoftwarePackage2029 = getEmpValue("2029");
        
        valbean = AttributeValidator.validateV2("Payroll Software Package (2029)", "2029", 
                payrollSoftwarePackage2029,
                valbean, false, null, null,
                ValDataTypeEnum.FREE_TEXT, null, 
                0, 70, 
                null, null);

        // Same warning rule as the provider 2028.
        if (getEmpValueAsInt("2030") >= 2020 && ImportUtil.isNullOrEmpty(payrollSoftwarePackage2029)) {
            valbean.addWarning("Payroll Software Package (2029) is mandatory and must be completed;");
        }

        return valbean;
    }

    // ******************************* 2030 Transaction year ******************************************
    //***************************************************************************************************
    public ValidationBean validateTransactionYear2030(ValidationBean valbean) {

        String transactionYear2030 = getEmpValue("2030");
        int transactionYear2030int = getEmpValueAsInt("2030");

         valbean = AttributeValidator.validateV2("Transaction Year (2030)", "2030", transactionYear2030,
                valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, 
                null, null);
         
        // The year is optional at field level. validateTypeOfCertificate3015 requires it for IRP5
        // and IT3(a) and forbids it for ITREG.
        if (transactionYear2030.length() > 0){
            
            if (transactionYear2030int > -1 && transactionYear2030int < 1999){
                valbean.addErrorV2("Transaction Year (2030)", "Cannot be less than 1999", transactionYear2030);
            }

            int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
            if (transactionYear2030int > currYearPlusOne){
                valbean.addErrorV2("Transaction Year (2030)", String.format("Cannot be greater "
                        + "than current calendar year plus one '%d'", currYearPlusOne), transactionYear2030);
            }
            
        }

        return valbean;
    }

    // ***************************** 2031 Period of Reconciliation *************************************
    //***************************************************************************************************
    public ValidationBean validatePeriodOfReconciliation2031(ValidationBean valbean) {
        
        String periodOfRecon2031 = getEmpValue("2031");
        String transactionYear2030 = getEmpValue("2030");
        int transactionYear2030int = getEmpValueAsInt("2030");

        valbean = AttributeValidator.validateV2("Period of Reconciliation (2031)", "2031", periodOfRecon2031,
                valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 6, 
                null, null);
        
        
        if (ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031)){
            // The period must be a valid CCYYMM with month 02 or 08. The || stops at a failed date
            // check, so substring(4, 6) only runs on a value isDateCCYYMM accepted.
            if (Validator.isDateCCYYMM(periodOfRecon2031) == false || 
                    (ImportUtil.isNotOneOf(periodOfRecon2031.substring(4, 6), new String[]{
                        "02", "08"}))){
                valbean.addErrorFormat("Period of Reconciliation (2031)",
                        String.format("format CCYYMM (Century, Year, Month) '%s'; e.g. where the reconciliations must be submitted for period ending February 2011, the period must be completed as 201102 or if the submission is for period ending August 2010, the period must be completed as 201008", periodOfRecon2031),
                        "");
            }
        }   
        // the period must fall within the transaction year
        if (ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031) && ImportUtil.isNotNullAndNotEmpty(transactionYear2030) 
                && periodOfRecon2031.length() == 6) {
            // February periods belong to the same year as 2030, and August periods to the year
            // before. With 2030 = 2020, 202002 and 201908 pass, while 202008 fails.
            if (periodOfRecon2031.substring(4, 6).equalsIgnoreCase("02")
                && !transactionYear2030.equalsIgnoreCase(periodOfRecon2031.substring(0, 4))) {
                
                valbean.addErrorV2("Period of Reconciliation (2031)", String.format("This field must be a valid "
                        + "period in the transaction year specified '%s'.", transactionYear2030), periodOfRecon2031);
            }
            if (periodOfRecon2031.substring(4, 6).equalsIgnoreCase("08") && 
                    !Integer.toString((transactionYear2030int - 1)).equalsIgnoreCase(periodOfRecon2031.substring(0, 4))) {
                valbean.addErrorV2("Period of Reconciliation (2031)", String.format("This field must be a valid "
                        + "period in the transaction year specified '%s'.", transactionYear2030), periodOfRecon2031);
            }
        }
        return valbean;
    }
    
// ************************************* Employer SIC7 Code Number 2082 ********************************
    //***************************************************************************************************
    public ValidationBean validateEmployerSIC7Code2082(ValidationBean valbean) {
        
        String employerSIC7Code2082 = getEmpValue("2082");
        // CCYYMM is compared as a number: 201402 and later make the SIC7 code mandatory, while
        // 201308 or a missing period (-1) do not.
        boolean mandatory = getEmpValueAsInt("2031") >= 201402;
        
        valbean = AttributeValidator.validateV2("Employer SIC7 Code (2082)", "2082", employerSIC7Code2082,
                valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory?5:0, 5, 
                null, "period of recon is 201402 or later");
        
        if (ImportUtil.isNotNullAndNotEmpty(employerSIC7Code2082)){
            
            if (!sic7SezValidator.isValidSic7Code(employerSIC7Code2082))  {
                valbean.addErrorListTooLong("Employer SIC7 Code (2082)", employerSIC7Code2082);     
            }   
        }
            
        return valbean;
    }
    // ************************************ Employer SEZ Code Number 2083 **********************************
    //***************************************************************************************************
    public ValidationBean validateEmployerSEZCode2083(ValidationBean valbean) {
        
        String employerSEZCode2083 = getEmpValue("2083");

        // Exactly three characters when given and none when empty. From transaction year 2020 a
        // completed code is reported as not required.
        valbean = AttributeValidator.validateV2("Employer SEZ Code (2083)", "2083", employerSEZCode2083,
                valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 
                employerSEZCode2083.length() > 0?3:0, 3, 
                null, null);

        if (ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083)){        
            if (!sic7SezValidator.isValidSezCode(employerSEZCode2083)){
                valbean.addErrorListTooLong("Employer SEZ Code (2083)", employerSEZCode2083);
            }
        }

        if (ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083) && getEmpValueAsInt("2030") >= 2020) {
            valbean.addErrorNotRequiredWithCondition("Employer SEZ Code (2083)", "Transaction Year (2030) is equal or greater than 2020; %s",
                    employerSEZCode2083);
        }

        return valbean;
    }

    // ************************************ Employer Trade Classification Source Code: 2035 ****************
    //***************************************************************************************************
    public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {
        
        String employerTradeClassification2035 = getEmpValue("2035");

        valbean = AttributeValidator.validateV2("Employer Trade Classification (2035)", "2035", employerTradeClassification2035,
                valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, 
                null, null);

        if (ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035)){
            // A completed classification must be one that Validator.isValidTradeClassification
            // accepts.
            if (!Validator.isValidTradeClassification(employerTradeClassification2035)){
                valbean.addErrorListTooLong("Employer Trade Classification (2035)", employerTradeClassification2035);
            }
        }

        return valbean;
    }


    // ************************** Employer is a diplomatic organization - Source Code: 2037 ************
    //***************************************************************************************************
    public ValidationBean validateDiplomaticIndemnityIndicator2037(ValidationBean valbean) {
        
        // Mandatory from transaction year 2020. Y or N is the only allowed value in every year
        // when given.
        boolean mandatory = getEmpValueAsInt("2030") >= 2020;
                
        valbean = AttributeValidator.validateV2("Diplomatic Indemnity Indicator (2037)", "2037", getEmpValue("2037"),
                valbean, mandatory, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, mandatory?1:0, 1, 
                "From 2020 Transaction year (2030)", null);

        return valbean;
    }

	
	
	/**
	 * Perform basic validation for Employer Physical Address Unit Number (2061)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressUnitNumber2061(ValidationBean valbean) {
		
		// Optional, alphanumeric, up to 8 characters, the same limit as the employee address unit
		// numbers.
		valbean = AttributeValidator.validateV2("Employer Physical Address: Unit Number (2061)", "2061", getEmpValue("2061"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null, null);
		
		return valbean;
		
	}
	
	/**
	 * Perform basic validation for Employer Physical Address Complex (2062)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressComplex2062(ValidationBean valbean) {
		
		// Optional free text up to 26 characters.
		valbean = AttributeValidator.validateV2("Employer Physical Address: Complex (2062)", "2062", getEmpValue("2062"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null, null);
		
		return valbean;
		
	}
	
	/**
	 * Perform basic validation for Employer Physical Address Street Number (2063)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressStreetNumber2063(ValidationBean valbean) {
		
		// Optional, alphanumeric, up to 8 characters.
		valbean = AttributeValidator.validateV2("Employer Physical Address: Street Number (2063)", "2063", getEmpValue("2063"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null, null);
		
		return valbean;
		
	}
	
	/**
	 * Perform basic validation for Employer Physical Address Street Name or Name of Farm (2064)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressStreetNameOfFarm2064(ValidationBean valbean) {
		
		// Mandatory, although the minimum length passed is 0; up to 26 characters.
		valbean = AttributeValidator.validateV2("Employer Physical Address: Street / Name of Farm (2064)", "2064", getEmpValue("2064"), valbean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null, null);
		
		return valbean;
		
	}
	
	/**
	 * Perform basic validation for Employer Physical Address Suburb / District (2065)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressSuburbDistrict2065(ValidationBean valbean) {
		
		String empPhysicalAddSuburbDistrict2065 = getEmpValue("2065");
		
		valbean = AttributeValidator.validateV2("Employer Physical Address: Suburb / District (2065)", "2065", empPhysicalAddSuburbDistrict2065, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null, null);
		
		// Suburb 2065 or city 2066 must be completed, and the error is raised only here.
		if(ImportUtil.isNullOrEmpty(empPhysicalAddSuburbDistrict2065) 
				&& ImportUtil.isNullOrEmpty(getEmpValue("2066"))) {
			valbean.addErrorV2(
					"Employer Physical Address: Suburb / District (2065) or Employer Physical Address: City / Town (2066)", "Either must be completed.", empPhysicalAddSuburbDistrict2065);

			
		}
		
		return valbean;
		
	}
	
	/**
	 * Perform basic validation for Employer Physical Address City / Town (2066)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressCityTown2066(ValidationBean valbean) {
		
		
		// The city is optional on its own; the suburb method enforces the pair.
		valbean = AttributeValidator.validateV2("Employer Physical Address: City / Town (2066)", "2066", getEmpValue("2066"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null, null);
		
		return valbean;
		
	}
	
	/**
	 * Perform basic validation for Employer Physical Address Postal Code (2080)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressPostalCode2080(ValidationBean valbean) {
		
		String[] invalidValues = {"0000"};
		// Mandatory, exactly four alphanumeric characters, with "0000" passed in the
		// exception-values argument.
		valbean = AttributeValidator.validateV2("Employer Physical Address: Postal Code (2080)", "2080", getEmpValue("2080"), valbean, true, null, invalidValues, ValDataTypeEnum.ALPHA_NUMERIC, null, 4, 4, null, null);
		
		return valbean;
		
	}
	
	/**
	 * Perform basic validation for Employer Physical Address Country Code (2081)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressCountryCode2081(ValidationBean valbean) {
		
		// Mandatory, two letters. Unlike the employee country codes, it is not looked up in
		// CountryValidator.
		valbean = AttributeValidator.validateV2("Employer Physical Address: Country Code (2081)", "2081", getEmpValue("2081"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 2, 2, null, null);
		
		return valbean;
		
	}
	
	/**
	 * This is the ETI validation at a source code level as well as to call the ETI specific validator
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateETI(ValidationBean valbean) {
		
		// The period 2031 drives both the 4118 checks and the number of monthly ETI records
		// expected.
		String periodOfReconciliation2031 = getEmpValue("2031");
		
		// if the source code elements are present 		 
		if(this.getCount("4118") > 0) {
			
			// if the employee does not have ETI
			if(!employeeHasETI()) {
				
				// When 4118 occurs at all, it is checked against the ETI indicator, the period and
				// the monthly records. Otherwise the else branch decides whether 4118 was
				// required.
				valbean.addErrorV2("Source Code (4118)", "ETI only allowed when Certificate has ETI (3026) is Y.", getValue("4118"));
				
			}
			
			// ensure that the period of reconciliation is configured to allow employee ETI if we can
			if(ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031)
					&& !EmployeeETIUtil.etiPORConditionHolds(periodOfReconciliation2031)) {
				
				// EmployeeETIUtil.etiPORConditionHolds decides whether the period allows ETI. An
				// empty period skips this check.
				valbean.addErrorV2("Source Code (4118)", String.format("ETI only allowed if Period of Reconciliation is 201402 or later '%s'", getEmpValue("2031")), getValue("4118"));
				
			}
			
			// the ETI Util was either not constructed or holds no monthly ETI records
			if(this.getEmployeeETIUtil() == null 
					|| this.getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
				
				
				valbean.addErrorV2("Source Code (4118)", "ETI specified without individual monthly codes (7006).", getValue("4118"));
				
				
			}
			
			
			// sum7004 totals the monthly calculated ETI of every workable bean, and tolerance4118
			// grows by 0.99 per month counted. The tolerance is added before the parse, so a month
			// whose 7004 fails to parse still widens the band. With 12 months the band is ±11.88,
			// so a 4118 of 12000.00 accepts a monthly total of 11995.00 but not 11980.00.
			double sum7004 = 0D;
			double tolerance4118 = 0D;
			

			// Without an ETI util there are no monthly records to sum.
			if(this.getEmployeeETIUtil() != null)
			for(EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
				
				// A month without a 7004 value adds an error and no tolerance, and contributes
				// nothing to the sum.
				if(employeeETISubBean.getEtiCalculation() == null) {
					
					valbean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI "
								+ "amounts due to undefined code (%d) for ETI Month %s", 7004, employeeETISubBean.getEtiMonth()), getValue("4118"));
		
				} else {
					
					try {
						
						// each summed 7004 value allows a tolerance of 0.99 on the total
						tolerance4118 += 0.99;
						
						sum7004 += Double.parseDouble(employeeETISubBean.getEtiCalculation());
						
					} catch(NumberFormatException nfe) {
						
						valbean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI "
								+ "amounts due to invalid code %d format for ETI Month %s", 7004, employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiMonth());
						
					}
					
				}
				
			}
			
			
			
			double sum4118 = getSumOfValues("4118");
			double sum4118Lower = sum4118 - tolerance4118;
			double sum4118Upper = sum4118 + tolerance4118;
			
			// The check also runs when there are no monthly records. Then both the sum and the
			// tolerance are 0, so a nonzero 4118 falls outside the band.
			if(ImportUtil.isNotInRange(sum7004, sum4118Lower, sum4118Upper)) {
				// ensure that the total of the 7004 fields are equal to the total ETI for source code 4118
				
				
				valbean.addErrorV2("Source Code (4118)", String.format("ETI value (%s) does not equal the sum of all Monthly Calculated ETI (%d) fields (%s)",
						FORMAT_CURRENCY.format(sum4118), 7004,
						FORMAT_CURRENCY.format(sum7004)), getValue("4118"));
				
			}
			
			
		} else {
			
			// 4118 is absent: error when the ETI indicator, nature of person and period of reconciliation require it
			boolean eti4118Condition = EmployeeETIUtil.eti4118ConditionHolds(getValue("3026"), 
					getValue("3020"), periodOfReconciliation2031);
			
			// EmployeeETIUtil.eti4118ConditionHolds decides from 3026, 3020 and 2031 whether a
			// missing 4118 is an error.
			if(eti4118Condition) {
				
			    valbean.addErrorMandatoryWithCondition("ETI", "when ETI Indicator (3026) is Y and Nature of Person (3020) is A, B, C, M or R and Period of Reconciliation is 201402 or later - code 4118");
			
			}

		}
		
		new SIC7SezValidator();
		// The raw 3026 value is passed to the monthly validators and used below to tell an N apart
		// from an empty indicator.
		String employeeHasETI3026 = getValue("3026");
		
		if(employeeHasETI()) {
			
			// ITREG certificates skip the monthly checks and may not carry any monthly records.
			// Without an ETI util there are no monthly records to check.
			if( !isITREGCert() && this.getEmployeeETIUtil() != null) {
			
				// The monthly rules depend on the year of assessment. Before 2014 no monthly
				// records are allowed, 2014 needs exactly two (months 01 and 02), and from 2015
				// six are needed for an August period or twelve otherwise. A missing 3025 is -1,
				// so such a record takes the first branch.
				int assYear3025 = getValueAsInt("3025");
				
				// One ImportUtil instance serves the decimal checks of every month.
				final ImportUtil importUtil = new ImportUtil();
				
				if(assYear3025 < 2014) {
				
					// ETI information is not supported before the 2014 year of assessment, so no ETI information may appear
					if(!this.getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
						
						valbean.addErrorV2("Monthly Calculated ETI (7004)", 
								String.format("ETI information codes may not be submitted for %d Year of Assessment.", assYear3025), "");
						
					}
					
				// validate the eti information for the 2014 year of assessment
				} else if(assYear3025 == 2014) {


					// validate that 7006 appears twice with  value 01 or 02
					
					// check that 7006 exists twice
					if(this.getEmployeeETIUtil().getWorkableBeans().size() != 2) {
						
						valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (%d) expecting 2 got %d", 7006, this.getEmployeeETIUtil().getWorkableBeans().size()), "");
						
					}
										
					// the values of 7006 should be 01 and 02
					for(EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
				
						// Only a non-empty month is checked for 01 or 02, so an empty month passes
						// this loop.
						if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
								&& !employeeETISubBean.getEtiMonth().equals("01") 
								&& !employeeETISubBean.getEtiMonth().equals("02")) {
							
							valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect month (%s) for year of assessment %d - Code (%d)", 
									employeeETISubBean.getEtiMonth(), 2014, 7006), "");
	
						}
						
					}
					
				} else if(assYear3025 >= 2015) {
					
					
					// rules as follows for year of assessment on or after 2015
					
					// 1: when Period of Reconciliation is August 
					//    then there will be six lines of eti sub records for this employee
					
					// 2: where Period of Reconciliation is not August
					//    then there will be twelve lines of eti sub records for the employee
					
					// check that if the Period of Reconciliation is August for Year of Assessment
					// if so check that there are six repeating lines of monthly eti information/declarations
					if(ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031)
							&& periodOfReconciliation2031.length() == 6
							&& periodOfReconciliation2031.substring(4,6).equalsIgnoreCase("08")) {
						
						
						if(this.getEmployeeETIUtil().getWorkableBeans().size() != 6) {
							
							valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (%d) expecting 6 got %d", 7006, this.getEmployeeETIUtil().getWorkableBeans().size()), "");
							
						}
						
					// check that 7006 occurs only twelve times
					} else if(this.getEmployeeETIUtil().getWorkableBeans().size() != 12) {
						
						valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (%d) expecting 12 got %d", 7006, this.getEmployeeETIUtil().getWorkableBeans().size()), "");
						
					}
					
					
					
					// Each month runs through all eight field validators into the same bean, so a
					// bad month shows up once for each failing field, with each message naming the
					// month.
					for(final EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
					
						valbean = validate7006(valbean, employeeHasETI3026, employeeETISubBean.getEtiMonth());
						
						valbean = validate7005(valbean, assYear3025, employeeHasETI3026, 
								employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth());
						
						valbean = validate7009(valbean, assYear3025, employeeETISubBean.getEtiSEZCode(), 
								employeeETISubBean.getEtiMonth());
						
						valbean = validate7007(valbean, assYear3025, employeeETISubBean.getEtiHours(), 
								employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth());
						
						valbean = validate7002(valbean, employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), 
								employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiMonth(),
								importUtil);
						
						valbean = validate7003(valbean, employeeETISubBean.getEtiMinimumWage(), 
								employeeETISubBean.getEtiMonth(), importUtil);
						
						valbean = validate7008(valbean, assYear3025, employeeETISubBean.getEtiWagePaid(), 
								employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth(),
								importUtil);
						
						
						// The return value is not reassigned here. validate7004 only adds to the
						// bean it receives and returns that same object, so no error is lost.
						validate7004(valbean, assYear3025, employeeETISubBean,
								importUtil);
						
						
						
					}
					
				}
				
			} else if(isITREGCert() && this.getEmployeeETIUtil() != null && !this.getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
					
				// ETI codes are not allowed with an ITREG certificate
				valbean.addErrorV2("ETI source codes ((7002), 7003, 7004, 7005, 7006, 7007, 7008, 7009)",
						"are not allowed with ITREG certificate type.", "");
	
			}
			
		} else {
			
			// Without ETI Y, every ETI code present on an ITREG certificate is not required, while
			// with N the codes are only warned about as ignored. An empty indicator produces
			// neither.
			if(isITREGCert()) {
				
				String[] etiCodes = {"7006", "7005", "7009", "7007", "7002", "7008", "7004", "7003"};
				
				for(String etiCode : etiCodes) {
					
					if(this.getCount(etiCode) > 0) {
						
						// The field label uses the literal 700X, and the actual code goes in as
						// the value.
						valbean.addErrorNotRequiredWithCondition(String.format("ETI Code (%s)", "700X"), "the certificate type (3015) is ITREG; %s", etiCode);
						
					}
					
				}
				
			} else if(employeeHasETI3026 != null && employeeHasETI3026.equalsIgnoreCase("N")) {
				// if etiIndicator3026 is N but eti codes exist, they will be ignored and thereby we issue a warning
								
				
				String[] etiCodes = {"7006", "7005", "7009", "7007", "7002", "7008", "7004", "7003"};
				
				for(String etiCode : etiCodes) {
					
					if(this.getCount(etiCode) > 0) {
						
						valbean.addWarning("Code (%s) will be ignored because the Employment Tax Incentive Indicator (3026) is 'N' - Code 3026.", etiCode);
						
					}
					
				}
				
			}
			
		}

		
		return valbean;
		
	}
	
	
	
	/**
	 * Perform validation for ETI Month (7006) field
	 * 
	 * @param valbean the validation bean
	 * @param employeeHasETI3026 the employee has eti value
	 * @param etiMonth7006 the eti month value
	 * @return the validation bean
	 */
	public ValidationBean validate7006(ValidationBean valbean, String employeeHasETI3026, String etiMonth7006) {
		
		// The month is mandatory when 3026 is Y in any case; a null indicator means not mandatory.
		boolean mandatory7006 = (employeeHasETI3026 == null) ? false : 
			employeeHasETI3026.equalsIgnoreCase("Y");
				
		// There are three outcomes in order: a null month is undefined, an empty month is missing
		// when mandatory, and anything else must be a two-digit month. An empty month with 3026
		// not Y still fails the range check, and "1" fails where "01" passes.
		if(etiMonth7006 == null) {
			
			valbean.addErrorV2("ETI Month (7006)", "undefined", "");
						
		} else if(mandatory7006 && ImportUtil.isNullOrEmpty(etiMonth7006)) {
			
			valbean.addErrorMandatoryWithCondition("ETI Month (7006)", "code 3026 is populated with a “Y”");
			
		} else if(ImportUtil.isNotOneOf(etiMonth7006, new String[] {"01","02","03","04","05","06","07","08","09","10","11","12"})) {
			
			valbean.addErrorV2("ETI Month (7006)", "Value must be in the range 01 to 12", etiMonth7006);
			
		}
		
		return valbean;
		
	}
	
	
	/**
	 * Perform validation for ETI qualifying 12 month period indicator (7005)
	 * 
	 * @param valbean the validation bean
	 * @param assYear3025 the year of assessment code value
	 * @param employeeHasETI3026 the employee has eti code value
	 * @param etiQual12MonthPeriodInd7005 the eti qualifying 12 month value
	 * @param etiMonth7006 the month 7006 value
	 * @return the validation bean
	 */
	public ValidationBean validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026, String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		
		// Only checked from 2018. A mandatory but empty indicator gets both the mandatory error
		// and the allowed-value error, because an empty string is not 0, 1 or 2.
		if(assYear3025 >= 2018) {
			
			boolean mandatory7005 = (employeeHasETI3026 == null) ? false : 
				employeeHasETI3026.equalsIgnoreCase("Y");
			
			
			if(mandatory7005 && ImportUtil.isNullOrEmpty(etiQual12MonthPeriodInd7005)) {
			
				valbean.addErrorMandatoryWithCondition("ETI qualifying 12 month period indicator (7005)", "code 3026 is populated with a “Y” for ETI Month %s", etiMonth7006);
							
			}

			if((mandatory7005 || ImportUtil.isNotNullAndNotEmpty(etiQual12MonthPeriodInd7005))
					&& ImportUtil.isNotOneOf(etiQual12MonthPeriodInd7005, new String[] {"0", "1", "2"})) {
				
				valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Value can only be 0, 1 or 2 for ETI Month %s", 
						etiMonth7006), etiQual12MonthPeriodInd7005);
				
			}
			
		}
		
		return valbean;
		
	}
	
	/**
	 * Perform validation for ETI SEZ Code (7009) 
	 * 
	 * @param valbean the validation bean
	 * @param assYear3025 the year of assessment code value
	 * @param etiSez7009 the eti sez code value
	 * @param etiMonth7006 the month 7006 value
	 * @return the validation bean
	 */
	public ValidationBean validate7009(ValidationBean valbean, int assYear3025, String etiSez7009, String etiMonth7006) {
		
		// The SEZ code may only be completed from 2020 on non-ITREG certificates. With a year of
		// 2019 and the value ABC, the else branch reports it; with 2021 the value is looked up in
		// the SEZ list. An empty value always takes the first branch and is accepted.
		if((assYear3025 >= 2020  && !isITREGCert()) || !ImportUtil.isNotNullAndNotEmpty(etiSez7009)) {

			if(ImportUtil.isNotNullAndNotEmpty(etiSez7009) && !sic7SezValidator.isValidSezCode(etiSez7009)) {
				
				valbean.addErrorV2("ETI SEZ Code (7009)", 
						String.format("Invalid ETI SEZ Code (7009) for ETI Month %s", etiMonth7006),
						etiSez7009);

			}

		} else {
			
			// a SEZ code is given for an ITREG certificate or a year of assessment before 2020
			valbean.addErrorV2("ETI SEZ Code (7009)",String.format("If the certificate type (3015) is ITREG or Year of Assessment is "
						+ "less than 2020 for ETI Month %s this field must not be completed", etiMonth7006), etiSez7009);

		}
		
		return valbean;
		
	}
	

	/**
	 * Perform validation for ETI Hours (7007)
	 * 
	 * @param valbean the validation bean
	 * @param assYear3025 the year of assessment code value
	 * @param etiHours7007 the eti hours code value
	 * @param etiQual12MonthPeriodInd7005 the eti qualifying 12 month value
	 * @param etiMonth7006 the month 7006 value
	 * @return the validation bean
	 */
	public ValidationBean validate7007(ValidationBean valbean, int assYear3025, String etiHours7007,
			String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		
		// There are no hours rules before 2017. Qualifying months (7005 = 1 or 2) need N3.4 text
		// and a positive value. Other months must pass validateDecimalHours with an argument of 3
		// and be at most 160.
		if(assYear3025 > 2016){
			
			if(ImportUtil.isNullOrEmpty(etiHours7007)){
				valbean.addErrorV2("ETI Hours (7007)", String.format("undefined for ETI Month %s",
						etiMonth7006), etiHours7007);
			} else if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})){
				
				// N3.4 is checked by position: length minus the index of the last dot must be 5.
				// "160.0000" gives 8 - 3 = 5 and passes, while "160.00" gives 3 and "160" gives 3
				// - (-1) = 4, so both fail.
				if((etiHours7007.length() - etiHours7007.lastIndexOf(".")) != 5){
					
					valbean.addErrorFormat("ETI Hours (7007)", "(N3.4)", String.format("'%s' for ETI Month %s",etiHours7007, etiMonth7006));
					
				}
				
				try{
					
					final double tempVal = Double.parseDouble(etiHours7007);
					// 0.0001 is the smallest step N3.4 can express, so anything below it counts as
					// zero.
					if(tempVal < 0.0001){
						
						valbean.addErrorV2("ETI Hours (7007)",String.format("If ETI qualifying 12 month period indicator (7005) is 1 or 2, "
								+ "then this field must be greater than zero for ETI Month %s",etiMonth7006), etiHours7007);
						
					}
					
				}catch (Exception ex){
					valbean.addErrorV2("ETI Hours (7007)", String.format("failed validation for ETI Month %s",
							etiMonth7006), etiHours7007);
				}
				
			
			} else if (!ImportUtil.validateDecimalHours(etiHours7007, 3)){
				
				valbean.addErrorFormat("ETI Hours (7007)","Invalid ETI Hours format", String.format("%s) for ETI Month %s", etiHours7007, etiMonth7006));
			
			}else{
				
				
				// at most 160 hours may be captured
				if(Double.compare(Double.parseDouble(etiHours7007), 160) > 0){
					
					// Double.compare greater than 0 means strictly over 160, so 160.0000 passes
					// and 160.5000 fails. This cap is only applied to months that are not
					// qualifying.
					valbean.addError("ETI Hours (7007) Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", etiHours7007, etiMonth7006);			
					
				}
				
				
			}

		}
		
		return valbean;
		
	}
	
	
	/**
	 * Perform validation for ETI Remuneration Paid (7002)
	 * 
	 * @param valbean the validation bean
	 * @param etiQual12MonthPeriodInd7005 the eti qualifying 12 month value
	 * @param etiRemunerationPaid7002 the eti remuneration paid code value
	 * @param etiMonth7006 the month 7006 value
	 * @param importUtil the import util
	 * @return the validation bean
	 */
	public ValidationBean validate7002(ValidationBean valbean, String etiQual12MonthPeriodInd7005,
			String etiRemunerationPaid7002, String etiMonth7006,
			ImportUtil importUtil) {
		
		
		// The checks stop at the first failure: empty, then format via validateDecimal with 11,
		// then, for qualifying months, a value of at least 0.01.
		if(ImportUtil.isNullOrEmpty(etiRemunerationPaid7002)) {
			
			valbean.addErrorV2("ETI Remuneration Paid (7002)", String.format("Undefined for ETI Month %s", etiMonth7006), 
					etiRemunerationPaid7002);
				
		} else if(!importUtil.validateDecimal(etiRemunerationPaid7002, 11)) {

			valbean.addErrorFormat("Invalid ETI Remuneration Paid (7002)", "11.2N", 
					String.format("'%s' for ETI Month %s", etiRemunerationPaid7002, etiMonth7006));

		} else if( ImportUtil.isOneOf(etiQual12MonthPeriodInd7005,  new String[]{"1", "2"}) ){
			
			try{
				
				final double tempVal = Double.parseDouble(etiRemunerationPaid7002);
				if(tempVal < 0.01){
					
					valbean.addErrorV2("ETI Remuneration Paid (7002)",String.format("If ETI qualifying 12 month period indicator (7005) is 1 or 2, "
							+ "then this field must be greater than zero for ETI Month %s", etiMonth7006), etiRemunerationPaid7002);
					
				}
				
			}catch (Exception ex){
				valbean.addErrorV2("ETI Remuneration Paid (7002)", String.format("Failed validation for ETI Month %s",
						etiMonth7006), etiRemunerationPaid7002);
			}
			
		}
			
		
		return valbean;
		
	}
	
	
	/**
	 * Perform validation for ETI Minimum Wage (7003)
	 * 
	 * @param valbean the validation bean
	 * @param etiMinimumWage7003 the eti minimum wage code value
	 * @param etiMonth7006 the eti month code value
	 * @param importUtil the import util
	 * @return the validation bean
	 */
	public ValidationBean validate7003(ValidationBean valbean, String etiMinimumWage7003, String etiMonth7006,
			ImportUtil importUtil) {
		
		// Unlike 7002, the sign check below is a separate if, so it runs even after a format
		// error.
		if(ImportUtil.isNullOrEmpty(etiMinimumWage7003)) {
			
			valbean.addErrorV2("ETI Minimum Wage (7003)", String.format("Undefined for ETI Month %s", etiMonth7006), 
					etiMinimumWage7003);
				
		} else if(!importUtil.validateDecimal(etiMinimumWage7003, 11)) {

			valbean.addErrorFormat("Invalid ETI Minimum Wage (7003)", "11.2N", 
					String.format("'%s' for ETI Month %s", etiMinimumWage7003, etiMonth7006));

		}
		
		if(ImportUtil.isNotNullAndNotEmpty(etiMinimumWage7003)){
			try{
					
				final double tempVal = Double.parseDouble(etiMinimumWage7003);
				// Only a negative value is rejected here; 0 passes.
				if(tempVal < 0d){

					valbean.addErrorV2("ETI Minimum Wage (7003)", String.format("'%s' must be greater than zero for ETI Month %s", 
						etiMinimumWage7003, etiMonth7006), etiMinimumWage7003);

				}
				
			}catch (Exception ex){
				valbean.addErrorV2("ETI Minimum Wage (7003)", String.format("failed validation for ETI Month %s",
						etiMonth7006), etiMinimumWage7003);
			}
		}

		
		return valbean;
		
	}
	
	

    public ValidationBean validate7008(ValidationBean valbean, int assYear3025, String etiWagePaid7008, String etiQual12MonthPeriodInd7005, String etiMonth7006, ImportUtil importUtil) {
        // Only checked from 2018. For qualifying months the format and the one-cent minimum are
        // checked independently, so a malformed value can collect two errors. On ITREG any value
        // other than the exact texts 0 or 0.00 is not required.
        if (assYear3025 >= 2018) {
            if (ImportUtil.isNullOrEmpty(etiWagePaid7008)) {
                valbean.addErrorV2("ETI Wage Paid (7008)", String.format("Undefined for ETI Month %s", etiMonth7006), etiWagePaid7008);
            } else {
                if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})) {
                    if (!importUtil.validateDecimal(etiWagePaid7008, 11)) {
                        valbean.addErrorFormat("Invalid ETI Wage Paid (7008)", "11.2N", String.format("'%s' for ETI Month %s", etiWagePaid7008, etiMonth7006));
                    }
                    try {
                        double tempVal = Double.parseDouble(etiWagePaid7008);
                        if (tempVal < 0.01) {
                            valbean.addErrorV2("ETI Wage Paid (7008)", String.format("If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", etiMonth7006), etiWagePaid7008);
                        }
                    } catch (Exception ex) {
                        valbean.addErrorV2("ETI Wage Paid (7008)", String.format("Failed validation for ETI Month %s", etiMonth7006), etiWagePaid7008);
                    }
                }
                if (isITREGCert() && etiWagePaid7008 != null && ImportUtil.isNotOneOf(etiWagePaid7008, "0", "0.00")) {
                    valbean.addErrorNotRequiredWithCondition(String.format("Code (%d)", 7008), "the certificate type is ITREG 3015 for ETI Month %s; %s", etiMonth7006, etiWagePaid7008);
                }
            }
        }
        return valbean;
    }

    public ValidationBean validate7004(ValidationBean valbean, int assYear3025, EmployeeETISubBean employeeETISubBean, ImportUtil importUtil) {
        // Months 03 to 12 belong to the calendar year before the year of assessment, so the age is
        // taken in year - 1. With 3025 = 2019, month 05 gives 201805 and month 01 gives 201901.
        // String comparison works because months are always two digits.
        int tempYear = assYear3025;
        if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) {
            tempYear--;
        }
        // The age at the ETI month comes from the birth date 3080 and a CCYYMM string. Only age[0]
        // is used below.
        int[] age = ImportUtil.getAgeAtDateString(getValue("3080"), tempYear + employeeETISubBean.getEtiMonth());
        if (employeeETISubBean.getEtiCalculation() == null) {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Undefined for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
            // the remaining checks need a calculated value
            return valbean;
        }
        if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)) {
            valbean.addErrorFormat("Monthly Calculated ETI (7004)", "N11.2", String.format("'%s' for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()));
        }
        // A comma is reported separately from the N11.2 format error, so such a value can get
        // both.
        if (employeeETISubBean.getEtiCalculation().contains(",")) {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        }
        // Qualifying months must have a nonzero ETI. The test is on the text, so only "0.00" and
        // "0" count as zero here.
        if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"}) && (employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0.00") || employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0"))) {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If ETI qualifying 12 month period indicator 7005 is 1 or 2, then this field must be greater than zero for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        }
        // From 2015 a positive 7004 needs positive companion amounts, and the set grows with the
        // year: 2015 and 2016 need 7002, 2017 adds 7007, and later years add 7008. sumForCodes
        // reads these from the month's bean.
        if (assYear3025 == 2015 || assYear3025 == 2016) {
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation()) && employeeETISubBean.sumForCodes("7004") > 0.0 && employeeETISubBean.sumForCodes("7002") == 0.0) {
                valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) must be greater than zero for ETI Month %s", employeeETISubBean.getEtiMonth()), "");
            }
        } else if (assYear3025 == 2017) {
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation()) && employeeETISubBean.sumForCodes("7004") > 0.0 && (employeeETISubBean.sumForCodes("7002") == 0.0 || employeeETISubBean.sumForCodes("7007") == 0.0)) {
                valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth()), "");
            }
        } else if (assYear3025 > 2017) {
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation()) && employeeETISubBean.sumForCodes("7004") > 0.0 && (employeeETISubBean.sumForCodes("7002") == 0.0 || employeeETISubBean.sumForCodes("7007") == 0.0 || employeeETISubBean.sumForCodes("7008") == 0.0)) {
                valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' and Wage Paid (7008) '%s' and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth()), "");
            }
        }
        // The caps depend on the qualifying cycle: indicator 1 allows at most R1000 a month and
        // indicator 2 at most R500.
        if (ImportUtil.isNotNullAndEqualsTo(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), "1")
                && employeeETISubBean.sumForCodes("7004") > 1000) {
            valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (%d) is 1, then If Monthly calculated ETI (code 7004) cannot be greater than R1000 for ETI Month %s", 7005, employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        }
        if (ImportUtil.isNotNullAndEqualsTo(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), "2")
                && employeeETISubBean.sumForCodes("7004") > 500) {
            valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (code 7005) is 2, then If Monthly calculated ETI (code 7004) cannot be greater than R500 for ETI Month %s", employeeETISubBean.getEtiMonth()), "");
        }
        // The two year branches apply the same age rule, so together they run it for every year of
        // assessment.
        if (assYear3025 <= 2019) {
            if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If employee\u2019s age for the specified month is less than 18 or greater than and or equal to 30, then this field must be zero (0.00), value supplied (%s) for ETI Month %s (age=%d)", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]), employeeETISubBean.getEtiCalculation());
            }
        }
        if (assYear3025 > 2019) {
            if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If employee\u2019s age for the specified month is less than 18 or greater than and or equal to 30, then this field must be zero (0.00), value supplied (%s) for ETI Month %s (age=%d)", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]), employeeETISubBean.getEtiCalculation());
            }
        }
        return valbean;
    }

    public boolean validateETI_Age(int[] age, String etiCalcValue) {
        // Passes when the employee is 18 to 29, or when the ETI text sorts at or below "0.00". So
        // "0.00" and "0" pass at any age, while a 17-year-old with "500.00" fails. The comparison
        // is on strings, not numbers.
        return age[0] < 30 && age[0] >= 18
                || etiCalcValue.compareTo("0.00") <= 0;
    }

    public void setRecordID(String recordID) {
        // Overrides the cached ID until the next setCertSourceCodes.
        this.recordID = recordID;
    }

    public Boolean getItregCert() {
        return itregCert;
    }

    public void setItregCert(Boolean itregCert) {
        // Setting this bypasses the 3015 lookup in isITREGCert for the current record;
        // setCertSourceCodes clears it again.
        this.itregCert = itregCert;
    }

    public SIC7SezValidator getSic7SezValidator() {
        return sic7SezValidator;
    }

    public void setSic7SezValidator(SIC7SezValidator sic7SezValidator) {
        // Replaces the validator shared by the SIC7 and SEZ checks, including those for ETI code
        // 7009.
        this.sic7SezValidator = sic7SezValidator;
    }

    public Pattern getONLY_ZEROS() {
        return ONLY_ZEROS;
    }

    public void setONLY_ZEROS(Pattern ONLY_ZEROS) {
        this.ONLY_ZEROS = ONLY_ZEROS;
    }

    public Boolean getEmployeeHasETI() {
        return employeeHasETI;
    }

    public void setEmployeeHasETI(Boolean employeeHasETI) {
        // Overrides the cached 3026 result until the next setCertSourceCodes.
        this.employeeHasETI = employeeHasETI;
    }

    public void setEmployeeETIUtil(EmployeeETIUtil employeeETIUtil) {
        this.employeeETIUtil = employeeETIUtil;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    public Map<String, Integer> getListOfCertNumbers() {
        return listOfCertNumbers;
    }

    public void setListOfCertNumbers(Map<String, Integer> listOfCertNumbers) {
        // Replacing the map lets several instances share one set of certificate numbers already
        // seen.
        this.listOfCertNumbers = listOfCertNumbers;
    }

    public ValidationBean validateIncDecCodes(ValidationBean valBean) {
        String typeOfCertificate3015 = getValue("3015");
        int assYear3025 = getValueAsInt("3025");
        // These totals are taken once, before any check. None of the validators called below
        // changes certSourceCodes, so the totals stay current for the limit checks at the end.
        Double sumTaxableIncome = getSumTaxableIncome();
        Double sumNonTaxableIncome = getSumNonTaxableIncome();
        int toleranceTaxable = getToleranceTaxable();
        int toleranceNonTaxable = getToleranceNonTaxable();
        // countIncome is the number of completed taxable income codes, including 3922 above R300
        // 000 and the 3622 group above R5000. It is passed to validate3697_3698_3699 as the count
        // of other income codes.
        int countIncome = toleranceTaxable;
        Double sumDeductions = getSumDeductions();
        int countDeductions = getCountDeductions();
        // Both removal counters stay 0 in this method, so the limits below apply to the raw
        // counts.
        int countIncomeRemoved = 0;
        int countDeductionsRemoved = 0;
        String natureOfPerson3020 = getValue("3020");
        // The age on 1 March of the year of assessment, or -1 when the birth date is missing or
        // unusable. The medical credit rules skip the branches that need a non-negative age.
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
        // The income tolerance check is skipped for ITREG, which instead gets the blanket error at
        // the end when any income or deduction total is positive.
        if (!isITREGCert()) {
            valBean = validateIncomeTolerance(valBean, assYear3025);
        }
        valBean = validate4005(valBean, assYear3025);
        valBean = validateAdditionalMedicalExpensesTaxCredit4120(valBean, assYear3025, natureOfPerson3020, typeOfCertificate3015);
        valBean = validate4116(valBean, typeOfCertificate3015, assYear3025, natureOfPerson3020, employeeAge);
        valBean = validateEmploymentTaxIncentive4118(valBean, typeOfCertificate3015);
        valBean = validate4497(valBean, assYear3025, typeOfCertificate3015);
        valBean = validate4582(valBean, assYear3025);
        valBean = validate4583(valBean, assYear3025);
        valBean = validate4584(valBean, assYear3025);
        valBean = validate4005_3810_3860_3813_3863_4474_4485_4487_4493(valBean, natureOfPerson3020);
        // More than 20 income codes (taxable count plus non-taxable count) or more than 12
        // deduction codes, counted by presence, sets incomeDeduction137 and asks for a second
        // certificate.
        if ((countIncome - countIncomeRemoved) + toleranceNonTaxable > 20) {
            incomeDeduction137 = true;
            valBean.addError("More than 20 Income Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");
        }
        if (countDeductions - countDeductionsRemoved > 12) {
            incomeDeduction137 = true;
            valBean.addError("More than 12 Deduction Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");
        }
        if (isITREGCert() && (sumDeductions > 0.0 || sumTaxableIncome > 0.0 || sumNonTaxableIncome > 0.0)) {
            valBean.addErrorV2("Income Source Codes", "Not Allowed When Importing An ITREG Certificate", getValue("3025"));
        }
        return valBean;
    }

    public Double getSumTaxableIncome() {
        // A fixed list of taxable income codes. 3922 and the 3622/3672/3835/3885 group are left
        // out here and added below only above their thresholds.
        Double returnVal = getSumOfValues("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609",
                "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617",
                "3619", "3620", "3621", "3651", "3653", "3654", "3655", "3656",
                "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664",
                "3665", "3666", "3667", "3669", "3670", "3701", "3702", "3704",
                "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712",
                "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721",
                "3722", "3723", "3751", "3752", "3754", "3755", "3756", "3757",
                "3758", "3759", "3760", "3761", "3762", "3763", "3765", "3766",
                "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801",
                "3802", "3803", "3804", "3805", "3806", "3807", "3808", "3809",
                "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829",
                "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856",
                "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870",
                "3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903",
                "3904", "3905", "3906", "3907", "3909", "3915", "3920", "3921",
                "3923", "3924", "3926", "3951", "3952", "3953", "3954", "3955", "3956",
                "3957");

        // 3922 only counts as taxable income above R300 000
        Double sc3922 = getSumOfValues("3922");
        // 350000 is added here, while exactly 300000 goes to getSumNonTaxableIncome instead, so
        // any positive 3922 is counted in exactly one of the two totals.
        if (sc3922.compareTo(300000.0) == 1) {
            returnVal = returnVal + sc3922;
        }
        // 3622, 3672, 3835 and 3885 only count once their total is above R5000
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        // For example, 3622 = 3000 and 3835 = 2500 total 5500 and are added, while 3000 alone is
        // not.
        if (sum3622_3672_3835_3885.compareTo(5000.0) == 1) {
            returnVal = returnVal + sum3622_3672_3835_3885;
        }
        return returnVal;
    }

    public int getToleranceTaxable() {
        // Counts completed taxable codes, each allowing R1 of rounding in the income totals. A
        // 3922 above R300 000 adds one, and once the 3622 group passes R5000 it adds how many of
        // its codes are present.
        int count = countCertSourceCodes("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609",
                "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617",
                "3619", "3620", "3621", "3651", "3653", "3654", "3655", "3656",
                "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664",
                "3665", "3666", "3667", "3669", "3670", "3701", "3702", "3704",
                "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712",
                "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721",
                "3722", "3723", "3751", "3752", "3754", "3755", "3756", "3757",
                "3758", "3759", "3760", "3761", "3762", "3763", "3765", "3766",
                "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801",
                "3802", "3803", "3804", "3805", "3806", "3807", "3808", "3809",
                "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829",
                "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856",
                "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870",
                "3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903",
                "3904", "3905", "3906", "3907", "3909", "3915", "3920", "3921",
                "3923", "3924", "3926", "3951", "3952", "3953", "3954", "3955",
                "3956", "3957");

        // 3922 only counts as taxable income above R300 000
        Double sc3922 = getSumOfValues("3922");
        if (sc3922.compareTo(300000.0) == 1) {
            count++;
        }

        // 3622, 3672, 3835 and 3885 only count once their total is above R5000
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        if (sum3622_3672_3835_3885.compareTo(5000.0) == 1) {
            count += getCount("3622", "3672", "3835", "3885");
        }

        return count;
    }

    public Double getGrossNonTaxableIncome() {
        // The gross non-taxable list differs from getSumNonTaxableIncome's list and has no 3922
        // rule.
        return getSumOfValues("3602", "3652", "3604", "3654", "3609", "3659",
                "3612", "3662", "3703", "3753", "3714", "3764", "3759",
                "3815", "3865", "3908");
    }

    public int getCountgrossNonTaxableIncome() {
        return countCertSourceCodes("3602", "3652", "3604", "3654", "3609", "3659",
                "3612", "3662", "3703", "3753", "3714", "3764", "3759",
                "3815", "3865", "3908");
    }

    public Double getSumNonTaxableIncome() {
        // The non-taxable income codes. 3922 is added below only within its band.
        Double sumNonTaxableIncome = getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764",
                "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880",
                "3832", "3882", "3834", "3884", "3908");

        // 3922 up to R300 000 counts as non-taxable income
        Double sum3922 = getSumOfValues("3922");
        // Only a positive 3922 up to and including R300 000 counts here, and 0 adds nothing.
        if ((sum3922.compareTo(300000.0) < 1)
                && (sum3922 > 0)) {
            sumNonTaxableIncome = sumNonTaxableIncome + sum3922;
        }
        return sumNonTaxableIncome;
    }

    public int getToleranceNonTaxable() {
        int toleranceNonTaxable = countCertSourceCodes("3602", "3652", "3703", "3753", "3714", "3764",
                "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880",
                "3832", "3882", "3834", "3884", "3908");

        // 3922 up to R300 000 counts as non-taxable income
        Double sum3922 = getSumOfValues("3922");
        // Adds one to the tolerance under the same 3922 band that adds it to the sum.
        if (sum3922.compareTo(300000.0) < 1
                && sum3922 > 0) {
            toleranceNonTaxable++;
        }

        return toleranceNonTaxable;
    }

    public Double getSumDeductions() {
        // Deduction codes summed for the 4497 total. validate4497 adds year-specific codes to this
        // sum.
        return getSumOfValues("4001", "4003", "4005", "4006", "4007",
                "4018", "4024", "4030", "4472", "4473",
                "4474", "4475", "4493", "4582", "4583",
                "4584", "4585", "4586");
    }

    public int getCountDeductions() {
        // A presence count via getCount varargs, so a deduction of 0.00 still counts toward the
        // limit of 12 and the 4497 tolerance.
        return getCount("4001", "4003", "4005", "4006", "4007",
                "4018", "4024", "4030", "4472", "4473",
                "4474", "4475", "4493", "4582", "4583",
                "4584", "4585", "4586");
    }

    /**
     * Returns true if any of the given values is larger than 0.
     */
    public boolean containsValueGreaterThanZero(double... values) {
        for (double value : values) {
            if (value > 0) {
                return true;
            }
        }
        return false;
    }

   public ValidationBean validate4101(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
      String site4101 = getValue("4101");

      // 4101 is mandatory only on pre-2014 IRP5 certificates without 4102, 4115 or 4150. A missing
      // year (-1) counts as pre-2014.
      boolean mandatory = (getCount("4102", "4115", "4150") == 0) && typeOfCertificate3015.equalsIgnoreCase("IRP5") && assYear3025 < 2014;
      String mandatoryMsg = " Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.";

      // Numeric, 4 to 14 characters when mandatory (0 to 14 otherwise), with "," passed as the
      // format argument.
      valBean = AttributeValidator.validateV2("Standard income tax on employees SITE (4101)", "4101", site4101, valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, mandatoryMsg, null);

      if ((typeOfCertificate3015 != null) && ImportUtil.isNotNullAndNotEmpty(site4101)) {
         // Any completed 4101 on IT3(a) or ITREG, in the spellings listed, is an error, and so is
         // any 4101 from 2014, so one record can get both.
         if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3(a)", "IT3(A)", "IT3A", "ITREG"})) {
            valBean.addErrorV2("Standard income tax on employees SITE (4101)", "If the certificate type (3015) is ITREG this field must not be completed", site4101);
         }
         if (assYear3025 >= 2014) {
            valBean.addErrorNotRequiredWithCondition("Standard income tax on employees SITE (4101)", "year of assessment (code 3025) is greater or equal to 2014; %s", site4101);
         }

      }
      return valBean;
   }


   public ValidationBean validate4102(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {

      String paye4102 = getValue("4102");

      // 4102 is never mandatory here, and a completed value needs 4 to 14 characters. The type and
      // year parameters are not read.
      valBean = AttributeValidator.validateV2("Pay-As-You-Earn PAYE (4102)", "4102", paye4102, valBean, false, null, null, ValDataTypeEnum.NUMERIC, ",", ImportUtil.isNotNullAndNotEmpty(paye4102) ? 4 : 0, 14, null, null);

      return valBean;
   }

   public ValidationBean validate4141(ValidationBean valBean, String typeOfCertificate3015) {

      String employerUIFReferenceNumber2024 = getEmpValue("2024");

      // The UIF contribution follows the employer's UIF number. It is required when 2024 is given
      // on a non-ITREG certificate, and forbidden when 2024 is empty or the certificate is ITREG.
      boolean mandatory = ImportUtil.isNotNullAndNotEmpty(employerUIFReferenceNumber2024) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");

      valBean = AttributeValidator.validateV2("UIF Contribution (4141)", "4141", getValue("4141"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, null, "code UIF Reference Number (code 2024) specified");


      if (ImportUtil.isNotNullAndNotEmpty(getValue("4141"))) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addErrorV2("UIF Contribution (4141)", "If the certificate type (3015) is ITREG this field must not be completed", getValue("4141"));
         } else if (ImportUtil.isNullOrEmpty(employerUIFReferenceNumber2024)) {
            valBean.addErrorV2("UIF Contribution (4141)", "can only be completed when UIF Reference number (2024) is completed.", getValue("4141"));
         }
      }
      return valBean;
   }

   public ValidationBean validate4142(ValidationBean valBean, String typeOfCertificate3015) {

      String employerSDLReferenceNumber2022 = getEmpValue("2022");

      // The SDL contribution follows the same pattern with the employer's SDL number 2022.
      boolean mandatory = ImportUtil.isNotNullAndNotEmpty(employerSDLReferenceNumber2022) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");
      valBean = AttributeValidator.validateV2("SDL Contribution (4142)", "4142", getValue("4142"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, null, "SDL reference number (code 2022) specified");

      if (ImportUtil.isNotNullAndNotEmpty(getValue("4142"))) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addErrorV2("SDL Contribution (4142)", "If the certificate type (3015) is ITREG this field must not be completed", getValue("4142"));
         } else if (ImportUtil.isNullOrEmpty(employerSDLReferenceNumber2022)) {
            valBean.addErrorV2("SDL Contribution (4142)", "can only be completed when SDL Reference number (code 2022) is completed.", getValue("4142"));
         }

      }
      return valBean;
   }


   public ValidationBean validate4149(ValidationBean valBean, String typeOfCertificate3015) {

      Double sum4101_4102_4115_4141_4142 = getSumOfValues("4101", "4102", "4115", "4141", "4142");
      // Compared with equals, so only the exact upper-case text ITREG counts here.
      boolean notReqITREG = getValue("3015").equals("ITREG");
      boolean mandatory = sum4101_4102_4115_4141_4142 > 0 && !notReqITREG;

      valBean = AttributeValidator.validateV2("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "4149", getValue("4149"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, "any value is completed under codes 4101, 4102, 4115, 4141 or 4142", null);

      if (typeOfCertificate3015 != null) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG") && getCount("4149") > 0) {
            valBean.addErrorNotRequiredWithCondition("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "the certificate type (code 3015) is ITREG; %s", getValue("4149"));
         }

      }

      // The expected total is rounded to cents by formatting with FORMAT_CURRENCY and parsing it
      // back, then compared exactly. 4102 = 1200.50, 4141 = 100.25 and 4142 = 50.10 need a 4149 of
      // 1350.85, and 1350.84 fails. The parse relies on the English decimal point set in the
      // constructor.
      double checkSum4149 = Double.parseDouble(FORMAT_CURRENCY.format(getSumOfValues("4141", "4142", "4101", "4102", "4115")));
      double sum4149 = getSumOfValues("4149");
      if (sum4149 != checkSum4149 && !isITREGCert()) {
         valBean.addErrorV2("Source code (4149)", String.format("Value not equal to total 4101 + 4102 + 4115 + 4141 + 4142 = %s", FORMAT_CURRENCY.format(checkSum4149)), getValue("4149"));
      }

      return valBean;
   }


   public ValidationBean validate4116(ValidationBean valBean, String typeOfCertificate3015, int assYear3025, String natureOfPerson3020, int age) {

      boolean mandatory = false;
      String mandatoryMsg = "";
      // mandatory starts false and this test keeps it false; the only rule that sets it is the
      // next one, where any positive 4005 from 2015 makes 4116 mandatory.
      if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[]{"IT3A", "IT3(a)", "IT3(A)", "IRP5"}) || assYear3025 < 2013) {
         mandatory = false;
      }
      if (assYear3025 >= 2015 && getSumOfValues("4005") > 0) {
         mandatory = true;
         mandatoryMsg = "From 2015 year of assessment if any value is completed for Medical Scheme Contributions (4005)";
      }

      valBean = AttributeValidator.validateV2("Medical Scheme Fees Tax Credit (4116)", "4116", getValue("4116"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, mandatoryMsg, null);

      // A present 4116 is rejected before 2013 and for natures outside A, B, C, M, N and R.
      if (getCount("4116") > 0) {

         if (assYear3025 < 2013) {
            valBean.addErrorV2("Source Code (4116)", "Only valid if Year of Assessment (3025) is 2013 or later", getValue("4116"));
         }
         if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
            valBean.addErrorV2("Source code (4116)", "May only be completed if Nature of Person (3020) is A, B, C, M, N or R", getValue("4116"));
         }
      }

      double sum4116 = getSumOfValues("4116");
      // Supplied means a positive total or the code present at all, so a 4005 of 0.00 still counts
      // as supplied.
      boolean supplied4005 = getSumOfValues("4005") > 0 || getCount("4005") > 0;
      boolean supplied4116 = sum4116 > 0 || getCount("4116") > 0;

      String dateOfBirth3080 = getValue("3080");

      //check 4025 against 4005 & 4486
      if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
         try {
            // With a full birth date and a year after 2006, 4025 may not exceed 4005 or 4486 for
            // an employee under 65. A negative age from a failed age calculation also counts as
            // under 65 here.
            if ((getSumOfValues("4025") > getSumOfValues("4005") && (age < 65)) && assYear3025 > 2006) {
               valBean.addErrorV2("Source code (4025)", String.format("%s greater than 4005 %s and age is %d", getSumOfValues("4025").toString(), getSumOfValues("4005").toString(), age), getSumOfValues("4025").toString());
            }


            if ((getSumOfValues("4025") > getSumOfValues("4486") && (age < 65)) && assYear3025 > 2006) {
               valBean.addErrorV2("Source code (4025)", String.format("%s greater than 4486 %s and age is %d", getSumOfValues("4025").toString(), getSumOfValues("4486").toString(), age), getSumOfValues("4025").toString());
            }
         } catch (Exception ex) {
            ex.printStackTrace();

         }

      }

      // For 2013 and 2014 the pairing of 4005 and 4116 only applies under 65, and from 65 on 4116
      // is forbidden. An age of -1 fits neither branch and skips both.
      if (assYear3025 > 2012 && assYear3025 < 2015) {
         if (age >= 0 && age < 65) {
            if (supplied4005 && !supplied4116) {
               valBean.addErrorMandatoryWithCondition("Source code (4116)", "For Years of Assessment 2013 and 2014, (code 4116) is mandatory if any value is specified for Medical Scheme Contributions (4005) and the employee is under 65 years");
            }

            if (!supplied4005 && supplied4116) {
               valBean.addErrorV2("Source code (4005)", "Source (code 4116) has a value so code 4005 is required", getValue("4005"));
            }
         } else if (age >= 65 && supplied4116) {
            valBean.addErrorV2("Source code (4116)", "For Years of Assessment 2013 and 2014, (code 4116) may not be completed if the employee is 65 years or older", getValue("4116"));
         }
      }

      // From 2015 the pairing applies at any age: 4005 needs 4116 and 4116 needs 4005.
      if (assYear3025 >= 2015) {
         if (supplied4005 && !supplied4116) {
            valBean.addErrorMandatoryWithCondition("Source code (4116)", "From 2015 Year of Assessment, code (code 4116) is mandatory if any value is specified for Medical Scheme Contributions (code 4005)");
         }

         if (!supplied4005 && supplied4116) {
            valBean.addErrorNotRequiredWithCondition("Source code (4116)", "there is no value for Medical Scheme Contributions (code 4005) from 2015 Year of Assessment", getValue("4116"));
         }
      }

      // From 2017 the additional credit 4120 is only for those aged 65 or older who have 4005.
      // Under 65 it is forbidden, and without 4005 it is forbidden at any age. An age of -1 skips
      // the age branches but not the last rule.
      if (assYear3025 > 2016) {
         boolean supplied4120 = getSumOfValues("4120") > 0 || getCount("4120") > 0;
         if ((age >= 0) && (age < 65)) {
            if (supplied4120) {
               valBean.addErrorV2("Source code (4120)", "May not be completed if the employee is under 65 years", getValue("4120"));
            }

         } else if (age >= 65) {
            if (supplied4005 && !supplied4120) {
               valBean.addErrorMandatoryWithCondition("Source code (4120)", "any value specified for Medical Scheme Contributions (code 4005) and the employee is 65 years or older", getValue("4120"));
            }

         }

         if (!supplied4005 && supplied4120) {
            valBean.addErrorV2("Source code (4120)", "May not be completed if there is no value for Medical Scheme Contributions (code 4005)", getValue("4120"));
         }

      }

      if (typeOfCertificate3015 != null) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG") && getCount("4116") > 0) {
            valBean.addErrorV2("Medical Scheme Fees Tax Credit (4116)", "If the certificate type (3015) is ITREG this field must not be completed", getValue("4116"));
         }

      }
      return valBean;
   }

   public ValidationBean validate3833_3883_4584(ValidationBean valBean) {
      double sum3833_3883 = getSumOfValues("3833", "3883");
      // The sums must be exactly equal. With all three codes absent both sides are 0 and the rule
      // passes, while 3833 = 1000 and 3883 = 500 need 4584 = 1500.
      if (getSumOfValues("4584") != sum3833_3883) {
         valBean.addErrorV2("Source code (3833)/(3883)", String.format("The value of code (3833)/(3883) '%s'/'%s' must be equal to the value of code 4584 '%s'", getValue("3833"), getValue("3883"), getValue("4584")), "");
      }
      return valBean;
   }

   public ValidationBean validate4115(ValidationBean valBean, int assYear3025, String typeOfCertificate3015) {

      // 4115 is rejected on IT3(a) in any case; the rules after it apply only to IRP5.
      if (getCount("4115") > 0 && typeOfCertificate3015.equalsIgnoreCase("IT3(a)")) {
         valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]", getValue("4115"));
      }

      if (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5")) {

         getSumOfValues("4115");

         boolean mandatory = false;
         String mandatoryMsg = "";
         // Each window makes 4115 mandatory for one lump-sum code: 3915 for 2008 and 2009, 3920 or
         // 3921 for 2010 and 2011, 3923 for 2018, and 3924 from 2019. The windows do not overlap,
         // so at most one message is set.
         if (assYear3025 >= 2008 && assYear3025 < 2010 && getCount("3915") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.";
         }

         if (assYear3025 >= 2010 && assYear3025 < 2012 && getCount("3920", "3921") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2010 year of assessment when 3920 or 3921 is specified.";
         }

         if (assYear3025 >= 2018 && assYear3025 < 2019 && getCount("3923") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2018 year of assessment when 3923 is specified.";
         }

         if (assYear3025 >= 2019 && getCount("3924") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2019 year of assessment when 3924 is specified.";
         }

         // The minimum length 4 is passed whether or not 4115 is mandatory.
         valBean = AttributeValidator.validateV2("PAYE on retirement lump sum and severance benefits (4115)", "4115", getValue("4115"), valBean, mandatory, null, null,
                 ValDataTypeEnum.NUMERIC, ",", 4, 14, mandatoryMsg, null);

         // Each lump-sum code has a first valid year, and a 4115 combined with that code before
         // its year is an error.
         if (assYear3025 < 2008 && getCount("4115") > 0 && (getCount("3915") > 0)) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2008 year of assessment i.r.o 3915", getValue("4115"));
         }

         if (assYear3025 < 2010 && getCount("4115") > 0 && (getCount("3920") > 0 || (getCount("3921") > 0))) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2010 year of assessment i.r.o 3920, or 3921", getValue("4115"));
         }

         if (assYear3025 < 2012 && getCount("4115") > 0 && (getCount("3922") > 0 || (getCount("3901") > 0))) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2012 year of assessment i.r.o 3901, or 3922", getValue("4115"));
         }

         if (assYear3025 < 2018 && getCount("4115") > 0 && getCount("3923") > 0) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2018 year of assessment i.r.o 3923", getValue("4115"));
         }

         if (assYear3025 < 2019 && getCount("4115") > 0 && getCount("3924") > 0) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", " Only valid from 2019 year of assessment i.r.o 3924", getValue("4115"));
         }


         // An IRP5 needs at least one of 4101, 4102, 4115 or 4150 present.
         if (getCount("4101", "4102", "4115", "4150") == 0) {
            valBean.addErrorV2("Either (4101) and/or (4102) and/or (4115)", "Must be completed otherwise (4150) must be completed.", "");
         }

      }

      Double sum4115 = getSumOfValues("4115");
      // For example with 3025 = 2020, a 4115 with only 3915 present passes, because the 2008 group
      // is satisfied and makes the whole condition below false. A 4115 with none of the codes
      // fails.
      boolean supplied4115 = getCount("4115") > 0 || sum4115 > 0;
      boolean supplied3901 = getCount("3901") > 0;
      boolean supplied3951 = getCount("3951") > 0;
      boolean supplied3915 = getCount("3915") > 0 || getSumOfValues("3915") > 0;
      boolean supplied3920 = getCount("3920") > 0;
      boolean supplied3921 = getCount("3921") > 0;
      boolean supplied3922 = getCount("3922") > 0;
      boolean supplied3923 = getCount("3923") > 0;
      boolean supplied3924 = getCount("3924") > 0;

      // This raises the error when 4115 is supplied and none of the lump-sum codes valid for the
      // year is: 3915 from 2008, 3920/3921 from 2010, 3901/3951/3922/3923 from 2012, 3924 from 2019.
      if (supplied4115 && (assYear3025 < 2008 || !supplied3915) && (assYear3025 < 2010 || !supplied3920 && !supplied3921) && (assYear3025 < 2012 || !supplied3901 && !supplied3951 && !supplied3922 && !supplied3923) && (assYear3025 < 2019 || !supplied3901 && !supplied3951 && !supplied3922 && !supplied3923 && !supplied3924)) {
         valBean.addErrorV2("Source Code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019)", "If PAYE Retirement Lump sum (4115) is specified, then at least  is required", "");
      }

      return valBean;

   }

   public ValidationBean validate3901_3915_3920_3921_3922_3923_3924(ValidationBean valBean) {
      // Compared with equals, so only the exact text ITREG skips these checks.
      if (!getValue("3015").equals("ITREG")) {

         // 3901 joins the lump-sum count only from 2012.
         int count_3901_3915_3920_3921_3922_3923_3924 = getCount("3915", "3920", "3921", "3922", "3923", "3924");
         int assYear3025 = getValueAsInt("3025");
         String transactionYear2030 = getValue("2030");

         if (assYear3025 >= 2012) {
            count_3901_3915_3920_3921_3922_3923_3924 += getCount("3901");
         }

         // Any lump-sum code needs 4115, unless the certificate carries 4150.
         if (count_3901_3915_3920_3921_3922_3923_3924 > 0 && (getCount("4115") == 0) && getCount("4150") == 0) {
            valBean.addErrorMandatoryWithCondition("PAYE Retirement Lump sum (4115)", "values are completed for codes 3901 (from 2012 year of assessment),3915, 3920, 3921, 3922, 3923, or 3924 and no value for code 4150 is completed.");
         }

         if (transactionYear2030 != null) {
            try {
               int transactionYear2030int = getEmpValueAsInt("2030");
               // For transaction years up to 2011, which includes a missing 2030 (-1), a 4115
               // needs the lump-sum codes to have a nonzero total. Later years only need one of
               // them, now including 3901, to be present.
               if (transactionYear2030int <= 2011) {
                  if (getSumOfValues("3915", "3920", "3921", "3922", "3923", "3924") == 0 && getCount("4115") > 0) {
                     valBean.addErrorMandatoryWithCondition("Source Codes (3915), 3920, 3921, 3922, and/or 3923 and/or 3924", "PAYE Retirement Lump sum (4115) is completed.");
                  }

               } else {
                  if (getCount("3901", "3915", "3920", "3921", "3922", "3923", "3924") == 0 && getCount("4115") > 0) {
                     valBean.addErrorMandatoryWithCondition("Source Codes (3901), 3915, 3920 and/or 3921 and/or 3922 and/or 3923 and/or 3924", "PAYE Retirement Lump sum (4115) completed.");
                  }

               }

            } catch (NumberFormatException exception) {
               exception.printStackTrace();
            }
         }
      }

      return valBean;

   }


   public ValidationBean validate4024(ValidationBean valBean) {


      // 4024 may not exceed 3813 or 3863 on its own, nor their sum. With 4024 = 5000, 3813 = 3000
      // and 3863 = 1500, all three errors fire.
      if (getCount("3813") > 0 && getSumOfValues("3813") < getSumOfValues("4024")) {
         valBean.addErrorV2("Source code (3813)", String.format("Must be greater than or equal to the value of code 4024 (%1.0f)", getSumOfValues("4024")), getValue("3813"));
      }

      if (getCount("3863") > 0 && getSumOfValues("3863") < getSumOfValues("4024")) {
         valBean.addErrorV2("Source code (3863)", String.format("Must be greater than or equal to the value of code 4024 (%1.0f)", getSumOfValues("4024")), getValue("3863"));
      }

      if (getSumOfValues("4024") > getSumOfValues("3813") + getSumOfValues("3863")) {
         valBean.addErrorV2("Source code (4024)", String.format("Cannot be greater than the sum of the values for codes 3813 and 3863 (%1.0f)", getSumOfValues("3813") + getSumOfValues("3863")), getValue("4024"));
      }

      return valBean;
   }

	public ValidationBean validate3810_3860(final ValidationBean valBean,
			final String natureOfPerson3020, final int assYear3025) {

		// The occurrence counts and sums of 3810 and 3860 drive the 4474 rules below.
		int count3810_3860 = getCount("3810")
				+ getCount("3860");
		Double sum3810_3860 = getSumOfValues("3810")
				+ getSumOfValues("3860");

		if (count3810_3860 > 0) {
			// From 2006, a positive 3810/3860 total for natures A, B, C, M, N or R needs a nonzero
			// 4474.
			if (assYear3025 >= 2006
					&& (getSumOfValues("4474") == 0d
							&& sum3810_3860 > 0d && ImportUtil
								.isOneOf(natureOfPerson3020, new String[] { "A",
										"B", "C", "M", "N", "R" }))) {
				valBean.addErrorMandatoryWithCondition(
						"Source code (4474)",
						"an amount is specified for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
			}
			// For 2007 to 2010 the total must be strictly below 4474, so equal values fail. After
			// 2010 it must equal 4474 exactly.
			if (assYear3025 >= 2007
					&& assYear3025 <= 2010
					&& sum3810_3860 >= getSumOfValues("4474")) {
				valBean.addErrorV2(
						"The sum of source codes (3810)/(3860)",
						String.format(
								"Should be less than the value of code 4474 (%1.0f), if the Year of Assessment is equal to or between 2007 and 2010",
								getSumOfValues("4474")), sum3810_3860.toString());
			}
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
			// Without 3810 or 3860, a positive 4474 makes them mandatory.
			valBean.addErrorMandatoryWithCondition(
					"Source codes (3810)/(3860)", "source code 4474 is supplied");
		}

		// From 2007, 3810/3860 on natures A, B, C, M, N or R needs 4005 present.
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

		// Any other nature may not carry 3810/3860 at all.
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

		// A positive 4585 with no 4472 requires 3817, 3867 and 4001 to total exactly zero. The
		// 4586 rule below does the same with 4473 and 3825, 3875 and 4003.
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

		int assYear3025 = getValueAsInt("3025");

		// From 2017, 4472 needs 3817 or 3867 and also 4001 present. 4473 and 4475 follow the same
		// shape with their own codes.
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

		// From 2008 a positive 4493 is rejected for natures other than A, B, C, M, N and R. The
		// other two rules forbid 4474, and a positive 3810/3860, alongside 4493.
		if (assYear3025 > 2007
				&& getSumOfValues("4493") > 0
				&& ImportUtil.isNotOneOf(natureOfPerson3020, new String[] { "A",
						"B", "C", "M", "N", "R" })) {
			valBean.addErrorV2(
					"Code (4493)",
					"Only valid from the 2008 Year of Assessment and may only be completed if Nature of Person (3020) is A, B, C, M, N or R",
					getValue("4493"));
		}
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

	public ValidationBean validate3696(final ValidationBean valBean,
			final String natureOfPerson3020, final String typeOfCertificate3015) {

		Double testNonTaxableIncome;
		Double testSum3922;
		Double sumTaxableIncome;
		Double totalIncome;

		sumTaxableIncome = getSumTaxableIncome();
		int toleranceNonTaxable = getToleranceNonTaxable();

		// 3696 is mandatory once any listed non-taxable code is positive or 3922 lies between R1
		// and R300 000. Each group total is passed to containsValueGreaterThanZero as a single
		// value.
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

		// The non-taxable total and its tolerance are rebuilt here from the listed codes,
		// replacing the tolerance obtained from getToleranceNonTaxable above.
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
		if (testSum3922 <= 300000d && testSum3922 > 0d) {
			testNonTaxableIncome = testNonTaxableIncome + testSum3922;
			toleranceNonTaxable++;
		}

		
		int totalTolerance = (getToleranceTaxable() + toleranceNonTaxable);
		
		Double totalIncomeLowerBoundary = totalIncome - totalTolerance;
		Double totalIncomeHigherBoundary = totalIncome + totalTolerance;

		// 3696 must match the non-taxable total within R1 per completed code. 3602 = 1000.40 and
		// 3703 = 500.30 total 1500.70 with a tolerance of 2, so 3696 may lie from 1498.70 to
		// 1502.70.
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

		// getCount with one code counts occurrences, so a repeated 3696 is caught.
		if (getCount("3696") > 1) {
			valBean.addErrorV2("Source code (3696)",
					"More than one occurrence of source code (3696).",
					getValue("3696"));
		}

		// For nature C on a non-ITREG certificate at least one income code is needed. A zero
		// taxable total with no non-taxable codes is an error unless 3615 or 3665 is present.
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

		// 3615/3665 is reserved for nature C, and a null nature skips the check.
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

		// 3813/3863 is limited to natures A, B, C, M, N and R, and a null nature skips the check.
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

	public ValidationBean validate3697_3698_3699(final ValidationBean valBean,
			final int assYear3025, final String typeOfCertificate3015, final int countIncome) {

		// Before 2017, 3697 and 3698 carry the totals. From 2017 3699 takes over, and 3697 and
		// 3698 become errors when present.
		if (assYear3025<2017) {
			if (getCount("3697") > 1) {
				valBean.addErrorV2("Source Code (3697)",
						"More than one occurrence of source code (3697).",
						getValue("3697"));
			}

			// countIncome is the taxable code count passed in from validateIncDecCodes, so this
			// fires only when 3615/3665 is the only income.
			if ((getCount("3697") + getCount("3698")) == 0
					&& (getCount("3615") + getCount("3665")) > 0
							&& countIncome == 0
					&& typeOfCertificate3015 != null
					&& !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
				valBean.addErrorV2("Source code (3697) or (3698)",
						"Source code (3697) or (3698) is missing.",
						"");
			}

			// A retirement-funding code present with value 0 forbids a positive 3697 or 3698.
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
				// A 3922 above R300 000 has to be included in 3698, so 3698 must be at least 3922:
				// a 3922 of 400000 needs a 3698 of at least 400000.
				valBean.addErrorV2(
						"Source Code (3922)",
						"Source Code (3922) is greater than R300 000 and must be included in the amount for code 3698",
						getSumOfValues("3922").toString());
			}
		}else {
			// From 2017 any 3697 present is an error, and so is any 3698 below.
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

			// From 2017 either 3699 or 3696 must be present.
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

			// A positive 3699 with no taxable income codes may not sit next to a zero-valued 3615,
			// 3665, 3620, 3670 or 3621.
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

		// The compound test reduces to 3703 present together with 3701 or 3702, from 2014 on.
		if (assYear3025 >= 2014
				&& (((getCount("3703") > 0) && (getCount("3701") > 0) && (getCount("3702") > 0))
						|| ((getCount("3701") > 0) && (getCount("3703") > 0))
						|| ((getCount("3702") > 0) && (getCount("3703") > 0)))) {

			valBean.addErrorV2(
					"Income Received code (3703)",
					"May not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 from the 2014 year of assessment. The value of code 3703 must be included in the value of code 3702",
							getValue("3703"));
		}

		// From 2019, 3722 joins the codes that exclude 3703, and 3722 requires 3702 to be present.
		if (assYear3025 >= 2019) {
			if (getCount("3703") > 0 &&
				(getCount("3701") + getCount("3702") + getCount("3722")) > 0)
				valBean.addErrorV2(
						"Income Received code (3703)",
						"May not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 and/or 3722 from the 2019 year of assessment.",
								getValue("3703"));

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

		// Sum-based: a positive 3722/3772 total needs a positive 3702/3752 total.
		if (getSumOfValues("3722","3772") > 0
				&& getSumOfValues("3702","3752") == 0) {

			valBean.addErrorV2("Source Code (3722)/(3772)",
					"If code 3722/3772 is greater than zero, then code 3702/3752 must be greater than zero",
					getSumOfValues("3722","3772").toString());
		}

		return valBean;
	}

    public ValidationBean validateIncomeTolerance(ValidationBean valBean, int assYear3025) {

        //Validation - Gross Income (Tolerance)
        Double sumTaxableIncome = getSumTaxableIncome();
        // Total income is taxable plus non-taxable, with a tolerance of R1 per counted code. 3601
        // = 10000.00 and 3605 = 2000.00 alone give 12000 ± 2, so the declared totals must lie
        // between 11998 and 12002.
        Double totalIncome = getSumTaxableIncome() + getSumNonTaxableIncome();
        int totalTolerance = getToleranceTaxable() + getToleranceNonTaxable();
        Double totalIncomeLower = totalIncome - totalTolerance;
        Double totalIncomeUpper = totalIncome + totalTolerance;

        // Before 2017 the declared totals are 3696 + 3697 + 3698, and from 2017 they are 3696 +
        // 3699.
        if (assYear3025 < 2017) {
            // With no taxable income, a zero-valued 3615/3665 forbids a positive 3697 or 3698.
            if (getSumOfValues("3697") > 0 && sumTaxableIncome == 0) {
                if ((getCount("3615") > 0 && getSumOfValues("3615") == 0)
                        || (getCount("3665") > 0 && getSumOfValues("3665") == 0)) {
                    valBean.addErrorV2("Source Code (3697)", "Must be 0 if (3615)/(3665) is 0", getValue("3697"));
                }
            }
            if (getSumOfValues("3698") > 0 && sumTaxableIncome == 0) {
                if ((getCount("3615") > 0 && getSumOfValues("3615") == 0)
                        || ((getCount("3665") > 0 && getSumOfValues("3665") == 0))) {
                    valBean.addErrorV2("Source Code (3698)", "Must be 0 if 3615/3665 is 0", getValue("3698"));
                }
            }
            if ((getCount("3698") == 0 && getCount("3697") == 0)
                    && ((getCount("3615") > 0 && getSumOfValues("3615") == 0)
                    || ((getCount("3665") > 0 && getSumOfValues("3665") == 0)))) {
                valBean.addErrorV2("Source Code (3615)/(3665)",
                        "Not valid if no value for code 3697 or 3698", getSumOfValues("3615", "3665").toString());
            }
            // With no taxable income, 3615 and 3665 themselves must be zero.
            if (sumTaxableIncome == 0 && (getSumOfValues("3615") != 0 || getSumOfValues("3665") != 0)) {
                valBean.addErrorV2("Source Code (3615)/(3665)", "Gross Retirement Funding Income must have a zero value",
                        getSumOfValues("3615", "3665").toString());
            }
            // A nonzero 3615 needs one of 3696, 3697 or 3698 to be positive.
            if (getSumOfValues("3696") <= 0
                    && getSumOfValues("3698") <= 0
                    && getSumOfValues("3697") <= 0
                    && getSumOfValues("3615") != 0) {
                valBean.addErrorMandatory("Gross retirement funding income (3697)", "If no 3696 or 3698 values");
            }

            Double incomePrior2017 = getSumOfValues("3696", "3697", "3698");
            if (ImportUtil.isNotInRange(incomePrior2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addErrorV2("Source Code (3696) / (3697) / (3698)", String.format(
                        "The sum of amounts for (3696) + (3697) + (3698) (%s) should be equal to the total Income (%s) " +
                                "for Years of Assessment prior to 2017",
                        FORMAT_CURRENCY.format(incomePrior2017), FORMAT_CURRENCY.format(totalIncome)), "");
            }

            // 3820/3870 must be covered by 3697 or 3698, so with both zero a positive 3820 or 3870
            // is an error.
            if (getSumOfValues("3697") == 0 && getSumOfValues("3698") == 0
                    && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addErrorV2("Source Code (3820)/(3870)", "Must be included in the value of codes 3697/3698",
                        getSumOfValues("3820", "3870").toString());
            }

            // A record with no taxable income, no 3615/3665 and none of 3696 to 3698 present has
            // no income at all.
            if ((getCount("3615", "3665")) == 0 && sumTaxableIncome == 0
                    && (getCount("3696", "3697", "3698")) == 0) {
                valBean.addErrorV2("Income Code Source", "At least one income code with a value greater than zero must " +
                        "be specified, except if code (3615)/(3665) is used", "");
            }
        } else {
            // From 2017 the same zero rule for 3615/3665 is filed under 3699.
            if (sumTaxableIncome == 0 && (getSumOfValues("3615") != 0 || getSumOfValues("3665") != 0)) {
                valBean.addErrorV2("Gross Employment Income (taxable) (3699)", "Must have a zero value", getValue("3699"));
            }
            if (getSumOfValues("3696") <= 0 && getSumOfValues("3699") <= 0 && getSumOfValues("3615") != 0) {
                valBean.addErrorMandatory("Source Code (3699)", "3696 has not been captured or has been captured with a value of ‘0’");
            }

            Double incomeFrom2017 = getSumOfValues("3696") + getSumOfValues("3699");
            if (ImportUtil.isNotInRange(incomeFrom2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addErrorV2("The sum of amounts for (3696) + (3699)", String.format(
                        "The sum of amounts for (3696) + (3699) (%s) should be equal to the total Income (%s) " +
                                "for Years of Assessment from 2017",
                        FORMAT_CURRENCY.format(incomeFrom2017), FORMAT_CURRENCY.format(totalIncome)), "");
            }
            if (getSumOfValues("3699") == 0 && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addErrorV2("Source Code (3699)", "Codes 3820/3870 must be included in the value of codes 3699",
                        getValue("3699"));
            }

            // Within this branch the year range can only match 2017 and 2018, because earlier
            // years take the branch above.
            if ((assYear3025 >= 2003 && assYear3025 <= 2018) && (getCount("3615")) == 0
                    && (getCount("3665")) == 0 && sumTaxableIncome == 0
                    && (getSumOfValues("3696") == 0 && getSumOfValues("3699") == 0)) {
                valBean.addErrorV2("Income Source Code", "At least one income code with a value greater than zero must " +
                        "be specified, except if code 3615/3665 is used and years of assessment is 2003 to 2018", getValue("3699"));
            }
            // From 2026, an IT3(a) with 4588 absent and a zero 3696 and 3699 is an error.
            if ((assYear3025 >= 2026) && (getValue("3015").equalsIgnoreCase("IT3(a)"))
                    && (getCount("4588")) == 0 && (getSumOfValues("3696") == 0) && getSumOfValues("3699") == 0) {
                valBean.addErrorV2("Income Source Code", "At least one income code with a value greater than zero must " +
                        "be specified, except if Code 4588 is completed, YoA >= 2026 and Certificate Type is IT3(a)", getValue("3699"));
            }
        }
        return valBean;
    }

    public ValidationBean validate4005(ValidationBean valBean, int assYear3025) {
        //Validation - Medical Scheme Contributions (4005)
        if (getSumOfValues("4005") == 0 && getCount("4005") > 0) {
            // A 4005 present with value zero needs at least one directive part: 3230A, 3230B or
            // 3230C.
            if (!(getCount("3230A") + getCount("3230B") + getCount("3230C") > 0)) {
                valBean.addErrorV2("Source Code (4005)",
                        "Value cannot be zero unless a valid tax directive number is supplied for code 3230",
                        getValue("4005"));
            }

            // After 2006 a zero 4005 also conflicts with a positive total of 3810 plus 4025.
            if (assYear3025 > 2006 && (getSumOfValues("4005") == 0)
                    && getCount("4005") > 0
                    && ((getSumOfValues("3810") + getSumOfValues("4025")) > 0)) {
                valBean.addErrorV2("Source code (4005)", String.format(
                        "Missing, Total 3810 & 4025 = %s for assessment year %s",
                        FORMAT_CURRENCY.format(getSumOfValues("3810") + getSumOfValues("4025")),
                        getValue("3025")), getValue("4005"));
            }
        }
        return valBean;
    }

    public ValidationBean validateAdditionalMedicalExpensesTaxCredit4120(
            ValidationBean valBean, int assYear3025, String natureOfPerson3020, String typeOfCertificate3015) {
        // Additional Medical Expense Tax Credit (4120)
        if (getCount("4120") > 0) {
            String addMedicalExpenseTax4120 = getValue("4120");
            // ALPHA_SHORT_NUMERIC with "," passed as the format argument, 4 to 14 characters when
            // given.
            valBean = AttributeValidator.validateV2(
                    "Additional Medical Expenses Tax Credit (4120)",
                    "4120", addMedicalExpenseTax4120, valBean,
                    false, null, null,
                    ValDataTypeEnum.ALPHA_SHORT_NUMERIC,
                    ",", ImportUtil.isNotNullAndNotEmpty(addMedicalExpenseTax4120) ? 4 : 0,
                    14, null, "any value is completed for Medical Scheme Contributions (code 4005) " +
                            "and the employee is 65 years and older – validate to Date of Birth (code 3080).");

            // 4120 is valid from 2017, only for natures A, B, C, M, N and R, and only on IRP5 or
            // an IT3(a) spelling.
            if (assYear3025 < 2017) {
                valBean.addErrorV2("Source Code (4120)", "Only valid if Year of Assessment (3025) is 2017 or later",
                        getValue("4120"));
            }
            if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[] {"A", "B", "C", "M", "N", "R"})) {
                valBean.addErrorV2("Source Code (4120)", "May only be completed if Nature of Person 3020 is A, B, C, " +
                        "M, N or R", getValue("4120"));
            }
            // IRP5 and each spelling of the IT3(a) type (IT3(a), IT3(A), IT3A) are accepted.
            if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[] {"IRP5", "IT3(a)", "IT3(A)", "IT3A"})) {
                valBean.addErrorV2("Source Code (4120)", "May only be used if Type of Certificate 3015 is IRP5 or " +
                        "IT3(a)", getValue("4120"));
            }
        }
        return valBean;
    }

    public ValidationBean validateEmploymentTaxIncentive4118(ValidationBean valBean, String typeOfCertificate3015) {
        //Employment Tax Incentive = ETI (4118)
        String etiInd3026 = getValue("3026");
        String eti4118 = getValue("4118");
        // Y makes 4118 mandatory at 4 to 14 characters, while N forbids it, as does an ITREG
        // certificate. An empty indicator leaves it optional.
        boolean mandatory = etiInd3026.equalsIgnoreCase("Y");
        boolean notRequired = etiInd3026.equalsIgnoreCase("N");

        valBean = AttributeValidator.validateV2(
                "Employment Tax Incentive ETI (4118)", "4118", eti4118, valBean,
                mandatory, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",",
                mandatory ? 4 : 0,
                14, null, "Certificate has Employment Tax Incentive (3026) is populated with a “Y”");
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(eti4118)) {
            valBean.addErrorNotRequiredWithCondition(
                    "Employment Tax Incentive ETI (4118)",
                    "Certificate has ETI (code 3026) is populated with a “N”; %s", eti4118);
        }
        if (ImportUtil.isNotNullAndNotEmpty(eti4118) && typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addErrorNotRequiredWithCondition("Employment Tax Incentive ETI (4118)",
                    "Certificate Type (code 3015) is ITREG; %s", eti4118);
        }
        return valBean;
    }

    public int calculateEmployeeAge(String dateOfBirth3080, int assYear3025) {
        // Age is measured against 1 March of the year of assessment, and a birthday on or after 1
        // March that year has not yet counted. A birth date of 19900301 with 3025 = 2020 gives 30
        // - 1 = 29, while 19900215 gives 30. A parse error leaves the age at -1.
        int age = -1;
        // Age of the employee on the 1st March of the assessment year; -1 if the date of birth is missing or invalid
        if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
            try {
                Calendar assessmentStartDate = Calendar.getInstance();
                assessmentStartDate.set(assYear3025, 2, 1); // keeping in mind that CALENDAR.MARCH == 2

                Calendar tempDOB = Calendar.getInstance();
                if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080)) {
                    tempDOB.set(
                            Integer.parseInt(dateOfBirth3080.substring(0, 4)),
                            Integer.parseInt(dateOfBirth3080.substring(4, 6)) - 1,
                            Integer.parseInt(dateOfBirth3080.substring(6, 8)));
                }

                age = assessmentStartDate.get(Calendar.YEAR) - tempDOB.get(Calendar.YEAR);

                if (assessmentStartDate.get(Calendar.MONTH) < tempDOB.get(Calendar.MONTH)) {
                    age--;
                }
                if ((assessmentStartDate.get(Calendar.MONTH) == tempDOB.get(Calendar.MONTH))
                        && (assessmentStartDate.get(Calendar.DAY_OF_MONTH) <= tempDOB.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            } catch (Exception ex) {
                System.out.println("Age calculation failed for date of birth (3080)");
            }
        }
        return age;
    }

    public ValidationBean validate4497(ValidationBean valBean, int assYear3025, String typeOfCertificate3015) {
        // Total Deductions (4497)
        int countDeductions = getCountDeductions();
        // Validation for deduction items specified but no allocation to the deduction fields were made
        if (countDeductions > 0 && getCount("4497") == 0 && getCount("4582") == 0) {
            // Deduction codes present without 4497 or 4582 are an error.
            valBean.addErrorV2("Source Code", "Deduction codes specified without valid code (4497) (Total Deductions)",
                    getValue("4497"));
        }

        Double sumDeductions = getSumDeductions();
        // Older years add codes that are not in the main list: 4002 before 2017, 4026 from 2007 to
        // 2016, and 4004, 4025, 4485, 4486 and 4487 before 2011.
        if (assYear3025 < 2017) {
            sumDeductions += getSumOfValues("4002");
        }
        if (assYear3025 > 2006 && assYear3025 < 2017) {
            sumDeductions += getSumOfValues("4026");
        }
        if (assYear3025 < 2011) {
            sumDeductions += getSumOfValues("4004", "4025", "4485", "4486", "4487");
        }
        if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            Double sumDeductionsLower = sumDeductions - getCountDeductions();
            Double sumDeductionsUpper = sumDeductions + getCountDeductions();

            // 4497 must match the deduction sum within R1 per counted code; failing that, the same
            // band shifted down by 4582 is accepted. With 4001 = 1000, 4005 = 2000 and 4582 = 500,
            // the sum is 3500 with tolerance 3. So 3500 passes directly, 3000 passes the shifted
            // band of 2997 to 3003, and 3200 fails both.
            if (ImportUtil.isNotInRange(getSumOfValues("4497"), sumDeductionsLower, sumDeductionsUpper)) {
                Double sumDeductionsLessSumOf4582Lower = sumDeductionsLower - getSumOfValues("4582");
                Double sumDeductionsLessSumOf4582Upper = sumDeductionsUpper - getSumOfValues("4582");
                if (ImportUtil.isNotInRange(getSumOfValues("4497"), sumDeductionsLessSumOf4582Lower,
                        sumDeductionsLessSumOf4582Upper)) {
                    valBean.addErrorV2("Source code (4497)", String.format(
                            "(%s) not equal to Sum of Deductions (%s)",
                            FORMAT_CURRENCY.format(getSumOfValues("4497")), FORMAT_CURRENCY.format(sumDeductions)), "");
                }
            }
        }
        return valBean;
    }

    public ValidationBean validate4582(ValidationBean valBean, int assYear3025) {
        // Years 2017 and 2018: 4582 may not exceed 80% of the sum of codes (tolerance of 10).
        // Later years: 4582 must lie between 20% and 80% of the sum of codes (tolerance of 10).
        if (assYear3025 == 2017 || assYear3025 == 2018) {
            // For 2017 and 2018 the base is 3701, 3702, 3802 and 3816. 4582 is required when the
            // base is positive, and may exceed 80 percent of the base by at most R10: a base of
            // 10000 allows 8010 and rejects 8011.
            Double sumOfCodesFor4582 = getSumOfValues("3701", "3702", "3802", "3816");
            Double sum4582 = getSumOfValues("4582");
            Double eightyPercentOfSum = sumOfCodesFor4582 * 0.80;
            Double eightyTenPercentRemainder = sum4582 - eightyPercentOfSum;

            if (getCount("4582") < 1 && sumOfCodesFor4582 > 0) {
                valBean.addErrorMandatory("Source Code (4582)", "The sum of codes 3701, 3702, 3802 and 3816 is " +
                        "greater than zero");
            }

            if (sum4582 > 0 && sumOfCodesFor4582 > 0 && eightyTenPercentRemainder.compareTo(10.0) > 0) {
                valBean.addErrorV2("Source Code (4582)", String.format(
                        "Must not be greater than 80 percent of the sum of codes 3701, 3702, 3802 and 3816 (%.2f)", sum4582), sumOfCodesFor4582.toString());
            }
        } else if (assYear3025 > 2018) {
            // From 2019 the base drops 3702, and 4582 must also reach 20 percent of the base less
            // R10. A base of 10000 accepts 1990 to 8010 and rejects 1989.
            double sumOfCodesFor4582 = getSumOfValues("3701", "3802", "3816");
            double sum4582 = getSumOfValues("4582");
            if (getCount("4582") < 1 && sumOfCodesFor4582 > 0) {
                valBean.addErrorMandatory("Source Code (4582)", "The sum of codes 3701, 3802 and 3816 is " +
                        "greater than zero");
            }

            if (sum4582 > 0 && sumOfCodesFor4582 > 0) {
                double eightyPercentOfSum = sumOfCodesFor4582 * 0.80;
                Double eightyTenPercentRemainder = sum4582 - eightyPercentOfSum;

                double twentyPercentOfSum = sumOfCodesFor4582 * 0.20;
                Double twentyTenPercentRemainder = twentyPercentOfSum - sum4582;

                if (eightyTenPercentRemainder.compareTo(10.0) > 0 || twentyTenPercentRemainder.compareTo(10.0) > 0) {
                    valBean.addErrorV2("Source Code (4582)", String.format(
                            "Must not be less than 20 percent or greater than 80 percent " +
                            "of the sum of codes 3701, 3802, and 3816 (%.02f)", sumOfCodesFor4582), "" + sum4582);
                }
            }
        }
        return valBean;
    }

    public ValidationBean validate4583(ValidationBean valBean, int assYear3025) {
        // Years 2017 and 2018: 4583 may not exceed 80% of the sum of codes (tolerance of 10).
        // Later years: 4583 must lie between 20% and 80% of the sum of codes (tolerance of 10).
        if (assYear3025 == 2017 || assYear3025 == 2018) {
            // Same rules as 4582, using 3751, 3752, 3852 and 3866 for 2017 and 2018.
            Double sumOfCodesFor4583 = getSumOfValues("3751", "3752", "3852", "3866");
            Double sum4583 = getSumOfValues("4583");
            Double eightyPercentOfSum4583 = sumOfCodesFor4583 * 0.80;
            Double eightyTenPercentRemainder4583 = sum4583 - eightyPercentOfSum4583;

            if (getCount("4583") < 1 && sumOfCodesFor4583 > 0) {
                valBean.addErrorMandatory("Source Code (4583)", "The sum of codes,3751, 3752, 3852 and 3866 is " +
                        "greater than zero");
            }

            if (sum4583 > 0 && sumOfCodesFor4583 > 0 && eightyTenPercentRemainder4583.compareTo(10.0) > 0) {
                valBean.addErrorV2("Source Code (4583)", String.format(
                        "Must not be greater than 80 percent of the sum of codes 3751, 3752, 3852 and 3866 (%.2f)",
                        sum4583), sumOfCodesFor4583.toString());
            }
        } else if (assYear3025 > 2018) {
            // From 2019 the 4583 base is 3751, 3852 and 3866, with the same 20 to 80 percent band
            // and R10 margin.
            double sumOfCodesFor4583 = getSumOfValues("3751", "3852", "3866");
            double sum4583 = getSumOfValues("4583");
            if (getCount("4583") < 1 && sumOfCodesFor4583 > 0) {
                valBean.addErrorMandatory("Source Code (4583)", "The sum of codes 3751, 3852 and 3866 is " +
                        "greater than zero");
            }

            if (sum4583 > 0 && sumOfCodesFor4583 > 0) {
                double eightyPercentOfSum = sumOfCodesFor4583 * 0.80;
                Double eightyTenPercentRemainder = sum4583 - eightyPercentOfSum;

                double twentyPercentOfSum = sumOfCodesFor4583 * 0.20;
                Double twentyTenPercentRemainder = twentyPercentOfSum - sum4583;

                if (eightyTenPercentRemainder.compareTo(10.0) > 0 || twentyTenPercentRemainder.compareTo(10.0) > 0) {
                    valBean.addErrorV2("Source Code (4583)", String.format(
                            "Must not be less than 20 percent or greater than " +
                            "80 percent of the sum of code 3751, 3852 and 3866 (%.2f)", sumOfCodesFor4583), getValue("4583"));
                }
            }
        }
        return valBean;
    }

    public ValidationBean validate4584(ValidationBean valBean, int assYear3025) {
        // From 2020 a present 4584 needs 3833 or 3883 to be present. Matching the values is left
        // to validate3833_3883_4584.
        if (assYear3025 > 2019) {
            if (getCount("4584") > 0 && getCount("3833", "3883") == 0) {
                valBean.addErrorV2("Source Code (4584)",
                        "If code 4584 is completed, then code 3833/3883 must be completed", getValue("4584"));
            }
        }
        return valBean;
    }

    public ValidationBean validate4005_3810_3860_3813_3863_4474_4485_4487_4493(
            ValidationBean valBean, String natureOfPerson3020) {
        // These codes are not allowed for nature of person D, E, F, G or H
        if (ImportUtil.isOneOf(natureOfPerson3020, new String[] {"D", "E", "F", "G", "H"})) {
            // Presence is enough, so a value of 0.00 on any listed code still triggers the error.
            if (getCount("4005") > 0 || getCount("3810") > 0 || getCount("3860") > 0
                    || getCount("3813") > 0 || getCount("3863") > 0 || getCount("4474") > 0
                    || getCount("4485") > 0 || getCount("4487") > 0 || getCount("4493") > 0) {
                valBean.addErrorV2("Source Code",
                        "The codes 4005/3810/3860/3813/3863/4474/4485/4487/4493 are not allowed when nature of person" +
                                " (3020) is D/E/F/G or H.", "");
            }
        }
        return valBean;
    }

}
