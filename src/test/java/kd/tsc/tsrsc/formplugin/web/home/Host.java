package kd.tsc.tsrsc.formplugin.web.home;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import kd.bos.host.Example;

/**
 * Runs the example's commands, as a user types them, and returns what the platform printed.
 */
public final class Host {

    /**
     * Runs the commands over the example's data file, changed by the replacements (pairs of old and new text).
     */
    public static String run(String[] replacements, String... commands) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8");
        for (int index = 0; index < replacements.length; index += 2) {
            data = data.replace(replacements[index], replacements[index + 1]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Example.run(data, new BufferedReader(new StringReader(String.join("\n", commands))), new PrintStream(out, true, "UTF-8"));
        return out.toString("UTF-8");
    }

    /**
     * Runs the commands over the example's data file.
     */
    public static String run(String... commands) throws IOException {
        return run(new String[0], commands);
    }
}
