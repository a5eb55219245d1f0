package kd.tsc.tsrsc.formplugin.web.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TsrscSystemConfigPluginTest {

    @Test
    void openShowsTheOverviewAndFiveMenuEntries() throws IOException {
        String out = Host.run("open tsrsc_systemconfig");
        assertTrue(out.contains("show tsrsc_generaldescription InContainer in flexpanelap6 VIEW {}"), out);
        assertTrue(out.replaceAll("\"id\":\"[\\w-]+_", "\"id\":\"").contains("[{\"title\":\"总体简介\",\"key\":\"rqmtpmainflex\","
                + "\"id\":\"rqmtpmainflex\"},{\"title\":\"步骤一：业务单元配置\",\"key\":\"businessunitflex\",\"id\":\"businessunitflex\"},"
                + "{\"title\":\"步骤二：连接配置\",\"key\":\"connectionflex\",\"id\":\"connectionflex\"},{\"title\":\"步骤三：生态伙伴租户配置\","
                + "\"key\":\"tenantflex\",\"id\":\"tenantflex\"},{\"title\":\"步骤四：开放平台秘钥获取\",\"key\":\"openapiflex\",\"id\":\"openapiflex\"}]"), out);
    }

    @Test
    void eachMenuKeyShowsItsForm() throws IOException {
        String[] keys = {"rqmtpmainflex", "businessunitflex", "connectionflex", "tenantflex", "openapiflex"};
        String[] forms = {"generaldescription", "businessunitconfig", "connectionconfig", "tenantconfig", "openapiconfig"};
        for (int index = 0; index < keys.length; index++) {
            String out = Host.run("open tsrsc_systemconfig", "custom configmenu {\"key\":\"" + keys[index] + "\"}");
            assertTrue(out.endsWith("show tsrsc_" + forms[index] + " InContainer in flexpanelap6 VIEW {}\n"), out);
        }
    }

    @Test
    void anUnknownKeyOrArgsThatAreNotJsonChangeNothing() throws IOException {
        String out = Host.run("open tsrsc_systemconfig", "custom configmenu {\"key\":\"nothing\"}", "custom configmenu not json");
        assertEquals(2, out.split("show ").length - 1, out);
    }
}
