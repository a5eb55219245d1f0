package kd.tsc.tsrsc.formplugin.web.home;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TsrscTenantFormPluginTest {

    @Test
    void aNewTenantGetsTheTopOrgAndOneSocialRow() throws IOException {
        assertTrue(Host.run("open tsrsc_partner_tenant ADDNEW").contains("hrorgfield=100, issocialret=false, servicemodegroup=, "
                + "partnerimport=, entryentity=[{recruittype=1, entityenable=false, servicemode=, triggermodeone=}]}"));
    }

    @Test
    void aStoredTenantTakesItsSocialRowUnchanged() throws IOException {
        assertTrue(Host.run("open tsrsc_partner_tenant VIEW 1").contains("issocialret=true, servicemodegroup=2, partnerimport=2, "));
        assertTrue(Host.run("open tsrsc_partner_tenant EDIT 1").endsWith(" changed []\n"));
    }

    @Test
    void changingIssocialretLinksOnlyTheSocialRows() throws IOException {
        String out = Host.run("open tsrsc_partner_tenant EDIT 1", "set servicemodegroup 3", "set partnerimport 4", "set issocialret 0");
        assertTrue(out.contains("[{recruittype=1, entityenable=false, servicemode=3, triggermodeone=4}, "
                + "{recruittype=2, entityenable=false, servicemode=1, triggermodeone=1}]"), out);
    }

    @Test
    void closingLeavesTheTopOrgUnchangedAndSavingStores() throws IOException {
        assertTrue(Host.run("open tsrsc_partner_tenant", "close").contains("unsaved [entityenable, entryentity, recruittype, servicemode, triggermodeone]"));
        String out = Host.run("open tsrsc_partner_tenant EDIT 2", "set name X", "do save", "close", "open tsrsc_partner_tenant VIEW 2");
        assertTrue(out.contains("saved tsrsc_partner_tenant 2\n") && out.endsWith("name=X, partner=Acme, enable=1, hrorgfield=100, "
                + "issocialret=false, servicemodegroup=, partnerimport=, entryentity=[]} changed []\n"), out);
    }
}
