/*
 * Checks the small helpers the screens rely on: saved user, city and login preferences, blank-text
 * checks on edit fields, sorting names by their pinyin, today's date string and the device's local
 * IPv4 address. Each test asserts on return values only, with the app instance from AppTest as
 * context, so no screen or server is involved.
 */
package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evrador.android.antmarket.city.CharacterParser;
import com.evrador.android.antmarket.city.PinyinComparator;
import com.evrador.android.antmarket.city.SortModel;
import com.evrador.android.antmarket.widget.NetWorkUtils;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.evrador.android.antmarket.widget.tools.GetSystemDate;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import widget.EditTextUtils;

public class HelpersTest extends AppTest {

    @Test
    public void savedUserCityAndLoginStateReadBackAndGiveTheUid() {
        // Before anything is saved, the user id reads as an empty string, SysConstants.UID gives 0
        // and the login flag is false.
        assertEquals("", ShearPrefenceUtils.GetUserID(app));
        assertEquals(0L, SysConstants.UID(app));
        assertFalse(ShearPrefenceUtils.getLogionSate(app));

        ShearPrefenceUtils.SetUserID("42", app);
        ShearPrefenceUtils.SetCity("四川", app);
        ShearPrefenceUtils.saveLogionSate(app, ShearPrefenceUtils.LOGION_ON_VALUE);
        // The saved string "42" comes back from SysConstants.UID as the long 42.
        assertEquals(42L, SysConstants.UID(app));
        assertEquals("四川", ShearPrefenceUtils.GetCityID(app));
        assertTrue(ShearPrefenceUtils.getLogionSate(app));

        // Only LOGION_ON_VALUE counts as logged in, so any other saved value reads back as false.
        ShearPrefenceUtils.saveLogionSate(app, "anything else");
        assertFalse(ShearPrefenceUtils.getLogionSate(app));
    }

    @Test
    public void blankTextCountsAsEmptyAndCannotBeRead() {
        EditText field = new EditText(app);
        field.setText("  ");
        // Two spaces count as empty, so isEmpty and isEmptyShowError both return true.
        assertTrue(EditTextUtils.isEmpty(field));
        assertTrue(EditTextUtils.isEmptyShowError(field, "", app));
        assertTrue(EditTextUtils.isEmpty((String) null));
        // getText throws NullPointerException on whitespace-only text, so isEmpty has to be
        // checked before reading a field.
        assertThrows(NullPointerException.class, () -> EditTextUtils.getText(field));

        field.setText(" a ");
        assertFalse(EditTextUtils.isEmpty(field));
        // Text that isn't blank comes back exactly as typed, with its spaces kept.
        assertEquals(" a ", EditTextUtils.getText(field));
    }

    @Test
    public void namesSortByTheirPinyinsFirstLetterWithOthersLast() {
        List<SortModel> names = new ArrayList<>();
        for (String name : new String[]{"1号店", "浙江", "北京", "安徽"}) {
            SortModel model = new SortModel();
            model.setName(name);
            // For example, "北京" becomes "beijing" and gives B, while "1号店" starts with '1', which
            // fails [A-Z], so it gets "#".
            String first = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
            model.setSortLetters(first.matches("[A-Z]") ? first : "#");
            names.add(model);
        }
        // PinyinComparator orders by sort letter and puts "#" after Z, so the four names come out
        // as A, B, Z, #.
        Collections.sort(names, new PinyinComparator());
        String order = "";
        for (SortModel model : names) {
            order += model.getSortLetters();
        }
        assertEquals("ABZ#", order);
        assertEquals("beijing", CharacterParser.getInstance().getSelling("北京"));
    }

    @Test
    public void dateIsTodayAndLocalIpIsAnInterfacesIpv4() throws Exception {
        // BASIC_ISO_DATE is the eight-digit yyyyMMdd form, so getSystemDate must return today in
        // that form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), GetSystemDate.getSystemDate());

        String ip = NetWorkUtils.getLocalHostIp();
        // An empty string means no address was found, and the checks are skipped. Otherwise the
        // address must be a non-loopback, four-byte IPv4 address held by one of the machine's
        // interfaces.
        if (!ip.isEmpty()) {
            InetAddress address = InetAddress.getByName(ip);
            assertFalse(address.isLoopbackAddress());
            assertEquals(4, address.getAddress().length);
            boolean held = false;
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                held |= Collections.list(nif.getInetAddresses()).contains(address);
            }
            assertTrue(held);
        }
    }
}
