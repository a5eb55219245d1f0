package kd.tsc.tsrsc.formplugin.web.home;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import kd.bos.host.Example;

/**
 * Runs the example's commands, as a user types them, over the example's data file.
 */
public final class Host {

    /**
     * The example's data file.
     */
    public static String data() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8);
    }

    /**
     * Runs the commands over the data and returns what the platform printed.
     */
    public static String runOver(String data, String... commands) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Example.run(data, new BufferedReader(new StringReader(String.join("\n", commands))),
                new PrintStream(out, true, "UTF-8"));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Runs the commands over the example's data file.
     */
    public static String run(String... commands) throws IOException {
        return runOver(data(), commands);
    }
}
