/*
 * Robolectric checks on the built app: its package name and launcher icon and banner, that every
 * generated drawable and raw resource id maps to its own entry and loads, and that the C2D_MESSAGE
 * permission is both defined by this package at signature level and requested by it.
 */
package jp.co.bramefen.sakuralove;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    /**
     * Reads the static int through a null receiver and checks its resource name, e.g.
     * R.drawable.icon must name "jp.co.bramefen.sakuralove:drawable/icon", so an id mapped to
     * another entry fails before loading.
     */
    private int id(Field f) throws Exception {
        int id = f.getInt(null);
        assertEquals(app.getPackageName() + ":" + f.getDeclaringClass().getSimpleName() + "/" + f.getName(), res.getResourceName(id));
        return id;
    }

    @Test
    public void loadsWithIconAndBanner() {
        assertEquals("jp.co.bramefen.sakuralove", app.getPackageName());
        assertEquals(R.drawable.icon, app.getApplicationInfo().icon);
        assertEquals(R.drawable.banner, app.getApplicationInfo().banner);
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field f : R.drawable.class.getFields()) assertNotNull(res.getDrawable(id(f), null));
    }

    @Test
    public void everyRawResourceOpens() throws Exception {
        // A read of at least one byte is required, so an empty raw file fails.
        for (Field f : R.raw.class.getFields()) try (InputStream in = res.openRawResource(id(f))) { assertTrue(in.read() >= 0); }
    }

    @Test
    public void definesAndRequestsItsPushPermission() throws Exception {
        PackageManager pm = app.getPackageManager();
        PermissionInfo p = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(app.getPackageName(), p.packageName);
        // Masking drops the flag bits, so only the base protection level is compared.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, p.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE);
        assertTrue(Arrays.asList(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
    }
}
