/*
 * Before the upgrade's SQL runs, copies execute-log rows into the T_UPM_WB_EXELOGFILE link table,
 * pairing each log id with its master file id under a newly generated global key. It first reads
 * the log ids already in the link table. It then queries only the logs not among them, builds one
 * parameter row per log, and batch-inserts them on the scm route. Because merged ids are skipped,
 * a second run adds only logs created since the first.
 */
package kd.scmc.upm.mservice.upgrade;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.orm.query.QFilter;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.servicehelper.DBServiceHelper;

/**
 * 维护生命周期，将执行日志中的基础数据合并到逻辑中间表中
 */
public class UpmMasterFileLogUpgradePlugin implements IUpgradeService {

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
        result.setSuccess(true);
        // 查询已经在逻辑表中存在的执行日志ID
        Set<Long> mergedLogIds = listMergedLogIds();
        // 查询尚未合并到逻辑表中的执行日志
        DataSet upmExecuteLogs = queryUpmExecuteLog(mergedLogIds);
        try {
            List<Object[]> logfiles = new ArrayList<>(16);
            // Each row becomes {new primary key, log id, master file id}, which is the column
            // order of the INSERT below.
            for (Row dataEntity : upmExecuteLogs) {
                Object[] logFile = new Object[3];
                logFile[0] = DBServiceHelper.genGlobalLongId();
                logFile[1] = dataEntity.getLong("id");
                logFile[2] = dataEntity.getLong("masterfile");
                logfiles.add(logFile);
            }
            // With no unmerged logs, the method returns early without issuing a batch; the finally
            // block still closes the dataset.
            if (ObjectUtils.isEmpty(logfiles)) {
                return result;
            }
            String logFileSql = "INSERT INTO T_UPM_WB_EXELOGFILE(FPKID,FID,FBASEDATAID) VALUES (?,?,?)";
            DB.executeBatch(DBRoute.of("scm"), logFileSql, logfiles);
        } finally {
            if (upmExecuteLogs != null) {
                upmExecuteLogs.close();
            }
        }
        return result;
    }

    /**
     * 查询剩余的执行日志数据
     */
    private DataSet queryUpmExecuteLog(Set<Long> mergedLogIds) {
        String filterStr;
        // When nothing has been merged yet, for example on the first run against an empty link
        // table, "1 = 1" selects every log instead of building a not-in filter with no values.
        if(mergedLogIds !=null && !mergedLogIds.isEmpty()) {
            // The QFilter is rendered to text and concatenated into the SQL, so the not-in list
            // grows with every id already merged.
            filterStr = new QFilter("fid","not in",mergedLogIds).toString();
        }else {
            filterStr = "1 = 1";
        }
        String sql = "select fid as id ,fmasterfileid as masterfile from t_upm_wb_exelog where "+filterStr;
        return DB.queryDataSet("queryMasterFile", new DBRoute("scm"), sql);
    }

    /**
     * 查询逻辑中间表中已经存在的执行日志ID
     */
    private Set<Long> listMergedLogIds(){
        Set<Long> mergedLogIds = new HashSet<>(16);
        // Reads the fid of every link-table row; these ids are the ones to exclude from the next
        // query.
        DataSet dataSet = DB.queryDataSet("listMasterFilesId", DBRoute.of("scm"), "select fid from T_UPM_WB_EXELOGFILE");
        try {
            for (Row mergedLog : dataSet) {
                mergedLogIds.add(mergedLog.getLong("fid"));
            }
        } finally {
            // 关闭流
            dataSet.close();
        }
        return mergedLogIds;
    }
}
