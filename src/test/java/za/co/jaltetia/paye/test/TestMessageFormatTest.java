/*
 * Runs TestMessageFormat.main with System.out captured as UTF-8 and checks the text: it must open
 * with a WARNING line and include a length message whose (7/1) is the seven letters of TooLong
 * against a maximum of one.
 */
package za.co.jaltetia.paye.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestMessageFormatTest {

	@Test
	public void printsEachOldMessageBesideTheNewOne() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			TestMessageFormat.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps later tests printing normally even when main
			// throws.
			System.setOut(console);
		}
		String printed = out.toString("UTF-8");
		assertTrue(printed.startsWith("WARNING: <3010> <3030> <3160> : BEFORE Income source code violation"));
		assertTrue(printed.contains("<3010> <3030> <3160> : <fieldName> does not meet the maximum length requirement (7/1); TooLong"));
	}
}
