/*
 * Exposes a permission name, prefixed with this package, as a compile-time string constant.
 */
package jp.co.bramefen.sakuralove;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="jp.co.bramefen.sakuralove.permission.C2D_MESSAGE";
    }
}
