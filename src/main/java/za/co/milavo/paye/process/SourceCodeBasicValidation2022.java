/*
 * Applies the 2022 year-of-assessment rule set to one employee tax certificate by overriding
 * selected validators inherited from the 2021 class. validateAllCertificateFields passes a single
 * ValidationBean through every field validator in turn. Each validator reads raw values through
 * getValue (certificate codes) or getEmpValue (employer codes), appends its errors or warnings to
 * the bean and returns that bean. The per-ETI-month checks for codes 7004 and 7005 take the
 * month's values as arguments and combine them with certificate fields such as 3080 and 3190. The
 * income helpers split 3922 and the 3622/3672/3835/3885 group between taxable and non-taxable
 * totals at R300 000 and R5 000, and validate3696 and validate3697_3698_3699 test the gross totals
 * against those splits.
 */
package za.co.milavo.paye.process;

import java.util.regex.Matcher;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Any validator not overridden below resolves to the 2021 version, so a rule that changes only for
 * 2022 needs an override here while earlier years keep the parent behaviour.
 */
public class SourceCodeBasicValidation2022 extends SourceCodeBasicValidation2021
{


    /**
     * The valbean parameter is not read. The chain starts from the bean returned by
     * getEmployeeETIUtil().getValidationBean(), and each call receives the result of the previous
     * one. All messages for the certificate therefore collect in that one bean, which is returned.
     */
    @Override
    public ValidationBean validateAllCertificateFields(final ValidationBean valbean)
    {

        // Reassigning val after each call keeps the chain intact even if a validator returns a
        // different bean instance from the one it received.
        ValidationBean val = getEmployeeETIUtil().getValidationBean();
        // Header fields come first: certificate number, type, nature of person, year of assessment
        // and ETI indicator. Later validators in this class branch on 3015, 3020 and 3025, but
        // they read them again through getValue and do not depend on these checks having passed.
        val = validateCertificateNumber3010(val);
        val = validateTypeOfCertificate3015(val);
        val = validateNatureOfPerson3020(val);
        val = validateYearOfAssessment3025(val);
        val = validateEmploymentTaxIncentiveIndicator3026(val);
        val = validateEmployeeSurnameOrTradingName3030(val);
        val = validateFirstTwoNames3040(val);
        val = validateInitials3050(val);
        // Identity group: ID number, passport, country of issue and alternate identification,
        // followed by date of birth. The ETI age rules in validate7004 read 3080 directly and
        // compute an age from it whatever this pass reports.
        val = validateIdentityNumber3060(val);

        val = validatePassportNumber3070(val);

        val = validateCountryOfIssue3075(val);

        val = validateAlternateIdentificationType3065(val);

        val = validateAlternateIdentificationNumber3066(val);

        val = validateDateOfBirth3080(val);


        // Resolves to the 2022 override below, which reports a missing mandatory number as a
        // warning rather than an error.
        val = validateIncomeTaxReferenceNumber3100(val);

        // Employee industry and SEZ codes, contact details and the physical work address follow.
        // The contact e-mail call resolves to the override in this class.
        val = validateEmployeeSIC7Code3263(val);
        val = validateEmployeeSEZCode3264(val);
        val = validateEmployeeContactEmail3125(val);
        val = validateEmployeeHomeTelNo3135(val);
        val = validateEmployeeBusTelNo3136(val);
        val = validateEmployeeFaxNo3137(val);
        val = validateEmployeeCellNo3138(val);
        val = validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(val);
        val = validateEmployeePhysicalWorkAddressDetailsComplex3145(val);
        val = validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(val);
        val = validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(val);
        val = validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(val);
        val = validateEmployeePhysicalWorkAddressDetailsCityTown3149(val);
        val = validateEmployeePhysicalWorkAddressDetailsPostalCode3150(val);
        val = validateEmployeePhysicalWorkAddressDetailsCountryCode3151(val);
        val = validateEmployeeNumber3160(val);

        // Tax period dates come before the ETI employment date 3190, which validate7005 later
        // compares as an eight-digit string against a fixed cut-off.
        val = validateCertificateTaxPeriodStartDate3170(val);
        val = validateCertificateTaxPeriodEndDate3180(val);
        val = validateETIEmploymentDate3190(val);

        val = validateVoluntaryOverDeduction3195(val);

        // Pay period counts and then the fixed-rate indicator. The 3220 override makes the
        // indicator mandatory on IRP5 from 2020 and rejects it on ITREG and IT3(a).
        val = validatePayPeriodsInYearOfAssessment3200(val);
        val = validatePayPeriodsWorked3210(val);

        val = validateFixedRateTaxationIndicator3220(val);

        // Residential address, then the care-of details and the postal structure indicator, then
        // the postal address variants checked next.
        val = validateEmployeeAddressDetailsResidentialUnitNumber3211(val);
        val = validateEmployeeAddressDetailsResidentialComplex3212(val);
        val = validateEmployeeAddressDetailsResidentialStreetNumber3213(val);
        val = validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(val);
        val = validateEmployeeAddressDetailsResidentialSuburbDistrict3215(val);
        val = validateEmployeeAddressDetailsResidentialCityTown3216(val);
        val = validateEmployeeAddressDetailsResidentialPostalCode3217(val);
        val = validateEmployeeAddressDetailsResidentialCountryCode3285(val);

        val = validateCareOfAddressIndicator3279(val);
        val = validateCareOfIntermediary3283(val);

        val = validatePostalAddressStructureIndicator3288(val);

        // Postal address variants in turn: PO box or private bag fields, street-style fields, and
        // four free-form lines with their own postal and country codes.
        val = validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(val);
        val = validateEmployeePostalAddressDetailsOtherPOSpecialService3280(val);
        val = validateEmployeePostalAddressDetailsNumber3262(val);
        val = validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(val);
        val = validateEmployeePostalAddressDetailsPostOffice3253(val);
        val = validateEmployeePostalAddressDetailsPostalCode3254(val);
        val = validateEmployeePostalAddressDetailsCountryCode3286(val);

        val = validateEmployeePostalAddressDetailsUnitnumber3255(val);
        val = validateEmployeePostalAddressDetailsComplex3256(val);
        val = validateEmployeePostalAddressDetailsStreetNumber3257(val);
        val = validateEmployeePostalAddressDetailStreetNameOfFarm3258(val);
        val = validateEmployeePostalAddressDetailsSuburbDistrict3259(val);
        val = validateEmployeePostalAddressDetailsCityTown3260(val);
        val = validateEmployeePostalAddressDetailsPostalCode3261(val);
        val = validateEmployeePostalAddressDetailsCountryCode3287(val);

        val = validateEmployeePostalAddressDetailsLine1_3289(val);
        val = validateEmployeePostalAddressDetailsLine2_3290(val);
        val = validateEmployeePostalAddressDetailsLine3_3291(val);
        val = validateEmployeePostalAddressDetailsLine4_3292(val);
        val = validateEmployeePostalAddressDetailsPostalCode3293(
                val);
        val = validateEmployeePostalAddressDetailsCountryCode3294(val);

        // Directive repeats: 3230 is checked before the 3234 type, 3231 date, 3232 income code and
        // 3233 amount. Each of those is paired with the 3230 repeat of the same letter but
        // re-reads 3230 through getValue, so the order here only sets the sequence of messages.
        val = validateDirectiveNumber3230(val);
        val = validateDirectiveType3234(val);

        val = validateDirectiveIssuedDate3231(val);
        val = validateDirectiveIncomeSourcecode3232(val);
        val = validateDirectiveIncomeAmount3233(val);

        // Bank details, then the IT3(a) reason code 4150, which
        // validateIncomeTaxReferenceNumber3100 also reads to decide whether a tax number is
        // required.
        val = validateEmployeeBankAccountType3240(val);
        val = validateEmployeeBankAccountNumber3241(val);
        val = validateEmployeeBankBranchNumber3242(val);
        val = validateEmployeeBankName3243(val);
        val = validateEmployeeBankBranchName3244(val);
        val = validateEmployeeAccountHolderName3245(val);
        val = validateEmployeeAccountHolderRelationship3246(val);

        val = validateReasonCodeForIT3a4150(val);

        // Income, deduction and ETI checks run last, after every header, address and directive
        // field has been examined.
        val = validateIncomeCodes(val);
        val = validateIncDecCodes(val);
        val = validateETI(val);

        // Returns the accumulated bean, not the valbean argument.
        return val;
    }

    /**
     * ETI qualifying 12 month period indicator (7005)
     * <p>
     * Only applicable from YoA 2018. Values 0, 1, 2 or 3.
     * Option 3 is only applicable if YoA 3025 equal 2021 or 2022;
     * Options 1 and 2 require an ETI employment date (3190) on or after 01/10/2013 for the years checked below.
     */
    @Override
    public ValidationBean validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026, String etiQualifying12MonthPeriodInd7005, String etiMonth7006, String etiSEZ7009)
    {
        // The indicator exists only from year of assessment 2018. For earlier years the else
        // branch at the end rejects any value.
        if (assYear3025 >= 2018)
        {
            // Mandatory only when 3026 is "Y" in any letter case. A null 3026 yields false instead
            // of an exception, and any other value, including "N", leaves the field optional.
            final boolean mandatory7005 = employeeHasETI3026 == null ? false : employeeHasETI3026.equalsIgnoreCase("Y");
            if (mandatory7005 && ImportUtil.isNullOrEmpty(etiQualifying12MonthPeriodInd7005))
            {
                // The ETI month is added to the message so that errors from different months of
                // the same employee can be told apart.
                valbean.addErrorMandatoryWithCondition("ETI qualifying 12 month period indicator (7005)", "code 3026 is populated with a “Y” for ETI Month %s", etiMonth7006);

            }
            // This test looks at the ETI month 7006, not at 7005. Whenever 3026 is "N" and the row
            // carries a month, the not-required message is added, even if 7005 itself is blank.
            if ("N".equalsIgnoreCase(employeeHasETI3026) && ImportUtil.isNotNullAndNotEmpty(etiMonth7006))
            {
                valbean.addErrorNotRequiredWithCondition("ETI qualifying 12 month period indicator (7005)", "ETI Indicator (code 3026) is populated with “N” or is not completed for ETI Month %s; %s", etiMonth7006, etiQualifying12MonthPeriodInd7005);

            }
            // The range check runs for a mandatory field or for any supplied value. An optional
            // blank indicator is skipped, while any non-blank value other than 0, 1, 2 or 3 is
            // reported.
            if ((mandatory7005 || ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)) && ImportUtil.isNotOneOf(etiQualifying12MonthPeriodInd7005, new String[]{"0", "1", "2", "3"}))
            {
                valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Value can only be 0, 1, 2 or 3 for ETI Month %s", etiMonth7006), etiQualifying12MonthPeriodInd7005);
            }

            // 3190 is a certificate field, so every ETI month of the employee is judged against
            // the same employment date. The dates are CCYYMMDD strings, so String.compareTo orders
            // them chronologically as long as both sides have eight digits.
            final String etiEmploymentDate3190 = getValue("3190");


            // 2022 year of assessment must contain ETI employment date 3190
            // with value on or after 01 October 2013 for selection of ETI qualifying 12 month indicator 7005

            
            if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005))
            {
                // Option 1 in 2022 is split into three month groups with different conditions. The
                // groups list two-digit months only, so a single-digit month matches none of them.
                if (etiQualifying12MonthPeriodInd7005.equals("1") && assYear3025 == 2022)
                {
                    // Months 03 to 07 are reported when 3190 is missing or earlier than the
                    // cut-off. The test compareTo(...) <= -1 is the same as < 0.
                    if (ImportUtil.isOneOf(etiMonth7006, new String[]{"03", "04", "05", "06", "07"}) &&
                        (!ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) || etiEmploymentDate3190.compareTo("20131001") <= -1))
                    {
                        valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 03, 04, 05, 06 or 07, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", ""+assYear3025, etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
                    }
                    // Months 08 to 11 are reported only when the SEZ code 7009 is blank and 3190
                    // is present but earlier than the cut-off. A completed SEZ code or a missing
                    // 3190 passes this group.
                    if (ImportUtil.isOneOf(etiMonth7006, new String[]{"08", "09", "10", "11"}) &&
                            ImportUtil.isNullOrEmpty(etiSEZ7009) && 
                            (ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190)   &&  etiEmploymentDate3190.compareTo("20131001") <  0))
                    {
                        valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if ETI SEZ code (7009) '%s' is not completed and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", ""+assYear3025, etiSEZ7009==null?"":etiSEZ7009, etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
                    }
                    // Months 12, 01 and 02 use the same test as 03 to 07: a missing 3190, or one
                    // earlier than the cut-off, is reported.
                    if (ImportUtil.isOneOf(etiMonth7006, new String[]{"12", "01", "02"}) &&
                            (!ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) || etiEmploymentDate3190.compareTo("20131001") <= -1))

                    {
                        valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 12, 01 or 02, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", ""+assYear3025, etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
                    }
                }

                // Option 2 in 2022 is judged on 3190 alone, whatever the month, and only when 3026
                // has a value.
                if (assYear3025 == 2022 && etiQualifying12MonthPeriodInd7005.equals("2")  &&
                    ImportUtil.isNotNullAndNotEmpty(employeeHasETI3026) && etiEmploymentDate3190.compareTo("20131001") < 0)
                {
                    valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 2 is only applicable if ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", ""+assYear3025, etiEmploymentDate3190, etiMonth7006), etiQualifying12MonthPeriodInd7005);
                }
                // Option 3 is limited to years 2021 and 2022, each with its own month window. Any
                // other year is rejected outright in the else branch.
                if (etiQualifying12MonthPeriodInd7005.equals("3"))
                {
                    if (assYear3025 >= 2021 && assYear3025 <= 2022) {
                        if (assYear3025 == 2021) {
                            // 2021 window is months 04 to 07. Example: YoA 2021, month "08" and
                            // option 3 produce the error here.
                            if (ImportUtil.isNotOneOf(etiMonth7006, new String[]{"04", "05", "06", "07"}))
                            {
                                valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s", etiMonth7006), etiQualifying12MonthPeriodInd7005);
                            }
                        } else if (assYear3025 == 2022)
                        {
                            // 2022 window is months 08 to 11. Example: YoA 2022 with month "12"
                            // and option 3 is reported, while month "09" passes.
                            if (ImportUtil.isNotOneOf(etiMonth7006, new String[]{"08", "09", "10", "11"}))
                            {
                                valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 3 is only applicable if Month (7006) is equal to 08, 09, 10 or 11; for ETI Month %s", ""+assYear3025, etiMonth7006), etiQualifying12MonthPeriodInd7005);
                            }
                        }
                    }
                    else 
                    {
                        // Reached for option 3 in any year outside 2021 to 2022, for example 2020
                        // or 2023.
                        valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Option 3 only applicable if YoA 3025 is 2021 or 2022; for ETI Month %s", etiMonth7006), etiQualifying12MonthPeriodInd7005);
                    }
                }

                // Option 1 and 2 is only applicable if ETI Employment date (code 3190) is on or after 01/10/2013
                if (assYear3025 >= 2023)
                {
                    // From 2023 the month no longer matters: options 1 and 2 need 3190 present and
                    // not earlier than the cut-off. The offending value is passed as an empty
                    // string, so only the formatted message carries the data.
                    if (ImportUtil.isOneOf(etiQualifying12MonthPeriodInd7005, new String[]{"1", "2"}) && 
                            (ImportUtil.isNullOrEmpty(etiEmploymentDate3190) || etiEmploymentDate3190.compareTo("20131001") < 0))
                    {
                        valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA 3025 '%s' = 2023, then option 1 and 2 is only applicable if ETI Employment date (code 3190) '%s' is on or after 01/10/2013; for ETI Month %s", ""+assYear3025, etiEmploymentDate3190, etiMonth7006), "");
                    }
                }
            }
        }
        else
        {
            // Before 2018, any non-blank 7005 is an error and a blank one passes without a
            // message.
            if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005))
            {
                valbean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("This field can only be completed if YoA (3025) '%s' >= 2018 for ETI Month %s", assYear3025, etiMonth7006), etiQualifying12MonthPeriodInd7005);
            }
        }
        // The caller's bean is returned with any messages appended to it.
        return valbean;
    }

    /**
     * Employer contact email (2027)<br> Length: 70 bytes<br> Value range: Only one email address may be entered. The following special
     * characters are not allowed: ( ),\,” (quote char), | (pipe),% (percent),space or
     * "(straight double quote)<br> Format: Free text (fixed format)
     *
     * @param valbean
     */
    @Override
    public ValidationBean validateEmployerContactEmailAddress2027(ValidationBean valbean)
    {
        // Read from the employer record with getEmpValue, unlike the employee e-mail 3125, which
        // comes from the certificate.
        final String employerContactEmailAddress2027 = getEmpValue("2027");
        // The generic validator covers the data type, the forbidden-character string and the 0 to
        // 70 length range. Mandatory is false, so a blank address adds no message here or below.
        valbean = AttributeValidator.validateV2("Employer Contact E-mail address (2027)", "2027", employerContactEmailAddress2027, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, "()\\“|% \"", 0, 70, null, null);
        // The structural checks below need at least one character, because charAt(0) and
        // charAt(length - 1) would throw on an empty string.
        if (ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027))
        {
            final String emailAddress = employerContactEmailAddress2027;
            // indexOf returns -1 when the address contains no @.
            if (emailAddress.indexOf("@") < 0)
            {
                valbean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (missing @ symbol)", employerContactEmailAddress2027);
            }
            if (emailAddress.indexOf("@") != emailAddress.lastIndexOf("@"))
            {
                valbean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (too many @ symbols)", employerContactEmailAddress2027);
            }
            // "@." anywhere means the part after the @ begins with a dot, as in "name@.co.za".
            if (emailAddress.indexOf("@.") > -1 || emailAddress.indexOf("@.") == emailAddress.length() - 1)
            {
                valbean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (missing domain)", employerContactEmailAddress2027);
            }
            if (emailAddress.lastIndexOf(".") < emailAddress.lastIndexOf("@"))
            {
                valbean.addErrorV2("Employer's E-mail address (2027)", "Domain portion of the address must be positioned to the right of the @ sign", employerContactEmailAddress2027);
            }

            // isSpecialChar is inherited. The first and last characters are tested separately, so
            // an address that both starts and ends with a special character gets two messages.
            if (isSpecialChar(emailAddress.charAt(0)))
            {
                valbean.addErrorV2("Employer's E-mail address (2027)", "The first and last character MUST NOT be a special character", employerContactEmailAddress2027);
            }
            if (isSpecialChar(emailAddress.charAt(emailAddress.length() - 1)))
            {
                valbean.addErrorV2("Employer's E-mail address (2027)", "The first and last character MUST NOT be a special character", employerContactEmailAddress2027);
            }
            // Checks each adjacent pair (j, j + 1) for j up to length - 3 and adds one error per
            // pair, quoting the pair. The pair that ends at the last character is not visited, but
            // if that character is special the check above has already reported it. Three special
            // characters in a row give two messages, one for each overlapping pair.
            for (int j = 0; j < emailAddress.length() - 2; j++)
            {
                if (isSpecialChar(emailAddress.charAt(j)) && isSpecialChar(emailAddress.charAt(j + 1)))
                {
                    valbean.addErrorV2("Employer's E-mail address (2027)",
                            String.format("Special characters cannot appear consecutively two or more times '%s'", emailAddress.substring(j, j + 2)),
                            employerContactEmailAddress2027);
                }
            }
        }


        // Returns the same bean, now holding any generic and structural messages for 2027.
        return valbean;
    }

    /**
     * Employee income tax reference number (3100)
     *
     * <p>If the
     * Nature of Person (code 3020) code on the certificate is “F”, the Income Tax Reference Number code
     * must not be present<br> Length: 10 characters<br> Format: Numeric<br> Must pass the modulus 10 check.</p>
     * <h4>Case Specific Rules:</h4>
     * <ol> <li>This code must be completed if <ul> <li>Type of certificate (code 3015) is “IRP5”
     * and PAYE (code 4102) greater than 0.</li> <li>or Type of certificate (code 3015) is “IT3(a)” and code
     * 4150 is not 02 and not 04.</li> </ul> </li> <li>Where the Nature of Person (code 3020) is A, B, C, D, M, N
     * or R the number must start with 0, 1, 2 or 3</li> <li>Where the Nature of Person (code 3020) is E, G or H
     * – Income Reference Number MUST start with a “9”</li> </ol>
     *
     * @param valbean
     * @return
     */
    @Override
    public ValidationBean validateIncomeTaxReferenceNumber3100(ValidationBean valbean)
    {
        getEmpValueAsInt("2031");
        // Nature of person, tax number and certificate type are all certificate values read
        // through getValue.
        final String natureOfPerson3020 = getValue("3020");
        final String incomeTaxReference3100 = getValue("3100");
        final String certificateType3015 = getValue("3015");


        String conditionalMsg = null;

        // Required only when nature of person is not "F" and one of two conditions holds. Either
        // an IRP5 carries PAYE (sum of 4102) above zero, or an IT3(a) has a reason code 4150 other
        // than 02 or 04, written with or without the leading zero. Example: an IT3(a) with 4150
        // "2" does not require a number, while one with "03" does.
        final boolean mandatory = !natureOfPerson3020.equals("F")
                && (
                        (ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5"}) && getSumOfValues("4102") > 0) ||
                        (ImportUtil.isOneOf(certificateType3015, new String[]{"IT3(a)"}) && ImportUtil.isNotOneOf(getValue("4150"), new String[]{"2", "02", "4", "04"}))
                        );
        if (mandatory)
        {
            // Each branch compares 3015 with a single, different value, so at most one applies and
            // conditionalMsg names the rule that made the field required. It stays null when the
            // field is not mandatory.
            if (ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5"}) && getSumOfValues("4102") > 0)
            {
                conditionalMsg = "type of certificate (3015) is IRP5 and PAYE (code 4102) is greater than zero.";
            }
            if (ImportUtil.isOneOf(certificateType3015, new String[]{"IT3(a)"}) && ImportUtil.isNotOneOf(getValue("4150"), new String[]{"2", "02", "4", "04"}))
            {
                conditionalMsg = "type of certificate (3015) is IT3(a) and Reason code for IT3(a) (4150) is not 02 and not 04.";
            }
        }

        // Nature "F" forbids a value. It is acted on only once a number is present.
        final boolean notRequired = natureOfPerson3020.equalsIgnoreCase("F");

        // The minimum length is 10 when a value exists and 0 otherwise, so a blank passes the
        // generic check and any supplied number must be exactly 10 numeric characters. Mandatory
        // is passed as false because the missing case is handled below as a warning.
        valbean = AttributeValidator.validateV2("Income tax reference number (3100)", "3100", incomeTaxReference3100, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(
                incomeTaxReference3100) ? 10 : 0, 10,  null, conditionalMsg);
        if (ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100))
        {
            // If certificate issued for employees Nature of Person 3020 = A, B, C, D, M, N or R, the number must only start with either 0, 1, 2, or 3
            if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "D", "M", "N", "R"}) && ImportUtil.isNotOneOf(incomeTaxReference3100.substring(0, 1), new String[]{"0", "1", "2", "3"}))
            {
                valbean.addErrorV2("Income tax reference number (3100)", "Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3", incomeTaxReference3100);
            }
            // Where the Nature of Person (code 3020) is E, G or H – Income Reference Number MUST start with a 9
            if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"E", "G", "H"})
                    && !getValue("3100").substring(0, 1).equalsIgnoreCase("9"))
            {
                valbean.addErrorV2("Income tax reference number (3100)", "Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9", incomeTaxReference3100);
            }

            // Validator.mod10Check supplies the check-digit test. It runs even when the length or
            // prefix checks have already failed, so one bad number can collect several messages.
            if (!Validator.mod10Check(incomeTaxReference3100))
            {
                valbean.addErrorV2("Income tax reference number (3100)", "Must pass modulus 10 test", incomeTaxReference3100);
            }


            // Nature "F" with any number: the checks above still run first, so the not-required
            // message is added alongside any format errors.
            if (notRequired)
            {
                valbean.addErrorNotRequiredWithCondition("Income tax reference number (3100)", "Nature of Person (3020) is F; %s", incomeTaxReference3100);
            }

        }
        else
        {
            // A missing number gives a warning, not an error, even when it is mandatory.
            // conditionalMsg is non-null here because mandatory implies that one of its two
            // branches ran.
            if (mandatory)
            {
                valbean.addWarning("Income tax reference number (3100) must be completed if " + conditionalMsg);
            }

        }


        return valbean;
    }

    /**
     * Employee contact e-mail (3125)
     *
     * <p> Must only contain an e-mail address that meets e-mail standards<br> Length: 70 bytes<br>
     * Value Range: Only one email may be reflected, Freeform.<br> Format: Freeform (Fixed format)<br>
     * </p>
     */
    @Override
    public ValidationBean validateEmployeeContactEmail3125(ValidationBean valbean)
    {
        // Certificate-level value, unlike the employer address 2027, which uses getEmpValue.
        final String employeeContactEmail3125 = getValue("3125");
        // Same generic parameters as 2027: optional free text, the same forbidden-character
        // string, and a length of 0 to 70.
        valbean = AttributeValidator.validateV2("Employee contact E-mail (3125)", "3125", employeeContactEmail3125, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, "()\\“|% \"", 0, 70, null, null);
        // Protects the charAt calls below from an empty string.
        if (ImportUtil.isNotNullAndNotEmpty(employeeContactEmail3125))
        {
            final String emailAddress = employeeContactEmail3125;
            if (emailAddress.indexOf("@") < 0)
            {
                valbean.addErrorV2("Employee contact E-mail (3125)", "e-mail address (missing @ symbol)", employeeContactEmail3125);
            }
            // Two or more @ signs give a single error.
            if (emailAddress.indexOf("@") != emailAddress.lastIndexOf("@"))
            {
                valbean.addErrorV2("Employee contact E-mail (3125)", "too many @ symbols", employeeContactEmail3125);
            }
            // One message covers three cases: "@." present, @ as the final character, or the last
            // dot lying before the first @. Example: "user@host" has no dot, so lastIndexOf
            // returns -1, which is below 4, and the address is reported.
            if (emailAddress.indexOf("@.") > -1 || emailAddress.indexOf("@") == emailAddress.length() - 1
                    || emailAddress.lastIndexOf(".") < emailAddress.indexOf("@"))
            {
                valbean.addErrorV2("Employee contact E-mail (3125)", "Invalid e-mail address (missing domain)", employeeContactEmail3125);
            }
            // Pipe, straight double quote and space are tested again here with their own message.
            // They are also in the forbidden-character string given to the generic validator
            // above.
            if (emailAddress.indexOf("|") > -1 || emailAddress.indexOf("\"") > -1 || emailAddress.indexOf(" ") > -1)
            {
                valbean.addErrorV2("Employee contact E-mail (3125)", "Invalid character in e-mail address (|,\", )", employeeContactEmail3125);
            }

            // The first and last characters are tested independently, as for 2027.
            if (isSpecialChar(emailAddress.charAt(0)))
            {
                valbean.addErrorV2("Employee contact E-mail (3125)", "The first and last character MUST NOT be a special character", employeeContactEmail3125);
            }
            if (isSpecialChar(emailAddress.charAt(emailAddress.length() - 1)))
            {
                valbean.addErrorV2("Employee contact E-mail (3125)", "The first and last character MUST NOT be a special character", employeeContactEmail3125);
            }
            // Same pair scan as for 2027, but the message does not quote the pair. Every adjacent
            // special pair adds a separate, identical error.
            for (int j = 0; j < emailAddress.length() - 2; j++)
            {
                if (isSpecialChar(emailAddress.charAt(j)) && isSpecialChar(emailAddress.charAt(j + 1)))
                {
                    valbean.addErrorV2("Employee contact E-mail (3125)", "Special characters cannot appear consecutively two or more times", employeeContactEmail3125);
                }
            }
        }

        // Returns the bean with any messages for 3125 appended.
        return valbean;
    }

    /**
     * Fixed Rate Taxation Indicator (3220)
     *
     * <p> Length: 1 digit<br> Value range: “Y” or “N”<br> Format: Alpha<br> Mandatory from year of assessment
     * 2020 on IRP5 certificates; must not be completed on ITREG or IT3(a) certificates<br> </p>
     */

    @Override
    public ValidationBean validateFixedRateTaxationIndicator3220(ValidationBean valbean)
    {

        // Certificate value. The year and certificate type are read on the next lines.
        final String fixedRateTaxationInd3220 = getValue("3220");
        // Mandatory on IRP5 from 2020. The certificate type comparison ignores letter case.
        final boolean mandatory = getValueAsInt("3025") >= 2020 && getValue("3015").equalsIgnoreCase("IRP5");
        // ITREG and IT3(a) forbid the field. A value on any other certificate type is only checked
        // for range.
        final boolean notRequired = ImportUtil.isOneOf(getValue("3015"), new String[]{"ITREG", "IT3(a)"});


        // The minimum length is 1 only when mandatory, so a blank optional value passes. The
        // allowed values are Y and N, as a single alpha character.
        valbean = AttributeValidator.validateV2("Fixed Rate Taxation Indicator (3220)", "3220", fixedRateTaxationInd3220, valbean, mandatory, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, mandatory ? 1 : 0, 1, null, null);

        // Reported only when a value is actually present on a forbidden certificate type.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(fixedRateTaxationInd3220))
            valbean.addErrorV2("Fixed Rate Taxation Indicator (3220)", "If certificate type is ITREG or IT3(a), then this field must not be completed", fixedRateTaxationInd3220);
        return valbean;

    }

    /**
     * Directive number (3230)
     * <pre>
     * Alphanumeric, a maximum of 15 characters per occurrence.
     * </pre>
     * <br>
     * <b>Mandatory</b>
     * <pre>
     *      If any of the codes 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951 .. 3905/3955, 3909, 3915,
     *      3920 .. 3924 are completed with values, Directive number is mandatory and must not be zeros.
     *
     *      For 2018 year of assessment, if any of the codes 3719/3769 or 3720/3770 or 3721/3771 or 3723/3773 are
     *      completed with any values, Directive number is mandatory and may be zeros.
     *
     *      For 2019 year of assessment and onwards, if any of the codes 3719/3769 or 3720/3770 or 3721/3771 or
     *      3723/3773 are completed with any values, Directive number is mandatory and must not be zeros.
     *
     *      For 2021 year of assessment and onwards, if any of the codes 3907/3957 or 3908 are completed with any
     *      values, Directive number is mandatory and must not be zeros.
     * </pre><br>
     * <b>Multiple values (repeats)</b>
     * <pre>
     *      Code can be repeated up to a maximum of 5 times; before transaction year 2022 only up to 3 times.
     *      Must not be completed on ITREG certificates.
     * </pre>
     *
     * @param valbean
     * @return
     */
    @Override
    public ValidationBean validateDirectiveNumber3230(ValidationBean valbean)
    {
        // Up to five repeats, stored under the keys 3230A to 3230E.
        final String directiveNumber3230A = getValue("3230A");
        final String directiveNumber3230B = getValue("3230B");
        final String directiveNumber3230C = getValue("3230C");
        final String directiveNumber3230D = getValue("3230D");
        final String directiveNumber3230E = getValue("3230E");

        // The year of assessment comes from the certificate, and the transaction year 2030 from
        // the employer record. The repeat limit at the end depends on the transaction year.
        final int yoa3025int = getValueAsInt("3025");
        final int transactionYear2030 = getEmpValueAsInt("2030");

        // mayBeZeros becomes true only in the 2018 branch. mandatory and reasonMsg are set by
        // whichever branch below matches first.
        boolean mayBeZeros = false;
        boolean mandatory = false;
        String reasonMsg = "";


        // First rule, for all years: these directive-bearing codes make the number required and
        // forbid an all-zero number. Because the branches form an if/else chain, a certificate
        // matching this group never reaches the year-dependent groups.
        if (completedWithValue(true,
                "3608", "3658",
                "3614", "3664",
                "3707", "3757",
                "3718", "3768",
                "3901", "3951",
                "3902", "3952",
                "3903", "3953",
                "3904", "3954",
                "3905", "3955",
                "3909",
                "3915",
                "3920",
                "3921",
                "3922",
                "3923",
                "3924"

        ))
        {
            mandatory = true;
            mayBeZeros = false;
            reasonMsg = "If code (3608)/(3658), 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros;";
        }
        else
        {
            // 2018 only: the 3719/3720/3721/3723 family requires a directive number but permits
            // zeros.
            if (yoa3025int == 2018 && completedWithValue(true,
                    "3719", "3769",
                    "3720", "3770",
                    "3721", "3771",
                    "3723", "3773"
            ))
            {
                mandatory = true;
                mayBeZeros = true;
                reasonMsg = "If year of assessment is 2018 and codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MAY BE zeros;";
            }
            else
            {
                // 2019 onwards, the same family requires a number that is not all zeros. Example:
                // YoA 2022 with 3720 completed lands here.
                if (yoa3025int >= 2019 && completedWithValue(true,
                        "3719", "3769",
                        "3720", "3770",
                        "3721", "3771",
                        "3723", "3773"
                ))
                {
                    mandatory = true;
                    mayBeZeros = false;
                    reasonMsg = "From 2019 year of assessment, if codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MUST NOT be zeros;";
                }

                else if (yoa3025int >= 2021 && completedWithValue(true,
                        "3907", "3957",
                        "3908"))
                {
                    // From 2021, 3907/3957 or 3908 require a directive number. This is tested only
                    // when no earlier group matched; every group from 2019 sets the same flags, so
                    // only the message differs.
                    mandatory = true;
                    mayBeZeros = false;
                    reasonMsg = "From 2021 year of assessment, if codes (3907)/(3957) and/or 3908 are completed, then Directive Number is mandatory and MUST NOT BE zeros;";
                }
            }

        }
        // Repeats A to C always go through the generic check, and D and E only when filled. Each
        // is optional alphanumeric text of up to 15 characters, with reasonMsg passed as the
        // mandatory text.
        valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230A, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
        valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230B, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
        valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230C, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
        if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D))
        {
            valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230D, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
        }
        if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E))
        {
            valbean = AttributeValidator.validateV2("Directive number (3230)", "3230", directiveNumber3230E, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, null);
        }

        // Any one of the five repeats satisfies a mandatory directive. Only all five blank
        // triggers the error.
        if (mandatory && ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNullOrEmpty(directiveNumber3230B) && ImportUtil.isNullOrEmpty(directiveNumber3230C) && ImportUtil.isNullOrEmpty(directiveNumber3230D) && ImportUtil.isNullOrEmpty(directiveNumber3230E))
        {
            valbean.addErrorMandatory("Directive number (3230)", reasonMsg);
        }

        // getONLY_ZEROS supplies the inherited all-zeros pattern. matches() requires the whole
        // value to consist of zeros.
        final Matcher matcherA = getONLY_ZEROS().matcher(directiveNumber3230A);
        final Matcher matcherB = getONLY_ZEROS().matcher(directiveNumber3230B);
        final Matcher matcherC = getONLY_ZEROS().matcher(directiveNumber3230C);
        final Matcher matcherD = getONLY_ZEROS().matcher(directiveNumber3230D);
        final Matcher matcherE = getONLY_ZEROS().matcher(directiveNumber3230E);

        // An all-zero number in any repeat is rejected unless the 2018 rule applied. When no rule
        // matched at all, the error is still added, with the empty reasonMsg as its text.
        if (!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches() || matcherD.matches() || matcherE.matches()))
        {
            valbean.addErrorV2("Directive number (3230)", reasonMsg, "");
        }

        // isITREGCert is inherited. Any filled repeat on an ITREG certificate is reported once,
        // with all five values joined together as the offending value.
        if (isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A)
                || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)
                || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C)
                || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)
                || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)))
        {
            valbean.addErrorV2("Directive number (3230)", "Must not be completed if the certificate type is ITREG", directiveNumber3230A + directiveNumber3230B + directiveNumber3230C + directiveNumber3230D + directiveNumber3230E);
        }

        // Before transaction year 2022 only three repeats are allowed, so a filled D or E is
        // reported. Example: transaction year 2021 with 3230D set gives this error, while 2022
        // does not.
        if (transactionYear2030 < 2022 && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)))
        {
            valbean.addErrorV2("Directive number (3230)", "If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.", directiveNumber3230D+directiveNumber3230E);
        }

        return valbean;
    }

    /**
     * Directive Type Indicator. Only applicable from transaction year (2030) 2022.
     * <pre>
     *     Value 'F' or 'L'; must not be completed without the matching Directive Number (3230).
     * </pre>
     * @param valbean
     * @return
     */
    public ValidationBean validateDirectiveType3234(ValidationBean valbean)
    {
        // Five repeats, each paired by letter with 3230A to 3230E.
        final String directiveType3234A = getValue("3234A");
        final String directiveType3234B = getValue("3234B");
        final String directiveType3234C = getValue("3234C");
        final String directiveType3234D = getValue("3234D");
        final String directiveType3234E = getValue("3234E");
        getValueAsInt("3025");
        // The transaction year from the employer record decides whether the field may appear at
        // all.
        final int transactionYear2030 = getEmpValueAsInt("2030");

        // Before 2022 every repeat must be blank, and one combined message covers all of them.
        if (transactionYear2030 < 2022)
        {
            if (ImportUtil.isNotNullAndNotEmpty(directiveType3234A)
                    || ImportUtil.isNotNullAndNotEmpty(directiveType3234B)
                    || ImportUtil.isNotNullAndNotEmpty(directiveType3234C)
                    || ImportUtil.isNotNullAndNotEmpty(directiveType3234D)
                    || ImportUtil.isNotNullAndNotEmpty(directiveType3234E))
            {
                valbean.addErrorV2("Directive Type Indicator (3234)", "Only applicable from Transaction Year >= 2022.", directiveType3234A + directiveType3234B + directiveType3234C + directiveType3234D + directiveType3234E);
            }
        }
        else
        {
            // Directive numbers are read only in the 2022+ branch, where the pairing is checked.
            final String directiveNumber3230A = getValue("3230A");
            final String directiveNumber3230B = getValue("3230B");
            final String directiveNumber3230C = getValue("3230C");
            final String directiveNumber3230D = getValue("3230D");
            final String directiveNumber3230E = getValue("3230E");


            // Each repeat is optional: one character, L or F.
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234A, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234B, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234C, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234D, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234E, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);

            // A type whose directive number of the same letter is blank is not required. Example:
            // 3234B "F" with 3230B blank is reported even if 3230A is filled.
            if (ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNotNullAndNotEmpty(getValue("3234A")))
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234)", "Directive Number (code 3230) is not completed; %s", getValue("3234A"));

            if (ImportUtil.isNullOrEmpty(directiveNumber3230B) && ImportUtil.isNotNullAndNotEmpty(getValue("3234B")))
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 2nd", "Directive Number (code 3230) 2nd is not completed", getValue("3234B"));

            if (ImportUtil.isNullOrEmpty(directiveNumber3230C) && ImportUtil.isNotNullAndNotEmpty(getValue("3234C")))
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 3rd", "Directive Number (code 3230) 3rd is not completed", getValue("3234C"));

            if (ImportUtil.isNullOrEmpty(directiveNumber3230D) && ImportUtil.isNotNullAndNotEmpty(getValue("3234D")))
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 4th", "Directive Number (code 3230) 4th is not completed", getValue("3234D"));

            if (ImportUtil.isNullOrEmpty(directiveNumber3230E) && ImportUtil.isNotNullAndNotEmpty(getValue("3234E")))
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 5th", "Directive Number (code 3230) 5th is not completed", getValue("3234E"));

        }


        return valbean;
    }

    /**
     * Directive issued date (3231)<br>
     * <ul>
     * <li>Only applicable from transaction year (2030) 2022</li>
     * <li>Format: CCYYMMDD</li> <li>Length: 8 digits</li> <li>Format: Numeric</li>
     * <li>Must not be completed if the matching Directive Number (3230) is not completed</li>
     * </ul>
     *
     * @param valbean
     * @return
     */
    @Override
    public ValidationBean validateDirectiveIssuedDate3231(ValidationBean valbean)
    {
        // The transaction year from the employer record decides whether the dates are allowed at
        // all.
        final int transactionYear2030 = getEmpValueAsInt("2030");
        final String directiveIssuedDate3231A = getValue("3231A");
        final String directiveIssuedDate3231B = getValue("3231B");
        final String directiveIssuedDate3231C = getValue("3231C");
        final String directiveIssuedDate3231D = getValue("3231D");
        final String directiveIssuedDate3231E = getValue("3231E");


        // Before 2022 any filled repeat produces a single combined message.
        if (transactionYear2030 < 2022)
        {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A)
            ||  ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B)
            ||  ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C)
            ||  ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D)
            ||  ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E))
            {
                valbean.addErrorV2("Directive Issued Date (3231)", "Only applicable from Transaction Year >= 2022", directiveIssuedDate3231A+directiveIssuedDate3231B+directiveIssuedDate3231C+directiveIssuedDate3231D+directiveIssuedDate3231E);
            }
        }
        else
        {
            // Generic check: optional, numeric and at most 8 characters. The exact date shape is
            // left to isDateCCYYMMDD below.
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231A, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, null, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231B, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, null, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231C, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, null, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231D, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, null, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231)", "3231", directiveIssuedDate3231E, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, null, null);

            // For each repeat, a missing matching directive number is reported instead of, not as
            // well as, a format error. The date test runs only when the pairing holds, so a
            // malformed date with 3230A blank gets only the not-required message.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230A")))
                    valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231)", "Directive Number (code 3230) is not completed; %s", directiveIssuedDate3231A);
                else
                if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231A))
                    valbean.addErrorFormat("Directive Issued Date (3231)","CCYYMMDD", directiveIssuedDate3231A);
            }
            // Same pairing and format logic for the second repeat, and likewise for C to E below.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230B")))
                    valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", directiveIssuedDate3231B);
                else
                if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231B))
                    valbean.addErrorFormat("Directive Issued Date (3231) 2nd","CCYYMMDD", directiveIssuedDate3231B);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230C")))
                    valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", directiveIssuedDate3231C);
                else
                if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231C))
                    valbean.addErrorFormat("Directive Issued Date (3231) 3rd","CCYYMMDD", directiveIssuedDate3231C);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230D")))
                    valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 4th", "Directive Number (code 3230) 4th is not completed; %s", directiveIssuedDate3231D);
                else
                if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231D))
                    valbean.addErrorFormat("Directive Issued Date (3231) 4th","CCYYMMDD", directiveIssuedDate3231D);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230E")))
                    valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 5th", "Directive Number (code 3230) 5th is not completed; %s", directiveIssuedDate3231E);
                else
                if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231E))
                    valbean.addErrorFormat("Directive Issued Date (3231) 5th","CCYYMMDD", directiveIssuedDate3231E);
            }
        }

        return valbean;
    }

    /**
     * Directive income source code (3232)<br>
     * <ul>
     * <li>Only applicable from transaction year (2030) 2022</li>
     * <li>Numeric, a maximum of 4 characters, one of the income source codes that may carry a directive.</li>
     * <li>Must not be completed if the matching Directive Number (3230) is not completed.</li>
     * <li>The code must also be listed as an income source code on the certificate.</li>
     * <li>A maximum of five occurrences per employee.</li>
     * </ul>
     *
     * @param valbean
     * @return
     */
    @Override
    public ValidationBean validateDirectiveIncomeSourcecode3232(ValidationBean valbean)
    {
        // Transaction year gate, as for 3231 and 3233.
        final int transactionYear2030 = getEmpValueAsInt("2030");
        final String directiveIncomeSourcecode3232A = getValue("3232A");
        final String directiveIncomeSourcecode3232B = getValue("3232B");
        final String directiveIncomeSourcecode3232C = getValue("3232C");
        final String directiveIncomeSourcecode3232D = getValue("3232D");
        final String directiveIncomeSourcecode3232E = getValue("3232E");

        // Before 2022 every repeat must be blank.
        if (transactionYear2030 < 2022)
        {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E))
            {
                valbean.addErrorV2("Directive Income Source code (3232)", "Only applicable from Transaction Year >= 2022", directiveIncomeSourcecode3232A+directiveIncomeSourcecode3232B+directiveIncomeSourcecode3232C+directiveIncomeSourcecode3232D+directiveIncomeSourcecode3232E);
            }
        }
        else
        {



            // The allowed list combines every code that can make 3230 mandatory in
            // validateDirectiveNumber3230, across all its year groups.
            final String[] allowedIncomeCodes = new String[]{
                    "3608", "3658",
                    "3614", "3664",
                    "3901", "3951",
                    "3902", "3952",
                    "3903", "3953",
                    "3904", "3954",
                    "3905", "3955",
                    "3907", "3957",
                    "3908",
                    "3909",
                    "3915",
                    "3920",
                    "3921",
                    "3922",
                    "3923",
                    "3924",
                    "3707",  "3757",
                    "3718",  "3768",
                    "3719",  "3769",
                    "3720",  "3770",
                    "3721", "3771",
                    "3723",  "3773"
            };

            // Each repeat must be numeric, at most four characters, and one of allowedIncomeCodes.
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232)", "3232", directiveIncomeSourcecode3232A, valbean, false, allowedIncomeCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 2nd", "3232", directiveIncomeSourcecode3232B, valbean, false, allowedIncomeCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 3rd", "3232", directiveIncomeSourcecode3232C, valbean, false, allowedIncomeCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 4th", "3232", directiveIncomeSourcecode3232D, valbean, false, allowedIncomeCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 5th", "3232", directiveIncomeSourcecode3232E, valbean, false, allowedIncomeCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, null);

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A))
            {
                // For the first repeat, a missing 3230A is reported with the literal "<3232>" as
                // the value, while the later repeats pass the code itself.
                if (ImportUtil.isNullOrEmpty(getValue("3230A")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232)", "Directive Number (code 3230) is not completed; %s", "<3232>");
                // The directive code itself is used as a lookup key. For 3232A "3608",
                // getValue("3608") must return a value, so income source code 3608 has to be on
                // the certificate. Both checks run independently, so one repeat can get two
                // messages.
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232A)))
                    valbean.addErrorV2("Directive Income Source code (3232)", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232A), directiveIncomeSourcecode3232A);
            }
            // Same two checks for the second repeat, and below for the third to fifth.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230B")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", directiveIncomeSourcecode3232B);
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232B)))
                    valbean.addErrorV2("Directive Income Source code (3232) 2nd", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232B), directiveIncomeSourcecode3232B);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230C")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", directiveIncomeSourcecode3232C);
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232C)))
                    valbean.addErrorV2("Directive Income Source code (3232) 3rd", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232C), directiveIncomeSourcecode3232C);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230D")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 4th", "Directive Number (code 3230) 4th is not completed; %s", directiveIncomeSourcecode3232D);
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232D)))
                    valbean.addErrorV2("Directive Income Source code (3232) 4th", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232D), directiveIncomeSourcecode3232D);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230E")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 5th", "Directive Number (code 3230) 5th is not completed; %s", directiveIncomeSourcecode3232E);
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232E)))
                    valbean.addErrorV2("Directive Income Source code (3232) 5th", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", directiveIncomeSourcecode3232E), directiveIncomeSourcecode3232E);
            }

        }

        return valbean;
    }


    /**
     * Directive income amount (3233)<br>
     * <ul>
     * <li>Only applicable from transaction year (2030) 2022</li>
     * <li>This field is not mandatory</li>
     * <li>Numeric with decimal point, up to 15 characters</li>
     * <li>Must not be completed if the matching Directive Number (3230) is not completed.</li>
     * </ul>
     *
     * @param valbean
     * @return
     */
    @Override
    public ValidationBean validateDirectiveIncomeAmount3233(ValidationBean valbean)
    {
        // Transaction year gate, as for 3231 and 3232.
        final int transactionYear2030 = getEmpValueAsInt("2030");
        final String directiveIncomeAmount3233A = getValue("3233A");
        final String directiveIncomeAmount3233B = getValue("3233B");
        final String directiveIncomeAmount3233C = getValue("3233C");
        final String directiveIncomeAmount3233D = getValue("3233D");
        final String directiveIncomeAmount3233E = getValue("3233E");

        // Before 2022 all repeats must be blank.
        if (transactionYear2030 < 2022)
        {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E))
            {
                valbean.addErrorV2("Directive Income Amount (3233)", "Only applicable from Transaction Year >= 2022", directiveIncomeAmount3233A+directiveIncomeAmount3233B+directiveIncomeAmount3233C+directiveIncomeAmount3233D+directiveIncomeAmount3233E);
            }

        }
        else
        {
            // Each amount is optional and numeric, with "." in the extra character set given to
            // the generic check, and up to 15 characters.
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233)", "3233", directiveIncomeAmount3233A, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 2nd", "3233", directiveIncomeAmount3233B, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 3rd", "3233", directiveIncomeAmount3233C, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 4th", "3233", directiveIncomeAmount3233D, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 5th", "3233", directiveIncomeAmount3233E, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null, null);

            // Only the pairing with the 3230 repeat of the same letter is checked. The amount is
            // not compared with any income value here.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230A")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233)", "Directive Number (code 3230) is not completed; %s", directiveIncomeAmount3233A);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230B")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 2nd", "Directive Number (code 3230) 2nd is not completed");
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230C")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", directiveIncomeAmount3233C);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230D")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 4th", "Directive Number (code 3230) 4th is not completed; %s", directiveIncomeAmount3233D);
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E))
            {
                if (ImportUtil.isNullOrEmpty(getValue("3230E")))
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 5th", "Directive Number (code 3230) 5th is not completed; %s", directiveIncomeAmount3233E);
            }
        }

        return valbean;
    }
    
    /**
     * 3696 Gross non-taxable income.
     *
     * Must be completed and must equal the sum of values of code 3602/3652, 3622/3672 (Excl) (if code 3622/3672
     * (Excl) + 3835/3885 (Excl) does not exceed R5,000), 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872,
     * 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908 or 3922 (where the value of 3922 does not exceed
     * R300,000) if any of the aforementioned codes are completed.
     *
     * A tolerance of 1 per completed non-taxable code is allowed to cater for rounding.
     */
    @Override
    public ValidationBean validate3696(final ValidationBean valBean, final String natureOfPerson3020, final String typeOfCertificate3015)
    {

        // Taxable total, including 3922 above R300 000 and the 3622/3672/3835/3885 group above R5
        // 000. It is used only in the income-code presence check at the end.
        final Double sumTaxableIncome = getSumTaxableIncome();
        // A sum of zero covers both a missing 3696 and one entered as zero.
        if (getSumOfValues("3696") == 0)
        {
            // 3696 becomes mandatory when any listed non-taxable code is above zero, 3922 lies
            // between 1 and 300 000, or the combined 3622/3672/3835/3885 total lies between 1 and
            // 5 000.01. isInRange is an ImportUtil helper and takes the bounds given here.
            if (containsValueGreaterThanZero(getSumOfValues(
                    "3602", "3652",
                    "3703", "3753",
                    "3714", "3764",
                    "3815", "3865",
                    "3821", "3871",
                    "3822", "3872",
                    "3830", "3880",
                    "3832", "3882",
                    "3908", "3834",
                    "3884")
            )
                    || ImportUtil.isInRange(getSumOfValues("3922"), 1.0, 300000.0)
                    || ImportUtil.isInRange(getSumOfValues("3835", "3885",
                    "3622", "3672"), 1.0, 5000.01))
            {
                valBean.addErrorMandatory("Source Code (3696)",
                        "values are completed under codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908, 3922 (Excl); (3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000)");
            }
        }

        final Double totalIncome = sumTaxableIncome + getSumNonTaxableIncome();
        // Starts from the same fixed list as getSumNonTaxableIncome. The conditional 3922 and R5
        // 000 group amounts are added below, together with their tolerance.
        Double testNonTaxableIncome = getSumOfValues(
                "3602", "3652",
                "3703", "3753",
                "3714", "3764",
                "3821", "3871",
                "3822", "3872",
                "3815", "3865",
                "3830", "3880",
                "3832", "3882",
                "3834", "3884",
                "3908");

        // One unit of rounding tolerance for each listed code present, as counted by
        // countCertSourceCodes.
        int toleranceNonTaxable = countCertSourceCodes(
                "3602", "3652",
                "3703", "3753",
                "3714", "3764",
                "3821", "3871",
                "3822", "3872",
                "3815", "3865",
                "3830", "3880",
                "3832", "3882",
                "3834", "3884",
                "3908");

        // 3922 counts as non-taxable only up to R300 000, and then adds one to the tolerance.
        // Example: 250 000 is added here, while 350 000 is left out and getSumTaxableIncome adds
        // it instead.
        final Double testSum3922 = getSumOfValues("3922");
        if (testSum3922 <= 300000.0 && testSum3922 > 0)
        {
            testNonTaxableIncome += testSum3922;
            toleranceNonTaxable++;
        }
        // The four codes are added as a group only when their total is at most R5 000, and each
        // code present adds one to the tolerance. Example: 3622 of 3 000 and 3835 of 1 500 add 4
        // 500 and a tolerance of 2.
        final Double testSum3835_3622 = getSumOfValues("3835", "3885", "3622", "3672");
        if (testSum3835_3622 <= 5000 && testSum3835_3622>0)
        {
            testNonTaxableIncome += testSum3835_3622;
            // each completed code adds 1 to the rounding tolerance
            if (getCount("3835")>0) toleranceNonTaxable++;
            if (getCount("3885")>0) toleranceNonTaxable++;
            if (getCount("3622")>0) toleranceNonTaxable++;
            if (getCount("3672")>0) toleranceNonTaxable++;
        }

        final int totalTolerance = getToleranceTaxable() + toleranceNonTaxable;
        final Double min = totalIncome - totalTolerance;
        final Double max = totalIncome + totalTolerance;

        // The check runs when 3696 or any listed non-taxable source has a value, so a 3696 without
        // supporting codes is also tested. 3696 must then lie within testNonTaxableIncome plus or
        // minus toleranceNonTaxable. Example: 3602 of 1 000.40 and 3703 of 499.80 give 1 500.20
        // with a tolerance of 2, so a 3696 between 1 498.20 and 1 502.20 passes.
        if (
                (containsValueGreaterThanZero(getSumOfValues("3696",
                        "3602", "3652",
                        "3703", "3753",
                        "3714", "3764",
                        "3815", "3865",
                        "3821", "3871",
                        "3822", "3872",
                        "3830", "3880",
                        "3832", "3882",
                        "3908"))
                        || ImportUtil.isInRange(getSumOfValues("3922"), 1.0, 300000.0)
                        || ImportUtil.isInRange(getSumOfValues("3835", "3885",
                        "3622", "3672"), 1.0, 5000.01)
                )
                        && ImportUtil.isNotInRange(getSumOfValues("3696"), testNonTaxableIncome - toleranceNonTaxable, testNonTaxableIncome + toleranceNonTaxable)
                )
        {
            // FORMAT_CURRENCY is inherited. The message shows both the declared 3696 and the
            // computed sum.
            valBean.addErrorV2("Gross non-taxable income (3696)",
                    String.format("With value of %s not equal to sum of non-taxable income (codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908 or 3922 (where the value of 3922 does not exceed R300,000; 3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000) with combined total value of %s)",
                            FORMAT_CURRENCY.format(getSumOfValues("3696")) , FORMAT_CURRENCY.format(testNonTaxableIncome)),
                    getValue("3696"));
        }
        // getCount counts occurrences, so a repeated 3696 is reported even when the sums agree.
        if (getCount("3696")>1)
        {
            valBean.addErrorV2("Source code (3696)", "More than one occurrence of source code (3696).", getValue("3696"));
        }

        // Nature of person C on a non-ITREG certificate, with no taxable income and no non-taxable
        // codes, still needs an income code unless 3615 or 3665 appears.
        if (sumTaxableIncome == 0 && toleranceNonTaxable == 0
                && natureOfPerson3020!=null && natureOfPerson3020.equalsIgnoreCase("C")
                && typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG"))
        {
            if (getCount("3615") + getCount("3665") <= 0)
            {
                valBean.addErrorV2("Income Received Code", "At least one income received code must be specified with a value greater than zero, except if code (3615)/(3665) is used.", "");
            }
        }
        return valBean;

    }
    
    /**
     * 3697 Exempt foreign employment income and 3698, up to year of assessment 2016;
     * 3699 Gross Employment Income (taxable) from year of assessment 2017.
     *
     * From 2017 year of assessment codes 3697 and 3698 may not be completed.
     *
     * @param valBean
     * @param assYear3025
     * @param typeOfCertificate3015
     * @param countIncome
     * @return
     */
    @Override
    public ValidationBean validate3697_3698_3699(final ValidationBean valBean, final int assYear3025,
            final String typeOfCertificate3015, final int countIncome )
    {
        // The 3922 and 3698 totals are read once and used by both year branches. 3698 applies only
        // before 2017.
        final Double sc3922 = getSumOfValues("3922");
        final Double sc3698 = getSumOfValues("3698");

        // Up to 2016 the employment totals are 3697 and 3698. From 2017 only 3699 is accepted.
        if (assYear3025 < 2017)
        {
            if (getCount("3697")>1)
                valBean.addErrorV2("Source Code (3697)", "More than one occurrence of source code (3697).", getValue("3697"));
            // Missing both codes is an error only when 3615/3665 is present, the caller's
            // countIncome is zero and the certificate is not ITREG.
            if (getCount("3697")+getCount("3698") == 0
                    && getCount("3615") + getCount("3665") > 0
                    && countIncome == 0
                    && typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG"))
                valBean.addErrorV2("Source code (3697) or (3698)", "Source code (3697) or (3698) is missing.", "");
            // A positive 3697 is rejected when 3615 or 3665 appears with a zero total. The count
            // test separates "present but zero" from "absent".
            if (getSumOfValues("3697")>0)
                if ((getSumOfValues("3615")==0&&getCount("3615")>0) || (getSumOfValues("3665")==0&&getCount("3665")>0))
                    valBean.addErrorV2("Source code (3697)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3697"));
            if (sc3698>0)
                if ((getSumOfValues("3615")==0&&getCount("3615")>0) || (getSumOfValues("3665")==0&&getCount("3665")>0))
                    valBean.addErrorV2("Source code (3698)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3698"));

            // 3922 above R300 000 requires 3698, and 3698 must be at least the 3922 amount, so a
            // missing 3698 triggers both messages. Example: 3922 of 320 000 with 3698 of 310 000
            // fails only the second test.
            if (sc3698 <= 0 && sc3922 > 300_000)
                valBean.addErrorMandatory("Source Code (3698)", "Source Code 3922 has a value greater than R300 000");
            if (sc3922 > 300_000 && sc3698 < sc3922)
                valBean.addErrorV2("Source Code (3922)", "Source Code 3922 is greater than R300 000 and must be included in the amount for code 3698", getValue("3922"));
        }

        // From year of assessment 2017 onwards, code 3698 and code 3697 may not be specified:
        else
        {
            // Totals used only by the rules from 2017 on.
            final Double sc3699 = getSumOfValues("3699");
            final Double sc3615 = getSumOfValues("3615");
            final Double sc3665 = getSumOfValues("3665");

            final Double sc3835 = getSumOfValues("3835");
            final Double sc3885 = getSumOfValues("3885");
            final Double sc3622 = getSumOfValues("3622");
            final Double sc3672 = getSumOfValues("3672");

            // Both old codes are reported if present at all, whatever their value.
            if (getCount("3697")>0) valBean.addErrorV2("Source Code (3697)", "May not be completed from 2017 year of assessment", getValue("3697"));

            if (getCount("3698")>0) valBean.addErrorV2("Source code (3698)", "May not be completed from 2017 year of assessment", getValue("3698"));

            if (getCount("3699")>1) valBean.addErrorV2("Soure Code (3699)", "More than one occurrence of source code 3699.", getValue("3699"));

            // When neither 3699 nor 3696 is present, the error is recorded under 3699 with a
            // message about 3696.
            if (getCount("3699")==0&&getCount("3696")==0) valBean.addErrorV2("Gross Employment Income (taxable) (3699)", "No value is indicated under code 3696.", getValue("3699"));

            // The presence rule that applied to 3697/3698 before 2017, now applied to 3699.
            if (getCount("3699") == 0
                    && getCount("3615") + getCount("3665") > 0
                    && countIncome == 0
                    && typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG"))
                valBean.addErrorV2("Source code (3699)", "Source code (3699) is missing.", getValue("3699"));

            // A positive 3699 with no other income codes is rejected when any of 3615/3665,
            // 3620/3670 or 3621 is present with a zero total.
            if (sc3699>0&&countIncome==0)
            {
                if (((sc3615==0&&getCount("3615")>0) || (sc3665==0&&getCount("3665")>0))
                        || (getSumOfValues("3620")==0&&getCount("3620")>0)
                        || (getSumOfValues("3670")==0&&getCount("3670")>0)
                        || (getSumOfValues("3621")==0&&getCount("3621")>0))
                {valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.", getValue("3699"));}
            }

            // 3922 above R300 000 makes 3699 mandatory and requires 3699 to be at least that
            // amount, so a missing 3699 gets both messages. Example: 3922 of 400 000 needs a 3699
            // of at least 400 000.
            if (sc3699<=0 && sc3922>300_000)
                valBean.addErrorMandatory("Source Code (3699)", "When code (3922) has a value greater than R300 000");
            if (sc3922 > 300_000 && sc3699 < sc3922)
                valBean.addErrorV2("Source Code (3699)", "Code 3922 is greater than R300 000 and must be included in the amount for code 3699", getValue("3699"));

            // Unlike the check above, this one applies whatever countIncome is, but it covers only
            // 3615 and 3665.
            if (sc3699 > 0)
            {
                if ((sc3615 == 0 && getCount("3615") > 0) || (sc3665 == 0 && getCount("3665") > 0))
                    valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3699"));
            }

            // When 3835 and 3885 together exceed R5 000, 3699 must be at least each of them
            // separately, not their sum. Example: 3835 of 3 000 and 3885 of 2 500 total 5 500, so
            // 3699 must be at least 3 000.
            if (sc3835+sc3885>5000)
                if (sc3699<sc3835||sc3699<sc3885)
                    valBean.addErrorV2("Source code (3699)", "Code 3835/3885 is greater than R5 000 and must be included in the amount for code (3699)", getValue("3699"));
            // Same rule for the 3622/3672 pair.
            if (sc3622+sc3672>5000)
                if (sc3699<sc3622||sc3699<sc3672)
                    valBean.addErrorV2("Source code (3699)", "Code 3622/3672 is greater than R5 000 and must be included in the amount for code 3699", getValue("3699"));
        }

        return valBean;
    }

    /**
     * Checks the monthly calculated ETI 7004 of one ETI month row. It covers format, caps per year
     * by 7005 option and month group, the dependent fields 7002, 7007 and 7008, and age rules that
     * vary with year and SEZ code. The row arrives as employeeETISubBean, while the date of birth
     * 3080 and the SEZ code 3264 come from the certificate.
     */
    @Override
    public ValidationBean validate7004(final ValidationBean valbean, final int assYear3025, final EmployeeETISubBean employeeETISubBean, final ImportUtil importUtil)
    {
        // A blank or unparsable value leaves etiCalc7004 at zero, so the caps below never fire for
        // it. Format problems are reported separately.
        Double etiCalc7004 = 0d;
        try { etiCalc7004 = Double.parseDouble(employeeETISubBean.getEtiCalculation());} catch (Exception err) {}
        // Separates an entered value from the zero default above.
        final Boolean etiCalc7004IsCompleted = ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation());

        // ETI months 03 to 12 fall in the calendar year before the year of assessment, and 01 and
        // 02 in the same year. Example: YoA 2022 with month 08 uses 2021, while month 01 keeps
        // 2022. The comparison is a string comparison on two-digit months.
        int tempYear = assYear3025;
        if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) tempYear--;
        // The year is joined to the month string and passed to getAgeAtDateString with 3080. Only
        // age[0] is used below, as the age in years for that month.
        final int[] age = ImportUtil.getAgeAtDateString(getValue("3080"), tempYear + employeeETISubBean.getEtiMonth());


        // A null value is reported as undefined, and the format checks below still run.
        if (employeeETISubBean.getEtiCalculation() == null)
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Undefined for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        // validateDecimal with 11 applies the N11.2 format named in the message.
        if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11))
            valbean.addErrorFormat("Monthly Calculated ETI (7004)", "N11.2", String.format("'%s' for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()));
        // Only a decimal point is accepted as the separator.
        if (etiCalc7004IsCompleted && employeeETISubBean.getEtiCalculation().contains(","))
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
        if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()))
        {
            // Option 0 means no qualifying cycle, so any positive amount is an error. A
            // non-numeric value is skipped here because the format check already reports it.
            if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("0"))
            {
                try
                {
                    if (Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 0)
                        valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (7005) is 0, then this field MUST be equal to zero (0.00); ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());
                }
                catch (final Exception err)
                {
                }
            }
        }

        // In 2014 only months 01 and 02 may carry an amount. Other months need the exact text
        // "0.00", because the comparison is on strings.
        if (assYear3025 == 2014)
            if ((ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) && ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[]{"01", "1", "02", "2"})) && "0.00".compareTo(employeeETISubBean.getEtiCalculation()) != 0)
                valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiCalculation());

        // Before 2021, option 1 is capped at R1 000 and option 2 at R500 whatever the month. If
        // 7005 is null, equals throws and the empty catch skips both caps.
        if (assYear3025 < 2021 && etiCalc7004IsCompleted) {
            try {
                if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("1")
                        && etiCalc7004 > 1000) {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format("If YoA < 2021 and ETI qualifying 12 month cycle indicator 7005 is 1, then value (%s) cannot be greater than R1000; ETI Month %s",
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()),
                            "");
                }
                if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("2")
                        && etiCalc7004 > 500) {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format("If YoA < 2021 and ETI qualifying 12 month cycle indicator 7005 is 2, then value (%s) cannot be greater than R500; ETI Month %s",
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()),
                            "");
                }
            } catch (final Exception err) {
            }
        }


        // In 2022 the caps depend on both option and month group. Option 1 allows R1 000 in 03–07,
        // R1 750 in 08–11 and R1 000 in 12–02; option 2 allows R500, R1 250 and R500; option 3
        // allows R750 in any month. Months are accepted with or without a leading zero.
        if (assYear3025 == 2022) {

            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("1"))
            {
                // Example: option 1 with month "9" and a value of 1 800 exceeds R1 750 and is
                // reported. Month "03" with 1 800 is reported against the R1 000 cap.
                if (ImportUtil.isOneOf(
                        employeeETISubBean.getEtiMonth(),
                        new String[]{"03","3","04","4","05","5","06","6","07","7"}
                ) && etiCalc7004IsCompleted && etiCalc7004 > 1000)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format(
                                    "If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R1000. ETI Month %s",
                                    "" + assYear3025,
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
                }
                if (ImportUtil.isOneOf(
                        employeeETISubBean.getEtiMonth(),
                        new String[]{"08","8","09","9","10","11"}
                ) && etiCalc7004IsCompleted && etiCalc7004 > 1750)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format(
                                    "If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1750. ETI Month %s",
                                    "" + assYear3025,
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
                }
                if (ImportUtil.isOneOf(
                        employeeETISubBean.getEtiMonth(),
                        new String[]{"12", "01","1", "02", "2"}
                ) && etiCalc7004IsCompleted && etiCalc7004 > 1000)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format(
                                    "If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal 12, 01 or 02, then value (%s) cannot be greater than R1000. ETI Month %s",
                                    "" + assYear3025,
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
                }
            }
            // Option 2 follows the same month groups as option 1, with the lower caps.
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("2"))
            {
                if (ImportUtil.isOneOf(
                        employeeETISubBean.getEtiMonth(),
                        new String[]{"03","3", "04","4", "05","5", "06","6", "07","7"}
                ) && etiCalc7004IsCompleted && etiCalc7004 > 500)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format(
                                    "If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R500. ETI Month %s",
                                    "" + assYear3025,
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
                }
                if (ImportUtil.isOneOf(
                        employeeETISubBean.getEtiMonth(),
                        new String[]{"08", "8", "09", "9", "10", "11"}
                ) && etiCalc7004IsCompleted && etiCalc7004 > 1250)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format(
                                    "If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1250. ETI Month %s",
                                    "" + assYear3025,
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
                }
                if (ImportUtil.isOneOf(
                        employeeETISubBean.getEtiMonth(),
                        new String[]{"12", "01","1", "02", "2"}
                ) && etiCalc7004IsCompleted && etiCalc7004 > 500)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format(
                            "If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal 12, 01 or 02, then value (%s) cannot be greater than R500. ETI Month %s",
                            "" + assYear3025,
                            employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3"))
            {
                // No completion test is needed here, because a blank value leaves etiCalc7004 at
                // zero.
                if (etiCalc7004 > 750)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)",
                            String.format(
                                    "If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 3 for Month 7006 then value (%s) cannot be greater than R750. ETI Month %s",
                                    "" + assYear3025,
                                    employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth()), "");
                }
            }
        }

        // From 2023 there are no month groups: option 1 is capped at R1 500 and option 2 at R750.
        if (assYear3025 >= 2023)
        {
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("1")
                    && etiCalc7004IsCompleted && etiCalc7004 > 1500)
            {
                valbean.addErrorV2("Monthly Calculated ETI (7004)",
                        String.format(
                                "YoA (3025) '%s' >= 2023 and ETI qualifying 12 month cycle indicator (code 7005) is equal to 1, then value cannot be greater than R1500; [7004=%s] ETI Month %s",
                                "" + assYear3025,
                                employeeETISubBean.getEtiCalculation(),
                                employeeETISubBean.getEtiMonth()
                        ),
                        employeeETISubBean.getEtiCalculation());
            }
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("2")
                    && etiCalc7004IsCompleted && etiCalc7004 > 750)
            {
                valbean.addErrorV2("Monthly Calculated ETI (7004)",
                        String.format(
                                "If YoA (3025) '%s' >= 2023 and ETI qualifying 12 month cycle indicator (code 7005) is equal to 2, then value cannot be greater than R750; [7004=%s] ETI Month %s",
                                "" + assYear3025,
                                employeeETISubBean.getEtiCalculation(),
                                employeeETISubBean.getEtiMonth()
                        ), "");
            }
        }


        // sumForCodes is evaluated on the ETI row. A positive 7004 requires remuneration 7002 in
        // every year, wage 7008 from 2018 and hours 7007 from 2017.
        if (etiCalc7004IsCompleted && employeeETISubBean.sumForCodes("7004") > 0)
        {
            if (employeeETISubBean.sumForCodes("7002") == 0)
                valbean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) must be greater than zero for ETI Month %s", employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiRemunerationPaid());
            if (assYear3025 >= 2018 && employeeETISubBean.sumForCodes("7008") == 0)
                valbean.addErrorV2("Wage Paid (7008)", String.format("If Monthly calculated ETI 7004 is greater than zero, then Wage Paid 7008 '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiWagePaid());
            if (assYear3025 >= 2017 && employeeETISubBean.sumForCodes("7007") == 0)
                valbean.addErrorV2("ETI Hours (7007)", String.format("If Monthly calculated ETI 7004 is greater than zero, then ETI Hours 7007 '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth()), employeeETISubBean.getEtiHours());
        }

        // ---------------------------------------------------------------------------
        // AGE CHECKS
        // ---------------------------------------------------------------------------

        if (assYear3025 < 2019 && !validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
        {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                    "If Year of Assessment (3025) is less than 2019 and employee’s age for the specified  month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",
                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]), employeeETISubBean.getEtiCalculation());
        }
        // 2019: months 03 to 07 always apply the age rule. Months 08 to 02 apply it only when the
        // certificate SEZ code 3264 is blank or not one of the six listed codes.
        if (assYear3025 == 2019)
        {
            final String empSEZCode3264 = getValue("3264");
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()))
            {
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03", "3", "04", "4", "05", "5", "06", "6", "07", "7"}))
                {
                    if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
                        valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                                "If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) AND employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",
                                assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]), employeeETISubBean.getEtiCalculation());
                }
                else if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08", "8", "09", "9", "10", "11", "12", "01", "1", "02", "2"}))
                {
                    if ((ImportUtil.isNullOrEmpty(empSEZCode3264) || (ImportUtil.isNotOneOf(empSEZCode3264, new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"})))
                            && !validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
                        valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                                "If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 (August 2018 thru February 2019) then, If employee ETI SEZ code (3264) is not valid as per Appendix E and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)",
                                assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(empSEZCode3264) ? "NOT COMPLETED" : empSEZCode3264), employeeETISubBean.getEtiCalculation());
                }
            }
        }


        // 2020 uses the row's own SEZ code 7009 instead of 3264, with the same six-code exemption,
        // for every month.
        if (assYear3025 == 2020)
        {
            if ((ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
                    || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"}))
                    && !validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
            {
                valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                        "If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)",
                        assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode())), employeeETISubBean.getEtiCalculation());
            }
        }

        // 2021: months 04 to 07 have their own option-based rules, and the remaining months fall
        // to the SEZ-exempt age rule below.
        if (assYear3025 == 2021)
        {
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
                    && ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"04","4","05","5","06","6","07","7"})
                    && ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()))
            {
                // Option 3 in months 04 to 07 requires a positive amount. A blank value counts as
                // zero here.
                if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3")
                        && etiCalc7004 == 0)
                {
                    valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                            "If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 3, then value MUST be greater than zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                            assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), employeeETISubBean.getEtiCalculation());
                }

                // Options 1 and 2 in those months keep the age rule unless a listed SEZ code is
                // present.
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"}))
                {
                    if ((ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
                            || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"}))
                            && !validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
                    {
                        valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                                "If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), employeeETISubBean.getEtiCalculation());
                    }
                }
            }

            // Months outside 04 to 07, for any option: the age rule applies unless a listed SEZ
            // code is present.
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
                    && ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[]{"04","4","05","5","06","6","07","7"})
                    && (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
                        || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"}))
                    && !validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
            {
                valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                        "If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                        assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), employeeETISubBean.getEtiCalculation());
            }

        }


        // 2022: months 08 to 11 follow option-specific rules. Any other month falls to the final
        // branch, which reports only a positive amount that fails the age rule without a listed
        // SEZ code.
        if (assYear3025 == 2022) {
            if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08","8","09","9","10","11"}))
            {
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"}))
                {
                    // For options 1 and 2, any non-blank SEZ code exempts the month from the age
                    // rule here; the six-code list is not consulted.
                    if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) &&
                        !validateETI_Age(age, employeeETISubBean.getEtiCalculation()))
                    {
                        valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                                "If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
                    }
                }
                else
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"3"}))
                {
                    // Option 3 with a SEZ code requires the amount to be entered and above zero.
                    if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiSEZCode()))
                    {
                        if (!etiCalc7004IsCompleted || etiCalc7004 == 0.0) {
                            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                                    "If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is completed then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
                        }
                    }
                    else
                    {
                        // Option 3 without a SEZ code: ages 18 to 65 inclusive require a positive
                        // amount, and ages above 65 require zero. Ages under 18 are not tested in
                        // this branch. Example: age 40 with 7004 blank is reported, and so is age
                        // 70 with 500.
                        if (age[0] >= 18 && age[0] <= 65 && (!etiCalc7004IsCompleted || etiCalc7004 == 0.0))
                            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                                    "If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and if employee’s age for the specified month is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");

                        if (age[0] > 65 && etiCalc7004 > 0)
                        {
                            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                                    "If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and if employee’s age for the specified month is greater than 65, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
                        }
                    }
                }
            }
            else if ((ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
                    || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"}))
                    && !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
                    && etiCalc7004IsCompleted && etiCalc7004 > 0)
            {
                valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                        "If Year of Assessment 3025 is 2022 and ETI Month 7006 equal not to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and if employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                        assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
            }
        }

        // After 2022 the age rule applies to every month and option unless a listed SEZ code is on
        // the row.
        if (assYear3025 > 2022 && (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
                || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE","DTP","EAL","MAP","SLB","RIB"}))
                && !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
        )
        {
            valbean.addErrorV2("Monthly Calculated ETI (7004)", String.format(
                    "If Year of Assessment 3025 is greater than 2022 and ETI SEZ code 7009 is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],(ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode()),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()), "");
        }
        // Returns the bean with any messages for this ETI month appended.
        return valbean;
    }


    /**
     * Rounding tolerance for taxable income: one per completed taxable income code.
     *
     * @return
     */
    @Override
    public int getToleranceTaxable()
    {
        // Counts the taxable codes present through countCertSourceCodes, one tolerance unit each.
        // validate3696 adds this count to its non-taxable count.
        int count = countCertSourceCodes(
                // Taxable Income - Option A
                "3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609",
                "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617",
                "3618", "3619", "3620", "3621",
                "3651", "3653", "3654", "3655", "3656", "3657", "3658", "3659",
                "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667",
                "3668", "3669", "3670",
                "3701", "3702",    "3704", "3705", "3706", "3707", "3708", "3709",
                "3710", "3711", "3712", "3713", "3715", "3716",
                "3717", "3718", "3719", "3720", "3721", "3722", "3723", "3724",
                "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759",
                "3760", "3761", "3762", "3763", "3765", "3766",
                "3767", "3768", "3769", "3770", "3771", "3772", "3773",
                // Taxable Income - Option B
                "3801", "3802", "3803", "3804", "3805", "3806", "3807", "3808",
                "3809", "3810", "3813", "3816", "3817", "3820", "3825",
                "3828", "3829", "3831", "3833",
                "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858",
                "3859", "3860", "3863", "3866", "3867", "3870", "3875",
                "3878", "3879", "3881", "3883",
                // Benefits
                "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909",
                "3915", "3920", "3921", "3923", "3924",
                "3951", "3952", "3953", "3954", "3955", "3956", "3957"
        );
        final Double sc3922 = getSumOfValues("3922");
        // Code 3922 above R300 000 adds one to the tolerance
        if (sc3922.compareTo(300_000d) > 0) count++;

        // Example: 3601 and 3701 present, with 3922 at 400 000, give 2 plus 1, so the tolerance is
        // 3.
        return count;
    }

    /**
     * The sum of source codes 3813/3863 must be greater than or equal to the value of code 4024.
     *
     * @param valBean
     * @return
     */
    @Override
    public ValidationBean validate4024(final ValidationBean valBean)
    {
        // Example: 3813 of 10 000 and 3863 of 2 000 against a 4024 of 15 000 is reported. The
        // message prints 4024 without decimals.
        if (getSumOfValues("3813", "3863") < getSumOfValues("4024"))
            valBean.addErrorV2("Source Code (3813)/(3863)",
                    String.format("The sum of the values of code 3813/3863 must be greater than or equal to the value of code 4024 (%1.0f)", getSumOfValues("4024")),
                    getSumOfValues("3813", "3863").toString());

        return valBean;
    }


    /**
     * Sum of all non-taxable allowances
     *
     * @return
     */
    @Override
    public Double getSumNonTaxableIncome()
    {
        // Base non-taxable list. The conditional amounts are added below.
        Double sumNonTaxableIncome = getSumOfValues(
                "3602",     "3652",
                "3703",     "3753",
                "3714",     "3764",
                "3815",     "3865",
                "3821",     "3871",
                "3822",     "3872",
                "3830",     "3880",
                "3832",     "3882",
                "3834",     "3884",
                "3908");


        final Double sum3922 = getSumOfValues("3922");
        // compareTo(...) < 1 means at most 300 000, and together with > 0 it includes 3922 only
        // between zero and R300 000. This is the exact complement of the taxable rule in
        // getSumTaxableIncome.
        if (sum3922.compareTo(300_000d) < 1 && sum3922 > 0)
        {
            sumNonTaxableIncome += sum3922;
        }
        // The four codes are added as a group when their total is at most R5 000, and a zero total
        // adds nothing. Above R5 000 the whole group moves to getSumTaxableIncome instead.
        if (getSumOfValues("3622", "3672", "3835",
                "3885") <= 5000)
        {
            sumNonTaxableIncome += getSumOfValues("3622", "3672",
                "3835", "3885");
        }
        // Example: 3602 of 1 000, 3922 of 200 000 and 3622 of 4 000 give 205 000.
        return sumNonTaxableIncome;

    }

    /**
     * Sum of taxable allowances
     *
     * @return
     */
    @Override
    public Double getSumTaxableIncome()
    {
        // Fixed list of taxable income and benefit codes, totalled by getSumOfValues. The two
        // threshold-based amounts are added below.
        Double returnVal = getSumOfValues(
                // Taxable Income - Option A
                "3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609",
                "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617",
                "3618", "3619", "3620", "3621",
                "3651", "3653", "3654", "3655", "3656", "3657", "3658", "3659",
                "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667",
                "3668", "3669", "3670",
                "3701", "3702", "3704", "3705", "3706", "3707", "3708", "3709",
                "3710", "3711", "3712", "3713", "3715", "3716",
                "3717", "3718", "3719", "3720", "3721", "3722", "3723", "3724",
                "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759",
                "3760", "3761", "3762", "3763", "3765", "3766",
                "3767", "3768", "3769", "3770", "3771", "3772", "3773",
                // Taxable Income - Option B
                "3801", "3802", "3803", "3804", "3805", "3806", "3807", "3808",
                "3809", "3810", "3813", "3816", "3817", "3820", "3825",
                "3828", "3829", "3831", "3833",
                "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858",
                "3859", "3860", "3863", "3866", "3867", "3870", "3875",
                "3878", "3879", "3881", "3883",
                // Benefits
                "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909",
                "3915", "3920", "3921", "3923", "3924",
                "3926",
                "3951", "3952", "3953", "3954", "3955", "3956", "3957"
        );
        // Code 3922 above R300 000 and 3622/3672/3835/3885 above R5 000 are taxable
        final Double sc3922 = getSumOfValues("3922");
        // 3922 above R300 000 is taxable in full. At exactly R300 000 it stays non-taxable.
        if (sc3922.compareTo(300_000d) == 1) {
            returnVal = returnVal + sc3922;
        }
        // The 3622/3672/3835/3885 group above R5 000 is taxable in full, not just the excess.
        // Example: a group total of 5 200 adds 5 200 here and nothing to getSumNonTaxableIncome.
        if (getSumOfValues("3622", "3672", "3835", "3885") > 5000) {
            returnVal = returnVal + getSumOfValues("3622", "3672", "3835", "3885");
        }

        return returnVal;
    }

    /**
     * Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)
     * <br>
     * Only applicable for years of assessment after 2020. Must be completed if one or more of the following
     * foreign service codes is completed with a value:
     * <p>
     * 3651, 3655, 3656, 3657, 3672, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860,
     * 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883, 3885
     * </p>
     * Must not be completed if none of these codes are captured.
     * <p>
     * Cannot exceed the lower of R1 250 000 or the total of the foreign service income codes, allowing a
     * rounding tolerance of 0.99 per completed foreign service code.
     */
    @Override
    public ValidationBean validate4587(ValidationBean valBean)
    {
        // Read from the certificate. The whole rule applies only to years after 2020, and earlier
        // years skip it.
        final int assYear = getValueAsInt("3025");

        if (assYear > 2020)
        {
            final String value4587 = getValue("4587");

            // Required as soon as the foreign service codes total more than zero. The same code
            // list appears again below for the sum and the count, and all three lists must match.
            final boolean mandatory = getSumOfValues(
                    "3651",
                    "3655", "3656",
                    "3657",
                    "3672",
                    "3751",
                    "3763", "3767", "3768",
                    "3772", "3851", "3852",
                    "3855", "3856", "3858",
                    "3859", "3860", "3863",
                    "3866", "3867", "3870",
                    "3875", "3878", "3879",
                    "3881", "3883", "3885") > 0;

            // Numeric, with "," in the extra character set, up to 15 characters, and a minimum of
            // 1 when mandatory. The long text is the mandatory message.
            valBean = AttributeValidator.validateV2("Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)",
                    "4587", value4587, valBean,
                    mandatory, null, null, ValDataTypeEnum.NUMERIC, ",",
                    mandatory ? 1 : 0,
                    15, "If any foreign service code ((3651), 3655, 3656, 3657, 3672, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883, 3885) is completed, then code 4587 MUST be completed",
                    null);
            if (ImportUtil.isNotNullAndNotEmpty(value4587))
            {
                // The amount is taken through getSumOfValues rather than parsed from value4587.
                final Double sum4587 = getSumOfValues("4587");

                final Double sumForeignServiceIncome = getSumOfValues(
                    "3651",
                    "3655", "3656",
                    "3657",
                    "3672",
                    "3751",
                    "3763", "3767", "3768",
                    "3772", "3851", "3852",
                    "3855", "3856", "3858",
                    "3859", "3860", "3863",
                    "3866", "3867", "3870",
                    "3875", "3878", "3879",
                    "3881", "3883", "3885");

                // Number of foreign codes present, used for the 0.99 per-code tolerance.
                final int countForeignCodes = getCount(
                        "3651",
                        "3655", "3656",
                        "3657", "3672",
                        "3751", "3763", "3767", "3768",
                        "3772", "3851", "3852",
                        "3855", "3856", "3858",
                        "3859", "3860", "3863",
                        "3866", "3867", "3870",
                        "3875", "3878", "3879",
                        "3881", "3883", "3885");

                // A value with no positive foreign income is not required. The limit checks below
                // still run against that non-positive total.
                if (sumForeignServiceIncome <= 0)
                    valBean.addErrorNotRequiredWithCondition("Source Code (4587)", "NONE of the following foreign service codes are captured ((3651), 3655, 3656, 3657, 3672, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883, 3885); %s", getValue("4587"));

                // The limit is the lower of R1 250 000 and the foreign income total.
                final Double lowerLimit;
                if (1_250_000 < sumForeignServiceIncome)
                    lowerLimit = 1_250_000d;
                else
                    lowerLimit = sumForeignServiceIncome;

                // The tolerance is added only once 4587 exceeds the limit.
                if (lowerLimit < sum4587)
                {
                    // Example: 3651 of 800 000 and 3851 of 600 000 total 1 400 000, so the limit
                    // is 1 250 000 and two codes add 1.98. A 4587 of 1 250 001 passes, while 1 252
                    // 000 is reported.
                    final Double tolerance = (0.99 * countForeignCodes) + lowerLimit;

                    // The message prints the foreign income total without decimals.
                    if (tolerance < sum4587)
                        valBean.addErrorV2("Source code (4587)", String.format("Cannot exceed the lower of R 1.25 mil or the total of the values declared under foreign service income codes \"%.0f\"", sumForeignServiceIncome), value4587);
                }
            }

        }
        return valBean;
    }

}
