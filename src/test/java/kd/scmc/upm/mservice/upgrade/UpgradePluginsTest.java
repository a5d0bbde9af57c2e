/*
 * Runs two upgrade plug-ins through ServiceFactory, passing only the route key scm and leaving the
 * other arguments null. The license gray plug-in must succeed and emit exactly one dispatch call,
 * which the test catches by redirecting standard output. The master file log plug-in works on an
 * in-memory H2 database named scm. It must copy every log row into T_UPM_WB_EXELOGFILE exactly
 * once, however often it runs.
 */
package kd.scmc.upm.mservice.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

import kd.bos.service.upgrade.IUpgradeService;
import kd.scmc.upm.servicehelper.ServiceFactory;

public class UpgradePluginsTest {

    private static boolean run(String serviceName) {
        IUpgradeService plugin = (IUpgradeService) ServiceFactory.getService(serviceName);
        return plugin.beforeExecuteSqlWithResult(null, null, "scm", null).isSuccess();
    }

    @Test
    public void licenseGrayPluginAsksBasedataToParseTheControlFile() {
        PrintStream out = System.out;
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Redirected before the run so the dispatch stub's println lands in the buffer; the
        // finally restores it even when the run fails.
        System.setOut(new PrintStream(written));
        try {
            assertTrue(run("UpmLicenseGrayServiceUpgradePlugin"));
        } finally {
            System.setOut(out);
        }
        assertEquals("invokeBOSService basedata ILicenseGrayService.parseLicenseGrayControlFile"
                + "[/grayConfig/licenseGrayControl_constellation_scm1.config]", written.toString().trim());
    }

    @Test
    public void masterFileLogPluginMergesEachLogOnce() throws SQLException {
        // This URL equals the DBRoute stub's default for route scm, and DB_CLOSE_DELAY=-1 keeps
        // the data alive, so the plug-in's own connections see these rows unless a db.scm system
        // property points elsewhere.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:scm;DB_CLOSE_DELAY=-1");
                Statement statement = connection.createStatement()) {
            statement.execute("RUNSCRIPT FROM 'classpath:/upm_wb_exelog.sql'");
            statement.execute("INSERT INTO t_upm_wb_exelog VALUES (1, 101), (2, 102)");
            assertTrue(run("UpmMasterFileLogUpgradePlugin"));
            assertEquals("2 1:101 2:102", merged(statement));
            // A rerun with no new logs must leave both the key count and the pairs unchanged.
            run("UpmMasterFileLogUpgradePlugin");
            assertEquals("2 1:101 2:102", merged(statement));
            statement.execute("INSERT INTO t_upm_wb_exelog VALUES (3, 103)");
            run("UpmMasterFileLogUpgradePlugin");
            assertEquals("3 1:101 2:102 3:103", merged(statement));
        }
    }

    /** Distinct keys, then the merged (log ID:master file ID) pairs. */
    private static String merged(Statement statement) throws SQLException {
        ResultSet rows = statement.executeQuery("SELECT COUNT(DISTINCT fpkid), LISTAGG(fid || ':' || fbasedataid, ' ')"
                + " WITHIN GROUP (ORDER BY fid) FROM T_UPM_WB_EXELOGFILE");
        // An aggregate without GROUP BY always yields one row, so the result of next() needs no
        // check.
        rows.next();
        return rows.getInt(1) + " " + rows.getString(2);
    }
}
