package za.co.jaltetia.vew;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VEW {
	
	public String getVersion() {
		
		String versionString;
        Properties properties = new Properties();
        
        // This resource only exists when the jar is built by Maven under these group and
        // artifact IDs. The stream is closed when the block ends.
        try (InputStream inputStream = getClass().getResourceAsStream("/META-INF/maven/za.co.interfront.sars.easyfile/ValidationEngineJarJ1-8/pom.properties")) {
            if (inputStream != null) {
                properties.load(inputStream);
                // The result is never null: a missing key gives "", and failures give a message
                // instead of a version.
                versionString = properties.getProperty("version", "");
            } else {
                versionString = "inputStream is null";
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            versionString = "pom.properties not found.";
        }
        return versionString;
	}

}
