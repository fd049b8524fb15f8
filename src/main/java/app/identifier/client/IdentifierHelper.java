package app.identifier.client;

import android.content.Context;

/**
 * Static entry points; each call looks up the client through getInstance with the given context,
 * so callers never hold a client reference themselves.
 */
public class IdentifierHelper {
    /*
     * 判断oaid/vaid是否可以获取
     */
    public static boolean isSupported(Context context) {
        return IdentifierClient.getInstance(context).isSupported();
    }

    /*
     * 获取oaid
     */
    public static String getOaid(Context context) {
        return IdentifierClient.getInstance(context).getOaid();
    }

    /*
     * 获取vaid
     */
    public static String getVaid(Context context) {
        return IdentifierClient.getInstance(context).getVaid();
    }

    /*
     * 按bizId获取应用标识符
     */
    public static String getAppIdentifier(Context context, String bizId) {
        return IdentifierClient.getInstance(context).getAppIdentifier(bizId);
    }

    /*
     * 按bizId获取应用OAID
     */
    public static String getAppOaid(Context context, String bizId) {
        return IdentifierClient.getInstance(context).getAppOaid(bizId);
    }
}
