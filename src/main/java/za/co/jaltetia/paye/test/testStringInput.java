/*
 * Runs an import-file validation from the command line: validates the first argument, or a fixed
 * default path when none is given, then prints the overall result and each reason.
 */
package za.co.jaltetia.paye.test;

import za.co.jaltetia.paye.validation.ImportFileValidation;

public class testStringInput {
	
	public static void main(final String[] args) {
		
		ImportFileValidation importFileValidation = new ImportFileValidation();
		
		importFileValidation.setFilePath(args.length > 0 ? args[0] : "E:\\_AAA\\2020\\testFiles\\2027-email_chars_not_allowed.txt");
		System.out.println(importFileValidation.validationResult());
		System.out.println("\r\n");
		
		for (String err: importFileValidation.getValidationReasons()) {
		System.out.println(err);
		}
		
	}

}
