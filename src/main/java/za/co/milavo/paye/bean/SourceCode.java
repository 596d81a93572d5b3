package za.co.milavo.paye.bean;

/**
 * The value of one source code in a record and how often the code occurred.
 */
public class SourceCode {

	private String value;
	private int count;

	public SourceCode(String value, int count) {
		this.value = value;
		this.count = count;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getCount() {
		return count;
	}

	public void incrementCount() {
		count++;
	}
}
