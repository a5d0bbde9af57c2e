/*
 * Checks ServiceFactory lookups: the plug-in's simple class name and its class object resolve to
 * one shared instance, and an unregistered name raises KDBizException with the expected message.
 */
package kd.scmc.upm.servicehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import kd.bos.exception.KDBizException;
import kd.scmc.upm.mservice.upgrade.UpmLicenseGrayServiceUpgradePlugin;

public class ServiceFactoryTest {

    @Test
    public void sameInstanceByNameAndByType() {
        Object plugin = ServiceFactory.getService("UpmLicenseGrayServiceUpgradePlugin");
        assertTrue(plugin instanceof UpmLicenseGrayServiceUpgradePlugin);
        assertSame(plugin, ServiceFactory.getService(UpmLicenseGrayServiceUpgradePlugin.class));
    }

    @Test
    public void unknownNameIsRefusedWithLocalizedMessage() {
        try {
            ServiceFactory.getService("Nope");
            fail();
        } catch (KDBizException e) {
            assertEquals("“Nope”对应的服务实现未找到。", e.getMessage());
        }
    }
}
