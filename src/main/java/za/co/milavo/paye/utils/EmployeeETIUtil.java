/*
 * Collects a record's ETI values month by month and offers static checks that decide whether
 * ETI-related codes apply. The constructor walks code/value pairs. Each 7006 month picks a
 * per-month bean from the main bean and makes it current, and the 7002–7009 values that follow are
 * written onto that bean. Each month bean is listed once in workableBeans, in order of first
 * appearance, and problems go to the ValidationBean passed in. The static methods compare text
 * fields such as certificate type, year of assessment, period and employment date against fixed
 * values.
 */
package za.co.milavo.paye.utils;

import java.util.ArrayList;
import java.util.List;

import za.co.milavo.paye.bean.EmployeeETIMainBean;
import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.jaltetia.paye.validators.ValidationBean;

public class EmployeeETIUtil {

	private EmployeeETIMainBean mainBean = new EmployeeETIMainBean();
	/**
	 * Target of every processETI setter; with the no-argument constructor it stays null until a
	 * month is chosen.
	 */
	private EmployeeETISubBean currentBean;
	private List<EmployeeETISubBean> workableBeans = new ArrayList<EmployeeETISubBean>();
    private ImportUtil importUtil = new ImportUtil();

    private ValidationBean validationBean = new ValidationBean("");
	
	/**
	 * Leaves currentBean null, so the field setters do nothing until processETIMonth has been
	 * called.
	 */
	public EmployeeETIUtil(){
		
	}
	
	public EmployeeETIUtil(String[] elements, ValidationBean valbean){
		validationBean = valbean;
		// Values that come before the first 7006 are written to this bean, which never enters
		// workableBeans, so a month must come before its fields.
		currentBean=new EmployeeETISubBean();
		
		if(elements != null && elements.length > 0){
			String tag = "";
			String value = "";
			
			for (int elementCount = 0; elementCount < elements.length; elementCount+=2) {
				tag = elements[elementCount];
				
				// Tags are compared as text, so this admits 7001 through 8000; non-numeric tags in
				// that span fail to parse below, print a trace and are skipped, and codes the
				// switch does not name are ignored.
				if(tag.length() == 4 && tag.compareTo("7000") > 0 && tag.compareTo("8000") < 1){
					try {
						int itag = Integer.parseInt(elements[elementCount]);
						
                    	// The value is read only when its index lies before the final element,
                    	// which holds the record terminator.
                    	if(elementCount +1 < elements.length - 1){
                            value = elements[elementCount + 1];
                    	}
                    	
                        switch (itag) {
                        	case (7002):
                        		//ETI Remunerated Paid
                        		processETIRemunerationPaid(ImportUtil.checkAndRemoveZeroPadding(value,2));
                        		break;
                        	case (7003):
                        		//ETI Minimum Wage
                        		processETIMinimumWage(ImportUtil.checkAndRemoveZeroPadding(value,2));
                        		break;
                        	case (7004):
                        		//ETI Calculation
                        		processETICalculation(ImportUtil.checkAndRemoveZeroPadding(value,2));
                        		break;
                        	case (7005):
                        		//ETI 12 Month Ind
                        		processETI12MonthInd(value);
                        		break;
                        	case (7006):
                        		//ETI Month
                        		if(!processETIMonth(value)) {
									validationBean.addErrorV2("ETI Month (7006)","Only numeric allowed",value);
								}
                        		break;
                        	case (7007):
                        		//ETI Hours
                        		processETIHours(ImportUtil.checkAndRemoveZeroPadding(value,4));
                        		break;
                        	case (7008):
                        		//ETI Wage Paid
                        		processETIWagePaid(ImportUtil.checkAndRemoveZeroPadding(value,2));
                        		break;
                        	case (7009):
                        		//ETI SarsSEZCode
                        		processETISezCode(value);
                        		break;
                        }
					}
					catch(Exception ex){
						ex.printStackTrace();
					}
				}
				
			}
		}
	}
	
	public boolean processETIMonth(String month){
		//Check for valid monthly period number
        if(!importUtil.validateNumber(month, 2))
        	return false;

		// Only exact two-character forms match, so "1" or "13" return false even if the number
		// check accepted them.
		if(month.equals("01"))
			process(mainBean.getJanETISubBean(), month);
		else if(month.equals("02"))
			process(mainBean.getFebETISubBean(), month);
		else if(month.equals("03"))
			process(mainBean.getMarchETISubBean(), month);
		else if(month.equals("04"))
			process(mainBean.getAprilETISubBean(), month);
		else if(month.equals("05"))
			process(mainBean.getMayETISubBean(), month);
		else if(month.equals("06"))
			process(mainBean.getJuneETISubBean(), month);
		else if(month.equals("07"))
			process(mainBean.getJulyETISubBean(), month);
		else if(month.equals("08"))
			process(mainBean.getAugETISubBean(), month);
		else if(month.equals("09"))
			process(mainBean.getSepETISubBean(), month);
		else if(month.equals("10"))
			process(mainBean.getOctETISubBean(), month);
		else if(month.equals("11"))
			process(mainBean.getNovETISubBean(), month);	
		else if(month.equals("12"))
			process(mainBean.getDecETISubBean(), month);
		else
			return false;
		return true;
	}
	
	public void processETISezCode(String sezCode){
		if(currentBean != null){
			// SEZ code is the only field checked for a second value within a month; the error
			// names the month, and the new code still replaces the old one.
			if(ImportUtil.isNotNullAndNotEmpty(currentBean.getEtiSEZCode()))
            	validationBean.addErrorV2("ETI SEZ Code (7009)","Duplicate found for ETI Month 7006",currentBean.getEtiMonth());
			currentBean.setEtiSEZCode(sezCode);
		}
	}
	
	public void processETIHours(String hours){
		if(currentBean != null){
			currentBean.setEtiHours(hours);
		}
	}
	
	public void processETIRemunerationPaid(String monthRemuneration){
		if(currentBean != null){
			currentBean.setEtiRemunerationPaid(monthRemuneration);
		}
	}
	
	public void processETIMinimumWage(String wage){
		if(currentBean != null){
			currentBean.setEtiMinimumWage(wage);
		}
	}
	
	public void processETICalculation(String calculation){
		if(currentBean != null){
			currentBean.setEtiCalculation(calculation);
		}
	}
	
	public void processETI12MonthInd(String q12MonthInd){
		if(currentBean != null){
			currentBean.setEtiQualifying12MonthPeriodIndicator(q12MonthInd);
		}
	}
	
	public void processETIWagePaid(String wagePaid){
		if(currentBean != null){
			currentBean.setEtiWagePaid(wagePaid);
		}
	}

	/**
	 * A null month bean from the main bean is replaced by a fresh one that is not stored back, so
	 * workableBeans avoids duplicates only when the same instance comes back for a repeated month.
	 */
	private void process(EmployeeETISubBean employeeETISubBean, String month) {
		if(employeeETISubBean==null){
			employeeETISubBean = new EmployeeETISubBean();
		}
		if(!workableBeans.contains(employeeETISubBean)){
			workableBeans.add(employeeETISubBean);
		}
		employeeETISubBean.setEtiMonth(month);
		currentBean= employeeETISubBean;
	}

	public List<EmployeeETISubBean> getWorkableBeans() {
		return workableBeans;
	}

	public void setWorkableBeans(List<EmployeeETISubBean> workableBeans) {
		this.workableBeans = workableBeans;
	}

	/**
	 * Returns true if the type of certificate is given and is not ITREG
	 * @param typeOfCertificate
	 * @return 
	 */
	public static boolean etiTOCConditionHolds(String typeOfCertificate) {
		return (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate) && !(typeOfCertificate.equalsIgnoreCase("ITREG")));
	}
	/**
	 * Returns true if the period of reconciliation value is greater than or equal to 201402
	 * @param periodOfReconciliation
	 * @return
	 */
	public static boolean etiPORConditionHolds(String periodOfReconciliation){
		// Text comparison on exactly six characters: "201403" and "201402" pass, "201401" fails,
		// and a five-character value fails whatever its digits.
		return (
			periodOfReconciliation != null
			&& periodOfReconciliation.length() == 6
			&& "201402".compareToIgnoreCase(periodOfReconciliation)<=0
		);
	}
	/**
	 * Returns true if the year of assessment value is greater than or equal to 2014
	 * @param yearOfAssessment
	 * @return
	 */
	public static boolean etiYOAConditionHolds(String yearOfAssessment){
		// Same text rule on four characters: "2015" passes and "2013" fails.
		return (
			yearOfAssessment != null
			&& yearOfAssessment.length() == 4
			&& "2014".compareToIgnoreCase(yearOfAssessment)<=0
		);
	}
	/**
	 * Returns true if there is an employee with ETI
	 * @param employeeHasETI
	 * @return
	 */
	public static boolean etiIndConditionHolds(String employeeHasETI){
		// Case-insensitive, so "y" counts as yes; null or any other text is false.
		return (employeeHasETI != null && employeeHasETI.equalsIgnoreCase("Y"));
	}

	/**
	 * Returns true if the nature of person is A, C, M or R
	 * @param natureOfPerson
	 * @return
	 */
	public static boolean etiNOPConditionHolds(String natureOfPerson){
		return (ImportUtil.isOneOf(natureOfPerson, new String[]{"A","C","M","R"}));
	}

	/**
	 * Returns true if the employment date is given and has 8 characters
	 * @param employmentDate
	 * @return
	 */
	public static boolean etiEDConditionHolds(String employmentDate){

		// Only presence and length are checked, so any eight characters pass, e.g. "12345678" or
		// "ABCDEFGH".
		return (
			employmentDate != null
			&& !employmentDate.equals("")
			&& employmentDate.length()==8
		);
	}
	/**
	 * Tests if this source code is relevant
	 * @param typeOfCertificate
	 * @param periodOfReconciliation
	 * @param yearOfAssessment
	 * @param employmentDate
	 * @return
	 */
	public  static boolean eti3026ConditionHolds(
		String typeOfCertificate,
		String yearOfAssessment,
		String periodOfReconciliation,
		String employmentDate
	) {
		//TOC -> given and not ITREG
		boolean etiTOCConditionHolds = etiTOCConditionHolds(typeOfCertificate);
		//YOA -> >= 2014
		boolean etiYOAConditionHolds = etiYOAConditionHolds(yearOfAssessment);
		//POR -> >= 201402
		boolean etiPORConditionHolds = etiPORConditionHolds(periodOfReconciliation);
		//DOE -> Date of employment
		boolean etiDOEConditionHolds = etiEDConditionHolds(employmentDate);
		// Arguments are positional in the order certificate type, year of assessment, period,
		// employment date; all four must hold, so an ITREG certificate fails whatever the other
		// values are.
		return (
			etiTOCConditionHolds
			&& etiYOAConditionHolds
			&& etiPORConditionHolds
			&& etiDOEConditionHolds
		);
	}
	/**
	 * Tests if this source code is relevant
	 * @param employeeHasETI
	 * @param natureOfPerson
	 * @param periodOfReconciliation
	 * @return
	 */
	public  static boolean eti4118ConditionHolds(
		String employeeHasETI,
		String natureOfPerson,
		String periodOfReconciliation
		) {
		// All three must hold: "Y", a nature from the A, C, M, R list and period "201402" pass
		// together, while "N" fails at once.
		return (
			etiIndConditionHolds(employeeHasETI)
			&& etiNOPConditionHolds(natureOfPerson)
			&& etiPORConditionHolds(periodOfReconciliation)
		);
	}

	/**
	 * Returns the bean given to the two-argument constructor, or a fresh empty one after the
	 * no-argument constructor.
	 */
	public ValidationBean getValidationBean() {
		return validationBean;
	}
}
