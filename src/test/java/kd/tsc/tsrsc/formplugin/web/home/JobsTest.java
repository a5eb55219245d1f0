/*
 * Runs each CSV row's commands through the example host on the JSON data and counts how often the
 * expected text is printed.
 */
package kd.tsc.tsrsc.formplugin.web.home;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import kd.bos.host.Example;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvFileSource;

/**
 * The jobs run through the example: each row of jobs.csv types commands and counts a text printed.
 */
class JobsTest {

    @ParameterizedTest(name = "{0} => {1}")
    @CsvFileSource(resources = "/jobs.csv", delimiter = '|', quoteCharacter = '`', numLinesToSkip = 1)
    void job(String commands, String expected, int times, String removed) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // When removed is null the data is unchanged; otherwise each occurrence of that text is
        // cut out before loading.
        Example.run(data.replace(removed == null ? "" : removed, ""),
                new BufferedReader(new StringReader(commands.replace("; ", "\n"))), new PrintStream(out, true, "UTF-8"));
        // Page ids are random, so 36 such characters before an underscore become PAGE_ and the
        // expected texts stay stable.
        String printed = out.toString("UTF-8").replaceAll("[0-9a-f-]{36}_", "PAGE_");
        // Limit -1 keeps trailing empty pieces, so pieces minus one counts the matches: "aXbX"
        // split on X gives three pieces, two matches.
        assertEquals(times, printed.split(Pattern.quote(expected), -1).length - 1, printed);
    }
}
