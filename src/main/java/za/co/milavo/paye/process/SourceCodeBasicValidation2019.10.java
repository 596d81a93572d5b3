package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Each method appends its errors to the ValidationBean it receives and returns it for chaining.
 */
public class SourceCodeBasicValidation2019 {

   /**
    * This gives two decimals and no grouping, e.g. 1234.5 formats as "1234.50".
    */
   public DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

   public ValidationBean validate4101(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
      String site4101 = getValue("4101");

      // 4101 becomes mandatory only on IRP5 before 2014 when 4102, 4115 and 4150 are all empty.
      // 4101 itself is left out of the count.
      boolean mandatory = (getCount("4102", "4115", "4150") == 0) && typeOfCertificate3015.equalsIgnoreCase("IRP5") && assYear3025 < 2014;
      String mandatoryMsg = " Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.";

      valBean = AttributeValidator.validateV2("Standard income tax on employees SITE (4101)", "4101", site4101, valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, mandatoryMsg, null);

      // These checks run only when 4101 has a value. They reject it for IT3(a) spellings, ITREG,
      // and years from 2014.
      if ((typeOfCertificate3015 != null) && ImportUtil.isNotNullAndNotEmpty(site4101)) {
         if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3(a)", "IT3(A)", "IT3A", "ITREG"})) {
            valBean.addErrorV2("Standard income tax on employees SITE (4101)", "If the certificate type (3015) is ITREG this field must not be completed", site4101);
         }
         if (assYear3025 >= 2014) {
            valBean.addErrorNotRequiredWithCondition("Standard income tax on employees SITE (4101)", "year of assessment (code 3025) is greater or equal to 2014; %s", site4101);
         }

      }
      return valBean;
   }


   public ValidationBean validate4102(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {

      String paye4102 = getValue("4102");

      valBean = AttributeValidator.validateV2("Pay-As-You-Earn PAYE (4102)", "4102", paye4102, valBean, false, null, null, ValDataTypeEnum.NUMERIC, ",", ImportUtil.isNotNullAndNotEmpty(paye4102) ? 4 : 0, 14, null, null);

      return valBean;
   }

   public ValidationBean validate4141(ValidationBean valBean, String typeOfCertificate3015) {

      String employerUIFReferenceNumber2024 = getEmpValue("2024");

      // 4141 is required when the UIF reference 2024 is present and the certificate is not ITREG.
      boolean mandatory = ImportUtil.isNotNullAndNotEmpty(employerUIFReferenceNumber2024) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");

      valBean = AttributeValidator.validateV2("UIF Contribution (4141)", "4141", getValue("4141"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, null, "code UIF Reference Number (code 2024) specified");


      // ITREG is tested first, so an ITREG certificate gets only that error even without 2024.
      if (ImportUtil.isNotNullAndNotEmpty(getValue("4141"))) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addErrorV2("UIF Contribution (4141)", "If the certificate type (3015) is ITREG this field must not be completed", getValue("4141"));
         } else if (ImportUtil.isNullOrEmpty(employerUIFReferenceNumber2024)) {
            valBean.addErrorV2("UIF Contribution (4141)", "can only be completed when UIF Reference number (2024) is completed.", getValue("4141"));
         }
      }
      return valBean;
   }

   public ValidationBean validate4142(ValidationBean valBean, String typeOfCertificate3015) {

      String employerSDLReferenceNumber2022 = getEmpValue("2022");

      // 4142 is required when the SDL reference 2022 is present and the certificate is not ITREG.
      boolean mandatory = ImportUtil.isNotNullAndNotEmpty(employerSDLReferenceNumber2022) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");
      valBean = AttributeValidator.validateV2("SDL Contribution (4142)", "4142", getValue("4142"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, null, "SDL reference number (code 2022) specified");

      // ITREG is tested first, so an ITREG certificate gets only that error even without 2022.
      if (ImportUtil.isNotNullAndNotEmpty(getValue("4142"))) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addErrorV2("SDL Contribution (4142)", "If the certificate type (3015) is ITREG this field must not be completed", getValue("4142"));
         } else if (ImportUtil.isNullOrEmpty(employerSDLReferenceNumber2022)) {
            valBean.addErrorV2("SDL Contribution (4142)", "can only be completed when SDL Reference number (code 2022) is completed.", getValue("4142"));
         }

      }
      return valBean;
   }


   public ValidationBean validate4149(ValidationBean valBean, String typeOfCertificate3015) {

      Double sum4101_4102_4115_4141_4142 = getSumOfValues("4101", "4102", "4115", "4141", "4142");
      // This is an exact-case match on 3015 as read from the record, not on the parameter.
      boolean notReqITREG = getValue("3015").equals("ITREG");
      // A zero or negative total of the five codes leaves 4149 optional.
      boolean mandatory = sum4101_4102_4115_4141_4142 > 0 && !notReqITREG;

      valBean = AttributeValidator.validateV2("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "4149", getValue("4149"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, "any value is completed under codes 4101, 4102, 4115, 4141 or 4142", null);

      if (typeOfCertificate3015 != null) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG") && getCount("4149") > 0) {
            valBean.addErrorNotRequiredWithCondition("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "the certificate type (code 3015) is ITREG; %s", getValue("4149"));
         }

      }

      // The total is rounded to two decimals by formatting and parsing it back, so 4149 is
      // compared with a cent-rounded figure, e.g. 1000.00 + 148.125 + 250.004 = 1398.129 becomes
      // 1398.13.
      double checkSum4149 = Double.parseDouble(FORMAT_CURRENCY.format(getSumOfValues("4141", "4142", "4101", "4102", "4115")));
      double sum4149 = getSumOfValues("4149");
      // The comparison is exact, so 4149 must equal the rounded total to the cent. ITREG
      // certificates skip this check.
      if (sum4149 != checkSum4149 && !isITREGCert()) {
         valBean.addErrorV2("Source code (4149)", String.format("Value not equal to total 4101 + 4102 + 4115 + 4141 + 4142 = %s", FORMAT_CURRENCY.format(checkSum4149)), getValue("4149"));
      }

      return valBean;
   }


   public ValidationBean validate4116(ValidationBean valBean, String typeOfCertificate3015, int assYear3025, String natureOfPerson3020, int age) {

      boolean mandatory = false;
      String mandatoryMsg = "";
      if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[]{"IT3A", "IT3(a)", "IT3(A)", "IRP5"}) || assYear3025 < 2013) {
         mandatory = false;
      }
      // From 2015 any positive 4005 makes 4116 mandatory.
      if (assYear3025 >= 2015 && getSumOfValues("4005") > 0) {
         mandatory = true;
         mandatoryMsg = "From 2015 year of assessment if any value is completed for Medical Scheme Contributions (4005)";
      }

      valBean = AttributeValidator.validateV2("Medical Scheme Fees Tax Credit (4116)", "4116", getValue("4116"), valBean, mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory ? 4 : 0, 14, mandatoryMsg, null);

      if (getCount("4116") > 0) {

         if (assYear3025 < 2013) {
            valBean.addErrorV2("Source Code (4116)", "Only valid if Year of Assessment (3025) is 2013 or later", getValue("4116"));
         }
         // 4116 is allowed only for natures of person A, B, C, M, N or R.
         if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
            valBean.addErrorV2("Source code (4116)", "May only be completed if Nature of Person (3020) is A, B, C, M, N or R", getValue("4116"));
         }
      }

      double sum4116 = getSumOfValues("4116");
      // A code is supplied if its values sum above zero or it has at least one entry, so an
      // explicit 0 counts as supplied.
      boolean supplied4005 = getSumOfValues("4005") > 0 || getCount("4005") > 0;
      boolean supplied4116 = sum4116 > 0 || getCount("4116") > 0;

      String dateOfBirth3080 = getValue("3080");

      //check 4025 against 4005 & 4486
      if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
         try {
            // For under-65 employees after 2006, 4025 may exceed neither 4005 nor 4486. Each
            // breach is reported separately.
            if ((getSumOfValues("4025") > getSumOfValues("4005") && (age < 65)) && assYear3025 > 2006) {
               valBean.addErrorV2("Source code (4025)", String.format("%s greater than 4005 %s and age is %d", getSumOfValues("4025").toString(), getSumOfValues("4005").toString(), age), getSumOfValues("4025").toString());
            }


            if ((getSumOfValues("4025") > getSumOfValues("4486") && (age < 65)) && assYear3025 > 2006) {
               valBean.addErrorV2("Source code (4025)", String.format("%s greater than 4486 %s and age is %d", getSumOfValues("4025").toString(), getSumOfValues("4486").toString(), age), getSumOfValues("4025").toString());
            }
         } catch (Exception ex) {
            ex.printStackTrace();

         }

      }

      // For 2013 and 2014, 4005 and 4116 must be supplied together by under-65 employees. A
      // negative age skips both branches.
      if (assYear3025 > 2012 && assYear3025 < 2015) {
         if (age >= 0 && age < 65) {
            if (supplied4005 && !supplied4116) {
               valBean.addErrorMandatoryWithCondition("Source code (4116)", "For Years of Assessment 2013 and 2014, (code 4116) is mandatory if any value is specified for Medical Scheme Contributions (4005) and the employee is under 65 years");
            }

            if (!supplied4005 && supplied4116) {
               valBean.addErrorV2("Source code (4005)", "Source (code 4116) has a value so code 4005 is required", getValue("4005"));
            }
         } else if (age >= 65 && supplied4116) {
            valBean.addErrorV2("Source code (4116)", "For Years of Assessment 2013 and 2014, (code 4116) may not be completed if the employee is 65 years or older", getValue("4116"));
         }
      }

      // From 2015 the 4005/4116 pairing applies at any age.
      if (assYear3025 >= 2015) {
         if (supplied4005 && !supplied4116) {
            valBean.addErrorMandatoryWithCondition("Source code (4116)", "From 2015 Year of Assessment, code (code 4116) is mandatory if any value is specified for Medical Scheme Contributions (code 4005)");
         }

         if (!supplied4005 && supplied4116) {
            valBean.addErrorNotRequiredWithCondition("Source code (4116)", "there is no value for Medical Scheme Contributions (code 4005) from 2015 Year of Assessment", getValue("4116"));
         }
      }

      // From 2017, 4120 is only for employees aged 65 or over who also have 4005. A negative age
      // skips the age branch, but the 4005 check below still applies.
      if (assYear3025 > 2016) {
         boolean supplied4120 = getSumOfValues("4120") > 0 || getCount("4120") > 0;
         if ((age >= 0) && (age < 65)) {
            if (supplied4120) {
               valBean.addErrorV2("Source code (4120)", "May not be completed if the employee is under 65 years", getValue("4120"));
            }

         } else if (age >= 65) {
            if (supplied4005 && !supplied4120) {
               valBean.addErrorMandatoryWithCondition("Source code (4120)", "any value specified for Medical Scheme Contributions (code 4005) and the employee is 65 years or older", getValue("4120"));
            }

         }

         if (!supplied4005 && supplied4120) {
            valBean.addErrorV2("Source code (4120)", "May not be completed if there is no value for Medical Scheme Contributions (code 4005)", getValue("4120"));
         }

      }

      if (typeOfCertificate3015 != null) {
         if (typeOfCertificate3015.equalsIgnoreCase("ITREG") && getCount("4116") > 0) {
            valBean.addErrorV2("Medical Scheme Fees Tax Credit (4116)", "If the certificate type (3015) is ITREG this field must not be completed", getValue("4116"));
         }

      }
      return valBean;
   }

   public ValidationBean validate3833_3883_4584(ValidationBean valBean) {
      // 4584 must equal the sum of 3833 and 3883 exactly.
      double sum3833_3883 = getSumOfValues("3833", "3883");
      if (getSumOfValues("4584") != sum3833_3883) {
         valBean.addErrorV2("Source code (3833)/(3883)", String.format("The value of code (3833)/(3883) '%s'/'%s' must be equal to the value of code 4584 '%s'", getValue("3833"), getValue("3883"), getValue("4584")), "");
      }
      return valBean;
   }

   public ValidationBean validate4115(ValidationBean valBean, int assYear3025, String typeOfCertificate3015) {

      // equalsIgnoreCase matches IT3(a) and IT3(A), but not IT3A.
      if (getCount("4115") > 0 && typeOfCertificate3015.equalsIgnoreCase("IT3(a)")) {
         valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]", getValue("4115"));
      }

      if (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5")) {

         getSumOfValues("4115");

         boolean mandatory = false;
         String mandatoryMsg = "";
         // The year windows do not overlap, so at most one sets mandatory and its message.
         if (assYear3025 >= 2008 && assYear3025 < 2010 && getCount("3915") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.";
         }

         if (assYear3025 >= 2010 && assYear3025 < 2012 && getCount("3920", "3921") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2010 year of assessment when 3920 or 3921 is specified.";
         }

         if (assYear3025 >= 2012 && assYear3025 < 2018 && getCount("3923") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2012 year of assessment when 3923 is specified.";
         }

         if (assYear3025 >= 2019 && getCount("3924") > 0) {
            mandatory = true;
            mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2019 year of assessment when 3924 is specified.";
         }

         valBean = AttributeValidator.validateV2("PAYE on retirement lump sum and severance benefits (4115)", "4115", getValue("4115"), valBean, mandatory, null, null,
                 ValDataTypeEnum.NUMERIC, ",", 4, 14, mandatoryMsg, null);

         // Each check rejects 4115 when a listed lump-sum code appears before the year from which
         // 4115 is valid for it.
         if (assYear3025 < 2008 && getCount("4115") > 0 && (getCount("3915") > 0)) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2008 year of assessment i.r.o 3915", getValue("4115"));
         }

         if (assYear3025 < 2010 && getCount("4115") > 0 && (getCount("3920") > 0 || (getCount("3921") > 0))) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2010 year of assessment i.r.o 3920, or 3921", getValue("4115"));
         }

         if (assYear3025 < 2012 && getCount("4115") > 0 && (getCount("3922") > 0 || (getCount("3901") > 0))) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2012 year of assessment i.r.o 3901, or 3922", getValue("4115"));
         }

         if (assYear3025 < 2018 && getCount("4115") > 0 && getCount("3923") > 0) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2018 year of assessment i.r.o 3923", getValue("4115"));
         }

         if (assYear3025 < 2019 && getCount("4115") > 0 && getCount("3924") > 0) {
            valBean.addErrorV2("PAYE Retirement Lump sum (4115)", " Only valid from 2019 year of assessment i.r.o 3924", getValue("4115"));
         }


         // On IRP5 at least one of 4101, 4102, 4115 or 4150 must carry an entry.
         if (getCount("4101", "4102", "4115", "4150") == 0) {
            valBean.addErrorV2("Either (4101) and/or (4102) and/or (4115)", "Must be completed otherwise (4150) must be completed.", "");
         }

      }

      Double sum4115 = getSumOfValues("4115");
      boolean supplied4115 = getCount("4115") > 0 || sum4115 > 0;
      boolean supplied3901 = getCount("3901") > 0;
      boolean supplied3951 = getCount("3951") > 0;
      boolean supplied3915 = getCount("3915") > 0 || getSumOfValues("3915") > 0;
      boolean supplied3920 = getCount("3920") > 0;
      boolean supplied3921 = getCount("3921") > 0;
      boolean supplied3922 = getCount("3922") > 0;
      boolean supplied3923 = getCount("3923") > 0;
      boolean supplied3924 = getCount("3924") > 0;

      // This raises the error only when 4115 is supplied, the year is 2019 or later, and none of
      // 3901, 3915, 3920, 3921, 3922, 3923, 3924 or 3951 is supplied.
      if (supplied4115 && assYear3025 >= 2008 && !supplied3915 && assYear3025 >= 2010 && !supplied3920 && !supplied3921 && assYear3025 >= 2012 && !supplied3901 && !supplied3951 && !supplied3922 && !supplied3923 && assYear3025 >= 2019 && !supplied3901 && !supplied3951 && !supplied3922 && !supplied3923 && !supplied3924) {
         valBean.addErrorV2("Source Code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019)", "If PAYE Retirement Lump sum (4115) is specified, then at least  is required", "");
      }

      return valBean;

   }

   public ValidationBean validate3901_3915_3920_3921_3922_3923_3924(ValidationBean valBean) {
      // ITREG certificates, matched in exact case, skip every lump-sum check here.
      if (!getValue("3015").equals("ITREG")) {

         int count_3901_3915_3920_3921_3922_3923_3924 = getCount("3915", "3920", "3921", "3922", "3923", "3924");
         int assYear3025 = getValueAsInt("3025");
         String transactionYear2030 = getValue("2030");

         // 3901 only counts toward requiring 4115 from the 2012 year of assessment.
         if (assYear3025 >= 2012) {
            count_3901_3915_3920_3921_3922_3923_3924 += getCount("3901");
         }

         if (count_3901_3915_3920_3921_3922_3923_3924 > 0 && (getCount("4115") == 0) && getCount("4150") == 0) {
            valBean.addErrorMandatoryWithCondition("PAYE Retirement Lump sum (4115)", "values are completed for codes 3901 (from 2012 year of assessment),3915, 3920, 3921, 3922, 3923, or 3924 and no value for code 4150 is completed.");
         }

         if (transactionYear2030 != null) {
            try {
               int transactionYear2030int = getEmpValueAsInt("2030");
               // Up to 2011 the lump-sum codes count only if their values sum to more than zero,
               // so entries of zero do not satisfy 4115. From 2012 any entry counts, including
               // 3901.
               if (transactionYear2030int <= 2011) {
                  if (getSumOfValues("3915", "3920", "3921", "3922", "3923", "3924") == 0 && getCount("4115") > 0) {
                     valBean.addErrorMandatoryWithCondition("Source Codes (3915), 3920, 3921, 3922, and/or 3923 and/or 3924", "PAYE Retirement Lump sum (4115) is completed.");
                  }

               } else {
                  if (getCount("3901", "3915", "3920", "3921", "3922", "3923", "3924") == 0 && getCount("4115") > 0) {
                     valBean.addErrorMandatoryWithCondition("Source Codes (3901), 3915, 3920 and/or 3921 and/or 3922 and/or 3923 and/or 3924", "PAYE Retirement Lump sum (4115) completed.");
                  }

               }

            } catch (NumberFormatException exception) {
               exception.printStackTrace();
            }
         }
      }

      return valBean;

   }


   public ValidationBean validate4024(ValidationBean valBean) {


      // 3813 and 3863 are each checked only when present, and each must alone cover 4024. The
      // %1.0f shows 4024 as a whole number.
      if (getCount("3813") > 0 && getSumOfValues("3813") < getSumOfValues("4024")) {
         valBean.addErrorV2("Source code (3813)", String.format("Must be greater than or equal to the value of code 4024 (%1.0f)", getSumOfValues("4024")), getValue("3813"));
      }

      if (getCount("3863") > 0 && getSumOfValues("3863") < getSumOfValues("4024")) {
         valBean.addErrorV2("Source code (3863)", String.format("Must be greater than or equal to the value of code 4024 (%1.0f)", getSumOfValues("4024")), getValue("3863"));
      }

      // 4024 may not exceed 3813 plus 3863, e.g. 4024 = 500 with only 3813 = 300 fails because 500
      // > 300.
      if (getSumOfValues("4024") > getSumOfValues("3813") + getSumOfValues("3863")) {
         valBean.addErrorV2("Source code (4024)", String.format("Cannot be greater than the sum of the values for codes 3813 and 3863 (%1.0f)", getSumOfValues("3813") + getSumOfValues("3863")), getValue("4024"));
      }

      return valBean;
   }

}
