package za.co.milavo.paye.process;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Each method reads fields by code, runs the generic check through AttributeValidator.validateV2,
 * adds rule-specific errors to the same ValidationBean and returns it.
 */
public class SourceCodeBasicValidation2019 {

    /**
     * Used only to format dates in error messages. SimpleDateFormat is not thread-safe, so one
     * instance of this class should not serve several threads at once.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public ValidationBean validateCertificateTaxPeriodStartDate3170(ValidationBean valbean) {
        //mandatory unless the certificate type is ITREG

        String certificateTaxPeriodStartDate3170 = getValue("3170");
        int yoaInt3025 = getValueAsInt("3025");

        boolean notRequired = false;

        String certType3015 = getValue("3015");

        if (certType3015.equalsIgnoreCase("ITREG")) {
            notRequired = true;
        }

        // Exactly eight characters when required; a minimum of 0 for ITREG lets a blank value
        // through.
        valbean = AttributeValidator
            .validateV2("Certificate Tax Period Start Date (3170)", "3170", certificateTaxPeriodStartDate3170,
                valbean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
                notRequired ? 0 : 8, 8, null, null);

        // CCYYMMDD
        if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)) {
            if (!Validator.isDateCCYYMMDD(certificateTaxPeriodStartDate3170)) {
                valbean.addErrorFormat("Certificate Tax Period Start Date (3170)",
                    "Must be in the format CCYYMMDD", certificateTaxPeriodStartDate3170);
            } else {

                try {

                    //validate date

                    if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)
                        && certificateTaxPeriodStartDate3170.length() == 8) {
                        //certificateTaxPeriodStartDate3170 Must be >= the 01 Jan of year of assessment 3025 minus 1 year
                        Calendar yao1Jan = Calendar.getInstance();
                        // One year before the year of assessment, e.g. 3025 = 2020 gives 20190101
                        // as the earliest allowed start.
                        yao1Jan.setTime(new SimpleDateFormat("yyyyMMdd")
                            .parse(((yoaInt3025 - 1)) + "0101"));
                        Calendar taxPeriodStart3170 = Calendar.getInstance();
                        taxPeriodStart3170.setTime(new SimpleDateFormat("yyyyMMdd")
                            .parse(certificateTaxPeriodStartDate3170));

                        // Messages show dates through the shared yyyy/MM/dd formatter, while
                        // parsing uses fresh yyyyMMdd instances.
                        if (taxPeriodStart3170.before(yao1Jan)) {
                            valbean.addErrorV2("Certificate Tax Period Start Date (3170)",
                                String.format(
                                    "'%s' Must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'",
                                    simpleDateFormat.format(taxPeriodStart3170.getTime()),
                                    simpleDateFormat.format(yao1Jan.getTime())), getValue("3170"));
                        }

                        //Cannot be greater than the current date
                        Calendar currentDate = Calendar.getInstance();

                        // currentDate carries the time of day and the parsed start date is
                        // midnight, so a start date equal to today passes.
                        if (currentDate.before(taxPeriodStart3170)) {
                            //invalid since it is greater than current date
                            valbean.addErrorV2("Certificate Tax Period Start Date (3170)",
                                String.format("'%s' Cannot be greater than the current date '%s'.",
                                    certificateTaxPeriodStartDate3170,
                                    simpleDateFormat.format(currentDate.getTime())),
                                getValue("3170"));
                        }

                        Calendar taxPeriodEnd = Calendar.getInstance();
                        // An empty or unparseable 3180 throws here, which ends the try block, so
                        // no end-date comparison is made.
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
                    // Parse failures add no error to the bean; the checks after the failing parse
                    // are simply not run.
                    ex.printStackTrace();
                }

            }
        }

        // The ITREG error is added whether or not the value passed the format checks above.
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

                        if (notRequired) {
                            valbean.addErrorNotRequiredWithCondition("Certificate Tax Period End Date (3180)",
                                "the certificate type (3015) is ITREG this field; %s", getValue("3015"));
                        } else {

                            String periodOfReconciliation2031 = getEmpValue("2031");
                            // The string is used for the length and month check, the integer for
                            // the year.
                            int periodOfReconciliation2031int = getEmpValueAsInt("2031");

                            Calendar lastDayOfPeriodOfRecon = Calendar.getInstance();
                            // When 2031 is not six characters this date stays at the moment it was
                            // created, and both comparisons below run against that moment.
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
                            // Calendar is lenient by default, so a day past the month's end rolls
                            // forward: 15 January plus 30 gives 14 February.
                            currentDatePlus30
                                .set(Calendar.DAY_OF_MONTH, currentDatePlus30.get(Calendar.DAY_OF_MONTH) + 30);

                            Calendar yoa30April = Calendar.getInstance();
                            // This keeps the current time of day while 3180 parses to midnight, so
                            // an end date of exactly 30 April is not after it.
                            yoa30April.set(getValueAsInt("3025"), Calendar.APRIL, 30);

                            // The two branches are exclusive: the first runs only before the last
                            // day of the reconciliation period, the second only after it.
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
                            int certTaxPeriodStart3170int = getValueAsInt("3170");

                            // CCYYMMDD numbers sort like the dates they hold, e.g. 20200301 >
                            // 20200228, so comparing them as integers is enough.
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
                    valbean.addErrorV2("Certificate Tax Period End Date (3180)", "validation failed : ",
                        ex.getStackTrace().toString());
                }

            }
        }
        return valbean;
    }

    public ValidationBean validateETIEmploymentDate3190(ValidationBean valbean) {

        String etiEmploymentDate3190 = getValue("3190");

        boolean mandatory = false;
        boolean notRequired = false;

        // Mandatory only for non-ITREG certificates whose ETI indicator is Y.
        if (!isITREGCert()) {
            if (getValue("3026").equalsIgnoreCase("Y")) {
                mandatory = true;
            }
        }

        // A blank ETI indicator or an ITREG certificate means a supplied date is reported as not
        // required.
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

        // From year of assessment 2020 only IRP5 certificates must supply the field; Y or N is
        // enforced only in that case.
        if (yoaInt3025 >= 2020 && getValue("3015").equalsIgnoreCase("IRP5")) {
            mandatory = true;
        }
        // ITREG and IT3(a) must leave the field blank; this check runs after the generic one and
        // adds its own error.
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

        // A minimum length of 6 matches the shortest N3.4 form, e.g. "1.0000".
        valbean = AttributeValidator
            .validateV2("Pay periods in year of assessment (3200)", "3200",
                payPeriodsInYoA3200, valbean, !notRequired, null, null,
                ValDataTypeEnum.NUMERIC, null, notRequired ? 0 : 6, 8, null, null);

        if (ImportUtil.isNotNullAndNotEmpty(payPeriodsInYoA3200)) {
            // The last decimal point must sit five from the end, i.e. exactly four digits after
            // it: "12.0000" has length 7 and its point at index 2.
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

            // The comparison uses the summed values for each code rather than the string checked
            // above.
            Double payPeriodsWorked3210D = getSumOfValues("3210");

            Double payPeriodsInYearOfAss3200D = getSumOfValues("3200");

            // Skipped when no 3200 value is counted, so the sum of 3200 is compared only when one
            // is present.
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
        // Same rule as 3195: mandatory with Y or N for IRP5 from 2020, blank for ITREG and IT3(a).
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

        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: Unit number (3211)", "3211",
                getValue("3211"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC,
                null, 0, 8, null, null);

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialComplex3212(ValidationBean valbean) {

        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: Complex (3212)", "3212",
                getValue("3212"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT,
                null, 0, 26, null, null);

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialStreetNumber3213(ValidationBean valbean) {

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

        // Either 3215 or 3216 must be present; the error is recorded against 3215 only.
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
        valbean = AttributeValidator
            .validateV2("Employee Address Details - Residential: City/Town (3216)", "3216",
                getValue("3216"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT,
                null, 0, 21, null, null);

        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialPostalCode3217(ValidationBean valbean) {

        boolean mandatory = false;
        // Mandatory is true only when a value is already present, so a blank postal code is caught
        // by the ZA check below, not by validateV2.
        if (ImportUtil.isNotNullAndNotEmpty(getValue("3217"))) {
            mandatory = true;
        }

        // Country ZA means exactly four numeric characters; any other country allows up to ten
        // alphanumeric characters.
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
        valbean = AttributeValidator.validateV2(
            "Employee Address Details - Residential: Country Code (3285)", "3285",
            empAddressResidentialCountryCode3285, valbean, false, null, null,
            ValDataTypeEnum.ALPHA, null, 2, 2, null, null);

        if (ImportUtil.isNotNullAndNotEmpty(empAddressResidentialCountryCode3285)) {
            if (!CountryValidator.isValidCountryCode(empAddressResidentialCountryCode3285)) {
                // A code that CountryValidator rejects is reported through addErrorListTooLong.
                valbean.addErrorListTooLong(
                    "Employee Address Details - Residential: Country Code (3285)",
                    empAddressResidentialCountryCode3285);
            }
        }

        // The country code is always required even though validateV2 was called with mandatory
        // false.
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

        // When 3288 is "4" only N is accepted.
        if (getValue("3288").equalsIgnoreCase("4")) {
            allowedValues = new String[]{"N"};
        }

        valbean = AttributeValidator
            .validateV2("Care of address indicator (3279)", "3279", getValue("3279"),
                valbean, true, allowedValues, null, ValDataTypeEnum.ALPHA, null, 1, 1, null,
                null);

        return valbean;
    }

}
