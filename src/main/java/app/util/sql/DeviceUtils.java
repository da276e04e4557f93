/*
 * Two static device probes, each catching every Throwable and answering false on failure.
 * isFuseMounted runs the shell "mount" command, looks for a line that contains a "fuse" token and
 * a token that prefixes the external storage path, and caches the answer. isServiceExported asks
 * PackageManager for a package's services.
 */
package app.util.sql;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class DeviceUtils {

    /**
     * Stays null if a scan throws, so the next call retries the scan.
     */
    private static Boolean fuseMounted = null;

    /**
     * 当前手机存储分区是否为fuse
     *
     * @return true, fuse分区
     */
    public static synchronized boolean isFuseMounted() {
        if (fuseMounted != null) return fuseMounted;
        try {
            String sdDir = Environment.getExternalStorageDirectory().getPath();
            Process process = Runtime.getRuntime().exec("mount");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] strArray = line.split("\\s+");
                if (strArray.length == 0) continue;
                List<String> strList = Arrays.asList(strArray);
                if (!strList.contains("fuse")) continue;
                for (String mountPoint : strList) {
                    // Every token on the line is tried, not only the mount-point column. For
                    // example, sdDir "/storage/emulated/0" matches the token "/storage/emulated".
                    if (sdDir.startsWith(mountPoint)) {
                        fuseMounted = true;
                        bufferedReader.close();
                        process.destroy();
                        return true;
                    }
                }
            }
            // Waited for only once its output is read, so a full pipe can't stall it.
            process.waitFor();
            bufferedReader.close();
            process.destroy();
            fuseMounted = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查看某个三方应用是否导出某个Service
     */
    public static boolean isServiceExported(Context context, String packageName, String serviceName) {
        try {
            // For a package that declares no services, packageinfo.services is null; the loop then
            // throws, and the catch below turns that into false.
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES);
            for (ServiceInfo serviceInfo : packageinfo.services) {
                // All four must hold: exported, enabled, no required permission, and an exact name
                // match.
                if (serviceInfo.exported && serviceInfo.enabled && serviceInfo.permission == null && serviceInfo.name.equals(serviceName)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
