/*
 * Before the upgrade's SQL scripts run, asks the basedata BOS service to parse one fixed license
 * gray-control config file, then reports success.
 */
package kd.scmc.upm.mservice.upgrade;

import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.servicehelper.DispatchServiceHelper;

/**
 * 许可灰度升级插件类，用于在数据库升级前解析许可灰度控制文件
 */
public class UpmLicenseGrayServiceUpgradePlugin implements IUpgradeService {

    /**
     * 在执行SQLs之前触发的事件。
     *
     * @param fromVersion 当前版本。
     * @param toVersion 要升级到的版本。
     * @param dbRouteKey 当前要执行操作的数据库路由。
     * @param scriptFileName 脚本文件名。
     * @return 处理结果。
     */
    @Override
    public UpgradeResult beforeExecuteSqlWithResult(String fromVersion,
            String toVersion,String dbRouteKey,
            String scriptFileName) {
        UpgradeResult result = new UpgradeResult();
        // Success is set before the dispatch call and never changed afterwards, so the returned
        // result does not depend on what the parse call returns.
        result.setSuccess(true);

        // 解析许可灰度控制文件
        DispatchServiceHelper.invokeBOSService("basedata", "ILicenseGrayService", "parseLicenseGrayControlFile",
                new Object[] {"/grayConfig/licenseGrayControl_constellation_scm1.config"});
        return result;
    }
}
