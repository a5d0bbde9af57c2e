// Plain stand-in for the platform's cross-application dispatch: the other application does not
// run here, so the call is only written to standard output.
package kd.bos.servicehelper;

import java.util.Arrays;

public class DispatchServiceHelper {
    public static Object invokeBOSService(String appId, String serviceName, String methodName, Object... params) {
        System.out.println("invokeBOSService " + appId + " " + serviceName + "." + methodName
                + Arrays.toString(params));
        // Always null here; the platform returns the called service method's result.
        return null;
    }
}
