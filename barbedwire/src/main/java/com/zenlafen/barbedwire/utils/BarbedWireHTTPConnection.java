package com.zenlafen.barbedwire.utils;

import com.zenlafen.barbedwire.BarbedWire;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;

/**
 * Posts tickets to the ticket server as a form with the fields player and message.
 */
public class BarbedWireHTTPConnection {

	private URL url;
	private BarbedWire plugin;

	public BarbedWireHTTPConnection(URL url, BarbedWire plugin) {
		this.url = url;
		this.plugin = plugin;
	}

	/**
	 * Returns true when the server answers 200. A failure to reach it is thrown.
	 */
	public boolean postRequest(String msg, Player p) throws IOException {
		byte[] form = ("player=" + URLEncoder.encode(p.getName(), StandardCharsets.UTF_8) + "&message="
				+ URLEncoder.encode(msg, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream os = con.getOutputStream()) {
			os.write(form);
		}
		int status = con.getResponseCode();
		con.disconnect();
		if (plugin.debug)
			plugin.getLogger().info("Ticket of " + p.getName() + " answered with status " + status + ".");
		return status == HttpURLConnection.HTTP_OK;
	}
}
