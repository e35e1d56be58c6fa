package com.evrador.android.antmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evrador.android.antmarket.widget.NetWorkUtils;
import com.evrador.android.antmarket.widget.ShearPrefenceUtils;
import com.evrador.android.antmarket.widget.SysConstants;
import com.evrador.android.antmarket.widget.tools.GetSystemDate;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import org.junit.Test;

import widget.EditTextUtils;

public class HelpersTest extends AppTest {

    @Test
    public void savedUserCityAndLoginStateReadBackAndGiveTheUid() {
        assertEquals("", ShearPrefenceUtils.GetUserID(app));
        assertThrows(NumberFormatException.class, () -> SysConstants.UID(app));
        assertFalse(ShearPrefenceUtils.getLogionSate(app));

        ShearPrefenceUtils.SetUserID("42", app);
        ShearPrefenceUtils.SetCity("四川", app);
        ShearPrefenceUtils.saveLogionSate(app, ShearPrefenceUtils.LOGION_ON_VALUE);
        assertEquals(42L, SysConstants.UID(app));
        assertEquals("四川", ShearPrefenceUtils.GetCityID(app));
        assertTrue(ShearPrefenceUtils.getLogionSate(app));

        ShearPrefenceUtils.saveLogionSate(app, "anything else");
        assertFalse(ShearPrefenceUtils.getLogionSate(app));
    }

    @Test
    public void blankTextCountsAsEmptyAndCannotBeRead() {
        EditText field = new EditText(app);
        field.setText("  ");
        assertTrue(EditTextUtils.isEmpty(field));
        assertTrue(EditTextUtils.isEmptyShowError(field, "", app));
        assertTrue(EditTextUtils.isEmpty((String) null));
        assertThrows(NullPointerException.class, () -> EditTextUtils.getText(field));

        field.setText(" a ");
        assertFalse(EditTextUtils.isEmpty(field));
        assertEquals(" a ", EditTextUtils.getText(field));
    }

    @Test
    public void dateIsTodayAndLocalIpIsAnInterfacesIpv4() throws Exception {
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), GetSystemDate.getSystemDate());

        String ip = NetWorkUtils.getLocalHostIp();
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
