package kd.tsc.tsrsc.business.domain.databaselink;

import kd.tsc.tsrbd.business.application.external.org.BizOrgUnitService;

/**
 * Organization data that the partner tenant configuration links to.
 */
public final class DatabaseLinkHelper {

    private static final DatabaseLinkHelper INSTANCE = new DatabaseLinkHelper();

    private DatabaseLinkHelper() {
    }

    /**
     * The one instance.
     */
    public static DatabaseLinkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The top organization: the root admin org.
     */
    public long getTopOrgId() {
        return BizOrgUnitService.getRootOrgId();
    }
}
