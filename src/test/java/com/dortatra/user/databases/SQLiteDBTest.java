/*
 * Round-trips one purchased row (Beanclass2) and one availed row (Availedclass) with the same
 * rqav_id through SQLiteDB. It then checks that the two lists stay separate, read back their
 * fields and flags, and disappear together after deleteAll.
 */
package com.dortatra.user.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.Beanclass2;
import com.dortatra.user.Model.Availedclass;

import java.util.List;

import org.junit.Test;

public class SQLiteDBTest extends AppTestSupport {

    @Test
    public void purchasedAndAvailedRowsAreKeptApartAndDeletedTogether() {
        SQLiteDB db = new SQLiteDB(app);
        Beanclass2 purchased = new Beanclass2();
        purchased.setRqav_id("5");
        purchased.setMpm_id("1");
        purchased.setPackage_name("Swedish Massage");
        purchased.setArea_name("Indiranagar");
        purchased.setMpm_voucher_code("V-1");
        db.insert(purchased);
        Availedclass availed = new Availedclass();
        availed.setRqav_id("5");
        availed.setMpm_id("2");
        availed.setPackage_name("Aroma Facial");
        db.insert_availed(availed);

        List<Beanclass2> bought = db.getAllData("5");
        assertEquals(1, bought.size());
        assertEquals("Swedish Massage", bought.get(0).getPackage_name());
        assertEquals("Indiranagar", bought.get(0).getArea_name());
        assertEquals("V-1", bought.get(0).getMpm_voucher_code());
        // The test never sets a flag on either bean, so the "0" here and the "1" for the availed
        // row come from insert or from the read.
        assertEquals("0", bought.get(0).getAvailed_flag());
        List<Availedclass> used = db.getAllData_availed("5");
        assertEquals(1, used.size());
        assertEquals("Aroma Facial", used.get(0).getPackage_name());
        assertEquals("1", used.get(0).getAvailed_flag());

        // An rqav_id with no rows gives null from both getters, not an empty list; the same holds
        // once deleteAll has removed both kinds of row for "5".
        assertNull(db.getAllData("6"));
        assertNull(db.getAllData_availed("6"));
        db.deleteAll("5");
        assertNull(db.getAllData("5"));
        assertNull(db.getAllData_availed("5"));
    }
}
