/*
 * Turns one record into a map from code to SourceCode and reports structural and duplication
 * problems to a ValidationBean; the record arrives as alternating source-code and value elements
 * ending in a 9999 terminator. convertSourceCodesFromString walks the pairs, renames repeatable
 * directive codes with a letter suffix, and merges or rejects repeated codes. It also keeps a
 * running total of qualifying code numbers through addToSum and shouldSumSourceCode. That total
 * goes back in the same map under the key "sumOfSourceCodes".
 */
package za.co.milavo.paye.process;

import java.util.HashMap;
import java.util.Map;

import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SourceCodeClassifier;
import za.co.jaltetia.paye.validators.ValidationBean;

public class StringProcessor {

	/**
	 * Qualifies only a four-character string that parses to 2010–2083 or 7000–7009: "2050" and
	 * "7003" pass, while "3010", "20100" and "20A0" do not, the last after printing its parse
	 * failure.
	 */
	public static Boolean shouldSumSourceCode(String sourceCode){
		if(ImportUtil.isNotNullAndNotEmpty(sourceCode)) {
			if (((sourceCode.length()) == 4)) {
				try {
					//Check and Add Source Codes for Standard Salaries and all codes for ETI
					int itag = Integer.parseInt(sourceCode);
					//If Standard Employees Source Codes
					if (itag >= 2010 && itag <= 2083) {
						return true;
					}
					//If ETI Source Codes
					else if (itag >= 7000 && itag <= 7009) {
						return true;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return false;
	}

	/***
	 * Adds source codes to the sum
	 * @param value
	 * @param sumValue
	 * @return
	 */
	private static Long addToSum(String value, Long sumValue) {
		if(shouldSumSourceCode(value)) {
			try {
				// The code number itself is added, not the value paired with it: after "2010" and
				// "7002" the total is 9012.
				Long lValue = Long.parseLong(value);
				sumValue = sumValue + lValue;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return sumValue;
	}

	/***
	 * Converts String array to source codes
	 * @param elements
	 * @return
	 */
	public static Map<String,SourceCode> convertSourceCodesFromString(String[] elements, ValidationBean valBean) {
		Map<String,SourceCode> returnValue = new HashMap<String,SourceCode>();
		Long sumOfSourceCodes = 0L;
		String recordID = "";
		SourceCode sc;
		// One counter per directive code 3230–3234; each counter indexes dirSup, so each code gets
		// at most the five letters A to E.
		int dir_NumberCount_3230=0;
		int dir_DateIssued_3231=0;
		int dir_IncomeSC_3232=0;
		int dir_IncomeAmt_3233=0;
		int dir_Type_3234=0;
		String dirSup[]={"A","B","C","D","E"};
		// Without a bean from the caller, errors go to a local one that the caller never sees.
		if(valBean==null) {
			valBean = new ValidationBean("");
		}
		if(elements.length > 0) {
			// Even indexes hold codes and the next index holds that code's value; the final
			// element is the terminator and has no value.
			for(int elementCount = 0; elementCount < elements.length; elementCount+=2) {
				//Every source code except the last element must be exactly 4 digits
				if ((elements[elementCount].length() != 4 || !elements[elementCount].matches("^\\d{4}$")) &&
						elementCount != elements.length-1) {
					// The first code that is not four digits stops the whole walk and marks the
					// record as structurally broken; pairs after it are neither mapped nor summed.
					valBean.addErrorV2(String.format("Invalid code '%s'",elements[elementCount]),
							"Source Codes should be exactly 4 digits. Record Structure invalid.", "");
					valBean.structuralError = true;
					valBean.addWarning("We could not validate your file in the current format. Please ensure that your file is in the correct CSV format and conforms to the rules as detailed in the SARS PAYE Employer Reconciliation BRS. ");
					break;
				}
				// The terminator position and any 9999 code stay out of the map, though addToSum
				// below still receives them.
				if ( elementCount != elements.length-1 && !elements[elementCount].equals("9999")) {
                    //Report start
                    if (elements[elementCount].equalsIgnoreCase("3010")) {
                        recordID = elements[elementCount + 1] + " ";
                    }
                    //Record Identifier
                    if (elements[elementCount].equalsIgnoreCase("3030")) {
                        recordID += elements[elementCount + 1] + " : ";
                    }
                    //*** Beginning Directives Create a new pseudo SC for this field based of the number of entries the company can provide
                    if (elements[elementCount].equalsIgnoreCase("3230")) {
                    	if (dir_NumberCount_3230 < 5) {
							// The element is rewritten in the caller's array, so the first 3230 is
							// stored as "3230A", the second as "3230B" and so on to "3230E"; a
							// sixth keeps the plain "3230" and is reported.
							elements[elementCount] = elements[elementCount] + dirSup[dir_NumberCount_3230];
							dir_NumberCount_3230++;
						}
						else {
							valBean.addErrorV2(String.format("Source code (%s)",elements[elementCount]),
									"Code can be repeated up to a maximum of 5 times.", "");
						}
                    }
                    if (elements[elementCount].equalsIgnoreCase("3231")) {
						if (dir_DateIssued_3231 < 5) {
							elements[elementCount] = elements[elementCount] + dirSup[dir_DateIssued_3231];
							dir_DateIssued_3231++;
						}
						else {
							valBean.addErrorV2(String.format("Source code (%s)",elements[elementCount]),
									"Code can be repeated up to a maximum of 5 times.", "");
						}
                    }
                    if (elements[elementCount].equalsIgnoreCase("3232")) {
						if (dir_IncomeSC_3232 < 5) {
							elements[elementCount] = elements[elementCount] + dirSup[dir_IncomeSC_3232];
							dir_IncomeSC_3232++;
						}
						else {
							valBean.addErrorV2(String.format("Source code (%s)",elements[elementCount]),
									"Code can be repeated up to a maximum of 5 times.", "");
						}
                    }
                    if (elements[elementCount].equalsIgnoreCase("3233")) {
						if (dir_IncomeAmt_3233 < 5) {
							elements[elementCount] = elements[elementCount] + dirSup[dir_IncomeAmt_3233];
							dir_IncomeAmt_3233++;
						}
						else {
							valBean.addErrorV2(String.format("Source code (%s)",elements[elementCount]),
									"Code can be repeated up to a maximum of 5 times.", "");
						}
                    }
                    if (elements[elementCount].equalsIgnoreCase("3234")) {
						if (dir_Type_3234 < 5) {
							elements[elementCount] = elements[elementCount] + dirSup[dir_Type_3234];
							dir_Type_3234++;
						}
						else {
							valBean.addErrorV2(String.format("Source code (%s)",elements[elementCount]),
									"Code can be repeated up to a maximum of 5 times.", "");
						}
                    }
                    //*** end Directives ***************************************
					if(returnValue.get(elements[elementCount]) == null) {
						// The first time a code is seen, its value is stored with a count of 1.
						returnValue.put(elements[elementCount],new SourceCode(elements[elementCount+1],1));
					}
					else {
						// Repeats of directive or ETI codes skip the block below, so the first
						// value and its count of 1 stay in the map.
						sc = returnValue.get(elements[elementCount]);
						//6:Validation: Each Source Code provided only once (directive and ETI codes are not checked here)
						if (ImportUtil.isNotOneOf(elements[elementCount], new String[]{"3230", "3231", "3232", "3233", "3234",
								"7001", "7002", "7003", "7004", "7005", "7006", "7007", "7008", "7009"})) {
							try {
                                if (ImportUtil.isNotNullAndNotEmpty(elements[elementCount]) && elements[elementCount].length() == 4 && ImportUtil.isNotNullAndNotEmpty(elements[elementCount + 1])) {
                                    int itag = Integer.parseInt(elements[elementCount]);
                                    // Codes the classifier accepts as deductions or contributions
                                    // are added up and rounded to a whole number: "150.40" then
                                    // "200.30" gives 350.7, stored as "351"; any other repeat
                                    // keeps the latest value and is reported.
                                    if (SourceCodeClassifier.isDeductionOrContribution(itag, elements[elementCount + 1])) {
                                        //**** allow it to used many times and sum up the contents if the source code is a Contribution
                                        double accumValue = 0;
                                        accumValue += Double.parseDouble(sc.getValue());
                                        accumValue += Double.parseDouble(elements[elementCount + 1]);
                                        sc.setValue(String.format("%.0f", accumValue));
                                    }
                                    else {
										sc.setValue(elements[elementCount + 1]);
										valBean.addErrorV2(String.format("Source Code (%s)", elements[elementCount]),
												"Only permitted once per record.", "");
                                    }
                                    // The count rises for both merged and rejected repeats; a
                                    // repeat with an empty value skips this block entirely.
                                    sc.incrementCount();
                                    returnValue.put(elements[elementCount], sc);
                                }
                            }
                            catch (Exception ex) {
                            	// A value that fails to parse lands here and is reported as a
                            	// repeat, leaving the earlier value and count unchanged.
                            	ex.printStackTrace();
								valBean.addErrorV2(String.format("Source Code (%s)",elements[elementCount]),
										"Only permitted once per record.", "");
							}
						}
					}
				}
				//Add source code value to sum
				sumOfSourceCodes = addToSum(elements[elementCount], sumOfSourceCodes);
			}
		}
		//Check for end of record SC9999
		if (elements[elements.length-1].equalsIgnoreCase("9999")) {
			sumOfSourceCodes = addToSum("9999", sumOfSourceCodes);
		} else {
			// A missing terminator is reported, with the last element shown as the value found.
			valBean.addErrorV2("End of Record (9999)","End of Record is mandatory and field length is 4N expected '9999' found",
					elements[elements.length-1]);
		}
		// The total is stored under a key that no four-digit code can clash with; codes 2010, 7002
		// and 7002 give 16014.
		sc = new SourceCode(sumOfSourceCodes.toString(), 1);
		returnValue.put("sumOfSourceCodes", sc);
		return returnValue;
	}
}
