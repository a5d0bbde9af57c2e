// Stand-in for the platform's resource manager: answers the default-language text as given.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resKey, String project, Object... args) {
        // Ignores resKey and project, where the platform looks the text up by key for the current
        // language.
        return text;
    }
}
