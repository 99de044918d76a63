/*
 * Opens OrderDetail for package 11 and checks the header row, the suggestion rows, the coupon flow
 * and the intent that the order button sends to BuyProduct. The @Before step pauses AsyncTask
 * requests, waits for the header row, runs the requests, then waits until the header is fully
 * bound. Every test therefore starts from a known header view kept in a field. Coupons are either
 * typed into a dialog or picked from a radio group, and each price change is read from the amount
 * and save views on the screen.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailTest extends AppTestSupport {

    private Activity detail;
    private View header;
    /**
     * Stays installed as the AsyncTask executor for the whole test, so any activity built later
     * also needs runAll before its requests run.
     */
    private PausedExecutorService requests;

    @Before
    public void openSwedishMassage() throws Exception {
        logIn();
        // The requests wait until the header row exists, as they do on a device, where the
        // first frame comes long before the answers.
        requests = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        Intent intent = new Intent(app, OrderDetail.class).putExtra("Pkg_id", "11").putExtra("pkg_banner_img", "banner.png");
        detail = Robolectric.buildActivity(OrderDetail.class, intent).setup().get();
        RecyclerView rows = detail.findViewById(R.id.list_special3);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        requests.runAll();
        // A fully bound header has three adapter items, non-empty package text and four coupon
        // buttons; waiting on all of these avoids reading a header that is only partly filled.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null
                && text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.order_text).length() > 0
                && ((RadioGroup) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.radiogroup)).getChildCount() == 4);
        header = rows.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String amount() {
        return text(detail.getWindow().getDecorView(), R.id.amount);
    }

    /**
     * Opens the coupon dialog from the header, types the code and confirms; afterwards the code
     * field is still reachable through the latest dialog.
     */
    private void typeCoupon(String code) {
        header.findViewById(R.id.promocode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(code);
        dialog.findViewById(R.id.btn_okay).performClick();
    }

    @Test
    public void showsPackageAndSuggestionsAndOrdersWithTheAmountShown() throws Exception {
        assertEquals("Swedish Massage", text(header, R.id.order_text));
        assertEquals("Massage", text(header, R.id.order_text1));
        assertEquals("1500", text(header, R.id.order_price));
        assertEquals("Duration: 60 min\n Steam bath included", text(header, R.id.order_text2));
        RecyclerView rows = detail.findViewById(R.id.list_special3);
        // Scrolling makes the adapter bind position 1, which is not laid out until then.
        rows.scrollToPosition(1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Couple Retreat", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.package_name));

        detail.findViewById(R.id.order_button).performClick();
        Intent buy = nextStarted();
        assertEquals(BuyProduct.class.getName(), buy.getComponent().getClassName());
        assertEquals("Swedish Massage", buy.getCharSequenceExtra("package_name").toString());
        assertEquals("11", buy.getStringExtra("Pkg_id"));
        assertEquals("banner.png", buy.getStringExtra("pkg_banner_img"));
        // With no coupon applied, the order sends an empty coupon code and the undiscounted total
        // of 1500.
        assertEquals("", buy.getStringExtra("dis_coup_code"));
        assertEquals("1500", buy.getStringExtra("TotalAmount"));
    }

    @Test
    public void activeCouponsAreListed() {
        RadioGroup coupons = header.findViewById(R.id.radiogroup);
        assertEquals("SPA10:- 10% off any package", ((RadioButton) coupons.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.couponRel).getVisibility());
    }

    @Test
    public void emptyCodeIsAFieldError() {
        typeCoupon("");
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.edittext);
        assertEquals("Please enter a coupon code", code.getError().toString());
    }

    @Test
    public void typedCouponsRepriceOrAreRefused() throws Exception {
        typeCoupon("SPA10");
        // SPA10 takes 10% off 1500, giving 1500 − 150 = 1350.0 with a shown saving of 150.0.
        waitFor(() -> "1350.0".equals(amount()));
        assertEquals("You save 150.0", text(detail.getWindow().getDecorView(), R.id.save_amt));

        // FIRST20 replaces the earlier coupon instead of stacking on it: 1500 × 0.8 = 1200.0, a
        // saving of 300.0.
        typeCoupon("FIRST20");
        waitFor(() -> "1200.0".equals(amount()));
        assertEquals("You save 300.0", text(detail.getWindow().getDecorView(), R.id.save_amt));

        typeCoupon("MUMBAI25");
        waitFor(() -> "Coupon is not Applicable".equals(ShadowToast.getTextOfLatestToast()));
        // A refused coupon leaves the price at the undiscounted 1500, and the order carries no
        // coupon code.
        assertEquals("1500", amount());
        assertEquals("", orderedCouponCode());

        // The code that was refused just before does not count here; SPA10 is still reported as
        // already applied.
        typeCoupon("SPA10");
        waitFor(() -> "Already applied coupon".equals(ShadowToast.getTextOfLatestToast()));

        typeCoupon("BIG15");
        // BIG15 is refused on this 1500 package because of its minimum order amount.
        waitFor(() -> "Valid on packages of 3000 and above".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickedCouponReprices() throws Exception {
        RadioGroup coupons = header.findViewById(R.id.radiogroup);
        ((RadioButton) coupons.getChildAt(1)).performClick();
        waitFor(() -> "1200.0".equals(amount()));
        assertEquals("You save 300.0", text(detail.getWindow().getDecorView(), R.id.save_amt));
        ((RadioButton) coupons.getChildAt(3)).performClick();
        waitFor(() -> "1500".equals(amount()));
        assertEquals("", orderedCouponCode());
    }

    /**
     * Clicks order and returns the coupon extra from the BuyProduct intent; each call starts
     * another activity and reads the next started intent.
     */
    private String orderedCouponCode() throws InterruptedException {
        detail.findViewById(R.id.order_button).performClick();
        return nextStarted().getStringExtra("dis_coup_code");
    }

    @Test
    public void unansweredDetailsStopTheSpinnerAndSayNoData() throws Exception {
        backend.answering = false;
        Intent intent = new Intent(app, OrderDetail.class).putExtra("Pkg_id", "11").putExtra("pkg_banner_img", "banner.png");
        Activity unanswered = Robolectric.buildActivity(OrderDetail.class, intent).setup().get();
        // The paused executor installed in @Before also holds this activity's requests, so they
        // must be run explicitly.
        requests.runAll();
        waitFor(() -> unanswered.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsAndConditionsDialog() {
        header.findViewById(R.id.t_c).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title text ends with a space, so the match has to include it.
        assertNotNull(findText(dialog.getWindow().getDecorView(), "Term & Condition "));
    }
}
