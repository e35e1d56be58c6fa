/*
 * Finds the device's first non-loopback IPv4 address by walking every network interface and each
 * address bound to it, and returns it as text; it returns an empty string when no such address
 * exists or the interface list cannot be read.
 */
package com.evrador.android.antmarket.widget;

import cz.msebera.android.httpclient.conn.util.InetAddressUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetWorkUtils {

	public static String getLocalHostIp() {
		String ipaddress = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			// 遍历所用的网络接口
			while (en.hasMoreElements()) {
				// 得到每一个网络接口绑定的所有ip
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				// 遍历每一个接口绑定的所有ip
				while (inet.hasMoreElements()) {
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress())) {
						ipaddress = ip.getHostAddress();
						return ipaddress;
					}
				}
			}
		}
		catch (SocketException e) {
			e.printStackTrace();

		}
		return ipaddress;
	}
}
