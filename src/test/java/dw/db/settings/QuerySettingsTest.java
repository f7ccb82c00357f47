/*
 * Checks QuerySettings on the real settings file and on an empty one: main prints each query's
 * name and text, and a file whose root has no child element is refused with SettingException.
 */
package dw.db.settings;

import static org.junit.Assert.assertTrue;

import dw.www.settings.SettingException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QuerySettingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mainPrintsBothQueriesOfTheSettingsFile() {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// main writes to System.out, so its output is captured here, and the finally block
		// restores the stream even if main throws.
		System.setOut(new PrintStream(output));
		try {
			QuerySettings.main(new String[] { "src/main/webapp/WEB-INF/conf/settings.xml" });
		} finally {
			System.setOut(out);
		}
		String printed = output.toString();
		// (?s) lets .* span lines; the all-books query must end with its ROWNUM parameter and come
		// before the page query with its BETWEEN pair.
		assertTrue(printed, printed.matches("(?s)getAllBooksQuery \n.*ROWNUM <= \\?\n"
				+ "getPageByPageBooksQuery \n.*BETWEEN \\? AND \\?\n"));
	}

	@Test(expected = SettingException.class)
	public void aSettingsFileWithNoSettingIsRefused() throws Exception {
		File file = folder.newFile("settings.xml");
		Files.write(file.toPath(), "<settings>\n</settings>".getBytes());
		new QuerySettings(file.getPath());
	}
}
