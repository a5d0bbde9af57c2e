/*
 * Maps short service names to fully qualified implementation class names and resolves a name to an
 * instance through TypesContainer. The class-based overload uses the class's simple name as the
 * key, so it finds only types whose simple name is a registered key. An unregistered name raises a
 * KDBizException carrying a localized message.
 */
package kd.scmc.upm.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;

public class ServiceFactory {

    /**
     * Filled only in the static block below; keys are simple names such as UpmMasterfileService.
     */
    private static Map<String, String> serviceMap = new HashMap<String, String>();

    static {
        serviceMap.put("UpmMasterfileService", "kd.scmc.upm.mservice.UpmMasterfileServiceImpl");
        serviceMap.put("UpmBillValidateService", "kd.scmc.upm.mservice.UpmBillValidateServiceImpl");
        serviceMap.put("UpmBillOperateService", "kd.scmc.upm.mservice.UpmBillOperateServiceImpl");
        serviceMap.put("UpmMasterAcitionService", "kd.scmc.upm.mservice.UpmMasterAcitionServiceImpl");
        //生命周期数据合并
        serviceMap.put("UpmMasterFileLogUpgradePlugin", "kd.scmc.upm.mservice.upgrade.UpmMasterFileLogUpgradePlugin");
        //升级服务
        serviceMap.put("UpmLicenseGrayServiceUpgradePlugin",
                "kd.scmc.upm.mservice.upgrade.UpmLicenseGrayServiceUpgradePlugin");
    }

    public static Object getService(String serviceName)
    {
        String serviceImpl = serviceMap.get(serviceName);
        if (serviceImpl == null) {
            throw new KDBizException(String.format(getServiceFactoryServerImplStr(),
                serviceName));
        }
        // The implementation's class name, not a Class object, is passed to TypesContainer for
        // lookup or registration.
        return TypesContainer.getOrRegisterSingletonInstance(serviceImpl);
    }

    private static String getServiceFactoryServerImplStr()
    {
        // The %s placeholder receives the requested service name; the text is loaded under key
        // ServiceFactory_0.
        return ResManager.loadKDString("“%s”对应的服务实现未找到。",
            "ServiceFactory_0", "scmc-upm-mservice", new Object[0]);
    }

    @SuppressWarnings("all")
	public static <T> T getService(Class<T> clazz)
    {
        // For example, getService(UpmMasterfileService.class) looks up "UpmMasterfileService". The
        // cast to T is unchecked, so a type mismatch would only appear at the caller.
        return (T)getService(clazz.getSimpleName());
    }

}
