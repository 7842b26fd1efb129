/*
 * Checks in the background whether the server's version string differs from Version.version and,
 * if so, downloads the new jar into the working directory. The download is written to one
 * temporary name and then moved to a second, so the second name appears only after a download has
 * finished. Nothing here starts the downloaded jar.
 */
package GalleTor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.net.ssl.HttpsURLConnection;

public class UpdateJar extends Thread {
	@Override
	public void run() {
		checkVersion();
	}
	
	private String getLatestVersion() {
		try {
			URL url = new URL(Urls.latestVersion);
			HttpsURLConnection con = (HttpsURLConnection) url.openConnection();	
			
			if (con == null) {
				return null;
			}
			
			try (BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
				String input;
				String text = "";

				while ((input = br.readLine()) != null) {
					// Lines are joined with no separator, so a reply of 1.0.0 followed by a
					// newline compares as 1.0.0.
					text += input;
				}
				
				return text;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public void checkVersion() {
		String latestVersion = getLatestVersion();
		
		if (latestVersion == null || latestVersion.isEmpty()) {
			return;
		}
		
		// Any difference triggers the download, even when the server reports an older version.
		if (!latestVersion.equals(Version.version)) {
			updateVersion();
		}
	}
	
	private static void updateVersion() {
		try {
			String filepathTmp1 = new File(".").getCanonicalPath() + File.separator + "galleTorTmp1.jar";
			String filepathTmp2 = new File(".").getCanonicalPath() + File.separator + "galleTorTmp2.jar";

			// If the download throws, the move is skipped and any earlier file at the second name
			// stays.
			try (InputStream in = new URL(Urls.downloadJar).openStream()) {
				Files.copy(in, Paths.get(filepathTmp1), StandardCopyOption.REPLACE_EXISTING);
			}
			Files.move(Paths.get(filepathTmp1), Paths.get(filepathTmp2), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
