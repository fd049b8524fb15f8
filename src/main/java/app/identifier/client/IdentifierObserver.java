/*
 * A ContentObserver that, on every change notice, hands its stored id and name to the
 * IdentifierIdClient given when it was built, or logs an error if that client is null.
 */
package app.identifier.client;

import android.database.ContentObserver;
import android.util.Log;
import org.repackage.com.vivo.identifier.IdentifierIdClient;

/**
 * 内容变化时通知IdentifierClient。
 */
public class IdentifierObserver extends ContentObserver {

    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private IdentifierIdClient client;
    private int observerId;
    private String sourceName;

    public IdentifierObserver(IdentifierIdClient mClient, int id, String name) {
        // With a null Handler, onChange is not posted to any Handler's looper.
        super(null);
        this.client = mClient;
        this.observerId = id;
        this.sourceName = name;
    }

    /**
     * The selfChange flag is ignored, so every notice is forwarded the same way.
     */
    @Override
    public void onChange(boolean selfChange) {
        if (null != client) {
            client.a(observerId, sourceName);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
