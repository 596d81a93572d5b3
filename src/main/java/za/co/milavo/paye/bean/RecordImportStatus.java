package za.co.milavo.paye.bean;

/**
 * One error or warning of a record: its message and the line number that was current when it was
 * added.
 */
public class RecordImportStatus {

	private String data;
	private int lineNumber;

	public RecordImportStatus(StringBuffer data, int lineNumber, int fileImportStatusID) {
		this.data = data.toString();
		this.lineNumber = lineNumber;
	}

	public String getData() {
		return data;
	}

	public int getLineNumber() {
		return lineNumber;
	}
}
