package za.co.milavo.paye.process;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Checks the ETI and income and deduction source codes of one certificate record. Per-record state
 * such as itregCert, employeeHasETI and incomeDeduction137 lives on the instance, so it has to be
 * set up for each record.
 */
public class SourceCodeBasicValidation2019 {

    private String recordID = null;
    private Boolean itregCert = null;
    private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
    /**
     * This matches one or more '0' characters and nothing else, so an empty string does not match.
     */
    private Pattern ONLY_ZEROS = Pattern.compile("^0+$");
    private Boolean employeeHasETI = null;
    private EmployeeETIUtil employeeETIUtil;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public Map<String, Integer> listOfCertNumbers = new HashMap<>();
    public boolean incomeDeduction137 = false;

    public ValidationBean validate7008(ValidationBean valbean, int assYear3025, String etiWagePaid7008, String etiQual12MonthPeriodInd7005, String etiMonth7006, ImportUtil importUtil) {
        // Wage Paid (7008) is only validated from assessment year 2018 onward. Earlier years skip
        // every 7008 check.
        if (assYear3025 >= 2018) {
            if (ImportUtil.isNullOrEmpty(etiWagePaid7008)) {
                valbean.addErrorV2("ETI Wage Paid (7008)", String.format("Undefined for ETI Month %s", etiMonth7006), etiWagePaid7008);
            } else {
                // The positive-amount rule applies only when the qualifying 12 month period
                // indicator (7005) is 1 or 2.
                if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})) {
                    if (!importUtil.validateDecimal(etiWagePaid7008, 11)) {
                        valbean.addErrorFormat("Invalid ETI Wage Paid (7008)", "11.2N", String.format("'%s' for ETI Month %s", etiWagePaid7008, etiMonth7006));
                    }
                    try {
                        double tempVal = Double.parseDouble(etiWagePaid7008);
                        // Anything under one cent fails, so "0.001" is rejected as well as "0".
                        if (tempVal < 0.01) {
                            valbean.addErrorV2("ETI Wage Paid (7008)", String.format("If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", etiMonth7006), etiWagePaid7008);
                        }
                    } catch (Exception ex) {
                        valbean.addErrorV2("ETI Wage Paid (7008)", String.format("Failed validation for ETI Month %s", etiMonth7006), etiWagePaid7008);
                    }
                }
                if (isITREGCert() && etiWagePaid7008 != null && !etiWagePaid7008.equals(0L)) {
                    valbean.addErrorNotRequiredWithCondition(String.format("Code (%d)", 7008), "the certificate type is ITREG 3015 for ETI Month %s; %s", getValue("7002"), etiMonth7006);
                }
            }
        }
        return valbean;
    }

    /**
     * Checks Monthly Calculated ETI (7004) for one ETI month. A null value adds one error and
     * returns at once, and every later check needs a non-null value.
     */
    public ValidationBean validate7004(ValidationBean valbean, int assYear3025, EmployeeETISubBean employeeETISubBean, ImportUtil importUtil) {
        int tempYear = assYear3025;
        // ETI months run March to February, so months 03 to 12 fall in the year before the
        // assessment year. For example, assessment year 2019 with month "05" gives "201805", and
        // with month "01" it gives "201901".
        if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) {
            tempYear--;
        }
        // tempYear and the two-digit month are joined as text into a yyyyMM string, such as
        // "201805". The date of birth comes from code 3080.
        int[] age = ImportUtil.getAgeAtDateString(getValue("3080"), tempYear + employeeETISubBean.getEtiMonth());
        if (employeeETISubBean.getEtiCalculation() == null) {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Undefined for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
            // the remaining checks need a calculated value
            return valbean;
        }
        if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)) {
            valbean.addErrorFormat("Monthly Calculated ETI (7004)", "N11.2", String.format("'%s' for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()));
        }
        // The comma check is reported separately from the numeric format error, so a value such as
        // "12,50" can produce both.
        if (employeeETISubBean.getEtiCalculation().contains(",")) {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        }
        // Only the exact texts "0" and "0.00" are treated as zero here.
        if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"}) && (employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0.00") || employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0"))) {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If ETI qualifying 12 month period indicator 7005 is 1 or 2, then this field must be greater than zero for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        }
        // The codes that must be positive alongside a positive 7004 depend on the year. In 2015
        // and 2016 only 7002 is required. 2017 adds ETI Hours (7007), and 2018 onward adds Wage
        // Paid (7008).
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
        // The monthly ETI cap depends on 7005: R1000 when it is 1 and R500 when it is 2.
        if (ImportUtil.isNotNullAndEqualsTo(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), "1")
                && Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 1000) {
            valbean.addErrorV2("BEFORE Monthly calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (%d) is 1, then If Monthly calculated ETI (code 7004) cannot be greater than R1000 for ETI Month %s", 7005, employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        }
        if (ImportUtil.isNotNullAndEqualsTo(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), "2")
                && Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 500) {
            valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (code 7005) is 2, then If Monthly calculated ETI (code 7004) cannot be greater than R500 for ETI Month %s", employeeETISubBean.getEtiMonth()), "");
        }
        // The age rule is applied for every assessment year, using the age worked out for this ETI
        // month.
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

    /**
     * Passes when the age is from 18 up to but not including 30, or when the ETI value sorts at or
     * before "0.00" as text. The values "0" and "0.00" both pass. age must have at least one
     * element and etiCalcValue must not be null.
     */
    public boolean validateETI_Age(int[] age, String etiCalcValue) {
        return age[0] < 30 && age[0] >= 18
                || etiCalcValue.compareTo("0.00") <= 0;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public Boolean getItregCert() {
        return itregCert;
    }

    public void setItregCert(Boolean itregCert) {
        this.itregCert = itregCert;
    }

    public SIC7SezValidator getSic7SezValidator() {
        return sic7SezValidator;
    }

    public void setSic7SezValidator(SIC7SezValidator sic7SezValidator) {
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
        this.listOfCertNumbers = listOfCertNumbers;
    }

    /**
     * Runs every income and deduction source code check in a fixed order and collects the errors
     * on valBean. It reads the certificate type (3015), the assessment year (3025), the nature of
     * person (3020) and the date of birth (3080) once, and it returns the same bean it was given.
     */
    public ValidationBean validateIncDecCodes(ValidationBean valBean) {
        String typeOfCertificate3015 = getValue("3015");
        int assYear3025 = getValueAsInt("3025");
        Double sumTaxableIncome = getSumTaxableIncome();
        Double sumNonTaxableIncome = getSumNonTaxableIncome();
        int toleranceTaxable = getToleranceTaxable();
        int toleranceNonTaxable = getToleranceNonTaxable();
        // The count that is checked against the limit starts from the taxable codes only. The
        // non-taxable count is added at the limit check.
        int countIncome = toleranceTaxable;
        Double sumDeductions = getSumDeductions();
        int countDeductions = getCountDeductions();
        int countIncomeRemoved = 0;
        int countDeductionsRemoved = 0;
        String natureOfPerson3020 = getValue("3020");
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
        // The income tolerance check does not apply to an ITREG certificate. For such a
        // certificate, any income or deduction amount is reported as an error further down.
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
        // The limit covers taxable and non-taxable codes together. For example, 15 taxable and 6
        // non-taxable codes give 21, which triggers this error.
        if ((countIncome - countIncomeRemoved) + toleranceNonTaxable > 20) {
            // Nothing in this class sets incomeDeduction137 back to false, so once a record
            // exceeds either limit the flag stays true on this instance.
            incomeDeduction137 = true;
            valBean.addError("More than 20 Income Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");
        }
        if (countDeductions - countDeductionsRemoved > 12) {
            incomeDeduction137 = true;
            valBean.addError("More than 12 Deduction Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");
        }
        // The sums were taken at the start of this method, before any of the sub-validations ran.
        if (isITREGCert() && (sumDeductions > 0.0 || sumTaxableIncome > 0.0 || sumNonTaxableIncome > 0.0)) {
            valBean.addErrorV2("Income Source Codes", "Not Allowed When Importing An ITREG Certificate", getValue("3025"));
        }
        return valBean;
    }

    public Double getSumTaxableIncome() {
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
                "3923", "3924", "3951", "3952", "3953", "3954", "3955", "3956",
                "3957");

        // 3922 only counts as taxable income above R300 000
        Double sc3922 = getSumOfValues("3922");
        // compareTo(...) == 1 means strictly above R300 000. Exactly 300000.00 is left to the
        // non-taxable side, and 300000.01 is added here, so a positive 3922 lands in exactly one
        // of the two totals.
        if (sc3922.compareTo(300000.0) == 1) {
            returnVal = returnVal + sc3922;
        }
        // 3622, 3672, 3835 and 3885 only count once their total is above R5000
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        // The whole group total is added once it passes R5000, not just the excess. For example,
        // 3000 + 2500 adds 5500, while exactly 5000.00 adds nothing.
        if (sum3622_3672_3835_3885.compareTo(5000.0) == 1) {
            returnVal = returnVal + sum3622_3672_3835_3885;
        }
        return returnVal;
    }

    public int getToleranceTaxable() {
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
        // This must apply the same R300 000 split as getSumTaxableIncome so that counts and sums
        // describe the same codes.
        if (sc3922.compareTo(300000.0) == 1) {
            count++;
        }

        // 3622, 3672, 3835 and 3885 only count once their total is above R5000
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        // This uses the same strictly-above-R5000 rule as the taxable sum, and it adds the number
        // of codes in the group rather than one.
        if (sum3622_3672_3835_3885.compareTo(5000.0) == 1) {
            count += getCount("3622", "3672", "3835", "3885");
        }

        return count;
    }

    public Double getGrossNonTaxableIncome() {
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
        Double sumNonTaxableIncome = getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764",
                "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880",
                "3832", "3882", "3834", "3884", "3908");

        // 3922 up to R300 000 counts as non-taxable income
        Double sum3922 = getSumOfValues("3922");
        // compareTo < 1 means at most R300 000, which mirrors the strict "above" test in the
        // taxable total. A zero 3922 is counted on neither side.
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
        // This uses the same at-most-R300 000 split as getSumNonTaxableIncome.
        if (sum3922.compareTo(300000.0) < 1
                && sum3922 > 0) {
            toleranceNonTaxable++;
        }

        return toleranceNonTaxable;
    }

    public Double getSumDeductions() {
        return getSumOfValues("4001", "4003", "4005", "4006", "4007",
                "4018", "4024", "4030", "4472", "4473",
                "4474", "4475", "4493", "4582", "4583",
                "4584", "4585", "4586");
    }

    public int getCountDeductions() {
        return getCount("4001", "4003", "4005", "4006", "4007",
                "4018", "4024", "4030", "4472", "4473",
                "4474", "4475", "4493", "4582", "4583",
                "4584", "4585", "4586");
    }

    /**
     * Returns true if any of the given values is larger than 0.
     */
    public boolean containsValueGreaterThanZero(double... values) {
        // With no arguments this returns false, and a NaN value never counts as greater than zero.
        for (double value : values) {
            if (value > 0) {
                return true;
            }
        }
        return false;
    }


}
