/*
 * Checks that VEW reports the same version as the project.version system property.
 */
package za.co.jaltetia.vew;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VEWIT {

	@Test
	public void versionComesFromTheJarsPomProperties() {
		assertEquals(System.getProperty("project.version"), new VEW().getVersion());
	}
}
