/*
 * Checks the certificate-level fields of a PAYE employee certificate against the 2026 rules,
 * replacing selected checks inherited from the 2025 validator. validateAllCertificateFields takes
 * a ValidationBean from getEmployeeETIUtil() and passes it through a fixed chain of field
 * validators, each returning the bean with any errors or warnings added. Certificate fields are
 * read with getValue, and the 20xx codes with getEmpValue. get3922Limit and get3622Limit set
 * year-dependent thresholds that decide whether codes 3922 and 3622/3672/3835/3885 count as
 * taxable or non-taxable. The sums and tolerances built from that split feed validate3696,
 * validate3697_3698_3699 and validateIncomeTolerance, which validateIncDecCodes runs in sequence.
 */
package za.co.milavo.paye.process;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Applies the 2026 certificate rules on top of SourceCodeBasicValidation2025, inheriting its value
 * lookups (getValue, getEmpValue, getSumOfValues, getCount) and any check not overridden here.
 */
public class SourceCodeBasicValidation2026 extends SourceCodeBasicValidation2025 {

    /**
     * The pattern is "[0-9]*", so because of the star it also matches a string with no digits at
     * all.
     */
    private final Pattern ONLY_NUMBERS = Pattern.compile("[0-9]*");

    @Override
    public ValidationBean validateAllCertificateFields(ValidationBean valbean) {
        // The bean passed in is replaced by the one held by the ETI util, so every check below
        // adds its results to that bean rather than to the argument.
        valbean = getEmployeeETIUtil().getValidationBean();

        // Each validator receives the bean returned by the one before it, so results accumulate in
        // call order. Most checks read their own inputs through getValue, so the order mainly
        // decides the order of messages.
        valbean = validateCertificateNumber3010(valbean);
        valbean = validateTypeOfCertificate3015(valbean);
        valbean = validateNatureOfPerson3020(valbean);
        valbean = validateYearOfAssessment3025(valbean);
        valbean = validateEmploymentTaxIncentiveIndicator3026(valbean);

        valbean = validateEmployeeSurnameOrTradingName3030(valbean);
        valbean = validateFirstTwoNames3040(valbean);

        valbean = validateInitials3050(valbean);
        valbean = validateIdentityNumber3060(valbean);
        valbean = validateAdditionalIdentityNumber3061(valbean);
        // Country of issue 3076 runs before passport number 3071, but it reads 3071 directly, so
        // its mandatory rule does not depend on the result of the 3071 check.
        valbean = validateExpiredPassportCountryOfIssue3076(valbean);
        valbean = validateExpiredPassportNumber3071(valbean);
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

// Residential address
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

// Employee Postal Address
        valbean = validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(valbean);
        valbean = validateEmployeePostalAddressDetailsOtherPOSpecialService3280(valbean);
        valbean = validateEmployeePostalAddressDetailsNumber3262(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(valbean);
        valbean = validateEmployeePostalAddressDetailsPostOffice3253(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalCode3254(valbean);
        valbean = validateEmployeePostalAddressDetailsCountryCode3286(valbean);

// postal address physical
        valbean = validateEmployeePostalAddressDetailsUnitnumber3255(valbean);
        valbean = validateEmployeePostalAddressDetailsComplex3256(valbean);
        valbean = validateEmployeePostalAddressDetailsStreetNumber3257(valbean);
        valbean = validateEmployeePostalAddressDetailStreetNameOfFarm3258(valbean);
        valbean = validateEmployeePostalAddressDetailsSuburbDistrict3259(valbean);
        valbean = validateEmployeePostalAddressDetailsCityTown3260(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalCode3261(valbean);
        valbean = validateEmployeePostalAddressDetailsCountryCode3287(valbean);

// postal address foreign
        valbean = validateEmployeePostalAddressDetailsLine1_3289(valbean);
        valbean = validateEmployeePostalAddressDetailsLine2_3290(valbean);
        valbean = validateEmployeePostalAddressDetailsLine3_3291(valbean);
        valbean = validateEmployeePostalAddressDetailsLine4_3292(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalCode3293(valbean);
        valbean = validateEmployeePostalAddressDetailsCountryCode3294(valbean);

        valbean = validateDirectiveNumber3230(valbean);
        valbean = validateDirectiveType3234(valbean);
        valbean = validateDirectiveIssuedDate3231(valbean);
        valbean = validateDirectiveIncomeSourcecode3232(valbean);
        valbean = validateDirectiveIncomeAmount3233(valbean);

        valbean = validateEmployeeBankAccountType3240(valbean);
        valbean = validateEmployeeBankAccountNumber3241(valbean);
        valbean = validateEmployeeBankBranchNumber3242(valbean);
        valbean = validateEmployeeBankName3243(valbean);

        valbean = validateEmployeeBankBranchName3244(valbean);
        valbean = validateEmployeeAccountHolderName3245(valbean);
        valbean = validateEmployeeAccountHolderRelationship3246(valbean);

        valbean = validateReasonCodeForIT3a4150(valbean);
        valbean = validateSavingsWithdrawalBenefit3926(valbean);
        // The income, income/deduction and ETI checks come after every per-field check, so their
        // messages follow all the field-level messages in the bean.
        valbean = validateIncomeCodes(valbean);
        valbean = validateIncDecCodes(valbean);
        valbean = validateETI(valbean);

        // These two run last and read 3015, 3020, 3060 and 3081 straight from the certificate, so
        // they do not depend on earlier results.
        valbean = validateExpiredAsylumSeekerPermitNumber3067(valbean);
        valbean = validateCountryOfBirth3081(valbean);

        return valbean;

    }

    @Override
    public ValidationBean validateTypeOfCertificate3015(ValidationBean valBean) {
        String typeOfCertificate3015 = getValue("3015");
        String transactionYear2030 = getEmpValue("2030");
        String periodOfReconciliation2031 = getEmpValue("2031");
        // Only IRP5, IT3(a) or ITREG is accepted, and the field is mandatory. The length bounds 4
        // to 6 fit the three values: "IRP5" has 4 characters, "ITREG" 5 and "IT3(a)" 6.
        valBean = AttributeValidator.validateV2(
                "Type of Certificate (3015)",
                "3015",
                typeOfCertificate3015,
                valBean, true,
                new String[]{"IRP5", "IT3(a)", "ITREG"},
                null,
                ValDataTypeEnum.ALPHA_NUMERIC,
                null, 4, 6,
                null, null);

        //If PAYE number (2020) commences with 0,1,2,3 or 9, IRP5 cannot be reported
        String payeRef = getEmpValue("2020");
        // Only the first character of the 2020 value is tested. For example, a reference starting
        // with "7" allows IRP5, while one starting with "1" rejects it.
        if (ImportUtil.isNotNullAndNotEmpty(payeRef) && ImportUtil.isOneOf(payeRef.substring(0, 1), new String[]{"0", "1", "2", "3", "9"})) {
            if (typeOfCertificate3015.equalsIgnoreCase("IRP5")) {
                valBean.addErrorV2("Type of Certificate (3015)", String.format("IRP5 cannot be indicated if the PAYE number ('%s') starts with either 0,1,2,3 or 9", payeRef), payeRef);
            }
        }
        if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            // Only the value TEST, in any case, raises this error. Any other 2015 value is
            // accepted for ITREG here.
            if (getEmpValue("2015").equalsIgnoreCase("TEST")) {
                valBean.addErrorV2("Type of Certificate (3015)", "If the certificate type is ITREG LIVE indicator (2015) must be LIVE", typeOfCertificate3015);
            }
            // An ITREG certificate must leave transaction year 2030, reconciliation period 2031
            // and SEZ code 2083 empty. Each one that is filled adds its own error.
            if (ImportUtil.isNotNullAndNotEmpty(transactionYear2030)) {
                valBean.addErrorV2("Transaction Year (2030)", "If the certificate type (3015) is ITREG this field must not be completed", getEmpValue("2030"));
            }
            if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031)) {
                valBean.addErrorV2("Period of Reconciliation (2031)", "If the certificate type (3015) is ITREG this field must not be completed", getEmpValue("2031"));
            }

            if (ImportUtil.isNotNullAndNotEmpty(getEmpValue("2083"))) {
                valBean.addErrorNotRequiredWithCondition("Employer SEZ Code (2083)", "the certificate type is ITREG this field must not be completed; %s", getEmpValue("2083"));
            }
        }

        //If types of certificate is IRP5 or IT3(a) then transaction year must be completed, and period of reconciliation too when the transaction year is after 2010
        if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IRP5", "IT3(a)"})) {
            if (ImportUtil.isNullOrEmpty(getEmpValue("2030"))) {
                valBean.addErrorV2("Transaction Year (2030)", "If the certificate type (3015) is IRP5 or IT3(a) this field must be completed", typeOfCertificate3015);
            }
            // The period check only applies when the transaction year is above 2010. With 2030 set
            // to 2010, a missing 2031 is not reported.
            if (ImportUtil.isNullOrEmpty(getEmpValue("2031")) && getEmpValueAsInt("2030") > 2010) {
                valBean.addErrorNotRequiredWithCondition("Period of Reconciliation (2031)", "the transaction year is greater than 2010.");
            }
        }

        //If certificate type is IRP5, source code (4101- 4102-4115) must have a value and source code (4150) must not be included.
        if (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5")) {

            // IRP5 needs a non-zero total across 4101, 4102 and 4115, and no 4150 entry at all.
            // For example, 4102 at 0 with 4101 and 4115 absent sums to 0.0 and is rejected.
            if (getSumOfValues("4101", "4102", "4115").equals(0.0) || getCount("4150") > 0) {
                valBean.addErrorV2("Type of Certificate (3015)", "If IRP5 is indicated, either code 4101,4102 or 4115 must have a value greater than zero and code 4150 must not be included.", typeOfCertificate3015);
            }
        }

        //If IT3(a) is indicated, source code (4150) must have a value and authorised source code (4101- 4102-4115) must not be included.
        if (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IT3(a)")) {

            // This rule tests presence, not value. IT3(a) fails if 4150 is missing, or if any of
            // 4101, 4102 or 4115 is present, even with a zero amount.
            if (getCount("4150") == 0 || getCount("4101", "4102", "4115") > 0) {
                valBean.addErrorV2("Type of Certificate (3015)", "If IT3(a) is indicated, code 4150 must have a value and codes 4101, 4102 and 4115 must not be included.", typeOfCertificate3015);
            }
        }

        return valBean;
    }


    /**
     * Decides from certificate type, country of birth and identity details whether 3061 is
     * mandatory, optional or must be blank. It then runs the format, ID-number, date-of-birth and
     * duplicate checks on any value given.
     */
    public ValidationBean validateAdditionalIdentityNumber3061(ValidationBean valBean) {
        String additionalId3061 = getValue("3061");
        String certificateType3015 = getValue("3015");
        String countryOfBirth3081 = getValue("3081");
        String passportCountry3075 = getValue("3075");
        String identityNumber3060 = getValue("3060");
        String dateOfBirth3080 = getValue("3080");

        boolean mandatory = false;
        boolean notRequired = false;
        String conditionalMsg = "";

        if ("ITREG".equalsIgnoreCase(certificateType3015)) {
            // Country of birth is compared with the two-letter "ZA", but the passport country with
            // the three-letter "ZAF". When 3081 is ZA but 3075 is empty or ZAF, neither flag is
            // set, so 3061 stays optional.
            if (isSouthAfricanCountryCode(countryOfBirth3081) &&
                ImportUtil.isNotNullAndNotEmpty(passportCountry3075) &&
                !isSouthAfricanPassportCode(passportCountry3075)) {

                mandatory = true;
                conditionalMsg = "Country of birth (3081) is ZA and passport country of issue (3075) is not ZAF, then Additional Id Number (3061) is mandatory";
            } else if (!isSouthAfricanCountryCode(countryOfBirth3081)) {

                boolean optional = false;

                if (ImportUtil.isNotNullAndNotEmpty(identityNumber3060) && identityNumber3060.matches("\\d{13}")) {
                    // Characters 10 to 12 of a 13-digit ID are its last three digits. For
                    // example "...185" gives 185, which is inside 180 to 199.
                    int lastThreeDigits = Integer.parseInt(identityNumber3060.substring(10, 13));

                    // The ranges are 80 to 99, 180 to 199, 260 to 269 and 310 to 319. For example,
                    // "...085" gives 85, which makes 3061 optional, while "...200" gives 200,
                    // which makes it not required.
                    optional =
                        (lastThreeDigits >= 80 && lastThreeDigits <= 99) ||
                        (lastThreeDigits >= 180 && lastThreeDigits <= 199) ||
                        (lastThreeDigits >= 260 && lastThreeDigits <= 269) ||
                        (lastThreeDigits >= 310 && lastThreeDigits <= 319);
                }

                if (!optional) {
                    notRequired = true;
                    conditionalMsg = "Country of birth (3081) is not ZA and Id number (3060) last 3 digits not in allowed ranges, so Additional Id Number (3061) must not be completed.";
                }
            }

        } else if (ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5", "IT3(a)"})) {

            // Any other certificate type, including an empty 3015, leaves both flags false, so
            // 3061 is then only format-checked.
            notRequired = true;
            conditionalMsg = "If Type of Certificate (3015) is IRP5 or IT3(a), then this field MUST NOT be completed.";
        }

        // When present, the value must be exactly 13 numeric characters. conditionalMsg becomes
        // the reason text for the mandatory error.
        valBean = AttributeValidator.validateV2(
                "Additional Id Number (3061)",
                "3061",
                additionalId3061,
                valBean,
                mandatory,
                null, null,
                ValDataTypeEnum.NUMERIC,
                null, 13, 13,
                null,
                conditionalMsg
        );

        // The not-required rule is reported separately, because validateV2 above is told only
        // whether the field is mandatory.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(additionalId3061)) {
            valBean.addErrorV2(
                    "Additional Id Number (3061)",
                    conditionalMsg,
                    additionalId3061
            );
        }

        if (ImportUtil.isNotNullAndNotEmpty(additionalId3061)) {
            if (!Validator.isIDNumberValid(additionalId3061)) {
                valBean.addErrorV2(
                        "Additional Id Number (3061)",
                        "Must be a valid South African ID-number and pass the modulus 13 check",
                        additionalId3061
                );
            }
        }

        // The length check keeps substring(0, 6) from failing on shorter entries. The six leading
        // ID characters are then compared with the date of birth by plain string equality.
        if (ImportUtil.isNotNullAndNotEmpty(additionalId3061) && additionalId3061.length() >= 6 &&
            ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080)) {

            String idDobPart = additionalId3061.substring(0, 6);
            String dobPart = dateOfBirth3080.substring(2);  // YYYY → YY

            if (!idDobPart.equals(dobPart)) {
                valBean.addErrorV2(
                        "Additional Id Number (3061)",
                        String.format(
                                "Must correlate with the date of birth (3061='%s', 3080='%s')",
                                additionalId3061, dateOfBirth3080
                        ),
                        additionalId3061
                );
            }
        }

        // A value equal to 3060 is rejected even if it passes every earlier check, so the two
        // numbers must differ.
        if (ImportUtil.isNotNullAndNotEmpty(additionalId3061) &&
            ImportUtil.isNotNullAndNotEmpty(identityNumber3060) &&
            additionalId3061.equals(identityNumber3060)) {

            valBean.addErrorV2(
                    "Additional Id Number (3061)",
                    "Additional Id Number (3061) must not be the same as Id Number (3060)",
                    additionalId3061
            );

        }

        return valBean;
    }

    /**
     * 3071 is never mandatory here. It must be blank on IRP5 or IT3(a), or on ITREG when expired
     * passport country 3076 is ZAF.
     */
    public ValidationBean validateExpiredPassportNumber3071(ValidationBean valBean) {
        String expiredPassportNumber3071 = getValue("3071");
        String certificateType3015 = getValue("3015");
        String expiredPassportCountry3076 = getValue("3076");

        boolean mandatory = false;
        boolean notRequired = false;
        String conditionalMsg = "";

        if ("ITREG".equalsIgnoreCase(certificateType3015)) {
            if (isSouthAfricanPassportCode(expiredPassportCountry3076)) {
                notRequired = true;
                conditionalMsg = "If Type of Certificate (3015) is IRP5 or IT3(a), or Expired Passport Country of Issue (3076) is ZA, then this field must not be completed.";
            }
        }
        else if (ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5", "IT3(a)"})) {
            notRequired = true;
            conditionalMsg = "If Type of Certificate (3015) is IRP5 or IT3(a), or Expired Passport Country of Issue (3076) is ZA, then this field must not be completed.";
        }

        // The minimum length of 6 applies only when a value is present, so an empty 3071 passes
        // the length check. The maximum is 18 characters either way.
        boolean completed = ImportUtil.isNotNullAndNotEmpty(expiredPassportNumber3071);

        valBean = AttributeValidator.validateV2(
                "Expired passport number (3071)",
                "3071",
                expiredPassportNumber3071,
                valBean, mandatory,
                null, null,
                ValDataTypeEnum.ALPHA_NUMERIC,
                " ",
                completed ? 6 : 0,
                18,
                null, null
        );

        // The must-be-blank rule is reported outside validateV2, because validateV2 only knows the
        // field is optional.
        if (completed && notRequired) {
            valBean.addErrorV2(
                    "Expired passport number (3071)",
                    conditionalMsg,
                    expiredPassportNumber3071
            );
        }

        return valBean;
    }

    /**
     * 3076 becomes mandatory once expired passport number 3071 is filled. It must then come from
     * CountryValidator.PASSPORT_COUNTRY_CODES_STRING and be 2 or 3 letters long.
     */
    public ValidationBean validateExpiredPassportCountryOfIssue3076(ValidationBean valBean) {
        String expiredPassportNumber3071 = getValue("3071");
        String expiredPassportCountry3076 = getValue("3076");
        String passportCountry3075 = getValue("3075");

        boolean mandatory = ImportUtil.isNotNullAndNotEmpty(expiredPassportNumber3071);

        valBean = AttributeValidator.validateV2(
                "Expired passport country of issue (3076)",
                "3076",
                expiredPassportCountry3076,
                valBean, mandatory,
                CountryValidator.PASSPORT_COUNTRY_CODES_STRING,
                null,
                ValDataTypeEnum.ALPHA,
                null,
                mandatory ? 2 : 0,
                3,
                null,
                "expired passport number (3071) has been completed."
        );

        return valBean;
    }

    /**
     * 3067 may only be completed on ITREG. There it is allowed for nature of person M, or for a
     * non-ZA birth with a 13-character ID ending in 180–199, 260–269 or 310–319. Unlike 3061, the
     * range 80–99 does not qualify.
     */
    public ValidationBean validateExpiredAsylumSeekerPermitNumber3067(ValidationBean valBean) {
        String expiredPermit3067 = getValue("3067");
        String certificateType3015 = getValue("3015");
        String countryOfBirth3081 = getValue("3081");
        String natureOfPerson3020 = getValue("3020");
        String identityNumber3060 = getValue("3060");

        boolean notRequired = false;
        boolean allowed = false;

        // Determine whether the field may be completed
        if ("ITREG".equalsIgnoreCase(certificateType3015)) {
            if ("M".equalsIgnoreCase(natureOfPerson3020)) {
                allowed = true;
            }
            // Allow also if non-ZA and Id number's last 3 digits are in the special ranges
            if (!isSouthAfricanCountryCode(countryOfBirth3081) && ImportUtil.isNotNullAndNotEmpty(identityNumber3060) && identityNumber3060.length() == 13) {
                int lastThreeDigits = Integer.parseInt(identityNumber3060.substring(10, 13));
                if ((lastThreeDigits >= 180 && lastThreeDigits <= 199) ||
                    (lastThreeDigits >= 260 && lastThreeDigits <= 269) ||
                    (lastThreeDigits >= 310 && lastThreeDigits <= 319)) {
                    allowed = true;
                }
            }
            // On ITREG, a certificate that meets neither allowance is marked not required. IRP5
            // and IT3(a) are always marked not required, and any other type leaves the field free.
            if (!allowed) {
                notRequired = true;
            }
        } else if (ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5", "IT3(a)"})) {
            notRequired = true;
        }

        // Optional field, up to 30 characters
        valBean = AttributeValidator.validateV2(
                "Expired Asylum Seeker Permit Number (3067)",
                "3067",
                expiredPermit3067,
                valBean,
                false,
                null, null,
                ValDataTypeEnum.ALPHA_NUMERIC,
                null,
                0,
                30,
                null,
        null
        );

        // validateV2 above only checks type and length up to 30 characters. This error is what
        // enforces the certificate and identity conditions.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(expiredPermit3067)) {
            valBean.addErrorV2(
            "Expired Asylum Seeker Permit Number (3067)",
                    "This field must not be completed under the applicable certificate and identity conditions.",
                  expiredPermit3067
            );
        }

        return valBean;
    }

    /**
     * Checks up to five directive-number slots, 3230A to 3230E. The first three are always
     * checked, and D and E only when filled. Before transaction year 2022, using D or E is an
     * error.
     */
    @Override
    public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
        String directiveNumber3230A = getValue("3230A");
        String directiveNumber3230B = getValue("3230B");
        String directiveNumber3230C = getValue("3230C");
        String directiveNumber3230D = getValue("3230D");
        String directiveNumber3230E = getValue("3230E");
        int transactionYear2030 = getEmpValueAsInt("2030");

        // Only slot A passes isFirstDirNum as true, so a directive rule can make only the first
        // number mandatory. B and C still get the zero and ITREG checks.
        valbean = subVal3230(valbean, "Directive number (3230) 1st", "3230", directiveNumber3230A, true);
        valbean = subVal3230(valbean, "Directive number (3230) 2nd", "3230", directiveNumber3230B, false);
        valbean = subVal3230(valbean, "Directive number (3230) 3rd", "3230", directiveNumber3230C, false);

        if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)) {
            valbean = subVal3230(valbean, "Directive number (3230) 4th", "3230", directiveNumber3230D, false);
        }
        if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)) {
            valbean = subVal3230(valbean, "Directive number (3230) 5th", "3230", directiveNumber3230E, false);
        }
        if (transactionYear2030 < 2022 && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E))) {
            // The reported value joins D and E, so D empty and E "X" shows as "X".
            valbean.addErrorV2("Directive number (3230)", "If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.", directiveNumber3230D + directiveNumber3230E);
        }

        return valbean;
    }

    /**
     * Decides whether a directive number is required, and whether it may be all zeros. The first
     * branch whose condition holds wins, so later branches apply only when none of the earlier
     * code groups are completed.
     */
    private ValidationBean subVal3230(ValidationBean valbean, String fieldRef, String code, String value, boolean isFirstDirNum) {
        int yoa3025int = getValueAsInt("3025");

        boolean mayBeZeros = false;
        boolean mandatory = false;
        String msg = null;

        // The 3922 threshold is 300000 up to the 2026 year of assessment and 800000 after it. For
        // example, 3922 at 350000 in 2026 exceeds the limit and makes the directive mandatory.
        double sc3922Limit = get3922Limit(yoa3025int);

        boolean directiveMandatory = completedWithValue(true,
                "3608", "3658",
                "3614",
                "3664",
                "3623", "3673",
                "3707",
                "3757",
                "3718",
                "3768",
                "3901",
                "3951",
                "3902",
                "3952",
                "3903",
                "3953",
                "3904",
                "3954",
                "3905",
                "3955",
                "3909",
                "3915",
                "3920",
                "3921",
                "3923",
                "3924",
                "3926"
        ) || getSumOfValues("3922") > sc3922Limit;
        if (directiveMandatory) {
            mandatory = isFirstDirNum;
            mayBeZeros = false;
            msg = String.format("Source Code (3608)/(3658), 3614/3664, 3623/3673, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3923, 3924 and/or 3926 are completed with values, or code 3922 exceeds R%,.0f, then Directive number must be completed and MUST NOT BE zeros", sc3922Limit);
        } else if (yoa3025int == 2018 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")) {
            mandatory = isFirstDirNum;
            mayBeZeros = true;
            msg = "year of assessment is 2018 and codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number must be completed and MUST NOT BE zeros";
        } else if (yoa3025int >= 2019 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")) {
            mandatory = isFirstDirNum;
            mayBeZeros = false;
            msg = "from 2019 year of assessment, if codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number must be completed and MUST NOT BE zeros";
        } else if (yoa3025int >= 2021 && completedWithValue(true, "3907", "3957", "3908")) {
            mandatory = isFirstDirNum;
            mayBeZeros = false;
            msg = "from 2021 year of assessment, if codes (3907)/(3957) and/or 3908 are completed, then Directive number must be completed and MUST NOT BE zeros";
        } else if (yoa3025int > 2025 && completedWithValue(true, "3623", "3673")) {
            mandatory = isFirstDirNum;
            mayBeZeros = false;
            msg = "from 2026 year of assessment, if codes 3623/3673 are completed, then Directive number is mandatory and MUST NOT be zeros";
        }

        // The number is alphanumeric and at most 15 characters. msg is the reason attached to a
        // mandatory error and stays null when no branch matched.
        valbean = AttributeValidator.validateV2(fieldRef, code, value, valbean, mandatory, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, null, msg);
        // The zeros check runs whenever mayBeZeros is false, which includes slots where no rule
        // applied. An all-zeros value, for example "000000", then gets an error carrying msg.
        if (!mayBeZeros) {
            Matcher matcher = getONLY_ZEROS().matcher(value);
            if (matcher.matches()) {
                valbean.addErrorV2(fieldRef, msg, value);

            }
        }

        // On ITREG any directive number is rejected, whatever the outcome of the rules above.
        if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(value)) {
            valbean.addErrorV2(fieldRef, "If the certificate type (3015) is ITREG this field must not be completed", value);
        }

        return valbean;
    }

    /**
     * Validates income tax reference 3100: its format and prefix, which depends on nature of
     * person, and whether it is required. A missing number gets a warning or an error depending on
     * the reconciliation period, nature of person and gross income 3699.
     */
    @Override
    public ValidationBean validateIncomeTaxReferenceNumber3100(ValidationBean valbean) {
        int periodOfRecon2031 = getEmpValueAsInt("2031");
        String natureOfPerson3020 = getValue("3020");
        String incomeTaxReference3100 = getValue("3100");
        String certificateType3015 = getValue("3015");
        String conditionalMsg = null;

        // The number is needed unless nature of person is F. It is needed for an IRP5 with PAYE
        // 4102 above zero, or an IT3(a) whose reason code 4150 is not 2, 02, 4 or 04. For example,
        // an IT3(a) with 4150 = 03 requires it.
        boolean mandatory = !natureOfPerson3020.equals("F") && (
                (ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5"}) && getSumOfValues("4102") > 0)
                        || (ImportUtil.isOneOf(certificateType3015, new String[]{"IT3(a)"})
                        && ImportUtil.isNotOneOf(getValue("4150"), new String[]{"2", "02", "4", "04"})));

        // The two message branches test different certificate types, so at most one of them sets
        // conditionalMsg.
        if (mandatory) {
            if (ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5"}) && getSumOfValues("4102") > 0) {
                conditionalMsg = "type of certificate (3015) is IRP5 and PAYE (code 4102) is greater than zero.";
            }

            if (ImportUtil.isOneOf(certificateType3015, new String[]{"IT3(a)"})
                    && ImportUtil.isNotOneOf(getValue("4150"), new String[]{"2", "02", "4", "04"})) {
                conditionalMsg = "type of certificate (3015) is IT3(a) and Reason code for IT3(a) (4150) is not 02 and not 04.";
            }
        }

        boolean notRequired = (natureOfPerson3020.equalsIgnoreCase("F"));

        // Mandatory is passed as false so that validateV2 only checks the format: exactly 10
        // digits when present. A missing number is handled by the else branch below.
        valbean = AttributeValidator.validateV2(
                "Income tax reference number (3100)",
                "3100", incomeTaxReference3100, valbean,
                false, null, null, ValDataTypeEnum.NUMERIC, null,
                ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100) ? 10 : 0, 10, null, conditionalMsg
        );

        if (ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100)) {
            // The first digit must match the nature of person: 0 to 3 for A, B, C, D, M, N and R,
            // and 9 for E, G and H. Other natures have no prefix rule.
            if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "D", "M", "N", "R"})
                    && ImportUtil.isNotOneOf(incomeTaxReference3100.substring(0, 1), new String[]{"0", "1", "2", "3"})) {
                valbean.addErrorV2("Income tax reference number (3100)",
                        "Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3",
                        incomeTaxReference3100
                );
            }

            if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"E", "G", "H"})
                    && !getValue("3100").substring(0, 1)
                    .equalsIgnoreCase("9")) {
                valbean.addErrorV2("Income tax reference number (3100)",
                        "Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9",
                        incomeTaxReference3100
                );
            }

            if (ImportUtil.containsOnlyZeroes(incomeTaxReference3100)) {
                valbean.addErrorV2(
                        "Income tax reference number (3100)",
                        "Must not contain ONLY zeros", incomeTaxReference3100
                );
            }

            if (!Validator.mod10Check(incomeTaxReference3100)) {
                valbean.addErrorV2(
                        "Income tax reference number (3100)",
                        "Must pass modulus 10 test", incomeTaxReference3100
                );
            }

            // A number given for nature F is still checked for format above, and is also reported
            // as not required.
            if (notRequired) {
                valbean.addErrorNotRequiredWithCondition(
                        "Income tax reference number (3100)",
                        "Nature of Person (3020) is F; %s", incomeTaxReference3100
                );
            }
        } else {
            boolean exceptionTriggered = false;
            if (mandatory) {
                // At or below the cut-off compared here, a missing required number only produces a
                // warning. After it, the exceptions below are checked before a mandatory error is
                // raised.
                if (periodOfRecon2031 <= 202508) {
                    valbean.addWarning("Income tax reference number (3100) must be completed if " + conditionalMsg);
                } else {
                    if (ImportUtil.isOneOf(natureOfPerson3020.toUpperCase(), new String[]{"M", "R", "N", "B"})) {
                        valbean.addWarning("Income tax reference number (3100) must be completed if Nature of Person is M (Asylum Seeker), or R (Refugee), or N (Pensioner) or B (Individual without an identity or passport number)");
                        exceptionTriggered = true;
                    } else if (certificateType3015.equals("IRP5")) {
                        // compareTo(...) < 1 means at most 600000. So 3699 at exactly 600000.00
                        // only warns, while 600000.01 falls into the next branch and becomes a
                        // mandatory error.
                        if (getSumOfValues("3699").compareTo(600000.0) < 1) {
                            valbean.addWarning("Income tax reference number (3100) must be completed if Type of certificate is IRP5 and Gross Employment Income is less than or equal to R 600 000 [3015=%s,3699=%s]", certificateType3015, getValue("3699"));
                            exceptionTriggered = true;
                        } else if (getSumOfValues("3699").compareTo(600000.0) > 0) {
                            valbean.addErrorMandatoryWithCondition(
                                    "Income tax reference number (3100)",
                                    "Type of certificate is IRP5 and Gross Employment Income is greater than R 600 000 [3015=%s,3699=%s]", certificateType3015, getValue("3699"));
                            exceptionTriggered = true;
                        }
                    }
                    // The generic mandatory error is raised only when none of the nature-of-person
                    // or IRP5 income exceptions above applied.
                    if (!exceptionTriggered) {
                        valbean.addErrorMandatoryWithCondition("Income tax reference number (3100)", conditionalMsg);
                    }
                }
            }
        }

        return valbean;
    }

    /**
     * Checks that the gross totals equal all income within a tolerance of one unit per income code
     * used. For example, 10000 spread over 3 codes allows totals from 9997 to 10003.
     */
    @Override
    public ValidationBean validateIncomeTolerance(ValidationBean valBean, int assYear3025) {
        Double sumTaxableIncome = getSumTaxableIncome();
        Double totalIncome = getSumTaxableIncome() + getSumNonTaxableIncome();
        int totalTolerance = getToleranceTaxable() + getToleranceNonTaxable();

        Double totalIncomeLower = totalIncome - totalTolerance;
        Double totalIncomeUpper = totalIncome + totalTolerance;

        // Before 2017 the gross totals are 3697 and 3698. From 2017 they are 3696 and 3699,
        // checked in the else branch.
        if (assYear3025 < 2017) {
            if (getSumOfValues("3697") > 0 && sumTaxableIncome == 0.0 && ((getCount("3615") > 0 && getSumOfValues("3615") == 0.0) || (getCount("3665") > 0 && getSumOfValues("3665") == 0.0))) {
                valBean.addErrorV2("Source Code (3697)", "Must be 0 if (3615)/(3665) is 0", getValue("3697"));
            }

            if (getSumOfValues("3698") > 0 && sumTaxableIncome == 0.0 && ((getCount("3615") > 0 && getSumOfValues("3615") == 0.0) || (getCount("3665") > 0 && getSumOfValues("3665") == 0.0))) {
                valBean.addErrorV2("Source Code (3698)", "Must be 0 if 3615/3665 is 0", getValue("3698"));
            }

            // This pre-2017 rule fires when both 3697 and 3698 are absent while 3615 or 3665 is
            // present with a zero total.
            if (getCount("3698") == 0 && getCount("3697") == 0 && ((getCount("3615") > 0 && getSumOfValues("3615") == 0.0) || (getCount("3665") > 0 && getSumOfValues("3665") == 0.0))) {
                valBean.addErrorV2("Source Code (3615)/(3665)", "Not valid if no value for code 3697 or 3698", getSumOfValues("3615", "3665").toString());
            }

            if (sumTaxableIncome == 0.0 && (getSumOfValues("3615") != 0.0 || getSumOfValues("3665") != 0.0)) {
                valBean.addErrorV2("Source Code (3615)/(3665)", "Gross Retirement Funding Income must have a zero value", getSumOfValues("3615", "3665").toString());
            }

            if (getSumOfValues("3696") <= 0 && getSumOfValues("3698") <= 0 && getSumOfValues("3697") <= 0 && getSumOfValues("3615") != 0.0) {
                valBean.addErrorMandatory("Gross retirement funding income (3697)", "If no 3696 or 3698 values");
            }

            Double incomePrior2017 = getSumOfValues("3696", "3697", "3698");
            if (ImportUtil.isNotInRange(incomePrior2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addErrorV2("Source Code (3696) / (3697) / (3698)", String.format("The sum of amounts for (3696) + (3697) + (3698) (%s) should be equal to the total Income (%s) for Years of Assessment prior to 2017", FORMAT_CURRENCY.format(incomePrior2017), FORMAT_CURRENCY.format(totalIncome)), "");
            }

            if (getSumOfValues("3697") == 0.0 && getSumOfValues("3698") == 0.0 && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addErrorV2("Source Code (3820)/(3870)", "Must be included in the value of codes 3697/3698", getSumOfValues("3820", "3870").toString());
            }

            if (getCount("3615", "3665") == 0 && sumTaxableIncome == 0.0 && getCount("3696", "3697", "3698") == 0) {
                valBean.addErrorV2("Income Code Source", "At least one income code with a value greater than zero must be specified, except if code (3615)/(3665) is used", "");
            }
        } else {
            if (sumTaxableIncome == 0.0 && (getSumOfValues("3615") != 0.0 || getSumOfValues("3665") != 0.0)) {
                valBean.addErrorV2("Gross Employment Income (taxable) (3699)", "Must have a zero value", getValue("3699"));
            }

            if (getSumOfValues("3696") <= 0 && getSumOfValues("3699") <= 0 && getSumOfValues("3615") != 0.0) {
                valBean.addErrorMandatory("Source Code (3699)", "3696 has not been captured or has been captured with a value of ‘0’");
            }

            Double incomeFrom2017 = getSumOfValues("3696") + getSumOfValues("3699");
            if (ImportUtil.isNotInRange(incomeFrom2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addErrorV2("The sum of amounts for (3696) + (3699)", String.format("The sum of amounts for (3696) + (3699) (%s) should be equal to the total Income (%s) for Years of Assessment from 2017", FORMAT_CURRENCY.format(incomeFrom2017), FORMAT_CURRENCY.format(totalIncome)), "");
            }

            if (getSumOfValues("3699") == 0.0 && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addErrorV2("Source Code (3699)", "Codes 3820/3870 must be included in the value of codes 3699", getValue("3699"));
            }

            // Inside this branch the year is already at least 2017, so this rule only applies to
            // 2017 and 2018.
            if (assYear3025 >= 2003 && assYear3025 <= 2018 && getCount("3615") == 0 && getCount("3665") == 0 && sumTaxableIncome == 0.0 && getSumOfValues("3696") == 0.0 && getSumOfValues("3699") == 0.0) {
                valBean.addErrorV2(
                        "Income Source Code", "At least one income code with a value greater than zero must be specified, except if code 3615/3665 is used and years of assessment is 2003 to 2018",
                        getValue("3699")
                );
            }

            // From 2026, an IT3(a) with no 4588 entry must carry a non-zero 3696 or 3699.
            if (assYear3025 >= 2026 && getValue("3015").equalsIgnoreCase("IT3(a)") && getCount("4588") == 0 && getSumOfValues("3696") == 0.0 && getSumOfValues("3699") == 0.0) {
                valBean.addErrorV2(
                        "Income Source Code", "At least one income code with a value greater than zero must be specified, except if Code 4588 is completed, YoA >= 2026 and Certificate Type is IT3(a)",
                        getValue("3699")
                );
            }

        }

        return valBean;
    }

    /**
     * First names 3040 are mandatory for natures A, B, C, M, N and R, and must be blank for D to
     * H. Any other nature leaves them optional, but they are still type-checked up to 90
     * characters.
     */
    @Override
    public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {
        String natureOfPerson3020 = getValue("3020");
        boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"});
        boolean notRequired = false;
        if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"D", "E", "F", "G", "H"})) {
            notRequired = true;
            mandatory = false;
        }
        valBean = AttributeValidator.validateV2(
                "First Two Names (3040)",
                "3040",
                getValue("3040"),
                valBean, mandatory, null, null,
                ValDataTypeEnum.ALPHA,
                ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"}) ? "0123456789," : null,
                0, 90,
                "if Nature of Person (3020) is A / B / C / M / N / R",
                null
        );
        // The blank rule for D to H is raised here, because validateV2 was told only that the
        // field is not mandatory.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(getValue("3040"))) {
            valBean.addErrorNotRequiredWithCondition("First Two Names (3040)", "Nature of Person (3020) is D / E / F / G / H.; %s", getValue("3040"));
        }
        return valBean;
    }

    /**
     * Checks gross non-taxable income 3696 against the codes that make up non-taxable income. It
     * repeats the 3922 and long-service limits from getSumNonTaxableIncome so that it can build
     * its own code-count tolerance.
     */
    @Override
    public ValidationBean validate3696(ValidationBean valBean, String natureOfPerson3020, String typeOfCertificate3015) {
        int assYear3025 = getValueAsInt("3025");

        double sc3922Limit = get3922Limit(assYear3025);
        double sc3622Limit = get3622Limit(assYear3025);

        Double sumTaxableIncome = getSumTaxableIncome();

        // 3696 is mandatory when it is zero and any listed non-taxable code is positive, or when
        // 3922, or the long-service total, lies between 1 and its limit. For example, 3922 at
        // 200000 in 2026 requires 3696.
        if (getSumOfValues("3696") == 0.0 && (containsValueGreaterThanZero(getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3908", "3834", "3884")) ||
                ImportUtil.isInRange(getSumOfValues("3922"), 1.0, sc3922Limit)
                || ImportUtil.isInRange(getSumOfValues("3835", "3885", "3622", "3672"), 1.0, sc3622Limit + 0.01))
        ) {
            valBean.addErrorMandatory("Source Code (3696)", String.format("values are completed under codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908, 3922 (Excl); (3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R%,.0f)", sc3622Limit));
        }
        Double totalIncome = sumTaxableIncome + getSumNonTaxableIncome();

        Double testNonTaxableIncome = getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764", "3821", "3871",
                "3822", "3872", "3815", "3865", "3830", "3880", "3832", "3882", "3834", "3884"
                , "3908");

        int toleranceNonTaxable = countCertSourceCodes("3602", "3652", "3703", "3753", "3714", "3764", "3821", "3871",
                "3822", "3872", "3815", "3865", "3830", "3880", "3832", "3882", "3834", "3884"
                , "3908");

        Double sum3922 = getSumOfValues("3922");
        // 3922 at or below the limit counts as non-taxable and adds one to the tolerance. Above
        // the limit, it is counted as taxable in getSumTaxableIncome instead.
        if (sum3922 <= sc3922Limit && sum3922 > 0) {
            testNonTaxableIncome = testNonTaxableIncome + sum3922;
            toleranceNonTaxable++;
        }


        Double sum3835_3622 = getSumOfValues("3835", "3885", "3622", "3672");
        // When the long-service total is within the limit, each long-service code present adds one
        // to the tolerance. For example, in 2026 3622 at 3000 plus 3835 at 1500 gives 4500, which
        // adds 4500 and a tolerance of 2.
        if (sum3835_3622 <= sc3622Limit && sum3835_3622 > 0) {
            testNonTaxableIncome = testNonTaxableIncome + sum3835_3622;
            if (getCount("3835") > 0) {
                toleranceNonTaxable++;
            }

            if (getCount("3885") > 0) {
                toleranceNonTaxable++;
            }

            if (getCount("3622") > 0) {
                toleranceNonTaxable++;
            }

            if (getCount("3672") > 0) {
                toleranceNonTaxable++;
            }
        }

        int totalTolerance = getToleranceTaxable() + toleranceNonTaxable;

        Double totalIncomeLower = totalIncome - totalTolerance;

        Double totalIncomeUpper = totalIncome + totalTolerance;

        // The error needs some non-taxable income to exist, and 3696 to fall outside the built
        // total plus or minus the tolerance. For example, components of 1000 and 500 over two
        // codes allow 3696 from 1498 to 1502.
        if ((containsValueGreaterThanZero(getSumOfValues("3696", "3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882"
                        , "3908"))
                || ImportUtil.isInRange(getSumOfValues("3922"), 1.0, sc3922Limit)
                || ImportUtil.isInRange(getSumOfValues("3835", "3885", "3622", "3672"), 1.0, sc3622Limit + 0.01))
                && ImportUtil.isNotInRange(
                getSumOfValues("3696"),
                testNonTaxableIncome - toleranceNonTaxable, testNonTaxableIncome + toleranceNonTaxable)) {
            valBean
                    .addErrorV2("Gross non-taxable income (3696)",
                            String.format(
                                    "With value of %s not equal to sum of non-taxable income (codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908 or 3922 (where the value of 3922 does not exceed R%,.0f; 3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R%,.0f) with combined total value of %s)",
                                    FORMAT_CURRENCY.format(getSumOfValues("3696")), sc3922Limit,sc3622Limit, FORMAT_CURRENCY.format(testNonTaxableIncome)),
                            getValue("3696"));
        }

        if (getCount("3696") > 1) {
            valBean.addErrorV2("Source code (3696)", "More than one occurrence of source code (3696).", getValue("3696"));
        }

        // Nature C with no taxable income, no counted non-taxable code, a certificate type other
        // than ITREG and no 3615/3665 is reported as having no income code.
        if (sumTaxableIncome == 0.0 && toleranceNonTaxable == 0 && "C".equalsIgnoreCase(natureOfPerson3020) && !"ITREG".equalsIgnoreCase(typeOfCertificate3015) && getCount("3615") + getCount("3665") == 0) {
            valBean.addErrorV2("Income Received Code", "At least one income received code must be specified with a value greater than zero, except if code (3615)/(3665) is used.", "");
        }
        return valBean;
    }

    /**
     * Checks the gross taxable totals: 3697/3698 before 2017, and 3699 from 2017. 3922 amounts,
     * and long-service amounts above their year's limit, must be contained in that total.
     */
    @Override
    public ValidationBean validate3697_3698_3699(ValidationBean valBean, int assYear3025, String typeOfCertificate3015, int countIncome) {
        Double sc3922 = getSumOfValues("3922");
        Double sc3698 = getSumOfValues("3698");

        double  sc3922Limit = get3922Limit(assYear3025);
        double sc3622Limit = get3622Limit(assYear3025);

        if (assYear3025 < 2017) {
            if (getCount("3697") > 1) {
                valBean.addErrorV2("Source Code (3697)", "More than one occurrence of source code (3697).", getValue("3697"));
            }

            // A missing 3697/3698 is only an error when 3615/3665 is present, no taxable income
            // code was counted and the certificate is not ITREG.
            if (getCount("3697") + getCount("3698") == 0 && (getCount("3615") + getCount("3665")) > 0 && countIncome == 0 && typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                valBean.addErrorV2("Source code (3697) or (3698)", "Source code (3697) or (3698) is missing.", "");
            }

            if (getSumOfValues("3697") > 0 && ((getSumOfValues("3615") == 0.0 && getCount("3615") > 0) || (getSumOfValues("3665") == 0.0 && getCount("3665") > 0))) {
                valBean.addErrorV2("Source code (3697)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3697"));
            }

            if (sc3698 > 0 && ((getSumOfValues("3615") == 0.0 && getCount("3615") > 0) || (getSumOfValues("3665") == 0.0 && getCount("3665") > 0))) {
                valBean.addErrorV2("Source code (3698)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3698"));
            }

            if (sc3698 <= 0.0 && sc3922 > sc3922Limit) {
                valBean.addErrorMandatory("Source Code (3698)", String.format("Source Code 3922 has a value greater than R%,.0f",sc3922Limit));
            }

            // Above the limit, 3922 must be included in the gross total. For example, in 2027 3922
            // at 900000 exceeds 800000, so 3699 (or 3698 before 2017) must be at least 900000.
            if (sc3922 > sc3922Limit && sc3698 < sc3922) {
                valBean.addErrorV2("Source Code (3922)", String.format("Source Code 3922 is greater than R%,.0f and must be included in the amount for code 3698",sc3922Limit), getValue("3922"));
            }


        } else {
            Double sc3699 = getSumOfValues("3699");
            Double sc3615 = getSumOfValues("3615");
            Double sc3665 = getSumOfValues("3665");
            Double sc3835 = getSumOfValues("3835");
            Double sc3885 = getSumOfValues("3885");
            Double sc3622 = getSumOfValues("3622");
            Double sc3672 = getSumOfValues("3672");

            // From 2017, each 3697 or 3698 entry is an error regardless of its value.
            if (getCount("3697") > 0) {
                valBean.addErrorV2("Source code (3697)", "May not be completed from 2017 year of assessment", getValue("3697"));
            }

            if (getCount("3698") > 0) {
                valBean.addErrorV2("Source code (3698)", "May not be completed from 2017 year of assessment", getValue("3698"));
            }

            if (getCount("3699") > 1) {
                valBean.addErrorV2("Soure Code (3699)", "More than one occurrence of source code 3699.", getValue("3699"));
            }

            if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                if (getCount("3699") == 0 && getCount("3696") == 0) {
                    valBean.addErrorV2("Gross Employment Income (taxable) (3699)", "No value is indicated under code 3696.", getValue("3699"));
                }
            }

            if (getCount("3699") == 0 && getCount("3615") + getCount("3665") > 0 && countIncome == 0 && typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                valBean.addErrorV2("Source code (3699)", "Source code (3699) is missing.", getValue("3699"));
            }

            // Because && binds tighter than ||, each pair reads "this code's total is zero and the
            // code is present". Any such pair, with 3699 positive and no taxable income code
            // counted, raises the error.
            if (sc3699 > 0 && countIncome == 0 && (sc3615 == 0.0 && getCount("3615") > 0 || sc3665 == 0.0 && getCount("3665") > 0 || getSumOfValues("3620") == 0.0 && getCount("3620") > 0 || getSumOfValues("3670") == 0.0 && getCount("3670") > 0 || getSumOfValues("3621") == 0.0 && getCount("3621") > 0)) {
                valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.", getValue("3699"));
            }

            if (sc3699 <= 0.0 && sc3922 > sc3922Limit) {
                valBean.addErrorMandatory("Source Code (3699)", String.format("When code (3922) has a value greater than R%,.0f",sc3922Limit));
            }

            if (sc3922 > sc3922Limit && sc3699 < sc3922) {
                valBean.addErrorV2("Source Code (3699)", String.format("Code 3922 is greater than R%,.0f and must be included in the amount for code 3699",sc3922Limit), getValue("3699"));
            }

            if (sc3699 > 0 && (sc3615 == 0.0 && getCount("3615") > 0 || sc3665 == 0.0 && getCount("3665") > 0)) {
                valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3699"));
            }

            // The local and foreign long-service amounts are added together. For example, in 2026
            // a total of 6000 exceeds 5000, so 3699 must be at least 6000.
            double payeExcess = sc3835 + sc3885 + sc3622 + sc3672;
            if (payeExcess > sc3622Limit && sc3699 < payeExcess) {
                valBean.addErrorV2("Source Code (3699)", String.format("If the sum of 3622/3672 (PAYE) and 3835/3885 (PAYE) value exceeds R%,.0f, the full amount must be included under this code (3699)",sc3622Limit), getValue("3699"));
            }

            // With a positive 4588 and no taxable income code counted, 3699 must be zero.
            if (getSumOfValues("4588") > 0 && countIncome == 0 && sc3699 > 0) {
                valBean.addErrorV2("Source Code (3699)", "If code 4588 is greater than zero (0) and no income codes are completed, value must be zero (0)", getValue("3699"));
            }
        }

        return valBean;
    }

    /**
     * Runs the income and deduction checks in a fixed order, then enforces the limits on code
     * counts. countIncome is the number of taxable income codes from getToleranceTaxable, and the
     * two removed-counters stay at zero in this method.
     */
    @Override
    public ValidationBean validateIncDecCodes(ValidationBean valBean) {
        String typeOfCertificate3015 = getValue("3015");
        int assYear3025 = getValueAsInt("3025");
        getSumTaxableIncome();
        getSumNonTaxableIncome();
        int toleranceTaxable = getToleranceTaxable();
        int toleranceNonTaxable = getToleranceNonTaxable();
        int countIncome = toleranceTaxable;
        getSumDeductions();
        int countDeductions = getCountDeductions();
        int countIncomeRemoved = 0;
        int countDeductionsRemoved = 0;
        String natureOfPerson3020 = getValue("3020");
        String dateOfBirth = getValue("3080");
        int employeeAge = calculateEmployeeAge(dateOfBirth, assYear3025);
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
        // The gross-versus-total tolerance check is skipped for ITREG certificates.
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
        valBean = validate4587(valBean);

        valBean = validate4042(valBean);

        // The income limit covers taxable and non-taxable codes together. For example, 15 taxable
        // plus 6 non-taxable makes 21, which exceeds 20 and sets incomeDeduction137.
        if (countIncome - countIncomeRemoved + toleranceNonTaxable > 20) {
            incomeDeduction137 = true;
            valBean.addError("More than 20 Income Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created ");
        }

        // More than 12 deduction codes also sets incomeDeduction137, and adds its own error.
        if (countDeductions - countDeductionsRemoved > 12) {
            incomeDeduction137 = true;
            valBean.addError("More than 12 Deduction Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");
        }

        return valBean;
    }

    @Override
    public ValidationBean validate4042(ValidationBean valBean) {
        // The check is on presence only: any non-empty 4042 needs a non-empty 4588, whatever the
        // amounts.
        if (ImportUtil.isNotNullAndNotEmpty(getValue("4042")) && ImportUtil.isNullOrEmpty(getValue("4588"))) {
            valBean.addErrorV2("Source Code (4042)", "If code 4042 is greater than zero, then code 4588 must be completed", getValue("4042"));
        }
        return valBean;
    }

    @Override
    public ValidationBean validateEmploymentTaxIncentive4118(ValidationBean valBean, String typeOfCertificate3015) {
        String etiInd3026 = getValue("3026");
        String eti4118 = getValue("4118");

        // ETI 4118 is mandatory when 3026 is Y, and must be blank when 3026 is N or empty. When
        // mandatory, the value needs 4 to 14 characters.
        boolean mandatory = etiInd3026.equalsIgnoreCase("Y");
        boolean notRequired = etiInd3026.equalsIgnoreCase("N") || ImportUtil.isNullOrEmpty(etiInd3026);

        valBean = AttributeValidator.validateV2(
                "Employment Tax Incentive ETI (4118)",
                "4118",
                eti4118,
                valBean,
                mandatory, null, null,
                ValDataTypeEnum.ALPHA_SHORT_NUMERIC,
                ",", mandatory ? 4 : 0, 14,
                null,
                "Certificate has Employment Tax Incentive (3026) is populated with a \"Y\""
        );

        if (notRequired && ImportUtil.isNotNullAndNotEmpty(eti4118)) {
            valBean.addErrorV2(
                    "Employment Tax Incentive ETI (4118)",
                    "If Certificate has ETI (3026) is populated with a “N” or is not completed, then this field must not be completed.",
                    getValue("4118")
            );
        }

        // ITREG rejects a filled 4118 even when 3026 is Y, so both errors can appear for the same
        // value.
        if (ImportUtil.isNotNullAndNotEmpty(eti4118)
                && typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addErrorV2(
                    "Employment Tax Incentive ETI (4118)",
                    "If Certificate Type (3015) is ITREG, then this field must not be completed.",
                    getValue("4118")
            );
        }

        int assYear3025 = getValueAsInt("3025");
        Double sc3699 = getSumOfValues("3699");

        if (assYear3025 >= 2027 && ImportUtil.isNotNullAndNotEmpty(eti4118) && sc3699 != null) {
            String sanitized = eti4118.replace(';', '.')
                    .replace(",", "")
                    .replaceAll("[^0-9.]", "");
            // From 2027, ETI may not exceed 75% of the 3699 total. A ';' in the input is read as
            // the decimal point, commas are dropped and any other non-digit, non-dot character is
            // stripped, so "1,250;50" becomes 1250.50. With 3699 at 2000.00 the ceiling is
            // 1500.000, since BigDecimal.valueOf(2000.0) has scale 1 and 0.75 adds scale 2. A value
            // left with no digits, or with two points, is reported as not numerical.
            BigDecimal etiAmount;
            try {
                etiAmount = new BigDecimal(sanitized);
            } catch (NumberFormatException ex) {
                valBean.addErrorFormat("Employment Tax Incentive ETI (4118)", "numerical format", eti4118);
                return valBean;
            }
            BigDecimal grossEmploymentIncome = BigDecimal.valueOf(sc3699);
            BigDecimal maxAllowedEti = grossEmploymentIncome.multiply(new BigDecimal("0.75"));
            // compareTo ignores scale, so 1500.00 against a ceiling of 1500.000 is equal, is not
            // greater, and passes.
            if (etiAmount.compareTo(maxAllowedEti) > 0) {
                valBean.addErrorV2(
                        "Employment Tax Incentive ETI (4118)",
                        String.format("If Year of Assessment (3025) >= 2027, then the value of this field must not be greater than 75%% of Gross Employment Income (taxable) [3699]. Maximum allowed value is %s.", maxAllowedEti.toPlainString()),
                        eti4118
                );
            }
        }

        return valBean;
    }

    @Override
    public ValidationBean validateReasonCodeForIT3a4150(ValidationBean valbean) {
        String reasonCodeForIT3a4150 = getValue("4150");
        String certificateType3015 = getValue("3015");

        // Mandatory only for an IT3(a) with none of 4101, 4102 and 4115; any other type is reset to
        // not required just below.
        boolean mandatory = certificateType3015.equalsIgnoreCase("IT3(a)") && (getCount("4101", "4102", "4115") == 0);
        boolean notRequired = false;

        // Any type other than IT3(a) makes 4150 not required, replacing the flags set above.
        if (!getValue("3015").equalsIgnoreCase("IT3(a)")) {
            mandatory = false;
            notRequired = true;
        }

        valbean = AttributeValidator.validateV2(
                "Reason code for IT3(a) (4150)",
                "4150",
                reasonCodeForIT3a4150, valbean, mandatory,
                new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10"},
                null,
                ValDataTypeEnum.NUMERIC,
                null, 0, 2, null,
                "no value is completed under Source Code 4101, 4102 or 4115."
        );

        // When no not-required error is raised, the value goes through the switch below. Values
        // with no case, such as 2 or 5, get only the list and length checks.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(reasonCodeForIT3a4150)) {
            valbean.addErrorV2("Reason code for IT3(a) (4150)", "Must only be used if certificate type (3015) is IT3(a).", reasonCodeForIT3a4150);
        } else {
            int assYear3025 = getValueAsInt("3025");
            switch (reasonCodeForIT3a4150) {
                case "1":
                case "01":
                    // These year checks skip a year of 0 or less, because each one first tests
                    // that the year is above 0.
                    if (assYear3025 > 0 && assYear3025 >= 2003) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 1 or 01 is invalid with effect from the 2003 year of assessment.", reasonCodeForIT3a4150);
                    }
                    break;
                case "3":
                case "03":
                    if (getCount("3616", "3666", "3620", "3670") == 0) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 3 or 03 is only valid if code 3616/3666 or 3620/3670 have been completed.", reasonCodeForIT3a4150);
                    }
                    break;
                case "4":
                case "04":
                    int transactionYear2030int = getEmpValueAsInt("2030");
                    // From transaction year 2024, code 4 without directive 3230A fails when 3696
                    // is not positive or 3699 is above zero. compareTo(0.0) >= 1 means greater
                    // than zero.
                    if (transactionYear2030int >= 2024 && !ImportUtil.isNotNullAndNotEmpty(getValue("3230A"))
                            && (getSumOfValues("3696").compareTo(0.0) <= 0
                            || getSumOfValues("3699").compareTo(0.0) >= 1)) {

                        valbean.addErrorV2("Reason code for IT3(a) (4150)",
                                "Value 4 or 04 is only valid from transaction year >= 2024 if directive information has been completed or the value of source code 3696 is greater than zero and the value of 3699 is zero.",
                                reasonCodeForIT3a4150);
                    }

                    break;
                case "6":
                case "06":
                    if (assYear3025 > 0 && assYear3025 < 2003) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 6 or 06 is only valid from 2003 year of assessment.", reasonCodeForIT3a4150);
                    }
                    break;
                case "7":
                case "07":
                    // Code 7 fails before 2005. From 2017 it also needs 3619 or 3669, and from
                    // 2005 to 2016 it is accepted.
                    if (assYear3025 > 0 && assYear3025 < 2005) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2005 to 2016 year of assessment.", reasonCodeForIT3a4150);

                    }

                    if (assYear3025 > 0 && assYear3025 >= 2017 && getCount("3619", "3669") == 0) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)",
                                "Value 7 or 07 is valid from 2017 year of assessment if code 3619/3669 has been completed.", reasonCodeForIT3a4150);
                    }
                    break;
                case "8":
                case "08":
                    // From 2017 the first branch requires 4116 or 4120. Before 2013 code 8 is
                    // rejected, and from 2013 to 2016 it needs 4116.
                    if (assYear3025 >= 2017 && getCount("4116", "4120") == 0) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)",
                                "Value 8 or 08 is only valid from 2017 year of assessment and if codes 4116 and/ or 4120 has been completed.", reasonCodeForIT3a4150);
                    } else if (assYear3025 > 0 && assYear3025 < 2017 && (assYear3025 < 2013 || getCount("4116") == 0)) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)",
                                "Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.", reasonCodeForIT3a4150);
                    }
                    break;
                case "9":
                case "09":
                    if (assYear3025 > 0 && assYear3025 < 2014) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)",
                                "Value 9 or 09 is only valid from 2014 year of assessment.", reasonCodeForIT3a4150);
                    }
                    break;
                case "10":
                    // Code 10 needs the year to be at least 2026, and either a 4588 entry or a
                    // 4042 entry. For example, a 2026 IT3(a) with only 4042 passes.
                    boolean validYear = assYear3025 >= 2026;
                    boolean only4588 = sc4588Completed();
                    boolean has4042 = getCount("4042") > 0;

                    if (!validYear || (!only4588 && !has4042)) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)",
                                "Value 10 is only applicable from 2026 year of assessment if the only source code completed on the IT3(a) certificate is source code 4588, or if source code 4042 is completed.",
                                reasonCodeForIT3a4150);
                    }
                    break;
            }
        }

        return valbean;
    }

    @Override
    public Double getSumTaxableIncome() {
        // Starts from the fixed list of taxable income codes. The split codes 3922 and long
        // service are added below only when above their limits, which is the mirror of
        // getSumNonTaxableIncome.
        Double returnVal = getSumOfValues("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610",
                "3611", "3612", "3613", "3614", "3615", "3616", "3617", "3618", "3619", "3620", "3621", "3623", "3651",
                "3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665",
                "3666", "3667", "3668", "3669", "3670", "3701", "3673", "3702", "3704", "3705", "3706", "3707", "3708",
                "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721", "3722",
                "3723", "3724", "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760", "3761", "3762",
                "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801", "3802", "3803",
                "3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828",
                "3829", "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860",
                "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903", "3904",
                "3905", "3906", "3907", "3909", "3915", "3920", "3921", "3923", "3924", "3926", "3951", "3952", "3953",
                "3954", "3955", "3956", "3957");

        int assYear3025 = getValueAsInt("3025");
        double limit3922 = get3922Limit(assYear3025);
        double limit3622 = get3622Limit(assYear3025);

        Double sc3922 = getSumOfValues("3922");
        // For example, in 2026 3922 at 350000 is above 300000 and counts as taxable, while 250000
        // would count as non-taxable instead.
        if (sc3922.compareTo(limit3922) > 0) {
            returnVal += sc3922;
        }

        // Local (3622+3835) and foreign (3672+3885) long-service amounts are added when their
        // combined total is above the limit, as getSumNonTaxableIncome tests it. For 2026, 3622 at
        // 3000 plus 3672 at 2500 gives 5500, which is above 5000 and so both are added here.
        Double longService = getSumOfValues("3622", "3672", "3835", "3885");
        Double localLongService = getSumOfValues("3622", "3835");
        if (longService.compareTo(limit3622) > 0) {
            returnVal += localLongService;
        }

        Double foreignLongService = getSumOfValues("3672", "3885");
        if (longService.compareTo(limit3622) > 0) {
            returnVal += foreignLongService;
        }

        return returnVal;
    }

    /**
     * Sums the fixed non-taxable codes plus 3922 and the long-service total when each is at or
     * below its limit. Since these tests are the opposite of those in getSumTaxableIncome, each
     * amount goes to one side only.
     */
    @Override
    public Double getSumNonTaxableIncome() {
        Double sumNonTaxableIncome = getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3834", "3884"
                , "3908");

        int assYear3025 = getValueAsInt("3025");
        double limit3922 = get3922Limit(assYear3025);
        double limit3622 = get3622Limit(assYear3025);

        Double sum3922 = getSumOfValues("3922");
        if (sum3922.compareTo(limit3922) <= 0) {
            sumNonTaxableIncome += sum3922;
        }

        Double sum3622 = getSumOfValues("3622", "3672", "3835", "3885");
        if (sum3622.compareTo(limit3622) <= 0) {
            sumNonTaxableIncome += sum3622;
        }

        return sumNonTaxableIncome;
    }

    /**
     * Counts the non-taxable codes present. 3922 adds one when positive and within the limit, and
     * each long-service code present adds one when their total is within the limit, even if that
     * total is zero.
     */
    @Override
    public int getToleranceNonTaxable() {
        int toleranceNonTaxable = countCertSourceCodes("3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3834", "3884"
                , "3908");

        int assYear3025 = getValueAsInt("3025");
        double limit3922 = get3922Limit(assYear3025);
        double limit3622 = get3622Limit(assYear3025);

        Double sum3922 = getSumOfValues("3922");
        if (sum3922 > 0 && sum3922.compareTo(limit3922) <= 0) {
            toleranceNonTaxable = toleranceNonTaxable + 1;
        }

        if (getSumOfValues("3622", "3672",
                "3835", "3885") <= limit3622) {
            toleranceNonTaxable = toleranceNonTaxable + getCount("3622",
                            "3672",
                            "3835",
                    "3885");
        }

        return toleranceNonTaxable;
    }

    /**
     * Counts the taxable codes present. 3922 adds one above its limit, and each long-service code
     * present adds one when their total exceeds the limit. It matches the split in
     * getSumTaxableIncome.
     */
    @Override
    public int getToleranceTaxable() {
        int count = countCertSourceCodes("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610", "3611",
                "3612", "3613", "3614", "3615", "3616", "3617", "3618", "3619", "3620", "3621", "3623", "3673", "3651",
                "3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665",
                "3666", "3667", "3668", "3669", "3670", "3701", "3702", "3704", "3705", "3706", "3707", "3708", "3709",
                "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721", "3722", "3723",
                "3724", "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760", "3761", "3762", "3763",
                "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801", "3802", "3803", "3804",
                "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829",
                "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860", "3863",
                "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903", "3904", "3905",
                "3906", "3907", "3909", "3915", "3920", "3921", "3923", "3924", "3926", "3951", "3952", "3953", "3954", "3955",
                "3956", "3957");

        int assYear3025 = getValueAsInt("3025");
        double limit3922 = get3922Limit(assYear3025);
        double limit3622 = get3622Limit(assYear3025);

        Double sc3922 = getSumOfValues("3922");
        if (sc3922 > 0 && sc3922.compareTo(limit3922) > 0) {
            count = count + 1;
        }

        Double longServiceAwards = getSumOfValues("3622", "3672",
                "3835", "3885");
        if (longServiceAwards > limit3622) {
            count = count + getCount("3622",
                            "3672",
                            "3835",
                            "3885");
        }

        return count;
    }

    private double get3622Limit(int yearOfAssessment) {
        // Long-service limit: 5000 for years up to 2026 and 16000 after. A year read as 0 gets the
        // lower limit.
        return yearOfAssessment <= 2026 ? 5000.0 : 16000.0;
    }

    private double get3922Limit(int yearOfAssessment) {
        // 3922 limit: 300000 for years up to 2026 and 800000 after. For example, 2027 uses 800000.
        return yearOfAssessment <= 2026 ? 300000.0 : 800000.0;
    }

    private boolean sc4588Completed() {
        // True whenever 4588 is a key among the certificate's source codes, whatever its amount
        // and whatever other codes are present.
        return getCertSourceCodes().containsKey("4588");
    }

    /**
     * Compares against the two-letter code ZA, used for country of birth 3081.
     */
    private boolean isSouthAfricanCountryCode(String countryCode) {
        return "ZA".equalsIgnoreCase(countryCode);
    }

    /**
     * Compares against the three-letter code ZAF, used for the passport countries 3075 and 3076.
     */
    private boolean isSouthAfricanPassportCode(String countryCode) {
        return "ZAF".equalsIgnoreCase(countryCode);
    }

    /**
     * Country of birth 3081 is mandatory on ITREG, with 2 or 3 letters, and must be blank on IRP5
     * or IT3(a). Any other certificate type leaves it optional with a maximum of 3 letters.
     */
    public ValidationBean validateCountryOfBirth3081(ValidationBean valBean) {
        String countryOfBirth3081 = getValue("3081");
        String certificateType3015 = getValue("3015");

        boolean mandatory = "ITREG".equalsIgnoreCase(certificateType3015);
        boolean notRequired = ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5", "IT3(a)"});

        valBean = AttributeValidator.validateV2(
                "Country of Birth (3081)",
                "3081",
                countryOfBirth3081,
                valBean, mandatory,
                null, null,
                ValDataTypeEnum.ALPHA,
                null, mandatory ? 2 : 0, 3,
                null,
                "Type of Certificate (3015) is ITREG, then this field MUST be completed."
        );

        if (notRequired && ImportUtil.isNotNullAndNotEmpty(countryOfBirth3081)) {
            valBean.addErrorV2(
                    "Country of Birth (3081)",
                    "If Type of Certificate (3015) is IRP5 or IT3(a), then this field MUST NOT be completed.",
                    countryOfBirth3081
            );
        }

        return valBean;
    }
}
