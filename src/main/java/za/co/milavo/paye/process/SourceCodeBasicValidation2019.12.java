package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Basic validation rules for the source codes of a tax certificate: income tolerance, medical
 * expenses, employment tax incentive, employee age, deductions and related source codes.
 */

public class SourceCodeBasicValidation2019 {
    /**
     * Formats with two decimals and no grouping, e.g. 1234.5 becomes "1234.50". DecimalFormat is
     * not thread-safe, so one instance should not be used from several threads at once.
     */
    public DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

    public ValidationBean validateIncomeTolerance(ValidationBean valBean, int assYear3025) {

        //Validation - Gross Income (Tolerance)
        Double sumTaxableIncome = getSumTaxableIncome();
        Double totalIncome = getSumTaxableIncome() + getSumNonTaxableIncome();
        // The allowed gap is the taxable and non-taxable tolerances added together. For example, a
        // total income of 10000 with tolerances 3 and 2 accepts sums from 9995 to 10005 inclusive
        // of the window checked by isNotInRange.
        int totalTolerance = getToleranceTaxable() + getToleranceNonTaxable();
        Double totalIncomeLower = totalIncome - totalTolerance;
        Double totalIncomeUpper = totalIncome + totalTolerance;

        // Before 2017, retirement and non-retirement income are split over 3697/3698. From 2017
        // both are carried in 3699, so each branch checks a different set of codes.
        if (assYear3025 < 2017) {
            // Fires only when 3697 is positive, no taxable income is summed, and 3615 or 3665 is
            // present with a zero total.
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
            // Both 3697 and 3698 are absent, yet 3615 or 3665 is present with a zero total.
            if ((getCount("3698") == 0 && getCount("3697") == 0)
                    && ((getCount("3615") > 0 && getSumOfValues("3615") == 0)
                    || ((getCount("3665") > 0 && getSumOfValues("3665") == 0)))) {
                valBean.addErrorV2("Source Code (3615)/(3665)",
                        "Not valid if no value for code 3697 or 3698", getSumOfValues("3615", "3665").toString());
            }
            if (sumTaxableIncome == 0 && (getSumOfValues("3615") != 0 || getSumOfValues("3665") != 0)) {
                valBean.addErrorV2("Source Code (3615)/(3665)", "Gross Retirement Funding Income must have a zero value",
                        getSumOfValues("3615", "3665").toString());
            }
            // 3697 becomes mandatory when 3615 has a non-zero total and none of 3696, 3697 or 3698
            // holds a positive sum.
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

            if (getSumOfValues("3697") == 0 && getSumOfValues("3698") == 0
                    && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addErrorV2("Source Code (3820)/(3870)", "Must be included in the value of codes 3697/3698",
                        getSumOfValues("3820", "3870").toString());
            }

            // This counts presence, not value. Any 3615/3665 entry, even a zero one, suppresses
            // the error.
            if ((getCount("3615", "3665")) == 0 && sumTaxableIncome == 0
                    && (getCount("3696", "3697", "3698")) == 0) {
                valBean.addErrorV2("Income Code Source", "At least one income code with a value greater than zero must " +
                        "be specified, except if code (3615)/(3665) is used", "");
            }
        } else {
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

            // This runs inside the 2017-and-later branch, so in practice the range here is 2017
            // and 2018.
            if ((assYear3025 >= 2003 && assYear3025 <= 2018) && (getCount("3615")) == 0
                    && (getCount("3665")) == 0 && sumTaxableIncome == 0
                    && (getSumOfValues("3696") == 0 && getSumOfValues("3699") == 0)) {
                valBean.addErrorV2("Income Source Code", "At least one income code with a value greater than zero must " +
                        "be specified, except if code 3615/3665 is used and years of assessment is 2003 to 2018", getValue("3699"));
            }
            // The certificate type is read from 3015 directly, not from a parameter.
            // equalsIgnoreCase also matches "IT3(A)".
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
            // A value under any of 3230A, 3230B or 3230C is enough to allow a zero 4005.
            if (!(getCount("3230A") + getCount("3230B") + getCount("3230C") > 0)) {
                valBean.addErrorV2("Source Code (4005)",
                        "Value cannot be zero unless a valid tax directive number is supplied for code 3230",
                        getValue("4005"));
            }

            // Only reached when 4005 is present with a zero total. This adds an error from 2007
            // onward when 3810 plus 4025 is positive.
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
            // The minimum length is 4 only when 4120 holds text. An empty value passes the length
            // check and is not mandatory.
            valBean = AttributeValidator.validateV2(
                    "Additional Medical Expenses Tax Credit (4120)",
                    "4120", addMedicalExpenseTax4120, valBean,
                    false, null, null,
                    ValDataTypeEnum.ALPHA_SHORT_NUMERIC,
                    ",", ImportUtil.isNotNullAndNotEmpty(addMedicalExpenseTax4120) ? 4 : 0,
                    14, null, "any value is completed for Medical Scheme Contributions (code 4005) " +
                            "and the employee is 65 years and older – validate to Date of Birth (code 3080).");

            if (assYear3025 < 2017) {
                valBean.addErrorV2("Source Code (4120)", "Only valid if Year of Assessment (3025) is 2017 or later",
                        getValue("4120"));
            }
            if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[] {"A", "B", "C", "M", "N", "R"})) {
                valBean.addErrorV2("Source Code (4120)", "May only be completed if Nature of Person 3020 is A, B, C, " +
                        "M, N or R", getValue("4120"));
            }
            // Both spellings of the IT3(a) type are accepted alongside IRP5.
            if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[] {"IRP5", "IT3(A)", "IT3A"})) {
                valBean.addErrorV2("Source Code (4120)", "May only be used if Type of Certificate 3015 is IRP5 or " +
                        "IT3(a)", getValue("4120"));
            }
        }
        return valBean;
    }

    public ValidationBean validateEmploymentTaxIncentive4118(ValidationBean valBean, String typeOfCertificate3015) {
        //Employment Tax Incentive = ETI (4118)
        String ETIInd_3026 = getValue("3026");
        String ETI_4118 = getValue("4118");
        // Only "Y" makes 4118 mandatory, and only "N" forbids it. Any other 3026 value, including
        // empty, leaves 4118 optional.
        boolean mandatory = ETIInd_3026.equalsIgnoreCase("Y") ? true : false;
        boolean notRequired = ETIInd_3026.equalsIgnoreCase("N") ? true : false;

        valBean = AttributeValidator.validateV2(
                "Employment Tax Incentive ETI (4118)", "4118", ETI_4118, valBean,
                mandatory, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",",
                mandatory ? 4 : 0,
                14, null, "Certificate has Employment Tax Incentive (3026) is populated with a “Y”");
        // The not-required error needs an explicit "N". A missing indicator does not trigger it.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(ETI_4118)) {
            valBean.addErrorNotRequiredWithCondition(
                    "Employment Tax Incentive ETI (4118)",
                    "Certificate has ETI (code 3026) is populated with a “N”; %s", ETI_4118);
        }
        if (ImportUtil.isNotNullAndNotEmpty(ETI_4118) && typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addErrorNotRequiredWithCondition("Employment Tax Incentive ETI (4118)",
                    "Certificate Type (code 3015) is ITREG; %s", ETI_4118);
        }
        return valBean;
    }

    /**
     * Returns the completed years on 1 March of the assessment year, or -1 when the date is not an
     * 8-character yyyyMMdd string or its digits fail to parse.
     */
    public int calculateEmployeeAge(String dateOfBirth3080, int assYear3025) {
        int age = -1;
        // Age of the employee on the 1st March of the assessment year; -1 if the date of birth is missing or invalid
        if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
            try {
                Calendar assessmentStartDate = Calendar.getInstance();
                // Only year, month and day are compared afterwards, so the time of day from
                // getInstance does not affect the result.
                assessmentStartDate.set(assYear3025, 2, 1); // keeping in mind that CALENDAR.MARCH == 2

                Calendar tempDOB = Calendar.getInstance();
                if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080)) {
                    // Calendar months are zero-based, hence the minus 1. Calendar is lenient by
                    // default, so a month of 13 or day of 40 rolls over instead of throwing. Only
                    // non-numeric text reaches the catch.
                    tempDOB.set(
                            Integer.parseInt(dateOfBirth3080.substring(0, 4)),
                            Integer.parseInt(dateOfBirth3080.substring(4, 6)) - 1,
                            Integer.parseInt(dateOfBirth3080.substring(6, 8)));
                }

                // With assessment year 2019: a date of birth of 19540228 gives 65, and 19540301
                // gives 64. A birthday falling on 1 March itself is treated as not yet reached.
                age = assessmentStartDate.get(Calendar.YEAR) - tempDOB.get(Calendar.YEAR);

                if (assessmentStartDate.get(Calendar.MONTH) < tempDOB.get(Calendar.MONTH)) {
                    age--;
                }
                if ((assessmentStartDate.get(Calendar.MONTH) == tempDOB.get(Calendar.MONTH))
                        && (assessmentStartDate.get(Calendar.DAY_OF_MONTH) <= tempDOB.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            } catch (Exception ex) {
                // On a parse failure age was never reassigned, so -1 is returned.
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
            valBean.addErrorV2("Source Code", "Deduction codes specified without valid code (4497) (Total Deductions)",
                    getValue("4497"));
        }

        Double sumDeductions = getSumDeductions();
        // Older years add codes that are not part of getSumDeductions. Each range adds only the
        // codes valid for those years.
        if (assYear3025 < 2017) {
            sumDeductions += getSumOfValues("4002");
        }
        if (assYear3025 > 2006 && assYear3025 < 2017) {
            sumDeductions += getSumOfValues("4026");
        }
        if (assYear3025 < 2011) {
            sumDeductions += getSumOfValues("4004", "4025", "4485", "4486", "4487");
        }
        // A null certificate type skips the total comparison entirely, as does ITREG.
        if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            // The tolerance is one unit per deduction code. For example, 4 codes summing to 1000
            // accept 4497 from 996 to 1004.
            Double sumDeductionsLower = sumDeductions - getCountDeductions();
            Double sumDeductionsUpper = sumDeductions + getCountDeductions();

            // If 4497 misses the window, it is retried with 4582 taken off both bounds. With 1000,
            // 4 codes and 4582 = 200, a value of 800 also passes.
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
            // 2017 and 2018 include 3702, while later years drop it.
            Double sumOfCodesFor4582 = getSumOfValues("3701", "3702", "3802", "3816");
            Double sum4582 = getSumOfValues("4582");
            Double eightyPercentOfSum = sumOfCodesFor4582 * 0.80;
            Double eightyTenPercentRemainder = sum4582 - eightyPercentOfSum;

            // Mandatory only when the code sum is positive. A present 4582 with a zero value
            // satisfies this check.
            if (getCount("4582") < 1 && sumOfCodesFor4582 > 0) {
                valBean.addErrorMandatory("Source Code (4582)", "The sum of codes 3701, 3702, 3802 and 3816 is " +
                        "greater than zero");
            }

            // The tolerance is 10 above the 80% mark. With a sum of 1000, a 4582 of 810 passes and
            // 811 fails.
            if (sum4582 > 0 && sumOfCodesFor4582 > 0 && eightyTenPercentRemainder.compareTo(10.0) > 0) {
                valBean.addErrorV2("Source Code (4582)", String.format(
                        "Must not be greater than 80 percent of the sum of codes 3701, 3702, 3802 and 3816 (%.2f)", sum4582), sumOfCodesFor4582.toString());
            }
        } else if (assYear3025 > 2018) {
            double sumOfCodesFor4582 = getSumOfValues("3701", "3802", "3816");
            double sum4582 = getSumOfValues("4582");
            if (getCount("4582") < 1 && sumOfCodesFor4582 > 0) {
                valBean.addErrorMandatory("Source Code (4582)", "The sum of codes 3701, 3802 and 3816 is " +
                        "greater than zero");
            }

            // A zero 4582 or a zero code sum skips the range check.
            if (sum4582 > 0 && sumOfCodesFor4582 > 0) {
                double eightyPercentOfSum = sumOfCodesFor4582 * 0.80;
                Double eightyTenPercentRemainder = sum4582 - eightyPercentOfSum;

                double twentyPercentOfSum = sumOfCodesFor4582 * 0.20;
                Double twentyTenPercentRemainder = twentyPercentOfSum - sum4582;

                // Both limits allow a 10 tolerance. With a sum of 1000, 4582 must lie between 190
                // and 810.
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
            // This mirrors validate4582 for 4583. 2017 and 2018 include 3752, while later years
            // drop it.
            Double sumOfCodesFor4583 = getSumOfValues("3751", "3752", "3852", "3866");
            Double sum4583 = getSumOfValues("4583");
            Double eightyPercentOfSum4583 = sumOfCodesFor4583 * 0.80;
            Double eightyTenPercentRemainder4583 = sum4583 - eightyPercentOfSum4583;

            if (getCount("4583") < 1 && sumOfCodesFor4583 > 0) {
                valBean.addErrorMandatory("Source Code (4583)", "The sum of codes,3751, 3752, 3852 and 3866 is " +
                        "greater than zero");
            }

            // With a code sum of 500, 80% is 400, so a 4583 above 410 fails.
            if (sum4583 > 0 && sumOfCodesFor4583 > 0 && eightyTenPercentRemainder4583.compareTo(10.0) > 0) {
                valBean.addErrorV2("Source Code (4583)", String.format(
                        "Must not be greater than 80 percent of the sum of codes 3751, 3752, 3852 and 3866 (%.2f)",
                        sum4583), sumOfCodesFor4583.toString());
            }
        } else if (assYear3025 > 2018) {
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

                // With a code sum of 500, 4583 must lie between 90 and 410.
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
        // Applies from 2020. A 3833 or 3883 entry of any value satisfies it.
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
            // Presence alone is rejected, so a code with a zero value still raises the error.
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
