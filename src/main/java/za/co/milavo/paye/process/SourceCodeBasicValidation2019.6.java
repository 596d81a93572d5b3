package za.co.milavo.paye.process;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SourceCodeClassifier;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * CERT-Validation Requirements 2019
 */
public class SourceCodeBasicValidation2019 {
	/**
	 * Keyed by source code. validateIncomeCodes merges and removes entries in this map, so any
	 * validation run after it sees the consolidated codes rather than the codes as imported.
	 */
	private Map<String, SourceCode> certSourceCodes; //Collect all the source codes on the record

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
		// "Not required" means 3240 is "0" or "7". The general check runs first, and the extra
		// "must be empty" error is added after it.
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
		//validate the value of the sourceCode
		valbean = AttributeValidator.validateV2("Employee Bank Branch Name (3244)", "3244", employeeBankBranchName3244, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 50, null, null);
		// Adds an error only when 3244 actually has a value. An empty value passes.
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
		// Exactly one of mandatory and notRequired is true. Mandatory also raises the minimum
		// length from 0 to 1.
		boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[]{"0", "7"});
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
		//validate the value of the sourceCode
		valbean = AttributeValidator.validateV2("Employee Account Holder Name (3245)", "3242", employeeAccountHolderName3245, valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, mandatory ? 1 : 0, 49, null, "the value for code 3240 is not “0” or “7”");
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
		boolean mandatory = reasonCodeForIT3a_4150.equalsIgnoreCase("IT3(a)") || getCount("4101", "4102", "4115") == 0;
		boolean notRequired = false;
		// For any certificate type other than IT3(a), 4150 is never mandatory, must be empty, and
		// the year rules below are skipped.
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
					// Needs at least one of the four codes to be present on the record.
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
						// Value 7 gives an error before 2005. From 2005 to 2016 it passes. From
						// 2017 it also needs 3619 or 3669.
						if (assYear3025 < 2005) {
							valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2005 to 2016 year of assessment.", reasonCodeForIT3a4150);
						}
					}
					//Note: From 2017 onwards only valid with code 3619/3669
					if (assYear3025 > 0) {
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
						if ((assYear3025 < 2013) || (assYear3025 > 2016)) {
							if (getCount("4116") == 0) {
								valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.", reasonCodeForIT3a4150);
							}
						}
					}
					break;
				case "9":
				case "09":
					//Note: Not Valid up 2013
					if (assYear3025 > 0) {
						// Value 9 gives an error for any year up to 2013.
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
		// Read from the employer record, not the certificate.
		valbean = AttributeValidator.validateV2("Trading or Other Name (2010)", "2010", getEmpValue("2010"), valbean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 1, 90, null, null);
		return valbean;
	}

	/**
	 * Validate the financial source codes (above 3246) of the certificate.
	 */
	public ValidationBean validateIncomeCodes(ValidationBean valbean) {
		String yearOfAssessment2030 = getEmpValue("2030");
		int assYear3025 = getValueAsInt("3025");
		//codes that are merged into their replacement code
		List<String> codesToConsolidate = new ArrayList<>();

		//codes no longer valid for the year of assessment (3025) are consolidated into another code
		if (assYear3025 > 0) {
			// Only runs when 3025 is a positive year. Only four-character keys can be
			// consolidated.
			for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
				if (ImportUtil.isNotNullAndNotEmpty(entry.getKey())) {
					if (entry.getKey().length() == 4) {
						int itag = Integer.parseInt(entry.getKey());
						if (SourceCodeClassifier.isInvalidFrom2010AndWillBeConsolidated(itag, assYear3025) ||
								SourceCodeClassifier.isInvalidBetween2010_2012AndWillBeConsolidated(itag, assYear3025) ||
								SourceCodeClassifier.isInvalidBetween2010_2019AndWillBeConsolidated(itag, assYear3025)) {
							//add to codes that need to be consolidated
							codesToConsolidate.add(entry.getKey());
							// The warning names the code this one is merged into.
							valbean.addWarning("Source Code (%d) is not valid for the Year of Assessment %d and has been consolidated into <%s>", itag, assYear3025, SourceCodeClassifier.consolidateCodeWith(itag + ""));
						}
					}
				}
			}
		}

		// Consolidation is a second pass so the map is not changed while its entry set is being
		// iterated above.
		for (String sc : codesToConsolidate) {
			//doing consolidation
			try {
				String consolidateCode = SourceCodeClassifier.consolidateCodeWith(sc);
				if (certSourceCodes.get(consolidateCode) != null) {
					//Source Code exists
					try {
						SourceCode tempSC = certSourceCodes.get(consolidateCode);
						// If either value is not numeric, the inner catch skips the sum, but the
						// old code is still removed below, so its amount is dropped.
						double value = Double.parseDouble(certSourceCodes.get(sc).getValue()) + Double.parseDouble(tempSC.getValue());
						// Writes the sum as a whole number, e.g. 100 + 250.60 is stored as "351".
						tempSC.setValue(String.format("%.0f", value));
						certSourceCodes.put(consolidateCode, tempSC);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					// No replacement code yet, so the old SourceCode object is filed under the
					// replacement key.
					certSourceCodes.put(consolidateCode, certSourceCodes.get(sc));
				}
				//remove this code
				certSourceCodes.remove(sc);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
			// A failure on one code is logged here and the loop moves on to the next code.
			try {

				if (ImportUtil.isNotNullAndNotEmpty(entry.getKey())) {
					if (entry.getKey().length() == 4) {
						int itag = Integer.parseInt(entry.getKey());
						// Only codes above 3246 (the financial codes) are checked here. Keys that
						// are not four characters long are skipped.
						if (itag > 3246) {
							String value = entry.getValue().getValue();
							ImportUtil importUtil = new ImportUtil();

							//Integer Fields
							if (SourceCodeClassifier.isIntegerNumeric(itag, value)) {
								if (value.length() > 15) {
									valbean.addError("Source code (%d) does not meet the maximum length requirement (%d/15); %s", itag, value.length(), value);
									// Clearing the local value means the later checks in this pass
									// see an empty string instead of the rejected text. The stored
									// SourceCode is not changed.
									value = "";
								} else if (value.contains(".")) {
									valbean.addErrorFormat(String.format("Code (%d)", itag), "the format where cents must be omitted", value);
								} else {
									//check if its numerical
									double testInteger = 0;
									boolean ConversionError = false;
									try {
										testInteger = Double.parseDouble(value);
									} catch (NumberFormatException nfe) {
										ConversionError = true;
									}
									if (ConversionError) {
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
									valbean.addErrorV2(String.format("Financial codes (%d)", itag), "not allowed with ITREG certificate.", value);
								}
								//check length
								if (value.length() > 14) {
									valbean.addErrorV2(String.format("Source code (%d)", itag), String.format("maximum length requirement not met (%d/14)", value.length()), value);
									value = "";
								} else {
									//check if its numerical
									double testDecimal = 0;
									boolean ConversionError = false;
									try {
										testDecimal = Double.parseDouble(value);
									} catch (NumberFormatException nfe) {
										ConversionError = true;
									}
									if (ConversionError) {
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
									valbean.addErrorV2(String.format("Code (%d)", itag), "If the certificate type (3015) is ITREG this field must not be completed", value);
								}
								//test Numeric input
								try {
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
									valbean.addErrorV2(String.format("Code (%d)", itag), "Income Source Codes not allowed with ITREG certificate type", value);
								}
								ImportUtil.parseLong(value);
							} else if (SourceCodeClassifier.isIncome(itag, value, assYear3025)) {
								ImportUtil.parseLong(value);
								if (itag == 3615) {
									if (!value.isEmpty() && value.equals("0")) {
									}
								}
							}
							//Deductions or Contribution
							else if (SourceCodeClassifier.isDeductionOrContribution(itag, value)) {
								//ITREG certificates must not complete these fields
								if (isITREGCert()) {
									valbean.addErrorV2(String.format("Deduction Source Codes (%d)", itag), "If the certificate type (3015) is ITREG this field must not be completed", value);
								}
								try {
									valbean = AttributeValidator.validateV2("Source Code (" + itag + ")", itag + "", value, valbean, false, null, null, ValDataTypeEnum.NUMERIC, "R,", 0, 15, null, null);
									Double tempvalue = Double.parseDouble(value);
									if (tempvalue != 0) {

									}
								} catch (NumberFormatException nfe) {
									//invalid code;
									valbean.addErrorFormat(String.format("code (%d)", itag), "numerical format", value);
								}
							}

							//2030 is going to be compared with these values
							if (yearOfAssessment2030 != null && yearOfAssessment2030.length() > 0) {
								// If 2030 is not a number the year stays 0, so any of the codes
								// below gets the "only valid from" error.
								int yearOfAss2030 = 0;
								try {
									yearOfAss2030 = Integer.parseInt(yearOfAssessment2030);
								} catch (NumberFormatException exception) {
									exception.printStackTrace();
								}
								switch (itag) {
									case 3820:
										//Note: Not Valid up 2013
										if (yearOfAss2030 < 2014) {
											valbean.addErrorV2("Source code (3820)", "Only valid with a year of assessment of 2014 or greater.", value);
										}
										break;
									case 3821:
										//Note: Not Valid up 2013
										if (yearOfAss2030 < 2014) {
											valbean.addErrorV2("Source code (3821)", "Only valid with a year of assessment of 2014 or greater.", value);
										}
										break;
									case 3822:
										//Note: Not Valid up 2014
										if (yearOfAss2030 <= 2014) {
											valbean.addErrorV2("Source code (3822)", "Only valid with a year of assessment of 2015 or greater.", value);
										}
										break;
									case 3870:
										//Note: Not Valid up 2013
										if (yearOfAss2030 < 2014) {
											valbean.addErrorV2("Source code (3870)", "Only valid with a year of assessment of 2014 or greater.", value);
										}
										break;
									case 3871:
										//Note: Not Valid up 2013
										if (yearOfAss2030 < 2014) {
											valbean.addErrorV2("Source code (3871)", "Only valid with a year of assessment of 2014 or greater", "");
										}
										break;
									case 3872:
										if (yearOfAss2030 <= 2014) {
											valbean.addErrorV2("Source code (3872)", "Only valid with a year of assessment of 2015 or greater", value);
										}
										break;
								}
							}
							//Invalid Income Source Codes
							if (assYear3025 > 0) {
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
		// Without a bean, a new one is created for this record's ID.
		if(validationBean == null){
			validationBean = new ValidationBean(getRecordID());
		}
		for(String sourceCode : sourceCodes){
			String val = getValue(sourceCode);
			if(ImportUtil.isNotNullAndNotEmpty(val)){
				try{
					double dv = Double.parseDouble(val);
					// 99999999999.99 is the largest value with 11 digits before the point and 2
					// after.
					if(dv > 99999999999.99){
						validationBean.addErrorFormat(String.format("Source Code (%s)", sourceCode), "System only allows 11.2 characters", val);
					}
					// Zero is rejected here, unlike validateDecimal, which accepts 0.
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
					// Only negatives are rejected, so 0 passes.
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
				// Up to 15 characters, checked as numeric, before the sign check below.
				validationBean = AttributeValidator.validateV2("Source Code (" + sourceCode + ")", sourceCode, val, validationBean, false, null, null, ValDataTypeEnum.NUMERIC, "R,.", 0, 15, null, null);
				try {
					// A value that does not parse adds a "Validation failed." error on top of any
					// error from the format check above.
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

}
