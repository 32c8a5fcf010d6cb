/*
 * Checks Storage end to end: a stored value does not appear as plain text in the params table,
 * values survive HostApplication.newProcess with Storage initialised again, a list comes back
 * whole, and a removed key reads as null after another restart.
 */
package com.brinofen.doloton.db;

import android.database.Cursor;

import com.brinofen.doloton.host.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void keepsValuesEncryptedAndReadsThemInANewProcess() {
        Storage.getInstance().putValueAndCommit("login_phone_number", "13800000000");
        Storage.getInstance().putValueAndCommit("all_words_search", Arrays.asList("Diver", "Chrono"));
        // Reads the raw content column straight from the database, bypassing Storage's reads, so
        // the check sees what is actually stored.
        try (Cursor cursor = Storage.getInstance().getDatabase().query(MySqlLiteHelp.TABLE_PARAMS,
                new String[]{"content"}, "id = ?", new String[]{"login_phone_number"}, null, null, null)) {
            cursor.moveToFirst();
            assertFalse(cursor.getString(0).contains("13800000000"));
        }

        // The password that encrypts the values survives through the device keystore.
        HostApplication.newProcess();
        // Storage.init is called again after newProcess and before getInstance, so the reads below
        // come after re-initialisation.
        Storage.init(RuntimeEnvironment.getApplication());
        assertEquals("13800000000", Storage.getInstance().getValueWithSp("login_phone_number", String.class));
        // Read as a raw List; the equality holds only if both elements come back as Strings in
        // their original order.
        List<?> words = Storage.getInstance().getValueWithSp("all_words_search", List.class);
        assertEquals(Arrays.asList("Diver", "Chrono"), words);

        Storage.getInstance().remove("login_phone_number");
        HostApplication.newProcess();
        Storage.init(RuntimeEnvironment.getApplication());
        assertEquals(null, Storage.getInstance().getValueWithSp("login_phone_number", String.class));
    }
}
