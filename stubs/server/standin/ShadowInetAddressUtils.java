/*
 * Robolectric shadow for Android's libcore.net.InetAddressUtils (behind android.net.InetAddresses).
 * Robolectric's own shadow answers parseNumericAddressNoThrow with InetAddress.getByName, so every
 * host name listed in stubs/hosts counts as a numeric address; the OSS SDK then refuses its https
 * endpoint as "https://ip". As on Android, only IP literals count here.
 */
package standin;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowInetAddressUtils {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("[\\d.]+|[\\p{XDigit}:.]*:[\\p{XDigit}:.]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
