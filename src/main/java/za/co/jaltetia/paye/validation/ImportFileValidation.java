package za.co.jaltetia.paye.validation;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import za.co.jaltetia.paye.validators.ValidationBean;
import za.co.milavo.paye.bean.RecordImportStatus;
import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.process.SourceCodeBasicValidation2019;
import za.co.milavo.paye.process.SourceCodeBasicValidation2020;
import za.co.milavo.paye.process.SourceCodeBasicValidation2021;
import za.co.milavo.paye.process.SourceCodeBasicValidation2022;
import za.co.milavo.paye.process.SourceCodeBasicValidation2023;
import za.co.milavo.paye.process.SourceCodeBasicValidation2024;
import za.co.milavo.paye.process.SourceCodeBasicValidation2025;
import za.co.milavo.paye.process.SourceCodeBasicValidation2026;
import za.co.milavo.paye.process.StringProcessor;
import za.co.milavo.paye.utils.SourceCodeClassifier;

/**
 * Validates a whole import file: the employer record (first code 2xxx), the certificates and the
 * trailer (first code 6xxx), one record a line, under the rule set of the employer's transaction
 * year (2030). The file is validated once; the result and the reasons are kept.
 */
public class ImportFileValidation {

	private String filePath;
	private Boolean valid;
	private List<String> validationReasons;

	public void setFilePath(String filePath) {
		this.filePath = filePath;
		valid = null;
	}

	/**
	 * True when no record has an error; warnings do not count.
	 */
	public boolean validationResult() {
		if (valid == null) {
			validate();
		}
		return valid;
	}

	/**
	 * Every error and warning text, each with its line number; empty for a clean file.
	 */
	public List<String> getValidationReasons() {
		validationResult();
		return validationReasons;
	}

	private void validate() {
		validationReasons = new ArrayList<String>();
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(filePath), StandardCharsets.UTF_8);
		} catch (IOException | RuntimeException ex) {
			valid = false;
			validationReasons.add("The file " + filePath + " can't be read: " + ex);
			return;
		}
		List<String[]> records = new ArrayList<String[]>();
		List<Integer> lineNumbers = new ArrayList<Integer>();
		String transactionYear = "";
		for (int i = 0; i < lines.size(); i++) {
			if (!lines.get(i).trim().isEmpty()) {
				String[] elements = splitCsv(lines.get(i));
				if (transactionYear.isEmpty() && elements[0].startsWith("2")) {
					transactionYear = valueOf(elements, "2030");
				}
				records.add(elements);
				lineNumbers.add(i + 1);
			}
		}

		// One validator for the whole file: it keeps the certificate numbers it has seen.
		SourceCodeBasicValidation2019 validator = validatorFor(transactionYear);
		int errorCount = 0;
		long sumOfSourceCodes = 0;
		BigDecimal sumOfAmounts = BigDecimal.ZERO;
		Map<String, SourceCode> trailer = null;
		int trailerLine = 0;
		for (int i = 0; i < records.size(); i++) {
			String[] elements = records.get(i);
			ValidationBean bean = new ValidationBean("");
			bean.setLineNumber(lineNumbers.get(i));
			Map<String, SourceCode> codes = StringProcessor.convertSourceCodesFromString(elements, bean);
			sumOfSourceCodes += Long.parseLong(codes.get("sumOfSourceCodes").getValue());
			if (elements[0].startsWith("6")) {
				trailer = codes;
				trailerLine = lineNumbers.get(i);
			} else {
				sumOfAmounts = sumOfAmounts.add(sumOfAmounts(elements));
				// A structural error stops the record's field checks.
				if (!bean.structuralError && elements[0].startsWith("2")) {
					validator.setEmployerCodes(codes);
					bean = validator.validateAllEmployerFields(bean);
				} else if (!bean.structuralError) {
					validator.setCertSourceCodes(codes);
					bean.setRecordID(validator.getRecordID() + " : ");
					validator.setNewEmployeeETIUtil(elements, bean);
					bean = validator.validateAllCertificateFields(bean);
				}
			}
			errorCount += report(bean);
		}

		ValidationBean trailerBean = new ValidationBean("");
		trailerBean.setLineNumber(trailerLine);
		if (trailer == null) {
			trailerBean.addError("The trailer record (6010, 6020, 6030) is missing.");
		} else {
			String total6020 = trailer.containsKey("6020") ? trailer.get("6020").getValue() : "";
			if (!total6020.equals(String.valueOf(sumOfSourceCodes))) {
				trailerBean.addErrorV2("Total of source codes (6020)", String.format(
						"Must be equal to the sum of the source codes in the file (%d)", sumOfSourceCodes), total6020);
			}
			String total6030 = trailer.containsKey("6030") ? trailer.get("6030").getValue() : "";
			if (!isAmount(total6030) || new BigDecimal(total6030).compareTo(sumOfAmounts) != 0) {
				trailerBean.addErrorV2("Total of amounts (6030)", String.format(
						"Must be equal to the sum of the amounts in the file (%s)", sumOfAmounts.toPlainString()), total6030);
			}
		}
		errorCount += report(trailerBean);
		valid = errorCount == 0;
	}

	/**
	 * Adds the bean's errors and warnings to the reasons and returns the number of errors.
	 */
	private int report(ValidationBean bean) {
		List<RecordImportStatus> statuses = new ArrayList<RecordImportStatus>(bean.getErrors());
		statuses.addAll(bean.getWarnings());
		for (RecordImportStatus status : statuses) {
			validationReasons.add("Line " + status.getLineNumber() + ": " + status.getData());
		}
		return bean.getErrorCount();
	}

	private static SourceCodeBasicValidation2019 validatorFor(String transactionYear) {
		int year;
		try {
			year = Integer.parseInt(transactionYear.trim());
		} catch (NumberFormatException ex) {
			return new SourceCodeBasicValidation2026();
		}
		switch (year) {
			case 2020:
				return new SourceCodeBasicValidation2020();
			case 2021:
				return new SourceCodeBasicValidation2021();
			case 2022:
				return new SourceCodeBasicValidation2022();
			case 2023:
				return new SourceCodeBasicValidation2023();
			case 2024:
				return new SourceCodeBasicValidation2024();
			case 2025:
				return new SourceCodeBasicValidation2025();
			default:
				return year < 2020 ? new SourceCodeBasicValidation2019() : new SourceCodeBasicValidation2026();
		}
	}

	/**
	 * The value after the first occurrence of the code in a record, or "".
	 */
	private static String valueOf(String[] elements, String code) {
		for (int i = 0; i + 1 < elements.length; i += 2) {
			if (elements[i].equals(code)) {
				return elements[i + 1];
			}
		}
		return "";
	}

	/**
	 * The record's amounts that count into the trailer's 6030, as the record gives them.
	 */
	private static BigDecimal sumOfAmounts(String[] elements) {
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i + 1 < elements.length; i += 2) {
			if (elements[i].matches("\\d{4}") && isAmount(elements[i + 1])
					&& SourceCodeClassifier.shouldValueBeAccumelatedIn6030(Integer.parseInt(elements[i]), elements[i + 1])) {
				sum = sum.add(new BigDecimal(elements[i + 1]));
			}
		}
		return sum;
	}

	private static boolean isAmount(String value) {
		return value.matches("-?\\d+(\\.\\d+)?");
	}

	/**
	 * Splits a line as CSV: a comma inside double quotes belongs to the value, the surrounding
	 * quotes are dropped, a doubled quote inside quotes is one quote, and empty values stay.
	 */
	static String[] splitCsv(String line) {
		List<String> values = new ArrayList<String>();
		StringBuilder value = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted && c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
				value.append('"');
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (c == ',' && !quoted) {
				values.add(value.toString());
				value.setLength(0);
			} else {
				value.append(c);
			}
		}
		values.add(value.toString());
		return values.toArray(new String[values.size()]);
	}
}
