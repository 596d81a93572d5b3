/*
 * Fills one ValidationBean with a fixed script of tax-certificate rule messages and prints them,
 * so that the wording produced by different message-building calls for the same rule can be
 * compared in a single run. main asks setupMsgs for the filled bean, then prints getData() of each
 * warning, followed by each error. setupMsgs drives one bean through a long sequence of calls:
 * addWarning, addError, addErrorV2, addErrorFormat, addErrorListTooLong, addErrorMandatory,
 * addErrorMandatoryWithCondition, addErrorNotRequiredWithCondition and
 * AttributeValidator.validateV2. Each validateV2 result is taken back as the bean. Call order
 * matters in two places: setRecordID("") runs just before the last few calls, and the local
 * reasonMsg carries whatever text it was last given into later calls.
 */
package za.co.jaltetia.paye.test;

import za.co.milavo.paye.bean.RecordImportStatus;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Has no fields, so all state lives in the bean that setupMsgs creates and returns. Two calls to
 * setupMsgs each start from a new ValidationBean and replay the same fixed script of messages.
 */
public class TestMessageFormat {

	/**
	 * Entry point. It ignores args, builds the bean once and prints one line per stored entry. The
	 * warnings loop finishes before the errors loop starts. As a result, the two addWarning texts
	 * near the top of setupMsgs print first, even though an addError call sits between them. The
	 * errors then follow in whatever order getErrors yields them.
	 */
	public static void main(String[] args)
	{
		// setupMsgs takes no input and returns the bean it filled. That includes any bean handed
		// back by validateV2 along the way, which is why printing from this return value shows
		// every entry the script added.
		ValidationBean vb = setupMsgs();
		// Only getData() of each RecordImportStatus is printed. Any other state the status objects
		// carry stays invisible in this output. addWarning is called directly just twice in
		// setupMsgs, so this section is short unless validateV2 also adds warnings.
		for(RecordImportStatus rsw : vb.getWarnings()){
			System.out.println(rsw.getData());
		}
		// Errors print after all warnings. A BEFORE line and its paired new-style line are added
		// one after the other, so they should sit next to each other here, provided the bean keeps
		// its errors in insertion order.
		for(RecordImportStatus rs : vb.getErrors()){
			System.out.println(rs.getData());
		}
	}

	// Each "BEFORE" message is followed by the same message built with the newer formatting helpers, so both can be compared in the output.
	public static ValidationBean setupMsgs()
	{
		// The bean starts with the text <3010> <3030> <3160> followed by a colon and a space. The
		// same characters are typed out at the front of a few BEFORE lines further down. Near the
		// end, once setRecordID("") has run, they are passed as an explicit %s argument instead.
		// Every add call before that clearing call runs with this constructor text in place.
		ValidationBean valBean = new ValidationBean("<3010> <3030> <3160> : ");

		// Here the comparison crosses kinds. The BEFORE text goes in as a warning, while its
		// replacement is an error with no BEFORE marker. In main's printout the two halves
		// therefore land in different sections, not next to each other. The limits of 20 income
		// and 12 deduction source codes exist only as text; nothing in this method counts codes.
		valBean.addWarning("BEFORE Income source code violation - too many... Maximum of 20 allowed.");
		valBean.addError("More than 20 Income Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");
		valBean.addWarning("BEFORE Deduction source code violation - too many... Maximum of 12 allowed.");
		valBean.addError("More than 12 Deduction Source codes has been completed. To reduce the amount of source codes a second IRP5/IT3(a) must be created");

		// addError receives a pattern with three %s slots and three arguments in matching order:
		// the field label, a parenthesised character list, then the value ABC. The validateV2 call
		// that follows supplies the same label and value but declares NUMERIC instead of listing
		// characters. Any character-level wording in the new text is therefore left to validateV2.
		valBean.addError("BEFORE %s contains the following invalid characters %s. '%s'", "<fieldName>", "('A','B','C')", "ABC");
		// Arguments in order: label, code, value, the bean, a false flag, two null arrays, the
		// data type, a null character string, the ints 0 and 10, and two null trailing texts. The
		// result is assigned back to valBean. If validateV2 returns a different bean, every later
		// add call in this method writes to that one.
		valBean = AttributeValidator.validateV2("<fieldName>", "<code>", "ABC", valBean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 10, null, null);

		// The %d/%d pair here is filled with 1 and 10, giving (1/10). The validateV2 call below
		// passes the three-character value ABC with both int arguments set to 10. The numbers in
		// the new text may therefore differ from this BEFORE line even though both describe a
		// minimum-length failure.
		valBean.addError("BEFORE %s does not meet the minimum length requirement (%d/%d); %s", "<fieldName>", 1, 10, "Y");
		// ALPHA replaces the NUMERIC of the previous call. With both ints at 10, only the length
		// of ABC (3) can put it outside the given range; its letters match the declared type.
		valBean = AttributeValidator.validateV2("<fieldName>", "<code>", "ABC", valBean, false, null, null, ValDataTypeEnum.ALPHA, null, 10, 10, null, null);

		// The (7/1) figures match the value used below: TooLong is 7 characters long, and the
		// second int passed to validateV2 is 1. The first int is 0, so for this value the upper
		// figure is the one the value exceeds.
		valBean.addError("BEFORE %s does not meet the maximum length requirement (%d/%d); %s", "<fieldName>", 7, 1, "TooLong");
		valBean = AttributeValidator.validateV2("<fieldName>", "<code>", "TooLong", valBean, false, null, null, ValDataTypeEnum.ALPHA, null, 0, 1, null, null);

		// The %s after the semicolon gets the text <fieldValue>. The paired validateV2 call passes
		// an empty value instead, so the two messages differ in what they show as the value.
		valBean.addError("BEFORE %s is mandatory and must be completed; %s", "<fieldName>", "<fieldValue>");
		// This is the first validateV2 call with the boolean argument set to true, and its value
		// is the empty string. It exercises the required-but-blank path rather than a type or
		// length check; the bounds 0..1 cannot be exceeded by an empty value.
		valBean = AttributeValidator.validateV2("<fieldName>", "<code>", "", valBean, true, null, null, ValDataTypeEnum.ALPHA, null, 0, 1, null, null);

		valBean.addError("BEFORE If code (3608)/(3658), 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros");
		// reasonMsg is one local reused by many rules below. Each assignment replaces the previous
		// text. Any call that passes reasonMsg without a fresh assignment gets whatever was stored
		// last, so inserting a new rule between an assignment and its use changes what that later
		// call receives.
		String reasonMsg = "if code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926 are completed with values";

		// reasonMsg goes in as the twelfth argument, and a separate wording ("must be completed
		// and MUST NOT BE zeros") as the thirteenth. With the value empty and the boolean true,
		// this call uses both trailing texts at once. ALPHA_NUMERIC with bounds 0..15 makes it the
		// shape for the next three directive-number calls.
		valBean = AttributeValidator.validateV2("Directive number (3230)", "3230", "", valBean, true, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, "must be completed and MUST NOT BE zeros");

		valBean.addError("BEFORE If year of assessment is 2018 and codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MAY BE zeros;");
		reasonMsg = "if year of assessment is 2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value";
		// Across the consecutive directive-number calls, only reasonMsg is reassigned; label,
		// code, value, type, bounds and the thirteenth text stay the same. Any difference in their
		// printed errors therefore comes from the condition text alone.
		valBean = AttributeValidator.validateV2("Directive number (3230)", "3230", "", valBean, true, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, "must be completed and MUST NOT BE zeros");

		valBean.addError("BEFORE From 2019 year of assessment, if codes (3719)/(3769) and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MUST NOT be zeros;");
		reasonMsg = "from 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value";
		valBean = AttributeValidator.validateV2("Directive number (3230)", "3230", "", valBean, true, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, "must be completed and MUST NOT BE zeros");

		valBean.addError("BEFORE From 2021 year of assessment, if codes (3907)/(3957) and/or 3908 are completed, then Directive Number is mandatory and MUST NOT BE zeros;");
		reasonMsg = "from 2021 year of assessment, if codes 3907/3957 and/or 3908 are completed";
		valBean = AttributeValidator.validateV2("Directive number (3230)", "3230", "", valBean, true, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg, "must be completed and MUST NOT BE zeros");

		valBean.addError("BEFORE If Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (1st)");
		reasonMsg = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) (1st) has been completed.";
		// The sixth argument is an array of 37 four-character income source codes. The upper int
		// is 4, which matches the width of every entry. The twelfth slot is null and reasonMsg
		// moves to the thirteenth, the reverse of the directive-number calls above. NUMERIC fits
		// because all entries are digits only.
		valBean = AttributeValidator.validateV2("Directive Income Source code (3232)", "3232", "", valBean, true, new String[]{"3608", "3658", "3614", "3664", "3901", "3951", "3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3907", "3957", "3908", "3909", "3915", "3920", "3921", "3922", "3923", "3924", "3926", "3707", "3757", "3718", "3768", "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"}, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, reasonMsg);

		valBean.addError("BEFORE If code (3608)/(3658), 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros");
		reasonMsg = "code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros";
		// Same field, value and bounds as the earlier directive-number calls. Here, though, the
		// twelfth argument is null and reasonMsg, which itself already ends with the
		// mandatory-and-not-zeros wording, is the thirteenth. Output from this call shows how the
		// thirteenth slot is rendered when it carries the whole sentence.
		valBean = AttributeValidator.validateV2("Directive number (3230)", "3230", "", valBean, true, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, null, reasonMsg);

		valBean.addError("BEFORE Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed, then Directive Income Source code is mandatory; (1st)");
		reasonMsg = "Directive Issued Date (code 3231) or Directive Income Amount (code 3233) has been completed";
		// The 37-code array is written out again as a separate literal rather than shared. Adding
		// or removing a code in one of the two Directive Income Source calls does not affect the
		// other, so both have to be edited to stay alike.
		valBean = AttributeValidator.validateV2("Directive Income Source code (3232)", "3232", "", valBean, true, new String[]{"3608", "3658", "3614", "3664", "3901", "3951", "3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3907", "3957", "3908", "3909", "3915", "3920", "3921", "3922", "3923", "3924", "3926", "3707", "3757", "3718", "3768", "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"}, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null, reasonMsg);

		valBean.addError("BEFORE PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.");
		reasonMsg = "PAYE Retirement Lump sum 4115 is mandatory from 2008 year of assessment when 3915 is specified.";
		// The ninth argument is a single comma, and the upper int is 14. The reason text is placed
		// in the twelfth slot this time, so this call tests the first trailing text with a NUMERIC
		// amount field left blank.
		valBean = AttributeValidator.validateV2("PAYE on retirement lump sum and severance benefits (4115)", "4115", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 14, reasonMsg, null);

		valBean.addError("BEFORE if Nature of Person (3020) is A / B / C / M / N / R");
		// FREE_TEXT is combined with a ninth argument of digits plus a comma, and the upper int is
		// 90. This is one of the few calls where the character string is longer than one symbol;
		// the condition about Nature of Person travels in the thirteenth slot.
		valBean = AttributeValidator.validateV2("First Two Names (3040)", "3040", "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, "0123456789,", 0, 90, null, "Nature of Person 3020 is A / B / C / M / N / R");

		valBean.addError("BEFORE If no value is completed under Source Code 4101, 4102 or 4115.");
		// The allowed list holds 18 entries, both the one-digit spellings 1 to 9 and the two-digit
		// spellings 01 to 09. Both forms therefore fit inside the 0..2 bounds. The value is empty,
		// so this call reaches the required-field path, not the list check.
		valBean = AttributeValidator.validateV2("Reason code for IT3(a) (4150)", "4150", "", valBean, true, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "01", "02", "03", "04", "05", "06", "07", "08", "09"}, null, ValDataTypeEnum.NUMERIC, null, 0, 2, null, "no value is completed under Source Code 4101, 4102 or 4115");

		valBean.addError("BEFORE If Type of certificate (3015) is IRP5 and PAYE (code 4102) is greater than zero.");
		reasonMsg = "type of certificate 3015 is IRP5 and PAYE (code 4102) is greater than zero";
		valBean = AttributeValidator.validateV2("Income tax reference number (3100)", "3100", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 10, null, reasonMsg);

		valBean.addError("BEFORE If Type of certificate (3015) is IT3(a) and Reason code for IT3(a) is not 02 and not 04.");
		reasonMsg = "type of certificate 3015 is IT3(a) and Reason code for IT3(a) is not 02 and not 04.";
		valBean = AttributeValidator.validateV2("Income tax reference number (3100)", "3100", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 10, null, reasonMsg);

		valBean.addError("BEFORE Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587) If any foreign service code ((3651), 3655, 3656, 3657, 3672, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883, 3885) is completed, then code 4587 MUST be completed");
		valBean = AttributeValidator.validateV2("Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)", "4587", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 15, null, "any foreign service code (3651, 3655, 3656, 3657, 3672, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883, 3885) is completed, then code 4587 MUST be completed");

		valBean.addError("BEFORE ETI (Employment Tax Incentive) Indicator (3026) Must only be completed if type of certificate (3015) is IRP5 or IT3(a) and Year of Assessment (code 3025) is 2014 or later and period of reconciliation (code 2031) is 201402 or later and Employer SIC7 code (code 2082) is not listed in appendix D Note: If the employee qualifies for ETI in terms of the ETI Act for one or more months in the reconciliation period, this flag must be set to Y (Yes)");
		// YES_NO is paired with the explicit array {"Y","N"} and an upper int of 1, so both the
		// type and the list describe the same two letters. The long condition, including the note
		// about setting the flag to Y, is passed whole as the thirteenth argument.
		valBean = AttributeValidator.validateV2("ETI (Employment Tax Incentive) Indicator (3026)", "3026", "", valBean, true, new String[]{"Y", "N"}, null, ValDataTypeEnum.YES_NO, null, 0, 1, null, "type of certificate 3015 is IRP5 or IT3(a) and Year of Assessment (code 3025) is 2014 or later and period of reconciliation (code 2031) is 201402 or later and Employer SIC7 code (code 2082) is not listed in appendix D Note: If the employee qualifies for ETI in terms of the ETI Act for one or more months in the reconciliation period, this flag must be set to Y (Yes)");

		valBean.addError("BEFORE Employment Tax Incentive ETI (4118) If Certificate has Employment Tax Incentive (3026) is populated with a “Y”, then this field is mandatory.");
		// ALPHA_SHORT_NUMERIC appears only in this call, with a comma as the ninth argument and an
		// upper int of 14. The quoted Y in the condition uses typographic quotes, which pass
		// through as ordinary characters.
		valBean = AttributeValidator.validateV2("Employment Tax Incentive ETI (4118)", "4118", "", valBean, true, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",", 0, 14, null, "certificate has Employment Tax Incentive 3026 is populated with a “Y”");

		valBean.addError("BEFORE Initials (3050) must not be completed if Nature of Person 3020 is A / B / C / M / N / R");
		// ALPHA_SHORT is paired with all ten digits as the ninth argument and an upper int of 5.
		// The condition reuses the A / B / C / M / N / R wording seen for First Two Names.
		valBean = AttributeValidator.validateV2("Initials (3050)", "3050", "", valBean, true, null, null, ValDataTypeEnum.ALPHA_SHORT, "0123456789", 0, 5, null, "Nature of Person 3020 is A / B / C / M / N / R");

		valBean.addError("BEFORE Employee SIC7 Code (3263) If Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.");
		// This pair for Employee SIC7 Code (3263) appears twice in the method with identical
		// arguments. Both copies run, so the bean receives both sets of calls.
		valBean = AttributeValidator.validateV2("Employee SIC7 Code (3263)", "3263", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 5, null, "Nature of Person 3020 is not N and Period of Recon 2031 is 201402 or later");

		valBean.addError("BEFORE Identity number (3060) Nature of Person 3020 is A/C and Passport number 3070 is not completed");
		reasonMsg = "Nature of Person 3020 is A/C and Passport number 3070 is not completed";
		// Three consecutive Identity number (3060) calls share every argument except reasonMsg,
		// which is reassigned before each. NUMERIC with an upper int of 13 is common to all three.
		valBean = AttributeValidator.validateV2("Identity number (3060)", "3060", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 13, null, reasonMsg);

		valBean.addError("BEFORE Identity number (3060) Nature of Person 3020 is A/C and Country of Issue 3075 is ZAF");
		reasonMsg = "Nature of Person 3020 is A/C and Country of Issue 3075 is ZAF";
		valBean = AttributeValidator.validateV2("Identity number (3060)", "3060", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 13, null, reasonMsg);

		valBean.addError("BEFORE Identity number (3060) Nature of Person 3020 is R");
		reasonMsg = "Nature of Person 3020 is R";
		valBean = AttributeValidator.validateV2("Identity number (3060)", "3060", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 13, null, reasonMsg);

		valBean.addError("BEFORE Alternate Identification Type (3065) Must be completed if Nature of Person (3020) is M.");
		// The allowed list is {"1","2","3"} while the ninth argument is "456789". The two sets do
		// not overlap, so between them they cover the digits 1 to 9. The upper int is 1, which
		// fits a single-character code.
		valBean = AttributeValidator.validateV2("Alternate Identification Type (3065)", "3065", "", valBean, true, new String[]{"1", "2", "3"}, null, ValDataTypeEnum.ALPHA_NUMERIC, "456789", 0, 1, null, "Nature of Person 3020 is M");

		valBean.addError("BEFORE Alternate Identification Number (3066) Alternate Identification Number (3066) Must be completed if Alternate Identification Type (3065) is completed.");
		// FREE_TEXT with an upper int of 30 and no allowed list; only the condition differs in
		// kind from the Alternate Identification Type call before it.
		valBean = AttributeValidator.validateV2("Alternate Identification Number (3066)", "3066", "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 30, null, "Alternate Identification Type 3065 is completed");

		valBean.addError("BEFORE Date of birth (3080) If Nature of Person (3020) is A/B/C/M/N/R.");
		valBean = AttributeValidator.validateV2("Date of birth (3080)", "3080", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, null, "Nature of Person 3020 is A/B/C/M/N/R");

		valBean.addError("BEFORE Employee SIC7 Code (3263) If Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.");
		valBean = AttributeValidator.validateV2("Employee SIC7 Code (3263)", "3263", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 5, null, "Nature of Person 3020 is not N and Period of Recon 2031 is 201402 or later");

		valBean.addError("BEFORE Employee Bus Tel No (3136) Employee Bus Tel No 3136 is mandatory when Nature of person (3020) is not N.");
		valBean = AttributeValidator.validateV2("Employee Bus Tel No (3136)", "3136", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 15, null, "Nature of person 3020 is not N");

		valBean.addError("BEFORE Employee number (3160) Employee number (3160) is mandatory when Nature of Person (3020) is B or N.");
		valBean = AttributeValidator.validateV2("Employee number (3160)", "3160", "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 25, null, "Nature of Person 3020 is B or N");

		valBean.addError("BEFORE ETI Employment Date (3190) If ETI Indicator (3026) is Y, then this field is mandatory.");
		valBean = AttributeValidator.validateV2("ETI Employment Date (3190)", "3190", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, null, "ETI Indicator 3026 is Y");

		valBean.addError("BEFORE Voluntary over deduction (3195) From 2020 Year of Assessment (3025), this field is mandatory and value must only be Y or N.");
		// The reason sits in the twelfth slot and the thirteenth is null, the same arrangement as
		// the 4115 call earlier. The {"Y","N"} list is combined with ALPHA rather than YES_NO.
		valBean = AttributeValidator.validateV2("Voluntary over deduction (3195)", "3195", "", valBean, true, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, 0, 1, "From 2020 Year of Assessment 3025, this field is mandatory and value must only be Y or N", null);

		valBean.addError("BEFORE Employee Address Details - Residential: Postal Code (3217) If field “Employee Address Details - Residential: Country Code” (3285) is ZA, then this field is mandatory.");
		// The seventh argument is non-null here, holding {"0000"}. Among the validateV2 calls in
		// this method it is set only on the postal-code fields, each time to that same one-entry
		// array, and the sixth-argument list is null in those calls.
		valBean = AttributeValidator.validateV2("Employee Address Details - Residential: Postal Code (3217)", "3217", "", valBean, true, null, new String[]{"0000"}, ValDataTypeEnum.NUMERIC, null, 0, 10, null, "field “Employee Address Details - Residential: Country Code” 3285 is ZA");

		valBean.addError("BEFORE Care of Intermediary (3283) Care of Intermediary (3283) is mandatory when the field “Care of address indicator” (3279), is “Y”.");
		valBean = AttributeValidator.validateV2("Care of Intermediary (3283)", "3283", "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null, "the field “Care of address indicator” (3279), is “Y”");

		valBean.addError("BEFORE Employee Postal Address Details - Number (3262) If field “PO Box or Private Bag” Code (3249) is completed.");
		// Another call that puts its condition in the twelfth slot. The text keeps its own full
		// stop and typographic quotes, so whatever renders the twelfth slot sees the sentence as
		// written.
		valBean = AttributeValidator.validateV2("Employee Postal Address Details - Number (3262)", "3262", "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 8, "field “PO Box or Private Bag” Code (3249) is completed.", null);

		valBean.addError("BEFORE Employee Postal Address Details - Postal Code (3254) If field “Employee Postal Address Details Country Code” (3286) is ZA, then this field is mandatory.");
		valBean = AttributeValidator.validateV2("Employee Postal Address Details - Postal Code (3254)", "3254", "", valBean, true, null, new String[]{"0000"}, ValDataTypeEnum.NUMERIC, null, 0, 10, null, "field “Employee Postal Address Details Country Code” (3286) is ZA");

		valBean.addError("BEFORE Employee Postal Address Details Postal Code (3261) If field “Employee Postal Address Details Country Code” (3287) is ZA, then this field is mandatory.");
		valBean = AttributeValidator.validateV2("Employee Postal Address Details Postal Code (3261)", "3261", "", valBean, true, null, new String[]{"0000"}, ValDataTypeEnum.NUMERIC, null, 0, 10, null, "field “Employee Postal Address Details Country Code” (3287) is ZA");

		valBean.addError("BEFORE Employee Postal Address Details: Postal Code (3293) Employee Postal Address Details Country Code” (3294) is ZA and Nature of Person is not N, then this field is mandatory.");
		// Like the other postal-code calls it carries {"0000"} as the seventh argument. Here the
		// condition goes in the twelfth slot and already ends with the words about the field being
		// mandatory.
		valBean = AttributeValidator.validateV2("Employee Postal Address Details: Postal Code (3293)", "3293", "", valBean, true, null, new String[]{"0000"}, ValDataTypeEnum.NUMERIC, null, 0, 10, "field “Employee Postal Address Details Country Code” (3294) is ZA and Nature of Person is not N, then this field is mandatory.", null);

		valBean.addError("BEFORE Employee Postal Address Details: Country Code (3294) If Nature of Person (3020) is not N.");
		valBean = AttributeValidator.validateV2("Employee Postal Address Details: Country Code (3294)", "3294", "", valBean, true, null, null, ValDataTypeEnum.ALPHA, null, 0, 2, null, "Nature of Person (3020) is not N");

		valBean.addError("BEFORE Employee Bank Account Number (3241) Mandatory if Employee Bank Account Type (3240) is not “0” or “7”");
		// The ninth argument is a full stop rather than a comma, and the upper int is 16. This is
		// the only bank-detail call in this run with a character string set.
		valBean = AttributeValidator.validateV2("Employee Bank Account Number (3241)", "3241", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 16, null, "Employee Bank Account Type (3240) is not “0” or “7”");

		valBean.addError("BEFORE Employee Bank Branch Number (3242) If the value for code 3240 is not “0” or “7” .");
		valBean = AttributeValidator.validateV2("Employee Bank Branch Number (3242)", "3242", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 6, "the value for code 3240 is not “0” or “7”", null);

		valBean.addError("BEFORE Employee Account Holder Name (3245) If the value for code (3240) is not “0” or “7”.");
		valBean = AttributeValidator.validateV2("Employee Account Holder Name (3245)", "3245", "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 49, null, "the value for code (3240) is not “0” or “7”");

		valBean.addError("BEFORE Employee Account Holder Relationship (3246) If the value for code (3240) is not “0” or “7”.");
		// Allowed values 1, 2 and 3 with NUMERIC and an upper int of 1. Its condition text is the
		// same one used for the account holder name just before it.
		valBean = AttributeValidator.validateV2("Employee Account Holder Relationship (3246)", "3246", "", valBean, true, new String[]{"1", "2", "3"}, null, ValDataTypeEnum.NUMERIC, null, 0, 1, null, "the value for code (3240) is not “0” or “7”");

		valBean.addError("BEFORE Reason code for IT3(a) (4150) If no value is completed under Source Code 4101, 4102 or 4115.");
		// Same label, code, list, type, bounds and condition as the earlier Reason code for IT3(a)
		// call, so the bean gets two matching sets of calls for that field.
		valBean = AttributeValidator.validateV2("Reason code for IT3(a) (4150)", "4150", "", valBean, true, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "01", "02", "03", "04", "05", "06", "07", "08", "09"}, null, ValDataTypeEnum.NUMERIC, null, 0, 2, null, "no value is completed under Source Code 4101, 4102 or 4115");

		valBean.addError("BEFORE Payroll Software Provider (2028) If transaction year source code (2030) is greater or equal to 2020, then this field is mandatory");
		valBean = AttributeValidator.validateV2("Payroll Software Provider (2028)", "2028", "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 70, null, "transaction year source code (2030) is greater or equal to 2020");

		valBean.addError("BEFORE Employer SIC7 Code (2082) If Period of recon is 201402 or later.");
		valBean = AttributeValidator.validateV2("Employer SIC7 Code (2082)", "2082", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, null, 0, 5, null, "period of recon is 201402 or later");

		valBean.addError("BEFORE Diplomatic Indemnity Indicator (2037) Diplomatic Indemnity Indicator (2037) From 2020 Transaction year (2030), this field is mandatory.");
		// The {"Y","N"} list again, with ALPHA and the condition in the twelfth slot. The BEFORE
		// text names field 2037 twice, and the new call passes the label once.
		valBean = AttributeValidator.validateV2("Diplomatic Indemnity Indicator (2037)", "2037", "", valBean, true, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, 0, 1, "From 2020 Transaction year (2030)", null);

		valBean.addError("BEFORE Standard income tax on employees SITE (4101) Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.");
		reasonMsg = "Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed";
		// reasonMsg is reassigned just before use and goes into the twelfth slot. The comma in the
		// ninth argument matches the other money-amount calls such as 4115 and 4141.
		valBean = AttributeValidator.validateV2("Standard income tax on employees SITE (4101)", "4101", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 14, reasonMsg, null);

		valBean.addError("BEFORE UIF Contribution (4141) If code UIF Reference Number (code 2024) specified");
		valBean = AttributeValidator.validateV2("UIF Contribution (4141)", "4141", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 14, null, "code UIF Reference Number (code 2024) specified");

		valBean.addError("BEFORE SDL Contribution (4142) If SDL reference number (code 2022) specified");
		valBean = AttributeValidator.validateV2("SDL Contribution (4142)", "4142", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 14, null, "SDL reference number (code 2022) specified");

		valBean.addError("BEFORE Total Tax, SDL & UIF (employer and employee contribution) (4149) If any value is completed under codes 4101, 4102, 4115, 4141 or 4142");
		valBean = AttributeValidator.validateV2("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "4149", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 14, null, "any value is completed under codes 4101, 4102, 4115, 4141 or 4142");

		valBean.addError("BEFORE Medical Scheme Fees Tax Credit (4116) Medical Scheme Fees Tax Credit (4116) From 2015 year of assessment, this field is mandatory if any value is completed for Medical Scheme Contributions (4005)");
		reasonMsg = "From 2015 year of assessment if any value is completed for Medical Scheme Contributions (4005)";
		// This is the last assignment to reasonMsg in the method. Every later use of reasonMsg
		// receives this medical scheme fees text.
		valBean = AttributeValidator.validateV2("Medical Scheme Fees Tax Credit (4116)", "4116", "", valBean, true, null, null, ValDataTypeEnum.NUMERIC, ",", 0, 14, reasonMsg, null);

		// From here on, the replacement side mostly uses addErrorV2 with three strings: a field
		// label, the rule text, and the value. The BEFORE pattern embeds the value through a %s
		// slot, while addErrorV2 receives <3010> as its separate third argument.
		valBean.addError("BEFORE Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) (or where an Income Tax number has been used, the income tax number).", "<3010>");
		valBean.addErrorV2("Certificate Number (3010)", "First 10 digits must be the employer PAYE reference number (2020) (or where an Income Tax number has been used, the income tax number).", "<3010>");

		valBean.addError("BEFORE Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year (the Transaction Year must be equal to the value for code (2030) '%s' per record).", "<3010>", "<2020>", "<2030>");
		// String.format pre-fills the rule text before the call, so the message contains '<2020>'
		// and '<2030>' in place of its two %s slots. <3010> is passed on its own as the value. The
		// BEFORE pattern instead gives addError all three values as trailing arguments.
		valBean.addErrorV2("Certificate Number (3010)", String.format("First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year (the Transaction Year must be equal to the value for code (2030) '%s' per record)", "<2020>", "<2030>"), "<3010>");

		valBean.addError("BEFORE Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year, Followed by the concluding calendar year month of the reconciliation, i.e. if the reconciliation is for the period up to February, use 02 or if the period is up to August, use 08. Note that if a final certificate is issued during the year use 02. ('%s')", "<3010>", "<2020>", "<3010>.substring(16, 18)");
		valBean.addErrorV2("Certificate Number (3010)", String.format("First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year, Followed by the concluding calendar year month of the reconciliation, i.e. if the reconciliation is for the period up to February, use 02 or if the period is up to August, use 08. Note that if a final certificate is issued during the year use 02. ('%s')",  "<3010>", "<2020>"), "<3010>.substring(16, 18)");

		valBean.addError("BEFORE Certificate Number (3010) must not be completed if the certificate type is ITREG; %s", "<3010>");
		// addErrorNotRequiredWithCondition receives the label, the condition text with a %s slot
		// still in it, and then <3010> as a trailing value. Unlike the addErrorV2 lines, the
		// caller does not format the condition first.
		valBean.addErrorNotRequiredWithCondition("Certificate Number (3010)", "the certificate type is ITREG; %s", "<3010>");

		valBean.addError("BEFORE Certificate Number (3010) '%s', The certificate number must be unique per employer and must never be reused in any prior or current tax year, unless replacing a tax certificate in a prior tax year.", "<3010>");
		valBean.addErrorV2("Certificate Number (3010)", "The certificate number must be unique per employer and must never be reused in any prior or current tax year, unless replacing a tax certificate in a prior tax year", "<3010>");

		valBean.addError("BEFORE Type of Certificate (3015). IRP5 cannot be indicated if the PAYE number ('%s') starts with either 0,1,2,3 or 9." ,"<2020>");
		// The PAYE number appears twice: String.format has already placed <2020> inside the rule
		// text, and <2020> is also the third argument.
		valBean.addErrorV2("Type of Certificate (3015)", String.format("IRP5 cannot be indicated if the PAYE number ('%s') starts with either 0,1,2,3 or 9", "<2020>"), "<2020>");

		valBean.addError("BEFORE Type of Certificate (3015). If the certificate type is ITREG LIVE indicator (2015) must be LIVE. ");
		valBean.addErrorV2("Type of Certificate (3015)", "If the certificate type is ITREG LIVE indicator (2015) must be LIVE", "<3015>");

		valBean.addError("BEFORE Transaction Year (2030) must not be completed if the certificate type is ITREG; '%s'. ", "<2030>");
		// The condition keeps single quotes around its %s and ends with a full stop and a space,
		// copying the punctuation of the BEFORE pattern. Any trailing space reaches the helper
		// unchanged.
		valBean.addErrorNotRequiredWithCondition("Transaction Year (2030)", "the certificate type is ITREG; '%s'. ", "<2030>");

		valBean.addError("BEFORE Period of Reconciliation (2031) must not be completed if the certificate type is ITREG; '%s'. ", "<2031>");
		valBean.addErrorNotRequiredWithCondition("Period of Reconciliation (2031)", "the certificate type is ITREG; '%s'. ","<2031>");

		valBean.addError("BEFORE Employer SEZ Code (2083) must not be completed if the certificate type is ITREG; '%s'. ", "<2083>");
		valBean.addErrorNotRequiredWithCondition("Employer SEZ Code (2083)", "the certificate type is ITREG; '%s'. ","<2083>");

		valBean.addError("BEFORE Transaction Year (2030). If the certificate type (3015) is IRP5 or IT3(a) this field must be completed. '%s'", "<3015>");
		valBean.addErrorV2("Transaction Year (2030)", "If the certificate type (3015) is IRP5 or IT3(a) this field must be completed", "<3015>");

		valBean.addError("BEFORE Period of Reconciliation (2031) is mandatory if the transaction year is greater than 2010.");
		// Only a label and a condition are passed, with no trailing values, so any varargs array
		// in addErrorNotRequiredWithCondition is empty here. The condition has no %s slot to fill.
		valBean.addErrorNotRequiredWithCondition("Period of Reconciliation (2031)", "the transaction year is greater than 2010.");

		valBean.addError("BEFORE Type of Certificate (3015) : If IRP5 is indicated, either code 4101,4102 or 4115 must have a value greater than zero and code 4150 must not be included.");
		valBean.addErrorV2("Type of Certificate (3015)", "If IRP5 is indicated, either code 4101,4102 or 4115 must have a value greater than zero and code 4150 must not be included.", "<3015>");

		valBean.addError("BEFORE Type of Certificate (3015) : If IT3(a) is indicated, code 4150 must have a value and codes 4101, 4102 and 4115 must not be included.");
		valBean.addErrorV2("Type of Certificate (3015)", "If IT3(a) is indicated, code 4150 must have a value and codes 4101, 4102 and 4115 must not be included.", "<3015>");

		valBean.addError("BEFORE Year of Assessment (3025) must not be completed if the certificate type is ITREG; %s","<3025>");
		valBean.addErrorNotRequiredWithCondition("Year of Assessment (3025)", "the certificate type is ITREG; %s","<3025>");

		// The BEFORE pattern's %d receives the int 3025, so that side shows a bare number. The
		// paired call passes the text <3025> as the value. The two halves therefore print
		// different tokens for the same field.
		valBean.addError("BEFORE Year of Assessment (3025) cannot be less than 1999. '%d'", 3025);
		valBean.addErrorV2("Year of Assessment (3025)", "Cannot be less than 1999", "<3025>");

		valBean.addError("BEFORE Year of Assessment (3025) '%d' Year cannot be greater than current calendar year plus one '%d'", 3025, 1234);
		// String.format with %d and 1234 yields the text ... plus one '1234', so the number is
		// fixed into the message before addErrorV2 sees it.
		valBean.addErrorV2("Year of Assessment (3025)", String.format("Year cannot be greater than current calendar year plus one '%d'", 1234), "<3025>");

		valBean.addError("BEFORE Year of Assessment (3025) '%d' Year of Assessment cannot be greater than Transaction year (code 2030) '%d'", 3025, 2030);
		// Here %d is given 2030, and the rule text ends with '2030'. The value argument stays as
		// the text <3025>.
		valBean.addErrorV2("Year of Assessment (3025)", String.format("Year of Assessment cannot be greater than Transaction year (code 2030) '%d'", 2030), "<3025>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is 'Y' and Employer SIC7 code (2082) is %s, SIC7 CODES does not qualify for ETI", "<2082>");
		// The new label spells out the indicator's name while the message says ETI indicator.
		// <2082> is formatted into the message, and <3026> is the separate value.
		valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format("ETI indicator is 'Y' and Employer SIC7 code (2082) is %s, SIC7 CODES does not qualify for ETI", "<2082>"), "<3026>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is 'Y' and Nature of person (3020) must be A or C or R or M");
		valBean.addErrorV2("Employment Tax Incentive indicator (3026)", "ETI indicator is 'Y' and Nature of person (3020) must be A or C or R or M", "<3026>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is 'Y' and Nature of person (3020) is '%s' and Id number (3060) must be valid ", "<3020>");
		valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format("ETI indicator is 'Y' and Nature of person (3020) is '%s' and Id number (3060) must be valid", "<3020>"), "<3060>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is 'Y' and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated ", "<3020>");
		valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format("ETI indicator is 'Y' and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated ", "<3020>"), "<3065>");

		valBean.addError("BEFORE When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013", "<3190>");
		// The employment date has already been formatted into the message, so the value argument
		// is the empty string. Several ETI lines below use the same arrangement of an embedded
		// value plus an empty third argument.
		valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format("When ETI indicator is 'Y' then Employment date (3190) '%s' must be on or after 01/10/2013", "<3190>"), "");

		valBean.addError("BEFORE When Employment Tax Incentive indicator (3026) is \"Y\" then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s); Code - 3026", "<3025>", "<2030>");
		valBean.addErrorV2("Employment Tax Incentive indicator (3026)", String.format("When ETI indicator is 'Y' then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s)", "<3025>", "<2030>"), "");

		valBean.addError("BEFORE Employment Tax Incentive Indicator (3026) must be 'N' if Employment date (3190) is not completed.");
		// No value is embedded and the third argument is empty, so this message depends only on
		// its label and rule text.
		valBean.addErrorV2("Employment Tax Incentive Indicator (3026)", "ETI indicator must be 'N' if Employment date (3190) is not completed", "");

		valBean.addError("BEFORE First Two Names (3040) must not be completed if Nature of Person (3020) is D / E / F / G / H.; %s", "<3040>");
		valBean.addErrorNotRequiredWithCondition("First Two Names (3040)", "Nature of Person (3020) is D / E / F / G / H; %s","<3040>");

		valBean.addError("BEFORE Initials (3050) must not be completed if Nature of Person (3020) is D / E / F / G / H.; %s" , "<3050>");
		valBean.addErrorNotRequiredWithCondition("Initials (3050)","Nature of Person (3020) is D / E / F / G / H; %s","<3050>");

		valBean.addError("BEFORE Identity number (3060) must not be completed if Nature of Person is B / D / E / F / G / H / M, then Identity Number; %s" , "<3060>");
		valBean.addErrorNotRequiredWithCondition("Identity number (3060)","Nature of Person is B / D / E / F / G / H / M; %s","<3060>");

		valBean.addError("BEFORE Identity number (3060) '%s' Must be a valid South African ID-number and pass the modulus 13 check." , "<3060>");
		valBean.addErrorV2("Identity number (3060)", "Must be a valid South African ID-number and pass the modulus 13 check", "<3060>");

		valBean.addError("BEFORE Identity number (3060) ('%s') Must correlate with the date of birth ('%s'). " , "<3060>", "<3080>");
		// String.format fills both slots and produces (3060='<3060>',3080='<3080>') inside the
		// message, while <3060> is also sent as the value. The BEFORE pattern shows the two values
		// in separate parentheses.
		valBean.addErrorV2("Identity number (3060)", String.format("Must correlate with the date of birth (3060='%s',3080='%s')", "<3060>", "<3080>"), "<3060>");

		valBean.addError("BEFORE Passport number (3070) must not be completed if Nature of Person 3020 B / D / E / F / G / H; %s" ,"<3070>");
		valBean.addErrorNotRequiredWithCondition("Passport number (3070)","Nature of Person 3020 B / D / E / F / G / H; %s","<3070>");

		valBean.addError("BEFORE Passport number (3070), Country of issue (code 3075) must be completed.");
		valBean.addErrorV2("Passport number (3070)", "Country of issue (code 3075) must be completed", "<3070>");

		valBean.addError("BEFORE Country of Issue (3075) ('%s') is in valid.", "<3075>");
		// addErrorListTooLong takes only a label and a value, with no rule text. Every line in
		// this method that uses it is paired with a BEFORE line about an invalid or unlisted code.
		valBean.addErrorListTooLong("Country of Issue (3075)","<3075>");

		valBean.addError("BEFORE Alternate Identification Type (3065) must not be completed if Nature of Person is A / B / C / F / N or R ('%s'); %s", "<3020>","<3065>");
		// The condition carries two %s slots, and two trailing values follow in matching order:
		// the Nature of Person value first, then the 3065 value.
		valBean.addErrorNotRequiredWithCondition("Alternate Identification Type (3065)","Nature of Person is A / B / C / F / N or R ('%s'); %s", "<3020>","<3065>");

		valBean.addError("BEFORE Alternate Identification Type (3065) if Nature of Person (3020) is E / G / H ('%s') then this value must be 1 ('%s') ", "<3020>", "<3065>");
		// The BEFORE pattern has two slots. The new side fills one with String.format and passes
		// <3065> as the value, so the 3020 value is inside the sentence and the 3065 value travels
		// separately.
		valBean.addErrorV2("Alternate Identification Type (3065)",String.format("If Nature of Person (3020) is E / G / H ('%s') then this value must be 1", "<3020>"), "<3065>");

		valBean.addError("BEFORE Alternate Identification Type (3065) if Nature of Person (3020) is D / H ('%s') then this value must be 2 ('%s') ","<3020>", "<3065>");
		valBean.addErrorV2("Alternate Identification Type (3065)",String.format("If Nature of Person (3020) is D / H ('%s') then this value must be 2", "<3020>"), "<3065>");

		valBean.addError("BEFORE Alternate Identification Type (3065) if Nature of Person (3020) is H then this value must be 1 or 2 ('%s') ", "<3065>");
		valBean.addErrorV2("Alternate Identification Type (3065)","If Nature of Person (3020) is H then this value must be 1 or 2", "<3065>");

		valBean.addError("BEFORE Alternate Identification Type (3065) if Nature of Person (3020) is M ('%s') then this value must be 3 ('%s') ", "<3020>", "<3065>");
		valBean.addErrorV2("Alternate Identification Type (3065)",String.format("If Nature of Person (3020) is M ('%s') then this value must be 3", "<3020>"), "<3065>");

		valBean.addError("BEFORE Alternate Identification Number (3066) should have format CCYY/NNNNNN/NN '%s' when Alternate Identification Type (3065) is 1 ", "<3066>");
		// addErrorFormat receives the label, a format description that already contains '<3066>'
		// through String.format, and an empty value. The format text keeps a trailing space inside
		// the call.
		valBean.addErrorFormat("Alternate Identification Number (3066)", String.format("the format CCYY/NNNNNN/NN '%s' when Alternate Identification Type (code 3065) is 1 ", "<3066>"), "");

		valBean.addError("BEFORE Alternate Identification Number (3066) year of registration not in valid. Value must be >= 1800 and <= than the current year.");
		// The BEFORE line has no slot, so the value only appears on the new side, as the third
		// argument.
		valBean.addErrorV2("Alternate Identification Number (3066)", "Year of registration not in valid. Value must be >= 1800 and <= than the current year","<3066>");

		valBean.addError("BEFORE Last two digits of Alternate Identification Number (3066) may only be 06, 07, 08, 09, 10, 11, 20, 21, 22, 23, 24, 25, 26, 30 or 31");
		valBean.addErrorV2("Alternate Identification Number (3066)", "Last two digits of Alternate Identification Number may only be 06, 07, 08, 09, 10, 11, 20, 21, 22, 23, 24, 25, 26, 30 or 31","<3066>");

		valBean.addError("BEFORE Alternate Identification Number (3066) Must not be completed if Alternate Identification Type (3065) is not completed; %s", "<3066>");
		valBean.addErrorNotRequiredWithCondition("Alternate Identification Number (3066)","Alternate Identification Type (3065) is not completed; %s", "<3066>");

		valBean.addError("BEFORE Date of birth (3080) must not be completed if Nature of Person (3020) is D / E / F / G or H; %s", "<3080>");
		valBean.addErrorNotRequiredWithCondition("Date of birth (3080)","Nature of Person (3020) is D / E / F / G or H; %s","<3080>");

		valBean.addError("BEFORE Date Of Birth (3080) Expected CCYYMMDD format. '%s'", "<3080>");
		// addErrorFormat takes the label, the expected layout (the format CCYYMMDD) and the value.
		// The BEFORE pattern folds all three into one sentence with a '%s' at the end.
		valBean.addErrorFormat("Date Of Birth (3080)", "the format CCYYMMDD", "<3080>");

		valBean.addError("BEFORE Date Of Birth (3080) is invalid '%s'", "<3080>");
		// The arguments here are identical to those of the format call above, although the BEFORE
		// text speaks of an invalid date rather than a wrong layout.
		valBean.addErrorFormat("Date Of Birth (3080)", "the format CCYYMMDD", "<3080>");

		valBean.addError("BEFORE Date Of Birth (3080) '%s' cannot be greater than the current date '%s'.", "<3080>", "<simpleDateFormat.format(today.getTime())>");
		// Two values are formatted into the message and the value argument is empty. The second is
		// literal text spelling out a date-formatting call, which String.format copies into the
		// message unchanged.
		valBean.addErrorV2("Date Of Birth (3080)", String.format("'%s' cannot be greater than the current date '%s'.", "<3080>", "<simpleDateFormat.format(today.getTime())>"), "");

		valBean.addError("BEFORE Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3. '%s' ", "<3100>");
		// The two 3100 start-digit rules share label and value. Only the rule text tells apart the
		// 0/1/2/3 case and the case of numbers that must start with 9.
		valBean.addErrorV2("Income tax reference number (3100)", "Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3", "<3100>");

		valBean.addError("BEFORE Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9. '%s' ", "<3100>");
		valBean.addErrorV2("Income tax reference number (3100)", "Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9", "<3100>");

		valBean.addError("BEFORE Income tax reference number (3100) invalid, Must pass modulus 10 test. '%s'", "<3100>");
		valBean.addErrorV2("Income tax reference number (3100)", "Must pass modulus 10 test", "<3100>");

		valBean.addError("BEFORE Income tax reference number (3100) must not be completed if Nature of Person (3020) is F; %s", "<3100>");
		valBean.addErrorNotRequiredWithCondition("Income tax reference number (3100)","Nature of Person (3020) is F; %s","<3100>");

		valBean.addError("BEFORE Employee SIC7 Code (3263) must not be completed if the certificate type (3015) is ITREG; %s", "<3263>");
		valBean.addErrorNotRequiredWithCondition("Employee SIC7 Code (3263)", "the certificate type (3015) is ITREG; %s","<3263>");

		valBean.addError("BEFORE Employee SIC7 Code (3263) is invalid '%s'", "<3263>");
		// Another invalid-code rule handled by addErrorListTooLong, with label and value only. The
		// same helper serves the 3264 and 3075 codes, so their wording comes from one place.
		valBean.addErrorListTooLong("Employee SIC7 Code (3263)", "<3263>");

		valBean.addError("BEFORE Employee SEZ Code (3264) must not be completed if the certificate type is ITREG or (Year of Assessment is equal or greater than 2020); %s", "<3264>");
		valBean.addErrorNotRequiredWithCondition("Employee SEZ Code (3264)", "the certificate type is ITREG or (Year of Assessment is equal or greater than 2020); %s", "<3264>");

		valBean.addError("BEFORE Employee SEZ Code (3264) is invalid '%s'", "<3264>");
		valBean.addErrorListTooLong("Employee SEZ Code (3264)", "<3264>");

		valBean.addError("BEFORE Employee contact E-mail (3125) is invalid, e-mail address (missing @ symbol) ''", "<3125>");
		valBean.addErrorV2("Employee contact E-mail (3125)", "e-mail address (missing @ symbol)", "<3125>");

		valBean.addError("BEFORE Employee contact E-mail (3125) is invalid, too many @ symbols '%s'", "<3125>");
		valBean.addErrorV2("Employee contact E-mail (3125)", "too many @ symbols", "<3125>");

		valBean.addError("BEFORE Employee contact E-mail (3125) is invalid, missing domain '%s'", "<3125>");
		valBean.addErrorV2("Employee contact E-mail (3125)", "Missing domain", "<3125>");

		valBean.addError("BEFORE Employee contact E-mail (3125), Invalid character in e-mail address (|,\", ) '%s'", "<3125>");
		valBean.addErrorV2("Employee contact E-mail (3125)", "Invalid character in e-mail address (|,\", )", "<3125>");

		valBean.addError("BEFORE Employee Home Tel No (3135), National numbers must start with a 0 and International numbers must start with 00 '%s'"
				, "<3135>");
		valBean.addErrorV2("Employee Home Tel No (3135)", "National numbers must start with a 0 and International numbers must start with 00", "<3135>");

		valBean.addError("BEFORE Employee Bus Tel No (3136), National numbers must start with a 0 and International numbers must start with 00 '%s'."
				, "<3136>");
		valBean.addErrorV2("Employee Bus Tel No (3136)", "National numbers must start with a 0 and International numbers must start with 00", "<3136>");

		valBean.addError("BEFORE Employee Fax No (3137), National numbers must start with a 0 and International numbers must start with 00 '%s'."
				, "<3137>");
		valBean.addErrorV2("Employee Fax No (3137)", "National numbers must start with a 0 and International numbers must start with 00", "<3137>");

		valBean.addError("BEFORE Employee Cell No (3138), National numbers must start with a 0 and International numbers must start with 00 '%s'."
				, "<3138>");
		valBean.addErrorV2("Employee Cell No (3138)", "National numbers must start with a 0 and International numbers must start with 00", "<3138>");

		valBean.addError("BEFORE Employee Physical Work Address Details -: Street/Name of Farm (3147) must be completed if Nature of Person is not N; ", "<3147>");
		// The new side here is a second addError without the BEFORE marker rather than a newer
		// helper, and it receives the same extra argument as its partner.
		valBean.addError("Employee Physical Work Address Details -: Street/Name of Farm (3147) must be completed if Nature of Person is not N; ", "<3147>");

		valBean.addError("BEFORE Either the Employee Physical Work Address Details -: Suburb/District (3148) field or Employee Physical Work Address Details -: City/Town (3149) field must be completed, if the Nature of Person is not N.");
		// addErrorMandatoryWithCondition receives the label and condition only, with no value
		// argument. The label itself is phrased as an either/or of two fields, since both belong
		// to the same rule.
		valBean.addErrorMandatoryWithCondition("Either the Employee Physical Work Address Details -: Suburb/District (3148) field or Employee Physical Work Address Details -: City/Town (3149)", "the Nature of Person is not N.");

		valBean.addError("BEFORE Employee Physical Work Address Details -: Postal Code (3150), If field Employee Physical Work Address Details - : Country Code (3151) is ZA and Nature of Person is not N, then this field is mandatory.");
		// As above, label plus condition and no value. The condition drops the opening If that the
		// BEFORE text uses.
		valBean.addErrorMandatoryWithCondition("Employee Physical Work Address Details -: Postal Code (3150)", "Employee Physical Work Address Details - : Country Code (3151) is ZA and Nature of Person is not N");

		valBean.addError("BEFORE Employee Physical Work Address Details - : Country Code (3151). Not a valid country code ('%s').", "<3151>");
		valBean.addErrorListTooLong("Employee Physical Work Address Details - : Country Code (3151)", "<3151>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) Must be in the format CCYYMMDD '%s'.", "<3170>");
		valBean.addErrorFormat("Certificate Tax Period Start Date (3170)", "the format CCYYMMDD", "<3170>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) '%s' Must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'", "<simpleDateFormat.format(taxPeriodStart3170.getTime())>","<simpleDateFormat.format(yao1Jan.getTime())>" );
		// Both %s slots are filled with literal strings spelling out date-formatting calls. Being
		// quoted, they are copied into the message as written. <3170> goes separately as the
		// value.
		valBean.addErrorV2("Certificate Tax Period Start Date (3170)", String.format("'%s' Must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'", "<simpleDateFormat.format(taxPeriodStart3170.getTime())>","<simpleDateFormat.format(yao1Jan.getTime())>" ), "<3170>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the current date '%s'.", "<3170>", "<simpleDateFormat.format(currentDate.getTime())>");
		// The message embeds <3170> and the current-date text, and <3170> is also the third
		// argument, so the field's value appears twice.
		valBean.addErrorV2("Certificate Tax Period Start Date (3170)", String.format("'%s' Cannot be greater than the current date '%s'.", "<3170>", "<simpleDateFormat.format(currentDate.getTime())>"), "<3170>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'.", "<3170>","<simpleDateFormat.format(taxPeriodEnd.getTime())>");
		valBean.addErrorV2("Certificate Tax Period Start Date (3170)", String.format("'%s' Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'.", "<3170>","<simpleDateFormat.format(taxPeriodEnd.getTime())>"), "<3170>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) must not be completed if the certificate type is ITREG this field;");
		valBean.addErrorNotRequiredWithCondition("Certificate Tax Period Start Date (3170)", "the certificate type is ITREG this field; %s", "<3170>");

		valBean.addError("BEFORE Certificate Tax Period End Date (3180) Must be in the format CCYYMMDD '%s'.", "<3180>");
		valBean.addErrorFormat("Certificate Tax Period End Date (3180)", "the format CCYYMMDD", "<3180>");

		valBean.addError("BEFORE Certificate Tax Period End Date (3180) must not be completed if the certificate type (3015) is ITREG this field; %s", "<3015>");
		valBean.addErrorNotRequiredWithCondition("Certificate Tax Period End Date (3180)", "the certificate type (3015) is ITREG this field; %s", "<3015>");

		valBean.addError("BEFORE Certificate Tax Period End Date (3180) If current date ('%s') is less than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') cannot be greater than the current date plus 30 days '%s'.",
				"<simpleDateFormat.format(currentDate.getTime())>","<simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime())>",
				"<simpleDateFormat.format(<3180>.getTime())",
				"<simpleDateFormat.format(currentDatePlus30.getTime())>");
		// String.format fills four slots that span three source lines, and the value argument is
		// the empty string. The same four strings are given to the BEFORE pattern, so both halves
		// show matching values.
		valBean.addErrorV2("Certificate Tax Period End Date (3180)", String.format("Current date ('%s') is less than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') cannot be greater than the current date plus 30 days '%s'",
				"<simpleDateFormat.format(currentDate.getTime())>","<simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime())>",
				"<simpleDateFormat.format(<3180>.getTime())",
				"<simpleDateFormat.format(currentDatePlus30.getTime())>"), "");

		valBean.addError("BEFORE Certificate Tax Period End Date (3180) If current date ('%s') is greater than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') must be less or equal to 30 April of the YoA.",
				"<simpleDateFormat.format(currentDate.getTime())>", "<simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime())>", "<simpleDateFormat.format(<3180>.getTime())>");
		// Three values are embedded and the value argument is empty. The rule text ends before the
		// full stop that the BEFORE pattern has.
		valBean.addErrorV2("Certificate Tax Period End Date (3180)", String.format("If current date ('%s') is greater than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') must be less or equal to 30 April of the YoA",
				"<simpleDateFormat.format(currentDate.getTime())>", "<simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime())>", "<simpleDateFormat.format(<3180>.getTime())>"), "");

		valBean.addError("BEFORE Certificate Tax Period End Date (3180) must not be completed if the certificate type is ITREG this field; %s", "<3180>");
		valBean.addErrorNotRequiredWithCondition("Certificate Tax Period End Date (3180)", "the certificate type is ITREG this field; %s", "<3180>");
		// This addErrorV2 has no BEFORE partner. Its message contains the quoted text
		// <ex.getStackTrace()>, copied as written, and the value argument is empty.
		valBean.addErrorV2("Certificate Tax Period End Date (3180)", "validation failed : <ex.getStackTrace()>", "");

		valBean.addError("BEFORE ETI Employment Date (3190) Must be in the format CCYYMMDD '%s'.", "<3190>");
		valBean.addErrorFormat("ETI Employment Date (3190)","the format CCYYMMDD", "<3190>");

		valBean.addError("BEFORE ETI Employment Date (3190) must not be completed if ETI indicator (code 3026) is not completed; %s", "<3190>");
		valBean.addErrorNotRequiredWithCondition("ETI Employment Date (3190)", "ETI indicator (code 3026) is not completed; %s","<3190>");

		valBean.addError("BEFORE ETI Employment Date (3190) ('%d') Cannot be later than Date Certificate Tax Period Start Date (3170) ('%d').", 3190, 3170);
		// The BEFORE pattern receives two ints, 3190 and 3170. The new message formats only 3170
		// and keeps the 3190 value as <3190> in the third argument.
		valBean.addErrorV2("ETI Employment Date (3190)", String.format("Cannot be later than Date Certificate Tax Period Start Date (3170) ('%d').", 3170), "<3190>");

		valBean.addError("BEFORE ETI Employment Date (3190) must not be completed if the certificate type is ITREG this field; %s", "<3190>");
		valBean.addErrorNotRequiredWithCondition("ETI Employment Date (3190)", "the certificate type is ITREG this field; %s","<3190>");

		valBean.addError("BEFORE Voluntary over deduction (3195) must not be completed if certificate type (3015) is ITREG or IT3(a); %s", "<3195>");
		valBean.addErrorNotRequiredWithCondition("Voluntary over deduction (3195)", "certificate type (3015) is ITREG or IT3(a); %s","<3195>");

		valBean.addError("BEFORE Pay periods in year of assessment (3200), Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero). '%s'", "<3200>");
		// The format description starts with N3.4 and repeats the rule about four decimal places.
		// Here addErrorFormat gets a full sentence rather than a short layout name.
		valBean.addErrorFormat("Pay periods in year of assessment (3200)", "N3.4 Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero)", "<3200>");

		valBean.addError("BEFORE Pay periods in year of assessment (3200) must not be completed if the certificate type is ITREG; %s", "<3200>");
		valBean.addErrorNotRequiredWithCondition("Pay periods in year of assessment (3200)", "the certificate type is ITREG; %s", "<3200>");

		valBean.addError("BEFORE Pay periods worked (3210), Cannot be greater than the value for pay periods in year of assessment (3200). '%.04f' > '%.04f'", 3210d, 3200d);
		// String.format with %.04f prints four decimals, so 3210d and 3200d become '3210.0000' >
		// '3200.0000' when the default locale uses a dot as decimal separator. The value argument
		// is empty because both numbers are already in the text.
		valBean.addErrorV2("Pay periods worked (3210)", String.format("Cannot be greater than the value for pay periods in year of assessment (3200). '%.04f' > '%.04f'", 3210d, 3200d), "");

		valBean.addError("Pay periods worked (3210) must not be completed if the certificate type is ITREG; %s", "<3210>");
		valBean.addErrorV2("Pay periods worked (3210)", "Must not be completed if the certificate type is ITREG", "<3210>" );

		valBean.addError("BEFORE Fixed Rate Taxation Indicator (3220) must not be completed if certificate type is ITREG or IT3(a); %s", "<3220>");
		valBean.addErrorV2("Fixed Rate Taxation Indicator (3220)", "must not be completed if certificate type is ITREG or IT3(a)", "<3220>");

		valBean.addError("BEFORE Employee Address Details - Residential: Street/Name of Farm (3214) is mandatory.");
		// addErrorMandatory receives the label and the value <3214> only. Compared with
		// addErrorMandatoryWithCondition, it has no condition text.
		valBean.addErrorMandatory("Employee Address Details - Residential: Street/Name of Farm (3214)", "<3214>");

		valBean.addError("BEFORE Employee Address Details - Residential: Suburb/District (3215), either the Suburb / District field (3215) or the City / Town (3216) field must be completed. ");
		// The either/or rule is expressed in the message, and the value argument is left empty.
		valBean.addErrorV2("Employee Address Details - Residential: Suburb/District (3215)", "Either the Suburb / District field (3215) or the City / Town (3216) field must be completed.", "");

		valBean.addError("BEFORE Employee Address Details - Residential: Postal Code (3217), If field “Employee Address Details - Residential: Country Code” (3285) is ZA, then this field is mandatory.");
		valBean.addErrorMandatoryWithCondition("Employee Address Details - Residential: Postal Code (3217)", "“Employee Address Details - Residential: Country Code” (3285) is ZA");

		valBean.addError("BEFORE Employee Address Details - Residential: Country Code (3285). Not a valid country code ('%s').", "<3285>");
		valBean.addErrorListTooLong("Employee Address Details - Residential: Country Code (3285)", "<3285>");

		// This addErrorMandatory call for 3285 has no BEFORE partner. It sits right after the
		// country-code list rule for the same field.
		valBean.addErrorMandatory("Employee Address Details - Residential: Country Code (3285)", "<3285>");

		valBean.addError("BEFORE Care of Intermediary (3283) must not be completed if the field “Care of address indicator” (3279), is “N”; %s", "<3283>");
		valBean.addErrorNotRequiredWithCondition("Care of Intermediary (3283)", "the field “Care of address indicator” (3279), is “N”; %s", "<3283>");

		valBean.addError("BEFORE Employee Postal Address Details - PO Box or Private Bag indicator (3249), Either “PO Box or Private Bag” (3249) or “Other PO Special Service” (3280) must be completed.");
		valBean.addErrorV2("Employee Postal Address Details - PO Box or Private Bag indicator (3249)","Either “PO Box or Private Bag” (3249) or “Other PO Special Service” (3280) must be completed.","");

		valBean.addError("BEFORE Employee Postal Address Details Country Code (3286). Not a valid country code '%s'.", "<3286>");
		valBean.addErrorListTooLong("Employee Postal Address Details Country Code (3286)", "<3286>");

		valBean.addError("BEFORE Employee Postal Address Details Suburb/District (3259), either the Suburb / District field (3259) or the City / Town (3260) field must be completed.");
		valBean.addErrorV2("Employee Postal Address Details Suburb/District (3259)", "either the Suburb / District field (3259) or the City / Town (3260) field must be completed.", "");

		valBean.addError("BEFORE Employee Postal Address Details Country Code (3287). Not a valid country code '%s').", "<3287>");
		valBean.addErrorListTooLong("Employee Postal Address Details Country Code (3287)", "<3287>");

		valBean.addError("BEFORE Employee Postal Address Details: Country Code (3294). Not a valid country code '%s'.", "<3294>");
		valBean.addErrorListTooLong("Employee Postal Address Details: Country Code (3294)", "<3294>");

		valBean.addError("BEFORE Directive number (3230) must not be completed if the certificate type is ITREG; %s", "<3230>");
		valBean.addErrorV2("Directive number (3230)", "Must not be completed if the certificate type is ITREG", "<3230>");

		valBean.addError("BEFORE Employee Bank Account Number (3241) must not be completed if code 3240 is “0” or “7”; %s", "<3241>");
		// The bank-detail rules that follow share the condition 3240 is “0” or “7”. Each passes
		// its own field value as the third argument. The typographic quotes in the text are
		// ordinary characters.
		valBean.addErrorV2("Employee Bank Account Number (3241)", "must not be completed if code 3240 is “0” or “7”", "<3241>");

		valBean.addError("Employee Bank Branch Number (3242), The Code and the value must not be completed if code 3240 is “0” or “7”.");
		valBean.addErrorV2("Employee Bank Branch Number (3242)", "The Code and the value must not be completed if code 3240 is “0” or “7”.", "<3242>");

		valBean.addError("BEFORE Employee Account Holder Name (3245) must not be completed if code 3240 is “0” or “7”; %s", "<3245>");
		valBean.addErrorV2("Employee Account Holder Name (3245)", "Must not be completed if code 3240 is “0” or “7”", "<3245>");

		valBean.addError("BEFORE Employee Account Holder Relationship (3246) must not be completed if code 3240 is “0” or “7”; %s", "<3240>");
		valBean.addErrorV2("Employee Account Holder Relationship (3246)", "Must not be completed if code 3240 is “0” or “7”", "<3240>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Must only be used if certificate type (3015) is IT3(a).");
		// The next group covers Reason code for IT3(a) (4150). Each pair differs only in its rule
		// text, and <4150> is the value throughout.
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Must only be used if certificate type (3015) is IT3(a).", "<4150>" );

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 1 or 01 is invalid with effect from the 2003 year of assessment.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 1 or 01 is invalid with effect from the 2003 year of assessment.", "<4150>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 3 or 03 is only valid if code 3616/3666 or 3620/3670 have been completed.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 3 or 03 is only valid if code 3616/3666 or 3620/3670 have been completed.", "<4150>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 6 or 06 is only valid from 2003 year of assessment.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 6 or 06 is only valid from 2003 year of assessment.", "<4150>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 7 or 07 is valid from 2005 to 2016 year of assessment.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2005 to 2016 year of assessment.", "<4150>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 7 or 07 is valid from 2017 year of assessment if code 3619/3669 has been completed.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 7 or 07 is valid from 2017 year of assessment if code 3619/3669 has been completed.", "<4150>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 8 or 08 is only valid from 2017 year of assessment and if codes 4116 and/ or 4120 has been completed.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 8 or 08 is only valid from 2017 year of assessment and if codes 4116 and/ or 4120 has been completed.", "<4150>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.", "<4150>");

		valBean.addError("BEFORE Reason code for IT3(a) (4150), Value 9 or 09 is only valid from 2014 year of assessment.");
		valBean.addErrorV2("Reason code for IT3(a) (4150)", "Value 9 or 09 is only valid from 2014 year of assessment.", "<4150>");

		// Both %d slots receive 1234, and the BEFORE text fixes 15 as the limit inside the
		// pattern.
		valBean.addError("BEFORE Source code (%d) maximum length requirement not met (%d/15).", 1234, 1234);

		// This line has no BEFORE marker. The quoted value 12345123451234512.45 is 20 characters
		// long, including the dot, so (%d/%d) with 20 and 15 prints (20/15): the value's length
		// against a limit of 15.
		valBean.addError("%s maximum length requirement not met (%d/%d). '%s'", "Source code (1234)", 20, 15, "12345123451234512.45" );
		valBean.addError("BEFORE Invalid format for code (%d) cents must be omitted '%s'.", 1234, "<value>");
		// The label itself is built with String.format, giving Code (1234). The value goes
		// separately, and the format description replaces the cents wording of the BEFORE text.
		valBean.addErrorFormat(String.format("Code (%d)", 1234), "the format where cents must be omitted", "<value>");

		valBean.addError("BEFORE Invalid format '%s' for code (%d).", "<value>", 1234);
		// Here String.format gives the lowercase label code (1234), while the description is
		// simply numerical format.
		valBean.addErrorFormat(String.format("code (%d)", 1234), "numerical format", "<value>");

		valBean.addError("BEFORE Source code (%d) invalid – No negative amounts are allowed.", 1234);
		// The value is passed as the string 1234, not an int, since addErrorFormat takes its value
		// as text.
		valBean.addErrorFormat(String.format("Source code (%d)", 1234), "numerical and negative amounts are not allowed", "1234");

		valBean.addError("BEFORE Financial codes (%d) not allowed with ITREG certificate.", 1234);
		valBean.addErrorV2(String.format("Financial codes (%d)", 1234), "not allowed with ITREG certificate.", "<value?");

		valBean.addError("BEFORE Source code (%d) maximum length requirement not met (%d/14).", 1234, 1234);
		// String.format prints (20/14), and the value is the same 20-character amount used for the
		// 15-character rule above, so the two messages show one value against two limits.
		valBean.addErrorV2(String.format("Source code (%d)", 1234), String.format("maximum length requirement not met (%d/14)", 20), "12345123451234512.45");

		valBean.addError("BEFORE Invalid format '%s' for code (%d)", "<value>", 1234);
		// The layout name N12.2 sits inside the description, and the label is Source code (1234)
		// after formatting.
		valBean.addErrorFormat(String.format("Source code (%d)", 1234),"numerical format N12.2", "<value>" );

		valBean.addError("Source code (%d) invalid – No negative amounts are allowed.", 1234, "<value>");
		valBean.addErrorFormat(String.format("Source code (%d)", 1234), "No negative amounts are allowed", "<value>");

		valBean.addError("BEFORE Income Source Codes not allowed with ITREG certificate type - Code (%d)", 1234);
		valBean.addErrorV2(String.format("Code (%d)", 1234), "Income Source Codes not allowed with ITREG certificate type", "<value>");

		valBean.addError("BEFORE Format for source code (%d) invalid (%s)", 1234, "<value>");
		valBean.addErrorFormat(String.format("code (%d)", 1234),"numerical format", "<value>" );

		valBean.addError("BEFORE Deduction Source Codes not required when certificate is ITREG (%d)", 1234);
		// Both halves go through plain addError, and both carry the same int as their %d argument.
		valBean.addError("Deduction Source Codes not required when certificate is ITREG (%d)", 1234);

		valBean.addError("BEFORE Source code (3820) is only valid with a year of assessment of 2014 or greater.");
		// The source-code validity pairs that follow each pass the source code's own value as the
		// third argument; the year thresholds appear only in the rule text.
		valBean.addErrorV2("Source code (3820)","Only valid with a year of assessment of 2014 or greater.", "<3820>" );

		valBean.addError("BEFORE Source code (3870) is only valid with a year of assessment of 2014 or greater.");
		valBean.addErrorV2("Source code (3870)","Only valid with a year of assessment of 2014 or greater." , "<3870>");

		valBean.addError("BEFORE Source code (3821) is only valid with a year of assessment of 2014 or greater");
		valBean.addErrorV2("Source code (3821)","Only valid with a year of assessment of 2014 or greater.", "<3821>" );

		valBean.addError("BEFORE Source code (3822) is only valid with a year of assessment of 2015 or greater");
		valBean.addErrorV2("Source code (3822)","Only valid with a year of assessment of 2015 or greater." , "<3822>");

		valBean.addError("BEFORE Source Code (%d) not valid for Tax Year %d", 1234, 3025);
		// The BEFORE pattern puts 3025 into a %d. The new call keeps the year as the value <3025>
		// and leaves it out of the rule text.
		valBean.addErrorV2(String.format("Source Code (%d)", 1234), "Not valid for Tax Year", "<3025>" );

		valBean.addError("BEFORE Source Code (%d) not valid. %d", 1234, 3025);
		valBean.addErrorV2(String.format("Source Code (%d)", 1234), "Not valid", "<3025>" );

		// %.2f with 1234d prints 1234.00 where the decimal separator is a dot. The new side shows
		// neither the source code nor that number in its message, passing <val> as the value and
		// putting <sourceCode> into the label.
		valBean.addError("BEFORE Value for (%s) code may not be less or equal to 0. '%.2f'", "<sourceCode>", 1234d);
		valBean.addErrorV2(String.format("Source Code (%s)", "<sourceCode>"), "Value for code may not be less or equal to 0.", "<val>" );

		valBean.addError("BEFORE Validation failed for source code (%s) '%s'", "<sourceCode>", "<val>");
		valBean.addErrorV2(String.format("Source Code (%s)", "<sourceCode>"), "Validation failed." ,"<val>" );

		valBean.addError("BEFORE System only allows 11.2 characters for (%s) source code. '%s'", "<sourceCode>", "<val>");
		// The 11.2 character limit moves from the BEFORE sentence into addErrorFormat's
		// description, and the label carries the source code.
		valBean.addErrorFormat(String.format("Source Code (%s)", "<sourceCode>"), "System only allows 11.2 characters", "<val>");

		valBean.addError("BEFORE PAYE Reference Number (2020) Must be a valid reference number. '%s'", "<2020>");
		// The three PAYE Reference Number (2020) pairs share label and value, so only the rule
		// text tells a general invalid number from a wrong first digit or a failed modulus 10
		// test.
		valBean.addErrorV2("PAYE Reference Number (2020)", "Must be a valid reference number", "<2020>");

		valBean.addError("BEFORE PAYE Reference Number (2020) must start with either 0, 1, 2, 3, 7 or 9. '%s'", "<2020>");
		valBean.addErrorV2("PAYE Reference Number (2020)", "must start with either 0, 1, 2, 3, 7 or 9", "<2020>");

		valBean.addError("BEFORE PAYE Reference Number (2020) Must be a valid reference number, Failed modulus 10 test. '%s'", "<2020>");
		valBean.addErrorV2("PAYE Reference Number (2020)", "Must be a valid reference number, Failed modulus 10 test", "<2020>");

		valBean.addError("BEFORE SDL Reference Number (2022), Must consist of 1 alpha and 9 numerical characters. '%s'", "<2022>");
		// The SDL Reference Number (2022) pairs follow the same layout: a fixed label, the rule
		// sentence, and <2022> as the value.
		valBean.addErrorV2("SDL Reference Number (2022)", "Must consist of 1 alpha and 9 numerical characters", "<2022>");

		valBean.addError("BEFORE SDL Reference Number (2022), Must start with an “L”. '%s'", "<2022>");
		valBean.addErrorV2("SDL Reference Number (2022)", "Must start with an “L”", "<2022>");

		valBean.addError("BEFORE SDL Reference Number (2022), Failed modulus 10 test '%s'", "<2022>");
		valBean.addErrorV2("SDL Reference Number (2022)", "Failed modulus 10 test", "<2022>");

		valBean.addError("BEFORE SDL Reference Number (2022), If PAYE reference number (2020) is completed '%s', last 9 digits of SDL reference number (2022) must be the same as last 9 digits of PAYE reference number '%s', except if the PAYE number starts with 0, 1, 2, 3 or 9.", "<2020>", "<2022>");
		// The BEFORE pattern has two slots. String.format fills only the PAYE slot, and the SDL
		// value becomes the third argument, so the closing quote pair after the PAYE wording is
		// dropped from the new text.
		valBean.addErrorV2("SDL Reference Number (2022)", String.format("If PAYE reference number (2020) is completed '%s', last 9 digits of SDL reference number (2022) must be the same as last 9 digits of PAYE reference number, except if the PAYE number starts with 0, 1, 2, 3 or 9.", "<2020>"), "<2022>");

		valBean.addError("BEFORE SDL Reference Number (2022), If the UIF reference number (2024) is completed, the last 9 digits of the SDL number (2022) '%s' must be the same as the last 9 digits of the UIF reference number (2024) '%s'.", "<2022>", "<2024>");
		valBean.addErrorV2("SDL Reference Number (2022)", String.format("If the UIF reference number (2024) is completed, the last 9 digits of the SDL number (2022) '%s' must be the same as the last 9 digits of the UIF reference number (2024)", "<2022>"), "<2024>");

		valBean.addError("BEFORE UIF Reference Number (2024), Must start with an “U”. '%s'", "<2024>");
		valBean.addErrorV2("UIF Reference Number (2024)", "Must start with an “U”", "<2024>");

		valBean.addError("BEFORE UIF Reference Number (2024), Failed modulus 10 test '%s'", "<2024>");
		valBean.addErrorV2("UIF Reference Number (2024)", "Failed modulus 10 test", "<2024>");

		valBean.addError("BEFORE UIF Reference Number (2024), If PAYE reference number (2020) is completed '%s', last 9 digits of UIF reference number (2024) must be the same as last 9 digits of PAYE reference number '%s', except if the PAYE number starts with 0, 1, 2, 3 or 9.", "<2020>", "<2024>");
		valBean.addErrorV2("UIF Reference Number (2024)", String.format("If PAYE reference number (2020) is completed '%s', last 9 digits of UIF reference number (2024) must be the same as last 9 digits of PAYE reference number, except if the PAYE number starts with 0, 1, 2, 3 or 9.", "<2020>"), "<2024>");

		valBean.addError("BEFORE UIF Reference Number (2024), If the SDL reference number (2022) is completed, the last 9 digits of the UIF reference number (2024) '%s' must be the same as the last 9 digits of the SDL reference number (2022) '%s'.", "<2024>", "<2022>");
		valBean.addErrorV2("UIF Reference Number (2024)", String.format("If the SDL reference number (2022) is completed, the last 9 digits of the UIF reference number (2024) '%s' must be the same as the last 9 digits of the SDL reference number (2022)", "<2024>"), "<2022>");

		valBean.addError("BEFORE Employer Contact Person: Bus Tel No (2026), National numbers must start with a 0 and International numbers must start with 00. '%s'", "<2026>");
		// The phone-number rules for 2026, 2039 and 2040 repeat one sentence word for word. Only
		// the label and value change between them.
		valBean.addErrorV2("Employer Contact Person: Bus Tel No (2026)", "National numbers must start with a 0 and International numbers must start with 00", "<2026>");

		valBean.addError("BEFORE Either Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040) must be provided.");
		// The label joins two field names with or, and the message says only that either must be
		// provided. The value is empty because no single field is at fault.
		valBean.addErrorV2("Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040)", "Either must be provided.", "");

		valBean.addError("BEFORE Employer Contact Person: Fax No (2039), National numbers must start with a 0 and International numbers must start with 00. '%s'", "<2039>");
		valBean.addErrorV2("Employer Contact Person: Fax No (2039)", "National numbers must start with a 0 and International numbers must start with 00", "<2039>");

		valBean.addError("BEFORE Employer Contact Person: Cell No (2040), National numbers must start with a 0 and International numbers must start with 00. '%s'", "<2040>");
		valBean.addErrorV2("Employer Contact Person: Cell No (2040)", "National numbers must start with a 0 and International numbers must start with 00", "<2040>");

		valBean.addError("BEFORE Employer Contact E-mail address (2027), Invalid e-mail address (missing @ symbol) '%s'", "<2027>");
		valBean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (missing @ symbol)", "<2027>");

		valBean.addError("BEFORE Employer Contact E-mail address (2027), Invalid e-mail address (too many @ symbols) '%s'", "<2027>");
		valBean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (too many @ symbols)", "<2027>");

		valBean.addError("BEFORE Employer Contact E-mail address (2027), Invalid e-mail address (missing domain) '%s'", "<2027>");
		valBean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid e-mail address (missing domain)", "<2027>");

		valBean.addError("BEFORE Employer Contact E-mail address (2027), Invalid character in e-mail address (|,\", ) '%s'", "<2027>");
		valBean.addErrorV2("Employer Contact E-mail address (2027)", "Invalid character in e-mail address (|,\", )", "<2027>");

		valBean.addError("BEFORE Employer's E-mail address (2027) is invalid, Domain portion of the address must be positioned to the right of the @ sign '%s'", "<2027>");
		valBean.addErrorV2("Employer's E-mail address (2027)", "Domain portion of the address must be positioned to the right of the @ sign", "<2027>");

		valBean.addError("BEFORE Transaction Year (2030) cannot be less than 1999. '%d'", 2030);
		// The BEFORE pattern's %d receives the int 2030. The new call instead passes the text
		// <2030>, so the two sides print different tokens for the year.
		valBean.addErrorV2("Transaction Year (2030)", "Cannot be less than 1999", "<2030>");

		valBean.addError("BEFORE Transaction Year (2030) '%d' cannot be greater than current calendar year plus one '%d'", 2030,1234);
		// %d with 1234 gives ... plus one '1234' inside the message.
		valBean.addErrorV2("Transaction Year (2030)", String.format("Cannot be greater than current calendar year plus one '%d'", 1234), "<2030>");

		valBean.addError("BEFORE Period of Reconciliation (2031) '%s', Format CCYYMM (Century, Year, Month); e.g. where the reconciliations must be submitted for period ending February 2011, the period must be completed as 201102 or if the submission is for period ending August 2010, the period must be completed as 201008", "<2031>");
		// The period value is formatted into the description right after the layout name, so the
		// separate value argument is empty.
		valBean.addErrorFormat("Period of Reconciliation (2031)", String.format("format CCYYMM (Century, Year, Month) '%s'; e.g. where the reconciliations must be submitted for period ending February 2011, the period must be completed as 201102 or if the submission is for period ending August 2010, the period must be completed as 201008", "<2031>"), "");

		valBean.addError("BEFORE Period of Reconciliation (2031) '%s', This field must be a valid period in the transaction year specified '%s'.", "<2031>", "<2030>");
		// The transaction year is inside the message and the period of reconciliation is the
		// value, which reverses the order the BEFORE pattern uses.
		valBean.addErrorV2("Period of Reconciliation (2031)", String.format("This field must be a valid period in the transaction year specified '%s'.", "<2030>"), "<2031>");

		valBean.addError("BEFORE Employer SIC7 Code (2082), Code invalid '%s'", "<2082>");
		// The SIC7, SEZ and trade classification codes all go through addErrorListTooLong with
		// label and value only.
		valBean.addErrorListTooLong("Employer SIC7 Code (2082)", "<2082>");

		valBean.addError("BEFORE Employer SEZ Code (2083) Code invalid '%s'", "<2083>");
		valBean.addErrorListTooLong("Employer SEZ Code (2083)", "<2083>");

		valBean.addError("BEFORE Employer SEZ Code (2083) must not be completed if Transaction Year (2030) is equal or greater than 2020; %s", "<2083>");
		valBean.addErrorNotRequiredWithCondition("Employer SEZ Code (2083)", "Transaction Year (2030) is equal or greater than 2020; %s", "<2083>");

		valBean.addError("BEFORE Employer Trade Classification (2035) Code invalid '%s'", "<2035>");
		valBean.addErrorListTooLong("Employer Trade Classification (2035)", "<2035>");

		valBean.addError("BEFORE Either Employer Physical Address: Suburb / District (2065) or Employer Physical Address: City / Town (2066) must be completed.");
		// An either/or rule again: the label names both fields and the value is empty.
		valBean.addErrorV2("Employer Physical Address: Suburb / District (2065) or Employer Physical Address: City / Town (2066)", "Either must be completed.", "");

		valBean.addError("BEFORE Source Code (4118), ETI only allowed when Certificate has ETI (3026) is Y.");
		valBean.addErrorV2("Source Code (4118)", "ETI only allowed when Certificate has ETI (3026) is Y.", "<4118>" );

		valBean.addError("BEFORE Source Code (4118), ETI only allowed if Period of Reconciliation is 201402 or later '%s'", "<2031>");
		valBean.addErrorV2("Source Code (4118)", String.format("ETI only allowed if Period of Reconciliation is 201402 or later '%s'", "<2031>"), "<4118>" );

		valBean.addError("BEFORE Source Code (4118), ETI specified without individual monthly codes (7006).");
		valBean.addErrorV2("Source Code (4118)", "ETI specified without individual monthly codes (7006).", "<4118>" );

		valBean.addError("BEFORE Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code (%d) for ETI Month %s", 7004, "<value>");
		// String.format fills %d with 7004 and %s with <7006>, giving undefined code (7004) for
		// ETI Month <7006>.
		valBean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code (%d) for ETI Month %s",7004, "<value>"), "<4118>");

		valBean.addError("BEFORE Source Code (4118), ETI value (%s) does not equal the sum of all Monthly Calculated ETI (%d) fields (%s)", "<sum4118>", 7004, "<sum7004>");
		valBean.addErrorV2("Source Code (4118)", String.format("ETI value (%s) does not equal the sum of all Monthly Calculated ETI (%d) fields (%s)", "<4118>" , 7004, "<7004>"), "<4118>");

		valBean.addError("BEFORE ETI mandatory when ETI Indicator (3026) is Y and Nature of Person (3020) is A, B, C, M or R and Period of Reconciliation is 201402 or later - code 4118");
		// The label is just ETI, and the condition holds the rest of the sentence, including the
		// trailing reference to code 4118.
		valBean.addErrorMandatoryWithCondition("ETI", "when ETI Indicator (3026) is Y and Nature of Person (3020) is A, B, C, M or R and Period of Reconciliation is 201402 or later - code 4118");

		valBean.addError("Monthly Calculated ETI (7004). ETI information codes may not be submitted for %d Year of Assessment.", 3025);
		// %d receives 3025, so the message reads may not be submitted for 3025 Year of Assessment.
		// The value argument is empty.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("ETI information codes may not be submitted for %d Year of Assessment.", 3025), "");

		valBean.addError("BEFORE Incorrect number of values for code (7006) expecting 2 got %d", 1234);
		// Three count rules for ETI Month (7006) follow, expecting 2, 6 and 12 values. Each
		// formats 1234 into its got %d slot and passes an empty value.
		valBean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (7006) expecting 2 got %d", 1234), "");

		valBean.addError("BEFORE Incorrect month (%s) for year of assessment 2014 - Code (%d)", "<7006>", 7006);
		valBean.addErrorV2("ETI Month (7006)", String.format("Incorrect month (%s) for year of assessment 2014 - Code (%d)", "<7006>", 7006), "");

		valBean.addError("BEFORE Incorrect number of values for code (7006) expecting 6 got %d", 1234);
		valBean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (7006) expecting 6 got %d", 1234), "");

		valBean.addError("BEFORE Incorrect number of values for code (7006) expecting 12 got %d", 1234);
		valBean.addErrorV2("ETI Month (7006)", String.format("Incorrect number of values for code (7006) expecting 12 got %d", 1234), "");

		valBean.addError("BEFORE ETI source codes ((7002), 7003, 7004, 7005, 7006, 7007, 7008, 7009) are not allowed with ITREG certificate type.");
		// The label itself lists the ETI codes, so the message only needs the predicate. The value
		// is empty.
		valBean.addErrorV2("ETI source codes ((7002), 7003, 7004, 7005, 7006, 7007, 7008, 7009)", "are not allowed with ITREG certificate type.", "");

		valBean.addError("BEFORE ETI Code (%s) must not be completed if the certificate type (3015) is ITREG; %s", "700X", "<700X>");
		// String.format builds the label ETI Code (700X), and the condition keeps its %s for the
		// trailing <700X>.
		valBean.addErrorNotRequiredWithCondition(String.format("ETI Code (%s)", "700X"), "the certificate type (3015) is ITREG; %s", "<700X>");

		valBean.addError("BEFORE ETI Month (7006) undefined");
		valBean.addErrorV2("ETI Month (7006)", "undefined", "");

		valBean.addError("BEFORE ETI Month (7006) is Mandatory if code 3026 is populated with a “Y”");
		// The condition includes typographic quotes around Y. Label and condition are the only
		// arguments.
		valBean.addErrorMandatoryWithCondition("ETI Month (7006)", "code 3026 is populated with a “Y”");

		valBean.addError("BEFORE ETI Month (7006) Value must be in the range 01 to 12. '%s'", "<7006>");
		valBean.addErrorV2("ETI Month (7006)", "Value must be in the range 01 to 12", "<7006>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) is Mandatory if code 3026 is populated with a “Y” for ETI Month %s", "<7006>");
		// Unlike the earlier calls to addErrorMandatoryWithCondition, this one passes a third
		// argument, <7006>, and its condition keeps a %s slot for it.
		valBean.addErrorMandatoryWithCondition("ETI qualifying 12 month period indicator (7005)", "code 3026 is populated with a “Y” for ETI Month %s", "<7006>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) Value can only be 0, 1 or 2 for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Value can only be 0, 1 or 2 for ETI Month %s", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI SEZ Code (7009) must not be completed if the certificate type is ITREG or Year of Assessment is less than 2020 for ETI Month %s; %s", "<7006>", "<7009>");
		// The condition has two %s slots, filled in order by <7006> and <7009>.
		valBean.addErrorNotRequiredWithCondition("ETI SEZ Code (7009)", "the certificate type is ITREG or Year of Assessment is less than 2020 for ETI Month %s; %s", "<7006>", "<7009>");

		valBean.addError("BEFORE Invalid ETI SEZ Code (7009) '%s' for ETI Month %s", "<7009>", "<7006>");
		// The month is formatted into the message and the SEZ code is the value. The BEFORE
		// pattern puts them the other way round.
		valBean.addErrorV2("ETI SEZ Code (7009)", String.format("Invalid ETI SEZ Code (7009) for ETI Month %s", "<7006>"), "<7009>");

		valBean.addError("BEFORE ETI Hours (7007) undefined for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Hours (7007)", String.format("Undefined for ETI Month %s", "<7006>"), "<7007>");

		valBean.addError("BEFORE ETI Hours (7007) Invalid format (N3.4) '%s' for ETI Month %s", "<7007>", "<7006>");
		// The value argument is itself a formatted phrase, '<7007>' for ETI Month <7006>, so
		// addErrorFormat receives more than a bare value.
		valBean.addErrorFormat("ETI Hours (7007)", "(N3.4)", String.format("'%s' for ETI Month %s", "<7007>", "<7006>"));

		valBean.addError("BEFORE ETI Hours (7007) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Hours (7007)", String.format("If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", "<7006>"), "<7007>");

		valBean.addError("BEFORE ETI Hours (7007) failed validation '%s' for ETI Month %s", "<7007>", "<7006>");
		valBean.addErrorV2("ETI Hours (7007)", String.format("failed validation for ETI Month %s", "<7006>"), "<7007>");

		valBean.addError("BEFORE ETI Hours (7007) Invalid ETI Hours format (%s) for ETI Month %s", "<7007>", "<7006>");
		valBean.addErrorFormat("ETI Hours (7007)", "Invalid ETI Hours format", String.format("%s) for ETI Month %s", "<7007>", "<7006>"));

		valBean.addError("BEFORE ETI Hours (7007) Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", "<7007>", "<7006>");
		// Both the hours and the month are embedded, so the value argument is empty.
		valBean.addErrorV2("ETI Hours (7007)", String.format("Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", "<7007>", "<7006>"), "");

		valBean.addError("BEFORE ETI Remuneration Paid (7002) undefined for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Remuneration Paid (7002)", String.format("Undefined for ETI Month %s", "<7006>"), "<7002>");

		valBean.addError("BEFORE Invalid ETI Remuneration Paid (7002) format 11.2N (%s) for ETI Month %s", "<7002>", "<7006>");
		// The label starts with Invalid. The layout is 11.2N, and the value argument carries the
		// amount plus the month phrase.
		valBean.addErrorFormat("Invalid ETI Remuneration Paid (7002)","11.2N",String.format("'%s' for ETI Month %s", "<7002>", "<7006>"));

		valBean.addError("BEFORE ETI Remuneration Paid (7002) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Remuneration Paid (7002)", String.format("If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", "<7006>"), "<7002>");

		valBean.addError("BEFORE ETI Remuneration Paid (7002) failed validation '%s' for ETI Month %s", "<7002>", "<7006>");
		valBean.addErrorV2("ETI Remuneration Paid (7002)", String.format("Failed validation for ETI Month %s", "<7006>"), "<7002>");

		valBean.addError("BEFORE ETI Minimum Wage (7003) undefined for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Minimum Wage (7003)", String.format("Undefined for ETI Month %s", "<7006>"), "<7003>");

		valBean.addError("BEFORE Invalid ETI Minimum Wage (7003) format 11.2N (%s) for ETI Month %s", "<7003>", "<7006>");
		valBean.addErrorFormat("Invalid ETI Minimum Wage (7003)", "11.2N", String.format("'%s' for ETI Month %s", "<7003>", "<7006>"));

		valBean.addError("BEFORE ETI Minimum Wage (7003) '%s' must be greater than zero for ETI Month %s", "<7003>", "<7006>");
		// The wage value appears twice, once formatted into the message and once as the third
		// argument.
		valBean.addErrorV2("ETI Minimum Wage (7003)", String.format("'%s' must be greater than zero for ETI Month %s", "<7003>", "<7006>"), "<7003>");

		valBean.addError("BEFORE ETI Minimum Wage (7003) failed validation '%s' for ETI Month %s", "<7003>", "<7006>");
		valBean.addErrorV2("ETI Minimum Wage (7003)", String.format("failed validation for ETI Month %s", "<7006>"), "<7003>");

		valBean.addError("BEFORE ETI Wage Paid (7008) undefined for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Wage Paid (7008)", String.format("Undefined for ETI Month %s", "<7006>"), "<7008>");

		valBean.addError("BEFORE Invalid ETI Wage Paid (7008) format 11.2N (%s) for ETI Month %s", "<7008>", "<7006>");
		valBean.addErrorFormat("Invalid ETI Wage Paid (7008)", "11.2N", String.format("'%s' for ETI Month %s", "<7008>", "<7006>"));
		valBean.addError("BEFORE ETI Wage Paid (7008) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Wage Paid (7008)", String.format("If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", "<7006>"), "<7008>");

		valBean.addError("BEFORE ETI Wage Paid (7008) failed validation '%s' for ETI Month %s", "<7008>", "<7006>");
		valBean.addErrorV2("ETI Wage Paid (7008)", String.format("Failed validation for ETI Month %s", "<7006>"), "<7008>");

		valBean.addError("BEFORE Code (%s) must not be completed if the certificate type is ITREG 3015 for ETI Month %s; %s", "700X", "<7002>", "<7006>");
		valBean.addError("BEFORE Monthly Calculated ETI (7004) undefined for ETI Month %s", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Undefined for ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) Invalid Monthly Calculated ETI format (%s) for ETI Month %s", "<7004>", "<7006>");
		// The layout for 7004 is written N11.2 here, while the BEFORE pattern gives no layout.
		valBean.addErrorFormat("Monthly Calculated ETI (7004)", "N11.2", String.format("'%s' for ETI Month %s", "<7004>", "<7006>"));

		valBean.addError("BEFORE Monthly Calculated ETI (7004) Must be decimal point (comma invalid). ETI Month %s", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Must be decimal point (comma invalid). ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero '%s' for ETI Month %s", "<7004>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If ETI qualifying 12 month period indicator 7005 is 1 or 2, then this field must be greater than zero for ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' must be greater than zero for ETI Month %s", "<7002>", "<7006>");
		valBean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) must be greater than zero for ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", "<7002>", "<7007>", "<7006>");
		// The new text embeds only the hours, while the BEFORE pattern embeds remuneration and
		// hours. The value argument names 7004.
		valBean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", "<7007>", "<7006>"), "<7004>");

		valBean.addError("BEFORE If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' and Wage Paid (7008) '%s' and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", "<7002>", "<7008>", "<7007>", "<7006>");
		// Four values are formatted in, matching the four slots of the BEFORE pattern, and <7004>
		// is the value.
		valBean.addErrorV2("Monthly calculated ETI (7004)", String.format("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' and Wage Paid (7008) '%s' and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", "<7002>", "<7008>", "<7007>", "<7006>"), "<7004>");

		valBean.addError("BEFORE If ETI qualifying 12 month cycle indicator (%d) is 1, then If Monthly calculated ETI (code %d) cannot be greater than R1000 for ETI Month %s", 7005, 7004, "<7006>");
		valBean.addErrorV2("BEFORE Monthly calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (code 7005) is 1, then If Monthly calculated ETI (code 7004) cannot be greater than R1000 for ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE If ETI qualifying 12 month cycle indicator (%d) is 2, then If Monthly calculated ETI (code %d) cannot be greater than R500 for ETI Month %s", 7005, 7004, "<7006>");
		// The R500 limit for indicator 2 is fixed in the text. String.format fills only the ETI
		// month.
		valBean.addErrorV2("Monthly calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (code 7005) is 2, then If Monthly calculated ETI (code 7004) cannot be greater than R500 for ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) If employee’s age for the specified month is less than 18 or greater than and or equal to 30, then this field must be zero (0.00), value supplied (%s) for ETI Month %s (age=%d)", "<7005>", "<7006>", 1234);
		// String.format fills the age slot with 1234, giving (age=1234). The first %s receives
		// <7005>, as in the BEFORE pattern.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If employee’s age for the specified month is less than 18 or greater than and or equal to 30, then this field must be zero (0.00), value supplied (%s) for ETI Month %s (age=%d)", "<7005>", "<7006>", 1234), "<7004>");

		valBean.addError("BEFORE No Income Source Codes Allowed When Importing An ITREG Certificate");
		valBean.addErrorV2("Income Source Codes", "Not allowed When Importing An ITREG Certificate", "");

		valBean.addError("BEFORE Standard income tax on employees SITE (4101) must not be completed from 2014 year of assessment;");
		// The condition states the year as a comparison (greater or equal to 2014) rather than the
		// BEFORE text's from 2014.
		valBean.addErrorNotRequiredWithCondition("Standard income tax on employees SITE (4101)", "year of assessment (code 3025) is greater or equal to 2014; %s", "<4101>");

		valBean.addError("BEFORE UIF Contribution (4141) must not be completed if the certificate type is ITREG; %s", "<4141>");
		valBean.addErrorNotRequiredWithCondition("UIF Contribution (4141)", "the certificate type (code 31025) is ITREG; %s", "<4141>");

		valBean.addError("BEFORE SDL Contribution (4142) must not be completed if the certificate type is ITREG; %s", "<4142>");
		valBean.addErrorNotRequiredWithCondition("SDL Contribution (4142)", "the certificate type (code 3015) is ITREG; %s", "<4142>");

		valBean.addError("BEFORE Total Tax, SDL & UIF (employer and employee contribution) (4149) must not be completed if the certificate type is ITREG; %s", "<4149>");
		valBean.addErrorNotRequiredWithCondition("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "the certificate type (code 3015) is ITREG; %s", "<4149>");

		// The BEFORE text spells out <3010> <3030> <3160> :  inline while the bean still holds the
		// constructor text. This line therefore carries the same characters twice if the bean also
		// adds its own record text.
		valBean.addError("<3010> <3030> <3160> : BEFORE Source code (4149) value <4149> not equal to total 4101 + 4102 + 4115 + 4141 + 4142 = <4149>");

		valBean.addErrorV2("Source code (4149)", String.format("value not equal to total 4101 + 4102 + 4115 + 4141 + 4142 = %s", "sum4149" ), "<4149>");

		valBean.addError("BEFORE Code (4116) may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
		valBean.addErrorV2("Source code (4116)", "ay only be completed if Nature of Person (3020) is A, B, C, M, N or R", "<4116>");

		valBean.addError("BEFORE Code (4116) may only be used if Type of Certificate (3015) is IRP5 or IT3(a)");
		// The 4116 rules that follow use the label Source code (4116) and the value <4116>; the
		// BEFORE side says Code (4116).
		valBean.addErrorV2("Source code (4116)", "May only be used if Type of Certificate (3015) is IRP5 or IT3(a)", "<4116>");

		valBean.addError("BEFORE For Years of Assessment 2013 and 2014, code (4116) is mandatory if any value is specified for Medical Scheme Contributions (4005) and the employee is under 65 years");
		// The whole rule, including the years and the age limit, goes in as the condition. No
		// value is passed.
		valBean.addErrorMandatoryWithCondition("Source code (4116)", "For Years of Assessment 2013 and 2014, (code 4116) is mandatory if any value is specified for Medical Scheme Contributions (4005) and the employee is under 65 years");

		valBean.addError("BEFORE Code (4116) has a value so code 4005 is required");
		valBean.addErrorV2("Source code (4005)", "Source (code 4116) has a value so code 4005 is required", "<4005>");

		valBean.addError("BEFORE Code (4116) : For Years of Assessment 2013 and 2014, code 4116 may not be completed if the employee is 65 years or older");
		valBean.addErrorV2("Source code (4116)", "For Years of Assessment 2013 and 2014, (code 4116) may not be completed if the employee is 65 years or older", "<4116>");

		valBean.addError("BEFORE From 2015 Year of Assessment, code (4116) is mandatory if any value is specified for Medical Scheme Contributions (4005)");
		valBean.addErrorMandatoryWithCondition("Source code (4116)", "From 2015 Year of Assessment, code (code 4116) is mandatory if any value is specified for Medical Scheme Contributions (code 4005)");

		valBean.addError("BEFORE Code (4116) must not be completed if there is no value for Medical Scheme Contributions (4005) from 2015 Year of Assessment; %s", "<4116>");
		valBean.addErrorNotRequiredWithCondition("Source code (4116)","there is no value for Medical Scheme Contributions (code 4005) from 2015 Year of Assessment" ,"<4116>");

		valBean.addError("BEFORE Code (4120) may not be completed if the employee is under 65 years");
		valBean.addErrorV2("Source code (4120)", "May not be completed if the employee is under 65 years","<4120>");

		valBean.addError("BEFORE Code (4120) is mandatory if any value specified for Medical Scheme Contributions (4005) and the employee is 65 years or older");
		// addErrorMandatoryWithCondition is called with a third argument, <4120>, even though its
		// condition has no %s slot. The helper's trailing argument accepts a value either way.
		valBean.addErrorMandatoryWithCondition("Source code (4120)","any value specified for Medical Scheme Contributions (code 4005) and the employee is 65 years or older", "<4120>");

		valBean.addError("BEFORE Code (4120) may not be completed if there is no value for Medical Scheme Contributions (4005)");
		valBean.addErrorV2("Source code (4120)", "May not be completed if there is no value for Medical Scheme Contributions (code 4005)","<4120>");

		valBean.addError("BEFORE Medical Scheme Fees Tax Credit (4116) must not be completed if the certificate type is ITREG; %s", "<4116>");
		valBean.addErrorNotRequiredWithCondition("Medical Scheme Fees Tax Credit (4116)", "the certificate type (code 3015) is ITREG; %s", "<4116>");

		valBean.addError("BEFORE The value of code (3833)/(3883) '%s'/'%s' must be equal to the value of code 4584 '%s'", "<3833>", "<3883>", "<4584>");
		valBean.addErrorV2("Source code (3833)/(3883)", String.format("The value of code (3833)/(3883) '%s'/'%s' must be equal to the value of code 4584 '%s'", "<3833>", "<3883>", "<4584>"), "");

		valBean.addError("BEFORE Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]");
		// The PAYE Retirement Lump sum (4115) pairs that follow differ only in the year and the
		// related code named in the text. All pass <4115>.
		valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]", "<4115>");

		valBean.addError("BEFORE PAYE Retirement Lump sum (4115) Only valid from 2008 year of assessment i.r.o 3915");
		valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2008 year of assessment i.r.o 3915", "<4115>");

		valBean.addError("BEFORE PAYE Retirement Lump sum (4115) Only valid from 2010 year of assessment i.r.o 3920, or 3921");
		valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2010 year of assessment i.r.o 3920, or 3921", "<4115>");

		valBean.addError("BEFORE PAYE Retirement Lump sum (4115) Only valid from 2012 year of assessment i.r.o 3901, or 3922");
		valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2012 year of assessment i.r.o 3901, or 3922", "<4115>");

		valBean.addError("BEFORE PAYE Retirement Lump sum (4115) Only valid from 2018 year of assessment i.r.o 3923");
		valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "Only valid from 2018 year of assessment i.r.o 3923", "<4115>");

		valBean.addError("BEFORE PAYE Retirement Lump sum (4115) Only valid from 2019 year of assessment i.r.o 3924");
		valBean.addErrorV2("PAYE Retirement Lump sum (4115)", " Only valid from 2019 year of assessment i.r.o 3924","<4115>");

		valBean.addError("BEFORE Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.");
		// The label carries the Either (4101) and/or ... phrase and the message the consequence.
		// The value is empty.
		valBean.addErrorV2("Either (4101) and/or (4102) and/or (4115)", "Must be completed otherwise (4150) must be completed.", "");

		valBean.addError("BEFORE If source code (4115) is specified, then at least source code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019) is required");
		// The label itself lists the qualifying source codes and years, so the same list appears
		// in both label and message.
		valBean.addErrorV2("Source Code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019)", "If PAYE Retirement Lump sum (4115) is specified, then at least source code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019) is required", "");

		// Another BEFORE line with the record text typed inline. Its replacement uses
		// addErrorMandatoryWithCondition with label and condition only.
		valBean.addError("<3010> <3030> <3160> : BEFORE Source code (4115) Mandatory if values are completed for codes 3901 (from 2012 year of assessment),3915, 3920, 3921, 3922, 3923, or 3924 and no value for code 4150 is completed.");
		valBean.addErrorMandatoryWithCondition("PAYE Retirement Lump sum (4115)", "values are completed for codes 3901 (from 2012 year of assessment),3915, 3920, 3921, 3922, 3923, or 3924 and no value for code 4150 is completed.");

		valBean.addError("<3010> <3030> <3160> : BEFORE Source Codes (3915), 3920, 3921, 3922, and/or 3923 and/or 3924, are mandatory if code (4115) is completed.");
		valBean.addErrorMandatoryWithCondition("Source Codes (3915), 3920, 3921, 3922, and/or 3923 and/or 3924", "PAYE Retirement Lump sum (4115) is completed.");

		valBean.addError("<3010> <3030> <3160> : BEFORE Source Codes (3901), 3915, 3920 and/or 3921 and/or 3951 and/or 3922 are mandatory if code (4115) completed.");
		valBean.addErrorMandatoryWithCondition("Source Codes (3901), 3915, 3920 and/or 3921 and/or 3951 and/or 3922", "PAYE Retirement Lump sum (4115) completed.");

		// %1.0f prints no decimals, so 3813d and 4024d become (3813) and (4024). The new message
		// keeps only the 4024 figure.
		valBean.addError("BEFORE The value of code (3813) (%1.0f) must be greater than or equal to the value of code 4024 (%1.0f)", 3813d, 4024d);
		valBean.addErrorV2("Source code (3813)", String.format("Must be greater than or equal to the value of code 4024 (%1.0f)", 4024d), "<3813>");

		valBean.addError("BEFORE The value of code (3863) (%1.0f) must be greater than or equal to the value of code 4024 (%1.0f)", 3863d, 4024d);
		valBean.addErrorV2("Source code (3863)", String.format("Must be greater than or equal to the value of code 4024 (%1.0f)", 4024d), "<3863>");

		valBean.addError("BEFORE The value for code (4024) (%1.0f) cannot be greater than the sum of the values for codes 3813 and 3863 (%1.0f)", 4024d, 3813d + 3863d);
		// 3813d + 3863d is computed before formatting and equals 7676.0. %1.0f therefore prints
		// 7676 in both the BEFORE pattern and the new message.
		valBean.addErrorV2("Source code (4024)", String.format("Cannot be greater than the sum of the values for codes 3813 and 3863 (%1.0f)", 3813d + 3863d), "<4024>");

		valBean.addError("BEFORE Code (4474) is mandatory if an amount is specified for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
		// The 4474 mandatory rule repeats the Nature of Person A, B, C, M, N or R list. Only label
		// and condition are passed.
		valBean.addErrorMandatoryWithCondition("Source code (4474)", "an amount is specified for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");

		valBean.addError("BEFORE The sum of source codes (3810)/(3860) (%1.0f) should be less than the value of code 4474 (%1.0f), if the Year of Assessment is equal to or between 2007 and 2010", 38103860d,4474d);
		valBean.addErrorV2("The sum of source codes (3810)/(3860)", String.format("Should be less than the value of code 4474 (%1.0f), if the Year of Assessment is equal to or between 2007 and 2010", 4474d), "sum3810_3860");

		valBean.addError("BEFORE The sum of source codes (3810)/(3860) (%1.0f) should be equal to the value of code 4474 (%1.0f), if the Year of Assessment is greater than 2010", 38103860d, 4474d);
		valBean.addErrorV2("The sum of source codes (3810)/(3860)", String.format("Should be equal to the value of code 4474 (%1.0f), if the Year of Assessment is greater than 2010", 4474d), "sum3810_3860");

		valBean.addError("BEFORE Codes (3810)/(3860) required when code 4474 is supplied");
		// The condition is reworded to source code 4474 is supplied, and no value is given.
		valBean.addErrorMandatoryWithCondition("Source codes (3810)/(3860)", "source code 4474 is supplied");

		valBean.addError("BEFORE Since the 2007 Year of Assessment, code (4005) is mandatory if an amount is specified for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
		// The message argument spans two source lines. The phrase about the 2007 year of
		// assessment is moved to its end.
		valBean.addErrorV2("Source code (4005)", "an amount is specified for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R, Since the 2007 Year of Assessment",
				"<4005>");

		valBean.addError("BEFORE Source Codes (3810)/(3860) may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
		valBean.addErrorV2("Source Codes (3810)/(3860)", "May only be completed if Nature of Person (3020) is A, B, C, M, N or R", "");

		valBean.addError("BEFORE If code (4585) is greater than zero and code 4472 is equal to zero, then codes 3817/3867 and 4001 must be zero.");
		// The label contains the whole if clause, and the message is only Must be zero. The value
		// is empty.
		valBean.addErrorV2("If code (4585) is greater than zero and code 4472 is equal to zero, then codes 3817/3867 and 4001", "Must be zero.", "");

		valBean.addError("BEFORE If code (4586) is greater than zero and code 4473 is equal to zero, then codes 3825/3875 and 4003 must be zero.");
		valBean.addErrorV2("If code (4586) is greater than zero and code 4473 is equal to zero, then codes 3825/3875 and 4003", "Must be zero.", "");

		valBean.addError("BEFORE Code (4472) is completed, then code 3817 and/or 3867 and code 4001 must be completed.");
		// The 4472, 4473 and 4475 rules name the three dependent codes in the label and the
		// triggering code inside the message.
		valBean.addErrorV2("Source code (3817) / (3867) / (4001)", "Source code (4472) is completed, then code 3817 and/or 3867 and code 4001 must be completed.", "<4472>");

		valBean.addError("BEFORE Code (4473) is completed, then code 3825 and/or 3875 and code 4003 must be completed.");
		valBean.addErrorV2("Source code (3825) / (3875) / (4003)", "Source code (4473)is completed, then code 3825 and/or 3875 and code 4003 must be completed.", "<4472>");

		valBean.addError("BEFORE Code (4475) is completed, then code 3828 and/or 3878 and code 4006 must be completed.");
		valBean.addErrorV2("Source Code (3828) / (3878) / (4006)", "Source code (4475) is completed, then code 3828 and/or 3878 and code 4006 must be completed.", "<4475>");

		valBean.addError("BEFORE Code (4493) is only valid from the 2008 Year of Assessment and may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
		valBean.addErrorV2("Code (4493)", "Only valid from the 2008 Year of Assessment and may only be completed if Nature of Person (3020) is A, B, C, M, N or R", "<4493>");

		valBean.addError("BEFORE Code (4474) (%1.0f) is not allowed if code 4493 (%1.0f) is specified", 4474d, 4493d );
		// The BEFORE pattern's two %1.0f slots receive 4474d and 4493d. The new call drops both
		// numbers and passes <4474>.
		valBean.addErrorV2("Source Code (4474)", "Not allowed if code 4493 is specified", "<4474>");

		valBean.addError("BEFORE Code (3810)/(3860) is not allowed if code 4493 (%1.0f) is specified", 4493d);
		valBean.addErrorV2("Code (3810)/(3860)", "Not allowed if code 4493 is specified", "<4493>");

		valBean.addError("BEFORE Source Code (3696) is a mandatory field if an amount is specified under the following codes: 3602/3652, 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3908 and 3922 (where the value of code 3922 does not exceed R300,000) (codes totaling 3696)");
		// Here addErrorMandatory's second argument is a condition sentence, whereas earlier it was
		// a value such as <3214>. The helper takes one trailing string in both uses.
		valBean.addErrorMandatory("Source Code (3696)","If an amount is specified under the following codes: 3602/3652, 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3908 and 3922 (where the value of code 3922 does not exceed R300,000) (codes totaling 3696)");

		valBean.addError("BEFORE Gross non-taxable income (code (3696) with value of %s) not equal to sum of non-taxable income (codes 3602/3652, 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884 3908 or 3922 (where the value of 3922 does not exceed R300,000) with combined total value of %s)", 3696, "<testNonTaxableIncome>");
		// The combined total is formatted in as <testNonTaxableIncome>, and the 3696 amount goes
		// separately as the value.
		valBean.addErrorV2("Gross non-taxable income code (3696)", String.format("Not equal to sum of non-taxable income (codes 3602/3652, 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884 3908 or 3922 (where the value of 3922 does not exceed R300,000) with combined total value of %s)", "<testNonTaxableIncome>"), "<3696>");

		valBean.addError("BEFORE More than one occurrence of source code (3696).");
		// The duplicate-occurrence rules for 3696, 3697 and 3699 pass the code's own value. The
		// message repeats the BEFORE sentence.
		valBean.addErrorV2("Source code (3696)", "More than one occurrence of source code (3696).", "<3696>");

		valBean.addError("BEFORE At least one income received code must be specified with a value greater than zero, except if code (3615)/(3665) is used.");
		valBean.addErrorV2("Income Received Code", "At least one income received code must be specified with a value greater than zero, except if code (3615)/(3665) is used.", "");

		valBean.addError("BEFORE Source Codes (3615)/(3665), only valid with Nature of Person 'C'.");
		valBean.addErrorV2("Source Codes (3615)/(3665)", "Only valid with Nature of Person 'C'.", "");

		valBean.addError("BEFORE Source Codes (3813)/(3863) only valid with Nature of Person A, B, C, M, N or R.");
		valBean.addErrorV2("Source Codes (3813)/(3863)", "Only valid with Nature of Person A, B, C, M, N or R.", "");

		valBean.addError("BEFORE More than one occurrence of source code (3697).");
		valBean.addErrorV2("Source Code (3697)", "More than one occurrence of source code (3697).", "<3697>");

		valBean.addError("BEFORE Source code (3697) or (3698) is missing.");
		valBean.addErrorV2("Source code (3697) or (3698)", "Source code (3697) or (3698) is missing.", "");

		valBean.addError("BEFORE Source code (3697) cannot have a value greater than 0 if 3615/3665 has a value of 0");
		valBean.addErrorV2("Source code (3697)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", "<3697>");

		valBean.addError("BEFORE Source code (3698) cannot have a value greater than 0 if 3615/3665 has a value of 0");
		valBean.addErrorV2("Source code (3698)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0", "<3698>");

		valBean.addError("BEFORE Code (3698) mandatory when code 3922 has a value greater than R300 000");
		// The R300 000 threshold is part of the condition text. addErrorMandatory gets no separate
		// value.
		valBean.addErrorMandatory("Source Code (3698)","Source Code 3922 has a value greater than R300 000");

		valBean.addError("BEFORE Code (3922) is greater than R300 000 and must be included in the amount for code 3698");
		valBean.addErrorV2("Code (3922)", "is greater than R300 000 and must be included in the amount for code 3698", "<3922>");

		valBean.addError("BEFORE Source code (3697) may not be completed from 2017 year of assessment");
		valBean.addErrorV2("Source code (3697)", "May not be completed from 2017 year of assessment", "<3697>");

		valBean.addError("BEFORE Source code (3698) may not be completed from 2017 year of assessment");
		valBean.addErrorV2("Source code (3698)", "May not be completed from 2017 year of assessment", "<3698>");

		valBean.addError("BEFORE More than one occurrence of source code (3699).");
		valBean.addErrorV2("source code (3699)", "More than one occurrence of source code (3699).", "<3699>");

		valBean.addError("BEFORE Gross Employment Income (taxable) (3699) is Mandatory if no value is indicated under code 3696.");
		// The message holds only the condition, so the mandatory nature rests on the label and the
		// BEFORE wording.
		valBean.addErrorV2("Gross Employment Income (taxable) (3699)", "No value is indicated under code 3696.", "<3699>");

		valBean.addError("BEFORE Source code (3699) is missing.");
		valBean.addErrorV2("Source code (3699)", "Source code (3699) is missing.", "<3699>");

		valBean.addError("BEFORE Source code (3699) cannot have a value greater than 0 if 3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.");
		valBean.addErrorV2("Source code (3699)","Cannot have a value greater than 0 if 3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.", "<3699>" );

		valBean.addError("BEFORE Code (3699) mandatory when code 3922 has a value greater than R300 000");
		valBean.addErrorMandatory("Source Code (3699)","Source Code 3922 has a value greater than R300 000");

		valBean.addError("BEFORE Code (3922) is greater than R300 000 and must be included in the amount for code 3699");
		valBean.addErrorV2("Code (3922)","is greater than R300 000 and must be included in the amount for code 3699", "<3699>");

		valBean.addError("BEFORE Source code (3699) cannot have a value greater than 0 if 3615/3665 has a value of 0");
		valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0","<3699>");

		valBean.addError("BEFORE Income Received code (3703) may not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 from the 2014 year of assessment. The value of code 3703 must be included in the value of code 3702");
		// The two 3703 rules share the label and value and differ in the years and codes named.
		valBean.addErrorV2("Income Received code (3703)", "May not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 from the 2014 year of assessment. The value of code 3703 must be included in the value of code 3702", "<3703>");

		valBean.addError("BEFORE Income Received code (3703) may not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 and/or 3722 from the 2019 year of assessment.");
		valBean.addErrorV2("Income Received code (3703)", "May not be reflected on an IRP5/IT3(a) certificate together with code 3701 and/or 3702 and/or 3722 from the 2019 year of assessment.", "<3703>");

		valBean.addError("BEFORE Income Received code (3702) is required when 3722 is specified.");
		valBean.addErrorV2("Income Received code (3702)", "Required when 3722 is specified", "<3702>");

		valBean.addError("BEFORE If code (3722)/(3772) is greater than zero, then code (3702)/(3752) must be greater than zero.");
		// The value is <sum3722_3772>, a combined figure rather than a single field.
		valBean.addErrorV2("Source Code (3722)/(3772)", "If code 3722/3772 is greater than zero, then code 3702/3752 must be greater than zero", "<sum3722_3772>");

		valBean.addError("BEFORE Code (3697) must be 0 if (3615)/(3665) is 0");
		valBean.addErrorV2("Source Code (3697)", "Must be 0 if (3615)/(3665) is 0","<3697>");

		valBean.addError("BEFORE Code (3698) must be 0 if (3615)/(3665) is 0");
		valBean.addErrorV2("Source Code (3698)", "Must be 0 if 3615/3665 is 0","<3698>");

		valBean.addError("BEFORE (3615)/(3665) not valid if no value for code (3697) or (3698)");
		valBean.addErrorV2("Source Code (3615)/(3665)", "Not valid if no value for code 3697 or 3698","<sum3615_3665>");

		valBean.addError("BEFORE Gross Retirement Funding Income must have a zero value");
		valBean.addErrorV2("Source Code (3615)/(3665)", "Gross Retirement Funding Income must have a zero value","<sum3615_3665>");

		valBean.addError("BEFORE Gross retirement funding income (3697) mandatory if no (3696) or (3698) values.");
		// The condition is passed as If no 3696 or 3698 values, starting with a capital If.
		valBean.addErrorMandatory("Gross retirement funding income (3697)", "If no 3696 or 3698 values");

		valBean.addError("BEFORE The sum of amounts for (3696) + (3697) + (3698) (%s) should be equal to the total Income (%s) for Years of Assessment prior to 2017", "<incomePrior2017>", "<totalIncome>");
		// Both totals are formatted into the message, and the value is empty.
		valBean.addErrorV2("Source Code (3696) / (3697) / (3698)", String.format("The sum of amounts for (3696) + (3697) + (3698) (%s) should be equal to the total Income (%s) for Years of Assessment prior to 2017", "<incomePrior2017>", "<totalIncome>"), "");

		valBean.addError("BEFORE Codes (3820)/(3870) must be included in the value of codes (3697)/(3698)");
		valBean.addErrorV2("Source Code (3820)/(3870)", "Must be included in the value of codes 3697/3698", "<sum3820_3870>");

		valBean.addError("BEFORE At least one income code with a value greater than zero must be specified, except if code (3615)/(3665) is used");
		valBean.addErrorV2("Income Code Source", "At least one income code with a value greater than zero must be specified, except if code (3615)/(3665) is used", "");

		valBean.addError("BEFORE Gross Employment Income (taxable) (3699) must have a zero value");
		valBean.addErrorV2("Gross Employment Income (taxable) (3699)", "Must have a zero value", "<3699>");

		valBean.addError("BEFORE If (3696) has not been captured or has been captured with a value of ‘0’ then code (3699) becomes mandatory.");
		// The condition keeps typographic quotes around 0.
		valBean.addErrorMandatory("Source Code (3699)", "3696 has not been captured or has been captured with a value of ‘0’");

		valBean.addError("BEFORE The sum of amounts for (3696) + (3699) (%s) should be equal to the total Income (%s) for Years of Assessment from 2017", "<incomeFrom2017>", "<totalIncome>");
		valBean.addErrorV2("The sum of amounts for (3696) + (3699)", String.format("The sum of amounts for (3696) + (3699) (%s) should be equal to the total Income (%s) for Years of Assessment from 2017", "<incomeFrom2017>", "<totalIncome>"), "");

		valBean.addError("BEFORE Codes 3820/3870 must be included in the value of codes (3699)");
		valBean.addErrorV2("Source Code (3699)","Codes 3820/3870 must be included in the value of codes 3699", "<3699>");

		valBean.addError("BEFORE At least one income code with a value greater than zero must be specified, except if code (3615)/(3665) is used.");
		valBean.addErrorV2("Income Source Code","At least one income code with a value greater than zero must be specified, except if code 3615/3665 is used", "");

		valBean.addError("BEFORE Source Code (4005)'s value cannot be zero unless a valid tax directive number is supplied for code (3230).");
		valBean.addErrorV2("Source Code (4005)", "Value cannot be zero unless a valid tax directive number is supplied for code 3230", "<4005>");

		valBean.addError("BEFORE Source code (4005) missing, Total (3810) & (4025) = <3810 + 4025> for assessment year <3025>");
		// String.format fills the total and the year. The BEFORE line is plain text and keeps its
		// angle-bracket expressions as written.
		valBean.addErrorV2("Source code (4005)", String.format("Missing, Total 3810 & 4025 = %s for assessment year %s", "<sum3810_4025>", "<3025>" ), "<4005>");

		valBean.addError("BEFORE Code (4120) only valid if Year of Assessment (3025) is 2017 or later");
		valBean.addErrorV2("Source Code (4120)", "Only valid if Year of Assessment (3025) is 2017 or later", "<4120>");

		valBean.addError("BEFORE Code (4120) may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
		valBean.addErrorV2("Source Code (4120)", "May only be completed if Nature of Person 3020 is A, B, C, M, N or R", "<4120>");

		valBean.addError("BEFORE Code (4120) may only be used if Type of Certificate (3015) is IRP5 or IT3(a)");
		valBean.addErrorV2("Source Code (4120)","May only be used if Type of Certificate 3015 is IRP5 or IT3(a)","<4120>");

		valBean.addError("BEFORE Employment Tax Incentive ETI (4118) must not be completed if Certificate has ETI (3026) is populated with a “N”; %s", "<4118>");
		// The 4118 not-required rules differ only in the condition: the ETI indicator being N, or
		// the certificate type being ITREG.
		valBean.addErrorNotRequiredWithCondition("Employment Tax Incentive ETI (4118)", "Certificate has ETI (code 3026) is populated with a “N”; %s", "<4118>");

		valBean.addError("BEFORE Employment Tax Incentive ETI (4118) must not be completed if Certificate Type is ITREG (3015); %s", "<4118>");
		valBean.addErrorNotRequiredWithCondition("Employment Tax Incentive ETI (4118)", "Certificate Type (code 3015) is ITREG; %s", "<4118>");

		valBean.addError("BEFORE Deduction codes specified without valid code (4497) (Total Deductions).");
		valBean.addErrorV2("Source Code", "Deduction codes specified without valid code (4497) (Total Deductions)", "<4497>");

		valBean.addError("BEFORE Source code (4497) (%s) not equal to Sum of Deductions (%s)", "<4497>", "<sumDeductions>");
		// Both the 4497 value and the sum of deductions are embedded, leaving the value empty.
		valBean.addErrorV2("Source code (4497)", String.format("(%s) not equal to Sum of Deductions (%s)", "<4497>", "<sumDeductions>"), "");

		valBean.addError("BEFORE Source Code (4582) is mandatory if the sum of codes 3701, 3702, 3802 and 3816 is greater than zero");
		// Four mandatory rules for 4582 and 4583 follow. Each passes the sum condition as
		// addErrorMandatory's second argument, and the code lists differ between them.
		valBean.addErrorMandatory("Source Code (4582)", "The sum of codes 3701, 3702, 3802 and 3816 is greater than zero");

		valBean.addError("BEFORE Source Code (4582) (%.2f) must not be greater than 80 percent of the sum of codes 3701, 3702, 3802 and 3816 (%.2f)", 4582d, 4582d);
		valBean.addErrorV2("Source Code (4582)", String.format("Must not be greater than 80 percent of the sum of codes 3701, 3702, 3802 and 3816 (%.2f)", 37013702380238.16d), "<4582>");

		valBean.addError("BEFORE Source Code (4582) is mandatory if the sum of codes 3701, 3802 and 3816 is greater than zero");
		valBean.addErrorMandatory("Source Code (4582)", "The sum of codes 3701, 3802 and 3816 is greater than zero");

		valBean.addError("BEFORE Source Code (4582) (%.02f) must not be less than 20 percent or greater than 80 percent of the sum of codes 3701, 3802, and 3816 (%.02f)", 4582d, 4582d);
		valBean.addErrorV2("Source Code (4582)", String.format("Must not be less than 20 percent or greater than 80 percent of the sum of codes 3701, 3802, and 3816 (%.02f)", 3701380238.16d), "<4582>");

		valBean.addError("BEFORE Source Code (4583) is mandatory if the sum of codes,3751, 3752, 3852 and 3866 is greater than zero");
		valBean.addErrorMandatory("Source Code (4583)", "The sum of codes,3751, 3752, 3852 and 3866 is greater than zero");

		valBean.addError("BEFORE Source Code (4583) (%.2f) must not be greater than 80 percent of the sum of codes 3751, 3752, 3852 and 3866 (%.2f)", 4583d, 4583d);
		valBean.addErrorV2("Source Code (4583)", String.format("Must not be greater than 80 percent of the sum of codes 3751, 3752, 3852 and 3866 (%.2f)", 37513752385238.66d), "<4583>");

		valBean.addError("BEFORE Source Code (4583) is mandatory if the sum of codes 3751, 3852 and 3866 is greater than zero");
		valBean.addErrorMandatory("Source Code (4583)", "The sum of codes 3751, 3852 and 3866 is greater than zero");

		valBean.addError("BEFORE Source Code (4583) (%.2f) must not be less than 20 percent or greater than 80 percent of the sum of code 3751, 3852 and 3866 (%.2f)", 4583d, 4583d);
		valBean.addErrorV2("Source Code (4583)", String.format("Must not be less than 20 percent or greater than 80 percent of the sum of code 3751, 3852 and 3866 (%.2f)", 3751385238.66d), "<4583>");

		valBean.addError("BEFORE Source Code (4583) (%.2f), If code 4584 is completed, then code 3833/3883 must be completed.", 4583d);
		// The 4583 rule text speaks of 4584 and 3833/3883, and <4583> is the value.
		valBean.addErrorV2("Source Code (4583)", "If code 4584 is completed, then code 3833/3883 must be completed", "<4583>");

		valBean.addError("BEFORE The codes 4005/3810/3860/3813/3863/4474/4485/4487/4493 are not allowed when nature of person (3020) is D/E/F/G or H.");
		// The generic label Source Code is used because the rule covers nine codes listed in the
		// message.
		valBean.addErrorV2("Source Code", "The codes 4005/3810/3860/3813/3863/4474/4485/4487/4493 are not allowed when nature of person (3020) is D/E/F/G or H.", "");

		valBean.addError("BEFORE Employer Trade Classification (2035) must not be completed form 2021 Transaction year (code 2031); '%s'", "<2035>");
		// The condition compares the transaction year with 2021 and keeps single quotes around its
		// %s.
		valBean.addErrorNotRequiredWithCondition("Employer Trade Classification (2035)", "Transaction year (code 2031) is equal to or greater than 2021; '%s'", "<2035>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) (%s) NOT allowed when ITREG certificate supplied", "<3026>" );
		valBean.addErrorV2("Employment Tax Incentive indicator (3026)", "NOT allowed when ITREG certificate supplied", "<3026>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is \"Y\" and Employer SIC7 code (2082) is %s, SIC7 CODES does not qualify for ETI", "<2082>");
		valBean.addErrorV2("Employer SIC7 code (2082)", "Employment Tax Incentive indicator (3026) is \"Y\" and Employer SIC7 code (2082) is %s, SIC7 CODES does not qualify for ETI", "<2082>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) must be A or C or R or M");
		// The label names 3020, and the message keeps the indicator condition.
		valBean.addErrorV2("Nature of person (3020)", "Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) must be A or C or R or M", "<3020>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Id number (3060) must be valid ", "<3020>");
		valBean.addErrorV2("ID number (3060) must be valid", String.format("Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and ID number (3060) must be valid", "<3020>"), "<3060>");

		valBean.addError("BEFORE Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated ", "<3020>");
		valBean.addErrorV2("Alternate Identification Number (3065)", String.format("Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated ", "<3020>"), "<3065>");

		valBean.addError("BEFORE When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (3025) is not 2021", "<3190>");
		valBean.addErrorV2("Employment date (3190)", "When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (3025) is not 2021", "<3190>");

		valBean.addError("BEFORE Employment Tax Incentive Indicator (3026) must be \"N\" if Employment date (3190) is not completed.");
		valBean.addErrorV2("Employment Tax Incentive Indicator (3026)", "Employment Tax Incentive Indicator (3026) must be \"N\" if Employment date (3190) is not completed.", "<3026>");

		valBean.addError("BEFORE Employee SIC7 Code (3263) must not be completed if Nature of Person (code 3020) is equal to \"N\"; %s", "<3263>");
		valBean.addErrorNotRequiredWithCondition("Employee SIC7 Code (3263)", "Nature of Person (code 3020) is equal to \"N\"; %s", "<3263>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) '%s', If Year of Assessment (code 3025) is greater or equal to 2000, then this field must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'", "<3170>", "<yao1Jan.getTime()>");
		// Only the date text is formatted in. The tax period start date is the third argument.
		valBean.addErrorV2("Certificate Tax Period Start Date (3170)", String.format("If Year of Assessment (code 3025) is greater or equal to 2000, then this field must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'", "<yao1Jan.getTime()>"), "<3170>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the current date '%s'.", "<3170>", "<currentDate.getTime()>");
		valBean.addErrorV2("Certificate Tax Period Start Date (3170)", String.format("Cannot be greater than the current date '%s'.", "<currentDate.getTime()>"), "<3170>");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'.", "<3170>", "<3180>");
		valBean.addErrorV2("Certificate Tax Period Start Date (3170)", String.format("Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'.", "<3180>"), "<3170>");

		valBean.addError("BEFORE Certificate Tax Period End Date (3180) ('%d') Cannot be less than the date completed in “Certificate Tax Period Start Date” (3170) ('%d').", 3180, 3170);
		// %d receives 3170, producing ('3170'), and <3180> is the value.
		valBean.addErrorV2("Certificate Tax Period End Date (3180)", String.format("Cannot be less than the date completed in “Certificate Tax Period Start Date” (3170) ('%d').", 3170), "<3180>");

		valBean.addError("BEFORE If code (3833)/(3883) is completed, then code (4584) must be completed.");
		valBean.addErrorV2("Source Code (4584)", "If code 3833/3883 is completed, then code 4584 must be completed.", "<4584>");

		valBean.addError("BEFORE Source Code (4587) must not be completed if NONE of the following foreign service codes are captured (3651, 3655, 3656, 3657, 3658, 3660, 3661, 3663, 3664, 3666, 3667, 3668, 3621, 3751, 3757, 3758, 3763, 3767, 3768, 3769, 3770, 3771, 3772, 3773 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883 3951, 3956, 3957); %s", "<4587>");
		// The long list of foreign service codes goes into the condition, whose trailing %s is
		// filled by <4587>.
		valBean.addErrorNotRequiredWithCondition("Source Code (4587)", "NONE of the following foreign service codes are captured (3651, 3655, 3656, 3657, 3658, 3660, 3661, 3663, 3664, 3666, 3667, 3668, 3621, 3751, 3757, 3758, 3763, 3767, 3768, 3769, 3770, 3771, 3772, 3773 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883 3951, 3956, 3957); %s", "<4587>");

		valBean.addError("BEFORE Pay-As-You-Earn PAYE (4102) If Year of Assessment (3025) is greater or equal to 2021 and Voluntary over deduction (source code 3195) is equal to “Y” then PAYE (4102) \"%s\" must be less or equal to the sum of Non-taxable income (3696) \"%s\" and Gross Employment Income taxable (3699) \"%s\"", "<4102>", "<3696>", "<3699>");
		// Three amounts are formatted in, and the value is empty because the rule compares 4102
		// against the sum of two other codes.
		valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)", String.format("If Year of Assessment (3025) is greater or equal to 2021 and Voluntary over deduction (source code 3195) is equal to “Y” then PAYE (4102) \"%s\" must be less or equal to the sum of Non-taxable income (3696) \"%s\" and Gross Employment Income taxable (3699) \"%s\"", "<4102>", "<3696>", "<3699>"), "");

		valBean.addError("BEFORE Pay-As-You-Earn PAYE (4102) If YoA (source code 3025) is greater or equal to 2021 and Voluntary over deduction (source code 3195) is equal to “N”, then PAYE (source code 4102) \"%s\" must be less or equal to Gross Employment Income (taxable) [source code 3699] \"%s\"; ", "<4102>", "<3699>");
		valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)", String.format("If YoA (source code 3025) is greater or equal to 2021 and Voluntary over deduction (source code 3195) is equal to “N”, then PAYE (source code 4102) \"%s\" must be less or equal to Gross Employment Income (taxable) [source code 3699] \"%s\"; ", "<4102>", "<3699>"), "");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) Value can only be 0, 1, 2 or 3 for ETI Month %s", "<7006>");
		// The 7005 range rule now lists 0, 1, 2 or 3, with the month formatted in.
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Value can only be 0, 1, 2 or 3 for ETI Month %s", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI Hours (7007) If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Hours (7007)", String.format("If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", "<7006>"), "<7007>");

		valBean.addError("BEFORE Invalid ETI Hours (7007) format (%s) for ETI Month %s", "<7007>", "<7006>");
		valBean.addErrorFormat("ETI Hours (7007)", "N3.4", String.format("'%s' for ETI Month %s", "<7007>", "<7006>"));

		valBean.addError("BEFORE ETI Remuneration Paid (7002) If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Remuneration Paid (7002)", String.format("If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", "<7006>"), "<7002>");

		valBean.addError("BEFORE ETI Wage Paid (7008) If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI Wage Paid (7008)", String.format("If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", "<7006>"), "<7008>");

		valBean.addError("BEFORE Code (%d) must not be completed if the certificate (code 3015) is ITREG for ETI Month %s; %s", 7008, "<7006>","<7008>");
		// String.format builds the label Code (7008). The condition carries two %s slots for month
		// and value.
		valBean.addErrorNotRequiredWithCondition(String.format("Code (%d)", 7008), "the certificate type (code 3015) is ITREG for ETI Month %s; %s", "<7006>","<7008>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If ETI qualifying 12 month cycle indicator (7005) is 0, then this field MUST be equal to zero (0.00); ETI Month %s", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If ETI qualifying 12 month cycle indicator (7005) is 0, then this field MUST be equal to zero (0.00); ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 1, then value (%s) cannot be greater than R1000. ETI Month %s", "<7004>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 1, then value (%s) cannot be greater than R1000. ETI Month %s", "<7004>", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 2, then value (%s) cannot be greater than R500. ETI Month %s", "<7004>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 2, then value (%s) cannot be greater than R500. ETI Month %s", "<7004>", "<7006>"), "<7004>");

		valBean.addError("BEFORE If Monthly calculated ETI (7004) is greater than zero, then Wage Paid (7008) '%s' must be greater than zero for ETI Month %s", "<7008>", "<7006>");
		valBean.addErrorV2("Wage Paid (7008)", String.format("If Monthly calculated ETI 7004 is greater than zero, then Wage Paid 7008 '%s' must be greater than zero for ETI Month %s", "<7008>", "<7006>"), "<7008>");

		valBean.addError("BEFORE If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", "<7007>", "<7006>");
		valBean.addErrorV2("ETI Hours (7007)", String.format("If Monthly calculated ETI 7004 is greater than zero, then ETI Hours 7007 '%s' must be greater than zero for ETI Month %s", "<7007>", "<7006>"), "<7007>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is less than 2019 and employee’s age for the specified  month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)", "<3025>", "<7004>", "<7006>", 1234);
		// This starts a run of 7004 age rules. Each formats 1234 into its Age=%d slot and the
		// other fields into %s slots, and passes <7004> as the value. The year, month and SEZ
		// conditions are what tell them apart.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is less than 2019 and employee’s age for the specified  month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)", "<3025>", "<7004>", "<7006>", 1234), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) AND employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)", "<3025>", "<7004>", "<7006>", 1234);
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) AND employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)", "<3025>", "<7004>", "<7006>", 1234), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 (August 2018 thru February 2019) then, If employee ETI SEZ code (3264) is not valid as per Appendix E and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)", "<3025>", "<7004>", "<7006>", 1234, "<3264>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 (August 2018 thru February 2019) then, If employee ETI SEZ code (3264) is not valid as per Appendix E and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)", "<3025>", "<7004>", "<7006>", 1234, "<3264>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 3, then value MUST be greater than zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		// This rule requires 7004 to be greater than zero when indicator 7005 is 3 in the listed
		// months of the 2021 year.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 3, then value MUST be greater than zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "7004");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is greater than 2021 and ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment (3025) is greater than 2021 and ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE If Year of Assessment (3025) is equal or greater than 2021 and If ETI month (7006) is 04, 05, 06, or 07, then If ETI qualifying 12 month cycle indicator (7005) is 3, then ETI Monthly calculated (7004) must be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, 7005=%s, 7009=%s);", "<3025>", "<7004>", "<7006>", "<7005>", "<7009>");
		// The label is worded ETI Monthly calculated (7004), and the message repeats the year,
		// month and indicator condition.
		valBean.addErrorV2("ETI Monthly calculated (7004)", String.format("If Year of Assessment (3025) is equal or greater than 2021 and If ETI month (7006) is 04, 05, 06, or 07, then If ETI qualifying 12 month cycle indicator (7005) is 3, then ETI Monthly calculated (7004) must be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, 7005=%s, 7009=%s)", "<3025>", "<7004>", "<7006>", "<7005>", "<7009>"), "<7004>");

		valBean.addError("BEFORE If Year of Assessment (3025) is equal or greater than 2021 and ETI month (7006) is 04, 05, 06 or 07 : If employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%d, 7004=%s, ETI Month 7006=%s, Age=%d, 7005=%s, 7009=%s);", 3025, "<7004>", "<7006>", 1234, "<7005>", "<7009>");
		// Unlike the neighbouring age rules, YoA3025 uses %d here and receives the int 3025, so it
		// prints YoA3025=3025, not <3025>.
		valBean.addErrorV2("ETI Monthly calculated (7004)", String.format("If Year of Assessment (3025) is equal or greater than 2021 and ETI month (7006) is 04, 05, 06 or 07 : If employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%d, 7004=%s, ETI Month 7006=%s, Age=%d, 7005=%s, 7009=%s)", 3025, "<7004>", "<7006>", 1234, "<7005>", "<7009>"), "<7004>");

		valBean.addError("BEFORE Employer's E-mail address (2027) is invalid, The first and last character MUST NOT be a special character '%s'", "<2027>");
		// The e-mail rules for 2027 and 3125 share these two sentences about special characters.
		valBean.addErrorV2("Employer's E-mail address (2027)", "The first and last character MUST NOT be a special character", "<2027>");

		valBean.addError("BEFORE Employer's E-mail address (2027) is invalid, Special characters cannot appear consecutively two or more times '%s'", "<2027>");
		valBean.addErrorV2("Employer's E-mail address (2027)", "Special characters cannot appear consecutively two or more times '%s'", "<2027>");

		valBean.addError("BEFORE Employer Trade Classification (2035) must not be completed from 2021 Transaction Year (code 2031); '%s'", "<2035>");
		valBean.addErrorNotRequiredWithCondition("Employer Trade Classification (2035)", "Transaction Year (code 2031) is greater or equal to 2021; '%s'", "<2035>");

		valBean.addError("BEFORE When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (code 3025) '%s' is < 2021 or > 2022", "<3190>", "<3025>");
		// Both the employment date and the year are formatted in, with <3190> also as the value.
		valBean.addErrorV2("Employment date (3190)", String.format("When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (code 3025) '%s' is < 2021 or > 2022", "<3190>", "<3025>"), "<3190>");

		valBean.addError("BEFORE When Employment Tax Incentive indicator (3026) is \"Y\" then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s);", "<3025>", "<2030>");
		valBean.addErrorV2("Year of Assessment (3025)", String.format("When Employment Tax Incentive indicator (3026) is \"Y\" then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s)", "<3025>", "<2030>"), "<3025>");

		valBean.addError("BEFORE Employee contact E-mail (3125) is invalid, The first and last character MUST NOT be a special character '%s'", "<3125>");
		valBean.addErrorV2("Employee contact E-mail (3125)", "The first and last character MUST NOT be a special character", "<3125>");

		valBean.addError("BEFORE Employee contact E-mail (3125) is invalid, Special characters cannot appear consecutively two or more times '%s'", "<3125>");
		valBean.addErrorV2("Employee contact E-mail (3125)", "Special characters cannot appear consecutively two or more times", "<3125>");

		valBean.addError("BEFORE Directive number (3230). If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.");
		// The repeat limit of 3 and the year 2022 are fixed text. The value is <3230>.
		valBean.addErrorV2("Directive number (3230)","If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.","<3230>");

		valBean.addError("BEFORE Directive Issued Date (3231), Only applicable from Transaction Year >= 2022");
		valBean.addErrorV2("Directive Issued Date (3231)", "Only applicable from Transaction Year >= 2022", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) must not be completed if Directive Number (code 3230) is not completed; %s", "<3230>");
		// This starts the directive series for 3231, 3232 and 3233, with labels suffixed 2nd to
		// 5th. Each not-required condition names the matching 3230 occurrence.
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231)", "Directive Number (code 3230) is not completed; %s", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231), Expected CCYYMMDD format. '%s'", "<3231>");
		// addErrorFormat's layout argument is just CCYYMMDD here, with no leading words.
		valBean.addErrorFormat("Directive Issued Date (3231)", "CCYYMMDD", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 2nd must not be completed if Directive Number (3230 2nd) is not completed; %s", "<3231>");
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 2nd, Expected CCYYMMDD format. '%s'", "<3231>");
		valBean.addErrorFormat("Directive Issued Date (3231) 2nd", "CCYYMMDD", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 3rd must not be completed if Directive Number (3230 3rd) is not completed;", "<3231>");
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 3rd, Expected CCYYMMDD format. '%s'", "<3231>");
		valBean.addErrorFormat("Directive Issued Date (3231) 3rd", "CCYYMMDD", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 4th must not be completed if Directive Number (3230 4th) is not completed; %s", "<3231>");
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 4th", "Directive Number (code 3230) 4th is not completed; %s", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 4th, Expected CCYYMMDD format. '%s'", "<3231>");
		valBean.addErrorV2("Directive Issued Date (3231) 4th", "CCYYMMDD", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 5th must not be completed if Directive Number (3230 5th) is not completed; %s", "<3231>");
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 5th", "Directive Number (code 3230) 5th is not completed; %s", "<3231>");

		valBean.addError("BEFORE Directive Issued Date (3231) 5th, Expected CCYYMMDD format. '%s'", "<3231>");
		valBean.addErrorFormat("Directive Issued Date (3231) 5th", "CCYYMMDD", "<3231>");

		valBean.addError("BEFORE Directive Income Source code (3232), Only applicable from Transaction Year >= 2022");
		valBean.addErrorV2("Directive Income Source code (3232)", "Only applicable from Transaction Year >= 2022", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) must not be completed if Directive Number (3230) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232)", "Directive Number (code 3230) is not completed; %s", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232), The Directive Income Source code (%s) must be listed as an Income Source Code;", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232)","The Directive Income Source code (%s) must be listed as an Income Source Code", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 2nd must not be completed if Directive Number (3230 2nd) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 2nd, The Directive Income Source code (%s) must be listed as an Income Source Code;.", "<3232>");
		// String.format places <3232> into the message, and it is also the value.
		valBean.addErrorV2("Directive Income Source code (3232) 2nd", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", "<3232>"), "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 3rd must not be completed if Directive Number (3230 3rd) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 3rd", String.format("Directive Number (code 3230) 3rd is not completed; %s", "<3232>"), "<3232>");
		valBean.addError("BEFORE Directive Income Source code (3232) 3rd, The Directive Income Source code (%s) must be listed as an Income Source Code;.", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232) 3rd", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", "<3232>"), "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 4th must not be completed if Directive Number (3230 4th) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 4th", "Directive Number (code 3230) 4th is not completed", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 4th, The Directive Income Source code (%s) must be listed as an Income Source Code;.", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232) 4th", String.format("The Directive Income Source code (%s) must be listed as an Income Source Code", "<3232>"), "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 5th must not be completed if Directive Number (3230 5th) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 5th", "Directive Number (code 3230) 5th is not completed", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 5th, The Directive Income Source code (%s) must be listed as an Income Source Code;.", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232) 5th", "The Directive Income Source code (%s) must be listed as an Income Source Code", "<3232>");

		valBean.addError("BEFORE Directive Income Amount (3233), Only applicable from Transaction Year >= 2022");
		// The 3233 amount rules that follow mirror the 3231 and 3232 ones: an applicability rule,
		// then not-required rules per occurrence.
		valBean.addErrorV2("Directive Income Amount (3233)", "Only applicable from Transaction Year >= 2022", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) must not be completed if Directive Number (3230) is not completed; %s", "<3233>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233)", "Directive Number (code 3230) is not completed; %s", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) 2nd must not be completed if Directive Number (3230 2nd) is not completed; %s", "<3233>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", "<3233>");

		valBean.addError("BEFORE PAYE on retirement lump sum and severance benefits (4115) Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]");
		valBean.addErrorV2("PAYE on retirement lump sum and severance benefits (4115)", "Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]", "<4115>");

		valBean.addError("BEFORE PAYE Retirement Lump sum (4115): If the only value completed is for code 3901 and certificate type (code 3015) is IRP5 and PAYE (code 4102) equal to zero, then code 4115 must be greater than zero");
		valBean.addErrorV2("PAYE Retirement Lump sum (4115)", "If the only value completed is for code 3901 and certificate type (code 3015) is IRP5 and PAYE (code 4102) equal to zero, then code 4115 must be greater than zero", "<4115>");

		valBean.addError("BEFORE ETI mandatory when ETI Indicator (3026) is Y and Nature of Person (3020) is A, C, M or R and Period of Reconciliation is 201402 or later - code 4118");
		valBean.addErrorV2("Source Code (4118)", "ETI mandatory when ETI Indicator (3026) is Y and Nature of Person (3020) is A, C, M or R and Period of Reconciliation is 201402 or later", "<4118>");

		valBean.addError("BEFORE Incorrect month (%s) for year of assessment 2014 - Code %d", "<7006>", 7006);
		valBean.addErrorV2("ETI Month (7006)", String.format("Incorrect month (%s) for year of assessment 2014", "<7006>" ), "");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) must not be completed if (code 3026) is populated with “N” or is not completed for ETI Month %s; %s", "<7006>", "<7005>");
		// The condition's two %s slots take the month and then the 7005 value.
		valBean.addErrorNotRequiredWithCondition("ETI qualifying 12 month period indicator (7005)", "ETI Indicator (code 3026) is populated with “N” or is not completed for ETI Month %s; %s", "<7006>", "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 03, 04, 05, 06 or 07, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<7005>", "<3025>", "<3190>", "<7006>");
		// The BEFORE pattern has four slots, including the 7005 value. The new message formats the
		// other three and leaves <7005> as the third argument.
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 03, 04, 05, 06 or 07, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<3025>", "<3190>", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if ETI SEZ code (7009) '%s' is not completed and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<7005>", "<3025>", "<7009>", "<3190>", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if ETI SEZ code (7009) '%s' is not completed and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<3025>", "<7009>", "<3190>", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 12, 01 or 02, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<7005>", "<3025>", "<3190>", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 12, 01 or 02, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<3025>", "<3190>", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 2 is only applicable if ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<7005>", "<3025>", "<3026>", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 2 is only applicable if ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<3025>", "<3026>", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) : Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 3 is only applicable if Month (7006) is equal to 08, 09, 10 or 11; for ETI Month %s", "<7005>", "<3025>", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA (3025) '%s' = 2022, then option 3 is only applicable if Month (7006) is equal to 08, 09, 10 or 11; for ETI Month %s", "<3025>", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) for ETI Month %s; This field can only be completed if YoA (3025) '%s' >= 2018;", "<7006>", "<3025>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("This field can only be completed if YoA (3025) '%s' >= 2018 for ETI Month %s", "<3025>", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI Hours (7007) must not be completed if (code 3026) is populated with “N” or not completed for ETI Month %s; %s", "<7006>", "<7007>");
		valBean.addErrorNotRequiredWithCondition("ETI Hours (7007)", "ETI Indicator (code 3026) is populated with “N” or not completed for ETI Month %s; %s", "<7006>", "<7007>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 1, then value (%s) cannot be greater than R1000; ETI Month %s", "<7005>", "<7006>");
		valBean.addError("Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 1, then value (%s) cannot be greater than R1000; ETI Month %s", "<7005>", "<7006>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 2, then value (%s) cannot be greater than R500; ETI Month %s", "<7005>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 2, then value (%s) cannot be greater than R500; ETI Month %s", "<7005>", "<7006>"), "");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R1000. ETI Month %s", "<3025>", "<7005>", "<7006>");
		// String.format fills year, indicator and month. The R1000 limit and the month list 03 to
		// 07 stay fixed in the text.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R1000. ETI Month %s", "<3025>", "<7005>", "<7006>"), "<7005>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1750. ETI Month %s", "<3025>", "<7005>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)",  String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1750. ETI Month %s", "<3025>", "<7005>", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal 12, 01 or 02, then value (%s) cannot be greater than R1000. ETI Month %s", "<3025>", "<7005>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 1 for Month 7006 is equal 12, 01 or 02, then value (%s) cannot be greater than R1000. ETI Month %s", "<3025>", "<7005>", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R500. ETI Month %s", "<3025>", "<7005>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R500. ETI Month %s", "<3025>", "<7005>", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1250. ETI Month %s", "<3025>", "<7005>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1250. ETI Month %s", "<3025>", "<7005>", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal 12, 01 or 02, then value (%s) cannot be greater than R500. ETI Month %s", "<3025>", "<7005>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 2 for Month 7006 is equal 12, 01 or 02, then value (%s) cannot be greater than R500. ETI Month %s", "<3025>", "<7005>", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 3 for Month (7006) then value (%s) cannot be greater than R750. ETI Month %s", "<3025>", "<7005>", "<7006>");
		// The R750 limit for indicator 3 is fixed in the text, and the month appears only through
		// the formatted slot.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA 3025 '%s' = 2022 and ETI qualifying 12 month cycle indicator 7005 is 3 for Month 7006 then value (%s) cannot be greater than R750. ETI Month %s", "<3025>", "<7005>", "<7006>"), "<7004>");

		valBean.addError("BEFORE If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7008) '%s' must be greater than zero for ETI Month %s", "<7004>", "<7008>");
		valBean.addErrorV2("ETI Hours (7008)", String.format("If Monthly calculated ETI 7004 is greater than zero, then ETI Hours 7008 must be greater than zero for ETI Month %s", "<7006>"), "<7008>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",  "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		// The 2022 age rules that follow repeat the Age=%d slot with 1234 and split the cases on
		// the 08 to 11 months and on 7009.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is completed then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is completed then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",  "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and if employee’s age for the specified month is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and if employee’s age for the specified month is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and if employee’s age for the specified month is greater than 65, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format( "If Year of Assessment 3025 is 2022 and ETI Month 7006 equal to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and if employee’s age for the specified month is greater than 65, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal not to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and if employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is 2022 and ETI Month 7006 equal not to 08, 09, 10, or 11 and ETI SEZ code 7009 is not completed and if employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004): If Year of Assessment (3025) is greater than 2022 and ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If Year of Assessment 3025 is greater than 2022 and ETI SEZ code 7009 is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)", "<3025>", "<7004>", "<7006>", 1234, "<7009>", "<7005>"), "<7004>");

		valBean.addError("BEFORE Employee contact E-mail (3125), Invalid e-mail address (missing domain) '%s'", "<3125>");
		valBean.addErrorV2("Employee contact E-mail (3125)", "Invalid e-mail address (missing domain)", "<3125>");

		valBean.addError("BEFORE Directive Type Indicator (3234), Only applicable from Transaction Year >= 2022.");
		// The directive type rules for 3234 mirror the other directive fields: applicability from
		// 2022, then not required without 3230.
		valBean.addErrorV2("Directive Type Indicator (3234)", "Only applicable from Transaction Year >= 2022.", "<3234>");

		valBean.addError("BEFORE Directive Type Indicator (3234) (1st) must not be completed If Directive Number is not completed; %s", "<3234>");
		// The condition's %s is filled by <3234>.
		valBean.addErrorNotRequiredWithCondition("Directive Type Indicator (3234)", "Directive Number (code 3230) is not completed; %s", "<3234>");

		valBean.addError("If Directive Number (3230) is not completed, then Directive Issued Date (3231) must not be completed (1st);");
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", "directiveIssuedDate3231B");

		valBean.addError("BEFORE Directive Issued Date (3231) (1st) must not be completed if Directive Number (3230) is not completed; %s","<3231>" );
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231)" , "Directive Number (code 3230) is not completed; %s", "<3231>");

		valBean.addError("BEFORE If Directive Income Source code (3232) (1st) must not be completed if Directive Number (code 3230) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232)", "Directive Number (code 3230) is not completed; %s", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) (2nd) must not be completed if Directive Number (code 3230) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 2nd", "Directive Number (code 3230) 2nd is not completed; %s", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) (3rd) must not be completed if Directive Number (code 3230) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) (4th) must not be completed if Directive Number (code 3230) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 4th", "Directive Number (code 3230) 4th is not completed; %s", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 4th, The Directive Income Source code (%s) must be listed as an Income Source Code;.", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232) 4th", "The Directive Income Source code must be listed as an Income Source Code", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) (5th) must not be completed if Directive Number (code 3230) is not completed; %s", "<3232>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Source code (3232) 5th", "Directive Number (code 3230) 5th is not completed; %s", "<3232>");

		valBean.addError("BEFORE Directive Income Amount (3233) (1st) must not be completed if Directive Number (code 3230) is not completed; %s", "<3233>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233)", "Directive Number (code 3230) is not completed; %s", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) (2nd) must not be completed if Directive Number (code 3230) is not completed;");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 2nd", "Directive Number (code 3230) 2nd is not completed");

		valBean.addError("BEFORE Directive Income Amount (3233) (3rd) must not be completed if Directive Number (3230) is not completed;");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) (4th) must not be completed if Directive Number (3230) is not completed;");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 4th", "Directive Number (code 3230) 4th is not completed; %s", "<3233>");

		valBean.addError("BEFORE Mandatory field (3696) if values are completed under codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908, 3922 (Excl); (3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000)");
		// The whole list of contributing codes and the R5,000 note form addErrorMandatory's second
		// argument.
		valBean.addErrorMandatory("Source Code (3696)", "values are completed under codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908, 3922 (Excl); (3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000)");

		valBean.addError("BEFORE Gross non-taxable income (3696) with value of %s not equal to sum of non-taxable income (codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908 or 3922 (where the value of 3922 does not exceed R300,000; 3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000) with combined total value of %s)", "<3696>", "<testNonTaxableIncome>");
		// The 3696 value and the combined total are formatted in, and <3696> is also the value.
		valBean.addErrorV2("Gross non-taxable income (3696)", String.format("With value of %s not equal to sum of non-taxable income (codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908 or 3922 (where the value of 3922 does not exceed R300,000; 3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000) with combined total value of %s)", "<3696>", "<testNonTaxableIncome>"), "<3696>");

		valBean.addError("BEFORE More than one occurrence of source code 3699.");
		valBean.addErrorV2("Soure Code (3699)","More than one occurrence of source code 3699.","<sum3699>");

		valBean.addError("BEFORE Code (3922) is greater than R300 000 and must be included in the amount for code (3699)");
		valBean.addErrorV2("Source Code (3699)", "Code 3922 is greater than R300 000 and must be included in the amount for code 3699","<3699>");

		valBean.addError("BEFORE Source code (3699) cannot have a value greater than 0 if (3615)/(3665) has a value of 0");
		valBean.addErrorV2("Source code (3699)", "Cannot have a value greater than 0 if 3615/3665 has a value of 0","<3699>");

		valBean.addError("BEFORE Code (3835)/(3885) is greater than R5 000 and must be included in the amount for code (3699)");
		valBean.addErrorV2("Source code (3699)", "Code 3835/3885 is greater than R5 000 and must be included in the amount for code (3699)","<3699>");

		valBean.addError("BEFORE Code (3622)/(3672) is greater than R5 000 and must be included in the amount for code (3699)");
		valBean.addErrorV2("Source code (3699)","Code 3622/3672 is greater than R5 000 and must be included in the amount for code 3699","<3699>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA < 2021 and ETI qualifying 12 month cycle indicator (7005) is 1, then value (%s) cannot be greater than R1000; ETI Month %s", "<7004>", "<7006>");
		// This pair uses YoA < 2021, where earlier 7004 limits used YoA <> 2021. Limits R1000 and
		// R500 repeat.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA < 2021 and ETI qualifying 12 month cycle indicator 7005 is 1, then value (%s) cannot be greater than R1000; ETI Month %s", "<7004>", "<7006>"), "<7004>");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA < 2021 and ETI qualifying 12 month cycle indicator (7005) is 2, then value (%s) cannot be greater than R500; ETI Month %s", "<7004>", "<7006>");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA < 2021 and ETI qualifying 12 month cycle indicator 7005 is 2, then value (%s) cannot be greater than R500; ETI Month %s", "<7004>", "<7006>"), "<7004>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) : Option 3 only applicable if YoA (3025) is 2021 or 2022; for ETI Month %s", "<7006>");
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("Option 3 only applicable if YoA 3025 is 2021 or 2022; for ETI Month %s", "<7006>"), "<7005>");

		valBean.addError("BEFORE ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2023, then option 1 and 2 is only applicable if ETI Employment date (code 3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<7005>", "<3025>", "<3190>", "<7006>");
		// Three values are formatted in, and the 7005 value goes separately.
		valBean.addErrorV2("ETI qualifying 12 month period indicator (7005)", String.format("If YoA 3025 '%s' = 2023, then option 1 and 2 is only applicable if ETI Employment date (code 3190) '%s' is on or after 01/10/2013; for ETI Month %s", "<3025>", "<3190>", "<7006>"), "<7005>");

		valBean.addError("BEFORE The sum of the values of code (3813)/(3863) (%1.0f) must be greater than or equal to the value of code 4024 (%1.0f)", 38133863d, 4024d);
		valBean.addErrorV2("Source Code (3813)/(3863)", String.format("The sum of the values of code 3813/3863 must be greater than or equal to the value of code 4024 (%1.0f)", 4024d), "<sum3813_3863>");

		valBean.addError("BEFORE Directive Issued Date (3231) must not be completed (1st) if Directive Income Source code (3232) and Directive Income Amount (code 3233) have not been completed; %s", "<3231>");
		// The not-required condition now names both 3232 and 3233 for the first occurrence.
		valBean.addErrorNotRequiredWithCondition("Directive Issued Date (3231)", "Directive Income Source code (code 3232) and Directive Income Amount (code 3233) have not been completed; %s", "<3231>");

		valBean.addError("BEFORE Directive Income Amount (3233) (1st) must not be completed if either Directive Issued Date (code 3231) or Directive Income Source code (code 3232) have not been completed; %s","<3233>");
		// The 3233 occurrences 1st to 5th follow, each with a condition naming the matching 3231
		// and 3232 occurrence.
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233)", "either Directive Issued Date (code 3231) or Directive Income Source code (code 3232) have not been completed; %s", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) (2nd) must not be completed if either Directive Issued Date (code 3231) or Directive Income Source code (code 3232) have not been completed; %s", "<3233>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 2nd", "either Directive Issued Date (code 3231) 2nd or Directive Income Source code (code 3232) 2nd have not been completed; %s", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) (3rd) must not be completed if either Directive Issued Date (code 3231) or Directive Income Source code (code 3232) have not been completed; %s", "<3233>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 3rd", "either Directive Issued Date (code 3231) 3rd or Directive Income Source code (code 3232) 3rd have not been completed; %s", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) (4th) must not be completed if either Directive Issued Date (code 3231) or Directive Income Source code (code 3232) have not been completed; %s", "<3233>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 4th", "either Directive Issued Date (code 3231) 4th or Directive Income Source code (code 3232) 4th have not been completed; %s", "<3233>");

		valBean.addError("BEFORE Directive Income Amount (3233) (5th) must not be completed if either Directive Issued Date (code 3231) or Directive Income Source code (code 3232) have not been completed;", "<3233>");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 5th", "either Directive Issued Date (code 3231) 5th or Directive Income Source code (code 3232) 5th have not been completed;", "<3233>");

		valBean.addError("BEFORE Code (3699) mandatory when code (3922) has a value greater than R300 000");
		valBean.addErrorMandatory("Source Code (3699)", "When code (3922) has a value greater than R300 000");

		valBean.addError("BEFORE If the sum of 3622/3672 (PAYE) and 3835/3885 (PAYE) value exceeds R5,000, the full amount must be included under this code (3699)");
		// The R5,000 threshold is repeated in both halves, and the value is <3699>.
		valBean.addErrorV2("Source Code (3699)", "If the sum of 3622/3672 (PAYE) and 3835/3885 (PAYE) value exceeds R5,000, the full amount must be included under this code (3699)", "<3699>");

		valBean.addError("BEFORE Certificate Number (3010) '%s', only an '02' certificate may be issued for Period of Reconciliation '02' [2031=%s].", "<3010>", "<2031>" );
		// Only the period is formatted in, and the certificate number is the value.
		valBean.addErrorV2("Certificate Number (3010)", String.format("Only an '02' certificate may be issued for Period of Reconciliation '02' [2031=%s].", "<2031>"), "<3010>");

		valBean.addError("BEFORE If Directive Source code is 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926, then Directive Number (3230) must only contain numeric characters (%s)", "<3230>");
		valBean.addErrorV2("Directive Number (3230)", "If Directive Source code is 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923, 3924 and/or 3926, then Directive Number (3230) must only contain numeric characters", "<3230>");

		valBean.addError("BEFORE Directive Income Source code (3232) 2nd (%s) must be listed as an Income Source Code;.", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232) 2nd","Must be listed as an Income Source Code","<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 2nd can only be 3923 to 2024 year of assessment (3232=%s, 3025=%d).", "<3232>", 3025);
		// %d with 3025 prints (3025=3025) in the message, while the BEFORE pattern also includes
		// the 3232 value.
		valBean.addErrorV2("Directive Income Source code (3232) 2nd", String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", 3025), "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 4th (%s) must be listed as an Income Source Code;.", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232) 4th","Must be listed as an Income Source Code", "<3232D>");

		valBean.addError("BEFORE Directive Income Source code (3232) 4th can only be 3923 to 2024 year of assessment (3232=%s, 3025=%d).", "<3232>", 3025);
		valBean.addErrorV2("Directive Income Source code (3232) 4th", String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", 3025), "<3232D>");

		valBean.addError("BEFORE Directive Income Source code (3232) 5th (%s) must be listed as an Income Source Code;.", "<3232>");
		valBean.addErrorV2("Directive Income Source code (3232) 5th", "Must be listed as an Income Source Code", "<3232>");

		valBean.addError("BEFORE Directive Income Source code (3232) 5th can only be 3923 to 2024 year of assessment (3232=%s, 3025=%d).", "<3232>", 3025);
		valBean.addErrorV2("Directive Income Source code (3232) 5th",String.format("Can only be 3923 to 2024 year of assessment (3025=%d).", 3025), "<3232>");

		valBean.addError("BEFORE Employee Physical Work Address Details - : Country Code (3151), mandatory if Nature of Person (3020) is not N.");
		// addErrorMandatory receives a condition as its second argument again.
		valBean.addErrorMandatory("Employee Physical Work Address Details - : Country Code (3151)", "Nature of Person (3020) is not N.");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) Must be in the format CCYYMMDD '%s'.", "certificateTaxPeriodStartDate3170");
		// The value here is plain text without angle brackets, and addErrorFormat receives a full
		// sentence as its layout description.
		valBean.addErrorFormat("Certificate Tax Period Start Date (3170)", "Must be in the format CCYYMMDD", "certificateTaxPeriodStartDate3170");

		valBean.addError("BEFORE Certificate Tax Period Start Date (3170) If the certificate type is ITREG this field must not be completed.");
		valBean.addErrorV2("Certificate Tax Period Start Date (3170)", "the certificate type is ITREG this field must not be completed.", "certificateTaxPeriodStartDate3170");

		valBean.addError("BEFORE Certificate Tax Period End Date (3180) validation failed : ex.getStackTrace()");
		// The value argument is the quoted text ex.getStackTrace(), copied as written.
		valBean.addErrorV2("Certificate Tax Period End Date (3180)", "Validation failed","ex.getStackTrace()");

		valBean.addError("BEFORE Pay periods worked (3210), Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero). '%s'","payPeriodsWorked3210" );
		valBean.addErrorFormat("Pay periods worked (3210)","Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero).","payPeriodsWorked3210");

		// reasonMsg still holds the medical scheme fees text it was last given. Both calls here
		// print that text under the Directive number (3230) label, and addErrorMandatory takes it
		// as its second argument.
		valBean.addError("BEFORE Directive number (3230), %s", reasonMsg);
		valBean.addErrorMandatory("Directive number (3230)", reasonMsg);

		valBean.addError("BEFORE Employee Bank Name (3243), The Code and the value must not be completed if code 3240 is “0” or “7”.");
		valBean.addErrorV2("Employee Bank Name (3243)", "The Code and the value must not be completed if code 3240 is “0” or “7”.", "<3243>");

		valBean.addError("BEFORE Employee Bank Branch Name (3244), The Code and the value must not be completed if code (3240) is “0” or “7”.");
		valBean.addErrorV2("Employee Bank Branch Name (3244)", "The Code and the value must not be completed if code (3240) is “0” or “7”.", "<3244>");

		valBean.addError("BEFORE Income Source Codes not required when certificate is ITREG (3015)");
		// String.format builds the label Income Source Codes (1234). The deduction rule below uses
		// the same pattern.
		valBean.addErrorV2(String.format("Income Source Codes (%d)",  1234), "Not required when certificate is ITREG (3015)",  "");

		valBean.addError("BEFORE Deduction Source Codes not required when certificate is ITREG (3015)");
		valBean.addErrorV2(String.format("Deduction Source Codes (%d)", 1234), "Not required when certificate is ITREG (3015)", "");

		valBean.addError("BEFORE Source code (3871) is only valid with a year of assessment of 2014 or greater");
		valBean.addErrorV2("Source code (3871)","Only valid with a year of assessment of 2014 or greater","");

		valBean.addError("BEFORE Source code (3872) is only valid with a year of assessment of 2015 or greater");
		valBean.addErrorV2("Source code (3872)","Only valid with a year of assessment of 2015 or greater","");

		valBean.addError("BEFORE Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to invalid code %d format for ETI Month %s", 7004, "<7006>");
		// %d receives 7004, so the message reads invalid code 7004 format for ETI Month <7006>.
		valBean.addErrorV2("Source Code (4118)",String.format("Unable to calculate the sum of all Monthly Calculated ETI amounts due to invalid code %d format for ETI Month %s", 7004, "<7006>"), "<4118>");

		// A StringBuffer is passed as addError's only argument, so no pattern slots are involved.
		// Its text starts with the literal characters getRecordID(), since that is a quoted
		// string, followed by the appended sentence.
		valBean.addError(new StringBuffer("getRecordID()").append(" : BEFORE Standard income tax on employees SITE (4101) Must only be used if certificate type (3015) is IRP5;"));
		valBean.addErrorV2("Standard income tax on employees SITE (4101)", "Must only be used if certificate type (3015) is IRP5;", "<4101>");

		valBean.addError(new StringBuffer("getRecordID()").append(" : BEFORE Standard income tax on employees SITE (4101) Must not be completed if Type of Certificate is IT3(a), ITREG;"));
		valBean.addErrorV2("Standard income tax on employees SITE (4101)", "Must not be completed if Type of Certificate is IT3(a), ITREG;", "<4101>");

		valBean.addError(new StringBuffer("getRecordID()").append(" : BEFORE Pay-As-You-Earn PAYE (4102) Must only be used if certificate type (3015) is IRP5;"));
		valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)", "Must only be used if certificate type (3015) is IRP5", "<4102>");

		valBean.addError(new StringBuffer("getRecordID()").append(" : BEFORE Pay-As-You-Earn PAYE (4102) Must not be completed if Type of Certificate is IT3(a), ITREG;"));
		valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)", "Must not be completed if Type of Certificate is IT3(a), ITREG", "<4102>");

		valBean.addError("BEFORE UIF Contribution (4141) can only be completed when UIF Reference number (2024) is completed.");
		valBean.addErrorV2("UIF Contribution (4141)", "can only be completed when UIF Reference number (2024) is completed.", "<4141>");

		valBean.addError("BEFORE SDL Contribution (4142) can only be completed when SDL Reference number (code 2022) is completed.");
		valBean.addErrorV2("SDL Contribution (4142)", "can only be completed when SDL Reference number (code 2022) is completed.", "<4142>");

		valBean.addError(new StringBuffer("getRecordID()").append(" : BEFORE Source code (4149) mandatory if any value is specified under codes 4101, 4102, 4115, 4141, 4142."));
		// The StringBuffer form is used again, and addErrorMandatory receives the list of codes as
		// its condition.
		valBean.addErrorMandatory("Source code (4149)", "any value is specified under codes 4101, 4102, 4115, 4141, 4142.");

		valBean.addError("Code (4116) only valid if Year of Assessment (3025) is 2013 or later");
		valBean.addErrorV2("Source Code (4116)", "Only valid if Year of Assessment (3025) is 2013 or later", "<4116>");

		// Every piece appended is a quoted literal, so the final text reads getRecordID() : Source
		// code (4025) getSumOfValues('4025') greater than 4005 getSumOfValues('4005') and age is
		// age. No method named inside the quotes is called.
		valBean.addError(new StringBuffer("getRecordID()").append(" : Source code (4025) ").append("getSumOfValues('4025')").append(" greater than 4005 ").append("getSumOfValues('4005')").append(" and age is ").append("age"));
		// String.format produces getSumOfValues('4025').toString() greater than 4005
		// getSumOfValues('4005').toString() and age is 1234.
		valBean.addErrorV2("Source code (4025)", String.format("%s greater than 4005 %s and age is %d", "getSumOfValues('4025').toString()", "getSumOfValues('4005').toString()", 1234), "getSumOfValues('4025').toString()");

		valBean.addError(new StringBuffer("getRecordID()").append(" : Source code (4025) ").append("getSumOfValues('4025')").append(" greater than 4486 ").append("getSumOfValues('4486')").append(" and age is ").append("age"));
		valBean.addErrorV2("Source code (4025)", String.format("%s greater than 4486 %s and age is %d", "getSumOfValues('4025').toString()", "getSumOfValues('4486').toString()", 1234), "getSumOfValues('4025').toString()");

		valBean.addError("Code (4474) is not allowed if code 4493 is completed");
		valBean.addErrorV2("Source Code (4474)","Not allowed if code 4493 is completed", "<4474>");

		valBean.addError("BEFORE No Income Source Codes Allowed When Importing An ITREG Certificate (3015)");
		valBean.addErrorV2("Income Source Codes", "Not Allowed When Importing An ITREG Certificate (3015)", "");

		// %.0f with 1234d prints 1234 inside escaped double quotes, and value4587 is both the
		// BEFORE %s argument and the new value.
		valBean.addError("The value of source code (4587) \"%s\" cannot exceed the lower of R 1.25 mil or the total of the values declared under foreign service income codes \"%.0f\"", "value4587", 1234d);
		valBean.addErrorV2("Source code (4587)", String.format("Cannot exceed the lower of R 1.25 mil or the total of the values declared under foreign service income codes \"%.0f\"", 1234d), "value4587");

		valBean.addError("BEFORE Pay-As-You-Earn PAYE (4102) Must only be used if certificate type (3015) is IRP5;");
		valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)","Must only be used if certificate type (3015) is IRP5","<4102>");

		valBean.addError("BEFORE Pay-As-You-Earn PAYE (4102) Must not be completed if Type of Certificate is IT3(a), ITREG;");
		valBean.addErrorV2("Pay-As-You-Earn PAYE (4102)", "Must not be completed if Type of Certificate is IT3(a), ITREG;", "<4102>");

		valBean.addError("BEFORE Directive Income Amount (3233) 3rd: If Directive Number (3230 3rd) is not completed, the Directive Income Amount must not be completed.");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 3rd", "Directive Number (code 3230) 3rd is not completed; %s", "directiveIncomeAmount3233C");

		valBean.addError("BEFORE Directive Income Amount (3233) 4th: If Directive Number (3230 4th) is not completed, the Directive Income Amount must not be completed.");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 4th", "Directive Number (code 3230) 4th is not completed; %s", "directiveIncomeAmount3233D");

		valBean.addError("BEFORE Directive Income Amount (3233) 5th: If Directive Number (3230 5th) is not completed, the Directive Income Amount must not be completed.");
		valBean.addErrorNotRequiredWithCondition("Directive Income Amount (3233) 5th", "Directive Number (code 3230) 5th is not completed; %s", "directiveIncomeAmount3233E");

		valBean.addError("BEFORE Source code (4497) (%s): If the certificate type is ITREG this field must not be completed", "FORMAT_CURRENCY.format(getSumOfValues('4497'))");
		valBean.addErrorV2("Source code (4497)", "If the certificate type is ITREG this field must not be completed", "FORMAT_CURRENCY.format(getSumOfValues('4497'))");

		valBean.addError("If Certificate has ETI (3026) is populated with a “N” or is not completed, then this field must not be completed.");
		valBean.addErrorV2("Employment Tax Incentive ETI (4118)", "If Certificate has ETI (3026) is populated with a “N” or is not completed, then this field must not be completed.", "getValue('4118')");

		valBean.addError("If Certificate Type (3015) is ITREG, then this field must not be completed.");
		valBean.addErrorV2("Employment Tax Incentive ETI (4118)", "If Certificate Type (3015) is ITREG, then this field must not be completed.", "getValue('4118')");

		valBean.addError("Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code %d for ETI Month %s", 7004, "employeeETISubBean.getEtiMonth()");
		valBean.addErrorV2("Source Code (4118)", String.format("Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code %d for ETI Month %s",7004, "employeeETISubBean.getEtiMonth()"), "getValue('4118')");

		// The %s slot receives the int 7004, which %s accepts like any object. The %d receives
		// 3025.
		valBean.addError("(%s). ETI information codes may not be submitted for %d Year of Assessment.", 7004, 3025);
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("ETI information codes may not be submitted for %d Year of Assessment.", 3025), "");

		valBean.addError("Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", "etiHours7007", "etiMonth7006");
		// Both quoted names are formatted in, and the value is empty.
		valBean.addErrorV2("ETI Hours (7007)", String.format("Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", "etiHours7007", "etiMonth7006"), "");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' >= 2023 and ETI qualifying 12 month cycle indicator (code 7005) is equal to 1, then value cannot be greater than R1500; [7004=%s] ETI Month %s", "assYear3025+", "employeeETISubBean.getEtiCalculation()", "employeeETISubBean.getEtiMonth()");
		// The quoted text assYear3025+ is copied as written into the year slot. The R1500 limit is
		// fixed text.
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("YoA (3025) '%s' >= 2023 and ETI qualifying 12 month cycle indicator (code 7005) is equal to 1, then value cannot be greater than R1500; [7004=%s] ETI Month %s", "assYear3025+", "employeeETISubBean.getEtiCalculation()", "employeeETISubBean.getEtiMonth()"), "");

		valBean.addError("BEFORE Monthly Calculated ETI (7004) : If YoA (3025) '%s' >= 2023 and ETI qualifying 12 month cycle indicator (code 7005) is equal to 2, then value cannot be greater than R750; [7004=%s] ETI Month %s", "assYear3025+", "employeeETISubBean.getEtiCalculation()", "employeeETISubBean.getEtiMonth()");
		valBean.addErrorV2("Monthly Calculated ETI (7004)", String.format("If YoA (3025) '%s' >= 2023 and ETI qualifying 12 month cycle indicator (code 7005) is equal to 2, then value cannot be greater than R750; [7004=%s] ETI Month %s", "assYear3025+",  "employeeETISubBean.getEtiCalculation()", "employeeETISubBean.getEtiMonth()"), "");

		valBean.addError("BEFORE If either Directive Issued Date (3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (1st);");
		valBean.addErrorV2("Directive Income Source code (3232)", "If either Directive Issued Date (3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (1st);",  "");

		valBean.addError("BEFORE Code 3926 (%s) is only applicable from 2025 YoA (%d).", "getEmpValue('3926')", 3025);
		// %d receives 3025, and the value argument is the quoted text getValue('3926').
		valBean.addErrorV2("Source Code 3926", String.format("Is only applicable from 2025 YoA (%d).", 3025), "getValue('3926')");

		valBean.addError("BEFORE If Period of Reconciliation (code 2031) is 202408, then code 3926 is invalid (2031=%s).", "por2031");
		// The period text is formatted in and <3926> is the value. The BEFORE sentence's closing
		// words about 3926 being invalid are not part of the new message.
		valBean.addErrorV2("Source Code (3926)", String.format("If Period of Reconciliation (code 2031) is 202408 (2031=%s)", "<por2031>"), "<3926>");

		valBean.addError("BEFORE If Period of Reconciliation (code 2031) is 202502 and current date is less or equal to 30 September 2024, then code 3926 is invalid (Date=%s).", "currDateStr");
		valBean.addErrorV2("Source Code (3926)",String.format("If Period of Reconciliation (code 2031) is 202502 and current date is less or equal to 30 September 2024 (Date=%s)", "currDateStr"),"<3926>");

		valBean.addError("If either Directive Issued Date (code 3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed (1st);");
		valBean.addErrorV2("Directive Income Source code (3232) 1st", "If either Directive Issued Date (code 3231) or Directive Income Amount (code 3233) have not been completed, then Directive Income Source code (3232) must not be completed;", "<3232>");

		valBean.addError("BEFORE Code 7009, duplicate found for ETI Month 7006 = currentBean.getEtiMonth()");
		// The ETI month expression is passed as a literal value, and the message drops it from the
		// text.
		valBean.addErrorV2("Source Code (7009)",  "Duplicate found for ETI Month 7006", "currentBean.getEtiMonth()");

		valBean.addError("BEFORE ??");

		// This validateV2 call still runs while the bean holds the constructor text. FREE_TEXT
		// with an upper int of 26, an empty value, the boolean true and the condition in the
		// thirteenth slot make it a required-field case.
		valBean = AttributeValidator.validateV2("Employee Physical Work Address Details -: Street/Name of Farm (3147)", "3147" , "", valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null, "Nature of Person (3020) is not N.");

		// Messages without a record ID prefix
		valBean.setRecordID("");
		// These calls follow setRecordID(""). Any call moved above that line runs while the bean
		// still holds the text it was constructed with, so the relative position of these lines
		// matters.
		valBean.addError("BEFORE Invalid code '%s'; Source Codes should be exactly 4 digits. Record Structure invalid.", "<value>");
		// String.format builds the label Invalid code '1234', and the 4-digit rule sentence is
		// passed unchanged.
		valBean.addErrorV2(String.format("Invalid code '%s'", "1234"), "Source Codes should be exactly 4 digits. Record Structure invalid.", "<value>");

		// With the record ID cleared, the BEFORE pattern supplies <3010> <3030> <3160> through its
		// first %s. The new label is formatted as Source code (code), with the literal word code.
		valBean.addError("%s : BEFORE Source code (%s) Code can be repeated up to a maximum of 5 times." , "<3010> <3030> <3160>", "<value>");
		valBean.addErrorV2(String.format("Source code (%s)", "code"), "Code can be repeated up to a maximum of 5 times.", "<value>");

		valBean.addError("BEFORE %s Source code '%s' only permitted once per record.", "<3010> <3030> <3160>", "<value>" );
		// Both halves go through plain addError and pass the record text and value as their two %s
		// arguments.
		valBean.addError("%s Source code '%s' only permitted once per record.", "<3010> <3030> <3160>", "<value>" );

		valBean.addError("BEFORE %s End of Record is mandatory and field length is 4N expected '9999' found '%s'.", "<3010> <3030> <3160>", "<value>" );
		// As with the pair above, the only difference between the two texts is the BEFORE marker.
		// The expected terminator '9999' is fixed in the pattern.
		valBean.addError("%s End of Record is mandatory and field length is 4N expected '9999' found '%s'.", "<3010> <3030> <3160>", "<value>" );

		// The allowed list holds 24 letters. U is not among them, while the one-character value
		// fits the 1..1 bounds and the ALPHA type. Of the shown arguments, only list membership
		// separates U from an accepted value.
		valBean = AttributeValidator.validateV2("Nature of Person (3020)", "3020" , "U", valBean, true, new String[]{"A", "B", "C", "M", "N", "R", "D", "E", "F", "G", "H", "I", "J", "K", "L", "O", "P", "Q", "T", "V", "W", "X", "Y", "Z"}, null, ValDataTypeEnum.ALPHA, null, 1, 1, null, null);

		// The bean returned here is the last one assigned from validateV2, and main prints from
		// it.
		return valBean;
	}

	public void setupOrgMsgs()
	{
	}

}
