/*
 * Exercises ImportFileValidation end to end on copies of the resource clean.txt, each edited by
 * text replacement and written to a temporary file. validate only sets the path; the file is read
 * and checked on the first call to validationResult or getValidationReasons. assertFailsWith
 * requires a false result and at least one reason that starts with the given line prefix and
 * contains every given part; when none does, its error lists all the reasons.
 */
package za.co.jaltetia.paye.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImportFileValidationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The clean file with each text replaced by the one after it, validated.
	 */
	private ImportFileValidation validate(String... replacements) throws Exception {
		String text = clean();
		for (int i = 0; i < replacements.length; i += 2) {
			// Each search text must occur in clean.txt, so a change to the resource fails here
			// instead of letting a test pass on an unedited file.
			assertTrue(replacements[i], text.contains(replacements[i]));
			// String.replace changes every occurrence, not only the first.
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		File file = folder.newFile();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		ImportFileValidation validation = new ImportFileValidation();
		validation.setFilePath(file.getPath());
		return validation;
	}

	private String clean() throws Exception {
		return new String(Files.readAllBytes(Paths.get(getClass().getResource("clean.txt").toURI())), StandardCharsets.UTF_8);
	}

	private static void assertFailsWith(ImportFileValidation validation, String line, String... parts) {
		assertFalse(validation.validationResult());
		for (String reason : validation.getValidationReasons()) {
			boolean all = reason.startsWith(line);
			for (String part : parts) {
				all &= reason.contains(part);
			}
			if (all) {
				return;
			}
		}
		throw new AssertionError(validation.getValidationReasons().toString());
	}

	@Test
	public void aCleanFilePasses() throws Exception {
		ImportFileValidation validation = validate();
		assertTrue(validation.validationResult());
		assertEquals(0, validation.getValidationReasons().size());
	}

	@Test
	public void anEmployerRuleIsReportedOnItsLine() throws Exception {
		assertFailsWith(validate("2015,LIVE", "2015,BOTH"), "Line 1: ", "TEST / LIVE indicator (2015)", "BOTH");
	}

	@Test
	public void aCertificateRuleIsReportedWithTheRecordID() throws Exception {
		// Changing the last digit breaks the modulus 10 check of the identity number, and the
		// reason carries the record ID the validator builds for the certificate.
		assertFailsWith(validate("3060,9501015009085", "3060,9501015009086"),
				"Line 2: 712345678420260200000000000001 Nkosi E001 : ", "Identity number (3060)");
	}

	@Test
	public void aRepeatedCertificateNumberIsFoundAcrossRecords() throws Exception {
		String certificate = clean().split("\n")[1];
		assertFailsWith(validate("\n6010", "\n" + certificate + "\n6010"), "Line 3: ", "Certificate Number (3010)",
				"must be unique");
	}

	@Test
	public void anETIMonthRuleIsReported() throws Exception {
		assertFailsWith(validate("3026,N", "3026,Y", "4149,34800.00,", "4149,34800.00,7006,03,7005,1,7002,5000.00,"
				+ "7003,4000.00,7004,1500.00,7007,160.0000,7008,5000.00,"), "Line 2: ", "Monthly Calculated ETI (7004)",
				"ETI Month 7006=03", "Age=30");
	}

	@Test
	public void aStructuralErrorStopsTheRecordsFieldChecks() throws Exception {
		// The letter O in 36O1 makes the record structurally invalid, so the emptied 3030 is never
		// checked, which the absence of "3030" from every reason shows.
		ImportFileValidation validation = validate("3601,240000", "36O1,240000", "3030,Nkosi", "3030,");
		assertFailsWith(validation, "Line 2: ", "Invalid code '36O1'", "Record Structure invalid");
		assertFalse(validation.getValidationReasons().toString().contains("3030"));
	}

	@Test
	public void theTrailerTotalsMustMatchTheFile() throws Exception {
		// Renaming 2010 to 2011 makes the computed code total 44900 while 6020 still holds 44899,
		// and 549601.00 in 6030 is one rand over the 549600.00 the amounts add up to.
		ImportFileValidation validation = validate("2010,", "2011,", "6030,549600.00", "6030,549601.00");
		assertFailsWith(validation, "Line 3: ", "(6020)", "(44900); 44899");
		assertFailsWith(validation, "Line 3: ", "(6030)", "(549600.00); 549601.00");
		assertFailsWith(validate("6010,2,6020,44899,6030,549600.00,9999", ""), "Line 0: ", "trailer record", "missing");
	}

	@Test
	public void theRuleSetFollowsTheTransactionYear() throws Exception {
		// Under the default rule set a 3100 of only zeros is an error; with 2030 set to 2019 the
		// 2019 rules run instead, which raise no such error but do quote '2019' in a reason.
		assertFailsWith(validate("3100,0123456782", "3100,0000000000"), "Line 2: ", "Must not contain ONLY zeros");
		ImportFileValidation validation2019 = validate("3100,0123456782", "3100,0000000000", "2030,2026", "2030,2019");
		assertFalse(validation2019.getValidationReasons().toString().contains("ONLY zeros"));
		assertTrue(validation2019.getValidationReasons().toString().contains("'2019'"));
	}

	@Test
	public void aFileThatCantBeReadIsInvalidWithOneReason() {
		ImportFileValidation validation = new ImportFileValidation();
		// No file is created at this path, so reading fails and validate stops with one reason.
		validation.setFilePath(new File(folder.getRoot(), "missing.txt").getPath());
		assertFalse(validation.validationResult());
		List<String> reasons = validation.getValidationReasons();
		assertEquals(1, reasons.size());
		assertTrue(reasons.get(0).contains("can't be read"));
	}
}
