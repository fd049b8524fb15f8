/*
 * Static wrappers that each get an object from IdentifierIdClient.a with the given Context and
 * return the result of one call on it, unchanged; the class keeps no state and its calls need no
 * set order.
 */
package app.identifier.client;

import android.content.Context;
import org.repackage.com.vivo.identifier.IdentifierIdClient;

public class IdentifierHelper {
    /*
     * 判断oaid/vaid是否可以获取
     */
    public static boolean isSupported(Context context) {
        return IdentifierIdClient.a(context).a();
    }

    /*
     * 获取oaid
     */
    public static String getOaid(Context context) {
        return IdentifierIdClient.a(context).b();
    }

    /*
     * 获取vaid
     */
    public static String getVaid(Context context) {
        return IdentifierIdClient.a(context).c();
    }

    /*
     * 按bizId获取应用标识符
     */
    public static String getAppIdentifier(Context context, String bizId) {
        // The bizId is passed through as given, with no check here for null or empty values.
        return IdentifierIdClient.a(context).a(bizId);
    }

    /*
     * 按bizId获取应用OAID
     */
    public static String getAppOaid(Context context, String bizId) {
        return IdentifierIdClient.a(context).b(bizId);
    }
}
