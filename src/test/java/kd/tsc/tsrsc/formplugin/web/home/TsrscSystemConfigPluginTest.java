package kd.tsc.tsrsc.formplugin.web.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class TsrscSystemConfigPluginTest {

    private static final String OVERVIEW = "show tsrsc_generaldescription InContainer in flexpanelap6 VIEW {}\n";

    @Test
    void openShowsTheOverviewAndFiveMenuEntries() throws IOException {
        String out = Host.run("open tsrsc_systemconfig");
        assertTrue(out.contains(OVERVIEW), out);
        Matcher entry = Pattern.compile("\"title\":\"([^\"]+)\",\"key\":\"(\\w+)\",\"id\":\"[^\"]+_(\\w+)\"").matcher(out);
        List<String> titles = new ArrayList<>();
        while (entry.find()) {
            assertEquals(entry.group(2), entry.group(3));
            titles.add(entry.group(1).substring(0, 2) + " " + entry.group(2));
        }
        assertEquals(Arrays.asList("总体 rqmtpmainflex", "步骤 businessunitflex", "步骤 connectionflex",
                "步骤 tenantflex", "步骤 openapiflex"), titles);
    }

    @Test
    void eachMenuKeyShowsItsForm() throws IOException {
        String[][] forms = {{"rqmtpmainflex", "tsrsc_generaldescription"}, {"businessunitflex", "tsrsc_businessunitconfig"},
            {"connectionflex", "tsrsc_connectionconfig"}, {"tenantflex", "tsrsc_tenantconfig"}, {"openapiflex", "tsrsc_openapiconfig"}};
        for (String[] form : forms) {
            String out = Host.run("open tsrsc_systemconfig", "custom configmenu {\"key\":\"" + form[0] + "\"}");
            assertTrue(out.endsWith("show " + form[1] + " InContainer in flexpanelap6 VIEW {}\n"), out);
        }
    }

    @Test
    void anUnknownKeyOrArgsThatAreNotJsonChangeNothing() throws IOException {
        String out = Host.run("open tsrsc_systemconfig", "custom configmenu {\"key\":\"nothing\"}",
                "custom configmenu {}", "custom configmenu not json");
        assertEquals(2, out.split("show tsrsc_", -1).length - 1, out);
        assertFalse(out.contains("failed"), out);
    }
}
