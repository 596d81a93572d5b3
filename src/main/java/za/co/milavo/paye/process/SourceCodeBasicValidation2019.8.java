package za.co.milavo.paye.process;

import java.text.DecimalFormat;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * This is the source code basic validation implementation for the PAYE 2019 release.
 */
public class SourceCodeBasicValidation2019 {
	
	/** This is the helper used to assist with SIC7/SEZ validation */
	private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
	
	/** This holds whether the employee has ETI or not */
	private Boolean employeeHasETI = null;
	
	/**
	 * Amounts are shown with two decimals, so 1234.5 prints as "1234.50" and 0.999 as "1.00".
	 */
	public DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");
	
	
	/**
	 * Perform basic validation for Employer Physical Address Unit Number (2061)
	 * 
	 * @param valbean the validation bean
	 * @return the validation bean
	 */
	public ValidationBean validateEmployerPhysicalAddressUnitNumber2061(ValidationBean valbean) {
		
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
		
		// Either the suburb or the city must be supplied. The combined error is raised only here,
		// against 2065, so the 2066 check does not repeat it.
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
		
		// "0000" is four characters and would pass the length rule, so it is rejected explicitly.
		String[] invalidValues = {"0000"};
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
		
		// The period is read once and used by both the 4118 checks and the monthly record counts.
		String periodOfReconciliation2031 = getEmpValue("2031");
		
		// if the source code elements are present 		 
		if(this.getCount("4118") > 0) {
			
			// if the employee does not have ETI
			if(!employeeHasETI()) {
				
				valbean.addErrorV2("Source Code (4118)", "ETI only allowed when Certificate has ETI (3026) is Y.", getValue("4118"));
				
			}
			
			// ensure that the period of reconciliation is configured to allow employee ETI if we can
			if(ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031)
					&& !EmployeeETIUtil.etiPORConditionHolds(periodOfReconciliation2031)) {
				
				valbean.addErrorV2("Source Code (4118)", String.format("ETI only allowed if Period of Reconciliation is 201402 or later '%s'", getEmpValue("2031")), getValue("4118"));
				
			}
			
			// the ETI Util was either not constructed or holds no monthly ETI records
			if(this.getEmployeeETIUtil() == null 
					|| this.getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
				
				
				valbean.addErrorV2("Source Code (4118)", "ETI specified without individual monthly codes (7006).", getValue("4118"));
				
				
			}
			
			
			double sum7004 = 0D;
			double tolerance4118 = 0D;
			

			for(EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
				
				if(employeeETISubBean.getEtiCalculation() == null) {
					
					// A month with no 7004 value adds nothing to the sum or the tolerance, so the
					// range check below runs on the remaining months only.
					valbean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI "
								+ "amounts due to undefined code (%d) for ETI Month %s", 7004, employeeETISubBean.getEtiMonth()), getValue("4118"));
		
				} else {
					
					try {
						
						// each summed 7004 value allows a tolerance of 0.99 on the total
						tolerance4118 += 0.99;
						
						// The tolerance was already raised before this parse. A value that fails
						// to parse still widens the band but adds nothing to the sum.
						sum7004 += Double.parseDouble(employeeETISubBean.getEtiCalculation());
						
					} catch(NumberFormatException nfe) {
						
						valbean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI "
								+ "amounts due to invalid code %d format for ETI Month %s", 7004, employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiMonth());
						
					}
					
				}
				
			}
			
			
			
			// The tolerance band is centred on the 4118 total rather than on the monthly sum.
			double sum4118 = getSumOfValues("4118");
			// The band widens by 0.99 for every month whose 7004 value is present. With three such
			// months the tolerance is 2.97, so a 4118 total of 1000.00 accepts a 7004 sum from
			// 997.03 to 1002.97.
			double sum4118Lower = sum4118 - tolerance4118;
			double sum4118Upper = sum4118 + tolerance4118;
			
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
			
			// This applies only when no 4118 value exists but the ETI indicator, nature of person
			// and period together require one.
			if(eti4118Condition) {
				
			    valbean.addErrorMandatoryWithCondition("ETI", "when ETI Indicator (3026) is Y and Nature of Person (3020) is A, B, C, M or R and Period of Reconciliation is 201402 or later - code 4118");
			
			}

		}
		
		new SIC7SezValidator();
		String employeeHasETI3026 = getValue("3026");
		
		// This part runs whether or not 4118 was present, so the monthly records are checked even
		// when the 4118 total is absent.
		if(employeeHasETI()) {
			
			// ITREG certificates skip the monthly checks and may not carry any monthly records.
			if( !isITREGCert()) {
			
				int assYear3025 = getValueAsInt("3025");
				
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
						
						// The 2014 year of assessment allows exactly two monthly records.
						valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (%d) expecting 2 got %d", 7006, this.getEmployeeETIUtil().getWorkableBeans().size()), "");
						
					}
										
					// the values of 7006 should be 01 and 02
					for(EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
				
						// Empty months are skipped here. Only a supplied month other than 01 or 02
						// is reported.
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
						
						
						// An August period requires six monthly records.
						if(this.getEmployeeETIUtil().getWorkableBeans().size() != 6) {
							
							valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (%d) expecting 6 got %d", 7006, this.getEmployeeETIUtil().getWorkableBeans().size()), "");
							
						}
						
					// check that 7006 occurs only twelve times
					} else if(this.getEmployeeETIUtil().getWorkableBeans().size() != 12) {
						
						valbean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (%d) expecting 12 got %d", 7006, this.getEmployeeETIUtil().getWorkableBeans().size()), "");
						
					}
					
					
					
					for(final EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
					
						// The per-month checks run in this order, so errors for one month are
						// reported 7006 first and 7004 last.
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
			
			// The employee has no ETI. An ITREG certificate rejects every ETI code, while a 3026
			// of N only warns that the codes will be ignored.
			if(isITREGCert()) {
				
				String[] etiCodes = {"7006", "7005", "7009", "7007", "7002", "7008", "7004", "7003"};
				
				for(String etiCode : etiCodes) {
					
					if(this.getCount(etiCode) > 0) {
						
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
		
		// A null 3026 is treated the same as any value other than Y.
		boolean mandatory7006 = (employeeHasETI3026 == null) ? false : 
			employeeHasETI3026.equalsIgnoreCase("Y");
				
		// A null month is always reported as undefined, whatever 3026 holds. An empty month counts
		// as missing only when 3026 is Y; otherwise it falls through to the range check.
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
		
		// Before the 2018 year of assessment, 7005 is not checked at all.
		if(assYear3025 >= 2018) {
			
			boolean mandatory7005 = (employeeHasETI3026 == null) ? false : 
				employeeHasETI3026.equalsIgnoreCase("Y");
			
			
			if(mandatory7005 && ImportUtil.isNullOrEmpty(etiQual12MonthPeriodInd7005)) {
			
				valbean.addErrorMandatoryWithCondition("ETI qualifying 12 month period indicator (7005)", "code 3026 is populated with a “Y” for ETI Month %s", etiMonth7006);
							
			}

			// The allowed values are checked when 7005 is mandatory or has been supplied. An
			// optional, empty 7005 is not reported.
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
		
		// The first branch is taken when the year is 2020 or later on a non-ITREG certificate, or
		// when 7009 is empty. The else branch therefore only sees a supplied SEZ code for an ITREG
		// certificate or for a year before 2020.
		if((assYear3025 >= 2020  && !isITREGCert()) || !ImportUtil.isNotNullAndNotEmpty(etiSez7009)) {

			// The non-empty test is repeated here because an empty 7009 also enters this branch,
			// and an empty value has nothing to check against the SEZ list.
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
		
		// Hours are only checked from the 2017 year of assessment onward.
		if(assYear3025 > 2016){
			
			if(ImportUtil.isNullOrEmpty(etiHours7007)){
				valbean.addErrorV2("ETI Hours (7007)", String.format("undefined for ETI Month %s",
						etiMonth7006), etiHours7007);
			} else if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})){
				
				// The last point must sit exactly five characters from the end, which leaves four
				// characters after it. For "12.5000" that is length 7 minus index 2, giving 5;
				// "12.50" gives 5 minus 2, which is 3, and is rejected.
				if((etiHours7007.length() - etiHours7007.lastIndexOf(".")) != 5){
					
					valbean.addErrorFormat("ETI Hours (7007)", "(N3.4)", String.format("'%s' for ETI Month %s",etiHours7007, etiMonth7006));
					
				}
				
				try{
					
					final double tempVal = Double.parseDouble(etiHours7007);
					// 0.0001 is the smallest positive value with four decimals, so zero hours, and
					// anything that rounds to it, is rejected when 7005 is 1 or 2.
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
					
					valbean.addErrorV2("ETI Hours (7007) Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", etiHours7007, etiMonth7006);			
					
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
		
		
		// An empty 7002 is reported for every month, whatever the 7005 indicator says. The
		// positive-amount rule applies only when 7005 is 1 or 2.
		if(ImportUtil.isNullOrEmpty(etiRemunerationPaid7002)) {
			
			valbean.addErrorV2("ETI Remuneration Paid (7002)", String.format("Undefined for ETI Month %s", etiMonth7006), 
					etiRemunerationPaid7002);
				
		} else if(!importUtil.validateDecimal(etiRemunerationPaid7002, 11)) {

			valbean.addErrorFormat("Invalid ETI Remuneration Paid (7002)", "11.2N", 
					String.format("'%s' for ETI Month %s", etiRemunerationPaid7002, etiMonth7006));

		} else if( ImportUtil.isOneOf(etiQual12MonthPeriodInd7005,  new String[]{"1", "2"}) ){
			
			try{
				
				final double tempVal = Double.parseDouble(etiRemunerationPaid7002);
				// 0.01 is the smallest positive amount with two decimals, so a zero remuneration
				// is rejected when 7005 is 1 or 2.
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
		
		// An empty 7003 is always an error, and 7003 carries no dependency on the 7005 indicator.
		if(ImportUtil.isNullOrEmpty(etiMinimumWage7003)) {
			
			valbean.addErrorV2("ETI Minimum Wage (7003)", String.format("Undefined for ETI Month %s", etiMonth7006), 
					etiMinimumWage7003);
				
		} else if(!importUtil.validateDecimal(etiMinimumWage7003, 11)) {

			valbean.addErrorFormat("Invalid ETI Minimum Wage (7003)", "11.2N", 
					String.format("'%s' for ETI Month %s", etiMinimumWage7003, etiMonth7006));

		}
		
		// The sign check runs even after an empty or format error above, so one value can produce
		// two errors.
		if(ImportUtil.isNotNullAndNotEmpty(etiMinimumWage7003)){
			try{
					
				final double tempVal = Double.parseDouble(etiMinimumWage7003);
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
	
	
}
