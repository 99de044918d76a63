/*
 * Starts the Paytm result screens with a full set of gateway fields, then checks that the report
 * reaches the test backend and that the update status is logged. The cancel screen is only checked
 * to open without finishing.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.dortatra.user.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class PaymentTest extends AppTestSupport {

    private void report(Class<? extends Activity> screen, String status) {
        logIn();
        Intent intent = new Intent(app, screen);
        // Each gateway field is set to its own name in lower case, so TXNAMOUNT carries
        // "txnamount"; only ORDERID and STATUS get real values.
        for (String key : new String[]{"MID", "TXNAMOUNT", "CURRENCY", "GATEWAYNAME", "TXNID", "BANKTXNID", "RESPCODE", "RESPMSG", "TXNDATE", "PAYMENTMODE"}) {
            intent.putExtra(key, key.toLowerCase());
        }
        intent.putExtra("ORDERID", "ORD-7").putExtra("STATUS", status);
        Robolectric.buildActivity(screen, intent).setup();
    }

    private void assertUpdateStatus(String status) throws InterruptedException {
        // The log message is the tag followed directly by the status, as in "update_statuspaid",
        // with no separator.
        waitFor(() -> ShadowLog.getLogsForTag("update_status").stream().anyMatch(log -> log.msg.equals("update_status" + status)));
    }

    @Test
    public void successIsReportedAndTheUpdateStatusComesBack() throws Exception {
        report(Paytm.class, "TXN_SUCCESS");
        assertUpdateStatus("paid");
        // payments.get(0) is the first payment the backend recorded during this test.
        assertEquals("ORD-7", backend.payments.get(0).get("ORDERID"));
        assertEquals("txnamount", backend.payments.get(0).get("TXNAMOUNT"));
    }

    @Test
    public void failureIsReported() throws Exception {
        report(PaytmFail.class, "TXN_FAILURE");
        assertUpdateStatus("failed");
        assertEquals("TXN_FAILURE", backend.payments.get(0).get("STATUS"));
    }

    @Test
    public void cancelScreenOpens() {
        // Opened without logIn and without any extras.
        Activity cancel = Robolectric.buildActivity(PaytmCancel.class, new Intent(app, PaytmCancel.class)).setup().get();
        assertFalse(cancel.isFinishing());
    }
}
