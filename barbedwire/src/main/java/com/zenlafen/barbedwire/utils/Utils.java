/*
 * Saves a map from BlockData to String to a named file with Java serialization, and reads it back,
 * plus a chat-message prefix helper and an integer check. The load method expects the file to hold
 * a HashMap, as written by the save method.
 */
package com.zenlafen.barbedwire.utils;

import com.zenlafen.barbedwire.blockdata.BlockData;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class Utils {

	private static String pluginName = "[BarbedWire] ";

	public static void saveBlockData(String blockDataFile, boolean debug, Map<BlockData, String> hmap, Logger log) {
		FileOutputStream fos;
		ObjectOutputStream oos;

		// Serialize data object to a file
		try {
			// Opening a FileOutputStream creates or truncates the file, so each save replaces the
			// previous contents entirely.
			fos = new FileOutputStream(blockDataFile);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(hmap);
			oos.close();
			fos.close();
			if (debug)
				log.info("Saved block data");
		} catch (IOException e) {
			// Failures are only logged, so the caller is not told the save failed.
			log.severe(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	public static Map<BlockData, String> loadBlockData(String blockDataFile, boolean debug, Logger log) {
		// Deserialize the data object from the file
		try (FileInputStream fis = new FileInputStream(blockDataFile);
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			// Only the HashMap type is checked at runtime; the generic key and value types are
			// not.
			HashMap<BlockData, String> map = (HashMap<BlockData, String>) ois.readObject();
			if (debug)
				log.info("Loaded block data");
			return map;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			log.severe(ioe.getMessage());
			// A missing or unreadable file yields an empty map rather than null.
			return new HashMap<BlockData, String>();
		} catch (ClassNotFoundException c) {
			c.printStackTrace();
			log.severe(c.getMessage());
			return new HashMap<BlockData, String>();
		}
	}

	public static String formatMessage(String s) {
		// For example, "Reloaded" becomes "[BarbedWire] Reloaded".
		StringBuilder sb = new StringBuilder(pluginName);
		sb.append(s);
		return sb.toString();
	}

	public static boolean isInteger(String s) {
		if (s.isEmpty())
			return false;
		// parseInt accepts a leading sign, so "-5" passes, while "5.0" or values beyond int range
		// fail.
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
