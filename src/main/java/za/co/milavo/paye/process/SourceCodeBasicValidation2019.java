package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Basic validation of the employer and certificate source codes of a PAYE
 * reconciliation file.
 */
public class SourceCodeBasicValidation2019
{
	private Map<String, SourceCode> employerCodes;
	private Map<String, SourceCode> certSourceCodes;
	private String recordID = null;
	private Boolean itregCert = null;
	private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
	private Pattern ONLY_ZEROS = Pattern.compile("^0+$");
	private Boolean employeeHasETI = null;
	private EmployeeETIUtil employeeETIUtil;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

	public Map<String, Integer> listOfCertNumbers = new HashMap<String, Integer>();
	/**
	 * Built with the default locale here, then replaced in the constructor.
	 */
	public DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

	public static final String ITREG_CERTIFICATE_TYPE = "ITREG";
	public boolean incomeDeduction137 = false;

	/**
	 * 
	 * Constructor initializes the currency format.
	 * 
	 */
	public SourceCodeBasicValidation2019()
	{
		// Fixes the decimal separator to '.' whatever the default locale is, so 1234.5 always
		// formats as "1234.50". This replaces the default-locale format set on the field.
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
		this.certSourceCodes = certSourceCodes;
		// Clears the values cached per certificate (record ID, ITREG flag, ETI flag) so they are
		// recomputed from the new codes rather than carried over from the previous certificate.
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
			// Returns "" for an absent code. Any exception, such as an unset certificate map, is
			// also turned into "", so callers can rely on this method not throwing.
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
		// Returns "" when no employer codes are set or the code is absent.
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
		// -1 means absent, empty or not an integer, so callers cannot tell those cases apart from
		// a genuine -1.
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
		// -1 means absent, empty or not a number.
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
	 * Returns 0 when none of the codes have values.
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
					// Semicolons become decimal points and commas are dropped as thousands
					// separators, so "1,234;50" sums as 1234.50. Each code is parsed separately,
					// and one that does not parse is skipped while the others still count.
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
		int count = 0;

		for (String sourceCode : sourceCodes)
		{
			// Counts non-empty values, so a code that is present with an empty value is not
			// counted, unlike getCount.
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
			// Built once per certificate from 3010, 3030 and 3160 separated by spaces. Missing
			// parts become empty, for example "X  Y" when 3030 is absent.
			recordID = new StringBuffer(getValue("3010")).append(" ").append(getValue("3030")).append(" ")
					.append(getValue("3160")).toString();
		}
		return recordID;
	}

	public boolean isITREGCert()
	{
		if (itregCert == null)
		{
			// Cached until the next setCertSourceCodes. The comparison with "ITREG" ignores case.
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

			// Only the exact text "0.00" counts as zero. "0" or "0.0" count as completed.
			if (ImportUtil.isNotNullAndNotEmpty(value) && !value.equalsIgnoreCase("0.00"))
			{
				// With shortCircuit the loop stops at the first completed code.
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
		// Returns 0 both when no certificate codes are set and when the code is absent.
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
		int tempCount = 0;

		for (String sourceCode : sourceCodes)
		{
			// Sums the per-code occurrence counts of the given codes.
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
		int tempCount = 0;

		for (String sourceCode : sourceCodes)
		{
			// Counts how many of the given codes are present, not how often. If 4101 occurs twice
			// and 4102 once, this gives 2 while getOccurrences gives 3.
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
		// Cached per certificate. Only "Y" or "y" counts as having ETI.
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
		// A null array leaves the current util unchanged.
		if (elements != null)
			employeeETIUtil = new EmployeeETIUtil(elements, valbean);
	}

	public ValidationBean validateAllCertificateFields(ValidationBean valbean) {
		
		// The bean passed in is replaced by the ETI util's bean, so setNewEmployeeETIUtil must
		// first have been called with non-null elements. All later errors accumulate on that bean.
		valbean = getEmployeeETIUtil().getValidationBean();		
		
		// Runs after the ETI bean is taken. 3010 is validated first, and its call to isITREGCert
		// caches the flag used by later checks. The call order sets the order of the reported
		// errors.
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
		// Income codes and ETI run last, after all identity, address and bank fields.
		valbean = validateIncomeCodes(valbean);
		valbean = validateETI(valbean);
		
		return valbean;
	}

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
		// For ITREG, 3010 is optional with minimum length 0. For other types it is mandatory and
		// must be exactly 30 characters.
		notRequired = isITREGCert();
		certificateNumber3010 = getValue("3010");
		valBean = AttributeValidator.validateV2("Certificate Number (3010)" , "3010" , certificateNumber3010, valBean,
				!notRequired, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ".",
				notRequired ? 0 : 30, 30, null, null);

		if (ImportUtil.isNotNullAndNotEmpty(certificateNumber3010)) {
			
				// Only a 30-character number is split and checked. Characters 0-9 are compared
				// with the PAYE reference (2020), 10-13 with the transaction year (2030), and
				// 14-15 must be 02 or 08. For example, a 10-character reference, then 2019, then
				// 02, then 14 more characters.
				if(certificateNumber3010.length() == 30)
				{
					String payeRef2020 = getEmpValue("2020");
					String transYear2030 = getEmpValue("2030");
						
					// These comparisons run only when 2020 is exactly 10 characters and 2030
					// exactly 4. Otherwise the slices are not compared.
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
							
				
			// A completed 3010 on an ITREG certificate also gets a not-required error, on top of
			// the length checks above.
			if (notRequired) {
				valBean.addErrorNotRequiredWithCondition("Certificate Number (3010)", "the certificate type is "
						+ ITREG_CERTIFICATE_TYPE + " this field must not be completed; %s", certificateNumber3010);
			}
			
			// The map is never cleared by setCertSourceCodes, so uniqueness is checked across
			// every certificate this instance validates. The first occurrence is recorded and each
			// later repeat is reported. An empty 3010 is never recorded.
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
		
		// The substring is only taken after the non-empty check, so it cannot fail on an empty
		// reference.
		if (ImportUtil.isNotNullAndNotEmpty(payeRef) && ImportUtil.isOneOf(payeRef.substring(0, 1), new String[] {"0", "1", "2", "3", "9"})
				&& typeOfCertificate3015.equalsIgnoreCase("IRP5")) {

			valBean.addErrorV2("Type of Certificate (3015)", String
					.format("IRP5 cannot be indicated if the PAYE "
							+ "number ('%s') starts with either 0,1,2,3 or 9", payeRef), payeRef);
		}
		
		// An ITREG certificate requires a LIVE file, and transaction year, reconciliation period
		// and employer SEZ code must all be empty.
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
		// IRP5 and IT3(a) require a transaction year (2030).
		if (ImportUtil.isOneOf(typeOfCertificate3015, new String[] {"IRP5", "IT3(a)"})) {
			if (ImportUtil.isNullOrEmpty(getEmpValue("2030"))) {
				valBean.addErrorV2("Transaction Year (2030)", "If the certificate type (3015) is IRP5 or IT3(a) this field must be completed", typeOfCertificate3015);
			}
			// An absent or unparseable 2030 gives -1, so no 2031 error is raised in that case.
			if (ImportUtil.isNullOrEmpty(getEmpValue("2031")) && (getEmpValueAsInt("2030") > 2010)) {
				valBean.addErrorNotRequiredWithCondition("Period of Reconciliation (2031)", "the transaction year is greater than 2010.");
			}
		}
				
		
		// IRP5: code 4101, 4102 or 4115 must have a value greater than zero
		// and code 4150 must not be present.
		if(ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5"))

		{
			// Reports an error when 4101, 4102 and 4115 sum to exactly zero, which includes all
			// three being absent, or when 4150 is present with any value.
			if(getSumOfValues("4101", "4102", "4115").equals(0D) || getCount("4150") > 0)
			{
				valBean.addErrorV2("Type of Certificate (3015)", "If IRP5 is indicated, either code 4101,4102 or 4115 "
						+ "must have a value greater than zero and code 4150 must not be included.", typeOfCertificate3015);
			}
		}
		
		// IT3(a): code 4150 must be present and codes 4101, 4102 and 4115 must not.
		if(ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IT3(a)"))
		{
			// Goes by presence, not value. A 4101 holding 0.00 still counts as included.
			if(getCount("4150") == 0 || getCount("4101", "4102", "4115") > 0)
			{
				valBean.addErrorV2("Type of Certificate (3015)", "If IT3(a) is indicated, code 4150 must have a value and"
						+ " codes 4101, 4102 and 4115 must not be included.", typeOfCertificate3015);
			}
		}
		
		return valBean;
	}
	
	
}
