// Stand-in for the platform's upgrade plug-in interface.
package kd.bos.service.upgrade;

public interface IUpgradeService {
    UpgradeResult beforeExecuteSqlWithResult(String fromVersion, String toVersion, String dbRouteKey,
            String scriptFileName);
}
