/*
 * Checks what testStringInput.main prints for one path: the result, then two empty lines, then one
 * line for each reason, so a clean file gives only "true" and two blanks.
 */
package za.co.jaltetia.paye.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Paths;

import org.junit.Test;

public class testStringInputTest {

	private static String run(String path) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			testStringInput.main(new String[] { path });
		} finally {
			System.setOut(console);
		}
		// Carriage returns are dropped so the expected texts, written with \n, also match where
		// the line separator is \r\n.
		return out.toString("UTF-8").replace("\r", "");
	}

	@Test
	public void printsTheResultABlankSeparatorAndEachReason() throws Exception {
		String clean = Paths.get(getClass().getResource("/za/co/jaltetia/paye/validation/clean.txt").toURI()).toString();
		assertEquals("true\n\n\n", run(clean));
		// The .missing suffix names a path expected not to exist, so the single reason is the read
		// failure, which quotes the path twice.
		String missing = new File(clean + ".missing").getPath();
		assertEquals("false\n\n\nThe file " + missing + " can't be read: java.nio.file.NoSuchFileException: " + missing + "\n",
				run(missing));
	}
}
