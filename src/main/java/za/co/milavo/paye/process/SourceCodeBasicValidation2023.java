/*
 * Validates PAYE certificate fields by overriding a set of inherited validators: contact person
 * names, first two names, the five-occurrence directive groups (3231 to 3234, checked against
 * 3230), the IT3(a) reason code 4150, gross income codes 3696 to 3699 and certificate number 3010.
 * Each public method receives a ValidationBean and runs generic checks through
 * AttributeValidator.validateV2, whose returned bean replaces the local one. It then adds
 * rule-specific errors to the bean and returns it. Field values come from inherited getters:
 * getValue, getCount and getSumOfValues for the certificate, and getEmpValue for employer-level
 * fields such as transaction year 2030. The one piece of state written here across calls is the
 * inherited listOfCertNumbers map, which validateCertificateNumber3010 fills as it sees each
 * number, so the first occurrence of a number is accepted and later ones are reported.
 */
package za.co.milavo.paye.process;

import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Extends the 2022 rule set and replaces only the validators overridden below; every other
 * inherited validator keeps the parent's behaviour.
 */
public class SourceCodeBasicValidation2023 extends SourceCodeBasicValidation2022 {

    /**
     * First name 2025 is read from the employer record with getEmpValue and passed to validateV2
     * as mandatory, with data type ALPHA and bounds 1 and 50; the bean validateV2 returns is the
     * one this method returns.
     */
    @Override
    public ValidationBean validateEmployerContactPersonFirstName2025(ValidationBean valbean) {
        valbean = AttributeValidator.validateV2("Employer Contact Person: First Name (2025)", "2025", getEmpValue("2025"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 1, 50, null, null);
        return valbean;
    }

    /**
     * Surname 2036 follows exactly the same rules as first name 2025, including the lookup on the
     * employer record.
     */
    @Override
    public ValidationBean validateEmployerContactPersonSurname2036(ValidationBean valbean) {
        valbean = AttributeValidator.validateV2("Employer Contact Person: Surname (2036)", "2036", getEmpValue("2036"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 1, 50, null, null);
        return valbean;
    }

    /**
     * Makes 3040 depend on Nature of Person 3020: required for one group of values, forbidden for
     * another, and optional for every other value.
     */
    @Override
    public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {
        String natureOfPerson3020 = getValue("3020");
        // Any 3020 value outside both lists, including an empty one, leaves both flags false, so
        // 3040 is then optional and no not-required error follows.
        boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R");
        boolean notRequired = false;
        // The two lists share no value, so mandatory is already false here; setting it again keeps
        // mandatory and notRequired from both being true.
        if (ImportUtil.isOneOf(natureOfPerson3020, "D", "E", "F", "G", "H")) {
            notRequired = true;
            mandatory = false;
        }
        // The character string "0123456789," in the ninth position is passed only for the
        // A/B/C/M/N/R group, found with the same isOneOf test that sets mandatory; for every other
        // 3020 value null is passed. The call also passes bounds 0 and 90 and the condition text
        // that explains the mandatory case.
        valBean = AttributeValidator.validateV2("First Two Names (3040)", "3040", getValue("3040"), valBean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R") ? "0123456789," : null, 0, 90, "if Nature of Person (3020) is A / B / C / M / N / R", null);

        // Runs after validateV2, so a D to H record with 3040 filled gets this error on top of
        // anything the generic check reported. Example: 3020 is "E" and 3040 is "AB", so
        // notRequired is true, the value is non-empty, and "AB" is formatted into the %s of the
        // message.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(getValue("3040"))) {
            valBean.addErrorNotRequiredWithCondition("First Two Names (3040)", "Nature of Person (3020) is D / E / F / G / H.; %s", getValue("3040"));
        }
        return valBean;
    }

    /**
     * Directive Type Indicator 3234 has five occurrences, A to E, each paired with the Directive
     * Number 3230 of the same letter. Employer transaction year 2030 decides the mode: before 2022
     * any entry is rejected, and from 2022 each entry is format-checked and must have its
     * directive number.
     */
    @Override
    public ValidationBean validateDirectiveType3234(ValidationBean valbean) {
        String directiveType3234A = getValue("3234A");
        String directiveType3234B = getValue("3234B");
        String directiveType3234C = getValue("3234C");
        String directiveType3234D = getValue("3234D");
        String directiveType3234E = getValue("3234E");
        int assessmentYear3025 = getValueAsInt("3025");
        int transactionYear2030 = getEmpValueAsInt("2030");
        // One error covers all five occurrences, and the reported value is the five strings
        // joined: entries L in A and F in C, with the rest empty, show up together as "LF".
        if (transactionYear2030 < 2022) {
            if (ImportUtil.isNotNullAndNotEmpty(directiveType3234A) || ImportUtil.isNotNullAndNotEmpty(directiveType3234B) || ImportUtil.isNotNullAndNotEmpty(directiveType3234C) || ImportUtil.isNotNullAndNotEmpty(directiveType3234D) || ImportUtil.isNotNullAndNotEmpty(directiveType3234E)) {
                valbean.addErrorV2("Directive Type Indicator (3234)", "Only applicable from Transaction Year >= 2022.", directiveType3234A + directiveType3234B + directiveType3234C + directiveType3234D + directiveType3234E);
            }
        } else {
            String directiveNumber3230A = getValue("3230A");
            String directiveNumber3230B = getValue("3230B");
            String directiveNumber3230C = getValue("3230C");
            String directiveNumber3230D = getValue("3230D");
            String directiveNumber3230E = getValue("3230E");

            // Each occurrence is checked on its own as optional ALPHA_SHORT with bounds 0 and 1
            // and only L or F allowed. All five use the unnumbered label, while the pairing checks
            // below add 2nd to 5th.
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234A, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234B, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234C, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234D, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);
            valbean = AttributeValidator.validateV2("Directive Type Indicator (3234)", "3234", directiveType3234E, valbean, false, new String[]{"L", "F"}, null, ValDataTypeEnum.ALPHA_SHORT, null, 0, 1, null, null);

            // A type indicator without a directive number of the same letter is reported; getValue
            // is called again for 3234 instead of using the locals, with the same keys. Example:
            // 3234B is "F" and 3230B is empty, which gives the "2nd" message with "F" in the %s.
            if (ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNotNullAndNotEmpty(getValue("3234A"))) {
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234)", "Directive Number (code 3230) is not completed; %s", getValue("3234A"));
            }
            if (ImportUtil.isNullOrEmpty(directiveNumber3230B) && ImportUtil.isNotNullAndNotEmpty(getValue("3234B"))) {
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", getValue("3234B"));
            }
            if (ImportUtil.isNullOrEmpty(directiveNumber3230C) && ImportUtil.isNotNullAndNotEmpty(getValue("3234C"))) {
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", getValue("3234C"));
            }
            if (ImportUtil.isNullOrEmpty(directiveNumber3230D) && ImportUtil.isNotNullAndNotEmpty(getValue("3234D"))) {
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 4th", "Directive Number (code 3230) 4th is not completed; %s", getValue("3234D"));
            }
            if (ImportUtil.isNullOrEmpty(directiveNumber3230E) && ImportUtil.isNotNullAndNotEmpty(getValue("3234E"))) {
                valbean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234) 5th", "Directive Number (code 3230) 5th is not completed; %s", getValue("3234E"));
            }
        }
        return valbean;
    }

    /**
     * Directive Issued Date 3231 has five occurrences, A to E. Before transaction year 2022 any
     * entry is one error. From 2022 a date is required when the income source code 3232 or income
     * amount 3233 of the same letter is filled, and it is reported as not required otherwise.
     */
    @Override
    public ValidationBean validateDirectiveIssuedDate3231(ValidationBean valbean) {
        int transactionYear2030 = getEmpValueAsInt("2030");
        String directiveIssuedDate3231A = getValue("3231A");
        String directiveIssuedDate3231B = getValue("3231B");
        String directiveIssuedDate3231C = getValue("3231C");
        String directiveIssuedDate3231D = getValue("3231D");
        String directiveIssuedDate3231E = getValue("3231E");

        // Before 2022 the five dates produce at most one error, which reports their joined values.
        if (transactionYear2030 < 2022) {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)) {
                valbean.addErrorV2("Directive Issued Date (3231)", "Only applicable from Transaction Year >= 2022", directiveIssuedDate3231A + directiveIssuedDate3231B + directiveIssuedDate3231C + directiveIssuedDate3231D + directiveIssuedDate3231E);
            }
        } else {
            // Flags start false and messages start empty for each occurrence, so an occurrence
            // with neither 3232 nor 3233 is optional in validateV2 and carries no mandatory text.
            boolean mandatory3231A = false;
            boolean mandatory3231B = false;
            boolean mandatory3231C = false;
            boolean mandatory3231D = false;
            boolean mandatory3231E = false;

            String mandatoryMsg3231A = "";
            String mandatoryMsg3231B = "";
            String mandatoryMsg3231C = "";
            String mandatoryMsg3231D = "";
            String mandatoryMsg3231E = "";

            // Occurrence A is tied only to 3232A and 3233A; letters never cross, so a filled 3232B
            // makes 3231B mandatory but not 3231A.
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3232A")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233A"))) {
                mandatory3231A = true;
                mandatoryMsg3231A = "If Directive Income Source code (3232) or Directive Income Amount (3233) has been completed, then Directive Issued Date (3231) is mandatory; (1st)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3232B")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233B"))) {
                mandatory3231B = true;
                mandatoryMsg3231B = "If Directive Income Source code (3232) or Directive Income Amount (3233) has been completed, then Directive Issued Date (3231) is mandatory; (2nd)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3232C")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233C"))) {
                mandatory3231C = true;
                mandatoryMsg3231C = "If Directive Income Source code (3232) or Directive Income Amount (3233) has been completed, then Directive Issued Date (3231) is mandatory; (3rd)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3232D")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233D"))) {
                mandatory3231D = true;
                mandatoryMsg3231D = "If Directive Income Source code (3232) or Directive Income Amount (3233) has been completed, then Directive Issued Date (3231) is mandatory; (4th)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3232E")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233E"))) {
                mandatory3231E = true;
                mandatoryMsg3231E = "If Directive Income Source code (3232) or Directive Income Amount (3233) has been completed, then Directive Issued Date (3231) is mandatory; (5th)";
            }

            // Each occurrence goes through validateV2 as NUMERIC with bounds 0 and 8 and its own
            // mandatory flag and message; the calendar check comes later and only for mandatory
            // entries.
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231) (1st)", "3231", directiveIssuedDate3231A, valbean, mandatory3231A, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, mandatoryMsg3231A, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231) (2nd)", "3231", directiveIssuedDate3231B, valbean, mandatory3231B, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, mandatoryMsg3231B, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231) (3rd)", "3231", directiveIssuedDate3231C, valbean, mandatory3231C, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, mandatoryMsg3231C, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231) (4th)", "3231", directiveIssuedDate3231D, valbean, mandatory3231D, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, mandatoryMsg3231D, null);
            valbean = AttributeValidator.validateV2("Directive Issued Date (3231) (5th)", "3231", directiveIssuedDate3231E, valbean, mandatory3231E, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, mandatoryMsg3231E, null);

            // A filled date takes one of two paths. If its occurrence is not mandatory, it is
            // reported as not required and its format is never checked; if it is mandatory, it
            // must pass Validator.isDateCCYYMMDD. Example: 3232A is "3608" and 3231A is
            // "20230301", so the date is mandatory and only the CCYYMMDD check decides.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A)) {
                if (!mandatory3231A) {
                    valbean.addErrorNotRequiredWithCondition("Directive Issued Date (3231)", "Directive Income Source code (code 3232) and Directive Income Amount (code 3233) have not been completed; %s", directiveIssuedDate3231A);
                } else {
                    if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231A)) {
                        valbean.addErrorFormat("Directive Issued Date (3231)", "CCYYMMDD", directiveIssuedDate3231A);
                    }
                }
            }

            // Occurrences B to E follow the same logic as A, but they report the not-required case
            // through addErrorV2 with a full sentence and an ordinal rather than through
            // addErrorNotRequiredWithCondition.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B)) {
                if (!mandatory3231B) {
                    valbean.addErrorV2("Directive Issued Date (3231) 2nd", "If either Directive Income Source code (3232) and Directive Income Amount (code 3233) have not been completed, then Directive Issued Date (3231) must not be completed (2nd)", directiveIssuedDate3231B);
                } else {
                    if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231B)) {
                        valbean.addErrorFormat("Directive Issued Date (3231) 2nd", "CCYYMMDD", directiveIssuedDate3231B);
                    }
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C)) {
                if (!mandatory3231C) {
                    valbean.addErrorV2("Directive Issued Date (3231) 3rd", "If either Directive Income Source code (3232) and Directive Income Amount (code 3233) have not been completed, then Directive Issued Date (3231) must not be completed (3rd)", directiveIssuedDate3231C);
                } else {
                    if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231C)) {
                        valbean.addErrorFormat("Directive Issued Date (3231) 3rd", "CCYYMMDD", directiveIssuedDate3231C);
                    }
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D)) {
                if (!mandatory3231D) {
                    valbean.addErrorV2("Directive Issued Date (3231) 4th", "If either Directive Income Source code (3232) and Directive Income Amount (code 3233) have not been completed, then Directive Issued Date (3231) must not be completed (4th)", directiveIssuedDate3231D);
                } else {
                    if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231D)) {
                        valbean.addErrorFormat("Directive Issued Date (3231) 4th", "CCYYMMDD", directiveIssuedDate3231D);
                    }
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)) {
                if (!mandatory3231E) {
                    valbean.addErrorV2("Directive Issued Date (3231) 5th", "If either Directive Income Source code (3232) and Directive Income Amount (code 3233) have not been completed, then Directive Issued Date (3231) must not be completed (5th)", directiveIssuedDate3231E);
                } else {
                    if (!Validator.isDateCCYYMMDD(directiveIssuedDate3231E)) {
                        valbean.addErrorFormat("Directive Issued Date (3231) 5th", "CCYYMMDD", directiveIssuedDate3231E);
                    }
                }
            }
        }
        return valbean;
    }

    /**
     * Directive Income Source code 3232 has five occurrences and mirrors the 3231 method. Before
     * 2022 any entry is one error. From 2022 a code is required when 3231 or 3233 of the same
     * letter is filled, must come from a fixed list, and must appear among the record's own source
     * codes.
     */
    @Override
    public ValidationBean validateDirectiveIncomeSourcecode3232(ValidationBean valbean) {
        int transactionYear2030 = getEmpValueAsInt("2030");
        String directiveIncomeSourcecode3232A = getValue("3232A");
        String directiveIncomeSourcecode3232B = getValue("3232B");
        String directiveIncomeSourcecode3232C = getValue("3232C");
        String directiveIncomeSourcecode3232D = getValue("3232D");
        String directiveIncomeSourcecode3232E = getValue("3232E");

        // Before 2022 the five codes produce at most one error, with their values joined into the
        // reported value.
        if (transactionYear2030 < 2022) {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
                valbean.addErrorV2("Directive Income Source code (3232)", "Only applicable from Transaction Year >= 2022", directiveIncomeSourcecode3232A + directiveIncomeSourcecode3232B + directiveIncomeSourcecode3232C + directiveIncomeSourcecode3232D + directiveIncomeSourcecode3232E);
            }
        } else {

            boolean mandatory3232A = false;
            boolean mandatory3232B = false;
            boolean mandatory3232C = false;
            boolean mandatory3232D = false;
            boolean mandatory3232E = false;

            String mandatoryMsg3232A = "";
            String mandatoryMsg3232B = "";
            String mandatoryMsg3232C = "";
            String mandatoryMsg3232D = "";
            String mandatoryMsg3232E = "";

            // Each of 3231, 3232 and 3233 is mandatory whenever either of the other two is filled,
            // so an occurrence passes only when all three are filled or none are. Example: only
            // 3233C is filled, so 3231C and 3232C are reported missing by their own methods, and
            // 3233C, with both partners empty, is reported as not required.
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231A")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233A"))) {
                mandatory3232A = true;
                mandatoryMsg3232A = "If Directive Issued Date (3231) or Directive Income Amount (3233) has been completed, then Directive Income Source code (3232) is mandatory; (1st)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231B")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233B"))) {
                mandatory3232B = true;
                mandatoryMsg3232B = "If Directive Issued Date (3231) or Directive Income Amount (3233) has been completed, then Directive Income Source code (3232) is mandatory; (2nd)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231C")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233C"))) {
                mandatory3232C = true;
                mandatoryMsg3232C = "If Directive Issued Date (3231) or Directive Income Amount (3233) has been completed, then Directive Income Source code (3232) is mandatory; (3rd)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231D")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233D"))) {
                mandatory3232D = true;
                mandatoryMsg3232D = "If Directive Issued Date (3231) or Directive Income Amount (3233) has been completed, then Directive Income Source code (3232) is mandatory; (4th)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231E")) || ImportUtil.isNotNullAndNotEmpty(getValue("3233E"))) {
                mandatory3232E = true;
                mandatoryMsg3232E = "If Directive Issued Date (3231) or Directive Income Amount (3233) has been completed, then Directive Income Source code (3232) is mandatory; (5th)";
            }

            // Allowed values for every occurrence, matched as whole strings and passed in the same
            // argument position that carries {"L", "F"} for 3234. A numeric four-character code
            // that is not in this list still goes to validateV2 with the list.
            String[] sourceCodes = new String[]{
                    "3608", "3658",
                    "3614", "3664",
                    "3901", "3951",
                    "3902", "3952",
                    "3903", "3953",
                    "3904", "3954",
                    "3905", "3955",
                    "3907", "3957",
                    "3908", "3909", "3915",
                    "3920", "3921",
                    "3922", "3923",
                    "3924",
                    "3707", "3757",
                    "3718", "3768",
                    "3719", "3769",
                    "3720", "3770",
                    "3721", "3771",
                    "3723", "3773"};


            // NUMERIC with bounds 0 and 4; each occurrence carries its own label suffix and
            // mandatory message.
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232)", "3232", directiveIncomeSourcecode3232A, valbean, mandatory3232A, sourceCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, mandatoryMsg3232A, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 2nd", "3232", directiveIncomeSourcecode3232B, valbean, mandatory3232B, sourceCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, mandatoryMsg3232B, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 3rd", "3232", directiveIncomeSourcecode3232C, valbean, mandatory3232C, sourceCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, mandatoryMsg3232C, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 4th", "3232", directiveIncomeSourcecode3232D, valbean, mandatory3232D, sourceCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, mandatoryMsg3232D, null);
            valbean = AttributeValidator.validateV2("Directive Income Source code (3232) 5th", "3232", directiveIncomeSourcecode3232E, valbean, mandatory3232E, sourceCodes, null, ValDataTypeEnum.NUMERIC, null, 0, 4, mandatoryMsg3232E, null);

            // Two independent checks run on a filled code, and both can fire for one entry. The
            // first is the not-required error when neither partner field is filled. The second
            // hands the entered code itself to getCount, the counter used elsewhere with
            // source-code keys. Example: 3232A is "3608" but no 3608 entry exists on the record,
            // so getCount returns 0 and the "Must be listed" error is added.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)) {
                if (!mandatory3232A) {
                    valbean.addErrorV2("Directive Income Source code (3232) 1st", "If either Directive Issued Date (3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (1st)", directiveIncomeSourcecode3232A);
                }
                if (getCount(directiveIncomeSourcecode3232A) == 0) {
                    valbean.addErrorV2("The Directive Income Source code (3232)", "Must be listed as an Income Source Code", directiveIncomeSourcecode3232A);
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B)) {
                if (!mandatory3232B) {
                    valbean.addErrorV2("Directive Income Source code (3232) 2nd", "If either Directive Issued Date (3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (2nd)", directiveIncomeSourcecode3232B);
                }
                if (getCount(directiveIncomeSourcecode3232B) == 0) {
                    valbean.addErrorV2("The Directive Income Source code (3232) 2nd", "Must be listed as an Income Source Code", directiveIncomeSourcecode3232B);
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)) {
                if (!mandatory3232C) {
                    valbean.addErrorV2("Directive Income Source code (3232) 3rd", "If either Directive Issued Date (3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (3rd)", directiveIncomeSourcecode3232C);
                }
                if (getCount(directiveIncomeSourcecode3232C) == 0) {
                    valbean.addErrorV2("The Directive Income Source code (3232) 3rd", "Must be listed as an Income Source Code", directiveIncomeSourcecode3232C);
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)) {
                if (!mandatory3232D) {
                    valbean.addErrorV2("Directive Income Source code (3232) 4th", "If either Directive Issued Date (3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (4th)", directiveIncomeSourcecode3232D);
                }
                if (getCount(directiveIncomeSourcecode3232D) == 0) {
                    valbean.addErrorV2("The Directive Income Source code (3232) 4th", "Must be listed as an Income Source Code", directiveIncomeSourcecode3232D);
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
                if (!mandatory3232E) {
                    valbean.addErrorV2("Directive Income Source code (3232) 5th", "If either Directive Issued Date (3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (5th)", directiveIncomeSourcecode3232E);
                }
                if (getCount(directiveIncomeSourcecode3232E) == 0) {
                    valbean.addErrorV2("The Directive Income Source code (3232) 5th", "Must be listed as an Income Source Code", directiveIncomeSourcecode3232E);
                }
            }
        }

        return valbean;
    }


    /**
     * Directive Income Amount 3233 has five occurrences. Before 2022 any entry is one error. From
     * 2022 an amount is required when 3231 or 3232 of the same letter is filled, and it is
     * reported as not required otherwise.
     */
    @Override
    public ValidationBean validateDirectiveIncomeAmount3233(ValidationBean valbean) {
        int transactionYear2030 = getEmpValueAsInt("2030");
        String directiveIncomeAmount3233A = getValue("3233A");
        String directiveIncomeAmount3233B = getValue("3233B");
        String directiveIncomeAmount3233C = getValue("3233C");
        String directiveIncomeAmount3233D = getValue("3233D");
        String directiveIncomeAmount3233E = getValue("3233E");

        // The same single joined-value error as for 3231 and 3232 applies to amounts before 2022.
        if (transactionYear2030 < 2022) {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E)) {
                valbean.addErrorV2("Directive Income Amount (3233)", "Only applicable from Transaction Year >= 2022", directiveIncomeAmount3233A + directiveIncomeAmount3233B + directiveIncomeAmount3233C + directiveIncomeAmount3233D + directiveIncomeAmount3233E);
            }
        } else {
            // Uses the same per-occurrence flag pattern as 3231 and 3232, driven by the other two
            // fields of the same letter.
            boolean mandatory3233A = false;
            boolean mandatory3233B = false;
            boolean mandatory3233C = false;
            boolean mandatory3233D = false;
            boolean mandatory3233E = false;

            String mandatoryMsg3233A = "";
            String mandatoryMsg3233B = "";
            String mandatoryMsg3233C = "";
            String mandatoryMsg3233D = "";
            String mandatoryMsg3233E = "";

            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231A")) || ImportUtil.isNotNullAndNotEmpty(getValue("3232A"))) {
                mandatory3233A = true;
                mandatoryMsg3233A = "If Directive Issued Date (3231) or Directive Income Source code (3232) has been completed, then Directive Income Amount (3233) is mandatory; (1st)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231B")) || ImportUtil.isNotNullAndNotEmpty(getValue("3232B"))) {
                mandatory3233B = true;
                mandatoryMsg3233B = "If Directive Issued Date (3231) or Directive Income Source code (3232) has been completed, then Directive Income Amount (3233) is mandatory; (2nd)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231C")) || ImportUtil.isNotNullAndNotEmpty(getValue("3232C"))) {
                mandatory3233C = true;
                mandatoryMsg3233C = "If Directive Issued Date (3231) or Directive Income Source code (3232) has been completed, then Directive Income Amount (3233) is mandatory; (3rd)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231D")) || ImportUtil.isNotNullAndNotEmpty(getValue("3232D"))) {
                mandatory3233D = true;
                mandatoryMsg3233D = "If Directive Issued Date (3231) or Directive Income Source code (3232) has been completed, then Directive Income Amount (3233) is mandatory; (4th)";
            }
            if (ImportUtil.isNotNullAndNotEmpty(getValue("3231E")) || ImportUtil.isNotNullAndNotEmpty(getValue("3232E"))) {
                mandatory3233E = true;
                mandatoryMsg3233E = "If Directive Issued Date (3231) or Directive Income Source code (3232) has been completed, then Directive Income Amount (3233) is mandatory; (5th)";
            }

            // NUMERIC with "." passed in the ninth position and bounds 0 and 15; unlike the dates,
            // amounts get no further format check after this.
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233)", "3233", directiveIncomeAmount3233A, valbean, mandatory3233A, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, mandatoryMsg3233A, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 2nd", "3233", directiveIncomeAmount3233B, valbean, mandatory3233B, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, mandatoryMsg3233B, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 3rd", "3233", directiveIncomeAmount3233C, valbean, mandatory3233C, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, mandatoryMsg3233C, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 4th", "3233", directiveIncomeAmount3233D, valbean, mandatory3233D, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, mandatoryMsg3233D, null);
            valbean = AttributeValidator.validateV2("Directive Income Amount (3233) 5th", "3233", directiveIncomeAmount3233E, valbean, mandatory3233E, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, mandatoryMsg3233E, null);

            // Only the not-required rule applies here; a filled amount whose occurrence is
            // mandatory has nothing more to pass in this method.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A)) {
                if (!mandatory3233A) {
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233)", "either Directive Issued Date (code 3231) or Directive Income Source code (code 3232) have not been completed; %s", directiveIncomeAmount3233A);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B)) {
                if (!mandatory3233B) {
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 2nd", "either Directive Issued Date (code 3231) 2nd or Directive Income Source code (code 3232) 2nd have not been completed; %s", directiveIncomeAmount3233B);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C)) {
                if (!mandatory3233C) {
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 3rd", "either Directive Issued Date (code 3231) 3rd or Directive Income Source code (code 3232) 3rd have not been completed; %s", directiveIncomeAmount3233C);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D)) {
                if (!mandatory3233D) {
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 4th", "either Directive Issued Date (code 3231) 4th or Directive Income Source code (code 3232) 4th have not been completed; %s", directiveIncomeAmount3233D);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E)) {
                if (!mandatory3233E) {
                    valbean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 5th", "either Directive Issued Date (code 3231) 5th or Directive Income Source code (code 3232) 5th have not been completed; %s", directiveIncomeAmount3233E);
                }
            }
        }
        return valbean;
    }

    /**
     * Reason code 4150 for IT3(a) certificates. The generic check covers the allowed codes and
     * whether a code is needed. After it, a filled code on a non-IT3(a) certificate is rejected;
     * otherwise the code is checked against year and source-code rules in the switch.
     */
    @Override
    public ValidationBean validateReasonCodeForIT3a4150(ValidationBean valbean) {
        String reasonCodeForIT3a4150 = getValue("4150");
        String certificateType3015 = getValue("3015");
        // mandatory holds exactly when certificate type 3015 is IT3(a), ignoring case, and none of
        // 4101, 4102 and 4115 is present.
        boolean mandatory = certificateType3015.equalsIgnoreCase("IT3(a)") && getCount("4101", "4102", "4115") == 0;
        // Set for every certificate type other than IT3(a), compared ignoring case; 3015 is read
        // again through getValue instead of using the local.
        boolean notRequired = false;
        if (!getValue("3015").equalsIgnoreCase("IT3(a)")) {
            // mandatory is already false for these types from the line above; setting it again
            // keeps the two flags apart.
            mandatory = false;
            notRequired = true;
        }
        // The allowed values list each digit 1 to 9 both bare and zero-padded, plus "10", so "4"
        // and "04" are both accepted and handled by the same case below. NUMERIC with bounds 0 and
        // 2; the last argument carries the condition text about 4101, 4102 and 4115.
        valbean = AttributeValidator.validateV2("Reason code for IT3(a) (4150)", "4150", reasonCodeForIT3a4150, valbean, mandatory, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10"}, null, ValDataTypeEnum.NUMERIC, null, 0, 2, null, "no value is completed under Source Code 4101, 4102 or 4115.");

        // The switch in the else branch runs for IT3(a) certificates and for any empty value; an
        // empty value matches no case and passes through untouched.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(reasonCodeForIT3a4150)) {
            valbean.addErrorV2("Reason code for IT3(a) (4150)", "Must only be used if certificate type (3015) is IT3(a).", reasonCodeForIT3a4150);
        } else {

            // Several cases test assYear3025 > 0 first, so a year of 0 skips those rules; case 10
            // has no such guard, so a year of 0 fails it.
            int assYear3025 = getValueAsInt("3025");
            // Codes 2 and 5, and 02 and 05, have no case, so only the allowed-values check applies
            // to them.
            switch (reasonCodeForIT3a4150) {
                case "1":
                case "01":
                    // From the 2003 assessment year onward, 1 or 01 is always an error; before
                    // 2003, or with year 0, it passes.
                    if (assYear3025 > 0 && assYear3025 >= 2003) {

                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 1 or 01 is invalid with effect from the 2003 year of assessment.", reasonCodeForIT3a4150);
                    }
                    break;
                case "3":
                case "03":
                    // 3 or 03 needs at least one entry under 3616, 3666, 3620 or 3670, in any
                    // year.
                    if (getCount("3616", "3666", "3620", "3670") == 0) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 3 or 03 is only valid if code 3616/3666 or 3620/3670 have been completed.", reasonCodeForIT3a4150);
                    }
                    break;
                case "4":
                case "04":
                    // The 4 or 04 rule applies only when employer transaction year 2030 is 2024 or
                    // later; earlier years accept the code without further checks.
                    int transactionYear2030int = getEmpValueAsInt("2030");
                    if (transactionYear2030int >= 2024) {
                        String directiveNumber3230A = getValue("3230A");

                        // Error when directive number 3230A is empty and either the 3696 sum is
                        // not above 0 or the 3699 sum is above 0; compareTo(0d) >= 1 holds only
                        // for sums greater than zero. Example: 3230A is empty, the 3696 sum is
                        // 1000 and the 3699 sum is 0, so both tests are false and there is no
                        // error; a 3696 sum of 0 gives an error. Only occurrence A of 3230 is
                        // consulted.
                        if (!ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A) && (getSumOfValues("3696").compareTo(0d) <= 0 || getSumOfValues("3699").compareTo(0d) >= 1)) {
                            valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 4 or 04 is only valid from transaction year >= 2024 if directive information has been completed or the value of source code 3696 is greater than zero and the value of 3699 is zero.", reasonCodeForIT3a4150);
                        }
                    }
                    break;
                case "6":
                case "06":
                    // 6 or 06 fails for positive years before 2003.
                    if (assYear3025 > 0 && assYear3025 < 2003) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 6 or 06 is only valid from 2003 year of assessment.", reasonCodeForIT3a4150);
                    }
                    break;
                case "7":
                case "07":
                    // 7 or 07 passes for 2005 to 2016 with no further test. It fails for positive
                    // years before 2005, and from 2017 it needs 3619 or 3669.
                    if (assYear3025 > 0 && assYear3025 < 2005) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2005 to 2016 year of assessment.", reasonCodeForIT3a4150);
                    }
                    if (assYear3025 > 0 && assYear3025 >= 2017) {
                        if (getCount("3619", "3669") == 0) {
                            valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2017 year of assessment if code 3619/3669 has been completed.", reasonCodeForIT3a4150);
                        }
                    }
                    break;
                case "8":
                case "08":
                    // From 2017, 8 or 08 needs 4116 or 4120; when neither is present, the error is
                    // added and break leaves the switch. When one is present, control reaches the
                    // next test, which is limited to years below 2017 and so adds nothing.
                    if (assYear3025 >= 2017) {
                        if (getCount("4116", "4120") == 0) {
                            valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 8 or 08 is only valid from 2017 year of assessment and if codes 4116 and/ or 4120 has been completed.", reasonCodeForIT3a4150);
                            break;
                        }
                    }
                    // Before 2013 code 8 is rejected, and from 2013 to 2016 it needs 4116.
                    if (assYear3025 > 0 && assYear3025 < 2017) {
                        // Example: year 2014 without 4116 gives an error; year 2010 gives an error
                        // even with 4116, since 2010 < 2013; year 2015 with 4116 passes.
                        if (assYear3025 < 2013 || getCount("4116") == 0) {
                            valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.", reasonCodeForIT3a4150);
                        }
                    }
                    break;
                case "9":
                case "09":
                    // 9 or 09 fails for positive years before 2014.
                    if (assYear3025 > 0 && assYear3025 < 2014) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 9 or 09 is only valid from 2014 year of assessment.", reasonCodeForIT3a4150);
                    }
                    break;
                case "10":
                    // 10 fails unless the year is 2026 or later and at least one 4588 entry
                    // exists.
                    if (assYear3025 < 2026 || getCount("4588") == 0) {
                        valbean.addErrorV2("Reason code for IT3(a) (4150)", "Value 10 is only applicable from 2026 year of assessment if only source code 4588 is completed on the IT3(a) certificate", reasonCodeForIT3a4150);
                    }
                    break;
            }
        }
        return valbean;
    }

    /**
     * Looks up a value by assessment year and age band: under 65, over 74, and 65 to 74 inclusive.
     * Only the years 2013 to 2024 have entries; any other year, including 0, returns the starting
     * -1. Example: year 2020 and age 70 is neither below 65 nor above 74, so 122300 is returned.
     * The result is a boxed Double.
     */
    private Double getTaxAgeThreshold(int assYear3025, int age) {
        Double thresholdValue = -1d;
        switch (assYear3025) {
            case 2013:
                if (age < 65) {
                    thresholdValue = 63556d;
                } else if (age > 74) {
                    thresholdValue = 110889d;
                } else {
                    thresholdValue = 99056d;
                }
                break;
            case 2014:
                if (age < 65) {
                    thresholdValue = 67111d;
                } else if (age > 74) {
                    thresholdValue = 117111d;
                } else {
                    thresholdValue = 104611d;
                }
                break;
            case 2015:
                if (age < 65) {
                    thresholdValue = 70700d;
                } else if (age > 74) {
                    thresholdValue = 123350d;
                } else {
                    thresholdValue = 110200d;
                }
                break;
            case 2016:
                if (age < 65) {
                    thresholdValue = 73650d;
                } else if (age > 74) {
                    thresholdValue = 128500d;
                } else {
                    thresholdValue = 114800d;
                }
                break;
            case 2017:
                if (age < 65) {
                    thresholdValue = 75000d;
                } else if (age > 74) {
                    thresholdValue = 129850d;
                } else {
                    thresholdValue = 116150d;
                }
                break;
            case 2018:
                if (age < 65) {
                    thresholdValue = 75750d;
                } else if (age > 74) {
                    thresholdValue = 131150d;
                } else {
                    thresholdValue = 117300d;
                }
                break;
            case 2019:
                if (age < 65) {
                    thresholdValue = 78150d;
                } else if (age > 74) {
                    thresholdValue = 135300d;
                } else {
                    thresholdValue = 121000d;
                }
                break;
            case 2020:
                if (age < 65) {
                    thresholdValue = 79000d;
                } else if (age > 74) {
                    thresholdValue = 136750d;
                } else {
                    thresholdValue = 122300d;
                }
                break;
            case 2021:
                if (age < 65) {
                    thresholdValue = 83100d;
                } else if (age > 74) {
                    thresholdValue = 143850d;
                } else {
                    thresholdValue = 128650d;
                }
                break;
            case 2022:
                if (age < 65) {
                    thresholdValue = 87300d;
                } else if (age > 74) {
                    thresholdValue = 151100d;
                } else {
                    thresholdValue = 135150d;
                }
                break;
            case 2023:
                if (age < 65) {
                    thresholdValue = 91250d;
                } else if (age > 74) {
                    thresholdValue = 157900d;
                } else {
                    thresholdValue = 141250d;
                }
                break;
            case 2024:
                if (age < 65) {
                    thresholdValue = 95750d;
                } else if (age > 74) {
                    thresholdValue = 165689d;
                } else {
                    thresholdValue = 148217d;
                }
                break;
        }
        return thresholdValue;
    }

    /**
     * Checks gross income codes 3697, 3698 and 3699, split on assessment year 2017. Before 2017,
     * 3697 and 3698 carry the rules; from 2017 both are rejected and 3699 takes over with extra
     * rules. countIncome comes from the caller and is tested only for zero, in the rules meant for
     * records with no other income codes.
     */
    @Override
    public ValidationBean validate3697_3698_3699(ValidationBean valBean, int assYear3025, String typeOfCertificate3015, int countIncome) {
        // The 3922 and 3698 sums are read once here and used by both branches.
        Double sc3922 = getSumOfValues("3922");
        Double sc3698 = getSumOfValues("3698");

        if (assYear3025 < 2017) {

            // Before 2017, more than one 3697 entry is an error.
            if (getCount("3697") > 1) {
                valBean.addErrorV2("Source Code (3697)", "More than one occurrence of source code (3697).", getValue("3697"));
            }

            // Missing both 3697 and 3698 is an error only when 3615 or 3665 is present,
            // countIncome is 0, and the certificate type is non-null and not ITREG.
            if (getCount("3697") + getCount("3698") == 0) {
                if (((getCount("3615") + getCount("3665")) > 0) && (countIncome == 0)) {
                    if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                        valBean.addErrorV2("Source code (3697) or (3698)", "Source code (3697) or (3698) is missing.", "");
                    }
                }
            }

            // The pattern of sum == 0 with count > 0 means the code was entered with a zero value
            // rather than left out. Example: 3615 entered as 0 with a 3697 sum of 5000 gives an
            // error; with 3615 absent there is no error.
            if ((getSumOfValues("3697") > 0) && ((getSumOfValues("3615") == 0 && getCount("3615") > 0) || (getSumOfValues("3665") == 0 && getCount("3665") > 0))) {
                valBean.addErrorV2("Source code (3697)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3697"));
            }

            if ((sc3698 > 0d) && ((getSumOfValues("3615") == 0d && getCount("3615") > 0) || (getSumOfValues("3665") == 0d && getCount("3665") > 0))) {
                valBean.addErrorV2("Source code (3698)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3698"));
            }

            // Example: a 3922 sum of 350000 with a 3698 sum of 0 makes both this mandatory error
            // and the 3922 error below fire. With 3698 at 320000 only the one below fires, since
            // 320000 < 350000.
            if (sc3698 <= 0d && sc3922 > 300000) {
                valBean.addErrorMandatory("Source Code (3698)", "Source Code 3922 has a value greater than R300 000");
            }

            // A 3922 sum over 300000 must be covered by 3698: any 3698 sum below it is reported.
            if (sc3922 > 300000 && sc3698 < sc3922) {
                valBean.addErrorV2("Source Code (3922)", "Source Code 3922 is greater than R300 000 and must be included in the amount for code 3698", getValue("3922"));
            }

        } else {
            // From 2017 on, these extra sums are read once for the rules below.
            Double sc3699 = getSumOfValues("3699");
            Double sc3615 = getSumOfValues("3615");
            Double sc3665 = getSumOfValues("3665");
            Double sc3835 = getSumOfValues("3835");
            Double sc3885 = getSumOfValues("3885");
            Double sc3622 = getSumOfValues("3622");
            Double sc3672 = getSumOfValues("3672");

            // Any 3697 or 3698 entry is rejected from 2017, whatever its value.
            if (getCount("3697") > 0) {
                valBean.addErrorV2("Source code (3697)", "May not be completed from 2017 year of assessment", getValue("3697"));
            }

            if (getCount("3698") > 0) {
                valBean.addErrorV2("Source code (3698)", "May not be completed from 2017 year of assessment", getValue("3698"));
            }

            if (getCount("3699") > 1) {
                valBean.addErrorV2("Soure Code (3699)", "More than one occurrence of source code 3699.", getValue("3699"));
            }


            // These presence rules are skipped for ITREG certificates and when the type is null.
            if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                // When neither 3699 nor 3696 is entered, one error is raised even if other codes
                // exist.
                if (getCount("3699") == 0 && getCount("3696") == 0) {

                    valBean.addErrorV2("Gross Employment Income (taxable) (3699)", "No value is indicated under code 3696.", getValue("3699"));
                }

                // An absent 3699 is an error only when 3615 or 3665 is present and countIncome is
                // 0.
                if (getCount("3699") == 0) {
                    if (((getCount("3615") + getCount("3665")) > 0) && (countIncome == 0)) {
                        if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                            valBean.addErrorV2("Source code (3699)", "Source code (3699) is missing.", getValue("3699"));
                        }
                    }
                }

            }

            // Checked only when countIncome is 0: a positive 3699 is an error when any of 3615,
            // 3665, 3620, 3670 or 3621 is entered at zero. A later check covers 3615 and 3665
            // without the countIncome condition, so one record can get both errors. Example: 3615
            // entered as 0, a 3699 sum of 1000 and countIncome 0 produce both.
            if (sc3699 > 0 && countIncome == 0) {
                if ((sc3615 == 0 && getCount("3615") > 0) || (sc3665 == 0 && getCount("3665") > 0) || (getSumOfValues("3620") == 0 && getCount("3620") > 0) || (getSumOfValues("3670") == 0 && getCount("3670") > 0) || (getSumOfValues("3621") == 0 && getCount("3621") > 0)) {
                    valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.", getValue("3699"));
                }
            }

            // The same 300000 rule as before 2017, applied to 3699: a positive 3699 is required,
            // and it must be at least the 3922 sum.
            if (sc3699 <= 0d && sc3922 > 300000) {
                valBean.addErrorMandatory("Source Code (3699)", "When code (3922) has a value greater than R300 000");
            }

            // Example: 3922 at 310000 with 3699 at 300000 is reported here; with 3699 at 0 the
            // mandatory error above fires as well.
            if (sc3922 > 300000 && sc3699 < sc3922) {
                valBean.addErrorV2("Source Code (3699)", "Code 3922 is greater than R300 000 and must be included in the amount for code 3699", getValue("3699"));
            }

            if (sc3699 > 0d && ((sc3615 == 0d && getCount("3615") > 0) || (sc3665 == 0d && getCount("3665") > 0))) {
                valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", getValue("3699"));
            }
            // The sum of 3835, 3885, 3622 and 3672 is computed twice in the test. When it exceeds
            // 5000, 3699 must be at least that sum. Example: 3835 = 3000 and 3622 = 2500 give 5500
            // > 5000, so a 3699 of 5000 is reported.
            if (((sc3835 + sc3885 + sc3622 + sc3672) > 5000) && sc3699 < (sc3835 + sc3885 + sc3622 + sc3672)) {
                valBean.addErrorV2("Source Code (3699)", "If the sum of 3622/3672 (PAYE) and 3835/3885 (PAYE) value exceeds R5,000, the full amount must be included under this code (3699)", getValue("3699"));
            }

            // 4588 is read through getEmpValueAsDouble, the employer-side getter, unlike the
            // certificate codes above. When it is positive and countIncome is 0, any positive 3699
            // is reported.
            if (getEmpValueAsDouble("4588") > 0 && countIncome == 0) {
                if (sc3699 > 0)
                    valBean.addErrorV2("Source Code (3699)", "If code 4588 is greater than zero (0) and no income codes are completed, value must be zero (0)", getValue("3699"));
            }


        }
        return valBean;
    }

    /**
     * Checks gross non-taxable income 3696. It first requires 3696 when contributing codes carry
     * values. It then compares the 3696 sum with an expected total built from those codes, within
     * a tolerance that grows by one for each counted code.
     */
    @Override
    public ValidationBean validate3696(ValidationBean valBean, String natureOfPerson3020, String typeOfCertificate3015) {
        // getSumTaxableIncome and getSumNonTaxableIncome are inherited; the taxable sum also feeds
        // the nature-C rule at the end.
        Double sumTaxableIncome = getSumTaxableIncome();

        // 3696 is required when its sum is 0 and any of these holds: a positive sum among the
        // listed codes, a 3922 sum within isInRange 1 to 300000, or a sum of 3835, 3885, 3622 and
        // 3672 within isInRange 1 to 5000.01.
        if ((getSumOfValues("3696") == 0) &&
                ((((containsValueGreaterThanZero(getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821",
                        "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3908", "3834", "3884")))) ||
                        (ImportUtil.isInRange(getSumOfValues("3922"), 1, 300000)) ||
                        (ImportUtil.isInRange(getSumOfValues("3835", "3885", "3622", "3672"), 1, 5000.01)))
        )) {
            valBean.addErrorMandatory("Source Code (3696)", "values are completed under codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908, 3922 (Excl); (3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000)");
        }

        Double totalIncome = sumTaxableIncome + getSumNonTaxableIncome();

        // The expected non-taxable total starts from the 19 listed codes, and the result of
        // countCertSourceCodes for the same list becomes the starting tolerance.
        Double testNonTaxableIncome = getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764", "3821", "3871", "3822", "3872", "3815", "3865", "3830", "3880", "3832", "3882", "3834", "3884", "3908");
        int toleranceNonTaxable = countCertSourceCodes("3602", "3652", "3703", "3753", "3714", "3764", "3821", "3871", "3822", "3872", "3815", "3865", "3830", "3880", "3832", "3882", "3834", "3884", "3908");


        Double testSum3922 = getSumOfValues("3922");
        // 3922 joins the expected total only when its sum is above 0 and at most 300000, and it
        // adds 1 to the tolerance. Example: 250000 is added, while 400000 is left out and falls
        // under the 3698 and 3699 rules in validate3697_3698_3699 instead.
        if (testSum3922 <= 300000 && testSum3922 > 0) {
            testNonTaxableIncome = testNonTaxableIncome + testSum3922;
            toleranceNonTaxable++;
        }

        //add sum 3835/3885 + 3622/3672 if the sum is <= 5000
        Double testSum3835_3622 = getSumOfValues("3835", "3885", "3622", "3672");
        // The four-code sum joins when it is above 0 and at most 5000, and the tolerance grows by
        // 1 for each of the four codes present. Example: 3835 = 3000 and 3622 = 1000 add 4000 and
        // raise the tolerance by 2.
        if (testSum3835_3622 <= 5000 && testSum3835_3622 > 0) {
            testNonTaxableIncome = testNonTaxableIncome + testSum3835_3622;

            if (getCount("3835") > 0)
                toleranceNonTaxable++;
            if (getCount("3885") > 0)
                toleranceNonTaxable++;
            if (getCount("3622") > 0)
                toleranceNonTaxable++;
            if (getCount("3672") > 0)
                toleranceNonTaxable++;
        }

        int totalTolerance = getToleranceTaxable() + toleranceNonTaxable;

        Double conditionLess = totalIncome - totalTolerance;
        Double conditionGreater = totalIncome + totalTolerance;

        // Error when any trigger holds (a positive sum among 3696 and the listed codes, or the
        // 3922 or four-code ranges) and either 3696 lies outside the expected total plus or minus
        // the tolerance, or 3696 equals the four-code sum. Example: an expected total of 10000
        // with a tolerance of 2 means a 3696 of 10005 is reported.
        if (
                (
                        containsValueGreaterThanZero(getSumOfValues("3696", "3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865",
                                "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3908"))
                                ||
                                ImportUtil.isInRange(getSumOfValues("3922"), 1, 300000)
                                ||
                                (ImportUtil.isInRange(getSumOfValues("3835", "3885", "3622", "3672"), 1, 5000.01))
                )
                        &&
                        (
                                ImportUtil.isNotInRange(getSumOfValues("3696"), testNonTaxableIncome - toleranceNonTaxable, testNonTaxableIncome + toleranceNonTaxable)
                                        || (getSumOfValues("3835", "3885", "3622", "3672") == getSumOfValues("3696"))
                        )

        ) {
            // Both the entered 3696 sum and the expected total are shown, each formatted with
            // FORMAT_CURRENCY.
            valBean.addErrorV2("Gross non-taxable income (3696)", String.format("With value of %s not equal to sum of non-taxable income " +
                    "(codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908 " +
                    "or 3922 (where the value of 3922 does not exceed R300,000; 3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000) " +
                    "with combined total value of %s)", FORMAT_CURRENCY.format(getSumOfValues("3696")), FORMAT_CURRENCY.format(testNonTaxableIncome)), getValue("3696"));
        }

        // More than one 3696 entry is reported on its own, apart from the sum checks.
        if (getCount("3696") > 1) {
            valBean.addErrorV2("Source code (3696)", "More than one occurrence of source code (3696).", getValue("3696"));
        }

        // Applies to nature of person C on non-ITREG certificates with no taxable income and a
        // tolerance of 0, meaning nothing was counted above. Such a record must have at least one
        // income code, and an entry under 3615 or 3665 is accepted in its place.
        if ((sumTaxableIncome == 0d) && (toleranceNonTaxable == 0) && (natureOfPerson3020 != null && natureOfPerson3020.equalsIgnoreCase("C"))) {
            if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                if (getCount("3615") + getCount("3665") > 0) {
                    // OK - do nothing
                } else {
                    valBean.addErrorV2("Income Received Code", "At least one income received code must be specified with a value greater than zero, except if code (3615)/(3665) is used.", "");
                }
            }
        }
        return valBean;
    }

    /**
     * Checks certificate number 3010. ITREG certificates must leave it empty, other types require
     * it, and a 30-character number is checked piece by piece against employer fields. Each filled
     * number is also checked for reuse against listOfCertNumbers.
     */
    @Override
    public ValidationBean validateCertificateNumber3010(ValidationBean valBean) {
        boolean notRequired = isITREGCert();
        String certificateNumber3010 = getValue("3010");
        // For non-ITREG certificates the number is mandatory with bounds 30 and 30. For ITREG it
        // is optional with bounds 0 and 30, and the not-required error comes further down.
        valBean = AttributeValidator.validateV2("Certificate Number (3010)", "3010", certificateNumber3010, valBean, !notRequired, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ".", notRequired ? 0 : 30, 30, null, null);
        if (ImportUtil.isNotNullAndNotEmpty(certificateNumber3010)) {
            // The position checks run only for exactly 30 characters, so substring never sees a
            // shorter value; other lengths are left to validateV2.
            if (certificateNumber3010.length() == 30) {
                // PAYE reference 2020, transaction year 2030 and period of reconciliation 2031
                // come from the employer record through getEmpValue.
                String payeRef2020 = getEmpValue("2020");
                String transYear2030 = getEmpValue("2030");
                String periodOfRecon2031 = getEmpValue("2031");
                // The pieces are compared only when 2020 has 10 characters and 2030 has 4.
                if (payeRef2020.length() == 10 && transYear2030.length() == 4) {
                    // Expected layout: characters 0 to 9 hold the 2020 value, 10 to 13 the 2030
                    // value, and 14 to 15 "02" or "08"; the last 14 characters are not checked
                    // here. Example: 2020 "7123456789" and 2030 "2024" mean the number must start
                    // 71234567892024 followed by 02 or 08. The first two comparisons ignore case.
                    if (!certificateNumber3010.substring(0, 10).equalsIgnoreCase(payeRef2020)) {
                        valBean.addErrorV2("Certificate Number (3010)", "First 10 digits must be the employer PAYE reference number (2020) (or where an Income Tax number has been used, the income tax number).", certificateNumber3010);
                    }
                    if (!certificateNumber3010.substring(10, 14).equalsIgnoreCase(transYear2030)) {
                        valBean.addErrorV2("Certificate Number (3010)", String.format("First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year (the Transaction Year must be equal to the value for code (2030) '%s' per record)", payeRef2020, transYear2030), certificateNumber3010);
                    }
                    if (ImportUtil.isNotOneOf(certificateNumber3010.substring(14, 16), "02", "08")) {
                        valBean.addErrorV2("Certificate Number (3010)", String.format("First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year, Followed by the concluding calendar year month of the reconciliation, " +
                                "i.e. if the reconciliation is for the period up to February, use 02 or if the period is up to August, use 08. " +
                                "Note that if a final certificate is issued during the year use 02. ('%s')", payeRef2020, certificateNumber3010.substring(14, 16)), certificateNumber3010.substring(14, 16));
                    }
                    // A 2031 value ending in "02" rules out "08" at positions 14 to 15; other
                    // periods allow both.
                    if (ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031)) {
                        if (periodOfRecon2031.endsWith("02")) {
                            if (certificateNumber3010.substring(14, 16).equals("08")) {
                                valBean.addErrorV2("Certificate Number (3010)", String.format("Only an '02' certificate may be issued for Period of Reconciliation '02' [2031=%s].", periodOfRecon2031), certificateNumber3010);
                            }
                        }
                    }
                }
            }
            // An ITREG certificate with a number gets this error after any layout errors above.
            if (notRequired) {
                valBean.addErrorV2("Certificate Number (3010)", "If the certificate type (3015) is ITREG this field must not be completed", certificateNumber3010);
            }

            // listOfCertNumbers persists across calls, and this method only adds to it, storing 0
            // the first time a number is seen. A later call with the same string gets the reuse
            // error. ITREG numbers are recorded too, since this step runs whatever notRequired is.
            if (listOfCertNumbers.containsKey(certificateNumber3010)) {
                valBean.addErrorV2("Certificate Number (3010)", "The certificate number must be unique per employer and must never be reused in any prior or current tax year, unless replacing a tax certificate in a prior tax year", certificateNumber3010);
            } else {
                listOfCertNumbers.put(certificateNumber3010, 0);
            }
        }

        return valBean;
    }

}
