/*
 * Checks that javap and jdeps, run in-process through ToolProvider, print the expected version
 * strings for -version and -fullversion.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.spi.ToolProvider;

import org.junit.jupiter.api.Test;

/**
 * Runs with jdk.jdeps patched by target/classes (surefire's argLine), as javap and jdeps are run
 * with -J--patch-module.
 */
class VersionTest {

    @Test
    void javapAndJdepsReadTheVersionBundles() {
        for(String tool : new String[] { "javap", "jdeps" }) {
            assertEquals("11.0.32", run(tool, "-version"), tool);
            assertEquals("11.0.32+9-LTS", run(tool, "-fullversion"), tool);
        }
    }

    private static String run(String tool, String option) {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        // Output and errors go to one writer, and exit code 0 is required before the text is
        // compared.
        assertEquals(0, ToolProvider.findFirst(tool).orElseThrow().run(writer, writer, option));
        writer.flush();
        // trim drops the line separator the tools print.
        return out.toString().trim();
    }
}
