package za.co.milavo.paye.process;

import java.util.Calendar;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Each method checks one employer source code read through getEmpValue, adds any errors or
 * warnings to the bean and returns it. Cross-field rules read the other codes afresh, so the
 * methods may run in any order.
 */
public class SourceCodeBasicValidation2019 {
    /**
     * One validator instance is shared by the SIC7 (2082) and SEZ (2083) checks.
     */
    private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();

    
    // ******************************** 2015 Test or Live indicator ************************************
    //***************************************************************************************************
   public ValidationBean validateTestLiveIndicator2015( ValidationBean valbean){
        
        // The field is mandatory and accepts only TEST or LIVE; both are exactly four characters.
        valbean = AttributeValidator.validateV2("TEST / LIVE indicator (2015)", "2015", 
                getEmpValue("2015"), 
                valbean, true, new String[]{"TEST", "LIVE"}, null,
                ValDataTypeEnum.ALPHA, null, 4, 4, 
                null, null);
        
        return valbean;
    }

    // ******************************** 2020 PAYE Ref No ***********************************************
    //***************************************************************************************************
    public ValidationBean  validatePAYEReferenceNumber2020(ValidationBean valbean){
        
        String payeRefNumber2020 = getEmpValue("2020");
        
        valbean = AttributeValidator.validateV2("PAYE Reference Number 2020", "2020", 
                payeRefNumber2020,
                valbean, true, null, new String[]{"0000000000"},
                ValDataTypeEnum.NUMERIC, null, 10, 10, 
                null, null);
        // This independently requires exactly ten digits, on top of validateV2's NUMERIC and
        // length 10 to 10 rules.
        if (payeRefNumber2020.matches("[0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]") == false) { // must be NUMERIC WITH 10 DIGITS
            valbean.addErrorV2("PAYE Reference Number (2020)", "Must be a valid"
                    + " reference number", payeRefNumber2020);
        }
        String validateEmployerReferenceNumber = payeRefNumber2020;
        if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)){
            // The value is non-empty here, so taking the first character is safe. PAYE numbers may
            // only start with 0, 1, 2, 3, 7 or 9.
            if (ImportUtil.isNotOneOf(payeRefNumber2020.substring(0,1), new String[]{"0", "1", "2", "3", "7", "9"}) == true) {
                valbean.addErrorV2("PAYE Reference Number (2020)", "must start with either 0, 1, 2, 3, 7 or 9",  payeRefNumber2020);
            }
            // Mod10Check
            if (validateEmployerReferenceNumber.startsWith("7") && validateEmployerReferenceNumber.length() >= 10){
                // A PAYE number starting with 7 has that digit replaced by 4 before the modulus 10
                // test, e.g. 7123456789 is tested as 4123456789. Only the first ten characters are
                // kept, and a 7-number shorter than ten characters is tested unchanged.
                validateEmployerReferenceNumber = "4" + validateEmployerReferenceNumber.substring(1, 10);
            }
            if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)){
                if(!Validator.mod10Check(validateEmployerReferenceNumber)) valbean.addErrorV2("PAYE Reference Number (2020)", "Must be a valid"
                        + " reference number, Failed modulus 10 test", payeRefNumber2020);
            }
        }
        return valbean;
    }
    
    // ******************************** 2022 SDL Ref No ************************************************
    //***************************************************************************************************
    public ValidationBean  validateSDLReferenceNumber2022(ValidationBean valbean){
        
        String sdlRefNumber2022 = getEmpValue("2022");
        String payeRefNumber2020 = getEmpValue("2020");
        String uifRefNumber2024 = getEmpValue("2024");
        
        valbean = AttributeValidator.validateV2("SDL Reference Number (2022)", "2022", 
                sdlRefNumber2022, valbean, false, null, null, 
                ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 10, 
                null, null);
        if (ImportUtil.isNotNullAndNotEmpty(sdlRefNumber2022)) {
            // The SDL number must be one uppercase letter followed by nine digits; the letter
            // itself is checked separately below.
            if (sdlRefNumber2022.matches("[A-Z][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]") == false) { 
                valbean.addErrorV2("SDL Reference Number (2022)", "Must consist of 1 alpha and 9"
                        + " numerical characters", sdlRefNumber2022);
            }

            if (sdlRefNumber2022.charAt(0) != 'L'){
                valbean.addErrorV2("SDL Reference Number (2022)", "Must start with an “L”",  sdlRefNumber2022);
            }
            //  Mod10Check the SDL ref number which is modified with 4 replacing the L.
            if (!Validator.mod10Check("4" + sdlRefNumber2022.substring(1, sdlRefNumber2022.length()))){
                valbean.addErrorV2("SDL Reference Number (2022)", "Failed modulus 10 test", sdlRefNumber2022);
            }
            // If PAYE is completed and does not start with 0, 1, 2, 3 or 9, the last 9 digits of the
            //      SDL reference number must be the same as the last 9 digits of the PAYE reference number
            if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020) && 
                    !ImportUtil.isOneOf(payeRefNumber2020.substring(0,1), new String[]{"0", "1", "2", "3", "9"})){
                // Characters 2 to 10 are compared case-insensitively, so the differing prefix
                // letters L, U and 7 never take part.
                if (sdlRefNumber2022.length() == 10 && payeRefNumber2020.length() == 10 && 
                        !sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))){
                    
                    valbean.addErrorV2("SDL Reference Number (2022)", String.format("If PAYE reference number (2020) is completed '%s', "
                            + "last 9 digits of SDL reference number (2022) must be the same as last 9 digits"
                            + " of PAYE reference number, except if the PAYE number starts "
                            + "with 0, 1, 2, 3 or 9.",payeRefNumber2020),sdlRefNumber2022);
                
                }
            }
            // If UIF reference number (2024) is completed, the last 9 digits of the SDL number (2022) must 
            //      be the same as the last 9 digits of the UIF reference number (2024)
            if (ImportUtil.isNotNullAndNotEmpty(uifRefNumber2024)){
                if ((sdlRefNumber2022.length() == 10) && (uifRefNumber2024.length() == 10) && 
                    !(sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(uifRefNumber2024.substring(1, 10)))){
                    
                    // The message embeds the SDL number, while the UIF number is passed as the
                    // offending value.
                    valbean.addErrorV2("SDL Reference Number (2022)",String.format("If the UIF reference number (2024)"
                            + " is completed, the last 9 digits of the SDL number (2022) '%s' must be "
                            + "the same as the last 9 digits of the UIF reference number (2024)", sdlRefNumber2022) , uifRefNumber2024);
               
                }
            }
        }
        return valbean;
    }

    
    // ******************************** 2024 UIF Ref No ************************************************
    //***************************************************************************************************
    public ValidationBean validateUIFReferenceNumber2024(ValidationBean valbean) {
        
        String sdlRefNumber2022 = getEmpValue("2022");
        String payeRefNumber2020 = getEmpValue("2020");
        String uifRefNumber2024 = getEmpValue("2024");
        
        // UIF is optional but must be exactly ten characters when present.
        valbean = AttributeValidator.validateV2("UIF Reference Number (2024)", "2024", 
                getEmpValue("2024"),
                valbean, false, null, null,
                ValDataTypeEnum.ALPHA_NUMERIC, null, 10, 10, 
                null, null);
        
        if (ImportUtil.isNotNullAndNotEmpty(uifRefNumber2024)){
            if (uifRefNumber2024.charAt(0) != 'U'){
                valbean.addErrorV2("UIF Reference Number (2024)","Must start with an “U”", uifRefNumber2024);
            }
            //  Mod10Check the UIF ref number which is modified with 4 replacing the U.
            if (!Validator.mod10Check("4" + uifRefNumber2024.substring(1, uifRefNumber2024.length()))){
                valbean.addErrorV2("UIF Reference Number (2024)", "Failed modulus 10 test", uifRefNumber2024);
            }
            // If PAYE is completed and does not start with 0, 1, 2, 3 or 9, the last 9 digits of the
            //      UIF reference number must be the same as the last 9 digits of the PAYE reference number
            if (ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020) && 
                    !ImportUtil.isOneOf(payeRefNumber2020.substring(0,1), new String[]{"0", "1", "2", "3", "9"})){
                if (uifRefNumber2024.length() == 10 && payeRefNumber2020.length() == 10 && 
                    !uifRefNumber2024.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))){
                    
                    valbean.addErrorV2("UIF Reference Number (2024)", String.format("If PAYE reference number (2020) is completed '%s', "
                            + "last 9 digits of UIF reference number (2024) must be the same as last 9 digits"
                            + " of PAYE reference number, except if the PAYE number starts "
                            + "with 0, 1, 2, 3 or 9.",payeRefNumber2020),uifRefNumber2024);
               
                }
            }
            // If the SDL reference number (2022) is completed, the last 9 digits of the UIF reference 
            //      number (2024) must be the same as the last 9 digits of the SDL reference number (2022)
            if (ImportUtil.isNotNullAndNotEmpty(sdlRefNumber2022)){
                if ((sdlRefNumber2022.length() == 10) && (uifRefNumber2024.length() == 10) && 
                    !(sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(uifRefNumber2024.substring(1, 10)))){
                    
                    valbean.addErrorV2("UIF Reference Number (2024)",String.format("If the SDL reference number (2022)"
                            + " is completed, the last 9 digits of the UIF reference number (2024) '%s' must be "
                            + "the same as the last 9 digits of the SDL reference number (2022)", uifRefNumber2024) , sdlRefNumber2022);


                }
            }
        }

        return valbean;
    }

    // ****************************** 2025 Employer Contact Person first name  *************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonFirstName2025(ValidationBean valbean) {
        
        valbean = AttributeValidator.validateV2("Employer Contact Person: First Name (2025)", "2025", 
                getEmpValue("2025"),
                valbean, true, null, null,
                ValDataTypeEnum.ALPHA, null, 1, 30, 
                null, null);
        
        return valbean;
    }

    // ****************************** 2036 Employer Contact Person Surname *****************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonSurname2036(ValidationBean valbean) {
        
        valbean = AttributeValidator.validateV2("Employer Contact Person: Surname (2036)", "2036", 
                getEmpValue("2036"),
                valbean, true, null, null,
                ValDataTypeEnum.ALPHA, null, 1, 30, 
                null, null);
        
        return valbean;
    }
    //*************************** Maximum of 50 characters ********************************************
    // ****************************** 2038 Employer Contact Person Position at business ****************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonPositionAtBusiness2038(ValidationBean valbean) {
        
        valbean = AttributeValidator.validateV2("Employer Contact Person: Position at Business (2038)", "2038", 
                getEmpValue("2038"),
                valbean, false, null, null,
                ValDataTypeEnum.ALPHA, null, 0, 50, 
                null, null);
        
        return valbean;
    }

    // ****************************** 2026 Employer bus Tel No ******************************************
    //***************************************************************************************************
    
    public ValidationBean validateEmployerContactPersonBusTelNo2026(ValidationBean valbean) {
        
        String employerContactPersonBusTelNo2026 = getEmpValue("2026");
        
        valbean = AttributeValidator.validateV2("Employer Contact Person: Bus Tel No (2026)", "2026", 
                
                employerContactPersonBusTelNo2026,
                valbean, false, null, null,
                ValDataTypeEnum.NUMERIC, null, 
                ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026)?9:0, 15, 
                null, null);
        
        //If this field contains National numbers it must start with a 0 and if it is an International number it must start with 00.
        if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026) && employerContactPersonBusTelNo2026.startsWith("0") == false){
            
            valbean.addErrorV2("Employer Contact Person: Bus Tel No (2026)", "National numbers must start with a 0 and International numbers must start with 00", 
                    employerContactPersonBusTelNo2026);
        }
        //bus Tel number and cell number are optional but one of them is mandatory
        if(ImportUtil.isNullOrEmpty(employerContactPersonBusTelNo2026)&& ImportUtil.isNullOrEmpty(getEmpValue("2040"))){
            valbean.addErrorV2("Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040)", "Either must be provided.", 
                    employerContactPersonBusTelNo2026);
            
        }
        return valbean;
    }

    // ****************************** 2039 Employer Contact Person Fax No ******************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonFaxNo2039(ValidationBean valbean) {
        
        String employerContactPersonFaxNo2039 = getEmpValue("2039");
        
        valbean = AttributeValidator.validateV2("Employer Contact Person: Fax No (2039)", "2039", 
                employerContactPersonFaxNo2039,
                valbean, false, null, null,
                ValDataTypeEnum.NUMERIC, " ", 
                ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039)?9:0, 15, 
                null, null);
        
        //If this field contains National numbers it must start with a 0 and if it is an International number it must start with 00.
        if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039) && employerContactPersonFaxNo2039.startsWith("0") == false){
            
            valbean.addErrorV2("Employer Contact Person: Fax No (2039)", "National numbers must start with a 0 and International numbers must start with 00", 
                    employerContactPersonFaxNo2039);
        }
        return valbean;
    }

    // ****************************** 2040 Employer Contact Person Cell No *****************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactPersonCellNo2040(ValidationBean valbean) {
        
        String EmployerContactPersonCellNo2040 = getEmpValue("2040");
        
        valbean = AttributeValidator.validateV2("Employer Contact Person: Cell No (2040)", "2040", 
                EmployerContactPersonCellNo2040,
                valbean, false, null, null,
                ValDataTypeEnum.NUMERIC, " ", 
                ImportUtil.isNotNullAndNotEmpty(EmployerContactPersonCellNo2040)?10:0, 15, 
                null, null);
        
        //If this field contains National numbers it must start with a 0 and if it is an International number it must start with 00.
        if (ImportUtil.isNotNullAndNotEmpty(EmployerContactPersonCellNo2040) && EmployerContactPersonCellNo2040.startsWith("0") == false){
            
            valbean.addErrorV2("Employer Contact Person: Cell No (2040)", "National numbers must start with a 0 and International numbers must start with 00", 
                    EmployerContactPersonCellNo2040);
        }
        return valbean;
    }

    // ****************************** 2027 Employer E-mail address *************************************
    //***************************************************************************************************
    public ValidationBean validateEmployerContactEmailAddress2027(ValidationBean valbean) {
        
        String employerContactEmailAddress2027 = getEmpValue("2027");
        
        valbean = AttributeValidator.validateV2("Employer Contact E-mail address (2027)", "2027", 
                employerContactEmailAddress2027,
                valbean, false, null, null,
                ValDataTypeEnum.FREE_TEXT, null, 
                0, 70, 
                null, null);
        // Check for a @ and only one @
        if (ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027)){
            if (employerContactEmailAddress2027.indexOf("@") < 0){
                valbean.addErrorV2("Employer Contact E-mail address (2027)",
                        "Invalid e-mail address (missing @ symbol)",employerContactEmailAddress2027);
            }else {
                // The first and last @ positions differ only when there are two or more @ signs.
                if (employerContactEmailAddress2027.indexOf("@") 
                        != employerContactEmailAddress2027.lastIndexOf("@")){
                    
                        valbean.addErrorV2("Employer Contact E-mail address (2027)",
                                "Invalid e-mail address (too many @ symbols)",employerContactEmailAddress2027);
                }
                
                // Any "@." means nothing stands between the @ and the dot, so the domain name is
                // missing.
                if (employerContactEmailAddress2027.indexOf("@.") > -1 
                        || employerContactEmailAddress2027.indexOf("@.") == employerContactEmailAddress2027.length() - 1){
                    
                    valbean.addErrorV2("Employer Contact E-mail address (2027)",
                                "Invalid e-mail address (missing domain)",employerContactEmailAddress2027);
                
                }

                if (employerContactEmailAddress2027.indexOf("|") > -1 
                        || employerContactEmailAddress2027.indexOf("\"") > -1
                        || employerContactEmailAddress2027.indexOf(" ") > -1){
                    
                    valbean.addErrorV2("Employer Contact E-mail address (2027)",
                                "Invalid character in e-mail address (|,\", )",employerContactEmailAddress2027);

                }
                
                            
                // The last dot must come after the last @. This also fails when there is no dot at
                // all (-1), e.g. "a.b@host" has its last dot at 1 before the @ at 3.
                if (employerContactEmailAddress2027.lastIndexOf(".") < employerContactEmailAddress2027.lastIndexOf("@")){
                    
                    valbean.addErrorV2("Employer's E-mail address (2027)",
                            "Domain portion of the address must be positioned to the right of the @ sign",employerContactEmailAddress2027);

                }            
            }
        }
        
        return valbean;
    }

    
    // ***************************** Payroll sw provider 2028 ******************************************
    //***************************************************************************************************
    public ValidationBean validatePayrollSoftwareProvider2028(ValidationBean valbean) {
        
        boolean mandatory = false;
        
        String payrollSoftwareProvider2028 = getEmpValue("2028");
        
        valbean = AttributeValidator.validateV2("Payroll Software Provider (2028)", "2028", 
                payrollSoftwareProvider2028,
                valbean, mandatory, null, null,
                ValDataTypeEnum.FREE_TEXT, null, 
                0, 70, 
                null, "transaction year source code (2030) is greater or equal to 2020");
        
        // From transaction year 2020 a missing provider is only a warning, because validateV2 is
        // called with mandatory false; the condition text is passed for the message only.
        if (getEmpValueAsInt("2030") >= 2020 && ImportUtil.isNullOrEmpty(payrollSoftwareProvider2028)) {
            valbean.addWarning("Payroll Software Provider (2028) is mandatory and must be completed;");
        }


        return valbean;
    }
    // ***************************** Payroll sw Package 2029 ******************************************
    //***************************************************************************************************
    public ValidationBean validatePayrollSoftwarePackage2029(ValidationBean valbean) {

        String payrollSoftwarePackage2029 = getEmpValue("2029");
        
        valbean = AttributeValidator.validateV2("Payroll Software Package (2029)", "2029", 
                payrollSoftwarePackage2029,
                valbean, false, null, null,
                ValDataTypeEnum.FREE_TEXT, null, 
                0, 70, 
                null, null);

        // Same rule as for the provider (2028): from transaction year 2020 a missing package is a
        // warning, not an error.
        if (getEmpValueAsInt("2030") >= 2020 && ImportUtil.isNullOrEmpty(payrollSoftwarePackage2029)) {
            valbean.addWarning("Payroll Software Package (2029) is mandatory and must be completed;");
        }

        return valbean;
    }

    // ******************************* 2030 Transaction year ******************************************
    //***************************************************************************************************
    public ValidationBean validateTransactionYear2030(ValidationBean valbean) {

        String transactionYear2030 = getEmpValue("2030");
        int TransactionYear2030int = getEmpValueAsInt("2030");

         valbean = AttributeValidator.validateV2("Transaction Year (2030)", "2030", transactionYear2030,
                valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, 
                null, null);
         
        // An empty year skips both range checks; being optional is left to validateV2 with a
        // minimum length of 0.
        if (transactionYear2030.length() > 0){
            
            // Only non-negative values below 1999 are reported here; a negative result from
            // getEmpValueAsInt passes this check.
            if (TransactionYear2030int > -1 && TransactionYear2030int < 1999){
                valbean.addErrorV2("Transaction Year (2030)", "Cannot be less than 1999", transactionYear2030);
            }

            // The upper bound comes from the system clock, so the accepted range moves each
            // calendar year. For example, run in 2024 it allows up to 2025 and rejects 2026.
            int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
            if (TransactionYear2030int > currYearPlusOne){
                valbean.addErrorV2("Transaction Year (2030)", String.format("Cannot be greater "
                        + "than current calendar year plus one '%d'", currYearPlusOne), transactionYear2030);
            }
            
        }

        return valbean;
    }

    // ***************************** 2031 Period of Reconciliation *************************************
    //***************************************************************************************************
    public ValidationBean validatePeriodOfReconciliation2031(ValidationBean valbean) {
        
        String periodOfRecon2031 = getEmpValue("2031");
        String transactionYear2030 = getEmpValue("2030");
        int transactionYear2030int = getEmpValueAsInt("2030");

        valbean = AttributeValidator.validateV2("Period of Reconciliation (2031)", "2031", periodOfRecon2031,
                valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 6, 
                null, null);
        
        
        if (ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031)){
            // When isDateCCYYMM rejects the value, the || short-circuits, so substring(4, 6) only
            // runs on values that check accepted. Only months 02 and 08 are allowed.
            if (Validator.isDateCCYYMM(periodOfRecon2031) == false || 
                    (ImportUtil.isNotOneOf(periodOfRecon2031.substring(4, 6), new String[]{
                        "02", "08"}))){
                // This reports the expected format through addErrorFormat with an empty value,
                // unlike the other checks, which pass the field value.
                valbean.addErrorFormat("Period of Reconciliation (2031)",
                        String.format("format CCYYMM (Century, Year, Month) '%s'; e.g. where the reconciliations must be submitted for period ending February 2011, the period must be completed as 201102 or if the submission is for period ending August 2010, the period must be completed as 201008", periodOfRecon2031),
                        "");
            }
        }   
        // the period must fall within the transaction year
        if (ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031) && ImportUtil.isNotNullAndNotEmpty(transactionYear2030) 
                && periodOfRecon2031.length() == 6) {
            // A February period belongs to the same year as the transaction year, e.g. year 2020
            // needs 202002.
            if (periodOfRecon2031.substring(4, 6).equalsIgnoreCase("02")
                && !transactionYear2030.equalsIgnoreCase(periodOfRecon2031.substring(0, 4))) {
                
                valbean.addErrorV2("Period of Reconciliation (2031)", String.format("This field must be a valid "
                        + "period in the transaction year specified '%s'.", transactionYear2030), periodOfRecon2031);
            }
            // An August period belongs to the year before the transaction year, e.g. year 2020
            // needs 201908, not 202008.
            if (periodOfRecon2031.substring(4, 6).equalsIgnoreCase("08") && 
                    !Integer.toString((transactionYear2030int - 1)).equalsIgnoreCase(periodOfRecon2031.substring(0, 4))) {
                valbean.addErrorV2("Period of Reconciliation (2031)", String.format("This field must be a valid "
                        + "period in the transaction year specified '%s'.", transactionYear2030), periodOfRecon2031);
            }
        }
        return valbean;
    }
    
// ************************************* Employer SIC7 Code Number 2082 ********************************
    //***************************************************************************************************
    public ValidationBean validateEmployerSIC7Code2082(ValidationBean valbean) {
        
        String employerSIC7Code2082 = getEmpValue("2082");
        // The period is compared as a plain CCYYMM integer, so 201308 keeps the code optional and
        // 201402 or later makes it mandatory with exactly five digits.
        boolean mandatory = getEmpValueAsInt("2031") >= 201402;
        
        valbean = AttributeValidator.validateV2("Employer SIC7 Code (2082)", "2082", employerSIC7Code2082,
                valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory?5:0, 5, 
                null, "period of recon is 201402 or later");
        
        if (ImportUtil.isNotNullAndNotEmpty(employerSIC7Code2082)){
            
            // Codes are checked against the SIC7 list held by sic7SezValidator; a miss is reported
            // through addErrorListTooLong.
            if (!sic7SezValidator.isValidSic7Code(employerSIC7Code2082))  {
                valbean.addErrorListTooLong("Employer SIC7 Code (2082)", employerSIC7Code2082);     
            }   
        }
            
        return valbean;
    }
    // ************************************ Employer SEZ Code Number 2083 **********************************
    //***************************************************************************************************
    public ValidationBean validateEmployerSEZCode2083(ValidationBean valbean) {
        
        String employerSEZCode2083 = getEmpValue("2083");

        valbean = AttributeValidator.validateV2("Employer SEZ Code (2083)", "2083", employerSEZCode2083,
                valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 
                employerSEZCode2083.length() > 0?3:0, 3, 
                null, null);

        if (ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083)){        
            if (!sic7SezValidator.isValidSezCode(employerSEZCode2083)){
                valbean.addErrorListTooLong("Employer SEZ Code (2083)", employerSEZCode2083);
            }
        }

        // From transaction year 2020 the SEZ code must be absent; any value is reported, even a
        // valid one.
        if (ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083) && getEmpValueAsInt("2030") >= 2020) {
            valbean.addErrorNotRequiredWithCondition("Employer SEZ Code (2083)", "Transaction Year (2030) is equal or greater than 2020; %s",
                    employerSEZCode2083);
        }

        return valbean;
    }

    // ************************************ Employer Trade Classification Source Code: 2035 ****************
    //***************************************************************************************************
    public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {
        
        String employerTradeClassification2035 = getEmpValue("2035");

        valbean = AttributeValidator.validateV2("Employer Trade Classification (2035)", "2035", employerTradeClassification2035,
                valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, 
                null, null);

        if (ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035)){
            if (!Validator.isValidTradeClassification(employerTradeClassification2035)){
                valbean.addErrorListTooLong("Employer Trade Classification (2035)", employerTradeClassification2035);
            }
        }

        return valbean;
    }


    // ************************** Employer is a diplomatic organization - Source Code: 2037 ************
    //***************************************************************************************************
    public ValidationBean validateDiplomaticIndemnityIndicator2037(ValidationBean valbean) {
        
        // From transaction year 2020 the indicator is mandatory and must be Y or N, one character;
        // before that it may be empty.
        boolean mandatory = getEmpValueAsInt("2030") >= 2020;
                
        valbean = AttributeValidator.validateV2("Diplomatic Indemnity Indicator (2037)", "2037", getEmpValue("2037"),
                valbean, mandatory, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, mandatory?1:0, 1, 
                "From 2020 Transaction year (2030)", null);

        return valbean;
    }
}
