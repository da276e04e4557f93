/*
 * Checks DeviceUtils.isServiceExported against a package installed into Robolectric's package
 * manager. The package has three services: exported and open, exported but guarded by a
 * permission, and not exported. Only the first may be reported, and an unknown package must give
 * false rather than throw.
 */
package app.util.sql;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    @Test
    public void findsOnlyOpenExportedServices() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.host";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.services = new ServiceInfo[]{service("Open", true, null), service("Guarded", true, "p"), service("Inner", false, null)};
        // Installing through the shadow makes the package and its services visible to lookups
        // through the context's PackageManager.
        shadowOf(context.getPackageManager()).installPackage(info);

        assertTrue(DeviceUtils.isServiceExported(context, "com.example.host", "Open"));
        assertFalse(DeviceUtils.isServiceExported(context, "com.example.host", "Guarded"));
        assertFalse(DeviceUtils.isServiceExported(context, "com.example.host", "Inner"));
        // A missing package is expected to return false, not raise NameNotFoundException.
        assertFalse(DeviceUtils.isServiceExported(context, "com.example.none", "Open"));
    }

    private static ServiceInfo service(String name, boolean exported, String permission) {
        ServiceInfo service = new ServiceInfo();
        // Each service records the host package as its owner, matching the PackageInfo it is added
        // to.
        service.packageName = "com.example.host";
        service.name = name;
        service.exported = exported;
        service.permission = permission;
        return service;
    }
}
