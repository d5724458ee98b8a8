/*
 * Checks that LocationMessageInfo and BaseLoginServiceRequest fill their fields from the device:
 * ANDROID_ID, operator name, active network, NFC, screen size, and the user and token held in
 * SessionStore's shared preferences. setUpDevice seeds all of these through Robolectric shadows
 * before each test, so the values the tests expect are those seeds. The last test turns NFC and
 * the network off to check the empty case. One test checks that the stored user, with its nested
 * lists, survives Java serialization.
 */
package com.eldavik.gmp.zhxy.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldavik.gmp.zhxy.entity.LocationMessageInfo;
import com.eldavik.gmp.zhxy.entity.LoginUserResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import app.config2.SessionStore;

/**
 * The qualifiers fix a 360 by 640 dp screen at mdpi, where one dp is one pixel. That is why the
 * request's screen size is expected as exactly 360 by 640.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DeviceInfoTest {

    /**
     * Robolectric resets the application between tests, so preferences and shadow settings from
     * one test don't carry into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUpDevice() {
        // The seeded ANDROID_ID is what both classes are expected to report as their deviceId.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("TestTel");
        // Seeds a connected LTE mobile network, which deviceInfo is expected to report as network
        // "4g".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        // Both the NFC hardware flag and the FEATURE_NFC system feature are set, so each test gets
        // an adapter from getDefaultAdapter that it can switch on or off.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @Test
    public void locationReportCarriesThisDevice() {
        LocationMessageInfo info = new LocationMessageInfo();
        assertEquals("device-42", info.getDeviceId());
        assertEquals(Build.VERSION.RELEASE, info.getSysVersion());
        assertTrue(info.toString().contains("deviceId='device-42'"));
    }

    @Test
    public void baseRequestCarriesDeviceAppAndSession() {
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // customerId is stored as the JSON number 7, yet getCustomerid is expected to return the
        // string "7". commit writes synchronously, unlike apply, so the request built next already
        // sees the user and token.
        app.getSharedPreferences(SessionStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionStore.KEY_USER_INFO, "{\"customerId\":7,\"nickName\":\"Lily\",\"userId\":42}")
                .putString(SessionStore.KEY_TOKEN, "session-1")
                .commit();

        // The request is built only after the preferences are written, because it is expected to
        // pick up the stored user, the app constants and the seeded device values.
        BaseLoginServiceRequest request = BaseLoginServiceRequest.getInstance();
        assertEquals("25", request.getAppCode());
        assertEquals("official", request.getQudao());
        assertEquals("1.0", request.getVersionname());
        assertEquals("1", request.getVersioncode());
        assertEquals("device-42", request.getDeviceId());
        assertEquals(Build.MODEL, request.getTelphonemodel());
        assertEquals(360, request.getScreenWidth());
        assertEquals(640, request.getScreenHeight());
        assertTrue(request.isNfcEnable());
        assertEquals("7", request.getCustomerid());
        assertEquals("Lily", request.getName());
        assertEquals(42, request.getUserId());

        // deviceInfo returns a JSON string. The seeded operator name is expected under
        // yunyingshang and Build.PRODUCT under shebeixinghao. For ip, only the presence of the key
        // is checked.
        JSONObject device = JSON.parseObject(request.deviceInfo());
        assertEquals("4g", device.getString("network"));
        assertEquals("TestTel", device.getString("yunyingshang"));
        assertEquals("25", device.getString("appCode"));
        assertEquals(Build.PRODUCT, device.getString("shebeixinghao"));
        assertTrue(device.containsKey("ip"));

        // The stored token is expected at the top level as sessionId, and the request's own fields
        // are expected under data.
        JSONObject body = JSON.parseObject(request.toJsonString());
        assertEquals("session-1", body.getString("sessionId"));
        assertEquals("Lily", body.getJSONObject("data").getString("name"));
        assertEquals("device-42", body.getJSONObject("data").getString("deviceId"));
    }

    @Test
    public void storedUserWithListsSerializes() throws Exception {
        // The user JSON holds a classList and a student list with nested children.
        // ObjectOutputStream throws NotSerializableException if any type in that graph isn't
        // Serializable, so this check covers the nested element classes too.
        app.getSharedPreferences(SessionStore.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(SessionStore.KEY_USER_INFO,
                "{\"userId\":42,\"classList\":[{\"className\":\"1A\"}],\"student\":[{\"children\":[{\"name\":\"Tom\"}]}]}").commit();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(SessionStore.getUserInfo());
        }
        LoginUserResult copy = (LoginUserResult) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("1A", copy.getClassList().get(0).getClassName());
        assertEquals("Tom", copy.getStudent().get(0).getChildren().get(0).getName());
    }

    @Test
    public void withoutUserNfcOrConnectionTheirFieldsStayEmpty() {
        // With NFC off, no active network and no stored user, the fields keep Java defaults:
        // false, null, and 0 for userId. The network is expected as "no", and sessionId is
        // expected to be left out of the JSON entirely.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        BaseLoginServiceRequest request = new BaseLoginServiceRequest();
        assertFalse(request.isNfcEnable());
        assertNull(request.getCustomerid());
        assertNull(request.getName());
        assertEquals(0, request.getUserId());
        assertEquals("no", JSON.parseObject(request.deviceInfo()).getString("network"));
        assertFalse(JSON.parseObject(request.toJsonString()).containsKey("sessionId"));
    }
}
