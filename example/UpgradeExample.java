/*
 * Looks up the upgrade plug-in named by the first argument, runs its pre-SQL hook on route scm
 * with all other arguments null, and prints the success flag.
 */
import kd.bos.service.upgrade.IUpgradeService;
import kd.scmc.upm.servicehelper.ServiceFactory;

/** Plays the platform's part: runs the upgrade plug-in named by the first argument on route scm. */
public class UpgradeExample {
    public static void main(String[] args) {
        IUpgradeService plugin = (IUpgradeService) ServiceFactory.getService(args[0]);
        System.out.println(args[0] + " success: "
                + plugin.beforeExecuteSqlWithResult(null, null, "scm", null).isSuccess());
    }
}
