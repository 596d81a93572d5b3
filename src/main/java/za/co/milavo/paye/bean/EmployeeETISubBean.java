/*
 * Holds one month's employee ETI values as raw strings and can add up the numbers behind a chosen
 * set of ETI source codes. Setters fill the fields. sumForCodes maps each requested code to one
 * field and parses it with parseDouble, which accepts comma thousand separators and a semicolon
 * decimal mark.
 */
package za.co.milavo.paye.bean;

import za.co.milavo.paye.utils.ImportUtil;

public class EmployeeETISubBean {

	/**
	 * Every value stays as the unparsed input text; it becomes a number only inside sumForCodes.
	 */
	private String etiMonth;
	private String etiQualifying12MonthPeriodIndicator;
	private String etiSEZCode;
	private String etiHours;
	private String etiRemunerationPaid;
	private String etiMinimumWage;
	private String etiWagePaid;
	private String etiCalculation;
		
	public String getEtiMonth() {
		return etiMonth;
	}
	public void setEtiMonth(String etiMonth) {
		this.etiMonth = etiMonth;
	}
	public String getEtiQualifying12MonthPeriodIndicator() {
		return etiQualifying12MonthPeriodIndicator;
	}
	public void setEtiQualifying12MonthPeriodIndicator(String etiQualifying12MonthPeriodIndicator) {
		this.etiQualifying12MonthPeriodIndicator = etiQualifying12MonthPeriodIndicator;
	}
	public String getEtiSEZCode() {
		return etiSEZCode;
	}
	public void setEtiSEZCode(String etiSEZCode) {
		this.etiSEZCode = etiSEZCode;
	}
	public String getEtiHours() {
		// Unlike the other getters, a null hours value reads back as an empty string, so callers
		// can compare or concatenate it without a null check.
		if(etiHours == null){
			return "";
		}
		return etiHours;
	}
	public void setEtiHours(String etiHours) {
		this.etiHours = etiHours;
	}
	public String getEtiRemunerationPaid() {
		return etiRemunerationPaid;
	}
	public void setEtiRemunerationPaid(String etiRemunerationPaid) {
		this.etiRemunerationPaid = etiRemunerationPaid;
	}
	public String getEtiMinimumWage() {
		return etiMinimumWage;
	}
	public void setEtiMinimumWage(String etiMinimumWage) {
		this.etiMinimumWage = etiMinimumWage;
	}
	public String getEtiWagePaid() {
		return etiWagePaid;
	}
	public void setEtiWagePaid(String etiWagePaid) {
		this.etiWagePaid = etiWagePaid;
	}
	public String getEtiCalculation() {
		return etiCalculation;
	}
	public void setEtiCalculation(String etiCalculation) {
		this.etiCalculation = etiCalculation;
	}

	/***
	 * Sums source codes
	 * @param sourceCodes
	 * @return
	 */
	public double sumForCodes(String... sourceCodes) {
		// Each code is parsed to an int and picks one field; codes outside 7002–7009 add nothing,
		// null or empty fields are skipped, and with no codes the result is 0.
		Double returnValue = 0D;
		int itag = 0;
		for(String sourceCode:sourceCodes) {
			// The try covers one code at a time: a non-numeric code, or a field that parseDouble
			// rejects, prints its trace and only that code is left out, e.g. codes 7002 and 7008
			// holding "1,200.00" and "abc" give 1200.0.
			try {
				itag = Integer.parseInt(sourceCode);
				switch (itag) {
					case (7002):
						//ETI Remuneration Paid
						if (ImportUtil.isNotNullAndNotEmpty(etiRemunerationPaid)) {
							returnValue = returnValue + parseDouble(etiRemunerationPaid);
						}
						break;
					case (7003):
						//ETI Minimum Wage
						if (ImportUtil.isNotNullAndNotEmpty(etiMinimumWage)) {
							returnValue = returnValue + parseDouble(etiMinimumWage);
						}
						break;
					case (7004):
						//ETI Calculation
						if (ImportUtil.isNotNullAndNotEmpty(etiCalculation)) {
							returnValue = returnValue + parseDouble(etiCalculation);
						}
						break;
					case (7005):
						//ETI Qualifying 12 Month Period Indicator
						if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodIndicator)) {
							returnValue = returnValue + parseDouble(etiQualifying12MonthPeriodIndicator);
						}
						break;
					case (7006):
						//ETI Month
						if (ImportUtil.isNotNullAndNotEmpty(etiMonth)) {
							returnValue = returnValue + parseDouble(etiMonth);
						}
						break;
					case (7007):
						//ETI Hours
						if (ImportUtil.isNotNullAndNotEmpty(etiHours)) {
							returnValue = returnValue + parseDouble(etiHours);
						}
						break;
					case (7008):
						//ETI Wage Paid
						if (ImportUtil.isNotNullAndNotEmpty(etiWagePaid)) {
							returnValue = returnValue + parseDouble(etiWagePaid);
						}
						break;
					case (7009):
						//ETI SEZ Code
						if (ImportUtil.isNotNullAndNotEmpty(etiSEZCode)) {
							returnValue = returnValue + parseDouble(etiSEZCode);
						}
						break;
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return returnValue;
	}

	/***
	 * Parse to Double
	 * @param value
	 * @return
	 */
	private double parseDouble(String value) {
		if (value == null || value.trim().isEmpty()) {
			return 0;
		}
		// After trimming, a semicolon becomes the decimal point and commas are dropped, so "
		// 1,234;50 " becomes "1234.50" and parses to 1234.5; any other non-numeric text still
		// throws NumberFormatException to the caller.
		String normalized = value.trim().replace(';', '.').replace(",","");
		return Double.parseDouble(normalized);
	}
}
