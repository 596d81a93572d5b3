/*
 * Collects the error and warning messages raised while one record is checked, wrapping each in a
 * RecordImportStatus stamped with the bean's current line number and file-import status ID. Every
 * builder method puts the record ID in front of its text and passes the result to
 * addError(StringBuffer) or addWarning(StringBuffer). Set the line number and status ID before
 * adding messages, because each message takes their values at the moment it is created.
 */
package za.co.jaltetia.paye.validators;

import java.util.ArrayList;

import za.co.milavo.paye.bean.RecordImportStatus;

public class ValidationBean {

	public static final String warningPotentialPenalty = "WARNING: POTENTIAL PENALTY : ";

	public ValidationBean(final String recordID) {
		super();

		this.recordID = recordID;
	}

	/**
	 * Public flag left to callers; nothing in this class reads or sets it beyond its false
	 * default.
	 */
	public Boolean										structuralError	= false;
	private ArrayList<RecordImportStatus>	errors					= new ArrayList<>();
	private ArrayList<RecordImportStatus>	warnings					= new ArrayList<RecordImportStatus>();

	private int													lineNumber				= 0;
	private int													fileImportStatusID	= 0;
	private String												recordID					= "";

	/**
	 * msg is a String.format pattern, and recordID sits directly before the formatted text with no
	 * separator, e.g. recordID "R1", msg "x=%d" and 5 give "R1x=5".
	 */
	public void addError(final String msg, final Object... args) {
		addError(new StringBuffer(recordID).append(String.format(msg, args)));
	}

	public void addError(final StringBuffer msg) {
		errors.add(new RecordImportStatus(msg, lineNumber, fileImportStatusID));
	}

	public void addWarning(final String msg, final Object... args) {
		addWarning(new StringBuffer("WARNING: " + recordID).append(String.format(msg, args)));
	}

	public void addWarning(final StringBuffer msg) {
		warnings.add(new RecordImportStatus(msg, lineNumber, fileImportStatusID));
	}

	public int getErrorCount() {
		return errors.size();
	}

	public int getWarningCount() {
		return warnings.size();
	}

	/**
	 * Returns the live list, so changes made by callers show up in the counts.
	 */
	public ArrayList<RecordImportStatus> getErrors() {
		return errors;
	}

	public ArrayList<RecordImportStatus> getWarnings() {
		return warnings;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(final int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getRecordID() {
		return recordID;
	}

	public void setRecordID(final String recordID) {
		this.recordID = recordID;
	}

	public int getFileImportStatusID() {
		return fileImportStatusID;
	}

	public void setFileImportStatusID(final int fileImportStatusID) {
		this.fileImportStatusID = fileImportStatusID;
	}

	/**
	 * Replaces the list instead of emptying it, so a list already returned by getWarnings keeps
	 * its old entries.
	 */
	public void clearWarnings() {

		warnings = new ArrayList<>();
	}

	public void clearErrors() {
		errors = new ArrayList<>();

	}

	/**
	 * The penalty prefix comes before the record ID, and addWarning(StringBuffer) adds no extra
	 * "WARNING: " prefix.
	 */
	public void addWarningWithPotentialPenalty(final String msg, final Object... args) {

		addWarning(new StringBuffer(warningPotentialPenalty).append(recordID).append(String.format(msg, args)));

	}

	/**
	 * Only condition goes through String.format with args; fieldRef is appended as given.
	 */
	public void addErrorMandatoryWithCondition(final String fieldRef, final String condition, final Object... args) {
		addError(new StringBuffer(recordID).append(fieldRef).append(" must be completed if ")
				.append(String.format(condition, args)).append("; Value is not completed."));
	}

	public void addErrorNotRequiredWithCondition(final String fieldRef, final String condition, final Object... args) {
		addError(new StringBuffer(recordID).append(fieldRef).append(" must not be completed if ")
				.append(String.format(condition, args)));

	}

	public void addErrorFormat(final String fieldRef, final String format, final String value) {
		addError(new StringBuffer(recordID).append(fieldRef).append(" ").append("must be in").append(" ").append(format)
				.append("; ").append(value));
	}

	public void addErrorV2(final String fieldRef, final String condition, final String value) {
		addError(new StringBuffer(recordID).append("The value of").append(" ").append(fieldRef)
				.append(" is incorrect. ").append(condition).append("; ").append(value));
	}

	public void addErrorMandatory(final String fieldRef, final String value) {

		addError(new StringBuffer(recordID).append(fieldRef).append(" is mandatory and must be completed")
				.append("; ").append(value));
	}

	public void addErrorListTooLong(final String fieldRef, final String value) {
		addError(new StringBuffer(recordID).append("The value of").append(" ").append(fieldRef).append(" ").append(
				"must be a valid value as defined in the latest external PAYE BRS published on the SARS Website; ")
				.append(value));

	}

}
